/*
 * Drives the search screen and the search-results screen as Robolectric activities against the
 * stub server. It checks live suggestions, the choice between searching the current home tab or
 * all tabs, the refusal of an empty key, paging of results and the toast shown when a request
 * fails. A flow starts either from the home screen's search button, whose started intent is fed
 * into a new search screen, or from an intent built by searchScreen with a CURPAGE extra. Each
 * search ends in an intent to the results screen, which assertResults checks for its PARAM key and
 * TYPE. Failures are produced by stopping the server before the screen is built.
 */
package com.syvomex.parentschool.jobs;

import static com.syvomex.parentschool.jobs.UserCentreJobsTest.call;
import static com.syvomex.parentschool.jobs.UserCentreJobsTest.logIn;
import static com.syvomex.parentschool.jobs.UserCentreJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_SearchVo;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_AboutScreen;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.view.Parent_SearchResultScreen;
import com.syvomex.parentschool.view.Parent_SearchScreen;

/** Search with live suggestions, search results with paging. */
public class SearchJobsTest extends AppTest {

	@Test
	public void searchFromHomeSuggestsAsTypedAndASuggestionOpensItsResults() {
		Parent_HomeScreen home = Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
		((ViewPager) home.findViewById(R.id.parent_home_viewpager)).setCurrentItem(1);
		// The pager was moved to page 1 just above, so the search button's intent must carry that
		// page as CURPAGE.
		home.findViewById(R.id.parent_main_title_search_btn).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(1, open.getIntExtra("CURPAGE", -1));

		// Robolectric only records a started activity, so the recorded intent is replayed here to
		// build the search screen the app would show.
		Parent_SearchScreen search = Robolectric.buildActivity(Parent_SearchScreen.class, open).setup().get();
		ListView list = (ListView) search.findViewById(R.id.parent_search_layout_listview);
		waitFor(() -> list.getAdapter() != null);
		// Before anything is typed, the screen already has a suggestion adapter, but it holds no
		// rows.
		assertEquals(0, list.getAdapter().getCount());
		search.searchEd.setText("孩子");
		// 课堂页只联想课程：三门课的标题含“孩子”
		waitFor(() -> list.getAdapter().getCount() == 3);
		// The first suggestion's key is kept so it can be compared with the results intent and
		// with the search box once the row is clicked.
		String first = ((Parent_SearchVo) list.getAdapter().getItem(0)).getKeyName();
		assertTrue(first.contains("孩子"));
		// The type popup is a private field, so it is read by reflection to reach its entries; the
		// same popup object serves every later opening.
		PopupWindow popup = ReflectionHelpers.getField(search, "popuWindow");
		search.findViewById(R.id.parent_search_layout_typebtn).performClick();
		popup.getContentView().findViewById(R.id.parent_search_pop_all).performClick();
		// The key is set again after each type change so that suggestions are fetched again under
		// the new type; the counts 3 and 5 tell the two types apart.
		search.searchEd.setText("孩子");
		// 选“全部”后联想所有栏目
		waitFor(() -> list.getAdapter().getCount() == 5);
		search.findViewById(R.id.parent_search_layout_typebtn).performClick();
		// The custom entry goes back to searching the current tab, so the count falls back to 3.
		popup.getContentView().findViewById(R.id.parent_search_pop_custom).performClick();
		search.searchEd.setText("孩子");
		waitFor(() -> list.getAdapter().getCount() == 3);

		// populateItems makes the list build its row views, and performItemClick needs a child to
		// click.
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(0);
		Intent results = shadowOf(search).getNextStartedActivity();
		assertEquals(Parent_SearchResultScreen.class.getName(), results.getComponent().getClassName());
		assertEquals(first, results.getStringExtra("PARAM"));
		// TYPE equals the CURPAGE the screen was opened with, so a suggestion searches the current
		// tab, and the chosen key is also written into the search box.
		assertEquals(1, results.getIntExtra("TYPE", -1));
		assertEquals(first, search.searchEd.getText().toString());
	}

	@Test
	public void anEmptySearchIsRefusedByTheButtonAndTheKeyboard() {
		// With the box left empty, the button and the keyboard's search action must each show
		// no_searchkey and start nothing.
		Parent_SearchScreen search = searchScreen(2);
		search.findViewById(R.id.parent_search_layout_searchbtn).performClick();
		assertEquals(search.getString(R.string.no_searchkey), ShadowToast.getTextOfLatestToast());
		// The toast is reset so the next assert proves that the keyboard path raised its own
		// toast.
		ShadowToast.reset();
		shadowOf(search).setCurrentFocus(search.searchEd);
		search.searchEd.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(search.getString(R.string.no_searchkey), ShadowToast.getTextOfLatestToast());
		// Neither path queued an activity.
		assertNull(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void theButtonAndTheKeyboardSearchTheCurrentTabOrAllAsChosen() {
		Parent_SearchScreen search = searchScreen(2);
		search.searchEd.setText("周末");
		search.findViewById(R.id.parent_search_layout_searchbtn).performClick();
		// Opened on tab 2 with the default type, the button search carries TYPE 2.
		assertResults(search, "周末", 2);

		PopupWindow popup = ReflectionHelpers.getField(search, "popuWindow");
		search.findViewById(R.id.parent_search_layout_typebtn).performClick();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.parent_search_pop_all).performClick();
		// Choosing an entry also dismisses the popup.
		assertFalse(popup.isShowing());
		shadowOf(search).setCurrentFocus(search.searchEd);
		search.searchEd.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// After "all" is chosen the TYPE is 0, while a tab search uses the tab's own index.
		assertResults(search, "周末", 0);

		search.findViewById(R.id.parent_search_layout_typebtn).performClick();
		popup.getContentView().findViewById(R.id.parent_search_pop_custom).performClick();
		// The custom entry restores the current-tab type, so the button sends TYPE 2 again.
		search.findViewById(R.id.parent_search_layout_searchbtn).performClick();
		assertResults(search, "周末", 2);
	}

	@Test
	public void suggestionsTellAFailedRequest() {
		// The server is stopped first, so the request the screen makes on opening fails and raises
		// request_notice.
		server.stop();
		Parent_SearchScreen search = searchScreen(0);
		waitFor(() -> search.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void resultsPageThroughTheSameSearchOnRefreshAndLoadMore() {
		// Logging in lets the two posts below be sent as u1.
		logIn(server, "13800000001");
		// 标题含“子”的共九篇：种子数据七篇，再发两帖，多于一页（8 行）
		call(Globe.RELEASEPOST, "{\"a\":\"f1\",\"n\":\"亲子游戏推荐\",\"c\":\"周末在家玩。\"}");
		call(Globe.RELEASEPOST, "{\"a\":\"f1\",\"n\":\"孩子爱看的绘本\",\"c\":\"三本好书。\"}");
		// TYPE 0 searches all sections for the key.
		Parent_SearchResultScreen results = Robolectric.buildActivity(Parent_SearchResultScreen.class,
				new Intent().putExtra("PARAM", "子").putExtra("TYPE", 0)).setup().get();
		ListView list = (ListView) results.findViewById(R.id.parent_searchresult_listview);
		waitFor(() -> list.getAdapter() != null);
		// Nine titles match, but the first page shows only eight rows.
		assertEquals(8, list.getAdapter().getCount());

		// load(4) appends the next page, which brings the count to nine; load(2) reloads from the
		// first page, which brings it back to eight.
		results.load(4);
		waitFor(() -> list.getAdapter().getCount() == 9);
		results.load(2);
		waitFor(() -> list.getAdapter().getCount() == 8);
	}

	@Test
	public void noMatchShowsTheNoticeThatOpensFeedbackAndIsTheLastPage() {
		// YJFK is emptied and the home screen is built, so the wait proves the home screen filled
		// it again before the results screen opens.
		Globe.YJFK = "";
		Robolectric.buildActivity(Parent_HomeScreen.class).setup();
		waitFor(() -> Globe.YJFK.length() > 0);

		Parent_SearchResultScreen results = Robolectric.buildActivity(Parent_SearchResultScreen.class,
				new Intent().putExtra("PARAM", "没有这篇").putExtra("TYPE", 0)).setup().get();
		View progress = results.findViewById(R.id.parent_custom_title_progressBar);
		// The progress bar leaving VISIBLE marks that the empty reply has been handled.
		waitFor(() -> progress.getVisibility() != View.VISIBLE);
		assertTrue(text(results, R.id.parent_searchresult_notice).contains("没有这篇"));
		// With nothing found, asking for more shows isLastPage instead of loading.
		results.load(4);
		assertEquals(results.getString(R.string.isLastPage), ShadowToast.getTextOfLatestToast());

		// The notice opens the about screen titled suggess and pointed at the feedback page.
		results.findViewById(R.id.parent_searchresult_notice).performClick();
		Intent feedback = shadowOf(results).getNextStartedActivity();
		assertEquals(Parent_AboutScreen.class.getName(), feedback.getComponent().getClassName());
		assertEquals(results.getString(R.string.suggess), feedback.getStringExtra("T"));
		assertTrue(feedback.getStringExtra("URL").endsWith("/page/p/feedback"));
	}

	@Test
	public void resultsTellAFailedRequest() {
		server.stop();
		Parent_SearchResultScreen results = Robolectric.buildActivity(Parent_SearchResultScreen.class,
				new Intent().putExtra("PARAM", "孩子").putExtra("TYPE", 0)).setup().get();
		waitFor(() -> results.getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
		// A failed request still hides the progress bar.
		assertEquals(View.INVISIBLE, results.findViewById(R.id.parent_custom_title_progressBar).getVisibility());
	}

	/**
	 * Builds the search screen with CURPAGE set to the tab, the same extra the home button sends.
	 */
	private static Parent_SearchScreen searchScreen(int tab) {
		return Robolectric.buildActivity(Parent_SearchScreen.class, new Intent().putExtra("CURPAGE", tab)).setup().get();
	}

	/**
	 * Takes the next started activity, so each call checks one search and a later call sees the
	 * one after it.
	 */
	private static void assertResults(Parent_SearchScreen search, String key, int type) {
		Intent results = shadowOf(search).getNextStartedActivity();
		assertEquals(Parent_SearchResultScreen.class.getName(), results.getComponent().getClassName());
		assertEquals(key, results.getStringExtra("PARAM"));
		assertEquals(type, results.getIntExtra("TYPE", -1));
	}
}
