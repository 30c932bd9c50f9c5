/*
 * Shows a three-page intro pager with three dot indicators. start inflates the three page layouts
 * into list, which Mypager serves by index, and the activity listens for page changes so that
 * qiehuan can highlight the dot of the selected page. Tapping a dot jumps to its page. The image
 * on the last page opens MainActivity and closes the intro, unless the launching intent carries a
 * non-empty "set" extra, in which case that image is hidden.
 */
package com.example.baitongapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.valnovan.base.baseActivity;
import com.example.baitongapp.R;

import java.util.ArrayList;
import java.util.List;

public class JieshaoMainActivity extends baseActivity implements ViewPager.OnPageChangeListener{

	ViewPager    pager;
	/**
	 * Page views in display order; Mypager adds and removes these same instances instead of
	 * inflating new ones.
	 */
	List<View>   list=new ArrayList<View>();
	ImageView    imageView,imageView3,imageView2,imageView4;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jieshao_main);
	
		imageView=(ImageView)findViewById(R.id.imageViews);
		imageView2=(ImageView)findViewById(R.id.imageViewss);
		imageView3=(ImageView)findViewById(R.id.imageViewsss);
		pager=(ViewPager)findViewById(R.id.viewpager3);
		imageView.setOnClickListener(new Myclicks());
		imageView2.setOnClickListener(new Myclicks());
		imageView3.setOnClickListener(new Myclicks());
		 
		start();
		
	}

    public  void  start(){
    	LayoutInflater    layoutInflater=getLayoutInflater();
        list.add(layoutInflater.inflate(R.layout.jieshao_one, null));
    	list.add(layoutInflater.inflate(R.layout.jieshao_two, null));
    	list.add(layoutInflater.inflate(R.layout.jieshao_three, null));
    	// imageView1 is looked up inside the third page, so its id in the click switch refers to
    	// that page's image.
    	imageView4=(ImageView)list.get(2).findViewById(R.id.imageView1);
    	imageView4.setOnClickListener(new Myclicks());
    	
    	// A non-empty set extra hides that image, leaving no control on the last page that opens
    	// MainActivity.
    	if(!TextUtils.isEmpty(getIntent().getStringExtra("set"))){
    		imageView4.setVisibility(View.GONE);	
    		
    	}
    
    	
    	Mypager pager2=new Mypager();
    	 pager.setAdapter(pager2);  
    	 // The listener is attached after moving to page 0, so qiehuan does not run for the first
    	 // page and the first dots show whatever the layout declares.
    	 pager.setCurrentItem(0);  
    	 pager.setOnPageChangeListener(this); 
    } 
	//按钮点击事件
		class Myclicks implements View.OnClickListener{
			@Override
			public void onClick(View arg0) {
				switch (arg0.getId()) {
				case R.id.imageViews:
					pager.setCurrentItem(0);
					break;
				case R.id.imageViewss:
					pager.setCurrentItem(1);
					break;
				case R.id.imageViewsss:
					pager.setCurrentItem(2);
					break;
				case R.id.imageView1:
					
					startActivity(new Intent(JieshaoMainActivity.this.getApplicationContext(), MainActivity.class));
					JieshaoMainActivity.this.finish();
					break;
				
				}
				
			}
			
		}
		 /**
		  * Gives the dot for the page index the jieshao_dian2 image and the other two
		  * jieshao_dian; an index outside 0 to 2 changes nothing. Example: page 1 highlights
		  * imageView2.
		  */
		 public void   qiehuan(int arg0){
			 if(arg0==0){
				 imageView.setImageResource(R.drawable.jieshao_dian2);
				 imageView2.setImageResource(R.drawable.jieshao_dian);
				 imageView3.setImageResource(R.drawable.jieshao_dian);
				 
			 }else if(arg0==1){
				 imageView.setImageResource(R.drawable.jieshao_dian);
				 imageView2.setImageResource(R.drawable.jieshao_dian2);
				 imageView3.setImageResource(R.drawable.jieshao_dian);
			 }
			 else if(arg0==2){
				 imageView.setImageResource(R.drawable.jieshao_dian);
				 imageView2.setImageResource(R.drawable.jieshao_dian);
				 imageView3.setImageResource(R.drawable.jieshao_dian2);
			 }
			 
		 }
		 
		  class   Mypager extends PagerAdapter{//这里直接继承的是PagerAdapter  
		        @Override  
		        public int getCount() {  
		            return list.size();//返回数量  
		        }  
		/**
		 * Removes the page view from the container while it stays in list, so instantiateItem can
		 * add the same view again later.
		 */
		@Override  
		public void destroyItem(View container, int position, Object object) {//销毁view对象  
		  
		    ((ViewPager) container).removeView(list.get(position));  
		}  
		/**
		 * Adds the prebuilt view and returns it as the page key, which isViewFromObject matches by
		 * identity.
		 */
		@Override  
		/** 
		* 这个方法用来实例化页卡 
		*/  
		public Object instantiateItem(View container, int position) {//返回view对象  
		  
		    ((ViewPager) container).addView(list.get(position));  
		  
		    return list.get(position);  
		}  
		        @Override  
		        public boolean isViewFromObject(View arg0, Object arg1) {  
		            return arg0 == arg1;  
		        }  
		    }  
		
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	
		
	}

	@Override
	public void onPageSelected(int arg0) {
		qiehuan(arg0);
		
	}

	
}
