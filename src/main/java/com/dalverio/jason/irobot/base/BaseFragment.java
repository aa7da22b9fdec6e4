/*
 * Base for fragments that share the title bar. onCreateView inflates base_title_fragment and asks
 * the subclass for its content view through initView. It adds that view under the bar and passes
 * it to initFindViewById. initData follows later, in onActivityCreated, once the host activity
 * exists. The title images report clicks through OnTitleBtnClickLisenter, and the left checkbox
 * reports each state change through OnTitleBtnCheckedLisenter. The protected setters change the
 * bar's look and do nothing before the views are found.
 */
package com.dalverio.jason.irobot.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalverio.jason.irobot.R;

public abstract class BaseFragment extends Fragment {
    private View fragentRoot;
    protected View title_layout;
    protected ImageView left_img, right_img;
    protected CheckBox left_check_box;
    protected TextView title_text;
    protected LinearLayout title_layout_root;
    public OnTitleBtnClickLisenter mTitleBtnLisenter;
    public OnTitleBtnCheckedLisenter mTitleBtnChockedLisenter;

    private View contentView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a container, so the root's declared layout params are not applied; the
        // fragment manager attaches the returned view.
        fragentRoot = inflater.inflate(R.layout.base_title_fragment, null);
        initTitleView();

        return fragentRoot;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the views a subclass found in initFindViewById already exist
        // here.
        initData();
    }

    protected void initTitleView() {
        title_layout_root = (LinearLayout) fragentRoot.findViewById(R.id.title_layout_root);
        title_layout = fragentRoot.findViewById(R.id.title_layout);
        left_img = (ImageView) fragentRoot.findViewById(R.id.base_title_left_image);
        right_img = (ImageView) fragentRoot.findViewById(R.id.base_title_right_image);
        left_check_box= (CheckBox) fragentRoot.findViewById(R.id.base_title_left_checkbox);
        title_text = (TextView) fragentRoot.findViewById(R.id.base_title_mid_text);

        // Order matters here. initView runs after the bar views are found but before
        // initFindViewById, which receives the same content view. Both run before initData.
        contentView=initView();
        // MATCH_PARENT params are set here because the view returned by initView may carry none.
        contentView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        title_layout_root.addView(contentView);
        initFindViewById(contentView);

        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setTitleBtnLisenter must be called before the first tap; the field is read on
                // each click.
                mTitleBtnLisenter.OnLeftBtnClick();
            }
        });
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTitleBtnLisenter.OnRightBtnClick();
            }
        });
        left_check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // b is the new checked state. setTitleBtnChockedLisenter must be set before the
                // first toggle, including a toggle caused by calling setChecked from code.
                if (b){
                    mTitleBtnChockedLisenter.OnBtnChecked();
                }else {
                    mTitleBtnChockedLisenter.OnBtnUnChecked();
                }
            }
        });

    }

    protected abstract View initView();

    protected abstract void initData();

    protected abstract void initFindViewById(View contentView);

    /**
     * 显示/隐藏 Title
     *
     * @param isShown true 显示 | false 隐藏
     */
    protected void showTitle(boolean isShown) {
        if (title_layout != null) {
            title_layout.setVisibility(isShown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置背景颜色
     *
     * @param colorId 资源id
     */
    protected void setBgColor(int colorId) {
        if (title_layout != null) {
            // colorId is a resource id, resolved here.
            title_layout.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置中间的文本
     */
    protected void setMidText(String name) {
        if (title_text != null) {
            title_text.setText(name);
        }
    }

    /**
     * 设置中间的文本字符颜色文本颜色
     */
    protected void setMidTextColor(int color) {
        if (title_text != null) {
            title_text.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * 设置左、右的图片呵资源
     */
    protected void setLeftIvResources(int resId) {
        if (left_img != null) {
            left_img.setImageResource(resId);
        }
    }
    /**
     *  设置左侧checkbox背景
     */
    protected void setLeftCbBgResource(int resId){
        if (left_check_box!=null){
            // The resource becomes the checkbox background, so any checked-state look has to come
            // from the resource itself.
            left_check_box.setBackgroundResource(resId);
        }
    }

    /**
     * 设置左、右的图片呵资源
     */
    protected void setRightIvResources(int resId) {
        if (right_img != null) {
            right_img.setImageResource(resId);
        }
    }

    protected void setTitleBtnLisenter(OnTitleBtnClickLisenter lisenter) {
        mTitleBtnLisenter = lisenter;
    }

    public interface OnTitleBtnClickLisenter {
        void OnLeftBtnClick();

        void OnRightBtnClick();
    }

    protected void setTitleBtnChockedLisenter(OnTitleBtnCheckedLisenter lisenter) {
        mTitleBtnChockedLisenter = lisenter;
    }

    public interface OnTitleBtnCheckedLisenter {
        void OnBtnChecked();

        void OnBtnUnChecked();
    }
}
