package com.dalverio.jason.irobot.utils;

import android.content.Context;

/** Dialog helper of a screen; BasicSetupActivity makes one but shows its dialogs through DialogPopupWin. */
public class DialogUtils {
    private final Context context;

    public DialogUtils(Context context) {
        this.context = context;
    }
}
