/*
 * Tests for writing posts: choosing pictures from the album, logging in, checking the form,
 * sending, and the picture limit. Before each test, fillTheMediaStore registers MediaStoreStandIn
 * as the media store provider and inserts seven small PNG files, six in bucket "Camera" and one in
 * "Screenshots". The album screens read those rows, and picked paths gather in the static list
 * Bimp.drr, which the form shows and a send or a back press clears. Globe.isChange is set when the
 * form opens and cleared once the post list reloads. Login, row lookup and article opening come
 * from the helpers imported from ArticleJobsTest.
 */
package com.syvomex.parentschool.jobs;

import static com.syvomex.parentschool.jobs.ArticleJobsTest.PHONE;
import static com.syvomex.parentschool.jobs.ArticleJobsTest.context;
import static com.syvomex.parentschool.jobs.ArticleJobsTest.logIn;
import static com.syvomex.parentschool.jobs.ArticleJobsTest.open;
import static com.syvomex.parentschool.jobs.ArticleJobsTest.row;
import static com.syvomex.parentschool.jobs.ArticleJobsTest.rows;
import static com.syvomex.parentschool.jobs.ArticleJobsTest.tapRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.utils.AlbumHelper;
import com.syvomex.parentschool.utils.Bimp;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_ArticleScreen;
import com.syvomex.parentschool.view.Parent_LoginScreen;
import com.syvomex.parentschool.view.Parent_MyCircleListScreen;
import com.syvomex.parentschool.view.Parent_MyInvitationScreen;
import com.syvomex.parentschool.view.Parent_MyPlateListScreen;
import com.syvomex.parentschool.view.Parent_PhotoChildListScreen;
import com.syvomex.parentschool.view.Parent_PhotoListScreen;
import com.syvomex.parentschool.view.Parent_ReleaseInviationScreen;
import com.syvomex.parentschool.widget.NewsPullDownView;

/** Write a post (with pictures from the album) in a forum, plate or circle, or a reply from a post's page. */
public class PostJobsTest extends AppTest {
	/**
	 * Files in insert order: index k is p<k>.png with media _ID k+1.
	 */
	private final List<File> pictures = new ArrayList<File>();

	@Before
	public void fillTheMediaStore() throws IOException {
		// AlbumHelper's static instance is cleared so it is built again against this test's
		// provider.
		ReflectionHelpers.setStaticField(AlbumHelper.class, "instance", null);
		// Registering the provider under MediaStore.AUTHORITY sends the app's content resolver
		// queries for media to it.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
		File dir = Files.createTempDirectory("album").toFile();
		// Six Camera pictures and one Screenshots picture give two buckets, the first with six
		// photos.
		String[] buckets = { "Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Screenshots" };
		for (int k = 0; k < buckets.length; k++) {
			File f = new File(dir, "p" + k + ".png");
			BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			// Each file gets a different first pixel (k=0 gives 0x100000, k=1 gives 0x200000), so
			// the files differ byte for byte and the first picture can be matched later.
			img.setRGB(0, 0, 0x100000 * (k + 1));
			ImageIO.write(img, "png", f);
			pictures.add(f);
			ContentValues v = new ContentValues();
			// Bucket id and display name both hold the bucket name, and _ID is k+1 as a string.
			v.put(MediaStore.Images.Media._ID, String.valueOf(k + 1));
			v.put(MediaStore.Images.Media.DATA, f.getPath());
			v.put(MediaStore.Images.Media.BUCKET_ID, buckets[k]);
			v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, buckets[k]);
			context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
		}
	}

	@Test
	public void aPostWithAlbumPicturesIsSentAndTheReloadedForumListShowsItWithItsFirstPicture() throws IOException {
		ActivityController<Parent_MyInvitationScreen> forum = Robolectric.buildActivity(Parent_MyInvitationScreen.class,
				new Intent(context(), Parent_MyInvitationScreen.class).putExtra("A", "f1").putExtra("T", "家长论坛")).setup();
		ListView list = forum.get().findViewById(R.id.parent_my_invitation_listview);
		waitFor(() -> !rows(list).isEmpty());
		forum.get().load(NewsPullDownView.LOAD_BOTTOM); // 先翻到最后一页
		waitFor(() -> (boolean) ReflectionHelpers.getField(forum.get(), "isLastPage"));
		// Logged out, the edit button starts the login screen; logIn completes it with PHONE.
		forum.get().findViewById(R.id.parent_custom_title_edit_btn).performClick();
		logIn(server, shadowOf(forum.get()).getNextStartedActivity(), PHONE);
		ActivityController<Parent_ReleaseInviationScreen> form = release(forum.get());
		assertTrue(Globe.isChange);
		assertEquals(context().getString(R.string.new_invitation), text(form.get(), R.id.parent_custom_title_text));

		form.get().findViewById(R.id.parent_release_addpic).performClick();
		Parent_PhotoListScreen albums = Robolectric.buildActivity(Parent_PhotoListScreen.class,
				shadowOf(form.get()).getNextStartedActivity()).setup().get();
		GridView buckets = albums.findViewById(R.id.parent_photolist_gridview);
		// Two buckets appear, and bucket 0 is Camera.
		assertEquals(2, buckets.getAdapter().getCount());
		TextView name = buckets.getAdapter().getView(0, null, buckets).findViewById(R.id.parent_photolist_item_name);
		assertEquals("Camera", name.getText().toString());
		buckets.performItemClick(null, 0, 0);
		Parent_PhotoChildListScreen photos = Robolectric.buildActivity(Parent_PhotoChildListScreen.class,
				shadowOf(albums).getNextStartedActivity()).setup().get();
		GridView grid = photos.findViewById(R.id.parent_photochildlist_gridview);
		// Camera holds six photos; tapping grid items 0 and 1 selects the first two files.
		assertEquals(6, grid.getAdapter().getCount());
		grid.getAdapter().getView(0, null, grid).performClick();
		grid.getAdapter().getView(1, null, grid).performClick();
		assertEquals("完成(2)", text(photos, R.id.parent_photochildlist_complete));
		photos.findViewById(R.id.parent_photochildlist_complete).performClick();
		// Bimp.drr holds the chosen paths in the order they were tapped.
		assertEquals(Arrays.asList(pictures.get(0).getPath(), pictures.get(1).getPath()), Bimp.drr);

		form.pause().resume(); // 回到发帖界面
		// On resume the form shows one thumbnail per picked path.
		assertEquals(2, ((LinearLayout) form.get().findViewById(R.id.parent_release_photos)).getChildCount());
		((EditText) form.get().findViewById(R.id.parent_release_title_ed)).setText("周末去科技馆");
		((EditText) form.get().findViewById(R.id.parent_release_content_ed)).setText("孩子玩得很开心");
		form.get().findViewById(R.id.parent_custom_title_ok_btn).performClick();
		// The form finishing marks a successful send; the success toast and an empty Bimp.drr
		// follow.
		waitFor(form.get()::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		assertTrue(Bimp.drr.isEmpty());

		forum.pause().stop().restart().start().resume(); // 回到列表
		// The new post must sort above the older one, and the older post must appear exactly once
		// after the reload.
		waitFor(() -> row(list, "周末去科技馆") >= 0);
		Parent_HomeVo post = rows(list).get(row(list, "周末去科技馆"));
		assertTrue(row(list, "周末去科技馆") < row(list, "分享我家的睡前故事时间"));
		assertEquals(1, rows(list).stream().filter(r -> "分享我家的睡前故事时间".equals(r.getItemTitle())).count());
		assertEquals("小明妈妈", post.Capital);
		// The returned post has ItemType 7.
		assertEquals(7, post.ItemType); // 带图的帖子
		// The first picture's URL must serve the same bytes as the first file picked.
		assertArrayEquals(Files.readAllBytes(pictures.get(0).toPath()), bytes(post.ImageUrl));
		// Reloading the list clears Globe.isChange.
		assertFalse(Globe.isChange);
	}

	// ---------- rules, branches and error paths ----------

	@Test
	public void theEditButtonsOfForumPlateAndCirclePostListsLeadToLoginThenToTheFormForThatList() {
		Class<?>[] screens = { Parent_MyInvitationScreen.class, Parent_MyPlateListScreen.class,
				Parent_MyCircleListScreen.class };
		String[] ids = { "f1", "b1", "g1" };
		// First pass, logged out: each list's edit button starts login; only on the last pass is
		// the login completed, so the second loop runs logged in.
		for (int k = 0; k < 3; k++) {
			Activity list = listScreen(screens[k], ids[k]);
			list.findViewById(R.id.parent_custom_title_edit_btn).performClick();
			Intent login = shadowOf(list).getNextStartedActivity();
			assertEquals(Parent_LoginScreen.class.getName(), login.getComponent().getClassName());
			if (k == 2)
				logIn(server, login, PHONE);
		}
		for (int k = 0; k < 3; k++) {
			Activity list = listScreen(screens[k], ids[k]);
			waitFor(() -> !rows(list.findViewById(R.id.parent_my_invitation_listview)).isEmpty());
			// The form's A extra is the list's id; its title is new_invitation for the forum and
			// new_ask for plates and circles.
			Intent form = release(list).get().getIntent();
			assertEquals(ids[k], form.getStringExtra("A"));
			assertEquals(context().getString(k == 0 ? R.string.new_invitation : R.string.new_ask),
					form.getStringExtra("T"));
			assertTrue(Globe.isChange);
		}
	}

	@Test
	public void aReplyFromAForumPostsPageIsPostedInThatPostsForum() {
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_MyInvitationScreen forum = (Parent_MyInvitationScreen) listScreen(Parent_MyInvitationScreen.class, "f1");
		Parent_ArticleScreen post = open(tapRow(forum, R.id.parent_my_invitation_listview, "周末带娃去哪儿玩？"));
		ActivityController<Parent_ReleaseInviationScreen> form = release(post);
		// A reply form carries the A extra of the post it came from.
		assertEquals(post.getIntent().getStringExtra("A"), form.get().getIntent().getStringExtra("A"));
		assertEquals(context().getString(R.string.new_ask), text(form.get(), R.id.parent_custom_title_text));
		send(form.get(), "回复：科技馆", "适合三岁以上");
		waitFor(form.get()::isFinishing);

		// A freshly opened forum list f1 must show the reply.
		Parent_MyInvitationScreen again = (Parent_MyInvitationScreen) listScreen(Parent_MyInvitationScreen.class, "f1");
		waitFor(() -> row(again.findViewById(R.id.parent_my_invitation_listview), "回复：科技馆") >= 0);
	}

	@Test
	public void anEmptyTitleOrTextIsRefusedAndAFailedSendSaysSoAndKeepsTheForm() {
		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_ReleaseInviationScreen form = release(listScreen(Parent_MyInvitationScreen.class, "f1")).get();
		// A title of a single space is refused like an empty one, with releasepost_no_title.
		send(form, " ", "内容");
		assertEquals(context().getString(R.string.releasepost_no_title), ShadowToast.getTextOfLatestToast());
		send(form, "标题", "");
		assertEquals(context().getString(R.string.releasepost_no_content), ShadowToast.getTextOfLatestToast());

		// The server is stopped and one picture added, so this send fails after passing the form
		// checks.
		server.stop();
		Bimp.drr.add(pictures.get(0).getPath());
		send(form, "标题", "内容");
		waitFor(() -> context().getString(R.string.request_notice).equals(ShadowToast.getTextOfLatestToast()));
		// After a failed send the form stays open, its ok button is enabled and the picked picture
		// is kept.
		assertFalse(form.isFinishing());
		assertTrue(form.findViewById(R.id.parent_custom_title_ok_btn).isEnabled());
		assertEquals(1, Bimp.drr.size());
		// The back key finishes the form without sending and empties Bimp.drr.
		form.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null); // 不发表就离开
		assertTrue(form.isFinishing());
		assertTrue(Bimp.drr.isEmpty());
	}

	@Test
	public void noMoreThanMaxPhotoPicturesCanBePicked() {
		// One Screenshots picture is picked first, so the Camera taps start from one picked.
		Bimp.drr.add(pictures.get(6).getPath());
		Parent_PhotoChildListScreen photos = photos("Camera");
		GridView grid = photos.findViewById(R.id.parent_photochildlist_gridview);
		for (int k = 0; k < 6; k++)
			grid.getAdapter().getView(k, null, grid).performClick();
		// The limit toast is posted to the main looper, so the looper is idled before reading it.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("最多选择5张图片", ShadowToast.getTextOfLatestToast());
		// The toast names 5, so with maxPhoto at 5: one picture was already picked, four taps are
		// accepted and the fifth and sixth are refused, and the button counts maxPhoto - 1.
		assertEquals("完成(" + (Globe.maxPhoto - 1) + ")", text(photos, R.id.parent_photochildlist_complete));
		photos.findViewById(R.id.parent_photochildlist_complete).performClick();
		assertEquals(Globe.maxPhoto, Bimp.drr.size());

		logIn(server, new Intent(context(), Parent_LoginScreen.class), PHONE);
		Parent_ReleaseInviationScreen form = release(listScreen(Parent_MyInvitationScreen.class, "f1")).get();
		// With maxPhoto pictures picked, the form hides its add-picture button and shows maxPhoto
		// thumbnails.
		assertEquals(android.view.View.GONE, form.findViewById(R.id.parent_release_addpic).getVisibility());
		assertEquals(Globe.maxPhoto, ((LinearLayout) form.findViewById(R.id.parent_release_photos)).getChildCount());
	}

	// ---------- helpers ----------

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A post list opened with the extras a row of the list above gives it. */
	static Activity listScreen(Class<?> screen, String id) {
		@SuppressWarnings("unchecked")
		Class<Activity> cls = (Class<Activity>) screen;
		// Only the A extra (the list's id) matters to the tests that use this.
		return Robolectric.buildActivity(cls, new Intent(context(), cls).putExtra("A", id).putExtra("T", "")).setup().get();
	}

	/** Taps the screen's edit button (logged in) and opens the form it starts. */
	static ActivityController<Parent_ReleaseInviationScreen> release(Activity screen) {
		// The screen must already be logged in, or the click starts login and the class check
		// below fails.
		screen.findViewById(R.id.parent_custom_title_edit_btn).performClick();
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Parent_ReleaseInviationScreen.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Parent_ReleaseInviationScreen.class, intent).setup();
	}

	static void send(Parent_ReleaseInviationScreen form, String title, String text) {
		((EditText) form.findViewById(R.id.parent_release_title_ed)).setText(title);
		((EditText) form.findViewById(R.id.parent_release_content_ed)).setText(text);
		// Both fields are set before ok is clicked, so each call checks or sends them together.
		form.findViewById(R.id.parent_custom_title_ok_btn).performClick();
	}

	/** The photos of one album, opened from the album list as the form opens it. */
	static Parent_PhotoChildListScreen photos(String bucket) {
		Parent_PhotoListScreen albums = Robolectric.buildActivity(Parent_PhotoListScreen.class,
				new Intent(context(), Parent_PhotoListScreen.class).putExtra("cPage", "release")).setup().get();
		GridView grid = albums.findViewById(R.id.parent_photolist_gridview);
		// Clicks each grid item whose name equals bucket; the activity read afterwards is the last
		// one started.
		for (int k = 0; k < grid.getAdapter().getCount(); k++) {
			TextView name = grid.getAdapter().getView(k, null, grid).findViewById(R.id.parent_photolist_item_name);
			if (bucket.equals(name.getText().toString()))
				grid.performItemClick(null, k, k);
		}
		return Robolectric.buildActivity(Parent_PhotoChildListScreen.class, shadowOf(albums).getNextStartedActivity())
				.setup().get();
	}

	static byte[] bytes(String url) throws IOException {
		// Opens the URL as a stream and reads it to the end; try-with-resources closes the stream.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The media store as the album screens read it: picture rows inserted by the test, no thumbnails. */
	public static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Rows kept in insertion order; only insert and query act on them.
		 */
		private final List<ContentValues> images = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			images.add(values);
			// The returned URI is the table URI with the row's _ID appended.
			return Uri.withAppendedPath(uri, values.getAsString(MediaStore.Images.Media._ID));
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor's columns follow the projection; a column missing from a row's values
			// reads as null.
			MatrixCursor cursor = new MatrixCursor(projection);
			// Only the images table returns rows; any other URI, such as thumbnails, gets an empty
			// cursor, and selection, args and sort order are ignored.
			if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
				for (ContentValues v : images) {
					Object[] row = new Object[projection.length];
					for (int k = 0; k < projection.length; k++)
						row[k] = v.get(projection[k]);
					cursor.addRow(row);
				}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			// Update and delete change nothing and report 0 rows.
			return 0;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}
	}
}
