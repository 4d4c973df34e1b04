/*
 * Exercises the child screens (the children list, the add/edit child form and home's title)
 * against the test server, logged in as one of three phone numbers whose accounts hold different
 * children. The login helper and the post helper send the same enveloped requests the screens
 * send, so a test can set up or change server state directly. Lists fill asynchronously; rows and
 * ages wait until the adapter exists and the expected number of child views is laid out, which is
 * what lets check, name and ageBox read views with getChildAt. Toasts, finishing state,
 * preferences and next started intents are the observed results.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.fragment.Parent_HomePageFragment;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_ChildScreen;
import com.syvomex.parentschool.view.Parent_ChildrenScreen;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.widget.NewsPullDownView;

/** List and choose the current child, add or edit a child, delete a child. */
public class ChildrenJobsTest extends AppTest {
	/** u1: 小明 (chosen) and 小红; u2: 朵朵, none chosen (check-in 7); u3: no child (check-in 6). */
	private static final String U1 = "13800000001", U2 = "13800000002", U3 = "13800000003";

	@Test
	public void choosingAChildFromHomesTitleStoresItsNicknameShowsItAndReloadsTheTabs() {
		login(U1);
		ActivityController<Parent_HomeScreen> homeC = Robolectric.buildActivity(Parent_HomeScreen.class).setup();
		Parent_HomeScreen home = homeC.get();
		// The title shows the chosen child's nickname, so seeing 小明 means check-in and the
		// children load have finished.
		TextView title = (TextView) home.findViewById(R.id.parent_main_title_left_tv);
		ListView feed = (ListView) home.findViewById(R.id.parent_homepage_listview);
		waitFor(() -> "小明".equals(title.getText().toString()) && feed.getAdapter() != null);
		int firstPage = feed.getAdapter().getCount();
		((Parent_HomePageFragment) FeedJobsTest.tab(home, 0)).load(NewsPullDownView.LOAD_BOTTOM);
		// Loading a second page first lets the later count comparison show whether the feed was
		// reloaded from the start or merely kept.
		waitFor(() -> feed.getAdapter().getCount() > firstPage);
		Object shown = feed.getAdapter();
		ListView lessons = (ListView) home.findViewById(R.id.parent_classroom_listview);
		Object lessonsShown = lessons.getAdapter();
		title.performClick();
		Parent_ChildrenScreen list = open(Parent_ChildrenScreen.class, waitForStarted(home));
		ListView rows = rows(list, 2);
		assertTrue(check(rows, 0).isChecked());
		tap(name(rows, 1));
		// Tapping a row's name moves the single check mark from row 0 to row 1.
		assertFalse(check(rows, 0).isChecked());
		assertTrue(check(rows, 1).isChecked());
		list.findViewById(R.id.parent_children_okbtn).performClick();
		waitFor(list::isFinishing);
		assertEquals("已切换到小红", ShadowToast.getTextOfLatestToast());
		assertEquals("小红", prefs().getString(Globe.CHILDNICKNAME, ""));

		// Pausing and resuming home is what picks up the new choice: the title is read from the
		// stored nickname, and both lists get new adapters.
		homeC.pause().resume();
		assertEquals("小红", title.getText().toString());
		assertFalse(Globe.isChildrenPage);
		waitFor(() -> feed.getAdapter() != shown && lessons.getAdapter() != lessonsShown);
		// Back to the first page's size, so the feed was reloaded rather than appended to.
		assertEquals(firstPage, feed.getAdapter().getCount());
		assertEquals("小红", title.getText().toString());
	}

	@Test
	public void addingAChildFromTheListAndEditingItShowTheChangeInTheList() {
		login(U1);
		Parent_ChildrenScreen list = open(Parent_ChildrenScreen.class, null);
		rows(list, 2);
		View canadd = list.findViewById(R.id.parent_children_canadd);
		// With two children the add entry is visible; after a third is added it is GONE.
		assertEquals(View.VISIBLE, canadd.getVisibility());
		canadd.performClick();
		Intent add = shadowOf(list).getNextStartedActivity();
		assertEquals("", add.getStringExtra("param"));
		Parent_ChildScreen form = open(Parent_ChildScreen.class, add);
		// The form's age-group list has five rows; index 2 is the one chosen here and checked
		// again when editing.
		ListView ages = ages(form, 5);
		((EditText) form.findViewById(R.id.parent_child_nickname_ed)).setText("豆豆");
		form.findViewById(R.id.parent_child_women_checkbox).performClick();
		pickBirthday(form, 2019, 5, 1);
		assertEquals("2019-06-01", ((TextView) form.findViewById(R.id.parent_child_birthday_text)).getText().toString());
		ageBox(ages, 2).performClick();
		form.findViewById(R.id.parent_child_okbtn).performClick();
		waitFor(form::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// Saving starts the children list again, so the test opens that started intent to see the
		// new row.
		list = open(Parent_ChildrenScreen.class, shadowOf(form).getNextStartedActivity());
		ListView rows = rows(list, 3);
		assertEquals("豆豆", name(rows, 2).getText().toString());
		assertEquals(View.GONE, list.findViewById(R.id.parent_children_canadd).getVisibility());
		rows.getChildAt(2).findViewById(R.id.parent_children_item_edit).performClick();
		Intent edit = shadowOf(list).getNextStartedActivity();
		// The edit intent from row 2 carries that child, and the form comes back filled with the
		// saved nickname, gender, birthday and age group.
		form = open(Parent_ChildScreen.class, edit);
		EditText nick = (EditText) form.findViewById(R.id.parent_child_nickname_ed);
		ages = ages(form, 5);
		assertEquals("豆豆", nick.getText().toString());
		assertTrue(((CheckBox) form.findViewById(R.id.parent_child_women_checkbox)).isChecked());
		assertEquals("2019-06-01", ((TextView) form.findViewById(R.id.parent_child_birthday_text)).getText().toString());
		assertTrue(ageBox(ages, 2).isChecked());
		nick.setText("豆豆宝");
		form.findViewById(R.id.parent_child_okbtn).performClick();
		waitFor(form::isFinishing);
		list = open(Parent_ChildrenScreen.class, shadowOf(form).getNextStartedActivity());
		assertEquals("豆豆宝", name(rows(list, 3), 2).getText().toString());
	}

	@Test
	public void swipingARowAndTappingDeleteRemovesTheChild() {
		login(U1);
		// Kept as a controller so that pause and resume can make the list reload from the server
		// after the delete.
		ActivityController<Parent_ChildrenScreen> c = Robolectric.buildActivity(Parent_ChildrenScreen.class).setup();
		ListView rows = rows(c.get(), 2);
		swipeAndDelete(rows, 1);
		waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		c.pause().resume();
		// After the reload only 小明 is left, which shows the delete reached the server and not only
		// the adapter.
		assertEquals("小明", name(rows(c.get(), 1), 0).getText().toString());
	}

	@Test
	public void checkInStatus7OpensTheListWhichRefusesOkAndBackUntilAChildIsChosen() {
		login(U2);
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
		Intent started = waitForStarted(home);
		assertEquals(Parent_ChildrenScreen.class.getName(), started.getComponent().getClassName());
		Parent_ChildrenScreen list = open(Parent_ChildrenScreen.class, started);
		ListView rows = rows(list, 1);
		assertFalse(check(rows, 0).isChecked());
		// With nothing chosen, both OK and back answer with the same toast and leave the list
		// open.
		list.findViewById(R.id.parent_children_okbtn).performClick();
		assertEquals("请选择一个宝贝信息", ShadowToast.getTextOfLatestToast());
		assertFalse(Globe.isChildrenPage);
		ShadowToast.reset();
		back(list);
		assertEquals("请选择一个宝贝信息", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());

		// 只有一项时再点一次取消选中
		tap(name(rows, 0));
		assertTrue(check(rows, 0).isChecked());
		tap(check(rows, 0));
		assertFalse(check(rows, 0).isChecked());
		tap(name(rows, 0));
		back(list);
		assertTrue(list.isFinishing());
	}

	@Test
	public void checkInStatus6OpensTheFormWhichNamesEachMissingFieldAndWillNotLeaveUnsaved() {
		login(U3);
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
		Intent started = waitForStarted(home);
		assertEquals(Parent_ChildScreen.class.getName(), started.getComponent().getClassName());
		assertEquals("", started.getStringExtra("param"));
		assertEquals("home", started.getStringExtra("page"));
		Parent_ChildScreen form = open(Parent_ChildScreen.class, started);
		ListView ages = ages(form, 5);
		CheckBox man = (CheckBox) form.findViewById(R.id.parent_child_man_checkbox);
		CheckBox woman = (CheckBox) form.findViewById(R.id.parent_child_women_checkbox);
		View ok = form.findViewById(R.id.parent_child_okbtn);
		// Each OK names the first field still missing, in the order nickname, gender, birthday,
		// age group.
		ok.performClick();
		assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) form.findViewById(R.id.parent_child_nickname_ed)).setText("乐乐");
		ok.performClick();
		assertEquals("请选择宝贝的性别", ShadowToast.getTextOfLatestToast());
		man.performClick();
		// The two gender boxes exclude each other: checking woman after man leaves only woman
		// checked.
		woman.performClick();
		assertFalse(man.isChecked());
		assertTrue(woman.isChecked());
		ok.performClick();
		assertEquals("请选择宝贝的生日", ShadowToast.getTextOfLatestToast());
		// Month is zero-based as in DatePicker, so 0 is January.
		pickBirthday(form, 2020, 0, 31);
		ok.performClick();
		assertEquals("请选择宝贝的年龄段", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Cancel and back both refuse to leave a new child that has not been saved, even once
		// every field is filled.
		form.findViewById(R.id.parent_child_canclebtn).performClick();
		assertEquals("您尚未保存宝贝信息!", ShadowToast.getTextOfLatestToast());
		tap(ageBox(ages, 2));
		ShadowToast.reset();
		back(form);
		assertEquals("您尚未保存宝贝信息!", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		ok.performClick();
		waitFor(form::isFinishing);
		// A saved new child from home's check-in continues to the children list.
		assertEquals(Parent_ChildrenScreen.class.getName(),
				shadowOf(form).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aRefusedDeleteOrChoiceShowsTheStandInsMessageAndKeepsTheList() {
		login(U1);
		Parent_ChildrenScreen list = open(Parent_ChildrenScreen.class, null);
		ListView rows = rows(list, 2);
		// Removes the child with id c2 straight through the request helper while the list still
		// shows two rows, so the swipe-delete that follows is answered with the server's refusal.
		post(Globe.RemoveChild, "{\"a\":\"c2\"}");
		swipeAndDelete(rows, 1);
		waitFor(() -> "孩子不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The refused delete keeps the row.
		assertEquals(2, rows.getAdapter().getCount());

		ShadowToast.reset();
		tap(name(rows, 1));
		list.findViewById(R.id.parent_children_okbtn).performClick();
		waitFor(() -> "孩子不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(list.isFinishing());
		// A refused choice neither finishes the list nor stores a nickname.
		assertEquals("", prefs().getString(Globe.CHILDNICKNAME, ""));
	}

	@Test
	public void failedRequestsShowTheNetworkNotice() throws Exception {
		login(U1);
		// Opened to edit child c1 from the children page, unlike the check-in case where the form
		// was for a new child.
		Parent_ChildScreen form = open(Parent_ChildScreen.class,
				new Intent().putExtra("param", "c1").putExtra("page", "children"));
		ages(form, 5);
		// Same trick as CheckInJobsTest.closedPath: the port is bound and then closed, so requests
		// to it are refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		Globe.MAIN_PATH = "http://127.0.0.1:" + closed.getLocalPort() + "/parentschool";
		String notice = RuntimeEnvironment.getApplication().getString(R.string.request_notice);
		form.findViewById(R.id.parent_child_okbtn).performClick();
		waitFor(() -> notice.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
		form.findViewById(R.id.parent_child_canclebtn).performClick();
		// Here cancel leaves the form at once, after the failed save.
		assertTrue(form.isFinishing());

		ShadowToast.reset();
		Parent_ChildrenScreen list = open(Parent_ChildrenScreen.class, null);
		// With the server still unreachable, the list shows the network notice and never gets an
		// adapter.
		waitFor(() -> notice.equals(ShadowToast.getTextOfLatestToast()));
		assertNull(((ListView) list.findViewById(R.id.parent_children_listview)).getAdapter());
	}

	// ---------- helpers ----------

	private static void back(Activity a) {
		// Goes through dispatchKeyEvent, so the activity's own back handling decides whether to
		// finish.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** The app's request envelope (header map, KEY_D, data), as its screens build it. */
	private static String post(String method, String data) {
		// Header fields are filled from the logged-in user's preferences and Globe, just as the
		// screens fill them.
		Map<String, String> head = new HashMap<String, String>();
		head.put(Globe.KEY_I, prefs().getString(Globe.USERID, ""));
		head.put(Globe.KEY_X, prefs().getString(Globe.DEVICEID, ""));
		head.put(Globe.KEY_A, Globe.APPID);
		head.put(Globe.KEY_V, Globe.VERSIONNAME);
		head.put(Globe.KEY_F, Globe.CHINALID);
		head.put(Globe.KEY_T, Globe.SEARCHCODE);
		head.put(Globe.KEY_M, method);
		String h = new Gson().toJson(head);
		// The header JSON loses its closing brace and gets KEY_D, the data and a new brace, so the
		// data sits inside the same object as the header fields.
		return HttpNetUtils.sendPost(Globe.MAIN_PATH,
				Globe.REQUEST + "=" + h.substring(0, h.length() - 1) + Globe.KEY_D + data + "}");
	}

	/** Logs in with the SMS code, through the same VALIDATIONCODE and REGISTER requests as Parent_LoginScreen. */
	private void login(String phone) {
		try {
			// The code request has to come first: the test server records a code per phone, which
			// lastCode then reads for REGISTER.
			post(Globe.VALIDATIONCODE, "{\"m\":\"" + phone + "\"}");
			JSONObject d = new JSONObject(post(Globe.REGISTER,
					"{\"m\":\"" + phone + "\",\"v\":\"" + server.lastCode(phone) + "\",\"c\":\"\"}")).getJSONObject("d");
			prefs().edit().putString(Globe.USERID, d.getString("id")).commit();
		} catch (Exception e) {
			// Any request or JSON failure becomes an AssertionError, so a broken login fails the
			// test where it happens.
			throw new AssertionError(e);
		}
	}

	/** Clicks and lets the list lay its rows out again. */
	private static void tap(View v) {
		v.performClick();
		// Running the main looper lets the list rebind its rows, so checkbox states read
		// afterwards are current.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup runs the activity through create, start, post-create, resume and visible, so its
		// views are laid out and its requests started.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The children list once it holds n rows, laid out. */
	private static ListView rows(Activity list, int n) {
		ListView rows = (ListView) list.findViewById(R.id.parent_children_listview);
		// The child-view count has to match as well as the adapter count, because getChildAt in
		// the helpers needs the rows laid out.
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == n && rows.getChildCount() == n);
		return rows;
	}

	private static ListView ages(Activity form, int n) {
		ListView ages = (ListView) form.findViewById(R.id.parent_child_kc_listview);
		waitFor(() -> ages.getAdapter() != null && ages.getChildCount() == n);
		return ages;
	}

	private static CheckBox check(ListView rows, int i) {
		return (CheckBox) rows.getChildAt(i).findViewById(R.id.parent_children_item_checkbox);
	}

	private static TextView name(ListView rows, int i) {
		return (TextView) rows.getChildAt(i).findViewById(R.id.parent_children_item_info);
	}

	private static CheckBox ageBox(ListView ages, int i) {
		return (CheckBox) ages.getChildAt(i).findViewById(R.id.parent_child_item_checkbox);
	}

	/** Opens the date wheel from the birthday field, turns it to the date and confirms. */
	private static void pickBirthday(Activity form, int year, int month, int day) {
		form.findViewById(R.id.parent_child_birthday_text).performClick();
		Dialog wheel = ShadowDialog.getLatestDialog();
		assertTrue(wheel.isShowing());
		((DatePicker) wheel.findViewById(R.id.parent_dialog_timePicker)).updateDate(year, month, day);
		// Confirming copies the picked date into the birthday field as yyyy-MM-dd, so (2019, 5, 1)
		// reads 2019-06-01; the dialog is then closed.
		wheel.findViewById(R.id.parent_dialog_confirm).performClick();
		assertFalse(wheel.isShowing());
	}

	/** Swipes row i to the left and taps the delete button it shows. */
	private static void swipeAndDelete(ListView rows, int i) {
		View row = rows.getChildAt(i);
		// The swipe starts 10 px in from the list's right edge, at the vertical middle of the row.
		float y = row.getTop() + row.getHeight() / 2f, x = rows.getWidth() - 10;
		long t = SystemClock.uptimeMillis();
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int k = 1; k <= 10; k++) {
			// Ten moves 20 ms apart, each 15 px further left, end 150 px to the left at 200 ms;
			// the up event at 220 ms finishes the swipe there.
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, x - 15 * k, y, 0));
		}
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - 150, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// The swipe shows the delete button as a popup window, which is found through the
		// application's shadow and clicked.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().performClick();
	}
}
