/*
 * Shows a web page inside the activity and turns links with special prefixes into app actions. On
 * each resume, if the network is up, a worker thread syncs cookies for the URL passed in extra "A"
 * and posts that URL to mHandler. On the main thread, mHandler passes the URL through
 * FileUtil.charge and loads the result in the WebView. MyWebViewClient intercepts every
 * navigation: links starting with sdc, sds, sdt, sdg or sdv open commenting, sharing, a dial
 * prompt, login or video playback, and any other link is loaded in place. Sharing goes through
 * openShare and sendByWX, which configure the shared mController right before the share panel
 * opens.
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

/*******************************************************************************
 * File : Parent_CustomWebScreen.java
 * 
 * Description : 自定义Webview页面
 ******************************************************************************/
public class Parent_CustomWebScreen extends WindowsManager implements
		View.OnClickListener {
	private WebView webView;
	private TextView title;
	private Button backBtn;
	private Intent mIntent;
	private CookieUtil cookieUtil;
	private AlertDialog alertDialog;
	private ProgressBar pb;
	/**
	 * Created in init; openShare and sendByWX write its config, content and media before the panel
	 * is opened.
	 */
	private UMSocialService mController = null;
	/**
	 * INDEX_ARTICLE picks the work in initThread, while MSG_INDEX_ARTICLE and
	 * MSG_INDEX_REQUEST_ERROR are the codes mHandler switches on.
	 */
	private static final int INDEX_ARTICLE = 0;
	private static final int MSG_INDEX_ARTICLE = 0;
	private final static int MSG_INDEX_REQUEST_ERROR = 3;

	@Override
	protected void init() {
		setContentView(R.layout.parent_article_layout);
		mIntent = getIntent();
		cookieUtil = new CookieUtil(this);
		mController = UMServiceFactory.getUMSocialService("parentschool",
				RequestType.SOCIAL);
		pb = (ProgressBar) findViewById(R.id.pb);
		pb.setMax(100);
		// Views must be looked up before setListener and initData use them, so this order matters.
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
		this.backBtn.setVisibility(View.VISIBLE);
		this.backBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(mIntent.getStringExtra("T"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 网络情况检测
		if (NetUtil.isNetworkAvailable(this)) {
			// This runs on every resume, so coming back to the screen loads the page again and
			// replaces the WebView clients.
			initThread(INDEX_ARTICLE);
		} else {
			showShortToast(R.string.need_network);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history first; the normal back handling runs only when
		// there is no earlier page or the WebView has not been set up yet.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null
				&& webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressLint("SetJavaScriptEnabled")
	protected void initWebView(String url) {
		webView = (WebView) findViewById(R.id.parent_article_WebView);
		webView.setWebChromeClient(new WebViewClients());
		webView.setWebViewClient(new MyWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		// The dialog is made on the main thread before any load callback can run there, so
		// onReceivedError finds it set.
		alertDialog = new AlertDialog.Builder(this).create();
	}

	class MyWebViewClient extends WebViewClient {

		/**
		 * Returns true for every URL, so the WebView never navigates on its own and ordinary links
		 * are loaded again through view.loadUrl. Each prefix matches only in all-lower or
		 * all-upper case, and the payload starts at index 4, after the three letters and one
		 * separator character.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// sdc表示调用发布留言界面 sds表示调用分享 sdt表示拨打电话 sdg表示跳转登录页 sdv表示跳转至视频播放界面
			if (url.startsWith("sdc") || url.startsWith("SDC")) {
				// Commenting needs a logged-in user; otherwise the login screen opens and the link
				// is dropped.
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				} else {
					Intent intent = new Intent(Parent_CustomWebScreen.this,
							Parent_ReleaseCommentScreen.class);
					// 去掉sdc,取之后的URL,作为发布留言的Url
					intent.putExtra("A", url.substring(4));
					intent.putExtra("T",
							getResources().getString(R.string.new_repate));
					intent.putExtra("VISIBLETAG", 0);
					startActivity(intent);
				}
			} else if (url.startsWith("sds")
					|| url.startsWith("SDS")) {
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				} else {
					// The decoded text is shared whole; if it contains "http", the part from the
					// first "http" to the end becomes the target link, and otherwise a fixed
					// default link is used.
					String encoded_line = url.substring(4);
					try {
						String need_share = URLDecoder.decode(encoded_line,
								"UTF-8");
						if (need_share.contains("http")) {
							String apkUrl = need_share.substring(need_share
									.indexOf("http"));
							openShare(need_share,apkUrl);
						} else {
							String defaultUrl = "http://www.share-site.example/app";
							openShare(need_share,defaultUrl);
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			} else if (url.startsWith("sdg")
					|| url.startsWith("SDG")) {
				// When the user is already logged in, this prefix does nothing.
				if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				}
			} else if (url.startsWith("sdt")
					|| url.startsWith("SDT")) {
				// The payload is number, then "|", then an encoded message. For
				// "sdt:123|Call%20us", _pos is 7, the prompt shows "Call us" and the dial button
				// opens tel:123. Without "|", _pos is -1, so the whole URL is decoded as the
				// message and the number runs to the end.
				int _pos = url.indexOf("|");
				String msg = "";
				try {
					msg = URLDecoder.decode(url.substring(_pos + 1), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				AlertDialog dialog = new AlertDialog.Builder(
						Parent_CustomWebScreen.this)
						.setTitle("温馨提示")
						.setMessage(msg)
						.setPositiveButton("立刻拨打",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// ACTION_DIAL only fills in the dialer, and the user still
										// places the call.
										Intent intent = new Intent(
												Intent.ACTION_DIAL, Uri
														.parse("tel:"
																+ url.substring(
																		4,
																		_pos < 0 ? url.length() : _pos)));
										startActivity(intent);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.cancel();
									}
								}).show();
				// Set after show(), so the prompt closes only through its buttons or Back.
				dialog.setCanceledOnTouchOutside(false);
			} else if (url.startsWith("sdv") || url.startsWith("SDV")) {
				Intent intent = new Intent(Parent_CustomWebScreen.this,
						Parent_VideoPlayerScreen.class);
				intent.putExtra("VIDEOURL", url.substring(4));
				startActivity(intent);
			} else {
				// Ordinary links reload in this WebView instead of going to another app.
				view.loadUrl(url);
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// A toast and the error dialog both appear; the dialog is the single instance from
			// initWebView, so later errors replace its text.
			Toast.makeText(Parent_CustomWebScreen.this, "网页加载出错！", 1).show();
			alertDialog.setTitle("ERROR");
			alertDialog.setMessage(description);
			alertDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_ARTICLE:
				String urls = (String) msg.obj;
				// FileUtil.charge turns the requested URL into the one that is loaded; each
				// article message sets new clients and starts a fresh load.
				initWebView(FileUtil.charge(Parent_CustomWebScreen.this, urls));
				break;
			case MSG_INDEX_REQUEST_ERROR:
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			}
		}
	};

	private class WebViewClients extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView _view, int newProgress) {
			// Progress runs from 0 to 100, matching setMax in init, and the bar is hidden once it
			// reaches 100.
			pb.setProgress(newProgress);
			if (newProgress == 100)
				pb.setVisibility(View.GONE);
			super.onProgressChanged(_view, newProgress);
		}
	}

	public void initThread(final int index) {
		new Thread() {
			@SuppressLint("HandlerLeak")
			public void run() {
				super.run();
				switch (index) {
				case INDEX_ARTICLE:
					// The cookie sync runs off the main thread and finishes before the URL is
					// posted, so the page request carries the synced cookies.
					cookieUtil.synCookies(mIntent.getStringExtra("A"));
					Message msg = mHandler
							.obtainMessage(MSG_INDEX_ARTICLE);
					msg.obj = mIntent.getStringExtra("A");
					mHandler.sendMessage(msg);
					break;
				}
			}
		}.start();
	}

	/**
	 * Registers each target platform on mController, sets the text and QZone content, then opens
	 * the share panel. The WeChat entry uses the scaled app icon as its image, while QZone uses
	 * Globe.shareUrl.
	 */
	private void openShare(String sharedText, String apkUrl) {
		// 分享
		Drawable drawable = getResources().getDrawable(R.drawable.parent_app_icon);
		// The cast needs the app icon resource to be a bitmap drawable.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		// 添加微信支持
		sendByWX(Globe.shareName, sharedText, bitmap, true, apkUrl);
		// 添加微信朋友圈
		UMWXHandler wxCircleHandler = mController.getConfig().supportWXCirclePlatform(
				this, Globe.WxID, apkUrl);
		wxCircleHandler.setCircleTitle(sharedText);
		// 添加微信和新浪微博支持
		mController.getConfig().supportWXPlatform(this, Globe.WxID, apkUrl);
		mController.getConfig().setSsoHandler(new SinaSsoHandler());

		// 添加腾讯微博
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		// 添加QQ
		mController.getConfig().supportQQPlatform(this, Globe.QqID, Globe.QqKey,
				apkUrl);
		// 添加Qzone
		mController.getConfig().setSsoHandler(
				new QZoneSsoHandler(this, Globe.QqID, Globe.QqKey));
		mController.setShareContent(sharedText);

		UMImage urlImage = new UMImage(this, Globe.shareUrl);
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(sharedText);
		qzone.setTargetUrl(apkUrl);
		qzone.setTitle(Globe.shareName);
		qzone.setShareImage(urlImage);

		// This call comes after sendByWX has already set the icon image as share media.
		mController.setShareMedia(qzone);

		SocializeConfig config = mController.getConfig();
		SHARE_MEDIA[] platforms = { SHARE_MEDIA.SINA,
				SHARE_MEDIA.TENCENT, SHARE_MEDIA.WEIXIN_CIRCLE,
				SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.RENREN,
				SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL};
		// QQ is kept off the panel, and the remaining entries follow the order given in platforms.
		config.removePlatform(SHARE_MEDIA.QQ);
		config.setPlatformOrder(platforms);
		mController.openShare(this, false);
	}

	/**
	 * 设置微信平台分享内容
	 * 
	 * @param shareTitle
	 *            微信分享条的标题
	 * @param shareContent
	 *            微信分享内容
	 * @param bmp
	 *            分享图片内容
	 * @param isAppContent
	 *            未使用
	 * @param targetUrl
	 *            微信跳转Url
	 */
	private void sendByWX(String shareTitle, String shareContent, Bitmap bmp,
			boolean isAppContent, String targetUrl) {

		// 添加微信支持
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(this,
				Globe.WxID, targetUrl);
		wxHandler.setWXTitle(shareContent);

		if (bmp != null) {
			// The icon is scaled to 100x100 pixels with filtering, then attached with its title
			// and link.
			Bitmap newBitmap = Bitmap.createScaledBitmap(bmp, 100, 100, true);
			UMImage mUMImgBitmap = new UMImage(this, newBitmap);
			mUMImgBitmap.setTitle(shareTitle);
			mUMImgBitmap.setTargetUrl(targetUrl);
			mController.setShareMedia(mUMImgBitmap);
		}
		// openShare sets the same text again right after this returns.
		mController.setShareContent(shareContent);
	}
}
