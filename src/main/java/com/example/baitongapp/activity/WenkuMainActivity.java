/*
 * Reuses WeitingMainActivity's tabbed screen, sets the shared Constant.resource to wenku after the
 * parent's setup, and supplies WenkuContentActivity pages for each tab.
 */
package com.example.baitongapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valnovan.os.Constant;

import dorlevio.activity.WenkuContentActivity;

/**
 * 文库：与微听相同的分类标签页，每页为文档列表
 */
public class WenkuMainActivity extends WeitingMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constant.resource = "wenku";
	}

	@Override
	protected Fragment newPage(String title, String ID) {
		return WenkuContentActivity.newInstance(title, ID);
	}
}
