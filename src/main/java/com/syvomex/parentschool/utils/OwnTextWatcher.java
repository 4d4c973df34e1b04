/*
 * Caps an EditText's content at maxLength characters by trimming any excess after each change.
 */
package com.syvomex.parentschool.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 限制输入长度*
 */
public class OwnTextWatcher implements TextWatcher {
	private final int maxLength;
	private final EditText editText;

	public OwnTextWatcher(int maxLength, Context context, EditText editText) {
		this.maxLength = maxLength;
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > maxLength) {
			// With maxLength 10 and a 14-character paste, characters 10 to 13 are removed and the
			// cursor goes to 10; this deletion calls the watcher again, which then stops because
			// the length equals the cap.
			s.delete(maxLength, s.length());
			editText.setSelection(maxLength);
		}
	}
}
