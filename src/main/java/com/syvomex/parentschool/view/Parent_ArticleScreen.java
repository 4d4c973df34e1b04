/*
 * Shows one article in a WebView under a title bar whose buttons depend on how the screen was
 * launched, and lets a logged-in user share, collect, edit or comment on it. init() reads the
 * intent extras, sets up the buttons from the "TP" extra and sets the title. Each onResume with a
 * network starts a worker thread that syncs cookies for the article address "A" and posts it to
 * mHandler, which loads it into the WebView on the main thread. Collect clicks post a JSON request
 * down the same worker path, and the handler updates isCollect and the star icon from the reply.
 * Links the page opens with custom three-letter prefixes are routed by MyWebViewClient to other
 * screens or actions instead of being loaded.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMWXHandler;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.net.NetUtil;
import com.syvomex.parentschool.utils.CookieUtil;
import com.syvomex.parentschool.utils.FileUtil;
import com.syvomex.parentschool.utils.Globe;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页窗口
 * 
 */
public class Parent_ArticleScreen extends WindowsManager implements View.OnClickListener {

	private TextView title;// 自定义标题（文字）
	private Button backBtn;// 自定义标题（返回按钮）
	private Button share_btn;// 分享, 点赞,评论
	private Button comment_btn;
	private Button collect_btn;
	private Button edit_btn;
	private WebView webView;

	private CookieUtil cookieUtil;// Cookie工具类
	private AlertDialog alertDialog;
	private Gson gson; // Json

	private Intent mIntent; // 传值使用

	/**
	 * Selects the branch in initThread; INDEX_COLLECT_ARTICLE also doubles as the "collected"
	 * value compared against isCollect.
	 */
	private final static int INDEX_ARTICLE = 0X00;// 文章
	private final static int INDEX_COLLECT_ARTICLE = 0X01;// 收藏

	/**
	 * Message.what codes posted from the worker thread to mHandler; they only need to differ from
	 * each other and are separate from the INDEX_ values.
	 */
	private final static int MSG_INDEX_ARTICLE = 0X00;// 标记文章
	private final static int MSG_INDEX_COLLECT_ARTICLE = 0X01;// 标记收藏文章
	private final static int MSG_INDEX_NOCOLLECT_ARTICLE = 0X02;// 标记取消收藏
	private final static int MSG_INDEX_REQUEST_ERROR = 0X03;// 请求错误
	/**
	 * Starts from the "ISSELECT" extra and changes only in mHandler after a successful reply; it
	 * picks both the star icon and which state the next collect click asks for.
	 */
	private int isCollect = 0X00;// (0X00) 0为未收藏, (0X01) 1为收藏

	// 用于分享的对象
	private UMSocialService mController = null;

	private ProgressBar pb;

	private SharedPreferences sp;

	@Override
	protected void init() {
		// The layout must be set before any findViewById call below, or they return null.
		setContentView(R.layout.parent_article_layout);

		gson = new Gson();
		sp = this.getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		mIntent = getIntent();
		cookieUtil = new CookieUtil(Parent_ArticleScreen.this);
		// 分享部分
		mController = UMServiceFactory.getUMSocialService("parentschool",
				RequestType.SOCIAL);
		// 是收藏
		isCollect = mIntent.getIntExtra("ISSELECT", 0X00);
		// 滚动条
		pb = (ProgressBar) findViewById(R.id.pb);
		// WebViewClients reports progress from 0 to 100, so a max of 100 fills the bar exactly
		// when loading ends.
		pb.setMax(100);
		// Order matters: the views are found first, then setListener uses them together with
		// isCollect, then initData fills the title.
		initResourse();
		// 设置监听
		setListener();
		// 设置初始值
		initData();
	}

	// 初始化控件
	protected void initResourse() {
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		share_btn = (Button) findViewById(R.id.parent_custom_title_share_btn);
		collect_btn = (Button) findViewById(R.id.parent_custom_title_collect_btn);
		edit_btn = (Button) findViewById(R.id.parent_custom_title_edit_btn);
		comment_btn = (Button) findViewById(R.id.parent_custom_title_comment_btn);
	}

	// 根据启动方式设置标题栏按钮
	@Override
	protected void setListener() {
		// "TP" chooses the button set: "0" shows back, share, collect and comment; "1" shows edit
		// instead of comment; "2" shows only back; any other value leaves the layout defaults. The
		// intent must carry "TP", since equals is called on it.
		if (mIntent.getStringExtra("TP").equals("0")) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(this);

			share_btn.setVisibility(View.VISIBLE);
			share_btn.setOnClickListener(this);

			collect_btn.setVisibility(View.VISIBLE);
			collect_btn.setOnClickListener(this);

			comment_btn.setVisibility(View.VISIBLE);
			comment_btn.setOnClickListener(this);
			// 1 代表星星亮; 0 代表星星暗
			if (isCollect == INDEX_COLLECT_ARTICLE) {
				collect_btn
						.setBackgroundResource(R.drawable.parent_nav_favorite_selected);
			} else {
				collect_btn
						.setBackgroundResource(R.drawable.parent_nav_favorite_normal);
			}
		} else if (mIntent.getStringExtra("TP").equals("1")) {
			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(this);

			share_btn.setVisibility(View.VISIBLE);
			share_btn.setOnClickListener(this);

			collect_btn.setVisibility(View.VISIBLE);
			collect_btn.setOnClickListener(this);

			edit_btn.setVisibility(View.VISIBLE);
			edit_btn.setOnClickListener(this);
			// 1 代表星星亮; 0 代表星星暗
			if (isCollect == INDEX_COLLECT_ARTICLE) {
				collect_btn
						.setBackgroundResource(R.drawable.parent_nav_favorite_selected);
			} else {
				collect_btn
						.setBackgroundResource(R.drawable.parent_nav_favorite_normal);
			}

		} else if (mIntent.getStringExtra("TP").equals("2")) {

			backBtn.setVisibility(View.VISIBLE);
			backBtn.setOnClickListener(this);

		}

	}

	// 初始化数据信息
	protected void initData() {
		// Fake bold draws the title heavier without needing a bold typeface.
		title.getPaint().setFakeBoldText(true);
		title.setText(mIntent.getStringExtra("T"));

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 判断网络
		if (NetUtil.isNetworkAvailable(Parent_ArticleScreen.this)) {
			// Runs on every resume, for example after returning from the login or comment screen,
			// so cookies are synced again and the page reloads.
			initThread(INDEX_ARTICLE, 0, 0);
		} else {
			showShortToast(R.string.need_network);
		}
	}

	// 点击返回上一页面而不是退出浏览器
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; only when there is no earlier page, or the page
		// was never loaded and webView is still null, does the key get default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	// 异步获取数据
	public void initThread(final int Index, final int flag, final int iscollect) {
		// Network and cookie work runs off the main thread, and results come back only through
		// mHandler, so views are touched only on the thread that created the handler.
		new Thread() {
			@SuppressLint("HandlerLeak")
			@Override
			public void run() {
				super.run();
				switch (Index) {
				// 访问文章内容
				case INDEX_ARTICLE:
					// Cookies are synced for the article address before its load is posted, so the
					// WebView request carries the session.
					cookieUtil.synCookies(mIntent.getStringExtra("A"));
					// 给Handler发送信息, 加载文章
					Message msg = mHandler.obtainMessage(MSG_INDEX_ARTICLE);
					msg.obj = mIntent.getStringExtra("A");
					mHandler.sendMessage(msg);
					break;
				// 收藏
				case INDEX_COLLECT_ARTICLE:
					// 封装用户登录信息
					final Map<String, String> param = new HashMap<String, String>();
					// Missing preferences fall back to empty strings, so the request is still sent
					// for a user without stored ids.
					param.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					param.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					param.put(Globe.KEY_A, Globe.APPID);
					param.put(Globe.KEY_V, Globe.VERSIONNAME);
					param.put(Globe.KEY_F, Globe.CHINALID);
					param.put(Globe.KEY_T, Globe.UPDATECODE);
					param.put(Globe.KEY_M, Globe.LESSONACTIVE);
					String params = gson.toJson(param);
					// Drops the closing brace of the Gson JSON, appends Globe.KEY_D and a nested
					// object, then closes both objects; for params {"k":"v"} the body is {"k":"v"
					// followed by KEY_D and {"a":"<A>","t":2,"b":1}}. Here b is iscollect: 1 asks
					// to collect, 0 to uncollect.
					String colum_params= params.substring(0,params.length()-1)+Globe.KEY_D
							+"{\"a\":\""+mIntent.getStringExtra("A")
							+"\",\"t\":2,\"b\":"+iscollect
							+"}}";
					// 服务器回执Json字符串
					String result = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + colum_params);
					// 请求错误
					if (result.trim().toString()
							.equals(Globe.REQUEST_ERROR)) {
						// Breaking here skips parsing, so an error reply only shows a toast and
						// leaves the star unchanged.
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						break;
					}

					JSONObject object;
					try {
						object = new JSONObject(result);

						// Only t == 100 counts as success; any other code, or a JSONException,
						// sends no message, so isCollect and the icon stay as they were.
						if (object.getInt("t") == 100) {
							JSONObject jsonObject = object
									.getJSONObject("d");
							// The action is read from the current isCollect rather than the
							// iscollect argument; onClick derives one from the other, so they
							// agree.
							if (isCollect == INDEX_COLLECT_ARTICLE) {
								// 取消收藏
								Message message = mHandler.obtainMessage(
										MSG_INDEX_NOCOLLECT_ARTICLE,
										jsonObject.opt("i"));
								mHandler.sendMessage(message);
							} else {
								// 收藏
								Message message = mHandler.obtainMessage(
										MSG_INDEX_COLLECT_ARTICLE,
										jsonObject.opt("i"));
								mHandler.sendMessage(message);

							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}.start();
	}

	// 消息处理
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// 页面
			case MSG_INDEX_ARTICLE:
				String urls = (String) msg.obj;
				// FileUtil.charge turns the article address into what the WebView loads; the
				// WebView is set up here, on the first message after each resume.
				initWebView(FileUtil.charge(
						Parent_ArticleScreen.this, urls));
				break;
			// 收藏
			case MSG_INDEX_COLLECT_ARTICLE://1
				// 1 equals INDEX_COLLECT_ARTICLE, so the next collect click will ask to uncollect.
				isCollect = 1;
				collect_btn
						.setBackgroundResource(R.drawable.parent_nav_favorite_selected);

				String info = (String) msg.obj;
				showShortToast(info);
				break;
			// 取消收藏
			case MSG_INDEX_NOCOLLECT_ARTICLE://2
				isCollect = 0;
				// Only when the "TITLE" extra equals that exact text is the JSON file of the same
				// name deleted from storage and Globe.isLast set; this happens only on uncollect,
				// not on collect.
				if (getIntent().getStringExtra("TITLE") != null
						&& getIntent().getStringExtra("TITLE").equals(
								"\u6211\u7684\u6536\u85cf")) {
					String resoursePath = FileUtil.SdCard(
							Parent_ArticleScreen.this, "\u6211\u7684\u6536\u85cf.json");
					if (FileUtil.fileIsExists(resoursePath)) {
						FileUtil.deleteFile(resoursePath);
					}
					Globe.isLast = true;
				}

				collect_btn
						.setBackgroundResource(R.drawable.parent_nav_favorite_normal);

				String infos = (String) msg.obj;
				showShortToast(infos);

				break;
			case MSG_INDEX_REQUEST_ERROR://3
				// Reached when the server returned Globe.REQUEST_ERROR; the text comes from string
				// resources.
				showShortToast(Parent_ArticleScreen.this.getResources().getString(R.string.request_notice));

				break;
			}

		}
	};

	// 显示网页内容
	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(String url) {
		// Runs on each resume, binding fresh clients and making a new AlertDialog; alertDialog
		// stays null until the first load and is used by onReceivedError.
		webView = (WebView) findViewById(R.id.parent_article_WebView);
		webView.setWebChromeClient(new WebViewClients());
		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		alertDialog = new AlertDialog.Builder(
				Parent_ArticleScreen.this).create();
	}

	// 自定义监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 返回
		case R.id.parent_custom_title_left_btn:
			// defaultFinish comes from WindowsManager and closes this screen.
			defaultFinish();
			break;
		// 分享
		case R.id.parent_custom_title_share_btn:

			// A logged-out user is sent to login; the share is not started afterwards and must be
			// tapped again.
			if(!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			}
			else
			{
				// The shared text is "SC" followed by "SU", and "SU" is also the target link.
				openShare(mIntent.getStringExtra("SC") + mIntent.getStringExtra("SU"), mIntent.getStringExtra("SU"));
			}

			break;
		// 收藏
		case R.id.parent_custom_title_collect_btn:
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			} else {
				// Requests the opposite of the current state: b=0 when already collected, b=1
				// otherwise.
				if (isCollect == INDEX_COLLECT_ARTICLE) {
					// 已收藏, 取消收藏
					initThread(INDEX_COLLECT_ARTICLE, 1, 0);
				} else {
					// 收藏
					initThread(INDEX_COLLECT_ARTICLE, 1, 1);
				}
			}

			break;
		// 文章编辑按钮
		case R.id.parent_custom_title_edit_btn:
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			} else {
				Intent intent = new Intent(
						Parent_ArticleScreen.this,
						Parent_ReleaseInviationScreen.class);
				intent.putExtra("T", getResources().getString(R.string.new_ask));
				// The edit screen receives the same article address "A" this screen loaded.
				intent.putExtra("A", mIntent.getStringExtra("A"));
				startActivity(intent);
			}
			break;
		// 文章评论按钮
		case R.id.parent_custom_title_comment_btn:
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			} else {
				Intent intent = new Intent(
						Parent_ArticleScreen.this,
						Parent_ReleaseCommentScreen.class);
				intent.putExtra("T", getResources().getString(R.string.new_repate));
				intent.putExtra("A", mIntent.getStringExtra("A"));
				// 0 不显示
				intent.putExtra("VISIBLETAG", 0);
				startActivity(intent);
			}
			break;
		}
	}

	// 分享链接
	private void openShare(String sharedText, String apkUrl) {
		// 设置
		// 图标
		Drawable drawable = getResources().getDrawable(R.drawable.parent_app_icon);

		// The cast requires the app icon resource to be a BitmapDrawable; any other drawable type
		// throws ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// 微信分享
		sendByWX(Globe.shareName, sharedText, bitmap, true, apkUrl);
		// 添加微信朋友圈
		UMWXHandler circleHandler = mController.getConfig()
				.supportWXCirclePlatform(this, Globe.WxID, apkUrl);
		// The circle entry uses the full shared text as its title.
		circleHandler.setCircleTitle(sharedText);
		// 添加微信
		mController.getConfig().supportWXPlatform(this, Globe.WxID, apkUrl);
		// 添加新浪SSO授权
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		// 腾讯微博SSO授权
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// QQ 第二个参数是在qq开放平台上申请的appid，第三个参数是appkey
		mController.getConfig().supportQQPlatform(this, Globe.QqID, Globe.QqKey,
				apkUrl);
		// QZone
		// 支持qq空间。第二个参数是在qq开放平台上申请的appid。第三个参数是appkey
		mController.getConfig().setSsoHandler(
				new QZoneSsoHandler(Parent_ArticleScreen.this, Globe.QqID,
						Globe.QqKey));
		// 内容的分享
		mController.setShareContent(sharedText);
		// 图片
		UMImage urlImage = new UMImage(Parent_ArticleScreen.this, Globe.shareUrl);
		// QzoneShareContent
		QZoneShareContent qzone = new QZoneShareContent();
		// 设置空间分享内容
		qzone.setShareContent(sharedText);
		qzone.setTargetUrl(apkUrl);
		qzone.setTitle(Globe.shareName);
		qzone.setShareImage(urlImage);
		mController.setShareMedia(qzone);

		// 设置分享平台
		SocializeConfig config = mController.getConfig();
		// Sets the order of platforms in the share panel; QQ is removed from the panel after
		// supportQQPlatform was set up above.
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] { SHARE_MEDIA.SINA,
				SHARE_MEDIA.TENCENT, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.RENREN,
				SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL };
		config.removePlatform(SHARE_MEDIA.QQ);
		// 设置显示列表
		config.setPlatformOrder(displaylist);
		// 弹出分享面板
		mController.openShare(this, false);
	}

	// 微信分享
	private void sendByWX(String shareTitle, String shareText, Bitmap bitmap,
			boolean flag, String apkUrl) {
		// 微信
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(this,
				Globe.WxID, apkUrl);
		// The WeChat title is the share text, while shareTitle goes only on the thumbnail image.
		wxHandler.setWXTitle(shareText);
		// With a null bitmap no image media is set, and only the text content is shared.
		if (bitmap != null) {
			// 实现自定义Icon图片, context, Bitmap
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			UMImage umImage = new UMImage(this, thumb);
			umImage.setTitle(shareTitle);
			umImage.setTargetUrl(apkUrl);
			mController.setShareMedia(umImage);
		}
		// 设置分享文字内容，包括分享的title和内容
		mController.setShareContent(shareText);
	}

	// WebViewClient
	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Custom links are matched by a three-letter prefix in all lower or all upper case;
			// substring(4) drops the prefix plus one separator character, so "sdv:abc" yields
			// "abc".
			if (url.startsWith("sdc") || url.startsWith("SDC")) {
				// 要跳转的网页 --> 评论
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				} else {
					Intent intent = new Intent(
							Parent_ArticleScreen.this,
							Parent_ReleaseCommentScreen.class);
					// The comment screen gets the text after the prefix as its article address.
					intent.putExtra("A", url.substring(4));
					intent.putExtra("T", getResources().getString(R.string.new_repate));
					// 0 不显示
					intent.putExtra("VISIBLETAG", 0);
					startActivity(intent);
				}
			} else if (url.startsWith("sds") || url.startsWith("SDS")) {
				// 要跳转的网页 --> 分享
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				} else {
					String urlInfo = url.substring(4);
					try {
						String info = URLDecoder.decode(urlInfo, "UTF-8");
						if (info.contains("http")) {
							String apkURL = info.substring(info
									.indexOf("http"));
							openShare(info, apkURL);
						} else {
							openShare(info, "http://www.shareportal.example/app");
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				}
			} else if (url.startsWith("sdg") || url.startsWith("SDG")) {
				// 要跳转的网页 --> 点赞
				if (!Globe.isLogin) {
					// The like link only redirects logged-out users to login; nothing else is done
					// for it.
					startActivity(Parent_LoginScreen.class);
				}

			} else if (url.startsWith("sdt") || url.startsWith("SDT")) {
				// 要跳转的网页 --> 拨打电话
				final int sepIndex = url.indexOf('|');
				String content = "";
				try {
					content = URLDecoder.decode(url.substring(sepIndex + 1),
							"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				(new AlertDialog.Builder(Parent_ArticleScreen.this))
						.setTitle("\u6e29\u99a8\u63d0\u793a")
						.setMessage(content)
						.setPositiveButton("\u7acb\u523b\u62e8\u6253",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										Intent intent = new Intent(
												Intent.ACTION_DIAL,
												Uri.parse("tel:"
														+ url.substring(4,
																sepIndex < 0 ? url.length() : sepIndex)));
										// ACTION_DIAL only opens the dialer with the number filled
										// in; the user still places the call.
										startActivity(intent);
									}
								})
						.setNegativeButton("\u53d6\u6d88",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// The negative button only cancels; touching outside the
										// dialog does not dismiss it.
										dialog.cancel();
									}
								}).show().setCanceledOnTouchOutside(false);
			} else if (url.startsWith("sdv") || url.startsWith("SDV")) {
				// 要跳转的网页 --> 视频
				Intent intent = new Intent(Parent_ArticleScreen.this,
						Parent_VideoPlayerScreen.class);
				// The video screen receives the text after the prefix as its address.
				intent.putExtra("VIDEOURL", url.substring(4));
				startActivity(intent);
			}

			else if (url.startsWith("psu") || url.startsWith("PSU")) {
				// 要跳转的网页 --> 文本
				String info = url.substring(4);
				try {
					String urlInfo = URLDecoder.decode(info, "UTF-8");
					Intent intent = new Intent(Parent_ArticleScreen.this,
							Parent_CustomWebScreen.class);
					// Decoded text without "http" is swallowed: returning true stops the WebView
					// from loading it, and no screen opens.
					if (urlInfo.indexOf("http") < 0) {
						return true;
					}
					String surl = urlInfo.substring(urlInfo
							.indexOf("http"));
					String stext = urlInfo
							.substring(0, urlInfo.indexOf("http"));

					intent.putExtra("A", surl);
					if (TextUtils.isEmpty(stext)) {
						intent.putExtra("T", "");
					} else {
						intent.putExtra("T", stext);
					}
					startActivity(intent);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else if (url.startsWith("psb") || url.startsWith("PSB")) {
				// 要跳转的网页 --> 浏览器
				String info = url.substring(4);
				try {
					String urlInfo = URLDecoder.decode(info, "UTF-8");
					// As with "psu", decoded text without "http" is dropped; otherwise the part
					// from "http" opens in an external browser.
					if (urlInfo.indexOf("http") < 0) {
						return true;
					}
					String surl = urlInfo.substring(urlInfo
							.indexOf("http"));
					Uri uri = Uri.parse(surl);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			} else {
				// Any other URL loads in this same WebView, which adds it to the history the back
				// key walks.
				view.loadUrl(url);
			}
			// Always true, so the WebView never navigates on its own; every link goes through the
			// branches above.
			return true;
		}

		// 一个网页加载完成时调用
		public void onPageFinished(WebView view, String url) {
		}

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Every load error shows a long toast and then the shared dialog with the description;
			// alertDialog exists because initWebView creates it before the first load.
			Toast.makeText(Parent_ArticleScreen.this,
					"\u7f51\u9875\u52a0\u8f7d\u51fa\u9519\uff01", Toast.LENGTH_LONG).show();
			alertDialog.setTitle("ERROR");
			alertDialog.setMessage(description);
			alertDialog.show();
		}
	}

	private class WebViewClients extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// The bar hides at 100, and nothing in this class shows it again on later loads.
			pb.setProgress(newProgress);
			if (newProgress == 100)
				pb.setVisibility(View.GONE);
			super.onProgressChanged(view, newProgress);
		}
	}

}
