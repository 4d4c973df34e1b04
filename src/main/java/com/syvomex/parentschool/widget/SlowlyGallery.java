/*
 * Turns every fling into a single page step by replaying it as a left or right key press.
 */
package com.syvomex.parentschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 每次滑动只翻一页的Gallery（用户指导页）
 */
@SuppressWarnings("deprecation")
public class SlowlyGallery extends Gallery {

	public SlowlyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// 手指向右滑显示上一页，向左滑显示下一页
		int keyCode = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
		onKeyDown(keyCode, null);
		// The base fling is never called, so no momentum carries the gallery past that one page.
		return true;
	}
}
