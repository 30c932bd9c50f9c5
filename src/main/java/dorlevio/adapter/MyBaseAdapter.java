/*
 * Base adapter for paged lists that hold plain Objects; subclasses set mContext, supply getView
 * and cast the items. Pages are appended or replaced through setList, and the list view is
 * notified right after every change.
 */
package dorlevio.adapter;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表适配器的基类：alObjects为当前显示的数据
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected List<Object> alObjects = new ArrayList<Object>();
	protected Context mContext;
	protected AbsListView absListView;

	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	//append为true时追加在后面，否则替换
	public void setList(List<Object> list, boolean append) {
		// For example, 10 items then setList(page of 10, true) gives 20; with false it gives 10.
		if (!append) {
			alObjects.clear();
		}
		alObjects.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
