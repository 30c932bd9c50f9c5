/*
 * Binds groups and children like SimpleExpandableListAdapter, but passes each from-key and to-view
 * pair to an optional ViewBinder first, falling back to setting text on TextViews. getGroupView
 * and getChildView reuse or create a row through the superclass, then call bindView with the group
 * or child arrays kept from the constructor.
 */
package com.valnovan.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.valnovan.View.classroomListView;

import java.util.List;
import java.util.Map;

/**
 * 按学期分组的课堂列表，绑定方式同SimpleExpandableListAdapter，图片等交给ViewBinder
 */
public class classroomListAdapter extends SimpleExpandableListAdapter {

	/**
	 * Returning true means the binder filled the view and the default text step is skipped.
	 */
	public interface ViewBinder {
		boolean setViewValue(View view, Object data, String textRepresentation);
	}

	private ViewBinder viewBinder;
	/**
	 * Copies of the constructor's mappings, read by bindView for groups and children.
	 */
	private String[] groupFrom, childFrom;
	private int[] groupTo, childTo;

	public classroomListAdapter(Context context, classroomListView listView, List<Map<String, String>> groupData,
			int groupLayout, String[] groupFrom, int[] groupTo, List<List<Map<String, Object>>> childData,
			int childLayout, String[] childFrom, int[] childTo) {
		super(context, groupData, groupLayout, groupFrom, groupTo, childData, childLayout, childFrom, childTo);
		this.groupFrom = groupFrom;
		this.groupTo = groupTo;
		this.childFrom = childFrom;
		this.childTo = childTo;
	}

	public void setViewBinder(ViewBinder viewBinder) {
		this.viewBinder = viewBinder;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : newGroupView(isExpanded, parent);
		bindView(view, (Map<?, ?>) getGroup(groupPosition), groupFrom, groupTo);
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView != null ? convertView : newChildView(isLastChild, parent);
		bindView(view, (Map<?, ?>) getChild(groupPosition, childPosition), childFrom, childTo);
		return view;
	}

	private void bindView(View view, Map<?, ?> data, String[] from, int[] to) {
		// The loop follows to, so from needs at least as many keys; a key with no value gives null
		// data and empty text.
		for (int i = 0; i < to.length; i++) {
			View v = view.findViewById(to[i]);
			Object value = data.get(from[i]);
			String text = value == null ? "" : value.toString();
			// A view that is not found is skipped. Otherwise the binder goes first, and only if it
			// declines and the view is a TextView is the text set, so an ImageView stays unbound
			// without a binder.
			if (v != null && (viewBinder == null || !viewBinder.setViewValue(v, value, text)) && v instanceof TextView) {
				((TextView) v).setText(text);
			}
		}
	}
}
