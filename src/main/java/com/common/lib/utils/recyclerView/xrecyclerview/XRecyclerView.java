/*
 * Adds two one-shot triggers to RecyclerView: dispatchTouchEvent compares the finger's down and up
 * positions, and onScrolled watches for reaching the end. Both go through startRefresh or
 * startLoadMore, which fire only when the matching enable flag is set, no run of that kind is
 * pending, and a listener exists. The two pending flags are independent, so a refresh and a load
 * more can be pending together. draw paints a bar for each until the host clears it with
 * stopRefresh or stopLoadMore.
 */
package com.common.lib.utils.recyclerView.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView with pull-to-refresh and load-more. A pull down at the top calls onRefresh; a
 * pull up at the end, or scrolling to the end, calls onLoadMore. While one of them runs, a bar at
 * the top or the bottom shows it and it is not called again, until stopRefresh or stopLoadMore.
 */
public class XRecyclerView extends RecyclerView {
    private final float pullDistance;
    private final Paint indicatorPaint = new Paint();
    private IXRecyclerViewListener listener;
    private boolean refreshEnable;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public interface IXRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 dp in pixels, for example 96 px at density 2. It is both the pull threshold and,
        // divided by 8, the height of the bar.
        pullDistance = 48 * getResources().getDisplayMetrics().density;
        indicatorPaint.setColor(0xffffc94a);
    }

    public void setXRecyclerViewListener(IXRecyclerViewListener listener) {
        this.listener = listener;
    }

    public void setRefreashEnable(boolean enable) {
        refreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void stopRefresh() {
        refreshing = false;
        invalidate();
    }

    public void stopLoadMore() {
        loadingMore = false;
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the down and up events are looked at; moves in between are ignored. Every event
        // still reaches super, so the list scrolls as usual.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - downY;
            // A downward pull counts only when the list cannot scroll further up, that is, at its
            // top. The upward case needs the list to be at its end.
            if (pulled > pullDistance && !canScrollVertically(-1)) {
                startRefresh();
            } else if (pulled < -pullDistance && !canScrollVertically(1)) {
                startLoadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Reaching the end by a downward scroll also loads more, with no pull needed.
        if (dy > 0 && !canScrollVertically(1)) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        if (refreshEnable && !refreshing && listener != null) {
            refreshing = true;
            invalidate();
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (pullLoadEnable && !loadingMore && listener != null) {
            loadingMore = true;
            invalidate();
            listener.onLoadMore();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        float bar = pullDistance / 8;
        if (refreshing) {
            canvas.drawRect(0, 0, getWidth(), bar, indicatorPaint);
        }
        if (loadingMore) {
            canvas.drawRect(0, getHeight() - bar, getWidth(), getHeight(), indicatorPaint);
        }
    }
}
