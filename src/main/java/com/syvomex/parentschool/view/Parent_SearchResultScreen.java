/*
 * Shows search results for the "PARAM" keyword and "TYPE" search type in a pull-down list,
 * fetching each page on a background thread. Every request sends the key, the two paging cursors
 * UPDATE ("a") and LOAD_MORE ("p") and the type. A reply with "t" 100 replaces both cursors and
 * the notice text and carries the result list. mPullDownMode, set by load() before a request,
 * decides whether the handler builds the adapter, refreshes it or appends to it. isLastPage
 * records an empty page and blocks further load-more requests until a pull-to-refresh clears it.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_CustomAdapter;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.JsonUtil;
import com.syvomex.parentschool.widget.NewsPullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果页
 * */
public class Parent_SearchResultScreen extends WindowsManager implements View.OnClickListener,NewsPullDownView.OnLoadListener
{
	/**
	 * Handler message codes; for a successful reply MSG_INDEX_NOTICE is always sent before the
	 * list message.
	 */
	private final int MSG_MAIN_INDEX=0;
	private final int MSG_TOP_INDEX=1;
	private final int MSG_BOTTOM_INDEX=2;
	private final int MSG_INDEX_REQUEST_ERROR=3;
	private final int MSG_ZERO_DATA=4;
	private final int MSG_INDEX_NOTICE=5;
	private Button backBtn;
	private TextView title,notice;
	private ProgressBar progressBar;
	private NewsPullDownView mPullDownView;
	private ListView mListView;
	private Parent_CustomAdapter mAdapter;
	/**
	 * Stays -1 for the first load, which routes results to MSG_MAIN_INDEX and skips the complete()
	 * calls guarded by > 0. After load() sets it to 2 (refresh) or 4 (load more) it never returns
	 * to -1.
	 */
	private int mPullDownMode=-1;
	/**
	 * Both start empty for the first request and are replaced by the reply's "a" and "p" values.
	 */
	private String UPDATE="",LOAD_MORE="";
	private boolean isLastPage=false;
	private Gson gson;
	private SharedPreferences sp;
	private String key="";
	private int type=0;
	private String notices="";
	@Override
	protected void init()
	{
		setContentView(R.layout.parent_searchresult);
		gson=new Gson();
		sp=getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		// The key is sent only on the first request; load() passes "" for later pages.
		key=getIntent().getStringExtra("PARAM");
		type=getIntent().getIntExtra("TYPE", 0);
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse()
	{
		mPullDownView=(NewsPullDownView)findViewById(R.id.parent_searchresult_pd_view);
		mListView=(ListView)findViewById(R.id.parent_searchresult_listview);
		title=(TextView)findViewById(R.id.parent_custom_title_text);
		backBtn=(Button)findViewById(R.id.parent_custom_title_left_btn);
		progressBar=(ProgressBar)findViewById(R.id.parent_custom_title_progressBar);
		notice=(TextView)findViewById(R.id.parent_searchresult_notice);
	}

	@Override
	protected void setListener()
	{
		mPullDownView.setOnLoadListener(this);
		// Gives the pull-down view the list's scroll events.
		mListView.setOnScrollListener(this.mPullDownView);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		notice.setOnClickListener(this);
	}

	@Override
	protected void initData()
	{
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.search_result));
		progressBar.setVisibility(View.VISIBLE);
		initThread(UPDATE,LOAD_MORE,key,type);
	}
	
	private void initThread(final String update,final String loadMore,final String key,final int type)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				Map<String, String> param_0=new HashMap<String, String>();
				param_0.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				param_0.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				param_0.put(Globe.KEY_A, Globe.APPID);
				param_0.put(Globe.KEY_V, Globe.VERSIONNAME);
				param_0.put(Globe.KEY_F, Globe.CHINALID);
				param_0.put(Globe.KEY_T, Globe.SEARCHCODE);
				param_0.put(Globe.KEY_M, Globe.SEARCHRESULT);
				String param_1=gson.toJson(param_0);
				String oparams=param_1.substring(0, param_1.length()-1);
				// The key is quoted with JSONObject.quote, the cursors are inserted raw and the
				// type as a bare number; key "abc", empty cursors and type 0 give
				// {"f":"abc","a":"","p":"","t":0}.
				String params=oparams+Globe.KEY_D+"{\"f\":"+JSONObject.quote(key)+",\"a\":\""+update+"\",\"p\":\""+loadMore+"\",\"t\":"+type+"}}";
				String request=Globe.REQUEST+"="+params;
				String result=HttpNetUtils.sendPost(Globe.MAIN_PATH, request);
				if(result.trim().toString().equals(Globe.REQUEST_ERROR))
				{
					// The pull-down animation is ended only when a pull gesture started this
					// request (mode > 0).
					if(mPullDownView!=null)
					{
						if(mPullDownMode > 0)
						{
							mPullDownView.complete(mPullDownMode);
						}
					}
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				}
				else
				{
					try
					{
						JSONObject object=new JSONObject(result);
						if(object.getInt("t")==100)
						{
							JSONObject jsonObject=object.getJSONObject("d");
							// The cursors are overwritten on this worker thread before the list is
							// parsed, so the next load() uses them.
							UPDATE=jsonObject.getString("a");
							LOAD_MORE=jsonObject.getString("p");
							notices=jsonObject.getString("m");
							mHandler.sendEmptyMessage(MSG_INDEX_NOTICE);
							List<Parent_HomeVo> dataList=JsonUtil.parseHomeData(jsonObject.getString("ns"));
							int num=dataList.size();
							if(num==0)//数据为空
							{
								mHandler.sendEmptyMessage(MSG_ZERO_DATA);
								// The toast appears only if isLastPage was already true when this
								// empty reply arrived; the flag is then set in either case.
								if(isLastPage)
								{
									mHandler.post(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(Parent_SearchResultScreen.this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
										}
									});
								}
								isLastPage=true;
								mPullDownView.complete(mPullDownMode);
							}
							else
							{
								// Mode 2 replaces the list, mode 4 appends to it, and any other
								// mode builds the first adapter.
								if (mPullDownMode==2)//刷新
								{
									Message msg0=mHandler.obtainMessage(MSG_TOP_INDEX,dataList);
									mHandler.sendMessage(msg0);
								}
								else if (mPullDownMode==4)//加载更多 
								{
									Message msg=mHandler.obtainMessage(MSG_BOTTOM_INDEX,dataList);
									mHandler.sendMessage(msg);
								}
								else//第一次加载数据
								{
									Message msg=mHandler.obtainMessage(MSG_MAIN_INDEX,dataList);
									mHandler.sendMessage(msg);
								}
							}
						}
						else
						{
							if(mPullDownView!=null)
							{
								if(mPullDownMode > 0)
								{
									mPullDownView.complete(mPullDownMode);
								}
							}
							mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						if(mPullDownView!=null)
						{
							if(mPullDownMode > 0)
							{
								mPullDownView.complete(mPullDownMode);
							}
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
					catch (Exception e) 
					{
						e.printStackTrace();
						if(mPullDownView!=null)
						{
							if(mPullDownMode > 0)
							{
								mPullDownView.complete(mPullDownMode);
							}
						}
						mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
					}
				}
			}
		}.start();
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what) 
			{
				case MSG_MAIN_INDEX:
					progressBar.setVisibility(View.INVISIBLE);
					@SuppressWarnings("unchecked")
					List<Parent_HomeVo> mList=(List<Parent_HomeVo>) msg.obj;
					// A new adapter is created and set on the list.
					mAdapter=new Parent_CustomAdapter(Parent_SearchResultScreen.this,mList,mListView);
					mListView.setAdapter(mAdapter);
					break;
				case MSG_TOP_INDEX://刷新
					if (mPullDownMode > 0)
					{
						mPullDownView.complete(mPullDownMode);
					}
					@SuppressWarnings("unchecked")
					ArrayList<Parent_HomeVo> refreshData=(ArrayList<Parent_HomeVo>) msg.obj;
				    // For a refresh the adapter's contents are passed to refreshData; the
				    // load-more case below adds them with addNew.
				    mAdapter.refreshData(refreshData);
					break;
				case MSG_BOTTOM_INDEX://加载更多
					if (mPullDownMode > 0)
					{
						mPullDownView.complete(mPullDownMode);
					}
					@SuppressWarnings("unchecked")
					ArrayList<Parent_HomeVo> newData=(ArrayList<Parent_HomeVo>) msg.obj;
					mAdapter.addNew(newData);
					break;
				case MSG_INDEX_REQUEST_ERROR:
					progressBar.setVisibility(View.INVISIBLE);
					showShortToast(getResources().getString(R.string.request_notice));
					break;
				case MSG_ZERO_DATA:
					progressBar.setVisibility(View.INVISIBLE);
					break;
				case MSG_INDEX_NOTICE:
					// An empty notice leaves the previous text in place.
					if(!TextUtils.isEmpty(notices))
					{
						notice.setText(notices);
					}
					break;
				}
		} 
	};


	/**
	 * Mode 2 clears isLastPage and requests with the current UPDATE cursor and an empty load-more
	 * cursor; mode 4 requests with LOAD_MORE unless the last page has been reached; other modes
	 * are ignored. An empty key is passed in both cases.
	 */
	@Override
	public void load(int mPullDownMode)
	{
		if(mPullDownMode==2)//下拉刷新
		{
			isLastPage=false;
			this.mPullDownMode=mPullDownMode;
	    	initThread(UPDATE, "", "",type);
		}
		else if(mPullDownMode==4)//加载更多
		{
			if(isLastPage)
			{
				Toast.makeText(this, getResources().getString(R.string.isLastPage), Toast.LENGTH_SHORT).show();
				// Ends the gesture without a request, passing the mode stored from the previous
				// request rather than the parameter.
				mPullDownView.complete(this.mPullDownMode);
			}
			else
			{
				this.mPullDownMode=mPullDownMode;
				initThread("", LOAD_MORE, "",type);
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
			case R.id.parent_custom_title_left_btn:
				defaultFinish();
				break;
			case R.id.parent_searchresult_notice:
				// Tapping the notice opens Parent_AboutScreen with the suggess string as "T" and
				// Globe.YJFK as "URL".
				Intent intent=new Intent(Parent_SearchResultScreen.this, Parent_AboutScreen.class);
				intent.putExtra("T", getResources().getString(R.string.suggess));
				intent.putExtra("URL", Globe.YJFK);
				startActivity(intent);
				break; 
		}
	}
}
