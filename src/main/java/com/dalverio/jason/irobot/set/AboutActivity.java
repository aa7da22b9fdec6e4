package com.dalverio.jason.irobot.set;

/**
 * 关于
 */
public class AboutActivity extends PlainSetActivity {
    public AboutActivity() {
        super("关于");
    }
}
