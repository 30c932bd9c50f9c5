/*
 * Shows a tabbed pager of content categories fetched from a server, plus a popup grid for jumping
 * straight to a category. onCreate sets the Constant resource fields, wires the back, menu and
 * reload clicks, and starts a Mask task. Mask fills the parallel ID and CONTENT arrays in the
 * background, then on the UI thread builds the popup grid, the pager adapter, the tab indicator
 * and the edge-swipe toasts. The pager adapter, the grid adapter and the indicator all share those
 * two arrays, so a grid position is also a pager page index.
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

import dorlevio.activity.ContentActivity;
import dorlevio.entity.IndividualUtils;
import dorlevio.widget.TouchViewPager;

public class ShipinMainActivity extends FragmentActivity {
   IndividualUtils individualUtils;
   private ImageView imageView;
   /**
    * Tab titles; ID holds the type code at the same index. Both stay null until Mask's background
    * fetch assigns them.
    */
   private String[] CONTENT = null;
   private String[] ID = null;
   private int touchSlop;
   TouchViewPager pager = null;
   FragmentPagerAdapter adapter = null;
   /**
    * Read once, when the activity instance is constructed.
    */
   SharedPreferences preferences=MyApplication.getIns().GetConfig();
   private View view;
   private PopupWindow popupWindow;
   private MyGridView gridView;
   private ImageButton imageButton;
   TabPageIndicator indicator;
   LinearLayout layout;
   ProgressDialog pd;
   TextView textView;
   RelativeLayout Relat;
	/**
	 * The Constant fields are set before Mask runs, and the loading layout is shown until a load
	 * succeeds.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shipin_main);
		try {
			Constant.resource="shipin";
			Constant.resource_start=0;
			Constant.resource_end=11;
			 imageView=(ImageView) findViewById(R.id.imageView1);
			 layout=(LinearLayout) findViewById(R.id.jiazailayout);
			 Relat=(RelativeLayout) findViewById(R.id.rela);
			 textView=(TextView) findViewById(R.id.TextViewbutton_jiazai);
			 textView.setOnClickListener(new Myonclik());
			 layout.setVisibility(View.VISIBLE);
			 imageView.setOnClickListener(new Myonclik());
			 
			 pd= baseActivity.Progress(this, "正在加载中。。。。");
			 Mask mask=new Mask();
			 mask.execute();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	/**
	 * Each page becomes a ContentActivity fragment built from the title and type code at that
	 * position.
	 */
	class GoogleMusicAdapter extends FragmentPagerAdapter {
		public GoogleMusicAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return ContentActivity.newInstance(CONTENT[position], ID[position]);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range: with four titles, position 5 gives index 1.
			return CONTENT[position % CONTENT.length];
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}
	}

	

	/**
	 * 框架的标签点击
	 */
	class listeners implements AdapterView.OnItemClickListener {
		
		@SuppressLint("ResourceAsColor")
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TextView TextView = (TextView) view
					.findViewById(R.id.grid_item);
			
			// Tapping a grid item closes the open popup and replays the button animation before
			// the pager jumps.
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
				Animation animation = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.info);
				imageButton.startAnimation(animation);
				
			}
			// This works because the grid and the pager are built from the same CONTENT array.
			indicator.setCurrentItem(position);
	
		}

	}
	/**
	 * Call this only after pager and adapter are assigned, because the listener reads both.
	 */
	public void onTouch(){
		touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:

					float downX = pager.getDownX();
					float upX = event.getX();
					// For example, with a touch slop of 16, a drag from 100 to 150 gives a dx of
					// 50. That counts as a rightward swipe, so it toasts when the pager is on page
					// 0.
					float dx = Math.abs(upX - downX);
					
						if (touchSlop < dx && upX > downX&&pager.getCurrentItem()==0) {
						// 在第一页向右滑动
						Toast.makeText(ShipinMainActivity.this, "童鞋：这是第一页", 3).show();
						

					}else if (touchSlop < dx && upX < downX&&pager.getCurrentItem()==adapter.getCount()-1) {
						// 在最后一页向左滑动
						Toast.makeText(ShipinMainActivity.this, "童鞋：已经是最后一页了", 3).show();
					}
					break;

				default:
					break;
				}
				// Returning false leaves the event to the pager, so the toast never blocks paging.
				return false;
			}

		});
	}
	public void SetpopupWindow(){
		 view = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.shipin_caidan, null);
		 // -1 is MATCH_PARENT, so the popup fills the screen in both directions.
		 popupWindow = new PopupWindow(view, -1, -1);
		 Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bai);
		 
		 popupWindow.setBackgroundDrawable( new BitmapDrawable(getResources(), bitmap));
		 gridView = (MyGridView) view.findViewById(R.id.gridview1);
		 // This local adapter is separate from the pager adapter field of the same name.
		 MyAdapter adapter = new MyAdapter();
		 gridView.setAdapter(adapter);
		 
		gridView.setOnItemClickListener(new listeners());
	}
	/**
	 * An AsyncTask instance can run only once, so every load or reload creates a new Mask.
	 */
	class Mask extends AsyncTask<Void, Void, Void>{
		@Override
		protected Void doInBackground(Void... params) {
			try {
				InputStream Input = baseActivity.GetHttpInStr(Constant.Img + "resourcesTypeClientController.do?queryResourcesType");
				String str = baseActivity.InputStreamToString(Input);
				
				JSONObject json=new JSONObject(str);
				
				System.out.println("string=================="+str);
				
				JSONArray container=json.getJSONArray("type");
				
				
				// The arrays are sized from the "type" array. Each entry fills both arrays at the
				// same index, from typeCode and typeName.
				ID=new String[container.length()];
				CONTENT=new String[container.length()];
				
				for (int i = 0; i < container.length(); i++) {
					JSONObject json2=(JSONObject) container.opt(i);
					ID[i]=json2.getString("typeCode");
					CONTENT[i]=json2.getString("typeName");
					
					System.out.println("-----------"+json2.getString("typeName"));
					
				}
			} catch (Exception e) {
				e.printStackTrace();
				
			}
			// Failures are only printed here. onPostExecute then finds out from the state of
			// CONTENT.
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// Any exception here, such as a null CONTENT reaching getCount, leaves the loading layout
			// with its reload button visible and closes pd.
			try {
				// The popup is built before the menu button gets its listener, because the
				// listener shows that popup.
				SetpopupWindow();
				imageButton = (ImageButton) findViewById(R.id.imageButton);
				imageButton.setOnClickListener(new Myonclik());

				adapter = new GoogleMusicAdapter(getSupportFragmentManager());

				pager = (TouchViewPager) findViewById(R.id.pager);
				pager.setAdapter(adapter);
				indicator = (TabPageIndicator) findViewById(R.id.indicator);
				// The indicator is attached after the pager has its adapter, so it can read page
				// titles and the page count.
				indicator.setViewPager(pager);

				onTouch();
				
					layout.setVisibility(View.GONE);
					indicator.setVisibility(View.VISIBLE);
					Relat.setVisibility(View.VISIBLE);
			
				pd.dismiss();
			} catch (Exception e) {
				pd.dismiss();
			}
			super.onPostExecute(result);
		}
	}
	/**
	 * Backs the popup grid with one cell per title, so the grid stays the same length as the
	 * pager.
	 */
	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public Object getItem(int item) {

			return item;
		}

		@Override
		public long getItemId(int id) {

			return id;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// A recycled cell is reused, and only its text is reset.
			if (convertView == null) {
				convertView = LayoutInflater.from(
						getApplicationContext()).inflate(R.layout.gridview_item,
						null);
			}

			

			TextView mBtn = (TextView) convertView.findViewById(R.id.grid_item);
			mBtn.setText(CONTENT[position]);

			
			return convertView;
		}
	}
	/**
	 * One listener serves three views and dispatches on the view id.
	 */
	class Myonclik implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView1:
				finish();
				break;
			case R.id.imageButton:// 该按钮点击后显示 标签指示窗口 popupWindow
						popupWindow.showAsDropDown(imageButton, 0, 0);
						// Focus and outside touch are changed while the popup is already showing,
						// and update() applies them to the open window.
						popupWindow.setFocusable(true);
						popupWindow.setOutsideTouchable(true);
						popupWindow.update();
						Animation animation = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.info);
						// 动画设置最后一帧执行
						animation.setFillAfter(true);
						// 启动动画
						imageButton.startAnimation(animation);
						break;
			case R.id.TextViewbutton_jiazai:
				// Reload creates a fresh dialog and a fresh task, repeating onCreate's load path.
				pd= baseActivity.Progress(ShipinMainActivity.this, "正在刷新中。。。。");
				Mask mask=new Mask();
				mask.execute();
				break;
			}
		}
		
	}
}
