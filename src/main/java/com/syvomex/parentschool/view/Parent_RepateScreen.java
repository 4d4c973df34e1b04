/*
 * Screen that shows parent_repate_layout with a back button field. Its resource, listener and data
 * hooks are empty. The handler reacts only to MSG_INDEX_REQUEST_ERROR, by showing the
 * request_notice toast, and the thread's single INDEX_LOGIN case does nothing.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;

public class Parent_RepateScreen extends WindowsManager implements View.OnClickListener
{
	private static final int MSG_INDEX_LOGIN=0;
	private static final int MSG_INDEX_LOGIN_SUCESS=1;
	private static final int MSG_INDEX_REQUEST_ERROR=2;
	private Button back_btn;
	private static final int INDEX_LOGIN=0;
	@Override
	protected void init() 
	{
		// Same setup order as the other screens: layout, views, listeners, then data.
		setContentView(R.layout.parent_repate_layout);
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse()
	{
	}

	@Override
	protected void setListener() 
	{
	}

	@Override
	protected void initData() 
	{
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
 
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler()
	{
 		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				// Other message codes fall through without any action.
				case MSG_INDEX_REQUEST_ERROR:
					showShortToast(getResources().getString(R.string.request_notice));
					break;
			}
		}
	};
	
	/**
	 * 线程
	 * */
	private void initThread(final int index)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				super.run();
				switch (index) 
				{
					case INDEX_LOGIN:
						break;
				}
			}
			
		}.start();
	}
	
  
	@Override
	public void onClick(View v) 
	{
		// No view ids are handled, so clicks have no effect.
		switch (v.getId()) 
		{
		}
	} 
}
