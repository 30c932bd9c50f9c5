/*
 * Base for the app's Robolectric tests. It starts StandInServer once before each test class and
 * destroys the ImageLoader singleton after every test. Its helpers open activities fully, click
 * views, read started intents and poll the main looper until a condition, toast or text appears.
 * Polling is needed because request results are posted to the main looper, which Robolectric only
 * runs when it is idled.
 */
package com.example.baitongapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.valnovan.application.MyApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import jeecg.StandInServer;

/** Runs each job under Robolectric against the stand-in server (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StandInServer.start();
	}

	@After
	public void cleanImageLoader() {
		// Destroying the shared loader lets the next test's application set it up again from
		// scratch.
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds: the app's requests answer on it. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Each round idles the looper before checking, so queued work runs even when the condition
		// is already true. The wait fails after 15000 ms and sleeps 10 ms between rounds so
		// background threads can post their results.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			Thread.sleep(10);
		}
	}

	/** Waits until the screen's loading dialog, its field pd, has closed. */
	public static void dialogCloses(Activity activity) throws Exception {
		// The activity must have a field named pd holding a ProgressDialog, looked up by name at
		// run time.
		final ProgressDialog pd = ReflectionHelpers.getField(activity, "pd");
		waitFor(() -> !pd.isShowing());
	}

	public static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	public static void waitForText(final View view, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Uses contains rather than equals, so extra text around the expected value still
				// matches.
				return ((TextView) view).getText().toString().contains(text);
			}
		});
	}

	/** Stores the user as LoginActivity does after a login. */
	public static void signIn(String usid, String role, String name) {
		// commit writes synchronously, so the three keys can be read as soon as this returns.
		MyApplication.getIns().GetConfig().edit().putString("usid", usid).putString("role", role)
				.putString("name", name).commit();
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		// setup takes the activity through create, start, postCreate, resume and visible, so it is
		// returned fully on screen.
		return controller.setup().get();
	}

	public static Intent nextStarted(Activity activity) {
		// Each call removes the intent it returns, so successive calls see successive starts, and
		// it returns null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	public static void click(Activity activity, int id) {
		// Throws NullPointerException if the id is not in the activity's current layout.
		activity.findViewById(id).performClick();
	}
}
