/*
 * List adapter whose rows come from maps rather than entity objects. Each row shows classroomName,
 * createName, schoolName, roomSize and semester in five text views, plus an icon loaded from
 * Constant.Img joined with the classroomIcon value. Rows are recycled through a ViewHolder stored
 * as the view's tag. The list is held by reference, so the rows follow the caller's current data.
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
import com.example.baitongapp.R;

import java.util.List;
import java.util.Map;

public class ClassroomAdpater4 extends BaseAdapter{
	private Context context;
	private List<Map<String, Object>> data;
	private LayoutInflater mInflater;//加载器和属性方法加入类中，
	
	public ClassroomAdpater4(Context context,List<Map<String, Object>> datas){
		this.context=context;
		this.data=datas;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The count follows the caller's list as it is now.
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
		// The layout is inflated and its views looked up only for new rows; recycled rows reuse
		// the holder from the tag.
		if (convertView==null) {
			convertView=mInflater.inflate(R.layout.classroom_sousuo, null);
			holder=new ViewHolder();
			holder.imageView=(ImageView) convertView.findViewById(R.id.imageView1);
			holder.textView=(TextView) convertView.findViewById(R.id.textView1);
			holder.textView2=(TextView) convertView.findViewById(R.id.textView2);
			holder.textView3=(TextView) convertView.findViewById(R.id.textView3);
			holder.textView4=(TextView) convertView.findViewById(R.id.textView4);
			holder.textView5=(TextView) convertView.findViewById(R.id.textView5);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		
		// Each value is cast to CharSequence, so a map value of another type, such as a number,
		// throws ClassCastException here.
		holder.textView.setText((CharSequence) data.get(position).get("classroomName"));
		holder.textView2.setText((CharSequence) data.get(position).get("createName"));
	     holder.textView3.setText((CharSequence) data.get(position).get("schoolName"));
	     holder.textView4.setText((CharSequence) data.get(position).get("roomSize"));
	     holder.textView5.setText((CharSequence) data.get(position).get("semester"));
	     //原图展示 
		MyApplication.getIns().display(Constant.Img + data.get(position).get("classroomIcon"), holder.imageView, R.drawable.moren_img2);
		
		return convertView;
	}
	
	/**
	 * Holds one image view and five text views, one for each displayed key.
	 */
	static class ViewHolder{
		
		public ImageView imageView;
		public TextView textView,textView2,textView3,textView4,textView5;
	}

}
