/*
 * Shows a delete button in a popup at the right end of a row when that row is swiped left, and
 * passes the row's position to the listener when the button is tapped. dispatchTouchEvent records
 * the row under the finger on down and starts the swipe on a leftward move. From then on it
 * consumes the gesture until up or cancel. The popup closes on its own button, on the next down
 * anywhere on the list, and on detach.
 */
package com.syvomex.parentschool.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * 仿QQ的列表：向左滑动一行时在该行右侧显示删除按钮，点击按钮回调该行位置，点击别处隐藏按钮
 */
public class QQListView extends ListView {
	private int mTouchSlop;
	private int xDown, yDown;
	private boolean isSliding;// 是否正在横向滑动
	private int mCurrentViewPos;// 滑动的行位置
	private View mCurrentView;// 滑动的行
	private Button mDelBtn;
	private PopupWindow mPopupWindow;
	private DelButtonClickListener mListener;

	public interface DelButtonClickListener {
		public void clickHappend(int position);
	}

	public QQListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mDelBtn = new Button(context);
		mDelBtn.setText("删除");
		mDelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.clickHappend(mCurrentViewPos);
				}
				mPopupWindow.dismiss();
			}
		});
		mPopupWindow = new PopupWindow(mDelBtn, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setDelButtonClickListener(DelButtonClickListener listener) {
		mListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 按钮显示时，点击别处只隐藏按钮
			if (mPopupWindow.isShowing()) {
				mPopupWindow.dismiss();
				// Returning false on the down leaves the rest of this gesture unhandled, so the
				// tap that hides the button does nothing else.
				return false;
			}
			xDown = x;
			yDown = y;
			mCurrentViewPos = pointToPosition(xDown, yDown);
			// The child index is the adapter position minus the first visible position. A touch
			// between rows leaves mCurrentView null, so no swipe can start.
			mCurrentView = mCurrentViewPos == INVALID_POSITION ? null
					: getChildAt(mCurrentViewPos - getFirstVisiblePosition());
			break;
		case MotionEvent.ACTION_MOVE:
			int dx = x - xDown;
			int dy = y - yDown;
			// 向左横向滑动超过触摸阈值
			if (!isSliding && mCurrentView != null && dx < -mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
				isSliding = true;
				showDelButton();
				// 取消行里已开始的点击和列表的滚动
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			}
			break;
		}
		if (isSliding) {
			if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
				isSliding = false;
			}
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 在滑动的行右侧显示删除按钮
	 */
	private void showDelButton() {
		mDelBtn.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		int[] location = new int[2];
		mCurrentView.getLocationInWindow(location);
		mPopupWindow.showAtLocation(mCurrentView, Gravity.LEFT | Gravity.TOP,
				location[0] + mCurrentView.getWidth() - mDelBtn.getMeasuredWidth(),
				location[1] + (mCurrentView.getHeight() - mDelBtn.getMeasuredHeight()) / 2);
	}

	@Override
	protected void onDetachedFromWindow() {
		mPopupWindow.dismiss();
		super.onDetachedFromWindow();
	}
}
