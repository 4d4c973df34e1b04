/*
 * Binds Parent_HomeVo rows to a ListView, choosing one of fourteen layouts from each item's type
 * and filling in text, badges, follow checkboxes and images through one shared AsyncImageLoader.
 * Tapping a row opens a screen chosen by its content type. Tapping a checkbox calls initSourse,
 * which records the row in Globe.attentionVo and asks the owning Parent_MyAskScreen to start a
 * thread, or posts a handler message when there is no network. AddAttention and DelAttention move
 * a row into or out of the block headed by the rows given to setAttention, which must run first.
 * Every list change rebinds through notifyDataSetChanged, which refreshes the captured positions.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_AttentionVo;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.net.NetUtil;
import com.syvomex.parentschool.utils.AsyncImageLoader;
import com.syvomex.parentschool.utils.AsyncImageLoader.ImageCallback;
import com.syvomex.parentschool.utils.BaseUtils;
import com.syvomex.parentschool.utils.FileUtil;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_ArticleScreen;
import com.syvomex.parentschool.view.Parent_MyAskScreen;
import com.syvomex.parentschool.view.Parent_MyAttentionScreen;
import com.syvomex.parentschool.view.Parent_MyCircleListScreen;
import com.syvomex.parentschool.view.Parent_MyCircleScreen;
import com.syvomex.parentschool.view.Parent_MyClassRoomScreen;
import com.syvomex.parentschool.view.Parent_MyInvitationScreen;
import com.syvomex.parentschool.view.Parent_MyPlateListScreen;
import com.syvomex.parentschool.view.Parent_MyPlateScreen;
import com.syvomex.parentschool.view.Parent_VideoPlayerScreen;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Row positions are the only key this adapter uses. getItemId returns the position, the click
 * listeners capture it, and initSourse, AddAttention and DelAttention take it as an index into
 * dataList. Any change to the list must therefore be followed by notifyDataSetChanged so that the
 * captured positions are rebuilt.
 */
public class Parent_MyAskAdapter extends BaseAdapter {
	// item types run from TYPE_0 to TYPE_13
	private final int VIEW_TYPE_COUNT = 14;
	/**
	 * Case labels for the switches in getView. Each value must match what
	 * Parent_HomeVo.getItemType returns for the layout it selects, and all must stay below
	 * VIEW_TYPE_COUNT, because ListView keeps its recycled views by this number.
	 */
	private final int TYPE_0 = 0;
	private final int TYPE_1 = 1;
	private final int TYPE_2 = 2;
	private final int TYPE_3 = 3;
	private final int TYPE_4 = 4;
	private final int TYPE_5 = 5;
	private final int TYPE_6 = 6;
	private final int TYPE_7 = 7;
	private final int TYPE_8 = 8;
	private final int TYPE_9 = 9;
	private final int TYPE_10 = 10;
	private final int TYPE_11 = 11;
	private final int TYPE_12 = 12;
	private final int TYPE_13 = 13;
	/**
	 * Used to inflate layouts, start the target activities, build the fallback cache path from the
	 * package name and read string resources for the click extras.
	 */
	private Context mContext;
	/**
	 * Held by reference, not copied, so insert, remove, AddAttention and DelAttention also change
	 * the list the caller passed in. Only getCount treats null as empty.
	 */
	private List<Parent_HomeVo> dataList;
	/**
	 * Read only inside the image callbacks, where findViewWithTag finds the ImageView currently
	 * tagged with the URL that was loaded.
	 */
	private ListView mListView;
	/**
	 * One loader serves every row and both image slots of types 7 and 8. A non-null result from
	 * loadDrawable is shown at once, and the callback passed with it updates the view when
	 * imageLoaded is invoked.
	 */
	private AsyncImageLoader asy;
	private LayoutInflater mInflater;
	/**
	 * External storage state, read once when the adapter is built. Every image bind picks the
	 * cache directory from this value, so storage mounted or removed later is not seen until a new
	 * adapter is created.
	 */
	private String sdState;
	
	/**
	 * Receives initThread requests from initSourse and, when there is no network, a message on its
	 * mHandler.
	 */
	Parent_MyAskScreen mActivity;
	
	public Parent_MyAskAdapter(Context context,
			List<Parent_HomeVo> list,ListView listView,Parent_MyAskScreen activity) {
		this.mContext = context;
		this.dataList = list;
		this.mListView = listView;
		this.mActivity = activity;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}

	/**
	 * Swaps in the new list object instead of copying into the old one, so later changes act on
	 * the list passed here. notifyDataSetChanged makes the ListView rebind every visible row.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> list) {
		dataList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the current list, so existing positions stay valid. The current list must be
	 * non-null here, since only getCount guards against null.
	 */
	public void addNew(ArrayList<Parent_HomeVo> list) {
		dataList.addAll(list);
		notifyDataSetChanged();
	}
	
	/**
	 * Header row of the followed-items block. AddAttention finds it anywhere by item id and
	 * DelAttention looks for it above the removed row, so it must be set through setAttention
	 * before either of them runs.
	 */
	Parent_HomeVo mAttentionVo ;
	/**
	 * Row inserted after the item when AddAttention rebuilds a missing block; nothing else reads
	 * it.
	 */
	Parent_HomeVo mDivisionVo ;
	/**
	 * Index where AddAttention rebuilds the block when the header is not in the list. It counts
	 * positions before the moved row is removed.
	 */
	int mAttentionIndex = 0;
	/**
	 * Stores all three block fields together. Nothing is inserted here; the list changes only when
	 * AddAttention has to rebuild the block.
	 */
	public void setAttention(int mAttentionIndex,Parent_HomeVo mAttentionVo,Parent_HomeVo mDivisionVo){
		this.mAttentionIndex = mAttentionIndex;
		this.mAttentionVo = mAttentionVo;
		this.mDivisionVo = mDivisionVo;
	}
	
	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so the ListView never asks getView for a row of
		// it.
		if (dataList != null && dataList.size() > 0) {
			return dataList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		// No bounds check. Positions come from the ListView or from callers that already hold a
		// valid index.
		return dataList.get(position);
	}

	/**
	 * Removes the row and rebinds in one step. Every later row moves up by one, so any stored
	 * position past this index no longer points at the same item.
	 */
	public void remove(int position) {
		dataList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * Inserts before the row now at position; a position equal to the list size appends. Each call
	 * triggers its own rebind, so the three inserts in AddAttention rebind three times.
	 */
	public void insert(int position, Parent_HomeVo item) {
		dataList.add(position, item);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id does not stay with a row after an insert or a remove.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts from BaseAdapter's default of 0, so a failed lookup such as an index out of range
		// falls back to the first layout instead of throwing. The exception is only printed.
		int type = super.getItemViewType(position);
		try {
			type = dataList.get(position).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// Must be greater than every value getItemViewType can return, because ListView uses the
		// type as an index into its recycle bins.
		return VIEW_TYPE_COUNT;
	}
	
	@Override
	@SuppressWarnings("unused")
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder that matches curViewType is assigned. The others stay null and are never
		// read, because each later switch uses the same type.
		ViewHolder0 holder0 = null;
		ViewHolder1 holder1 = null;
		ViewHolder2 holder2 = null;
		ViewHolder3 holder3 = null;
		ViewHolder4 holder4 = null;
		ViewHolder5 holder5 = null;
		ViewHolder6 holder6 = null;
		ViewHolder7 holder7 = null;
		ViewHolder8 holder8 = null;
		ViewHolder9 holder9 = null;
		ViewHolder10 holder10 = null;
		ViewHolder11 holder11 = null;
		ViewHolder12 holder12 = null;
		ViewHolder13 holder13 = null;
		// The same type drives inflation, holder lookup and binding, so all three switches must
		// list the same cases.
		int curViewType = dataList.get(position).getItemType();
		mInflater = LayoutInflater.from(mContext);
		// ListView only passes back a recycled view built for the same view type, so the tag cast
		// in the else branch matches the holder created here.
		if (convertView == null) {
			switch (curViewType) {
			case TYPE_0:
				// attachToRoot is false, so the row is returned unattached and the ListView adds
				// it itself. The holder caches the child views, so findViewById runs only once per
				// inflated row.
				convertView = mInflater.inflate(R.layout.parent_homepage_item0,parent, false);
				holder0 = new ViewHolder0();
				holder0.item0_content = (TextView) convertView.findViewById(R.id.parent_homepage_item0_content);
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.parent_homepage_item1,parent,false);
				holder1 = new ViewHolder1();
				holder1.item1_content = (TextView) convertView.findViewById(R.id.parent_homepage_item1_content);
				holder1.item1_title = (TextView) convertView.findViewById(R.id.parent_homepage_item1_title);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = mInflater.inflate(R.layout.parent_homepage_item2,parent,false);
				holder2 = new ViewHolder2();
				holder2.item2_title = (TextView) convertView.findViewById(R.id.parent_homepage_item2_title);
				holder2.item2_content = (TextView) convertView.findViewById(R.id.parent_homepage_item2_content);
				convertView.setTag(holder2);
				break;
			// Types 3 and 4 differ only in which side holds the image. Both cache a checkbox that
			// triggers following through initSourse.
			case TYPE_3:
				convertView = mInflater.inflate(R.layout.parent_homepage_item3,parent,false);
				holder3 = new ViewHolder3();
				holder3.item3_title = (TextView) convertView.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content = (TextView) convertView.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item3_rightimg);
				holder3.item3_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item3_checkbox);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(R.layout.parent_homepage_item4,parent,false);
				holder4 = new ViewHolder4();
				holder4.item4_title = (TextView) convertView.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content = (TextView) convertView.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item4_leftimg);
				holder4.item4_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item4_checkbox);
				convertView.setTag(holder4);
				break;
			// Type 5 holds an image, one text line, a play button and a checkbox. Type 12 uses the
			// same parts plus a separate title.
			case TYPE_5:
				convertView = mInflater.inflate(R.layout.parent_homepage_item5,parent,false);
				holder5 = new ViewHolder5();
				holder5.item5_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content = (TextView) convertView.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play = (Button) convertView.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			// Types 6, 7 and 8 share a badge frame with four overlay images, of which at most one
			// is shown per bind.
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.parent_homepage_item6,parent,false);
				holder6 = new ViewHolder6();
				holder6.item6_content = (TextView) convertView.findViewById(R.id.parent_homepage_item6_content);
				holder6.item6_frame = (FrameLayout) convertView.findViewById(R.id.parent_homepage_item6_frame);
				holder6.item6_topimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_topimg);
				holder6.item6_hotimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_hotimg);
				holder6.item6_rqimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_rqimg);
				holder6.item6_jhimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_jhimg);
				holder6.item6_headimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_headimg);
				holder6.item6_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item6_zuozhe);
				holder6.item6_reaptime = (TextView) convertView.findViewById(R.id.parent_homepage_item6_reaptime);
				holder6.item6_repnum = (TextView) convertView.findViewById(R.id.parent_homepage_item6_repnum);
				holder6.item6_readnum = (TextView) convertView.findViewById(R.id.parent_homepage_item6_readnum);
				holder6.item6_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item6_checkbox);
				convertView.setTag(holder6);
				break;
			case TYPE_7:
				convertView = mInflater.inflate(R.layout.parent_homepage_item7,parent,false);
				holder7 = new ViewHolder7();
				holder7.item7_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_leftimg);
				holder7.item7_content = (TextView) convertView.findViewById(R.id.parent_homepage_item7_content);
				holder7.item7_frame = (FrameLayout) convertView.findViewById(R.id.parent_homepage_item7_frame);
				holder7.item7_topimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_topimg);
				holder7.item7_hotimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_hotimg);
				holder7.item7_rqimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_rqimg);
				holder7.item7_jhimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_jhimg);
				holder7.item7_headimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_headimg);
				holder7.item7_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item7_zuozhe);
				holder7.item7_reaptime = (TextView) convertView.findViewById(R.id.parent_homepage_item7_reaptime);
				holder7.item7_repnum = (TextView) convertView.findViewById(R.id.parent_homepage_item7_repnum);
				holder7.item7_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item7_checkbox);
				convertView.setTag(holder7);
				break;
			case TYPE_8:
				convertView = mInflater.inflate(R.layout.parent_homepage_item8,parent,false);
				holder8 = new ViewHolder8();
				holder8.item8_rightimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_rightimg);
				holder8.item8_content = (TextView) convertView.findViewById(R.id.parent_homepage_item8_content);
				holder8.item8_frame = (FrameLayout) convertView.findViewById(R.id.parent_homepage_item8_frame);
				holder8.item8_topimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_topimg);
				holder8.item8_hotimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_hotimg);
				holder8.item8_rqimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_rqimg);
				holder8.item8_jhimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_jhimg);
				holder8.item8_headimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_headimg);
				holder8.item8_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item8_zuozhe);
				holder8.item8_reaptime = (TextView) convertView.findViewById(R.id.parent_homepage_item8_reaptime);
				holder8.item8_repnum = (TextView) convertView.findViewById(R.id.parent_homepage_item8_repnum);
				holder8.item8_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item8_checkbox);
				convertView.setTag(holder8);
				break;
			// Type 9 has no checkbox, so its rows cannot be followed or unfollowed from this list.
			case TYPE_9:
				convertView = mInflater.inflate(R.layout.parent_homepage_item9,parent,false);
				holder9 = new ViewHolder9();
				holder9.item9_title = (TextView) convertView.findViewById(R.id.parent_homepage_item9_title);
				holder9.item9_content = (TextView) convertView.findViewById(R.id.parent_homepage_item9_content);
				holder9.item9_peopnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_peopnum);
				holder9.item9_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item9_leftimg);
				holder9.item9_postnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_postnum);
				holder9.item9_rsnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_rsnum);
				convertView.setTag(holder9);
				break;
			case TYPE_10:
				convertView = mInflater.inflate(R.layout.parent_homepage_item10,parent,false);
				holder10 = new ViewHolder10();
				holder10.item10_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item10_leftimg);
				holder10.item10_title = (TextView) convertView.findViewById(R.id.parent_homepage_item10_title);
				holder10.item10_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item10_zuozhe);
				holder10.item10_content = (TextView) convertView.findViewById(R.id.parent_homepage_item10_content);
				holder10.item10_price = (TextView) convertView.findViewById(R.id.parent_homepage_item10_price);
				holder10.item10_prices = (TextView) convertView.findViewById(R.id.parent_homepage_item10_prices);
				convertView.setTag(holder10);
				break;
			case TYPE_11:
				convertView = mInflater.inflate(R.layout.parent_homepage_item11,parent,false);
				holder11 = new ViewHolder11();
				holder11.item11_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item11_img);
				holder11.item11_title = (TextView) convertView.findViewById(R.id.parent_homepage_item11_title);
				holder11.item11_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item11_zuozhe);
				holder11.item11_content = (TextView) convertView.findViewById(R.id.parent_homepage_item11_content);
				convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(R.layout.parent_homepage_item12,parent,false);
				holder12 = new ViewHolder12();
				holder12.item12_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title = (TextView) convertView.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content = (TextView) convertView.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play = (Button) convertView.findViewById(R.id.parent_homepage_item12_play);
				holder12.item12_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item12_checkbox);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(R.layout.parent_homepage_item13,parent,false);
				holder13 = new ViewHolder13();
				holder13.item13_title = (TextView) convertView.findViewById(R.id.parent_homepage_item13_title);
				convertView.setTag(holder13);
				break;
			}
		} else {
			// Gets back the holder stored at inflation, which skips the findViewById calls on
			// reuse.
			switch (curViewType) {
			case TYPE_0:
				holder0 = (ViewHolder0) convertView.getTag();
				break;
			case TYPE_1:
				holder1 = (ViewHolder1) convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2) convertView.getTag();
				break;
			case TYPE_3:
				holder3 = (ViewHolder3) convertView.getTag();
				break;
			case TYPE_4:
				holder4 = (ViewHolder4) convertView.getTag();
				break;
			case TYPE_5:
				holder5 = (ViewHolder5) convertView.getTag();
				break;
			case TYPE_6:
				holder6 = (ViewHolder6) convertView.getTag();
				break;
			case TYPE_7:
				holder7 = (ViewHolder7) convertView.getTag();
				break;
			case TYPE_8:
				holder8 = (ViewHolder8) convertView.getTag();
				break;
			case TYPE_9:
				holder9 = (ViewHolder9) convertView.getTag();
				break;
			case TYPE_10:
				holder10 = (ViewHolder10) convertView.getTag();
				break;
			case TYPE_11:
				holder11 = (ViewHolder11) convertView.getTag();
				break;
			case TYPE_12:
				holder12 = (ViewHolder12) convertView.getTag();
				break;
			case TYPE_13:
				holder13 = (ViewHolder13) convertView.getTag();
				break;
			}
		}
		// Sets a default background by bg type: 1, 2, or any other value. The switch below
		// overrides it for types 0, 1 and 2 and keeps it for the rest. It is set on every bind
		// because a recycled view still carries the previous row's background.
		if (dataList.get(position).getItemBgType() == 1) {
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else if(dataList.get(position).getItemBgType() == 2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		
		switch (curViewType) {
		case TYPE_0:
			// Type 0 always gets the gray background, whatever its bg type.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:
			// Types 1 and 2 use their own drawable pair for bg types 1 and 2 and fall back to gray
			// for any other value.
			if (dataList.get(position).getItemBgType() == 1) {
				convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
			}else if(dataList.get(position).getItemBgType() == 2){
				convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position).getItemContent());
			// Title color is chosen on every bind, so a recycled row never keeps the previous
			// row's color. Title color 1 gets the first value and any other value gets the second.
			if (dataList.get(position).getItemTitleColor() == 1) {
				holder1.item1_title.setTextColor(-16147242);
			} else {
				holder1.item1_title.setTextColor(-44165);
			}
			break;
		case TYPE_2:
			if (dataList.get(position).getItemBgType() == 1) {
				convertView.setBackgroundResource(R.drawable. parent_vt2_shortline);
			}else if(dataList.get(position).getItemBgType() == 2){
				convertView.setBackgroundResource(R.drawable.parent_vt2_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder2.item2_title.setText(dataList.get(position).getItemTitle());
			holder2.item2_content.setText(dataList.get(position).getItemContent());
			break;
		case TYPE_3:
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position).getItemContent());
			// Checked state is rebuilt from hasGz on every bind. Only the value 1 counts as
			// followed, so DelAttention's value 2, or any other value, shows unchecked.
			if (dataList.get(position).getHasGz() == 1) {
				holder3.item3_checkbox.setChecked(true);
			} else {
				holder3.item3_checkbox.setChecked(false);
			}
			// Replaced on every bind so it captures this row's position. It is a click listener
			// rather than a change listener, so the setChecked call above does not fire it.
			holder3.item3_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// The image view is tagged with its URL before loading so the callback can find it by
			// tag. A recycled view that has been retagged for another URL no longer matches and
			// keeps its own image.
			String imgUrl0 = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(imgUrl0);
			// A null URL skips the cache directory and the loader and goes straight to the
			// placeholder.
			if (imgUrl0 != null) {
				// Cache directory: the app folder under external storage when storage was mounted
				// at construction, otherwise a folder under the app's data directory. Both end in
				// an Icons subfolder followed by a trailing separator.
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				// Created on demand. mkdirs also builds any missing parent folders, and its result
				// is not checked.
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				// When Globe.loadturnof is false, no load is started and the placeholder below is
				// used.
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl0, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									// Looks the view up by URL instead of using holder3, because
									// by the time the image arrives this row's views may be
									// showing another item.
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										// A null bitmap passed to the callback shows the same
										// placeholder as the no-URL case.
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
										}
									}
								}
							});
				}
				// A non-null return is shown at once. Otherwise the placeholder holds the slot
				// until the callback replaces it.
				if (cacheBitmap != null) {
					holder3.item3_rightimg.setImageBitmap(cacheBitmap);
				} else {
					holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		case TYPE_4:
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position).getItemContent());
			if (dataList.get(position).getHasGz() == 1) {
				holder4.item4_checkbox.setChecked(true);
			} else {
				holder4.item4_checkbox.setChecked(false);
			}
			holder4.item4_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Same load-and-placeholder sequence as type 3, with the image on the left.
			String imgUrl4 = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imgUrl4);
			if (imgUrl4 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl4, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder4.item4_leftimg.setImageBitmap(cacheBitmap);
				} else {
					holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		case TYPE_5:
			holder5.item5_content.setText(dataList.get(position).getItemTitle());
			// The play button appears only when isVideo is 1. It is hidden with GONE, so it takes
			// up no space in the row.
			if (dataList.get(position).getIsVideo() == 1) {
				holder5.item5_play.setVisibility(View.VISIBLE);
			} else {
				holder5.item5_play.setVisibility(View.GONE);
			}
			if (dataList.get(position).getHasGz() == 1) {
				holder5.item5_checkbox.setChecked(true);
			} else {
				holder5.item5_checkbox.setChecked(false);
			}
			holder5.item5_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Opens the player with the item's video URL under the extra key VIDEOURL. The
			// listener is set even when the button is hidden.
			holder5.item5_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL",dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			String imgUrl5 = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imgUrl5);
			if (imgUrl5 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl5, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											// Type 5's placeholder, which type 12 also uses.
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder5.item5_img.setImageBitmap(cacheBitmap);
				} else {
					holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_6:
			// isFire values 1 to 4 each show the frame with exactly one of the four badge images.
			// The title gets five leading spaces for 1 and 2 and eight for 3 and 4. Any other
			// value hides the frame and all badges and shows the title with no padding. Every
			// branch sets all five views, so a recycled row drops the previous row's badge.
			if (dataList.get(position).getIsFire() == 1) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("     "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 2) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.VISIBLE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("     "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 3) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.VISIBLE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("        "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 4) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.VISIBLE);
				holder6.item6_content.setText("        "+ dataList.get(position).getItemTitle());
			} else {
				holder6.item6_frame.setVisibility(View.GONE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText(dataList.get(position).getItemTitle());
			}
			// Each text field goes through FileUtil.truncate with a limit and the GBK charset: 12
			// for the author, 6 for the time and 5 for each count. An empty string skips
			// truncation and clears the view.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length()>0){
				holder6.item6_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder6.item6_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if(time.length()>0){
				holder6.item6_reaptime.setText(FileUtil.truncate(time, 6, "GBK"));
				}else{
					holder6.item6_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if(reapnum.length()>0){
				holder6.item6_repnum.setText(FileUtil.truncate(reapnum, 5, "GBK"));
				}else{
					holder6.item6_repnum.setText("");
				}
				String readNum = dataList.get(position).getReadNum();
				if(readNum.length()>0){
				holder6.item6_readnum.setText(FileUtil.truncate(readNum, 5, "GBK"));
				}else{
					holder6.item6_readnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			if (dataList.get(position).getHasGz() == 1) {
				holder6.item6_checkbox.setChecked(true);
			} else {
				holder6.item6_checkbox.setChecked(false);
			}
			holder6.item6_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Type 6 loads only the head image, into the same Icons folder as the other types.
			String imgUrl6 = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(imgUrl6);
			if (imgUrl6 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl6, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											// Head images are cropped to a round bitmap by
											// BaseUtils.toRoundBitmap, both here and for a bitmap
											// returned at once below.
											imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext,imageDrawable));
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, cacheBitmap));
				} else {
					holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_7:
			// Same badge rules as type 6. Type 7 adds a left image and has no read count.
			if (dataList.get(position).getIsFire() == 1) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.VISIBLE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("     "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 2) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.VISIBLE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("     "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 3) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.VISIBLE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("        "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 4) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.VISIBLE);
				holder7.item7_content.setText("        "+ dataList.get(position).getItemTitle());
			} else {
				holder7.item7_frame.setVisibility(View.GONE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText(dataList.get(position).getItemTitle());
			}
			try {
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length()>0){
				holder7.item7_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder7.item7_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if(time.length()>0){
				holder7.item7_reaptime.setText(FileUtil.truncate(time, 6, "GBK"));
				}else{
					holder7.item7_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if(reapnum.length()>0){
				holder7.item7_repnum.setText(FileUtil.truncate(reapnum, 5, "GBK"));
				}else{
					holder7.item7_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			if (dataList.get(position).getHasGz() == 1) {
				holder7.item7_checkbox.setChecked(true);
			} else {
				holder7.item7_checkbox.setChecked(false);
			}
			holder7.item7_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Two images per row, the main image and the head image, each tagged with its own URL
			// so each callback finds its own view.
			String imgUrl7 = dataList.get(position).getImageUrl();
			String imgUrl7head = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(imgUrl7);
			holder7.item7_headimg.setTag(imgUrl7head);
			// Both loads depend on the main image URL only. When it is null, both views get
			// placeholders and nothing is loaded.
			if (imgUrl7 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				// Separate result for the head image, which is rounded before it is shown.
				Bitmap cacheBitmaps = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl7, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
										}
									}
								}
							});
					// The head image callback rounds the bitmap the same way type 6 does.
					cacheBitmaps = asy.loadDrawable(imgUrl7head, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext,imageDrawable));
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder7.item7_leftimg.setImageBitmap(cacheBitmap);
				} else {
					holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (cacheBitmaps != null) {
					holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, cacheBitmaps));
				} else {
					holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_8:
			// Same as type 7, with the main image on the right.
			if (dataList.get(position).getIsFire() == 1) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.VISIBLE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("     "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 2) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.VISIBLE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("     "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 3) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.VISIBLE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("        "+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 4) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.VISIBLE);
				holder8.item8_content.setText("        "+ dataList.get(position).getItemTitle());
			} else {
				holder8.item8_frame.setVisibility(View.GONE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText(dataList.get(position).getItemTitle());
			}
			try {
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length()>0){
				holder8.item8_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder8.item8_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if(time.length()>0){
				holder8.item8_reaptime.setText(FileUtil.truncate(time, 6, "GBK"));
				}else{
					holder8.item8_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if(reapnum.length()>0){
				holder8.item8_repnum.setText(FileUtil.truncate(reapnum, 5, "GBK"));
				}else{
					holder8.item8_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			if (dataList.get(position).getHasGz() == 1) {
				holder8.item8_checkbox.setChecked(true);
			} else {
				holder8.item8_checkbox.setChecked(false);
			}
			holder8.item8_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			String imgUrl8 = dataList.get(position).getImageUrl();
			String imgUrl8head = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(imgUrl8);
			holder8.item8_headimg.setTag(imgUrl8head);
			if (imgUrl8 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				Bitmap cacheBitmaps = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl8, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
										}
									}
								}
							});
					cacheBitmaps = asy.loadDrawable(imgUrl8head, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext,imageDrawable));
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder8.item8_rightimg.setImageBitmap(cacheBitmap);
				} else {
					holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (cacheBitmaps != null) {
					holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, cacheBitmaps));
				} else {
					holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_9:
			// Type 9 fills its three counters from readNum, collectNum and zanNum without
			// truncation.
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum.setText(dataList.get(position).getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());
			String imgUrl9 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imgUrl9);
			if (imgUrl9 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl9, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_9);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder9.item9_leftimg.setImageBitmap(cacheBitmap);
				} else {
					holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
				}
			} else {
				holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
			}
			break;
		case TYPE_10:
			// Unlike types 6 to 8, these fields are set without truncation. The two price labels
			// read getHeadUrl and getItemTime.
			holder10.item10_title.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position).getItemContent());
			holder10.item10_zuozhe.setText(dataList.get(position).getCapital());
			holder10.item10_price.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices.setText(dataList.get(position).getItemTime());
			String imgUrl10 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imgUrl10);
			if (imgUrl10 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl10, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_10);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder10.item10_leftimg.setImageBitmap(cacheBitmap);
				} else {
					holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
				}
			} else {
				holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
			}
			break;
		case TYPE_11:
			// Type 11 shows its title, content and author without truncation, next to one image.
			holder11.item11_title.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position).getItemContent());
			holder11.item11_zuozhe.setText(dataList.get(position).getCapital());
			String imgUrl11 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imgUrl11);
			if (imgUrl11 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl11, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_11);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder11.item11_img.setImageBitmap(cacheBitmap);
				} else {
					holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
				}
			} else {
				holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
			}
			break;
		case TYPE_12:
			// Type 12 repeats type 5's video and follow logic and adds a separate title line.
			holder12.item12_title.setText(dataList.get(position).getItemTitle());
			holder12.item12_content.setText(dataList.get(position).getItemContent());
			if (dataList.get(position).getIsVideo() == 1) {
				holder12.item12_play.setVisibility(View.VISIBLE);
			} else {
				holder12.item12_play.setVisibility(View.GONE);
			}
			if (dataList.get(position).getHasGz() == 1) {
				holder12.item12_checkbox.setChecked(true);
			} else {
				holder12.item12_checkbox.setChecked(false);
			}
			holder12.item12_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			holder12.item12_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL",dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			String imgUrl12 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imgUrl12);
			if (imgUrl12 != null) {
				String filePath = " ";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					filePath = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					filePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(filePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap cacheBitmap = null;
				if (Globe.loadturnof) {
					cacheBitmap = asy.loadDrawable(imgUrl12, filePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null && imageViewByTag != null) {
											imageViewByTag.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
										}
									}
								}
							});
				}
				if (cacheBitmap != null) {
					holder12.item12_img.setImageBitmap(cacheBitmap);
				} else {
					holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_13:
			// Type 13 carries only a title, with no image and no checkbox.
			holder13.item13_title.setText(dataList.get(position).getItemTitle());
			break;
		}
		// The whole row is clickable. The listener is rebuilt on every bind so its captured
		// position matches the current list, and it reads the item only when tapped.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A content type with no case does nothing on tap. List-style targets get the item
				// parameter as A and the item title as T. Article targets also get ISSELECT, TP,
				// SC and SU, with T set per case.
				int type = dataList.get(position).getContentType();
				switch (type) {
				case 11://关注的内容
					Intent intent0 = new Intent(mContext,Parent_MyAttentionScreen.class);
					intent0.putExtra("A", dataList.get(position).getItemParm());
					intent0.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent0);
					break;
				case 21://我的课堂
					Intent intent1 = new Intent(mContext,Parent_MyClassRoomScreen.class);
					intent1.putExtra("A", dataList.get(position).getItemParm());
					intent1.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent1);
					break;
				// Article targets receive a type flag TP: 0 for contents 25 and 55, 1 for 35, and
				// 2 for 95, 96 and 99. They also get the collect state, the content and the share
				// URL.
				case 25:// 家长课堂
					Intent intent3 = new Intent(mContext,Parent_ArticleScreen.class);
					intent3.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent3.putExtra("A", dataList.get(position).getItemParm());
					intent3.putExtra("T", "家长课堂");
					intent3.putExtra("TP", "0");
					intent3.putExtra("SC", dataList.get(position).getItemContent());
					intent3.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent3);
					break;
				case 31:// 我的帖子
					Intent intent6 = new Intent(mContext,Parent_MyInvitationScreen.class);
					intent6.putExtra("A", dataList.get(position).getItemParm());
					intent6.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent6);
					break;
				case 32:// 我的版块
					Intent intent7 = new Intent(mContext,Parent_MyPlateScreen.class);
					intent7.putExtra("A", dataList.get(position).getItemParm());
					intent7.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent7);
					break;
				case 33:// 版块列表
					Intent intent8 = new Intent(mContext,Parent_MyPlateListScreen.class);
					intent8.putExtra("A", dataList.get(position).getItemParm());
					intent8.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent8);
					break;
				case 35:// 论坛帖子
					Intent intent10 = new Intent(mContext,Parent_ArticleScreen.class);
					intent10.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent10.putExtra("A", dataList.get(position).getItemParm());
					intent10.putExtra("T", "论坛帖子");
					intent10.putExtra("TP", "1");
					intent10.putExtra("SC", dataList.get(position).getItemContent());
					intent10.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent10);
					break;
				case 42://圈子详情
					Intent intent12 = new Intent(mContext,Parent_MyCircleScreen.class);
					intent12.putExtra("A", dataList.get(position).getItemParm());
					intent12.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent12);
					break;
				case 43://圈子列表
					Intent intent13 = new Intent(mContext,Parent_MyCircleListScreen.class);
					intent13.putExtra("A", dataList.get(position).getItemParm());
					intent13.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent13);
					break;
				case 55://乐园内容
					Intent intent15 = new Intent(mContext,Parent_ArticleScreen.class);
					intent15.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent15.putExtra("A", dataList.get(position).getItemParm());
					intent15.putExtra("T", "乐园内容");
					intent15.putExtra("TP", "0");
					intent15.putExtra("SC", dataList.get(position).getItemContent());
					intent15.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent15);
					break;
				case 95:
					Intent intent20 = new Intent(mContext,Parent_ArticleScreen.class);
					intent20.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent20.putExtra("A", dataList.get(position).getItemParm());
					// The title comes from a string resource rather than from the item.
					intent20.putExtra("T", mContext.getResources().getString(R.string.lpdh));
					intent20.putExtra("TP", "2");
					intent20.putExtra("SC", dataList.get(position).getItemContent());
					intent20.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent20);
					break;
				case 96:
					Intent intent21 = new Intent(mContext,Parent_ArticleScreen.class);
					intent21.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent21.putExtra("A", dataList.get(position).getItemParm());
					intent21.putExtra("T", mContext.getResources().getString(R.string.jfhd));
					intent21.putExtra("TP", "2");
					intent21.putExtra("SC", dataList.get(position).getItemContent());
					intent21.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent21);
					break;
				case 99:
					Intent intent24 = new Intent(mContext,Parent_ArticleScreen.class);
					intent24.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent24.putExtra("A", dataList.get(position).getItemParm());
					// Uses getTitle, not the getItemTitle that the other cases pass.
					intent24.putExtra("T", dataList.get(position).getTitle());
					intent24.putExtra("TP", "2");
					intent24.putExtra("SC", dataList.get(position).getItemContent());
					intent24.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent24);
					break;
				}
			}
		});
		return convertView;
	}

	/**
	 * Each holder caches the child views of one layout. getView stores a holder as the row's tag
	 * at inflation and casts it back on reuse, so each holder class must pair with exactly one
	 * item type.
	 */
	private class ViewHolder0 {
		private TextView item0_content;
	}

	private class ViewHolder1 {
		private TextView item1_content;
		private TextView item1_title;
	}

	private class ViewHolder2 {
		private TextView item2_content;
		private TextView item2_title;
	}

	private class ViewHolder3 {
		private TextView item3_content;
		private TextView item3_title;
		private ImageView item3_rightimg;
		private CheckBox item3_checkbox;
	}

	private class ViewHolder4 {
		private TextView item4_content;
		private TextView item4_title;
		private ImageView item4_leftimg;
		private CheckBox item4_checkbox;
	}

	private class ViewHolder5 {
		private TextView item5_content;
		private ImageView item5_img;
		private Button item5_play;
		private CheckBox item5_checkbox;
	}

	/**
	 * Types 6 to 8 add a badge frame, four badge images, a head image, and author, time and
	 * comment-count labels. Only type 6 has a read count.
	 */
	private class ViewHolder6 {
		private TextView item6_content;
		private FrameLayout item6_frame;
		private ImageView item6_topimg;
		private ImageView item6_hotimg;
		private ImageView item6_rqimg;
		private ImageView item6_jhimg;
		private ImageView item6_headimg;
		private CheckBox item6_checkbox;
		private TextView item6_zuozhe;
		private TextView item6_reaptime;
		private TextView item6_repnum;
		private TextView item6_readnum;
	}

	private class ViewHolder7 {
		private TextView item7_content;
		private ImageView item7_leftimg;
		private FrameLayout item7_frame;
		private ImageView item7_topimg;
		private ImageView item7_hotimg;
		private ImageView item7_rqimg;
		private ImageView item7_jhimg;
		private ImageView item7_headimg;
		private CheckBox item7_checkbox;
		private TextView item7_zuozhe;
		private TextView item7_reaptime;
		private TextView item7_repnum;
	}

	private class ViewHolder8 {
		private TextView item8_content;
		private ImageView item8_rightimg;
		private FrameLayout item8_frame;
		private ImageView item8_topimg;
		private ImageView item8_hotimg;
		private ImageView item8_rqimg;
		private ImageView item8_jhimg;
		private ImageView item8_headimg;
		private CheckBox item8_checkbox;
		private TextView item8_zuozhe;
		private TextView item8_reaptime;
		private TextView item8_repnum;
	}

	private class ViewHolder9 {
		private TextView item9_content;
		private TextView item9_title;
		private ImageView item9_leftimg;
		private TextView item9_rsnum;
		private TextView item9_peopnum;
		private TextView item9_postnum;
	}

	private class ViewHolder10 {
		private TextView item10_zuozhe;
		private TextView item10_title;
		private ImageView item10_leftimg;
		private TextView item10_content;
		private TextView item10_price;
		private TextView item10_prices;
	}

	private class ViewHolder11 {
		private TextView item11_content;
		private ImageView item11_img;
		private TextView item11_zuozhe;
		private TextView item11_title;
	}

	private class ViewHolder12 {
		private TextView item12_content;
		private ImageView item12_img;
		private Button item12_play;
		private CheckBox item12_checkbox;
		private TextView item12_title;
	}

	private class ViewHolder13 {
		private TextView item13_title;
	}

	/**
	 * Runs when a row's checkbox is clicked. With network, it records the row and its position in
	 * Globe.attentionVo and asks the activity to start a request: hasGz 1 sends flag "0" with code
	 * 7, and any other value sends "1" with code 6. The item's hasGz is left unchanged here, so
	 * the next rebind sets the checkbox from the stored value again.
	 */
	public void initSourse(int position) {
		if(NetUtil.isNetworkAvailable(mContext)){
			// The position stored below is the index at click time. Inserts or removes made
			// afterwards do not update it.
			Parent_HomeVo insertVo = (Parent_HomeVo) getItem(position);
			if (insertVo.getHasGz() == 1) {
				Parent_AttentionVo avo = new Parent_AttentionVo();
				avo.setPos(position);
				avo.setHomeVo(insertVo);
				Globe.attentionVo = avo;
				mActivity.initThread(insertVo.getItemParm(), "0", 7);
			} else {
				Parent_AttentionVo avo = new Parent_AttentionVo();
				avo.setPos(position);
				avo.setHomeVo(insertVo);
				Globe.attentionVo = avo;
				mActivity.initThread(insertVo.getItemParm(), "1", 6);
			}
		}else{
			// With no network, nothing is recorded in Globe.attentionVo; only message 5 is posted.
			mActivity.mHandler.sendEmptyMessage(5);
		}
	}
	
	/**
	 * Marks the item as followed and moves it under the attention header. If the header is in the
	 * list, the row lands right after it. With the header at 3 and the row at 7, removing 7 leaves
	 * the header at 3 and the bump gives 4. With the row at 1, removal shifts the header to 2 and
	 * the unchanged 3 is again just below it. Otherwise the header, the item and mDivisionVo are
	 * inserted in that order at mAttentionIndex.
	 */
	public void AddAttention(int position,Parent_HomeVo insertVo) {
		insertVo.setHasGz(1);
		int lastPos = -1;
		for(int i =0; i <dataList.size();i++){
			// The header is matched by item id, so the first row that shares the header's id
			// counts as the header.
			if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
				lastPos = i;
				break;
			}
		}
		if(lastPos>-1){
			// Plain list removal with no rebind; the insert below does the notify.
			dataList.remove(position);
			if(position >= lastPos){
				lastPos++;
			}
			this.insert(lastPos, insertVo);
		}else{
			// Example of the rebuild: with mAttentionIndex 2 and the row at 5, the row is removed
			// and the block fills 2, 3 and 4. With the row at 0, the removal shifts everything up,
			// so the index drops to 1 and the block fills 1, 2 and 3.
			dataList.remove(position);
			lastPos = mAttentionIndex;
			if(position < lastPos){
				lastPos--;
			}
			this.insert(lastPos++, mAttentionVo); 
			this.insert(lastPos++, insertVo); 
			this.insert(lastPos++, mDivisionVo); 
		}
		// Clears the pending record written by initSourse once the move is done.
		Globe.attentionVo = null;
	}
	
	/**
	 * Marks the item as unfollowed with hasGz 2, removes it, tidies the header, and puts the item
	 * back after its source row.
	 */
	public void DelAttention(int position,Parent_HomeVo insertVo){
		insertVo.setHasGz(2);
		this.remove(position);
		// Searches only the rows above the removed position, which the removal did not shift. If
		// the header is found and the row now after it has item type 0, both are removed, because
		// the second remove(i) hits the row that slid into i. Example: header at 2, removed row
		// was 3, and the row now at 3 has type 0, so rows 2 and 3 are removed.
		for(int i =0; i <position;i++){
			if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
				if(dataList.get(i+1).getItemType() == 0){
					this.remove(i);
					this.remove(i);
				}
				break;
			}
		}
		// The item goes back just after the first row whose item id equals its itemFrom. When no
		// row matches, it is not added back.
		for(int i =0; i <dataList.size();i++){
			if(dataList.get(i).getItemId() == insertVo.getItemFrom()){
				this.insert(i+1, insertVo); 
				break;
			}
		}
		Globe.attentionVo = null;
	}
	
}
