/*
 * Shows a settings screen where tapping one row opens a dialog anchored to the bottom of the
 * screen and as wide as the screen. The dialog's four text entries report back through the same
 * click listener. onCreate wires up the row and the back image, and showCustomDia builds the
 * dialog and stores it in the dialog field. MyClik then switches on the clicked view id, so its
 * dismiss case relies on showCustomDia having run first.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnovan.base.baseActivity;
import com.example.baitongapp.R;

/*
 * 个人设置
 */
public class Setclassroom extends baseActivity
{
	RelativeLayout layout,layout2;
	EditText editText;
	private AlertDialog.Builder customDia;
	TextView textView ,textView2,textView3,textView4;
	/**
	 * Replaced on every opening; the fourth dialog entry dismisses whichever instance was created
	 * last.
	 */
	AlertDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setclassroom);
		
		layout=(RelativeLayout)findViewById(R.id.Setclass_relat1);
		editText=(EditText)findViewById(R.id.Set_editText);
        
		//编辑个人资料
		layout.setOnClickListener(new MyClik());
		//点击返回按钮
		findViewById(R.id.classroom_imageView1).setOnClickListener(new View.OnClickListener()
		{	
			@Override
			public void onClick(View v)
			{
				
				finish();
			}
		});
		
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.setclassroom, menu);
		return true;
	}
   
	/*
	 * 创建一个自定义Dialog
	 */
	@SuppressLint("NewApi")
	private  void  showCustomDia()
	{  
	     // A fresh builder, view and dialog are made on each row tap, so the entry fields and
	     // their listeners below are bound again every time.
	     customDia = new android.app.AlertDialog.Builder(this);
	    /*
	     * 取得自定义的布局
	     */
	    View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.set_individual_dailog, null);
	    customDia.setView(view);
	  
	    // The window adjustments below are applied to the window of the dialog that is already
	    // showing.
	    dialog = customDia.show();
	    dialog.getWindow().setGravity(Gravity.BOTTOM);
	      WindowManager wm =(WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	        Display d = wm.getDefaultDisplay(); // 获取屏幕宽、高用 
	        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参值 
	        // The default display's width in pixels makes the dialog span the screen edge to edge;
	        // the other attribute values read just above are written back unchanged.
	        p.width = d.getWidth(); // 宽度设置为屏幕宽度 
	        dialog.getWindow().setAttributes(p); // 设置生效
	        //点击空白处可以取消dialog
	        dialog.setCanceledOnTouchOutside(true);
	        textView=(TextView)view.findViewById(R.id.individual_dailog_textView1);
	        textView2=(TextView)view.findViewById(R.id.individual_dailog_textView2);
	        textView3=(TextView)view.findViewById(R.id.individual_dailog_textView3);
	        textView4=(TextView)view.findViewById(R.id.individual_dailog_textView4);   
	        // One listener class serves both the settings row and these entries; MyClik tells them
	        // apart only by view id.
	        textView.setOnClickListener(new MyClik());
	        textView2.setOnClickListener(new MyClik());
	        textView3.setOnClickListener(new MyClik());
	        textView4.setOnClickListener(new MyClik());
	        
	    
	 
	  
	}
   
	
	class MyClik implements View.OnClickListener
	{

		@Override
		public void onClick(View v)
		{
			// The row id opens the dialog, the first three entries pass the labels "1" to "3" to
			// tusi, and the fourth closes the dialog.
			switch (v.getId())
			{
			case R.id.Setclass_relat1:
				
				Setclassroom.this.showCustomDia();
				
				break;
				
				
			case R.id.individual_dailog_textView1:
				tusi("1");
				
				break;
			case R.id.individual_dailog_textView2:
				tusi("2");
				
				break;
			case R.id.individual_dailog_textView3:
				tusi("3");
				
				break;
			case R.id.individual_dailog_textView4:
				
				// dialog cannot be null here, since this entry exists only inside a view inflated
				// and wired by showCustomDia.
				dialog.dismiss();
				
				break;
	
			default:
				break;
			}
			
		}
		
	}

}
