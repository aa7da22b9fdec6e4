/*
 * Holds static home-screen arrays: texts has nine labels, while the int arrays images and image
 * are both empty.
 */
package com.dalverio.jason.irobot.data;

public  class  HomeImageType {

    public static int[] images = {
    };
    public static String[] texts = {
            "热门儿歌",
            "温馨童话",
            "一起读童诗",
            "跟我学英语",
            "亲子运动会",
            "睡前听故事",
            "走进艺术",
            "入睡摇篮曲",
            "父母课堂"
    };

    public  static  int[] image = {
    };






}
