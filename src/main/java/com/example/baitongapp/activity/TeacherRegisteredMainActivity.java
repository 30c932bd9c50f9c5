/*
 * Collects a teacher's name, subjects, teaching field and school name, and posts them with the
 * stored user id to the server. Typing in the first field switches the submit button between two
 * backgrounds, depending on whether that field is empty. Submitting checks that all four fields
 * are filled, shows a progress dialog, then sends the request. The response handler dismisses the
 * dialog and either opens IndividualMainActivity and closes this screen, or shows the server's
 * message. The back image returns to LoginActivity.
 */
package com.example.baitongapp.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class TeacherRegisteredMainActivity extends baseActivity {

	/**
	 * Created by pross() just before each request; both response callbacks dismiss it, so pross()
	 * must run before the request is sent.
	 */
	ProgressDialog m_pDialog;


	private ImageView imageView;
	private TextView textView;
	private EditText editText,editText2,editText3,editText4;
	private String Information, Information2, Information3,Information4;
	
	
	SharedPreferences preferences=MyApplication.getIns().GetConfig();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_teacher_registered_main);



		imageView=(ImageView)findViewById(R.id.imageView1);
		imageView.setOnClickListener(new Myonclik());


		editText=(EditText)findViewById(R.id.editText1);
		editText2=(EditText)findViewById(R.id.editText2);
		editText3=(EditText)findViewById(R.id.editText3);
		editText4=(EditText)findViewById(R.id.editText4);
		
		textView=(TextView) findViewById(R.id.textView5);
		textView.setOnClickListener(new Myonclik());
		
		editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				// Only the first field drives the button's look; the other three are checked only
				// on submit.
				if(editText.getText().length()>0){
					
					textView.setBackgroundResource(R.drawable.anniu1);
					
				}else {
					
					textView.setBackgroundResource(R.drawable.anniu1s);

				}
				
			}
		});
		
	}


	public void pross() {

		m_pDialog = new ProgressDialog(TeacherRegisteredMainActivity.this);

		m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

		m_pDialog.setMessage("正在提交。。。。。");

		m_pDialog.setIndeterminate(false);

		// Not cancelable with back, so it stays up until a response dismisses it or its button is
		// pressed.
		m_pDialog.setCancelable(false);

		m_pDialog.setButton("确定:", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int whichButton) {

				dialog.cancel();
			}
		});
		// 显示 对话框
		m_pDialog.show();
	}

	/*****************************
	 * 教师
	 ***********************************/
	public void RegistnByAsyncHttpClientPost(String information,String information2, String information3, String information4) {

		AsyncHttpClient client = new AsyncHttpClient();

		
		// Eleven seconds; when a request times out, onFailure runs.
		client.setTimeout(11 * 1000);

		RequestParams params = new RequestParams();

		params.put("name", information);
		params.put("subjects", information2);
		params.put("teachingField", information3);
		params.put("schoolName", information4);
		// Sends null when no "usid" is stored.
		params.put("userId", preferences.getString("usid",null));
	
		
		
		client.post(Constant.Img + "userTeacherClientController.do?doAdd", params,

				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(final String content) {

						try {
							// Dismissed before parsing, so a malformed reply still closes the
							// dialog.
							m_pDialog.dismiss();
							JSONObject repos = new JSONObject(content);

							String panduan = repos.getString("retCode");
							System.out.println();
							if (panduan.equals(Constant.success)) {

								Intent intent = new Intent(TeacherRegisteredMainActivity.this, IndividualMainActivity.class);
								startActivity(intent);
								finish();
							}else{
								
								// A non-success reply is read for a "message" field; if it lacks
								// one, getString throws and the error is only printed.
								String message = repos.getString("message");
								tusi(message);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onFailure(Throwable e) {
						m_pDialog.dismiss();
						tusi("访问服务器未响应");
					}

				});
	}

	/***************************** 点击事件 ************************************/

	class Myonclik implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			
			case R.id.imageView1://返回键

				// Back opens the login screen explicitly and closes this one.
				startActivity(new Intent(TeacherRegisteredMainActivity.this,LoginActivity.class));
                finish();
			break;

			case R.id.textView5:
                
				Information = editText.getText().toString();
					
				Information2 = editText2.getText().toString();
				
				Information3 = editText3.getText().toString();
				
				Information4 = editText4.getText().toString();
		
				// Fields are not trimmed, so a field holding only spaces counts as filled.
				if (Information.length()>0&&Information2.length()>0&&Information3.length()>0&&Information4.length()>0) {

					pross();

					RegistnByAsyncHttpClientPost(Information,Information2,Information3,Information4);

				} else {

					tusi("内容不能为空");
				}

				break;

			default:
				break;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.teacher_registered_main, menu);
		return true;
	}
}
