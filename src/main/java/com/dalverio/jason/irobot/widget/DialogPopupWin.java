/*
 * Shows a full-screen two-button popup configured through its Builder: the constructor copies the
 * builder's texts, colours, sizes and listener, then initView inflates the layout and applies
 * them. showPopWin places it at the bottom of the activity's decor view and slides the top
 * container up; dismissPopWin slides it down and calls dismiss only when that animation ends.
 * Clicks are routed to btOnClickListener, which must be non-null before any click arrives.
 */
package com.dalverio.jason.irobot.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;
import com.dalverio.jason.irobot.utils.ToastUtil;

/**
 * 两个按钮的对话框
 */
public class DialogPopupWin extends PopupWindow implements
		View.OnClickListener {

    private View contentView;
	private TextView dialog_tvmsg;
	private EditText contentStr_et;
	private TextView leftBtn;
	private TextView rightBtn;
	private View mContainer_top;
	private Context mContext;
	private String textLeftBtn;
	private String textRightBtn;
	private int textColorLeftBtn;
	private int textColorRightBtn;
	private int textColorMsg;
	private int btnTextsize;
	private int viewTextSize;
	private String msgtext;
	private boolean isshowedittext;
	private btOnClickListener mListener;

	public DialogPopupWin(Builder builder) {
		this.textLeftBtn=builder.textLeftBtn;
		this.textRightBtn = builder.textRightBtn;
		this.mContext = builder.context;
		this.mListener = builder.listener;
		this.textColorMsg=builder.msgTextcolor;
		this.textColorLeftBtn=builder.leftTextColor;
		this.textColorRightBtn=builder.rightTextColor;
		this.btnTextsize=builder.btnTextSize;
		this.viewTextSize=builder.viewTextSize;
		this.msgtext=builder.msgtext;
		this.isshowedittext=builder.isshowedittext;
		initView();
	}

	private void initView() {
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.dialog_pop_layout, null);
		rightBtn = (TextView) contentView.findViewById(R.id.dialog_right_btn);
		dialog_tvmsg = (TextView) contentView.findViewById(R.id.dialog_tvmsg);
		dialog_tvmsg.setTextColor(textColorMsg);
		rightBtn.setTextColor(textColorRightBtn);
		rightBtn.setTextSize(btnTextsize);
		leftBtn = (TextView) contentView.findViewById(R.id.dialog_left_btn);
		leftBtn.setTextColor(textColorLeftBtn);
		leftBtn.setTextSize(btnTextsize);
		mContainer_top = contentView.findViewById(R.id.container_top);
		contentStr_et=(EditText)contentView.findViewById(R.id.dialog_et);
		// isshowedittext chooses which of the message text and the edit box is visible; the other
		// is GONE.
		dialog_tvmsg.setVisibility(isshowedittext?View.GONE:View.VISIBLE);
		contentStr_et.setVisibility(isshowedittext?View.VISIBLE:View.GONE);
		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
		contentView.setOnClickListener(this);
		// A null or empty button text keeps whatever label the layout defines; the Builder's
		// defaults are 取消 and 完成.
		if (!TextUtils.isEmpty(textRightBtn)) {
			rightBtn.setText(textRightBtn);
		}
		if (!TextUtils.isEmpty(textLeftBtn)) {
			leftBtn.setText(textLeftBtn);
		}
		dialog_tvmsg.setText(msgtext);
		this.setTouchable(true);
		this.setFocusable(true);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setAnimationStyle(R.style.FadeInPopWin);
		this.setContentView(contentView);
		// Matching the parent in both directions makes the root view cover the screen; it is
		// registered as a click target, so taps on it that no child consumes are handled like
		// left-button clicks.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

	}
	
	@Override
	public void onClick(View v) {
		// Root-view taps and the left button take the same path: leftonClicked, then the slide-out
		// dismissal.
		if (v == contentView||v==leftBtn) {
			mListener.leftonClicked();
			dismissPopWin();
		}
		//点击完成，要做的事情
		else if (v == rightBtn) {
			// The trimmed edit-box text is passed whether or not the box is visible.
			mListener.rightonClicked(contentStr_et.getText().toString().trim());
			ToastUtil.showShort(mContext, "完成");
			dismissPopWin();
		}
	}
	
	public void showPopWin(Activity activity) {

		// A null activity shows nothing.
		if (null != activity) {

			// Slides the container from one of its own heights below its final place up into
			// place, over 200 ms.
			TranslateAnimation trans = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 0,
							Animation.RELATIVE_TO_SELF, 1f,
							Animation.RELATIVE_TO_SELF, 0);

			showAtLocation(activity.getWindow().getDecorView(),
					Gravity.BOTTOM, 0, 0);
			trans.setDuration(200);
			trans.setInterpolator(new AccelerateDecelerateInterpolator());
			mContainer_top.startAnimation(trans);
		}
	}

	public void dismissPopWin() {
		// The reverse slide, ending one container height below; the popup stays open until
		// onAnimationEnd calls dismiss.
		TranslateAnimation trans = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
		trans.setDuration(200);
		trans.setInterpolator(new AccelerateInterpolator());
		trans.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dismiss();
			}
		});
		mContainer_top.startAnimation(trans);
	}
	
	/**
	 * Pads values under 10 to two characters, e.g. 5 gives "05" and 12 gives "12"; negatives also
	 * get the prefix, so -3 gives "0-3".
	 */
	public static String format2LenStr(int num) {
		return (num < 10) ? "0" + num : String.valueOf(num);
	}
	
	/**
	 * Collects options with defaults; context and listener come through the constructor, every
	 * setter returns the builder for chaining, and build creates the popup, which inflates its
	 * view at once.
	 */
	public static class Builder {
		private Context context;
		private String textLeftBtn = "取消";
		private String textRightBtn = "完成";
		private int msgTextcolor = Color.parseColor("#999999");
		private int leftTextColor = Color.parseColor("#999999");
		private int rightTextColor = Color.parseColor("#02e3fc");
		private int btnTextSize = 16;
		private String msgtext;
		private int viewTextSize = 25;

		

		private boolean isshowedittext;
		private btOnClickListener listener;
		
		public Builder(Context context,btOnClickListener listener) {
			this.context = context;
			this.listener=listener;
		}
		
		public Builder textLeft(String leftBtnText) {
			this.textLeftBtn = leftBtnText;
			return this;
		}
		public Builder msgtext(String msgtext) {
		this.msgtext = msgtext;
		return this;
		}

		public Builder isshowedittext(boolean isshowedittext) {
			this.isshowedittext = isshowedittext;
			return this;
		}

		public Builder textRight(String rightBtnText) {
			this.textRightBtn = rightBtnText;
			return this;
		}

		public Builder msgTextcolor(int colorMsg) {
			this.msgTextcolor = colorMsg;
			return this;
		}
		public Builder colorLeft(int colorleft) {
			this.leftTextColor = colorleft;
			return this;
		}
		public Builder colorRight(int colorRight) {
			this.rightTextColor = colorRight;
			return this;
		}
		public Builder btnTextSize(int textSize) {
			this.btnTextSize = textSize;
			return this;
		}
		public Builder viewTextSize(int textSize) {
			this.viewTextSize = textSize;
			return this;
		}


		public DialogPopupWin build() {
			return new DialogPopupWin(this);
		}
	}

	/**
	 * Replaces the listener given to the Builder; onClick reads mListener at click time, so the
	 * new one applies to later clicks.
	 */
	public void setbtOnClickListener(btOnClickListener listener) {
		this.mListener = listener;
	}
	
	/**
	 * leftonClicked runs for cancel or background taps; rightonClicked receives the trimmed
	 * edit-box text.
	 */
	public interface btOnClickListener {
		public void leftonClicked();
		public void rightonClicked(String contentStr);
	}

}
