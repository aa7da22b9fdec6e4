/*
 * Shows a full-screen popup holding a looping picker over five fixed action names; it slides in
 * from the bottom and slides out before closing. The picker's positions index into the actions
 * list filled in initview. getslectitem maps the selected position back to its name, and setitem
 * maps a name to a start position. Both taps handled in onClick only start the slide-out. No
 * listener is called, so callers read the choice through getslectitem.
 */
package com.dalverio.jason.irobot.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.bruce.pickerview.LoopView;

import java.util.ArrayList;
import java.util.List;

public class ScheduleActivityPickerPopWin extends PopupWindow implements View.OnClickListener {
    private TextView complete_tv;
    private View schedulepopwin_layout;
    LoopView picker;
    RelativeLayout root_relative;
    /**
     * Its order defines the picker positions: position 0 is the first name added.
     */
    List<String> actions=new ArrayList<String>();


    private Context context;

    public ScheduleActivityPickerPopWin(Context context) {

        this.context = context;
        initview();

    }

    private void initview() {
        schedulepopwin_layout=LayoutInflater.from(context).inflate(R.layout.schedulepopwin_layout,null);
        root_relative=(RelativeLayout)schedulepopwin_layout.findViewById(R.id.root_relative);
        complete_tv=(TextView)schedulepopwin_layout.findViewById(R.id.complete_tv);
        picker=(LoopView)schedulepopwin_layout.findViewById(R.id.picker);
        actions.add("摇摇头");
        actions.add("点点头");
        actions.add("原地打转");
        actions.add("原地跳转");
        actions.add("扭一扭");
        setBackgroundDrawable(new BitmapDrawable());
        picker.setDataList(actions);
        // Starts on the first entry until setitem picks another.
        picker.setInitPosition(0);
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.FadeInPopWin);//popwindow设置动画样式
        this.setContentView(schedulepopwin_layout);//popwindow用来放什么布局
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        complete_tv.setOnClickListener(this);
        root_relative.setOnClickListener(this);
    }

    public void showPopWin(Activity activity) {
        if (activity != null) {
            TranslateAnimation trans;

            // Y goes from one full own height below to rest, a 400 ms slide up from the bottom
            // edge.
            trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,

                    Animation.RELATIVE_TO_SELF, 0,

                    Animation.RELATIVE_TO_SELF, 1,

                    Animation.RELATIVE_TO_SELF, 0);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());

            schedulepopwin_layout.startAnimation(trans);
        }
    }

    public void dismissPopWin() {

        TranslateAnimation trans;
        trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF,

                0, Animation.RELATIVE_TO_SELF,

                0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);

        trans.setDuration(400);
        trans.setInterpolator(new AccelerateInterpolator());
        trans.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {

            }

            // Closing waits for the slide-down to end. dismiss is not overridden here, so no other
            // view is touched.
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

        });

        schedulepopwin_layout.startAnimation(trans);
        }



    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.root_relative:
                dismissPopWin();
                break;
            // The selection is not reported here; callers read it with getslectitem.
            case R.id.complete_tv:
                dismissPopWin();
                break;
        }

    }
    public String getslectitem()
    {
        // Indexes actions directly with the picker's selected position, so the list and the
        // picker's data must stay aligned.
        return actions.get(picker.getSelectedItem());
    }
    public void setitem(String str)
    {
        // Linear scan without break, so if a name occurred twice the last match would win. An
        // unknown name, or null (String.equals returns false for null), matches nothing and leaves
        // the position as it was. Example: passing the fourth name added sets position 3.
        for (int i=0;i<actions.size();i++)
        {
            if (actions.get(i).equals(str)){

                picker.setInitPosition(i);
            }
        }
    }
}
