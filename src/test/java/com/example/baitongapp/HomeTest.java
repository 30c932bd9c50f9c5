/*
 * Drives the app's first run under Robolectric: the guide's pager is moved to its third page, the
 * button there starts the main screen, and that screen opens on its first page with the search
 * entry present. A second test empties the application's activity stack, then checks that the
 * current activity is null and that ending it returns false.
 */
package com.example.baitongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.baitongapp.activity.JieshaoMainActivity;
import com.example.baitongapp.activity.MainActivity;
import com.valnovan.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppTest {

	/** The start: the launcher's guide, its last page's button, then the home screen's first page. */
	@Test
	public void guideEntersHome() throws Exception {
		JieshaoMainActivity guide = Robolectric.buildActivity(JieshaoMainActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager3);
		// Index 2 is the third page; the button is looked up inside the pager only after the move.
		pager.setCurrentItem(2);
		pager.findViewById(R.id.imageView1).performClick();
		Intent intent = nextStarted(guide);
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		MainActivity main = open(MainActivity.class, intent);
		ViewPager home = (ViewPager) main.findViewById(R.id.viewpager);
		assertEquals(0, home.getCurrentItem());
		assertNotNull(main.findViewById(R.id.shou_suosou));
		// Prints the visible texts for reading; nothing is asserted on them.
		System.out.println("MainActivity shows: " + Screen.texts(main.getWindow().getDecorView()));
	}

	@Test
	public void anEmptyActivityStackHasNoCurrentActivity() {
		// The stack is emptied first so the checks hold whatever earlier tests left on the shared
		// application instance.
		MyApplication.getIns().endAllActivity();
		assertNull(MyApplication.getIns().getCurrentActivity());
		assertFalse(MyApplication.getIns().endCurrentActivity());
	}
}
