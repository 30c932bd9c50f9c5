package com.example.baitongapp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码：手机号和两次新密码
 */
public class ForgetpasswordMainActivity extends baseActivity {
	EditText editText, editText2, editText3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_registered_main);
		editText = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		((TextView) findViewById(R.id.textView1)).setText("修改密码");
		findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (RegisteredMainActivity.check(ForgetpasswordMainActivity.this, editText, editText2, editText3)) {
					xiugai(editText.getText().toString(), editText2.getText().toString());
				}
			}
		});
	}

	public void xiugai(String userName, String userPass) {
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
