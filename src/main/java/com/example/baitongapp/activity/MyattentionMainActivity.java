/*
 * Shows two swipeable lists of users in a ViewPager: rows from a query on userId, then rows from a
 * query on supportUserId, both keyed by the stored "usid". onCreate starts both POST requests to
 * the same endpoint. Each response fills Data or Data2, and the matching adapter renders name,
 * image and createTime from those maps. Tapping a header switches page, and a page change slides
 * the cursor image and recolours the headers. Tapping a row opens IndividualMainActivity2 with the
 * row's id and role, and onRestart empties both lists and fetches them again.
 */
package com.example.baitongapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyattentionMainActivity extends baseActivity {
	/**
	 * Read once when the class loads; its "usid" value is the key sent by both requests.
	 */
	static SharedPreferences preferences = MyApplication.getIns()
			.GetConfig();
	private TextView ch_multitude_select1,ch_multitude_select2;

	ListView listView,listView2;
	/**
	 * Rows from the userId query, each a map of the strings name, id, supportUserId, createTime,
	 * userId, img and role; Adpater and ListOnclik both index it by list position.
	 */
	List<Map<String, Object>> Data = new ArrayList<Map<String, Object>>();
	/**
	 * Rows from the supportUserId query, with the same map keys as Data; Adpater2 and the
	 * "supportUserId" ListOnclik read it by position.
	 */
	List<Map<String, Object>> Data2 = new ArrayList<Map<String, Object>>();
	Adpater adpater;
	Adpater2 adpater2;
	ImageView imageView;
	private int offset = 0;// 动画图片偏移量
	/**
	 * Page the cursor currently sits on; onPageSelected uses it as the start slot of the next
	 * slide.
	 */
	private int currIndex = 0;// 当前页编号
	private List<ListView> views;
	private ViewPager viewPager;
	private int bmpW;
	ProgressDialog pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myattention_main);
		views = new ArrayList<ListView>();
		viewPager = (ViewPager) findViewById(R.id.vPager);
		ch_multitude_select1 = (TextView) findViewById(R.id.ch_multitude_select1);
		ch_multitude_select2 = (TextView) findViewById(R.id.ch_multitude_select2);
		ch_multitude_select1.setOnClickListener(new Myonclik());
		ch_multitude_select2.setOnClickListener(new Myonclik());
		listView = new ListView(getApplicationContext());
		listView2 = new ListView(getApplicationContext());
		listView.setCacheColorHint(0);
		listView2.setCacheColorHint(0);
		// Both onSuccess handlers dismiss this dialog, and so does the first request's onFailure,
		// so the first response to arrive closes it.
		pd = Progress(this, "正在加载中。。。。");
		try {
			// Both calls return at once; AsyncHttpClient delivers the callbacks later on the main
			// thread, after the adapters below are set.
			guanzhuASyHTTp();
			guanzhuASyHTTp2();
			// Must run before MyOnPageChangeListener is built, because that listener computes its
			// slot width from offset and bmpW when it is constructed.
			InitImageView();

			views.add(listView);
			views.add(listView2);
			viewPager.setAdapter(new MyViewPagerAdapter(views));
			viewPager.setCurrentItem(0);
			viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
			adpater = new Adpater();
			listView.setAdapter(adpater);
			// An empty tag selects the Data branch of ListOnclik.
			listView.setOnItemClickListener(new ListOnclik(""));
			adpater2=new Adpater2();
			listView2.setAdapter(adpater2);
			// This tag selects the Data2 branch, which also adds the supportUserId extra.
			listView2.setOnItemClickListener(new ListOnclik("supportUserId"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * 初始化动画
	 */
	private void InitImageView() {
		imageView = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.ch_tab_low).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Centres the cursor within one half of the screen, for example a 1080 px screen and a 200
		// px bitmap give (540 - 200) / 2 = 170.
		offset = (screenW / 2 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);// 设置动画初始位置

	}
	@Override
	protected void onRestart() {
		// Clearing first stops the refetch from appending a second copy of every row; notifying
		// lets the lists drop the removed rows before new data arrives.
		Data.clear();
		Data2.clear();
		adpater.notifyDataSetChanged();
		adpater2.notifyDataSetChanged();
		guanzhuASyHTTp();
		guanzhuASyHTTp2();
		super.onRestart();
	}
	// listview+viewpager的adpater
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<ListView> mListViews;

		public MyViewPagerAdapter(List<ListView> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Pages are the two fixed ListView instances, so they are removed and added again,
			// never recreated.
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Each page object is its own view, so an identity check is enough.
			return arg0 == arg1;
		}
	}

	// click
	class Myonclik implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Maps each tab header to its page index, 0 or 1.
			switch (v.getId()) {

			case R.id.ch_multitude_select1:
				viewPager.setCurrentItem(0);
				break;
			case R.id.ch_multitude_select2:
				viewPager.setCurrentItem(1);
				break;

			default:
				break;
			}

		}

	}
	// listview的点击
		class ListOnclik implements AdapterView.OnItemClickListener {
			String string;

			public ListOnclik(String string) {
				super();
				this.string = string;
			}

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getApplicationContext(),
						IndividualMainActivity2.class);
				// For Data2 rows the target id comes from the row's userId; for Data rows it comes
				// from supportUserId. Both branches pass role, and getting a key that is absent
				// throws a NullPointerException on toString.
				if (string.equals("supportUserId")) {
					intent.putExtra("supportUserId", "1");
					intent.putExtra("id", Data2.get(position).get("userId")
							.toString());
					intent.putExtra("role",  Data2.get(position).get("role")
							.toString());

				} else {
					intent.putExtra("id", Data.get(position).get("supportUserId")
							.toString());
					intent.putExtra("role",  Data.get(position).get("role")
							.toString());
				}
				startActivity(intent);

			}

		}

	// 给viewpage的点击
	public class MyOnClickListener implements View.OnClickListener {
		public int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}

	// viewpager的页面切换
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Width of one tab slot. With offset 170 and bmpW 200 it is 170*2 + 200 = 540, half of a
		 * 1080 px screen.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		public void onPageScrollStateChanged(int arg0) {
			adpater.notifyDataSetChanged();
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		public void onPageSelected(int arg0) {
			// Slides from the old slot to the new one, for example page 0 to 1 moves from x = 0 to
			// x = 540. The matrix offset is applied on top, and setFillAfter keeps the cursor
			// there afterwards.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			imageView.startAnimation(animation);

			// The header of the selected page is coloured di_lanse and the other heise.
			switch (arg0) {
			case 0:
				ch_multitude_select1.setTextColor(getResources().getColor(
						R.color.di_lanse));
				ch_multitude_select2.setTextColor(getResources().getColor(
						R.color.heise));
				break;
			case 1:
				ch_multitude_select1.setTextColor(getResources().getColor(
						R.color.heise));
				ch_multitude_select2.setTextColor(getResources().getColor(
						R.color.di_lanse));
				break;

			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.myattention_main, menu);
		return true;
	}

	// 我关注的人
	public void guanzhuASyHTTp() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		params.put("userId", preferences.getString("usid", null));
		client.post(
				Constant.Img + "userSupportClientController.do?querySupport",
				params, new AsyncHttpResponseHandler() {
					public void onSuccess(String arg) {

						try {
							pd.dismiss();

							// Malformed JSON, or an item missing any of the seven keys, throws
							// into the catch below. Rows added before the failure stay in Data and
							// are still shown.
							JSONObject object = new JSONObject(arg);

							String panduan = object.getString("retCode");
							System.out.println("arg==========" + arg);

							if (panduan.equals(Constant.success)) {
								JSONArray lists = object.getJSONArray("data");
								int index = 0;
								while (index < lists.length()) {
									JSONObject item = (JSONObject) lists
											.opt(index);
									Map<String, Object> pm = new HashMap<String, Object>();
									pm.put("name", item.getString("name"));
									pm.put("id", item.getString("id"));
									pm.put("supportUserId",
											item.getString("supportUserId"));
									pm.put("createTime",
											item.getString("createTime"));
									pm.put("userId", item.getString("userId"));
									pm.put("img", item.getString("img"));
									pm.put("role", item.getString("role"));
									Data.add(pm);
									index++;

								}
								// An empty result only adds a toast; the adapter is refreshed in
								// both branches.
								if (Data.size() == 0) {
									tusi("你还没有关注任何人");
									adpater.notifyDataSetChanged();
								} else {
									adpater.notifyDataSetChanged();

								}

							}

						} catch (Exception e) {
							adpater.notifyDataSetChanged();
						}
					}

					// Network or timeout failure: closes the dialog and shows a toast; Data is
					// left unchanged.
					public void onFailure(Throwable error) {
						pd.dismiss();
						tusi("访问服务器未响应");
					}
				});

	}

	// 关注我的人
	public void guanzhuASyHTTp2() {
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		params.put("supportUserId", preferences.getString("usid", null));
		client.post(
				Constant.Img + "userSupportClientController.do?querySupport",
				params, new AsyncHttpResponseHandler() {
					public void onSuccess(String arg) {

						try {
							pd.dismiss();

							JSONObject object = new JSONObject(arg);

							String panduan = object.getString("retCode");
							System.out.println("arg==========" + arg);

							if (panduan.equals(Constant.success)) {
								JSONArray lists = object.getJSONArray("data");
								int index = 0;
								while (index < lists.length()) {
									JSONObject item = (JSONObject) lists
											.opt(index);
									Map<String, Object> pm = new HashMap<String, Object>();
									pm.put("name", item.getString("name"));
									pm.put("id", item.getString("id"));
									pm.put("supportUserId",
											item.getString("supportUserId"));
									pm.put("createTime",
											item.getString("createTime"));
									pm.put("userId", item.getString("userId"));
									pm.put("img", item.getString("img"));
									pm.put("role", item.getString("role"));
									Data2.add(pm);
									index++;

								}
								// A toast when nothing was returned; Adpater2 is refreshed whether
								// or not the list is empty.
								if (Data2.size() == 0) {
									tusi("童鞋!没有人关注了你哦");
									
								}
								
									adpater2.notifyDataSetChanged();

								}

							

						} catch (Exception e) {
							// Refreshes the list even on a parse error, so any rows added before
							// the failure appear.
							adpater2.notifyDataSetChanged();
						}
					}

				});

	}
	// "我关注的"适配器
		public class Adpater extends BaseAdapter {

			

			@Override
			public int getCount() {
				// The row count follows Data directly, so every change to Data needs
				// notifyDataSetChanged before the list next lays out.
				return Data.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				ViewHolder holder = null;
				// Inflates and looks up child views only for a new row; recycled rows reuse the
				// ViewHolder stored in their tag.
				if (convertView == null) {
					convertView = LayoutInflater.from(getApplicationContext())
							.inflate(R.layout.activity_myattention_main_item,
									null);
					holder = new ViewHolder();

					holder.textView = (TextView) convertView
							.findViewById(R.id.textView1);
					holder.textView2=(TextView) convertView
							.findViewById(R.id.textView3);

					holder.imageView = (ImageView) convertView
							.findViewById(R.id.item_grida_image);
					convertView.setTag(holder);

				}

				else {

					holder = (ViewHolder) convertView.getTag();
				}

				try {
					// The image URL is Constant.Img followed by the row's img path, with
					// ic_launcher as the fallback; createTime is shown through Datetime.
					MyApplication.getIns().display(
							Constant.Img +
									Data.get(position).get("img")
									.toString(), holder.imageView,
							R.drawable.ic_launcher);
					holder.textView.setText(Data.get(position)
							.get("name").toString());
					holder.textView2.setText(Datetime(Data.get(position)
							.get("createTime").toString()));

				} catch (Exception e) {
					// A row whose map lacks a field is logged, not thrown, so one bad row does not
					// stop the list from drawing.
					e.printStackTrace();
				}

				
				return convertView;
			}

		}
		// "关注我的"适配器
				public class Adpater2 extends BaseAdapter {

					

					/**
					 * Mirrors Adpater row for row but reads Data2, so its count and bindings
					 * follow the supportUserId query.
					 */
					@Override
					public int getCount() {
						return Data2.size();
					}

					@Override
					public Object getItem(int position) {
						return null;
					}

					@Override
					public long getItemId(int position) {
						return 0;
					}

					@Override
					public View getView(final int position, View convertView,
							ViewGroup parent) {
						ViewHolder holder = null;
						if (convertView == null) {
							convertView = LayoutInflater.from(getApplicationContext())
									.inflate(R.layout.activity_myattention_main_item,
											null);
							holder = new ViewHolder();

							holder.textView = (TextView) convertView
									.findViewById(R.id.textView1);
							holder.textView2=(TextView) convertView
									.findViewById(R.id.textView3);

							holder.imageView = (ImageView) convertView
									.findViewById(R.id.item_grida_image);
							convertView.setTag(holder);

						}

						else {

							holder = (ViewHolder) convertView.getTag();
						}

						try {
							MyApplication.getIns().display(
									Constant.Img +
											Data2.get(position).get("img")
											.toString(), holder.imageView,
									R.drawable.ic_launcher);
							holder.textView.setText(Data2.get(position)
									.get("name").toString());
							holder.textView2.setText(Datetime(Data2.get(position)
									.get("createTime").toString()));

						} catch (Exception e) {
							e.printStackTrace();
						}

						
						return convertView;
					}

				}
		/**
		 * Caches the two text views and the image view of one inflated item so getView skips
		 * findViewById on recycled rows.
		 */
		static class ViewHolder {
			public TextView textView,textView2;
			public ImageView imageView;

		}
}
