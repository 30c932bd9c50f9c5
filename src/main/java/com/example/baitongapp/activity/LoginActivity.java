/*
 * Signs a user in by phone number and password, and links to registration and password recovery.
 * The login button requires both fields to be non-empty, an 11-character phone and a password of
 * at least 6 characters. It then shows a progress dialog via pross and posts both values to the
 * server. On a success code baocunUser stores the returned user in shared preferences and
 * MainActivity opens. The register button shows a dialog whose two choices open
 * RegisteredMainActivity with role "2" or "1". With a non-empty "classroom" extra in the launch
 * intent, leaving through back or the return image opens MainActivity first.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends baseActivity {
	private EditText   editText,editText2;//手机号码，密码
	private  String   phone,passwrod;
	ProgressDialog    m_pDialog;//加载数据等待框
	private TextView   textView,textView2,textView3;//登陆按钮，注册按钮，忘记密码按钮
	private ToggleButton   toggleButton;
	ImageView imageView;//返回按钮
	Intent   intent;
	private    AlertDialog.Builder customDia;//注册身份dailog
	SharedPreferences  preferences=MyApplication.getIns().GetConfig();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
	
		intent=getIntent();
		editText=(EditText)findViewById(R.id.editText1);
		editText2=(EditText)findViewById(R.id.editText2);
		textView=(TextView)findViewById(R.id.textview1);
		textView2=(TextView)findViewById(R.id.textview2);
		textView3=(TextView)findViewById(R.id.textView3);
		imageView=(ImageView)findViewById(R.id.imageView4);
		toggleButton=(ToggleButton)findViewById(R.id.togglebutton);
		textView.setOnClickListener(new Myonclik());
		textView2.setOnClickListener(new Myonclik());
		textView3.setOnClickListener(new Myonclik());
		imageView.setOnClickListener(new Myonclik());
		toggleButton.setOnCheckedChangeListener(mtoggle); //两个状态之间的切换可以用ToggleButton。 
		
		
	   editText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The login button's background depends only on whether the phone field has text;
				// the password field is not watched.
				if(editText.getText().length()>0){
					textView.setBackgroundResource(R.drawable.anniu1);
				}
				else{
					textView.setBackgroundResource(R.drawable.anniu1s);
				}
			}
		});
	}
	//普通密码切换为明文密码
	CompoundButton.OnCheckedChangeListener mtoggle=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
			// Checked masks the password and unchecked shows it as visible text; both values keep
			// TYPE_CLASS_TEXT alongside the variation.
			if(arg1){
				editText2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT); 
			}
			else{
				editText2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD|InputType.TYPE_CLASS_TEXT); 
			}
			
		}
	} ;
    //发送登陆请求
	public    void    loginByAsyncHttpClientPost(String userName,String userPass){ 
		// pross must have run before this, because both callbacks dismiss m_pDialog.
		AsyncHttpClient client = new AsyncHttpClient();
		client.setTimeout(11000);
		RequestParams params = new RequestParams();
		
		params.put("username", userName);
		params.put("password", userPass);	
		 client.post(Constant.Img + "userClientController.do?login", params, new AsyncHttpResponseHandler() {			
		@Override
			public void onSuccess(String content) {	
			m_pDialog.dismiss();
			
			try {
				// The reply must be a JSON object with retCode. Only a value equal to
				// Constant.success stores the user from its data object, and any other value shows
				// the server's message field. A reply that fails to parse or lacks one of these
				// keys is only printed, leaving the user on this screen with the dialog closed.
				JSONObject   jsonObject=new JSONObject(content);
				String   panduan=jsonObject.getString("retCode");
				
			System.out.println("retCode"+panduan);
				if(panduan.equals(Constant.success)){//登陆成功
					baocunUser(preferences, jsonObject.getJSONObject("data"));
					tusi("登录成功");
					startActivity(new Intent(getApplicationContext(), MainActivity.class));
					LoginActivity.this.finish();
				}else{
				String	message=jsonObject.getString("message");
				tusi(message);	
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		
			}

			@Override
			public void onFailure(Throwable error) {
				m_pDialog.dismiss();
				tusi("服务器访问失败");
			}
		});
	}
	//保存登录（或注册）返回的用户
	static void baocunUser(SharedPreferences preferences, JSONObject jsonObject2) throws JSONException {
		SharedPreferences.Editor  editor=preferences.edit();
		editor.putString("name", jsonObject2.getString("name"));
		editor.putString("role", jsonObject2.getString("role"));
		editor.putString("usid", jsonObject2.getString("id"));
		editor.putString("username", jsonObject2.getString("userName"));
		editor.commit();
	}
	//注册身份dialog选择
		@SuppressLint("NewApi") private void   showCustomDia(){
			// The dialog is shown at once and its AlertDialog kept so the close image can dismiss
			// it. Layout1 opens registration with role 2 and Layout2 with role 1; both then finish
			// this screen rather than closing the dialog.
			customDia = new AlertDialog.Builder(this);
			View    viewDia=LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.login_dailog, null);
			
			customDia.setView(viewDia);
			final AlertDialog dialog=customDia.show();
			viewDia.findViewById(R.id.Layout1).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					Intent  intent=new Intent(LoginActivity.this,RegisteredMainActivity.class);
					intent.putExtra("role", "2");
					startActivity(intent);
					LoginActivity.this.finish();
					
				}
			});
			viewDia.findViewById(R.id.Layout2).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent  intent=new Intent(LoginActivity.this,RegisteredMainActivity.class);
					intent.putExtra("role", "1");
					startActivity(intent);	
					LoginActivity.this.finish();
				}
			});
			viewDia.findViewById(R.id.imageView1).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
					
				}
			});
		}
	//加载数据等待框
		public  void   pross(){
			// Each call creates a new dialog and stores it in m_pDialog for the login callbacks to
			// dismiss; back cancels it, but a touch outside does not.
			m_pDialog = new ProgressDialog(this);
			m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			m_pDialog.setMessage("正在登录。。。");
			m_pDialog.setCanceledOnTouchOutside(false);
			m_pDialog.setIndeterminate(false);
			m_pDialog.setCancelable(true);
			m_pDialog.show();
		}
	@Override
	public void onBackPressed() {
	
		// The classroom extra decides whether MainActivity opens before this screen closes; the
		// return image in Myonclik follows the same rule.
		if(!TextUtils.isEmpty(intent.getStringExtra("classroom"))){
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}
		else{
			finish();
		}
		super.onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}
	//按钮点击事件
		class Myonclik implements View.OnClickListener{
			@Override
			public void onClick(View arg0) {
				switch (arg0.getId()) {
				case R.id.textview1://登陆
					phone=editText.getText().toString();
					passwrod=editText2.getText().toString();
					// Only lengths are checked. Example: an 11-character phone with a 6-character
					// password is sent, while a 10-character phone or a 5-character password shows
					// the format message.
					if(phone.length()>0&&passwrod.length()>0){
							if(phone.length()==11&&passwrod.length()>=6){
									pross();
									loginByAsyncHttpClientPost(phone, passwrod);
							}else{
								tusi("手机号或者密码格式不对");
							}
							
					}else{
						tusi("手机号或者密码不能为空");
					}
					break;
				case R.id.textview2:
					showCustomDia();
					break;
				case R.id.textView3:
					startActivity(new Intent(getApplicationContext(), ForgetpasswordMainActivity.class));
					break;
				case R.id.imageView4:
					if(!TextUtils.isEmpty(intent.getStringExtra("classroom"))){
						startActivity(new Intent(LoginActivity.this, MainActivity.class));
						finish();
					}
					else{
						finish();
					}
					break;
				}
			}
			
		}
}
