/*
 * Shows another user's profile and lets the logged-in user follow or unfollow them. onCreate reads
 * the target id and role from the launching intent and posts a profile query. That query's success
 * handler builds an IndividualUtils, stores the follow state in the static Constant.supportState,
 * and sets the follower count and heart icon. It then calls ChaxunIndividual to fill in the name,
 * school, avatar and gender icon. Clicking the follow row posts the current state, and on success
 * the handler flips Constant.supportState between "0" and "1" and swaps the label and icon, so
 * each click toggles.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import dorlevio.entity.IndividualUtils;

public class IndividualMainActivity2 extends baseActivity {
	LinearLayout layout;
	TextView textView,WotextView,WotextView2,textView2;
	Intent intent;
	String  usid,role;
	/**
	 * Stays null until the profile query succeeds; the follow row's click handler and
	 * ChaxunIndividual both depend on it.
	 */
	IndividualUtils individualUtils;
	/**
	 * Holds the logged-in user's id under the key "usid", which both requests read.
	 */
	SharedPreferences preferences = MyApplication.getIns().GetConfig();
	ImageView imageView,woImageView,woimageView2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_individual_main_activity2);
		layout=(LinearLayout) findViewById(R.id.guanzhu_liner);
		textView=(TextView) findViewById(R.id.guanzhu_textView);
		WotextView=(TextView) findViewById(R.id.textView1);
		WotextView2=(TextView) findViewById(R.id.textView2);
		textView2=(TextView) findViewById(R.id.textView3);
		imageView=(ImageView) findViewById(R.id.guanzhu_imageView1);
		woImageView=(ImageView) findViewById(R.id.imageView5);
		woimageView2=(ImageView) findViewById(R.id.imageView2);
		//--退出
		findViewById(R.id.imageView).setOnClickListener(new View.OnClickListener() {
		  public void onClick(View v) {
			IndividualMainActivity2.this.finish();
		  }
		});	
		// The query is posted even when the "id" extra is empty; usid and role then stay null. Any
		// exception while reading the intent or setting up the query is swallowed.
		try {
			intent = getIntent();
			if(!TextUtils.isEmpty(intent.getStringExtra("id"))){
				usid = intent.getStringExtra("id");
				role = intent.getStringExtra("role");
				}
			      ChaxunAsyncHttpClientPost();//查询个人详细信息
		} catch (Exception e) {}
		// Clicks made before the profile has loaded are ignored, because individualUtils is set
		// only in the query's success handler.
		layout.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			//----关注
			if(individualUtils!=null){
				guanzhuASyHTTp();
			}
		}
		});	
	}
	/*
	 * ----查询用户详细信息
	 */
		public void ChaxunAsyncHttpClientPost(){
			System.out.println("----------" + usid+"-------"+role+"----------"+preferences.getString("usid", null));

			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			// Here userId is the profile being viewed and supportUserId is the logged-in user;
			// guanzhuASyHTTp sends the same two ids under the swapped keys.
			params.put("userId",usid);
			params.put("supportUserId",preferences.getString("usid", null));//关注用户ID
			params.put("role",role); 

			client.post(Constant.Img + "userClientController.do?queryUserInfo", params, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(String arg) {
					         try {
				             JSONObject jsonObject= new JSONObject(arg);
				             String panduan=jsonObject.getString("retCode");
				              // 响应中含有密码，只打印返回码
				              System.out.println("arg-------------"+panduan);
				              // Only a retCode equal to Constant.success replaces individualUtils
				              // and Constant.supportState; any other code leaves their previous
				              // values in place.
				              if(panduan.equals(Constant.success)){
				        		  JSONObject jsonObject2= jsonObject.getJSONObject("data");
				                  individualUtils=new IndividualUtils(jsonObject2.getString("name"), jsonObject2.getString("createTime"), jsonObject2.getString("userName"), 
				                		  jsonObject2.getString("password"), jsonObject2.getString("status"),jsonObject2.getString("isDeleted"),
				                		  jsonObject2.getString("role"),jsonObject2.getString("isJh"), jsonObject2.getString("schoolName"), jsonObject2.getString("sex"), 
				                		  jsonObject2.getString("name"), jsonObject2.getString("img"), jsonObject2.getString("phone"),
				                		  jsonObject2.getString("specialty"),jsonObject2.getString("className"),jsonObject2.getString("subjects"),jsonObject2.getString("imgCertificate"), jsonObject2.getString("teachingField"),
				                		  jsonObject2.getString("supportState"),jsonObject2.getString("supportSize"));//关注状态
				                  // The follow state lives in the static Constant field rather
				                  // than in this activity; guanzhuASyHTTp later sends it and flips
				                  // it.
				                  Constant.supportState=individualUtils.getSupportState();//关注状态
				                  textView2.setText(individualUtils.getSupportSize());//关注数量
				                  System.out.println("jsonObject2"+jsonObject2.getString("supportState"));
				              }
				              //显示关注状态-------------1：已关注；0：未关注
				              if(panduan.equals(Constant.success) && Constant.supportState.equals("1")){//已关注
				            	  textView.setText("取消关注");
				            	  imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.da_hongxin));
				              }
				              
				              // This call runs even when retCode is not success; if
				              // individualUtils is still null, the resulting exception is caught
				              // and printed inside ChaxunIndividual.
				              ChaxunIndividual();//查询个人信息
				} catch (Exception e) {
					            e.printStackTrace();
							}
			}
			@Override
			public void onFailure(Throwable arg) {
				tusi("服务器未响应");
			}
			});
		}	
	
	/*
	 * -----------关注操作
	 */
			public void guanzhuASyHTTp(){
			AsyncHttpClient client = new AsyncHttpClient();
			System.out.println("---------"+usid+"---"+individualUtils.getSupportState()+"--"+preferences.getString("usid", null));  
			
			RequestParams params = new RequestParams();
			params.put("supportUserId",usid);//关注用户ID
			// The state sent is the one from before the toggle, e.g. "0" when the user is not yet
			// following; the local state flips only after a success retCode.
			params.put("state",Constant.supportState); //关注状态-1：已关注0：未关注
			params.put("userId",preferences.getString("usid", null)); // 用户ID

			client.post(Constant.Img + "userSupportClientController.do?addSupport", params,
					new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String arg) {
				try {
				JSONObject jsonObject= new JSONObject(arg);
				          String panduan=jsonObject.getString("retCode");
				          
				          System.out.println("arg=========="+arg);
				          // On success the state toggles. "0" becomes "1", with the label 取消关注 and
				          // the da_hongxin icon; "1" becomes "0", with 关注 and da_hongxin2. Any
				          // other value changes nothing, and parse errors are swallowed.
				          if(panduan.equals(Constant.success)){//关注成功
				        	  if(Constant.supportState.equals("0")){//未关注
				        		 Constant.supportState="1";
				        		 textView.setText("取消关注");
				                 imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.da_hongxin));
				        		   }else if(Constant.supportState.equals("1")){//已关注
				        			textView.setText("关注");
				        			Constant.supportState="0";
				        			imageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.da_hongxin2));
				            	   }
				             }
					             } catch (Exception e) {}
						}
				@Override
				public void onFailure(Throwable arg) {
					tusi("服务器未响应");
						}
				});
			}
			
			/**
			 * -----查询个人信息（女生头像，男生头像，个人头像)
			 * 
			 */
		protected void ChaxunIndividual() {
			try {
				// The avatar URL is Constant.Img plus the stored img path, and ic_launcher is
				// shown as the placeholder.
				MyApplication.getIns().display(Constant.Img +individualUtils.getImg(), woimageView2, R.drawable.ic_launcher);
					System.out.println("individualUtils"+individualUtils.toString());
				
					// For the gender icon, 男 and 女 each pick their own drawable and make the view
					// visible, and 无 hides it; any other value leaves the view as it was.
					if(individualUtils.getSex().equals("男")){
					Bitmap btm = BitmapFactory.decodeResource(getResources(),R.drawable.personage_nan);
					woImageView.setImageBitmap(btm);
					woImageView.setVisibility(View.VISIBLE);
					}else if(individualUtils.getSex().equals("女")){
					Bitmap btm = BitmapFactory.decodeResource(getResources(),R.drawable.personage_nv);
					woImageView.setImageBitmap(btm);
					woImageView.setVisibility(View.VISIBLE);
					}else if(individualUtils.getSex().equals("无")||individualUtils.getSex().length()<0){
					woImageView.setVisibility(View.GONE);
					}
			       WotextView.setText(individualUtils.getName());
			       WotextView2.setText(individualUtils.getSchoolName());
				 } catch (Exception e) {
					e.printStackTrace();
			     }
		 	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.individual_main_activity2, menu);
		return true;
	}


}
