/*
 * Shows the signed-in parent's children from the server, lets the user pick one as the current
 * child, delete one with the list's swipe delete button, and open Parent_ChildScreen to add or
 * edit one. Each request runs on a plain worker thread, which posts its result to mHandler so that
 * views are only touched on the main thread. childrenList and the adapter's dataList are the same
 * list object, so selection flags set by row taps are what the OK button and the back key read.
 * The list is fetched again on every resume.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.bean.Parent_childVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.BaseUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.widget.QQListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Parent_ChildrenScreen extends WindowsManager implements View.OnClickListener {
	private Dialog loadingDialog;

	private TextView canadd;
	private QQListView mListView;
	private Button ok_btn;
	private ChilrenAdapter mAdapter;
	private List<Parent_childVo> childrenList;
	/**
	 * Written by the worker thread from the "v" field of the list reply, before the MSG_MAIN_INDEX
	 * message is posted, so the handler sees the new value.
	 */
	private int canAdd = 0;//是否可以新增孩子,1-可新增，0-不可以新增
	
	/**
	 * These codes serve both as Handler message types and as the request selector passed to
	 * initThread; delete, select and list load reuse their own code for the reply.
	 */
	private final int MSG_MAIN_INDEX = 0;
	private final int MSG_DEL_INDEX = 1;
	private final int MSG_SELECT_INDEX = 2;
	private final int MSG_INDEX_REQUEST_ERROR = 3;
	private final int MSG_REFRESH_INDEX = 4;
	private final int MSG_DEL_SELECT_FAIL = 5;
	/**
	 * Position of the row whose delete request is in flight; a single field, so starting a second
	 * delete before the first reply arrives overwrites it.
	 */
	private int curPos = 0;
	private Gson gson;

	private SharedPreferences sp;
	private SharedPreferences.Editor ed;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_MAIN_INDEX:
				if(canAdd==1){
					canadd.setVisibility(View.VISIBLE);
				}else{
					canadd.setVisibility(View.GONE);
				}
				// A fresh adapter is built on each load, so selection flags come straight from the
				// server data rather than from earlier taps.
				childrenList = (List<Parent_childVo>) msg.obj;
				mAdapter = new ChilrenAdapter(Parent_ChildrenScreen.this,childrenList,mHandler);
				mListView.setAdapter(mAdapter);
				mListView.setDelButtonClickListener(new QQListView.DelButtonClickListener() {

					@Override
					public void clickHappend(int position) {
						curPos = position;//列表中删除了选项之后，数据中也要进行相应删除，不然会显示不正确
						// The row's child value is sent as the "a" field of the delete request.
						initThread(MSG_DEL_INDEX, childrenList.get(position).getChild());
					}
				});
				break;
			case MSG_DEL_INDEX:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String delName = (String) msg.obj;
				if(delName.length()>0){
					showShortToast(delName);
				}
				// Removes from the shared list, so childrenList also loses the entry that the OK
				// button and back key scan.
				mAdapter.remove(curPos);
				break;
			case MSG_SELECT_INDEX:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String recordName = (String) msg.obj;
				if(recordName.length()>0){
					showShortToast(recordName);
				}
				defaultFinish();
				break;
			case MSG_INDEX_REQUEST_ERROR:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			case MSG_REFRESH_INDEX:
				// Clears isSelect on every entry except pos; for example pos 2 in a list of four
				// clears entries 0, 1 and 3.
				int pos = (Integer) msg.obj;
				for (int i = 0; i < childrenList.size(); i++) {
					if(i != pos){
						childrenList.get(i).setIsSelect(0);
					}
				}
				break;
			case MSG_DEL_SELECT_FAIL:
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				String sb = (String) msg.obj;
				if(sb.length()>0){
					showShortToast(sb);
				}
				break;
			}
		}
	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_children_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, Context.MODE_PRIVATE);
		ed = sp.edit();
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		ok_btn = (Button) findViewById(R.id.parent_children_okbtn);
		mListView = (QQListView) findViewById(R.id.parent_children_listview);
		canadd = (TextView) findViewById(R.id.parent_children_canadd);
	}

	@Override
	protected void setListener() {
		ok_btn.setOnClickListener(this);
		canadd.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		loadingDialog = BaseUtils.createLoadingDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here means a child added or edited in Parent_ChildScreen shows up when this
		// screen returns to the front.
		initThread(MSG_MAIN_INDEX,"");
	}

	/**
	 * @Description:网络请求数据
	 * */
	private void initThread(final int index,final String childInfo) {
		// Only delete and select block the user with the loading dialog; the list load runs
		// without it.
		if ((index==MSG_DEL_INDEX || index==MSG_SELECT_INDEX) && loadingDialog != null) {
			loadingDialog.show();
		}
		new Thread() {
			@Override
			public void run() {
				super.run();
				String params,result;
				switch(index){
				case MSG_MAIN_INDEX:
					Map<String, String> param_0 = new HashMap<String, String>();
					param_0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					param_0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					param_0.put(Globe.KEY_A, Globe.APPID);
					param_0.put(Globe.KEY_V, Globe.VERSIONNAME);
					param_0.put(Globe.KEY_F, Globe.CHINALID);
					param_0.put(Globe.KEY_T, Globe.SEARCHCODE);
					param_0.put(Globe.KEY_M, Globe.GETCHILDREN);
					String param_1 = gson.toJson(param_0);
					// The final "}" of the Gson object is cut off so that Globe.KEY_D and the
					// inline data object land inside it, and the trailing "}" closes it again;
					// childInfo is inserted into the later requests as is, without JSON escaping.
					params = param_1.substring(0, param_1.length() - 1) + Globe.KEY_D+"{\"a\":\"0\"}}";
					result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST+"=" + params);
					// sendPost signals failure by returning Globe.REQUEST_ERROR, which is checked
					// before any JSON parsing.
					if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						JSONObject object;
						try {
							object = new JSONObject(result);
							// Only t == 100 posts a list; any other code or a parse exception
							// sends nothing, so the screen keeps its previous list and shows no
							// toast.
							if(object.getInt("t") == 100){
								JSONObject jsonObject = object.getJSONObject("d");
								canAdd = jsonObject.optInt("v");
								List<Parent_childVo> dataList = JsonUtil.parseChildrenData(jsonObject.optJSONArray("ns"));
								Message msg = mHandler.obtainMessage(MSG_MAIN_INDEX, dataList);
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch(Exception e){
							e.printStackTrace();
						}
					}
					break;
				case MSG_DEL_INDEX:
					Map<String, String> del_param_0 = new HashMap<String, String>();
					del_param_0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					del_param_0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					del_param_0.put(Globe.KEY_A, Globe.APPID);
					del_param_0.put(Globe.KEY_V, Globe.VERSIONNAME);
					del_param_0.put(Globe.KEY_F, Globe.CHINALID);
					del_param_0.put(Globe.KEY_T, Globe.SEARCHCODE);
					del_param_0.put(Globe.KEY_M, Globe.RemoveChild);
					String del_param_1 = gson.toJson(del_param_0);
					String del_params = del_param_1.substring(0, del_param_1.length() - 1) + Globe.KEY_D+"{\"a\":\""+childInfo+"\"}}";
					String del_result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST+"=" + del_params);
					if (del_result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						JSONObject object;
						try {
							object = new JSONObject(del_result);
							// "d" is read before t is checked, so a reply without "d" throws and
							// is reported as a request error.
							JSONObject jsonObject = object.getJSONObject("d");
							if(object.getInt("t") == 100){
								// The server's "i" text is shown as a toast, then the handler
								// removes the row at curPos.
								Message msg = mHandler.obtainMessage(MSG_DEL_INDEX, jsonObject.optString("i"));
								mHandler.sendMessage(msg);
							}else{
								Message msg = mHandler.obtainMessage(MSG_DEL_SELECT_FAIL, jsonObject.optString("i"));
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						} catch(Exception e){
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				case MSG_SELECT_INDEX:
					Map<String, String> sel_param_0 = new HashMap<String, String>();
					sel_param_0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
					sel_param_0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
					sel_param_0.put(Globe.KEY_A, Globe.APPID);
					sel_param_0.put(Globe.KEY_V, Globe.VERSIONNAME);
					sel_param_0.put(Globe.KEY_F, Globe.CHINALID);
					sel_param_0.put(Globe.KEY_T, Globe.SEARCHCODE);
					sel_param_0.put(Globe.KEY_M, Globe.SELECTCHILD);
					String sel_param_1 = gson.toJson(sel_param_0);
					String sel_params = sel_param_1.substring(0, sel_param_1.length() - 1) + Globe.KEY_D+"{\"a\":\""+childInfo+"\"}}";
					String sel_result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST+"=" + sel_params);
					if (sel_result.trim().toString().equals(Globe.REQUEST_ERROR)) {
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					} else {
						JSONObject object;
						try {
							object = new JSONObject(sel_result);
							JSONObject jsonObject = object.getJSONObject("d");
							if(object.getInt("t") == 100){
								// The nickname from "c" is committed synchronously on this worker
								// thread, so it is saved before the handler closes the screen.
								ed.putString(Globe.CHILDNICKNAME, jsonObject.optString("c"));
								ed.commit();
								Message msg = mHandler.obtainMessage(MSG_SELECT_INDEX, jsonObject.optString("i"));
								mHandler.sendMessage(msg);
							}else{
								Message msg = mHandler.obtainMessage(MSG_DEL_SELECT_FAIL, jsonObject.optString("i"));
								mHandler.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						} catch(Exception e){
							e.printStackTrace();
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					break;
				}
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_children_canadd:
			// An empty "param" extra opens the child screen for a new child, whereas the row's
			// edit icon passes the child value.
			Intent intent = new Intent(this,Parent_ChildScreen.class);
			intent.putExtra("param", "");
			intent.putExtra("page", "children");
			startActivity(intent);
			break;
		case R.id.parent_children_okbtn:
			// Takes the first entry flagged as selected; an empty result means nothing is chosen
			// and no request is made.
			String childInfo="";
			if(childrenList!=null){
				for (int i = 0; i < childrenList.size(); i++) {
					if(childrenList.get(i).getIsSelect() == 1){
						childInfo = childrenList.get(i).getChild();
						break;
					}
				}
			}
			if(TextUtils.isEmpty(childInfo)){
				showShortToast("请选择一个宝贝信息");
			}else{
				// Set before the request is sent, so it stays true even when the select request
				// fails.
				Globe.isChildrenPage = true;
				initThread(MSG_SELECT_INDEX, childInfo);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen only when some child is selected, and unlike the OK button it
		// sends no select request; otherwise the key is consumed and the screen stays.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			String childInfo="";
			if(childrenList!=null){
				for (int i = 0; i < childrenList.size(); i++) {
					if(childrenList.get(i).getIsSelect() == 1){
						childInfo = childrenList.get(i).getChild();
						break;
					}
				}
			}
			if(TextUtils.isEmpty(childInfo)){
				showShortToast("请选择一个宝贝信息");
			}else{
				defaultFinish();
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds the same list object as childrenList, so edits made here are seen by the activity and
	 * removals made through the activity are seen here.
	 */
	public class ChilrenAdapter extends BaseAdapter {
		private Context mContext;
		private List<Parent_childVo> dataList;
		private Handler mHand;

		public ChilrenAdapter(Context context, List<Parent_childVo> list,Handler hand) {
			mContext = context;
			dataList = list;
			mHand = hand;
		}

		@Override
		public int getCount() {
			return (null != dataList && dataList.size() > 0) ? dataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Parent_childVo at it.
			return position;
		}

		public void refresh() {
			notifyDataSetChanged();
		}
		
		public void remove(int position){
			// Throws IndexOutOfBoundsException if position is outside the list.
			dataList.remove(position);
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Rows are inflated once and reused with a ViewHolder, so every field below must be
			// set again for the new position.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.parent_children_item_layout, parent, false);
				holder = new ViewHolder();
				holder.checkbox = (CheckBox) convertView.findViewById(R.id.parent_children_item_checkbox);
				holder.childInfo = (TextView) convertView.findViewById(R.id.parent_children_item_info);
				holder.editImg = (ImageView) convertView.findViewById(R.id.parent_children_item_edit);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.childInfo.setText(dataList.get(position).getName());
			holder.editImg.setBackgroundResource(R.drawable.parent_edit_selector);
			// Listeners are attached again on each call because a recycled row may now show a
			// different position.
			holder.editImg.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,Parent_ChildScreen.class);
					intent.putExtra("param", dataList.get(position).getChild());
					intent.putExtra("page", "children");
					mContext.startActivity(intent);
				}
			});
			// An isSelect value other than 0 or 1 leaves the checkbox and background as they were
			// when the recycled row was last used.
			if (dataList.get(position).getIsSelect() == 0) {
				holder.checkbox.setChecked(false);
				convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.parent_conner_custom));
			} else if (dataList.get(position).getIsSelect() == 1) {
				holder.checkbox.setChecked(true);
				convertView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.parent_conner_blue));
			}
			holder.checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//列表只有一项时切换选中状态，否则单选当前项
					if(dataList.size()<=1){
						if (dataList.get(position).getIsSelect() == 1) {
							dataList.get(position).setIsSelect(0);
						} else {
							dataList.get(position).setIsSelect(1);
						}
					}else{
						// For example, tapping row 1 of three sets row 1 to selected and clears
						// rows 0 and 2.
						dataList.get(position).setIsSelect(1);
						for (int i = 0; i < dataList.size(); i++) {
							if(i != position){
								dataList.get(i).setIsSelect(0);
							}
						}
					}
					// Redrawing makes the checkbox show the model's flag rather than the state the
					// click toggled on its own.
					refresh();
				}
			});
			// Tapping the name follows the same selection rule as tapping the checkbox.
			holder.childInfo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//列表只有一项时切换选中状态，否则单选当前项
					if(dataList.size()<=1){
						if (dataList.get(position).getIsSelect() == 1) {
							dataList.get(position).setIsSelect(0);
						} else {
							dataList.get(position).setIsSelect(1);
						}
					}else{
						dataList.get(position).setIsSelect(1);
						for (int i = 0; i < dataList.size(); i++) {
							if(i != position){
								dataList.get(i).setIsSelect(0);
							}
						}
					}
					refresh();
				}
			});
			return convertView;
		}

		/**
		 * Caches one row's child views so getView skips findViewById when reusing a row.
		 */
		class ViewHolder {
			public CheckBox checkbox;
			public TextView childInfo;
			public ImageView editImg;
		}

	}
}
