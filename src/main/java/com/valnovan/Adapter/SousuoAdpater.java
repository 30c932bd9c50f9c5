/*
 * Loads comma-separated history from shared preferences and shows the entries containing the typed
 * text, up to maxMatch.
 */
package com.valnovan.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.valnovan.entity.SearchAutoData;
import com.valnovan.os.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史（sp中逗号分隔，最新的在前），按输入内容过滤
 */
public class SousuoAdpater extends ArrayAdapter<SearchAutoData> {
	/**
	 * Static and handed to ArrayAdapter as its backing list, so every instance shows and rewrites
	 * the same rows.
	 */
	public static List<SearchAutoData> mObjects = new ArrayList<SearchAutoData>();
	private List<SearchAutoData> mOriginalValues = new ArrayList<SearchAutoData>();
	private int maxMatch;//最多显示条数，-1为不限

	public SousuoAdpater(Context context, int maxMatch) {
		super(context, android.R.layout.simple_list_item_1, mObjects);
		this.maxMatch = maxMatch;
		initSearchHistory();
		performFiltering("");
	}

	//读取搜索历史
	public void initSearchHistory() {
		mOriginalValues.clear();
		String history = getContext().getSharedPreferences(Constant.SEARCH_HISTORY, Context.MODE_PRIVATE)
				.getString(Constant.SEARCH_HISTORY, "");
		// Empty pieces from a blank string or doubled commas are skipped.
		for (String s : history.split(",")) {
			if (s.length() > 0) {
				mOriginalValues.add(new SearchAutoData(s));
			}
		}
	}

	public void performFiltering(CharSequence prefix) {
		mObjects.clear();
		for (SearchAutoData data : mOriginalValues) {
			// The limit is checked before adding, so maxMatch 3 shows at most three; zero or -1
			// means no limit.
			if (maxMatch > 0 && mObjects.size() >= maxMatch) {
				break;
			}
			// A substring test, so "ab" matches "cab"; a null argument keeps every entry.
			if (prefix == null || data.getContent().contains(prefix)) {
				mObjects.add(data);
			}
		}
		notifyDataSetChanged();
	}
}
