/*
 * A ListView with a pull-down refresh header and a load-more footer. onTouchEvent grows the header
 * while the finger drags down at the top of the list. On release it either locks the header at
 * full height and calls onRefresh, or collapses it. The owner must call stopRefresh afterwards to
 * collapse the header. Load-more starts from a footer tap, or when scrolling stops on the last row
 * after an upward drag. It calls onLoadMore once and then waits for stopLoadMore, and the footer
 * shows only after setPullLoadEnable(true).
 */
package com.torvanex.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。头部占第0个位置，所以列表的第一行是position 1。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
    private IXListViewListener mListViewListener;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked.
     */
    private float mLastY = -1;
    private LinearLayout mHeaderView;
    private TextView mHeaderHint;
    /**
     * Full header height, 60dp in pixels. Pulling beyond it arms the refresh.
     */
    private int mHeaderHeight;
    private TextView mFooterView;
    /**
     * While set, drags no longer resize the header and releases do not call onRefresh again.
     */
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    /**
     * Set during a load, so repeated triggers call onLoadMore only once.
     */
    private boolean mPullLoading = false;
    /**
     * Direction of the latest non-zero move. Load-more starts only when the content was being
     * pushed upward.
     */
    private boolean mDraggedUp = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeaderHint = new TextView(context);
        mHeaderHint.setGravity(Gravity.CENTER);
        mHeaderHint.setTextColor(Color.GRAY);
        mHeaderHint.setText("下拉刷新");
        mHeaderView = new LinearLayout(context);
        mHeaderView.setGravity(Gravity.BOTTOM);
        mHeaderView.addView(mHeaderHint, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
        // Height 0 keeps the header in the list but invisible until it is pulled.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // A non-selectable header at list position 0, which moves every data row down by one
        // position.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(Color.GRAY);
        // Three quarters of the header height, which is 45dp.
        mFooterView.setHeight(mHeaderHeight * 3 / 4);
        mFooterView.setText("查看更多");
        mFooterView.setVisibility(GONE);
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooterView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
        // super is called directly because the list registers itself as its own scroll listener,
        // so it can see the idle state at the bottom.
        super.setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
        // Disabling also ends any load in progress, so re-enabling starts from the idle footer
        // text.
        if (!enable) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderHint.setText("下拉刷新");
            // Collapses the header. Until this is called after onRefresh, the header stays open
            // and pulls are ignored.
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("查看更多");
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    private void setHeaderHeight(int height) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        // Upward drags can produce negative heights; these are clamped to 0.
        lp.height = Math.max(height, 0);
        mHeaderView.setLayoutParams(lp);
    }

    private void startLoadMore() {
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If ACTION_DOWN went elsewhere, the first event seen seeds the position, so the first
        // delta is 0.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // A zero move keeps the previous direction.
                mDraggedUp = deltaY < 0 || (deltaY == 0 && mDraggedUp);
                int height = mHeaderView.getLayoutParams().height;
                // Resizes only at the top of the list, and only when the header is already open or
                // the finger moves down. That way an upward drag can shrink an open header but
                // cannot open one.
                if (!mPullRefreshing && getFirstVisiblePosition() == 0 && (height > 0 || deltaY > 0)) {
                    // The drag is damped: a 90 px move adds 50 px of header.
                    height += (int) (deltaY / 1.8f);
                    setHeaderHeight(height);
                    mHeaderHint.setText(height > mHeaderHeight ? "松开刷新" : "下拉刷新");
                    // Keeps the list pinned to its top while the header changes height.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                // A release past full height, for example at 70dp against 60dp, snaps the header
                // to 60dp and fires onRefresh. Any shorter pull collapses it to 0.
                if (!mPullRefreshing && mHeaderView.getLayoutParams().height > mHeaderHeight) {
                    mPullRefreshing = true;
                    mHeaderHint.setText("正在刷新...");
                    setHeaderHeight(mHeaderHeight);
                    if (mListViewListener != null) {
                        mListViewListener.onRefresh();
                    }
                } else if (!mPullRefreshing) {
                    setHeaderHeight(0);
                }
                break;
        }
        // The list still receives every event, so normal scrolling keeps working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so the last position is the footer row. Loading
        // starts once that row is visible when an upward fling or drag comes to rest.
        if (scrollState == SCROLL_STATE_IDLE && mDraggedUp && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
