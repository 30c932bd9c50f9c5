/*
 * Shows a tabbed screen whose tab titles and codes are downloaded as JSON, with one page fragment
 * per category and a drop-down grid menu listing the same categories. onCreate sets shared values
 * in Constant, shows a progress dialog and starts Mask. Mask fills the parallel ID and CONTENT
 * arrays off the UI thread, then on the UI thread builds the popup grid, the pager adapter, the
 * indicator and the swipe listener, and hides the loading layout. Both adapters read CONTENT, so
 * they are only created after Mask has filled it. The refresh text runs Mask again.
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
import android.view.Window;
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

import dorlevio.activity.WeitingGridContentActivity;
import dorlevio.entity.IndividualUtils;
import dorlevio.widget.TouchViewPager;

/**
 * 
 * 类名称:WeitingMainActivity
 * 类描述:微厅
 */
public class WeitingMainActivity extends FragmentActivity
{ 
	  private MyGridView gridView;
	  private PopupWindow popupWindow;
	  private View view;
	  private ImageButton imageButton;
	  /**
	   * Smallest finger travel in pixels that counts as a swipe; it is read in onTouch.
	   */
	  private int touchSlop;
	  
	  
	  /**
	   * Parallel arrays: index j of CONTENT and ID hold the typeName and typeCode of the same JSON
	   * entry. They stay null until Mask's background step succeeds.
	   */
	  private String[] CONTENT = null;
	  private String[] ID = null;
	  
	  
	  TouchViewPager pager = null; //加载页面
	  private ImageView imageView;
	  LinearLayout layout;//用来显示加载状态的控件
	  TabPageIndicator indicator;//上方的标题栏布局
	  FragmentPagerAdapter adapter = null; //页面控件
	  IndividualUtils individualUtils;
	  
	  RelativeLayout Relat;  //显示加载结果
	  TextView textView; //刷新的点击控件
	  ProgressDialog pd; //旋转
	  SharedPreferences preferences = MyApplication.getIns().GetConfig();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
			setContentView(R.layout.activity_weiting_main);
		try 
		{
			// Sets static values in Constant that other code reads; they are set again each time
			// this screen is created.
			Constant.resource = "weiting";
			Constant.resource_start = 0;  //初始化重新开始加载的地址值
			Constant.resource_end = 15;
			
			pd = baseActivity.Progress(this, "正在加载中。。。。");
			
			imageView = (ImageView) findViewById(R.id.imageView1);
			layout = (LinearLayout) findViewById(R.id.jiazailayout);
			Relat = (RelativeLayout) findViewById(R.id.rela);
			
			//刷新相关点击
			textView = (TextView) findViewById(R.id.TextViewbutton_jiazai);
			textView.setOnClickListener(new Myonclik());
			
			
			
			// The loading layout stays visible until onPostExecute hides it. If setup fails, it
			// stays visible so the refresh text can still be tapped.
			layout.setVisibility(View.VISIBLE);
			
			imageView.setOnClickListener(new Myonclik());

		    Mask mask = new Mask();
		    mask.execute();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
			
		}
		
	    public void onTouch()
	    {
    	    // This listener is installed only from onPostExecute, because pager is null until
    	    // then.
    	    touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    	    pager.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction()) 
					{
					case MotionEvent.ACTION_UP:
						//算出滑动的距离 
						float downX = pager.getDownX();//按下的x坐标从viewpager中取出来 
						float lastX = event.getX();
						// Example: touchSlop 16, downX 100, lastX 180 gives disX 80. That beats
						// the slop and the finger moved right, so on item 0 the first-page toast
						// shows.
						float disX = Math.abs(lastX - downX);
						if(touchSlop < disX && lastX > downX && pager.getCurrentItem() == 0)
						{ 
							Toast.makeText(WeitingMainActivity.this, "童鞋：这是第一页", Toast.LENGTH_LONG).show();
						}
						else if(touchSlop < disX && lastX < downX && pager.getCurrentItem() == adapter.getCount()-1)
						{ 
							Toast.makeText(WeitingMainActivity.this, "童鞋：已经是最后一页了", Toast.LENGTH_LONG).show();
						}
						break;

					default:
						break;
					}
					// Returning false leaves the event unconsumed, so the pager still scrolls as
					// usual.
					return false;
				}
			});
	    }
	    
	    
	    
	    
	    
	    
	    /**
	     * Grid position equals tab index because the grid and the pager both read CONTENT in the
	     * same order.
	     */
	    class listeners implements AdapterView.OnItemClickListener
        {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onItemClick(AdapterView<?> parent, View view,int position, long id)
            {
            	
            	TextView view2 = (TextView) view.findViewById(R.id.grid_item);
            	// Closes the menu if it is open and replays the button animation before switching
            	// tabs.
            	if (popupWindow.isShowing())
    			{
				       popupWindow.dismiss();
				       final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.info);
				       imageButton.startAnimation(animation);
			    }
            	indicator.setCurrentItem(position);
            }
        }
	    
	    /**
	     * One listener shared by the menu button, the back image and the refresh text; it
	     * dispatches on the clicked view's id.
	     */
	    class Myonclik implements View.OnClickListener
        {
            @Override
            public void onClick(View v)
            {
                switch (v.getId())
                {
                    case R.id.imageButton:
                    {
                        popupWindow.showAsDropDown(imageButton, 0, 0);
                        popupWindow.setFocusable(true);
                        popupWindow.setOutsideTouchable(true);
                        // update applies the focus and outside-touch settings to the popup, which
                        // is already showing.
                        popupWindow.update();

                         final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.info);
                        // Keeps the button in the animation's end state after it finishes.
                        animation.setFillAfter(true);
                        imageButton.startAnimation(animation);

                    }
                        break;
                    case R.id.imageView1:
                    {
                    	WeitingMainActivity.this.finish();
                    	
                    }
                        break;
                    case R.id.TextViewbutton_jiazai:
                    {
                       
                        // Replaces pd, so the next onPostExecute dismisses this new dialog.
                        pd = baseActivity.Progress(WeitingMainActivity.this, "正在刷新中。。。。");
        			    // An AsyncTask instance runs only once, so each refresh needs a new Mask.
        			    Mask mask = new Mask();
        			    mask.execute();
                         
                    }
                        break;
                }
            }
        }
	    
	    /**
	     * Builds a full-screen popup holding a grid of category names. It must run after CONTENT
	     * is filled, since MyAdapter reads it.
	     */
	    public void SetpopupWindow()
	    {
	    	view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.shipin_caidan, null);
	    	popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bai);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(),bitmap);
            popupWindow.setBackgroundDrawable(bitmapDrawable);
            gridView = (MyGridView) view.findViewById(R.id.gridview1);
			MyAdapter adapter = new MyAdapter();
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new listeners());
	    }
	    
	    class Mask extends AsyncTask<Void, Void, Void>
		{
			@Override
			protected Void doInBackground(Void... params) 
			{
				try 
				{
					// Blocking network read, allowed here because doInBackground runs off the UI
					// thread.
					InputStream Input = baseActivity.GetHttpInStr(Constant.Img + "resourcesTypeClientController.do?queryResourcesType");//获取页面标题
					final String string = baseActivity.InputStreamToString(Input);
					JSONObject jsonObject = new JSONObject(string);
					System.out.println("string==================" + string);
					JSONArray jsonArray = jsonObject.getJSONArray("type"); //解析对应json中的字段
					// Both arrays get the JSON array's length. If a getString call throws partway
					// through, the later slots stay null; the catch swallows the error and
					// onPostExecute still runs.
					ID = new String[jsonArray.length()];
					CONTENT = new String[jsonArray.length()];
					for (int j = 0; j < jsonArray.length(); j++) 
					{
						JSONObject json = (JSONObject) jsonArray.opt(j);
						ID[j]=json.getString("typeCode");//栏目标号
						CONTENT[j]=json.getString("typeName"); //栏目名称
						System.out.println("-----------"+ json.getString("typeName")); 
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result)
			{
				// Runs on the UI thread. Every view setup happens here because it needs the
				// downloaded arrays.
				try
				{
					
					SetpopupWindow();
					imageButton = (ImageButton) findViewById(R.id.imageButton);
		            imageButton.setOnClickListener(new Myonclik());
		            // Uses the fragment manager that the activity supports, so pages survive
		            // swiping away and back.
		            adapter = new GoogleMusicAdapter(getSupportFragmentManager());
			        pager = (TouchViewPager) findViewById(R.id.pager);
			        pager.setAdapter(adapter);
			        indicator = (TabPageIndicator) findViewById(R.id.indicator);
			        indicator.setViewPager(pager);
			        // Must come after pager is assigned, because onTouch attaches its listener to
			        // pager.
			        onTouch();
			        layout.setVisibility(View.GONE);
			        indicator.setVisibility(View.VISIBLE);
			        Relat.setVisibility(View.VISIBLE);
			        pd.dismiss();

				}
				catch (Exception e) 
				{
					// Any failure during setup only closes the dialog. The loading layout and
					// refresh text stay on screen.
					pd.dismiss();
				}
				super.onPostExecute(result);
			}
	     }
	    
	    
	    
	    protected Fragment newPage(String title, String ID) {
	        // The page's title and category code go to the fragment factory.
	        return WeitingGridContentActivity.newInstance(title, ID);
	    }

	    class GoogleMusicAdapter extends FragmentPagerAdapter {

            public GoogleMusicAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                // Title and code are taken from the same index, so each page gets its matching
                // category.
                return newPage(CONTENT[position], ID[position]);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // getCount returns CONTENT.length, so position is already below the length and the
                // modulo leaves it unchanged. For example, with length 4, position 3 gives 3.
                return CONTENT[position % CONTENT.length];
            }

            @Override
            public int getCount() {
                return CONTENT.length;
            }



        }
	    
	    
	    
	    /**
	     * Feeds the popup grid, one cell per category name.
	     */
	    class MyAdapter extends BaseAdapter
		{
			@Override
			public int getCount() 
			{
				return CONTENT.length;
			}
			@Override
			public Object getItem(int position) 
			{

				// Returns the position itself, not the category, so callers work by index.
				return position;
			}
			@Override
			public long getItemId(int id) 
			{

				return id;
			}
			@SuppressLint("ResourceAsColor")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) 
			{			
				// Inflates a new cell only when there is no recycled view to reuse.
				if (convertView == null)
				{

					convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.gridview_item, null);
				}

				TextView textView = (TextView) convertView.findViewById(R.id.grid_item);
				
				textView .setText(CONTENT[position]);
				return convertView;
			}
		}
	    
}
