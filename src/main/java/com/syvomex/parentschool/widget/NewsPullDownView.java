/*
 * Turns a three-child frame into a pull-to-load container: dragging down while the body is at its
 * top reveals the head, dragging up at its end reveals the foot, and releasing past the head
 * height calls OnLoadListener.load until complete() resets it. dispatchTouchEvent settles the
 * gesture's direction and feeds the GestureDetector, whose onScroll callback grows or shrinks
 * mOffset and picks the mode. adjust then moves the children and flips the mode at the threshold.
 * The arrow animations' listener callbacks set the notice text and arrow image from the mode at
 * that moment, and onLayout, adjust and complete all share mOffset, mMode and mHeight.
 */
package com.syvomex.parentschool.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.syvomex.parentschool.R;

/**
 * Lays out three children: 0 is the head above the content, 1 is the scrolling body and 2 is the
 * foot below it. mOffset is the pull distance in pixels and is negative while the head is pulled
 * down, positive while the foot is pulled up. Every layout and every move places the children
 * from this value.
 */
public class NewsPullDownView extends FrameLayout implements GestureDetector.OnGestureListener,
        Animation.AnimationListener, AbsListView.OnScrollListener {

    /**
     * Public mode values passed to OnLoadListener.load; they share one number space with the
     * private modes below, and all six values are distinct.
     */
    public static final int LOAD_TOP = 0x02;// 从头部加载
    public static final int LOAD_BOTTOM = 4;// 从底部加载

    /**
     * Mode goes from NOR to SLIDE_TOP on a downward pull at the top, or to SLIDE_BOTTOM on an
     * upward pull at the end. It switches between SLIDE_TOP and LOAD_TOP (SLIDE_BOTTOM and
     * LOAD_BOTTOM) as the pull crosses the head height, becomes DISABLE on release past it, and
     * returns to NOR only through complete() or a short release.
     */
    private static final int SLIDE_TOP = 0x01;// 加载时头部动画的3个状态
    private static final int SLIDE_BOTTOM = 3;
    private static final int NOR = 0x00;
    private static final int DISABLE = 0x07;// 加载时禁用拖动

    /**
     * Direction lock for the current gesture: DOWN until the first move that is not a tie, then X
     * or Y for the rest of it; UP marks a released finger.
     */
    private static final int TOUCH_MODE_DOWN = 0;
    private static final int TOUCH_MODE_UP = 3;
    private static final int TOUCH_MODE_X = 1;// X方向
    private static final int TOUCH_MODE_Y = 2;// Y方向

    /**
     * The one-argument constructor binds this view as the gesture listener, so onScroll below
     * receives the drags that dispatchTouchEvent forwards.
     */
    private GestureDetector mGDetector = new GestureDetector(this);

    /**
     * Also the pull distance at which a release starts a load, and the height the foot is laid out
     * with.
     */
    private int mHeadHeight;// 列表拉动头部高度
    private Animation mAnimRUp;// 头部动画：旋转
    private Animation mAnimRDown;

    private TextView tvHNotice;// 头部提示mHead的文本
    private ImageView ivHArrow;// 头部提示mHead的箭头图片
    private ImageView ivFArrow;
    private TextView tvFNotice;

    private boolean isEnablePullDown = true;// 是否允许到底部加载
    private boolean isEnablePullUp = true;// 是否允许到顶部加载

    private int mMode = 0;
    private OnLoadListener mListener;
    private int mOffset;// 控件滚动Y值

    /**
     * Measured height of this view, saved by onLayout and used by adjust and complete to place the
     * foot relative to the bottom edge.
     */
    private int mHeight;
    /**
     * These three are only written by onScroll(AbsListView, ...), and this class never registers
     * itself for it, so the bottom check for list bodies depends on the caller setting this view
     * as the list's OnScrollListener.
     */
    private int mDataFirstIndex;// 列表第一个数据的索引
    private int mDataTotal;// 列表数据总条数
    private int mDataViewCount;// 列表数据可显示条数

    private float mLastMotionX;// 最后一个位置X
    private float mLastMotionY;// 最后一个位置Y
    private int mTouchMode;// 触摸的方式
    private Activity mAct;
    // 头部提示文本内容：刷新，松开刷新
    private int[] mTopNotice;
    /**
     * Same layout as mTopNotice for the foot: index 0 while sliding, index 1 past the threshold.
     */
    private int[] mBottomNotice;

    public NewsPullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity; complete uses it to post the reset to the UI thread.
        mAct = (Activity) context;
        mHeadHeight = getResources().getDimensionPixelSize(R.dimen.dip50);
        mAnimRUp = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_up);
        mAnimRUp.setAnimationListener(this);// 添加动画监听器
        mAnimRDown = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_down);
        mAnimRDown.setAnimationListener(this);
        mTopNotice = new int[]{R.string.top_slide_notice, R.string.release_notice};
        mBottomNotice = new int[]{R.string.bottom_slide_notice, R.string.release_notice};
    }

    /**
     * 自定义提示内容
     *
     * @param notice 刷新，松开刷新
     */
    public void setTopNotice(int[] notice) {
        // Only the first text is applied now; the second is picked up by onAnimationStart when the
        // pull crosses the threshold. tvHNotice is looked up in onFinishInflate, so this needs
        // inflation to have finished.
        if (mTopNotice != notice) {
            this.mTopNotice = notice;
        }

        tvHNotice.setText(mTopNotice[0]);
    }

    public void setBottomNotice(int[] notice) {
        if (mBottomNotice != notice)
            mBottomNotice = notice;
        tvFNotice.setText(mBottomNotice[0]);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 must be the head holding ui_head_iv_arrow, ui_head_tv_notice and ui_head_pb; all
        // pull logic indexes children by this fixed order.
        ivHArrow = ((ImageView) getChildAt(0).findViewById(R.id.ui_head_iv_arrow));
        tvHNotice = ((TextView) getChildAt(0).findViewById(R.id.ui_head_tv_notice));
        // 默认加载圈变为箭头
        ivHArrow.setImageResource(R.drawable.parent_arrow_down);
        tvHNotice.setText(mTopNotice[0]);
        // The third child is the foot holding ui_foot_iv_arrow, ui_foot_tv_notice and ui_foot_pb.
        ivFArrow = (ImageView) getChildAt(2).findViewById(R.id.ui_foot_iv_arrow);
        tvFNotice = (TextView) getChildAt(2).findViewById(R.id.ui_foot_tv_notice);
        ivFArrow.setImageResource(R.drawable.parent_arrow_up);
        tvFNotice.setText(mBottomNotice[0]);
    }

    public void setEnablePullDown(boolean isEnable) {
        this.isEnablePullDown = isEnable;
    }

    public void setEnablePullUp(boolean isEnable) {
        this.isEnablePullUp = isEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stays true when the mode is DISABLE, so during a load every event is swallowed and the
        // children see none of them.
        boolean result = true;
        // 禁用
        if (!isEnabled()) {

            result = super.dispatchTouchEvent(ev);

        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mTouchMode = TOUCH_MODE_DOWN;
                    mLastMotionX = ev.getX();
                    mLastMotionY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float x = ev.getX(0);
                    final float y = ev.getY(0);
                    // Deltas are previous minus current, so a finger moving down gives a negative
                    // deltaY, the same sign convention as GestureDetector's distanceY.
                    int deltaX = (int) (mLastMotionX - x);
                    int deltaY = (int) (mLastMotionY - y);

                    mLastMotionX = x;
                    mLastMotionY = y;

                    // Direction is decided on the first move that is not a tie and kept until the
                    // next ACTION_DOWN; e.g. deltaX 3 and deltaY 8 lock Y. A horizontal lock lets
                    // the whole gesture pass to the children untouched.
                    if (mTouchMode == TOUCH_MODE_DOWN) {
                        if (Math.abs(deltaY) < Math.abs(deltaX)) {
                            mTouchMode = TOUCH_MODE_X;
                        } else if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            mTouchMode = TOUCH_MODE_Y;
                        } else {
                            mTouchMode = TOUCH_MODE_DOWN;
                        }
                    }
                    break;
            }

            // 加载时禁用
            if (mMode != DISABLE) {
                // The detector runs first so onScroll can update mOffset and mMode before adjust
                // places the children from them.
                mGDetector.onTouchEvent(ev);
                // 释放手指时，加载状态不为NOR
                if (ev.getAction() == MotionEvent.ACTION_UP && mMode != NOR &&
                        mTouchMode != TOUCH_MODE_X) {
                    // Release during a pull: adjust snaps back or starts a load, and the children
                    // get ACTION_CANCEL instead of ACTION_UP so the drag does not end as a click
                    // on a list item.
                    mTouchMode = TOUCH_MODE_UP;
                    adjust(ev.getAction());
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    result = super.dispatchTouchEvent(ev);
                    // 不在X方向滑动
                } else if (mTouchMode != TOUCH_MODE_X) {
                    adjust(ev.getAction());

                    // 滑动操作
                    if (ev.getAction() != MotionEvent.ACTION_UP && mMode != NOR &&
                            mTouchMode != TOUCH_MODE_X) {
                        // While pulling, the children receive cancels rather than moves so the
                        // body does not scroll along with the head; this dispatch's result is
                        // ignored and true is returned.
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                    } else {
                        if (ev.getAction() == MotionEvent.ACTION_UP) {
                            mTouchMode = TOUCH_MODE_UP;
                        }

                        result = super.dispatchTouchEvent(ev);
                    }

                } else {
                    if (ev.getAction() == MotionEvent.ACTION_UP) {
                        mTouchMode = TOUCH_MODE_UP;
                    }

                    result = super.dispatchTouchEvent(ev);
                }
            }
        }
        return result;
    }

    /**
     * 根据触摸动作调整滚动位置
     *
     * @param action 触摸动作
     */
    private void adjust(int action) {
        View head = this.getChildAt(0);
        View body = this.getChildAt(1);
        View foot = this.getChildAt(2);

        // On release the mode decides between snapping back and holding the head or foot open;
        // offsets are relative, so each target is written as target minus current position.
        if (action == MotionEvent.ACTION_UP) {
            final int lv_top = body.getTop();
            final int h_top = head.getTop();
            final int f_bom = foot.getBottom();
            final int lv_bom = body.getBottom();

            switch (mMode) {
                case SLIDE_TOP:
                    // Snap back: head top goes to -mHeadHeight, just above the view, and body top
                    // to 0. E.g. with head height 100 and head top -40, the head moves by 40 - 100
                    // = -60.
                    head.offsetTopAndBottom(-h_top - mHeadHeight);
                    body.offsetTopAndBottom(-lv_top);
                    mMode = NOR;
                    mOffset = 0;
                    break;

                case LOAD_TOP:
                    // Hold open: head top 0 and body top mHeadHeight; DISABLE then blocks further
                    // drags until complete() runs.
                    head.offsetTopAndBottom(-h_top);
                    body.offsetTopAndBottom(-lv_top + mHeadHeight);
                    head.findViewById(R.id.ui_head_iv_arrow).setVisibility(View.GONE);
                    head.findViewById(R.id.ui_head_pb).setVisibility(View.VISIBLE);
                    ivHArrow.setImageResource(R.drawable.parent_arrow_down);
                    tvHNotice.setText(R.string.load_notice);
                    mMode = DISABLE;
                    // Must match the moved children, because onLayout rebuilds every position from
                    // mOffset.
                    mOffset = -mHeadHeight;
                    if (mListener != null) {
                        // Called inside dispatchTouchEvent on the touch thread; complete() may be
                        // called later from any thread, since it posts its work.
                        mListener.load(LOAD_TOP);
                    }
                    break;

                // Snap back: foot bottom goes to mHeight + mHeadHeight, hidden below the view, and
                // body bottom to mHeight.
                case SLIDE_BOTTOM:
                    /* 上拉 */
                    foot.offsetTopAndBottom(mHeight - f_bom + mHeadHeight);
                    body.offsetTopAndBottom(mHeight - lv_bom);
                    mMode = NOR;
                    mOffset = 0;
                    break;

                case LOAD_BOTTOM://上拉加载
                    // Hold open: foot bottom at mHeight and body bottom mHeadHeight above it, so
                    // the foot fills the last mHeadHeight pixels; mOffset becomes +mHeadHeight to
                    // match.
                    foot.offsetTopAndBottom(mHeight - f_bom);
                    body.offsetTopAndBottom(mHeight - lv_bom - mHeadHeight);
                    foot.findViewById(R.id.ui_foot_iv_arrow).setVisibility(View.GONE);
                    foot.findViewById(R.id.ui_foot_pb).setVisibility(View.VISIBLE);
                    ivFArrow.setImageResource(R.drawable.parent_arrow_up);
                    tvFNotice.setText(R.string.load_notice);
                    mMode = DISABLE;
                    mOffset = mHeadHeight;
                    if (mListener != null) {
                        mListener.load(LOAD_BOTTOM);
                    }
                    break;
            }

        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves are absolute, from mOffset: body top becomes -mOffset and head top
            // -mHeadHeight - mOffset, so the head's bottom edge touches the body. E.g. head height
            // 100 and mOffset -60 put the body at 60 and the head at -40.
            if (mMode == SLIDE_TOP || mMode == LOAD_TOP) {
                body.offsetTopAndBottom(-mOffset - body.getTop());

                if (head != null && head.getVisibility() != View.VISIBLE) {
                    head.setVisibility(View.VISIBLE);
                }
                head.offsetTopAndBottom(-mHeadHeight - mOffset - head.getTop());
            }
            if (mMode == SLIDE_BOTTOM || mMode == LOAD_BOTTOM) {
                body.offsetTopAndBottom(-mOffset - body.getTop());
                if (foot != null && foot.getVisibility() != View.VISIBLE) {
                    foot.setVisibility(View.VISIBLE);
                }
                // Foot top becomes mHeight - mOffset, directly under the body's bottom edge.
                foot.offsetTopAndBottom(-mOffset - foot.getTop() + mHeight);
            }
            // Reaching the threshold switches to LOAD_TOP and rotates the arrow; falling back
            // under it returns to SLIDE_TOP with the reverse rotation. With head height 100,
            // mOffset -99 stays SLIDE_TOP and -100 switches.
            if (-mOffset >= mHeadHeight) {
                if (mMode == SLIDE_TOP) {
                    mMode = LOAD_TOP;
                    head.findViewById(R.id.ui_head_iv_arrow).startAnimation(mAnimRUp);
                }
            } else {

                if (mMode == LOAD_TOP) {
                    mMode = SLIDE_TOP;
                    head.findViewById(R.id.ui_head_iv_arrow).startAnimation(mAnimRDown);
                }

            }
            // The foot uses the same threshold. Crossing it in either direction switches between
            // SLIDE_BOTTOM and LOAD_BOTTOM and starts the arrow animation, whose listener updates
            // text and icon.
            if (mOffset >= mHeadHeight) {
                if (mMode == SLIDE_BOTTOM) {
                    mMode = LOAD_BOTTOM;
                    foot.findViewById(R.id.ui_foot_iv_arrow).startAnimation(mAnimRDown);
                }
            } else {
                if (mMode == LOAD_BOTTOM) {
                    mMode = SLIDE_BOTTOM;
                    foot.findViewById(R.id.ui_foot_iv_arrow).startAnimation(mAnimRUp);
                }
            }

        }
        invalidate();
    }

    /**
     * 声明加载完成后调用此方法
     */
    public void complete() {
        // Skips the posted reset when no pull is active.
        if (mMode != NOR) {
            complete(NOR);
        }
    }

    /**
     * 完成加载时调用此方法复位mHead,mLoader
     */
    public void complete(int mode) {

        // Posted to the UI thread so a load listener may call it from a worker thread. The reset
        // always ends in NOR with mOffset 0 and the head and foot hidden, whatever the mode.
        mAct.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Reset: head hidden with its top at -mHeadHeight, body back at top 0, arrow shown
                // and progress bar hidden.
                final View head = NewsPullDownView.this.getChildAt(0);
                final View body = NewsPullDownView.this.getChildAt(1);
                final View foot = NewsPullDownView.this.getChildAt(2);

                head.findViewById(R.id.ui_head_iv_arrow).setVisibility(View.VISIBLE);
                head.findViewById(R.id.ui_head_pb).setVisibility(View.GONE);

                head.setVisibility(View.GONE);
                head.offsetTopAndBottom(-head.getTop() - mHeadHeight);
                body.offsetTopAndBottom(-body.getTop());

                tvHNotice.setText(mTopNotice[0]);

                /* 恢复 Foot */
                foot.findViewById(R.id.ui_foot_iv_arrow).setVisibility(View.VISIBLE);
                foot.findViewById(R.id.ui_foot_pb).setVisibility(View.GONE);
                foot.setVisibility(View.GONE);
                // Puts the foot's bottom at mHeight + mHeadHeight, so its top lies on the bottom
                // edge of the view.
                foot.offsetTopAndBottom(mHeight - foot.getBottom() + mHeadHeight);
                tvFNotice.setText(mBottomNotice[0]);
                mMode = 0;
                mOffset = 0;
                invalidate();
            }
        });
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        View tempView = getChildAt(1);
        // Halves the drag so the head follows at half finger speed; the sum is truncated to int
        // when added to mOffset. E.g. a finger moving 20 px down gives distanceY -20, dy -10 and
        // mOffset -10.
        float dy = (float) (0.5 * distanceY);
        if (tempView instanceof AdapterView<?>) {

            AdapterView<?> body = (AdapterView<?>) tempView;

            // A list with no items or no child views never starts a pull.
            if (body == null || body.getCount() == 0 || body.getChildCount() == 0) {
                // 空列表不处理
            }
            // 在顶部
            else if (isEnablePullUp && (body.getFirstVisiblePosition() == 0 &&
                    body.getChildAt(0).getTop() == 0)) {

                // A pull starts only from NOR, on a downward drag with the gesture locked to Y,
                // while the first item sits flush with the top; once started, mOffset keeps
                // following the drag.
                if (dy < 0 && mMode == 0 && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_TOP;
                }
                // 偏移
                if (mMode != NOR) {
                    mOffset += dy;
                    // Clamped at 0 so pushing back up cannot turn a head pull into a foot offset;
                    // the mode stays SLIDE_TOP at 0 until release.
                    mOffset = mOffset < 0 ? mOffset : 0;
                }
                // 在底部
            } else if (isEnablePullDown && mDataFirstIndex == mDataTotal - mDataViewCount &&
                    body.getChildAt(mDataViewCount - 1).getBottom() == this.getMeasuredHeight()) {
                // The end counts as reached when the first visible index equals total minus
                // visible count and the last visible child ends on this view's bottom edge; e.g.
                // 30 items with 8 visible need first index 22. An upward drag (dy > 0) then starts
                // SLIDE_BOTTOM.
                if (dy > 0 && mMode == NOR && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_BOTTOM;
                }
                if (mMode != NOR) {
                    mOffset += dy;
                    // Clamped at 0 from below, mirroring the head case.
                    mOffset = mOffset > 0 ? mOffset : 0;
                }
            }
        } else if (tempView instanceof ScrollView) {
            // For a ScrollView the top is scrollY 0, and the end is where its content's bottom
            // minus scrollY equals this view's height.
            ScrollView body = (ScrollView) tempView;
            if (body == null || body.getChildCount() == 0) {

            } else if (isEnablePullUp && body.getScrollY() == 0) {

                if (dy < 0 && mMode == 0 && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_TOP;
                }
                //偏移
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset < 0 ? mOffset : 0;
                }

            } else if (isEnablePullDown && body.getChildAt(0).getBottom() - body.getScrollY() ==
                    this.getMeasuredHeight()) {
                if (dy > 0 && mMode == NOR && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_BOTTOM;
                }
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset > 0 ? mOffset : 0;
                }
            }
        } else if (tempView instanceof ScrollerLinearLayout) {
            // This body must have exactly two children; its end is reached when the second child's
            // bottom, less the scroll, meets this view's height.
            ScrollerLinearLayout body = (ScrollerLinearLayout) tempView;
            if (body == null || body.getChildCount() != 2) {

            } else if (isEnablePullUp && body.getScrollY() == 0) {

                if (dy < 0 && mMode == 0 && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_TOP;
                }
                //偏移
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset < 0 ? mOffset : 0;
                }

            } else if (isEnablePullDown && body.getChildAt(1).getBottom() -
                    body.getScrollY() ==
                    this.getMeasuredHeight()) {
                if (dy > 0 && mMode == NOR && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_BOTTOM;
                }
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset > 0 ? mOffset : 0;
                }
            }
        }

        // Nothing is reported as consumed; dispatchTouchEvent ignores the detector's result
        // anyway.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        {
            // All three children are placed from mOffset on every layout, so a relayout during a
            // pull or an open load keeps their positions: the head sits mHeadHeight tall above the
            // body and the foot mHeadHeight tall below it.
            getChildAt(0).layout(0, -mHeadHeight - mOffset, this.getMeasuredWidth(), -mOffset);
            getChildAt(1)
                    .layout(0, -mOffset, this.getMeasuredWidth(), this.getMeasuredHeight() - mOffset);
            // Saved here for adjust and complete, which move children between layouts.
            mHeight = this.getMeasuredHeight();
            getChildAt(2).layout(0, mHeight - mOffset, this.getMeasuredWidth(),
                    mHeight - mOffset + mHeadHeight);
        }
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.mListener = listener;
    }

    public interface OnLoadListener {
        /**
         * @param mode {@link NewsPullDownView#LOAD_TOP} 下拉刷新 或 {@link NewsPullDownView#LOAD_BOTTOM} 上拉加载更多
         */
        public void load(int mode);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // Runs when an arrow rotation finishes and sets the arrow image for the mode current at
        // that moment, so the icon matches the pull state once the rotation is over.
        switch (mMode) {
            case SLIDE_TOP:
                ivHArrow.setImageResource(R.drawable.parent_arrow_down);
                break;
            case LOAD_TOP:
                ivHArrow.setImageResource(R.drawable.parent_arrow_up);
                break;
            case SLIDE_BOTTOM:
                ivFArrow.setImageResource(R.drawable.parent_arrow_up);
                break;
            case LOAD_BOTTOM:
                ivFArrow.setImageResource(R.drawable.parent_arrow_down);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {

        // Text changes as the rotation begins: index 0 while under the threshold, index 1 once
        // past it.
        switch (mMode) {
            case SLIDE_TOP:
                tvHNotice.setText(mTopNotice[0]);// 刷新
                break;
            case LOAD_TOP:
                tvHNotice.setText(mTopNotice[1]);// 松开刷新
                break;
            case SLIDE_BOTTOM:
                tvFNotice.setText(mBottomNotice[0]);
                break;
            case LOAD_BOTTOM:
                tvFNotice.setText(mBottomNotice[1]);
                break;
        }
        this.invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * 记录列表滚动位置，供判断是否滑动到底部
     *
     * @param firstVisibleItem 第一个显示的数据的索引值
     * @param visibleItemCount 可见的数据条数
     * @param totalItemCount 数据总条数
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        // Updated while the list scrolls; onScroll(MotionEvent, ...) compares these values to
        // detect the end of the list.
        mDataTotal = totalItemCount;
        mDataFirstIndex = firstVisibleItem;
        mDataViewCount = visibleItemCount;
    }
}
