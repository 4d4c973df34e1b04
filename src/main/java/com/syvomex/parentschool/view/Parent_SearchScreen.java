/*
 * Search screen that loads keyword suggestions from the server as the user types, and opens
 * Parent_SearchResultScreen for a typed or chosen keyword. Each text change calls initThread,
 * which posts a JSON request on a background thread and hands the parsed list to mHandler, where a
 * sequence number drops every reply except the latest. A popup switches between the category
 * passed in as CURPAGE and all categories (type 0). That type goes with each suggestion request
 * and with each launch of the result screen. init must call setContentView before initResourse,
 * setListener and initData, because those look up and use the views.
 */
package com.syvomex.parentschool.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_SearchAdapter;
import com.syvomex.parentschool.bean.Parent_SearchVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.utils.OwnTextWatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class Parent_SearchScreen extends WindowsManager implements
		View.OnClickListener {

	/**
	 * Message codes for mHandler; a suggestion message carries its request sequence in arg1 and
	 * the parsed list in obj.
	 */
	private static final int MSG_INDEX_SEARCH = 0;
	// 服务器响应错误
	private static final int MSG_INDEX_REQUEST_ERROR = 4;

	/**
	 * 标题,返回按钮,下拉按钮,搜索按钮,清除按钮
	 */
	private TextView title, typeView;
	private Button backBtn, search_btn;
	private ImageView clear;
	public EditText searchEd;
	private ProgressBar progressBar;
	/**
	 * 转换JSON
	 */
	private Gson gson;
	/**
	 * 缓存
	 */
	private SharedPreferences sp;
	/**
	 * 联想搜索框
	 */
	private ListView mListView;
	/**
	 * 标识是否是被选择后的文本框设置文本事件
	 */
	private boolean flag = false;
	/**
	 * 类别
	 */
	private int type = 0;

	/**
	 * POP
	 */
	private View popuView;
	private TextView pop_custom, pop_all;
	/**
	 * The popup's dismiss listener and the arrow's click handler both flip click, which decides
	 * which arrow drawable typeView shows.
	 */
	private PopupWindow popuWindow;

	/**
	 * 判断箭头点击
	 */
	private int click = 0;

	/**
	 * 最近一次联想请求的序号
	 */
	private int requestSeq = 0;

	/**
	 * Created as a field on the UI thread, so messages sent from the worker thread are handled
	 * there, where views may be changed.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Each initThread call increments requestSeq, and a reply whose arg1 no longer matches
			// was overtaken and is dropped. For example, typing "a" then "ab" sends 1 and 2; if 1
			// answers last it is ignored and the bar stays up for 2.
			case MSG_INDEX_SEARCH:
				if (msg.arg1 != requestSeq)
					break;
				progressBar.setVisibility(View.INVISIBLE);
				final List<Parent_SearchVo> list = (List<Parent_SearchVo>) msg.obj;
				Parent_SearchAdapter adapter = new Parent_SearchAdapter(
						Parent_SearchScreen.this, list);
				mListView.setAdapter(adapter);
				// The listener captures this reply's list, so a clicked position maps onto the
				// adapter just set.
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						setText(list.get(position).getKeyName());
					}
				});
				break;

			// Error replies carry no sequence and are not checked against requestSeq, so any
			// failed request shows the toast.
			case MSG_INDEX_REQUEST_ERROR:
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			}
		}

	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_search_layout);
		gson = new Gson();
		// USERID and DEVICEID read from this store go into every suggestion request.
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		// CURPAGE is the category of the opening screen; when it is absent the default 0 matches
		// the value used for "all".
		type = getIntent().getIntExtra("CURPAGE", 0);
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		title = (TextView) this.findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) this
				.findViewById(R.id.parent_custom_title_left_btn);
		progressBar = (ProgressBar) this
				.findViewById(R.id.parent_custom_title_progressBar);
		search_btn = (Button) this
				.findViewById(R.id.parent_search_layout_searchbtn);
		typeView = (TextView) this
				.findViewById(R.id.parent_search_layout_typebtn);
		searchEd = (EditText) this
				.findViewById(R.id.parent_search_layout_searched);
		clear = (ImageView) this.findViewById(R.id.parent_search_layout_clear);
		mListView = (ListView) this
				.findViewById(R.id.parent_search_layout_listview);
		popuView = LayoutInflater.from(this).inflate(
				R.layout.parent_search_pop_layout, null);
		// The last argument makes the popup focusable, so it takes touches and its dismissal fires
		// the listener set below.
		popuWindow = new PopupWindow(popuView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		popuWindow.setBackgroundDrawable(new BitmapDrawable());
		popuWindow.setAnimationStyle(R.style.PopupAnimation);
		pop_custom = (TextView) popuView
				.findViewById(R.id.parent_search_pop_custom);
		pop_all = (TextView) popuView.findViewById(R.id.parent_search_pop_all);
		popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Paired with the toggle in onClick: a tap on the arrow sets click to 1 and opens
				// the popup; dismissing it then sees 1, resets click to 0 and restores the normal
				// arrow.
				if (click == 0) {
					click = 1;
					typeView.setBackgroundResource(R.drawable.parent_search_arrow_select);
				} else {
					click = 0;
					typeView.setBackgroundResource(R.drawable.parent_search_arrow_normal);
				}
			}
		});
	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		search_btn.setOnClickListener(this);
		clear.setOnClickListener(this);
		typeView.setOnClickListener(this);
		pop_all.setOnClickListener(this);
		pop_custom.setOnClickListener(this);
		// This watcher is added before the suggestion watcher from initData, so both are called
		// for every edit.
		searchEd.addTextChangedListener(new OwnTextWatcher(100, this,
				searchEd));
		searchEd.setOnFocusChangeListener(new input_key_ForcusListener());
		// 软键盘的搜索/完成键触发搜索
		searchEd.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean bool = false;
				// Only the search and done actions are consumed; any other action returns false so
				// the editor handles it.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					InputMethodManager imm = (InputMethodManager) searchEd
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					// With empty text the action is still consumed but nothing is launched.
					if (TextUtils.isEmpty(searchEd.getText().toString())) {
						showShortToast(getResources().getString(
								R.string.no_searchkey));
						return true;
					}
					Intent intent = new Intent(Parent_SearchScreen.this,
							Parent_SearchResultScreen.class);
					intent.putExtra("PARAM", searchEd.getText().toString());
					// type is read at the moment of the search, so the latest popup choice
					// applies.
					intent.putExtra("TYPE", type);
					startActivity(intent);
					return true;
				}
				return bool;
			}
		});
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.search));
		// The suggestion watcher is attached only after setListener has set up the views it
		// touches.
		AddTextChangeListener();
		// The first request is sent with empty text, so suggestions appear before the user types.
		initThread();
	}

	/**
	 * 
	 * 加载联想搜索线程
	 * 
	 */
	private void initThread() {
		progressBar.setVisibility(View.VISIBLE);
		// The sequence is taken on the UI thread before the thread starts; the worker only carries
		// its own copy back in the message.
		final int seq = ++requestSeq;
		new Thread() {
			@Override
			public void run() {
				super.run();
				/**
				 * 参数
				 */
				Map<String, String> map = new HashMap<String, String>();
				// A missing user or device id is sent as an empty string.
				map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				map.put(Globe.KEY_A, Globe.APPID);
				map.put(Globe.KEY_V, Globe.VERSIONNAME);
				map.put(Globe.KEY_F, Globe.CHINALID);
				map.put(Globe.KEY_T, Globe.SEARCHCODE);
				map.put(Globe.KEY_M, Globe.SEARCH);

				String param = gson.toJson(map);
				// Gson's map output ends in '}', which is cut off so the extra object can be
				// spliced in and the outer object closed again with the final "}}". The result is
				// valid JSON only if Globe.KEY_D supplies the comma and key. For example,
				// {"a":"1"} becomes {"a":"1" + KEY_D + {"F":"abc","T":2}}. JSONObject.quote
				// escapes quotes and backslashes in the typed text. T is the chosen type: the
				// current category or 0 for all.
				String _param = param.substring(0, param.length() - 1)
						+ Globe.KEY_D + "{\"F\":"
						+ JSONObject.quote(searchEd.getText().toString()) + ",\"T\":"
						+ type + "}}";

				// The body has the form REQUEST=json; the JSON is not URL-encoded here.
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH,
						Globe.REQUEST + "=" + _param);
				// The network helper reports failure through this sentinel string rather than an
				// exception.
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					return;
				}
				try {
					JSONObject rootJsonObject = new JSONObject(result);
					// Only a t of 100 delivers a list; other codes and parse failures send nothing
					// to the handler.
					if (rootJsonObject.getInt("t") == 100) {
						List<Parent_SearchVo> list = JsonUtil
								.parseSearchData(rootJsonObject
										.getJSONObject("d").getString("ks"));
						// obtainMessage stores seq in arg1, which the handler compares with
						// requestSeq.
						Message msg = mHandler.obtainMessage(
								MSG_INDEX_SEARCH, seq, 0, list);
						mHandler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 搜索
		case R.id.parent_search_layout_searchbtn:
			if (TextUtils.isEmpty(searchEd.getText().toString())) {
				showShortToast(getResources().getString(R.string.no_searchkey));
				return;
			}
			Intent intent = new Intent(this, Parent_SearchResultScreen.class);
			intent.putExtra("PARAM", searchEd.getText().toString());
			intent.putExtra("TYPE", type);
			startActivity(intent);
			break;
		// 清除
		case R.id.parent_search_layout_clear:
			// Clearing fires onTextChanged with empty text, which hides the clear icon and
			// requests suggestions again.
			searchEd.setText("");
			break;
		// 选择类别
		case R.id.parent_search_layout_typebtn:
			// The opposite toggle in onDismiss brings click back when the popup closes.
			if (click == 0) {
				click = 1;
				typeView.setBackgroundResource(R.drawable.parent_search_arrow_select);
			} else {
				click = 0;
			}
			showPopupWindow();
			break;
		// 返回
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		// 当前分类
		case R.id.parent_search_pop_custom:
			pop_custom.setTextColor(getResources().getColor(R.color.blue));
			pop_all.setTextColor(getResources().getColor(R.color.logintext));
			// Re-reading CURPAGE restores the opening screen's category after "all" was chosen.
			type = getIntent().getIntExtra("CURPAGE", 0);
			// The arrow is reset here too, since tapping an option closes the popup from code.
			if (popuWindow.isShowing()) {
				typeView.setBackgroundResource(R.drawable.parent_search_arrow_normal);
				popuWindow.dismiss();
			}
			break;
		// 全部
		case R.id.parent_search_pop_all:
			pop_custom.setTextColor(getResources().getColor(R.color.logintext));
			pop_all.setTextColor(getResources().getColor(R.color.blue));
			type = 0;
			if (popuWindow.isShowing()) {
				typeView.setBackgroundResource(R.drawable.parent_search_arrow_normal);
				popuWindow.dismiss();
			}
			break;
		}
	}

	/**
	 * 添加联想搜索的监听
	 */
	private void AddTextChangeListener() {
		searchEd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Non-empty and focused: the clear icon shows and a request is made unless setText
				// is filling the box. Non-empty but unfocused: the icon hides and a request is
				// always made. Empty: the icon hides and a request is made.
				if (s.length() > 0) {
					if (searchEd.hasFocus()) {
						clear.setVisibility(View.VISIBLE);
						if (!flag)
							initThread();
					} else {
						clear.setVisibility(View.INVISIBLE);
						initThread();
					}
				} else {
					clear.setVisibility(View.INVISIBLE);
					initThread();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * 设置编辑框内文本
	 * 
	 * @param str
	 *            要添加的文本
	 */
	public void setText(String str) {
		/**
		 * 表示当前即将setText的文字是被点击后设置得到的
		 */
		flag = true;
		// setText calls the watchers at once while flag is true, so a focused box makes no
		// suggestion request for the picked word.
		searchEd.setText(str);
		// Puts the caret after the inserted word.
		searchEd.setSelection(str.length());
		Intent intent = new Intent(this, Parent_SearchResultScreen.class);
		intent.putExtra("PARAM", searchEd.getText().toString());
		intent.putExtra("TYPE", type);
		startActivity(intent);
		// flag is reset after the launch so later typing requests suggestions again.
		flag = false;
	}

	/**
	 * Shows the clear icon only while the box has focus and holds text; onTextChanged keeps it in
	 * step as the text changes.
	 */
	class input_key_ForcusListener implements View.OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus && searchEd.getText().toString().length() > 0) {
				clear.setVisibility(View.VISIBLE);
			} else {
				clear.setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * 显示POPUPWINDOW
	 */
	private void showPopupWindow() {
		// The same arrow tap opens the popup or, if it is already showing, closes it.
		if (popuWindow.isShowing()) {
			popuWindow.dismiss();
		} else {
			popuWindow.showAsDropDown(typeView, 0, 0);
		}
	}
}
