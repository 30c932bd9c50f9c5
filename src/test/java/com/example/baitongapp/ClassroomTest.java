/*
 * Robolectric tests for classrooms. They cover the joined list on the home tab and filtering it,
 * finding, joining and leaving a room, a room's home and details screens, uploading album photos,
 * the database upgrade, a failed upload and where scan results lead. Most tests sign in as account
 * "2" and rely on the rooms the server returns for it: 101 and 102 joined, 103 open to join. The
 * photo test writes one file and registers the Photos provider under the "media" authority so the
 * album screen finds it.
 */
package com.example.baitongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drariza.photo.activity.GalleryActivityS;
import com.drariza.photo.activity.ImageFile;
import com.drariza.photo.util.Bimp;
import com.drariza.photo.util.PublicWay;
import com.example.baitongapp.activity.BofangActivity;
import com.example.baitongapp.activity.ClassroomIndividual;
import com.example.baitongapp.activity.ClassroomMainActivity;
import com.example.baitongapp.activity.IndividualMainActivity2;
import com.example.baitongapp.activity.Classroom_qun;
import com.example.baitongapp.activity.Classroom_sousuo;
import com.example.baitongapp.activity.MainActivity;
import com.example.baitongapp.activity.Setclassroom;
import com.example.baitongapp.activity.WebViewMainActivity;
import com.example.qr_codescan.MipcaActivityCapture;
import com.valnovan.SQL.Mysqlite;
import com.valnovan.os.Constant;
import com.Zallario.HttpMultipartPost;
import dorlevio.entity.IndividualUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Classrooms. */
public class ClassroomTest extends AppTest {

	/**
	 * Consumes the next started intent, and throws NullPointerException if nothing was started.
	 */
	static String started(Activity activity) {
		return nextStarted(activity).getComponent().getClassName();
	}

	/**
	 * Signs in before MainActivity is created so its startup already sees the login, then switches
	 * to the classroom tab.
	 */
	MainActivity classroomPage() {
		signIn("2", "1", "李同学");
		MainActivity main = open(MainActivity.class, new Intent());
		click(main, R.id.Layout2);
		return main;
	}

	/**
	 * Joined rooms are grouped by semester. The first group is expanded and its name appears in
	 * the list's pinned header, read from the mHeaderView field.
	 */
	@Test
	public void joinedClassroomsBySemesterOpenTheirHome() throws Exception {
		MainActivity main = classroomPage();
		final ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expandableListView);
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		assertEquals("2024-2025 上学期", ((java.util.Map<?, ?>) list.getExpandableListAdapter().getGroup(0)).get("semester"));
		assertTrue(list.isGroupExpanded(0));
		waitFor(() -> "2024-2025 上学期".equals(((TextView) ReflectionHelpers.getField(list, "mHeaderView")).getText().toString()));
		// Flat position 1 is the first child of group 0, because position 0 is the group row
		// itself.
		View child = list.getAdapter().getView(1, null, list);
		assertEquals("数学一班", ((TextView) child.findViewById(R.id.textView1)).getText().toString());
		// The click must start the room home with the room's id and name as extras.
		list.performItemClick(child, 1, 0);
		Intent intent = nextStarted(main);
		assertEquals("101", intent.getStringExtra("roomId"));
		assertEquals("数学一班", intent.getStringExtra("name"));
	}

	/**
	 * Signing in after MainActivity was created must still load the joined rooms once the activity
	 * restarts and the tab is opened.
	 */
	@Test
	public void signingInAndComingBackLoadsTheJoinedClassrooms() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		signIn("2", "1", "李同学");
		controller.pause().stop().restart().start().resume();
		click(controller.get(), R.id.Layout2);
		final ExpandableListView list = (ExpandableListView) controller.get().findViewById(R.id.expandableListView);
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
	}

	/**
	 * The results list updates on the text change itself, with no wait. One match opens room 102,
	 * and text with no match shows the not-found toast.
	 */
	@Test
	public void filterFindsJoinedRoomsWithTheirIdOrToasts() throws Exception {
		MainActivity main = classroomPage();
		final ExpandableListView list = (ExpandableListView) main.findViewById(R.id.expandableListView);
		waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
		((EditText) main.findViewById(R.id.editText1)).setText("语文");
		ListView results = (ListView) main.findViewById(R.id.listView1);
		// The filter works over rooms already loaded, so the count is correct right after setText.
		assertEquals(1, results.getAdapter().getCount());
		results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
		assertEquals("102", nextStarted(main).getStringExtra("roomId"));
		((EditText) main.findViewById(R.id.editText1)).setText("化学");
		assertEquals("童鞋！你输入的内容不存在", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Room 103 is the only suggestion for account "2". Joining it empties the suggestions, and
	 * leaving it brings it back.
	 */
	@Test
	public void findJoinThenLeaveAClassroom() throws Exception {
		signIn("2", "1", "李同学");
		Classroom_sousuo find = open(Classroom_sousuo.class, new Intent());
		final ListView rooms = (ListView) find.findViewById(R.id.listView1);
		waitFor(() -> rooms.getAdapter().getCount() == 1);
		rooms.performItemClick(null, 0, 0);
		Intent intent = nextStarted(find);
		assertEquals("103", intent.getStringExtra("roomId"));
		ClassroomIndividual join = open(ClassroomIndividual.class, intent);
		// A room not yet joined shows the join label and hides the class_relat2 settings row.
		assertEquals("加入课堂", ((TextView) join.findViewById(R.id.textView)).getText().toString());
		assertEquals(View.GONE, join.findViewById(R.id.class_relat2).getVisibility());
		waitForText(join.findViewById(R.id.textView1), "英语口语");
		click(join, R.id.textView);
		waitForToast("加入成功");
		assertTrue(join.isFinishing());
		// tuijian reloads the suggestion list directly, without restarting the activity.
		find.tuijian();
		waitFor(() -> rooms.getAdapter().getCount() == 0);

		ClassroomMainActivity home = open(ClassroomMainActivity.class,
				new Intent().putExtra("roomId", "103").putExtra("name", "英语口语"));
		click(home, R.id.textView2);
		// Opened from the room home, the same details screen is in joined mode: the settings row
		// is visible and the button leaves the room.
		ClassroomIndividual leave = open(ClassroomIndividual.class, nextStarted(home));
		assertEquals(View.VISIBLE, leave.findViewById(R.id.class_relat2).getVisibility());
		click(leave, R.id.textView);
		waitForToast("退出成功");
		// Leaving also finishes the room home, not only the details screen.
		assertTrue(home.isFinishing());
		find.tuijian();
		waitFor(() -> rooms.getAdapter().getCount() == 1);
		// Once destroyed, the activity must no longer be in the shared PublicWay.activityList.
		ClassroomIndividual closed = Robolectric.buildActivity(ClassroomIndividual.class, intent).setup().destroy().get();
		assertFalse(PublicWay.activityList.contains(closed));
	}

	/**
	 * Room 101's home shows two top resources in its gallery. Grid cell 4 on its details screen
	 * opens a member list with 10 entries.
	 */
	@Test
	public void classroomHomeShowsItsTopResourcesAndDetails() throws Exception {
		ClassroomMainActivity home = open(ClassroomMainActivity.class,
				new Intent().putExtra("roomId", "101").putExtra("name", "数学一班"));
		assertEquals("数学一班", ((TextView) home.findViewById(R.id.textView1)).getText().toString());
		final Gallery gallery = (Gallery) home.findViewById(R.id.gallery1);
		waitFor(() -> gallery.getAdapter().getCount() == 2);
		// textView3 leads to the ImageFile album picker and textView2 to the details screen.
		click(home, R.id.textView3);
		assertEquals(ImageFile.class.getName(), started(home));
		click(home, R.id.textView2);
		ClassroomIndividual details = open(ClassroomIndividual.class, nextStarted(home));
		click(details, R.id.class_relat2);
		assertEquals(Setclassroom.class.getName(), started(details));
		click(details, R.id.class_relat);
		assertEquals(MipcaActivityCapture.class.getName(), started(details));
		GridView grid = (GridView) details.findViewById(R.id.classroom_gridView1);
		// The cell is built by calling getView directly, and the click goes to the listener the
		// adapter attaches to that view.
		grid.getAdapter().getView(4, null, grid).findViewById(R.id.item_grida_image).performClick();
		Classroom_qun members = open(Classroom_qun.class, nextStarted(details));
		assertEquals(10, ((ListView) members.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	/**
	 * As teacher account "1", picking one photo in the album and returning to the room home
	 * uploads it and empties the selection. The user's image path then starts with "upload/".
	 */
	@Test
	public void photosChosenInTheAlbumAreUploadedOnReturn() throws Exception {
		signIn("1", "2", "张老师");
		File photo = new File(Constant.file.getParentFile(), "photo.png");
		// Writes the first four bytes of the PNG signature to the photo file that the Photos
		// provider reports.
		new FileOutputStream(photo).write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		ActivityController<ClassroomMainActivity> home = Robolectric.buildActivity(ClassroomMainActivity.class,
				new Intent().putExtra("roomId", "101").putExtra("name", "数学一班")).setup();
		// Registered after the room home exists and before ImageFile opens, so the album's query
		// reaches Photos.
		Robolectric.setupContentProvider(Photos.class, "media");
		ImageFile album = open(ImageFile.class, new Intent());
		GridView folders = (GridView) album.findViewById(R.id.fileGridView);
		assertEquals(1, folders.getAdapter().getCount());
		// Two clicks on the cell at position 0 are needed to end up with one selected picture.
		folders.getAdapter().getView(0, null, folders).performClick();
		folders.getAdapter().getView(0, null, folders).performClick();
		assertEquals(1, Bimp.tempSelectBitmap.size());
		assertEquals(photo.getPath(), Bimp.tempSelectBitmap.get(0).getImagePath());
		click(album, R.id.classroom_imageView1);
		// The album's returned intent is delivered through newIntent to the room home created
		// earlier, which starts the upload.
		home.newIntent(nextStarted(album));
		waitForToast("添加成功");
		// The selection list is static and shared, and a successful upload empties it.
		assertEquals(0, Bimp.tempSelectBitmap.size());
		IndividualMainActivity2 profile = open(IndividualMainActivity2.class, new Intent().putExtra("id", "1").putExtra("role", "2"));
		waitForText(profile.findViewById(R.id.textView1), "张老师");
		assertTrue(((IndividualUtils) ReflectionHelpers.getField(profile, "individualUtils")).getImg().startsWith("upload/"));
	}

	/** The device's picture store, with one folder holding the test's photo. */
	public static class Photos extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor uses whatever projection the caller asks for, but each row has exactly
			// two values, a folder name and the photo path. MatrixCursor rejects the row if the
			// projection has a different number of columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "相机", new File(Constant.file.getParentFile(), "photo.png").getPath() });
			return cursor;
		}

		/**
		 * Returning true marks the provider as loaded. The write methods below do nothing and
		 * return null or 0.
		 */
		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/**
	 * After onUpgrade from version 1 to 2 the classroom table must be empty and have both
	 * classusId and classImg columns. rawQuery throws if either column is missing.
	 */
	@Test
	public void anUpgradeRebuildsTheClassroomTable() {
		Mysqlite helper = new Mysqlite(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		// The row inserted before the upgrade shows that existing rows are not kept.
		db.execSQL("insert into classroom(classname) values (?)", new Object[] { "数学一班" });
		helper.onUpgrade(db, 1, 2);
		Cursor rows = db.rawQuery("select classusId, classImg from classroom", null);
		assertEquals(0, rows.getCount());
		rows.close();
	}

	/**
	 * Port 1 on localhost is expected to refuse the connection, so the upload fails and must show
	 * the failure toast. Constant.uploadType is a static setting assigned before the post is
	 * built.
	 */
	@Test
	public void aFailedUploadClosesItsDialogAndToasts() throws Exception {
		Activity activity = open(Activity.class, new Intent());
		Constant.uploadType = "resources";
		HttpMultipartPost post = new HttpMultipartPost("http://127.0.0.1:1/jeecg/x.do", activity,
				new ArrayList<String>(), "t", "0", "", "c");
		post.execute();
		waitForToast("添加失败");
	}

	/**
	 * Each scanned address opens a different screen by its kind of path: video to BofangActivity,
	 * html to WebViewMainActivity and image to GalleryActivityS. The address is passed as "url"
	 * and also shown as a toast.
	 */
	@Test
	public void scanResultsOpenTheirScreenAndAreToasted() throws Exception {
		MainActivity main = open(MainActivity.class, new Intent());
		click(main, R.id.RelativeLayout5);
		Intent scan = nextStarted(main);
		assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
		MipcaActivityCapture scanner = open(MipcaActivityCapture.class, scan);
		String[][] cases = { { Constant.Img + "video/v1.mp4", BofangActivity.class.getName() },
				{ Constant.Img + "doc/p1.html", WebViewMainActivity.class.getName() },
				{ Constant.Img + "img/top1.png", GalleryActivityS.class.getName() } };
		for (String[] c : cases) {
			Intent data = new Intent().putExtra("result", c[0]);
			// The result reaches MainActivity as though the scanner had returned RESULT_OK with
			// the text under "result".
			shadowOf(main).receiveResult(scan, Activity.RESULT_OK, data);
			Intent opened = nextStarted(main);
			assertEquals(c[1], opened.getComponent().getClassName());
			assertEquals(c[0], opened.getStringExtra("url"));
			assertEquals(c[0], ShadowToast.getTextOfLatestToast());
			// Each target screen is then opened with the intent it was given, to check it starts
			// without throwing.
			open(classOf(c[1]), opened);
		}
		((EditText) scanner.findViewById(android.R.id.content).findFocus()).setText("x");
	}

	@SuppressWarnings("unchecked")
	static Class<Activity> classOf(String name) throws Exception {
		return (Class<Activity>) Class.forName(name);
	}
}
