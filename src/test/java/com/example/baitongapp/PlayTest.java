/*
 * Exercises the playback screens and the comment threads under them. The video test goes from
 * detail to show screen to full screen and back, checking the back intent and that the full screen
 * unregisters its network receiver. The audio test gives ShadowMediaPlayer a 60 s clip, joins the
 * player's prepare thread, then toggles play and waits for the cover. The comment tests write,
 * reply to and delete comments on a document, look at another user's comment, and page audio
 * comments through pull gestures sent by drag and toEnd, which idle the main looper so the
 * screens' delayed loads run.
 */
package com.example.baitongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.example.baitongapp.activity.BofangActivity;
import com.example.baitongapp.activity.IndividualMainActivity2;
import com.example.baitongapp.activity.Shipin2MainActivity;
import com.example.baitongapp.activity.VideoShowMainActivity;
import com.example.baitongapp.activity.Weiting2MainActivity;
import com.example.baitongapp.activity.Weiting3MainActivity;
import com.example.baitongapp.activity.Wenku2MainActivity;
import com.valnovan.os.Constant;

import dorlevio.entity.Pinglun_entity;

import android.os.Looper;
import android.view.MotionEvent;

import com.valnovan.pullableview.PullToRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import jeecg.StandInServer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/** Playing, and the comments under a video, an audio item and a document. */
public class PlayTest extends AppTest {

	/**
	 * Looked up anew at each use, so the test always works with the dialog shown last.
	 */
	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aVideoPlaysGoesFullScreenAndComesBackToItself() throws Exception {
		Shipin2MainActivity detail = open(Shipin2MainActivity.class, new Intent().putExtra("ID", "301"));
		waitForText(detail.findViewById(R.id.textView1), "古诗朗读");
		click(detail, R.id.shipin_RelativeLayout1);
		VideoShowMainActivity show = open(VideoShowMainActivity.class, nextStarted(detail));
		// The show screen hands Constant.Img plus the video path to its VideoView; the shadow
		// keeps the URI it was given.
		assertEquals(Constant.Img + "video/v1.mp4", shadowOf((android.widget.VideoView) show.findViewById(R.id.videoView1ff)).getVideoURIString());
		final ListView comments = (ListView) show.findViewById(R.id.listView1);
		waitFor(() -> comments.getAdapter().getCount() == 1);
		// A pull-down from y 10 to 400 refreshes; right after it the list view's own count must
		// match the adapter's, and the reload ends with one comment again.
		drag((PullToRefreshLayout) show.findViewById(R.id.refresh_view), 10, 400);
		assertEquals(comments.getAdapter().getCount(), comments.getCount());
		waitFor(() -> comments.getAdapter().getCount() == 1);
		click(show, R.id.imageView1);
		// The full screen is built from the intent the show screen started and driven through its
		// whole lifecycle.
		ActivityController<BofangActivity> fullScreen = Robolectric.buildActivity(BofangActivity.class, nextStarted(show)).setup();
		BofangActivity full = fullScreen.get();
		click(full, R.id.imageView1);
		Intent back = nextStarted(full);
		// After destroy, myNetReceiver must no longer be registered for the connectivity action.
		fullScreen.pause().stop().destroy();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
				new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).contains(ReflectionHelpers.getField(full, "myNetReceiver")));
		assertEquals(VideoShowMainActivity.class.getName(), back.getComponent().getClassName());
		// The back intent carries the path relative to Constant.Img and the same ID, so reopening
		// the show screen loads the same single comment.
		assertEquals("video/v1.mp4", back.getStringExtra("videopath"));
		assertEquals("301", back.getStringExtra("ID"));
		show = open(VideoShowMainActivity.class, back);
		final ListView again = (ListView) show.findViewById(R.id.listView1);
		waitFor(() -> again.getAdapter().getCount() == 1);
	}

	@Test
	public void audioPlaysPausesSeeksAndShowsABlurredCover() throws Exception {
		// Registers a 60000 ms duration and no preparation delay for the clip's URL, so the shadow
		// player can prepare; the seek bar's max must equal that duration.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Constant.Img + "voice/a1.mp3"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		Weiting2MainActivity detail = open(Weiting2MainActivity.class, new Intent().putExtra("ID", "401"));
		waitForText(detail.findViewById(R.id.textView1), "春晓");
		click(detail, R.id.Weiting_RelativeLayout);
		// The player prepares on a worker thread that starts in onCreate; as on a device, it gets
		// going before the window is shown.
		ActivityController<Weiting3MainActivity> controller = Robolectric.buildActivity(Weiting3MainActivity.class,
				nextStarted(detail)).create();
		final Weiting3MainActivity player = controller.get();
		((Thread) ReflectionHelpers.getField(player, "threads")).join();
		controller.start().resume().visible();
		final ImageView play = (ImageView) player.findViewById(R.id.imageView4);
		// The button becomes clickable once playback is ready; it then shows zanting, and each
		// click swaps between bofangdaicon and zanting.
		waitFor(() -> play.isClickable());
		assertEquals(60000, ((SeekBar) player.findViewById(R.id.seekBar1)).getMax());
		assertEquals(R.drawable.zanting, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertEquals(R.drawable.bofangdaicon, shadowOf(play.getDrawable()).getCreatedFromResId());
		play.performClick();
		assertEquals(R.drawable.zanting, shadowOf(play.getDrawable()).getCreatedFromResId());
		final ImageView cover = (ImageView) player.findViewById(R.id.imageView2);
		// The cover is compared by identity with the screen's bitmap field, so it must be exactly
		// the bitmap the screen produced.
		waitFor(() -> ReflectionHelpers.getField(player, "bitmap") != null
				&& ((BitmapDrawable) cover.getDrawable()).getBitmap() == ReflectionHelpers.getField(player, "bitmap"));
		// After destroy the worker in the thread field has ended and the media player is in END
		// state, meaning it was released.
		controller.pause().stop().destroy();
		assertFalse(((Thread) ReflectionHelpers.getField(player, "thread")).isAlive());
		assertEquals(ShadowMediaPlayer.State.END,
				shadowOf((MediaPlayer) ReflectionHelpers.getField(player, "mediaPlayer")).getState());
	}

	@Test
	public void commentsAreWrittenRepliedToAndDeletedByTheirAuthor() throws Exception {
		signIn("2", "1", "李同学");
		// The intent is kept so the same document can be reopened at the end.
		Intent intent = new Intent().putExtra("ID", "203");
		Wenku2MainActivity paper = open(Wenku2MainActivity.class, intent);
		View header = ReflectionHelpers.getField(paper, "view");
		waitForText(header.findViewById(R.id.textView1), "文档03");
		// textView3 opens the comment dialog; sending it empty gives a toast at once.
		header.findViewById(R.id.textView3).performClick();
		dialog().findViewById(R.id.send_comments).performClick();
		assertEquals("评论内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		((EditText) dialog().findViewById(R.id.edt_comments)).setText("第一条评论");
		dialog().findViewById(R.id.send_comments).performClick();
		final ListView list = (ListView) paper.findViewById(R.id.listView1);
		// Once the comment is in, the adapter reports 2 and the new comment sits at position 1,
		// where its author sees the delete control.
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.pinglun_shanchu).getVisibility());

		// shipin_imageView2 opens the reply dialog for that comment; xiaoPinglun holds one reply
		// list per comment, and index 0 belongs to this one.
		row.findViewById(R.id.shipin_imageView2).performClick();
		((EditText) dialog().findViewById(R.id.edt_comments)).setText("我的回复");
		dialog().findViewById(R.id.send_comments).performClick();
		final List<List<?>> replies = ReflectionHelpers.getField(paper, "xiaoPinglun");
		waitFor(() -> replies.get(0).size() == 1);
		// The row is rebuilt so its nested reply list reflects the new reply.
		row = list.getAdapter().getView(1, null, list);
		ListView replyList = (ListView) row.findViewById(R.id.expandedListView);
		assertEquals(1, replyList.getAdapter().getCount());
		// Tapping a reply shows a dialog whose dailog_textView1 confirms the delete, after which
		// the reply list is empty.
		replyList.getAdapter().getView(0, null, replyList).findViewById(R.id.pinglun_linear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dailog_textView1).performClick();
		waitForToast("删除回复成功");
		assertEquals(0, replies.get(0).size());

		// The comment's own delete control on the same row removes it; reopening with the saved
		// intent shows the count back at 1.
		row.findViewById(R.id.pinglun_shanchu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dailog_textView1).performClick();
		waitForToast("删除成功");
		paper = open(Wenku2MainActivity.class, intent);
		final ListView reloaded = (ListView) paper.findViewById(R.id.listView1);
		waitFor(() -> reloaded.getAdapter().getCount() == 1);
	}

	@Test
	public void othersCommentsShowTheirRepliesAndOpenTheirProfile() throws Exception {
		signIn("2", "1", "李同学");
		Wenku2MainActivity paper = open(Wenku2MainActivity.class, new Intent().putExtra("ID", "201"));
		final ListView list = (ListView) paper.findViewById(R.id.listView1);
		waitFor(() -> list.getAdapter().getCount() == 2);
		drag((PullToRefreshLayout) paper.findViewById(R.id.refresh_view), 10, 400);
		assertEquals(list.getAdapter().getCount(), list.getCount());
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(1, null, list);
		// The comment at position 1 of document 201 is not by user 2, so its delete control is
		// GONE, and it carries one reply.
		assertEquals(View.GONE, row.findViewById(R.id.pinglun_shanchu).getVisibility());
		ListView replyList = (ListView) row.findViewById(R.id.expandedListView);
		assertEquals(1, replyList.getAdapter().getCount());
		// Tapping the author's avatar opens a profile with that author's id 3 and role 1.
		row.findViewById(R.id.shipin_imageView1).performClick();
		Intent profile = nextStarted(paper);
		assertEquals(IndividualMainActivity2.class.getName(), profile.getComponent().getClassName());
		assertEquals("3", profile.getStringExtra("id"));
		assertEquals("1", profile.getStringExtra("role"));
	}

	@Test
	public void pullingLoadsMoreACommentAfterPagingShowsAndAFailureClosesTheIndicator() throws Exception {
		// Opened directly with the extras the audio detail screen would pass.
		Weiting3MainActivity player = open(Weiting3MainActivity.class, new Intent().putExtra("voicepath", "voice/a1.mp3")
				.putExtra("ID", "401").putExtra("name", "春晓").putExtra("voiceIcon", "img/voice.png"));
		final ListView comments = (ListView) player.findViewById(R.id.listView1);
		waitFor(() -> comments.getAdapter().getCount() == 1);
		PullToRefreshLayout pull = (PullToRefreshLayout) player.findViewById(R.id.refresh_view);
		// With the server stopped, a pull-up from y 400 to 10 still moves pageStart to 10; the
		// failure toast follows, and state 0 means the indicator has closed.
		StandInServer.stop();
		try {
			drag(pull, 400, 10);
			assertEquals(10, (int) ReflectionHelpers.getField(player, "pageStart"));
			waitForToast("访问服务器未响应");
			assertEquals(0, (int) ReflectionHelpers.getField(pull, "state"));
		} finally {
			StandInServer.start();
		}
		// With the server back, the next pull-up finds nothing more and also ends at state 0.
		drag(pull, 400, 10);
		waitForToast("童鞋，没有新的内容可以加载");
		assertEquals(0, (int) ReflectionHelpers.getField(pull, "state"));
		// Signing in lets the test post; a comment posted after paging brings the count to 2, and
		// a pull-down refresh keeps it at 2.
		signIn("2", "1", "李同学");
		click(player, R.id.textView2);
		((EditText) dialog().findViewById(R.id.edt_comments)).setText("翻页后的评论");
		dialog().findViewById(R.id.send_comments).performClick();
		waitFor(() -> comments.getAdapter().getCount() == 2);
		drag(pull, 10, 400);
		assertEquals(comments.getAdapter().getCount(), comments.getCount());
		waitFor(() -> comments.getAdapter().getCount() == 2);
		// A comment after a load-more reloads one page, so the next load-more repeats no row.
		final List<Pinglun_entity> rows = ReflectionHelpers.getField(player, "daPinglun");
		// Posts comments 3 through 12, each awaited until it is first in daPinglun. Before the
		// twelfth, with 11 comments and pages of 10 as pageStart showed, a load-more brings the
		// rows to 11; posting then reloads one page of 10, and the final load-more must add the
		// other 2, giving 12 rows with 12 distinct texts.
		for (int i = 3; i <= 12; i++) {
			if (i == 12) {
				toEnd(comments);
				drag(pull, 400, 10);
				waitFor(() -> rows.size() == 11);
			}
			final String text = "第" + i + "条";
			click(player, R.id.textView2);
			((EditText) dialog().findViewById(R.id.edt_comments)).setText(text);
			dialog().findViewById(R.id.send_comments).performClick();
			waitFor(() -> !rows.isEmpty() && text.equals(rows.get(0).getContent()));
		}
		toEnd(comments);
		drag(pull, 400, 10);
		waitFor(() -> (int) ReflectionHelpers.getField(pull, "state") == 0);
		assertEquals(12, rows.size());
		assertEquals(12, rows.stream().map(Pinglun_entity::getContent).distinct().count());
	}

	/** Scrolls a list to its last row, where a pull-up can load more. */
	static void toEnd(ListView list) {
		// Selects the last row and idles briefly so layout and scrolling settle before a pull-up.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** A finger drag over the pull layout, then the 2 s the screens wait before loading. */
	static void drag(PullToRefreshLayout pull, float fromY, float toY) {
		// A down at one y and an up at another with no moves between; y 10 to 400 pulls down, 400
		// to 10 pulls up.
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
		// Idling for the screens' wait lets the load run before the caller checks the results.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}
}
