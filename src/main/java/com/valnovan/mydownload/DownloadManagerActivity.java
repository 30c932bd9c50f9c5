/*
 * Shows download tasks on two swipeable pages: the first lists every item the application object
 * reports, the second only those whose state is finished. initView finds the widgets, asks the
 * download service to load tasks when the app holds none, and schedules a Runnable. The Runnable
 * starts one second later and repeats every half second: on its first run it builds both adapters
 * and sets the listeners, and on later runs it pushes fresh lists into the adapters. A cursor
 * image under the two tab titles is placed from the screen width and slides between them when the
 * page changes. onDestroy removes the pending refresh.
 */
package com.valnovan.mydownload;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.baitongapp.R;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerActivity extends BaseActivity {

	/**
	 * Created with the activity on the main thread, so the posted refresh runs on the UI thread
	 * and may touch views directly.
	 */
	private Handler handler = new Handler();
	/**
	 * Pages in pager order, downloading list at index 0 and finished list at index 1; filled only
	 * on the refresh Runnable's first run.
	 */
	private List<ListView> views = new ArrayList<ListView>();
	private ListView listView, listView2;
	private TextView ch_multitude_select1;
	private TextView ch_multitude_select2;
	private ImageView imageView;
	private int bmpW;// 横线图片宽度
	private int offset = 0;// 图片移动的偏移量
	private int currIndex = 0;// 当前页卡编号
	/**
	 * Latest snapshot from getDownloadItems, replaced on every refresh tick; it stays null until
	 * the first tick, which the edit-button check relies on.
	 */
	List<DownloadMovieItem> movies;
	private TextView textView, textView2;
	private ViewPager viewPager;
	RelativeLayout layout;
	private ImageView download_manager_clear;

	/**
	 * Null until the first refresh tick; the Runnable uses this null test to choose between
	 * first-time setup and a plain update.
	 */
	private DownloadAdapter adapter;// 正在下载的适配器
	private DownloadAdapter adapter2;// 已下载的适配器

	// 已下载完成的任务
	private List<DownloadMovieItem> finished(List<DownloadMovieItem> movies) {
		// Builds a new list, so the caller's list is left unchanged; an empty input gives an empty
		// list, and a null input makes the for-each throw NullPointerException.
		List<DownloadMovieItem> list = new ArrayList<DownloadMovieItem>();
		for (DownloadMovieItem item : movies) {
			if (item.getDownloadState() == ContentValue.DOWNLOAD_STATE_FINISH) {
				list.add(item);
			}
		}
		return list;
	}

	private Runnable runnable = new Runnable() {
		public void run() {
			// Re-read on each tick so that new entries and progress changes reach both lists.
			movies = getMyApp().getDownloadItems();

			// adapter2 is created in the same branch as adapter, so testing adapter alone shows
			// whether both exist.
			if (adapter != null) {
				adapter.setMovies(movies);
				adapter.notifyDataSetChanged();
				adapter2.setMovies(finished(movies));
				adapter2.notifyDataSetChanged();
			} else {
				// First-run setup. The pages, the pager adapter and all click listeners are
				// attached only here, so taps before this run (about one second after initView) do
				// nothing.
				adapter = new DownloadAdapter(getmContext(), movies);
				listView.setAdapter(adapter);
				adapter2 = new DownloadAdapter(getmContext(), finished(movies));
				listView2.setAdapter(adapter2);
				listView.setCacheColorHint(0);//背景透明
				views.add(listView);
				listView2.setCacheColorHint(0);//背景透明
				views.add(listView2);
				ch_multitude_select1.setOnClickListener(new MyOnClickListener(
						0));
				ch_multitude_select2.setOnClickListener(new MyOnClickListener(
						1));
				viewPager.setAdapter(new MyViewPagerAdapter(views));
				viewPager.setCurrentItem(0);
				viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
				textView.setOnClickListener(new MyonClik());
				textView2.setOnClickListener(new MyonClik());
				download_manager_clear.setOnClickListener(new MyonClik());
			}
			// 每500毫秒刷新一次下载列表
			handler.postDelayed(this, 500);
		}

	};

	@Override
	public void onDestroy() {//当界面销毁的时候停止信息的获取
		// Without this the Runnable would keep re-posting itself every 500 ms after the screen is
		// closed.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/*
	 * 正在下载和已经下载完成的界面的滑动
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Evaluated when the listener is built on the first refresh tick, after InitImageView has
		 * set offset and bmpW; one is the cursor travel between adjacent tabs. With a 720-pixel
		 * screen and bmpW 120, offset is 120 and one is 120*2+120 = 360, half the screen.
		 */
		int one = offset * 2 + bmpW;
		int two = one * 2;

		public void onPageSelected(int arg0) {
			// Starts from the old page's cursor position and ends at the new one; with one = 360,
			// going from page 0 to page 1 moves the cursor from x 0 to x 360.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);
			// Updated only after the animation is built, so the start point uses the page being
			// left.
			currIndex = arg0;
			// Keeps the cursor at the end position; without it the image would jump back when the
			// animation ends.
			animation.setFillAfter(true);
			animation.setDuration(300);
			imageView.startAnimation(animation);
			// The selected tab title gets di_lanse and the other tab gets heise.
			switch (arg0) {
			case 0:
				ch_multitude_select1.setTextColor(getResources().getColor(
						R.color.di_lanse));
				ch_multitude_select2.setTextColor(getResources().getColor(
						R.color.heise));
				break;
			case 1:
				ch_multitude_select1.setTextColor(getResources().getColor(
						R.color.heise));
				ch_multitude_select2.setTextColor(getResources().getColor(
						R.color.di_lanse));
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			// adapter is never null here, because this listener is registered only after adapter
			// has been created.
			adapter.notifyDataSetChanged();
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}

	/*
	 * 正在下载和已经下载完成的界面的衔接
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		/**
		 * Holds the activity's views list by reference, not as a copy.
		 */
		private List<ListView> mListViews;

		public MyViewPagerAdapter(List<ListView> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mListViews.get(position));
		}

		/**
		 * Create the page for the given position. The adapter is responsible
		 * for adding the view to the container given here, although it only
		 * must ensure this is done by the time it returns from
		 * {@link #finishUpdate()}.
		 * 
		 * @param container
		 *            The containing View in which the page will be shown.
		 * @param position
		 *            The page position to be instantiated.
		 * @return Returns an Object representing the new page. This does not
		 *         need to be a View, but can be some other container of the
		 *         page.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The same ListView is returned as the page key, and isViewFromObject matches it by
			// identity.
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
	}

	/*
	 * 正在下载和已经下载完成的界面的切换
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page index passed to setCurrentItem: 0 for the downloading list and 1 for the finished
		 * list.
		 */
		public int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			viewPager.setCurrentItem(index);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before InitImageView and initView look up views by id.
		setContentView(R.layout.activity_download_managers);
		setmContext(this);
		InitImageView();
		initView();
		findViewById(R.id.classroom_imageView1).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	public void initView() {
		super.initView();
		ArrayList<String> arrayList = new ArrayList<String>();
		layout = (RelativeLayout) findViewById(R.id.bianji_rela);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		textView = (TextView) findViewById(R.id.textView1);
		textView2 = (TextView) findViewById(R.id.textView2);
		// Built in code rather than taken from the layout, so the pager adds and removes them as
		// its page views.
		listView = new ListView(getApplicationContext());// 正在下载的listview
		listView2 = new ListView(getApplicationContext());// 已下载的listview
		ch_multitude_select1 = (TextView) findViewById(R.id.ch_multitude_select1);
		ch_multitude_select2 = (TextView) findViewById(R.id.ch_multitude_select2);
		for (int i = 0; i < 10; i++) {
			String aString = String.valueOf(i);
			arrayList.add(aString);
		}
		download_manager_clear = (ImageView) findViewById(R.id.imageView1);
		// The service is asked to load tasks only when the app has none; if items already exist,
		// it is not started.
		if (getMyApp().getDownloadItems() == null // 判断是否有还有没下载完的影片
				|| getMyApp().getDownloadItems().size() == 0) {
			Intent i = getServerIntent(getApplicationContext());
			i.putExtra("servicetype", ContentValue.SERVICE_TYPE_LOAD);
			startService(i);
		}
		// Until this first run, the lists have no adapters and the buttons have no listeners.
		handler.postDelayed(runnable, 1000);

	}

	private void InitImageView() {
		imageView = (ImageView) findViewById(R.id.cursor);
		// The drawable is decoded only to read its pixel width.
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.ch_tab_low).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取屏幕的分辨率
		int screenW = dm.widthPixels;// 获取屏幕的宽度
		// Centres the cursor within the left half of the screen, for example (720/2 - 120)/2 =
		// 120.
		offset = (screenW / 2 - bmpW) / 2; // 计算偏移量
		Matrix matrix = new Matrix();
		// Shifts the cursor image to its first-tab position.
		matrix.postTranslate(offset, 0);
		imageView.setImageMatrix(matrix);
	}

	public void DownloadDialog() {
		// The negative button starts the service with the clear type; the positive button does
		// nothing beyond closing the dialog.
		new AlertDialog.Builder(DownloadManagerActivity.this)
				.setTitle("\u63d0\u793a")
				.setMessage("\u662f\u5426\u6e05\u7a7a\u6240\u6709\u4efb\u52a1\uff1f")
				.setNegativeButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent i = getServerIntent(getApplicationContext());
						i.putExtra("servicetype", ContentValue.SERVICE_TYPE_CLEAR);
						startService(i);
					}
				})
				.setPositiveButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	/**
	 * @param v
	 *            返回按钮
	 */
	public void retrun_onclic(View v) {
		finish();
	}

	/**
	 * 已下载界面的点击事件
	 */
	class MyonClik implements View.OnClickListener {
		/**
		 * Built once per listener instance; each of the three MyonClik objects holds its own
		 * Intent, which is reused on every click.
		 */
		Intent i = getServerIntent(getApplication());

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.imageView1:
				// Edit mode is entered only when a refresh has produced a non-empty list; it also
				// shows the bianji_rela layout.
				if (adapter != null && movies != null && movies.size() != 0) {
					adapter.setEditState(true);
					adapter.notifyDataSetChanged();// 用来提示去更新界面
					layout.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.textView1:
				DownloadDialog();
				break;
			case R.id.textView2:
				// adapter is non-null here, because this listener is set only after adapter has
				// been created. The edit state is cleared before the service is started with the
				// delete type.
				adapter.setEditState(false);
				layout.setVisibility(View.GONE);
				adapter.notifyDataSetChanged();// 用来提示去更新界面
				i.putExtra("servicetype", ContentValue.SERVICE_TYPE_DELETE);
				startService(i);
				clearDownlodItem();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 输出被选中需要清除的影片名称
	 */
	private void clearDownlodItem() {
		// Only prints the names of selected items to standard output; it changes no list and sends
		// no request.
		if (adapter != null) {
			int s = adapter.getMovies().size();
			if (s != 0) {
				for (int i = 0; i < s; i++) {
					if (adapter.getMovies().get(i).isSelected()) {
						System.out.println(""
								+ adapter.getMovies().get(i).getMovieName()
								+ "\uff1a\u9700\u8981\u6e05\u9664");
					}
				}
			}
		}
	}
}
