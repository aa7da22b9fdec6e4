package com.dalverio.jason.irobot.set;

/**
 * 反馈
 */
public class FeedbackActivity extends PlainSetActivity {
    public FeedbackActivity() {
        super("反馈");
    }
}
