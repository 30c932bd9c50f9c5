/*
 * Validates phone and password fields, posts them with the role from the launching intent, and on
 * success stores the returned user through LoginActivity.baocunUser before opening the next
 * screen. zhuce is the overridable step, which the password-reset subclass replaces while keeping
 * this screen's layout and checks.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册（role由登录界面的身份选择传入，2为老师）
 */
public class RegisteredMainActivity extends baseActivity {
	EditText editText, editText2, editText3;//手机号，密码，确认密码
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	/**
	 * Null when the intent carries no role, and still sent as a parameter.
	 */
	String role;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registered_main);
		role = getIntent().getStringExtra("role");
		editText = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (check()) {
					zhuce(editText.getText().toString(), editText2.getText().toString());
				}
			}
		});
	}

	//与登录相同的检查：11位手机号，6位以上密码，两次密码一致
	boolean check() {
		String p = editText.getText().toString(), pw = editText2.getText().toString();
		// Checks run in order and only the first failure is reported; a 10-digit phone with a
		// 4-character password reports the format message, not the mismatch.
		if (p.length() == 0 || pw.length() == 0) {
			tusi("手机号或者密码不能为空");
		} else if (p.length() != 11 || pw.length() < 6) {
			tusi("手机号或者密码格式不对");
		} else if (!pw.equals(editText3.getText().toString())) {
			tusi("两次密码输入不一致");
		} else {
			return true;
		}
		return false;
	}

	public void zhuce(String userName, String userPass) {
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("password", userPass);
		params.put("role", role);
		new AsyncHttpClient().post(Constant.Register, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.getString("retCode").equals(Constant.success)) {
						// The returned user is stored in the config before the next screen opens.
						LoginActivity.baocunUser(preferences, jsonObject.getJSONObject("data"));
						tusi("注册成功");
						// Role 2 leads to TeacherRegisteredMainActivity; any other role, including
						// null, goes to MainActivity.
						startActivity(new Intent(getApplicationContext(), "2".equals(role)
								? TeacherRegisteredMainActivity.class : MainActivity.class));
						// Finishing removes the form from the back stack, so back does not return
						// to it.
						finish();
					} else {
						tusi(jsonObject.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Throwable error) {
				tusi("服务器访问失败");
			}
		});
	}
}
