package com.dalverio.jason.irobot.popwindow;

import android.content.Context;

/** The child's role in the family as "interact" (sent as roleType). */
public class PersonCenterIntratPickerPopWin extends BottomPickerPopWin {

    public interface GetSlectDataListner extends OnPicked {
    }

    public PersonCenterIntratPickerPopWin(Context context) {
        super(context, "互动角色", "interact", new String[]{"儿子", "女儿", "孙子", "孙女"});
    }
}
