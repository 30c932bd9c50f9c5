/*
 * Shows a tabbed pager of resource categories fetched from the server. onCreate sets shared static
 * fields on Constant, shows a progress dialog and starts Mask. Mask's background step fills the
 * parallel ID and CONTENT arrays from the JSON "type" array. Its onPostExecute then builds the
 * popup grid menu, the pager adapter and the tab indicator from those arrays. Both adapters read
 * the arrays by index. The image button opens the popup grid, picking a grid cell moves the
 * indicator to that tab, and the reload text runs Mask again.
 */
package com.example.baitongapp.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovan.View.MyGridView;
import com.valnovan.application.MyApplication;
import com.valnovan.base.baseActivity;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.viewpagerindicator.TabPageIndicator;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import dorlevio.activity.JiaokeGridContentActivity;
import dorlevio.entity.IndividualUtils;
import dorlevio.widget.TouchViewPager;

//教科
public class JiaokeActivity extends FragmentActivity {
	private ImageButton imageButton;
	TouchViewPager pager = null;
	FragmentPagerAdapter adapter = null;	
	private PopupWindow popupWindow;
	ProgressDialog pd;//加载数据显示栏
	private View view;//popp布局view
	private ImageView imageView;	
	IndividualUtils   individualUtils;
	private MyGridView gridView;
	LinearLayout layout;
	TextView textView;
	RelativeLayout Relat;
	/**
	 * Minimum travel in pixels, read in onTouch from ViewConfiguration, that a release must exceed
	 * before an edge-of-pager toast is shown.
	 */
	private int touchSlop;
	TabPageIndicator indicator;
	SharedPreferences preferences=MyApplication.getIns().GetConfig();


	
	/**
	 * Category display names, filled by Mask in the same order as ID, so index i of both describes
	 * one tab and one grid cell; their length sets the tab count, and both stay null until a fetch
	 * parses.
	 */
	private String[] CONTENT = null;
	private String[] ID = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shou_jiaoke);
		try{
		
			// Static fields on Constant are shared beyond this activity; they are set here to the
			// jiaoke key with a start of 0 and an end of 15 before any loading starts.
			Constant.resource="jiaoke";
		Constant.resource_start=0;
		Constant.resource_end=15;
		
		// Mask.onPostExecute dismisses this dialog on both its success and its exception path.
		pd=baseActivity.Progress(this, "正在加载中。。。。");
		
		imageView = (ImageView)findViewById(R.id.imageView1);
		layout=(LinearLayout)findViewById(R.id.jiazailayout);
		Relat=(RelativeLayout)findViewById(R.id.rela);
		
		textView=(TextView)findViewById(R.id.TextViewbutton_jiazai);
		textView.setOnClickListener(new Myonclik());
		// The reload row stays visible until onPostExecute finishes building the pager and hides
		// it.
		layout.setVisibility(View.VISIBLE);
		imageView.setOnClickListener(new Myonclik());
		Mask mask =new Mask();
			mask.execute();
		
		}catch(Exception e){
			e.printStackTrace();
		}
	
		
		
		
	}

	//监听--pager.setOnTouchListener
		public void onTouch(){
	         // 获取TouchSlop值
	         touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
	   
	   
	      
			// Only ACTION_UP is inspected and the listener returns false, so the pager still
			// handles the swipe itself and this only adds a toast at either end. Example: with
			// touchSlop 16, getDownX 200 and a release at x=300 on page 0, dX is 100 and the move
			// is rightward, so the first-page toast shows.
			pager.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// 获取按下时候的X坐标
						float downX = pager.getDownX() ;
	                     // 获取放开时候的X坐标
	                     float currX = event.getX();
	                     // 判断坐标相隔距离大小
	                     float   dX = Math.abs(currX - downX);
	                     if (dX > touchSlop && currX > downX 
	                             && pager.getCurrentItem() == 0) {
	                         // 在第一页继续向右滑动时提示
	                    	 Toast.makeText(JiaokeActivity.this, "童鞋：这是第一页", 3).show();
	                     } else if (dX > touchSlop && currX <downX 
	                             && pager.getCurrentItem() == adapter.getCount() - 1){
	                    	 // 在最后一页继续向左滑动时提示
                    	 Toast.makeText(JiaokeActivity.this, "童鞋：已经是最后一页了", 3).show();
	                     }
						
						break;
					}
					return false;
				}
			});
			
		}
	
	
	//popupwindow布局
	public void SetpopupWindow(){
		// Each call replaces popupWindow and its grid, and must run after CONTENT is filled
		// because the grid adapter takes its size from CONTENT.length.
		view=LayoutInflater.from(getApplicationContext()).inflate(R.layout.shipin_caidan, null);
		popupWindow=new PopupWindow(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		//设置背景
		Bitmap    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bai);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));
		
		 gridView=(MyGridView)view.findViewById(R.id.gridview1);
		 // This local adapter is separate from the adapter field, which keeps pointing to the
		 // pager adapter.
		 MyAdapter adapter = new MyAdapter();  
		 gridView.setAdapter(adapter);
		 gridView.setOnItemClickListener(new listeners());
	}
	
	
	/**
	 * Grid adapter for the popup menu with one text cell per CONTENT entry; the position serves as
	 * both item and id.
	 */
	class MyAdapter extends BaseAdapter{
	
		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// Recycled cells are reused as they are and only their text is replaced.
			if (convertView == null) {
				convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.gridview_item, null);
			}
			TextView textView = (TextView)convertView.findViewById(R.id.grid_item);
			textView.setText(CONTENT[position]);
			
			return   convertView;
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
	}
	/**
	 * Serves one JiaokeGridContentActivity fragment per category, passing the display name and the
	 * type code found at the same index.
	 */
	class GoogleMusicAdapter extends FragmentPagerAdapter {
		
			public GoogleMusicAdapter(FragmentManager fm) {
				super(fm);
			}

			@Override
			public Fragment getItem(int position) {
				return JiaokeGridContentActivity.newInstance(CONTENT[position],ID[position]);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				// Positions stay below getCount, which is CONTENT.length, so the modulo leaves
				// them unchanged; e.g. position 2 of 5 gives 2.
				return CONTENT[position % CONTENT.length ];
			}

			@Override
			public int getCount() {
				return CONTENT.length ;
			}
		}
		
		/**
		 * The clicked cell index equals the tab index because the grid and the pager are both
		 * built from CONTENT in the same order, so arg2 goes straight to the indicator.
		 */
		class listeners implements AdapterView.OnItemClickListener{
			@SuppressLint("ResourceAsColor")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				
				TextView textView = (TextView)arg1.findViewById(R.id.grid_item);
				// The menu is closed and the button animation replayed only while the popup is
				// still showing.
				if(popupWindow.isShowing()){
					popupWindow.dismiss();
					Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.info);
					imageButton.startAnimation(animation);
				}
				indicator.setCurrentItem(arg2);
			}
			
		}
		
	class Mask extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected Void doInBackground(Void... arg0) {
			try{
				 String enc=Constant.Img + "resourcesTypeClientController.do?queryResourcesType";
				InputStream Input=baseActivity.GetHttpInStr(enc);
				 String string  = baseActivity.InputStreamToString(Input);
				
				JSONObject jsonObject = new JSONObject(string);
				
				System.out.println("string=================="+string);
				JSONArray jsonArray=jsonObject.getJSONArray("type");
				
				// Fresh arrays sized to the reply replace the old ones before filling; if an entry
				// fails inside the loop, the slots after it stay null.
				ID= new String[jsonArray.length()]; CONTENT= new String[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject2=(JSONObject)jsonArray.opt(i);
							ID[i]=jsonObject2.getString("typeCode");
							CONTENT[i]=jsonObject2.getString("typeName");
					System.out.println("-----------"+jsonObject2.getString("typeName"));
				}
				
			}catch(Exception e){
				// Network and JSON failures are only printed here; onPostExecute still runs
				// afterwards.
				e.printStackTrace();
			}
			
			return   null;
		}
		@Override
		protected void onPostExecute(Void result) {
			
			try{
				// Order matters: the popup must exist before imageButton can open it, the adapter
				// before the pager, and the pager before the indicator and onTouch, which both use
				// it. An exception skips the remaining steps, so the reload row can stay visible,
				// while the catch still dismisses the dialog.
				SetpopupWindow();
				imageButton=(ImageButton)findViewById(R.id.imageButton);
				imageButton.setOnClickListener(new Myonclik());
				adapter = new GoogleMusicAdapter(getSupportFragmentManager());
				pager = (TouchViewPager)findViewById(R.id.pager);
				pager.setAdapter(adapter);
				indicator = (TabPageIndicator)findViewById(R.id.indicator);
				indicator.setViewPager(pager);
				onTouch();
				layout.setVisibility(View.GONE);
				indicator.setVisibility(View.VISIBLE);
				Relat.setVisibility(View.VISIBLE);
				pd.dismiss();
				
			}catch(Exception e){
				pd.dismiss();
			}
			
			super.onPostExecute(result);
		}
		
	}

	//按钮点击事件
	class Myonclik implements View.OnClickListener{
		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.imageButton:
				// update applies the focus and outside-touch flags, which are set after the popup
				// is already showing.
				popupWindow.showAsDropDown(imageButton, 0, 0);
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				popupWindow.update();
				Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.info);
				// fillAfter keeps the button in the animation's end state; the grid click loads a
				// fresh copy without fillAfter.
				animation.setFillAfter(true);
				imageButton.startAnimation(animation);
				break;
			case R.id.imageView1:
				JiaokeActivity.this.finish();
				break;
			case R.id.TextViewbutton_jiazai:
				// A reload makes a new dialog and a new Mask, whose run overwrites pd, ID,
				// CONTENT, the popup and the pager adapter.
				pd=baseActivity.Progress(JiaokeActivity.this, "正在刷新中。。。。");
				Mask mask =new Mask();
					mask.execute();
				break;
			}
		}
		
	}

}
