/*
 * Covers the signed-in user's list screens (collections, likes, comments, follows), uploading a
 * video, and the download queue. The helpers groups, child and openItem wait for a list screen's
 * grouped adapter, build one row through it, and click that row's jump area, returning the intent
 * the click started. Each test signs in before opening screens; the server-down test restarts the
 * server in finally so later tests find it running. The download test calls
 * DownloadService.onStartCommand by hand with servicetype codes and reads states straight from the
 * application's shared download list.
 */
package com.example.baitongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.RenveNia.FileTool;
import com.example.baitongapp.activity.MyCollectionMainActivity;
import com.example.baitongapp.activity.MyCommentMainActivity;
import com.example.baitongapp.activity.MyPraiseMainActivity;
import com.example.baitongapp.activity.MyUploadActivity;
import com.example.baitongapp.activity.MyattentionMainActivity;
import com.example.baitongapp.activity.MyUploadFileActivity;
import com.example.baitongapp.activity.MyUploadFileActivity2;
import com.example.baitongapp.activity.MyUploadFileActivity3;
import com.example.baitongapp.activity.Shipin2MainActivity;
import com.example.baitongapp.activity.Weiting2MainActivity;
import com.example.baitongapp.activity.Wenku2MainActivity;
import com.valnovan.application.MyApplication;
import com.valnovan.mydownload.DownloadManagerActivity;
import com.valnovan.mydownload.DownloadMovieItem;
import com.valnovan.mydownload.DownloadService;
import com.valnovan.os.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import jeecg.StandInServer;

/** My lists, upload and downloads. */
public class MyListsTest extends AppTest {

	/**
	 * Polls until an adapter is set, since the list is filled only after the screen's data
	 * arrives; the adapter is fetched again on every call, so callers always see the current one.
	 */
	static ExpandableListAdapter groups(Activity activity) throws Exception {
		final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.ExpandableListView);
		waitFor(() -> list.getExpandableListAdapter() != null);
		return list.getExpandableListAdapter();
	}

	/**
	 * Builds a fresh row with a null convertView and the list as parent, so its parts can be
	 * clicked without scrolling or laying out the list.
	 */
	static View child(Activity activity, int group, int child) throws Exception {
		return groups(activity).getChildView(group, child, false, null,
				(ExpandableListView) activity.findViewById(R.id.ExpandableListView));
	}

	/** Opens the item at group/child and returns the detail screen's intent. */
	static Intent openItem(Activity activity, int group, int child) throws Exception {
		// tiaozhua_linear is the row's tap target; the started intent is read right after the
		// click.
		child(activity, group, child).findViewById(R.id.tiaozhua_linear).performClick();
		return nextStarted(activity);
	}

	@Test
	public void collectionsOpenAndRemoveAnItem() throws Exception {
		signIn("2", "1", "李同学");
		MyCollectionMainActivity collections = open(MyCollectionMainActivity.class, new Intent());
		// For user 2 there are 4 groups with one item in group 0; that item opens the document
		// detail screen with ID 201.
		assertEquals(4, groups(collections).getGroupCount());
		assertEquals(1, groups(collections).getChildrenCount(0));
		Intent detail = openItem(collections, 0, 0);
		assertEquals(Wenku2MainActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("201", detail.getStringExtra("ID"));
		// On a row the user owns the delete control is visible.
		View row = child(collections, 0, 0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.pinglun_shanchu).getVisibility());
		row.findViewById(R.id.pinglun_shanchu).performClick();
		waitForToast("删除成功");
		// Reopening loads the list from the server again, so the empty group shows the delete
		// reached the server and not just the local adapter.
		collections = open(MyCollectionMainActivity.class, new Intent());
		assertEquals(0, groups(collections).getChildrenCount(0));
	}

	@Test
	public void likesAndCommentsOpenTheirDetailScreen() throws Exception {
		signIn("2", "1", "李同学");
		MyPraiseMainActivity likes = open(MyPraiseMainActivity.class, new Intent());
		assertEquals(3, groups(likes).getGroupCount());
		// Group 1, child 0 of the likes list opens the video detail screen with ID 301.
		Intent video = openItem(likes, 1, 0);
		assertEquals(Shipin2MainActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("301", video.getStringExtra("ID"));

		// Signing in again switches user within the test; comments are then listed for user 3,
		// where group 0 opens a document and group 2 opens an audio item.
		signIn("3", "1", "王同学");
		MyCommentMainActivity comments = open(MyCommentMainActivity.class, new Intent());
		assertEquals(4, groups(comments).getGroupCount());
		Intent paper = openItem(comments, 0, 0);
		assertEquals(Wenku2MainActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("201", paper.getStringExtra("ID"));
		Intent voice = openItem(comments, 2, 0);
		assertEquals(Weiting2MainActivity.class.getName(), voice.getComponent().getClassName());
		assertEquals("401", voice.getStringExtra("ID"));
	}

	@Test
	public void myListsCloseTheirDialogWhenTheServerIsDown() throws Exception {
		signIn("2", "1", "李同学");
		// Stopped before the loop so all four screens load against a dead server; finally restarts
		// it even if an assertion fails.
		StandInServer.stop();
		try {
			for (Class<? extends Activity> cls : Arrays.asList(MyCollectionMainActivity.class, MyPraiseMainActivity.class,
					MyCommentMainActivity.class, MyattentionMainActivity.class)) {
				dialogCloses(open(cls, new Intent()));
			}
		} finally {
			StandInServer.start();
		}
	}

	@Test
	public void aVideoIsUploadedAndListedInMyUploads() throws Exception {
		signIn("1", "2", "张老师");
		MyUploadFileActivity kinds = open(MyUploadFileActivity.class, new Intent());
		// textView2 on the kinds screen picks video, which is passed on as the int extra "type"
		// equal to FileTool.VIDEO.
		click(kinds, R.id.textView2);
		Intent form = nextStarted(kinds);
		assertEquals(FileTool.VIDEO, form.getIntExtra("type", -1));
		MyUploadFileActivity3 upload = open(MyUploadFileActivity3.class, form);
		// Sending with no file and no title shows the prompt toast at once, so it is read without
		// waiting.
		click(upload, R.id.textView2);
		assertEquals("请选择文件并填写标题", ShadowToast.getTextOfLatestToast());
		click(upload, R.id.textView1);
		Intent browse = nextStarted(upload);
		assertEquals(MyUploadFileActivity2.class.getName(), browse.getComponent().getClassName());
		File clip = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
		// Copies a sample clip from the directory named by the baitong.data system property into
		// external storage, so the picker result points at a real file.
		Files.write(clip.toPath(), Files.readAllBytes(new File(System.getProperty("baitong.data"), "files/video/v1.mp4").toPath()));
		// Delivers the browser screen's answer as if it had finished with its resultCode, carrying
		// path and name; the upload screen then fills Constant.file, checked next.
		shadowOf(upload).receiveResult(browse, MyUploadFileActivity2.resultCode,
				new Intent().putExtra("path", clip.getPath()).putExtra("name", "clip.mp4"));
		assertTrue(Constant.file.length() > 0);
		((EditText) upload.findViewById(R.id.editText1)).setText("我的上传视频");
		((EditText) upload.findViewById(R.id.editText2)).setText("简介");
		click(upload, R.id.textView2);
		waitForToast("添加成功");

		MyUploadActivity mine = open(MyUploadActivity.class, new Intent());
		// Group 1 of the uploads list is polled because it loads asynchronously; the new video
		// must appear there as its only child.
		waitFor(() -> groups(mine).getChildrenCount(1) == 1);
		View row = child(mine, 1, 0);
		assertEquals("我的上传视频", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void downloadsRunPauseResumeDeleteClearAndComeBack() throws Exception {
		MyApplication app = MyApplication.getIns();
		// items is the application's live list; the service adds to and removes from this same
		// object, so the test reads it throughout.
		final List<DownloadMovieItem> items = app.getDownloadItems();
		DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
		for (String name : new String[] { "文档", "音频" }) {
			DownloadMovieItem item = new DownloadMovieItem();
			item.setDownloadUrl(Constant.Img + (name.equals("文档") ? "doc/p1.html" : "voice/a1.mp3"));
			item.setMovieName(name);
			item.setFileSize("10M");
			// Both items enter with state 4; servicetype 99 queues one item per call, and after
			// both calls the second still has state 4.
			item.setDownloadState(4);
			service.onStartCommand(new Intent().putExtra("servicetype", 99).putExtra("downloadurl", item), 0, 1);
		}
		assertEquals(2, items.size());
		assertEquals(4, items.get(1).getDownloadState());

		// Item 1 is marked as the one to stop; after servicetype 11 item 0 reaches state 3 with a
		// non-empty file while item 1 stays at state 2.
		app.setStopOrStartDownloadMovieItem(items.get(1));
		service.onStartCommand(new Intent().putExtra("servicetype", 11), 0, 2);
		waitFor(() -> items.get(0).getDownloadState() == 3);
		assertEquals(2, items.get(1).getDownloadState());
		assertTrue(new File(items.get(0).getFilePath()).length() > 0);

		DownloadManagerActivity manager = open(DownloadManagerActivity.class, new Intent());
		// Idles the main looper so the manager's two list adapters fill before they are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// listView holds items in progress and listView2 finished ones; both are private fields
		// read by reflection.
		final ListView downloading = ReflectionHelpers.getField(manager, "listView");
		View row = downloading.getAdapter().getView(1, null, downloading);
		// Row 1 is the stopped item and shows the resume label. Robolectric records a started
		// service without running it, so the test passes the recorded intent to onStartCommand
		// itself.
		assertEquals("继续", ((TextView) row.findViewById(R.id.textView4)).getText().toString());
		row.findViewById(R.id.textView4).performClick();
		service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 3);
		waitFor(() -> items.get(1).getDownloadState() == 3);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView done = ReflectionHelpers.getField(manager, "listView2");
		// Both items are now finished, so the finished list holds 2.
		assertEquals(2, done.getAdapter().getCount());

		// imageView1 enters select mode; checking row 0 and pressing textView2 starts a delete
		// through the service, leaving only the audio item.
		click(manager, R.id.imageView1);
		row = downloading.getAdapter().getView(0, null, downloading);
		row.findViewById(R.id.checkBox1).performClick();
		click(manager, R.id.textView2);
		service.onStartCommand(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), 0, 4);
		assertEquals(1, items.size());
		assertEquals("音频", items.get(0).getMovieName());

		items.clear();
		// Although the in-memory list was cleared, servicetype 10 refills it with one item at
		// state 3, so it reloads from a store outside the list; after servicetype 9 the same
		// reload yields none.
		service.onStartCommand(new Intent().putExtra("servicetype", 10), 0, 5);
		assertEquals(1, items.size());
		assertEquals(3, items.get(0).getDownloadState());
		service.onStartCommand(new Intent().putExtra("servicetype", 9), 0, 6);
		service.onStartCommand(new Intent().putExtra("servicetype", 10), 0, 7);
		assertEquals(0, items.size());
	}
}
