/*
 * Groups every image in the external MediaStore by its bucket name into ImageBucket lists, once at
 * construction, and shows each bucket as a text row with its count. Clicking a row adds that
 * bucket's images to the shared Bimp selection, skipping ones already chosen and stopping at the
 * PublicWay.num limit, then shows the new total in the row.
 */
package com.drariza.photo.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drariza.photo.util.Bimp;
import com.drariza.photo.util.ImageBucket;
import com.drariza.photo.util.ImageItem;
import com.drariza.photo.util.PublicWay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 手机里的相册（MediaStore.Images按文件夹分组），点击相册把其中未选的图片加入已选（最多PublicWay.num张）
 */
public class FolderAdapter extends BaseAdapter {
	private Context mContext;
	private List<ImageBucket> buckets = new ArrayList<ImageBucket>();

	public FolderAdapter(Context context) {
		mContext = context;
		// LinkedHashMap keeps buckets in the order the cursor first meets each name, and that
		// order becomes the row order.
		Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA }, null, null,
				null);
		// A null cursor skips the loop and leaves the adapter with no rows.
		while (cursor != null && cursor.moveToNext()) {
			String name = cursor.getString(0);
			ImageBucket bucket = map.get(name);
			if (bucket == null) {
				bucket = new ImageBucket();
				bucket.bucketName = name;
				bucket.imageList = new ArrayList<ImageItem>();
				map.put(name, bucket);
			}
			bucket.imageList.add(new ImageItem(cursor.getString(1)));
			bucket.count++;
		}
		if (cursor != null) {
			cursor.close();
		}
		buckets.addAll(map.values());
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are always plain TextViews, so a recycled view can be cast back directly.
		TextView textView = convertView == null ? new TextView(mContext) : (TextView) convertView;
		final ImageBucket bucket = buckets.get(position);
		textView.setText(bucket.bucketName + "(" + bucket.count + ")");
		textView.setPadding(16, 16, 16, 16);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				for (ImageItem item : bucket.imageList) {
					// contains relies on ImageItem comparing paths, so the same file is not added
					// twice. Once the limit is reached the rest are skipped: with num 9 and 7
					// chosen, only the first two unchosen images are added.
					if (!Bimp.tempSelectBitmap.contains(item) && Bimp.tempSelectBitmap.size() < PublicWay.num) {
						Bimp.tempSelectBitmap.add(item);
					}
				}
				((TextView) v).setText(bucket.bucketName + " 已选" + Bimp.tempSelectBitmap.size());
			}
		});
		return textView;
	}
}
