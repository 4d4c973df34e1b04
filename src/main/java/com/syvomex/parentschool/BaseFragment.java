/*
 * Base for the home screen's tab fragments: subclasses supply view setup, listeners and data
 * loading, and toasts are shown through the hosting activity.
 */
package com.syvomex.parentschool;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

/**
 * 首页各标签页的基类*
 */
public abstract class BaseFragment extends Fragment {

	protected abstract void initResourse(View view);

	protected abstract void setListener();

	protected abstract void initData();

	public void showShortToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}
}
