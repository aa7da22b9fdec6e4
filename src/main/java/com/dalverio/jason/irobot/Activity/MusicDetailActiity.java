/*
 * Shows the tracks of a music source that another screen passes in as a serializable "data" extra,
 * and opens the player for the tapped track. onResume reads the extra and rebuilds the list and
 * adapter each time the screen resumes. The adapter highlights the row stored in clickposition,
 * and a tap updates that index before starting MusicplayActivity with the track.
 */
package com.dalverio.jason.irobot.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.bean.deteilMusicSrc;

import java.util.List;

public class MusicDetailActiity extends Activity {

    ListView detail_list;

    /**
     * Content list taken from the extra in onResume; the adapter reads rows straight from it.
     */
    List<deteilMusicSrc.DataBean.ContentBean> listdata;

    BaseAdapter adpter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.musicdetailactivity_layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "data" extra must be present, because its content list is used immediately and the
        // adapter depends on it.
        deteilMusicSrc MusicSrc = (deteilMusicSrc) getIntent().getSerializableExtra("data");

        listdata = MusicSrc.getData().getContent();

        for (int i = 0; i < listdata.size(); i++) {
            Log.e("listdata", "listdataname===" + listdata.get(i).getSourceName());
        }
        initview();
    }

    /**
     * -1 means no row is highlighted, since no list position is negative.
     */
    int clickposition = -1;

    private void initview() {
        findViewById(R.id.imageButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        detail_list = (ListView) findViewById(R.id.detail_list);

        adpter = new BaseAdapter() {
            @Override
            public int getCount() {
                return listdata.size();
            }

            @Override
            public Object getItem(int position) {
                return listdata.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ViewHolder holder;
                // Child views are looked up once per inflated row and cached in the tag, so
                // recycled rows skip findViewById.
                if (convertView == null) {

                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(MusicDetailActiity.this).inflate(R.layout.musicdetaillist_item, null);

                    holder.musicname = (TextView) convertView.findViewById(R.id.music_name);

                    holder.collectcheck = (CheckBox) convertView.findViewById(R.id.music_collect);

                    holder.music_relative = (RelativeLayout) convertView.findViewById(R.id.music_relative);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Only the tapped row gets the pressed background; after tapping row 2,
                // clickposition is 2 and getView applies it only when drawing position 2.
                if (position == clickposition) {
                    holder.music_relative.setBackground(getResources().getDrawable(R.drawable.music_itembackground_press));
                }
                holder.musicname.setText(listdata.get(position).getSourceName());
                return convertView;
            }
        };

        detail_list.setAdapter(adpter);

        detail_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before notifyDataSetChanged so the redraw already sees the
                // new highlight.
                clickposition=position;
                adpter.notifyDataSetChanged();
                Intent intent=new Intent(MusicDetailActiity.this,MusicplayActivity.class);
                // The tapped track is passed under "music", which MusicplayActivity reads back
                // with getSerializableExtra.
                intent.putExtra("music",listdata.get(position));
                startActivity(intent);
            }
        });
    }

    class ViewHolder {
        TextView musicname;

        CheckBox collectcheck;

        RelativeLayout music_relative;
    }
}
