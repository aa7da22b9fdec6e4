/*
 * Shows a full-screen popup whose pick panel slides up from the bottom of an activity and slides
 * back down before the window closes. showPopWin attaches the window and animates it in. Every tap
 * handled by onClick ends in dismissPopWin, whose animation calls dismiss when it finishes. The
 * popup shares the static PersonCenterActivity.personcenter_bt with that activity: it hides the
 * button while showing, and the dismiss override makes it visible again however the window closed.
 * The pick tap is reported through the pickListener given to the constructor or replaced by
 * setpicListener.
 */
package com.dalverio.jason.irobot.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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
import com.dalverio.jason.irobot.set.PersonCenterActivity;

public class PersonCenterPickImagePopWin extends PopupWindow implements View.OnClickListener {
    private TextView cancle_tv;
    private TextView picke_tv;
    RelativeLayout relative;
    private Context context;
    private View personcenterpickimage;
    /**
     * Invoked by onClick for the pick tap without a null check, so it must be set by then.
     */
    private pickListener picklistener;

    public PersonCenterPickImagePopWin(Context context,pickListener pickListener) {

        this.context = context;
        this.picklistener=pickListener;
        initview();

    }

    private void initview() {
        personcenterpickimage = LayoutInflater.from(context).inflate(R.layout.personcenterpickimage, null);
        relative = (RelativeLayout) personcenterpickimage.findViewById(R.id.relative);
        picke_tv = (TextView) personcenterpickimage.findViewById(R.id.picke_tv);
        cancle_tv = (TextView) personcenterpickimage.findViewById(R.id.cancle_tv);
        // A non-null background lets a PopupWindow react to outside touches and the back key on
        // older platform versions. A back-key close goes straight to dismiss without the
        // slide-out, but the override still restores the button.
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.FadeInPopWin);
        this.setContentView(personcenterpickimage);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        cancle_tv.setOnClickListener(this);
        picke_tv.setOnClickListener(this);
        relative.setOnClickListener(this);


    }

    public void showPopWin(Activity activity) {
        Log.e("test","keycode1   ");
        if (activity != null) {


            TranslateAnimation trans;

            // Y runs from 1 to 0 of the view's own height. A 300 px panel starts 300 px below its
            // place and rises to rest over 400 ms.
            trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,

                    Animation.RELATIVE_TO_SELF, 0,

                    Animation.RELATIVE_TO_SELF, 1,

                    Animation.RELATIVE_TO_SELF, 0);
            showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

            trans.setDuration(400);
            trans.setInterpolator(new AccelerateDecelerateInterpolator());
            // Hidden only once the window is actually shown; the dismiss override undoes this.
            PersonCenterActivity.personcenter_bt.setVisibility(View.INVISIBLE);
            personcenterpickimage.startAnimation(trans);
        }
    }

    public void dismissPopWin() {

        TranslateAnimation trans;
        // Y runs from 0 to 1 of its own height, so the panel sinks out of sight. The window closes
        // only in onAnimationEnd, so it stays on screen for the full 400 ms.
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

            public void onAnimationEnd(Animation animation) {
                dismiss();


            }

        });

        personcenterpickimage.startAnimation(trans);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.relative:
                dismissPopWin();
                break;
            case R.id.picke_tv:
                // The listener runs before the slide-out starts, while the popup is still showing.
                picklistener.pick();
                dismissPopWin();
                break;
            case R.id.cancle_tv:
                dismissPopWin();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        PersonCenterActivity.personcenter_bt.setVisibility(View.VISIBLE);
    }
    public interface pickListener
    {
        void pick();
    }

    public void setpicListener(pickListener picklistener)
    {
        this.picklistener=picklistener;
    }

}
