/*
 * Expandable list that paints a pinned header showing the group of the first visible row.
 * updateHeader runs on every scroll and after every layout. It asks the adapter to bind that group
 * into the header view, then measures it at full width and lays it out at the top. dispatchDraw
 * paints the header over the rows after they are drawn. mHeaderGroup remembers which group is
 * bound, so the header is rebound only when the top group changes.
 */
package com.valnovan.View;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * 分组标题固定在顶部的课堂列表：顶部显示当前第一个可见分组的标题
 */
public class classroomListView extends ExpandableListView implements AbsListView.OnScrollListener {
	private View mHeaderView;
	/**
	 * -1 means no group is bound; it forces the next updateHeader to rebind and is also the value
	 * that hides the header in dispatchDraw.
	 */
	private int mHeaderGroup = -1;

	public classroomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setHeaderView(View view) {
		mHeaderView = view;
		mHeaderGroup = -1;
		requestLayout();
	}

	//用当前分组的数据刷新顶部标题
	private void updateHeader() {
		if (mHeaderView == null || getExpandableListAdapter() == null || getCount() == 0) {
			return;
		}
		// The flat position of the first visible row becomes a packed position and then its group
		// index, which is -1 when it cannot be resolved.
		int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
		if (group >= 0 && group != mHeaderGroup) {
			mHeaderGroup = group;
			// The header view is passed as the view to reuse and the return value is not used, so
			// the adapter has to fill the view it is given.
			getExpandableListAdapter().getGroupView(group, true, mHeaderView, this);
			mHeaderView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mHeaderView.layout(0, 0, getWidth(), mHeaderView.getMeasuredHeight());
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Reset so that a layout change, such as a new width, rebuilds the header even when the
		// top group is the same.
		mHeaderGroup = -1;
		updateHeader();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderView != null && mHeaderGroup >= 0) {
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		updateHeader();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

}
