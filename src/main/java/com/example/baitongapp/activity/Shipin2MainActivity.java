/*
 * Loads one video's details from the server for the id passed in the launching intent, fills the
 * screen with them, and offers play, expand-description, download, favourite and like actions.
 * onCreate binds the views and listeners, then PinglunAsyncHttp posts the video id and the stored
 * user id. Its success callback builds entitys, updates the texts and image, and copies the like
 * and favourite flags into Constant. Myclik ignores every tap until entitys is set. The
 * description is clamped to MAX lines by a pre-draw listener, and toggle grows it one line per
 * message through handler.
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

import dorlevio.entity.Shipin_entity2;

public class Shipin2MainActivity extends baseActivity implements ContentValue
{

	TextView textView,textView2,textView3,textView4,textView5,textView6,textView7,textView8;
	ImageView imageView,imageView2,imageView3;
	LinearLayout layout2,layout3,layout4,layout5;
	private RelativeLayout layout;
	private Thread thread;
	/**
	 * Delay in milliseconds between the one-line growth steps in toggle.
	 */
	private static final int TIME = 50;
	/**
	 * Current line limit of the description; 2 means collapsed, and both toggle and the
	 * Shipin_linear case change it.
	 */
	private int MAX = 2;
	/**
	 * Read while the activity is constructed; usid is sent as userId, or null if it was never
	 * stored.
	 */
	SharedPreferences preferences=MyApplication.getIns().GetConfig();
	/**
	 * Full line count of the description, captured before the clamp is applied.
	 */
	private int maxLines;
	/**
	 * False tells the next pre-draw pass to measure again.
	 */
	private boolean hasMesure = false;
	Shipin_entity2 entitys;
	ProgressDialog pd;
	Intent intent2;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipin2_main);

		/*
		 * 视频播放类
		 */
        layout5=(LinearLayout)findViewById(R.id.shipin_individ);
		layout = (RelativeLayout) findViewById(R.id.shipin_RelativeLayout1);
		/*
		 * 视频简介
		 */
		layout2 = (LinearLayout) findViewById(R.id.Shipin_linear);
		/*
		 * 收藏
		 */
		layout3 = (LinearLayout) findViewById(R.id.shoucang_liner);
		/*
		 * 下载
		 */
		layout4 = (LinearLayout) findViewById(R.id.xiazai_liner);
		imageView = (ImageView) findViewById(R.id.imageView2);
		imageView2 = (ImageView) findViewById(R.id.imageView4);
		imageView3=(ImageView)findViewById(R.id.shipin_dianzan);

		textView = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView6 = (TextView) findViewById(R.id.textView6);
		textView7=(TextView)findViewById(R.id.text_dianzan);
		textView8=(TextView)findViewById(R.id.text_shoucang);
		
		layout4.setOnClickListener(new Myclik());
		layout3.setOnClickListener(new Myclik());
		layout2.setOnClickListener(new Myclik());
		layout.setOnClickListener(new Myclik());
		imageView3.setOnClickListener(new Myclik());
		pd=baseActivity.Progress(this, "正在加载中。。。。");

		ViewTreeObserver viewTreeObserver = textView5.getViewTreeObserver();

		viewTreeObserver
				.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
				{

					@Override
					public boolean onPreDraw()
					{

						// The line count has to be read while the text is still unclamped, so the
						// clamp to MAX comes after it. Returning true lets the frame draw.
						if (!hasMesure)
						{
							// 获取显示全部文字的行数
							maxLines = textView5.getLineCount();
							// 设置初始显示的行数
							textView5.setMaxLines(MAX);
							hasMesure = true;
						}
						return true;
					}
				});
		/*
		 * 返回按钮点击事件
		 */
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		
		/*
		 * 
		 * 得到传过来的数据，并进行请求
		 */
		
		try
		{ intent2 = this.getIntent();
			// The request starts only after every view field is bound, because its callbacks write
			// into them.
			PinglunAsyncHttp();
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	

/*
 * 初始化	
 */
   public void PinglunAsyncHttp()
   {
	   AsyncHttpClient client=new AsyncHttpClient();
		 // Timeout in milliseconds; on failure pd is dismissed and a no-response notice goes to
		 // tusi.
		 client.setTimeout(11000);
		 RequestParams params=new RequestParams();
		 params.put("videoId", intent2.getStringExtra("ID"));
		 params.put("userId", preferences.getString("usid",null));

		 client.post(Constant.Img + "videoInfoClientController.do?queryVideoInfo",params,new AsyncHttpResponseHandler()
		 {
			@Override
			public void onSuccess(String arg0)
			{
				
				try
				{
					pd.dismiss();
					JSONObject jsonObject=new JSONObject(arg0);
					String  panduan =jsonObject.getString("retCode");
					System.out.println("arg=========="+arg0);
					// The payload is read only when retCode equals Constant.success; otherwise the
					// screen stays unchanged, although pd is already dismissed.
					if(panduan.equals(Constant.success))
					{
						JSONObject jsonObject2= jsonObject.getJSONObject("videoList");
						if(jsonObject2.toString().length()>0)
						{
							layout5.setVisibility(View.VISIBLE);
						}
				 // getString throws JSONException for any missing key, which skips every view
				 // update below and leaves entitys null, so Myclik keeps ignoring taps.
				 entitys=new Shipin_entity2(jsonObject2.getString("id"), jsonObject2.getString("name"), jsonObject2.getString("createTime")
						, jsonObject2.getString("userId"),jsonObject2.getString("videoScreenshots"), jsonObject2.getString("videoName"),
						jsonObject2.getString("lookNumber"),
						jsonObject2.getString("goodNumber"),jsonObject2.getString("remarkNumber"),jsonObject2.getString("type"),
						jsonObject2.getString("videoFilePath"),jsonObject2.getString("videoContent"),jsonObject2.getString("videoTime"),
						jsonObject2.getString("state"),
						jsonObject2.getString("collect"));
				MyApplication.getIns().display(Constant.Img +entitys.getVideoScreenshots(), imageView,R.drawable.ic_launcher);
				textView.setText(entitys.getVideoName());
				textView2.setText(entitys.getName());
				textView3.setText(entitys.getVideoTime());
				textView4.setText(Datetime(entitys.getCreateTime()));
				textView5.setText(entitys.getVideoContent());
				// Clearing the flag makes the next pre-draw re-read the line count of the new
				// description and clamp it to MAX again.
				hasMesure = false;//有了简介后重新记下行数
				imageView3.setClickable(true);
				layout3.setClickable(true);
				/*
				 * 点赞部分
				 */
				Constant.State=entitys.getState();
				Constant.collect=entitys.getCollect();
		
				if(Constant.State.equals("1"))
				{
					textView7.setText("取消赞");
				}
				
				if(Constant.collect.equals("1"))
				{
					textView8.setText("已收藏");
				}
			 
					}
				} catch (JSONException e)
				{
				
					e.printStackTrace();
				}
				
			}
			
			@Override
			public void onFailure(Throwable arg0)
			{
				pd.dismiss();
				tusi("访问服务器未响应");
				
			}
			
		 });
   }
	/**
	 * Created with the activity on the main thread, so each line count sent from toggle's
	 * background thread is applied to the text view here.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			int n = msg.what;

			textView5.setMaxLines(n);
			textView5.postInvalidate();

		}
	};

	@SuppressLint("HandlerLeak")
	private void toggle() {

		if (thread != null) {

			// 取消线程
			handler.removeCallbacks(thread);

		}

		thread = new Thread() {

			@Override
			public void run() {

				// Post-increment compares the old value. With MAX 2 and maxLines 5, it sends 3, 4,
				// 5 and 6, then stops with MAX at 7. All five lines show, and because MAX is above
				// 2 the next tap collapses.
				while (MAX++ <= maxLines) {

					Message msg = new Message();
					msg.what = MAX;
					handler.sendMessage(msg);
					try {
						// Spaces the growth out to one line per TIME milliseconds.
						sleep(TIME);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				super.run();
			}
		};
		thread.start();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.shipin2_main, menu);
		return true;
	}

	/*
	 * 点击事件处理
	 */
	class Myclik implements View.OnClickListener 
	{

		@Override
		public void onClick(View v) 
		{
			// The service intent and download item are built before the null check, but only the
			// download case uses them.
			Intent i = BaseActivity.getServerIntent(getApplicationContext());
			DownloadMovieItem d = new DownloadMovieItem();
			// 视频信息未加载时不响应
			if (entitys == null)
			{
				return;
			}
			switch (v.getId()) {
			case R.id.shipin_RelativeLayout1:

				/*
				 * 跳转到视频的详情介绍界面
				 */
				try
				{
						Intent intent = new Intent(getApplicationContext(),
								VideoShowMainActivity.class);
						intent.putExtra("videopath", entitys.getVideoFilePath());
						intent.putExtra("ID", entitys.getId());
						startActivity(intent);
						
				} catch (Exception e)
				{
					e.printStackTrace();
				}

				break;
			case R.id.Shipin_linear:
				// The expand label is set first and replaced by the collapse label only in the
				// expanding branch.
				textView6.setText("点击展开");
				Animation rotation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.info);

				rotation.setFillAfter(true);
				// MAX above 2 means toggle has already expanded the text, so this tap collapses it
				// to two lines and resets MAX. Otherwise the rotation starts and the text grows.
				if (MAX > 2) {
					textView5.setMaxLines(2);
					textView5.postInvalidate();
					MAX = 2;
					imageView2.clearAnimation();
				}

				else {
					imageView2.startAnimation(rotation);
					toggle();
					textView6.setText("点击收起");
				}

				break;
			case R.id.xiazai_liner:
				d.setDownloadUrl(Constant.Img +entitys.getVideoFilePath());
				// A fixed size text, not a value read from the server response.
				d.setFileSize("10M");
				d.setMovieName(entitys.getVideoName());
				d.setDownloadState(DOWNLOAD_STATE_WAITING);
				// The item travels as the downloadurl extra together with the ContentValue
				// add-type constant.
				i.putExtra("servicetype", SERVICE_TYPE_ADD);
				i.putExtra("downloadurl", d);
				startService(i);
				tusi("添加下载任务成功");

				break;
			case R.id.imageView2:
				finish();
				break;
			case R.id.shoucang_liner:
				// A collect value of "2" only triggers a notice. The request is sent only when
				// Constant.collect is "0", so an item that is already favourited sends nothing.
				if(entitys.getCollect().equals("2"))
				   {
					tusi("无法进行操作");
				   }
				if (Constant.collect.equals("0"))
				{
					ShoucangASyHTTp("video", entitys.getId(),textView8);
				}

				break;
			case R.id.shipin_dianzan:
				// A state of "2" blocks liking. Any other value sends the current Constant.State
				// along with the video id from the launching intent.
				if(entitys.getState().equals("2"))
				{
					tusi("未登录状态");
				}
				else
					
				{
					DianzanASyHTTp(Constant.Img + "videoGoodClientController.do?addVideoGood", Constant.State, intent2.getStringExtra("ID"), textView7);
				}
			default:
				break;
			}
		}
	}

}
