/*
 * Shows the image at the url extra in a full-window ImageView, loaded through MyApplication's
 * display call with index_groupitem_default_bg passed as the default drawable.
 */
package com.drariza.photo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.valnovan.application.MyApplication;
import com.example.baitongapp.R;

/**
 * 显示extra url的图片
 */
public class GalleryActivityS extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView imageView = new ImageView(this);
		setContentView(imageView);
		MyApplication.getIns().display(getIntent().getStringExtra("url"), imageView, R.drawable.index_groupitem_default_bg);
	}
}
