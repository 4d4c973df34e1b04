/*
 * Shows one adapter page at a time and moves to the next or previous page on a horizontal fling or
 * on a repeating timer, wrapping past either end of the adapter. setSelection is the one path for
 * every page change. It passes the current child back as the convertView, swaps children only when
 * the adapter returns a different view, and updates the indicator with the position modulo the
 * page count. Touch handling keeps horizontal drags for this view and hands vertical ones back to
 * the enclosing list.
 */
package com.syvomex.parentschool.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 首页轮播图：只显示当前位置的一页，左右滑动或定时器切换到前一页/后一页。
 * 适配器的getCount()可为Integer.MAX_VALUE，页面为position % 页数。
 */
public class ViewFlow extends FrameLayout {
	private Adapter mAdapter;
	private int mCurrentPos;// 当前位置
	private int mSideBuffer;// 页数
	private CircleFlowIndicator mIndicator;
	private long mTimeSpan = 3000;// 自动切换间隔(毫秒)
	private ListView mListView;
	private boolean isAutoFlow;// 是否已开启自动切换
	private Handler mHandler = new Handler();
	private GestureDetector mGDetector;
	private int mTouchSlop;
	private float mDownX, mDownY;

	private Runnable mFlowRunnable = new Runnable() {
		@Override
		public void run() {
			setSelection(mCurrentPos + 1);
			// The runnable reposts itself, so paging repeats every mTimeSpan ms until its
			// callbacks are removed.
			mHandler.postDelayed(this, mTimeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mGDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) <= Math.abs(velocityY)) {
					return false;
				}
				// 手指向左滑显示下一页，向右滑显示上一页
				setSelection(velocityX < 0 ? mCurrentPos + 1 : mCurrentPos - 1);
				// Restarting the timer after a manual flip gives the new page a full interval
				// before the next automatic step.
				if (isAutoFlow) {
					startAutoFlowTimer();
				}
				return true;
			}
		});
	}

	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		removeAllViews();
		setSelection(0);
	}

	/**
	 * 页数，从中间的位置开始，左右都能一直滑动
	 */
	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
		if (mAdapter != null && sideBuffer > 0) {
			// Rounds the middle position down to a multiple of the page count, so the first page
			// shown is page 0. For example, count 1000 and 3 pages give 1000 / 2 / 3 * 3 = 498,
			// and 498 % 3 = 0.
			setSelection(mAdapter.getCount() / 2 / sideBuffer * sideBuffer);
		}
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		mIndicator = indicator;
		updateIndicator();
	}

	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	/**
	 * 横向滑动轮播图时，不让外面的列表拦截触摸事件
	 */
	public void setListView(ListView listView) {
		mListView = listView;
	}

	/**
	 * 开启自动切换，重复调用只会重新计时
	 */
	public void startAutoFlowTimer() {
		isAutoFlow = true;
		mHandler.removeCallbacks(mFlowRunnable);
		mHandler.postDelayed(mFlowRunnable, mTimeSpan);
	}

	private void setSelection(int position) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		// Positions wrap: below 0 goes to the last position, and past the end goes to 0, so with 5
		// items position 5 becomes 0.
		if (position < 0) {
			position = mAdapter.getCount() - 1;
		} else if (position >= mAdapter.getCount()) {
			position = 0;
		}
		mCurrentPos = position;
		// The single child is passed as the convertView so the adapter can refill it instead of
		// building a new page.
		View current = getChildCount() > 0 ? getChildAt(0) : null;
		View page = mAdapter.getView(position, current, this);
		if (page != current) {
			removeAllViews();
			addView(page);
		}
		updateIndicator();
	}

	private void updateIndicator() {
		if (mIndicator != null && mSideBuffer > 0) {
			mIndicator.setCurrent(mSideBuffer, mCurrentPos % mSideBuffer);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		mGDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mDownY = ev.getY();
			// 按下时先不让列表拦截，竖向滑动时再交还给列表
			disallowListIntercept(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(ev.getX() - mDownX);
			float dy = Math.abs(ev.getY() - mDownY);
			// The first axis to pass the touch slop while dominating the other decides. Below the
			// slop on both axes, nothing changes.
			if (dy > mTouchSlop && dy > dx) {
				disallowListIntercept(false);
			} else if (dx > mTouchSlop && dx > dy) {
				// 横向滑动：由轮播图处理，页面不再收到点击
				return true;
			}
			break;
		}
		return false;
	}

	private void disallowListIntercept(boolean disallow) {
		if (mListView != null) {
			mListView.requestDisallowInterceptTouchEvent(disallow);
		} else if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(disallow);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming every event keeps the gesture coming to this view, so the detector in
		// dispatchTouchEvent sees the moves and the up it needs to report a fling.
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (isAutoFlow) {
			startAutoFlowTimer();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// isAutoFlow stays true, so onAttachedToWindow restarts the timer when the view returns.
		mHandler.removeCallbacks(mFlowRunnable);
	}
}
