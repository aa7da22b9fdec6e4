package com.dalverio.jason.irobot.set;

/**
 * 帮助
 */
public class HelpActivity extends PlainSetActivity {
    public HelpActivity() {
        super("帮助");
    }
}
