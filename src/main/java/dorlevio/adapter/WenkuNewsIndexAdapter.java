/*
 * Binds each row of a list of Wenku_entity items, taken from the alObjects list inherited from
 * MyBaseAdapter. It fills three text views and an icon from the item, then makes the whole row
 * open Wenku2MainActivity with the item's id passed as the "ID" extra.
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
import com.example.baitongapp.activity.Wenku2MainActivity;

import dorlevio.entity.Wenku_entity;

/**
 * 文库列表，每项为Wenku_entity
 */
public class WenkuNewsIndexAdapter extends MyBaseAdapter {

	/**
	 * mContext is inherited. It is used both to inflate rows and to start the detail screen, so it
	 * has to be a context that can start activities.
	 */
	public WenkuNewsIndexAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is. Each bind below overwrites the three texts, the icon
		// and the click listener, so nothing from the row's previous item is left showing.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wenku_list_item, parent, false);
		}
		final Wenku_entity wenku_entity = (Wenku_entity) alObjects.get(position);
		((TextView) convertView.findViewById(R.id.textView1)).setText(wenku_entity.getPaperName());
		((TextView) convertView.findViewById(R.id.textView2)).setText(wenku_entity.getName());
		((TextView) convertView.findViewById(R.id.textView3)).setText("浏览 " + wenku_entity.getLookNumber() + "  赞 "
				+ wenku_entity.getGoodNumber() + "  评论 " + wenku_entity.getRemarkNumber());
		// The full image address is Constant.Img followed by the item's icon path. The default
		// drawable is passed along with it to MyApplication.display.
		MyApplication.getIns().display(Constant.Img + wenku_entity.getPaperIcon(),
				(ImageView) convertView.findViewById(R.id.imageView1), R.drawable.index_groupitem_default_bg);
		// A new listener is set on every bind and replaces the old one. A tap on a recycled row
		// therefore opens the entity bound to it now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(mContext, Wenku2MainActivity.class);
				i.putExtra("ID", wenku_entity.getId());
				mContext.startActivity(i);
			}
		});
		return convertView;
	}
}
