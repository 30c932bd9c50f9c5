/*
 * Keeps process-wide state for the app: a static instance that getIns returns once onCreate has
 * run, a stack of open activities, one image loader configured at startup, the "user"
 * SharedPreferences handle, and a shared download list plus one item chosen for stop/start.
 * Screens register themselves with addActivity; the end methods then finish entries found on that
 * stack, with the last pushed activity treated as the current one. Activities that never call
 * addActivity are invisible to these methods.
 */
package com.valnovan.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ImageView;

import com.valnovan.mydownload.DownloadMovieItem;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import dorlevio.units.DisplayImageOptionsUnits;

public class MyApplication extends Application {
	private static MyApplication myApplication;
	/**
	 * Set in onCreate, so getIns returns null until the platform has created the application
	 * object.
	 */
	static MyApplication app = null;
	/**
	 * Ordered by push time; lastElement is the most recent and counts as the current activity.
	 */
	private Stack<Activity> activitys;
	ImageLoader imageLoader = null;
	private SharedPreferences preferences;
	/**
	 * The setter replaces this reference, so code still holding the old list will not see the new
	 * one.
	 */
	private List<DownloadMovieItem> downloadItems = new ArrayList<DownloadMovieItem>();
	private DownloadMovieItem stopOrStartDownloadMovieItem;

	public List<DownloadMovieItem> getDownloadItems() {
		return downloadItems;
	}

	public void setDownloadItems(List<DownloadMovieItem> downloadItems) {
		this.downloadItems = downloadItems;
	}

	public DownloadMovieItem getStopOrStartDownloadMovieItem() {
		return stopOrStartDownloadMovieItem;
	}

	public void setStopOrStartDownloadMovieItem(
			DownloadMovieItem stopOrStartDownloadMovieItem) {
		this.stopOrStartDownloadMovieItem = stopOrStartDownloadMovieItem;
	}

	public static MyApplication getIns() {
		return app;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// The check keeps an existing stack if onCreate runs with one already set.
		if (activitys == null) {
			activitys = new Stack<Activity>();
		}
		app = this;
		imageLoader = ImageLoader.getInstance();
		// The loader must be initialised here before display is called, or the library refuses to
		// load images.
		initImageLoader(getApplicationContext());
		GetConfig();
	}

	/**
	 * sharedpreferences保存的一些东西
	 * 
	 * @return
	 */
	public SharedPreferences GetConfig() {
		preferences = getApplicationContext().getSharedPreferences("user",
				Context.MODE_PRIVATE);
		return preferences;
	}

	// 初始化
	public void initImageLoader(Context context) {
		// Thread priority works out to 5 - 2 = 3, below normal UI work, and LIFO loads the newest
		// request first, so images scrolled into view win over older ones. Disk cache files are
		// named by the MD5 of the URL.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()

				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	// 获取网路图
	public void display(String imgurl, ImageView imageView, int defaultPicId) {
		// Options come from DisplayImageOptionsUnits for the given placeholder resource id.
		imageLoader
				.displayImage(
						imgurl,
						imageView,
						DisplayImageOptionsUnits.getIns().displayImageOptions(
								defaultPicId));
	}

	public void addActivity(Activity act) {
		// Nulls are never pushed, so the stack holds only real activities.
		if (act != null) {
			activitys.add(act);
		}
	}

	public Activity getCurrentActivity() {
		// Returns null on an empty stack instead of throwing, as lastElement would.
		Activity act = activitys.isEmpty() ? null : activitys.lastElement();
		return act;
	}

	public boolean endCurrentActivity() {
		Activity act = activitys.isEmpty() ? null : activitys.lastElement();
		if (act != null) {
			act.finish();
		}
		// On an empty stack this removes null, which addActivity never stores, so the result is
		// false.
		return activitys.remove(act);
	}

	/**
	 * 将栈 除cls意外其他activity finish掉
	 * 
	 * @param cls
	 */
	public void popOtherActivity(Class cls) {
		if (cls != null) {
			for (Activity act : activitys) {
				// Matching is by exact class, so a subclass of cls is finished too.
				if (act != null && !act.getClass().equals(cls))
					act.finish();
			}
		}
	}

	public boolean endThisActivity(Activity activity) {
		if (activity != null) {
			for (Activity act : activitys) {
				if (act.equals(activity)) {
					act.finish();
				}
			}
		}
		// True only if the activity was on the stack.
		return activitys.remove(activity);
	}

	public boolean endThisClassActivity(Class<Activity> activity) {
		// Matches are gathered and removed after the loop, because removing from the stack while
		// iterating it would throw ConcurrentModificationException.
		List<Activity> ended = new ArrayList<Activity>();
		if (activity != null) {
			for (Activity act : activitys) {
				if (act.getClass().equals(activity)) {
					act.finish();
					ended.add(act);
				}
			}
		}
		// Removes the finished activities of that class from the stack.
		return activitys.removeAll(ended);
	}

	public boolean endAllActivity() {
		for (Activity act : activitys) {
			act.finish();
		}
		// Cleared after the loop for the same reason; always reports true.
		activitys.clear();
		return true;
	}

	public boolean endApplication() {
		return endAllActivity();
	}
}
