/*
 * Shows a download manager button and six test buttons. Each test button builds a
 * DownloadMovieItem with a fixed URL, size "10M", a name and the waiting state, sends it with
 * SERVICE_TYPE_ADD through the service intent, toasts, and relabels itself. finish is replaced by
 * a dialog: confirm really closes the screen and leaves downloads to the service, cancel kills the
 * whole process.
 */
package com.valnovan.mydownload;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnovan.application.MyApplication;
import com.example.baitongapp.R;

public class DownladMainActivity extends BaseActivity{
	/**
	 * Read while the activity object is constructed; this works because the platform creates the
	 * application and runs its onCreate before any activity.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mains);
		// Stores this activity as the context later passed to showTost.
		setmContext(this);
		initView();

	}
	 
	
	@Override
	public void finish() {
		// The default back press also lands here, so leaving the screen always asks first.
		new AlertDialog.Builder(this).setTitle("提示").setMessage("要将下载任务转入后台吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Ends the process at once, with no further lifecycle callbacks for this or any
				// other component in it.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Must call the superclass directly; calling finish here would only reopen this
				// dialog.
				DownladMainActivity.super.finish();
			}
		}).show();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A fresh intent is built on every click, so extras from an earlier click never carry
		// over.
		Intent serviceIntent = getServerIntent(getApplicationContext());
		DownloadMovieItem downloadMovieItem = new DownloadMovieItem(); 
		switch (v.getId()) {
		// Opens the manager screen only; nothing is sent to the service.
		case R.id.download_manager_bt:
			startActivity(new Intent(this, DownloadManagerActivity.class));
			break;
		case R.id.bt_1:
			downloadMovieItem.setDownloadUrl("http://bl.qq.com/act/a20130916icon/index.htm");
			downloadMovieItem.setFileSize("10M");
			downloadMovieItem.setMovieName("测试下载1");
			// Every button queues its item as DOWNLOAD_STATE_WAITING with SERVICE_TYPE_ADD.
			downloadMovieItem.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
			serviceIntent.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
			// The key says url but carries the whole item, so DownloadMovieItem has to be
			// Serializable or Parcelable for this putExtra to compile.
			serviceIntent.putExtra("downloadurl", downloadMovieItem);
			startService(serviceIntent);
			// startService only queues the request, so the toast confirms sending, not that the
			// download has begun.
			showTost("添加下载任务成功",getmContext());
			((Button)findViewById(R.id.bt_1)).setText("下载中..");
			((Button)findViewById(R.id.bt_1)).setClickable(false);
			break;
		case R.id.bt_2:
			downloadMovieItem.setDownloadUrl("http://www.qq.com/");
			downloadMovieItem.setFileSize("10M");
			downloadMovieItem.setMovieName("测试下载2");
			downloadMovieItem.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
			serviceIntent.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
			serviceIntent.putExtra("downloadurl", downloadMovieItem);
			startService(serviceIntent);
			showTost("添加下载任务成功",getmContext());
			((Button)findViewById(R.id.bt_2)).setText("下载中..");
			((Button)findViewById(R.id.bt_2)).setClickable(false);
			break;
		case R.id.bt_3:
			downloadMovieItem.setDownloadUrl("http://krtv.qiniudn.com/150522nextapp");
			downloadMovieItem.setFileSize("10M");
			downloadMovieItem.setMovieName("测试下载3");
			downloadMovieItem.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
			serviceIntent.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
			serviceIntent.putExtra("downloadurl", downloadMovieItem);
			startService(serviceIntent);
			showTost("添加下载任务成功",getmContext());
			((Button)findViewById(R.id.bt_3)).setText("下载中..");
			((Button)findViewById(R.id.bt_3)).setClickable(false);
			break;
		case R.id.bt_4:
			downloadMovieItem.setDownloadUrl("http://abv.cn/music/光辉岁月.mp3");
			downloadMovieItem.setFileSize("10M");
			downloadMovieItem.setMovieName("测试下载4");
			downloadMovieItem.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
			serviceIntent.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
			serviceIntent.putExtra("downloadurl", downloadMovieItem);
			startService(serviceIntent);
			showTost("添加下载任务成功",getmContext());
			((Button)findViewById(R.id.bt_4)).setText("下载中..");
			break;
		case R.id.bt_5:
			downloadMovieItem.setDownloadUrl("http://hn.qq.com/");
			downloadMovieItem.setFileSize("10M");
			downloadMovieItem.setMovieName("测试下载5");
			downloadMovieItem.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
			serviceIntent.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
			serviceIntent.putExtra("downloadurl", downloadMovieItem);
			startService(serviceIntent);
			showTost("添加下载任务成功",getmContext());
			((Button)findViewById(R.id.bt_5)).setText("下载中..");
			((Button)findViewById(R.id.bt_5)).setClickable(false);
			break;
		case R.id.bt_6:
			downloadMovieItem.setDownloadUrl("http://soft.hao123.com/index.php?ct=stat&ac=aladdin&id=14810&f=4753BFVSAgZWVlUHB1YCV1IAXVRWUFcOBlpfAg1eFRcVCBkbFg1UQgIJEllbWAAHTQ0EXwZUVRhRVlRMUVcOUlcBG0cKBEYbCQgJXllSTAEAFkpDWAASGXAWWwdbRA4UFldEaxYHRkMWSwdTXlJMVzxQOgBoUlYFBwwUUAwAVU0ASlM");
			downloadMovieItem.setFileSize("10M");
			downloadMovieItem.setMovieName("测试下载5");
			downloadMovieItem.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
			serviceIntent.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
			serviceIntent.putExtra("downloadurl", downloadMovieItem);
			startService(serviceIntent);
			showTost("添加下载任务成功",getmContext());
			((Button)findViewById(R.id.bt_6)).setText("下载中..");
			((Button)findViewById(R.id.bt_6)).setClickable(false);
			break;
		// Any other view id falls through with no action.
		default:
			break;
		}
	}
	
	

	 
	 
}
