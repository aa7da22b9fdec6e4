package com.dalverio.jason.irobot.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The slide-to-delete row of the table set and binding lists: TableSlideView with its callbacks typed on this class. */
public class TableSetSlideView extends TableSlideView {

    public interface OnStateChangeListenter {
        void onClose(TableSetSlideView layout);

        void onDown(TableSetSlideView layout);

        void onOpen(TableSetSlideView layout);

        void onDelete(TableSetSlideView layout);
    }

    private OnStateChangeListenter listener;

    public TableSetSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStateChangeListenter(OnStateChangeListenter l) {
        listener = l;
    }

    @Override
    void fire(int event) {
        if (listener == null) return;
        switch (event) {
            case CLOSE: listener.onClose(this); break;
            case DOWN: listener.onDown(this); break;
            case OPEN: listener.onOpen(this); break;
            case DELETE: listener.onDelete(this); break;
        }
    }
}
