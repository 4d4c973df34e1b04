/*
 * Shows the images of one album as a selectable grid and adds the selected image paths to the
 * shared Bimp.drr list. The list arrives through the "imagelist" extra sent by
 * Parent_PhotoListScreen. Parent_PhotoChildAdapter keeps the selection in its map, reports the
 * count through TextCallback, and can send message 0 to mHandler to show the five-image limit
 * toast. Pressing complete copies the map values into Bimp.drr and closes the screen.
 */
package com.syvomex.parentschool.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_PhotoChildAdapter;
import com.syvomex.parentschool.bean.Parent_ImageItem;
import com.syvomex.parentschool.utils.AlbumHelper;
import com.syvomex.parentschool.utils.Bimp;
import com.syvomex.parentschool.utils.Globe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 照片上传-界面显示
 */
public class Parent_PhotoChildListScreen extends WindowsManager implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/**
	 * Extra key shared with Parent_PhotoListScreen, whose EXTRA_IMAGE_LIST field holds the same
	 * "imagelist" value.
	 */
	public static final String EXTRA_IMAGE_LIST = "imagelist";

	private Button complete;
	private GridView mGridView;
	private Parent_PhotoChildAdapter mAdapter;
	private List<Parent_ImageItem> dataList;
	private AlbumHelper helper;
	private TextView title;
	private Button backBtn;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(Parent_PhotoChildListScreen.this, "最多选择5张图片",
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	@Override
	protected void init() {
		setContentView(R.layout.parent_photochildlist_layout);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		// Unchecked cast of the Serializable list that Parent_PhotoListScreen puts under this key.
		dataList = (List<Parent_ImageItem>) getIntent().getSerializableExtra(
				EXTRA_IMAGE_LIST);
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		complete = (Button) findViewById(R.id.parent_photochildlist_complete);
		mGridView = (GridView) findViewById(R.id.parent_photochildlist_gridview);
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
	}

	@Override
	protected void setListener() {
		complete.setOnClickListener(this);
		mGridView.setOnItemClickListener(this);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.tpxz));

		mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		mAdapter = new Parent_PhotoChildAdapter(this, dataList, mHandler);
		// Forwards the "cPage" extra received from Parent_PhotoListScreen to the adapter.
		mAdapter.setCpage(getIntent().getStringExtra("cPage"));
		mGridView.setAdapter(mAdapter);
		mAdapter.setTextCallback(new Parent_PhotoChildAdapter.TextCallback() {
			public void onListen(int count) {
				complete.setText("完成(" + count + ")");
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only redraws the grid; the adapter itself changes the selection.
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		case R.id.parent_photochildlist_complete: {
			ArrayList<String> list = new ArrayList<String>();
			// Copies the selected values out of the adapter's map, so the order of the list
			// follows the map's iteration order.
			Collection<String> c = mAdapter.map.values();
			Iterator<String> it = c.iterator();
			for (; it.hasNext();) {
				list.add(it.next());
			}

			// The limit is checked for each item, so items past Globe.maxPhoto are dropped. For
			// example, if Bimp.drr holds maxPhoto - 1 entries and three are selected, only the
			// first is added.
			for (int i = 0; i < list.size(); i++) {
				if (Bimp.drr.size() < Globe.maxPhoto) {
					Bimp.drr.add(list.get(i));
				}
			}
			defaultFinish();
			break;
		}
		}
	}
}
