/*
 * Reuses the registration screen with its layout, checks and click wiring, relabels the title, and
 * overrides zhuce to post the phone number and new password to the change-password endpoint
 * instead.
 */
package com.example.baitongapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：与注册相同的表单（手机号和两次新密码），提交修改密码
 */
public class ForgetpasswordMainActivity extends RegisteredMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.textView1)).setText("修改密码");
	}

	@Override
	public void zhuce(String userName, String userPass) {
		// Unlike the parent, no role is sent and no user data is saved; on success the screen
		// simply closes.
		RequestParams params = new RequestParams();
		params.put("username", userName);
		params.put("password", userPass);
		new AsyncHttpClient().post(Constant.ChangePassword, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject jsonObject = new JSONObject(content);
					if (jsonObject.getString("retCode").equals(Constant.success)) {
						tusi("修改成功");
						finish();
					} else {
						// On any other retCode the server's message is shown and the form stays
						// open.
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
