/*
 * Shows a web page whose address comes from the intent extra "A" and maps special links in it to
 * app actions. init prepares the progress bar, the cookie helper and the social share service,
 * then initData starts a thread when the network is up. The thread syncs cookies for the address
 * and posts it to mHandler, which builds the WebView on the main thread. MyWebViewClient catches
 * links whose first three letters, all lower case or all upper case, name an action: opening this
 * screen again, sharing, requiring login, dialing, playing video, opening an in-app or external
 * browser. All other links load in the same WebView. WebViewClients drives the progress bar, and
 * the back key walks the web history before leaving the screen.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.syvomex.parentschool.net.NetUtil;
import com.syvomex.parentschool.utils.CookieUtil;
import com.syvomex.parentschool.utils.FileUtil;
import com.syvomex.parentschool.utils.Globe;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 专题总评界面
 * */
public class Parent_CommentScreen extends WindowsManager implements View.OnClickListener {

	/**
	 * Its maximum is set to 100 in init to match the 0–100 progress the WebView reports.
	 */
	private ProgressBar pb;
	private WebView webView;
	private TextView title;
	private Button backBtn;
	private CookieUtil cookieUtil;
	/**
	 * Created in initWebView and reused by onReceivedError for every load error.
	 */
	private AlertDialog alertDialog;
	/**
	 * INDEX_COMMENT picks the task in initThread; MSG_INDEX_ARTICLE is the handler message code.
	 * Both are 0 but are used in different switches.
	 */
	private static final int INDEX_COMMENT = 0;
	private static final int MSG_INDEX_ARTICLE = 0x0;
	private UMSocialService mController = null;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_ARTICLE:
				String urls = (String) msg.obj;
				// The address is passed through FileUtil.charge before the WebView is built and
				// loaded.
				initWebView(FileUtil.charge(Parent_CommentScreen.this, urls));
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_article_layout);
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setMax(100);
		cookieUtil = new CookieUtil(this);
		mController = UMServiceFactory.getUMSocialService("parentschool",RequestType.SOCIAL);
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.setText(getResources().getString(R.string.new_comment));
		// Without a network no thread runs, so initWebView is never called and webView stays null;
		// onKeyDown checks for that.
		if (NetUtil.isNetworkAvailable(this)) {
			initThread(INDEX_COMMENT, 0, false);
		} else {
			showShortToast(R.string.need_network);
		}
	}

	/**
	 * 切换网页
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps back through the page history and only closes the screen when there is
		// no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null)&& (webView.canGoBack())) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 后台同步 Cookie 后加载页面
	 * */
	public void initThread(final int index, final int sex, final boolean isCollect) {
		new Thread(){
            @SuppressLint("HandlerLeak")
			@Override
            public void run() {
            	super.run();
            	switch (index) {
				case INDEX_COMMENT:
					// Cookies are synced off the main thread before the message is sent, so the
					// first page request already carries them.
					cookieUtil
							.synCookies(getIntent().getStringExtra("A"));
					Message msg = mHandler.obtainMessage(MSG_INDEX_ARTICLE);
					msg.obj = getIntent().getStringExtra("A");
					mHandler.sendMessage(msg);
					break;
				default:
					break;
				}
            }
        }.start();
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(String url) {
		// The WebView is looked up here rather than in initResourse, so it stays null until the
		// handler message arrives.
		webView = (WebView) findViewById(R.id.parent_article_WebView);
		webView.setWebChromeClient(new WebViewClients());
		// 复写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器，而是在本WebView中显示
		webView.setWebViewClient(new MyWebViewClient());
		// WebView加载web资源
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setCanceledOnTouchOutside(false);
	}

	// 监听
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		}
	}

	/**
	 * Uses the app icon as the share image and configures each share platform with the given title
	 * and target URL before opening the share panel.
	 */
	private void openShare(String title, String url) {
		Drawable drawable = getResources().getDrawable(R.drawable.parent_app_icon);
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		sendByWX(Globe.shareName, title, bitmap, true, url);
		UMWXHandler wxCircleHandler = mController.getConfig().supportWXCirclePlatform(this, Globe.WxID, url);
		wxCircleHandler.setCircleTitle(title);
		mController.getConfig().supportWXPlatform(this, Globe.WxID, url);
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().supportQQPlatform(this, Globe.QqID, Globe.QqKey, url);
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(this, Globe.QqID, Globe.QqKey));
		mController.setShareContent(title);
		UMImage urlImage = new UMImage(this, Globe.shareUrl);
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(title);
		qzone.setTargetUrl(url);
		qzone.setTitle(Globe.shareName);
		qzone.setShareImage(urlImage);
		mController.setShareMedia(qzone);
		SocializeConfig config = mController.getConfig();
		// Sets the order of the platforms in the share panel; QQ is removed from the panel first.
		SHARE_MEDIA[] latform = new SHARE_MEDIA[] { SHARE_MEDIA.SINA,
				SHARE_MEDIA.TENCENT, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.RENREN, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL };
		config.removePlatform(SHARE_MEDIA.QQ);
		config.setPlatformOrder(latform);
		mController.openShare(this, false);
	}

	private void sendByWX(String appNmae, String target, Bitmap bitmap, boolean isWXFriend, String url) {
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(this, Globe.WxID, url);
		wxHandler.setWXTitle(target);
		if (bitmap != null) {
			// The icon is scaled to 100×100 before it is attached as the share image.
			Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			UMImage umImage = new UMImage(this, bmp);
			umImage.setTitle(appNmae);
			umImage.setTargetUrl(url);
			mController.setShareMedia(umImage);
		}
		mController.setShareContent(target);
	}

	class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every prefix check accepts only the all-lower or all-upper form, and substring(4)
			// drops the three letters plus one separator character, e.g. "sdc:abc" gives "abc".
			if (url.startsWith("sdc") || url.startsWith("SDC")) {
				// When the user is not logged in, the login screen opens instead; the link is
				// consumed either way.
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				} else {
					Intent intent = new Intent(Parent_CommentScreen.this,Parent_CommentScreen.class);
					intent.putExtra("A", url.substring(4));
					startActivity(intent);
				}
				return true;
			}
			if (url.startsWith("sds") || url.startsWith("SDS")) {
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				} else {
					String subUrl = url.substring(4);
					try {
						// The whole decoded text becomes the share text; if it contains "http",
						// the part from its first "http" onward becomes the target URL, otherwise
						// a fixed URL is used.
						String share = URLDecoder.decode(subUrl, "UTF-8");
						if (share.contains("http")) {
							String url2 = share.substring(share.indexOf("http"));
							openShare(share, url2);
						} else {
							openShare(share,"http://www.share.example/app");
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				return true;
			}
			// Only sends a logged-out user to login; a logged-in user's tap does nothing.
			if (url.startsWith("sdg") || url.startsWith("SDG")) {
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				}
				return true;
			}
			if (url.startsWith("sdt") || url.startsWith("SDT")) {
				// For "sdt:123|Call", the dialog message is "Call" and the dialed number is "123".
				// With no "|", indexOf gives -1, so the whole URL becomes the message and
				// everything after the first four characters becomes the number.
				int subIndex = url.indexOf("|");
				String name = url.substring(subIndex + 1);
				try {
					name = URLDecoder.decode(name, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				final AlertDialog dialog = new AlertDialog.Builder(Parent_CommentScreen.this).setTitle("温馨提示").setMessage(name)
				.setPositiveButton("立刻拨打",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+ (subIndex >= 0 ? url.substring(4, subIndex) : url.substring(4))));
								startActivity(intent);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
				// The dialog can only be closed with its buttons, not by tapping outside it.
				dialog.setCanceledOnTouchOutside(false);
				return true;
			}
			// 视频播放
			if (url.startsWith("sdv") || url.startsWith("SDV")) {
				Intent intent = new Intent(Parent_CommentScreen.this,Parent_VideoPlayerScreen.class);
	            intent.putExtra("VIDEOURL", url.substring(4));
	            startActivity(intent);
				return true;
			}
			// The decoded text before the first "http" becomes title "T" and the rest becomes
			// address "A" for Parent_CustomWebScreen, e.g. "Newshttp…" gives title "News". Text
			// without "http" is ignored.
			if (url.startsWith("psu") || url.startsWith("PSU")) {
				String taburl = url.substring(4);
				try {
					taburl = URLDecoder.decode(taburl, "UTF-8");
					if (!taburl.contains("http")) {
						return true;
					}
					Intent intent = new Intent(Parent_CommentScreen.this,Parent_CustomWebScreen.class);
					String str = taburl.substring(taburl.indexOf("http"));
					String text = taburl.substring(0, taburl.indexOf("http"));
					intent.putExtra("A", str);
					if(TextUtils.isEmpty(text)){
						intent.putExtra("T", "");
					}else{
					   intent.putExtra("T",text);
					}
					startActivity(intent);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				return true;
			}
			// The decoded URL, from its first "http", opens in an external app via ACTION_VIEW;
			// text without "http" is ignored.
			if (url.startsWith("psb") || url.startsWith("PSB")) {
				String oriuUrl = url.substring(4);
				try {
					oriuUrl = URLDecoder.decode(oriuUrl, "UTF-8");
					if (!oriuUrl.contains("http")) {
						return true;
					}
					String url2 = oriuUrl.substring(oriuUrl.indexOf("http"));
					Uri uri = Uri.parse(url2);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return true;
			}
			// Loading the page here and returning true keeps ordinary links inside this WebView.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Toast duration 1 equals Toast.LENGTH_LONG.
			Toast.makeText(Parent_CommentScreen.this, "网页加载出错！", 1).show();
			alertDialog.setTitle("ERROR");
			alertDialog.setMessage(description);
			alertDialog.show();
		}
	}

	private class WebViewClients extends WebChromeClient {
		public void onProgressChanged(WebView view, int newProgress) {
			pb.setProgress(newProgress);
			// At 100 the bar is hidden, and nothing in this class makes it visible again for later
			// pages.
			if (newProgress == 100) {
				pb.setVisibility(View.GONE);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
