/*
 * Binds a list of Jiaoke_entity book records, held in the inherited alObjects list, to grid cells,
 * one record per cell. Each cell shows the book name and press and loads the cover image through
 * the application-wide display call. Tapping a cell's frame starts Jiaoke2MainActivity with the
 * record's id under the "ID" extra. Cells are recycled through a ViewHolder kept in the view's
 * tag, so getView must set every shown field and listener on each call.
 */
package dorlevio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.valnovan.application.MyApplication;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.example.baitongapp.activity.Jiaoke2MainActivity;

import dorlevio.entity.Jiaoke_entity;

public class JiaokeIndexAdapter extends MyBaseAdapter {

	private LayoutInflater inflater = null;
	private ImageLoader mImageLoader;
	
	
	
	int i = 0;
	Context context;

	public JiaokeIndexAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		// mContext is inherited and context is this class's own field; both hold the same Context,
		// and the click handler uses context to start the activity.
		this.mContext=context;
		this.context = context;
		
	}



	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	/**
	 * Emptying the shared list and then notifying makes getCount return 0, so the grid redraws
	 * with no cells.
	 */
	public void clear() {
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.jiaoke_grid_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView1);
			viewHolder.textView2 = (TextView) convertView.findViewById(R.id.textView2);
			viewHolder.ivIndexItemimg=(ImageView)convertView.findViewById(R.id.imageView1);
			viewHolder.frameLayout=(FrameLayout) convertView.findViewById(R.id.jiaoke_frame);
			// Storing the holder as the tag lets a recycled view skip the findViewById lookups on
			// later binds.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every element of alObjects must be a Jiaoke_entity, or this cast throws
		// ClassCastException.
		final Jiaoke_entity jiaoke_entity = (Jiaoke_entity) alObjects.get(position);

		viewHolder.textView.setText(jiaoke_entity.getBookName());
		viewHolder.textView2.setText(jiaoke_entity.getPress());

		// A new listener is set on every bind, so a recycled cell opens the record it shows now,
		// not the one it showed before.
		viewHolder.frameLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i=new Intent(context,Jiaoke2MainActivity.class);
				i.putExtra("ID", jiaoke_entity.getId());
				context.startActivity(i);
			}
		});
		
		// The image address is Constant.Img with the record's bookImg path appended. The drawable
		// given as the third argument is the default image for that view.
		MyApplication.getIns().display(Constant.Img +jiaoke_entity.getBookImg(), viewHolder.ivIndexItemimg, R.drawable.index_groupitem_default_bg);
		
		return convertView;
	}

	static class ViewHolder {
		ImageView ivIndexItemimg;
		TextView textView;
		TextView textView2;
		FrameLayout frameLayout;
	}

	@Override
	public int getCount() {
		return alObjects.size();
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a record when the list changes.
		return position;
	}

}
