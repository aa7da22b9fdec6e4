/*
 * Shows a list of earlier phrases that ends with a clear-history entry. initData adds fixed
 * phrases, appends the clear entry, writes every item but the last to shared preferences, and
 * refreshes the adapter. Tapping a phrase puts it into the host control activity's edit text.
 * Tapping the last row opens a confirm dialog whose right button empties the list.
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
import com.dalverio.jason.irobot.utils.SpUtils;
import com.dalverio.jason.irobot.utils.ToastUtil;
import com.dalverio.jason.irobot.widget.DialogPopupWin;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends Fragment {
    private View rootView = null;
    private ListView mListView;
    private BaseAdapter mAdapter;
    private ArrayList<String> wordsArray = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and reused, so initData, including its writes to preferences,
        // runs only on the first onCreateView. The parent removal below lets the cached view be
        // attached again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.control_history_fragment, null);

            mListView = (ListView) rootView.findViewById(R.id.control_history_fragment_listView);

            mAdapter = new historyAdapter(getActivity(), wordsArray);
            mListView.setAdapter(mAdapter);

            initData();

        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;

    }

    private void initData() {
        wordsArray.add("哈喽");
        wordsArray.add("该上学去了");
        wordsArray.add("要好好学习");
        wordsArray.add("扭秧歌");
        addListTail();

        savelistItemStringToSp();

        mAdapter.notifyDataSetChanged();

    }

    //添加历史清除记录
    private void addListTail(){


        wordsArray.add("清楚历史记录");
    }

    //保存除最后一项（清除入口）外的所有记录
    private void savelistItemStringToSp(){
        // The loop stops one short of size because the last item is the clear entry. For example,
        // four phrases plus the entry give size 5, so keys history0 to history3 are written.
        int mum = wordsArray.size();

        if (mum > 0) {
            for (int i = 0; i < mum-1; i++){

                SpUtils.put(getContext(),"history"+i,wordsArray.get(i));
            }
        }

    }


    class historyAdapter extends AvicBaseAdapter {

        private Context mContext;

        public historyAdapter(Context context, List list) {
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

                // Rows are recycled, so both branches set a color. Without the else branch, a row
                // that once showed the highlighted clear entry would keep that color when reused
                // for a phrase.
                if (position == wordsArray.size()-1)
                {  //最后一项（清除记录）使用高亮颜色
                    words.setTextColor(getResources().getColor(R.color.sky_bule_color));
                }else {
                    //恢复正常颜色
                    words.setTextColor(getResources().getColor(R.color.blackgray));
                }

                words.setText((String) obj);
            }


            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showShort(getContext(), words.getText());

                    // The last-index test runs at click time against the current list, so it
                    // matches whichever row is last when tapped.
                    if (position == wordsArray.size()-1){
                        DialogPopupWin.Builder builder = new DialogPopupWin.Builder(getContext(),new DialogPopupWin.btOnClickListener() {
                            @Override
                            public void rightonClicked(String s) {


                                ToastUtil.showShort(getContext(),s);

                                // This empties wordsArray, including the clear entry, so after the
                                // refresh the list shows no rows.
                                wordsArray.clear();

                                mAdapter.notifyDataSetChanged();

                                ToastUtil.showShort(getContext(),"历史记录已清除");


                            }

                            @Override
                            public void leftonClicked() {
                            }
                        }).textLeft("取消")
                                .textRight("清除")
                                .msgtext("是否清除所有历史记录")
                                .msgTextcolor(getResources().getColor(R.color.blackgray))
                                .colorRight(getResources().getColor(R.color.dark_red))
                                .colorLeft(getResources().getColor(R.color.dark_blue));


                        // Passed false here, while WordsFragment passes true for a dialog whose
                        // confirm callback adds the given text to its list.
                        builder.isshowedittext(false);

                        DialogPopupWin dialog = new DialogPopupWin(builder);

                        dialog.showPopWin(getActivity());

                    }else {
                        ((ControlActivity) mContext).setEditText(words.getText().toString());
                    }
                }
            });



            return convertView;
        }
    }



}
