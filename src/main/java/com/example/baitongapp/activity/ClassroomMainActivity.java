/*
 * Fetches the room's resource images into a Gallery and links to the room details and the photo
 * picker. Picked images are uploaded when the activity receives a new intent, after which the
 * shared Bimp selection is cleared. The activity adds itself to PublicWay.activityList on create
 * and removes itself on destroy.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Gallery;
import android.widget.TextView;

import com.drariza.photo.activity.ImageFile;
import com.drariza.photo.util.Bimp;
import com.drariza.photo.util.PublicWay;
import com.valnovan.Adapter.ImageAdapter;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.Zallario.HttpMultipartPost;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课堂首页：课堂资源图片、课堂详情、上传相册照片（从ImageFile返回时没有extra，singleTask保留课堂）
 */
public class ClassroomMainActivity extends baseActivity {
	String roomId;
	List<Map<String, Object>> classroom_heardData = new ArrayList<Map<String, Object>>();
	ImageAdapter imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_classroom_main);
		PublicWay.activityList.add(this);
		// roomId is read once from the launching intent and used by ziyuan; onNewIntent does not
		// reassign it, so the current room is kept after returning from the picker.
		roomId = getIntent().getStringExtra("roomId");
		((TextView) findViewById(R.id.textView1)).setText(getIntent().getStringExtra("name"));
		imageAdapter = new ImageAdapter(this, classroom_heardData);
		((Gallery) findViewById(R.id.gallery1)).setAdapter(imageAdapter);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.imageView1:
					finish();
					break;
				case R.id.textView2://课堂详情
					startActivity(new Intent(ClassroomMainActivity.this, ClassroomIndividual.class).putExtra("ID", roomId));
					break;
				case R.id.textView3://相册
					startActivity(new Intent(ClassroomMainActivity.this, ImageFile.class));
					break;
				}
			}
		};
		findViewById(R.id.imageView1).setOnClickListener(listener);
		findViewById(R.id.textView2).setOnClickListener(listener);
		findViewById(R.id.textView3).setOnClickListener(listener);
		ziyuan();
	}

	//从相册返回：上传选中的照片
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Nothing is posted when the selection is empty, so returning without picking does
		// nothing.
		if (Bimp.tempSelectBitmap.size() > 0) {
			// Constant.uploadType is a shared static, so it is set right before each upload; the
			// resource upload screen sets it to resources instead.
			Constant.uploadType = "img";
			// Unlike the resource upload, the file list, title and other fields are all passed as
			// null here.
			new HttpMultipartPost(Constant.UploadImg, this, null, null, null, null, null) {
				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					// The selection is cleared once the post finishes, whatever the result, so the
					// next visit to the picker starts empty.
					Bimp.tempSelectBitmap.clear();
				}
			}.execute();
		}
	}

	//课堂资源图片
	public void ziyuan() {
		RequestParams params = new RequestParams();
		params.put("roomId", roomId);
		new AsyncHttpClient().post(Constant.classroom_head, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String arg) {
				try {
					// Expects a JSON object whose data array holds objects with an img field; only
					// that field is kept, under the key img, for ImageAdapter. A parse error is
					// printed and skips the refresh, leaving any images already added unseen.
					JSONArray array = new JSONObject(arg).getJSONArray("data");
					for (int i = 0; i < array.length(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("img", array.getJSONObject(i).getString("img"));
						// Entries are appended to the same list the adapter was built with.
						classroom_heardData.add(map);
					}
					imageAdapter.notifyDataSetChanged();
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

	@Override
	protected void onDestroy() {
		// The removal matches the add in onCreate so PublicWay.activityList does not keep this
		// finished screen.
		PublicWay.activityList.remove(this);
		super.onDestroy();
	}
}
