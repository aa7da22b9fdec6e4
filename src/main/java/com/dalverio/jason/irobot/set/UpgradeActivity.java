package com.dalverio.jason.irobot.set;

/**
 * 机器人升级
 */
public class UpgradeActivity extends PlainSetActivity {
    public UpgradeActivity() {
        super("机器人升级");
    }
}
