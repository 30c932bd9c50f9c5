package com.example.baitongapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.example.baitongapp.R;

/**
 * Shows only its layout, with no data loading.
 */
public class MyDownloadMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All content comes from activity_my_download_main.
		setContentView(R.layout.activity_my_download_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_download_main, menu);
		return true;
	}

}
