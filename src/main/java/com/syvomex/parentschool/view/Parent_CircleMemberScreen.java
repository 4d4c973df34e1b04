/*
 * Shows a list of members fetched from the server on a background thread. init sets the layout,
 * opens the app preferences and then calls initResourse, setListener and initData in that order:
 * setListener needs visbleTag, which initResourse reads, and initData starts the request. The
 * worker thread builds a JSON request, posts it and reports the outcome to mHandler as a message
 * code. mHandler runs on the main thread, where it hides the progress bar and installs the
 * adapter. UPDATE and LOAD_MORE are written by the worker from each successful response and are
 * what initData would send next.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_MyFriendsAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parent_CircleMemberScreen extends WindowsManager implements View.OnClickListener {
	private TextView title;
	private Button backBtn, okBtn;
	private ProgressBar progressBar;
	private ListView mListView;
	private Gson gson;
	private SharedPreferences sp;
	private Parent_MyFriendsAdapter mAdapter;
	/**
	 * Message codes the worker sends to mHandler; only MSG_MAIN_INDEX carries a payload, the
	 * parsed list in msg.obj.
	 */
	private static final int MSG_MAIN_INDEX = 0;
	private static final int MSG_ZERO_DATA = 4;
	private static final int MSG_INDEX_REQUEST_ERROR = 3;
	/**
	 * Both start empty, so the first request sends empty "a" and "p" values; a response with t ==
	 * 100 replaces them with its own "a" and "p".
	 */
	private String UPDATE = "";
	private String LOAD_MORE = "";
	private String key = "";
	/**
	 * Overwritten in initResourse; a value of 0 shows the OK button.
	 */
	private int visbleTag = -1;

	/**
	 * Runs on the thread that created the activity, so the worker thread never touches views
	 * directly.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_INDEX_REQUEST_ERROR:
				progressBar.setVisibility(View.INVISIBLE);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_ZERO_DATA:
				progressBar.setVisibility(View.INVISIBLE);
				break;
			case MSG_MAIN_INDEX:
				progressBar.setVisibility(View.INVISIBLE);
				// The unchecked cast holds because the worker only sends MSG_MAIN_INDEX with the
				// list from JsonUtil.parseHomeData.
				List<Parent_HomeVo> mList = (List<Parent_HomeVo>) msg.obj;
				// A new adapter is built for each result, replacing whatever list was shown
				// before.
				mAdapter = new Parent_MyFriendsAdapter(Parent_CircleMemberScreen.this, mList, mListView);
				mListView.setAdapter(mAdapter);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_circlemember_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		mListView = (ListView) findViewById(R.id.parent_friends_listview);
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		okBtn = (Button) findViewById(R.id.parent_custom_title_ok_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
		Intent i = getIntent();
		// If the extra is missing, the default 0 applies, so the OK button is shown.
		visbleTag = i.getIntExtra("VISIBLETAG", 0);
	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		if(visbleTag==0){
			okBtn.setVisibility(View.VISIBLE);
			okBtn.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() {
		Intent i = getIntent();
		title.getPaint().setFakeBoldText(true);
		title.setText(i.getStringExtra("T"));
		progressBar.setVisibility(View.VISIBLE);
		initThread(UPDATE, LOAD_MORE, key);
	}

	private void initThread(final String update, final String loadMore,
			final String key) {
		new Thread() {
			@Override
			public void run() {
				super.run();
				Map<String, String> map = new HashMap<String, String>();
				// Falls back to an empty string when no user or device id has been stored.
				map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				map.put(Globe.KEY_A, Globe.APPID);
				map.put(Globe.KEY_V, Globe.VERSIONNAME);
				map.put(Globe.KEY_F, Globe.CHINALID);
				map.put(Globe.KEY_T, Globe.SEARCHCODE);
				map.put(Globe.KEY_M, Globe.SEARCHRESULT);
				// Gson writes the map as one JSON object, e.g. {"k":"v"}; the next step cuts its
				// closing brace so a nested data object can be appended inside it.
				String jsonString = gson.toJson(map);
				// 去掉末尾的 "}"，再拼接数据对象
				jsonString = jsonString.substring(0, jsonString.length() - 1);
				// Globe.KEY_D is appended directly after the last map value, so it must carry the
				// text that joins the nested object into the outer one; the closing "}}" ends both
				// the nested object and the outer one.
				jsonString += Globe.KEY_D + "{\"f\":\"" + key + "\",\"a\":\""
						+ update + "\",\"p\":\"" + loadMore + "\"}}";
				String strResult = HttpNetUtils.sendPost(Globe.MAIN_PATH,
						Globe.REQUEST + "=" + jsonString);
				// A reply equal to Globe.REQUEST_ERROR after trimming is treated as a failed
				// request and never parsed.
				if (strResult.trim().toString().equals(Globe.REQUEST_ERROR)) {
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				} else {
					try {
						JSONObject jo = new JSONObject(strResult);
						int t = jo.getInt("t");
						// Only t == 100 counts as success; any other code is reported the same way
						// as a network error.
						if (t == 100) {
							JSONObject d = jo.getJSONObject("d");
							UPDATE = d.getString("a");
							LOAD_MORE = d.getString("p");
							List<Parent_HomeVo> mList = JsonUtil
											.parseHomeData(d.getString("ns"));
							int homeDataFlag = mList.size();
							// An empty list only hides the progress bar, so any list already on
							// screen stays as it was.
							if (homeDataFlag == 0) {
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								return;
							} else {
								Message msg = mHandler.obtainMessage(
										MSG_MAIN_INDEX, mList);
								mHandler.sendMessage(msg);
							}
						} else {
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} catch (Exception e) {
						e.printStackTrace();
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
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
		// The OK button currently only shows a toast.
		case R.id.parent_custom_title_ok_btn:
			showShortToast("确定按钮");
			break;

		default:
			break;
		}

	}
}
