/*
 * Wraps a DatePicker passed in as a plain View: initDateTimePicker sets it to today, and getTime
 * reads the chosen date back as a zero-padded yyyy-MM-dd string.
 */
package com.syvomex.parentschool.widget.wheelview;

import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * 生日选择：包装对话框parent_time_dialog里的日期控件，日期格式为yyyy-MM-dd
 */
public class WheelMain {
	private DatePicker datePicker;

	public WheelMain(View view) {
		datePicker = (DatePicker) view;
	}

	/**
	 * 初始化为今天
	 */
	public void initDateTimePicker() {
		Calendar calendar = Calendar.getInstance();
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
	}

	public String getTime() {
		// 提交正在输入的值
		datePicker.clearFocus();
		// DatePicker months start at 0, hence the +1, and Locale.US keeps the digits ASCII; year
		// 1988, month 2, day 12 gives 1988-03-12.
		return String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth());
	}
}
