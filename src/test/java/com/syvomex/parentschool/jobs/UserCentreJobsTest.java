/*
 * Tests for the user centre, the friend list and a friend's profile, and my points, plus static
 * helpers that the search and settings tests import. call builds the app's request envelope from
 * prefs and Globe keys and posts it through HttpNetUtils. logIn uses call to fetch an SMS code and
 * register, then stores the user id and nickname and sets Globe.isLogin, so screens built
 * afterwards act as that user. opened clicks an entry and returns the class of the activity it
 * started, or null. text reads a TextView's content, and values turns the points page into
 * numbers.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_FriendInfoScreen;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.view.Parent_LoginScreen;
import com.syvomex.parentschool.view.Parent_MyCollectScreen;
import com.syvomex.parentschool.view.Parent_MyFriendsScreen;
import com.syvomex.parentschool.view.Parent_MyIntegralScreen;
import com.syvomex.parentschool.view.Parent_SettingScreen;
import com.syvomex.parentschool.view.Parent_UserCenterScreen;
import com.syvomex.parentschool.view.Parent_UserInfoScreen;

/** User centre, friends and a friend's profile, my points. */
public class UserCentreJobsTest extends AppTest {

	@Test
	public void userCentreFromHomeOpensEachEntryOnceLoggedIn() {
		logIn(server, "13800000001");
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
		home.findViewById(R.id.parent_main_title_rgiht_btn).performClick();
		Parent_UserCenterScreen centre = Robolectric
				.buildActivity(Parent_UserCenterScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("小明妈妈", text(centre, R.id.parent_usercenter_nickname));

		// Once logged in, each entry opens its own screen, and the head opens nothing.
		assertEquals(Parent_UserInfoScreen.class, opened(centre, R.id.parent_usercenter_info));
		assertEquals(Parent_MyCollectScreen.class, opened(centre, R.id.parent_usercenter_collect));
		assertEquals(Parent_MyFriendsScreen.class, opened(centre, R.id.parent_usercenter_friends));
		assertEquals(Parent_MyIntegralScreen.class, opened(centre, R.id.parent_usercenter_integral));
		assertEquals(Parent_SettingScreen.class, opened(centre, R.id.parent_usercenter_setting));
		assertNull(opened(centre, R.id.parent_usercenter_head));
	}

	@Test
	public void loggedOutTheAccountEntriesLeadToLoginAndSettingsStayOpen() {
		// Without logIn, the nickname shows the login prompt, every account entry opens the login
		// screen, and only settings opens directly.
		Parent_UserCenterScreen centre = Robolectric.buildActivity(Parent_UserCenterScreen.class).setup().get();
		assertEquals(centre.getString(R.string.usercenter_login), text(centre, R.id.parent_usercenter_nickname));
		for (int id : new int[] { R.id.parent_usercenter_head, R.id.parent_usercenter_info,
				R.id.parent_usercenter_collect, R.id.parent_usercenter_friends, R.id.parent_usercenter_integral })
			assertEquals(Parent_LoginScreen.class, opened(centre, id));
		assertEquals(Parent_SettingScreen.class, opened(centre, R.id.parent_usercenter_setting));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void myFriendsListsTheFriendsAndOpensAProfileWithTheRoundedAvatar() {
		// Native graphics mode gives bitmaps real pixels, which the alpha checks on the avatar
		// need.
		logIn(server, "13800000001");
		Parent_UserCenterScreen centre = Robolectric.buildActivity(Parent_UserCenterScreen.class).setup().get();
		centre.findViewById(R.id.parent_usercenter_friends).performClick();
		Parent_MyFriendsScreen friends = Robolectric
				.buildActivity(Parent_MyFriendsScreen.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		ListView list = (ListView) friends.findViewById(R.id.parent_friends_listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("我的好友", text(friends, R.id.parent_custom_title_text));
		assertEquals("共 2 位好友", text(friends, R.id.parent_friends_subtitle));

		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(0);
		Intent open = shadowOf(friends).getNextStartedActivity();
		// The first row is u2, passed to the profile as extra A.
		assertEquals("u2", open.getStringExtra("A"));
		Parent_FriendInfoScreen info = Robolectric.buildActivity(Parent_FriendInfoScreen.class, open).setup().get();
		// The nickname fills in only once the profile reply arrives.
		waitFor(() -> text(info, R.id.parent_friend_nickname_text).length() > 0);
		assertEquals("朵朵爸爸的资料", text(info, R.id.parent_custom_title_text));
		assertEquals("13800000002", text(info, R.id.parent_friend_telephone_text));
		assertEquals("爸爸", text(info, R.id.parent_friend_juese_text));
		assertEquals("爱运动的奶爸", text(info, R.id.parent_friend_qianming_text));
		ImageView head = (ImageView) info.findViewById(R.id.parent_friend_headimg);
		waitFor(() -> head.getDrawable() instanceof BitmapDrawable);
		Bitmap avatar = ((BitmapDrawable) head.getDrawable()).getBitmap();
		assertEquals(64, avatar.getWidth());
		// A transparent corner and an opaque centre in the 64-pixel avatar show that it is drawn
		// with rounded clipping.
		assertEquals(0, Color.alpha(avatar.getPixel(0, 0)));
		assertEquals(255, Color.alpha(avatar.getPixel(32, 32)));
	}

	@Test
	public void friendsProfileAndPointsTellAFailedRequest() {
		logIn(server, "13800000001");
		// The server stops after logIn, so each screen's first request fails; the toast is reset
		// between screens so each wait sees that screen's own toast.
		server.stop();
		Parent_MyFriendsScreen friends = Robolectric.buildActivity(Parent_MyFriendsScreen.class,
				new Intent().putExtra("T", "我的好友")).setup().get();
		waitFor(() -> friends.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
		assertNull(((ListView) friends.findViewById(R.id.parent_friends_listview)).getAdapter());
		ShadowToast.reset();
		Parent_FriendInfoScreen info = Robolectric.buildActivity(Parent_FriendInfoScreen.class,
				new Intent().putExtra("A", "u2").putExtra("URL", "")).setup().get();
		waitFor(() -> info.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(info, R.id.parent_friend_nickname_text));
		ShadowToast.reset();
		Parent_MyIntegralScreen points = Robolectric.buildActivity(Parent_MyIntegralScreen.class).setup().get();
		waitFor(() -> points.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
		// A failed points request leaves the total at its initial "0".
		assertEquals("0", text(points, R.id.parent_total_ingeral));
	}

	@Test
	public void myPointsFromTheUserCentreFollowThePointsRuleForEachUser() {
		logIn(server, "13800000002"); // u2: posts p2 (forum), p6 (circle), Q&A t2, a comment on lesson l1
		Parent_MyIntegralScreen page = myPoints();
		assertEquals(page.getString(R.string.wdjf), text(page, R.id.parent_custom_title_text));
		int[] u2 = values(page);
		// For u2, classroom 5 + forum 10 + circle 10 + Q&A 10 = 35, with share and other at 0.
		assertEquals(35, u2[0]);
		assertArrayEquals(new int[] { 5, 10, 10, 10, 0, 0 }, Arrays.copyOfRange(u2, 3, 9));
		// The title's left button finishes the page.
		page.findViewById(R.id.parent_custom_title_left_btn).performClick();
		assertTrue(page.isFinishing());

		logIn(server, "13800000001"); // u1: posts p1, p4 (forum), Q&A t3
		int[] before = values(myPoints());
		call(Globe.RELEASEPOST, "{\"a\":\"g1\",\"n\":\"周日一起野餐\",\"c\":\"带上垫子。\"}");
		call(Globe.INFOCOMMENTSUBMIT, "{\"a\":\"n1\",\"c\":\"很有用\"}");
		call(Globe.LESSONACTIVE, "{\"a\":\"l1\",\"b\":\"1\"}");
		int[] after = values(myPoints());
		// 发帖10、评论5、收藏2都在今天：计入总计、本月与本周，分别归圈子、其他与课堂
		assertEquals(30, before[0]);
		// For u1, 30 + post 10 + comment 5 + collect 2 = 47.
		assertEquals(47, after[0]);
		assertEquals(before[1] + 17, after[1]);
		assertEquals(before[2] + 17, after[2]);
		// Classroom gets the collect's 2, forum keeps the two earlier posts' 20, circle gets the
		// new post's 10, and other gets the comment's 5.
		assertArrayEquals(new int[] { 2, 20, 10, 10, 0, 5 }, Arrays.copyOfRange(after, 3, 9));
	}

	/** My points, opened from the user centre, once its reply has come. */
	private static Parent_MyIntegralScreen myPoints() {
		// The wait below needs a nonzero total, so this helper suits only a user who already has
		// points.
		Parent_UserCenterScreen centre = Robolectric.buildActivity(Parent_UserCenterScreen.class).setup().get();
		centre.findViewById(R.id.parent_usercenter_integral).performClick();
		Parent_MyIntegralScreen page = Robolectric
				.buildActivity(Parent_MyIntegralScreen.class, shadowOf(centre).getNextStartedActivity()).setup().get();
		waitFor(() -> !text(page, R.id.parent_total_ingeral).equals("0"));
		return page;
	}

	/** Total, month, week, classroom, forum, circle, Q&A, share and other points as the page shows them. */
	private static int[] values(Parent_MyIntegralScreen page) {
		// The order of these ids fixes the array indexes the tests read: 0 total, 1 month, 2 week,
		// then 3 to 8 for the sections.
		int[] ids = { R.id.parent_total_ingeral, R.id.parent_month_ingeral, R.id.parent_week_ingeral,
				R.id.parent_class_ingeral, R.id.parent_forum_ingeral, R.id.parent_circle_ingeral,
				R.id.parent_ask_ingeral, R.id.parent_share_ingeral, R.id.parent_other_ingeral };
		int[] v = new int[ids.length];
		for (int k = 0; k < ids.length; k++)
			v[k] = Integer.parseInt(text(page, ids[k]));
		return v;
	}

	/**
	 * Returns null when the click started nothing; a class name that cannot be loaded becomes an
	 * AssertionError.
	 */
	private static Class<?> opened(android.app.Activity from, int id) {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null)
			return null;
		try {
			return Class.forName(next.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Logs in with the phone's SMS code through the same REGISTER request Parent_LoginScreen sends. */
	static void logIn(com.syvomex.parentschool.server.StubServer server, String phone) {
		// The code request must come first, so that lastCode can return the code the server just
		// issued for this phone.
		call(Globe.VALIDATIONCODE, "{\"m\":\"" + phone + "\"}");
		try {
			JSONObject d = new JSONObject(call(Globe.REGISTER,
					"{\"m\":\"" + phone + "\",\"v\":\"" + server.lastCode(phone) + "\",\"c\":\"\"}")).getJSONObject("d");
			// commit writes synchronously, so a call made right after sends the new USERID.
			prefs().edit().putString(Globe.USERID, d.getString("id")).putString(Globe.NICKNAME, d.getString("n")).commit();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		Globe.isLogin = true;
	}

	/** One request in the app's envelope, as the stored user. */
	static String call(String method, String data) {
		// Before logIn the stored USERID is read with an empty default.
		Map<String, String> head = new HashMap<String, String>();
		head.put(Globe.KEY_I, prefs().getString(Globe.USERID, ""));
		head.put(Globe.KEY_X, prefs().getString(Globe.DEVICEID, ""));
		head.put(Globe.KEY_A, Globe.APPID);
		head.put(Globe.KEY_V, Globe.VERSIONNAME);
		head.put(Globe.KEY_F, Globe.CHINALID);
		head.put(Globe.KEY_T, Globe.SEARCHCODE);
		head.put(Globe.KEY_M, method);
		// Gson writes the header map as one JSON object; its closing brace is cut off, KEY_D and
		// the unescaped data are appended, and the brace is restored, which forms the body
		// REQUEST=… posted to MAIN_PATH.
		String json = new Gson().toJson(head);
		return HttpNetUtils.sendPost(Globe.MAIN_PATH,
				Globe.REQUEST + "=" + json.substring(0, json.length() - 1) + Globe.KEY_D + data + "}");
	}
}
