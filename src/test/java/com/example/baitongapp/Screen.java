/*
 * Walks a view tree depth first, in child order, and joins the non-empty texts of visible
 * TextViews, each followed by " | ".
 */
package com.example.baitongapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a screen shows: the texts of its visible views, in order. */
public class Screen {
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		// A view that is not VISIBLE drops its whole subtree, so the texts of its children are
		// left out too.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
