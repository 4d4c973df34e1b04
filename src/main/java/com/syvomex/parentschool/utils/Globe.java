/*
 * Holds the app's shared constants and mutable static state: the server address, the keys and
 * values of the JSON request envelope, method names such as PUSHLIST (sent under KEY_M),
 * shared-preference keys, local database keys, page addresses and process-wide flags. The mutable
 * fields are plain statics, so every screen shares them and a new process starts again from these
 * initial values.
 */
package com.syvomex.parentschool.utils;

import com.syvomex.parentschool.bean.Parent_AttentionVo;

/**
 * 全局常量与状态*
 */
public class Globe {

	/** 默认后台：本机 */
	private static final String HOST = "http://127.0.0.1:8086";
	/** 服务器地址：默认指向本机，测试时改为替身服务器的端口 */
	public static String MAIN_PATH = HOST + "/parentschool";
	/**
	 * Form field name: the whole JSON envelope is sent as REQUEST + "=" + json.
	 */
	public static final String REQUEST = "request";
	/**
	 * Sentinel text that HttpNetUtils.sendPost returns on any failure; callers compare against it
	 * instead of checking for null.
	 */
	public static final String REQUEST_ERROR = "request_error";

	// 请求信封的键
	public static final String KEY_I = "i";
	public static final String KEY_X = "x";
	public static final String KEY_A = "a";
	public static final String KEY_V = "v";
	public static final String KEY_F = "f";
	public static final String KEY_T = "t";
	public static final String KEY_M = "m";
	/**
	 * Not a key on its own but a JSON fragment: it is appended after the envelope's closing brace
	 * is cut off, and the data object follows it.
	 */
	public static final String KEY_D = ",\"d\":";
	public static final String KEY_UPDATE_TIME = "ut";

	/**
	 * Fixed envelope values; NotificationService sends APPID, VERSIONNAME, CHINALID and SEARCHCODE
	 * under a, v, f and t.
	 */
	public static final String APPID = "1";
	public static final String VERSIONNAME = "1.0";
	public static final String CHINALID = "1";
	public static final String SEARCHCODE = "0";
	public static final String UPDATECODE = "1";
	public static final String COLLECTPARAM = "collect";

	// 方法名
	public static final String HELLO = "hello";
	public static final String LOADASSETS = "loadassets";
	public static final String DEFAULT = "default";
	public static final String CLASSROOM = "classroom";
	public static final String FORUM = "forum";
	public static final String QANDA = "qanda";
	public static final String CHANGEFOCUS = "changefocus";
	public static final String CHANGETOP = "changetop";
	public static final String LESSONACTIVE = "lessonactive";
	public static final String REGISTER = "register";
	public static final String VALIDATIONCODE = "validationcode";
	public static final String GETCHILD = "getchild";
	public static final String SAVECHILD = "savechild";
	public static final String GETCHILDREN = "getchildren";
	public static final String RemoveChild = "removechild";
	public static final String SELECTCHILD = "selectchild";
	public static final String SEARCHRESULT = "searchresult";
	public static final String FRIENDINFO = "friendinfo";
	public static final String FRIENDLIST = "friendlist";
	public static final String QANDALIST = "qandalist";
	public static final String MYFOCUS = "myfocus";
	public static final String POSTLIST = "postlist";
	public static final String GROUPLIST = "grouplist";
	public static final String THECLASSROOM = "theclassroom";
	public static final String PLATELIST = "platelist";
	public static final String PUSHLIST = "pushlist";
	public static final String INFOCOMMENT = "infocomment";
	public static final String INFOCOMMENTSUBMIT = "infocommentsubmit";
	public static final String SEARCH = "search";
	public static final String VERSIONUPDATE = "versionupdate";
	public static final String SAVEUSERINFO = "saveuserinfo";
	public static final String RELEASEPOST = "releasepost";
	public static final String MYINTEGRAL = "myintegral";

	// SharedPreferences
	public static final String APPDATA = "parentschool";
	public static final String USERID = "userid";
	public static final String DEVICEID = "deviceid";
	public static final String NICKNAME = "nickname";
	public static final String CHILDNICKNAME = "childnickname";
	public static final String UPDATETIME = "updatetime";
	public static final String LEAD = "lead";

	// RmsAdapter
	public static final String RMS_NAME = "parentschool.db";
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_JUESE = "juese";
	public static final String KEY_BIRTHDAY = "birthday";
	public static final String KEY_MAIL = "mail";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_QIANMING = "qianming";
	public static final String KEY_PHOTO = "photo";
	public static final String KEY_IREAD = "iread";
	public static final String KEY_ICOLLECT = "icollect";
	public static final String KEY_IZAN = "izan";
	public static final String KEY_ISHARE = "ishare";
	public static final String KEY_ICOMMENT = "icomment";

	// 页面地址：默认为默认后台的页面，LOADASSETS下发时替换
	public static String SYTK = HOST + "/page/p/guide";
	public static String SQGD = HOST + "/page/p/rules";
	public static String JFSM = HOST + "/page/p/pointsrule";
	public static String YJFK = HOST + "/page/p/feedback";
	public static String GYXX = HOST + "/page/p/about";
	public static String WDJF = HOST + "/page/p/mypoints";
	public static String JFSC = HOST + "/page/p/shop";

	// 分享
	public static final String shareName = "家长学校";
	public static final String shareUrl = "http://127.0.0.1:8086/img/share.png";
	public static final String WxID = "wx_parentschool";
	public static final String QqID = "qq_parentschool";
	public static final String QqKey = "qq_parentschool_key";

	/**
	 * Folder name under the storage root, used by FileUtil.SdCard.
	 */
	public static final String fileChildPath = "parentschool";
	/**
	 * Upper limit on chosen images, counting both Bimp.drr and the current selection in
	 * Parent_PhotoChildAdapter.
	 */
	public static final int maxPhoto = 5;

	/**
	 * Process-wide flags that screens read and write directly.
	 */
	public static boolean isLogin = false;
	public static boolean isChildrenPage = false;
	public static boolean isChange = false;
	public static boolean isLast = false;
	public static boolean isExit = false;
	public static boolean isExits = false;
	public static boolean isRegist = false;
	public static boolean isClearCache = false;
	public static boolean turnof = false;
	public static boolean loadturnof = true;
	public static Parent_AttentionVo attentionVo = null;
}
