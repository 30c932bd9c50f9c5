/*
 * Shows the items the user has praised in an ExpandableListView with three groups: 文章, 微视频 and 微听.
 * onCreate sets Constant.Type to "Praise", fills the headers with Data and calls Class_tuijian,
 * which posts the stored user id to the queryUserGood path under Constant.Img. A successful
 * reply's paper, video and voice arrays become three child lists. They are appended in that order
 * so they pair by index with the headers, then handed to an ExpendAdapter with every group
 * expanded. The progress dialog is dismissed on success and on failure.
 */
package com.example.baitongapp.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;

import com.valnovan.Adapter.ExpendAdapter;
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
import org.json.JSONException;
import org.json.JSONObject;

public class MyPraiseMainActivity extends baseActivity {

	ExpandableListView expandableListView;
	ArrayList<String> arrayList = new ArrayList<String>();
	ExpendAdapter adapter;
	ProgressDialog pd;
	/**
	 * Initialised with the activity object; supplies the "usid" entry sent as userId.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	// 分别是父列和子列表的每一项的数据容器
	List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	/**
	 * One list per header, in header order; only the success handler fills it.
	 */
	List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_praise_main);
		/** 加载提示框 */
		pd = baseActivity.Progress(this, "正在加载中。。。。");
		// Tapping imageView1 closes the screen.
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		expandableListView = (ExpandableListView) findViewById(R.id.ExpandableListView);
		try {
			// Constant.Type is a static shared through Constant, set here before loading starts.
			Constant.Type = "Praise";
			// The headers must exist before the child lists are appended, since the adapter pairs
			// them by position.
			Data();
			Class_tuijian();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds three headers, each with a "Title" and an "imgs" drawable id. No 教科书 group is added,
	 * matching the three arrays read in Class_tuijian.
	 */
	public void Data() {
		Map<String, Object> curGroupMap = new HashMap<String, Object>();
		curGroupMap.put("Title", "文章");
		groupData.add(curGroupMap);
		// Works after the add because groupData keeps the same map object, so the put is visible
		// through it.
		curGroupMap.put("imgs", R.drawable.shou_suosou_wenku);
		Map<String, Object> curGroupMap1 = new HashMap<String, Object>();
		curGroupMap1.put("Title", "微视频");
		groupData.add(curGroupMap1);
		curGroupMap1.put("imgs", R.drawable.shou_suosou_shipin);
		// 微听
		Map<String, Object> curGroupMap2 = new HashMap<String, Object>();
		curGroupMap2.put("Title", "微听");
		curGroupMap2.put("imgs", R.drawable.shou_suosou_weiting);
		groupData.add(curGroupMap2);
	}

	public void Class_tuijian() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("userId", preferences.getString("usid", null));
		httpClient.post(Constant.Img + "userGoodClientController.do?queryUserGood", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String str) {
				// Closed before parsing so a malformed reply still removes the dialog.
				pd.dismiss();
				try {
					JSONObject obj = new JSONObject(str);
					String panduan = obj.getString("retCode");
					if (panduan.equals(Constant.success)) {
						System.out.println("-----------chaxun" + str);
						JSONObject obj1 = obj.getJSONObject("data");

						// The order paper, video, voice matches the headers 文章, 微视频, 微听.
						JSONArray array2 = obj1.getJSONArray("paper");
						List<Map<String, Object>> lists2 = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array2.length(); i++) {
							// Each element is cast to JSONObject. A missing field throws
							// JSONException and ends parsing before any adapter is set.
							JSONObject list = (JSONObject) array2.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();

							// This reply uses per-type fields: paperName and paperIcon here,
							// videoName and videoScreenshots, then voiceName and voiceIcon below,
							// each with id. All are copied into the common keys name, data, img
							// and resourcesId.
							map.put("name", list.getString("paperName"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("paperIcon"));
							map.put("resourcesId", list.getString("id"));
							lists2.add(map);
						}
						childData.add(lists2);
						JSONArray array3 = obj1.getJSONArray("video");
						List<Map<String, Object>> lists3 = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array3.length(); i++) {
							JSONObject list = (JSONObject) array3.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();

							map.put("name", list.getString("videoName"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("videoScreenshots"));
							map.put("resourcesId", list.getString("id"));
							lists3.add(map);
						}
						childData.add(lists3);
						JSONArray array4 = obj1.getJSONArray("voice");
						List<Map<String, Object>> lists4 = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array4.length(); i++) {
							JSONObject list = (JSONObject) array4.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();

							map.put("name", list.getString("voiceName"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("voiceIcon"));
							map.put("resourcesId", list.getString("id"));
							lists4.add(map);
						}
						childData.add(lists4);
						// Three headers and three child lists, so indexes 0 to 2 line up.
						adapter = new ExpendAdapter(MyPraiseMainActivity.this, MyPraiseMainActivity.this.getApplicationContext(), groupData, childData);
						expandableListView.setAdapter(adapter);
						expandableListView.setGroupIndicator(null);
						// With all groups collapsed, getCount equals the group count, 3 here, so
						// every group is expanded.
						int count = expandableListView.getCount();
						for (int i = 0; i < count; i++) {
							expandableListView.expandGroup(i);
						}
					} else {
						try {
							tusi("没有你需要的搜索内容");
							// adapter exists only after a successful build. Any exception is
							// caught so super.onSuccess still runs.
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				super.onSuccess(str);
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// A network failure only closes the dialog; the list gets no adapter.
				pd.dismiss();
				super.onFailure(error, content);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_collection_main, menu);
		return true;
	}

}
