/*
 * Loads an existing comment for an item and lets the user edit and resubmit it. On startup a
 * background thread posts the value of the "A" extra to the server. A reply with "t" 100 fills
 * subName, subParm and subInfo, and the handler then shows them in the title and the edit box on
 * the main thread. The OK button is shown and wired only when the "VISIBLETAG" extra is 0.
 * Submitting sends the edited text together with subParm, and the screen closes once the server
 * answers with "t" 100.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表评论
 * */
public class Parent_ReleaseCommentScreen extends WindowsManager implements View.OnClickListener
{
	private static final int MSG_MAIN_GETINFO=0;
	private static final int MSG_MAIN_SUBMIT=1;
	private static final int MSG_INDEX_REQUEST_ERROR=2;
	private Button backBtn,okBtn;
	private TextView title;
	private EditText commented;
	private ProgressBar progressBar;
	private String UPDATE="";
	private int visbleTag=-1;//能否提交的标识0--能提交，-1--不能提交
	private SharedPreferences sp;
	private Gson gson;
	private String subName="",subParm="",subInfo="";//名称,参数,评论内容
	@Override
	protected void init() 
	{
		setContentView(R.layout.parent_releasecomment_layout);
		gson=new Gson();
		sp=getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		// Becomes the "a" field of the first request; if the extra is absent the value is null,
		// and string concatenation then inserts the text "null".
		UPDATE=getIntent().getStringExtra("A");
		// initResourse must run before setListener, because setListener reads the buttons and
		// visbleTag that initResourse assigns.
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() 
	{
		title=(TextView)findViewById(R.id.parent_custom_title_text);
		backBtn=(Button)findViewById(R.id.parent_custom_title_left_btn);
		okBtn=(Button)findViewById(R.id.parent_custom_title_ok_btn);
		commented=(EditText)findViewById(R.id.parent_release_commented);
		progressBar=(ProgressBar)findViewById(R.id.parent_custom_title_progressBar);
		// A missing extra defaults to 0, so submitting is allowed unless the caller passes another
		// value.
		visbleTag=getIntent().getIntExtra("VISIBLETAG", 0);
	}

	@Override
	protected void setListener()
	{
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		// For any value other than 0 the OK button gets no listener, so this screen cannot submit.
		if(visbleTag==0)
		{
			okBtn.setVisibility(View.VISIBLE);
			okBtn.setOnClickListener(this);
		}
	}

	@Override
	protected void initData() 
	{
		title.getPaint().setFakeBoldText(true);
		initThread(UPDATE, MSG_MAIN_GETINFO);
	}
	
	private void initThread(final String parm,final int index)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				switch (index)
					{
					case MSG_MAIN_GETINFO://请求文章评论
						Map<String, String> infoMap=new HashMap<String, String>();
						infoMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
						infoMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
						infoMap.put(Globe.KEY_A, Globe.APPID);
						infoMap.put(Globe.KEY_V, Globe.VERSIONNAME);
						infoMap.put(Globe.KEY_F, Globe.CHINALID);
						infoMap.put(Globe.KEY_T, Globe.SEARCHCODE);
						infoMap.put(Globe.KEY_M, Globe.INFOCOMMENT);
						String json=gson.toJson(infoMap);
						// Gson output ends with '}'. Dropping it leaves the object open, so
						// Globe.KEY_D, the data object and two closing braces can be appended; for
						// example {"k":"v"} becomes {"k":"v" + KEY_D + {"a":"x"}}.
						String oJson=json.substring(0, json.length()-1);
						// parm goes between the quotes as-is, without escaping.
						String request=oJson+Globe.KEY_D+"{\"a\":\""+parm+"\"}}";
						String request_params=Globe.REQUEST+"="+request;
						String infoResult=HttpNetUtils.sendPost(Globe.MAIN_PATH, request_params);
						// A reply equal to Globe.REQUEST_ERROR after trimming takes the error
						// path; any other reply is parsed as JSON.
						if(infoResult.trim().toString().equals(Globe.REQUEST_ERROR))
						{
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
						else
						{
							try
							{
								JSONObject object=new JSONObject(infoResult);
								// Only "t" 100 posts a message; other codes and JSON errors leave
								// the screen unchanged.
								if(object.getInt("t")==100)
								{
									JSONObject jsonObject=object.getJSONObject("d");
									// These fields are written on this worker thread and read by
									// the handler on the main thread, after the message below is
									// sent.
									subName=jsonObject.getString("n");
									subParm=jsonObject.getString("a");
									subInfo=jsonObject.getString("c");
									// The "i" string travels as msg.obj and is shown as a toast
									// when it is non-empty.
									Message msg=mHandler.obtainMessage(MSG_MAIN_GETINFO,jsonObject.getString("i"));
									mHandler.sendMessage(msg);
								}
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
						break;
					case MSG_MAIN_SUBMIT://提交评论
						Map<String, String> submitMap=new HashMap<String, String>();
						submitMap.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
						submitMap.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
						submitMap.put(Globe.KEY_A, Globe.APPID);
						submitMap.put(Globe.KEY_V, Globe.VERSIONNAME);
						submitMap.put(Globe.KEY_F, Globe.CHINALID);
						submitMap.put(Globe.KEY_T, Globe.UPDATECODE);
						submitMap.put(Globe.KEY_M, Globe.INFOCOMMENTSUBMIT);
						String json1=gson.toJson(submitMap);
						String oJson1=json1.substring(0, json1.length()-1);
						// JSONObject.quote escapes quotes and backslashes in the user's text;
						// subParm, the "a" value from the load reply, identifies the target.
						String request1=oJson1+Globe.KEY_D+"{\"a\":\""+subParm+"\",\"c\":"+JSONObject.quote(commented.getText().toString())+"}}";
						String request_params1=Globe.REQUEST+"="+request1;
						String submitResult=HttpNetUtils.sendPost(Globe.MAIN_PATH, request_params1);
						if(submitResult.trim().toString().equals(Globe.REQUEST_ERROR))
						{
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
						else
						{
							try
							{
								JSONObject object=new JSONObject(submitResult);
								if(object.getInt("t")==100)
								{
									JSONObject jsonObject=object.getJSONObject("d");
									Message msg=mHandler.obtainMessage(MSG_MAIN_SUBMIT,jsonObject.getString("i"));
									mHandler.sendMessage(msg);
								}
							}
							catch (JSONException e)
							{
								e.printStackTrace();
							}
						}
						break;
					}
			}
		}.start();
	}
	
	/**
	 * Runs on the thread that created the screen, so every view update from the worker threads
	 * goes through here.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case MSG_MAIN_GETINFO:
					title.setText(subName);
					commented.setText(subInfo);
					// Puts the cursor after the loaded text.
					commented.setSelection(subInfo.length());
					String notice=(String) msg.obj;
					if(notice.length()>0)
					{
						showShortToast(notice);
					}
					break;
				case MSG_MAIN_SUBMIT:
					String notice1=(String) msg.obj;
					if(notice1.length()>0)
					{
						showShortToast(notice1);
					}
					// The screen closes only after a successful submit reply.
					defaultFinish();
					break;
				case MSG_INDEX_REQUEST_ERROR:
					progressBar.setVisibility(View.INVISIBLE);
					showShortToast(getResources().getString(R.string.request_notice));
					break;
				default:
					break;
			}
		}
	};
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
			{
			case R.id.parent_custom_title_left_btn:
				defaultFinish();
				break;
			case R.id.parent_custom_title_ok_btn://提交回复
				InputMethodManager imm = (InputMethodManager) commented.getContext().getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				// TextUtils.isEmpty checks only length, so a comment of spaces is accepted.
				if(TextUtils.isEmpty(commented.getText().toString()))
				{
					showShortToast("回复内容不能为空!");
				}
				else
				{
					initThread(subParm, MSG_MAIN_SUBMIT);
				}
				break;
			}
	}
}
