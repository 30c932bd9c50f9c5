/*
 * Layout that watches vertical drags over its first child, which has to be a Pullable for anything
 * to happen. When the finger lifts, a drag of more than 100 dp down calls onRefresh if the child
 * can pull down; the same distance up calls onLoadMore if the child can pull up. Only one request
 * runs at a time: state stays REFRESHING or LOADING until the listener calls refreshFinish or
 * loadmoreFinish. Every event is still passed on to the children.
 */
package com.valnovan.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 包住一个Pullable的布局：下拉到底回调onRefresh，上拉到底回调onLoadMore
 */
public class PullToRefreshLayout extends RelativeLayout {
	public static final int SUCCEED = 0;
	public static final int FAIL = 1;
	private static final int INIT = 0, REFRESHING = 1, LOADING = 2;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener mListener;
	private int state = INIT;
	private float downY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == INIT && mListener != null) {
			float dy = ev.getY() - downY;
			View content = getChildAt(0);
			// 100 dp in pixels, e.g. 300 px on a screen with density 3.0.
			float distance = 100 * getResources().getDisplayMetrics().density;
			if (content instanceof Pullable) {
				// Pulling down is checked first; an empty Pullable list reports both edges, so a
				// long drag down refreshes and a long drag up loads more.
				if (dy > distance && ((Pullable) content).canPullDown()) {
					state = REFRESHING;
					mListener.onRefresh(this);
				} else if (-dy > distance && ((Pullable) content).canPullUp()) {
					state = LOADING;
					mListener.onLoadMore(this);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	//刷新结束，refreshResult为SUCCEED或FAIL
	public void refreshFinish(int refreshResult) {
		// Must be called after every refresh, or no later pull is detected.
		state = INIT;
	}

	public void loadmoreFinish(int refreshResult) {
		state = INIT;
	}
}
