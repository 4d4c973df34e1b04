/*
 * Feeds a ListView with Parent_HomeVo rows drawn in fourteen layouts: each row's getItemType picks
 * the layout, its ViewHolder and which fields get bound, while getItemBgType picks the background
 * and getContentType picks the screen a tap opens. Rows with pictures tag their ImageView with the
 * image URL and ask one shared AsyncImageLoader for the bitmap; the load callback finds the view
 * again through the ListView by that tag. Checkbox taps go through initSourse, which stores the
 * row in Globe.attentionVo and asks the owning Parent_MyPlateListScreen to start a request.
 * AddAttention and DelAttention move a row into or out of the block headed by the vo given to
 * setAttention, so setAttention must run before either of them.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

public class Parent_MyPlateListAdapter extends BaseAdapter {
	/**
	 * Context used to inflate rows, start screens, test the network and read the package name and
	 * string resources.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Backing list, held by reference and never copied. The constructor and refreshData adopt the
	 * caller's list, and addNew, remove, insert, AddAttention and DelAttention then change it in
	 * place, so the caller's list object sees those edits too.
	 */
	private List<Parent_HomeVo> dataList;
	/**
	 * One loader serves every row, so every image request from this adapter goes through the same
	 * AsyncImageLoader instance.
	 */
	private AsyncImageLoader asy;
	/**
	 * Searched with findViewWithTag inside each load callback, to reach the ImageView that
	 * currently carries the loaded URL as its tag.
	 */
	private ListView mListView;
	/**
	 * Storage state read once in the constructor; each later getView picks the icon cache
	 * directory from this snapshot and not from the current state.
	 */
	private String sdState;
	// item types run from 0 to 13
	private final int VIEW_TYPE_COUNT = 14;
	/**
	 * Each TYPE_n equals a value returned by Parent_HomeVo.getItemType and picks layout
	 * parent_homepage_itemN and ViewHolderN in getView; any other value falls to the default
	 * branches.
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
	 * Header row that AddAttention and DelAttention look for in dataList by comparing getItemId;
	 * it is dereferenced there without a null check, so setAttention must have supplied it.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * List index where AddAttention inserts the header, the row and the divider when the header is
	 * not in the list yet; it stays 0 until setAttention changes it.
	 */
	int mAttentionIndex = 0;
	/**
	 * Row that AddAttention inserts two places after the header when it rebuilds the whole block.
	 */
	Parent_HomeVo mDivisionVo;
	/**
	 * Owning screen; initSourse calls its initThread and posts to its mHandler.
	 */
	Parent_MyPlateListScreen mActivity;

	/**
	 * Keeps the given list itself rather than a copy, creates this adapter's own image loader and
	 * records the storage state once for all later cache path choices.
	 */
	public Parent_MyPlateListAdapter(Context context, List<Parent_HomeVo> list,
			ListView listView, Parent_MyPlateListScreen activity) {
		mContext = context;
		dataList = list;
		mListView = listView;
		mActivity = activity;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}

	/**
	 * Swaps in a new list and redraws. Later edits then go to this list, and the list passed
	 * earlier is no longer touched.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> list) {
		dataList = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends to whichever list is current, so the list given to the constructor or to refreshData
	 * grows as well.
	 */
	public void addNew(ArrayList<Parent_HomeVo> list) {
		dataList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Records where the followed block starts (i), its header row (vo) and its divider row (vo1).
	 * AddAttention and DelAttention read all three, so call this before a checkbox result is
	 * applied.
	 */
	public void setAttention(int i, Parent_HomeVo vo, Parent_HomeVo vo1) {
		mAttentionIndex = i;
		mAttentionVo = vo;
		mDivisionVo = vo1;
	}

	@Override
	public int getCount() {
		// A null or empty list both give 0, so the ListView shows no rows before data arrives and
		// never calls getView on a null list.
		return (dataList != null && dataList.size() > 0) ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int pos) {
		// No bounds check: an out-of-range pos throws from List.get. initSourse casts the result
		// back to Parent_HomeVo.
		return dataList.get(pos);
	}

	/**
	 * Notifies after every single removal. DelAttention can call this up to three times in a row,
	 * which redraws the list each time.
	 */
	public void remove(int pos) {
		dataList.remove(pos);
		notifyDataSetChanged();
	}

	/**
	 * pos may equal the list size, which appends; a larger value makes List.add throw.
	 */
	public void insert(int pos, Parent_HomeVo vo) {
		dataList.add(pos, vo);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int pos) {
		// The id is the position, so it moves with the index and does not follow a row that
		// AddAttention or DelAttention shifts.
		return pos;
	}

	@Override
	public int getItemViewType(int pos) {
		// Starts from the BaseAdapter default of 0 and keeps that value when reading the item
		// throws, for example for a position past the end.
		int type = super.getItemViewType(pos);
		try {
			// The ListView recycles views per type, so the value must stay in 0..13 and must agree
			// with the vt that getView reads for the same row.
			type = dataList.get(pos).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		// A fixed count of 14 gives the ListView one recycle pool per TYPE_n value.
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Works in three passes: make or recover the ViewHolder for the row's type, pick the
	 * background, then bind that type's fields and listeners. The position is captured by every
	 * listener made here, so each bind replaces the listeners left on a recycled view.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// All holders start null and only the one matching vt is assigned, so each binding case
		// below reads only its own holder.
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

		// Read straight from the item rather than through getItemViewType, so an index error here
		// throws instead of falling back to 0.
		int vt = dataList.get(position).getItemType();
		// Fetched again on every call from the stored context; the result is only used in the
		// inflate branch below.
		mInflater = LayoutInflater.from(mContext);
		// No view to recycle: inflate the type's layout without attaching it to parent
		// (attachToRoot false), look each child up once, and store the holder as the view's tag so
		// reuse can skip findViewById.
		if (convertView == null) {
			switch (vt) {
			case TYPE_0:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item0, parent, false);
				holder0 = new ViewHolder0();
				holder0.item0_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item0_content);
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item1, parent, false);
				holder1 = new ViewHolder1();
				holder1.item1_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item1_content);
				holder1.item1_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item1_title);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item2, parent, false);
				holder2 = new ViewHolder2();
				holder2.item2_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item2_title);
				holder2.item2_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item2_content);
				convertView.setTag(holder2);
				break;
			case TYPE_3:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item3, parent, false);
				holder3 = new ViewHolder3();
				holder3.item3_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item3_rightimg);
				holder3.item3_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item3_checkbox);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item4, parent, false);
				holder4 = new ViewHolder4();
				holder4.item4_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item4_leftimg);
				holder4.item4_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item4_checkbox);
				convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item5, parent, false);
				holder5 = new ViewHolder5();
				holder5.item5_img = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play = (Button) convertView
						.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item6, parent, false);
				holder6 = new ViewHolder6();
				holder6.item6_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item6_content);
				holder6.item6_frame = (FrameLayout) convertView
						.findViewById(R.id.parent_homepage_item6_frame);
				holder6.item6_topimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item6_topimg);
				holder6.item6_hotimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item6_hotimg);
				holder6.item6_rqimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item6_rqimg);
				holder6.item6_jhimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item6_jhimg);
				holder6.item6_headimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item6_headimg);
				holder6.item6_zuozhe = (TextView) convertView
						.findViewById(R.id.parent_homepage_item6_zuozhe);
				holder6.item6_reaptime = (TextView) convertView
						.findViewById(R.id.parent_homepage_item6_reaptime);
				holder6.item6_repnum = (TextView) convertView
						.findViewById(R.id.parent_homepage_item6_repnum);
				holder6.item6_readnum = (TextView) convertView
						.findViewById(R.id.parent_homepage_item6_readnum);
				holder6.item6_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item6_checkbox);
				convertView.setTag(holder6);
				break;
			case TYPE_7:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item7, parent, false);
				holder7 = new ViewHolder7();
				holder7.item7_leftimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item7_leftimg);
				holder7.item7_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item7_content);
				holder7.item7_frame = (FrameLayout) convertView
						.findViewById(R.id.parent_homepage_item7_frame);
				holder7.item7_topimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item7_topimg);
				holder7.item7_hotimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item7_hotimg);
				holder7.item7_rqimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item7_rqimg);
				holder7.item7_jhimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item7_jhimg);
				holder7.item7_headimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item7_headimg);
				holder7.item7_zuozhe = (TextView) convertView
						.findViewById(R.id.parent_homepage_item7_zuozhe);
				holder7.item7_reaptime = (TextView) convertView
						.findViewById(R.id.parent_homepage_item7_reaptime);
				holder7.item7_repnum = (TextView) convertView
						.findViewById(R.id.parent_homepage_item7_repnum);
				holder7.item7_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item7_checkbox);
				convertView.setTag(holder7);
				break;
			case TYPE_8:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item8, parent, false);
				holder8 = new ViewHolder8();
				holder8.item8_rightimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item8_rightimg);
				holder8.item8_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item8_content);
				holder8.item8_frame = (FrameLayout) convertView
						.findViewById(R.id.parent_homepage_item8_frame);
				holder8.item8_topimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item8_topimg);
				holder8.item8_hotimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item8_hotimg);
				holder8.item8_rqimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item8_rqimg);
				holder8.item8_jhimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item8_jhimg);
				holder8.item8_headimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item8_headimg);
				holder8.item8_zuozhe = (TextView) convertView
						.findViewById(R.id.parent_homepage_item8_zuozhe);
				holder8.item8_reaptime = (TextView) convertView
						.findViewById(R.id.parent_homepage_item8_reaptime);
				holder8.item8_repnum = (TextView) convertView
						.findViewById(R.id.parent_homepage_item8_repnum);
				holder8.item8_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item8_checkbox);
				convertView.setTag(holder8);
				break;
			case TYPE_9:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item9, parent, false);
				holder9 = new ViewHolder9();
				holder9.item9_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item9_title);
				holder9.item9_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item9_content);
				holder9.item9_peopnum = (TextView) convertView
						.findViewById(R.id.parent_homepage_item9_peopnum);
				holder9.item9_leftimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item9_leftimg);
				holder9.item9_postnum = (TextView) convertView
						.findViewById(R.id.parent_homepage_item9_postnum);
				holder9.item9_rsnum = (TextView) convertView
						.findViewById(R.id.parent_homepage_item9_rsnum);
				convertView.setTag(holder9);
				break;
			case TYPE_10:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item10, parent, false);
				holder10 = new ViewHolder10();
				holder10.item10_leftimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item10_leftimg);
				holder10.item10_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item10_title);
				holder10.item10_zuozhe = (TextView) convertView
						.findViewById(R.id.parent_homepage_item10_zuozhe);
				holder10.item10_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item10_content);
				holder10.item10_price = (TextView) convertView
						.findViewById(R.id.parent_homepage_item10_price);
				holder10.item10_prices = (TextView) convertView
						.findViewById(R.id.parent_homepage_item10_prices);
				convertView.setTag(holder10);
				break;
			case TYPE_11:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item11, parent, false);
				holder11 = new ViewHolder11();
				holder11.item11_img = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item11_img);
				holder11.item11_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item11_title);
				holder11.item11_zuozhe = (TextView) convertView
						.findViewById(R.id.parent_homepage_item11_zuozhe);
				holder11.item11_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item11_content);
				convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item12, parent, false);
				holder12 = new ViewHolder12();
				holder12.item12_img = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play = (Button) convertView
						.findViewById(R.id.parent_homepage_item12_play);
				holder12.item12_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item12_checkbox);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item13, parent, false);
				holder13 = new ViewHolder13();
				holder13.item13_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item13_title);
				convertView.setTag(holder13);
				break;

			// An item type outside 0..13 leaves convertView as it came in, null on this path.
			default:
				break;
			}
		} else {
			// The ListView only passes back a view from the pool of the same type, since
			// getItemViewType reports the same vt, so the tag is the holder class this type
			// created.
			switch (vt) {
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
			default:
				break;
			}
		}
		
		// Default background from getItemBgType: 1 gives the short line, 2 the long line, and
		// anything else the gray line. Types 0, 1 and 2 override it below.
		if(dataList.get(position).getItemBgType() == 1){
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else if(dataList.get(position).getItemBgType() == 2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		
		// Binds one case per type. Every visible field is set on each call, because a recycled
		// view still holds the previous row's text, images, checks and visibility.
		switch (vt) {
		case TYPE_0:
			// Type 0 rows get the gray line whatever getItemBgType says.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:
			
			// Type 1 keeps the same bg-type rule as above but uses its own short and long line
			// drawables, with gray for any other value.
			if(dataList.get(position).getItemBgType() == 1){
				convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
			}else if(dataList.get(position).getItemBgType() == 2){
				convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position)
					.getItemContent());
			// getItemTitleColor 1 picks the first opaque ARGB color; any other value, including 0,
			// picks the color marked by the comment on the else branch.
			if(dataList.get(position).getItemTitleColor() == 1){
				holder1.item1_title.setTextColor(0xFF099CD6);
			}else{
				holder1.item1_title.setTextColor(0xFFFF537B);//红色
			}
			
			break;
		case TYPE_2:
			
			
			// Type 2 applies its own short and long line drawables by the same 1, 2 or other rule.
			if(dataList.get(position).getItemBgType() == 1){
				convertView.setBackgroundResource(R.drawable.parent_vt2_shortline);
			}else if(dataList.get(position).getItemBgType() == 2){
				convertView.setBackgroundResource(R.drawable.parent_vt2_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			
			holder2.item2_title.setText(dataList.get(position).getItemTitle());
			holder2.item2_content
					.setText(dataList.get(position).getItemContent());
			break;
		case TYPE_3:
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content
					.setText(dataList.get(position).getItemContent());
			// Only getHasGz 1 shows as checked. Any other value, such as the 2 that DelAttention
			// writes, shows unchecked.
			if (dataList.get(position).getHasGz() == 1) {
				holder3.item3_checkbox.setChecked(true);
			} else {
				holder3.item3_checkbox.setChecked(false);
			}
			// Replaced on every bind so that a recycled checkbox reports this row's position to
			// initSourse instead of the row it last showed.
			holder3.item3_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// The URL becomes the ImageView's tag before any load starts. The callback finds the
			// view only while the view still carries this URL, so a view recycled to another row
			// in the meantime is left alone.
			String imgUrl = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(imgUrl);
			// With no URL, no directory is made, no load starts and the placeholder is shown at
			// once.
			if (imgUrl != null) {
				String savePath = "";
				// Cache folder: Icons under Globe.fileChildPath on external storage when the
				// snapshot in sdState reads mounted, otherwise the same subpath under
				// /data/data/<package name>.
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				// Creates the folder tree on first use; the result of mkdirs is not checked.
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				// When Globe.loadturnof is false no load is asked for, bd stays null and the
				// placeholder shows.
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									// Looks the view up by URL inside the ListView at callback
									// time. A null result means no row shows this URL any more, so
									// nothing is set.
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										// A null bitmap from the loader puts the placeholder back
										// on the found view.
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_34);
										}
									}
								}
							});
				}
				// A bitmap returned at once by loadDrawable is shown now; with null the
				// placeholder stays until the callback sets an image.
				if (bd != null) {
					holder3.item3_rightimg.setImageBitmap(bd);
				} else {
					holder3.item3_rightimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder3.item3_rightimg
						.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		case TYPE_4:
			// Type 4 binds like type 3: title, content, checked state, checkbox click to
			// initSourse, and the image on the left view with the same placeholder.
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content
					.setText(dataList.get(position).getItemContent());
			if (dataList.get(position).getHasGz() == 1) {
				holder4.item4_checkbox.setChecked(true);
			} else {
				holder4.item4_checkbox.setChecked(false);
			}
			holder4.item4_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			
			// Same tag, cache path and load flow as type 3, only the target is item4_leftimg.
			String imgUrl4 = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imgUrl4);
			if (imgUrl4 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl4, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_34);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder4.item4_leftimg.setImageBitmap(bd);
				} else {
					holder4.item4_leftimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder4.item4_leftimg
						.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		case TYPE_5:
			// Type 5 puts the item title into its content field; it has no separate title view.
			holder5.item5_content.setText(dataList.get(position).getItemTitle());
			// The play button shows only when getIsVideo is exactly 1.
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
			holder5.item5_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Play starts Parent_VideoPlayerScreen with the row's getVideoUrl under the VIDEOURL
			// extra. The list is read at tap time, so a later refreshData or edit of the list
			// changes what this position yields.
			holder5.item5_play.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent=new Intent(mContext,Parent_VideoPlayerScreen.class);
					mIntent.putExtra("VIDEOURL",dataList.get(position).getVideoUrl());
					mContext.startActivity(mIntent);
				}
			});
			// The thumbnail uses placeholder parent_custom_bg_5 both while loading and when the
			// load gives nothing.
			String imgUrl5 = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imgUrl5);
			if (imgUrl5 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl5, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_5);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder5.item5_img.setImageBitmap(bd);
				} else {
					holder5.item5_img
							.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder5.item5_img
						.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_6:
			// getIsFire picks at most one badge: 1 topimg, 2 hotimg, 3 rqimg, 4 jhimg. Each branch
			// sets all five views, since a recycled row may hold another badge.
			if (dataList.get(position).getIsFire() == 1) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				// Leading spaces indent the title while a badge is visible: five spaces for values
				// 1 and 2, eight for 3 and 4.
				holder6.item6_content.setText("     "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 2) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.VISIBLE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("     "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 3) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.VISIBLE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("        "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 4) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.VISIBLE);
				holder6.item6_content.setText("        "
						+ dataList.get(position).getItemTitle());
			} else {
				// Any other getIsFire value hides the frame and every badge and shows the title
				// without padding.
				holder6.item6_frame.setVisibility(View.GONE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText(dataList.get(position)
						.getItemTitle());
			}
			// The four fields share one try. An UnsupportedEncodingException from
			// FileUtil.truncate skips the fields after it, and those fields keep whatever text the
			// recycled view had.
			try {
				String zuozhe = dataList.get(position).getCapital();
				// Non-empty values go through FileUtil.truncate with a limit of 12 for the author,
				// 6 for the time and 5 for each count, all with the GBK charset name. An empty
				// value clears the field so a recycled row shows no old text.
				if (zuozhe.length() > 0) {
					holder6.item6_zuozhe.setText(FileUtil.truncate(zuozhe, 12,
							"GBK"));
				} else {
					holder6.item6_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0) {
					holder6.item6_reaptime.setText(FileUtil.truncate(time, 6,
							"GBK"));
				} else {
					holder6.item6_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0) {
					holder6.item6_repnum.setText(FileUtil.truncate(reapnum, 5,
							"GBK"));
				} else {
					holder6.item6_repnum.setText("");
				}
				String readNum = dataList.get(position).getReadNum();
				if (readNum.length() > 0) {
					holder6.item6_readnum.setText(FileUtil.truncate(readNum, 5,
							"GBK"));
				} else {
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
			holder6.item6_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Type 6 loads only the avatar, from getHeadUrl, into the head view, falling back to
			// parent_icon_head.
			String imgUrl6 = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(imgUrl6);
			if (imgUrl6 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl6, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											// Avatars pass through BaseUtils.toRoundBitmap with
											// the context before display, both in the callback and
											// for a bitmap returned at once below.
											imageViewByTag
													.setImageBitmap(BaseUtils
															.toRoundBitmap(
																	mContext,
																	imageDrawable));
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder6.item6_headimg
							.setImageBitmap(BaseUtils.toRoundBitmap(mContext,
									bd));
				} else {
					holder6.item6_headimg
							.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder6.item6_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_7:
			// Type 7 uses the same badge and padding rule as type 6.
			if (dataList.get(position).getIsFire() == 1) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.VISIBLE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("     "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 2) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.VISIBLE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("     "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 3) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.VISIBLE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("        "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 4) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.VISIBLE);
				holder7.item7_content.setText("        "
						+ dataList.get(position).getItemTitle());
			} else {
				holder7.item7_frame.setVisibility(View.GONE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText(dataList.get(position)
						.getItemTitle());
			}
			// Same truncation rules as type 6 without the read count; an encoding error skips the
			// fields after it.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if (zuozhe.length() > 0) {
					holder7.item7_zuozhe.setText(FileUtil.truncate(zuozhe, 12,
							"GBK"));
				} else {
					holder7.item7_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0) {
					holder7.item7_reaptime.setText(FileUtil.truncate(time, 6,
							"GBK"));
				} else {
					holder7.item7_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0) {
					holder7.item7_repnum.setText(FileUtil.truncate(reapnum, 5,
							"GBK"));
				} else {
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
			holder7.item7_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Type 7 shows two pictures, each tagged with its own URL so each callback finds its
			// own view.
			String imgUrl7 = dataList.get(position).getImageUrl();
			String imgHeadUrl = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(imgUrl7);
			holder7.item7_headimg.setTag(imgHeadUrl);
			// Both loads depend on the left image URL. When getImageUrl is null, the avatar gets
			// its placeholder as well, even if a head URL exists.
			if (imgUrl7 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				Bitmap bd0 = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl7, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_78);
										}
									}
								}
							});
					// The avatar load shares the folder chosen for the left image and rounds its
					// bitmap in the callback.
					bd0 = asy.loadDrawable(imgHeadUrl, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(BaseUtils
															.toRoundBitmap(
																	mContext,
																	imageDrawable));
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				// Each picture falls back on its own: parent_custom_bg_78 for the left image,
				// parent_icon_head for the avatar.
				if (bd != null) {
					holder7.item7_leftimg.setImageBitmap(bd);
				} else {
					holder7.item7_leftimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (bd0 != null) {
					holder7.item7_headimg
							.setImageBitmap(BaseUtils.toRoundBitmap(mContext,
									bd0));
				} else {
					holder7.item7_headimg
							.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder7.item7_leftimg
						.setImageResource(R.drawable.parent_custom_bg_78);
				holder7.item7_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_8:
			// Type 8 mirrors type 7, with the picture on the right (item8_rightimg) instead of the
			// left.
			if (dataList.get(position).getIsFire() == 1) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.VISIBLE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("     "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 2) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.VISIBLE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("     "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 3) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.VISIBLE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("        "
						+ dataList.get(position).getItemTitle());
			} else if (dataList.get(position).getIsFire() == 4) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.VISIBLE);
				holder8.item8_content.setText("        "
						+ dataList.get(position).getItemTitle());
			} else {
				holder8.item8_frame.setVisibility(View.GONE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText(dataList.get(position)
						.getItemTitle());
			}
			try {
				String zuozhe = dataList.get(position).getCapital();
				if (zuozhe.length() > 0) {
					holder8.item8_zuozhe.setText(FileUtil.truncate(zuozhe, 12,
							"GBK"));
				} else {
					holder8.item8_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0) {
					holder8.item8_reaptime.setText(FileUtil.truncate(time, 6,
							"GBK"));
				} else {
					holder8.item8_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0) {
					holder8.item8_repnum.setText(FileUtil.truncate(reapnum, 5,
							"GBK"));
				} else {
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
			holder8.item8_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			String imgUrl8 = dataList.get(position).getImageUrl();
			String imgHeadUrl1 = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(imgUrl8);
			holder8.item8_headimg.setTag(imgHeadUrl1);
			// As in type 7, the avatar loads only when the right image URL is non-null.
			if (imgUrl8 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				Bitmap bd0 = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl8, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_78);
										}
									}
								}
							});
					bd0 = asy.loadDrawable(imgHeadUrl1, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(BaseUtils
															.toRoundBitmap(
																	mContext,
																	imageDrawable));
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder8.item8_rightimg.setImageBitmap(bd);
				} else {
					holder8.item8_rightimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (bd0 != null) {
					holder8.item8_headimg
							.setImageBitmap(BaseUtils.toRoundBitmap(mContext,
									bd0));
				} else {
					holder8.item8_headimg
							.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder8.item8_rightimg
						.setImageResource(R.drawable.parent_custom_bg_78);
				holder8.item8_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_9:
			// Type 9 shows title and content, then three counts taken straight from getReadNum,
			// getCollectNum and getZanNum without truncation.
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content
					.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum.setText(dataList.get(position)
					.getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());
			String imgUrl9 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imgUrl9);
			// Left image flow as for type 3, with placeholder parent_custom_bg_9.
			if (imgUrl9 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl9, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_9);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder9.item9_leftimg.setImageBitmap(bd);
				} else {
					holder9.item9_leftimg
							.setImageResource(R.drawable.parent_custom_bg_9);
				}
			} else {
				holder9.item9_leftimg
						.setImageResource(R.drawable.parent_custom_bg_9);
			}
			break;
		case TYPE_10:
			// Type 10 fills its five text views from getItemTitle, getItemContent, getCapital,
			// getHeadUrl and getItemTime, in the order written.
			holder10.item10_title
					.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position)
					.getItemContent());
			holder10.item10_zuozhe
					.setText(dataList.get(position).getCapital());
			holder10.item10_price
					.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices.setText(dataList.get(position)
					.getItemTime());
			String imgUrl10 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imgUrl10);
			// Left image flow with placeholder parent_custom_bg_10.
			if (imgUrl10 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl10, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_10);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder10.item10_leftimg.setImageBitmap(bd);
				} else {
					holder10.item10_leftimg
							.setImageResource(R.drawable.parent_custom_bg_10);
				}
			} else {
				holder10.item10_leftimg
						.setImageResource(R.drawable.parent_custom_bg_10);
			}
			break;
		case TYPE_11:
			// Type 11 sets title, content and author from getCapital, then loads its single image
			// with placeholder parent_custom_bg_11.
			holder11.item11_title
					.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position)
					.getItemContent());
			holder11.item11_zuozhe
					.setText(dataList.get(position).getCapital());
			String imgUrl11 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imgUrl11);
			if (imgUrl11 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl11, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_11);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder11.item11_img.setImageBitmap(bd);
				} else {
					holder11.item11_img
							.setImageResource(R.drawable.parent_custom_bg_11);
				}
			} else {
				holder11.item11_img
						.setImageResource(R.drawable.parent_custom_bg_11);
			}
			break;
		case TYPE_12:
			// Type 12 binds like type 5 but also has a title view: the play button shows when
			// getIsVideo is 1, the checkbox goes to initSourse, and the image falls back to
			// parent_custom_bg_5.
			holder12.item12_title
					.setText(dataList.get(position).getItemTitle());
			holder12.item12_content.setText(dataList.get(position)
					.getItemContent());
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
			holder12.item12_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Like type 5, reads the video URL from the list at tap time.
			holder12.item12_play.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent=new Intent(mContext,Parent_VideoPlayerScreen.class);
					mIntent.putExtra("VIDEOURL",dataList.get(position).getVideoUrl());
					mContext.startActivity(mIntent);
				}
			});
			String imgUrl12 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imgUrl12);
			if (imgUrl12 != null) {
				String savePath = "";
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					savePath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					savePath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(savePath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bd = null;
				if (Globe.loadturnof) {
					bd = asy.loadDrawable(imgUrl12, savePath,
							new ImageCallback() {
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_5);
										}
									}
								}
							});
				}
				if (bd != null) {
					holder12.item12_img.setImageBitmap(bd);
				} else {
					holder12.item12_img
							.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder12.item12_img
						.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_13:
			// Type 13 sets only its title; the background stays the one chosen from getItemBgType.
			holder13.item13_title.setText(dataList.get(position).getItemTitle());
			break;
		default:
			break;
		}
		// The whole-row tap listener is set for every type on each bind, so it captures this
		// position. The target is chosen by getContentType, which is separate from the item type
		// used for layout.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Most targets get the row's getItemParm as A and its title as T. Article targets
				// (25, 35, 55, 95, 96, 99) open Parent_ArticleScreen and also get ISSELECT from
				// getIsCollect, TP, SC from getItemContent and SU from getShareUrl.
				int itemType = dataList.get(position).getContentType();
				switch (itemType) {
				case 11:// 我的关注
					Intent intent_attention = new Intent(mContext,
							Parent_MyAttentionScreen.class);
					intent_attention.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_attention.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent_attention);
					break;
				case 21:// 我的课堂
					Intent intent_classroom = new Intent(mContext,
							Parent_MyClassRoomScreen.class);
					intent_classroom.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_classroom.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent_classroom);
					break;
				case 25:// 文章
					// The T extra is a fixed string here and TP is "0".
					Intent intent_plist = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent_plist.putExtra("ISSELECT", dataList.get(position)
							.getIsCollect());
					intent_plist.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_plist.putExtra("T", "家长课堂");
					intent_plist.putExtra("TP", "0");
					intent_plist.putExtra("SC", dataList.get(position)
							.getItemContent());
					intent_plist.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intent_plist);
					break;
				case 31:// 我的会邀
					Intent intent_invitation = new Intent(mContext,
							Parent_MyInvitationScreen.class);
					intent_invitation.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_invitation.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent_invitation);
					break;
				case 32:// 我的版块
					Intent intent_plate = new Intent(mContext,
							Parent_MyPlateScreen.class);
					intent_plate.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_plate.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent_plate);
					break;
				// Same article screen as 25, but with TP "1" and its own fixed title.
				case 35:// 文章
					Intent intent_plate_main = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent_plate_main.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					intent_plate_main.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_plate_main.putExtra("T", "论坛帖子");
					intent_plate_main.putExtra("TP", "1");
					intent_plate_main.putExtra("SC", dataList.get(position)
							.getItemContent());
					intent_plate_main.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intent_plate_main);
					break;
				case 42:// 亲子圈
					Intent intent_circle_edit = new Intent(mContext,
							Parent_MyCircleScreen.class);
					intent_circle_edit.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_circle_edit.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent_circle_edit);
					break;
				case 43:// 我的亲子圈
					Intent intent_circle_list = new Intent(mContext,
							Parent_MyCircleListScreen.class);
					intent_circle_list.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_circle_list.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent_circle_list);
					break;
				case 53:// 我的提问
					Intent intent_ask = new Intent(mContext,
							Parent_MyAskScreen.class);
					intent_ask.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_ask.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent_ask);
					break;
				// Same article screen with TP "0" and a third fixed title.
				case 55:// 文章
					Intent intent_life = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent_life.putExtra("ISSELECT", dataList.get(position)
							.getIsCollect());
					intent_life.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_life.putExtra("T", "乐园内容");
					intent_life.putExtra("TP", "0");
					intent_life.putExtra("SC", dataList.get(position)
							.getItemContent());
					intent_life.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intent_life);
					break;
				// 95 and 96 both send TP "2" and take T from string resources (lpdh and jfhd)
				// rather than from the row.
				case 95:// 文章
					Intent intent_entertain = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent_entertain.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					intent_entertain.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_entertain.putExtra("T",
							mContext.getResources().getString(R.string.lpdh));
					intent_entertain.putExtra("TP", "2");
					intent_entertain.putExtra("SC", dataList.get(position)
							.getItemContent());
					intent_entertain.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intent_entertain);
					break;
				case 96:// 文章
					Intent intent_activity = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent_activity.putExtra("ISSELECT", dataList.get(position)
							.getIsCollect());
					intent_activity.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_activity.putExtra("T",
							mContext.getResources().getString(R.string.jfhd));
					intent_activity.putExtra("TP", "2");
					intent_activity.putExtra("SC", dataList.get(position)
							.getItemContent());
					intent_activity.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intent_activity);
					break;
				// 99 sends getTitle as T, not getItemTitle as the list screens do.
				case 99:// 文章
					Intent intent_ztxq = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent_ztxq.putExtra("ISSELECT", dataList.get(position)
							.getIsCollect());
					intent_ztxq.putExtra("A", dataList.get(position)
							.getItemParm());
					intent_ztxq.putExtra("T", dataList.get(position)
							.getTitle());
					intent_ztxq.putExtra("TP", "2");
					intent_ztxq.putExtra("SC", dataList.get(position)
							.getItemContent());
					intent_ztxq.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intent_ztxq);
					break;

				// Any other content type, including those of header and divider rows, makes the
				// tap do nothing.
				default:
					break;
				}
			}
		});
		// The same view, with its holder tag and fresh listeners, goes back to the ListView for
		// reuse under the same type.
		return convertView;
	}

	/**
	 * Requests a follow or unfollow for the row at pos: the Parent_AttentionVo with pos and row
	 * goes into Globe.attentionVo before initThread, so whatever handles the request's result can
	 * find the row. With no network only message 5 is sent, and Globe.attentionVo is left as it
	 * was.
	 */
	public void initSourse(int pos) {
		if (NetUtil.isNetworkAvailable(mContext)) {
			Parent_HomeVo insertVo = (Parent_HomeVo) getItem(pos);
			// getHasGz still holds the value from the last bind, because the checkbox click
			// changed only the view. A row at 1 gets initThread(parm, "0", 7), and any other value
			// gets initThread(parm, "1", 6).
			if (insertVo.getHasGz() == 1) {
				Parent_AttentionVo vo = new Parent_AttentionVo();
				vo.setPos(pos);
				vo.setHomeVo(insertVo);
				Globe.attentionVo = vo;
				mActivity.initThread(insertVo.getItemParm(), "0", 7);
			} else {
				Parent_AttentionVo vo = new Parent_AttentionVo();
				vo.setPos(pos);
				vo.setHomeVo(insertVo);
				Globe.attentionVo = vo;
				mActivity.initThread(insertVo.getItemParm(), "1", 6);
			}
		} else {
			// Sent to the screen's handler without a request, so the list data and the global are
			// not changed.
			mActivity.mHandler.sendEmptyMessage(5);
		}
	}

	/**
	 * Marks the row as followed (hasGz 1) and moves it directly below the header. Example: header
	 * at k=4 and row at pos=7, the row is removed and reinserted at 5; header at k=4 and row at
	 * pos=2, the removal shifts the header to 3, so inserting at 4 again lands right below it.
	 */
	public void AddAttention(int pos, Parent_HomeVo insertVo) {
		insertVo.setHasGz(1);
		int k = -1;
		// Finds the first row whose getItemId equals the header's; k stays -1 when the header is
		// absent.
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getItemId() == mAttentionVo.getItemId()) {
				k = i;
				break;
			}
		}
		if (k > -1) {
			// Plain list removal without notify; the insert right after notifies once for both
			// steps.
			dataList.remove(pos);
			// pos never equals k, since the row being moved is not the header, so this test only
			// separates rows below the header from rows above it.
			if (pos >= k) {
				this.insert(k + 1, insertVo);
			} else {
				this.insert(k, insertVo);
			}
		} else {
			// No header yet: take the row out, then insert header, row and divider as three
			// consecutive rows starting at mAttentionIndex.
			dataList.remove(pos);
			k = mAttentionIndex;
			// A removal before the target index shifts it down by one. Example: mAttentionIndex 3
			// with pos 1 gives k 2 and new rows at 2, 3 and 4; with pos 6, k stays 3 and the rows
			// go to 3, 4 and 5.
			if (pos < k) {
				k = k - 1;
			}
			this.insert(k, mAttentionVo);
			this.insert(k + 1, insertVo);
			this.insert(k + 2, mDivisionVo);
		}
		// Clears the pending row that initSourse stored, after the list change is done.
		Globe.attentionVo = null;
	}

	/**
	 * Marks the row as unfollowed (hasGz 2), takes it out of the followed block, drops the header
	 * when the block is left empty, and puts the row back after the row it came from.
	 */
	public void DelAttention(int pos, Parent_HomeVo insertVo) {
		insertVo.setHasGz(2);
		this.remove(pos);
		// Looks for the header only above pos, since the removed row sat below its header.
		for (int i = 0; i < pos; i++) {
			if (dataList.get(i).getItemId() == mAttentionVo.getItemId()) {
				// When the row right after the header has item type 0, the block is now empty, so
				// the header and that row are removed. Both calls use index i because the first
				// removal shifts the second row up. Example: header at 2, row at 3 and a type-0
				// row at 4; removing 3 and then index 2 twice deletes all three.
				if (dataList.get(i + 1).getItemType() == 0) {
					this.remove(i);
					this.remove(i);
				}
				break;
			}
		}
		// Goes back to the row whose getItemId matches the row's getItemFrom and inserts right
		// after it. With no match the row is not put back anywhere in the list.
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getItemId() == insertVo.getItemFrom()) {
				this.insert(i + 1, insertVo);
				break;
			}
		}
		// Clears the pending row that initSourse stored, as AddAttention does.
		Globe.attentionVo = null;
	}

	/**
	 * Holder for type 0; each ViewHolderN keeps the child views of layout parent_homepage_itemN so
	 * getView looks them up only once per inflated view.
	 */
	private class ViewHolder0 {
		private TextView item0_content;
	}

	private class ViewHolder1 {
		private TextView item1_title;
		private TextView item1_content;
	}

	private class ViewHolder2 {
		private TextView item2_content;
		private TextView item2_title;
	}

	private class ViewHolder3 {
		private TextView item3_title;
		private TextView item3_content;
		private ImageView item3_rightimg;
		private CheckBox item3_checkbox;
	}

	private class ViewHolder4 {
		private TextView item4_title;
		private TextView item4_content;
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
	 * Type 6 holder: the frame with its four badge images, a round avatar, and four truncated text
	 * fields including the read count.
	 */
	private class ViewHolder6 {
		private TextView item6_content;
		private FrameLayout item6_frame;
		private ImageView item6_topimg, item6_hotimg, item6_rqimg,
				item6_jhimg, item6_headimg;
		private TextView item6_zuozhe, item6_reaptime, item6_repnum,
				item6_readnum;
		private CheckBox item6_checkbox;
	}

	/**
	 * Type 7 holder: like type 6 but without a read count and with an extra left image next to the
	 * avatar.
	 */
	private class ViewHolder7 {
		private ImageView item7_leftimg;
		private TextView item7_content;
		private FrameLayout item7_frame;
		private ImageView item7_topimg, item7_hotimg, item7_rqimg,
				item7_jhimg;
		private ImageView item7_headimg;
		private TextView item7_zuozhe, item7_reaptime, item7_repnum;
		private CheckBox item7_checkbox;
	}

	/**
	 * Type 8 holder: the same fields as type 7 with the extra image on the right.
	 */
	private class ViewHolder8 {
		private ImageView item8_rightimg;
		private TextView item8_content;
		private FrameLayout item8_frame;
		private ImageView item8_topimg, item8_hotimg, item8_rqimg,
				item8_jhimg;
		private ImageView item8_headimg;
		private TextView item8_zuozhe, item8_reaptime, item8_repnum;
		private CheckBox item8_checkbox;
	}

	private class ViewHolder9 {
		private TextView item9_title;
		private TextView item9_content;
		private TextView item9_peopnum;
		private ImageView item9_leftimg;
		private TextView item9_postnum;
		private TextView item9_rsnum;
	}

	private class ViewHolder10 {
		private ImageView item10_leftimg;
		private TextView item10_title;
		private TextView item10_zuozhe;
		private TextView item10_content;
		private TextView item10_price;
		private TextView item10_prices;
	}

	private class ViewHolder11 {
		private ImageView item11_img;
		private TextView item11_title;
		private TextView item11_zuozhe;
		private TextView item11_content;
	}

	/**
	 * Type 12 holder: type 5's image, play button and checkbox plus separate title and content
	 * views.
	 */
	private class ViewHolder12 {
		private ImageView item12_img;
		private TextView item12_title, item12_content;
		private Button item12_play;
		private CheckBox item12_checkbox;
	}

	/**
	 * Type 13 holder: a single title view, with no image, checkbox or extra background.
	 */
	private class ViewHolder13 {
		private TextView item13_title;
	}
}
