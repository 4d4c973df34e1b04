/*
 * Robolectric tests of following, pinning, the section list screens and a circle's member list.
 * home() starts the home screen and keeps the user id that the app stores in preferences, so that
 * server.follows and server.pinned can check the server side of each change. Rows are found by the
 * title read from the adapter's dataList. check() clicks the first CheckBox inside a row's view,
 * tap() clicks a row and returns the intent it started, and start() builds the activity that
 * intent names. Each change is checked by its toast, by the server state and by the titles after a
 * reload.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.adapter.Parent_MyCircleAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.fragment.Parent_HomePageFragment;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.view.Parent_ArticleScreen;
import com.syvomex.parentschool.view.Parent_CircleMemberScreen;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.view.Parent_MyAskScreen;
import com.syvomex.parentschool.view.Parent_MyAttentionScreen;
import com.syvomex.parentschool.view.Parent_MyCircleListScreen;
import com.syvomex.parentschool.view.Parent_MyCircleScreen;
import com.syvomex.parentschool.view.Parent_MyClassRoomScreen;
import com.syvomex.parentschool.view.Parent_MyInvitationScreen;
import com.syvomex.parentschool.view.Parent_MyPlateListScreen;
import com.syvomex.parentschool.view.Parent_MyPlateScreen;
import com.syvomex.parentschool.view.Parent_MyRecommendScreen;
import com.syvomex.parentschool.widget.NewsPullDownView;

/** Follow, pin, the section lists, a circle's members. */
public class ListJobsTest extends AppTest {
	/**
	 * Set by home() and shared by the helpers and the test that called it; tab(int) starts home
	 * when it is still null.
	 */
	private Parent_HomeScreen home;
	/**
	 * The user id read from preferences once home has stored one.
	 */
	private String user;

	@Test
	public void followFromATabFeedAndUnfollowFromAPostList() {
		ListView forum = tab(2);
		// Clicking the follow box of a forum row must toast "关注成功" and register the follow on the
		// server for that user.
		check(forum, "分享我家的睡前故事时间");
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(server.follows(user, "p1"));
		// After a reload, the forum tab starts with a "我的关注" row and the followed post comes right
		// after it.
		reload((NewsPullDownView.OnLoadListener) FeedJobsTest.tab(home, 2), forum);
		assertEquals("我的关注", title(forum, 0));
		assertEquals("分享我家的睡前故事时间", title(forum, 1));

		// The forum row opens the post list screen, where the same post is unfollowed from its own
		// check box.
		Activity posts = open(home, forum, "家长论坛", Parent_MyInvitationScreen.class);
		ListView list = list(posts);
		assertEquals("分享我家的睡前故事时间", title(list, 1));
		check(list, "分享我家的睡前故事时间");
		waitFor(() -> "已取消关注".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(server.follows(user, "p1"));
		reload((NewsPullDownView.OnLoadListener) posts, list);
		// Once unfollowed and reloaded, the list starts with "全部帖子" instead, and the post stays in
		// place below it.
		assertEquals("全部帖子", title(list, 0));
		assertEquals("分享我家的睡前故事时间", title(list, 1));
	}

	@Test
	public void pinInMyFocusMovesTheRowAtOnceAndOnTheNextLoad() {
		Activity focus = open(home(), FeedJobsTest.list((Fragment) FeedJobsTest.tab(home, 0)), "我的关注",
				Parent_MyAttentionScreen.class);
		ListView list = list(focus);
		// The focus list before any pin, as formatted by titles().
		assertEquals("[课堂分类, 幼儿启蒙, 小学辅导, 亲子沟通, 问答分类, 育儿问答, 学习答疑]", titles(list));
		check(list, "小学辅导");
		waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
		// pinned is the exact list after a reload; right after the pin only its prefix (the string
		// without its closing bracket) must match, because more rows may still follow.
		String pinned = "[置顶, 小学辅导, , 课堂分类, 幼儿启蒙, 亲子沟通, 问答分类, 育儿问答]";
		assertTrue(titles(list).startsWith(pinned.substring(0, pinned.length() - 1)));
		assertTrue(server.pinned(user, "k2"));
		reload((NewsPullDownView.OnLoadListener) focus, list);
		assertEquals(pinned, titles(list));

		// Clicking the same box again unpins: the first row goes back to "课堂分类" at once, and the
		// next load restores the original order.
		check(list, "小学辅导");
		waitFor(() -> "已取消置顶".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("课堂分类", title(list, 0));
		assertTrue(titles(list).contains("小学辅导"));
		assertFalse(server.pinned(user, "k2"));
		reload((NewsPullDownView.OnLoadListener) focus, list);
		assertEquals("[课堂分类, 幼儿启蒙, 小学辅导, 亲子沟通, 问答分类, 育儿问答, 学习答疑]", titles(list));
	}

	@Test
	public void sectionListsShowTheirTitlesPageAndOpenTheirRows() {
		ListView feed = FeedJobsTest.list((Fragment) FeedJobsTest.tab(home(), 0));
		// Each section screen must show 3 rows; the TP extra of an opened article tells where it
		// came from, "0" for classroom and "1" for forum.
		Activity lessons = section(tap(home, tab(1), "幼儿启蒙", Parent_MyClassRoomScreen.class), "幼儿启蒙", 3);
		assertEquals("0", tap(lessons, "如何培养宝宝的专注力", Parent_ArticleScreen.class).getStringExtra("TP"));
		Activity forum = section(tap(home, tab(2), "家长论坛", Parent_MyInvitationScreen.class), "家长论坛", 3);
		assertEquals("1", tap(forum, "周末带娃去哪儿玩？", Parent_ArticleScreen.class).getStringExtra("TP"));
		Activity asks = section(tap(home, tab(3), "育儿问答", Parent_MyAskScreen.class), "育儿问答", 3);
		assertEquals("乐园内容", tap(asks, "宝宝晚上总醒怎么办", Parent_ArticleScreen.class).getStringExtra("T"));
		// The plate screen's title comes from the luntanplate string resource, not from the row's
		// title.
		Activity plates = section(tap(home, feed, "论坛版块", Parent_MyPlateScreen.class),
				home.getString(R.string.luntanplate), 3);
		// Plate and circle post lists hold 2 rows each.
		Activity platePosts = section(tap(plates, "升学经验", Parent_MyPlateListScreen.class), "升学经验", 2);
		tap(platePosts, "小升初经验总结", Parent_ArticleScreen.class);
		Activity circles = section(tap(home, feed, "家长圈子", Parent_MyCircleScreen.class), "家长圈子", 3);
		Activity circlePosts = section(tap(circles, "二胎家庭", Parent_MyCircleListScreen.class), "二胎家庭", 2);
		tap(circlePosts, "老大吃醋怎么办", Parent_ArticleScreen.class);
		Activity push = section(tap(home, feed, "推荐阅读", Parent_MyRecommendScreen.class), "推荐阅读", 3);
		// Articles from the recommended list carry a TP of "2".
		assertEquals("2", tap(push, "亲子阅读好习惯", Parent_ArticleScreen.class).getStringExtra("TP"));
	}

	@Test
	public void aCirclePostListShowsTheCirclesMembers() {
		Activity circles = open(home(), FeedJobsTest.list((Fragment) FeedJobsTest.tab(home, 0)), "家长圈子",
				Parent_MyCircleScreen.class);
		// The circle post list must have loaded before its member button is clicked.
		Activity posts = start(tap(circles, "北京宝妈圈", Parent_MyCircleListScreen.class));
		waitFor(() -> list(posts).getAdapter() != null);
		posts.findViewById(R.id.parent_custom_title_member_btn).performClick();
		Activity members = start(shadowOf(posts).getNextStartedActivity());
		assertTrue(members instanceof Parent_CircleMemberScreen);
		ListView list = (ListView) members.findViewById(R.id.parent_friends_listview);
		waitFor(() -> list.getAdapter() != null);
		// The member list is compared by titles, in server order.
		assertEquals("[小明妈妈, 朵朵爸爸, 乐乐妈]", titles(list));
	}

	// ---------- rules, branches, errors ----------

	@Test
	public void withNoNetworkTheFollowCheckSaysSoAndSendsNothing() {
		ListView classes = tab(1);
		ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		check(classes, "幼儿启蒙");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(home.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		// The no_net toast is shown and no follow reaches the server.
		assertFalse(server.follows(user, "k1"));
	}

	@Test
	public void aFailedPinSaysSoClosesItsWaitDialogAndLeavesTheRowWhereItWas() {
		Activity focus = open(home(), FeedJobsTest.list((Fragment) FeedJobsTest.tab(home, 0)), "我的关注",
				Parent_MyAttentionScreen.class);
		String before = titles(list(focus));
		// The server is stopped only after the focus list has loaded, so only the pin request
		// fails.
		server.stop();
		check(list(focus), "小学辅导");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(home.getString(R.string.request_notice), ShadowToast.getTextOfLatestToast());
		// The latest dialog, the wait dialog of the pin, must be closed after the failure, and the
		// titles must be unchanged.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(before, titles(list(focus)));
	}

	@Test
	public void platesAndCirclesPinInPlace() {
		ListView feed = FeedJobsTest.list((Fragment) FeedJobsTest.tab(home(), 0));
		Activity plates = open(home, feed, "论坛版块", Parent_MyPlateScreen.class);
		check(list(plates), "升学经验");
		waitFor(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast()));
		// In the plate list a pin moves the row to position 1 with no reload.
		assertEquals("升学经验", title(list(plates), 1));
		Activity circles = open(home, feed, "家长圈子", Parent_MyCircleScreen.class);
		check(list(circles), "二胎家庭");
		// No toast is awaited here, so the test waits on the server state first and then on the
		// row move.
		waitFor(() -> server.pinned(user, "g2"));
		waitFor(() -> "二胎家庭".equals(title(list(circles), 1)));
		check(list(circles), "二胎家庭");
		waitFor(() -> "已取消置顶".equals(ShadowToast.getTextOfLatestToast()));
		// After the unpin the circle list reads in this order.
		assertEquals("[全部圈子, 二胎家庭, 北京宝妈圈]", titles(list(circles)));
	}

	@Test
	public void aHeadingRowInTheCirclesListLaysOut() {
		Activity circles = open(home(), FeedJobsTest.list((Fragment) FeedJobsTest.tab(home, 0)), "家长圈子",
				Parent_MyCircleScreen.class);
		ListView list = list(circles);
		// A row of ItemType 13 is parsed from JSON and inserted at the top of the circle adapter.
		Parent_HomeVo heading = JsonUtil.parseSingleItem("{\"ItemType\":13,\"ItemTitle\":\"圈子\"}");
		((Parent_MyCircleAdapter) list.getAdapter()).insert(0, heading);
		// Three passes of measure and layout at 480 by 800, each followed by notifyDataSetChanged,
		// lay the heading row out again after each data change.
		for (int k = 0; k < 3; k++) {
			list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 480, 800);
			((Parent_MyCircleAdapter) list.getAdapter()).notifyDataSetChanged();
		}
		assertEquals("圈子", title(list, 0));
	}

	@Test
	public void aFollowFromHomesFeedClosesItsWaitDialogWhenItEndsOrFails() {
		Parent_HomePageFragment feed = (Parent_HomePageFragment) FeedJobsTest.tab(home(), 0);
		// loadingDialog is read by reflection so that the same dialog can be watched through both
		// requests.
		Dialog wait = ReflectionHelpers.getField(feed, "loadingDialog");
		// Starting a follow request shows the wait dialog at once, before the reply arrives.
		feed.initThread("k1", "1", feed.MSG_ADD_ATTENTION);
		assertTrue(wait.isShowing());
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wait.isShowing());
		assertTrue(server.follows(user, "k1"));

		server.stop();
		// With the server stopped, the unfollow request fails, and the dialog must still be closed
		// after the request_notice toast.
		feed.initThread("k1", "0", feed.MSG_DEL_ATTENTION);
		waitFor(() -> home.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(wait.isShowing());
	}

	// ---------- helpers ----------

	/** Home as the app starts it; the guest id HELLO gives is stored before anything else is done. */
	private Parent_HomeScreen home() {
		home = FeedJobsTest.home();
		// Waits both for a user id under Globe.USERID and for home's first rows, so later checks
		// start from a loaded screen.
		waitFor(() -> prefs().getString(Globe.USERID, "").length() > 0
				&& FeedJobsTest.rows(FeedJobsTest.list((Fragment) FeedJobsTest.tab(home, 0))) != null);
		user = prefs().getString(Globe.USERID, "");
		return home;
	}

	/** Selects a tab of Home (started if need be) and returns its loaded list. */
	private ListView tab(int index) {
		// Lazily starts home so that a test can begin with tab().
		if (home == null)
			home();
		FeedJobsTest.tapTab(home, index);
		ListView list = FeedJobsTest.list((Fragment) FeedJobsTest.tab(home, index));
		waitFor(() -> FeedJobsTest.rows(list) != null);
		return list;
	}

	/** Taps the row titled so in a list of the given activity, checks the screen it opens and starts it. */
	private Activity open(Activity from, ListView list, String title, Class<? extends Activity> target) {
		Intent intent = tap(from, list, title, target);
		Activity screen = start(intent);
		// Waits for the new screen's adapter, so callers can read its rows at once.
		waitFor(() -> list(screen).getAdapter() != null);
		return screen;
	}

	private static Intent tap(Activity from, String title, Class<? extends Activity> target) {
		// Uses the screen's own post list.
		return tap(from, list(from), title, target);
	}

	private static Intent tap(Activity from, ListView list, String title, Class<? extends Activity> target) {
		ListAdapter rows = FeedJobsTest.rows(list);
		// The row view is built fresh with a null convertView and clicked itself, not through the
		// list's item click.
		rows.getView(indexOf(list, title), null, list).performClick();
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The intent must name the expected screen.
		assertEquals(target.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) {
		try {
			// The activity class is loaded from the intent's component name;
			// ClassNotFoundException becomes an AssertionError so the test fails without a checked
			// exception.
			Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts a section list, checks its title and rows, and that its last page is said once. */
	private static Activity section(Intent intent, String title, int count) {
		Activity screen = start(intent);
		ListView list = list(screen);
		// The first page must hold exactly count rows before paging.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		assertEquals(title, ((TextView) screen.findViewById(R.id.parent_custom_title_text)).getText().toString());
		NewsPullDownView.OnLoadListener pull = (NewsPullDownView.OnLoadListener) screen;
		// Toasts are counted from here, because earlier steps may already have shown some.
		int toasts = ShadowToast.shownToastCount();
		// The first pull up reaches the end and sets isLastPage; the second must add one toast and
		// leave count rows.
		pull.load(NewsPullDownView.LOAD_BOTTOM);
		waitFor(() -> (boolean) ReflectionHelpers.getField(screen, "isLastPage"));
		pull.load(NewsPullDownView.LOAD_BOTTOM);
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals(count, list.getAdapter().getCount());
		return screen;
	}

	/** Pull down and wait for the rows to be replaced. */
	private static void reload(NewsPullDownView.OnLoadListener pull, ListView list) {
		// The reload is detected when the adapter holds a different dataList object.
		Object before = ReflectionHelpers.getField(FeedJobsTest.rows(list), "dataList");
		pull.load(NewsPullDownView.LOAD_TOP);
		waitFor(() -> ReflectionHelpers.getField(FeedJobsTest.rows(list), "dataList") != before);
	}

	private static ListView list(Activity screen) {
		View v = screen.findViewById(R.id.parent_my_invitation_listview);
		// Post lists use parent_my_invitation_listview; other screens use
		// parent_searchresult_listview.
		return (ListView) (v != null ? v : screen.findViewById(R.id.parent_searchresult_listview));
	}

	/** Taps the follow (or pin) check box of the row titled so. */
	private static void check(ListView list, String title) {
		View row = FeedJobsTest.rows(list).getView(indexOf(list, title), null, list);
		checkBox(row).performClick();
	}

	/**
	 * Depth-first search in child order; the first CheckBox found is returned, and null when the
	 * tree has none.
	 */
	private static CheckBox checkBox(View v) {
		if (v instanceof CheckBox)
			return (CheckBox) v;
		if (v instanceof ViewGroup)
			for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
				CheckBox c = checkBox(((ViewGroup) v).getChildAt(k));
				if (c != null)
					return c;
			}
		return null;
	}

	private static int indexOf(ListView list, String title) {
		// Gives the first row with an equal title; if none matches, the AssertionError lists every
		// title to show what the list held.
		for (int k = 0; k < FeedJobsTest.rows(list).getCount(); k++)
			if (title.equals(title(list, k)))
				return k;
		throw new AssertionError("no row " + title + " in " + titles(list));
	}

	/** The title of row k (some adapters' getItem gives the position, so the rows are read from the adapter's list). */
	private static String title(ListView list, int k) {
		// The field is read by reflection and cast to a list of Parent_HomeVo.
		List<Parent_HomeVo> rows = ReflectionHelpers.getField(FeedJobsTest.rows(list), "dataList");
		return rows.get(k).getItemTitle();
	}

	private static String titles(ListView list) {
		// List.toString gives the "[a, b, c]" form the tests compare against; a row with an empty
		// title shows as nothing between two commas.
		List<String> out = new ArrayList<String>();
		for (int k = 0; k < FeedJobsTest.rows(list).getCount(); k++)
			out.add(title(list, k));
		return out.toString();
	}
}
