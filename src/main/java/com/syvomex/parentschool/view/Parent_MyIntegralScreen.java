package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;

/**
 * 我的积分页面
 */
public class Parent_MyIntegralScreen extends WindowsManager implements View.OnClickListener{
	private TextView title,total_ingeral,month_ingeral,week_ingeral,class_ingeral,forum_ingeral,
										circle_ingeral,ask_ingeral,share_ingeral,other_ingeral;
	private Button backBtn;
	private Gson gson;
	//头像
	private ImageView headImg;
	private View myInfo,myInvite,myCollect,mySetting,myInvitation,myIntegral,myFriends,myMarket;
	/**
	 * The layout must be set before initResourse looks up views, and initData uses the title found
	 * there.
	 */
	@Override
	protected void init() {
		setContentView(R.layout.parent_ingeral_layout);
		gson=new Gson();
		initResourse();
		setListener();
		initData();
	}
	@Override
	protected void initResourse() {
		title=(TextView)findViewById(R.id.parent_custom_title_text);
		backBtn=(Button)findViewById(R.id.parent_custom_title_left_btn);
		headImg=(ImageView)findViewById(R.id.parent_ingeral_headimg);
		total_ingeral=(TextView)findViewById(R.id.parent_total_ingeral);
		month_ingeral=(TextView)findViewById(R.id.parent_month_ingeral);
		week_ingeral=(TextView)findViewById(R.id.parent_week_ingeral);
		class_ingeral=(TextView)findViewById(R.id.parent_class_ingeral);
		forum_ingeral=(TextView)findViewById(R.id.parent_forum_ingeral);
		circle_ingeral=(TextView)findViewById(R.id.parent_circle_ingeral);
		ask_ingeral=(TextView)findViewById(R.id.parent_ask_ingeral);
		share_ingeral=(TextView)findViewById(R.id.parent_share_ingeral);
		other_ingeral=(TextView)findViewById(R.id.parent_other_ingeral);
		
	}
	@Override
	protected void setListener() {
		// The left button of the shared title bar is shown here and wired to close this screen.
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}
	@Override
	protected void onResume(){
		super.onResume();
	}
	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.wdjf));
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	/**
	 * 开启网络请求线程
	 */
	private void initThread(final int type){
		new Thread() {
			public void run() {
				super.run();
				}
		}.start();
	}
	
	@Override
	@SuppressLint("SdCardPath")
	public void onClick(View v) {
		// Only the back button is registered with this listener.
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			//返回按钮
			defaultFinish();
			break;
		}
	}
}
