/*
 * Plays the video from the "VIDEOURL" extra full screen with a standard MediaController. The back
 * key closes the screen whether or not the controller has focus. A null or empty URL closes the
 * screen at once.
 */
package com.syvomex.parentschool.view;

import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;

/**
 * 全屏播放视频，地址为"VIDEOURL"，返回键关闭
 */
public class Parent_VideoPlayerScreen extends WindowsManager {
	private VideoView videoView;
	private MediaController mediaController;
	private String videoUrl;

	@Override
	protected void init() {
		// Hides the status bar for this window before the layout is set.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.parent_videoplayer_layout);
		videoUrl = getIntent().getStringExtra("VIDEOURL");
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		videoView = (VideoView) findViewById(R.id.parent_videoplayer_videoview);
		// 控制条显示时会先收到返回键，这里同样关闭界面
		mediaController = new MediaController(this) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					// Back is consumed on both the down and the up event, but the screen closes
					// only on up, so one press closes it once.
					if (event.getAction() == KeyEvent.ACTION_UP) {
						defaultFinish();
					}
					return true;
				}
				return super.dispatchKeyEvent(event);
			}
		};
	}

	@Override
	protected void setListener() {
		videoView.setMediaController(mediaController);
	}

	@Override
	protected void initData() {
		if (TextUtils.isEmpty(videoUrl)) {
			// Returns right away so that playback never starts without a URL.
			defaultFinish();
			return;
		}
		videoView.setVideoURI(Uri.parse(videoUrl));
		videoView.requestFocus();
		videoView.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			defaultFinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Stops playback before the activity is torn down, which releases the player.
		videoView.stopPlayback();
		super.onDestroy();
	}
}
