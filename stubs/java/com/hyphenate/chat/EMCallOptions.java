/* Stand-in for the Hyphenate call SDK: the video settings of the next call (not the vendor's code) */
package com.hyphenate.chat;

public class EMCallOptions {
    int maxFrameRate, width, height;

    public void setMaxVideoFrameRate(int rate) {
        maxFrameRate = rate;
    }

    public void setVideoResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
