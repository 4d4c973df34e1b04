/*
 * Shows the user guide as a gallery of images taken from GameConst.userLead_img. init sets the
 * layout, opens the app preferences, finds the gallery and then attaches an ImageAdapter; that
 * order matters because initData needs mGallery. Only the last page shows a button. When the
 * launching intent's "gallry" extra is 1, tapping that button or pressing back stores Globe.LEAD =
 * 1, opens Parent_HomeScreen and finishes this screen.
 */
package com.syvomex.parentschool.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.utils.GameConst;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.widget.SlowlyGallery;

/**
 * 用户指导界面*
 */
public class Parent_LeadScreen extends WindowsManager implements
		View.OnClickListener, View.OnTouchListener {

	private SlowlyGallery mGallery;
	private LayoutInflater mFlater;
	private SharedPreferences sp;
	private SharedPreferences.Editor ed;
	/**
	 * Copied from the "gallry" extra. A value of 1 turns on the jump to the home screen for both
	 * the back key and the last-page button. With any other value, the button does nothing and
	 * back is passed to the superclass.
	 */
	private int mBtnFlag;
	private ImageAdapter mAdapter;

	@Override
	protected void init() {
		setContentView(R.layout.parent_user_lead);
		sp = getSharedPreferences(Globe.APPDATA, WindowsManager.MODE_PRIVATE);
		// This one editor is created here and reused by setRiskTipShownFlag.
		ed = sp.edit();
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		mGallery = (SlowlyGallery) findViewById(R.id.parent_lead_gallery);
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {
		mFlater = LayoutInflater.from(this);
		// The launching intent must carry extras. If the "gallry" key is missing, Bundle.getInt
		// returns 0, which leaves the home jump turned off.
		mBtnFlag = getIntent().getExtras().getInt("gallry");
		mAdapter = new ImageAdapter(this);
		mGallery.setAdapter(mAdapter);
	}

	/**
	 * 私密风险提示标志*
	 */
	private void setRiskTipShownFlag() {
		ed.putInt(Globe.LEAD, 1);
		// commit writes synchronously, so the flag is stored before the home screen is started.
		ed.commit();
	}

	/**
	 * 跳转到指定页面*
	 */
	private void gotoSepcifiedPage() {
		setRiskTipShownFlag();
		Class<Parent_HomeScreen> c = Parent_HomeScreen.class;
		Bundle bd = new Bundle();
		startActivity(c, bd);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// It stays true when the back press is handled here, so the key counts as consumed.
		boolean flag = true;
		if (mBtnFlag == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
			// 跳转到指定页面
			gotoSepcifiedPage();
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_lead_button:
			if (mBtnFlag == 1) {
				gotoSepcifiedPage();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	class ImageAdapter extends BaseAdapter {

		public ImageAdapter(Context context) {

		}

		@Override
		public int getCount() {
			// One gallery page per image resource. Index length - 1 is the page that gets the
			// button.
			return GameConst.userLead_img.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			Holder holder = null;
			// Recycled views keep their Holder in the tag, so each item layout is inflated once.
			if (convertView == null) {
				holder = new Holder();
				convertView = mFlater.inflate(R.layout.parent_lead_item, null);
				holder.img = (ImageView) convertView
						.findViewById(R.id.parent_lead_img);
				holder.btn = (Button) convertView
						.findViewById(R.id.parent_lead_button);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}

			// The bitmap is decoded again every time a page is bound, even when the view is
			// recycled.
			Bitmap bf = BitmapFactory.decodeResource(getResources(),
					GameConst.userLead_img[position]);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			holder.img.setImageBitmap(bf);
			holder.img.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.img.setLayoutParams(lp);
			// With 4 images, only position 3 shows the button. Other positions set it to GONE
			// explicitly, because a recycled view may still carry the visible button from the last
			// page.
			if (position == GameConst.userLead_img.length - 1) {
				holder.btn.setVisibility(View.VISIBLE);
				holder.btn.setOnClickListener(Parent_LeadScreen.this);
			} else {
				holder.btn.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	class Holder {
		ImageView img;
		Button btn;
	}
}
