/*
 * Plays one audio track and shows its comments, loading more of them page by page. onCreate reads
 * the track id, title and path from the launching intent. It starts one thread that prepares the
 * MediaPlayer and another that blurs a cover image, then requests the first page of comments.
 * Background work reports back through handler: message 2 starts playback and the progress thread,
 * 3 shows the blurred image, and 1 and 11 refresh the list. ChaxunPinglunAsyncHttp appends to
 * daPinglun and xiaoPinglun, which the adapter reads, while pageStart, pageSize and tag hold
 * paging state shared by the pull handlers and handler.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.RenveNia.FastBlur;
import com.valnovan.Adapter.PinglunAdapter;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.valnovan.pullableview.PullToRefreshLayout;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorlevio.entity.Pinglun_entity;

public class Weiting3MainActivity extends baseActivity {
	private ListView listView;
	private ImageView imageView;
	private ImageView imageView2;
	private ImageView imageView3;
	TextView textView;
	TextView textView2;
	String name;
	SeekBar seekBar;
	ProgressBar progressBar;
	PullToRefreshLayout pullToRefreshLayout;
	Bitmap bitmap;
	/**
	 * pinglun
	 */
	EditText editText;
	private AlertDialog.Builder customDia;
	/**
	 * listView
	 */
	PinglunAdapter adapter;
	/**
	 * 影片的id
	 */
	String ID;
	Intent intent;
	String voiceIcon;
	private List<String> data = new ArrayList<String>();

	MediaPlayer mediaPlayer = null;
	boolean ist = true;
	int postion = 0;
	/**
	 * Passed to setDataSource in play(); onCreate builds it from Constant.Img plus the voicepath
	 * extra, or uses a fixed URL when that extra is empty.
	 */
	String path = null;

	/**
	 * Top-level comments in response order; entry i belongs with entry i of xiaoPinglun, since
	 * each parsed comment appends one item to each list.
	 */
	List<Pinglun_entity> daPinglun = new ArrayList<Pinglun_entity>();
	/**
	 * 加载更多
	 */
	int pageStart = 0;
	/**
	 * Both values grow by 10 on each load-more, so after two load-mores the request sends
	 * pageStart 20 and pageSize 30; both reset paths return them to 0 and 10.
	 */
	int pageSize = 10;
	/**
	 * Handler message 1 also sets this back to true.
	 */
	boolean tag = true;
	/**
	 * 小评论
	 */
	List<List<Map<String, Object>>> xiaoPinglun = new ArrayList<List<Map<String, Object>>>();

	/**
	 * All setup sits in one try, so an exception at any step is printed and every later step is
	 * skipped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weiting3_main);
		try {
			intent = getIntent();
			// These are static fields on Constant, so their values come from whichever screen set
			// them last.
			Constant.RemarkId = "voiceRemarkId";
			Constant.resource = "weiting";
			pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
			listView = (ListView) findViewById(R.id.listView1);
			imageView = (ImageView) findViewById(R.id.imageView4);
			imageView2 = (ImageView) findViewById(R.id.imageView2);
			textView = (TextView) findViewById(R.id.textView2);
			textView2 = (TextView) findViewById(R.id.textView1);
			progressBar = (ProgressBar) findViewById(R.id.progressBar1);

			// When voicepath is missing, ID stays null, the fixed track is played, and the comment
			// query sends that null ID as voiceId.
			if (!TextUtils.isEmpty(intent.getStringExtra("voicepath"))) {
				this.ID = intent.getStringExtra("ID");
				this.name = intent.getStringExtra("name");
				this.voiceIcon = intent.getStringExtra("voiceIcon");
				textView2.setText(name);
				path = Constant.Img
						+ intent.getStringExtra("voicepath");
			} else {
				path = "http://data6.5sing.kgimg.com/T1nUJvB4KT1R47IVrK.mp3";
			}

			IntentFilter mFilter = new IntentFilter();
			mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			// Unregistered in onDestroy, so connectivity changes are reported only while this
			// activity exists.
			registerReceiver(myNetReceiver, mFilter);

			/**
			 * 监听事件
			 */

			textView.setOnClickListener(new Myclik());
			imageView.setOnClickListener(new Myclik());

			// Stays unclickable until handler message 2 enables it, so the play/pause toggle
			// cannot reach the player before prepare() has finished.
			imageView.setClickable(false);
			mediaPlayer = new MediaPlayer();
			seekBar = (SeekBar) findViewById(R.id.seekBar1);

			PullToRefreshLayout pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
			// 设置下拉刷新监听器

			pullToRefreshLayout.setOnRefreshListener(new MyListener());

			findViewById(R.id.imageView1).setOnClickListener(
					new View.OnClickListener() {

						public void onClick(View arg0) {
							Weiting3MainActivity.this.finish();
						}
					});

			// The adapter is given daPinglun and xiaoPinglun themselves; the query and reset paths
			// change these lists in place and then call notifyDataSetChanged.
			adapter = new PinglunAdapter(daPinglun, xiaoPinglun,
					getApplicationContext(), Weiting3MainActivity.this,
					Constant.Img + "voiceReplyClientController.do?addReply",
					handler);

			listView.setAdapter(adapter);

			pullToRefreshLayout.setOnRefreshListener(new MyListener());
			// An empty refreshType means no pull indicator is closed when the response arrives.
			ChaxunPinglunAsyncHttp("");

			// Loading and blurring run off the main thread; the result is stored in bitmap and
			// shown by handler message 3 on the UI thread.
			new Thread(new Runnable() {

				@Override
				public void run() {
					if (!TextUtils.isEmpty(intent
							.getStringExtra("voiceIcon"))) {
						// Both branches use blur radius 28; only the last argument differs, false
						// for the loaded cover and true for the bundled drawable.
						bitmap = FastBlur
								.doBlur(ImageLoader
										.getInstance()
										.loadImageSync(
												Constant.Img
														+ intent.getStringExtra("voiceIcon")),
										28, false);
					} else {
						bitmap = FastBlur.doBlur(drawableToBitmap(getResources().getDrawable(R.drawable.ceshi4)), 28, true);
					}
					handler.sendEmptyMessage(3);
				}
			}).start();
			// Runs play(), whose blocking prepare() is why it gets its own thread.
			threads.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Loops until onDestroy interrupts it. Thread.start() may be called only once per Thread
	 * object, so a second message 2 would throw IllegalThreadStateException.
	 */
	Thread thread = new Thread(new Runnable() {
		// Each second copies the player position in milliseconds to the seek bar, whose max is set
		// to the duration in milliseconds by message 2.
		public void run() {
			while (true) {
				try {
					Thread.sleep(1000);
					seekBar.setProgress(mediaPlayer.getCurrentPosition());
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	});
	Thread threads = new Thread(new Runnable() {
		public void run() {
			try {
				progressBar.setVisibility(progressBar.VISIBLE);
				play();
			} catch (Exception e) {

			}

		}
	});

	/**
	 * 播放
	 */
	public void play() {
		try {
			// reset() returns the player to its idle state, so setDataSource is valid even if the
			// player was used before.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);

			// The listener is attached before prepare(), so onPrepared cannot be missed.
			mediaPlayer.setOnPreparedListener(new myListenr());
			mediaPlayer.prepare();

			// These two listeners are attached only after prepare() returns; if prepare throws,
			// the catch skips them.
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				public boolean onError(MediaPlayer mp, int what, int extra) {
					tusi("该视频无法播放");
					// Returning false makes MediaPlayer also call the completion listener, so an
					// error also restores the play icon.
					return false;
				}
			});

			mediaPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							tusi("播放完毕");
							imageView.setImageResource(R.drawable.bofangdaicon);
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Created while the activity is constructed on the main thread, so each case runs on the UI
	 * thread whichever thread sends the message.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Message 1 reloads the comments from the first page after a comment is posted
			// elsewhere, resetting paging as a pull-down does.
			case 1:
				pageStart = 0;
				pageSize = 10;
				tag = true;
				daPinglun.clear();
				xiaoPinglun.clear();
				adapter.notifyDataSetChanged();
				ChaxunPinglunAsyncHttp("");
				break;
			case 2:
				thread.start();
				progressBar.setVisibility(ProgressBar.GONE);
				mediaPlayer.start();
				// seekTo(0) after start() makes playback begin from the start of the track.
				mediaPlayer.seekTo(0);
				seekBar.setOnSeekBarChangeListener(new Click());
				seekBar.setMax(mediaPlayer.getDuration());
				// Enabling the button here is what makes the pause/play toggle reachable.
				imageView.setClickable(true);
				imageView.setImageResource(R.drawable.zanting);
				break;
			case 3:
				/**
				 * 显示高斯模糊后的背景图片
				 */
				imageView2.setImageBitmap(bitmap);
				break;
			// Redraws the rows without fetching again, after the shared lists have been changed in
			// place.
			case 11:
				adapter.notifyDataSetChanged();
				break;
			}
		};
	};
	// 监听网络
	private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager mConnectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = mConnectivityManager.getActiveNetworkInfo();
				// With no available network the disconnect message is shown; a Wi-Fi network shows
				// nothing, and only ethernet and mobile types produce a message.
				if(netInfo!=null && netInfo.isAvailable()){

					netInfo.getTypeName();

					if(netInfo.getType()!=ConnectivityManager.TYPE_WIFI){
						if(netInfo.getType()==ConnectivityManager.TYPE_ETHERNET){
							tusi("当前使用的是手机数据流量 ");
						}else if(netInfo.getType()==ConnectivityManager.TYPE_MOBILE){
							tusi("3g网络 ");
						}
					}

				}else{
					tusi("网络断开  ");

				}

			}   
		}
	};

	/**
	 * Only releasing the thumb seeks, so the player jumps once to the released position and not on
	 * every progress change, including the once-per-second updates from the progress thread.
	 */
	class Click implements SeekBar.OnSeekBarChangeListener {

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (mediaPlayer != null) {
				int position = seekBar.getProgress();
				mediaPlayer.seekTo(position);
			}
		}

	}

	/**
	 * Each callback waits 2000 ms through a new Handler before acting; its indicator closes only
	 * when ChaxunPinglunAsyncHttp gets a reply, or right away when load-more has nothing to fetch.
	 */
	class MyListener implements PullToRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					pageStart = 0;
					pageSize = 10;
					tag = true;
					// Both lists are cleared before page 0 is requested, so the refreshed comments
					// replace the old ones instead of being appended.
					daPinglun.clear();
					xiaoPinglun.clear();
					adapter.notifyDataSetChanged();
					ChaxunPinglunAsyncHttp("下拉");
				}
			}.sendEmptyMessageDelayed(0, 2000);
		}

		@Override
		public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					// tag turns false once the server returns a non-success code, and only a
					// pull-down refresh sets it again. Until then, load-more stops querying.
					if (tag) {
						pageStart += 10;
						pageSize += 10;
						ChaxunPinglunAsyncHttp("上拉");
					} else {
						tusi("童鞋，没有新的内容可以加载");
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
			switch (v.getId()) {
			case R.id.imageView2:
				finish();
				break;
			// Toggles playback and swaps the icon to match the new state.
			case R.id.imageView4:
				mediaPlayer.isLooping();
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					imageView.setImageResource(R.drawable.bofangdaicon);
				} else {
					mediaPlayer.start();
					imageView.setImageResource(R.drawable.zanting);
				}
				break;
			// Opens the shared comment dialog, passing this track's ID, the add-remark URL and
			// handler.
			case R.id.textView2:
				baseActivity.showCustomDia(Weiting3MainActivity.this, ID,
						Constant.Img + "voiceRemarkClientController.do?addRemark","",null,
						handler,null);
				break;
			default:
				break;
			}
		}
	}

	class myListenr implements MediaPlayer.OnPreparedListener {

		@Override
		public void onPrepared(MediaPlayer mp) {
			// Only sends message 2, so the start steps that touch views run on the UI thread.
			handler.sendEmptyMessage(2);
		}
	}

	/**
	 * Inflates the comment layout into a dialog shown at the bottom of the window and keeps its
	 * EditText in editText; touching outside the dialog cancels it.
	 */
	@SuppressLint("NewApi")
	private void showCustomDia() {
		customDia = new AlertDialog.Builder(this);
		View viewDia = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.shipin_dialog, null);
		editText = (EditText) viewDia.findViewById(R.id.edt_comments);
		customDia.setView(viewDia);
		final AlertDialog dialog = customDia.show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * The progress thread is interrupted and joined before stop() and release(), so it cannot read
	 * the position of a released player.
	 */
	@Override
	protected void onDestroy() {

		/**
		 * 获取当前的播放位置
		 */
		postion = mediaPlayer.getCurrentPosition();
		/**
		 * 停止进度更新和音频的播放，并释放播放器
		 */
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		mediaPlayer.stop();
		mediaPlayer.release();

		unregisterReceiver(myNetReceiver);		
		super.onDestroy();
	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.weiting3_main, menu);
		return true;
	}

	/**
	 * 查询评论
	 */
	public void ChaxunPinglunAsyncHttp(final String refreshType) {
		// Posts voiceId, pageStart and pageSize and waits up to 11000 ms; refreshType must match
		// the value sent by onRefresh or onLoadMore to close that indicator, and any other value
		// closes none.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		params.put("voiceId", ID);
		System.out.println("-------" + ID);
		params.put("pageStart", String.valueOf(pageStart));
		params.put("pageSize", String.valueOf(pageSize));

		client.post(
				Constant.Img + "voiceRemarkClientController.do?queryRemark",
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String arg) {
						try {
							JSONObject jsonObject = new JSONObject(arg);
							String panduan = jsonObject.getString("retCode");
							System.out.println("arg==========" + arg);
							// 是否请求成功取决于返回码

							if (panduan.equals(Constant.success)) {
								JSONArray array = jsonObject.getJSONArray("data");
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
											jsonObject3.getString("voiceId"),
											jsonObject3.getString("createTime"),
											jsonObject3.getString("role"));
									daPinglun.add(entity2);

									List<Map<String, Object>> pinglun = new ArrayList<Map<String, Object>>();// 小回复

									JSONArray array2 = jsonObject2
											.getJSONArray("reply");
									if (array2.length() > 0) {
										for (int j = 0; j < array2.length(); j++) {
											JSONObject jsonObject4 = (JSONObject) array2
													.opt(j);
											Map<String, Object> pinglun2 = new HashMap<String, Object>();
											pinglun2.put("name",
													jsonObject4.getString("name"));
											pinglun2.put("id",
													jsonObject4.getString("id"));
											pinglun2.put("content",
													jsonObject4.getString("content"));
											pinglun2.put("userId",
													jsonObject4.getString("userId"));
											// Reply createTime is stored as an Integer, while
											// remark createTime is kept as a String in
											// Pinglun_entity.
											pinglun2.put(
													"createTime",
													jsonObject4
															.getInt("createTime"));
											// The reply's voiceRemarkId is stored under the key
											// RemarkId.
											pinglun2.put("RemarkId",
													jsonObject4.getString("voiceRemarkId"));
										
											pinglun.add(pinglun2);
											
										}
									}
									xiaoPinglun.add(pinglun);
								}
								// An empty page changes no rows, so the redraw and the visibility
								// change are skipped.
								if (array.length() > 0) {
									pullToRefreshLayout.setVisibility(View.VISIBLE);
									adapter.notifyDataSetChanged();
								}
							} else {
								// Any retCode other than Constant.success stops further load-more
								// requests until a reset.
								tag = false;
								tusi("童鞋，没有新的内容可以加载");
							}
							if (refreshType.equals("下拉")) {
								pullToRefreshLayout
										.refreshFinish(0);
							}
							if (refreshType.equals("上拉")) {
								pullToRefreshLayout
										.loadmoreFinish(0);

							}
						} catch (JSONException e) {
							// A malformed response closes both indicators with result 1; the
							// success paths use 0.
							e.printStackTrace();
							pullToRefreshLayout.refreshFinish(1);
							pullToRefreshLayout.loadmoreFinish(1);
						}
					}

					// A failed request closes both pull indicators.
					public void onFailure(Throwable error, String arg) {
						// On failure no rows change; both indicators close with result 1.
						tusi("访问服务器未响应");
						pullToRefreshLayout.refreshFinish(1);
						pullToRefreshLayout.loadmoreFinish(1);
					}
				});
	}
}
