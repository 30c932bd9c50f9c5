/*
 * Robolectric tests of the home tabs, login, registration, password reset, own and other users'
 * profiles, settings and the follows list. Each test drives activities through AppTest's helpers
 * and polls the main looper for server answers. They rely on accounts the server already knows,
 * with usid "1", "2" and "3". signIn writes the login state straight into the app config,
 * bypassing the login screen. Tests that register call newPhone so each run uses a new phone
 * number. Checks read screen texts, toasts, the next started intent and, in places, fields fetched
 * by reflection.
 */
package com.example.baitongapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import android.text.InputType;

import com.example.baitongapp.activity.ForgetpasswordMainActivity;
import com.example.baitongapp.activity.IndividualMainActivity;
import com.example.baitongapp.activity.IndividualMainActivity2;
import com.example.baitongapp.activity.JieshaoMainActivity;
import com.example.baitongapp.activity.LoginActivity;
import com.example.baitongapp.activity.MainActivity;
import com.example.baitongapp.activity.MyattentionMainActivity;
import com.example.baitongapp.activity.RegisteredMainActivity;
import com.example.baitongapp.activity.SetMainActivity;
import com.example.baitongapp.activity.TeacherRegisteredMainActivity;
import com.valnovan.application.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Home, account and profiles. */
public class AccountTest extends AppTest {

	/**
	 * Builds an 11-digit number from "139" plus the first 8 digits of System.nanoTime(). For
	 * example, nanoTime 123456789012345 gives "13912345678".
	 */
	static String newPhone() {
		return "139" + String.valueOf(System.nanoTime()).substring(0, 8).replaceAll("^(.{8}).*", "$1");
	}

	/**
	 * Sets the text directly, with no focus change or key events. Text watchers on the field still
	 * fire.
	 */
	static void type(android.app.Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Signed out, the third tab shows the login prompt and its image opens LoginActivity. The
	 * second tab instead starts login with a "classroom" extra and finishes MainActivity.
	 */
	@Test
	public void homeTabsSignedOutLeadToLoginAndBackTwiceLeaves() throws Exception {
		MainActivity main = open(MainActivity.class, new Intent());
		click(main, R.id.Layout3);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
		assertEquals("童鞋,请点击进行登录哦 !", text(main, R.id.textView2));
		main.findViewById(R.id.imageView2).performClick();
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		// nextStarted hands back started intents one at a time in order. The LoginActivity intent
		// above must be consumed before this one can be read.
		click(main, R.id.Layout2);
		Intent login = nextStarted(main);
		assertEquals("classroom", login.getStringExtra("classroom"));
		assertTrue(main.isFinishing());

		// A new MainActivity is needed because the first one is already finishing.
		MainActivity again = open(MainActivity.class, new Intent());
		// The first back press only shows the toast; the second one finishes the activity.
		again.onBackPressed();
		assertEquals("再次返回退出程序", ShadowToast.getTextOfLatestToast());
		assertTrue(!again.isFinishing());
		again.onBackPressed();
		assertTrue(again.isFinishing());
	}

	/**
	 * Walks through login checks in order: empty fields, a ten-digit phone, a wrong password
	 * rejected by the server, then a correct one. The last stores usid "2" and later shows that
	 * account's profile.
	 */
	@Test
	public void loginChecksFormatsThenSignsInAndShowsProfile() throws Exception {
		LoginActivity login = open(LoginActivity.class, new Intent());
		ToggleButton shown = (ToggleButton) login.findViewById(R.id.togglebutton);
		// Toggling twice leaves the button unchecked, and the check below expects the
		// visible-password input type in that state.
		shown.setChecked(!shown.isChecked());
		shown.setChecked(false);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((EditText) login.findViewById(R.id.editText2)).getInputType());
		click(login, R.id.textview1);
		assertEquals("手机号或者密码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.editText1, "1380000000");
		type(login, R.id.editText2, "123456");
		click(login, R.id.textview1);
		assertEquals("手机号或者密码格式不对", ShadowToast.getTextOfLatestToast());
		type(login, R.id.editText1, "13800000002");
		type(login, R.id.editText2, "654321");
		click(login, R.id.textview1);
		// This waits because the server's answer arrives later on the main looper. An immediate
		// assert would still see the previous toast.
		waitForToast("用户名或密码错误");
		type(login, R.id.editText2, "123456");
		click(login, R.id.textview1);
		waitForToast("登录成功");
		assertEquals("2", MyApplication.getIns().GetConfig().getString("usid", null));

		// MainActivity is built from the intent LoginActivity started, after the login state has
		// been stored.
		MainActivity main = open(MainActivity.class, nextStarted(login));
		click(main, R.id.Layout3);
		// Pager child index 2 is read as the profile page. This relies on the pager having already
		// created that child.
		View me = ((ViewPager) main.findViewById(R.id.viewpager)).getChildAt(2);
		waitForText(me.findViewById(R.id.textView1), "李同学");
		assertEquals("第一中学", ((TextView) me.findViewById(R.id.textView2)).getText().toString());
		assertTrue(((TextView) me.findViewById(R.id.textView6)).getText().toString().startsWith("关注 "));
		assertEquals(View.VISIBLE, me.findViewById(R.id.imageView5).getVisibility());
		// A successful login must not leave a "password" key in the config.
		assertEquals(null, MyApplication.getIns().GetConfig().getString("password", null));
	}

	/**
	 * Registers a teacher (role "2"), first failing on mismatched passwords, then saves teacher
	 * details that appear on the own-profile screen. The same phone is then rejected when
	 * registering as role "1".
	 */
	@Test
	public void teacherRegistersThenSavesDetails() throws Exception {
		RegisteredMainActivity register = open(RegisteredMainActivity.class, new Intent().putExtra("role", "2"));
		String phone = newPhone();
		type(register, R.id.editText1, phone);
		type(register, R.id.editText2, "123456");
		type(register, R.id.editText3, "1234567");
		click(register, R.id.textView1);
		assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
		type(register, R.id.editText3, "123456");
		click(register, R.id.textView1);
		waitForToast("注册成功");
		// Role "2" leads on to TeacherRegisteredMainActivity. Role "1", in the next test, leads to
		// MainActivity instead.
		Intent next = nextStarted(register);
		assertEquals(TeacherRegisteredMainActivity.class.getName(), next.getComponent().getClassName());

		TeacherRegisteredMainActivity details = open(TeacherRegisteredMainActivity.class, next);
		type(details, R.id.editText1, "赵老师");
		type(details, R.id.editText2, "物理");
		type(details, R.id.editText3, "力学");
		type(details, R.id.editText4, "第三中学");
		click(details, R.id.textView5);
		waitFor(() -> details.isFinishing());
		assertEquals(IndividualMainActivity.class.getName(), nextStarted(details).getComponent().getClassName());

		// A new profile screen loads the details back from the server, which shows they were
		// stored and not only displayed.
		IndividualMainActivity profile = open(IndividualMainActivity.class, new Intent());
		waitForText(profile.findViewById(R.id.editText2), "第三中学");
		assertEquals("物理", text(profile, R.id.editText7));

		// Reusing the phone with another role is refused, so an account is identified by phone
		// alone.
		register = open(RegisteredMainActivity.class, new Intent().putExtra("role", "1"));
		type(register, R.id.editText1, phone);
		type(register, R.id.editText2, "123456");
		type(register, R.id.editText3, "123456");
		click(register, R.id.textView1);
		waitForToast("用户已存在");
	}

	/**
	 * A newly registered student changes the password on the forgot-password screen, and the new
	 * password then logs in.
	 */
	@Test
	public void forgottenPasswordIsChangedAndLogsIn() throws Exception {
		String phone = newPhone();
		RegisteredMainActivity register = open(RegisteredMainActivity.class, new Intent().putExtra("role", "1"));
		type(register, R.id.editText1, phone);
		type(register, R.id.editText2, "123456");
		type(register, R.id.editText3, "123456");
		click(register, R.id.textView1);
		waitForToast("注册成功");
		assertEquals(MainActivity.class.getName(), nextStarted(register).getComponent().getClassName());

		ForgetpasswordMainActivity forget = open(ForgetpasswordMainActivity.class, new Intent());
		type(forget, R.id.editText1, phone);
		type(forget, R.id.editText2, "abcdefg");
		type(forget, R.id.editText3, "abcdefg");
		click(forget, R.id.textView1);
		waitForToast("修改成功");
		assertTrue(forget.isFinishing());

		LoginActivity login = open(LoginActivity.class, new Intent());
		type(login, R.id.editText1, phone);
		type(login, R.id.editText2, "abcdefg");
		click(login, R.id.textview1);
		waitForToast("登录成功");
	}

	/**
	 * Edits the class field for account "3", saves it, and checks that a new profile screen shows
	 * the saved value.
	 */
	@Test
	public void ownProfileIsEditedAndSaved() throws Exception {
		signIn("3", "1", "王同学");
		IndividualMainActivity profile = open(IndividualMainActivity.class, new Intent());
		waitForText(profile.findViewById(R.id.editText1), "王同学");
		type(profile, R.id.editText6, "二班");
		click(profile, R.id.textView1);
		waitForToast("保存成功");
		profile = open(IndividualMainActivity.class, new Intent());
		waitForText(profile.findViewById(R.id.editText6), "二班");
	}

	/**
	 * Opens the guide from settings and checks its button is hidden on page index 2. It then logs
	 * out and checks that a MainActivity created while signed in shows the signed-out prompt
	 * again.
	 */
	@Test
	public void settingsLogOutAndOpenTheGuideWithoutItsButton() throws Exception {
		signIn("2", "1", "李同学");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		SetMainActivity set = open(SetMainActivity.class, new Intent());
		click(set, R.id.textView1);
		JieshaoMainActivity guide = open(JieshaoMainActivity.class, nextStarted(set));
		ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager3);
		pager.setCurrentItem(2);
		assertEquals(View.GONE, pager.findViewById(R.id.imageView1).getVisibility());
		click(set, R.id.textView2);
		assertEquals(null, MyApplication.getIns().GetConfig().getString("usid", null));
		// The activity was set up while signed in, so it goes through restart and resume before
		// its text is checked.
		main.pause().stop().restart().start().resume();
		// The field is looked up by name at run time, so renaming WotextView2 in MainActivity
		// breaks this line only when the test runs.
		TextView school = ReflectionHelpers.getField(main.get(), "WotextView2");
		assertEquals("童鞋,请点击进行登录哦 !", school.getText().toString());
	}

	/**
	 * Account "3" follows user "1", which raises the follower count by one and flips the button
	 * text; unfollowing restores both. A second screen for the same user confirms each change was
	 * stored on the server.
	 */
	@Test
	public void anotherUserIsFollowedAndUnfollowedOnOneScreen() throws Exception {
		signIn("3", "1", "王同学");
		Intent intent = new Intent().putExtra("id", "1").putExtra("role", "2");
		IndividualMainActivity2 other = open(IndividualMainActivity2.class, intent);
		waitForText(other.findViewById(R.id.textView1), "张老师");
		int before = Integer.parseInt(text(other, R.id.textView3));
		click(other, R.id.guanzhu_liner);
		waitForText(other.findViewById(R.id.guanzhu_textView), "取消关注");
		IndividualMainActivity2 again = open(IndividualMainActivity2.class, intent);
		waitForText(again.findViewById(R.id.textView1), "张老师");
		assertEquals(String.valueOf(before + 1), text(again, R.id.textView3));
		assertEquals("取消关注", text(again, R.id.guanzhu_textView));
		// Clicks the first screen again while it is still in the followed state, so this click
		// unfollows.
		click(other, R.id.guanzhu_liner);
		waitFor(() -> "关注".equals(text(other, R.id.guanzhu_textView)));
		again = open(IndividualMainActivity2.class, intent);
		waitForText(again.findViewById(R.id.textView1), "张老师");
		assertEquals(String.valueOf(before), text(again, R.id.textView3));
		assertEquals("关注", text(again, R.id.guanzhu_textView));
	}

	/**
	 * Checks that account "2"'s follows list stays consistent through a stop and restart, and that
	 * tapping the first row opens user "1".
	 */
	@Test
	public void myFollowsListOpensTheProfile() throws Exception {
		signIn("2", "1", "李同学");
		ActivityController<MyattentionMainActivity> controller = Robolectric.buildActivity(MyattentionMainActivity.class).setup();
		MyattentionMainActivity attention = controller.get();
		final ListView follows = ReflectionHelpers.getField(attention, "listView");
		waitFor(() -> follows.getAdapter().getCount() > 0);
		controller.pause().stop().restart();
		// After the restart the ListView's cached count must equal its adapter's count. This holds
		// only if any reload during restart notified the list.
		assertEquals(follows.getAdapter().getCount(), follows.getCount());
		controller.start().resume();
		waitFor(() -> follows.getAdapter().getCount() > 0);
		// A null view and id 0 are passed, so the row's handler can only use the position.
		follows.performItemClick(null, 0, 0);
		Intent intent = nextStarted(attention);
		assertEquals(IndividualMainActivity2.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("id"));
	}
}
