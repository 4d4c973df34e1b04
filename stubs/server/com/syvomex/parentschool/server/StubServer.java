/*
 * 后台替身（测试用，也可单独启动）：代替应用的后台服务器与短信网关。
 * Stand-in for the app's backend and its SMS gateway, used by the tests and startable alone:
 *   mvn -q test-compile exec:java -Dexec.mainClass=com.syvomex.parentschool.server.StubServer -Dexec.classpathScope=test
 * (arguments: [port, default 8086] [data file, default stubs/server/data.json]).
 * Listens on 127.0.0.1 only. The API is at /parentschool (form field Globe.REQUEST holding the JSON
 * request, reply {"t":100,"d":{...}}), pages at /page/, images at /img/. State lives in memory,
 * seeded from the data file; every reply is computed from that state and the request. The SMS code
 * is printed on the console instead of being sent.
 */
package com.syvomex.parentschool.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.bean.Parent_SearchVo;
import com.syvomex.parentschool.bean.Parent_childVo;
import com.syvomex.parentschool.server.State.Box;
import com.syvomex.parentschool.server.State.Child;
import com.syvomex.parentschool.server.State.Doc;
import com.syvomex.parentschool.server.State.Section;
import com.syvomex.parentschool.server.State.User;
import com.syvomex.parentschool.utils.Globe;

/**
 * Answers the app's JSON calls and page requests from one in-memory State, holding a lock on that
 * State while it builds each reply, so the test helpers (lastCode, follows, pinned, setVersions)
 * see a consistent view when they use the same lock. For an API call, the form value after the
 * first '=' is URL-decoded unless it already starts with '{', and is then parsed as the request
 * head. The user is looked up from the head, except for HELLO, which resolves or creates its own
 * user; a device id in the head is then mapped to that user. The method name picks a handler,
 * which reads or changes State and returns a map that becomes {"t":100,...} on success or
 * {"t":101,...} on refusal. List methods first build every row, then return the page of State.PAGE
 * rows that starts at the number after '~' in the paging key p, together with the key for the next
 * page. A RuntimeException thrown while serving a request becomes an HTTP 500 reply with no body.
 */
public final class StubServer {

	static final String DATA = "stubs/server/data.json";
	/** LOADASSETS 的键与页面：使用指南、社区规定、积分说明、意见反馈、关于、我的积分、积分商城 */
	static final String[][] ASSETS = { { "a", "guide" }, { "b", "rules" }, { "c", "pointsrule" },
			{ "d", "feedback" }, { "e", "about" }, { "f", "mypoints" }, { "g", "shop" } };

	private final HttpServer server;
	private final State state;
	private final Pages pages;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final Random random = new Random();

	private StubServer(int port, Reader data) throws IOException {
		state = new State(data);
		pages = new Pages(state);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/parentschool", ex -> serve(ex, true));
		server.createContext("/", ex -> serve(ex, false));
		server.start();
	}

	/** 在回环地址上启动（port 为 0 时取空闲端口），数据取自 stubs/server/data.json */
	public static StubServer start(int port) {
		try {
			File file = new File(DATA);
			InputStream in = file.exists() ? new FileInputStream(file)
					: StubServer.class.getClassLoader().getResourceAsStream("data.json");
			if (in == null)
				throw new IOException("data file not found: " + DATA);
			try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
				return new StubServer(port, r);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
		String data = args.length > 1 ? args[1] : DATA;
		try (Reader r = new InputStreamReader(new FileInputStream(data), StandardCharsets.UTF_8)) {
			StubServer s = new StubServer(port, r);
			System.out.println("StubServer: http://127.0.0.1:" + s.port() + "/parentschool  (" + data + ")");
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** 最近一次发给该手机号的验证码（代替短信），没有则为 null */
	public String lastCode(String phone) {
		synchronized (state) {
			return state.codes.get(phone);
		}
	}

	/** 用户是否关注了该项（CHANGEFOCUS），parm 为行的 ItemParm */
	public boolean follows(String userId, String parm) {
		synchronized (state) {
			User u = state.users.get(userId);
			return u != null && u.follows.contains(State.key(parm));
		}
	}

	/** 用户是否置顶了该项（CHANGETOP） */
	public boolean pinned(String userId, String parm) {
		synchronized (state) {
			User u = state.users.get(userId);
			return u != null && u.pins.contains(State.key(parm));
		}
	}

	/** 设置服务器的最新版本与最低版本（HELLO 的状态 12/11 与 VERSIONUPDATE 据此比较应用的版本） */
	public void setVersions(String latest, String minimum) {
		synchronized (state) {
			state.version.latest = latest;
			state.version.minimum = minimum;
		}
	}

	// ---------- HTTP ----------
	private void serve(HttpExchange ex, boolean api) throws IOException {
		try {
			String host = ex.getRequestHeaders().getFirst("Host");
			if (host == null || !host.matches("[A-Za-z0-9.:\\[\\]-]+"))
				host = "127.0.0.1:" + port();
			String base = "http://" + host;
			byte[] body;
			String type;
			int code = 200;
			synchronized (state) {
				if (api) {
					String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
					body = gson.toJson(api(text, base)).getBytes(StandardCharsets.UTF_8);
					type = "application/json; charset=UTF-8";
				} else {
					Pages.Reply r = pages.get(ex.getRequestURI(), ex.getRequestHeaders().getFirst("Cookie"), base);
					body = r.body;
					type = r.type;
					code = r.code;
				}
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(code, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	/** 一次请求：头部、数据对象 d、用户与本服务器地址 */
	private static final class Req {
		JsonObject head, d;
		User u;
		String base;

		String str(String k) {
			return str(d, k);
		}

		static String str(JsonObject o, String k) {
			JsonElement e = o.get(k);
			if (e == null || e.isJsonNull())
				return "";
			return e.isJsonPrimitive() ? e.getAsString() : e.toString();
		}

		int num(String k) {
			try {
				return Integer.parseInt(str(k).trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
	}

	private Map<String, Object> api(String body, String base) {
		Req r = new Req();
		try {
			String v = body.substring(body.indexOf('=') + 1).trim();
			if (!v.startsWith("{"))
				v = URLDecoder.decode(v, "UTF-8");
			r.head = JsonParser.parseString(v).getAsJsonObject();
		} catch (Exception e) {
			return reply(101, d("请求格式错误"));
		}
		JsonElement d = r.head.get(Globe.KEY_D.replaceAll("[^A-Za-z]", ""));
		r.d = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
		r.base = base;
		String method = Req.str(r.head, Globe.KEY_M);
		r.u = method.equals(Globe.HELLO) ? null : state.user(Req.str(r.head, Globe.KEY_I));
		String device = Req.str(r.head, Globe.KEY_X);
		if (r.u != null && r.u.id.length() > 0 && State.safe(device))
			state.devices.put(device, r.u.id);
		switch (method) {
		case Globe.HELLO: return hello(r);
		case Globe.LOADASSETS: return loadAssets(r);
		case Globe.DEFAULT: case Globe.CLASSROOM: case Globe.FORUM: case Globe.QANDA: case Globe.MYFOCUS:
		case Globe.THECLASSROOM: case Globe.POSTLIST: case Globe.PLATELIST: case Globe.GROUPLIST:
		case Globe.QANDALIST: case Globe.PUSHLIST: case Globe.SEARCHRESULT:
			return list(r, method);
		case Globe.CHANGEFOCUS: return mark(r, r.u.follows, "关注成功", "已取消关注");
		case Globe.CHANGETOP: return mark(r, r.u.pins, "置顶成功", "已取消置顶");
		case Globe.SEARCH: return search(r);
		case Globe.FRIENDLIST: return friendList(r);
		case Globe.FRIENDINFO: return friendInfo(r);
		case Globe.MYINTEGRAL: return myIntegral(r);
		case Globe.INFOCOMMENT: return infoComment(r);
		case Globe.INFOCOMMENTSUBMIT: return commentSubmit(r);
		case Globe.LESSONACTIVE: return collect(r);
		case Globe.VERSIONUPDATE: return versionUpdate(r);
		case Globe.VALIDATIONCODE: return validationCode(r);
		case Globe.REGISTER: return register(r);
		case Globe.SAVEUSERINFO: return saveUserInfo(r);
		case Globe.RELEASEPOST: return releasePost(r);
		case Globe.GETCHILDREN: return getChildren(r);
		case Globe.GETCHILD: return getChild(r);
		case Globe.SAVECHILD: return saveChild(r);
		case Globe.RemoveChild: return removeChild(r);
		case Globe.SELECTCHILD: return selectChild(r);
		case "": return ok(d(""));
		default: return reply(101, d("未知的请求：" + method));
		}
	}

	private static Map<String, Object> d(String info) {
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("i", info);
		return d;
	}

	private static Map<String, Object> reply(int t, Map<String, Object> d) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("t", t);
		m.put("d", d);
		return m;
	}

	private static Map<String, Object> ok(Map<String, Object> d) {
		return reply(100, d);
	}

	private static Map<String, Object> refuse(String info) {
		return reply(101, d(info));
	}

	/** 版本号比较："1.0" < "1.0.1" < "1.2" */
	static int compare(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			int p = k < x.length ? parse(x[k]) : 0, q = k < y.length ? parse(y[k]) : 0;
			if (p != q)
				return p < q ? -1 : 1;
		}
		return 0;
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---------- 用户 ----------
	private Map<String, Object> hello(Req r) {
		String id = Req.str(r.head, Globe.KEY_I);
		User u = id.length() == 0 || !State.safe(id) ? state.newGuest() : state.user(id);
		String device = Req.str(r.head, Globe.KEY_X);
		if (State.safe(device))
			state.devices.put(device, u.id);
		String v = Req.str(r.head, Globe.KEY_V);
		State.Version ver = state.version;
		int s = 1;
		String info = "";
		if (compare(v, ver.minimum) < 0) {
			s = 11;
			info = "当前版本过低，请更新到 " + ver.latest + " 后使用";
		} else if (!State.guest(u) && state.childrenOf(u).isEmpty()) {
			s = 6;
			info = "请先添加孩子的资料";
		} else if (!State.guest(u) && state.selected(u) == null) {
			s = 7;
			info = "请选择当前的孩子";
		} else if (compare(v, ver.latest) < 0) {
			s = 12;
			info = "发现新版本 " + ver.latest + "，是否更新？";
		}
		Map<String, Object> d = d(info);
		d.put("id", u.id);
		d.put("m", u.phone);
		d.put("u", r.base + "/page/p/download");
		d.put("s", s);
		List<String> rs = new ArrayList<String>();
		if (!r.str(Globe.KEY_UPDATE_TIME).equals(ver.assets))
			for (String[] a : ASSETS)
				rs.add(a[0]);
		d.put("rs", rs);
		return ok(d);
	}

	private Map<String, Object> loadAssets(Req r) {
		JsonElement rs = r.d.get("rs");
		Map<String, Object> d = d("");
		d.put("t", state.version.assets);
		for (String[] a : ASSETS)
			if (rs == null || !rs.isJsonArray() || rs.getAsJsonArray().size() == 0
					|| rs.getAsJsonArray().contains(JsonParser.parseString("\"" + a[0] + "\"")))
				d.put(a[0], r.base + "/page/p/" + a[1]);
		return ok(d);
	}

	private Map<String, Object> validationCode(Req r) {
		String phone = r.str("m").trim();
		Map<String, Object> d;
		if (!phone.matches("1\\d{10}")) {
			d = d("请输入正确的手机号码");
			d.put("s", 0);
			return ok(d);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		state.codes.put(phone, code);
		System.out.println("[短信网关] 发往 " + phone + " 的验证码：" + code);
		d = d("验证码已发送");
		d.put("s", 1);
		return ok(d);
	}

	private Map<String, Object> register(Req r) {
		String phone = r.str("m").trim(), code = r.str("v").trim();
		if (code.length() == 0 || !code.equals(state.codes.get(phone))) {
			Map<String, Object> d = d("验证码不正确");
			d.put("s", 0);
			return reply(101, d);
		}
		state.codes.remove(phone);
		User u = state.byPhone(phone);
		if (u == null) {
			u = State.guest(r.u) && r.u.id.length() > 0 ? r.u : state.newGuest();
			u.phone = phone;
			if (u.nick.length() == 0)
				u.nick = "家长" + phone.substring(phone.length() - 4);
		}
		Map<String, Object> d = profile(u, r.base, "登录成功");
		d.put("id", u.id);
		return ok(d);
	}

	private static Map<String, Object> profile(User u, String base, String info) {
		Map<String, Object> d = d(info);
		d.put("n", u.nick);
		d.put("m", u.phone);
		d.put("r", u.role);
		d.put("b", u.birthday);
		d.put("e", u.mail);
		d.put("a", u.address);
		d.put("s", u.sign);
		d.put("p", State.avatar(u, base));
		return d;
	}

	private Map<String, Object> saveUserInfo(Req r) {
		User u = r.u;
		if (State.guest(u))
			return refuse("请先登录");
		u.nick = r.str("n");
		if (r.str("m").length() > 0)
			u.phone = r.str("m");
		u.role = r.str("r");
		u.birthday = r.str("b");
		u.mail = r.str("e");
		u.address = r.str("a");
		u.sign = r.str("s");
		u.photo = r.str("p");
		return ok(profile(u, r.base, "保存成功"));
	}

	private Map<String, Object> versionUpdate(Req r) {
		boolean old = compare(Req.str(r.head, Globe.KEY_V), state.version.latest) < 0;
		Map<String, Object> d = d(old ? "发现新版本 " + state.version.latest : "当前已是最新版本");
		d.put("u", old ? r.base + "/page/p/download" : "");
		return ok(d);
	}

	// ---------- 列表 ----------
	private static String hex(String s) {
		StringBuilder b = new StringBuilder();
		for (byte x : s.getBytes(StandardCharsets.UTF_8))
			b.append(String.format("%02x", x));
		return b.toString();
	}

	private static String unhex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int k = 0; k < b.length; k++)
			b[k] = (byte) Integer.parseInt(s.substring(2 * k, 2 * k + 2), 16);
		return new String(b, StandardCharsets.UTF_8);
	}

	private Map<String, Object> list(Req r, String method) {
		String a = r.str("a"), p = r.str("p"), f = r.str("f");
		boolean search = method.equals(Globe.SEARCHRESULT) && r.d.has("t");
		String id;
		int offset = 0;
		if (a.length() > 0) {
			id = State.key(a);
		} else if (p.length() > 0) {
			id = State.key(p);
			try {
				offset = Math.max(0, Integer.parseInt(p.substring(p.indexOf('~') + 1)));
			} catch (RuntimeException e) {
				offset = 0;
			}
		} else if (search) {
			id = "search" + Math.max(0, Math.min(3, r.num("t"))) + "_" + hex(f.trim());
		} else if (method.equals(Globe.SEARCHRESULT)) {
			id = f.equals(Globe.COLLECTPARAM) ? "collect" : "members";
		} else {
			id = method.equals(Globe.DEFAULT) ? "home" : method.equals(Globe.CLASSROOM) ? "class"
					: method.equals(Globe.FORUM) ? "forum" : method.equals(Globe.QANDA) ? "ask"
					: method.equals(Globe.MYFOCUS) ? "focus" : method.equals(Globe.PLATELIST) ? "plates"
					: method.equals(Globe.GROUPLIST) ? "circles" : method.equals(Globe.PUSHLIST) ? "push" : "";
		}
		if (!id.matches("[A-Za-z0-9_.:/-]*"))
			id = "";
		Map<String, Object> d = d("");
		List<Parent_HomeVo> all = rows(r, method, id, d);
		List<Parent_HomeVo> page = new ArrayList<Parent_HomeVo>(
				all.subList(Math.min(offset, all.size()), Math.min(offset + State.PAGE, all.size())));
		d.put("a", id);
		d.put("p", id + "~" + (offset + page.size()));
		d.put("ns", page);
		if (!d.containsKey("n"))
			d.put("n", "");
		return ok(d);
	}

	/** 列表 id 所指的全部行；并把标题 n、关注分组 wo 等写入 d */
	private List<Parent_HomeVo> rows(Req r, String method, String id, Map<String, Object> d) {
		User u = r.u;
		String base = r.base;
		List<Section> sections = new ArrayList<Section>();
		Set<String> marks = u.follows;
		String markTitle = "我的关注";
		Box box = state.boxes.get(id);
		switch (method) {
		case Globe.DEFAULT: {
			Child c = state.selected(u);
			d.put("c", c == null ? "" : c.name);
			List<Parent_HomeVo> cs = new ArrayList<Parent_HomeVo>();
			int k = 1;
			for (State.Ref ref : state.adverts) {
				Parent_HomeVo vo = state.refRow(ref, u, base);
				if (vo == null)
					continue;
				vo.HeadImageUrl = base + "/img/ad" + (k++) + ".png";
				vo.HeadTitleName = vo.ItemTitle;
				vo.HeadParam = vo.ItemParm;
				vo.HeadIsCollect = vo.IsCollect;
				vo.HeadContentType = vo.ContentType;
				cs.add(vo);
			}
			d.put("cs", cs);
			Section s = new Section("栏目");
			s.rows.add(State.entry(10, "我的关注", "我关注的课堂与问答分类", 11, "focus"));
			s.rows.add(State.entry(11, "推荐阅读", "为你挑选的好文章", 93, "push"));
			s.rows.add(State.entry(12, "论坛版块", "按话题浏览帖子", 32, "plates"));
			s.rows.add(State.entry(13, "家长圈子", "和身边的家长交流", 42, "circles"));
			sections.add(s);
			sections.add(docs("精选文章", state.docsOf("news", null), u, base));
			sections.add(docs("最新课程", state.docsOf("lesson", null), u, base));
			marks = null;
			break;
		}
		case Globe.CLASSROOM:
			sections.add(boxes("课堂分类", "class", base));
			sections.add(docs("最新课程", state.docsOf("lesson", null), u, base));
			break;
		case Globe.FORUM: {
			Section s = boxes("论坛", "forum", base);
			s.rows.add(State.entry(12, "论坛版块", "按话题浏览帖子", 32, "plates"));
			s.rows.add(State.entry(13, "家长圈子", "和身边的家长交流", 42, "circles"));
			sections.add(s);
			sections.add(docs("最新帖子", state.docsOf("post", null), u, base));
			break;
		}
		case Globe.QANDA:
			sections.add(boxes("问答分类", "ask", base));
			sections.add(docs("最新问答", state.docsOf("qa", null), u, base));
			break;
		case Globe.MYFOCUS:
			d.put("n", "我的关注");
			sections.add(boxes("课堂分类", "class", base));
			sections.add(boxes("问答分类", "ask", base));
			marks = u.pins;
			markTitle = "置顶";
			break;
		case Globe.PLATELIST:
			d.put("n", "论坛版块");
			sections.add(boxes("全部版块", "plate", base));
			marks = u.pins;
			markTitle = "置顶";
			break;
		case Globe.GROUPLIST:
			d.put("n", "家长圈子");
			sections.add(boxes("全部圈子", "circle", base));
			marks = u.pins;
			markTitle = "置顶";
			break;
		case Globe.THECLASSROOM: case Globe.POSTLIST: case Globe.QANDALIST:
			if (box != null) {
				d.put("n", box.title);
				if (box.kind.equals("circle"))
					u.circle = box.id;
				sections.add(docs(method.equals(Globe.THECLASSROOM) ? "全部课程"
						: method.equals(Globe.QANDALIST) ? "全部问答" : "全部帖子", state.docsOf(null, box.id), u, base));
			}
			break;
		case Globe.PUSHLIST: {
			d.put("n", "推荐阅读");
			List<Parent_HomeVo> out = new ArrayList<Parent_HomeVo>();
			for (State.Ref ref : state.push) {
				Parent_HomeVo vo = state.refRow(ref, u, base);
				if (vo != null)
					out.add(vo);
			}
			return out;
		}
		default: // SEARCHRESULT：收藏、搜索结果或圈子成员
			return special(r, id, d);
		}
		Map<String, Object> wo = new LinkedHashMap<String, Object>();
		wo.put("i", 0);
		wo.put("to", State.top(markTitle));
		wo.put("so", State.divider());
		d.put("wo", wo);
		return sections.isEmpty() ? new ArrayList<Parent_HomeVo>() : State.build(marks, markTitle, sections);
	}

	private Section docs(String title, List<Doc> list, User u, String base) {
		Section s = new Section(title);
		for (Doc doc : list)
			s.rows.add(state.docRow(doc, u, base));
		return s;
	}

	private Section boxes(String title, String kind, String base) {
		Section s = new Section(title);
		for (Box b : state.boxesOf(kind))
			s.rows.add(state.boxRow(b, base));
		return s;
	}

	private List<Parent_HomeVo> special(Req r, String id, Map<String, Object> d) {
		List<Parent_HomeVo> out = new ArrayList<Parent_HomeVo>();
		User u = r.u;
		if (id.equals("collect")) {
			d.put("n", "我的收藏");
			List<String> ids = new ArrayList<String>(u.collects.keySet());
			for (int k = ids.size() - 1; k >= 0; k--) {
				Doc doc = state.doc(ids.get(k));
				if (doc != null)
					out.add(state.docRow(doc, u, r.base));
			}
		} else if (id.matches("search[0-3]_[0-9a-f]*")) {
			String key = unhex(id.substring(8)).toLowerCase();
			String kind = new String[] { null, "lesson", "post", "qa" }[id.charAt(6) - '0'];
			for (Doc doc : state.docsOf(kind, null))
				if (key.length() > 0 && doc.title.toLowerCase().contains(key))
					out.add(state.docRow(doc, u, r.base));
			d.put("m", out.isEmpty() ? "没有找到“" + key + "”的相关内容，点这里告诉我们你想看什么" : "");
		} else if (id.equals("members")) {
			Box circle = state.boxes.get(u.circle);
			List<String> members = circle != null ? circle.members : new ArrayList<String>();
			if (circle != null)
				d.put("n", circle.title);
			for (String m : members)
				if (state.users.containsKey(m))
					out.add(person(state.users.get(m), r.base));
		}
		if (!d.containsKey("m"))
			d.put("m", "");
		return out;
	}

	private static Parent_HomeVo person(User p, String base) {
		Parent_HomeVo vo = State.entry(0, p.nick, p.sign.length() > 0 ? p.sign : p.role, 0, p.id);
		vo.ImageUrl = State.avatar(p, base);
		return vo;
	}

	/** 关注（CHANGEFOCUS）或置顶（CHANGETOP）：b=1 加入，b=0 移出，可重复 */
	private Map<String, Object> mark(Req r, Set<String> set, String on, String off) {
		String key = State.key(r.str("a"));
		if (key.length() == 0)
			return refuse("参数错误");
		boolean add = r.num("b") == 1;
		if (add)
			set.add(key);
		else
			set.remove(key);
		return ok(d(add ? on : off));
	}

	private Map<String, Object> search(Req r) {
		String text = r.str("F").trim().toLowerCase();
		int t = r.num("T");
		String kind = t >= 1 && t <= 3 ? new String[] { null, "lesson", "post", "qa" }[t] : null;
		List<Parent_SearchVo> ks = new ArrayList<Parent_SearchVo>();
		for (Doc doc : state.docsOf(kind, null)) {
			if (text.length() > 0 && doc.title.toLowerCase().contains(text) && ks.size() < 10) {
				Parent_SearchVo vo = new Parent_SearchVo();
				vo.KeyName = doc.title;
				ks.add(vo);
			}
		}
		Map<String, Object> d = d("");
		d.put("ks", ks);
		return ok(d);
	}

	private Map<String, Object> friendList(Req r) {
		List<Parent_HomeVo> ns = new ArrayList<Parent_HomeVo>();
		for (String id : state.friendsOf(r.u.id))
			if (state.users.containsKey(id))
				ns.add(person(state.users.get(id), r.base));
		Map<String, Object> d = d("");
		d.put("n", "我的好友");
		d.put("t", "共 " + ns.size() + " 位好友");
		d.put("ns", ns);
		return ok(d);
	}

	private Map<String, Object> friendInfo(Req r) {
		User p = state.users.get(r.str("a"));
		if (p == null)
			return refuse("用户不存在");
		Map<String, Object> d = profile(p, r.base, "");
		if (!state.friendsOf(r.u.id).contains(p.id) && !p.id.equals(r.u.id))
			d.put("m", "");
		d.put("t", p.nick + "的资料");
		return ok(d);
	}

	/** 我的积分：按积分说明由发帖、评论与收藏算出 */
	private Map<String, Object> myIntegral(Req r) {
		Map<String, Object> d = d("");
		d.putAll(state.points(r.u));
		return ok(d);
	}

	// ---------- 文章：评论、收藏、发帖 ----------
	private Map<String, Object> infoComment(Req r) {
		Doc doc = state.doc(State.key(r.str("a")));
		Map<String, Object> d = d(doc == null ? "内容不存在" : "");
		d.put("n", doc == null ? "" : "评论：" + doc.title);
		d.put("a", doc == null ? "" : doc.id);
		d.put("c", "");
		return ok(d);
	}

	private Map<String, Object> commentSubmit(Req r) {
		if (State.guest(r.u))
			return refuse("请先登录");
		Doc doc = state.doc(State.key(r.str("a")));
		String text = r.str("c").trim();
		if (doc == null)
			return refuse("内容不存在");
		if (text.length() == 0)
			return refuse("评论内容不能为空");
		State.Comment c = new State.Comment();
		c.user = r.u.id;
		c.text = text;
		c.time = State.now();
		doc.comments.add(c);
		return ok(d("评论成功"));
	}

	private Map<String, Object> collect(Req r) {
		if (State.guest(r.u))
			return refuse("请先登录");
		Doc doc = state.doc(State.key(r.str("a")));
		if (doc == null)
			return refuse("内容不存在");
		if (r.num("b") == 1) {
			r.u.collects.remove(doc.id);
			r.u.collects.put(doc.id, State.now());
			return ok(d("收藏成功"));
		}
		r.u.collects.remove(doc.id);
		return ok(d("已取消收藏"));
	}

	private Map<String, Object> releasePost(Req r) {
		if (State.guest(r.u))
			return refuse("请先登录");
		String title = r.str("n").trim(), text = r.str("c").trim();
		if (title.length() == 0)
			return refuse("请填写标题");
		if (text.length() == 0)
			return refuse("请填写内容");
		String key = State.key(r.str("a"));
		Doc thread = state.doc(key);
		Box box = state.boxes.get(thread != null ? thread.list : key);
		if (box == null)
			return refuse("版块不存在");
		List<byte[]> pics = new ArrayList<byte[]>();
		JsonElement ps = r.d.get("ps");
		if (ps != null && ps.isJsonArray()) {
			for (JsonElement e : (JsonArray) ps) {
				String s = e.getAsString();
				try {
					pics.add(Base64.getMimeDecoder().decode(s.substring(s.indexOf(',') + 1)));
				} catch (IllegalArgumentException ex) {
					return refuse("图片无法识别");
				}
			}
		}
		Doc doc = state.newDoc(box.kind.equals("ask") ? "qa" : "post", box.id, r.u.id, title, text);
		for (byte[] b : pics)
			doc.pics.add(state.upload(b));
		return ok(d("发布成功"));
	}

	// ---------- 孩子 ----------
	private Parent_childVo childVo(String id, String name, String label, String age, int select) {
		Parent_childVo vo = new Parent_childVo();
		vo.child = id;
		vo.name = name;
		vo.whichClass = label;
		vo.age = age;
		vo.isSelect = select;
		return vo;
	}

	private String label(String age) {
		for (State.Age a : state.ages)
			if (a.age.equals(age))
				return a.label;
		return age;
	}

	private Map<String, Object> getChildren(Req r) {
		List<Parent_childVo> ns = new ArrayList<Parent_childVo>();
		List<Child> list = State.guest(r.u) ? new ArrayList<Child>() : state.childrenOf(r.u);
		for (Child c : list) {
			List<String> labels = new ArrayList<String>();
			for (String a : c.ages)
				labels.add(label(a));
			ns.add(childVo(c.id, c.name, String.join("、", labels), String.join(",", c.ages),
					c.id.equals(r.u.child) ? 1 : 0));
		}
		Map<String, Object> d = d("");
		d.put("v", !State.guest(r.u) && list.size() < State.MAX_CHILDREN ? 1 : 0);
		d.put("ns", ns);
		return ok(d);
	}

	private Map<String, Object> getChild(Req r) {
		Child c = state.child(r.u, r.str("a"));
		Map<String, Object> d = d("");
		d.put("n", c == null ? "" : c.name);
		d.put("s", c == null ? 0 : c.sex);
		d.put("b", c == null ? "" : c.birthday);
		List<Parent_childVo> ys = new ArrayList<Parent_childVo>();
		for (State.Age a : state.ages)
			ys.add(childVo("", "", a.label, a.age, c != null && c.ages.contains(a.age) ? 1 : 0));
		d.put("ys", ys);
		return ok(d);
	}

	private Map<String, Object> saveChild(Req r) {
		if (State.guest(r.u))
			return refuse("请先登录");
		String id = r.str("a"), name = r.str("n").trim();
		if (name.length() == 0)
			return refuse("请填写孩子的昵称");
		Child c;
		if (id.length() == 0) {
			if (state.childrenOf(r.u).size() >= State.MAX_CHILDREN)
				return refuse("最多添加" + State.MAX_CHILDREN + "个孩子");
			c = new Child();
			c.id = state.newChildId();
			c.user = r.u.id;
			state.children.add(c);
		} else if ((c = state.child(r.u, id)) == null) {
			return refuse("孩子不存在");
		}
		c.name = name;
		c.sex = r.num("s");
		c.birthday = r.str("b");
		c.ages.clear();
		JsonElement ys = r.d.get("ys");
		if (ys != null && ys.isJsonPrimitive())
			ys = JsonParser.parseString(ys.getAsString());
		if (ys != null && ys.isJsonArray())
			for (JsonElement e : (JsonArray) ys)
				c.ages.add(e.getAsString());
		return ok(d("保存成功"));
	}

	private Map<String, Object> removeChild(Req r) {
		Child c = state.child(r.u, r.str("a"));
		if (c == null)
			return refuse("孩子不存在");
		state.children.remove(c);
		if (c.id.equals(r.u.child))
			r.u.child = "";
		return ok(d("删除成功"));
	}

	private Map<String, Object> selectChild(Req r) {
		Child c = state.child(r.u, r.str("a"));
		if (c == null)
			return refuse("孩子不存在");
		r.u.child = c.id;
		Map<String, Object> d = d("已切换到" + c.name);
		d.put("c", c.name);
		return ok(d);
	}
}
