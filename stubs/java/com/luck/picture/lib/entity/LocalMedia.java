/* Stand-in for PictureSelector: one chosen file (not the vendor's code) */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    /** A file path. */
    public String getPath() {
        return path;
    }

    /** A mime type such as "image/jpeg" or "video/mp4". */
    public String getPictureType() {
        return pictureType;
    }
}
