/*
 * Shows a web page in a WebView, taking its address from the "URL" extra and its title from the
 * "T" extra. init binds the views and then calls initData, which, when the network is up, starts a
 * background thread. That thread syncs cookies for curUrl and posts a message to mHandler. On the
 * main thread the handler builds the WebView and loads the address that FileUtil.charge returns
 * for curUrl. MyWebViewClient catches links clicked in the page that carry three-letter prefixes
 * and turns them into other screens, a dial dialog, the share panel or an external viewer, while
 * WebViewClients drives the progress bar.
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
 * @Description: 关于页面，用 WebView 显示传入的链接
 */
public class Parent_AboutScreen extends WindowsManager implements View.OnClickListener {
	private Button backBtn;
	private TextView title;
	private WebView webView;
	private AlertDialog alertDialog;
	/**
	 * Fetched once in init; openShare and sendByWX configure it again on every share.
	 */
	private UMSocialService mController = null;
	private ProgressBar pb;
	/**
	 * Replaced in init by the "URL" extra, which is null when the extra is absent; the cookie
	 * thread and the handler both read it.
	 */
	private String curUrl = "";
	private CookieUtil cookieUtil;
	
	@Override
	protected void init() {
		setContentView(R.layout.parent_article_layout);
		cookieUtil = new CookieUtil(this);
		
		mController = UMServiceFactory.getUMSocialService("parentschool",RequestType.SOCIAL);
		pb = (ProgressBar) findViewById(R.id.pb);
		// WebChromeClient reports progress from 0 to 100, so this max lets the value be passed
		// straight through.
		pb.setMax(100);
		// Must be set before initData runs, because the worker thread reads curUrl.
		curUrl = getIntent().getStringExtra("URL");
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
		title.getPaint().setFakeBoldText(true);
		title.setText(getIntent().getStringExtra("T"));
		
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	
	/**
	 * 返回键：WebView 有上一条历史记录时先后退
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// webView stays null until mHandler has run, so a back press before the page is created
		// falls through to normal activity handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@SuppressLint("SdCardPath") @Override
	protected void initData() {
		if (NetUtil.isNetworkAvailable(this)) {
			initThread(INDEX_ABOUT);
		} else {
			// Without a network no thread starts, so the WebView is never created and the page
			// stays blank.
			showShortToast(R.string.need_network);
		}
	}

	/**
	 * Serves both as the task selector passed to initThread and as the Message.what that mHandler
	 * matches.
	 */
	private static final int INDEX_ABOUT = 0;
	/**
	 * 开启请求数据线程
	 * @param index
	 */
	public void initThread(final int index) {
		new Thread() {
			@SuppressLint("HandlerLeak") @Override
			public void run() {
				super.run();
				switch (index) {
				case INDEX_ABOUT:
					// Cookie sync runs off the main thread and finishes before the message is
					// sent, so the page load that follows already carries the synced cookies.
					cookieUtil.synCookies(curUrl);
					mHandler.sendEmptyMessage(INDEX_ABOUT);
					break;
				// Any other index sends no message, so no page is loaded.
				default:
					
					break;
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		default:
			break;
		}
	}

	
	
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			 case INDEX_ABOUT:
				 initWebView(FileUtil.charge(Parent_AboutScreen.this, curUrl));
				break;
				default:
					break;
				}
			};
	};
	
	
	
	@SuppressLint("SetJavaScriptEnabled") 
	protected void initWebView(String url) {
		webView = (WebView) findViewById(R.id.parent_article_WebView);
		// Both clients are attached before loadUrl so that progress and link handling cover the
		// first page.
		webView.setWebChromeClient(new WebViewClients());
	    webView.setWebViewClient(new MyWebViewClient());
	    webView.getSettings().setJavaScriptEnabled(true);
	    webView.loadUrl(url);

	    // Created once here and reused by onReceivedError for every load error.
	    alertDialog = new AlertDialog.Builder(Parent_AboutScreen.this).create();
	}
	

	
	
	class MyWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
	    	//sdc开头 
	    	if(url.startsWith("sdc") || url.startsWith("SDC")) {
	    		// Logged-out users are sent to login; the clicked link is not replayed afterwards.
	    		if (!Globe.isLogin) {
					startActivity(Parent_LoginScreen.class);
				}else {
			    		Intent intent = new Intent(Parent_AboutScreen.this, Parent_CommentScreen.class);
						intent.putExtra("A", url.substring(4));
						startActivity(intent);
				}
			}
	    	//sds开头
	    	else if (url.startsWith("sds") || url.startsWith("SDS")) {
	    		if (!Globe.isLogin) {
	    			startActivity(Parent_LoginScreen.class);
				}else {
					String s = url.substring(4);
					try {
						String content = URLDecoder.decode(s, "UTF-8");
						if (content.contains("http")) {
							String apkURL = content.substring(content.indexOf("http"));
							openShare(content, apkURL);
						}else {
							//不包含分享链接的分享
							openShare(content, "http://www.share-site.example/app");
						}
					} catch (UnsupportedEncodingException e) {
						// A decoding failure is only logged and no share panel opens.
						e.printStackTrace();
					}
				}
	    		
	    	}
	    	//sdg开头
	    	else if (url.startsWith("sdg") || url.startsWith("SDG")) {
	    		// When logged in, an sdg link is consumed and nothing happens.
	    		if (!Globe.isLogin) {
	    			startActivity(Parent_LoginScreen.class);
				}
			}
	    	//sdt开头
	    	else if (url.startsWith("sdt") || url.startsWith("SDT")) {
	    		// Expected form is "sdt:<number>|<encoded message>", for example
	    		// "sdt:12345|Call%20us" shows "Call us" and dials "tel:12345". Without "|" the
	    		// position is -1, so the whole URL is decoded as the message and the number runs
	    		// from character 4 to the end.
	    		final int position = url.indexOf("|");
	    		String string = "";
	    		try {
					string = URLDecoder.decode(url.substring(position+1), "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
	    		new AlertDialog.Builder(Parent_AboutScreen.this)
				.setTitle("温馨提示").setMessage(string)
				.setPositiveButton("立刻拨打", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								Intent.ACTION_DIAL, Uri.parse("tel:" + url.substring(4, position < 0 ? url.length() : position)));
						startActivity(intent);
					} }).setNegativeButton("取消",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					}).show().setCanceledOnTouchOutside(false);
			}
	    	//sdv开头
	    	else if (url.startsWith("sdv") || url.startsWith("SDV")) {
				// Unlike the sdc, sds and sdg branches, video links do not check login.
				Intent intent = new Intent(Parent_AboutScreen.this,Parent_VideoPlayerScreen.class);
				intent.putExtra("VIDEOURL", url.substring(4));
				startActivity(intent);
			}
	    	//psu开头
	    	else if (url.startsWith("psu") || url.startsWith("PSU")) {
	    		
	    		String txt = url.substring(4);
	    		try {
	    			String string = URLDecoder.decode(txt, "UTF-8");
	    			
	    			// Decoded text without "http" is consumed silently.
	    			if (!string.contains("http")) {
	    				return true;
	    			}
	    			Intent intent = new Intent(Parent_AboutScreen.this, Parent_CustomWebScreen.class);
	    			String surl = string.substring(string.indexOf("http"));
	    			String stext = string.substring(0,string.indexOf("http"));
	    			intent.putExtra("A", surl);
	    			if (TextUtils.isEmpty(stext)) {
						intent.putExtra("T", "");
					}else {
						intent.putExtra("T", stext);
					}
	    			startActivity(intent);
	    		} catch (UnsupportedEncodingException e) {
	    			e.printStackTrace();
	    		}
	    	}
	    	// psb链接之链接
	    	else if (url.startsWith("psb") || url.startsWith("PSB")) {
	    		String txt = url.substring(4);
	    		try {
	    			String string = URLDecoder.decode(txt, "UTF-8");
	    			if (!string.contains("http")) {
	    				return true;
	    			}
	    			String surl = string.substring(string.indexOf("http"));
	    			Uri uri = Uri.parse(surl);
	    			// The link opens in whichever external app handles ACTION_VIEW rather than
	    			// inside this WebView.
	    			Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    			startActivity(it);
	    		} catch (UnsupportedEncodingException e) {
	    			e.printStackTrace();
	    		}
	    		
	    		
	    	}else {
	    		// Ordinary links load in place, which builds the history used by the back key.
	    		view.loadUrl(url);
			}
	        return true;
	    }
	    
	    @Override
	    public void onPageFinished(WebView view, String url) {
	    }
	    
	    @Override
	    public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
	         // Each load error shows both a toast and the shared dialog carrying the WebView's
	         // description.
	         Toast.makeText(Parent_AboutScreen.this, "网页加载出错！", Toast.LENGTH_LONG).show();
	         alertDialog.setTitle("ERROR");
	         alertDialog.setMessage(description);
	         alertDialog.show();
	    }
	    
	  
	}
	
	//自定义webchoma用户显示进度条
	private class WebViewClients extends  WebChromeClient{
		    @Override
		    public void onProgressChanged(WebView view, int newProgress) {
		        Parent_AboutScreen.this.pb.setProgress(newProgress);
		        // Once a load reaches 100 the bar is hidden, and no code here makes it visible
		        // again.
		        if (newProgress == 100) {
		            Parent_AboutScreen.this.pb.setVisibility(View.GONE);
		        }
		        super.onProgressChanged(view, newProgress);
		    }
	}

	
	/**
	 * 打开分享面板
	 */
	private void openShare(String sharedText,String apkUrl) {
		Drawable favicon = getResources().getDrawable(R.drawable.parent_app_icon);
		// The cast requires the app icon resource to decode to a BitmapDrawable.
		Bitmap bitmap = ((BitmapDrawable) favicon).getBitmap();
		// sendByWX first sets up the WeChat handler, the thumbnail and the text, and the steps
		// below then add the WeChat Moments, QQ, Weibo and QZone settings on the same controller.
		sendByWX(Globe.shareName, sharedText, bitmap, true, apkUrl);
		UMWXHandler wxCircleHandler = mController.getConfig().supportWXCirclePlatform(Parent_AboutScreen.this,Globe.WxID, apkUrl);
		wxCircleHandler.setCircleTitle(sharedText);
		mController.getConfig().supportWXPlatform(Parent_AboutScreen.this,Globe.WxID, apkUrl);
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().supportQQPlatform(Parent_AboutScreen.this, Globe.QqID, Globe.QqKey, apkUrl);
		mController.getConfig().setSsoHandler(new QZoneSsoHandler(Parent_AboutScreen.this,Globe.QqID, Globe.QqKey));
		
		// 设置文本
		mController.setShareContent(sharedText);
		// The QZone image is loaded from the address in Globe.shareUrl, whereas WeChat gets the
		// local app icon.
		UMImage urlImage = new UMImage(Parent_AboutScreen.this, Globe.shareUrl);
		// 设置QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(sharedText);
		qzone.setTargetUrl(apkUrl);
		qzone.setTitle(Globe.shareName);
		qzone.setShareImage(urlImage);
		mController.setShareMedia(qzone);

        // 设置分享面板上显示的平台
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
                SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT,SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,SHARE_MEDIA.RENREN,SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL};
        SocializeConfig config  = mController.getConfig();
        // QQ is removed from the panel while the eight platforms listed above are shown in that
        // order.
        config.removePlatform(SHARE_MEDIA.QQ);
        config.setPlatformOrder(displaylist);
		mController.openShare(this, false);
	}
	
	/**
	 * 通过微信分享
	 */
	private void sendByWX(String shareTitle, String sharedText, Bitmap bitmap,
			boolean isSupportCircle, String apkUrl) {
		UMWXHandler wxHandler = mController.getConfig().supportWXPlatform(Parent_AboutScreen.this,Globe.WxID, apkUrl);
		wxHandler.setWXTitle(sharedText);
		if (null != bitmap) {
			// The icon is scaled to a 100 by 100 pixel thumbnail for WeChat.
			bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
			UMImage wxImage = new UMImage(Parent_AboutScreen.this, bitmap);
			wxImage.setTitle(shareTitle);
			wxImage.setTargetUrl(apkUrl);
			mController.setShareMedia(wxImage);
		}
		// 设置文本
		mController.setShareContent(sharedText);
	}
}
