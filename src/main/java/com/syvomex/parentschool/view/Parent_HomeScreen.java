/*
 * Hosts the main parent screen: a ViewPager of four fragment tabs under a tab indicator, with
 * header buttons that open the children, search and user-center screens. On every resume a
 * background thread posts a hello request, and a successful reply is passed to mHandler on the
 * main thread. The handler stores the user id, login flag and mobile, then opens a dialog or
 * screen chosen by the reply's status code. If the reply lists resources, a second request fetches
 * settings into Globe while a progress dialog is shown, and the handler dismisses it when that
 * request ends. Both threads share the preferences editor, Globe's static fields and AppUrl.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.viewpagerindicator.TabPageIndicator;
import com.syvomex.parentschool.BaseFragment;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.db.RmsAdapter;
import com.syvomex.parentschool.fragment.Parent_AskFragment;
import com.syvomex.parentschool.fragment.Parent_ClassRoomFragment;
import com.syvomex.parentschool.fragment.Parent_ForumFragment;
import com.syvomex.parentschool.fragment.Parent_HomePageFragment;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose header clicks come through onClick, since it registers itself as the listener for
 * the three header views.
 */
public class Parent_HomeScreen extends FragmentActivity implements
		View.OnClickListener {
	private ViewPager mViewPager;
	private TabPageIndicator mIndicator;
	private MyViewPagerAdapter mAdapter;
	private TextView nickName, title;
	private ProgressBar progressBar;
	private ImageView search_btn, right_btn;
	/**
	 * Tab titles; their count of four sets getCount and must match the four fragments built in
	 * initResourse.
	 */
	private final static String[] TITLE = new String[] { "首页", "课堂", "论坛", "乐园" };
	private long mExitTime;
	private BaseFragment fragmentList[];
	/**
	 * HOMEPAGE to ASK are page positions and fragmentList slots; HELLO and LOADASSET select the
	 * task in initThread and are also the message codes mHandler switches on.
	 */
	private final int INDEX_HOMEPAGE = 0, INDEX_CLASSROOM = 1,
			INDEX_FOCUM = 2, INDEX_ASK = 3, INDEX_HELLO = 4, INDEX_LOADASSET = 5;
	private SharedPreferences sp;
	private SharedPreferences.Editor ed;
	private ProgressDialog pd;
	private RmsAdapter rms;
	/**
	 * Link taken from the hello reply's "u" field; dialog buttons and the register screen read it
	 * later, so it stays empty until a reply arrives.
	 */
	private String AppUrl = "";
	private Gson gson;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.parent_home);

		// The progress dialog is built once here and only shown or dismissed later by the hello
		// and resource-loading flow.
		if (pd == null) {
			pd = new ProgressDialog(this);
			pd.setCanceledOnTouchOutside(false);
			pd.setMessage("正在更新资源文件,请稍候...");
		}

		gson = new Gson();

		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		ed = sp.edit();

		if (rms == null) {
			rms = RmsAdapter.get();
		}

		initResourse();
		setListener();
		initData();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Falls back to the default nickname string when no child nickname has been saved, for
		// example after clearAllData wrote an empty one.
		String nicknames = sp.getString(Globe.CHILDNICKNAME, "");
		if (nicknames.length() > 0) {
			nickName.setText(nicknames);
		} else {
			nickName.setText(getResources().getString(R.string.nickname));
		}
		// Every return to this screen sends a new hello request, so the status handling in
		// mHandler can run many times in one session.
		initThread(INDEX_HELLO, "");
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		// 四个标签页都已恢复并各自刷新过一次
		Globe.isChildrenPage = false;
	}

	/**
	 * Finds the views, attaches the adapter to the pager and the pager to the indicator, then
	 * fills fragmentList, which getItem and onPageSelected index by position.
	 */
	private void initResourse() {
		mViewPager = (ViewPager) findViewById(R.id.parent_home_viewpager);
		mIndicator = (TabPageIndicator) findViewById(R.id.parent_home_indicator);
		mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
		nickName = (TextView) findViewById(R.id.parent_main_title_left_tv);
		title = (TextView) findViewById(R.id.parent_main_title_text);
		progressBar = (ProgressBar) findViewById(R.id.parent_main_title_progressBar);
		search_btn = (ImageView) findViewById(R.id.parent_main_title_search_btn);
		right_btn = (ImageView) findViewById(R.id.parent_main_title_rgiht_btn);

		mViewPager.setAdapter(mAdapter);
		mIndicator.setViewPager(mViewPager);

		// Slot order must follow the INDEX_ constants, because onPageSelected casts each slot to a
		// fixed fragment class.
		fragmentList = new BaseFragment[4];
		fragmentList[INDEX_HOMEPAGE] = new Parent_HomePageFragment();
		fragmentList[INDEX_CLASSROOM] = new Parent_ClassRoomFragment();
		fragmentList[INDEX_FOCUM] = new Parent_ForumFragment();
		fragmentList[INDEX_ASK] = new Parent_AskFragment();
	}

	private void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.app_name));

	}

	private void setListener() {
		mIndicator.setOnPageChangeListener(new MyPageChangeListener());
		search_btn.setOnClickListener(this);
		nickName.setOnClickListener(this);
		right_btn.setOnClickListener(this);
	}

	/**
	 * Routes header clicks: the nickname opens the children list, search opens the search screen
	 * for the current tab, and the right button opens the user center.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_main_title_left_tv:
			Intent humineIntent = new Intent(Parent_HomeScreen.this,
					Parent_ChildrenScreen.class);
			startActivity(humineIntent);
			break;
		case R.id.parent_main_title_search_btn:
			// CURPAGE carries the current tab position; with four pages it is always 0 to 3, so
			// one of the cases always sets it.
			int index = mViewPager.getCurrentItem();
			Intent searhIntent = new Intent(Parent_HomeScreen.this,
					Parent_SearchScreen.class);
			switch (index) {
			case 0:
				searhIntent.putExtra("CURPAGE", 0);
				break;
			case 1:
				searhIntent.putExtra("CURPAGE", 1);
				break;
			case 2:
				searhIntent.putExtra("CURPAGE", 2);
				break;
			case 3:
				searhIntent.putExtra("CURPAGE", 3);
				break;
			}
			startActivity(searhIntent);
			break;
		case R.id.parent_main_title_rgiht_btn:
			Intent centerIntent = new Intent(Parent_HomeScreen.this,
					Parent_UserCenterScreen.class);
			startActivity(centerIntent);
			break;
		}
	}

	/**
	 * Serves the fragments from fragmentList and titles from TITLE; destroyItem is left empty and
	 * instantiateItem writes back to the array.
	 */
	class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public MyViewPagerAdapter(Fragment fr) {
			super(fr.getFragmentManager());
		}

		/**
		 * Returns the prebuilt fragment rather than creating one, so a page's state lives in the
		 * same object onPageSelected later refreshes.
		 */
		@Override
		public Fragment getItem(int index) {
			return fragmentList[index];
		}

		@Override
		public int getCount() {
			return TITLE.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLE[position % TITLE.length];
		}

		// 不销毁已创建的页面
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		// A re-created screen gets its restored pages back from the fragment manager rather than
		// from getItem, so the array holds the page that is actually shown.
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			fragmentList[position] = (BaseFragment) super.instantiateItem(container, position);
			return fragmentList[position];
		}

		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			super.setPrimaryItem(container, position, object);
		}

	}

	public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		/**
		 * Selecting a tab makes that tab's fragment send its request again, so each swipe reloads
		 * the page it lands on.
		 */
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case INDEX_HOMEPAGE:
				((Parent_HomePageFragment) fragmentList[INDEX_HOMEPAGE])
						.sendRequest();
				break;
			case INDEX_CLASSROOM:
				((Parent_ClassRoomFragment) fragmentList[INDEX_CLASSROOM])
						.sendRequest();
				break;
			case INDEX_FOCUM:
				((Parent_ForumFragment) fragmentList[INDEX_FOCUM])
						.sendRequest();
				break;
			case INDEX_ASK:
				((Parent_AskFragment) fragmentList[INDEX_ASK]).sendRequest();
				break;
			}
		}
	}

	// 多线程操作
	private void initThread(final int index, final String dParam) {
		// Runs the network work off the main thread; results reach the UI only through mHandler
		// messages.
		Thread thread = new Thread() {
			public void run() {
				super.run();
				switch (index) {
				case INDEX_HELLO:
					Map<String, String> param_0 = new HashMap<String, String>();
					param_0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					param_0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					param_0.put(Globe.KEY_A, Globe.APPID);
					param_0.put(Globe.KEY_V, Globe.VERSIONNAME);
					param_0.put(Globe.KEY_F, Globe.CHINALID);
					param_0.put(Globe.KEY_T, Globe.SEARCHCODE);
					param_0.put(Globe.KEY_M, Globe.HELLO);

					Map<String, String> param_1 = new HashMap<String, String>();
					// An empty stored update time is sent as "0", so a first launch asks the
					// server for everything.
					if (sp.getString(Globe.UPDATETIME, "").length() <= 0) {
						param_1.put(Globe.KEY_UPDATE_TIME, "0");
					} else {
						param_1.put(Globe.KEY_UPDATE_TIME,
								sp.getString(Globe.UPDATETIME, ""));
					}

					String param_d = gson.toJson(param_1);

					String param_2 = gson.toJson(param_0);
					// Drops the closing brace of the serialized map so that KEY_D and the nested
					// JSON go inside the same object. For a base of {"a":"1"} the result is
					// {"a":"1" followed by KEY_D, then {"…":"0"}, then }.
					String params = param_2.substring(0, param_2.length() - 1)
							+ Globe.KEY_D + param_d + "}";

					String str_result = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							Globe.REQUEST + "=" + params);
					// On a failed request the hello task just ends, so no status handling or
					// resource loading happens for this resume.
					if (str_result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						return;
					}
					try {
						JSONObject jsonobj = new JSONObject(str_result);
						int code = jsonobj.getInt("t");
						// Only code 100 forwards the reply's "d" object to the handler; other
						// codes and JSON errors are ignored.
						switch (code) {
						case 100:
							JSONObject object = jsonobj.getJSONObject("d");
							Message msg = mHandler.obtainMessage(INDEX_HELLO,
									object);
							mHandler.sendMessage(msg);
							break;
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
					}

					break;
				case INDEX_LOADASSET:
					// 加载服务器下发的最新资源设置
					Map<String, String> param_loadassets = new HashMap<String, String>();
					param_loadassets.put(Globe.KEY_I,
							sp.getString(Globe.USERID, ""));
					param_loadassets.put(Globe.KEY_X,
							sp.getString(Globe.DEVICEID, ""));
					param_loadassets.put(Globe.KEY_A, Globe.APPID);
					param_loadassets.put(Globe.KEY_V, Globe.VERSIONNAME);
					param_loadassets.put(Globe.KEY_F, Globe.CHINALID);
					param_loadassets.put(Globe.KEY_T, Globe.SEARCHCODE);
					param_loadassets.put(Globe.KEY_M, Globe.LOADASSETS);

					String loadasset_second = gson.toJson(param_loadassets);

					// Builds the same base object as hello, but appends the resource list received
					// from the hello reply, wrapped as {"rs":…}, in place of the update-time map.
					String loadasset_params = loadasset_second.substring(0,
							loadasset_second.length() - 1)
							+ Globe.KEY_D
							+ "{\"rs\":"
							+ dParam
							+ "}}";

					String loadasset_result = HttpNetUtils.sendPost(
							Globe.MAIN_PATH, Globe.REQUEST + "="
									+ loadasset_params);

					// The handler is still told on failure so the progress dialog opened for this
					// request is dismissed.
					if (loadasset_result.trim().toString()
							.equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(INDEX_LOADASSET);
						return;
					}
					try {
						JSONObject jsonobj = new JSONObject(loadasset_result);
						int code = jsonobj.getInt("t");
						switch (code) {
						case 100:
							JSONObject object = jsonobj.getJSONObject("d");
							// Each key present updates one Globe value; the "t" value is saved as
							// the update time that the next hello request will send.
							if (object.has("t"))
								ed.putString(Globe.UPDATETIME,
										object.getString("t"));
							if (object.has("a"))
								Globe.SYTK = object.getString("a");
							if (object.has("b"))
								Globe.SQGD = object.getString("b");
							if (object.has("c"))
								Globe.JFSM = object.getString("c");
							if (object.has("d"))
								Globe.YJFK = object.getString("d");
							if (object.has("e"))
								Globe.GYXX = object.getString("e");
							if (object.has("f"))
								Globe.WDJF = object.getString("f");
							if (object.has("g"))
								Globe.JFSC = object.getString("g");
							// The editor's changes are written together here, after all fields
							// from the reply have been read.
							ed.commit();
							break;
						}

					} catch (JSONException e1) {
						e1.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 请求结束，关闭进度框
					mHandler.sendEmptyMessage(INDEX_LOADASSET);
					break;
				}

			}

		};
		thread.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case INDEX_LOADASSET:
				pd.dismiss();
				break;
			case INDEX_HELLO:
				try {
					int status = 0;
					JSONObject object = (JSONObject) msg.obj;
					// 用于判断用户是否是游客状态
					ed.putString(Globe.USERID, object.getString("id"));
					ed.commit();
					// An empty "m" field marks the user as not logged in; any non-empty value
					// marks them logged in.
					if (TextUtils.isEmpty(object.getString("m"))) {
						Globe.isLogin = false;
					} else {
						Globe.isLogin = true;
					}
					// The mobile value is written on every hello, even when empty, and the store
					// is closed right after the write.
					rms.put(Globe.KEY_MOBILE, object.getString("m"));
					rms.close();

					String reinfo = object.getString("i");
					AppUrl = object.getString("u");
					status = object.getInt("s");
					// A reply that comes after the screen has been left opens no dialog or screen.
					if (isFinishing())
						return;

					// A non-empty "rs" array shows the progress dialog and passes the array's JSON
					// text to the LOADASSET task, whose end message dismisses the dialog.
					JSONArray jsonArray = object.getJSONArray("rs");
					if (jsonArray.length() > 0) {
						pd.show();
						initThread(INDEX_LOADASSET, object.getString("rs"));
					}
					// Chooses the follow-up from "s": 1 shows reinfo only if it is non-empty, 2 to
					// 4 and 22 open registration with a flag, 6, 7 and 32 open other screens, 11,
					// 12, 21 and 31 ask in a two-button dialog, and anything else shows the
					// one-button exit dialog.
					switch (status) {
					case 1:
						if (!TextUtils.isEmpty(reinfo))
							showDialog(reinfo);
						break;
					case 2:
					case 3:
					case 4:
						Intent intent = new Intent(Parent_HomeScreen.this,
								Parent_RegistScreen.class);
						if (status == 2) {
							intent.putExtra("flag", "exit");
						} else if (status == 3) {
							intent.putExtra("flag", "child");
						} else if (status == 4) {
							intent.putExtra("flag", "children");
						}
						startActivity(intent);
						break;
					case 6:
						Intent intent1 = new Intent(Parent_HomeScreen.this,
								Parent_ChildScreen.class);
						intent1.putExtra("param", "");
						intent1.putExtra("page", "home");
						startActivity(intent1);
						break;
					case 7:
						// 进入学生列表
						Intent intent2 = new Intent(Parent_HomeScreen.this,
								Parent_ChildrenScreen.class);
						startActivity(intent2);
						break;
					case 21:
						showDialog("温馨提示", reinfo, "确认", "取消", 6);
						break;
					case 22:
						Intent intent3 = new Intent(Parent_HomeScreen.this,
								Parent_RegistScreen.class);
						intent3.putExtra("flag", "exit");
						intent3.putExtra("info", AppUrl);
						startActivity(intent3);
						break;
					case 31:
						showDialog("温馨提示", reinfo, "确认", "取消", 4);
						break;
					case 32:
						Intent update = new Intent(Parent_HomeScreen.this,
								Parent_UserInfoScreen.class);
						update.putExtra("update", "exit");
						update.putExtra("notice", reinfo);
						startActivity(update);
						break;
					case 11:
						showDialogs("温馨提示", reinfo, "确认", "退出", 2);
						break;
					case 12:
						showDialog("温馨提示", reinfo, "确认", "取消", 3);
						break;
					// Status 5 has no body, so it falls into default and shows the dialog whose
					// button exits the process.
					case 5:
						
					default:
						showDialog("温馨提示", reinfo, "确认");
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		};
	};

	/**
	 * Index 0 shows the title spinner and 1 hides it; any other value leaves it unchanged.
	 */
	public void showProgressBar(int index) {
		if (index == 0) {
			progressBar.setVisibility(View.VISIBLE);
		} else if (index == 1) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Writes the given text into the left nickname view, not the centre title view.
	 */
	public void setTitle(String titles) {
		nickName.setText(titles);
	}

	/**
	 * Back needs two presses within two seconds to finish: a first press at time t shows a toast,
	 * a second at t plus 1500 ms finishes, and one at t plus 2500 ms shows the toast again. Menu
	 * is consumed with no action.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// mExitTime starts at zero, so the first back press always shows the toast.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}

		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

		} else
			flag = super.onKeyDown(keyCode, event);
		return flag;
	}

	/**
	 * One-button dialog in which every way out ends the app: the button exits the process, while
	 * cancelling or pressing search calls finishExit.
	 */
	public void showDialog(String title, String msg, String mPer) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(mPer,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								System.exit(0);
							}
						}).setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN
								&& keyCode == KeyEvent.KEYCODE_SEARCH) {
							finishExit();
						}
						return false;
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						finishExit();

					}

				}).show().setCanceledOnTouchOutside(false);

	}

	/**
	 * Information-only dialog; its button just cancels it and the screen stays open.
	 */
	public void showDialog(String msg) {
		new AlertDialog.Builder(this)
				.setTitle("温馨提示")
				.setMessage(msg)
				.setPositiveButton("确认", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Two-button dialog whose positive action depends on index, and whose negative button only
	 * cancels.
	 */
	public void showDialog(String title, String msg, String mPer,
			String mNavigation, final int index) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(mPer,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// INDEX_ASK equals 3, so status 12, which passes 3, opens AppUrl
								// in a viewer; 4 opens the user info screen in update mode, and 6
								// opens registration with AppUrl.
								if (index == INDEX_ASK) {
									Uri uri = Uri.parse(AppUrl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intent);
								} else if (index == 4) {
									Intent intent = new Intent(
											Parent_HomeScreen.this,
											Parent_UserInfoScreen.class);
									intent.putExtra("update", "update");
									startActivity(intent);
								} else if (index == 6) {
									Intent intent = new Intent(
											Parent_HomeScreen.this,
											Parent_RegistScreen.class);
									intent.putExtra("flag", "cancle");
									intent.putExtra("info", AppUrl);
									startActivity(intent);
								}
							}
						})
				.setNegativeButton(mNavigation,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						}).show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Dialog in which every way out leaves the app: the negative button exits the process, and
	 * cancelling or pressing search calls finishExit.
	 */
	public void showDialogs(String title, String msg, String mPer,
			String mNavigation, final int index) {
		new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(msg)
				.setPositiveButton(mPer,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Index 2, used by status 11, opens AppUrl and then exits; index 5
								// does nothing, and index 7 clears stored data, starts a dial
								// intent, then exits.
								if (index == 2) {
									Uri uri = Uri.parse(AppUrl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intent);
									finishExit();
								} else if (index == INDEX_LOADASSET) {

								} else if (index == 7) {
									clearAllData();
									Intent breakIntent = new Intent(
											"android.intent.action.DIAL",
											Uri.parse("tel:400-000-0000"));
									startActivity(breakIntent);
									finishExit();
								}
							}
						})
				.setNegativeButton(mNavigation,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// With index 7 the stored user data is cleared before the process
								// exits.
								if (index == 7) {
									clearAllData();
								}
								System.exit(0);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						finishExit();

					}

				})
				.setOnKeyListener(new DialogInterface.OnKeyListener() {

					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,
							KeyEvent event) {
						if (event.getAction() == KeyEvent.ACTION_DOWN
								&& keyCode == KeyEvent.KEYCODE_SEARCH) {
							finishExit();
						}
						return false;
					}
				}).show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Finishes the activity, then ends the whole process, so no other screen remains.
	 */
	private void finishExit() {
		finish();
		System.exit(0);
	}

	/**
	 * Logs the user out locally by clearing the login flag, the saved id and nicknames, then
	 * writing empty strings for each profile and activity key in the store.
	 */
	protected void clearAllData() {
		Globe.isLogin = false;
		ed.putString(Globe.USERID, "");
		ed.putString(Globe.NICKNAME, "");
		ed.putString(Globe.CHILDNICKNAME, "");
		ed.commit();

		// Each write is followed by close, the same put-then-close pattern used when the hello
		// handler stores the mobile.
		rms.put(Globe.KEY_MOBILE, "");
		rms.close();
		rms.put(Globe.KEY_JUESE, "");
		rms.close();
		rms.put(Globe.KEY_BIRTHDAY, "");
		rms.close();
		rms.put(Globe.KEY_MAIL, "");
		rms.close();
		rms.put(Globe.KEY_ADDRESS, "");
		rms.close();
		rms.put(Globe.KEY_QIANMING, "");
		rms.close();
		rms.put(Globe.KEY_PHOTO, "");
		rms.close();

		rms.put(Globe.KEY_IREAD, "");
		rms.close();
		rms.put(Globe.KEY_ICOLLECT, "");
		rms.close();
		rms.put(Globe.KEY_IZAN, "");
		rms.close();
		rms.put(Globe.KEY_ISHARE, "");
		rms.close();
		rms.put(Globe.KEY_ICOMMENT, "");
		rms.close();
		
	}

}
