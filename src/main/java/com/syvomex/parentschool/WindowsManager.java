/*
 * Base activity for every screen: onCreate calls the subclass's init, and shared helpers show
 * short toasts, start activities by class and finish the screen.
 */
package com.syvomex.parentschool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * 所有界面的基类：onCreate中调用init()*
 */
public abstract class WindowsManager extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init runs right after super.onCreate, so it is where a subclass sets up its views; the
		// base itself never calls initResourse, setListener or initData.
		init();
	}

	protected abstract void init();

	protected abstract void initResourse();

	protected abstract void setListener();

	protected abstract void initData();

	public void defaultFinish() {
		finish();
	}

	public void showShortToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showShortToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void startActivity(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void startActivity(Class<?> cls, Bundle extras) {
		Intent intent = new Intent(this, cls);
		intent.putExtras(extras);
		startActivity(intent);
	}

	/** 清除登录数据，由子类实现 */
	protected void clearAllData() {
	}

	/** 删除缓存文件，由子类实现 */
	public void deleteRestoreFile() {
	}
}
