/*
 * Adapter over the shared list of download tasks. Each row shows the name, the size and a state
 * label, plus a pause/continue button and a checkbox that is visible only in edit state. The
 * button stores the task in MyApplication and starts DownloadService with the stop-or-start type;
 * the service then changes the state on that same object. The adapter never calls
 * notifyDataSetChanged itself, so rows show new states only when the owner refreshes the list.
 */
package com.valnovan.mydownload;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valnovan.application.MyApplication;
import com.example.baitongapp.R;

import java.util.List;

/**
 * 下载列表：名称、大小、状态/进度、暂停/继续，编辑状态下可勾选
 */
public class DownloadAdapter extends BaseAdapter implements ContentValue {
	private Context context;
	private List<DownloadMovieItem> movies;
	private boolean editState;

	public DownloadAdapter(Context context, List<DownloadMovieItem> movies) {
		this.context = context;
		this.movies = movies;
	}

	/**
	 * Swaps the list reference without notifying; the caller must call notifyDataSetChanged.
	 */
	public void setMovies(List<DownloadMovieItem> movies) {
		this.movies = movies;
	}

	public List<DownloadMovieItem> getMovies() {
		return movies;
	}

	/**
	 * Takes effect only when the rows are bound again, since nothing is notified here.
	 */
	public void setEditState(boolean editState) {
		this.editState = editState;
	}

	@Override
	public int getCount() {
		return movies.size();
	}

	@Override
	public Object getItem(int position) {
		return movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.download_item, parent, false);
		}
		final DownloadMovieItem item = movies.get(position);
		((TextView) convertView.findViewById(R.id.textView1)).setText(item.getMovieName());
		((TextView) convertView.findViewById(R.id.textView2)).setText(item.getFileSize());
		// The state is the index: 1 gives 正在下载 with the percentage, e.g. 42 gives "正在下载 42%".
		// Index 0 is blank for a task whose state was never set, and a state outside 0 to 5 throws
		// ArrayIndexOutOfBoundsException.
		String[] states = { "", "正在下载 " + item.getPercentage() + "%", "已暂停", "已完成", "等待中", "下载失败" };
		((TextView) convertView.findViewById(R.id.textView3)).setText(states[item.getDownloadState()]);
		TextView control = (TextView) convertView.findViewById(R.id.textView4);
		// Paused and failed tasks offer 继续, downloading and waiting tasks offer 暂停, and finished
		// tasks hide the button.
		control.setText(item.getDownloadState() == DOWNLOAD_STATE_PAUSE || item.getDownloadState() == DOWNLOAD_STATE_FAIL
				? "继续" : "暂停");
		control.setVisibility(item.getDownloadState() == DOWNLOAD_STATE_FINISH ? View.GONE : View.VISIBLE);
		control.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MyApplication) context.getApplicationContext()).setStopOrStartDownloadMovieItem(item);
				context.startService(BaseActivity.getServerIntent(context).putExtra("servicetype", SERVICE_TYPE_STOP_OR_START));
			}
		});
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
		// The listener is cleared before setChecked so that a recycled row's old listener cannot
		// write this item's check state into the item it showed before.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(item.isSelected());
		checkBox.setVisibility(editState ? View.VISIBLE : View.GONE);
		checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.setSelected(isChecked);
			}
		});
		return convertView;
	}
}
