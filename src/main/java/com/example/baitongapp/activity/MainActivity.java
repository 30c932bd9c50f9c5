/*
 * Runs the app's main screen: a ViewPager with three pages (home, classroom, personal), inflated
 * in onCreate into `list` and switched by swiping or by three bottom tabs that qiehuan keeps
 * highlighted. Login state comes from the "usid" key in `preferences`. start and onRestart use it
 * to show or hide the classroom and profile parts and to set `login`, which sends a logged-out
 * swipe to page 1 over to LoginActivity. For a logged-in user, creating page 1 or page 2 starts
 * one of two POST requests. One fills the shared `groups`/`childs` lists, which ketang renders and
 * getData searches; the other fills `individualUtils`, which ChaxunIndividual displays. Clicks on
 * the pages open other activities, and the text returned by the scan activity picks a viewer by
 * substring.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovan.Adapter.ClassroomAdpater4;
import com.valnovan.Adapter.classroomListAdapter;
import com.valnovan.View.RoundImageView;
import com.valnovan.View.classroomListView;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.mydownload.DownloadManagerActivity;
import com.valnovan.os.Constant;
import com.drariza.photo.activity.GalleryActivityS;
import com.example.baitongapp.R;
import com.example.qr_codescan.MipcaActivityCapture;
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

import dorlevio.entity.IndividualUtils;

@SuppressWarnings("deprecation")
public class MainActivity extends baseActivity {

	private ViewPager viewPager;
	private LinearLayout layout, layout2, layout3, wolayout, classroom;

	private ImageView imageView, imageView2, imageView3, imageView4,
			imageView5, imageView6;
	private TextView textView, textView2, textView3, textView4, textView5,
			textView6, WotextView;
	private RelativeLayout relativeLayout, relativeLayout2, relativeLayout3,
			relativeLayout4, relativeLayout5;
	private LinearLayout perlayout, perlayout2, perlayout3, perlayout4,
			perlayout5, perlayout6, perlayout7;
	/**
	 * True when no usid is stored; huadong.onPageSelected reads it to decide whether page 1 is
	 * allowed.
	 */
	boolean login;

	static boolean tag2 = true;
	/**
	 * Page views in fixed order: 0 home, 1 classroom, 2 personal. initView and the pager adapter
	 * both rely on these indexes.
	 */
	private List<View> list = new ArrayList<View>();
	classroomListAdapter adapter;
	List<String> listString = new ArrayList<String>();
	List<List<Map<String, Object>>> listString2 = new ArrayList<List<Map<String, Object>>>();
	Integer[] imgs = { R.drawable.ceshi1, R.drawable.ceshi2,
			R.drawable.ceshi3, R.drawable.ceshi4, R.drawable.ceshi5,
			R.drawable.ceshi6, R.drawable.ceshi1, R.drawable.ceshi2,
			R.drawable.ceshi3, R.drawable.ceshi4 };

	String arrs[];
	/**
	 * Read when the activity object is constructed, before onCreate, so MyApplication.getIns() is
	 * already called at that point. Every usid check in this class goes through this instance.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	String usid;
	/**
	 * Static, so it is shared by every instance in the process; the avatar click sets it to null.
	 */
	static String sex;
	classroomListView exList;
	/**
	 * Back-to-exit flag. It is static, so its value outlives a single activity instance;
	 * onBackPressed sets it and Mytuichu resets it.
	 */
	static boolean tag;
	private View view;
	private ImageView woImageView;
	private TextView WotextView2;
	RoundImageView roundImageView;
	EditText editText;
	ListView listView;
	IndividualUtils individualUtils;
	/**
	 * Request code that onActivityResult matches to recognise the scan result.
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	private PopupWindow popupWindow;
	private SharedPreferences.Editor edit;
	/**
	 * Latest text of the classroom search box. It is written in onTextChanged and read by
	 * afterTextChanged and getData.
	 */
	String str;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The three pages must be inflated before start(), because initView looks up views inside
		// list.get(0..2). An exception anywhere in setup is only printed, which leaves the screen
		// partly initialised.
		try {
			LayoutInflater inflater = getLayoutInflater();
			list.add(inflater.inflate(R.layout.shou_ye, null));
			list.add(inflater.inflate(R.layout.classroom, null));
			list.add(inflater.inflate(R.layout.personage_, null));
			start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Two-press exit. The first press finds tag false, sets it true, shows the toast and
		// starts the 3 s reset. A second press inside that window finds tag true and finishes;
		// after the reset, the next press starts over.
		if (tag) {
			finish();
		} else {
			tag = true;
			Toast.makeText(getApplicationContext(), "再次返回退出程序",
					Toast.LENGTH_SHORT).show();
			Mytuichu mytuichu = new Mytuichu();
			mytuichu.execute();
		}
	}

	/**
	 * 等待3秒后重置返回退出的标志
	 */
	class Mytuichu extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Sleeps on the background thread so the UI stays responsive; an interrupt is
				// swallowed and the task still completes.
				Thread.sleep(3000);
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// onPostExecute runs on the main thread, the same thread as onBackPressed, so this
			// write cannot interleave with a back press.
			tag = false;
			super.onPostExecute(result);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化所有组件
	 */
	@Override
	public void initView() {
		// Called only from start(). It registers the private "config" preferences through setSp
		// and keeps an editor for them in `edit`.
		MyApplication ap = (MyApplication) getApplication();
		setSp(this.getSharedPreferences("config", MODE_PRIVATE));
		edit = getSp().edit();
		setMyApp(ap);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// 获取到LinearLayout对象
		layout = (LinearLayout) findViewById(R.id.Layout1);
		layout2 = (LinearLayout) findViewById(R.id.Layout2);
		layout3 = (LinearLayout) findViewById(R.id.Layout3);
		textView = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		imageView = (ImageView) findViewById(R.id.imageView1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		imageView3 = (ImageView) findViewById(R.id.imageView3);
		// Views that live inside the pages are found through list.get(i), because the pages are
		// not yet attached to the pager. findViewById on the activity searches only activity_main.
		imageView4 = (ImageView) list.get(0).findViewById(R.id.imageView6);
		relativeLayout = (RelativeLayout) list.get(0).findViewById(
				R.id.RelativeLayout1);
		relativeLayout2 = (RelativeLayout) list.get(0).findViewById(
				R.id.RelativeLayout2);
		relativeLayout3 = (RelativeLayout) list.get(0).findViewById(
				R.id.RelativeLayout3);
		relativeLayout4 = (RelativeLayout) list.get(0).findViewById(
				R.id.RelativeLayout4);
		relativeLayout5 = (RelativeLayout) list.get(0).findViewById(
				R.id.RelativeLayout5);
		textView5 = (TextView) list.get(0).findViewById(R.id.shou_suosou);
		classroom = (LinearLayout) list.get(1).findViewById(R.id.classroom);

		imageView5 = (ImageView) list.get(1).findViewById(
				R.id.classroom_imageView1s);
		editText = (EditText) list.get(1).findViewById(R.id.editText1);

		// 个人中心
		wolayout = (LinearLayout) list.get(2).findViewById(R.id.wo_linear);

		textView4 = (TextView) list.get(2).findViewById(R.id.textView);

		WotextView = (TextView) list.get(2).findViewById(R.id.textView1);
		WotextView2 = (TextView) list.get(2).findViewById(R.id.textView2);
		textView6 = (TextView) list.get(2).findViewById(R.id.textView6);
		perlayout = (LinearLayout) list.get(2).findViewById(R.id.per_linear);
		perlayout2 = (LinearLayout) list.get(2).findViewById(R.id.per_linear2);
		perlayout3 = (LinearLayout) list.get(2).findViewById(R.id.per_linear3);
		perlayout4 = (LinearLayout) list.get(2).findViewById(R.id.per_linear4);
		perlayout5 = (LinearLayout) list.get(2).findViewById(R.id.per_linear5);
		perlayout6 = (LinearLayout) list.get(2).findViewById(R.id.per_linear6);
		perlayout7 = (LinearLayout) list.get(2).findViewById(R.id.per_linears2);
		// Both roundImageView and imageView6 are looked up by R.id.imageView2 in page 2, so they
		// are the same view: it gets the click handler here and the avatar bitmap elsewhere.
		roundImageView = (RoundImageView) list.get(2).findViewById(
				R.id.imageView2);
		woImageView = (ImageView) list.get(2).findViewById(R.id.imageView5);
		imageView6 = (ImageView) list.get(2).findViewById(R.id.imageView2);
		listView = (ListView) list.get(1).findViewById(R.id.listView1);
		exList = (classroomListView) list.get(1).findViewById(
				R.id.expandableListView);

		// 对象设置监听器
		textView.setOnClickListener(new Myonclik());
		textView2.setOnClickListener(new Myonclik());
		textView3.setOnClickListener(new Myonclik());
		textView4.setOnClickListener(new Myonclik());
		textView5.setOnClickListener(new Myonclik());

		relativeLayout.setOnClickListener(new Myonclik());
		relativeLayout2.setOnClickListener(new Myonclik());
		relativeLayout3.setOnClickListener(new Myonclik());
		relativeLayout4.setOnClickListener(new Myonclik());
		relativeLayout5.setOnClickListener(new Myonclik());

		perlayout.setOnClickListener(new Myonclik());
		perlayout2.setOnClickListener(new Myonclik());
		perlayout3.setOnClickListener(new Myonclik());
		perlayout4.setOnClickListener(new Myonclik());
		perlayout5.setOnClickListener(new Myonclik());
		perlayout6.setOnClickListener(new Myonclik());
		perlayout7.setOnClickListener(new Myonclik());
		layout.setOnClickListener(new Myonclik());
		layout2.setOnClickListener(new Myonclik());
		layout3.setOnClickListener(new Myonclik());

		imageView4.setOnClickListener(new Myonclik());
		imageView5.setOnClickListener(new Myonclik());

		addTouchLight(roundImageView);
		// 课堂搜索框：按输入内容过滤课堂列表
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Copies the whole field text rather than the changed segment, so `str` always
				// holds the full query.
				str = editText.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					// A non-empty query shows the results list; clearing the box hides it. If no
					// classroom data has loaded yet (`childs` is empty), tusi is called and the
					// list is left unchanged.
					if (str.length() > 0) {

						listView.setVisibility(View.VISIBLE);
						if (childs.size() > 0) {
							// Held final so the item listener can map a clicked position back to
							// the matching entry's "id".
							final List<Map<String, Object>> data = getData();
							ClassroomAdpater4 classroomAdpater4 = new ClassroomAdpater4(
									getApplicationContext(), data);
							listView.setAdapter(classroomAdpater4);
							listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(
										AdapterView<?> parent, View view,
										int position, long id) {
									TextView textView = (TextView) view
											.findViewById(R.id.textView1);
									Intent intent = new Intent(
											MainActivity.this,
											ClassroomMainActivity.class);
									// The room id comes from the matched data map, while the name
									// is read from the row's textView1.
									intent.putExtra("roomId", data.get(position).get("id").toString());
									intent.putExtra("name",
											textView.getText().toString());
									startActivity(intent);

								}
							});
						} else {
							tusi("没有内容可以查询");
						}
					} else {
						listView.setVisibility(View.GONE);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});
	}

	/**
	 * Flattens `childs` across all semester groups and keeps entries whose classroomName contains
	 * `str` as a case-sensitive substring. For example, "Math" matches "Math A" and "Applied Math"
	 * but not "math". Only seven keys are copied, and roomSize already carries its suffix. When
	 * nothing matches, tusi is called and an empty list is returned.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> child = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < childs.size(); i++) {
			for (int j = 0; j < childs.get(i).size(); j++) {
				// The cast holds for entries built by IndividualAsyncHttpClientPost, which stores
				// getString results.
				if (((String) childs.get(i).get(j).get("classroomName")).contains(str)) {
					Map<String, Object> childdata = new HashMap<String, Object>();
					childdata.put("classroomName", childs.get(i).get(j)
							.get("classroomName"));
					childdata.put("schoolName", childs.get(i).get(j)
							.get("schoolName"));
					childdata.put("createName", childs.get(i).get(j)
							.get("createName"));
					childdata.put("roomSize", childs.get(i).get(j)
							.get("roomSize"));
					childdata.put("classroomIcon", childs.get(i).get(j)
							.get("classroomIcon"));
					childdata.put("semester", childs.get(i).get(j)
							.get("semester"));
					childdata.put("id", childs.get(i).get(j).get("id"));
					child.add(childdata);
				}
			}

		}
		if (child.size() == 0) {
			tusi("童鞋！你输入的内容不存在");
		}

		return child;
	}

	/**
	 * Installs VIEW_TOUCH_LIGHT as the touch listener. A click clears `sex`, then opens
	 * LoginActivity if no usid is stored, otherwise IndividualMainActivity.
	 */
	public void addTouchLight(View view) {
		view.setOnTouchListener(VIEW_TOUCH_LIGHT);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sex = null;
				if (TextUtils.isEmpty(preferences.getString("usid", null))) {
					QiehuanIntent(MainActivity.this, LoginActivity.class);
				} else {
					QiehuanIntent(MainActivity.this,
							IndividualMainActivity.class);

				}
			}
		});
	}

	/**
	 * 初始化页面上控件和基本数据
	 */
	public void start() {
		// Must run before the visibility changes below, because they use fields that initView
		// assigns.
		initView(); // 初始化控件

		// Logged out: hides the classroom section and gender icon, shows the default avatar and
		// the login prompt, and sets `login` so page 1 redirects.
		if (TextUtils.isEmpty(preferences.getString("usid", null))) {
			classroom.setVisibility(View.GONE);
			woImageView.setVisibility(View.GONE);
			imageView6.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.moren_img2));
			WotextView.setText("");
			WotextView2.setText("童鞋,请点击进行登录哦 !");
			login = true;
		} else {
			usid = preferences.getString("usid", null);
			login = false;
			classroom.setVisibility(View.VISIBLE);
			woImageView.setVisibility(View.VISIBLE);

		}

		// 加载viewPager页面
		viewPager.setCurrentItem(0);
		// 加载适配器
		viewPager.setAdapter(new ViewPagershipei());
		// 加载滑动事件的监听器
		viewPager.setOnPageChangeListener(new huadong());
		System.out.println("--usid"
				+ preferences.getString("usid", null));
	}

	// 用户课堂列表网络请求
	public void IndividualAsyncHttpClientPost() {
		// Posts userId=usid to Constant.Img + "userClientController.do?queryClassroomUser" with an
		// 11000 ms timeout. The response needs retCode equal to Constant.success and a "data"
		// array of semesters, each with "xqName" and a "semesterList" of classrooms.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		params.put("userId", usid);
		System.out.println("-------------go1" + usid);
		client.post(Constant.Img
				+ "userClientController.do?queryClassroomUser", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String arg) {
						System.out.println("-------------arg" + arg);
						try {
							JSONObject jsonObject = new JSONObject(arg);
							String panduan = jsonObject.getString("retCode");
							if (panduan.equals(Constant.success)) {
								System.out.println("---------------go");
								JSONArray array = jsonObject
										.getJSONArray("data");
								// The lists are cleared only once a successful response arrives.
								// Repeated calls, from instantiateItem and onRestart, therefore
								// replace the data instead of appending to it.
								groups.clear();
								childs.clear();
								for (int i = 0; i < array.length(); i++) {
									JSONObject jsonObject2 = (JSONObject) array
											.opt(i);
									// One group map is added per semester, and a child list is
									// added after it, so groups.get(i) always heads childs.get(i);
									// the adapter depends on that pairing.
									Map<String, String> group = new HashMap<String, String>();
									group.put("semester",
											jsonObject2.getString("xqName")
													.toString());
									System.out.println("-----------"
											+ jsonObject2.getString("xqName")
													.toString());
									groups.add(group);
									List<Map<String, Object>> child = new ArrayList<Map<String, Object>>();
									JSONArray array2 = jsonObject2
											.getJSONArray("semesterList");
									for (int j = 0; j < array2.length(); j++) {
										JSONObject jsonObject3 = (JSONObject) array2
												.opt(j);

										Map<String, Object> childdata = new HashMap<String, Object>();
										childdata.put("id",
												jsonObject3.getString("id"));
										childdata
												.put("lessonSum",
														jsonObject3
																.getString("lessonSum"));
										childdata.put("isDeleted",
												jsonObject3
														.getString("isDeleted"));
										childdata
												.put("schoolName",
														jsonObject3
																.getString("schoolName"));
										childdata
												.put("createTime",
														jsonObject3
																.getString("createTime"));
										childdata.put("semester",
												jsonObject3
														.getString("semester"));
										childdata
												.put("classroomName",
														jsonObject3
																.getString("classroomName"));
										childdata
												.put("classroomIcon",
														jsonObject3
																.getString("classroomIcon"));
										childdata
												.put("createName",
														jsonObject3
																.getString("createName"));
										// A unit suffix is appended to the server value, so "30"
										// becomes "30个人". getData copies the already-suffixed
										// text.
										childdata.put("roomSize",
												jsonObject3
														.getString("roomSize")
														+ "个人");
										child.add(childdata);
									}
									childs.add(child);
								}
							}
							try {
								// Runs whether or not retCode matched. On a non-success code the
								// lists keep their previous contents and are rendered again.
								if (groups.size() > 0 && childs.size() > 0) {
									exList.setVisibility(View.VISIBLE);
									ketang(groups, childs);
								} else {
									exList.setVisibility(View.GONE);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					// On a failed request the lists and the view stay unchanged; only tusi is
					// called.
					public void onFailure(Throwable error, String arg) {
						tusi("访问服务器未响应");
					}
				});

	}

	/**
	 * Shared classroom data: written by IndividualAsyncHttpClientPost, rendered by ketang and
	 * searched by getData. Index i of `groups` is the semester header of `childs` index i.
	 */
	List<Map<String, String>> groups = new ArrayList<Map<String, String>>();
	List<List<Map<String, Object>>> childs = new ArrayList<List<Map<String, Object>>>();

	/**
	 * Binds the semester maps to headText and five child keys to five child view ids. The key
	 * array and id array pair up by position, so they must keep the same length and order.
	 */
	public void ketang(List<Map<String, String>> group,
			final List<List<Map<String, Object>>> child) {
		try {
			exList.setHeaderView(getLayoutInflater().inflate(
					R.layout.classroom_header, exList, false));
			adapter = new classroomListAdapter(this, exList, group,
					R.layout.classroom_group,
					new String[] { "semester" }, new int[] { R.id.headText },
					child, R.layout.classroom_child, new String[] {
							"classroomName", "schoolName", "createName",
							"roomSize", "classroomIcon" }, new int[] {
							R.id.textView1, R.id.textView3, R.id.textView2,
							R.id.textView4, R.id.imageView1 });
			// Handles only imageView1, loading Constant.Img plus the classroomIcon value with
			// moren_img1 as a placeholder. It returns true for that view and false for every other
			// view.
			adapter.setViewBinder(new classroomListAdapter.ViewBinder() {

				@Override
				public boolean setViewValue(View view, Object data,
						String textRepresentation) {
					// This local `tag` shadows the static back-press flag, so binding views never
					// changes exit behaviour.
					boolean tag = true;

					switch (view.getId()) {

					case R.id.imageView1:
						if (view instanceof ImageView) {
							ImageView image = (ImageView) view;
							MyApplication.getIns().display(
									Constant.Img
											+ data, image,
									R.drawable.moren_img1);
						}
						tag = true;
						break;
					default:
						tag = false;
					}
					return tag;
				}
			});
			exList.setAdapter(adapter);
			exList.setGroupIndicator(null);

			exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					// `child` is the same list object as the field `childs`, so groupPosition and
					// childPosition index the current data.
					List<Map<String, Object>> list = child.get(groupPosition);
					TextView textView = (TextView) v
							.findViewById(R.id.textView1);
					Map<String, Object> map = list.get(childPosition);
					Intent intent = new Intent(MainActivity.this,
							ClassroomMainActivity.class);
					intent.putExtra("roomId", map.get("id").toString());
					intent.putExtra("name", textView.getText().toString());
					startActivity(intent);
					return true;
				}
			});
			// Expands groups 0 through getCount()-1, so every semester starts open.
			int groupCount = exList.getCount();
			for (int i = 0; i < groupCount; i++) {
				exList.expandGroup(i);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * viewPager页面切换的监听器
	 */
	class huadong implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int arg0) {

		}

		// 前一个页面滑向后一个页面时的响应
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		// 切换到后一个页面时的响应
		public void onPageSelected(int arg0) {
			// A logged-out swipe to the classroom page opens LoginActivity with the "classroom"
			// extra and finishes this activity. qiehuan still runs afterwards.
			if (arg0 == 1 && login) {
				Intent intent = new Intent(MainActivity.this,
						LoginActivity.class);
				intent.putExtra("classroom", "classroom");
				startActivity(intent);
				MainActivity.this.finish();
			}
			qiehuan(arg0);
		}
	}

	/**
	 * viewPager改变底部导航的颜色和图片
	 */
	public void qiehuan(int index) {

		// Exactly one of the three tabs gets the selected colour and icon. Any index other than 0,
		// 1 or 2 leaves the tabs unchanged.
		switch (index) {
		case 0:
			textView.setTextColor(getResources().getColor(R.color.di_lanse));
			imageView.setBackgroundResource(R.drawable.shou_icon_xuan);
			textView2.setTextColor(getResources().getColor(R.color.hui_se));
			imageView2.setBackgroundResource(R.drawable.ke_icon_dai);
			textView3.setTextColor(getResources().getColor(R.color.hui_se));
			imageView3.setBackgroundResource(R.drawable.wo_icon_dai);
			break;

		case 1:
			textView.setTextColor(getResources().getColor(R.color.hui_se));

			imageView.setBackgroundResource(R.drawable.shou_icon_dai);
			textView2.setTextColor(getResources().getColor(R.color.di_lanse));

			imageView2.setBackgroundResource(R.drawable.ke_icon_xuan);
			textView3.setTextColor(getResources().getColor(R.color.hui_se));
			imageView3.setBackgroundResource(R.drawable.wo_icon_dai);

			break;
		case 2:
			textView.setTextColor(getResources().getColor(R.color.hui_se));
			imageView.setBackgroundResource(R.drawable.shou_icon_dai);
			textView2.setTextColor(getResources().getColor(R.color.hui_se));
			imageView2.setBackgroundResource(R.drawable.ke_icon_dai);
			textView3.setTextColor(getResources().getColor(R.color.di_lanse));
			imageView3.setBackgroundResource(R.drawable.wo_icon_xuan);
			break;
		}

	}

	/**
	 * 创建ViewPager适配器，实现PagerAdapter的4个方法
	 */
	class ViewPagershipei extends PagerAdapter {

		/**
		 * Only detaches the view; it stays in `list`, so instantiateItem can add the same instance
		 * back later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(list.get(position));
		}

		@Override
		public Object instantiateItem(View container, final int position) {
			((ViewPager) container).addView(list.get(position));

			// A logged-in user triggers the classroom request when page 1 is created and the
			// profile request when page 2 is created. With ViewPager's default of keeping one
			// neighbouring page, page 1 is created while page 0 is shown, and page 2 when the user
			// reaches page 1.
			if (!TextUtils.isEmpty(preferences.getString("usid", null))) {
				if (position == 1) {
					IndividualAsyncHttpClientPost();

				}
				if (position == 2) {
					ChaxunAsyncHttpClientPost();
				}
			}
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key object.
			return arg0 == arg1;
		}
	}

	/**
	 * 页面中各控件的点击事件
	 */
	class Myonclik implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			// Dispatches on the clicked view's id. Ids without a case fall to default and do
			// nothing.
			switch (v.getId()) {

			case R.id.Layout1:
				// 切换viewPager页面内容

				viewPager.setCurrentItem(0);
				break;
			case R.id.Layout2:

				// 切换viewPager页面内容
				viewPager.setCurrentItem(1);

				break;
			case R.id.Layout3:
				// 切换viewPager页面内容
				viewPager.setCurrentItem(2);
				break;
			case R.id.shou_suosou:
				QiehuanIntent(MainActivity.this, SuosouMainActivity.class);
				break;
			case R.id.RelativeLayout1:
				QiehuanIntent(MainActivity.this, JiaokeActivity.class);

				break;
			case R.id.RelativeLayout2:
				QiehuanIntent(MainActivity.this, WenkuMainActivity.class);
				break;
			case R.id.RelativeLayout3:
				QiehuanIntent(MainActivity.this, ShipinMainActivity.class);
				break;
			case R.id.RelativeLayout4:

				QiehuanIntent(MainActivity.this, WeitingMainActivity.class);
				break;
			case R.id.RelativeLayout5:

				Intent intent = new Intent();
				// Starts the scanner for a result with CLEAR_TOP; the returned text is handled in
				// onActivityResult under SCANNIN_GREQUEST_CODE.
				intent.setClass(MainActivity.this, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

				break;
			// Each personal-page entry here except per_linear5 requires a stored usid and
			// otherwise opens LoginActivity.
			case R.id.per_linears2:
				if (TextUtils
						.isEmpty(preferences.getString("usid", null))) {
					QiehuanIntent(MainActivity.this, LoginActivity.class);
				} else {
					QiehuanIntent(MainActivity.this,
							MyattentionMainActivity.class);
				}
				break;
			case R.id.per_linear:
				if (TextUtils
						.isEmpty(preferences.getString("usid", null))) {
					QiehuanIntent(MainActivity.this, LoginActivity.class);
				} else {
					QiehuanIntent(MainActivity.this,
							MyCollectionMainActivity.class);
				}
				break;
			case R.id.per_linear2:
				if (TextUtils
						.isEmpty(preferences.getString("usid", null))) {
					QiehuanIntent(MainActivity.this, LoginActivity.class);
				} else {
					QiehuanIntent(MainActivity.this, MyPraiseMainActivity.class);
				}

				break;
			case R.id.per_linear4:
				if (TextUtils
						.isEmpty(preferences.getString("usid", null))) {
					QiehuanIntent(MainActivity.this, LoginActivity.class);
				} else {
					QiehuanIntent(MainActivity.this,
							MyCommentMainActivity.class);

				}
				break;
			case R.id.per_linear6:
				if (TextUtils
						.isEmpty(preferences.getString("usid", null))) {
					QiehuanIntent(MainActivity.this, LoginActivity.class);
				} else {
					QiehuanIntent(MainActivity.this, MyUploadActivity.class);
				}
				break;
			case R.id.per_linear3:
				if (TextUtils
						.isEmpty(preferences.getString("usid", null))) {
					QiehuanIntent(MainActivity.this, LoginActivity.class);
				} else {
					QiehuanIntent(MainActivity.this,
							DownloadManagerActivity.class);
				}
				break;
			case R.id.per_linear5:
				QiehuanIntent(MainActivity.this, MyShareMainActivity.class);
				break;
			case R.id.imageView6:

				QiehuanIntent(MainActivity.this, MyUploadFileActivity.class);

				break;

			case R.id.classroom_imageView1s:
				startActivity(new Intent(getApplicationContext(),
						Classroom_sousuo.class));
				break;
			case R.id.textView:

				QiehuanIntent(MainActivity.this, SetMainActivity.class);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * exListView的点击事件
	 */
	class exListClik implements ExpandableListView.OnChildClickListener {

		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {

			// Returning false reports the child click as not consumed.
			return false;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// A cancelled scan or any other resultCode does nothing. With RESULT_OK, data and its
			// extras are read without a null check.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// The three substring checks are independent. A result containing both "html" and
				// "img" starts both WebViewMainActivity and GalleryActivityS, and tusi shows the
				// raw result in every case.
				if (bundle.getString("result").contains("mp4")) {
					Intent intent = new Intent(getApplicationContext(),
							BofangActivity.class);
					intent.putExtra("url", bundle.getString("result"));
					startActivity(intent);
				}
				if (bundle.getString("result").contains("html")) {
					Intent intent = new Intent(getApplicationContext(),
							WebViewMainActivity.class);
					intent.putExtra("url", bundle.getString("result"));
					startActivity(intent);
				}
				if (bundle.getString("result").contains("img")) {
					Intent intent = new Intent(getApplicationContext(),
							GalleryActivityS.class);
					intent.putExtra("url", bundle.getString("result"));
					startActivity(intent);
				}

				tusi(bundle.getString("result"));
				System.out.println("bundle.---" + bundle.getString("result"));
			}
			break;
		}
	}

	// 个人信息网络请求
	public void ChaxunAsyncHttpClientPost() {
		// Posts the stored usid and role to the queryUserInfo endpoint. On retCode success it
		// builds `individualUtils` from twenty string fields of "data"; if any field is missing,
		// getString throws, and the exception is printed.
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("userId",
				preferences.getString("usid", null));
		params.put("role", preferences.getString("role", null));
		client.post(Constant.Img
				+ "userClientController.do?queryUserInfo", params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String arg) {
						try {
							JSONObject jsonObject = new JSONObject(arg);
							String panduan = jsonObject.getString("retCode");
							System.out.println("retCode-------------" + panduan);
							if (panduan.equals(Constant.success)) {

								JSONObject jsonObject2 = jsonObject
										.getJSONObject("data");
								individualUtils = new IndividualUtils(
										jsonObject2.getString("name"),
										jsonObject2.getString("createTime"),
										jsonObject2.getString("userName"),
										jsonObject2.getString("password"),
										jsonObject2.getString("status"),
										jsonObject2.getString("isDeleted"),
										jsonObject2.getString("role"),
										jsonObject2.getString("isJh"),
										jsonObject2.getString("schoolName"),
										jsonObject2.getString("sex"),
										jsonObject2.getString("name"),
										jsonObject2.getString("img"),
										jsonObject2.getString("phone"),
										jsonObject2.getString("specialty"),
										jsonObject2.getString("className"),
										jsonObject2.getString("subjects"),
										jsonObject2
												.getString("imgCertificate"),
										jsonObject2.getString("teachingField"),
										jsonObject2.getString("supportState"),
										jsonObject2.getString("supportSize"));

								// Writes name, role, usid (taken from the server's "id") and
								// username back to the preferences; commit() saves synchronously.
								SharedPreferences.Editor editor = preferences.edit();
								editor.putString("name",
										jsonObject2.getString("name"));
								editor.putString("role",
										jsonObject2.getString("role"));
								editor.putString("usid",
										jsonObject2.getString("id"));
								editor.putString("username",
										jsonObject2.getString("userName"));
								editor.commit();
							}

							// Runs whether or not retCode matched. If `individualUtils` was never
							// set, the resulting exception is caught inside ChaxunIndividual.
							ChaxunIndividual();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Request failures are ignored, so the personal page keeps what it showed
					// before.
					@Override
					public void onFailure(Throwable arg) {

					}
				});

	}

	/**
	 * Loads the avatar from Constant.Img plus the img path into imageView6, with moren_img2 as a
	 * placeholder. The gender icon follows getSex(): "男" shows personage_nan, "女" shows
	 * personage_nv, "无" or an empty string hides it, and any other value leaves it as it was.
	 */
	protected void ChaxunIndividual() {
		try {
			MyApplication.getIns().display(
					Constant.Img
							+ individualUtils.getImg(), imageView6,
					R.drawable.moren_img2);

			System.out.println("individualUtils" + individualUtils.toString());
			Bitmap btm;
			if (individualUtils.getSex().equals("男")) {
				btm= BitmapFactory
						.decodeResource(getResources(),
								R.drawable.personage_nan);
				woImageView.setImageBitmap(btm);
				woImageView.setVisibility(View.VISIBLE);
			} else if (individualUtils.getSex().equals("女")) {

				btm= BitmapFactory
						.decodeResource(getResources(),
								R.drawable.personage_nv);
				woImageView.setImageBitmap(btm);
				woImageView.setVisibility(View.VISIBLE);
			}else if(individualUtils.getSex().equals("无")||(individualUtils.getSex().length()==0)){
				woImageView.setVisibility(View.GONE);
			}

			// A supportSize of "5" produces "关注 5 条".
			textView6.setText("关注" + " " + individualUtils.getSupportSize()
					+ " 条");

			WotextView.setText(individualUtils.getName());
			WotextView2.setText(individualUtils.getSchoolName());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestart() {

		// Repeats start()'s login check each time the activity returns to the foreground. The
		// logged-in branch calls both requests directly, because pages that are still alive are
		// not instantiated again and would not fetch fresh data.
		if (TextUtils
				.isEmpty(preferences.getString("usid", null))) {
			classroom.setVisibility(View.GONE);
			woImageView.setVisibility(View.GONE);
			imageView6.setImageBitmap(BitmapFactory.decodeResource(
					getResources(), R.drawable.moren_img2));
			WotextView2.setText("童鞋,请点击进行登录哦 !");
			WotextView.setText("");
			login = true;
		} else {
			usid = preferences.getString("usid", null);
			login = false;
			woImageView.setVisibility(View.VISIBLE);
			classroom.setVisibility(View.VISIBLE);
			IndividualAsyncHttpClientPost();
			ChaxunAsyncHttpClientPost();
		}
		// The base onRestart runs only after the views and requests above have been handled.
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
