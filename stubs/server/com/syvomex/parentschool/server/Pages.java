/*
 * 后台替身（测试用，也可单独启动）：网页与图片。
 * Stand-in for the app's backend: the HTML pages (articles with their comments and the app's link
 * prefixes sdc/sds/sdt/sdv/psu/psb; each article's comment page; the settings pages of LOADASSETS; the
 * comment and settings pages carry the links their data names, as the articles do)
 * and the images the rows carry (small solid-colour PNGs made in code, and the pictures uploaded
 * with posts). The reader of a page is known from the query parameters i (user id) / x (device id)
 * or from the cookie i.
 */
package com.syvomex.parentschool.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import com.syvomex.parentschool.server.State.Comment;
import com.syvomex.parentschool.server.State.Doc;
import com.syvomex.parentschool.server.State.User;

final class Pages {

	static final class Reply {
		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	/** 易于分辨、能衬白字的颜色 */
	private static final int[] COLOURS = { 0x2E7D32, 0x1565C0, 0xC62828, 0x6A1B9A, 0xEF6C00, 0x00838F, 0x4E342E,
			0x37474F };

	private final State state;

	Pages(State state) {
		this.state = state;
	}

	Reply get(URI uri, String cookie, String base) {
		String path = uri.getPath();
		Map<String, String> q = query(uri.getRawQuery());
		if (path.startsWith("/img/u/")) {
			byte[] b = state.uploads.get(path.substring(7));
			return b == null ? notFound() : new Reply(200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", b);
		}
		if (path.startsWith("/img/") && path.endsWith(".png"))
			return new Reply(200, "image/png", png(COLOURS[Math.floorMod(path.hashCode(), COLOURS.length)], 64, 64));
		User reader = reader(q, cookie);
		if (path.startsWith("/page/a/")) {
			Doc d = state.doc(path.substring(8));
			return d == null ? notFound() : html(article(d, reader, base));
		}
		if (path.startsWith("/page/c/")) {
			Doc d = state.doc(path.substring(8));
			return d == null ? notFound()
					: html(links(comments(head("评论：" + d.title).append("<h2>").append(esc(d.title)).append("</h2>"), d),
							base, d.video, d.phone, d.link, d.web, d.title + " " + State.pageUrl(base, d))
							.append("</body></html>").toString());
		}
		if (path.startsWith("/page/p/")) {
			String key = path.substring(8);
			State.Page p = state.pages.get(key);
			if (p == null)
				return notFound();
			StringBuilder b = head(p.title).append("<h2>").append(esc(p.title)).append("</h2>").append(paragraphs(p.text));
			links(b, base, p.video, p.phone, p.link, p.web, p.title + " " + base + "/page/p/" + key);
			if (state.doc(p.topic) != null)
				link(b, "sdc:" + base + "/page/c/" + p.topic, "最新评论");
			if (key.equals("mypoints"))
				b.append(reader == null || State.guest(reader) ? "<p>登录后可查看你的积分。</p>"
						: "<p class=\"me\">" + esc(reader.nick) + "，你的积分：<b>" + state.points(reader).get("t") + "</b></p>");
			if (key.equals("download"))
				b.append("<p>最新版本：").append(esc(state.version.latest)).append("</p>");
			return html(b.append("</body></html>").toString());
		}
		return notFound();
	}

	/** 读者：参数 i，其次 cookie i，再次设备 x 最近登记的用户 */
	private User reader(Map<String, String> q, String cookie) {
		String id = q.get("i");
		if ((id == null || id.length() == 0) && cookie != null)
			for (String c : cookie.split(";")) {
				String[] kv = c.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals("i"))
					id = kv[1];
			}
		if ((id == null || id.length() == 0) && q.get("x") != null)
			id = state.devices.get(q.get("x"));
		return id == null ? null : state.users.get(id);
	}

	private String article(Doc d, User reader, String base) {
		d.reads++;
		String url = State.pageUrl(base, d);
		boolean collected = reader != null && reader.collects.containsKey(d.id);
		StringBuilder b = head(d.title);
		b.append("<h2>").append(esc(d.title)).append(collected ? " ★" : "").append("</h2>");
		b.append("<p class=\"meta\">").append(esc(state.name(d.author))).append(" · ").append(esc(d.time))
				.append(" · 阅读 ").append(d.reads).append("</p>");
		b.append(paragraphs(d.text));
		for (String pic : d.pics)
			b.append("<p><img width=\"100%\" src=\"").append(base).append("/img/u/").append(pic).append("\"></p>");
		links(b, base, d.video, d.phone, d.link, d.web, d.title + " " + url);
		comments(b, d);
		// sdc: 后为该文章评论页的地址
		link(b, "sdc:" + base + "/page/c/" + d.id, "写评论");
		return b.append("</body></html>").toString();
	}

	/** 视频、电话、应用内页面、浏览器与分享链接 */
	private StringBuilder links(StringBuilder b, String base, String video, String phone, String page, String web,
			String share) {
		b.append("<p class=\"links\">");
		if (video.length() > 0)
			link(b, "sdv:" + State.abs(base, video), "播放视频");
		if (phone.length() > 0)
			link(b, "sdt:" + phone + "|" + enc("咨询电话 " + phone + "，现在拨打吗？"), "拨打电话");
		if (page.length() > 0 && state.pages.containsKey(page))
			link(b, "psu:" + enc(state.pages.get(page).title + base + "/page/p/" + page), state.pages.get(page).title);
		if (web.length() > 0)
			link(b, "psb:" + enc("在浏览器中打开" + State.abs(base, web)), "在浏览器中打开");
		link(b, "sds:" + enc(share), "分享");
		return b.append("</p>");
	}

	/** 评论列表 */
	private StringBuilder comments(StringBuilder b, Doc d) {
		b.append("<h3>评论（").append(d.comments.size()).append("）</h3><ul class=\"comments\">");
		for (Comment c : d.comments)
			b.append("<li><b>").append(esc(state.name(c.user))).append("</b> ").append(esc(c.time)).append("<br>")
					.append(esc(c.text)).append("</li>");
		return b.append("</ul>");
	}

	private static void link(StringBuilder b, String href, String text) {
		b.append("<a href=\"").append(href.replace("\"", "%22")).append("\">").append(esc(text)).append("</a> ");
	}

	private static StringBuilder head(String title) {
		return new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<meta name=\"viewport\" content=\"width=device-width\"><title>").append(esc(title))
				.append("</title></head><body>");
	}

	private static String paragraphs(String text) {
		StringBuilder b = new StringBuilder();
		for (String p : text.split("\n"))
			if (p.trim().length() > 0)
				b.append("<p>").append(esc(p)).append("</p>");
		return b.toString();
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null)
			for (String kv : raw.split("&")) {
				String[] p = kv.split("=", 2);
				try {
					q.put(URLDecoder.decode(p[0], "UTF-8"), p.length > 1 ? URLDecoder.decode(p[1], "UTF-8") : "");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					// 无法解析的参数略过
				}
			}
		return q;
	}

	private static Reply html(String s) {
		return new Reply(200, "text/html; charset=UTF-8", s.getBytes(StandardCharsets.UTF_8));
	}

	private static Reply notFound() {
		return new Reply(404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
	}

	/** 纯色 PNG（RGB，8位），用 java.util.zip 压缩与校验 */
	static byte[] png(int rgb, int w, int h) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
				for (int y = 0; y < h; y++) {
					z.write(0);
					for (int x = 0; x < w; x++) {
						z.write(rgb >> 16);
						z.write(rgb >> 8);
						z.write(rgb);
					}
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
			byte[] ihdr = { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0 };
			chunk(out, "IHDR", ihdr);
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		int n = data.length;
		out.write(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n });
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
	}
}
