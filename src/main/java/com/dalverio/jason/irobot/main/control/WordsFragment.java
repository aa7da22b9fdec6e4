/*
 * Shows preset phrases followed by an add-custom-text entry that stays the last row. Tapping a
 * phrase copies it into the host control activity's edit text. Tapping the last row opens a dialog
 * with a text field, and its confirm callback inserts the given text just before the entry. The
 * root view and data are built on the first onCreateView and reused afterwards.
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
import com.dalverio.jason.irobot.widget.DialogPopupWin;

import java.util.ArrayList;
import java.util.List;

public class WordsFragment extends Fragment {

    private View rootView = null;
    private ListView mListView;
    private BaseAdapter mAdapter;
    private ArrayList<String> wordsArray = new ArrayList<String>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only the first call inflates and fills the list, so the three phrases and the tail entry
        // are not appended again when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.control_words_fragment,null);

            mListView = (ListView) rootView.findViewById(R.id.control_words_fragment_listView);

            mAdapter = new wordsAdapter(getActivity(),wordsArray);
            mListView.setAdapter(mAdapter);

            initData();

        }

        // Detaches the reused view from any old parent so it can be added to the new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;


    }

   //添加自定义
   private void addListTail(){


        wordsArray.add("+ 添加自定义文字");
    }

    private void initData(){
        wordsArray.add("你好呀，小朋友");
        wordsArray.add("你好漂亮啊");
        wordsArray.add("你好可爱");


        addListTail();

        mAdapter.notifyDataSetChanged();
    }


    class wordsAdapter extends AvicBaseAdapter {

        private Context mContext;
      public wordsAdapter(Context context, List list) {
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

                // Rows are recycled, so both branches set a color. The last index is the add entry
                // because addListTail always runs after the other items are added.
                if (position == wordsArray.size()-1)
                   {  //最后一项（添加入口）使用高亮颜色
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

                  if (position == wordsArray.size()-1){
                      DialogPopupWin.Builder builder = new DialogPopupWin.Builder(getContext(),new DialogPopupWin.btOnClickListener() {
                          @Override
                          public void rightonClicked(String s) {


                              ToastUtil.showShort(getContext(),s);
                              // Keeps the add entry last by removing it, appending the typed text
                              // and adding it back. For example, [a, b, c, +] has size 4; entering
                              // d removes index 3, and the list becomes [a, b, c, d, +].
                              wordsArray.remove(wordsArray.size()-1);

                              wordsArray.add(s);

                              addListTail();

                              mAdapter.notifyDataSetChanged();

                          }

                          @Override
                          public void leftonClicked() {
                          }
                      }).textLeft("取消")
                              .textRight("确定")
                              .colorRight(getResources().getColor(R.color.sky_bule_color));


                      // Passed true here and false in the history list; this dialog's confirm
                      // callback adds its string s to wordsArray.
                      builder.isshowedittext(true);

                      DialogPopupWin dialog = new DialogPopupWin(builder);

                      dialog.showPopWin(getActivity());

                  }else {
                    ((ControlActivity)mContext).setEditText(words.getText().toString());
                  }
              }
          });

          return convertView;
      }
  }

}
