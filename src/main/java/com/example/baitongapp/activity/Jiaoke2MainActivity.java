/*
 * Shows one textbook's details and lets the user read, collect or download it. onCreate wires up
 * the views and starts the detail query with the "ID" extra. It also installs a pre-draw listener
 * that records the abstract's full line count and then clips it to MAX lines. The query's success
 * handler fills the Jiaoke_entity2 field, the text views, the cover image and the static
 * Constant.collect flag. Myclik handles the clicks: it opens the book path in WebViewMainActivity,
 * requests a collect, queues a download, or expands or collapses the abstract, where toggle raises
 * the line limit one step at a time through handler messages.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorlevio.entity.Jiaoke_entity2;

public class Jiaoke2MainActivity extends baseActivity {
	ListView listView;
	private ImageView imageView,imageView2,imageView3,imageView4,imageView5;
	private TextView textView,textView2,textView3,textView4,textView5,textView6,textView7;
	LinearLayout layout2;
	LinearLayout layout5;
	ProgressDialog pd;
	String ID;
	View view;
	Intent intent;
	private AlertDialog.Builder customDia;
	//---轮询刷新--
	private int MAX = 2;
	/**
	 * Full line count of the abstract, measured by the pre-draw listener; toggle stops raising the
	 * limit once MAX passes it.
	 */
	private int maxLines;
	/**
	 * Delay in milliseconds between steps of the expansion.
	 */
	private static final int TIME = 50;
	Handler handler;
	//-----是否已测量行数
	private boolean hasMesure = false;
	private Thread thread;
	private List<String> data=new ArrayList<String>();
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	EditText editText;
	Jiaoke_entity2 entitys;
	LinearLayout layout4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiaoke2_main);
		    //--初始化----
		   listView=(ListView) findViewById(R.id.listView1);
		   textView=(TextView) findViewById(R.id.textView1);//书名
		   textView2=(TextView) findViewById(R.id.textView2);//主编
		   textView3=(TextView) findViewById(R.id.textView3);//出版时间
		   textView4=(TextView) findViewById(R.id.textView4);//摘要内容
		   textView5=(TextView) findViewById(R.id.textView5);//点击展开
		   textView6=(TextView) findViewById(R.id.text_shoucang);//收藏按钮
		   textView7=(TextView) findViewById(R.id.textView);//加载文件
		   layout2 = (LinearLayout) findViewById(R.id.Jiaoke_linear);
		   layout4 = (LinearLayout) findViewById(R.id.xiazai_liner);//下载
		   layout5 = (LinearLayout) findViewById(R.id.jiaoke_individ);
		   imageView=(ImageView) findViewById(R.id.imageView3);//展开图标
		   imageView2=(ImageView) findViewById(R.id.imageView);//封面
		   imageView3=(ImageView) findViewById(R.id.image_shoucang);//收藏
		   imageView3.setOnClickListener(new Myclik());
		   textView.setOnClickListener(new Myclik());
		   textView7.setOnClickListener(new Myclik());
		   layout2.setOnClickListener(new Myclik());
		   layout4.setOnClickListener(new Myclik());
		   pd = baseActivity.Progress(this, "正在加载中。。。。");
		   //	摘要先只显示MAX行
		  ViewTreeObserver viewTreeObserver = textView4.getViewTreeObserver();
		   viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// Only the first pre-draw after a reset measures and clips; later draws return
				// true without touching the limit, so a limit raised by toggle is not undone.
				if (!hasMesure) {
					maxLines=textView4.getLineCount();//获取总行数 
					textView4.setMaxLines(MAX);
					hasMesure = true;
					 }
				    return true;
				  }
				});
		   // Created in onCreate, so it handles messages on the main thread. Each message's what
		   // field is the new line limit to apply to the abstract.
		   handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int lines=msg.what;
				textView4.setMaxLines(lines);
				textView4.postInvalidate();
			}
		};
		   //-----查询教材详情
		try {
			intent = getIntent();
			// Without a non-empty "ID" extra, no query is sent and the views keep their layout
			// contents.
			if(!TextUtils.isEmpty(intent.getStringExtra("ID"))){
			   ID=intent.getStringExtra("ID");
				PinglunAsyncHttp();//查询教材详情
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//--退出
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			  public void onClick(View v) {
				Jiaoke2MainActivity.this.finish();
			  }
			});
		}
	
	     /*
	      * -----查询教材详情
	      */
	 public void PinglunAsyncHttp(){
		 AsyncHttpClient client = new AsyncHttpClient();
		 // Timeout for this request, in milliseconds.
		 client.setTimeout(11000); // 设置链接超时
				RequestParams params = new RequestParams();
				params.put("id", intent.getStringExtra("ID"));
				params.put("userId", preferences.getString("usid", null));
				client.post(Constant.Img + "bookClientController.do?queryBookInfo",params,
					new AsyncHttpResponseHandler(){
					@Override
					public void onSuccess(String arg) {
					try {	
						// The dialog is dismissed before parsing, so a malformed reply still
						// closes it.
						pd.dismiss();
						JSONObject jsonObject= new JSONObject(arg);
						String panduan=jsonObject.getString("retCode");
						System.out.println("arg=========="+arg);
						if(panduan.equals(Constant.success)){
						     JSONObject jsonObject2= jsonObject.getJSONObject("data");
						     if(jsonObject2.toString().length()>0){
						    	 layout5.setVisibility(View.VISIBLE);
							 }
						     entitys=new Jiaoke_entity2(jsonObject2.getString("id"), jsonObject2.getString("bookImg"),jsonObject2.getString("bookType"), jsonObject2.getString("barCode"), 
					        		 jsonObject2.getString("isbn"),jsonObject2.getString("bookName"), jsonObject2.getString("fitObj"),
					        		 jsonObject2.getString("chief"), jsonObject2.getString("press"),jsonObject2.getString("pressTime"),
					        		 jsonObject2.getString("pricing"), jsonObject2.getString("bookPath"),jsonObject2.getString("bookTypeMin"),
					        		 jsonObject2.getString("pricingNote"),jsonObject2.getString("bookAbstract"),jsonObject2.getString("collect"));
						 }
						 //没有取到教材数据时不刷新界面
						 if(entitys==null){
							 return;
						 }
						MyApplication.getIns().display(Constant.Img +entitys.getBookImg(), imageView2, R.drawable.ic_launcher);
						 textView.setText(entitys.getBookName());//书名
						 textView2.setText(entitys.getChief());//主编
						 textView3.setText(entitys.getPressTime());//出版时间
						 textView4.setText(entitys.getBookAbstract());//摘要
						 // New abstract text changes the line count, so the pre-draw listener must
						 // measure and clip to MAX again.
						 hasMesure = false;//有了摘要后重新记下行数
						 //--收藏
						 Constant.collect=entitys.getCollect();
						 if(Constant.collect.equals("1")){//已收藏
							  textView6.setText("已收藏");
						 	}
			      } catch (JSONException e) {
						e.printStackTrace();
					}
						}
				     @Override
					 public void onFailure(Throwable arg) {
						pd.dismiss();
						tusi("访问服务器未响应");
					}
				});
	 }
							
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jiaoke2_main, menu);
		return true;
	}
	   /*
		  * ---轮询刷新
		  */
		@SuppressLint("HandlerLeak") private void toggle(){
			if(thread !=null){
				handler.removeCallbacks(thread);
			}
			thread =new Thread(){
				@Override
				public void run() {
					// The loop compares MAX before the increment, but each message carries MAX
					// after it. Starting from MAX 2 with maxLines 5, it sends 3, 4, 5 and 6 at 50
					// ms intervals and leaves MAX at 7, which is above 2, so the next click
					// collapses.
					while(MAX++ <= maxLines){
						Message message =new Message();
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
		class Myclik implements View.OnClickListener{
			@Override
			public void onClick(View view) {
				Intent i = BaseActivity.getServerIntent(getApplicationContext());
				DownloadMovieItem d=new DownloadMovieItem();
				// Only four ids have cases; the book title (textView1) also gets this listener,
				// but its clicks match no case and do nothing.
				switch (view.getId()) {
				case R.id.textView://---点击加载文件
					//文件加载界面
					Intent intent=new Intent(getApplicationContext(),WebViewMainActivity.class);
					// The URL is Constant.Img plus the book path, so entitys must already be
					// loaded.
					intent.putExtra("url",Constant.Img + entitys.getBookPath());
					 startActivity(intent);
					break;
				case R.id.image_shoucang://收藏（0：未收藏；1：已收藏；2：无法收藏）
					try {
						// State 2 only shows a toast. The request is sent only when
						// Constant.collect is "0", so "1" and "2" send nothing.
						if(entitys.getCollect().equals("2")){
						  tusi("无法进行操作");
						 }
						if(Constant.collect.equals("0")){//未收藏
							ShoucangASyHTTp("book", entitys.getId(), textView6);
							}
					} catch (Exception e) {
						e.printStackTrace();
						
					}
					
				break;
				case R.id.xiazai_liner://下载
					//-----添加下载  
					d.setDownloadUrl(Constant.Img +entitys.getBookPath());
					// The size label is a fixed "10M" regardless of the actual file.
					d.setFileSize("10M");
					d.setMovieName(entitys.getBookName());
					// The item is queued in the waiting state and handed, with the add service
					// type, to the service from getServerIntent.
					d.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
					i.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD);
					i.putExtra("downloadurl", d);
					startService(i);
					tusi("添加下载任务成功");
					
					break;
				case R.id.Jiaoke_linear://点击展开
					// The label is reset to 点击展开 first and changed to 点击收起 only when expanding.
					textView5.setText("点击展开");
					 Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.info);
				      animation.setFillAfter(true);//使其停留在动画结束后的状态
				      
					// MAX above 2 means the abstract is expanded: collapse it at once to 2 lines
					// and stop the icon's animation. Otherwise, animate the icon, which
					// setFillAfter keeps in its end state, and start the stepwise expansion.
					if(MAX > 2){//收起
						textView4.setMaxLines(2);
						textView4.postInvalidate();
						MAX = 2;
						imageView.clearAnimation();
					}else{	 imageView.startAnimation(animation);
						     toggle();//刷新
						     textView5.setText("点击收起");
					     }
							  break;
				}
			}
		}
}
