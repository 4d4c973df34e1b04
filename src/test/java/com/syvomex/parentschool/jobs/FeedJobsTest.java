/*
 * Robolectric tests of the home screen's tab fragments: each test builds Parent_HomeScreen, pulls
 * a tab fragment out of its private fragmentList by reflection, finds that tab's ListView and
 * reads the rows through rows(), which unwraps a header adapter. Loading is driven through
 * NewsPullDownView.OnLoadListener.load with LOAD_TOP or LOAD_BOTTOM. pages() checks that a pull
 * down replaces the rows, that a pull up appends them, and that the last-page toast appears
 * exactly once. Other tests cover the banner, opening rows, a stopped server, image loading
 * switched off, a reply after the screen is destroyed, and recreation. The static helpers are also
 * used by ListJobsTest.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.fragment.Parent_HomePageFragment;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_ArticleScreen;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.view.Parent_MyAttentionScreen;
import com.syvomex.parentschool.widget.CircleFlowIndicator;
import com.syvomex.parentschool.widget.NewsPullDownView;
import com.syvomex.parentschool.widget.ViewFlow;

/** Home feed, the other tabs, opening a row or a banner. */
public class FeedJobsTest extends AppTest {

	@Test
	public void homeFeedShowsRowsTurningBannerImagesAndPages() {
		Parent_HomeScreen home = home();
		Parent_HomePageFragment feed = (Parent_HomePageFragment) tab(home, 0);
		ListView list = list(feed);
		// The home tab's first page holds 8 rows, so the count identifies a completed first load.
		waitFor(() -> rows(list) != null && rows(list).getCount() == 8);

		CircleFlowIndicator dots = (CircleFlowIndicator) feed.getView().findViewById(R.id.parent_homepage_headview_indicator);
		// mCount is read by reflection: the indicator must have three dots.
		assertEquals(3, (int) ReflectionHelpers.getField(dots, "mCount"));
		// The current dot is captured first, so that the looper idle can show the banner turning
		// by itself.
		int dot = ReflectionHelpers.getField(dots, "mCurrent");
		// Three seconds of main-looper time must be enough for at least one automatic turn, or the
		// next assertion fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNotEquals(dot, (int) ReflectionHelpers.getField(dots, "mCurrent"));
		ViewFlow banner = (ViewFlow) feed.getView().findViewById(R.id.parent_homepage_headview_viewflow);
		// Waits until the first banner image holds a decoded bitmap rather than its initial
		// drawable.
		waitFor(() -> ((ImageView) banner.getChildAt(0).findViewById(R.id.parent_adver_img))
				.getDrawable() instanceof BitmapDrawable);

		// Row 6 is taken before scrolling; setSelection(7) brings it on screen, so its image view
		// is bound and tagged with the row's URL, which is how image() finds it.
		Parent_HomeVo news = (Parent_HomeVo) rows(list).getItem(6);
		list.setSelection(7);
		waitFor(() -> image(list, news) instanceof BitmapDrawable);

		// For this tab, first is 8 and total is 15, so one pull up adds 7 rows before the empty
		// page.
		pages(feed, list, 8, 15);
		for (int k = 0; k < 15; k++) // every row type the stand-in sends binds
			rows(list).getView(k, null, list);
	}

	@Test
	public void classroomTabLoadsWhenSelectedAndPages() {
		// Classroom tab: 8 rows first, 11 after one pull up.
		selectedTabPages(1, 8, 11);
	}

	@Test
	public void forumTabLoadsWhenSelectedAndPages() {
		// Forum tab: 8 rows first, 13 after one pull up.
		selectedTabPages(2, 8, 13);
	}

	@Test
	public void askTabLoadsWhenSelectedAndPages() {
		// Ask tab: first equals total (7), so pages() skips the append step and the next pull up
		// already hits the end.
		selectedTabPages(3, 7, 7);
	}

	@Test
	public void rowsAndBannersOpenTheScreenTheirContentTypeNames() {
		Parent_HomeScreen home = home();
		Parent_HomePageFragment feed = (Parent_HomePageFragment) tab(home, 0);
		ListView list = list(feed);
		waitFor(() -> rows(list) != null);

		// Row 1 is built fresh (null convertView) and clicked; the activity it starts is recorded
		// by the shadow and read back with getNextStartedActivity.
		rows(list).getView(1, null, list).performClick();
		Intent focus = shadowOf(home).getNextStartedActivity();
		assertEquals(Parent_MyAttentionScreen.class.getName(), focus.getComponent().getClassName());
		assertEquals("focus", focus.getStringExtra("A"));
		assertEquals("我的关注", focus.getStringExtra("T"));
		// The recorded intent is fed to a newly built activity to show that the target screen
		// loads rows from those extras.
		Parent_MyAttentionScreen screen = Robolectric.buildActivity(Parent_MyAttentionScreen.class, focus).setup().get();
		ListView focusList = (ListView) screen.findViewById(R.id.parent_my_invitation_listview);
		waitFor(() -> focusList.getAdapter() != null && focusList.getAdapter().getCount() > 0);

		ViewFlow banner = (ViewFlow) feed.getView().findViewById(R.id.parent_homepage_headview_viewflow);
		// Clicking banner page 0 must open the article screen with the title, a TP of "2" and
		// ISSELECT 0; the default of -1 tells a missing extra apart from 0.
		banner.getChildAt(0).performClick();
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals(Parent_ArticleScreen.class.getName(), article.getComponent().getClassName());
		assertEquals("开学季专题", article.getStringExtra("T"));
		assertEquals("2", article.getStringExtra("TP"));
		assertEquals(0, article.getIntExtra("ISSELECT", -1));
		Parent_ArticleScreen page = Robolectric.buildActivity(Parent_ArticleScreen.class, article).setup().get();
		WebView web = (WebView) page.findViewById(R.id.parent_article_WebView);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		// The article's WebView must load a URL that begins with the A extra.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(article.getStringExtra("A")));
		assertEquals("开学季专题", ((TextView) page.findViewById(R.id.parent_custom_title_text)).getText().toString());
	}

	// ---------- rules, branches, errors ----------

	@Test
	public void withImageLoadingOffRowsKeepTheirPlaceholder() {
		// Globe.loadturnof is static, so setting it to false switches image loading off for
		// everything built after this line.
		Globe.loadturnof = false;
		Parent_HomePageFragment feed = (Parent_HomePageFragment) tab(home(), 0);
		ListView list = list(feed);
		waitFor(() -> rows(list) != null);
		Parent_HomeVo news = (Parent_HomeVo) rows(list).getItem(6);
		list.setSelection(7);
		// Nothing signals that a load did not happen, so the test waits one second of wall time
		// before asserting absence.
		long settled = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > settled);
		assertFalse(image(list, news) instanceof BitmapDrawable);
		// The Icons folder under external storage must be missing or empty, so no image was
		// fetched and cached either.
		File icons = new File(Environment.getExternalStorageDirectory(), Globe.fileChildPath + "/Icons");
		assertTrue(!icons.exists() || icons.list().length == 0);
	}

	@Test
	public void aFailedRequestSaysSoAndShowsNoRows() {
		// The server is stopped before home is built, so the very first request fails: the
		// request_notice toast is shown and no adapter is ever set.
		server.stop();
		Parent_HomePageFragment feed = (Parent_HomePageFragment) tab(home(), 0);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(feed.getString(R.string.request_notice), ShadowToast.getTextOfLatestToast());
		assertNull(rows(list(feed)));
	}

	@Test
	public void anotherEmptyPageAtTheEndSaysTheLastPageFromTheUiThread() {
		Parent_HomePageFragment feed = (Parent_HomePageFragment) tab(home(), 0);
		ListView list = list(feed);
		waitFor(() -> rows(list) != null);
		// The first pull up fills the list to 15; the second gets an empty page and only sets
		// isLastPage.
		feed.load(NewsPullDownView.LOAD_BOTTOM);
		waitFor(() -> rows(list).getCount() == 15);
		feed.load(NewsPullDownView.LOAD_BOTTOM);
		waitFor(() -> (boolean) ReflectionHelpers.getField(feed, "isLastPage"));
		// LOAD_MORE is read by reflection to repeat the page request exactly as a pull up sends
		// it, with message code 0.
		String end = ReflectionHelpers.getField(feed, "LOAD_MORE");
		// one more request for the page past the end gets an empty page again: the toast comes from the worker
		feed.initThread("", end, 0);
		// Exactly one toast is expected, because the loads before this one set isLastPage without
		// showing any.
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals(feed.getString(R.string.isLastPage), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aReplyThatComesAfterHomeIsLeftIsDropped() {
		ActivityController<Parent_HomeScreen> c = Robolectric.buildActivity(Parent_HomeScreen.class).setup();
		Parent_HomePageFragment feed = (Parent_HomePageFragment) tab(c.get(), 0);
		waitFor(() -> rows(list(feed)) != null);
		// After destroy, an error message is posted straight to mHandler and the looper is idled;
		// no toast may appear.
		c.pause().stop().destroy();
		feed.mHandler.sendEmptyMessage(ReflectionHelpers.getField(feed, "MSG_INDEX_REQUEST_ERROR"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void aTabChosenAfterHomeIsRecreatedLoadsInThePageThePagerShows() {
		ActivityController<Parent_HomeScreen> c = Robolectric.buildActivity(Parent_HomeScreen.class).setup();
		waitFor(() -> rows(list((Fragment) tab(c.get(), 0))) != null);
		// recreate() gives a new activity with a new fragmentList, so the tab is looked up again
		// after the tap.
		Parent_HomeScreen home = c.recreate().get();
		tapTab(home, 1);
		Fragment tab = (Fragment) tab(home, 1);
		// The tab taken from the recreated activity must be attached and then load its own first
		// page of 8.
		assertTrue(tab.isAdded());
		waitFor(() -> rows(list(tab)) != null && rows(list(tab)).getCount() == 8);
	}

	// ---------- helpers ----------

	private void selectedTabPages(int index, int first, int total) {
		Parent_HomeScreen home = home();
		Fragment tab = (Fragment) tab(home, index);
		// Home's own tab is loaded first, so the check below sees the state of the other tab after
		// start-up has finished.
		waitFor(() -> rows(list((Fragment) tab(home, 0))) != null);
		// An unselected tab has either no view yet or no adapter: it loads nothing until it is
		// tapped.
		assertTrue(tab.getView() == null || rows(list(tab)) == null);
		tapTab(home, index);
		ListView list = list(tab);
		waitFor(() -> rows(list) != null && rows(list).getCount() == first);
		pages((NewsPullDownView.OnLoadListener) tab, list, first, total);
	}

	/** Pull down (rows replaced), pull up to the end (rows added), the last page said once. */
	private void pages(NewsPullDownView.OnLoadListener pull, ListView list, int first, int total) {
		// The adapter's dataList reference is kept so that a reload can be detected by identity:
		// LOAD_TOP must assign a new list object.
		Object firstPage = ReflectionHelpers.getField(rows(list), "dataList");
		pull.load(NewsPullDownView.LOAD_TOP);
		waitFor(() -> ReflectionHelpers.getField(rows(list), "dataList") != firstPage);
		assertEquals(first, rows(list).getCount());
		// A pull up that appends happens only when the tab has more than one page.
		if (total > first) {
			pull.load(NewsPullDownView.LOAD_BOTTOM);
			waitFor(() -> rows(list).getCount() == total);
		}
		// This pull up gets an empty page: it sets isLastPage and must not toast.
		pull.load(NewsPullDownView.LOAD_BOTTOM);
		waitFor(() -> (boolean) ReflectionHelpers.getField(pull, "isLastPage"));
		assertEquals(0, ShadowToast.shownToastCount());
		// A further pull up at the end shows the isLastPage toast at once, without waiting, and
		// leaves the row count unchanged.
		pull.load(NewsPullDownView.LOAD_BOTTOM);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(list.getContext().getString(R.string.isLastPage), ShadowToast.getTextOfLatestToast());
		assertEquals(total, rows(list).getCount());
	}

	static Parent_HomeScreen home() {
		return Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
	}

	/** Taps the title of Home's tab at index. */
	static void tapTab(Parent_HomeScreen home, int index) {
		// The indicator's first child holds the tab titles in order, so child index is the title
		// of tab index.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.parent_home_indicator)).getChildAt(0);
		tabs.getChildAt(index).performClick();
	}

	static Object tab(Parent_HomeScreen home, int index) {
		// fragmentList is read as an Object array, indexed in tab order.
		return ((Object[]) ReflectionHelpers.getField(home, "fragmentList"))[index];
	}

	static ListView list(Fragment tab) {
		// Each tab uses its own list id; the first id present in the tab's view wins, and null is
		// returned when none matches.
		int[] lists = { R.id.parent_homepage_listview, R.id.parent_classroom_listview, R.id.parent_forum_listview,
				R.id.parent_ask_listview };
		for (int id : lists)
			if (tab.getView().findViewById(id) != null)
				return (ListView) tab.getView().findViewById(id);
		return null;
	}

	/** The list's own adapter (under the header row adapter, if any), or null before the first load. */
	static ListAdapter rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// Lists with header rows wrap their adapter, so the wrapped one is returned to give item
		// positions without the headers.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static Object image(ListView list, Parent_HomeVo row) {
		// Row image views are tagged with their row's image URL; null is returned while the row is
		// off screen.
		ImageView view = (ImageView) list.findViewWithTag(row.getImageUrl());
		return view == null ? null : view.getDrawable();
	}
}
