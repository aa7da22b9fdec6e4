/*
 * Stand-in for PictureSelector (not the vendor's code): the gallery is the system's picker, whose
 * result becomes LocalMedia files (content: picks are copied to the cache), and previews are the
 * system's viewers.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    /** The selection passed in by the last forResult, kept in front of the new picks, and its maximum. */
    static List<LocalMedia> selected = new ArrayList<>();
    static int maxSelectNum = Integer.MAX_VALUE;
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * The mimeType argument is ignored here. PictureSelector limits its gallery to that kind of
     * media, but this stub's picker always offers both images and videos.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /**
     * PictureSelector reads the list its own gallery put into the result Intent's extras. This
     * stub builds the list from the system picker's URIs instead, and drops picks beyond
     * maxSelectNum; a pick that fails to copy is only logged.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>(selected);
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            if (list.size() >= maxSelectNum) break;
            try {
                list.add(toMedia(uri));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    private static LocalMedia toMedia(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new LocalMedia(uri.getPath(), typeOf(uri.getPath(), null));
        }
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        String name = uri.getLastPathSegment().replaceAll("[^\\w.-]", "_") + (ext == null ? "" : "." + ext);
        File file = new File(PictureFileUtils.cacheDir(appContext), name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return new LocalMedia(file.getPath(), typeOf(name, type));
    }

    private static String typeOf(String name, String type) {
        if (type == null) type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "image/jpeg" : type;
    }

    public void externalPicturePreview(int position, List<LocalMedia> list) {
        view(list.get(position).getPath(), list.get(position).getPictureType());
    }

    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String type) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
