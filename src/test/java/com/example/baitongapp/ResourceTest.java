/*
 * Covers search and four resource sections (textbooks, audio, documents, videos): their lists,
 * detail screens with like, collect, read and download, recreation, behaviour with the server
 * down, and baseActivity.Datetime. firstPage waits for a view on a section's pager, text reads a
 * TextView's text, and queuedDownload takes the next recorded service start, checks it is a
 * servicetype 99 queue request, and returns its item. Sign-in happens only where a step needs it,
 * so the steps before it run signed out.
 */
package com.example.baitongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.baitongapp.activity.Jiaoke2MainActivity;
import com.example.baitongapp.activity.JiaokeActivity;
import com.example.baitongapp.activity.Shipin2MainActivity;
import com.example.baitongapp.activity.ShipinMainActivity;
import com.example.baitongapp.activity.SuosouMainActivity;
import com.example.baitongapp.activity.WebViewMainActivity;
import com.example.baitongapp.activity.Weiting2MainActivity;
import com.example.baitongapp.activity.WeitingMainActivity;
import com.example.baitongapp.activity.Wenku2MainActivity;
import com.example.baitongapp.activity.WenkuMainActivity;
import com.valnovan.base.baseActivity;
import com.valnovan.mydownload.DownloadMovieItem;
import com.valnovan.os.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import dorlevio.entity.Wenku_entity;
import jeecg.StandInServer;
import dorlevio.widget.TotiPotentGridView;
import dorlevio.widget.TotiPotentListView;
import dorlevio.widget.TouchViewPager;

/** Search and the four resource sections. */
public class ResourceTest extends AppTest {

	/**
	 * Polled because the pager's page views are attached only after data arrives.
	 */
	static View firstPage(Activity activity, final int id) throws Exception {
		final TouchViewPager pager = (TouchViewPager) activity.findViewById(R.id.pager);
		waitFor(() -> pager.findViewById(id) != null);
		return pager.findViewById(id);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The item the detail screen handed to the download service. */
	static DownloadMovieItem queuedDownload() {
		// Each call takes the next recorded service start, so every download click is matched with
		// its own intent.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(99, service.getIntExtra("servicetype", 0));
		return (DownloadMovieItem) service.getSerializableExtra("downloadurl");
	}

	@Test
	public void searchShowsRecommendationsResultsAndHistory() throws Exception {
		SuosouMainActivity search = open(SuosouMainActivity.class, new Intent());
		final ExpandableListView recommended = (ExpandableListView) search.findViewById(R.id.ExpandableListView);
		waitFor(() -> recommended.getExpandableListAdapter() != null);
		// Before any typing the search screen shows 4 recommendation groups.
		assertEquals(4, recommended.getExpandableListAdapter().getGroupCount());
		// textView2 is pressed before typing and again at the end, where it leaves the history
		// list empty.
		click(search, R.id.textView2);
		((EditText) search.findViewById(R.id.editText1)).setText("静");
		((EditText) search.findViewById(R.id.editText1)).setText("静夜");
		final ListView results = (ListView) search.findViewById(R.id.listView1);
		waitFor(() -> results.getAdapter().getCount() == 1);
		// After the result settles the test waits one more second of wall time and checks the
		// count is still 1, so no later reply to the shorter first query replaces it.
		final long later = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > later);
		assertEquals(1, results.getAdapter().getCount());
		View row = results.getAdapter().getView(0, null, results);
		assertNotNull(row.findViewById(R.id.imageView1).getBackground());
		// Picking the result opens audio item 402 and puts the query at the front of the
		// comma-separated shou_history preference.
		results.performItemClick(row, 0, 0);
		Intent detail = nextStarted(search);
		assertEquals(Weiting2MainActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("402", detail.getStringExtra("ID"));
		assertTrue(search.getSharedPreferences("shou_history", Context.MODE_PRIVATE).getString("shou_history", "").startsWith("静夜,"));
		((EditText) search.findViewById(R.id.editText1)).setText("静");
		((EditText) search.findViewById(R.id.editText1)).setText("静夜");
		// Typing the same query again shows one history entry, not two.
		assertEquals(1, ((ListView) search.findViewById(R.id.listView2)).getAdapter().getCount());
		((EditText) search.findViewById(R.id.editText1)).setText("没有这个");
		// For a query with no match the list view's count matches the adapter's at once, and a
		// toast follows.
		assertEquals(results.getAdapter().getCount(), results.getCount());
		waitForToast("童鞋！搜索的内容不存在");
		click(search, R.id.textView2);
		assertEquals(0, ((ListView) search.findViewById(R.id.listView2)).getAdapter().getCount());
	}

	@Test
	public void textbooksOpenCollectReadAndDownload() throws Exception {
		JiaokeActivity books = open(JiaokeActivity.class, new Intent());
		// TotiPotentGridView wraps the grid; its first page shows 2 books, and row 0's
		// jiaoke_frame opens book 501.
		final GridView grid = ((TotiPotentGridView) firstPage(books, R.id.loaddatagridview)).getGridView();
		waitFor(() -> grid.getAdapter().getCount() == 2);
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.jiaoke_frame).performClick();
		Intent intent = nextStarted(books);
		assertEquals("501", intent.getStringExtra("ID"));
		// imageButton opens a menu grid of 3 entries; choosing position 2 moves the pager to page
		// 2.
		click(books, R.id.imageButton);
		GridView menu = ReflectionHelpers.getField(books, "gridView");
		assertEquals(3, menu.getAdapter().getCount());
		menu.performItemClick(menu.getAdapter().getView(2, null, menu), 2, 2);
		assertEquals(2, ((TouchViewPager) books.findViewById(R.id.pager)).getCurrentItem());

		// Signed in, the book can be collected; textView opens a reader with the book's URL and
		// xiazai_liner queues that same URL.
		signIn("3", "1", "王同学");
		Jiaoke2MainActivity book = open(Jiaoke2MainActivity.class, intent);
		waitForText(book.findViewById(R.id.textView4), "语文七年级上册的内容简介");
		click(book, R.id.image_shoucang);
		waitForText(book.findViewById(R.id.text_shoucang), "已收藏");
		click(book, R.id.textView);
		assertEquals(Constant.Img + "doc/b1.html", nextStarted(book).getStringExtra("url"));
		click(book, R.id.xiazai_liner);
		assertEquals(Constant.Img + "doc/b1.html", queuedDownload().getDownloadUrl());
	}

	@Test
	public void documentsPageWithoutRepeatsAndOpen() throws Exception {
		WenkuMainActivity documents = open(WenkuMainActivity.class, new Intent());
		final ListView list = ((TotiPotentListView) firstPage(documents, R.id.loaddataview)).getLoadMoreListView();
		// The first page holds 15 documents; selecting row 14, the last, loads the next page up to
		// 17, and all 17 IDs must differ.
		waitFor(() -> list.getAdapter().getCount() == 15);
		list.setSelection(14);
		waitFor(() -> list.getAdapter().getCount() == 17);
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < 17; i++) {
			ids.add(((Wenku_entity) list.getAdapter().getItem(i)).getId());
		}
		assertEquals(17, ids.size());
		// Clicking the first row opens the document detail screen and sets Constant.resource to
		// "wenku".
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals(Wenku2MainActivity.class.getName(), nextStarted(documents).getComponent().getClassName());
		assertEquals("wenku", Constant.resource);
	}

	@Test
	public void aDocumentIsLikedCollectedReadAndDownloaded() throws Exception {
		Intent intent = new Intent().putExtra("ID", "205");
		Wenku2MainActivity paper = open(Wenku2MainActivity.class, intent);
		View header = ReflectionHelpers.getField(paper, "view");
		waitForText(header.findViewById(R.id.textView1), "文档05");
		// Signed out, a like gives a toast at once and leaves the like label unchanged.
		header.findViewById(R.id.imageView3).performClick();
		assertEquals("未登录状态", ShadowToast.getTextOfLatestToast());
		assertEquals("赞", text(header, R.id.wenku_dianzan));

		signIn("3", "1", "王同学");
		paper = open(Wenku2MainActivity.class, intent);
		header = ReflectionHelpers.getField(paper, "view");
		waitForText(header.findViewById(R.id.textView1), "文档05");
		header.findViewById(R.id.imageView3).performClick();
		waitForText(header.findViewById(R.id.wenku_dianzan), "取消赞");
		header.findViewById(R.id.shoucang_liner).performClick();
		waitForText(header.findViewById(R.id.text_shoucang), "已收藏");
		header.findViewById(R.id.textView5).performClick();
		assertEquals(Constant.Img + "doc/p1.html", nextStarted(paper).getStringExtra("url"));
		header.findViewById(R.id.xiazai_liner).performClick();
		assertEquals(Constant.Img + "doc/p1.html", queuedDownload().getDownloadUrl());

		// Reopening shows collected and liked states read back from the server; a second like
		// click switches the label back.
		paper = open(Wenku2MainActivity.class, intent);
		final View again = ReflectionHelpers.getField(paper, "view");
		waitForText(again.findViewById(R.id.text_shoucang), "已收藏");
		assertEquals("取消赞", text(again, R.id.wenku_dianzan));
		again.findViewById(R.id.imageView3).performClick();
		waitForText(again.findViewById(R.id.wenku_dianzan), "赞");
	}

	@Test
	public void videosListTwoARowAndAVideoIsLikedCollectedAndDownloaded() throws Exception {
		ShipinMainActivity videos = open(ShipinMainActivity.class, new Intent());
		final ListView list = ((TotiPotentListView) firstPage(videos, R.id.loaddataview)).getLoadMoreListView();
		waitFor(() -> list.getAdapter().getCount() >= 1);
		// Row 0's ShipinRelativeLayout4 opens the video with ID 302.
		list.getAdapter().getView(0, null, list).findViewById(R.id.ShipinRelativeLayout4).performClick();
		Intent intent = nextStarted(videos);
		assertEquals("302", intent.getStringExtra("ID"));

		signIn("3", "1", "王同学");
		Shipin2MainActivity video = open(Shipin2MainActivity.class, intent);
		waitForText(video.findViewById(R.id.textView1), "课文讲解");
		click(video, R.id.shipin_dianzan);
		waitForText(video.findViewById(R.id.text_dianzan), "取消赞");
		click(video, R.id.shoucang_liner);
		waitForText(video.findViewById(R.id.text_shoucang), "已收藏");
		click(video, R.id.xiazai_liner);
		assertEquals(Constant.Img + "video/v1.mp4", queuedDownload().getDownloadUrl());
	}

	@Test
	public void audioGridOpensAnItemWhoseLikeNeedsASignIn() throws Exception {
		WeitingMainActivity audio = open(WeitingMainActivity.class, new Intent());
		final GridView grid = ((TotiPotentGridView) firstPage(audio, R.id.loaddatagridview)).getGridView();
		waitFor(() -> grid.getAdapter().getCount() == 2);
		// Grid position 1 opens audio item 402.
		grid.getAdapter().getView(1, null, grid).findViewById(R.id.jiaoke_frame).performClick();
		Intent intent = nextStarted(audio);
		assertEquals("402", intent.getStringExtra("ID"));

		Weiting2MainActivity item = open(Weiting2MainActivity.class, intent);
		waitForText(item.findViewById(R.id.textView1), "静夜思");
		// Signed out, like and collect each show a toast at once, so they are read without
		// waiting.
		click(item, R.id.Weiting_dianzan);
		assertEquals("未登录状态", ShadowToast.getTextOfLatestToast());
		click(item, R.id.shoucang_liner);
		assertEquals("无法进行操作", ShadowToast.getTextOfLatestToast());

		signIn("3", "1", "王同学");
		item = open(Weiting2MainActivity.class, intent);
		waitForText(item.findViewById(R.id.textView1), "静夜思");
		click(item, R.id.Weiting_dianzan);
		waitForText(item.findViewById(R.id.text_dianzan), "取消赞");
		click(item, R.id.shoucang_liner);
		waitForText(item.findViewById(R.id.text_shoucang), "已收藏");
		click(item, R.id.xiazai_liner);
		assertEquals(Constant.Img + "voice/a1.mp3", queuedDownload().getDownloadUrl());
	}

	@Test
	public void sectionTabsComeBackAfterTheScreenIsRecreated() throws Exception {
		// For each section the pager must fill, then the screen is recreated once and the new
		// activity, fetched again from the controller, must fill its pager too.
		for (Class<? extends Activity> cls : Arrays.asList(JiaokeActivity.class, WeitingMainActivity.class,
				WenkuMainActivity.class, ShipinMainActivity.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, new Intent()).setup();
			for (int i = 0; i < 2; i++) {
				final TouchViewPager pager = (TouchViewPager) controller.get().findViewById(R.id.pager);
				waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
				if (i == 0) {
					controller.recreate();
				}
			}
		}
	}

	@Test
	public void sectionsCloseTheirDialogWhenTheServerIsDownAndReloadOnTheButton() throws Exception {
		// The server is down only while the section opens and its dialog closes; after restart,
		// TextViewbutton_jiazai must refill the pager.
		for (Class<? extends Activity> cls : Arrays.asList(JiaokeActivity.class, WeitingMainActivity.class,
				ShipinMainActivity.class)) {
			StandInServer.stop();
			Activity section;
			try {
				section = open(cls, new Intent());
				dialogCloses(section);
			} finally {
				StandInServer.start();
			}
			click(section, R.id.TextViewbutton_jiazai);
			final TouchViewPager pager = (TouchViewPager) section.findViewById(R.id.pager);
			waitFor(() -> pager.getChildCount() > 0);
		}
	}

	@Test
	public void detailScreensCloseTheirDialogAndIgnoreTapsWhenTheServerIsDown() throws Exception {
		signIn("3", "1", "王同学");
		StandInServer.stop();
		try {
			Jiaoke2MainActivity book = open(Jiaoke2MainActivity.class, new Intent().putExtra("ID", "501"));
			dialogCloses(book);
			Shipin2MainActivity video = open(Shipin2MainActivity.class, new Intent().putExtra("ID", "301"));
			dialogCloses(video);
			// With the server down these taps must start no screen, which the three null checks at
			// the end confirm.
			for (int id : new int[] { R.id.shipin_RelativeLayout1, R.id.shipin_dianzan, R.id.shoucang_liner, R.id.xiazai_liner }) {
				click(video, id);
			}
			Weiting2MainActivity voice = open(Weiting2MainActivity.class, new Intent().putExtra("ID", "401"));
			dialogCloses(voice);
			for (int id : new int[] { R.id.Weiting_RelativeLayout, R.id.Weiting_dianzan, R.id.shoucang_liner, R.id.xiazai_liner }) {
				click(voice, id);
			}
			Wenku2MainActivity paper = open(Wenku2MainActivity.class, new Intent().putExtra("ID", "205"));
			dialogCloses(paper);
			View header = ReflectionHelpers.getField(paper, "view");
			for (int id : new int[] { R.id.imageView3, R.id.shoucang_liner, R.id.xiazai_liner, R.id.textView5 }) {
				header.findViewById(id).performClick();
			}
			assertEquals(null, nextStarted(video));
			assertEquals(null, nextStarted(voice));
			assertEquals(null, nextStarted(paper));
		} finally {
			StandInServer.start();
		}
	}

	@Test
	public void datetimeFormatsServerMillisAndKeepsOtherText() {
		// Only the shape of the formatted millis is checked, since the exact text depends on the
		// default time zone; text that is not a number comes back unchanged.
		assertTrue(baseActivity.Datetime("1733900000000").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
		assertEquals("昨天", baseActivity.Datetime("昨天"));
		assertEquals("", baseActivity.Datetime(""));
	}
}
