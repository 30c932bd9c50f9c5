/*
 * Shows the signed-in user's collected items in an ExpandableListView with four fixed groups: 文章,
 * 微视频, 微听 and 教科书. onCreate first fills groupData through Data. Class_tuijian then posts the
 * stored user id and, on a successful reply, appends one child list per group to childData in the
 * same order before attaching an ExpendAdapter over both lists. A progress dialog covers the
 * request and is dismissed on success or failure. Constant.Type, a static shared through Constant,
 * is set to "collection" while the screen is open and cleared in finish.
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

public class MyCollectionMainActivity extends baseActivity {

	ExpandableListView expandableListView;
	ArrayList<String> arrayList = new ArrayList<String>();
	ExpendAdapter adapter;
	ProgressDialog pd;
	/**
	 * Read once when the activity object is constructed; Class_tuijian takes the user id from its
	 * "usid" entry.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	// 分别是父列和子列表的每一项的数据容器
	List<Map<String, Object>> groupData = new ArrayList<Map<String, Object>>();
	/**
	 * childData.get(i) holds the rows under groupData.get(i). Only the success handler fills it,
	 * so index alignment depends on the append order there.
	 */
	List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection_main);
		expandableListView = (ExpandableListView) findViewById(R.id.ExpandableListView);
		/** 加载提示框 */
		pd = baseActivity.Progress(this, "正在加载中。。。。");
		try {
			// Set before loading so that any code reading Constant.Type sees this screen's mode;
			// finish resets it.
			Constant.Type="collection";
			// Data must run before Class_tuijian so that groupData already holds its four groups
			// when the reply's child lists are paired with them by index.
			Data();
			Class_tuijian();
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

	@Override
	public void finish() {
		// Clearing the shared mode here covers the imageView1 tap and any other path that calls
		// finish.
		Constant.Type="";
		super.finish();
	}

	/**
	 * Builds the four group headers, each a map with a "Title" string and an "imgs" drawable id.
	 * Their order is the order in which the success handler appends child lists.
	 */
	public void Data() {
		Map<String, Object> curGroupMap = new HashMap<String, Object>();
		curGroupMap.put("Title", "文章");
		groupData.add(curGroupMap);
		// Putting "imgs" after the add still takes effect, because groupData holds a reference to
		// the same map, not a copy.
		curGroupMap.put("imgs", R.drawable.shou_suosou_wenku);
		 Map<String, Object> curGroupMap1 = new HashMap<String, Object>();
		 curGroupMap1.put("Title", "微视频");
		 groupData.add(curGroupMap1);
		 curGroupMap1.put("imgs", R.drawable.shou_suosou_shipin);
		 //微听
		 Map<String, Object> curGroupMap2 = new HashMap<String, Object>();
		 curGroupMap2.put("Title", "微听");
		 curGroupMap2.put("imgs", R.drawable.shou_suosou_weiting);
		 groupData.add(curGroupMap2);
		 //教科书
		 Map<String, Object> curGroupMap3 = new HashMap<String, Object>();
		 curGroupMap3.put("Title", "教科书");
		 curGroupMap3.put("imgs", R.drawable.shou_suosou_jiaoke);
		 groupData.add(curGroupMap3);

	}

	/**
	 * Posts userId to the queryCollect path under Constant.Img. The handler runs later, so
	 * onCreate returns while the dialog is still showing.
	 */
	public void Class_tuijian() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("userId", preferences.getString("usid", null));
		httpClient.post(Constant.Img + "userCollectClientController.do?queryCollect", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String str) {
				try {
					// Dismissed first so the dialog closes even if parsing below throws.
					pd.dismiss();
					JSONObject obj = new JSONObject(str);
					String panduan = obj.getString("retCode");
					// Only a retCode equal to Constant.success builds the list; any other code
					// shows a toast instead.
					if (panduan.equals(Constant.success)) {
						System.out.println("-----------chaxun" + str);
						JSONObject obj1 = obj.getJSONObject("data");

						// Groups are filled in the order paper, video, voice, book, matching
						// Data's 文章, 微视频, 微听, 教科书. Reordering either side pairs rows with the
						// wrong header.
						JSONArray array2 = obj1.getJSONArray("paper");
						List<Map<String, Object>> lists2 = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array2.length(); i++) {
							// Each element is cast to JSONObject. A missing key makes getString
							// throw JSONException, which skips the rest of the handler, so no
							// adapter is attached.
							JSONObject list = (JSONObject) array2.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();
							
							// Every child row uses the keys name, data (from createTime), img and
							// resourcesId, the same in all four groups.
							map.put("name", list.getString("resourcesTitle"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("resourcesIcon"));
							map.put("resourcesId", list.getString("resourcesId"));
							lists2.add(map);
						}
						childData.add(lists2);
						JSONArray array = obj1.getJSONArray("video");
						List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
						for (int i = 0; i < array.length(); i++) {
							JSONObject list = (JSONObject) array.opt(i);
							Map<String, Object> map = new HashMap<String, Object>();
							
							map.put("name", list.getString("resourcesTitle"));
							map.put("data", list.getString("createTime"));
							map.put("img", list.getString("resourcesIcon"));
							map.put("resourcesId", list.getString("resourcesId"));
							lists.add(map);
						}
						childData.add(lists);
						JSONArray array3 = obj1.getJSONArray("voice");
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
						childData.add(lists3);
						JSONArray array4 = obj1.getJSONArray("book");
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
						childData.add(lists4);
						// Built only after all four child lists exist, so childData.size() equals
						// groupData.size().
						adapter = new ExpendAdapter(MyCollectionMainActivity.this, MyCollectionMainActivity.this.getApplicationContext(), groupData, childData);
						expandableListView.setAdapter(adapter);
						// Passing null removes the default expand arrow from group rows.
						expandableListView.setGroupIndicator(null);
						// With every group still collapsed, getCount returns the number of groups,
						// 4 here, so the loop expands groups 0 to 3.
						int count = expandableListView.getCount();
						for (int i = 0; i < count; i++) {
							expandableListView.expandGroup(i);
						}
					} else {
						try {
							tusi("没有你需要的搜索内容");
							// adapter is assigned only in the success branch above. Exceptions
							// from this refresh or the toast are caught and printed so
							// super.onSuccess still runs.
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
				// The dialog is closed on network failure too; no message is shown and the list
				// gets no adapter.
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
