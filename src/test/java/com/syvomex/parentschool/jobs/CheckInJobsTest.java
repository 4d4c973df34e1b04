/*
 * Drives the home screen's start-up check-in against the test server from AppTest through
 * Robolectric, then reads the stored preferences, the Globe fields, the dialogs and the started
 * activities. Check-in runs off the main thread, so each test polls with waitFor until its outcome
 * shows. homeWithHelloReplyQueued stops the activity at resume with HELLO's reply still waiting in
 * the main queue. This lets a test act before the reply is handled: closedPath points the next
 * request at a dead port, or back is pressed twice. The back tests check the two-second exit
 * window.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_ChildScreen;
import com.syvomex.parentschool.view.Parent_ChildrenScreen;
import com.syvomex.parentschool.view.Parent_HomeScreen;

/** Home's check-in (HELLO, LOADASSETS), leaving with back twice. */
public class CheckInJobsTest extends AppTest {

	@Test
	public void guestCheckInStoresItsIdAndLoadsTheSettingsBehindAProgressDialog() {
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
		// The settings load shows a ProgressDialog and dismisses it when done, so the test waits
		// for a dialog that exists but is no longer showing.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals("20240601", prefs().getString(Globe.UPDATETIME, ""));
		assertEquals("http://127.0.0.1:" + server.port() + "/page/p/guide", Globe.SYTK);
		assertEquals("http://127.0.0.1:" + server.port() + "/page/p/feedback", Globe.YJFK);
		assertFalse(prefs().getString(Globe.USERID, "").isEmpty());
		assertFalse(Globe.isLogin);
		// 状态1且无提示：不弹框，不打开别的界面
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void checkInWithTheStoredUpdateTimeShowsNoProgressDialog() {
		// The stored value matches the update time that the test server reports in the first test,
		// so check-in has nothing new to load.
		prefs().edit().putString(Globe.UPDATETIME, "20240601").commit();
		Robolectric.buildActivity(Parent_HomeScreen.class).setup();
		// The stored user id marks a finished check-in, so the test waits on it before asserting
		// that no dialog appeared.
		waitFor(() -> !prefs().getString(Globe.USERID, "").isEmpty());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void progressDialogGoesAwayWhenTheSettingsRequestFails() throws Exception {
		// 只走到 onResume（HELLO 开始）；HELLO 的回复在主线程排队时让服务器不可达，随后的 LOADASSETS 请求失败
		Parent_HomeScreen home = homeWithHelloReplyQueued();
		// Swapped only after the HELLO reply is queued, so HELLO itself succeeds and only the
		// LOADASSETS request that follows it is refused.
		Globe.MAIN_PATH = closedPath();
		waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// The failed load leaves UPDATETIME unset while the progress dialog still closes.
		assertEquals("", prefs().getString(Globe.UPDATETIME, ""));
	}

	@Test
	public void checkInStatusesOpenTheChildFormTheChildrenListOrTheUpdateDialog() {
		// Each of the three activities is built fresh over the same preferences; only USERID
		// changes between them, and the test server answers each user with a different check-in
		// status.
		prefs().edit().putString(Globe.UPDATETIME, "20240601").putString(Globe.USERID, "u3").commit();
		Intent child = waitForStarted(Robolectric.buildActivity(Parent_HomeScreen.class).setup().get());
		assertEquals(Parent_ChildScreen.class.getName(), child.getComponent().getClassName());
		assertEquals("", child.getStringExtra("param"));
		assertEquals("home", child.getStringExtra("page"));
		assertTrue(Globe.isLogin);

		prefs().edit().putString(Globe.USERID, "u2").commit();
		Intent children = waitForStarted(Robolectric.buildActivity(Parent_HomeScreen.class).setup().get());
		assertEquals(Parent_ChildrenScreen.class.getName(), children.getComponent().getClassName());

		prefs().edit().putString(Globe.USERID, "u1").commit();
		server.setVersions("1.1", "1.0");
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// The update dialog's message quotes the version set with setVersions, and its positive
		// button opens a VIEW intent at the download page.
		assertTrue(shadowOf(update).getMessage().toString().contains("1.1"));
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertTrue(link.getDataString().endsWith("/page/p/download"));
	}

	@Test
	public void backOnceShowsTheToastAndTwiceWithinTwoSecondsClosesHome() throws Exception {
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// Sleeping 2100 ms lets the two-second window lapse, so the second press counts as a new
		// first press and shows the toast again (two toasts in all); only the third, made at once,
		// finishes home.
		Thread.sleep(2100);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertFalse(home.isFinishing());
		assertEquals(2, ShadowToast.shownToastCount());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}

	@Test
	public void aCheckInReplyThatComesAfterBackTwiceShowsNoDialog() throws Exception {
		Parent_HomeScreen home = homeWithHelloReplyQueued();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// Both presses land before the queued HELLO reply runs, so home is already finishing when
		// it is handled.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
		// Handling the late reply still stores the user id but must not show a dialog over the
		// finishing activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prefs().getString(Globe.USERID, "").isEmpty());
		assertNull(ShadowDialog.getLatestDialog());
	}

	/** Home started up to onResume, once HELLO's reply waits in the main thread's queue. */
	private static Parent_HomeScreen homeWithHelloReplyQueued() throws InterruptedException {
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).create().start().resume().get();
		Handler handler = ReflectionHelpers.getField(home, "mHandler");
		// Polls every 5 ms for up to 10 seconds and fails the assertion if the background request
		// has not queued its reply by then.
		long end = System.currentTimeMillis() + 10000;
		while (!handler.hasMessages(4) /* INDEX_HELLO */) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
		return home;
	}

	/** 一个没有服务在听的回环地址 */
	static String closedPath() throws IOException {
		// Binding port 0 picks a free port, and try-with-resources closes it before the URL is
		// returned, so nothing is left listening there.
		try (ServerSocket s = new ServerSocket(0)) {
			return "http://127.0.0.1:" + s.getLocalPort() + "/parentschool";
		}
	}
}
