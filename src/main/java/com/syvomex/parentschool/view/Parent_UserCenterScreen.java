/*
 * Shows the user hub: a header with the saved nickname or a login prompt, and rows leading to
 * profile, favorites, friends, points and settings. Login state comes from Globe.isLogin, which is
 * read on every resume and every tap, so logging in on another screen updates the header when the
 * user comes back. Each row except settings sends a logged-out user to Parent_LoginScreen instead
 * of its own screen.
 */
package com.syvomex.parentschool.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.utils.Globe;

/**
 * 个人中心：头部显示昵称（未登录时为登录入口），下面是个人资料、我的收藏、我的好友、我的积分、设置
 */
public class Parent_UserCenterScreen extends WindowsManager implements View.OnClickListener {
	private TextView title;
	private Button backBtn;
	//头部昵称或登录入口
	private TextView nickName;
	private View headView, infoView, collectView, friendsView, integralView, settingView;
	private SharedPreferences sp;

	@Override
	protected void init() {
		setContentView(R.layout.parent_usercenter_layout);
		sp = getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		headView = findViewById(R.id.parent_usercenter_head);
		nickName = (TextView) findViewById(R.id.parent_usercenter_nickname);
		infoView = findViewById(R.id.parent_usercenter_info);
		collectView = findViewById(R.id.parent_usercenter_collect);
		friendsView = findViewById(R.id.parent_usercenter_friends);
		integralView = findViewById(R.id.parent_usercenter_integral);
		settingView = findViewById(R.id.parent_usercenter_setting);
	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		headView.setOnClickListener(this);
		infoView.setOnClickListener(this);
		collectView.setOnClickListener(this);
		friendsView.setOnClickListener(this);
		integralView.setOnClickListener(this);
		settingView.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.usercenter_title));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从登录、资料界面返回时刷新头部
		if (Globe.isLogin) {
			// Shows the nickname stored at login or saved later by the profile screen, or "" if
			// none is stored.
			nickName.setText(sp.getString(Globe.NICKNAME, ""));
		} else {
			nickName.setText(getResources().getString(R.string.usercenter_login));
		}
	}

	@Override
	public void onClick(View v) {
		// Routes by view ID; any other ID falls to default and does nothing.
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		case R.id.parent_usercenter_head:
			// When the user is logged in, tapping the header does nothing, because it then shows
			// the nickname rather than the login prompt.
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			}
			break;
		case R.id.parent_usercenter_info:
			if (!Globe.isLogin) {
				// The four member rows below share this pattern: the login screen when logged out,
				// their own screen when logged in.
				startActivity(Parent_LoginScreen.class);
			} else {
				startActivity(Parent_UserInfoScreen.class);
			}
			break;
		case R.id.parent_usercenter_collect:
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			} else {
				startActivity(Parent_MyCollectScreen.class);
			}
			break;
		case R.id.parent_usercenter_friends:
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			} else {
				// 好友列表在加载完成前显示"T"作为标题
				Intent intent = new Intent(this, Parent_MyFriendsScreen.class);
				intent.putExtra("T", getResources().getString(R.string.usercenter_friends));
				startActivity(intent);
			}
			break;
		case R.id.parent_usercenter_integral:
			if (!Globe.isLogin) {
				startActivity(Parent_LoginScreen.class);
			} else {
				startActivity(Parent_MyIntegralScreen.class);
			}
			break;
		case R.id.parent_usercenter_setting:
			// Settings opens whether or not the user is logged in.
			startActivity(Parent_SettingScreen.class);
			break;
		default:
			break;
		}
	}
}
