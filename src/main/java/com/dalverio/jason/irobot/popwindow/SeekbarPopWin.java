package com.dalverio.jason.irobot.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.dalverio.jason.irobot.R;

/** The volume slider of the play screen, 0..100; the value stays in the app (nothing sends it on). */
public class SeekbarPopWin extends BottomPickerPopWin {
    static int volume = 50;

    public SeekbarPopWin(Context context) {
        super(context, "音量 " + volume, null);
        SeekBar bar = (SeekBar) getContentView().findViewById(R.id.bottom_picker_seekbar);
        bar.setVisibility(View.VISIBLE);
        bar.setProgress(volume);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volume = progress;
                title.setText("音量 " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
