/*
 * Builds a loading dialog in code and crops bitmaps into round avatars.
 */
package com.syvomex.parentschool.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvomex.parentschool.R;

/**
 * 公用工具：加载框、圆形头像*
 */
public class BaseUtils {

	/** 加载中对话框 */
	public static Dialog createLoadingDialog(Context context) {
		// Sizes are scaled by screen density: at density 2 the padding is 32 px and the corner
		// radius 16 px.
		float density = context.getResources().getDisplayMetrics().density;
		int pad = (int) (16 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(0xCC000000);
		bg.setCornerRadius(8 * density);
		layout.setBackgroundDrawable(bg);

		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText("加载中...");
		text.setTextColor(Color.WHITE);
		text.setPadding(0, pad / 2, 0, 0);
		layout.addView(text);

		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(layout);
		return dialog;
	}

	/** 圆形头像 */
	public static Bitmap toRoundBitmap(Context context, Bitmap bitmap) {
		// A null bitmap gives null rather than an empty image.
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// The largest centred square is cut out and masked by a circle. Example: 200x100 gives
		// size 100, left 50 and top 0.
		int size = Math.min(width, height);
		// 取中间的正方形
		int left = (width - size) / 2;
		int top = (height - size) / 2;
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Clearing to transparent first keeps the corners outside the circle empty.
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawOval(new RectF(0, 0, size, size), paint);
		// SRC_IN keeps the source pixels only where the oval was drawn, which produces the circle.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size),
				new Rect(0, 0, size, size), paint);
		return output;
	}

	/** 圆形头像(好友资料) */
	public static Bitmap toRoundBitmaps(Context context, Bitmap bitmap) {
		// Delegates to toRoundBitmap, so both give identical circles.
		return toRoundBitmap(context, bitmap);
	}
}
