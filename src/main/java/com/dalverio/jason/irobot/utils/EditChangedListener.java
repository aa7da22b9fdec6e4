package com.dalverio.jason.irobot.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches an input box: cuts the text back to maxLength (with a toast), then tells the listener
 * whether the box holds text.
 */
public class EditChangedListener implements TextWatcher {

    public interface EditTextSrtingStatListener {
        void onHaveStringInputHandle();

        void onHaveNoStringInputHandle();
    }

    private final Context context;
    private final int maxLength;
    private EditTextSrtingStatListener listener;

    public EditChangedListener(Context context, EditText editText, int maxLength) {
        this.context = context;
        this.maxLength = maxLength;
    }

    public void setEditChangedStatListener(EditTextSrtingStatListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            ToastUtil.showShort(context, "最多输入" + maxLength + "个字");
        }
        if (listener == null) {
            return;
        }
        if (s.length() > 0) {
            listener.onHaveStringInputHandle();
        } else {
            listener.onHaveNoStringInputHandle();
        }
    }
}
