/*
 * Drives the login, register and profile screens through Robolectric against the StubServer that
 * AppTest starts for each test, typing the SMS codes the server records through lastCode. Each
 * step builds the next activity from the intent the previous screen started, types with type(),
 * clicks with click(), and polls with waitFor because requests finish on worker threads. Results
 * are read from toasts, shared preferences, RmsAdapter and Globe.isLogin. Failure paths move
 * Globe.MAIN_PATH to CheckInJobsTest.closedPath() and expect the request_notice toast with the
 * screen still open.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.db.RmsAdapter;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.view.Parent_LoginScreen;
import com.syvomex.parentschool.view.Parent_RegistScreen;
import com.syvomex.parentschool.view.Parent_UserCenterScreen;
import com.syvomex.parentschool.view.Parent_UserInfoScreen;

/** Log in or sign up (Login, Regist), view and edit my profile (UserInfo). */
public class AccountJobsTest extends AppTest {

	/**
	 * A guest gets a user id on first start; signing up from the user centre keeps that id and
	 * stores the account's nickname and phone.
	 */
	@Test
	public void guestSignsUpFromTheUserCentreAndTheNextCheckInReportsThePhone() {
		ActivityController<Parent_HomeScreen> controller = Robolectric.buildActivity(Parent_HomeScreen.class).setup();
		Parent_HomeScreen home = controller.get();
		// Home saves the guest's USERID only after its own request returns, so the test waits
		// until it is there.
		waitFor(() -> !prefs().getString(Globe.USERID, "").isEmpty());
		String guest = prefs().getString(Globe.USERID, "");
		home.findViewById(R.id.parent_main_title_rgiht_btn).performClick();
		// The title bar's right button starts the user centre, built here from the started intent.
		Parent_UserCenterScreen centre = Robolectric
				.buildActivity(Parent_UserCenterScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// While logged out, the head area of the user centre leads to the login screen.
		centre.findViewById(R.id.parent_usercenter_head).performClick();
		Intent intent = shadowOf(centre).getNextStartedActivity();
		assertEquals(Parent_LoginScreen.class.getName(), intent.getComponent().getClassName());

		Parent_LoginScreen login = Robolectric.buildActivity(Parent_LoginScreen.class, intent).setup().get();
		logIn(login, "13900000009");
		// After login USERID is still the guest id, so the guest's id carries over to the account.
		assertEquals(guest, prefs().getString(Globe.USERID, ""));
		assertEquals("家长0009", prefs().getString(Globe.NICKNAME, ""));
		// The phone goes to RmsAdapter, while the nickname is kept in the preferences.
		assertEquals("13900000009", RmsAdapter.get().getString(Globe.KEY_MOBILE));

		Globe.isLogin = false; // 进程重新启动后由签到判断
		// Pausing and resuming Home makes it check in again, and that check-in alone must set
		// isLogin back to true.
		controller.pause().resume();
		waitFor(() -> Globe.isLogin);
	}

	/**
	 * Empty fields are refused at once with a toast, before any request; a wrong code and a failed
	 * request both leave the screen open.
	 */
	@Test
	public void loginChecksItsFieldsAndShowsWhyItFailed() throws Exception {
		Parent_LoginScreen login = Robolectric.buildActivity(Parent_LoginScreen.class).setup().get();
		type(login, R.id.parent_login_acount_ed, "");
		click(login, R.id.parent_login_get_yzm);
		// No waitFor here: the no_acount toast comes straight from the click.
		assertEquals(login.getString(R.string.no_acount), ShadowToast.getTextOfLatestToast());

		type(login, R.id.parent_login_acount_ed, "13800000001");
		click(login, R.id.parent_login_loginbtn);
		assertEquals(login.getString(R.string.no_yzm), ShadowToast.getTextOfLatestToast());

		click(login, R.id.parent_login_get_yzm);
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// The code the server sent with an x in front, so it cannot match.
		type(login, R.id.parent_login_yzm_ed, "x" + server.lastCode("13800000001"));
		click(login, R.id.parent_login_loginbtn);
		waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(Globe.isLogin);

		// MAIN_PATH now points at CheckInJobsTest.closedPath(); with the right code the request
		// fails, and only the request_notice toast shows.
		Globe.MAIN_PATH = CheckInJobsTest.closedPath();
		type(login, R.id.parent_login_yzm_ed, server.lastCode("13800000001"));
		click(login, R.id.parent_login_loginbtn);
		waitFor(() -> login.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
	}

	/**
	 * Opened with flag exit as the check-in opens it, the register screen shows the info text,
	 * then getting a code and registering log the account in.
	 */
	@Test
	public void forcedRegistScreenGetsACodeAndLogsIn() {
		// 签到状态2、22打开注册界面时的附加数据
		Intent intent = new Intent().putExtra("flag", "exit").putExtra("info", "请先注册");
		Parent_RegistScreen regist = Robolectric.buildActivity(Parent_RegistScreen.class, intent).setup().get();
		assertEquals("请先注册", ((TextView) regist.findViewById(R.id.parent_regist_notice)).getText().toString());
		type(regist, R.id.parent_regist_phone_ed, "13800000002");
		click(regist, R.id.parent_regist_get_yzm);
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		type(regist, R.id.parent_regist_yzm_ed, server.lastCode("13800000002"));
		click(regist, R.id.parent_regist_registbtn);
		// Success shows a dialog; prefs and Globe are checked once it is there.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The server's account for this phone is u2, whose nickname and role are saved locally.
		assertEquals("u2", prefs().getString(Globe.USERID, ""));
		assertEquals("朵朵爸爸", prefs().getString(Globe.NICKNAME, ""));
		assertEquals("爸爸", RmsAdapter.get().getString(Globe.KEY_JUESE));
		assertTrue(Globe.isLogin);
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("登录成功", shadowOf(done).getMessage().toString());
		// The dialog button's click is delivered through the main looper, so the looper is idled
		// before checking that the screen finished.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(regist.isFinishing());
	}

	/**
	 * With flag child the register screen checks empty fields, reports a wrong code and a failed
	 * request, and its cancel button closes it.
	 */
	@Test
	public void registScreenChecksItsFieldsShowsFailuresAndItsCancelCloses() throws Exception {
		Parent_RegistScreen regist = Robolectric
				.buildActivity(Parent_RegistScreen.class, new Intent().putExtra("flag", "child")).setup().get();
		click(regist, R.id.parent_regist_get_yzm);
		assertEquals(regist.getString(R.string.no_acount), ShadowToast.getTextOfLatestToast());
		type(regist, R.id.parent_regist_phone_ed, "13800000002");
		click(regist, R.id.parent_regist_registbtn);
		assertEquals(regist.getString(R.string.no_yzm), ShadowToast.getTextOfLatestToast());

		// A code that cannot match gives the server's error toast and no login.
		type(regist, R.id.parent_regist_yzm_ed, "000000x");
		click(regist, R.id.parent_regist_registbtn);
		waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Globe.isLogin);

		// With MAIN_PATH moved away, even asking for a code fails with request_notice.
		Globe.MAIN_PATH = CheckInJobsTest.closedPath();
		click(regist, R.id.parent_regist_get_yzm);
		waitFor(() -> regist.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));

		click(regist, R.id.parent_regist_canclebtn);
		assertTrue(regist.isFinishing());
	}

	/**
	 * The profile shows what the login brought, and an edit saved with OK shows in the user centre
	 * and when the profile is opened again.
	 */
	@Test
	public void profileOpenedFromTheUserCentreShowsTheLoginsDataAndKeepsAnEdit() {
		logIn(Robolectric.buildActivity(Parent_LoginScreen.class).setup().get(), "13800000001");
		// Kept as a controller so the user centre can be resumed after the edit.
		ActivityController<Parent_UserCenterScreen> controller = Robolectric.buildActivity(Parent_UserCenterScreen.class)
				.setup();
		Parent_UserCenterScreen centre = controller.get();
		assertEquals("小明妈妈", text(centre, R.id.parent_usercenter_nickname));
		centre.findViewById(R.id.parent_usercenter_info).performClick();
		Intent intent = shadowOf(centre).getNextStartedActivity();
		Parent_UserInfoScreen info = Robolectric.buildActivity(Parent_UserInfoScreen.class, intent).setup().get();
		assertEquals("13800000001", text(info, R.id.parent_userinfo_mobile_tv));
		assertEquals("妈妈", text(info, R.id.parent_userinfo_juese_ed));
		assertEquals("1988-03-12", text(info, R.id.parent_userinfo_birthday_ed));
		assertEquals("北京市朝阳区", text(info, R.id.parent_userinfo_address_ed));

		type(info, R.id.parent_userinfo_nickname_ed, "明明妈妈");
		type(info, R.id.parent_userinfo_address_ed, "上海市徐汇区");
		click(info, R.id.parent_custom_title_ok_btn);
		waitFor(() -> info.isFinishing());
		// Resuming the user centre rereads the nickname, which must now be the edited one.
		controller.pause().resume();
		assertEquals("明明妈妈", text(centre, R.id.parent_usercenter_nickname));
		// A new profile screen from the same intent shows the saved edits, and the signature
		// field, left untouched, keeps its earlier value.
		Parent_UserInfoScreen again = Robolectric.buildActivity(Parent_UserInfoScreen.class, intent).setup().get();
		assertEquals("明明妈妈", text(again, R.id.parent_userinfo_nickname_ed));
		assertEquals("上海市徐汇区", text(again, R.id.parent_userinfo_address_ed));
		assertEquals("陪伴是最好的教育", text(again, R.id.parent_userinfo_qianming_ed));
	}

	/**
	 * Opened with update exit, the profile shows the notice; a failed save re-enables OK and stays
	 * open, and a later save with the server back finishes it.
	 */
	@Test
	public void profileForcedByTheCheckInShowsItsNoticeAndStaysOpenWhenSavingFails() throws Exception {
		logIn(Robolectric.buildActivity(Parent_LoginScreen.class).setup().get(), "13800000004");
		// 签到状态32打开资料界面时的附加数据
		Intent intent = new Intent().putExtra("update", "exit").putExtra("notice", "请完善个人资料");
		Parent_UserInfoScreen info = Robolectric.buildActivity(Parent_UserInfoScreen.class, intent).setup().get();
		assertEquals(View.VISIBLE, info.findViewById(R.id.parent_userinfo_notice).getVisibility());
		assertEquals("请完善个人资料", text(info, R.id.parent_userinfo_notice));
		assertEquals("双胞胎奶奶", text(info, R.id.parent_userinfo_nickname_ed));

		String path = Globe.MAIN_PATH;
		Globe.MAIN_PATH = CheckInJobsTest.closedPath();
		click(info, R.id.parent_custom_title_ok_btn);
		// The OK button is enabled again once the failed request is over, which is what the wait
		// watches.
		waitFor(() -> info.findViewById(R.id.parent_custom_title_ok_btn).isEnabled());
		assertEquals(info.getString(R.string.request_notice), ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());

		// Restoring the server path lets the second save succeed.
		Globe.MAIN_PATH = path;
		type(info, R.id.parent_userinfo_mail_ed, "u4@mail.example");
		click(info, R.id.parent_custom_title_ok_btn);
		waitFor(() -> info.isFinishing());
		// A saved mail address is also kept in RmsAdapter.
		assertEquals("u4@mail.example", RmsAdapter.get().getString(Globe.KEY_MAIL));
	}

	/** 在登录界面用替身发出的验证码登录，直到界面关闭 */
	private void logIn(Parent_LoginScreen login, String phone) {
		type(login, R.id.parent_login_acount_ed, phone);
		click(login, R.id.parent_login_get_yzm);
		// The code request is answered on a worker thread, so the code is read from the server
		// only once it has recorded one for this phone.
		waitFor(() -> server.lastCode(phone) != null);
		type(login, R.id.parent_login_yzm_ed, server.lastCode(phone));
		click(login, R.id.parent_login_loginbtn);
		// The login screen finishing is the sign of success.
		waitFor(() -> login.isFinishing());
		assertTrue(Globe.isLogin);
	}

	private static void type(Activity a, int id, String text) {
		TextView view = (TextView) a.findViewById(id);
		// 用户点进输入框（登录界面的点击按当前焦点收起键盘；Robolectric 的 getCurrentFocus 只认这里设的值）
		shadowOf(a).setCurrentFocus(view);
		view.setText(text);
	}

	private static void click(Activity a, int id) {
		// performClick runs the listener at once on this thread; anything it sends over the
		// network must still be awaited with waitFor.
		a.findViewById(id).performClick();
	}

	private static String text(Activity a, int id) {
		// Text of a TextView or EditText as a plain string.
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
