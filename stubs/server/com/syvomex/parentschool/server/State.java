/*
 * 后台替身（测试用，也可单独启动）：服务器的内存状态与数据模型。
 * Stand-in for the app's backend: the state in memory, seeded at start from stubs/server/data.json
 * (categories, articles, lessons, forums, plates, circles, posts, Q&A threads, adverts, push items,
 * users with phones, friendships, children, age groups), and the list rows built from it in the form
 * of Parent_HomeVo. Every list is computed from this state and the asking user.
 */
package com.syvomex.parentschool.server;

import java.io.Reader;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import com.google.gson.Gson;
import com.syvomex.parentschool.bean.Parent_HomeVo;

final class State {

	/** 每页行数（含分组标题行） */
	static final int PAGE = 8;
	/** 每个用户最多的孩子数 */
	static final int MAX_CHILDREN = 3;
	/** 关注分组标题行、分隔行的ItemId */
	static final int TOP_ID = 1, DIV_ID = 2;

	// ---------- 数据文件中的结构（字段名即 data.json 的键） ----------
	static final class Version { String latest = "1.0", minimum = "1.0", assets = "1"; }
	/** 设置页面；video/phone/link/web 同文章，topic 为其评论链接所指的文章 */
	static final class Page { String title = "", text = "", video = "", phone = "", link = "", web = "", topic = ""; }
	static final class Age { String age = "", label = ""; }
	static final class Ref { String target = "", title = "", text = ""; }
	static final class Box {
		String id = "", kind = "", title = "", text = "";
		List<String> members = new ArrayList<String>();
		int seq;
	}
	static final class Comment { String user = "", text = "", time = ""; }
	static final class Doc {
		String id = "", kind = "", list = "", title = "", text = "", author = "", time = "";
		String video = "", phone = "", link = "", web = "";
		int fire, reads, likes, seq;
		List<Comment> comments = new ArrayList<Comment>();
		List<String> pics = new ArrayList<String>();
	}
	static final class User {
		String id = "", phone = "", nick = "", role = "", birthday = "", mail = "", address = "", sign = "", photo = "";
		transient Set<String> follows = new LinkedHashSet<String>(), pins = new LinkedHashSet<String>();
		/** 收藏的文章id与收藏时间 */
		transient Map<String, String> collects = new LinkedHashMap<String, String>();
		transient String child = "", circle = "";
	}
	static final class Child {
		String id = "", user = "", name = "", birthday = "";
		int sex;
		boolean selected;
		List<String> ages = new ArrayList<String>();
	}
	static final class Data {
		Version version = new Version();
		Map<String, Page> pages = new LinkedHashMap<String, Page>();
		List<Age> ages = new ArrayList<Age>();
		List<Box> categories = new ArrayList<Box>(), forums = new ArrayList<Box>(), plates = new ArrayList<Box>(),
				circles = new ArrayList<Box>();
		List<Doc> articles = new ArrayList<Doc>(), lessons = new ArrayList<Doc>(), posts = new ArrayList<Doc>(),
				threads = new ArrayList<Doc>();
		List<Ref> adverts = new ArrayList<Ref>(), push = new ArrayList<Ref>();
		List<User> users = new ArrayList<User>();
		List<List<String>> friends = new ArrayList<List<String>>();
		List<Child> children = new ArrayList<Child>();
	}

	// ---------- 内存状态 ----------
	final Version version;
	final Map<String, Page> pages;
	final List<Age> ages;
	final List<Ref> adverts, push;
	final Map<String, Box> boxes = new LinkedHashMap<String, Box>();
	/** 按时间由新到旧 */
	final List<Doc> docs = new ArrayList<Doc>();
	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	final List<Child> children;
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, String> devices = new HashMap<String, String>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private int seq = 100, guests = 1000, childSeq = 100, uploadSeq = 1;

	State(Reader in) {
		Data data = new Gson().fromJson(in, Data.class);
		version = data.version;
		pages = data.pages;
		ages = data.ages;
		adverts = data.adverts;
		push = data.push;
		children = data.children;
		for (Box b : data.categories)
			addBox(b, b.kind);
		for (Box b : data.forums)
			addBox(b, "forum");
		for (Box b : data.plates)
			addBox(b, "plate");
		for (Box b : data.circles)
			addBox(b, "circle");
		addDocs(data.articles, "news");
		addDocs(data.lessons, "lesson");
		addDocs(data.posts, "post");
		addDocs(data.threads, "qa");
		for (User u : data.users)
			users.put(u.id, u);
		for (List<String> pair : data.friends) {
			friendsOf(pair.get(0)).add(pair.get(1));
			friendsOf(pair.get(1)).add(pair.get(0));
		}
		for (Child c : children) {
			if (c.selected && users.containsKey(c.user))
				users.get(c.user).child = c.id;
		}
	}

	private void addBox(Box b, String kind) {
		b.kind = kind;
		b.seq = seq++;
		boxes.put(b.id, b);
	}

	private void addDocs(List<Doc> list, String kind) {
		for (Doc d : list) {
			d.kind = kind;
			d.seq = seq++;
			docs.add(d);
		}
	}

	Set<String> friendsOf(String id) {
		Set<String> s = friends.get(id);
		if (s == null) {
			s = new LinkedHashSet<String>();
			friends.put(id, s);
		}
		return s;
	}

	// ---------- 用户 ----------
	static boolean safe(String id) {
		return id.matches("[A-Za-z0-9_-]{1,40}");
	}

	User newGuest() {
		User u = new User();
		u.id = "g" + (guests++);
		users.put(u.id, u);
		return u;
	}

	/** 请求头里的用户；未知的id记为游客，空id为一个不保存的游客 */
	User user(String id) {
		if (id.length() == 0 || !safe(id))
			return new User();
		User u = users.get(id);
		if (u == null) {
			u = new User();
			u.id = id;
			users.put(id, u);
		}
		return u;
	}

	static boolean guest(User u) {
		return u.phone.length() == 0;
	}

	User byPhone(String phone) {
		for (User u : users.values())
			if (u.phone.equals(phone))
				return u;
		return null;
	}

	List<Child> childrenOf(User u) {
		List<Child> list = new ArrayList<Child>();
		for (Child c : children)
			if (c.user.equals(u.id))
				list.add(c);
		return list;
	}

	Child child(User u, String id) {
		for (Child c : childrenOf(u))
			if (c.id.equals(id))
				return c;
		return null;
	}

	Child selected(User u) {
		return child(u, u.child);
	}

	String newChildId() {
		return "c" + (childSeq++);
	}

	String name(String userId) {
		User u = users.get(userId);
		return u == null ? userId : u.nick;
	}

	static String avatar(User u, String base) {
		return u.photo.length() > 0 ? u.photo : base + "/img/av_" + u.id + ".png";
	}

	/**
	 * 积分（积分说明：发帖10分，评论5分，收藏一篇文章2分）：t 总计、m 本月、w 本周；各部分 c 课堂、f 论坛、q 圈子、
	 * a 乐园（问答）、s 分享（不记录分享，为0）、o 其他（精选文章）
	 */
	Map<String, Integer> points(User u) {
		Map<String, Integer> p = new LinkedHashMap<String, Integer>();
		for (String k : new String[] { "t", "m", "w", "c", "f", "q", "a", "s", "o" })
			p.put(k, 0);
		for (Doc d : docs) {
			String part = part(d);
			if (d.author.equals(u.id))
				score(p, part, 10, d.time);
			for (Comment c : d.comments)
				if (c.user.equals(u.id))
					score(p, part, 5, c.time);
			if (u.collects.containsKey(d.id))
				score(p, part, 2, u.collects.get(d.id));
		}
		return p;
	}

	/** 课程属课堂，问答属乐园，圈子里的帖子属圈子，其余帖子属论坛，文章属其他 */
	private String part(Doc d) {
		Box b = boxes.get(d.list);
		return d.kind.equals("lesson") ? "c" : d.kind.equals("qa") ? "a"
				: b != null && b.kind.equals("circle") ? "q" : d.kind.equals("post") ? "f" : "o";
	}

	private static void score(Map<String, Integer> p, String part, int n, String time) {
		p.merge("t", n, Integer::sum);
		p.merge(part, n, Integer::sum);
		LocalDate day = day(time), today = LocalDate.now();
		if (day != null && YearMonth.from(day).equals(YearMonth.from(today)))
			p.merge("m", n, Integer::sum);
		if (day != null && !day.isBefore(today.with(DayOfWeek.MONDAY)))
			p.merge("w", n, Integer::sum);
	}

	/** 时间 "MM-dd HH:mm" 的日期：今年的那一天，晚于今天的为去年的 */
	private static LocalDate day(String time) {
		try {
			LocalDate today = LocalDate.now();
			LocalDate d = MonthDay.parse(time.substring(0, 5), DateTimeFormatter.ofPattern("MM-dd"))
					.atYear(today.getYear());
			return d.isAfter(today) ? d.minusYears(1) : d;
		} catch (RuntimeException e) {
			return null;
		}
	}

	// ---------- 内容 ----------
	static String now() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	Doc doc(String id) {
		for (Doc d : docs)
			if (d.id.equals(id))
				return d;
		return null;
	}

	Doc newDoc(String kind, String list, String author, String title, String text) {
		Doc d = new Doc();
		d.seq = seq++;
		d.id = "x" + d.seq;
		d.kind = kind;
		d.list = list;
		d.author = author;
		d.title = title;
		d.text = text;
		d.time = now();
		docs.add(0, d);
		return d;
	}

	String upload(byte[] bytes) {
		boolean jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
		String name = (uploadSeq++) + (jpeg ? ".jpg" : ".png");
		uploads.put(name, bytes);
		return name;
	}

	/** 行参数（列表id、游标、文章或评论页网址）化为键：文章网址得文章id，游标去掉位置 */
	static String key(String parm) {
		int at = parm.indexOf("/page/a/");
		if (at < 0)
			at = parm.indexOf("/page/c/");
		if (at >= 0) {
			String id = parm.substring(at + 8);
			int q = id.indexOf('?');
			return q >= 0 ? id.substring(0, q) : id;
		}
		int t = parm.indexOf('~');
		return t >= 0 ? parm.substring(0, t) : parm;
	}

	static String pageUrl(String base, Doc d) {
		return base + "/page/a/" + d.id;
	}

	static String abs(String base, String url) {
		return url.startsWith("http") ? url : base + url;
	}

	List<Doc> docsOf(String kind, String list) {
		List<Doc> out = new ArrayList<Doc>();
		for (Doc d : docs)
			if ((kind == null || d.kind.equals(kind)) && (list == null || d.list.equals(list)))
				out.add(d);
		return out;
	}

	List<Box> boxesOf(String kind) {
		List<Box> out = new ArrayList<Box>();
		for (Box b : boxes.values())
			if (b.kind.equals(kind))
				out.add(b);
		return out;
	}

	int collectors(String docId) {
		int n = 0;
		for (User u : users.values())
			if (u.collects.containsKey(docId))
				n++;
		return n;
	}

	// ---------- 行（Parent_HomeVo） ----------
	/** 所有字符串字段为空串的行：回复中不出现null */
	static Parent_HomeVo row() {
		Parent_HomeVo vo = new Parent_HomeVo();
		try {
			for (Field f : Parent_HomeVo.class.getFields())
				if (f.getType() == String.class)
					f.set(vo, "");
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		vo.ItemBgType = 1;
		return vo;
	}

	Parent_HomeVo docRow(Doc d, User u, String base) {
		Parent_HomeVo vo = row();
		vo.ItemId = d.seq;
		vo.ItemTitle = d.title;
		vo.Title = d.title;
		vo.ItemContent = d.text.length() > 40 ? d.text.substring(0, 40) + "…" : d.text;
		vo.ImageUrl = d.pics.isEmpty() ? base + "/img/d" + d.seq + ".png" : base + "/img/u/" + d.pics.get(0);
		User a = users.get(d.author);
		vo.Capital = a == null ? d.author : a.nick;
		vo.HeadUrl = a == null ? base + "/img/av_" + d.seq + ".png" : avatar(a, base);
		vo.ItemTime = d.time;
		vo.IsFire = d.fire;
		vo.ReadNum = String.valueOf(d.reads);
		vo.CommentNum = String.valueOf(d.comments.size());
		vo.CollectNum = String.valueOf(collectors(d.id));
		vo.ZanNum = String.valueOf(d.likes);
		vo.ShareNum = "0";
		vo.IsCollect = u.collects.containsKey(d.id) ? 1 : 0;
		vo.ItemParm = pageUrl(base, d);
		vo.ShareUrl = vo.ItemParm;
		if (d.video.length() > 0) {
			vo.IsVideo = 1;
			vo.VideoUrl = abs(base, d.video);
		}
		if (d.kind.equals("lesson")) {
			vo.ItemType = vo.IsVideo == 1 ? 12 : 3;
			vo.ContentType = 25;
		} else if (d.kind.equals("post")) {
			vo.ItemType = d.pics.isEmpty() ? 6 : 7;
			vo.ContentType = 35;
		} else if (d.kind.equals("qa")) {
			vo.ItemType = 8;
			vo.ContentType = 55;
		} else {
			vo.ItemType = vo.IsVideo == 1 ? 5 : 4;
			vo.ContentType = 99;
		}
		return vo;
	}

	Parent_HomeVo boxRow(Box b, String base) {
		Parent_HomeVo vo = row();
		vo.ItemId = b.seq;
		vo.ItemTitle = b.title;
		vo.Title = b.title;
		vo.ItemContent = b.text;
		vo.ImageUrl = base + "/img/b" + b.seq + ".png";
		vo.ItemParm = b.id;
		vo.ReadNum = String.valueOf(docsOf(null, b.id).size());
		vo.CollectNum = "0";
		vo.ZanNum = String.valueOf(b.members.size());
		vo.CommentNum = "0";
		if (b.kind.equals("class")) {
			vo.ItemType = 3;
			vo.ContentType = 21;
		} else if (b.kind.equals("ask")) {
			vo.ItemType = 3;
			vo.ContentType = 53;
		} else if (b.kind.equals("forum")) {
			vo.ItemType = 4;
			vo.ContentType = 31;
		} else if (b.kind.equals("plate")) {
			vo.ItemType = 9;
			vo.ContentType = 33;
		} else {
			vo.ItemType = 4;
			vo.ContentType = 43;
		}
		return vo;
	}

	/** 广告或推送所指的行：文章或栏目 */
	Parent_HomeVo refRow(Ref r, User u, String base) {
		Doc d = doc(r.target);
		Parent_HomeVo vo = d != null ? docRow(d, u, base)
				: boxes.containsKey(r.target) ? boxRow(boxes.get(r.target), base) : null;
		if (vo != null && r.title.length() > 0)
			vo.ItemTitle = vo.Title = r.title;
		if (vo != null && r.text.length() > 0)
			vo.ItemContent = r.text;
		return vo;
	}

	static Parent_HomeVo entry(int id, String title, String text, int contentType, String parm) {
		Parent_HomeVo vo = row();
		vo.ItemId = id;
		vo.ItemType = 2;
		vo.ItemTitle = title;
		vo.ItemContent = text;
		vo.ContentType = contentType;
		vo.ItemParm = parm;
		return vo;
	}

	static Parent_HomeVo header(int id, String title, String text, int color) {
		Parent_HomeVo vo = entry(id, title, text, 0, "");
		vo.ItemType = 1;
		vo.ItemBgType = 2;
		vo.ItemTitleColor = color;
		return vo;
	}

	static Parent_HomeVo divider() {
		Parent_HomeVo vo = row();
		vo.ItemId = DIV_ID;
		vo.ItemType = 0;
		vo.ItemBgType = 0;
		return vo;
	}

	/** 一个分组：标题与行 */
	static final class Section {
		final String title;
		final List<Parent_HomeVo> rows = new ArrayList<Parent_HomeVo>();

		Section(String title) {
			this.title = title;
		}
	}

	/**
	 * 整个列表：被关注/置顶的行（marks）归入顶部分组（标题 TOP_ID，末尾分隔行），其余在各自分组；
	 * 每行的 ItemFrom 为它原分组标题的 ItemId，取消关注时客户端据此放回。
	 */
	static List<Parent_HomeVo> build(Set<String> marks, String markTitle, List<Section> sections) {
		List<Parent_HomeVo> out = new ArrayList<Parent_HomeVo>();
		List<Parent_HomeVo> marked = new ArrayList<Parent_HomeVo>();
		int id = 3;
		for (Section s : sections) {
			int head = id++;
			for (Parent_HomeVo vo : s.rows) {
				vo.ItemFrom = head;
				if (marks != null && vo.ItemType != 0 && marks.contains(key(vo.ItemParm)) && !marked.contains(vo)) {
					vo.HasGz = 1;
					marked.add(vo);
				}
			}
		}
		if (!marked.isEmpty()) {
			out.add(top(markTitle));
			out.addAll(marked);
			out.add(divider());
		}
		id = 3;
		for (Section s : sections) {
			out.add(header(id++, s.title, "", 1));
			for (Parent_HomeVo vo : s.rows)
				if (!marked.contains(vo))
					out.add(vo);
		}
		return out;
	}

	static Parent_HomeVo top(String title) {
		return header(TOP_ID, title, "", 2);
	}
}
