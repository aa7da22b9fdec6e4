package com.dalverio.jason.irobot.popwindow;

import android.content.Context;

/** The child's gender as "gender": 男 or 女. */
public class PersonCenterGenderPickerPopWin extends BottomPickerPopWin {

    public interface GetSlectDataListner extends OnPicked {
    }

    public PersonCenterGenderPickerPopWin(Context context) {
        super(context, "性别", "gender", new String[]{"男", "女"});
    }
}
