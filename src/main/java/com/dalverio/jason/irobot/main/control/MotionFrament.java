/*
 * Shows a fixed list of motion phrases and copies the tapped phrase into the host control
 * activity's edit text. The root view, adapter and list are created on the first onCreateView and
 * reused afterwards. initData fills wordsArray after the adapter is bound, so notifyDataSetChanged
 * is what makes the rows appear. Unlike the words and history lists, no row here has a special
 * action.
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
import android.widget.ListView;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.base.AvicBaseAdapter;
import com.dalverio.jason.irobot.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MotionFrament extends Fragment {

    private View rootView = null;
    private ListView mListView;
    private BaseAdapter mAdapter;
    private ArrayList<String> wordsArray = new ArrayList<String>();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded so initData runs once; calling it on every onCreateView would append the five
        // phrases again each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.control_motion_fragment,null);

           mListView = (ListView) rootView.findViewById(R.id.control_motion_fragment_listView);

            mAdapter = new motionAdapter(getActivity(),wordsArray);
            mListView.setAdapter(mAdapter);

            initData();

        }

        // Detaches the cached view from a previous container, since a view that already has a
        // parent cannot be added to another.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;

    }
    private void initData(){
        wordsArray.add("向左原地转个圈");
        wordsArray.add("向右原地转个圈");
        wordsArray.add("欢呼");
        wordsArray.add("扭秧歌");
        wordsArray.add("摇摇头");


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

         return R.layout.control_listview_item_layout;
        }

        @Override
        public View bindView(final int position, View convertView, Object obj, AvicBaseAdapter.ViewHolder holder) {
            final TextView words = (TextView) convertView.findViewById(R.id.item_tv);
            if (obj instanceof String) {
                words.setText((String) obj);
            }


            // A listener is set on every bind because a recycled row may have served another
            // position. The captured words is this row's TextView. The host must be
            // ControlActivity, or the cast throws ClassCastException.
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
