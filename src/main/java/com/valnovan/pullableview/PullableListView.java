/*
 * List view that tells PullToRefreshLayout whether it sits at its top or bottom edge.
 */
package com.valnovan.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的ListView
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		// An empty list counts as at the top; otherwise the first item must be the first visible
		// row and its top must not be above the view.
		return getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(0) != null && getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean canPullUp() {
		// At the bottom when the last item is visible and its bottom lies within the measured
		// height; an empty list also counts.
		return getCount() == 0 || (getLastVisiblePosition() == getCount() - 1 && getChildAt(getChildCount() - 1) != null
				&& getChildAt(getChildCount() - 1).getBottom() <= getMeasuredHeight());
	}
}
