/*
 * Shows one library paper's details and its paged comment thread. onCreate inflates a header view
 * for the list and calls PinglunAsyncHttp for the paper info and ChaxunPinglunAsyncHttp for the
 * comments; both post form data with AsyncHttpClient and fill the header views and the two
 * parallel comment lists that PinglunAdapter renders. Pull-down and pull-up events reset or
 * advance pageStart and pageSize before fetching again. A shared Handler drives the animated
 * expanding of the summary text, and it also handles adapter messages that refresh or reload the
 * comments. Like and favourite state are kept in the static Constant.State and Constant.collect
 * fields.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnovan.Adapter.PinglunAdapter;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.mydownload.BaseActivity;
import com.valnovan.mydownload.ContentValue;
import com.valnovan.mydownload.DownloadMovieItem;
import com.valnovan.os.Constant;
import com.valnovan.pullableview.PullToRefreshLayout;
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
import dorlevio.entity.Wenku_entity2;

public class Wenku2MainActivity extends baseActivity {
	private AlertDialog.Builder customDia;
	/**
	 * Delay in milliseconds between each extra line revealed while the summary expands.
	 */
	private static final int TIME =50;
	/**
	 * Number of summary lines shown right now; 2 means collapsed, and toggle raises it one line at
	 * a time.
	 */
	private int MAX = 2;
	String ID;// 由上一个页面传过来的
	private RelativeLayout layout;
	View view;// 初始化界面
	private List<String> data = new ArrayList<String>();// 数据源
	ListView listView;
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	/**
	 * False until the pre-draw listener has read textView6's full line count; it is reset whenever
	 * new summary text is set.
	 */
	private boolean hasMesure = false;
    // 文库界面
	PullToRefreshLayout pullToRefreshLayout;
	PinglunAdapter adapter;
	/**
	 * Top-level comments. The entry at index i matches the reply list at the same index in
	 * xiaoPinglun, so both lists must always be added to, and cleared, together.
	 */
	List<Pinglun_entity> daPinglun = new ArrayList<Pinglun_entity>();// 大评论
	List<List<Map<String, Object>>> xiaoPinglun = new ArrayList<List<Map<String, Object>>>();// 小评论
	/**
	 * Paging sent with the comment query. Refresh resets them to 0 and 10, and each load-more adds
	 * 10 to both.
	 */
	int pageStart = 0, pageSize = 10;
	Wenku_entity2 entity2;
	String  url;
	private ImageView imageView,imageView2,imageView3;
	private TextView textView1, textView2, textView3, textView4, textView5,
	textView6,textView7,textView8,textView;
	LinearLayout layout2, layout3, layout4,layout5;
	/**
	 * Whether more comment pages may be loaded; it becomes false when the comment query returns a
	 * non-success retCode.
	 */
	boolean tag = true;
	EditText editText;
	ProgressDialog pd;
	private int maxLines;
	private Thread thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wenku2_main);
		// These static Constant fields are set on every create, so they hold whatever the most
		// recently created screen wrote.
		Constant.RemarkId="paperRemarkId";
		Constant.resource = "wenku";
		// The header is inflated with no parent, and every header widget below is found through
		// this view, not the activity layout.
		view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.activity_wenku2_heard, null);
		listView = (ListView) findViewById(R.id.listView1);
		layout5=(LinearLayout) findViewById(R.id.wenku_individ);
		//显示点赞TextView
		textView=(TextView) view.findViewById(R.id.wenku_dianzan);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		textView3 = (TextView) view.findViewById(R.id.textView3);
		textView4 = (TextView) view.findViewById(R.id.textView4);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		textView6 = (TextView) view.findViewById(R.id.textView6);
		textView7=(TextView) view.findViewById(R.id.textView7);
		textView8=(TextView) view.findViewById(R.id.text_shoucang);
		pd = Progress(this, "正在加载中。。。。");//显示旋转

		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
		layout2 = (LinearLayout) view.findViewById(R.id.wenku_linear);
		layout3 = (LinearLayout) view.findViewById(R.id.shoucang_liner);
		layout4 = (LinearLayout) view.findViewById(R.id.xiazai_liner);
		
		imageView=(ImageView) view.findViewById(R.id.imageView1);
		imageView2=(ImageView) view.findViewById(R.id.imageView2);
		imageView3=(ImageView) view.findViewById(R.id.imageView3);
		layout2.setOnClickListener(new Myclik());
		textView5.setOnClickListener(new Myclik());
		imageView3.setOnClickListener(new Myclik());
		textView3.setOnClickListener(new Myclik());
		layout3.setOnClickListener(new Myclik());
		layout4.setOnClickListener(new Myclik());
		ViewTreeObserver vto2 = textView6.getViewTreeObserver();
		// The listener runs before each draw but measures only while hasMesure is false. It stores
		// the full line count in maxLines first, then clamps the view to MAX lines.
		vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				if (!hasMesure) {
					// 记下全文行数，先只显示两行
					maxLines = textView6.getLineCount();
					textView6.setMaxLines(MAX);
					hasMesure = true;
				}
				return true;
			}
		});
		try {
			Intent intent= getIntent();
			// ID keeps its previous value, null on first creation, when the extra is missing or
			// empty, and that value is sent as paperId.
			if (!TextUtils.isEmpty(intent.getStringExtra("ID"))) {
				ID=intent.getStringExtra("ID");
			}
			// Both requests run asynchronously, so the adapter and header are set up before their
			// responses are handled.
			PinglunAsyncHttp();
			ChaxunPinglunAsyncHttp("");
			// The adapter gets the shared handler so that it can post refresh or reload messages
			// back to this activity.
			adapter= new PinglunAdapter(daPinglun, xiaoPinglun, getApplicationContext(),
					this, Constant.Img + "paperReplyClientController.do?addReply",handler);
			listView.setAdapter(adapter);
			listView.addHeaderView(view, null, false);
			PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
			pullToRefreshLayout.setOnRefreshListener(new MyListener());

		} catch (Exception e) {
			e.printStackTrace();

		}
		// 返回键
		findViewById(R.id.imageView1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	// 文库界面信息获取
	public	void PinglunAsyncHttp() {
		// Sends the paper id and the stored user id, which is null if "usid" is not saved, and
		// builds entity2 from the "paperList" object.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		params.put("paperId", ID);
        params.put("userId", preferences.getString("usid", null));
		client.post(Constant.Img + "paperInfoClientController.do?queryPaperInfo",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String arg) {							
						try {
							// The loading dialog is dismissed on both success and failure, before
							// any parsing, so a JSON error still hides it.
							pd.dismiss();//隐藏旋转
							JSONObject jsonObject = new JSONObject(arg);
							String panduan = jsonObject.getString("retCode");
							System.out.println("arg==========" + arg);
							if (panduan.equals(Constant.success)) {// success
								JSONObject jsonObject2 = jsonObject.getJSONObject("paperList");
								// A JSONObject's string form is never empty, so this check holds
								// for any paperList object that was parsed.
								if (jsonObject2.toString().length()>0) {
									//数据成功传进来的时候显示点击展开LinearLaout
									layout5.setVisibility(View.VISIBLE);
								}
								// Each getString throws JSONException if a key is missing; entity2
								// then stays null and the header buttons stay locked by the check
								// in Myclik.
								entity2 = new Wenku_entity2(
										jsonObject2.getString("id"),
										jsonObject2.getString("name"),
										jsonObject2.getString("createTime"),
										jsonObject2.getString("userId"),
										jsonObject2.getString("resourcesId"),
										jsonObject2.getString("paperIcon"),
										jsonObject2.getString("paperName"),
										jsonObject2.getString("lookNumber"),
										jsonObject2.getString("goodNumber"),
										jsonObject2.getString("remarkNumber"),
										jsonObject2.getString("type"),
										jsonObject2.getString("paperFilePath"),
										jsonObject2.getString("paperContent"),
										jsonObject2.getString("state"),
										jsonObject2.getString("collect")
										);		
								MyApplication.getIns().display(Constant.Img +entity2.getPaperIcon(), imageView,
                                        R.drawable.ic_launcher);
								textView1.setText(entity2.getPaperName());
								textView2.setText(entity2.getName());
								textView4.setText(Datetime(entity2.getCreateTime()));
								textView6.setText(entity2.getPaperContent());
								// Setting the text alone does not re-measure; clearing the flag
								// makes the next pre-draw record the new line count.
								hasMesure = false;//有了简介后重新记下行数
								//点赞TextView设置clickable属性为true
								imageView3.setClickable(true);
								layout3.setClickable(true);
								// The like and favourite states are copied into static fields, and
								// the click handler uses those copies later.
								Constant.State=entity2.getState();
								Constant.collect=entity2.getCollect();
								if (Constant.State.equals("1")) {
									textView.setText("取消赞");
								}
								if (Constant.collect.equals("1")) {
								  textView8.setText("已收藏");
								}
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						

					}
					@Override
					public void onFailure(Throwable error) {
						pd.dismiss();
						tusi("访问服务器未响应");
					}
					
					
				});
	}

	// 当前文库的评论信息
	public void ChaxunPinglunAsyncHttp(final String action) {
		// Fetches one page of comments and appends it to the lists; it never clears them itself,
		// so callers that want a fresh list clear the lists first.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		params.put("paperId", ID);
		System.out.println("-------"+ID);
		params.put("pageStart", String.valueOf(pageStart));
		params.put("pageSize", String.valueOf(pageSize));
		client.post(Constant.Img + "paperRemarkClientController.do?queryRemark", params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String arg) {
						try {
							JSONObject jsonObject = new JSONObject(arg);
							String panduan = jsonObject.getString("retCode");
							System.out.println("arg==========" + arg);
							if (panduan.equals(Constant.success)) {// success
								JSONArray array = jsonObject
										.getJSONArray("data");
								
								// Each array element holds a "remark" object and a "reply" array.
								// Every remark adds one entity and one reply list, which may be
								// empty, and this keeps the two lists index-aligned.
								for (int i = 0; i < array.length(); i++) {
									JSONObject jsonObject2 = (JSONObject) array
											.opt(i);
									JSONObject jsonObject3 = jsonObject2
											.getJSONObject("remark");
									Pinglun_entity entity2 = new Pinglun_entity(
											jsonObject3.getString("name"),
											jsonObject3.getString("id"),
											jsonObject3.getString("content"),
											jsonObject3.getString("userId"),
											jsonObject3.getString("img"),
											jsonObject3.getString("paperId"),
											jsonObject3.getString("createTime"),
											jsonObject3.getString("role"));
									daPinglun.add(entity2);
									List<Map<String, Object>> pinglun = new ArrayList<Map<String, Object>>();// 小评论
									JSONArray array2 = jsonObject2.getJSONArray("reply");
									if (array2.length() > 0) {// success
											for (int j = 0; j < array2.length(); j++) {
												JSONObject jsonObject4 = (JSONObject) array2.opt(j);
												Map<String, Object> pinglun2=new HashMap<String, Object>();
												pinglun2.put("name", jsonObject4.getString("name"));
												pinglun2.put("id", jsonObject4.getString("id"));
												pinglun2.put("content", jsonObject4.getString("content"));
												pinglun2.put("userId", jsonObject4.getString("userId"));
												// The reply createTime is read as an int, while the
												// remark createTime is read as a string.
												pinglun2.put("createTime", jsonObject4.getInt("createTime"));
												pinglun2.put("RemarkId",jsonObject4.getString("paperRemarkId"));
												pinglun.add(pinglun2);
											}
									}
									xiaoPinglun.add(pinglun);
								}	
							
								// The refresh layout becomes visible only once at least one
								// comment has arrived.
								if (array.length() > 0) {
									pullToRefreshLayout.setVisibility(View.VISIBLE);
									adapter.notifyDataSetChanged();
								}
							} else {
								// Any non-success retCode stops later load-more requests until a
								// refresh sets tag back to true.
								tag = false;
								tusi("童鞋，没有新的内容可以加载");
							}
							// The action string tells which pull gesture started the request, so
							// only that gesture's spinner is ended; an empty action ends neither.
							if (action.equals("下拉")) {
								pullToRefreshLayout.refreshFinish(0);
							}
							if (action.equals("上拉")) {
								// 加载完后调用该方法
								pullToRefreshLayout.loadmoreFinish(0);
							}

						} catch (JSONException e) {
							e.printStackTrace();
							// On a parse error both spinners are ended with a failure code,
							// because the caller is unknown here.
							pullToRefreshLayout.refreshFinish(1);
							pullToRefreshLayout.loadmoreFinish(1);
						}

					}
					public void onFailure(Throwable error, String arg) {
						tusi("访问服务器未响应");
						pullToRefreshLayout.refreshFinish(1);
						pullToRefreshLayout.loadmoreFinish(1);
					}
				});
	}

	// 上拉和下拉接口
	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			// 下拉刷新操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// Runs 2000 ms after the pull and clears both lists before querying again, so
					// the list briefly shows empty.
					pageStart = 0;
					pageSize = 10;
					tag = true;
					daPinglun.clear();
					xiaoPinglun.clear();
					adapter.notifyDataSetChanged();
					// 请求返回后才告诉控件刷新完毕
					ChaxunPinglunAsyncHttp("下拉");
				}
			}.sendEmptyMessageDelayed(0, 2000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			// 加载操作
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// With tag true, the window moves from 0/10 to 10/20, then to 20/30, and so
					// on, and the new page is appended.
					if (tag) {
						pageStart += 10;
						pageSize += 10;
						ChaxunPinglunAsyncHttp("上拉");
					} else {
						tusi("童鞋，没有新的内容可以加载");
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout
								.loadmoreFinish(0);
					}

				}
			}.sendEmptyMessageDelayed(0, 2000);
		}

	}

	 class Myclik implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent i = BaseActivity.getServerIntent(getApplicationContext());
			DownloadMovieItem download=new DownloadMovieItem();
			//文库信息未加载时只能评论
			if (entity2 == null && v.getId() != R.id.textView3) {
				return;
			}
			switch (v.getId()) {
			case R.id.textView3:
				//在线评论
				showCustomDia(Wenku2MainActivity.this, ID, Constant.Img + "paperRemarkClientController.do?addRemark", "", null, handler, null);
				break;
			case R.id.imageView3:
				//点赞功能
				if (entity2.getState().equals("2")) {
					tusi("未登录状态");
				} else
				DianzanASyHTTp(Constant.Img + "paperGoodClientController.do?addPaperGood", Constant.State, ID,textView);
				break;
			case R.id.xiazai_liner:
				//下载功能
				download.setDownloadUrl(Constant.Img + entity2.getPaperFilePath());
				download.setFileSize("10M");
				download.setMovieName(entity2.getPaperName());
				download.setDownloadState(ContentValue.DOWNLOAD_STATE_WAITING);
				i.putExtra("servicetype", ContentValue.SERVICE_TYPE_ADD); 
			    i.putExtra("downloadurl",download);
				startService(i);
			    tusi("添加下载任务成功");
				break;
			case R.id.textView5:
				//点击查看原型添加点击数功能
				DianjiASyHTTp(Constant.Img + "paperRemarkClientController.do?addlookNumber", ID);
				Intent intent=new Intent(getApplicationContext(), WebViewMainActivity.class);
				intent.putExtra("url", Constant.Img + entity2.getPaperFilePath());
				startActivity(intent);
				break;
			case R.id.shoucang_liner:
				//收藏功能
				if (entity2.getCollect().equals("2")) {
					tusi("无法进行操作");
				}
				if (Constant.collect.equals("0")) {
					ShoucangASyHTTp("paper", entity2.getId(),textView8);
				}
				break;
			case R.id.wenku_linear:
				//展开或收起简介
				textView7.setText("点击展开");
				Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.info);
				animation.setFillAfter(true);
				// MAX above 2 means the summary is expanded, so it collapses at once; otherwise
				// the arrow animates and toggle grows the text line by line.
				if (MAX > 2) {
					textView6.setMaxLines(2);
					textView6.postInvalidate();
					MAX=2;
					imageView2.clearAnimation();
				}else {
					imageView2.startAnimation(animation);
					toggle();
					textView7.setText("点击收起");
					
				}
				break;
			default:
				break;
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.jiaoke2_main, menu);
		return true;
	}
	@SuppressLint("HandlerLeak")
	private void toggle(){
		// Removes any earlier thread from the handler's queue and then starts a new counting
		// thread.
		if (this.thread != null) {
			this.handler.removeCallbacks(thread);
		}
		this.thread = new Thread() {
			public void run() {
				while (true) { 
					// Worked case with maxLines 5 and MAX 2: messages 3, 4, 5 and 6 are sent 50 ms
					// apart, and the loop ends with MAX at 7, so the next click collapses.
					if (MAX++ > maxLines) {
						break;
					}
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

	/**
	 * Every message, whatever its purpose, first sets textView6's max lines to msg.what. It then
	 * refreshes the adapter for 11, or for 1 resets paging and reloads page one.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			super.handleMessage(msg);
			int lines = msg.what;
			textView6.setMaxLines(lines);
			textView6.postInvalidate();
			switch (msg.what) {
			case 11:
				// 刷新数据列表
				adapter.notifyDataSetChanged();
				break;
			case 1:
				// Same reset as pull-to-refresh but without the delay, and with an empty action,
				// so no spinner is ended.
				pageStart = 0;
				pageSize = 10;
				tag = true;
				daPinglun.clear();
				xiaoPinglun.clear();
				adapter.notifyDataSetChanged();
				ChaxunPinglunAsyncHttp("");//调用方法
				break;
			}
		}
	};
	

}
