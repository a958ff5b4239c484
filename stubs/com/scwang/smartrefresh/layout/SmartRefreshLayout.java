// Stand-in for SmartRefreshLayout 1.1.x (not served; the served 2.x needs the old support library):
// a vertical layout of its content and a ClassicsFooter. Pulling the content down past a threshold
// while it is at its top refreshes; pulling it up while it is at its end loads more, until there is
// no more data.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No refresh header is drawn and the content does not follow the finger, unlike the library's
 * layout, which drags the content and shows a header while it is pulled.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private View content;
    private ClassicsFooter footer;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
            } else {
                content = child;
                child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
        }
    }

    /**
     * Returns nothing, unlike the library's setter, which returns the layout so that calls can be
     * chained.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void finishRefresh() {
        refreshing = false;
        setNoMoreData(false);
    }

    public void finishLoadMore() {
        loading = false;
        showFooter();
    }

    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        setNoMoreData(true);
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showFooter();
    }

    private void showFooter() {
        if (footer != null) {
            footer.show(loading, noMoreData);
        }
    }

    private float pull(MotionEvent event) {
        return event.getY() - downY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float slop = 8 * getResources().getDisplayMetrics().density;
            return pull(event) > slop && !content.canScrollVertically(-1)
                    || pull(event) < -slop && !content.canScrollVertically(1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float threshold = 64 * getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (pull(event) > threshold && !refreshing && onRefreshListener != null) {
                refreshing = true;
                onRefreshListener.onRefresh(this);
            } else if (pull(event) < -threshold && !loading && !noMoreData && onLoadMoreListener != null) {
                loading = true;
                showFooter();
                onLoadMoreListener.onLoadMore(this);
            }
        }
        return true;
    }
}
