/*
 * Upload form for one resource file: the picker screen returns a path and name, the path replaces
 * the shared MyUploadFileActivity.filePathList and a cover JPEG is written to Constant.file, then
 * upload posts that list with the title, type and description.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.Zallario.HttpMultipartPost;
import com.example.baitongapp.R;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 上传表单：选择文件、标题、简介，上传（封面为文件的缩略图或默认图）
 */
public class MyUploadFileActivity3 extends baseActivity {
	static ArrayList<HashMap<String, Object>> listItems;//MyUploadFileActivity2扫描到的文件
	static int type;//FileTool.EBOOK/VIDEO/MUSIC
	EditText editText, editText2;
	TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_my_upload_file_activity3);
		// type is static, so it holds the value from the latest launch; a missing extra gives 0.
		type = getIntent().getIntExtra("type", 0);
		editText = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		textView = (TextView) findViewById(R.id.textView1);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.classroom_imageView1:
					finish();
					break;
				case R.id.textView1://选择文件
					startActivityForResult(new Intent(MyUploadFileActivity3.this, MyUploadFileActivity2.class), 1);
					break;
				case R.id.textView2://上传
					// Upload needs both a chosen file and a non-empty title; the description may
					// be empty.
					if (MyUploadFileActivity.filePathList.isEmpty() || editText.getText().length() == 0) {
						tusi("请选择文件并填写标题");
						break;
					}
					// Set right before the post because Constant.uploadType is shared with the
					// classroom image upload, which sets it to img.
					Constant.uploadType = "resources";
					new HttpMultipartPost(Constant.Upload, MyUploadFileActivity3.this, MyUploadFileActivity.filePathList,
							editText.getText().toString(), String.valueOf(type), "", editText2.getText().toString())
							.execute();
					break;
				}
			}
		};
		findViewById(R.id.classroom_imageView1).setOnClickListener(listener);
		textView.setOnClickListener(listener);
		findViewById(R.id.textView2).setOnClickListener(listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the picker's own result code is handled; any other result leaves the previous file
		// and label in place.
		if (resultCode == MyUploadFileActivity2.resultCode) {
			String path = data.getStringExtra("path");
			// Clearing first keeps exactly one path in the list, the latest pick.
			MyUploadFileActivity.filePathList.clear();
			MyUploadFileActivity.filePathList.add(path);
			textView.setText(data.getStringExtra("name"));
			//封面：文件的缩略图，没有时用默认图
			Bitmap bitmap = getVideoThumbnail(path);
			if (bitmap == null) {
				bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
			}
			try {
				// Each pick overwrites Constant.file at JPEG quality 90; a write error is only
				// printed and does not block uploading.
				FileOutputStream out = new FileOutputStream(Constant.file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
