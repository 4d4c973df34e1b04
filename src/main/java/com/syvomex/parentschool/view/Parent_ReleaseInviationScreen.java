/*
 * Lets the user write a post with a title, a body and selected photos, and upload it in one
 * request. The chosen image paths live in the shared list Bimp.drr, which the picker screen fills;
 * onResume shows them as thumbnails each time the screen returns. Tapping send checks the text,
 * disables the button and starts initThread, which builds the JSON request on a worker thread and
 * reports back through mHandler. A successful post or leaving the screen clears Bimp.drr, so the
 * next post starts with no photos.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_PhotoListAdapter;
import com.syvomex.parentschool.net.HttpNetUtils;
import com.syvomex.parentschool.utils.Bimp;
import com.syvomex.parentschool.utils.Globe;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖/提问：标题、内容和最多Globe.maxPhoto张图片，发到"A"指定的列表或帖子
 */
public class Parent_ReleaseInviationScreen extends WindowsManager implements View.OnClickListener {
	/**
	 * Result codes posted by the upload thread; the handler hides the progress bar for each one
	 * and re-enables send for the two failure codes.
	 */
	private static final int MSG_INDEX_RELEASE_SUCESS = 0;
	private static final int MSG_INDEX_RELEASE_FAIL = 1;
	private static final int MSG_INDEX_REQUEST_ERROR = 2;
	/** 图片选择界面的来源标识 */
	private static final String CPAGE = "release";

	private TextView title;
	private Button backBtn, okBtn, addPicBtn;
	private ProgressBar progressBar;
	private EditText title_ed, content_ed;
	//已选图片的缩略图
	private LinearLayout photoLayout;
	private Gson gson;
	private SharedPreferences sp;
	//列表或帖子的ID
	private String UPDATE = "";

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String info;
			switch (msg.what) {
			case MSG_INDEX_RELEASE_SUCESS:
				progressBar.setVisibility(View.INVISIBLE);
				// msg.obj holds the server's d.i text, or "" after a parse error, and is shown
				// only when it is not empty.
				info = (String) msg.obj;
				if (info.length() > 0) {
					showShortToast(info);
				}
				// 发表成功，列表界面通过Globe.isChange自行刷新
				Bimp.drr.clear();
				defaultFinish();
				break;
			case MSG_INDEX_RELEASE_FAIL:
				progressBar.setVisibility(View.INVISIBLE);
				okBtn.setEnabled(true);
				info = (String) msg.obj;
				if (info.length() > 0) {
					showShortToast(info);
				}
				break;
			case MSG_INDEX_REQUEST_ERROR:
				progressBar.setVisibility(View.INVISIBLE);
				okBtn.setEnabled(true);
				showShortToast(getResources().getString(R.string.request_notice));
				break;
			}
		}
	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_release_layout);
		gson = new Gson();
		sp = getSharedPreferences(Globe.APPDATA, MODE_PRIVATE);
		// The "A" extra may be missing; initThread then sends an empty string as "a".
		UPDATE = getIntent().getStringExtra("A");
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
		okBtn = (Button) findViewById(R.id.parent_custom_title_ok_btn);
		progressBar = (ProgressBar) findViewById(R.id.parent_custom_title_progressBar);
		title_ed = (EditText) findViewById(R.id.parent_release_title_ed);
		content_ed = (EditText) findViewById(R.id.parent_release_content_ed);
		photoLayout = (LinearLayout) findViewById(R.id.parent_release_photos);
		addPicBtn = (Button) findViewById(R.id.parent_release_addpic);
	}

	@Override
	protected void setListener() {
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		okBtn.setText(getResources().getString(R.string.releasepost_send));
		okBtn.setVisibility(View.VISIBLE);
		okBtn.setOnClickListener(this);
		addPicBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getIntent().getStringExtra("T"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 从图片选择返回时显示Bimp.drr中的图片
		photoLayout.removeAllViews();
		// 缩略图边长60dp
		int size = (int) (60 * getResources().getDisplayMetrics().density);
		for (String path : Bimp.drr) {
			ImageView img = new ImageView(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.rightMargin = size / 8;
			img.setLayoutParams(lp);
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// A path that cannot be decoded gets the placeholder image instead of an empty cell.
			Bitmap bitmap = Parent_PhotoListAdapter.decodeThumbnail(path, size);
			if (bitmap != null) {
				img.setImageBitmap(bitmap);
			} else {
				img.setImageResource(R.drawable.parent_photo_placeholder);
			}
			photoLayout.addView(img);
		}
		// Once Bimp.drr holds Globe.maxPhoto paths the add button is hidden; onClick checks the
		// limit again.
		addPicBtn.setVisibility(Bimp.drr.size() < Globe.maxPhoto ? View.VISIBLE : View.GONE);
	}

	/**
	 * 发表，数据为{"a":ID,"n":标题,"c":内容,"ps":[图片的Base64]}
	 */
	private void initThread(final String name, final String content, final List<String> paths) {
		new Thread() {
			public void run() {
				super.run();
				// Common request fields naming the user, the device, the app and the RELEASEPOST
				// method; the user and device IDs come from shared preferences and default to "".
				Map<String, String> map = new HashMap<String, String>();
				map.put(Globe.KEY_I, sp.getString(Globe.USERID, ""));
				map.put(Globe.KEY_X, sp.getString(Globe.DEVICEID, ""));
				map.put(Globe.KEY_A, Globe.APPID);
				map.put(Globe.KEY_V, Globe.VERSIONNAME);
				map.put(Globe.KEY_F, Globe.CHINALID);
				map.put(Globe.KEY_T, Globe.UPDATECODE);
				map.put(Globe.KEY_M, Globe.RELEASEPOST);
				List<String> ps = new ArrayList<String>();
				for (String path : paths) {
					try {
						// Each file is read whole and Base64-encoded without line breaks; a file
						// that fails to read is skipped, so ps can hold fewer images than there
						// are paths.
						ps.add(Base64.encodeToString(readFile(path), Base64.NO_WRAP));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// LinkedHashMap keeps a, n, c and ps in that order in the JSON.
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				data.put("a", UPDATE == null ? "" : UPDATE);
				data.put("n", name);
				data.put("c", content);
				data.put("ps", ps);
				String jsons = gson.toJson(map);
				// Drops the closing brace of the header JSON, appends Globe.KEY_D and the post
				// JSON, then puts the brace back, so the post data becomes the last member of the
				// same object.
				String jis = jsons.substring(0, jsons.length() - 1)
						+ Globe.KEY_D + gson.toJson(data) + "}";
				String result = HttpNetUtils.sendPost(Globe.MAIN_PATH, Globe.REQUEST + "=" + jis);
				// A reply equal to Globe.REQUEST_ERROR after trimming means the request itself
				// failed; anything else is parsed as JSON.
				if (result.trim().toString().equals(Globe.REQUEST_ERROR)) {
					mHandler.sendEmptyMessage(MSG_INDEX_REQUEST_ERROR);
				} else {
					try {
						JSONObject object = new JSONObject(result);
						JSONObject obj = object.getJSONObject("d");
						// A "t" of 100 counts as success and any other value as failure; in both
						// cases d.i, or "" if it is absent, goes to the toast.
						int what = object.getInt("t") == 100 ? MSG_INDEX_RELEASE_SUCESS : MSG_INDEX_RELEASE_FAIL;
						mHandler.sendMessage(mHandler.obtainMessage(what, obj.optString("i")));
					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that is not JSON, or that lacks "d" or "t", ends up here and
						// counts as a failure with no message.
						mHandler.sendMessage(mHandler.obtainMessage(MSG_INDEX_RELEASE_FAIL, ""));
					}
				}
			}
		}.start();
	}

	private byte[] readFile(String path) throws IOException {
		// Reads the whole file into memory in 8 KB chunks; the finally block closes the stream
		// even if a read throws.
		InputStream in = new FileInputStream(path);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			leave();
			break;
		case R.id.parent_release_addpic:
			// Opens the picker with cPage set to "release", and only while the photo count is
			// under the limit.
			if (Bimp.drr.size() < Globe.maxPhoto) {
				Intent intent = new Intent(this, Parent_PhotoListScreen.class);
				intent.putExtra("cPage", CPAGE);
				startActivity(intent);
			}
			break;
		case R.id.parent_custom_title_ok_btn:
			if (getCurrentFocus() != null) {
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
			String name = title_ed.getText().toString();
			String content = content_ed.getText().toString();
			// Title and content must each hold a character other than a space, but the untrimmed
			// text is what gets sent.
			if (TextUtils.isEmpty(name.trim())) {
				showShortToast(getResources().getString(R.string.releasepost_no_title));
			} else if (TextUtils.isEmpty(content.trim())) {
				showShortToast(getResources().getString(R.string.releasepost_no_content));
			} else {
				progressBar.setVisibility(View.VISIBLE);
				// Send stays disabled until the handler reports a failure, so a double tap cannot
				// start a second upload.
				okBtn.setEnabled(false);
				// A copy of Bimp.drr is passed, so the worker goes through a fixed list even if
				// the shared one is cleared meanwhile.
				initThread(name, content, new ArrayList<String>(Bimp.drr));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 未发表就离开时清空已选图片
	 */
	private void leave() {
		Bimp.drr.clear();
		defaultFinish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed and sent to leave, so it clears the selected photos just like
		// the title-bar back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			leave();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
