/* Stand-in for PictureSelector: the gallery's settings chain, ending in the system picker (not the vendor's code) */
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private int maxSelectNum = Integer.MAX_VALUE;
    private int selectionMode = PictureConfig.MULTIPLE;
    private List<LocalMedia> selection = new ArrayList<>();

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    /** Already chosen files: the result keeps them in front of the new picks. */
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) {
        selection = new ArrayList<>(list);
        return this;
    }

    /** Starts the system picker for images and videos; its result comes to onActivityResult. */
    public void forResult(int requestCode) {
        PictureSelector.selected = selection;
        PictureSelector.maxSelectNum = maxSelectNum;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE
                        && maxSelectNum - selection.size() > 1);
        selector.activity.startActivityForResult(intent, requestCode);
    }

    // Settings of the vendor's own gallery screen, which the system picker has no use for.
    public PictureSelectionModel theme(int style) { return this; }
    public PictureSelectionModel minSelectNum(int min) { return this; }
    public PictureSelectionModel imageSpanCount(int count) { return this; }
    public PictureSelectionModel previewImage(boolean on) { return this; }
    public PictureSelectionModel previewVideo(boolean on) { return this; }
    public PictureSelectionModel enablePreviewAudio(boolean on) { return this; }
    public PictureSelectionModel compressGrade(int grade) { return this; }
    public PictureSelectionModel isCamera(boolean on) { return this; }
    public PictureSelectionModel isZoomAnim(boolean on) { return this; }
    public PictureSelectionModel compress(boolean on) { return this; }
    public PictureSelectionModel compressMode(int mode) { return this; }
    public PictureSelectionModel glideOverride(int width, int height) { return this; }
    public PictureSelectionModel isGif(boolean on) { return this; }
    public PictureSelectionModel openClickSound(boolean on) { return this; }
}
