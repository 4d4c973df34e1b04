/*
 * Robolectric tests for the JSON parsing helpers, byte-limited truncation and the asynchronous
 * image loader. The JSON tests check field mapping, defaults for fields that are absent, and that
 * null, "[]", "" or "null" input each gives an empty list. The image test serves a generated PNG
 * from a local HttpServer and counts the requests it receives. After both first loads have called
 * back, a repeat load of the same URL must return the same Bitmap at once, without reaching the
 * server or calling back.
 */
package com.syvomex.parentschool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.bean.Parent_childVo;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	/**
	 * Each test gets a new directory that is deleted afterwards; the image test uses it as the
	 * cache folder, so no cached file survives from an earlier run.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void jsonRowsAndMissingFields() throws Exception {
		// The second object carries only ItemType, so every other field of that row takes the
		// parser's default.
		List<Parent_HomeVo> rows = JsonUtil.parseHomeData("[{\"ItemType\":6,\"ItemId\":7,\"ItemTitle\":\"标题\","
				+ "\"Capital\":\"作者\",\"ItemTime\":\"3天前\",\"CommentNum\":\"12\",\"ReadNum\":\"99\","
				+ "\"HeadUrl\":\"http://h/1.png\",\"ContentType\":25,\"ItemParm\":\"http://a/1\"},{\"ItemType\":7}]");
		assertTrue(rows instanceof ArrayList);
		assertEquals(2, rows.size());
		Parent_HomeVo first = rows.get(0);
		assertEquals(6, first.getItemType());
		assertEquals(7, first.getItemId());
		assertEquals("作者", first.getCapital());
		assertEquals("http://a/1", first.getItemParm());
		assertEquals(25, first.getContentType());
		// 缺少的文字字段为""，图片地址仍为null
		Parent_HomeVo second = rows.get(1);
		assertEquals("", second.getCapital());
		assertEquals("", second.getItemTime());
		assertEquals("", second.getCommentNum());
		assertEquals("", second.getReadNum());
		assertEquals("", second.getItemTitle());
		assertNull(second.getImageUrl());

		Parent_HomeVo so = JsonUtil.parseSingleItem("{\"ItemType\":0,\"ItemId\":100}");
		assertEquals(100, so.getItemId());
		List<Parent_childVo> children = JsonUtil.parseChildrenData(
				new JSONArray("[{\"child\":\"c1\",\"name\":\"小明\",\"isSelect\":1}]"));
		assertEquals("c1", children.get(0).getChild());
		assertEquals(1, children.get(0).getIsSelect());
		assertEquals("牛奶", JsonUtil.parseSearchData("[{\"KeyName\":\"牛奶\"}]").get(0).getKeyName());
	}

	@Test
	public void jsonNullOrEmptyArraysGiveEmptyLists() throws Exception {
		// The assert checks the concrete ArrayList type, not only that the list is empty.
		assertTrue(JsonUtil.parseChildrenData(null) instanceof ArrayList);
		assertEquals(0, JsonUtil.parseChildrenData(null).size());
		assertEquals(0, JsonUtil.parseGradeData(null).size());
		assertEquals(0, JsonUtil.parseFriendsData(null).size());
		assertEquals(0, JsonUtil.parseHomeData("[]").size());
		// Both an empty string and the JSON literal "null" must count as no data instead of
		// failing.
		assertEquals(0, JsonUtil.parseHomeAdverData("").size());
		assertEquals(0, JsonUtil.parseSearchData("null").size());
	}

	@Test
	public void truncateCutsGbkBytesWithoutSplittingAChar() throws Exception {
		// GBK uses 2 bytes per Chinese character and 1 per ASCII letter. "家长学校" is 8 bytes, and a
		// 5-byte limit would end inside 学 (bytes 5–6), so the partial character is dropped and 4
		// bytes remain.
		assertEquals("家长", FileUtil.truncate("家长学校", 5, "GBK"));
		assertEquals("家长", FileUtil.truncate("家长学校", 4, "GBK"));
		// 张三ab李四 is 2+2+1+1+2+2 = 10 bytes; a 9-byte limit ends in the first byte of 四, so the
		// result is the 8 bytes up to 李.
		assertEquals("张三ab李", FileUtil.truncate("张三ab李四", 9, "GBK"));
		// a takes byte 1 and 家 takes bytes 2–3, so a limit of 2 keeps only a; at 162 a single
		// 2-byte character under a 1-byte limit leaves an empty string.
		assertEquals("a", FileUtil.truncate("a家", 2, "GBK"));
		assertEquals("12345", FileUtil.truncate("12345", 5, "GBK"));
		assertEquals("", FileUtil.truncate("家", 1, "GBK"));
	}

	@Test
	public void imageLoaderServesSecondCallFromMemory() throws Exception {
		// The odd 8×6 size lets the width check at 205 show the bitmap was decoded from these
		// bytes.
		BufferedImage img = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		final byte[] bytes = png.toByteArray();
		final AtomicInteger hits = new AtomicInteger();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/img/", exchange -> {
			hits.incrementAndGet();
			// Only paths ending in a.png get 200 and the bytes; every other path gets 404 with
			// length -1, which tells HttpServer to send no body.
			boolean found = exchange.getRequestURI().getPath().endsWith("a.png");
			exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
			OutputStream out = exchange.getResponseBody();
			if (found) {
				out.write(bytes);
			}
			out.close();
		});
		server.start();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/img/";
			String dir = tmp.getRoot().getPath() + "/Icons/";
			AsyncImageLoader loader = new AsyncImageLoader();
			final Object[] got = new Object[4];
			AsyncImageLoader.ImageCallback cb = (bitmap, url) -> {
				// The a.png result goes to slots 0–1 and the other URL's to slots 2–3, so the
				// order in which callbacks arrive does not matter.
				int i = url.endsWith("a.png") ? 0 : 2;
				got[i] = bitmap;
				got[i + 1] = url;
			};

			// A first load returns null at once and delivers its result later through the
			// callback.
			assertNull(loader.loadDrawable(base + "a.png", dir, cb));
			assertNull(loader.loadDrawable(base + "missing.png", dir, cb));
			// Polls for up to 10 seconds and idles the main looper on each pass so callbacks
			// posted there can run; it waits on the URL slots because the bitmap for the missing
			// image stays null.
			long end = System.currentTimeMillis() + 10000;
			while ((got[1] == null || got[3] == null) && System.currentTimeMillis() < end) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(base + "a.png", got[1]);
			Bitmap first = (Bitmap) got[0];
			assertNotNull(first);
			assertEquals(8, first.getWidth());
			// 加载失败时回调null
			assertEquals(base + "missing.png", got[3]);
			assertNull(got[2]);

			// Clears the hit counter and the a.png slots, so the next lines can show that the
			// server was not asked and the callback did not fire again.
			hits.set(0);
			got[0] = got[1] = null;
			assertSame(first, loader.loadDrawable(base + "a.png", dir, cb));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(0, hits.get());
			assertNull(got[1]);
			assertNull(loader.loadDrawable(null, dir, cb));
		} finally {
			server.stop(0);
		}
	}
}
