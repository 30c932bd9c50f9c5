/*
 * Shows the signed-in user's uploaded resources in an expandable list with three fixed groups:
 * articles, micro videos and audio. onCreate first builds the group headers with Data, then
 * Class_tuijian posts the stored user id and fills one child list per group from the response's
 * "paper", "video" and "voice" arrays, in that order. groupData and childData are paired by index,
 * so the order of groups in Data must match the order in which child lists are appended. The
 * progress dialog created in onCreate is dismissed in both HTTP callbacks.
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

/**
 * 用户上传过的东西
 */
public class MyUploadActivity extends baseActivity {
	  ArrayList<String> arrayList = new ArrayList<String>();
	 /**
	  * Read once when the activity is constructed; Class_tuijian takes the user id from its "usid"
	  * key.
	  */
	 SharedPreferences preferences=MyApplication
				.getIns().GetConfig();
	  /**
	   * One map per group, with keys "Title" and "imgs"; its index i matches childData.get(i).
	   */
	  List<Map<String, Object> >groupData = new ArrayList<Map<String, Object>>();
	  /**
	   * Filled only on a successful response, with one list per group, appended as paper, video,
	   * voice.
	   */
	  List<List<Map<String, Object>>> childData = new ArrayList<List<Map<String, Object>>>();
    ExpendAdapter adapter;
	  ExpandableListView expandableListView;
    
    ProgressDialog pd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_file);
		pd=Progress(this,"正在加载中。。。。");
		
		expandableListView = (ExpandableListView)findViewById(R.id.ExpandableListView);
		try {
			// Data must run before the request so that groupData already holds all three groups
			// when the response builds the adapter.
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

	public void Data()
	{


		Map<String, Object> curGroupMap;
		curGroupMap = new HashMap<String, Object>();
		// The order of the adds fixes the group indexes: 0 is articles, 1 is videos, 2 is audio.
		groupData.add(curGroupMap);
		curGroupMap.put("Title", "文章");
		curGroupMap.put("imgs", R.drawable.shou_suosou_wenku);
		curGroupMap = new HashMap<String, Object>();
		groupData.add(curGroupMap);
		curGroupMap.put("Title", "微视频");
		curGroupMap.put("imgs", R.drawable.shou_suosou_shipin);
		curGroupMap = new HashMap<String, Object>();
		curGroupMap.put("Title", "微听");
		curGroupMap.put("imgs",R.drawable.shou_suosou_weiting);
		groupData.add(curGroupMap);





	}
	/**
	 * 查询用户上传的资源并展开控件
	 */
	@SuppressWarnings("unused")
	public void Class_tuijian( ){
		AsyncHttpClient ahc = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// If "usid" was never stored, null is sent as the user id.
		rp.put("userId",preferences.getString("usid", null));
		
        ahc.post(Constant.Img + "userUploadClientController.do?queryUpload",rp, new AsyncHttpResponseHandler(){
			@Override
			public void onSuccess(final String arg0) {
				pd.dismiss();
				try {
					JSONObject jsonObject=new JSONObject(arg0);
					String panduan=jsonObject.getString("retCode");
					// Only a retCode equal to Constant.success builds the list; any other code
					// shows a toast instead.
					if(panduan.equals(Constant.success)){
						System.out.println("-----------chaxun"+arg0);
						JSONObject jsonObject2=jsonObject.getJSONObject("data");
						//					-------------------fenzu文档
						JSONArray jsonArray=jsonObject2.getJSONArray("paper");
						// Each child map takes "name", "data", "img" and "resourcesId" from
						// resourcesTitle, createTime, resourcesIcon and resourcesId. If any field
						// is missing, the JSONException jumps to the catch below, so no adapter is
						// set.
						List<Map<String, Object>> childDataItem=new ArrayList<Map<String,Object>>();
						for(int j=0;j<jsonArray.length();j++){
							JSONObject jsonObject3=(JSONObject)jsonArray.opt(j);
							Map<String, Object> grounattritem = new HashMap<String, Object>();
							grounattritem.put("name", jsonObject3.getString("resourcesTitle"));
							grounattritem.put("data",jsonObject3.getString("createTime"));
							grounattritem.put("img",jsonObject3.getString("resourcesIcon"));
							grounattritem.put("resourcesId",jsonObject3.getString("resourcesId"));

							childDataItem.add(grounattritem);
						}
						// Appended right after the paper group so that it lands at index 0,
						// matching the first group.
						childData.add(childDataItem);
						//					----------------------fenzu视频
						JSONArray jsonArray2=jsonObject2.getJSONArray("video");
						childDataItem=new ArrayList<Map<String,Object>>();
						for(int j=0;j<jsonArray2.length();j++){
							JSONObject jsonObject3=(JSONObject)jsonArray2.opt(j);
							Map<String, Object> grounattritem = new HashMap<String, Object>();
							grounattritem.put("name", jsonObject3.getString("resourcesTitle"));
							grounattritem.put("data",jsonObject3.getString("createTime"));
							grounattritem.put("img",jsonObject3.getString("resourcesIcon"));
							grounattritem.put("resourcesId",jsonObject3.getString("resourcesId"));

							childDataItem.add(grounattritem);
						}
						childData.add(childDataItem);
						//					----------------------fenzu微听
						JSONArray jsonArray3=jsonObject2.getJSONArray("voice");
						childDataItem=new ArrayList<Map<String,Object>>();
						for(int j=0;j<jsonArray3.length();j++){
							JSONObject jsonObject3=(JSONObject)jsonArray3.opt(j);
							Map<String, Object> grounattritem = new HashMap<String, Object>();
							grounattritem.put("name", jsonObject3.getString("resourcesTitle"));
							grounattritem.put("data",jsonObject3.getString("createTime"));
							grounattritem.put("img",jsonObject3.getString("resourcesIcon"));
							grounattritem.put("resourcesId",jsonObject3.getString("resourcesId"));

							childDataItem.add(grounattritem);
						}
						childData.add(childDataItem);

						adapter = new ExpendAdapter(MyUploadActivity.this, getApplicationContext(), groupData, childData);
						expandableListView.setAdapter(adapter);
						expandableListView.setGroupIndicator(null);
						// Read once, before any group is expanded, while the flat count still
						// equals the group count (3). Expanding groups inside the loop therefore
						// does not raise the loop bound.
						int groupCount = expandableListView.getCount();
						for (int i=0; i<groupCount; i++) {
							expandableListView.expandGroup(i);
						}
					}else{
						try {
							tusi("没有你需要的内容");
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				super.onSuccess(arg0);
			}
			@Override
			public void onFailure(Throwable arg0, String arg1) {
				// Dismissed here as well, so the spinner closes when the request fails.
				pd.dismiss();
				super.onFailure(arg0, arg1);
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
