/*
 * Shows a grid of emoticons, each an image with a label, and sends the tapped label to the host
 * control activity's edit text. The root view and adapter are built once and reused on later
 * onCreateView calls. initData fills emotionNameArray after the adapter is bound to it, and
 * notifyDataSetChanged then draws the grid.
 */
package com.dalverio.jason.irobot.main.control;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EmoticonFragment extends Fragment {
    private View rootView = null;
    private GridView mGridView;
    private BaseAdapter mAdapter;
    private ListView mListView;
    private ArrayList<Long> emotionArray = new ArrayList<Long>();
    private ArrayList<String> emotionNameArray = new ArrayList<String>();
    /**
     * Index i here is the picture for entry i of emotionNameArray, since bindView reads both by
     * the same position. The two must keep the same length and order, or a row shows the wrong
     * image or pic_res is read out of bounds.
     */
    private int[] pic_res = {R.drawable.emoticon_smile,R.drawable.emoticon_sad
            ,R.drawable.emoticon_happy,R.drawable.emoticon_sleeping,R.drawable.emotion_naughty,
    R.drawable.emoticon_poor,R.drawable.emoticon_crying,R.drawable.emoticon_halo,R.drawable.emoticon_like};  // 每个表情对应的图片

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and fills the data. When the fragment's view is recreated,
        // the same view, adapter and labels are returned, so the nine labels are not appended
        // twice.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.emoticon_fragment_layout,null);

            mGridView = (GridView) rootView.findViewById(R.id.control_fragment_gridVeiw);

            mAdapter = new motionAdapter(getActivity(),emotionNameArray);

            mGridView.setAdapter(mAdapter);

            initData();
        }

        // A view can have only one parent. The cached view is detached from any old container so
        // it can be attached again without an IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    private void initData() {
        emotionNameArray.add("微笑");
        emotionNameArray.add("难过");
        emotionNameArray.add("愉快");
        emotionNameArray.add("睡觉");
        emotionNameArray.add("调皮");
        emotionNameArray.add("可怜");
        emotionNameArray.add("流泪");
        emotionNameArray.add("头晕");
        emotionNameArray.add("喜欢");
        mAdapter.notifyDataSetChanged();
    }


    class motionAdapter extends AvicBaseAdapter {

        private Context mContext;

        public motionAdapter(Context context, List list) {
            super(context, list);
            mContext = context;

        }

        @Override
        public int createView() {

            return R.layout.control_gridview_item_layout;
        }

        @Override
        public View bindView(final int position, View convertView, Object obj, AvicBaseAdapter.ViewHolder holder) {
            final TextView words = (TextView) convertView.findViewById(R.id.item_tv);
            final ImageView itemImg = (ImageView) convertView.findViewById(R.id.item_img);

            itemImg.setImageResource(pic_res[position]);
            if (obj instanceof String) {
                words.setText((String) obj);
            }


            // mContext is the activity passed in onCreateView, so the host must be ControlActivity
            // or the cast in this click throws ClassCastException.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShort(getContext(), words.getText());

                    ((ControlActivity)mContext).setEditText(words.getText().toString());
                }
            });
            return convertView;
        }
    }
}
