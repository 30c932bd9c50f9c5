/*
 * Adapter that shows one list row for each Classrom_tuijian in the supplied list. Each row shows
 * the classroom name, school name, creator name and room size, plus an icon. Rows are recycled
 * through a ViewHolder kept in the view's tag, so findViewById runs only when a new row is
 * inflated. The list is held by reference, so the count and the rows follow whatever it holds at
 * each call.
 */
package com.valnovan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.application.MyApplication;
import com.valnovan.os.Constant;
import com.valnovan.entity.Classrom_tuijian;
import com.example.baitongapp.R;

import java.util.List;

public class ClassroomAdpater extends BaseAdapter{
	private Context context;
	private List<Classrom_tuijian> data;
	private LayoutInflater mInflater;//加载器和属性方法加入类中，
	
	public ClassroomAdpater(Context context,List<Classrom_tuijian> datas){
		this.context=context;
		this.data=datas;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count follows the caller's list as it is now; the adapter keeps no copy.
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Items are not exposed: getItem always gives null and getItemId always gives 0.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder  holder=null;
		// A null convertView means a fresh row: it is inflated once and its views are cached in a
		// holder. Otherwise the holder is read back from the tag.
		if (convertView==null) {
			convertView=mInflater.inflate(R.layout.activity_classroom_sousuo_item, null);
			holder=new ViewHolder();
			holder.imageView=(ImageView) convertView.findViewById(R.id.imageView1);
			holder.textView=(TextView) convertView.findViewById(R.id.textView1);
			holder.textView2=(TextView) convertView.findViewById(R.id.textView2);
			holder.textView3=(TextView) convertView.findViewById(R.id.textView3);
			holder.textView4=(TextView) convertView.findViewById(R.id.textView4);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		// Rows read their item by position; the icon below is loaded from Constant.Img followed by
		// the item's icon path, with moren_img2 as the placeholder.
		Classrom_tuijian classrom_tuijian=data.get(position);
		holder.textView.setText(classrom_tuijian.getClassroomName());
		holder.textView2.setText(classrom_tuijian.getSchoolName());
	     holder.textView3.setText(classrom_tuijian.getCreateName());
	     holder.textView4.setText(classrom_tuijian.getRoomSize());
	     //原图展示 
		MyApplication.getIns().display(Constant.Img +classrom_tuijian.getClassroomIcon(), holder.imageView, R.drawable.moren_img2);
		
		return convertView;
	}
	
	/**
	 * Caches the row's four text views and one image view so recycled rows skip the lookups.
	 */
	static class ViewHolder{
		
		public ImageView imageView;
		public TextView textView,textView2,textView3,textView4;
	}

}
