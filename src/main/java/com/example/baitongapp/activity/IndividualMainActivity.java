/*
 * Loads the user's profile into eight edit fields and an avatar, and posts the edited fields back
 * when save is tapped. KEYS and IDS pair up by index, so one mapping drives both filling the form
 * from the query response and building the save request.
 */
package com.example.baitongapp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

/**
 * 自己的资料：查看和修改（学生、老师各自的更新接口）
 */
public class IndividualMainActivity extends baseActivity {
	/**
	 * Each entry is both the JSON field read by chaxun and the parameter sent by baocun; the order
	 * must match IDS, which holds the edit text for the same index.
	 */
	static final String[] KEYS = { "name", "schoolName", "sex", "phone", "specialty", "className", "subjects",
			"teachingField" };
	static final int[] IDS = { R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5,
			R.id.editText6, R.id.editText7, R.id.editText8 };
	/**
	 * Read when the instance is constructed, so MyApplication must already be set up before this
	 * activity is created.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_individual_main);
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baocun();
			}
		});
		chaxun();
	}

	//查询个人信息
	public void chaxun() {
		RequestParams params = new RequestParams();
		params.put("userId", preferences.getString("usid", null));
		params.put("role", preferences.getString("role", null));
		new AsyncHttpClient().post(Constant.Chaxun, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String arg) {
				try {
					JSONObject jsonObject = new JSONObject(arg);
					if (jsonObject.getString("retCode").equals(Constant.success)) {
						JSONObject data = jsonObject.getJSONObject("data");
						// getString throws if any of the eight keys is missing, leaving the later
						// fields and the avatar unfilled.
						for (int i = 0; i < KEYS.length; i++) {
							((EditText) findViewById(IDS[i])).setText(data.getString(KEYS[i]));
						}
						// The avatar url is the Constant.Img prefix followed by the img value,
						// with moren_img2 passed as the default drawable.
						MyApplication.getIns().display(Constant.Img + data.getString("img"),
								(ImageView) findViewById(R.id.imageView2), R.drawable.moren_img2);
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

	//保存修改
	public void baocun() {
		RequestParams params = new RequestParams();
		params.put("userId", preferences.getString("usid", null));
		for (int i = 0; i < KEYS.length; i++) {
			params.put(KEYS[i], ((EditText) findViewById(IDS[i])).getText().toString());
		}
		// A stored role of 2 selects the teacher endpoint; any other value, or no role, selects
		// Constant.Individ.
		new AsyncHttpClient().post("2".equals(preferences.getString("role", null)) ? Constant.Teacher_Individ
				: Constant.Individ, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String arg) {
				try {
					JSONObject jsonObject = new JSONObject(arg);
					if (jsonObject.getString("retCode").equals(Constant.success)) {
						// Only the name field, IDS[0], is copied into the config after a
						// successful save, so the stored name follows the server.
						preferences.edit().putString("name", ((EditText) findViewById(IDS[0])).getText().toString()).commit();
						tusi("保存成功");
					} else {
						tusi(jsonObject.getString("message"));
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
}
