/*
 * Settings screen with back, a guide link and logout.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.example.baitongapp.R;

/**
 * 设置：使用引导、退出登录
 */
public class SetMainActivity extends baseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_set_main);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.imageView1:
					finish();
					break;
				case R.id.textView1://使用引导，不显示进入按钮
					// The set extra tells the guide screen it was opened from settings.
					startActivity(new Intent(SetMainActivity.this, JieshaoMainActivity.class).putExtra("set", "set"));
					break;
				case R.id.textView2://退出登录
					// Logout clears the whole app config, including the usid and role keys other
					// screens read, and commits before the screen closes; no login screen is
					// opened here.
					MyApplication.getIns().GetConfig().edit().clear().commit();
					tusi("已退出登录");
					finish();
					break;
				}
			}
		};
		findViewById(R.id.imageView1).setOnClickListener(listener);
		findViewById(R.id.textView1).setOnClickListener(listener);
		findViewById(R.id.textView2).setOnClickListener(listener);
	}
}
