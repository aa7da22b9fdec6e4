/*
 * Shows the track passed in as the "music" extra, with a back button and a volume button that
 * opens SeekbarPopWin. onResume reads the track and then sets up the views, so the title is
 * refreshed whenever the screen resumes.
 */
package com.dalverio.jason.irobot.Activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.deteilMusicSrc;
import com.dalverio.jason.irobot.popwindow.SeekbarPopWin;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MusicplayActivity extends Activity {
    deteilMusicSrc.DataBean.ContentBean src;

    DisplayImageOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Images are cached in memory and on disk, decoded as ARGB_4444 and shown with no
        // placeholder while loading or on failure.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(null)
                .showImageOnFail(null)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_4444)
                .build();
        setContentView(R.layout.musicplayactivity_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "music" extra must be present, because initview reads its source name for the title.
        src = (deteilMusicSrc.DataBean.ContentBean) getIntent().getSerializableExtra("music");

        initview();
    }

    private void initview() {
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.volume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap of the volume button.
                SeekbarPopWin popWin = new SeekbarPopWin(MusicplayActivity.this);
                popWin.showPopWin(MusicplayActivity.this);
            }
        });
        TextView music_name = (TextView) findViewById(R.id.music_name);
        music_name.setText("正在播放:" + src.getSourceName());
    }
}
