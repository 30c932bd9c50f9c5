/*
 * Grid view that reports the full height of its content instead of scrolling, so it can sit inside
 * another scrolling list or a dialog.
 */
package com.valnovan.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按内容撑满高度的GridView（放在列表和弹窗里）
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MAX_VALUE shifted right by two still fits the size bits of a measure spec, and AT_MOST
		// lets the grid grow tall enough for every row.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
