/*
 * Robolectric tests that drive custom widgets with synthetic touch streams inside an Activity that
 * has been set up. They cover NewsPullDownView's pull-down refresh and pull-up load-more,
 * QQListView's swipe-to-show delete popup, and the date string WheelMain builds from a DatePicker.
 * The drag helper sends one down, ten moves and one up, then idles the main looper so that posted
 * work and animations finish before any assert.
 */
package com.syvomex.parentschool.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.widget.wheelview.WheelMain;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private List<String> rows(int n) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			rows.add("row " + i);
		}
		return rows;
	}

	/** 从(x, fromY)拖到(toX, toY)，分10步移动后松开 */
	private void drag(View v, float x, float fromY, float toX, float toY) {
		// Every event shares downTime t; the moves are 20 ms apart (t+20 to t+200) and the up
		// comes at t+220. At i = 10 the interpolation lands exactly on (toX, toY).
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
					x + (toX - x) * i / 10, fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pullDownAtTopRefreshesPullUpAtEndLoadsMoreAndCompleteResets() throws Exception {
		View root = LayoutInflater.from(activity).inflate(R.layout.parent_searchresult_layout, null);
		activity.setContentView(root);
		final NewsPullDownView pd = (NewsPullDownView) root.findViewById(R.id.parent_searchresult_pd_view);
		ListView list = (ListView) root.findViewById(R.id.parent_searchresult_listview);
		// Sixty rows make the list taller than the screen, so setSelection(59) below really
		// scrolls to the end.
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows(60)));
		final List<Integer> loads = new ArrayList<Integer>();
		pd.setOnLoadListener(new NewsPullDownView.OnLoadListener() {
			@Override
			public void load(int mode) {
				loads.add(mode);
			}
		});
		list.setOnScrollListener(pd);
		shadowOf(Looper.getMainLooper()).idle();
		float x = pd.getWidth() / 2f;
		// head is dip50 in pixels. A drag of exactly head pixels loads nothing, while 4·head from
		// the top asks for mode 2 and leaves the list offset down by head.
		int head = activity.getResources().getDimensionPixelSize(R.dimen.dip50);

		// 短拉（不到头部高度）不加载，列表回到原位
		drag(pd, x, 10, x, 10 + head);
		assertTrue(loads.isEmpty());
		assertEquals(0, list.getTop());

		// 顶部下拉超过头部高度：刷新
		drag(pd, x, 10, x, 10 + 4 * head);
		assertEquals("[2]", loads.toString());
		assertEquals(head, list.getTop());

		// 后台线程完成，列表复位
		Thread worker = new Thread() {
			@Override
			public void run() {
				pd.complete(2);
			}
		};
		worker.start();
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getTop());
		assertEquals(View.GONE, pd.getChildAt(0).getVisibility());

		// 到底部后上拉：加载更多
		list.setSelection(59);
		shadowOf(Looper.getMainLooper()).idle();
		// Starts 10 px above the bottom edge and drags up by 4·head at the end of the list, so the
		// test expects mode 4, the third child shown and the list moved up by head.
		float bottom = pd.getHeight() - 10;
		drag(pd, x, bottom, x, bottom - 4 * head);
		assertEquals("[2, 4]", loads.toString());
		assertEquals(View.VISIBLE, pd.getChildAt(2).getVisibility());
		assertEquals(-head, list.getTop());

		// 调用方可能传-1，照样复位
		pd.complete(-1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, list.getTop());
		assertEquals(View.GONE, pd.getChildAt(2).getVisibility());
	}

	@Test
	public void swipingARowShowsDeleteButtonThatReportsItsPosition() {
		// The list is built in code with a null AttributeSet, not inflated from a layout.
		QQListView list = new QQListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows(5)));
		final List<Integer> deleted = new ArrayList<Integer>();
		list.setDelButtonClickListener(new QQListView.DelButtonClickListener() {
			@Override
			public void clickHappend(int position) {
				deleted.add(position);
			}
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
		View row2 = list.getChildAt(2);
		float y = row2.getTop() + row2.getHeight() / 2f;
		// The drag starts 10 px in from the right edge on the vertical middle of row 2 and moves
		// 150 px left.
		float right = list.getWidth() - 10;

		drag(list, right, y, right - 150, y);
		// The popup comes from Robolectric's record of the latest PopupWindow; clicking its
		// content view must report position 2 and dismiss it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().performClick();
		assertEquals("[2]", deleted.toString());
		assertFalse(popup.isShowing());

		// 再次滑出按钮后点击别处：只隐藏按钮
		drag(list, right, y, right - 150, y);
		assertTrue(popup.isShowing());
		// A drag with no movement acts as a touch elsewhere: the popup hides and no second delete
		// is reported.
		drag(list, right, y, right, y);
		assertFalse(popup.isShowing());
		assertEquals("[2]", deleted.toString());
	}

	@Test
	public void wheelMainGivesThePickedDateAsYearMonthDay() {
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(R.layout.parent_time_dialog);
		View picker = dialog.findViewById(R.id.parent_dialog_timePicker);
		WheelMain wheelMain = new WheelMain(picker);
		wheelMain.initDateTimePicker();
		((DatePicker) picker).updateDate(2012, 2, 5);
		assertEquals("2012-03-05", wheelMain.getTime());
	}
}
