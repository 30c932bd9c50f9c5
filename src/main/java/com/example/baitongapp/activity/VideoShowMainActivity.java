/*
 * Plays one video and shows its paged comment list, where each comment carries its replies,
 * fetched from the server with AsyncHttpClient. onCreate builds the video address from the intent,
 * registers a connectivity receiver, wires up the player and adapter, then asks for the first
 * page. Every query appends to the two lists the adapter reads, daPinglun and xiaoPinglun, which
 * are kept index-aligned. Pull-down and load-more change the shared paging fields before querying
 * again. After a comment is posted, message 1 on the handler rebuilds the list from the first
 * page.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.Adapter.PinglunAdapter;
import com.valnovan.View.FullScreenVideoView;
import com.valnovan.View.MediaController;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.valnovan.pullableview.PullToRefreshLayout;
import com.valnovan.pullableview.PullToRefreshLayout.OnRefreshListener;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlevio.entity.Pinglun_entity;

@SuppressLint("NewApi") public class VideoShowMainActivity extends baseActivity implements OnPreparedListener
{
	 SharedPreferences preferences=MyApplication.getIns().GetConfig();
	private MediaController mMediaController;
		String url;
		private FullScreenVideoView mVideoView;
		private ImageView imageView;
		private ImageView imageView2;
		private ImageView imageView3;
		Intent intent;
		private ListView listView;
		EditText editText;
		
		TextView textView;
		//大评论
		List<Pinglun_entity> daPinglun=new ArrayList<Pinglun_entity>();
		//小评论
		List<List<Map<String, Object>>> xiaoPinglun=new ArrayList<List<Map<String,Object>>>();
		/**
		 * The adapter holds both lists, so entry i of xiaoPinglun must always be the replies of
		 * comment i in daPinglun.
		 */
		PinglunAdapter adapter;
		PullToRefreshLayout pullToRefreshLayout;//下拉上拉刷新
		/**
		 * Read from the intent only when videopath is non-empty, otherwise it stays null and the
		 * query sends that as videoId.
		 */
		String ID;
		/**
		 * Sent as query parameters. A pull-down resets them to 0 and 10, and each load-more adds
		 * 10 to both, so the first load-more sends 10 and 20.
		 */
		int pageStart=0,pageSize=10;//刷新时计数
		/**
		 * True while more pages may exist; an empty data array sets it false.
		 */
		boolean tag = true;
	    /**
	     * Built with the looper of the thread that creates the activity, so messages from the
	     * adapter and the comment dialog are handled there.
	     */
	    Handler handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// After a new comment is posted, both lists are cleared and the comments are
				// queried again from the first page, with paging reset as a pull-down does.
				case 1://添加完评论回调
					pageStart=0;pageSize=10;tag=true;
					daPinglun.clear();
					xiaoPinglun.clear();
					adapter.notifyDataSetChanged();
					ChaxunPinglunAsyncHttp("");
					break;
				// Only redraws the list from the lists as they stand.
				case 11://更新评论列表
					
					adapter.notifyDataSetChanged();
					break;

				default:
					break;
				}
			}
	    	
	    };
	
	    
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Keeps the display on for the whole window during playback, as setKeepScreenOn does for
		// the view below.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,    
			    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.activity_video_show_main);
		try {
		intent=getIntent();
		// These are static fields of Constant, so the values stay set for the process after this
		// screen closes.
		Constant.resource="shipin";
		Constant.RemarkId="videoRemarkId";//评论id
		// With no videopath a fixed address is played and ID is left null.
		if(TextUtils.isEmpty(intent.getStringExtra("videopath")))
		{
			url="http://krtv.qiniudn.com/150522nextapp";

		}
		else
		{
			ID=intent.getStringExtra("ID");

			url=Constant.Img +intent.getStringExtra("videopath");
			System.out.println("url"+url);
		}
		
      IntentFilter mFilter=new IntentFilter();
	  mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);     	 
	  // Paired with unregisterReceiver in onDestroy.
	  registerReceiver(myNetReceiver, mFilter);
	     	
		mVideoView = (FullScreenVideoView) this.findViewById(R.id.videoView1ff);
	    imageView = (ImageView) this.findViewById(R.id.imageView1);
	    imageView2 = (ImageView) this.findViewById(R.id.imageView2);
	    textView=(TextView) this.findViewById(R.id.textView2);
	    pullToRefreshLayout=(PullToRefreshLayout) findViewById(R.id.refresh_view);
		mVideoView.setVideoURI(Uri.parse(url));
		// Playback starts only once the player calls onPrepared.
		mVideoView.setOnPreparedListener(this);
		
		mMediaController = new MediaController(this);
		mVideoView.setMediaController(mMediaController);
		mVideoView.setFocusableInTouchMode(false);
		mVideoView.setFocusable(false);
		mVideoView.setEnabled(false);
		mVideoView.requestFocus();
	    mVideoView.setKeepScreenOn(true);  
			imageView.setOnClickListener(new Myclik());
			imageView2.setOnClickListener(new Myclik());
			textView.setOnClickListener(new Myclik());
			
				listView=(ListView) this.findViewById(R.id.listView1);
		        listView.setCacheColorHint(0);//解决滑动时的白色背景阴影

				 // The reply endpoint and handler go to the adapter so it can post replies and
				 // report back.
				 adapter=new PinglunAdapter(daPinglun,xiaoPinglun,getApplicationContext(),this,Constant.Img + "videoReplyClientController.do?addReply",handler);
				
				
				listView.setAdapter(adapter);	
				
				pullToRefreshLayout.setOnRefreshListener(new MyListener());
				// An empty refresh type means neither refreshFinish nor loadmoreFinish is called
				// for this first page.
				ChaxunPinglunAsyncHttp("");

		} catch (Exception e) {
			e.printStackTrace();
		}
		// setOnClickListener replaces the Myclik listener set on this view above; both only
		// finish.
		this.findViewById(R.id.imageView2).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}

	  @Override
		 public void onBackPressed() {
		   finish();
		  	super.onBackPressed();
		 }
	  
	  /**
	   * Posts videoId, pageStart and pageSize and appends the returned page to both lists.
	   * refreshType decides which pull animation is ended: "下拉" for a pull-down, "上拉" for a
	   * load-more.
	   */
	  public  void ChaxunPinglunAsyncHttp(final String refreshType)
	  {
				AsyncHttpClient client=new AsyncHttpClient();
				// Timeout in milliseconds.
				client.setTimeout(11000);
				RequestParams params=new RequestParams();
				params.put("videoId", ID);
				System.out.println("-------"+ID);
				params.put("pageStart", String.valueOf(pageStart));
				params.put("pageSize", String.valueOf(pageSize));
				client.post(Constant.Img + "videoRemarkClientController.do?queryRemark", params, new AsyncHttpResponseHandler()
				{
					public void onSuccess(String arg) 
					{
					try {
						JSONObject jsonObject=new JSONObject(arg);
						String panduan=jsonObject.getString("retCode");
						System.out.println("arg=========="+arg);
						// When retCode is not the success code nothing is appended, but the
						// animation is still ended below.
						if(panduan.equals(Constant.success))
						{
							JSONArray array=jsonObject.getJSONArray("data");//评论资源
							for (int i = 0; i < array.length(); i++) {
								JSONObject jsonObject2=(JSONObject) array.opt(i);
								JSONObject jsonObject3=jsonObject2.getJSONObject("remark");
								// A missing key makes getString throw a JSONException. Comments
								// added before it stay in the lists, and the catch ends both
								// animations as failed.
								Pinglun_entity entity2=new Pinglun_entity(jsonObject3.getString("name"),
										jsonObject3.getString("id"), jsonObject3.getString("content"),
										jsonObject3.getString("userId"), jsonObject3.getString("img"),
										jsonObject3.getString("videoId"), jsonObject3.getString("createTime"),
										jsonObject3.getString("role"));
								daPinglun.add(entity2);
								//小评论
								List<Map<String,Object>> pinglun=new ArrayList<Map<String,Object>>();
								
								JSONArray array2=jsonObject2.getJSONArray("reply");
								if(array2.length()>0)
								{
								for (int j = 0; j < array2.length(); j++) {
									JSONObject jsonObject4=(JSONObject) array2.opt(j);
									Map<String,Object> pinglun2=new HashMap<String,Object>();
									pinglun2.put("name",jsonObject4.getString("name"));
									pinglun2.put("id",jsonObject4.getString("id"));
									pinglun2.put("content",jsonObject4.getString("content"));
									pinglun2.put("userId",jsonObject4.getString("userId"));
									// Stored as an int, while the comment's own createTime is kept
									// as a string.
									pinglun2.put("createTime",jsonObject4.getInt("createTime"));
									pinglun2.put("RemarkId",jsonObject4.getString("videoRemarkId"));
									pinglun.add(pinglun2);
								}
								}
								xiaoPinglun.add(pinglun);
							}
							// Only a non-empty page shows the refresh layout; an empty page stops
							// further load-more requests.
							if(array.length()>0)
							{
								pullToRefreshLayout.setVisibility(View.VISIBLE);
								adapter.notifyDataSetChanged();
							}
							else
							{
								tag=false;
								tusi("童鞋，没有新的内容可以加载");
							}
						}
						// The refresh or load animation is ended here after a parse without an
						// exception, and as failed after a reply that does not parse or a failed
						// request.
						if(refreshType.equals("下拉"))
						{
							 pullToRefreshLayout.refreshFinish(0);
						}
						if(refreshType.equals("上拉"))
						{
							pullToRefreshLayout.loadmoreFinish(0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						pullToRefreshLayout.refreshFinish(1);
						pullToRefreshLayout.loadmoreFinish(1);
					}
					}
					public void onFailure(Throwable error, String arg)
					{
						tusi("访问服务器未响应");
						pullToRefreshLayout.refreshFinish(1);
						pullToRefreshLayout.loadmoreFinish(1);
					};
				});
	  }
	/**
	 * Seeks to the position passed as "leng" before starting. With no extras, getExtras returns
	 * null and the exception is swallowed; a missing key gives 0, so playback starts from the
	 * beginning.
	 */
	public void onPrepared(MediaPlayer mp)
	{
		  try{  
		   
		  Intent intent=getIntent();

		 int leng =  intent.getExtras().getInt("leng");

		   if (leng > 0) 
		    {
			    mVideoView.seekTo(leng);
			   }

		  }
		  catch (Exception e)
		  {

		  }
		mVideoView.start();
	}
	
	
	/**
	 * One instance per view. It dispatches on the clicked view's id.
	 */
	class Myclik implements OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			switch (v.getId())
			{
			case R.id.imageView1:
				// The current position in milliseconds goes to BofangActivity with the same url,
				// path and ID, and this screen finishes.
				int len=mVideoView.getCurrentPosition();
				//旋转
				Intent intent=new Intent(getApplicationContext(),BofangActivity.class);
				intent.putExtra("leng", len);
				intent.putExtra("url", url);
				intent.putExtra("videopath", getIntent().getStringExtra("videopath"));
				intent.putExtra("ID", ID);
				startActivity(intent);
				finish();
				break;

			case R.id.imageView2:

				finish();
				break;
			// Opens the comment dialog with the add-remark endpoint and the handler, which
			// receives message 1 once posting completes.
			case R.id.textView2:
				//点击弹出评论框
				
				 showCustomDia(VideoShowMainActivity.this, ID, Constant.Img + "videoRemarkClientController.do?addRemark", "", null,handler,null);
				
				break;
			default:
				break;
			}
		}
		 
	}
	
	/**
	 * On each connectivity change, passes a notice to tusi for WiFi, ethernet or mobile. Other
	 * network types get no notice, and a missing or unavailable network gets the disconnect
	 * notice.
	 */
	private BroadcastReceiver myNetReceiver = new BroadcastReceiver()
	{
		     @SuppressWarnings("deprecation") 
		     @Override    
		     public void onReceive(Context context, Intent intent) 
		     {    
		        String action = intent.getAction();
		                                                  
		        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		        {    
		             ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);    
		                                                  
		             NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
		                                                  
		             if(netInfo != null && netInfo.isAvailable())//判断网络是否有效  
		             {    
		                  String name = netInfo.getTypeName();    
		                                                                 
		                  if(netInfo.getType()==ConnectivityManager.TYPE_WIFI)//连接的是Wifi网络    
		                  {    
		                                       tusi("WiFi");
		                  }   
		                  else if(netInfo.getType()==ConnectivityManager.TYPE_ETHERNET)//连接的是以太网    
		                  {    
		                        tusi("当前使用的是手机数据流量 ");    
		                  }    
		                  else if(netInfo.getType()==ConnectivityManager.TYPE_MOBILE)//连接的是手机网络    
		                  {    
		                        tusi("3g网络 ");    
		                  }    
		             }    
		             else// 网络断开连接    
		             {    
		                  tusi("网络断开  ");    
		             }    
		        }    
		     } 
	};
	
	
	

	/**
	 * Both callbacks wait 500 ms through a one-off Handler before acting, so the pull animation is
	 * visible before the list changes.
	 */
	class MyListener implements OnRefreshListener 
	{
		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) 
		{
			// 下拉刷新操作
			new Handler() 
			{
				@Override
				public void handleMessage(Message msg)
				{
					// Clears both lists together so they stay aligned, then redraws the empty list
					// before the first page is asked for.
					pageStart=0;pageSize=10;tag=true;daPinglun.clear();xiaoPinglun.clear();
					adapter.notifyDataSetChanged();
					ChaxunPinglunAsyncHttp("下拉");
				}
			}.sendEmptyMessageDelayed(0, 500);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout)
		{
			// 加载操作
			new Handler() 
			{
				@Override
				public void handleMessage(Message msg)
				{
					// tag turns false once a query returns an empty data array, and until a
					// pull-down sets it again, load-more only shows the notice and ends the load
					// animation without asking the server.
					if(tag)
					{
						// Moves the window forward. The first load-more sends 10 and 20, the
						// second 20 and 30.
						pageStart+=10;pageSize+=10;
						ChaxunPinglunAsyncHttp("上拉");
					}
				    else 
					{
						tusi("童鞋，没有新的内容可以加载");
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}
			}.sendEmptyMessageDelayed(0, 500);
		}
	}

	
	@Override
	protected void onDestroy()
	{
		// Matches the registerReceiver call in onCreate.
		unregisterReceiver(myNetReceiver);//取消监听
		super.onDestroy();
	}
	
	
}
