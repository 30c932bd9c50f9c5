/*
 * Lists recommended classrooms for the logged-in user and opens the detail screen for the tapped
 * one. The list is fetched again on every resume, cleared when a response parses as JSON, and
 * refilled only when retCode matches the success code.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valnovan.Adapter.ClassroomAdpater;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.entity.Classrom_tuijian;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找课堂：没有加入的课堂，点击进入课堂详情加入
 */
public class Classroom_sousuo extends baseActivity {
	/**
	 * Shared by the adapter and the click handler, so a ListView position indexes straight into
	 * this list.
	 */
	List<Classrom_tuijian> data = new ArrayList<Classrom_tuijian>();
	ClassroomAdpater adpater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_classroom_qun);
		findViewById(R.id.classroom_imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ListView listView = (ListView) findViewById(R.id.listView1);
		adpater = new ClassroomAdpater(this, data);
		listView.setAdapter(adpater);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(Classroom_sousuo.this, ClassroomIndividual.class);
				intent.putExtra("roomId", data.get(position).getId());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate rebuilds the list each time the screen comes back
		// to the front.
		tuijian();
	}

	//推荐课堂
	public void tuijian() {
		RequestParams params = new RequestParams();
		// getString returns null when no usid is stored, and that null is what gets sent as
		// userId.
		params.put("userId", MyApplication.getIns().GetConfig().getString("usid", null));
		new AsyncHttpClient().post(Constant.classroom_tuijian, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String arg) {
				try {
					JSONObject jsonObject = new JSONObject(arg);
					// Clearing before the retCode check means a failure response empties the list;
					// a malformed body throws earlier and leaves the old list in place.
					data.clear();
					if (jsonObject.getString("retCode").equals(Constant.success)) {
						JSONArray array = jsonObject.getJSONArray("data");
						for (int i = 0; i < array.length(); i++) {
							JSONObject o = array.getJSONObject(i);
							// Each listed field must be present, or getString throws and the
							// remaining rooms are skipped.
							data.add(new Classrom_tuijian(o.getString("id"), o.getString("createTime"),
									o.getString("userId"), o.getString("classroomName"), o.getString("classroomIcon"),
									o.getString("schoolName"), o.getString("schedule"), o.getString("lessonSum"),
									o.getString("semester"), o.getString("isDeleted"), o.getString("classSpecialty"),
									o.getString("createName"), o.getString("roomSize")));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Kept outside the try so the ListView refreshes even when parsing stops part way.
				adpater.notifyDataSetChanged();
			}

			@Override
			public void onFailure(Throwable error) {
				tusi("服务器未响应");
			}
		});
	}
}
