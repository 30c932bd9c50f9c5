/*
 * Lays out Shipin_entity video records two per row: row n shows list element 2n in the left half
 * and, when it exists, element 2n+1 in the right half. getCount rounds up, so an odd last record
 * gets a row of its own, where a third layout replaces the right half. Each half shows the view,
 * like and remark counts, the name fields and a screenshot. Tapping a half starts
 * Shipin2MainActivity with that record's id and video path. clear also resets the static
 * Constant.resource_start.
 */
package dorlevio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnovan.application.MyApplication;
import com.valnovan.os.Constant;
import com.example.baitongapp.R;
import com.example.baitongapp.activity.Shipin2MainActivity;

import dorlevio.entity.Shipin_entity;

public class NewsIndexAdapter extends MyBaseAdapter {

	private LayoutInflater inflater = null;

	private Context context;

	public NewsIndexAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.mContext = context;
		this.context = context;
	}

	@Override
	public void setAbsListView(AbsListView absListView) {
		this.absListView = absListView;
	}

	public void clear() {
		// Constant.resource_start is reset to 0 together with the list, so both go back to their
		// starting state on each clear.
		Constant.resource_start = 0;
		alObjects.clear();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.news_list_item_layout,
					parent, false);
			viewHolder = new ViewHolder();
			viewHolder.ivindexloadimg = (ImageView) convertView
					.findViewById(R.id.imageView1);

			viewHolder.ivindexloadimgs = (ImageView) convertView
					.findViewById(R.id.imageView1s);

			viewHolder.textView = (TextView) convertView
					.findViewById(R.id.textView1);
			viewHolder.textView2 = (TextView) convertView
					.findViewById(R.id.textView2);

			viewHolder.textView3 = (TextView) convertView
					.findViewById(R.id.textView3);
			viewHolder.textView4 = (TextView) convertView
					.findViewById(R.id.textView4);
			viewHolder.textView5 = (TextView) convertView
					.findViewById(R.id.textView5);

			viewHolder.textViews = (TextView) convertView
					.findViewById(R.id.textView1s);
			viewHolder.textView2s = (TextView) convertView
					.findViewById(R.id.textView2s);

			viewHolder.textView3s = (TextView) convertView
					.findViewById(R.id.textView3s);
			viewHolder.textView4s = (TextView) convertView
					.findViewById(R.id.textView4s);
			viewHolder.textView5s = (TextView) convertView
					.findViewById(R.id.textView5s);

			viewHolder.relativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.ShipinRelativeLayout3);

			viewHolder.relativeLayout2 = (RelativeLayout) convertView
					.findViewById(R.id.ShipinRelativeLayout4);
			viewHolder.relativeLayout3 = (RelativeLayout) convertView
					.findViewById(R.id.ShipinRelativeLayout5);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// each row shows two videos side by side
		final Shipin_entity shipin_entity = (Shipin_entity) alObjects
				.get(position * 2);

		// The left element always exists because getCount rounds up. For example, with 5 records
		// getCount is 3: row 0 uses indices 0 and 1, row 1 uses 2 and 3, and row 2 uses only 4.
		viewHolder.textView.setText(shipin_entity.getLookNumber());
		viewHolder.textView2.setText(shipin_entity.getVideoName());
		viewHolder.textView3.setText(shipin_entity.getName());
		viewHolder.textView4.setText(shipin_entity.getGoodNumber());
		viewHolder.textView5.setText(shipin_entity.getRemarkNumber());

		MyApplication.getIns().display(
				Constant.Img + shipin_entity.getVideoScreenshots(),
				viewHolder.ivindexloadimg, R.drawable.ic_launcher);
		
		
		// A recycled row may come from a last-row binding with the right half hidden, so the
		// default state is set again here. The two checks below then decide the final visibility.
		viewHolder.relativeLayout2.setVisibility(View.VISIBLE);
		viewHolder.relativeLayout3.setVisibility(View.GONE);

		// The left half's listener captures this row's left record. It is set again on each bind,
		// so a recycled row opens the record it shows now.
		viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, Shipin2MainActivity.class);
				i.putExtra("ID", shipin_entity.getId());
				i.putExtra("videopath", shipin_entity.getVideoFilePath());
				context.startActivity(i);
			}
		});

		// A right record exists only when 2n+1 is below the size. With 5 records, row 2 gives 5 <
		// 5, which is false. The right half then keeps the text and listener from its last
		// binding, and the check below hides it.
		if (position * 2 + 1 < alObjects.size()) {
			viewHolder.relativeLayout2.setVisibility(View.VISIBLE);
			viewHolder.relativeLayout3.setVisibility(View.GONE);
			final Shipin_entity shipin_entitys = (Shipin_entity) alObjects
					.get(position * 2 + 1);

			viewHolder.textViews.setText(shipin_entitys.getLookNumber());
			viewHolder.textView2s.setText(shipin_entitys.getVideoName());
			viewHolder.textView3s.setText(shipin_entitys.getName());
			viewHolder.textView4s.setText(shipin_entitys.getGoodNumber());
			viewHolder.textView5s.setText(shipin_entitys.getRemarkNumber());

			MyApplication.getIns().display(
					Constant.Img + shipin_entitys.getVideoScreenshots(),
					viewHolder.ivindexloadimgs, R.drawable.ic_launcher);

			// The row position is stored as the tag so the click handler can read it back from the
			// clicked view.
			viewHolder.relativeLayout2.setTag(position);
			viewHolder.relativeLayout2
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The toast shows the row position taken from the tag, and then the
							// activity starts for the right-hand record.
							Toast.makeText(context, v.getTag().toString(), 3)
									.show();
							Intent i = new Intent(context,
									Shipin2MainActivity.class);
							i.putExtra("ID", shipin_entitys.getId());
							i.putExtra("videopath",
									shipin_entitys.getVideoFilePath());
							context.startActivity(i);
						}
					});

		}

		// (n+1)*2 > size holds exactly when row n has no right element. With 5 records, row 2
		// gives 6 > 5, so relativeLayout3 takes the right half's place. This test is the opposite
		// of the one above, so the two never disagree.
		if (((position + 1) * 2) > alObjects.size()) {
			viewHolder.relativeLayout2.setVisibility(View.GONE);
			viewHolder.relativeLayout3.setVisibility(View.VISIBLE);

		}

		return convertView;
	}

	static class ViewHolder {
		RelativeLayout relativeLayout, relativeLayout2, relativeLayout3;
		ImageView ivindexloadimg, ivindexloadimgs;

		TextView textView, textView2, textView3, textView4, textView5;
		TextView textViews, textView2s, textView3s, textView4s, textView5s;
	}

	@Override
	public int getCount() {
		// This is size divided by two, rounded up: 4 records give 2 rows, 5 give 3, and 0 give 0.
		if (alObjects.size() % 2 == 0) {
			return alObjects.size() / 2;
		} else {
			return alObjects.size() / 2 + 1;
		}
	}

	@Override
	public Object getItem(int position) {
		return alObjects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
