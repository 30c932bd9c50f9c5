/*
 * Shows each string of the given list as one row of the platform's simple single-line list layout.
 */
package com.valnovan.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * 课堂成员列表
 */
public class ClassroomAdpater3 extends ArrayAdapter<String> {

	public ClassroomAdpater3(Context context, ArrayList<String> list) {
		super(context, android.R.layout.simple_list_item_1, list);
	}
}
