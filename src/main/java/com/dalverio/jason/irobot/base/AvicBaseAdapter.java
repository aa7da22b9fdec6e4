/*
 * A generic BaseAdapter base that does row recycling for its subclasses. A subclass supplies a
 * layout id through createView and fills each row in bindView. Each row view carries a ViewHolder
 * in its tag, which caches child views by id. This lets bindView reach a row's children through
 * the holder without calling findViewById again on every bind.
 */
package com.dalverio.jason.irobot.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class AvicBaseAdapter<T> extends BaseAdapter{


    private Context mContext;
    private List<T> mDataList;

    public AvicBaseAdapter(Context context,List<T> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so the adapter can be built before data
        // arrives; getItem and getView still read the list directly.
        if (mDataList == null || mDataList.size()<=0){
            return 0;
        } else {
            return mDataList.size();
        }
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null){
            holder = new ViewHolder();
            // Inflating with a null root drops the layout params declared on the layout's root.
            convertView = View.inflate(mContext, createView(), null);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Whatever bindView returns is what the list shows, so a subclass normally returns the
        // convertView it was given.
        return bindView(position,convertView,mDataList.get(position),holder);
    }



    public abstract View bindView(int position, View convertView, T data, ViewHolder holder);


    /**
     * 我们还需要一个方法给子类返回view的layout用于第一次创建缓存Holder
     * createView()
     * @return
     */
    public abstract int  createView();

    /**
     * Each row view gets one holder, and its cache lasts as long as that view is reused.
     */
    public class ViewHolder {
        /**
         * 采用SparseArray集合作为存储View的容器，其拥有更高的效率
         */
        public SparseArray<View> views;

        public ViewHolder() {
            views = new SparseArray<View>();
        }

        /**
         * 如果已经有这个控件，则直接从result中取出来
         * 如果没有，则查找，并且把控件放入缓存
         * @param layout 这个view是被include过的，需要传入，否则不管将不到
         * @param id 需要寻找的控件ID
         * @param <T>
         * @return id的View
         */
        public <T extends View> T findView(View layout, int id) {
            // The cast is unchecked: if a caller asks for the wrong view type, the
            // ClassCastException surfaces where the result is used, not here.
            T v = (T) views.get(id);
            if (v == null) {
                //放入缓存
                v = (T) layout.findViewById(id);
                // The cache is keyed only by id, so the layout argument matters only on the first
                // lookup of each id in this holder. A null result is stored as well, and because
                // get returns null for it, the next call searches again.
                views.put(id, v);
            }
            return v;
        }

        /**
         * 封装textview --- setText的方法
         * @param parentLayout
         * @param textViewId
         * @param msg
         */
        public void setHolderTextView(int textViewId,View parentLayout, String msg){
            ((TextView) findView(parentLayout, textViewId)).setText(msg);
        }

        /**
         * 封装imageview --- setImageRes的方法
         * @param parentLayout
         * @param imageViewId
         * @param drawableId
         */
        public void setHolderImageView(int imageViewId,View parentLayout, int drawableId){
            ((ImageView) findView(parentLayout, imageViewId)).setImageResource(drawableId);
        }

    }


    public List<T> getmDataList(){
        return mDataList;
    }

    public Context getContext() {
        return mContext;
    }
}
