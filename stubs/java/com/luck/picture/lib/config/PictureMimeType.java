/* Stand-in for PictureSelector: media kinds (not the vendor's code) */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    /** 2 for a video mime type, 3 for audio, else 1 (image). */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null && pictureType.startsWith("video")) return 2;
        if (pictureType != null && pictureType.startsWith("audio")) return 3;
        return 1;
    }
}
