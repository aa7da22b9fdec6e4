package com.dalverio.jason.irobot.widget.recyclerView;

import android.support.v7.widget.RecyclerView;

/**
 * 翻页: makes a RecyclerView stop only on whole pages (one page = the scroll extent). A fling moves
 * one page in its direction; a drag released more than half a page away moves one page that way,
 * otherwise back. When the list comes to rest on a page, onPageChange(page) is reported.
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private boolean vertical;
    private int startPage;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int velocity = vertical ? velocityY : velocityX;
                scrollToPage(startPage + (velocity > 0 ? 1 : -1));
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int page = pageSize();
                if (page == 0) return;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    startPage = Math.round(offset() / (float) page);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int moved = offset() - startPage * page;
                    if (moved == 0) {
                        if (mOnPageChangeListener != null) mOnPageChangeListener.onPageChange(startPage);
                    } else {
                        scrollToPage(startPage + (moved > page / 2 ? 1 : moved < -page / 2 ? -1 : 0));
                    }
                }
            }
        });
        updateLayoutManger();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /** Takes the scrolling direction from the layout manager; without one it stays horizontal. */
    public void updateLayoutManger() {
        RecyclerView.LayoutManager lm = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        if (lm != null) vertical = lm.canScrollVertically();
    }

    private int offset() {
        return vertical ? mRecyclerView.computeVerticalScrollOffset() : mRecyclerView.computeHorizontalScrollOffset();
    }

    private int pageSize() {
        return vertical ? mRecyclerView.computeVerticalScrollExtent() : mRecyclerView.computeHorizontalScrollExtent();
    }

    private int pageCount() {
        int range = vertical ? mRecyclerView.computeVerticalScrollRange() : mRecyclerView.computeHorizontalScrollRange();
        return (range + pageSize() - 1) / pageSize();
    }

    /** Scrolls to the page (kept within the list); the idle state that follows reports it. */
    private void scrollToPage(int page) {
        if (pageSize() == 0) return;
        startPage = Math.max(0, Math.min(pageCount() - 1, page));
        int d = startPage * pageSize() - offset();
        if (d == 0) {
            mRecyclerView.stopScroll(); // already there: come to rest, which reports the page
        } else {
            mRecyclerView.smoothScrollBy(vertical ? 0 : d, vertical ? d : 0);
        }
    }
}
