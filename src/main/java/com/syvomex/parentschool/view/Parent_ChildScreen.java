/*
 * Edits one child's nickname, sex, birthday and selected age groups, loading and saving them
 * through the server. init reads the child id from the intent and starts a load on a worker
 * thread. mHandler, on the main thread, fills the form and the age-group list when the load
 * succeeds. The OK button validates the form and copies its values into the saved* fields, then
 * starts a save request. On success the handler toasts the server message, finishes the screen and
 * opens Parent_ChildrenScreen. The worker writes name, sex and birthday before posting, and the
 * handler reads them; gradeList's selection flags are toggled by the adapter and read when saving
 * or leaving.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.bean.Parent_childVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.BaseUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.widget.NoScrollListView;
import com.syvomex.parentschool.widget.wheelview.WheelMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parent_ChildScreen extends WindowsManager implements View.OnClickListener {
	private Button back_btn;
	private Button ok_btn;
	private EditText nickname_ed;
	private CheckBox man_checkbox;
	private CheckBox women_checkbox;
	private TextView birthday_text;
	private NoScrollListView mListView;
	private WheelMain wheelMain;
	private Dialog loadingDialog;
	private Dialog dialog;
	private TextView cancle;
	private TextView confirm;
	private View timePicker;
	/**
	 * 孩子名字/性别/生日/对应年级
	 */
	private String name="";
	private String birthday="";
	/**
	 * 0 means unknown, 1 male and 2 female; the handler maps these onto the two checkboxes.
	 */
	private int sex=0;
	/**
	 * The same list instance is handed to GradeAdapter, so flags toggled in the list rows are what
	 * onClick and onKeyDown see when they collect the selected ages.
	 */
	private List<Parent_childVo> gradeList;
	/**
	 * The what codes 0 to 3 are shared by initThread's switch and mHandler's switch, so each must
	 * stay distinct.
	 */
	private final int INDEX_GRADEINFO=0;//数据初始化
	private final int INDEX_SAVEGRADEINFO=1;
	private final int INDEX_SAVEGRADEINFOFAIL=3;//保存信息错误
	private final static int MSG_INDEX_REQUEST_ERROR = 2;// 网络请求错误
	private Gson gson;
	private SharedPreferences sp;
	/**
	 * Child id from the intent extra "param"; it is sent as field "a" in both the load and the
	 * save request.
	 */
	private String param="";
	/**
	 * When this is "home", the screen can be left only after a successful save.
	 */
	private String page="";
	private boolean isSave=false;
	/**
	 * These three fields are a snapshot of the form taken on the UI thread before the save thread
	 * starts; savedSex stays -1 until that happens.
	 */
	private String savedNickname="";
	private int savedSex=-1;
	private String savedBirthday="";
	@Override
	protected void init() {
		setContentView(R.layout.parent_child_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);

		param=getIntent().getStringExtra("param");
		page=getIntent().getStringExtra("page");

		// The birthday dialog is built once and reused for every pick.
		dialog = new Dialog(this, R.style.loading_dialog);
		dialog.setContentView(R.layout.parent_time_dialog);
		timePicker = dialog.findViewById(R.id.parent_dialog_timePicker);
		wheelMain = new WheelMain(timePicker);
		wheelMain.initDateTimePicker();
		
		// Not cancelable, so only the confirm and cancel texts close it.
		dialog.setCancelable(false);
		cancle = (TextView) dialog.findViewById(R.id.parent_dialog_cancle);
		confirm = (TextView) dialog.findViewById(R.id.parent_dialog_confirm);

		// Views must be found before setListener attaches click listeners to them.
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		nickname_ed=(EditText) findViewById(R.id.parent_child_nickname_ed);
		man_checkbox=(CheckBox) findViewById(R.id.parent_child_man_checkbox);
		women_checkbox=(CheckBox) findViewById(R.id.parent_child_women_checkbox);
		back_btn = (Button) findViewById(R.id.parent_child_canclebtn);
		ok_btn = (Button) findViewById(R.id.parent_child_okbtn);
		birthday_text=(TextView) findViewById(R.id.parent_child_birthday_text);
		mListView=(NoScrollListView) findViewById(R.id.parent_child_kc_listview);
	}

	@Override
	protected void setListener() {
		ok_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
		birthday_text.setOnClickListener(this);
		confirm.setOnClickListener(this);
		cancle.setOnClickListener(this);
		man_checkbox.setOnCheckedChangeListener(new ManCheckListener());
		women_checkbox.setOnCheckedChangeListener(new WoManCheckListener());
	}

	@Override
	protected void initData() {
		// The load starts before loadingDialog exists; initThread shows that dialog only for
		// saves, so the initial load runs without it.
		initThread(INDEX_GRADEINFO, param, null);
		loadingDialog = BaseUtils.createLoadingDialog(Parent_ChildScreen.this);
	}
	
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			switch (msg.what) {
			case INDEX_GRADEINFO://班级信息
				nickname_ed.setText(name);
				// Puts the cursor after the loaded name.
				nickname_ed.setSelection(name.length());
				
				birthday_text.setText(birthday);

				// Any other sex value leaves both checkboxes as they are.
				if (sex == 0) {// 未知
					man_checkbox.setChecked(false);
					women_checkbox.setChecked(false);
				} else if (sex == 1) {// 男
					man_checkbox.setChecked(true);
					women_checkbox.setChecked(false);
				} else if (sex == 2) {// 女
					man_checkbox.setChecked(false);
					women_checkbox.setChecked(true);
				}

				gradeList = (List<Parent_childVo>) msg.obj;
				GradeAdapter adapter = new GradeAdapter(Parent_ChildScreen.this,
						gradeList);
				mListView.setAdapter(adapter);
				break;
			case INDEX_SAVEGRADEINFO://保存班级信息
				isSave=true;
				String msg2 = (String) msg.obj;
				// An empty server message gives no toast.
				if (msg2.length() > 0) {
					showShortToast(msg2);
				}
				// The screen finishes before the children list opens.
				defaultFinish();
				Intent intent = new Intent(Parent_ChildScreen.this, Parent_ChildrenScreen.class);
				startActivity(intent);
				break;
			case INDEX_SAVEGRADEINFOFAIL:
				String msg1 = (String) msg.obj;
				if (msg1.length()>0) {
					showShortToast(msg1);
				}
				break;
			case MSG_INDEX_REQUEST_ERROR:
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * index 0 loads and 1 saves; paramList is null for a load but must be non-null for a save
	 * because its toString is appended to the payload.
	 */
	private void initThread(final int index, final String childId,
			final ArrayList<String> paramList) {
		if (index==1) {
			if (loadingDialog != null ) {
				loadingDialog.show();
			}
		}
		new Thread() {
			public void run() {
				super.run();
				switch (index) {
				case INDEX_GRADEINFO:
					Map<String, String> initMap = new HashMap<String, String>();
					initMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					initMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					initMap.put(Globe.KEY_A, Globe.APPID);
					initMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					initMap.put(Globe.KEY_F, Globe.CHINALID);
					initMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					initMap.put(Globe.KEY_M, Globe.GETCHILD);
					String json = gson.toJson(initMap);
					// Gson's object ends with "}", which is cut off so the KEY_D text and a nested
					// object can follow before the closing brace is restored. With childId "42"
					// the tail becomes {"a":"42"}}.
					json = json.substring(0, json.length() - 1);
					// 去掉末尾的 } 后拼接 d 参数
					json = json + Globe.KEY_D + "{" + "\"" + "a" + "\"" + ":"
							+ "\"" + childId + "\"" + "}" + "}";
					// The JSON travels as the form field Globe.REQUEST.
					String param = Globe.REQUEST + "=" + json;
					String request = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							param);
					// A reply equal to Globe.REQUEST_ERROR after trimming counts as a network
					// failure.
					if (request.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					} else {
						
						try {
						JSONObject object = new JSONObject(request);
						int t = object.getInt("t");
						// Only t == 100 posts a message. Any other t or a parse exception just
						// prints a trace, so the form stays empty and no error toast appears.
						if (t == 100) {
							JSONObject jsonObject = object.getJSONObject("d");
							name=jsonObject.optString("n");
							sex=jsonObject.optInt("s");
							birthday=jsonObject.optString("b");
							
						List<Parent_childVo> dataList = JsonUtil
								.parseGradeData(jsonObject.optJSONArray("ys"));
						// name, sex and birthday are assigned before this send, so the handler
						// sees them.
						Message msg = mHandler.obtainMessage(INDEX_GRADEINFO, dataList);
						mHandler.sendMessage(msg);
						}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}	
					break;
					
				case INDEX_SAVEGRADEINFO://保存
					Map<String, String> saveMap = new HashMap<String, String>();
					saveMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					saveMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					saveMap.put(Globe.KEY_A, Globe.APPID);
					saveMap.put(Globe.KEY_V, Globe.VERSIONNAME);
					saveMap.put(Globe.KEY_F, Globe.CHINALID);
					saveMap.put(Globe.KEY_T, Globe.SEARCHCODE);
					saveMap.put(Globe.KEY_M, Globe.SAVECHILD);
					String saveJson = gson.toJson(saveMap);
					saveJson = saveJson.substring(0, saveJson.length() - 1);
					// 去掉末尾的 } 后拼接 d 参数，昵称需转义
					saveJson = saveJson + Globe.KEY_D + "{" + "\"" + "a"
							+ "\"" + ":" + "\"" + childId + "\"" + ","+"\""+"n"+"\""+":"+JSONObject.quote(savedNickname)+","+"\""+"s"+"\""+":"+"\""+savedSex+"\""+","+"\""+"b"+"\""+":"+"\""+savedBirthday+"\""+","+"\"ys"+"\""+":"+paramList.toString()+"}" + "}";
					String saveParam = Globe.REQUEST + "=" + saveJson;
					String saveInfoRequest = HttpNetUtils.sendPost(Globe.MAIN_PATH,
							saveParam);
					if (saveInfoRequest.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						return;
					} else {
						
						try {
							JSONObject saveInfoObject = new JSONObject(
									saveInfoRequest);
							// "d" is read before "t", so a reply without "d" lands in the
							// JSONException branch and shows the network error toast.
							JSONObject saveInfjsonObject = saveInfoObject
									.getJSONObject("d");
							int t = saveInfoObject.getInt("t");
							// Both outcomes pass the server's "i" text to the handler for display.
							if (t == 100) {
								Message msg = mHandler.obtainMessage(
										INDEX_SAVEGRADEINFO, saveInfjsonObject.optString("i"));
								mHandler.sendMessage(msg);
							}else{
								Message msg = mHandler.obtainMessage(
										INDEX_SAVEGRADEINFOFAIL, saveInfjsonObject.optString("i"));
								mHandler.sendMessage(msg);
							}
							
							
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						} catch (Exception e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					
					
					break;

				default:
					break;
				}
			}
		}.start();
	}

	// 布局加载
	private class ViewHolder {
		private CheckBox checkbox;
		private TextView childInfo;
	}

	/**
	 * Renders each age group as a checkbox row; toggling either the box or the row flips isSelect
	 * in the shared list and redraws.
	 */
	public class GradeAdapter extends BaseAdapter {
		private Context mContext;

		private List<Parent_childVo> dataList;

		public GradeAdapter(Context context, List<Parent_childVo> dataList) {
			this.mContext = context;
			this.dataList = dataList;
		}

		@Override
		public int getCount() {
			// A null or empty list yields zero rows.
			if (dataList != null && dataList.size() > 0) {
				return dataList.size();
			}
			return 0;
		}

		public Object getItem(int position) {
			// Returns the position itself, not the Parent_childVo.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public void refresh() {
			notifyDataSetChanged();
		};

		public View getView(final int position, View view, ViewGroup parent) {
			ViewHolder viewHolder;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.parent_child_item_layout, parent, false);

				viewHolder = new ViewHolder();
				viewHolder.checkbox = (CheckBox) view
						.findViewById(R.id.parent_child_item_checkbox);
				viewHolder.childInfo = (TextView) view
						.findViewById(R.id.parent_child_item_info);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			

			viewHolder.childInfo.setText(dataList.get(position).getWhichClass());
			
			// 通过getIsSelect()来判断是否是选中状态
			if (dataList.get(position).getIsSelect() == 0) {
				viewHolder.checkbox.setChecked(false);
			} else if (dataList.get(position).getIsSelect() == 1) {
				viewHolder.checkbox.setChecked(true);
			}

			// 选择按钮单击事件
			viewHolder.checkbox.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dataList.get(position).getIsSelect() == 0) {
						dataList.get(position).setIsSelect(1);
					} else if (dataList.get(position).getIsSelect() == 1) {
						dataList.get(position).setIsSelect(0);
					}
					// Redrawing makes the checkbox reflect the flag rather than its own click
					// state.
					refresh();
				}
			});

			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dataList.get(position).getIsSelect() == 0) {
						dataList.get(position).setIsSelect(1);
					} else if (dataList.get(position).getIsSelect() == 1) {
						dataList.get(position).setIsSelect(0);
					}
					refresh();
				}

			});

			return view;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandle = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ArrayList<String> paramList = new ArrayList<String>();
			if (gradeList != null) {
				for (int i = 0; i < gradeList.size(); i++) {
					if (gradeList.get(i).getIsSelect() == 1) {
						// Quoted like the save payload, though only the count is used here.
						paramList.add("\""+gradeList.get(i).getAge()+"\"");
					}
				}
			}
			
			if (TextUtils.isEmpty(nickname_ed.getText().toString())) {
				showShortToast("您尚未保存宝贝信息!");
			} else if(!man_checkbox.isChecked() && !women_checkbox.isChecked()) {
				showShortToast("您尚未保存宝贝信息!");
			} else if (TextUtils.isEmpty(birthday_text.getText().toString())) {
				showShortToast("您尚未保存宝贝信息!");
			} else if (paramList.size() <= 0) {
				showShortToast("您尚未保存宝贝信息!");
			} else if (page.equals("home") ) {
				if (!isSave) {
					showShortToast("您尚未保存宝贝信息!");	
				}
			} else {
				defaultFinish();
			}
			isHandle = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			isHandle = true;
		} else {
			isHandle = super.onKeyDown(keyCode, event);
		}
		return isHandle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_child_birthday_text:
			dialog.show();
			break;
		case R.id.parent_dialog_confirm:
			// The chosen wheel time becomes the birthday text.
			birthday_text.setText(wheelMain.getTime());
			dialog.cancel();
			break;
		case R.id.parent_dialog_cancle:
			dialog.cancel();
			break;
		case R.id.parent_child_canclebtn:
			// Off "home" this leaves without checking the form; on "home" it never leaves, only
			// toasting if unsaved.
			if (page.equals("home")) {
				if (!isSave) {
					showShortToast("您尚未保存宝贝信息!");	
				}
			} else {
				defaultFinish();
			}
			break;
		case R.id.parent_child_okbtn:
			ArrayList<String> paramList = new ArrayList<String>();
			if (gradeList != null) {
				for (int i = 0; i < gradeList.size(); i++) {
					if (gradeList.get(i).getIsSelect() == 1) {
						paramList.add("\""+gradeList.get(i).getAge()+"\"");
					}
				}
			}
			// The checks run in order, so only the first missing field is reported.
			if (TextUtils.isEmpty(nickname_ed.getText().toString())) {
				showShortToast("昵称不能为空");
			}else if(!man_checkbox.isChecked() && !women_checkbox.isChecked()){
				showShortToast("请选择宝贝的性别");
			} else if (TextUtils.isEmpty(birthday_text.getText().toString())) {
				showShortToast("请选择宝贝的生日");
			} else if (paramList.size() <= 0) {
				showShortToast("请选择宝贝的年龄段");
			} else {
				savedBirthday=birthday_text.getText().toString();
				savedNickname=nickname_ed.getText().toString();
				
				// Validation above guarantees one box is checked, so savedSex ends as 1 or 2.
				if (man_checkbox.isChecked()) {
					savedSex=1;
				}else if(women_checkbox.isChecked()){
					savedSex=2;
				}
				initThread(INDEX_SAVEGRADEINFO, param, paramList);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 男
	 */
	class ManCheckListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			women_checkbox.setChecked(false);
			man_checkbox.setChecked(isChecked);
		}
	}

	/**
	 * 女
	 */
	class WoManCheckListener implements
			CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			man_checkbox.setChecked(false);
			women_checkbox.setChecked(isChecked);
		}
	}
}
