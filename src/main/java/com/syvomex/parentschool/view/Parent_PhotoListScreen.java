/*
 * Lists the device's album buckets in a grid, using AlbumHelper as the source. Tapping a bucket
 * opens Parent_PhotoChildListScreen with that bucket's imageList and the forwarded "cPage" extra,
 * then finishes this screen.
 */
package com.syvomex.parentschool.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.WindowsManager;
import com.syvomex.parentschool.adapter.Parent_PhotoListAdapter;
import com.syvomex.parentschool.bean.Parent_ImageBucket;
import com.syvomex.parentschool.utils.AlbumHelper;

import java.io.Serializable;
import java.util.List;

/**
 * 上传照片-列表显示
 */
public class Parent_PhotoListScreen extends WindowsManager implements
		AdapterView.OnItemClickListener,View.OnClickListener {

	/**
	 * Same "imagelist" key that Parent_PhotoChildListScreen reads with getSerializableExtra.
	 */
	public String EXTRA_IMAGE_LIST = "imagelist";
	/**
	 * Static, so the decoded placeholder bitmap can be read by other classes without a reference
	 * to this screen. It is reloaded on every initData.
	 */
	public static Bitmap bimap;

	private Parent_PhotoListAdapter mAdapter;
	private List<Parent_ImageBucket> dataList;
	private GridView mGridView;
	private AlbumHelper helper;
	private TextView title;
	private Button backBtn;

	@Override
	protected void init() {
		setContentView(R.layout.parent_photolist_layout);
		helper = AlbumHelper.getHelper();
		helper.init(getApplicationContext());
		
		initResourse();
		setListener();
		initData();
	}

	@Override
	protected void initResourse() {
		mGridView = (GridView) findViewById(R.id.parent_photolist_gridview);
		title = (TextView) findViewById(R.id.parent_custom_title_text);
		backBtn = (Button) findViewById(R.id.parent_custom_title_left_btn);
	}

	@Override
	protected void setListener() {
		mGridView.setOnItemClickListener(this);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		title.getPaint().setFakeBoldText(true);
		title.setText(getResources().getString(R.string.xcxz));

		// The grid positions index this list, and onItemClick looks buckets up by the same
		// position.
		dataList = helper.getImagesBucketList(false);
		bimap = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_addpic_unfocused);
		mAdapter = new Parent_PhotoListAdapter(this, dataList);
		mGridView.setAdapter(mAdapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this,
				Parent_PhotoChildListScreen.class);
		intent.putExtra(EXTRA_IMAGE_LIST,
				(Serializable) dataList.get(position).imageList);
		intent.putExtra("cPage", getIntent().getStringExtra("cPage"));
		startActivity(intent);
		// Finishing here means that leaving the child screen does not return to the album list.
		defaultFinish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.parent_custom_title_left_btn:
			defaultFinish();
			break;
		}
	}
}
