/*
 * Download queue service that works on the list held by MyApplication. Each start command first
 * applies its servicetype (add, load from the table, pause/resume, clear, delete selected) and
 * then calls startNext, which starts the first waiting task when none is downloading. A worker
 * thread streams one task to its file and posts the percentage and the final state back through
 * handler, so list and task fields change on the main thread. The worker only reads the task's
 * state to notice a pause or removal. When a worker ends, startNext runs again, so waiting tasks
 * download one after another.
 */
package com.valnovan.mydownload;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.valnovan.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * 下载服务：MyApplication.getDownloadItems()为任务列表，一次下载一个等待中的任务，
 * 进度在主线程更新到同一对象上；任务保存在数据库表AgentConstant.DOWNLOADTASK_TABLE
 */
public class DownloadService extends Service implements ContentValue {
	private MyApplication app;
	private SQLiteDatabase db;
	/**
	 * Created while the service is built on the main thread, so it is bound to the main looper and
	 * posts from the worker run there.
	 */
	private Handler handler = new Handler();
	/**
	 * The task a worker is streaming, or null when idle; startNext checks it to allow one download
	 * at a time.
	 */
	private DownloadMovieItem current;//正在下载的任务

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app = (MyApplication) getApplication();
		// Private database; the table is keyed by download URL, so saving a task with the same URL
		// replaces its row.
		db = openOrCreateDatabase("download.db", MODE_PRIVATE, null);
		db.execSQL("create table if not exists " + AgentConstant.DOWNLOADTASK_TABLE
				+ "(downloadUrl TEXT primary key, movieName TEXT, fileSize TEXT, downloadState INTEGER, filePath TEXT)");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		List<DownloadMovieItem> items = app.getDownloadItems();
		// A missing servicetype reads as 0, which matches no case, so such a command only triggers
		// startNext.
		switch (intent.getIntExtra("servicetype", 0)) {
		case SERVICE_TYPE_ADD:
			// The task arrives as a serialized copy under the extra "downloadurl", so it is a new
			// object, separate from the caller's.
			DownloadMovieItem item = (DownloadMovieItem) intent.getSerializableExtra("downloadurl");
			String url = item.getDownloadUrl();
			File dir = new File(Environment.getExternalStorageDirectory(), "baitong");
			dir.mkdirs();
			item.setFilePath(new File(dir, item.getMovieName() + url.substring(Math.max(url.lastIndexOf('.'),
					url.lastIndexOf('/') + 1))).getPath());
			// The task is saved with its incoming state; startNext picks it up only if that state
			// is waiting.
			items.add(item);
			save(item);
			break;
		case SERVICE_TYPE_LOAD:
			// Loads only into an empty list, so repeated loads do not duplicate tasks; columns are
			// read by position in the table's column order.
			if (items.isEmpty()) {
				Cursor cursor = db.query(AgentConstant.DOWNLOADTASK_TABLE, null, null, null, null, null, null);
				while (cursor.moveToNext()) {
					DownloadMovieItem saved = new DownloadMovieItem();
					saved.setDownloadUrl(cursor.getString(0));
					saved.setMovieName(cursor.getString(1));
					saved.setFileSize(cursor.getString(2));
					// A stored downloading state is loaded as waiting so startNext can start it
					// again; the worker rewrites the file from the beginning.
					saved.setDownloadState(cursor.getInt(3) == DOWNLOAD_STATE_DOWNLOADING ? DOWNLOAD_STATE_WAITING
							: cursor.getInt(3));
					saved.setFilePath(cursor.getString(4));
					items.add(saved);
				}
				cursor.close();
			}
			break;
		case SERVICE_TYPE_STOP_OR_START:
			DownloadMovieItem stopOrStart = app.getStopOrStartDownloadMovieItem();
			int state = stopOrStart.getDownloadState();
			// Downloading or waiting becomes paused, and paused or failed becomes waiting; a
			// finished task keeps its state but is still saved. Pausing a running task makes its
			// worker stop before its next write.
			if (state == DOWNLOAD_STATE_DOWNLOADING || state == DOWNLOAD_STATE_WAITING) {
				stopOrStart.setDownloadState(DOWNLOAD_STATE_PAUSE);
			} else if (state == DOWNLOAD_STATE_PAUSE || state == DOWNLOAD_STATE_FAIL) {
				stopOrStart.setDownloadState(DOWNLOAD_STATE_WAITING);
			}
			save(stopOrStart);
			break;
		case SERVICE_TYPE_CLEAR:
			// Each task is marked paused before removal so that a running worker stops before its
			// next write.
			for (DownloadMovieItem cleared : items) {
				cleared.setDownloadState(DOWNLOAD_STATE_PAUSE);
			}
			items.clear();
			db.delete(AgentConstant.DOWNLOADTASK_TABLE, null, null);
			break;
		case SERVICE_TYPE_DELETE:
			for (Iterator<DownloadMovieItem> it = items.iterator(); it.hasNext();) {
				DownloadMovieItem deleted = it.next();
				if (deleted.isSelected()) {
					deleted.setDownloadState(DOWNLOAD_STATE_PAUSE);
					it.remove();
					db.delete(AgentConstant.DOWNLOADTASK_TABLE, "downloadUrl=?", new String[] { deleted.getDownloadUrl() });
				}
			}
			break;
		}
		// Runs after every command, so an add or resume that leaves a waiting task starts it
		// whenever nothing is downloading.
		startNext();
		// The system does not restart the service after it is killed; tasks come back only through
		// a later load command.
		return START_NOT_STICKY;
	}

	private void save(DownloadMovieItem item) {
		ContentValues values = new ContentValues();
		values.put("downloadUrl", item.getDownloadUrl());
		values.put("movieName", item.getMovieName());
		values.put("fileSize", item.getFileSize());
		values.put("downloadState", item.getDownloadState());
		values.put("filePath", item.getFilePath());
		db.replace(AgentConstant.DOWNLOADTASK_TABLE, null, values);
	}

	//没有正在下载的任务时开始下一个等待中的任务
	private void startNext() {
		// A current task that was paused or removed no longer blocks, so a new task can start
		// while the old worker is still stopping.
		if (current != null && current.getDownloadState() == DOWNLOAD_STATE_DOWNLOADING) {
			return;
		}
		current = null;
		// Takes the first waiting task in list order, so the order in which tasks were added is
		// the queue order.
		for (DownloadMovieItem item : app.getDownloadItems()) {
			if (item.getDownloadState() == DOWNLOAD_STATE_WAITING) {
				current = item;
				item.setDownloadState(DOWNLOAD_STATE_DOWNLOADING);
				download(item);
				return;
			}
		}
	}

	private void download(final DownloadMovieItem item) {
		final String url = item.getDownloadUrl(), path = item.getFilePath();
		new Thread() {
			@Override
			public void run() {
				int state = DOWNLOAD_STATE_FINISH;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// Content length is -1 when the server does not send it; the percentage then
					// stays 0 until a finish sets 100.
					final long total = conn.getContentLength();
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(path);
					byte[] buf = new byte[8192];
					long done = 0;
					int len;
					while ((len = in.read(buf)) != -1) {
						// The state is checked before each write, so a paused or removed task
						// stops here and its partial file is left in place.
						if (item.getDownloadState() != DOWNLOAD_STATE_DOWNLOADING) {//暂停或删除
							// 0 marks a stop by the user: the final post then leaves the state the
							// command set.
							state = 0;
							break;
						}
						out.write(buf, 0, len);
						done += len;
						// Long arithmetic avoids int overflow on large files; e.g. 3,500,000 of
						// 7,000,000 bytes gives 50.
						final int percentage = total > 0 ? (int) (done * 100 / total) : 0;
						handler.post(new Runnable() {
							@Override
							public void run() {
								item.setPercentage(percentage);
							}
						});
					}
					in.close();
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
					// Any network or file error, including a path that cannot be written, ends the
					// task as failed.
					state = DOWNLOAD_STATE_FAIL;
				}
				final int result = state;
				// Posted after all percentage updates, so it runs after them on the main thread:
				// final state, then save, then the next start.
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (result != 0) {
							item.setDownloadState(result);
							if (result == DOWNLOAD_STATE_FINISH) {
								item.setPercentage(100);
							}
							// A task removed by clear or delete while it was running is not
							// written back, so it does not reappear in the table.
							if (app.getDownloadItems().contains(item)) {
								save(item);
							}
						}
						current = null;
						startNext();
					}
				});
			}
		}.start();
	}
}
