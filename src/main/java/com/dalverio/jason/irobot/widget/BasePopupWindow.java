/*
 * Sets up a base popup whose subclasses supply the content view: each constructor stores the
 * context as an Activity, asks initPopView for the view, then applies shared settings. The popup
 * is wrap-content, focusable and touchable, and resizes for the soft keyboard; construction itself
 * dims the host window to 0.6 alpha, and the dismiss listener restores it to 1.
 */
package com.dalverio.jason.irobot.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 抽象的PopupWindow的基类，所有的PopupWindow都可以继承该类
 */
public abstract class BasePopupWindow extends PopupWindow {

	public Activity mActivity;
	public Context mContext;
	protected View rootView;

	/**
	 * Called from the superclass constructor, so a subclass's own field initializers have not yet
	 * run when it executes.
	 */
	public abstract View initPopView();
	
	public BasePopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity, otherwise this cast throws ClassCastException.
		this.mActivity = (Activity) context;
		this.mContext=context;
		rootView=initPopView();
		fillPop(rootView);
	}

	public BasePopupWindow(Context context) {
		super(context);
		this.mActivity = (Activity) context;
		this.mContext=context;
		rootView=initPopView();
		fillPop(rootView);
	}

	// 设置属性
	private void fillPop(View contentview) {
		// 0. 给PopupWindow设置视图
		setContentView(contentview);
		// 1. 设置宽高
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 2.获取焦点
		setFocusable(true);
		// 3.设置背景
		setBackgroundDrawable(new BitmapDrawable());// 设置透明
		// 4.设置触摸
		setTouchable(true);
		// 设置软键盘->顶起内容
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		// Dimming happens here at construction, not when the popup is shown.
		backgroundAlpha(0.6f);
		setOnDismissListener(new poponDismissListener());

	}


	@SuppressWarnings("unchecked")
	public <T extends View> T findView(View view,int resId) {
		return (T)view.findViewById(resId);
	}
	@SuppressWarnings("unchecked")
	public <T extends View> T findView(int resId) {
		return (T)rootView.findViewById(resId);
	}

	private class poponDismissListener implements OnDismissListener{

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
		
	}
	
    public void backgroundAlpha(float bgAlpha) {  
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();  
        lp.alpha = bgAlpha; // 0.0-1.0  
        mActivity.getWindow().setAttributes(lp);  
    }
}
