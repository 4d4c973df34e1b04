/*
 * Draws a row of dots, one per page, with the current page's dot filled and the others outlined.
 * setCurrent supplies the page count and the current index. A change of count asks for a new
 * measure, because the width depends on it, and every call redraws.
 */
package com.syvomex.parentschool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图的圆点指示器：每页一个圆点，当前页为实心
 */
public class CircleFlowIndicator extends View {
	private int mCount;// 页数
	private int mCurrent;// 当前页
	private float mRadius;
	private Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4 dp in pixels, so a density of 2 gives 8 px, and the outline stroke is a
		// third of that.
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mPaintActive.setStyle(Paint.Style.FILL);
		mPaintActive.setColor(Color.WHITE);
		mPaintInactive.setStyle(Paint.Style.STROKE);
		mPaintInactive.setStrokeWidth(mRadius / 3);
		mPaintInactive.setColor(Color.WHITE);
	}

	/**
	 * 由ViewFlow告知页数和当前页
	 */
	void setCurrent(int count, int current) {
		if (mCount != count) {
			mCount = count;
			requestLayout();
		}
		mCurrent = current;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each dot takes three radii of width, so 5 pages at radius 8 need 120 px plus padding.
		// The height is one diameter plus padding plus 1 px.
		int width = (int) (mCount * 3 * mRadius + getPaddingLeft() + getPaddingRight());
		int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// 圆点间距为3个半径，整体居中
		float step = 3 * mRadius;
		// This is the centre of the first dot. For example, width 200, step 24 and count 5 give
		// (200 - 120) / 2 + 12 = 52.
		float left = (getWidth() - step * mCount) / 2 + step / 2;
		float cy = getHeight() / 2f;
		for (int i = 0; i < mCount; i++) {
			// A current index outside 0..count-1 leaves every dot outlined.
			canvas.drawCircle(left + i * step, cy, mRadius, i == mCurrent ? mPaintActive : mPaintInactive);
		}
	}
}
