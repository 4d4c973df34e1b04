/*
 * Shows a pull-to-refresh board list and asks the server for its data from a background thread.
 * init loads the layout, opens preferences and stores the intent's "A" extra, then finds the
 * views, attaches listeners and starts the first request, in that order. NewsPullDownView calls
 * load on top or bottom pulls, and load stores the gesture mode and starts another request. When
 * the server's reply equals Globe.REQUEST_ERROR, the worker thread ends any pull in progress and
 * messages mHandler, which hides the progress bar and shows a toast on the main thread.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.widget.NewsPullDownView;

import java.util.HashMap;
import java.util.Map;

/**
 * Description：家长控社区板块二级页面
 * 
 */

public class Parent_FroumPlateScreen extends WindowsManager implements View.OnClickListener,
		NewsPullDownView.OnLoadListener {

	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private TextView title;// 中心标题
	private Button backBtn, share_btn, collect_btn, edit_btn;
	private ProgressBar progressBar;// 进度条
	private Gson gson;
	private SharedPreferences sp;// SharedPreferences存储
	/**
	 * Mode of the current pull gesture; its starting value of -1 keeps the worker from calling
	 * complete() for the request started by initData.
	 */
	private int mPullDownMode = -1;
	/**
	 * The "a" value for refresh requests, taken from the intent's "A" extra in init.
	 */
	private String UPDATE = "";
	/**
	 * The "p" value for the first request and for load-more requests.
	 */
	private String LOAD_MORE = "";
	/**
	 * Checked on load-more: when true, no request is sent. A refresh sets it back to false.
	 */
	private boolean isLastPage = false;
	private static final int MSG_INDEX_TOPIC = 0;
	private static final int MSG_TOP_INDEX = 1;
	private static final int MSG_BOTTOM_INDEX = 2;
	private static final int MSG_TOP_IMAGE_INDEX = 3;
	private static final int MSG_INDEX_REQUEST_ERROR = 4;// 请求出错
	private static final int MSG_ZERO_DATA = 5;// 数据为0
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_REQUEST_ERROR:// #数据请求出错
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_ZERO_DATA:// #对于列表到底的页面处理
				progressBar.setVisibility(View.INVISIBLE);
				break;
			}
		};
	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_froumplate_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		// Must be set before initData runs, since the first request sends it as "a".
		UPDATE = getIntent().getStringExtra("A");
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		mPullDownView = (NewsPullDownView) findViewById(R.id.parent_froumplate_pd_view);
		mListView = (ListView) findViewById(R.id.parent_froumplate_listview);
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		share_btn = (Button) findViewById(R.id.parent_custom_title_share_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
		collect_btn = (Button) findViewById(R.id.parent_custom_title_collect_btn);
		edit_btn = (Button) findViewById(R.id.parent_custom_title_edit_btn);
	}

	@Override
	protected void setListener() {
		mPullDownView.setOnLoadListener(this);
		// List scroll events go to the pull view, which calls load when the list is pulled at its
		// top or bottom.
		mListView.setOnScrollListener(mPullDownView);
		backBtn.setOnClickListener(this);
		share_btn.setOnClickListener(this);
		collect_btn.setOnClickListener(this);
		edit_btn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// #设置标题
		title.getPaint().setFakeBoldText(true);// 加粗
		title.setText(getResources().getString(R.string.topic_name));// 中间的title

		// #”加载中…“页面菊花的显示情况
		progressBar.setVisibility(View.VISIBLE);

		// Starts the first load; no pull is active, so only the handler reacts if it fails.
		initThread(UPDATE, LOAD_MORE);
	}

	private void initThread(final String a, final String p) {
		new Thread() {
			public void run() {
				super.run();
				// Request fields shared by all calls: stored user and device ids (empty when
				// absent) and fixed app values.
				Map<String, String> map = new HashMap<String, String>();
				map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				map.put(Globe.KEY_A, Globe.APPID);
				map.put(Globe.KEY_V, Globe.VERSIONNAME);
				map.put(Globe.KEY_T, Globe.UPDATECODE);
				map.put(Globe.KEY_M, "");
				String params = gson.toJson(map);
				// Removes the closing brace of the map's JSON, appends Globe.KEY_D and an object
				// holding a and p, then closes both objects with "}}". With a="" and p="3", the
				// text ends in {"a":"","p":"3"}}.
				String colum_params = params.substring(0, params.length() - 1) + Globe.KEY_D + "{\"a\":\"" + a
						+ "\",\"p\":\"" + p + "\"}}";
				String colum_result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + colum_params);
				// Other replies are not read; only the error marker ends the pull and triggers the
				// error message.
				if (colum_result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					// #请求出错
					if ((mPullDownView != null) && (mPullDownMode > 0))
						mPullDownView.complete(mPullDownMode);
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				}
			};
		}.start();
	}

	@Override
	public void load(int mode) {
		// #每当listview滑动到顶部或者底部以后会调用这个方法
		if (mode == 2) {// 更新
			// Refresh clears the last-page flag and requests with a only.
			isLastPage = false;
			mPullDownMode = mode;
			initThread(UPDATE, "");
		} else if (mode == 4) {// 加载更多
			// At the last page, complete() receives the mode stored by an earlier pull, since
			// mPullDownMode is not changed on this path.
			if (isLastPage) {
				Toast.makeText(this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				mPullDownView.complete(mPullDownMode);
			} else {
				mPullDownMode = mode;
				// Requests the next page with an empty a.
				initThread("", LOAD_MORE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// All four title buttons end the screen with defaultFinish.
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:// 左边返回
			defaultFinish();
			break;
		case R.id.parent_custom_title_share_btn:// 分享
			defaultFinish();
			break;
		case R.id.parent_custom_title_collect_btn:// 收藏
			defaultFinish();
			break;
		case R.id.parent_custom_title_edit_btn:// 编辑
			defaultFinish();
			break;
		}
	}
}
