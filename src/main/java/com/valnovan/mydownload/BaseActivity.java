/*
 * Base activity for the download screens. It gives the Intent that targets DownloadService, typed
 * access to MyApplication, a stored context, empty initView and click hooks for subclasses, and a
 * toast helper.
 */
package com.valnovan.mydownload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.valnovan.application.MyApplication;

/**
 * 下载模块界面的基类
 */
public class BaseActivity extends Activity implements View.OnClickListener {
	private Context mContext;

	//下载服务的Intent
	public static Intent getServerIntent(Context context) {
		// Callers add a servicetype extra from ContentValue before they start the service with
		// this intent.
		return new Intent(context, DownloadService.class);
	}

	public void setmContext(Context mContext) {
		this.mContext = mContext;
	}

	public Context getmContext() {
		return mContext;
	}

	public MyApplication getMyApp() {
		return (MyApplication) getApplication();
	}

	//子类在setContentView之后调用
	public void initView() {
	}

	@Override
	public void onClick(View v) {
	}

	public void showTost(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
