/*
 * Exercises the article, comment, custom-page and about screens, and the lists that open them,
 * against the per-test StubServer from AppTest. Screens are reached as a user reaches them: rows
 * are tapped through tapRow, and each started Intent is built into the next activity. Under
 * Robolectric the WebView records the URL it is asked to load rather than showing it. So loaded()
 * reads that URL, fetch() downloads the page from the server, and link() picks an href by prefix.
 * The link is then fed to the screen's WebViewClient to see which Intent, dialog or share follows.
 * Shares are read back through shared(), which forgetLastShare empties before each test.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.BaseApplication;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.server.StubServer;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_AboutScreen;
import com.syvomex.parentschool.view.Parent_ArticleScreen;
import com.syvomex.parentschool.view.Parent_CommentScreen;
import com.syvomex.parentschool.view.Parent_CustomWebScreen;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.view.Parent_LoginScreen;
import com.syvomex.parentschool.view.Parent_MyClassRoomScreen;
import com.syvomex.parentschool.view.Parent_MyCollectScreen;
import com.syvomex.parentschool.view.Parent_MyInvitationScreen;
import com.syvomex.parentschool.view.Parent_ReleaseCommentScreen;
import com.syvomex.parentschool.view.Parent_SettingScreen;
import com.syvomex.parentschool.view.Parent_UserCenterScreen;
import com.syvomex.parentschool.view.Parent_VideoPlayerScreen;
import com.syvomex.parentschool.view.Parent_WelcomeScreen;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;

/** Read, collect, share, comment on an article; page links; video rows; help pages. */
public class ArticleJobsTest extends AppTest {
	/**
	 * Phone of the account the server maps to user id u1; after logging in with it the loaded URL
	 * must carry i=u1.
	 */
	static final String PHONE = "13800000001"; // u1
	/**
	 * Row title looked up in classroom list k1; lesson() taps the row with this title, and several
	 * checks look for it in pages and form titles.
	 */
	static final String LESSON = "如何培养宝宝的专注力"; // l1 in classroom list k1

	/**
	 * Every test shares through the same service name, so the factory's cached services are
	 * cleared first and shared() cannot read back a share opened by an earlier test.
	 */
	@Before
	public void forgetLastShare() {
		ReflectionHelpers.<Map<?, ?>>getStaticField(UMServiceFactory.class, "services").clear();
	}

	// ---------- the jobs ----------

	@Test
	public void readingAnArticleLoadsItsPageWithTheReadersIdsAndTheCookie() throws IOException {
		Robolectric.buildActivity(Parent_WelcomeScreen.class).setup(); // 保存设备ID
		// The login intent is built by hand here; logIn only checks that it targets
		// Parent_LoginScreen before driving it.
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		// open() asserts that the tapped row started Parent_ArticleScreen, so a row opening
		// another screen fails here.
		Parent_ArticleScreen article = open(lesson());
		String page = article.getIntent().getStringExtra("A");
		String url = loaded(article);
		// The loaded URL is the page from extra A plus the reader's ids: for page .../page/a/l1
		// and user u1 it is .../page/a/l1?i=u1&x= followed by the device id the welcome screen
		// stored.
		assertEquals(page + "?i=u1&x=" + prefs().getString(Globe.DEVICEID, ""), url);
		// The user id must also be set as a cookie for the page address itself, without the query
		// string.
		assertTrue(CookieManager.getInstance().getCookie(page).contains("i=u1"));
		// The body is fetched from the server directly, since the WebView here only records the
		// URL.
		assertTrue(fetch(url).contains(LESSON));
	}

	@Test
	public void collectingLightsTheStarAndListsTheArticleInMyCollectionUncollectingUndoesBoth() {
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_ArticleScreen article = open(lesson());
		// Tapping the star sends the collect request on a worker thread, so the star is checked
		// only after waitFor sees the success toast.
		article.findViewById(R.id.parent_custom_title_collect_btn).performClick();
		waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
		assertStar(article, R.drawable.parent_nav_favorite_selected);

		// Kept as a controller so the collection can later be paused and resumed like a screen the
		// user returns to.
		ActivityController<Parent_MyCollectScreen> collection = myCollection();
		Parent_ArticleScreen again = open(tapRow(collection.get(), R.id.parent_searchresult_listview, LESSON));
		// An article opened from my collection carries ISSELECT 1, and its star is selected
		// without any click.
		assertEquals(1, again.getIntent().getIntExtra("ISSELECT", 0));
		assertStar(again, R.drawable.parent_nav_favorite_selected);
		again.findViewById(R.id.parent_custom_title_collect_btn).performClick();
		waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertStar(again, R.drawable.parent_nav_favorite_normal);

		// Resuming makes the list load again, and the wait polls until the reloaded list no longer
		// has the uncollected article.
		collection.pause().resume(); // 返回我的收藏
		ListView list = collection.get().findViewById(R.id.parent_searchresult_listview);
		waitFor(() -> rows(list).isEmpty());
	}

	@Test
	public void sharingHandsTheShareStandInTheTextLinkAndImageTheCodeBuilds() throws IOException {
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_ArticleScreen article = open(lesson());
		// The share text is built from the SC and SU extras of the intent that opened the article.
		Intent row = article.getIntent();
		article.findViewById(R.id.parent_custom_title_share_btn).performClick();
		assertEquals(row.getStringExtra("SC") + row.getStringExtra("SU") + "\n" + row.getStringExtra("SU") + "\n"
				+ Globe.shareUrl, shared().substring(0, shared().lastIndexOf('\n')));

		// A share link on the page goes through the WebViewClient instead of the title button; its
		// payload after the four-character sds: prefix, URL-decoded, is the text.
		String sds = link(fetch(loaded(article)), "sds:");
		client(article).shouldOverrideUrlLoading(webView(article), sds);
		String text = URLDecoder.decode(sds.substring(4), "UTF-8");
		assertTrue(shared().startsWith(text + "\n" + text.substring(text.indexOf("http")) + "\n"));
	}

	@Test
	public void aSentCommentIsStoredAndShowsOnTheArticlePageAndItsCommentPage() throws IOException {
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_ArticleScreen article = open(lesson());
		// The comment button starts Parent_ReleaseCommentScreen, which is built from that intent.
		article.findViewById(R.id.parent_custom_title_comment_btn).performClick();
		Parent_ReleaseCommentScreen form = Robolectric
				.buildActivity(Parent_ReleaseCommentScreen.class, shadowOf(article).getNextStartedActivity()).setup().get();
		TextView title = form.findViewById(R.id.parent_custom_title_text);
		EditText box = form.findViewById(R.id.parent_release_commented);
		// The form title is not set yet when setup() returns, so it is polled.
		waitFor(() -> ("评论：" + LESSON).equals(title.getText().toString()));
		assertEquals("", box.getText().toString()); // 替身没有保存的草稿

		shadowOf(form).setCurrentFocus(box); // 宿主上焦点不会自己落到输入框
		// With the box empty, OK shows the warning toast at once, without a request, and the form
		// stays open.
		form.findViewById(R.id.parent_custom_title_ok_btn).performClick();
		assertEquals("回复内容不能为空!", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());

		box.setText("每天练习十分钟");
		form.findViewById(R.id.parent_custom_title_ok_btn).performClick();
		// Sending text finishes the form only after the request returns, so this waits for it.
		waitFor(form::isFinishing);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The article page is fetched again from the same loaded URL, so the new comment must have
		// been stored on the server.
		String page = fetch(loaded(article));
		assertTrue(page.contains("每天练习十分钟"));

		// 评论页：关于/评论界面按页面上的 sdc 链接打开 Parent_CommentScreen
		Intent comments = new Intent(context(), Parent_CommentScreen.class).putExtra("A", link(page, "sdc:").substring(4));
		Parent_CommentScreen screen = Robolectric.buildActivity(Parent_CommentScreen.class, comments).setup().get();
		assertTrue(fetch(loaded(screen)).contains("每天练习十分钟"));
	}

	@Test
	public void pageLinksDialPlayOpenTheInAppPageAndTheBrowserOrLeadToLogin() throws IOException {
		Parent_HomeScreen home = home();
		Parent_ArticleScreen article = open(tapRow(home, R.id.parent_homepage_listview, "开学季：帮孩子调整作息"));
		String page = fetch(loaded(article));
		WebViewClient client = client(article);

		// A sdt: link does not dial at once; it opens a confirmation dialog whose message names
		// the number.
		client.shouldOverrideUrlLoading(webView(article), link(page, "sdt:"));
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("咨询电话 4000000000，现在拨打吗？", shadowOf(ask).getMessage().toString());
		// The dialog click is delivered through the main looper, so the looper is idled before the
		// started intent is read.
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent dial = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());

		// psu: opens Parent_CustomWebScreen inside the app, titled and loaded from the link.
		client.shouldOverrideUrlLoading(webView(article), link(page, "psu:"));
		Intent inApp = shadowOf(article).getNextStartedActivity();
		Parent_CustomWebScreen custom = Robolectric.buildActivity(Parent_CustomWebScreen.class, inApp).setup().get();
		assertEquals("社区规定", ((TextView) custom.findViewById(R.id.parent_custom_title_text)).getText().toString());
		assertTrue(fetch(loaded(custom)).contains("请文明发言"));

		// psb: leaves the app with an ACTION_VIEW intent for the browser.
		client.shouldOverrideUrlLoading(webView(article), link(page, "psb:"));
		Intent browser = shadowOf(article).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertTrue(browser.getDataString().endsWith("/page/p/about"));

		// Nobody is logged in here, so a sdg: link and the page's comment link both start the
		// login screen; sdg: is passed as the literal sdg:1 rather than read from the page.
		for (String prefix : new String[] { "sdg:", "sdc:" }) {
			client.shouldOverrideUrlLoading(webView(article), prefix.equals("sdg:") ? "sdg:1" : link(page, prefix));
			assertEquals(Parent_LoginScreen.class.getName(),
					shadowOf(article).getNextStartedActivity().getComponent().getClassName());
		}

		// The video article from the home feed carries a sdv: link, which starts the player with
		// the link's address as VIDEOURL.
		Parent_ArticleScreen video = open(tapRow(home, R.id.parent_homepage_listview, "亲子阅读的三个好习惯"));
		client(video).shouldOverrideUrlLoading(webView(video), link(fetch(loaded(video)), "sdv:"));
		Intent player = shadowOf(video).getNextStartedActivity();
		assertEquals(Parent_VideoPlayerScreen.class.getName(), player.getComponent().getClassName());
		assertTrue(player.getStringExtra("VIDEOURL").endsWith("/video/n2.mp4"));
	}

	@Test
	public void thePlayButtonOfAVideoRowPlaysThatRowsVideo() {
		Parent_HomeScreen home = home();
		ListView feed = home.findViewById(R.id.parent_homepage_listview);
		waitFor(() -> row(feed, "亲子阅读的三个好习惯") >= 0);
		int n = row(feed, "亲子阅读的三个好习惯");
		// Item type 5 is the home feed's video row, the kind whose view has the item5 play button.
		assertEquals(5, rows(feed).get(n).ItemType);
		// The row view is built through the adapter with no recycled view, so its play button can
		// be clicked directly.
		View view = adapter(feed).getView(n, null, feed);
		view.findViewById(R.id.parent_homepage_item5_play).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(rows(feed).get(n).VideoUrl, intent.getStringExtra("VIDEOURL"));
		Parent_VideoPlayerScreen player = Robolectric.buildActivity(Parent_VideoPlayerScreen.class, intent).setup().get();
		VideoView video = player.findViewById(R.id.parent_videoplayer_videoview);
		// The player hands the same URL to its VideoView, read back through the shadow.
		assertEquals(rows(feed).get(n).VideoUrl, shadowOf(video).getVideoURIString());
		assertTrue(rows(feed).get(n).VideoUrl.endsWith("/video/n2.mp4"));

		Parent_MyClassRoomScreen lessons = classroom();
		ListView list = lessons.findViewById(R.id.parent_my_invitation_listview);
		waitFor(() -> row(list, "宝宝语言发展的关键期") >= 0);
		int k = row(list, "宝宝语言发展的关键期");
		// Classroom rows use item type 12 and their own play button id; this lesson row plays
		// /video/l2.mp4.
		assertEquals(12, rows(list).get(k).ItemType);
		adapter(list).getView(k, null, list).findViewById(R.id.parent_homepage_item12_play).performClick();
		assertTrue(shadowOf(lessons).getNextStartedActivity().getStringExtra("VIDEOURL").endsWith("/video/l2.mp4"));
	}

	@Test
	public void theUsageGuideAndFeedbackRowsOfSettingsOpenThePagesLoadAssetsStoredOrAfterARestartTheDefaults()
			throws IOException {
		Parent_HomeScreen home = home();
		// AppTest resets the page addresses to their startup values; this waits until the
		// LOADASSETS answer has replaced the guide and feedback addresses with ones on the server.
		waitFor(() -> Globe.SYTK.startsWith(base()) && Globe.YJFK.startsWith(base()));
		Parent_SettingScreen settings = settings(home);
		int[] rows = { R.id.parent_setting_layout_useview, R.id.parent_setting_layout_feedbackview };
		String[] texts = { "使用指南", "意见反馈" };
		for (int k = 0; k < 2; k++) {
			settings.findViewById(rows[k]).performClick();
			Intent intent = shadowOf(settings).getNextStartedActivity();
			// k 0 is the usage guide row and k 1 the feedback row; each passes the current Globe
			// address as URL.
			assertEquals(k == 0 ? Globe.SYTK : Globe.YJFK, intent.getStringExtra("URL"));
			Parent_AboutScreen about = Robolectric.buildActivity(Parent_AboutScreen.class, intent).setup().get();
			assertEquals(texts[k], ((TextView) about.findViewById(R.id.parent_custom_title_text)).getText().toString());
			String url = loaded(about);
			// The about screen loads that URL with the reader query appended, starting with ?i=.
			assertTrue(url.startsWith(intent.getStringExtra("URL") + "?i="));
			assertTrue(fetch(url).contains("<h2>" + texts[k] + "</h2>"));
		}

		// 再次启动：保存的更新时间已是最新，LOADASSETS 不再发送，两行打开默认后台的页面
		freshStart();
		// freshStart restores the startup page addresses while the stored settings stay, so this
		// second home screen keeps the defaults.
		Parent_SettingScreen again = settings(home());
		for (int k = 0; k < 2; k++) {
			again.findViewById(rows[k]).performClick();
			Intent intent = shadowOf(again).getNextStartedActivity();
			assertEquals(Parent_AboutScreen.class.getName(), intent.getComponent().getClassName());
			// These are the fixed startup addresses, not on the server's port, which shows that
			// LOADASSETS did not replace them this time.
			assertEquals("http://127.0.0.1:8086/page/p/" + (k == 0 ? "guide" : "feedback"), intent.getStringExtra("URL"));
		}
	}

	@Test
	public void theFeedbackPagesCommentLinkLeadsToLoginThenOpensTheCommentList() throws IOException {
		Parent_AboutScreen feedback = feedback();
		String sdc = link(fetch(loaded(feedback)), "sdc:");
		// Nobody is logged in yet, so the comment link first starts the login screen, which logIn
		// completes.
		client(feedback).shouldOverrideUrlLoading(webView(feedback), sdc);
		logIn(server, shadowOf(feedback).getNextStartedActivity(), PHONE);

		// After logging in, the same link starts Parent_CommentScreen with extra A set to the link
		// without its sdc: prefix.
		client(feedback).shouldOverrideUrlLoading(webView(feedback), sdc);
		Intent intent = shadowOf(feedback).getNextStartedActivity();
		assertEquals(sdc.substring(4), intent.getStringExtra("A"));
		Parent_CommentScreen comments = Robolectric.buildActivity(Parent_CommentScreen.class, intent).setup().get();
		assertEquals(comments.getString(R.string.new_comment),
				((TextView) comments.findViewById(R.id.parent_custom_title_text)).getText().toString());
		String page = fetch(loaded(comments));
		// The fetched comment page must show the count heading and the stored comment with its
		// name, time and text.
		assertTrue(page.contains("<h3>评论（1）</h3>"));
		assertTrue(page.contains("乐乐妈</b> 05-29 21:00<br>睡前读绘本已经坚持一个月了。"));
	}

	@Test
	public void theLinksOfTheGuideFeedbackCustomAndCommentPagesStartWhatTheirScreensCodeStarts() throws IOException {
		// Logged in first, so sds: links share instead of leading to login.
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_AboutScreen feedback = feedback();
		// Each follow call checks one link per listed kind and what it starts; the comment screen
		// is then opened from the feedback page's sdc link.
		follow(feedback, "sdt:", "psb:", "sds:");
		client(feedback).shouldOverrideUrlLoading(webView(feedback), link(fetch(loaded(feedback)), "sdc:"));
		follow(Robolectric.buildActivity(Parent_CommentScreen.class, shadowOf(feedback).getNextStartedActivity())
				.setup().get(), "sdt:", "sdv:", "psu:", "psb:", "sds:");

		// The guide screen is opened directly with its address on the server, not through
		// Settings.
		Parent_AboutScreen guide = Robolectric.buildActivity(Parent_AboutScreen.class,
				new Intent(context(), Parent_AboutScreen.class).putExtra("URL", base() + "/page/p/guide")).setup().get();
		// sds: does not change the returned intent, so with psu: listed last follow returns the
		// in-app page intent, which opens Parent_CustomWebScreen for the last round.
		Intent rules = follow(guide, "sdv:", "sds:", "psu:");
		follow(Robolectric.buildActivity(Parent_CustomWebScreen.class, rules).setup().get(), "sdt:", "sdv:", "sds:");
	}

	// ---------- rules, branches and error paths ----------

	@Test
	public void whileLoggedOutTheShareCollectAndCommentButtonsAndTheShareLinkLeadToLogin() throws IOException {
		// Logged out, each of the three title buttons starts the login screen instead of acting.
		Parent_ArticleScreen article = open(lesson());
		for (int id : new int[] { R.id.parent_custom_title_share_btn, R.id.parent_custom_title_collect_btn,
				R.id.parent_custom_title_comment_btn }) {
			article.findViewById(id).performClick();
			assertEquals(Parent_LoginScreen.class.getName(),
					shadowOf(article).getNextStartedActivity().getComponent().getClassName());
		}
		// The page's share link also leads to login, and shared() stays null since nothing was
		// shared after forgetLastShare.
		client(article).shouldOverrideUrlLoading(webView(article), link(fetch(loaded(article)), "sds:"));
		assertEquals(Parent_LoginScreen.class.getName(),
				shadowOf(article).getNextStartedActivity().getComponent().getClassName());
		assertNull(shared());
	}

	@Test
	public void theTitleBarFollowsTheKindOfArticle() {
		Parent_ArticleScreen lesson = open(lesson()); // TP "0"
		assertEquals(View.VISIBLE, lesson.findViewById(R.id.parent_custom_title_comment_btn).getVisibility());
		assertEquals(View.GONE, lesson.findViewById(R.id.parent_custom_title_edit_btn).getVisibility());

		// Forum list f1 is opened directly; its post row starts an article with TP 1.
		Parent_MyInvitationScreen forum = Robolectric.buildActivity(Parent_MyInvitationScreen.class,
				new Intent(context(), Parent_MyInvitationScreen.class).putExtra("A", "f1").putExtra("T", "家长论坛"))
				.setup().get();
		Parent_ArticleScreen post = open(tapRow(forum, R.id.parent_my_invitation_listview, "分享我家的睡前故事时间"));
		assertEquals("1", post.getIntent().getStringExtra("TP"));
		// TP 1 swaps the comment button for the edit button and keeps collect.
		assertEquals(View.GONE, post.findViewById(R.id.parent_custom_title_comment_btn).getVisibility());
		assertEquals(View.VISIBLE, post.findViewById(R.id.parent_custom_title_edit_btn).getVisibility());
		assertEquals(View.VISIBLE, post.findViewById(R.id.parent_custom_title_collect_btn).getVisibility());

		// A news row from the home feed starts an article with TP 2, which hides all four action
		// buttons and leaves only the back button.
		Parent_ArticleScreen news = open(tapRow(home(), R.id.parent_homepage_listview, "开学季：帮孩子调整作息"));
		assertEquals("2", news.getIntent().getStringExtra("TP"));
		for (int id : new int[] { R.id.parent_custom_title_share_btn, R.id.parent_custom_title_collect_btn,
				R.id.parent_custom_title_comment_btn, R.id.parent_custom_title_edit_btn })
			assertEquals(View.GONE, news.findViewById(id).getVisibility());
		assertEquals(View.VISIBLE, news.findViewById(R.id.parent_custom_title_left_btn).getVisibility());
	}

	@Test
	public void upperCasePrefixesActAlikeAShareWithoutALinkUsesTheDefaultOneADialLinkWithoutItsTextDialsAndOtherLinksLoadInPlace()
			throws IOException {
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_ArticleScreen article = open(lesson());
		WebView web = webView(article);
		// Prefixes are matched regardless of case: SDV: starts the player just as sdv: does.
		client(article).shouldOverrideUrlLoading(web, "SDV:" + base() + "/video/l2.mp4");
		assertEquals(base() + "/video/l2.mp4", shadowOf(article).getNextStartedActivity().getStringExtra("VIDEOURL"));
		// A share text without "http" is shared as the text followed by a default link instead of
		// one taken from the text.
		client(article).shouldOverrideUrlLoading(web, "sds:" + java.net.URLEncoder.encode("好文章", "UTF-8"));
		assertTrue(shared().startsWith("好文章\nhttp://www.shareportal.example/app\n"));
		// A sdt: link holding only the number still asks first, then dials that number.
		client(article).shouldOverrideUrlLoading(web, "sdt:4000000000");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("tel:4000000000", shadowOf(article).getNextStartedActivity().getDataString());
		// An ordinary address is not handed to another screen: the client returns true, loads it
		// in the same WebView and starts nothing.
		assertTrue(client(article).shouldOverrideUrlLoading(web, base() + "/page/p/guide"));
		assertEquals(base() + "/page/p/guide", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(article).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkThePageScreensSaySoAndLoadNothing() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the screens see no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		String need = context().getString(R.string.need_network);
		Intent[] intents = {
				new Intent(context(), Parent_ArticleScreen.class).putExtra("A", base() + "/page/a/l1")
						.putExtra("TP", "0"),
				new Intent(context(), Parent_CustomWebScreen.class).putExtra("A", base() + "/page/p/rules"),
				new Intent(context(), Parent_AboutScreen.class).putExtra("URL", base() + "/page/p/guide"),
				new Intent(context(), Parent_CommentScreen.class).putExtra("A", base() + "/page/c/l1") };
		for (Intent intent : intents) {
			// Reset for each screen so the toast checked is the one this screen showed.
			ShadowToast.reset();
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<Activity>) classOf(intent), intent).setup().get();
			// Idling runs work the screen posted during setup, such as showing the toast.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(need, ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(webView(screen)).getLastLoadedUrl());
		}
	}

	@Test
	public void failedCollectAndCommentRequestsSaySoAndChangeNothing() {
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_ArticleScreen article = open(lesson());
		// The server stops only after the article has loaded, so the page is there but the collect
		// request fails.
		server.stop();
		String notice = context().getString(R.string.request_notice);
		article.findViewById(R.id.parent_custom_title_collect_btn).performClick();
		waitFor(() -> notice.equals(ShadowToast.getTextOfLatestToast()));
		// A failed collect leaves the star unselected.
		assertStar(article, R.drawable.parent_nav_favorite_normal);

		// Reset so the second wait cannot pass on the collect failure's toast.
		ShadowToast.reset();
		article.findViewById(R.id.parent_custom_title_comment_btn).performClick();
		Parent_ReleaseCommentScreen form = Robolectric
				.buildActivity(Parent_ReleaseCommentScreen.class, shadowOf(article).getNextStartedActivity()).setup().get();
		// Opening the comment form sends a request of its own, whose failure shows the same notice
		// while the form stays open.
		waitFor(() -> notice.equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(form.isFinishing());
	}

	@Test
	public void aPageThatFailsToLoadShowsTheErrorDialog() {
		Parent_ArticleScreen article = open(lesson());
		// The error is raised by calling the client directly with code -2 and a description.
		client(article).onReceivedError(webView(article), -2, "net::ERR_FAILED", loaded(article));
		assertEquals("网页加载出错！", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The dialog is titled ERROR and shows the description passed in as its message.
		assertEquals("ERROR", shadowOf(dialog).getTitle().toString());
		assertEquals("net::ERR_FAILED", shadowOf(dialog).getMessage().toString());
	}

	// ---------- helpers ----------

	/** The stand-in's address, as the pages and rows carry it. */
	String base() {
		// Port of the per-test server, without the /parentschool path that AppTest adds to
		// MAIN_PATH.
		return "http://127.0.0.1:" + server.port();
	}

	static Context context() {
		// The application instance, used to build intents and read resources and system services.
		return BaseApplication.getAppInstance();
	}

	/** Logs in on the login screen the app started, with the phone and the SMS code, as a user does. */
	static void logIn(StubServer server, Intent login, String phone) {
		// Callers may pass whatever intent the app started; it must target the login screen, or
		// the test fails here.
		assertEquals(Parent_LoginScreen.class.getName(), login.getComponent().getClassName());
		Parent_LoginScreen screen = Robolectric.buildActivity(Parent_LoginScreen.class, login).setup().get();
		EditText account = screen.findViewById(R.id.parent_login_acount_ed);
		shadowOf(screen).setCurrentFocus(account); // 宿主上焦点不会自己落到输入框
		account.setText(phone);
		screen.findViewById(R.id.parent_login_get_yzm).performClick();
		// The code request runs off the main thread, so the code is typed only once the server has
		// recorded one for this phone.
		waitFor(() -> server.lastCode(phone) != null);
		((EditText) screen.findViewById(R.id.parent_login_yzm_ed)).setText(server.lastCode(phone));
		screen.findViewById(R.id.parent_login_loginbtn).performClick();
		// Finishing the login screen marks success; isLogin is checked after it.
		waitFor(screen::isFinishing);
		assertTrue(Globe.isLogin);
	}

	/** The row adapter of a list (without its header views). */
	static BaseAdapter adapter(ListView list) {
		ListAdapter a = list.getAdapter();
		// Lists with header or footer views wrap their adapter in HeaderViewListAdapter;
		// unwrapping it makes row positions match the data list, so position k is dataList entry
		// k.
		return (BaseAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
	}

	static List<Parent_HomeVo> rows(ListView list) {
		BaseAdapter a = adapter(list);
		// dataList is read by reflection from the unwrapped adapter; with no adapter set yet an
		// empty list is returned, so waitFor conditions can poll a list that is still loading.
		return a == null ? new ArrayList<Parent_HomeVo>() : ReflectionHelpers.<List<Parent_HomeVo>>getField(a, "dataList");
	}

	static int row(ListView list, String title) {
		// Linear search returning the first index whose ItemTitle equals the title, or -1 if none
		// does; a null title throws.
		List<Parent_HomeVo> rows = rows(list);
		for (int k = 0; k < rows.size(); k++)
			if (title.equals(rows.get(k).ItemTitle))
				return k;
		return -1;
	}

	/** Waits for the list to show a row with that title, taps it as the user does and returns what it starts. */
	static Intent tapRow(Activity screen, int listId, String title) {
		ListView list = screen.findViewById(listId);
		// Waits first, since the list fills only after a request on a worker thread.
		waitFor(() -> row(list, title) >= 0);
		// The row view is built with getView and clicked, relying on the click listener the
		// adapter sets on its rows; the started intent, or null if none, is returned.
		adapter(list).getView(row(list, title), null, list).performClick();
		return shadowOf(screen).getNextStartedActivity();
	}

	static Parent_ArticleScreen open(Intent intent) {
		// Fails unless the intent starts the article screen.
		assertEquals(Parent_ArticleScreen.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Parent_ArticleScreen.class, intent).setup().get();
	}

	/** Classroom list k1, opened with the extras a classroom row gives. */
	static Parent_MyClassRoomScreen classroom() {
		// Extras A and T carry the list id k1 and the title, as a classroom row passes them.
		return Robolectric.buildActivity(Parent_MyClassRoomScreen.class,
				new Intent(context(), Parent_MyClassRoomScreen.class).putExtra("A", "k1").putExtra("T", "幼儿启蒙"))
				.setup().get();
	}

	/** The article screen of lesson l1, opened from its row in the classroom list. */
	static Intent lesson() {
		// Each call builds a new classroom screen and waits for the lesson row.
		return tapRow(classroom(), R.id.parent_my_invitation_listview, LESSON);
	}

	static Parent_HomeScreen home() {
		return Robolectric.buildActivity(Parent_HomeScreen.class).setup().get();
	}

	/** The feedback page, opened from Settings once LOADASSETS has given its address. */
	Parent_AboutScreen feedback() {
		// Home is built first because it sends LOADASSETS, and Settings is opened only once the
		// feedback address has been replaced.
		Parent_HomeScreen home = home();
		waitFor(() -> Globe.YJFK.startsWith(base()));
		Parent_SettingScreen settings = settings(home);
		settings.findViewById(R.id.parent_setting_layout_feedbackview).performClick();
		return Robolectric.buildActivity(Parent_AboutScreen.class, shadowOf(settings).getNextStartedActivity()).setup()
				.get();
	}

	/**
	 * Follows the first link of each kind on the screen's page as the WebView hands it over and checks that it
	 * dials, plays, opens the in-app page or the browser, or opens the share panel; returns the last intent started.
	 */
	Intent follow(Activity screen, String... kinds) throws IOException {
		// All kinds are looked up in one fetch of the screen's loaded page; link fails the test if
		// a kind is missing.
		String page = fetch(loaded(screen));
		Intent started = null;
		for (String kind : kinds) {
			String url = link(page, kind);
			client(screen).shouldOverrideUrlLoading(webView(screen), url);
			// Sharing opens no activity, so started keeps its value; the share text is checked the
			// same way as in the share test.
			if (kind.equals("sds:")) {
				String text = URLDecoder.decode(url.substring(4), "UTF-8");
				assertTrue(shared().startsWith(text + "\n" + text.substring(text.indexOf("http")) + "\n"));
				continue;
			}
			if (kind.equals("sdt:")) {
				// Dialing first asks in a dialog; confirming it and idling the looper lets the
				// ACTION_DIAL start.
				ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
			started = shadowOf(screen).getNextStartedActivity();
			// Any kind other than sdt:, sdv: and psu: is expected to open the browser with
			// ACTION_VIEW, as psb: does.
			if (kind.equals("sdt:"))
				assertEquals("tel:4000000000", started.getDataString());
			else if (kind.equals("sdv:"))
				assertTrue(started.getStringExtra("VIDEOURL").startsWith(base() + "/video/"));
			else if (kind.equals("psu:"))
				assertEquals(Parent_CustomWebScreen.class.getName(), started.getComponent().getClassName());
			else
				assertEquals(Intent.ACTION_VIEW, started.getAction());
		}
		// The intent of the last kind that is not sds:, or null if every kind was sds:.
		return started;
	}

	/** Settings, opened from Home through the user centre. */
	static Parent_SettingScreen settings(Parent_HomeScreen home) {
		// The title bar's right button opens the user centre, whose setting row opens Settings.
		home.findViewById(R.id.parent_main_title_rgiht_btn).performClick();
		Parent_UserCenterScreen centre = Robolectric
				.buildActivity(Parent_UserCenterScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
		centre.findViewById(R.id.parent_usercenter_setting).performClick();
		return Robolectric.buildActivity(Parent_SettingScreen.class, shadowOf(centre).getNextStartedActivity()).setup()
				.get();
	}

	/** My collection, opened from the user centre. */
	static ActivityController<Parent_MyCollectScreen> myCollection() {
		// The user centre is built without an intent here, then its collect row starts my
		// collection.
		Parent_UserCenterScreen centre = Robolectric.buildActivity(Parent_UserCenterScreen.class).setup().get();
		centre.findViewById(R.id.parent_usercenter_collect).performClick();
		Intent intent = shadowOf(centre).getNextStartedActivity();
		assertEquals(Parent_MyCollectScreen.class.getName(), intent.getComponent().getClassName());
		// The controller is returned rather than the activity, so tests can pause and resume it.
		return Robolectric.buildActivity(Parent_MyCollectScreen.class, intent).setup();
	}

	static WebView webView(Activity screen) {
		// Every page screen checked here uses this same WebView id.
		return screen.findViewById(R.id.parent_article_WebView);
	}

	/** Waits for the screen's WebView to load its page and returns the URL. */
	static String loaded(Activity screen) {
		WebView web = webView(screen);
		// loadUrl may run after setup returns, so this polls until a URL has been recorded.
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		return shadowOf(web).getLastLoadedUrl();
	}

	static WebViewClient client(Activity screen) {
		// Waits for the first load before reading the client the screen set on its WebView.
		loaded(screen);
		return shadowOf(webView(screen)).getWebViewClient();
	}

	static void assertStar(Activity article, int drawable) {
		View star = article.findViewById(R.id.parent_custom_title_collect_btn);
		// Compares the resource id the star's background was created from, which tells the
		// selected and normal icons apart.
		assertEquals(drawable, shadowOf(star.getBackground()).getCreatedFromResId());
	}

	static String shared() {
		// Looks up the share service by the same descriptor name and request type, and reads what
		// it last opened.
		return UMServiceFactory.getUMSocialService("parentschool", RequestType.SOCIAL).getLastOpened();
	}

	static Class<?> classOf(Intent intent) {
		try {
			// Fails the test with the cause if the class named in the intent cannot be loaded.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static String fetch(String url) throws IOException {
		// Plain HTTP GET to the server; getInputStream throws IOException for an error status, and
		// the body is read whole as UTF-8.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			c.disconnect();
		}
	}

	/** The first link of the page whose target starts with the prefix. */
	static String link(String html, String prefix) {
		// Finds href="prefix..." with the prefix quoted so its characters match literally;
		// matching is case-sensitive and the first match wins, e.g. "sdc:" on <a href="sdc:/x">
		// gives sdc:/x.
		Matcher m = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(html);
		assertTrue("no " + prefix + " link", m.find());
		return m.group(1);
	}
}
