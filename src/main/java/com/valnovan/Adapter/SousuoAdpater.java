package com.valnovan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnovan.entity.SearchAutoData;
import com.valnovan.os.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史（sp中逗号分隔，最新的在前），按输入内容过滤
 */
public class SousuoAdpater extends BaseAdapter {
	public static List<SearchAutoData> mObjects = new ArrayList<SearchAutoData>();
	private List<SearchAutoData> mOriginalValues = new ArrayList<SearchAutoData>();
	private Context context;
	private int maxMatch;//最多显示条数，-1为不限

	public SousuoAdpater(Context context, int maxMatch) {
		this.context = context;
		this.maxMatch = maxMatch;
		initSearchHistory();
		performFiltering("");
	}

	//读取搜索历史
	public void initSearchHistory() {
		mOriginalValues.clear();
		String history = context.getSharedPreferences(Constant.SEARCH_HISTORY, Context.MODE_PRIVATE)
				.getString(Constant.SEARCH_HISTORY, "");
		for (String s : history.split(",")) {
			if (s.length() > 0) {
				mOriginalValues.add(new SearchAutoData(s));
			}
		}
	}

	public void performFiltering(CharSequence prefix) {
		mObjects.clear();
		for (SearchAutoData data : mOriginalValues) {
			if (maxMatch > 0 && mObjects.size() >= maxMatch) {
				break;
			}
			if (prefix == null || data.getContent().contains(prefix)) {
				mObjects.add(data);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return mObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(mObjects.get(position).getContent());
		return convertView;
	}
}
