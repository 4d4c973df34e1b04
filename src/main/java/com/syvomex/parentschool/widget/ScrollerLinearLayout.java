/*
 * Scrolls a two-child vertical layout by its own scroll offset, between 0 and the first child's
 * height, with the second child forced to the layout's full height. onSizeChanged enforces the
 * child count and that height. onInterceptTouchEvent takes vertical drags while the first child is
 * not fully scrolled away, or when dragging down while the ViewPager page inside the second child
 * is at its top. onTouchEvent then turns moves into short Scroller runs and a fast release into a
 * fling, and computeScroll applies the Scroller's position frame by frame.
 */
package com.syvomex.parentschool.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class ScrollerLinearLayout extends LinearLayout {

    private Scroller mScroller; // 滑屏类
    private VelocityTracker mVelocityTracker;
    float lastX;
    float lastY;
    /**
     * Minimum release speed, in pixels per second to match computeCurrentVelocity(1000), before a
     * fling starts.
     */
    private static final int SNAP_VELOCITY = 600; // 最小速度

    public ScrollerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScroller = new Scroller(context); // 初始化Scroller
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * 将第二个子View的高度设为本控件的高度
     */
    private void setViewPagerHeight() {
        // Throws for any child count other than two; with child 1 as tall as this view, the scroll
        // range in onTouchEvent equals the first child's height.
        if (getChildCount() != 2) {
            throw new RuntimeException("scrollerlinearlayout must has two child");
        } else {
            View v = getChildAt(1);
            ViewGroup.LayoutParams params = v.getLayoutParams();

            // Params are set only when the height differs, since setLayoutParams requests another
            // layout pass.
            if (params.height != getHeight()) {
                // 设置子View的高度
                params.height = getHeight();
                v.setLayoutParams(params);
            }
        }
    }

    @Override
    public void computeScroll() {
        // 判断Scroller是否执行完毕：
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // 通知View重绘-invalidate()->onDraw()->computeScroll()
            postInvalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置第二个子View的高度
        setViewPagerHeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        boolean intercepted = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                intercepted = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //y方向移动大于x方向移动
                if (Math.abs(lastY - ev.getY()) > Math.abs(lastX - ev.getX())) {
                    //如果第一个child没有完全隐藏，或者向下拉且子View不能滚动，则拦截
                    if (getScrollY() != getChildAt(0).getHeight() || lastY - ev.getY() < 0 &&
                            !ChildcanScroll()) {
                        // Taking the move here keeps the inner content still while the first child
                        // is not fully hidden, or while the page content is already at its top and
                        // the drag pulls down.
                        intercepted = true;
                    } else {

                        intercepted = super.onInterceptTouchEvent(ev);

                    }
                } else {
                    intercepted = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                intercepted = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker lives from the first event to release or cancel and collects every event for
        // the fling speed.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation(); // 停止动画
                }
                // 记录按下时焦点的位置
                lastX = x;
                lastY = y;

                break;
            case MotionEvent.ACTION_MOVE:
                // Previous minus current, so dragging up gives a positive dy and scrolls the
                // content up.
                int dy = (int) (lastY - y);
                lastY = y;

                // 得到两个item的高度
                int height = getChildAt(0).getHeight() + getChildAt(1).getHeight();
                int dby = height - getHeight(); // 最大可滑动的距离

                // Clamps so scrollY stays within 0 and dby; e.g. first child 300, second child and
                // view 1000 give dby 300, and at scrollY 250 a dy of 80 is cut to 50, while at
                // scrollY 20 a dy of -50 becomes -20.
                if (dy < -getScrollY()) { // 判断是否滑动到顶 //getScrollY:滑动偏移量。
                    dy = -getScrollY();
                } else if (dy > dby - getScrollY()) { // 判断是否滑动到底
                    dy = dby - getScrollY();
                }
                // 根据y轴的偏移量 进行滑动
                mScroller.startScroll(0, getScrollY(), 0, dy,
                        10); // 滑动时长

                // Each move is animated as a 10 ms Scroller run, which computeScroll applies after
                // this redraw.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 根据速度惯性滑动
                VelocityTracker velocityTracker = mVelocityTracker;
                // Velocity comes in pixels per second; it is negated for the fling because the
                // scroll moves opposite to the finger, and the fling is bounded between 0 and the
                // first child's height.
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity(); // 获取竖直方向的速度

                if (Math.abs(velocityY) > SNAP_VELOCITY) {
                    mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0,// 实现滑动
                            0, getChildAt(0).getHeight());
                    invalidate();
                }

                // Recycled on every up or cancel, so the next event obtains a fresh tracker.
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
        }
        return true;

    }

    /**
     * 判断ViewPager当前页的内容是否已离开顶部
     */
    private boolean ChildcanScroll() {
        // Expects child 1 to be a ViewGroup whose child at index 1 is a ViewPager. The current
        // page is found by dividing a page's left edge by its width, e.g. left 2160 and width 1080
        // give page 2; that page counts as at its top when its first child has scrollY 0. Every
        // other case reports true.
        View v = getChildAt(1);
        if (v instanceof ViewGroup) {
            View v1 = ((ViewGroup) v).getChildAt(1);
            if (v1 instanceof ViewPager) {
                int viewpagerCurPosition = 0;
                for (int i = 0; i < ((ViewPager) v1).getChildCount(); i++) {
                    View child = ((ViewPager) v1).getChildAt(i);
                    viewpagerCurPosition = child.getLeft() / child.getWidth();

                    if (viewpagerCurPosition == ((ViewPager) v1).getCurrentItem()) {
                        v1 = child;
                        if (v1 instanceof ViewGroup) {
                            View v2 = ((ViewGroup) v1).getChildAt(0);
                            if (v2.getScrollY() == 0) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
        }
        return true;
    }

}
