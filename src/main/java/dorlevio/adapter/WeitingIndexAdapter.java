/*
 * Grid adapter for audio items: each cell shows the voice name, the name and an icon loaded from a
 * URL, and a tap opens Weiting2MainActivity with the item's id.
 */
package dorlevio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnovan.application.MyApplication;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.example.baitongapp.activity.Weiting2MainActivity;

import dorlevio.entity.Yuyin_entity;

/**
 * 微听网格，每项为Yuyin_entity
 */
public class WeitingIndexAdapter extends MyBaseAdapter {

	public WeitingIndexAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.jiaoke_grid_item, parent, false);
		}
		// The cast expects every item added through setList to be a Yuyin_entity; any other type
		// throws ClassCastException.
		final Yuyin_entity yuyin_entity = (Yuyin_entity) alObjects.get(position);
		((TextView) convertView.findViewById(R.id.textView1)).setText(yuyin_entity.getVoiceName());
		((TextView) convertView.findViewById(R.id.textView2)).setText(yuyin_entity.getName());
		// The icon URL is Constant.Img followed by the item's icon path, with the default
		// background drawable passed along for display.
		MyApplication.getIns().display(Constant.Img + yuyin_entity.getVoiceIcon(),
				(ImageView) convertView.findViewById(R.id.imageView1), R.drawable.index_groupitem_default_bg);
		// The listener is set again on every bind, so a recycled cell opens the item it shows now,
		// not the one it first showed.
		convertView.findViewById(R.id.jiaoke_frame).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mContext must be able to start activities; a context that is not an activity
				// would need FLAG_ACTIVITY_NEW_TASK.
				Intent i = new Intent(mContext, Weiting2MainActivity.class);
				i.putExtra("ID", yuyin_entity.getId());
				mContext.startActivity(i);
			}
		});
		return convertView;
	}
}
