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

public class NewsPullDownView_Bottom extends FrameLayout implements
        GestureDetector.OnGestureListener, Animation.AnimationListener, AbsListView.OnScrollListener {

    private GestureDetector mGDetector = new GestureDetector(this);

    private int mOffset;
    private int mHeadHeight;
    private Activity mAct;

    private ImageView ivFArrow;
    private TextView tvFNotice;

    private float mLastMotionX;
    private float mLastMotionY;
    private static final int TOUCH_MODE_X = 1;
    private static final int TOUCH_MODE_Y = 2;
    private static final int TOUCH_MODE_DOWN = 0;
    private static final int TOUCH_MODE_UP = 3;
    private int mTouchMode;

    private boolean isEnablePullDown = true;
    private boolean isEnablePullUp = true;

    private int mMode = 0;
    private static final int NOR = 0, SLIDE_BOTTOM = 3, DISABLE = 7;
    public static final int LOAD_BOTTOM = 4;
    private Animation mAnimRUp;
    private Animation mAnimRDown;
    private int[] mBottomNotice;

    private int mDataFirstIndex;
    private int mDataViewCount;
    private int mDataTotal;
    private int mHeight;

    private OnLoadListener mListener;

    public interface OnLoadListener {
        /**
         * @param type {@link NewsPullDownView_Bottom#LOAD_BOTTOM}
         */
        void load(int type);
    }

    public NewsPullDownView_Bottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, or this cast throws. runOnUiThread in complete() needs
        // it.
        mAct = (Activity) context;
        // Footer height and load threshold in pixels.
        mHeadHeight = getResources().getDimensionPixelSize(R.dimen.dip50);

        /* Anim for Bottom*/
        mAnimRUp = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_up);
        mAnimRUp.setAnimationListener(this);
        mAnimRDown = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_down);
        mAnimRDown.setAnimationListener(this);

        // Index 0 is shown while sliding and index 1 once past the threshold. A replacement array
        // needs at least two entries.
        mBottomNotice = new int[]{R.string.bottom_slide_notice, R.string.release_notice};
    }

    public void setBottomNotice(int[] notice) {
        if (mBottomNotice != notice)
            mBottomNotice = notice;
        // tvFNotice is set in onFinishInflate, so calling this before inflation fails.
        tvFNotice.setText(mBottomNotice[0]);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout needs at least three children: head, body, then the footer holding these ids.
        ivFArrow = (ImageView) getChildAt(2).findViewById(R.id.ui_foot_iv_arrow);
        tvFNotice = (TextView) getChildAt(2).findViewById(R.id.ui_foot_tv_notice);
        ivFArrow.setImageResource(R.drawable.parent_arrow_up);
        tvFNotice.setText(mBottomNotice[0]);
    }

    /**
     * 设置是否启用下拉功能 false 禁止 ，true 开启
     *
     * @param isEnable
     */
    public void setEnablePullDown(boolean isEnable) {
        isEnablePullDown = isEnable;
    }

    /**
     * 设置是否启用上拉功能 false 禁止 ，true 开启
     *
     * @param isEnable
     */
    public void setEnablePullUp(boolean isEnable) {
        isEnablePullUp = isEnable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When disabled, events pass through with no pull handling.
        if (!isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchMode = TOUCH_MODE_DOWN;
                mLastMotionX = ev.getX();
                mLastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first pointer is tracked.
                final float x = ev.getX(0);
                final float y = ev.getY(0);
                final int deltaX = (int) (mLastMotionX - x);
                final int deltaY = (int) (mLastMotionY - y);
                mLastMotionX = x;
                mLastMotionY = y;
                if (mTouchMode == TOUCH_MODE_DOWN) {
                    // Equal deltas, such as a zero move, leave the mode at DOWN so that the next
                    // move decides the direction.
                    if (Math.abs(deltaY) < Math.abs(deltaX)) {
                        mTouchMode = TOUCH_MODE_X;
                    } else if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        mTouchMode = TOUCH_MODE_Y;
                    } else {
                        mTouchMode = TOUCH_MODE_DOWN;
                    }
                }
                break;
            default:
                break;
        }
        if (mMode != DISABLE) {
            mGDetector.onTouchEvent(ev);
        } else {
            // While loading, all touches are consumed
            return true;
        }
        // On release after a pull, adjust() sees the real ACTION_UP first. The event is then
        // turned into ACTION_CANCEL so the children do not take the release as a tap or item
        // click.
        if (ev.getAction() == MotionEvent.ACTION_UP && mMode != NOR && mTouchMode != TOUCH_MODE_X) {
            mTouchMode = TOUCH_MODE_UP;
            adjust(ev.getAction());
            ev.setAction(MotionEvent.ACTION_CANCEL);
            return super.dispatchTouchEvent(ev);
        }
        if (mTouchMode != TOUCH_MODE_X) {
            adjust(ev.getAction());
        }
        // While a pull is in progress, each non-release event reaches the children only as
        // ACTION_CANCEL. This keeps the list from scrolling under the footer. The event object
        // itself is changed.
        if (ev.getAction() != MotionEvent.ACTION_UP && mMode != NOR && mTouchMode != TOUCH_MODE_X) {
            ev.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(ev);
        } else {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                mTouchMode = TOUCH_MODE_UP;
            }
            return super.dispatchTouchEvent(ev);
        }

        return true;
    }

    private void adjust(int action) {
        View head, body, foot;
        head = getChildAt(0);
        body = getChildAt(1);
        foot = getChildAt(2);
        if (action == MotionEvent.ACTION_UP) {
            int f_t = body.getTop();
            int l_t = head.getTop();
            int f_b = foot.getBottom();
            int lv_b = body.getBottom();
            switch (mMode) {
                case SLIDE_BOTTOM:
                    /* 上拉 */
                    foot.offsetTopAndBottom(mHeight - f_b + mHeadHeight);
                    body.offsetTopAndBottom(mHeight - lv_b);
                    mMode = NOR;
                    mOffset = 0;
                    break;

                case LOAD_BOTTOM://上拉加载
                    foot.offsetTopAndBottom(mHeight - f_b);
                    body.offsetTopAndBottom(mHeight - lv_b + mHeadHeight);
                    foot.findViewById(R.id.ui_foot_iv_arrow).setVisibility(View.GONE);
                    foot.findViewById(R.id.ui_foot_pb).setVisibility(View.VISIBLE);
                    ivFArrow.setImageResource(R.drawable.parent_arrow_up);
                    tvFNotice.setText(R.string.load_notice);
                    // DISABLE makes dispatchTouchEvent swallow every touch until complete() is
                    // called. mOffset = mHeadHeight keeps the footer shown on the next layout.
                    mMode = DISABLE;
                    mOffset = mHeadHeight;
                    if (mListener != null) {
                        mListener.load(LOAD_BOTTOM);
                    }
                    break;
                default:
                    break;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (mMode == SLIDE_BOTTOM || mMode == LOAD_BOTTOM) {
                // These offsets put body and foot where onLayout would for the current mOffset, so
                // a relayout during the drag does not make them jump.
                body.offsetTopAndBottom(-mOffset - body.getTop());
                if (foot != null && foot.getVisibility() != View.VISIBLE) {
                    foot.setVisibility(View.VISIBLE);
                }
                foot.offsetTopAndBottom(-mOffset - foot.getTop() + mHeight);
            }
            // mHeadHeight is also the threshold. Crossing it in either direction switches between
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

    public void complete() {
        // Does nothing when no pull or load is active.
        if (mMode != NOR) {
            complete(NOR);
        }
    }

    public void complete(int mode) {
        // Posted to the UI thread, so a loader may call this from any thread. The state always
        // returns to NOR and mOffset to 0.
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View body, foot;
                body = getChildAt(1);
                foot = getChildAt(2);

				/* 恢复 Foot */
                foot.findViewById(R.id.ui_foot_iv_arrow).setVisibility(View.VISIBLE);
                foot.findViewById(R.id.ui_foot_pb).setVisibility(View.GONE);
                foot.setVisibility(View.GONE);
                body.offsetTopAndBottom(-body.getTop());
                foot.offsetTopAndBottom(mHeight - foot.getBottom() + mHeadHeight);
                tvFNotice.setText(mBottomNotice[0]);

                mMode = NOR;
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        View tempView = getChildAt(1);
        // Content follows half the finger travel. distanceY is positive when the finger moves up,
        // so a 40 px upward drag adds 20 to mOffset. The += on an int drops the fraction, so 10 +
        // 3.75 gives 13.
        float dy = (float) (distanceY * 0.5);
        if (tempView instanceof AdapterView<?>) {
            AdapterView<?> lv = (AdapterView<?>) tempView;
            if (lv == null || lv.getCount() == 0 || lv.getChildCount() == 0) {
                return false;
            }
            if (isEnablePullUp && lv.getFirstVisiblePosition() == 0 && lv.getChildAt(0).getTop() == 0) {
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset < 0 ? mOffset : 0;
                }
            } else if (isEnablePullDown && mDataFirstIndex == (mDataTotal - mDataViewCount) && lv.getChildAt(mDataViewCount - 1).getBottom() == getMeasuredHeight()) {
                // A pull starts only at the bottom, from NOR, on an upward move, and once the
                // gesture has been judged vertical.
                if (dy > 0 && mMode == NOR && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_BOTTOM;
                }
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset > 0 ? mOffset : 0;
                }
            }
        } else if (tempView instanceof ScrollView) {
            ScrollView lv = (ScrollView) tempView;
            if (lv == null || lv.getChildCount() == 0) {
                return false;
            }
            if (isEnablePullUp && lv.getScrollY() == 0) {
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset < 0 ? mOffset : 0;
                }
            } else if (isEnablePullDown && lv.getChildAt(0).getBottom() - lv.getScrollY() == getMeasuredHeight()) {
                if (dy > 0 && mMode == NOR && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_BOTTOM;
                }
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset > 0 ? mOffset : 0;
                }
            }
        } else if (tempView instanceof ScrollerLinearLayout) {
            ScrollerLinearLayout lv = (ScrollerLinearLayout) tempView;
            // This branch expects exactly two children and measures the bottom of the second.
            if (lv == null || lv.getChildCount() != 2) {
                return false;
            }
            if (isEnablePullUp && lv.getScrollY() == 0) {
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset < 0 ? mOffset : 0;
                }
            } else if (isEnablePullDown && lv.getChildAt(1).getBottom() - lv.getScrollY() == getMeasuredHeight()) {
                if (dy > 0 && mMode == NOR && mTouchMode == TOUCH_MODE_Y) {
                    mMode = SLIDE_BOTTOM;
                }
                if (mMode != NOR) {
                    mOffset += dy;
                    mOffset = mOffset > 0 ? mOffset : 0;
                }
            }
        }
        // Always returns false, so the detector never consumes the event and dispatchTouchEvent
        // keeps control.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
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
        /* Top */
        getChildAt(0).layout(0, -mHeadHeight - mOffset, getMeasuredWidth(), -mOffset);
        /* Mid */
        getChildAt(1).layout(0, -mOffset, getMeasuredWidth(), getMeasuredHeight() - mOffset);
        /* Bottom */
        mHeight = getMeasuredHeight();
        // Example: with height 800, mHeadHeight 50 and mOffset 30, the body spans −30..770 and the
        // footer 770..820, so 30 px of footer shows. mHeight is cached here for adjust() and
        // complete().
        getChildAt(2).layout(0, mHeight - mOffset, getMeasuredWidth(), mHeight - mOffset + mHeadHeight);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        switch (mMode) {
            case SLIDE_BOTTOM:
                tvFNotice.setText(mBottomNotice[0]);
                break;
            case LOAD_BOTTOM:
                tvFNotice.setText(mBottomNotice[1]);
                break;
        }
        invalidate();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        switch (mMode) {
            case SLIDE_BOTTOM:
                ivFArrow.setImageResource(R.drawable.parent_arrow_up);
                break;
            case LOAD_BOTTOM:
                ivFArrow.setImageResource(R.drawable.parent_arrow_down);
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Feeds the bottom-edge test in the gesture onScroll.
        this.mDataTotal = totalItemCount;
        this.mDataFirstIndex = firstVisibleItem;
        this.mDataViewCount = visibleItemCount;
    }
}
