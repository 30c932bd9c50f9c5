/*
 * Base activity with shared helpers: toasts, switching screens, a dim-on-press touch listener,
 * screen size, a spinner dialog, a plain GET read into a UTF-8 string, time formatting, bitmap
 * helpers and network actions for comments, favourites, likes and view counts. The network actions
 * post form parameters with AsyncHttpClient and read the user id from the app config under "usid".
 * They treat a JSON retCode equal to Constant.success as success. Like and favourite results are
 * also written into static fields of Constant, which other screens share.
 */
package com.valnovan.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovan.application.MyApplication;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有界面的基类：吐司、跳转、网络请求、评论对话框、收藏、点赞
 */
public class baseActivity extends Activity {
	/**
	 * Held only for subclasses through the getter and setter; the network methods here read the
	 * config from MyApplication instead.
	 */
	private SharedPreferences sp;
	private MyApplication myApp;

	public void setSp(SharedPreferences sp) {
		this.sp = sp;
	}

	public SharedPreferences getSp() {
		return sp;
	}

	public void setMyApp(MyApplication myApp) {
		this.myApp = myApp;
	}

	//子类在setContentView之后自己调用
	public void initView() {
	}

	//吐司
	public void tusi(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	//切换界面
	public void QiehuanIntent(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	//按下变暗，不拦截点击
	public View.OnTouchListener VIEW_TOUCH_LIGHT = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.setAlpha(0.5f);
			} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.setAlpha(1f);
			}
			// Returning false leaves the event unconsumed, so the view's click listener still
			// fires; CANCEL restores the alpha when a scroll takes over the touch.
			return false;
		}
	};

	//屏幕宽高
	public static int[] getScreenDispaly(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		// Returns {width, height} in pixels of the default display.
		return new int[] { dm.widthPixels, dm.heightPixels };
	}

	//加载数据等待框
	public static ProgressDialog Progress(Context context, String msg) {
		ProgressDialog pd = new ProgressDialog(context);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setMessage(msg);
		// Only outside touches are blocked; the back key can still cancel it, and the caller must
		// dismiss the returned dialog.
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		return pd;
	}

	//GET请求
	public static InputStream GetHttpInStr(String url) throws Exception {
		// Connect and read each time out after 11 seconds. The call blocks, so it must run off the
		// main thread. The caller owns the returned stream, and an HTTP error status makes
		// getInputStream throw.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(11000);
		conn.setReadTimeout(11000);
		return conn.getInputStream();
	}

	/**
	 * Reads to the end in 4 KB chunks, closes the stream, then decodes all bytes at once as UTF-8,
	 * so a multi-byte character split across two chunks still decodes correctly.
	 */
	public static String InputStreamToString(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int len;
		while ((len = in.read(buf)) != -1) {
			out.write(buf, 0, len);
		}
		in.close();
		return out.toString("UTF-8");
	}

	//服务器时间（毫秒）转成显示时间，其他内容原样返回
	public static String Datetime(String time) {
		try {
			// Parses epoch milliseconds and formats them in the default time zone; non-numeric
			// text, or null through the failing trim, is returned unchanged.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time.trim())));
		} catch (Exception e) {
			return time;
		}
	}

	public Bitmap drawableToBitmap(Drawable drawable) {
		// Drawables with no intrinsic size, such as colour drawables, report -1; clamping to 1
		// keeps createBitmap from rejecting a zero or negative size.
		int w = Math.max(drawable.getIntrinsicWidth(), 1), h = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	//视频缩略图
	public Bitmap getVideoThumbnail(String path) {
		// Can return null when no frame can be read from the file.
		return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
	}

	/**
	 * 评论对话框：remarkId为空时发表评论（handler收到1），否则回复（加入replies并刷新adapter）
	 */
	public static void showCustomDia(final Activity activity, final String id, final String url, final String remarkId,
			final BaseAdapter adapter, final Handler handler, final List<Map<String, Object>> replies) {
		View viewDia = LayoutInflater.from(activity).inflate(R.layout.shipin_dialog, null);
		final EditText editText = (EditText) viewDia.findViewById(R.id.edt_comments);
		// The dialog sits at the bottom and closes on an outside touch; after sending, it is
		// dismissed only once the server confirms success.
		final AlertDialog dialog = new AlertDialog.Builder(activity).setView(viewDia).show();
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.setCanceledOnTouchOutside(true);
		viewDia.findViewById(R.id.send_comments).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String content = editText.getText().toString();
				// Empty text is refused before any request is made; text of only spaces is still
				// sent.
				if (content.length() == 0) {
					Toast.makeText(activity, "评论内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				final SharedPreferences preferences = MyApplication.getIns().GetConfig();
				RequestParams params = new RequestParams();
				params.put("userId", preferences.getString("usid", null));
				params.put("content", content);
				params.put("id", id);
				// A non-empty remarkId marks a reply: it is sent to the server and also chooses
				// the reply branch when the response arrives.
				if (remarkId != null && remarkId.length() > 0) {
					params.put("remarkId", remarkId);
				}
				new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(String arg) {
						try {
							JSONObject jsonObject = new JSONObject(arg);
							if (jsonObject.getString("retCode").equals(Constant.success)) {
								dialog.dismiss();
								if (remarkId == null || remarkId.length() == 0) {
									// A new top-level comment only sends message 1 to the caller's
									// handler; the replies list and the adapter are left alone.
									handler.sendEmptyMessage(1);
								} else {
									// The reply is built locally from the sent text and the
									// configured name, with the server's data field as its id,
									// then appended so it shows without a reload; createTime is
									// seconds since the epoch stored as an int.
									Map<String, Object> reply = new HashMap<String, Object>();
									reply.put("name", preferences.getString("name", ""));
									reply.put("id", jsonObject.getString("data"));
									reply.put("content", content);
									reply.put("userId", preferences.getString("usid", null));
									reply.put("createTime", (int) (System.currentTimeMillis() / 1000));
									reply.put("RemarkId", remarkId);
									replies.add(reply);
									adapter.notifyDataSetChanged();
								}
							} else {
								// When the server refuses, its message is shown and the dialog
								// stays open for another try.
								Toast.makeText(activity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							// JSON parse errors and missing keys are only logged, and the dialog
							// stays open.
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error) {
						Toast.makeText(activity, "服务器未响应", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	//收藏
	public void ShoucangASyHTTp(String resourcesType, String id, final TextView textView) {
		RequestParams params = new RequestParams();
		params.put("userId", MyApplication.getIns().GetConfig().getString("usid", null));
		params.put("resourcesId", id);
		params.put("resourcesType", resourcesType);
		new AsyncHttpClient().post(Constant.resources_shoucang, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String arg) {
				try {
					// Only success is handled: the label becomes 已收藏 and the shared
					// Constant.collect is set to "1"; any other retCode shows nothing.
					if (new JSONObject(arg).getString("retCode").equals(Constant.success)) {
						textView.setText("已收藏");
						Constant.collect = "1";
						tusi("收藏成功");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				tusi("服务器未响应");
			}
		});
	}

	//点赞/取消赞
	public void DianzanASyHTTp(String url, String state, String id, final TextView textView) {
		RequestParams params = new RequestParams();
		params.put("userId", MyApplication.getIns().GetConfig().getString("usid", null));
		params.put("id", id);
		params.put("state", state);
		new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String arg) {
				try {
					if (new JSONObject(arg).getString("retCode").equals(Constant.success)) {
						// state is sent as given. After success the shared Constant.State is
						// flipped and the label shows the next action; for example, State "1"
						// becomes "0" and the text becomes 赞.
						if ("1".equals(Constant.State)) {
							Constant.State = "0";
							textView.setText("赞");
						} else {
							Constant.State = "1";
							textView.setText("取消赞");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				tusi("服务器未响应");
			}
		});
	}

	//浏览次数
	public void DianjiASyHTTp(String url, String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		// Fire-and-forget request: the bare handler ignores both the result and any failure.
		new AsyncHttpClient().post(url, params, new AsyncHttpResponseHandler());
	}
}
