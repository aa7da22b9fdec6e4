/* Stand-in for PictureSelector: its debug log (not the vendor's code) */
package com.luck.picture.lib.tools;

import android.util.Log;

public class DebugUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
