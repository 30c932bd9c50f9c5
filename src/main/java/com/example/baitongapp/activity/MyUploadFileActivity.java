/*
 * Offers three upload categories: documents, video and audio. Each starts MyUploadFileActivity3
 * with the matching FileTool type. Before starting it, the click handler resets the static fields
 * that the later upload screens share. It also sets Constant.resourcesType to "paper", "video" or
 * "voice", so a new choice never carries over data from an earlier one.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.RenveNia.FileTool;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class MyUploadFileActivity extends baseActivity {
    /**
     * Static, so the values outlive this activity and the following upload screens can read and
     * write them; they are reset on every category click.
     */
    static List<String> filePathList = null;
    static String sex;
    static String content;
    static String Type;
	private TextView textView;
	private TextView textView2;
	private TextView textView3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_upload_main);

//注册视图
        textView=(TextView)this.findViewById(R.id.textView1);
        textView2=(TextView)this.findViewById(R.id.textView2);
        textView3=(TextView)this.findViewById(R.id.textView3);
//绑定监听器
        textView.setOnClickListener(new Myonclik());
        textView2.setOnClickListener(new Myonclik());
        textView3.setOnClickListener(new Myonclik());
//返回
        findViewById(R.id.classroom_imageView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
	}






  class Myonclik implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		  //数据空
		  sex=null;
		  content = null;
		  Type=null;
		  filePathList = new ArrayList<String>();
		  Intent intent=new Intent(MyUploadFileActivity.this,MyUploadFileActivity3.class);
		  // Clearing the cached scan makes MyUploadFileActivity2 scan again, because it scans only
		  // when listItems is null.
		  MyUploadFileActivity3.listItems=null;
		switch (v.getId()) {
		case R.id.textView1:
			Constant.resourcesType= "paper";
			 intent.putExtra("type",FileTool.EBOOK);
			 startActivity(intent);
			break;
		case R.id.textView2:
			Constant.resourcesType= "video";
			intent.putExtra("type",FileTool.VIDEO);
			startActivity(intent);
			break;
		case R.id.textView3:
			Constant.resourcesType= "voice";
			intent.putExtra("type",FileTool.MUSIC);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	  
  }
	
	
}
