/*
 * Shows the details of one voice item. onCreate binds the views and click listeners, then posts
 * the voice id from the launching intent and the saved user id to the server. The success callback
 * builds the entity that every click handler reads, and clicks are ignored until it exists. The
 * description is measured by a pre-draw listener and shown collapsed at two lines. A background
 * thread expands it by sending growing line counts to a main-thread handler. The like and collect
 * flags are copied into static fields of Constant, which the click handlers then check.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.mydownload.BaseActivity;
import com.valnovan.mydownload.ContentValue;
import com.valnovan.mydownload.DownloadMovieItem;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

import dorlevio.entity.Yuyin_entity2;

public class Weiting2MainActivity extends baseActivity {
	Intent intent2;
	ImageView imageView;
	ImageView imageView2;
	ImageView imageView3;// 点赞按钮
	TextView textView;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;
	TextView textView6;
	TextView textView7;// 点赞，
	TextView textView8; // 收藏
	ProgressDialog pd;
	LinearLayout layout2;
	LinearLayout layout3;
	LinearLayout layout4;
	LinearLayout layout5;
	/**
	 * Null until a successful response has been parsed; Myclik returns early while it is null.
	 */
	Yuyin_entity2 entitys;
	/**
	 * Line limit currently applied to the description: 2 means collapsed, and any larger value
	 * means expanded, which is how the expand click decides which way to toggle.
	 */
	private int MAX = 2;
	private static final int TIME = 50; // 单位毫秒
	/**
	 * Full line count of the description as measured by the pre-draw listener; the expand thread
	 * counts MAX up to this bound.
	 */
	private int maxLines;
	private RelativeLayout layout;

	private Thread thread;
	/**
	 * Read when the field is initialised, before onCreate; its "usid" entry is sent as the user
	 * id, or null if no such entry exists.
	 */
	SharedPreferences preferences  =MyApplication.getIns().GetConfig();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weiting2_main);
		layout = (RelativeLayout) findViewById(R.id.Weiting_RelativeLayout);
		layout2 = (LinearLayout) findViewById(R.id.Weiting_linear);
		layout3 = (LinearLayout) findViewById(R.id.shoucang_liner);
		layout4 = (LinearLayout) findViewById(R.id.xiazai_liner);
		layout5 = (LinearLayout) findViewById(R.id.weiting_individ);
		imageView = (ImageView) findViewById(R.id.imageView2);
		imageView2 = (ImageView) findViewById(R.id.imageView4);
		imageView3 = (ImageView) findViewById(R.id.Weiting_dianzan);
		textView = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7 = (TextView) findViewById(R.id.text_dianzan);
		textView8 = (TextView) findViewById(R.id.text_shoucang);
		layout4.setOnClickListener(new Myclik());
		layout3.setOnClickListener(new Myclik());
		layout2.setOnClickListener(new Myclik());
		layout.setOnClickListener(new Myclik());
		imageView3.setOnClickListener(new Myclik());
		pd = baseActivity.Progress(this, "正在加载中。。。。");

		ViewTreeObserver viewTreeObserver = textView5.getViewTreeObserver();
		viewTreeObserver
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// The line count must be read before clamping to MAX, or it would report
						// the clamped count; the success callback clears hasMesure so that newly
						// set text is measured again on the next draw.
						if (!hasMesure) {
							maxLines = textView5.getLineCount();
							textView5.setMaxLines(MAX);
							hasMesure = true;
						}
						return true;
					}
				});
		layout.setOnClickListener(new Myclik());
		findViewById(R.id.imageView1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
						
					}
				});
		try {
			// intent2 must be assigned before the request, because PinglunAsyncHttp reads the
			// voice id from it.
			intent2 = getIntent();
			PinglunAsyncHttp();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void PinglunAsyncHttp() {
		AsyncHttpClient client = new AsyncHttpClient();
		// Timeout in milliseconds; when it is exceeded, onFailure dismisses the dialog and shows
		// the no-response message.
		client.setTimeout(11000); // 设置链接超时
		RequestParams params = new RequestParams();
		params.put("voiceId",intent2.getStringExtra("ID"));
		params.put("userId",preferences.getString("usid", null));
				client.post(Constant.Img + "voiceInfoClientController.do?queryVoiceInfo",
				params,
		
				
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String arg) {
						try {
							pd.dismiss();
							JSONObject jsonObject = new JSONObject(arg);
							String panduan = jsonObject.getString("retCode");
							System.out.println("arg==========" + arg);
							// The entity is built only on a success code; a missing key makes
							// getString throw JSONException, which the catch below prints, leaving
							// the views unfilled.
							if (panduan.equals(Constant.success)) {
								JSONObject jsonObject2 = jsonObject
										.getJSONObject("voiceList");
								if(jsonObject2.toString().length()>0){
									layout5.setVisibility(View.VISIBLE);
								}
								entitys = new Yuyin_entity2(jsonObject2
										.getString("id"), jsonObject2
										.getString("name"), jsonObject2
										.getString("createTime"), jsonObject2
										.getString("userId"), jsonObject2
										.getString("voiceIcon"), jsonObject2
										.getString("voiceName"), jsonObject2
										.getString("lookNumber"), jsonObject2
										.getString("goodNumber"), jsonObject2
										.getString("remarkNumber"), jsonObject2
										.getString("type"), jsonObject2
										.getString("voiceFilePath"),
										jsonObject2.getString("voiceContent"),
										jsonObject2.getString("voiceTime"),
										jsonObject2.getString("state"), jsonObject2
										.getString("collect")); // 是否收藏 ，是否点赞
							}
							// no entity when the server reported a failure
							if (entitys == null) {
								return;
							}
							
							MyApplication.getIns().display(Constant.Img + entitys.getVoiceIcon(), imageView , R.drawable.ic_launcher);
							textView.setText(entitys.getVoiceName());
							textView2.setText(entitys.getName());
							textView3.setText(entitys.getVoiceTime());
							textView4.setText(Datetime(entitys.getCreateTime()));
							textView5.setText(entitys.getVoiceContent());
							hasMesure = false;//有了简介后重新记下行数
							imageView3.setClickable(true);
							layout3.setClickable(true);
							// Later clicks check these shared copies rather than the entity; a
							// value of "1" marks an existing like or collect and switches the
							// matching label.
							Constant.State= entitys.getState();
							Constant.collect= entitys.getCollect();
							if (Constant.State.equals("1")) {
								textView7.setText("取消赞");
							}
							if (Constant.collect.equals("1")) {
								textView8.setText("已收藏");
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable arg0) {
						pd.dismiss();
						tusi("访问服务器未响应");
					}
				});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.weiting2_main, menu);
		return true;
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message's what field carries the new line limit, which is applied here on the
			// main thread because the expand thread cannot touch the view itself.
			int lines = msg.what;
			textView5.setMaxLines(lines);
			textView5.postInvalidate();
		};
	};
	
	private boolean hasMesure = false;
	class Myclik implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			Intent i = BaseActivity.getServerIntent(getApplicationContext());
			DownloadMovieItem d = new DownloadMovieItem();
			// 语音信息未加载时不响应
			if (entitys == null) {
				return;
			}
			switch (view.getId()) {
			case R.id.imageView2:
				finish();
				break;
			case R.id.Weiting_RelativeLayout:
				Intent intent = new Intent(getApplicationContext(),
						Weiting3MainActivity.class);
				intent.putExtra("voicepath", entitys.getVoiceFilePath());
				intent.putExtra("ID", entitys.getId());
				intent.putExtra("name", entitys.getVoiceName());
				intent.putExtra("voiceIcon", entitys.getVoiceIcon());
				startActivity(intent);
				break;
			case R.id.Weiting_linear:
			
				// The label is reset first and only replaced with the collapse text when
				// expanding.
				textView6.setText("点击展开");
				Animation animation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.info);
				animation.setFillAfter(true);
				// After any expand, MAX ends above 2 (see toggle), so the next click takes this
				// branch, clamps back to two lines and stops the arrow animation.
				if (MAX > 2) {
					textView5.setMaxLines(2);
					textView5.postInvalidate();
					MAX = 2;
					imageView2.clearAnimation();
				} else {
					imageView2.startAnimation(animation);
					toggle();
					textView6.setText("点击收起");
				}

				break;
			case R.id.shoucang_liner:
				if(entitys.getCollect().equals("2")){ 
					tusi("无法进行操作");
				}
				// The collect request goes out only while the shared flag is "0"; a "1" (already
				// collected) or a "2" sends nothing.
				if(Constant.collect.equals("0")){
				ShoucangASyHTTp("voice",entitys.getId(),textView8); }
				break;
				
			// Unless the entity state is "2", the like request is sent with the current shared
			// like state, the voice id from the launching intent and the label to update.
			case R.id.Weiting_dianzan:
				if(entitys.getState().equals("2")){ //退出状态不可点赞
					tusi("未登录状态");
				} else
				DianzanASyHTTp(Constant.Img + "voiceGoodClientController.do?addVoiceGood",Constant.State,
						intent2.getStringExtra("ID"),textView7);break;
			case R.id.xiazai_liner:
				System.out.println("Constant.Img+entitys.getVoiceFilePath()http://203.0.113.10:8080/jeecg/"+entitys.getVoiceFilePath());
				d.setDownloadUrl(Constant.Img +entitys.getVoiceFilePath());
				// A fixed size label, not the real file size.
				d.setFileSize("10M");
				d.setMovieName(entitys.getVoiceName());
				d.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
				i.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
				i.putExtra("downloadurl", d);
				// The service receives the item under the "downloadurl" extra with the add service
				// type; the toast is shown without waiting for the service.
				startService(i);
				tusi("添加下载任务成功");
				break;
			}
		}
	}

	/**
	 * 开启线程
	 */
	private void toggle() {
		if (thread != null) {
			handler.removeCallbacks(thread);
		}
		// Example: with MAX 2 and maxLines 5, the loop sends 3, 4, 5 and 6 at 50 ms intervals and
		// leaves MAX at 7, because the post-increment runs once more on the failing check.
		thread = new Thread() {
			public void run() {
				while (MAX++ <= maxLines) {
					Message message = new Message();
					message.what = MAX;
					handler.sendMessage(message);
					try {
						Thread.sleep(TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				super.run();
			}
		};
		thread.start();
	}

}
