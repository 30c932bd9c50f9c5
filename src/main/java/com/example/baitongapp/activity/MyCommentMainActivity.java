/*
 * Shows the items the user has commented on in an ExpandableListView with four groups: 文章, 微视频, 微听
 * and 教科书. onCreate fills the group headers with Data. Class_tuijian then posts the stored user id
 * to Constant.chaxun_pinglun. When retCode matches Constant.success, the reply's paper, video,
 * voice and book arrays each become one child list, appended in that order. ExpendAdapter pairs
 * those lists with groupData by index, and every group is expanded. The progress dialog from
 * onCreate is dismissed whether the request succeeds or fails. Unlike the collection and praise
 * screens, this one does not set Constant.Type.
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

public class MyCommentMainActivity extends baseActivity {

	ExpandableListView expandableListView;
	ArrayList<String> arrayList = new ArrayList<String>();
	ExpendAdapter adapter;
	ProgressDialog pd;
	/**
	 * Read when the activity is constructed; its "usid" entry becomes the userId request
	 * parameter.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	// 分别是父列和子列表的每一项的数据容器
	List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	/**
	 * childData.get(i) lists the rows under groupData.get(i); it stays empty until a successful
	 * reply.
	 */
	List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment_main);
		/** 加载提示框 */
		pd = baseActivity.Progress(this, "正在加载中。。。。");
		expandableListView = (ExpandableListView) findViewById(R.id.ExpandableListView);
		try {
			// Data fills groupData synchronously before the request is sent, so the headers exist
			// when the child lists are appended.
			Data();
			Class_tuijian();
		} catch (Exception e) {
			e.printStackTrace();
		}
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping imageView1 closes the screen.
				finish();
			}
		});
	}

	/**
	 * Group order as on the collection screen. It must match the append order in Class_tuijian:
	 * paper, video, voice, book.
	 */
	public void Data() {
		Map<String, Object> curGroupMap1 = new HashMap<String, Object>();
		curGroupMap1.put("Title", "文章");
		groupData.add(curGroupMap1);
		// Adding before the "imgs" put is fine: groupData stores the map reference, so later puts
		// are visible through it.
		curGroupMap1.put("imgs", R.drawable.shou_suosou_wenku);
		Map<String, Object> curGroupMap2 = new HashMap<String, Object>();
		curGroupMap2.put("Title", "微视频");
		groupData.add(curGroupMap2);
		curGroupMap2.put("imgs", R.drawable.shou_suosou_shipin);
		Map<String, Object> curGroupMap3 = new HashMap<String, Object>();
		curGroupMap3.put("Title", "微听");
		curGroupMap3.put("imgs", R.drawable.shou_suosou_weiting);
		groupData.add(curGroupMap3);
		Map<String, Object> curGroupMap = new HashMap<String, Object>();
		curGroupMap.put("Title", "教科书");
		curGroupMap.put("imgs", R.drawable.shou_suosou_jiaoke);
		groupData.add(curGroupMap);

	}

	/**
	 * Sends only userId. The reply is handled asynchronously, so this returns immediately.
	 */
	public void Class_tuijian() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("userId", preferences.getString("usid", null));
		httpClient.post(Constant.chaxun_pinglun, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String str) {
				// Dismissed before parsing so the dialog closes whatever the JSON holds.
				pd.dismiss();
				try {
					JSONObject obj = new JSONObject(str);
					String panduan = obj.getString("retCode");
					if (panduan.equals(Constant.success)) {
						System.out.println("-----------chaxun" + str);
						JSONObject obj1 = obj.getJSONObject("data");

						// Each array maps to one group in Data's order. A missing array makes
						// getJSONArray throw JSONException, and nothing is displayed.
						JSONArray array = obj1.getJSONArray("paper");
						List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array.length(); i++) {
							// Each element is cast to JSONObject and becomes a map with name, data
							// (from createTime), img and resourcesId, the keys shared by all four
							// groups.
							JSONObject list = (JSONObject) array.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();

							map.put("name", list.getString("resourcesTitle"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("resourcesIcon"));
							map.put("resourcesId", list.getString("resourcesId"));
							lists.add(map);
						}
						// Group 0 (文章).
						childData.add(lists);
						JSONArray array3 = obj1.getJSONArray("video");
						List<Map<String, Object>> lists3 = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array3.length(); i++) {
							JSONObject list = (JSONObject) array3.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();
							 
							map.put("name", list.getString("resourcesTitle"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("resourcesIcon"));
							map.put("resourcesId", list.getString("resourcesId"));
							lists3.add(map);
						}
						// Group 1 (微视频).
						childData.add(lists3);
						JSONArray array4 = obj1.getJSONArray("voice");
						List<Map<String, Object>> lists4 = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array4.length(); i++) {
							JSONObject list = (JSONObject) array4.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();
							
							map.put("name", list.getString("resourcesTitle"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("resourcesIcon"));
							map.put("resourcesId", list.getString("resourcesId"));
							lists4.add(map);
						}
						// Group 2 (微听).
						childData.add(lists4);
						JSONArray array2 = obj1.getJSONArray("book");
						List<Map<String, Object>> lists2 = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array2.length(); i++) {
							JSONObject list = (JSONObject) array2.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();

							map.put("name", list.getString("resourcesTitle"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("resourcesIcon"));
							map.put("resourcesId", list.getString("resourcesId"));
							lists2.add(map);
						}
						// Group 3 (教科书). childData now has the same size as groupData.
						childData.add(lists2);
						// The adapter receives both lists directly; it is created only on this
						// success path.
						adapter = new ExpendAdapter(MyCommentMainActivity.this, MyCommentMainActivity.this.getApplicationContext(), groupData, childData);
						expandableListView.setAdapter(adapter);
						expandableListView.setGroupIndicator(null);
						// Before any group is expanded, getCount counts only group rows, 4 here,
						// so groups 0 to 3 are expanded.
						int count = expandableListView.getCount();
						for (int i = 0; i < count; i++) {
							expandableListView.expandGroup(i);
						}
					} else {
						try {
							tusi("没有你需要的搜索内容");
							// adapter is set only in the success branch. Any exception here is
							// caught so super.onSuccess below still runs.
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
				// On failure the dialog is closed and the list is left without an adapter.
				pd.dismiss();
				super.onFailure(error, content);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.my_collection_main, menu);
		// Inflates the my_collection_main menu resource, the same one the collection screen uses.
		return true;
	}

}
