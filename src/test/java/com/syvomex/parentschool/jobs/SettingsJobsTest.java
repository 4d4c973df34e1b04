/*
 * Exercises the settings screen and the notification service. The push switch stops or starts the
 * service and is stored in prefs; the image-loading switch decides whether friend avatars load and
 * reach the external cache. The cache size is shown and cleared only after confirmation, and the
 * update check is tested both when it succeeds and when it fails. Each settings screen built
 * through settings() is recorded in opened so that stopSizing can clear GET_SIZE after the test.
 * Cache tests work directly on files under external storage at Globe.fileChildPath, which files
 * counts recursively.
 */
package com.syvomex.parentschool.jobs;

import static com.syvomex.parentschool.jobs.UserCentreJobsTest.logIn;
import static com.syvomex.parentschool.jobs.UserCentreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.service.NotificationService;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_MyFriendsScreen;
import com.syvomex.parentschool.view.Parent_MyRecommendScreen;
import com.syvomex.parentschool.view.Parent_SettingScreen;
import com.syvomex.parentschool.view.Parent_WelcomeScreen;

/** Notifications on/off, image loading on/off, cache size and clearing, update check. */
public class SettingsJobsTest extends AppTest {
	private final List<Parent_SettingScreen> opened = new ArrayList<Parent_SettingScreen>();

	@After
	public void stopSizing() {
		// 设置界面计算缓存大小的线程在 GET_SIZE 为真时一直循环
		for (Parent_SettingScreen s : opened)
			ReflectionHelpers.setField(s, "GET_SIZE", false);
	}

	@Test
	public void theNotificationSwitchStopsAndStartsTheServiceAndIsRemembered() {
		Parent_SettingScreen settings = settings();
		CheckBox box = (CheckBox) settings.findViewById(R.id.parent_setting_layout_notice_checkbox);
		// Notifications are on by default.
		assertTrue(box.isChecked());
		box.performClick();
		// Switching off stops the service; prefs "onof" then holds true, and after switching back
		// on it holds false.
		assertService(settings, shadowOf(settings).getNextStoppedService());
		assertTrue(prefs().getBoolean("onof", false));

		// A second settings screen reads the stored state and shows the box unchecked, and with
		// that state a welcome screen starts no service.
		CheckBox again = (CheckBox) settings().findViewById(R.id.parent_setting_layout_notice_checkbox);
		assertFalse(again.isChecked());
		Parent_WelcomeScreen welcome = Robolectric.buildActivity(Parent_WelcomeScreen.class).setup().get();
		assertNull(shadowOf(welcome).getNextStartedService());

		again.performClick();
		Intent start = shadowOf(settings).getNextStartedService();
		assertService(settings, start);
		assertFalse(prefs().getBoolean("onof", true));
		// Switching on also sets Globe.turnof.
		assertTrue(Globe.turnof);
	}

	@Test
	public void theRunningServicePostsEachPushedItemOnceAndItOpensTheRecommendedList() {
		NotificationService service = Robolectric.buildService(NotificationService.class).create().startCommand(0, 1).get();
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// startCommand(0, 1) starts the service with no flags and start id 1; its first poll posts
		// three notifications.
		waitFor(() -> shadowOf(nm).getAllNotifications().size() == 3);
		Notification first = shadowOf(nm).getAllNotifications().get(0);
		// The notification's PendingIntent wraps an intent that opens the recommended list.
		Intent open = shadowOf(first.contentIntent).getSavedIntent();
		assertEquals(Parent_MyRecommendScreen.class.getName(), open.getComponent().getClassName());

		// 用户清掉通知后，下一次轮询不再重发同样的推送
		nm.cancelAll();
		// Idling the main looper for 61 seconds runs everything scheduled within that time, which
		// lets the next poll run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		// The poll is taken as finished once no thread whose class name starts with
		// NotificationService's name is alive; the looper is then idled so that any posted work
		// runs before the count is checked.
		waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().startsWith(NotificationService.class.getName())));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(nm).getAllNotifications().size());
	}

	@Test
	public void imageLoadingOffShowsPlaceholdersAndOnAgainLoadsThem() {
		logIn(server, "13800000001");
		CheckBox box = (CheckBox) settings().findViewById(R.id.parent_setting_layout_loadimg_checkbox);
		assertTrue(box.isChecked());
		box.performClick();
		// With loading off, the avatar is not a bitmap and nothing is written to the cache.
		ImageView off = firstFriendImage();
		assertFalse(off.getDrawable() instanceof BitmapDrawable);
		assertEquals(0, files(cacheDir()));

		box.performClick();
		// A new friends screen built after switching back on loads the bitmap and caches at least
		// one file.
		ImageView on = firstFriendImage();
		waitFor(() -> on.getDrawable() instanceof BitmapDrawable);
		assertTrue(files(cacheDir()) > 0);
	}

	@Test
	public void theCacheSizeShowsAndClearingAfterConfirmingEmptiesIt() throws Exception {
		File cache = cacheDir();
		new File(cache, "Icons").mkdirs();
		// setLength gives a file of 1572864 bytes, which is 1.5 × 1048576, so the screen shows
		// "1.5M".
		try (RandomAccessFile f = new RandomAccessFile(new File(cache, "Icons/a.png"), "rw")) {
			f.setLength(1572864);
		}
		Parent_SettingScreen settings = settings();
		waitFor(() -> text(settings, R.id.parent_setting_layout_cache_count).equals("1.5M"));

		settings.findViewById(R.id.parent_setting_layout_clear_cacheview).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(settings.getString(R.string.now_clear_cache), shadowOf(confirm).getMessage().toString());
		// Confirming clears the cache, shows clear_complete, resets the size to "0.0M", leaves no
		// files and sets Globe.isClearCache.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> settings.getString(R.string.clear_complete).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("0.0M", text(settings, R.id.parent_setting_layout_cache_count));
		assertEquals(0, files(cache));
		assertTrue(Globe.isClearCache);
	}

	@Test
	public void cancellingTheClearKeepsTheCache() throws Exception {
		File cache = cacheDir();
		cache.mkdirs();
		new File(cache, "a.png").createNewFile();
		Parent_SettingScreen settings = settings();
		settings.findViewById(R.id.parent_setting_layout_clear_cacheview).performClick();
		// Cancelling, then idling the looper so that any posted work runs, leaves the file and the
		// flag untouched.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, files(cache));
		assertFalse(Globe.isClearCache);
	}

	@Test
	public void checkForUpdateTellsTheAppIsCurrentOrOffersTheDownload() {
		Parent_SettingScreen settings = settings();
		settings.findViewById(R.id.parent_setting_layout_updateview).performClick();
		// With the server's default versions, the check reports that the app is current.
		waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

		// Once the server reports 1.1, the check offers a dialog naming it, and accepting opens a
		// browser view of the download page.
		server.setVersions("1.1", "1.0");
		settings.findViewById(R.id.parent_setting_layout_updateview).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(offer).getMessage().toString().contains("1.1"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent browser = waitForStarted(settings);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().endsWith("/page/p/download"));
	}

	@Test
	public void checkForUpdateTellsAFailedRequest() {
		// Stopping the server makes the update request fail, which raises request_notice.
		server.stop();
		Parent_SettingScreen settings = settings();
		settings.findViewById(R.id.parent_setting_layout_updateview).performClick();
		waitFor(() -> settings.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Every settings screen is built here so that it lands in opened.
	 */
	private Parent_SettingScreen settings() {
		Parent_SettingScreen s = Robolectric.buildActivity(Parent_SettingScreen.class).setup().get();
		opened.add(s);
		return s;
	}

	/** The service named by the Settings switch's intent is the app's NotificationService. */
	private static void assertService(Context context, Intent intent) {
		// The intent is resolved through the package manager, so the check holds whether the
		// switch names the service directly or by an intent filter.
		assertEquals(NotificationService.class.getName(),
				context.getPackageManager().resolveService(intent, 0).serviceInfo.name);
	}

	/** Opens my friends as the user centre does and returns the first row's avatar view. */
	private static ImageView firstFriendImage() {
		// The T extra is the title the user centre passes.
		Parent_MyFriendsScreen friends = Robolectric.buildActivity(Parent_MyFriendsScreen.class,
				new Intent().putExtra("T", "我的好友")).setup().get();
		ListView list = (ListView) friends.findViewById(R.id.parent_friends_listview);
		waitFor(() -> list.getAdapter() != null);
		// Row views exist only after populateItems, and getChildAt(0) needs the first one.
		shadowOf(list).populateItems();
		return (ImageView) list.getChildAt(0).findViewById(R.id.parent_friend_item_leftimg);
	}

	private static File cacheDir() {
		// The cache folder is the external storage root joined with Globe.fileChildPath.
		return new File(Environment.getExternalStorageDirectory(), Globe.fileChildPath);
	}

	/** Number of files under the folder (0 when it is gone). */
	private static int files(File dir) {
		// listFiles gives null for a missing folder, which counts 0; directories are counted by
		// their contents, so cache/Icons/a.png counts as 1.
		File[] list = dir.listFiles();
		int n = 0;
		if (list != null)
			for (File f : list)
				n += f.isDirectory() ? files(f) : 1;
		return n;
	}
}
