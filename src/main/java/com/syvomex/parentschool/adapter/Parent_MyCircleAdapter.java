/*
 * Feeds one ListView with a mixed feed of Parent_HomeVo rows, choosing among fourteen layouts by
 * each row's item type and recycling them through per-type holder objects kept in the view tag.
 * getView builds or reuses the holder, picks a background, binds text, badges, checkbox state and
 * images, and sets a row click that opens a screen chosen by the row's content type. Images go
 * through one shared AsyncImageLoader; each ImageView is tagged with its URL so late results reach
 * only a view that still shows that URL. Checkbox taps go through initSourse, which parks a
 * Parent_AttentionVo in Globe.attentionVo and asks the owning activity to start a request.
 * AddAttention and DelAttention then move the row into or out of the group led by the row given to
 * setAttention and clear that shared slot, so setAttention must run before either of them.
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
 * Single adapter for one ListView: each row's Parent_HomeVo decides its layout, background, bound
 * fields and the screen a tap opens. The list held in dataList is changed in place by addNew,
 * remove, insert, AddAttention and DelAttention, so any caller holding the same list object sees
 * those changes.
 */
public class Parent_MyCircleAdapter extends BaseAdapter {

	/**
	 * Used to build the inflater, to start every screen opened from a row, and to name the package
	 * directory used when external storage was not mounted.
	 */
	private Context mContext;
	/**
	 * The list being filled; image callbacks search it by tag, so only rows currently attached to
	 * this ListView can receive a bitmap that arrives late.
	 */
	private ListView mListView;
	/**
	 * Backing rows; a null list makes getCount report zero. refreshData replaces it wholesale and
	 * the other mutators change it in place.
	 */
	private List<Parent_HomeVo> dataList;

	/**
	 * Reassigned from mContext at the start of each getView call rather than once in the
	 * constructor.
	 */
	private LayoutInflater mInflater;

	/**
	 * One loader shared by every row and every image slot, so all image requests from this adapter
	 * go through the same instance.
	 */
	private AsyncImageLoader asy;
	/**
	 * External storage state read once in the constructor; the icon directory choice in getView
	 * keeps following this snapshot even if storage is mounted or removed later.
	 */
	private String sdState;

	/**
	 * Owning screen: initSourse calls its initThread for checkbox changes and posts message 5 on
	 * its mHandler when the network check fails.
	 */
	Parent_MyCircleScreen mActivity;
	/**
	 * Position stored by setAttention; AddAttention uses it as the insertion point when the
	 * group's leading row is not found in the list.
	 */
	int mAttentionIndex;
	/**
	 * Row looked up by itemId as the leading row of the group that followed items join;
	 * AddAttention and DelAttention both dereference it, so setAttention must have supplied it
	 * first.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * Row that AddAttention places right after a newly followed item when it has to rebuild the
	 * group from scratch.
	 */
	Parent_HomeVo mDivisionVo;

	/**
	 * ListView sizes its recycle bins from this count, so every getItemType value must lie in 0 to
	 * 13; the constants below name those values one to one.
	 */
	private final int VIEW_TYPE_COUNT = 14;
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
	 * Stores the given references as they are, creates the image loader and samples storage state;
	 * nothing is inflated here.
	 */
	public Parent_MyCircleAdapter(Context context, List<Parent_HomeVo> list,
			ListView listView, Parent_MyCircleScreen activity) {
		mContext = context;
		dataList = list;
		mListView = listView;
		mActivity = activity;

		// A single loader for the adapter's lifetime, so whatever it keeps between calls is shared
		// by all rows.
		asy = new AsyncImageLoader();
		// Compared against MEDIA_MOUNTED in every image branch of getView to choose between
		// external storage and the package directory.
		sdState = Environment.getExternalStorageState();
	}

	/**
	 * Swaps in a new backing list and redraws; later in-place edits then act on this list, not the
	 * one given to the constructor.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> list) {
		this.dataList = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends the whole batch to the list dataList holds now and triggers a single redraw for it.
	 */
	public void addNew(ArrayList<Parent_HomeVo> list) {
		this.dataList.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Records the group anchor used by AddAttention and DelAttention: pos is the fallback
	 * insertion index, aVo the leading row matched by itemId, rVo the row placed after a new
	 * member. No redraw happens here.
	 */
	public void setAttention(int pos, Parent_HomeVo aVo, Parent_HomeVo rVo) {
		mAttentionIndex = pos;
		mAttentionVo = aVo;
		mDivisionVo = rVo;
	}

	@Override
	public int getCount() {
		// Null and empty lists both count as zero rows, so the ListView asks for no views at all.
		if (dataList != null && dataList.size() > 0)
			return dataList.size();
		else
			return 0;
	}

	/**
	 * Plain index lookup with no bounds check; initSourse uses it to read the row behind a tapped
	 * checkbox.
	 */
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	
	/**
	 * Removes by index and redraws at once; DelAttention may call it three times in a row, causing
	 * one redraw per call.
	 */
	public void remove(int position){
		this.dataList.remove(position);
		notifyDataSetChanged();
	}
	
	/**
	 * Inserts before the element now at position and shifts later rows down by one; position may
	 * equal the size to append.
	 */
	public void insert(int position, Parent_HomeVo vo){
		this.dataList.add(position, vo);
		notifyDataSetChanged();
	}

	/**
	 * The position itself serves as the id, so ids shift whenever rows are inserted or removed
	 * above a row.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Tells ListView which bin to take a recycled view from, so getView receives a convertView
	 * built for the same type.
	 */
	@Override
	public int getItemViewType(int position) {
		// BaseAdapter's default answer is kept when the lookup below throws, for example on an
		// index past the end of the list.
		int p = super.getItemViewType(position);

		try {
			p = dataList.get(position).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return p;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Builds or recycles the row view in three passes: create or reuse the holder for the row's
	 * type, pick the background, then bind that type's fields; a click listener for the whole row
	 * is attached last.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// All fourteen holders start null and only the one matching curViewType is assigned below,
		// so each bind case touches just its own holder.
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

		// Read straight from the list with no fallback; it must agree with getItemViewType, since
		// that agreement is what makes the recycled convertView carry a holder of this type.
		int curViewType = dataList.get(position).getItemType();
		// The inflater is rebuilt from mContext on each call and then used only when a new view
		// has to be created.
		mInflater = LayoutInflater.from(this.mContext);

		// A fresh view is inflated with attachToRoot false, since the ListView attaches it itself,
		// and its child views are looked up once and stored in the tag.
		if (convertView == null) {
			switch (curViewType) {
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
						R.layout.parent_homepage_titem9, parent, false);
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
				holder9.item9_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item9_checkbox);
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
			}
		} else {
			// A recycled view already carries the holder created for its type, so casting the tag
			// recovers the child references without another findViewById.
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
		// Default background by itemBgType: 1 and 2 select the short and long line drawables, any
		// other value the gray line. Types 0, 1 and 2 then override this choice in the switch
		// below.
		if (dataList.get(position).getItemBgType() == 1) {
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		} else if (dataList.get(position).getItemBgType() == 2) {
			convertView.setBackgroundResource(R.drawable.parent_longline);
		} else {
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		// Binding switch; every case resets each field it owns, because a recycled view still
		// shows whatever the previous row of the same type set.
		switch (curViewType) {
		// Type 0 rows end up with the gray line whatever itemBgType says; no text is bound for
		// them in this method.
		case TYPE_0: {
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		}
		// Type 1 has its own line drawables for bg types 1 and 2, e.g. bgType 2 gives
		// parent_vt1_longline, and the gray line for any other value.
		case TYPE_1: {
			if (dataList.get(position).getItemBgType() == 1) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt1_shortline);
			} else if (dataList.get(position).getItemBgType() == 2) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt1_longline);
			} else {
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder1.item1_title
					.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position)
					.getItemContent());
			// Title color follows itemTitleColor: 1 gives opaque 0xFF099CD6, any other value
			// 0xFFFF537B. Both branches set a color, so a recycled view never keeps the previous
			// row's color.
			if (dataList.get(position).getItemTitleColor() == 1) {
				holder1.item1_title.setTextColor(0xFF099CD6);
			} else {
				holder1.item1_title.setTextColor(0xFFFF537B);
			}
			break;
		}
		// Same background scheme as type 1 using the vt2 drawables, followed by title and content
		// text.
		case TYPE_2: {
			if (dataList.get(position).getItemBgType() == 1) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt2_shortline);
			} else if (dataList.get(position).getItemBgType() == 2) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt2_longline);
			} else {
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder2.item2_title
					.setText(dataList.get(position).getItemTitle());
			holder2.item2_content.setText(dataList.get(position)
					.getItemContent());
			break;
		}
		// Types 3, 4, 5, 6, 9 and 12 share one pattern: checkbox state from getHasGz, a click
		// listener routing to initSourse, and one image loaded through the tag-matching loader;
		// they differ in which view gets the image and which placeholder is used.
		case TYPE_3: {
			holder3.item3_title
					.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position)
					.getItemContent());

			// Checked only when hasGz is exactly 1; the state is set on every bind because a
			// recycled CheckBox keeps whatever the last row left in it.
			if (dataList.get(position).getHasGz() == 1)
				holder3.item3_checkbox.setChecked(true);
			else
				holder3.item3_checkbox.setChecked(false);
			// A click listener rather than a checked-change listener, so the setChecked call above
			// does not fire initSourse; it is replaced on every bind so it captures this row's
			// position.
			holder3.item3_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			// Stays empty unless imgUrl is non-null, which is the only branch that uses it.
			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			// The URL is set as the tag before loading so the callback can find this ImageView
			// again; if the row is recycled for another URL meanwhile, findViewWithTag misses it
			// and the late bitmap is dropped.
			holder3.item3_rightimg.setTag(imgUrl);
			if (imgUrl != null) {
				// Icon cache path is the external storage root plus Globe.fileChildPath plus Icons
				// when storage was mounted at construction, ending with a separator.
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					// Otherwise the same subpath is placed under the app's package directory in
					// /data/data.
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				// Creates the cache directory on demand; the mkdirs result is not checked here.
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				// Stays null when Globe.loadturnof is false, which leaves the placeholder shown
				// and starts no load.
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Bitmap imageDrawable,
									String imageUrl) {
								// Runs when the loader reports; the view is found again by URL tag
								// instead of using holder3, because that view may by then belong
								// to another row.
								ImageView imageViewByTag = (ImageView) mListView
										.findViewWithTag(imageUrl);
								// A null bitmap puts the placeholder in, so a failed load still
								// replaces whatever image the view held.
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
				// A non-null return is drawn at once; with null the placeholder shows until the
				// callback, if any, sets the real image.
				if (icon != null) {
					holder3.item3_rightimg.setImageBitmap(icon);
				} else {
					holder3.item3_rightimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				// No URL means placeholder only, and the null tag keeps callbacks for earlier URLs
				// from matching this view.
				holder3.item3_rightimg
						.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		}
		// Same as type 3, but the image goes to the left image view.
		case TYPE_4: {
			holder4.item4_title
					.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position)
					.getItemContent());

			if (dataList.get(position).getHasGz() == 1)
				holder4.item4_checkbox.setChecked(true);
			else
				holder4.item4_checkbox.setChecked(false);
			holder4.item4_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imgUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if (icon != null) {
					holder4.item4_leftimg.setImageBitmap(icon);
				} else {
					holder4.item4_leftimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder4.item4_leftimg
						.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		}
		// Type 5 shows the title in its content view and a play button whose visibility follows
		// isVideo being 1.
		case TYPE_5: {
			holder5.item5_content.setText(dataList.get(position)
					.getItemTitle());
			// Visibility is set in both branches so a recycled row drops a play button left by a
			// video row.
			if (dataList.get(position).getIsVideo() == 1)
				holder5.item5_play.setVisibility(View.VISIBLE);
			else
				holder5.item5_play.setVisibility(View.GONE);

			if (dataList.get(position).getHasGz() == 1)
				holder5.item5_checkbox.setChecked(true);
			else
				holder5.item5_checkbox.setChecked(false);
			holder5.item5_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			// Play opens the video screen with this row's video URL under the VIDEOURL extra; the
			// listener is set even while the button is GONE.
			holder5.item5_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList
							.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});

			// Same image pattern as type 3 with the bg_5 placeholder, which type 12 also uses.
			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imgUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if (icon != null) {
					holder5.item5_img.setImageBitmap(icon);
				} else {
					holder5.item5_img
							.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder5.item5_img
						.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		}
		// Types 6, 7 and 8 share this badge logic: isFire 1 to 4 shows the frame and one badge
		// (top, hot, rq, jh in that order) and hides the other three; any other value hides the
		// frame and all badges.
		case TYPE_6: {
			if (dataList.get(position).getIsFire() == 1) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				// Badged titles get leading spaces, five for isFire 1 and 2 and eight for 3 and 4;
				// unbadged titles are set unchanged. Every branch sets all five visibilities, so
				// recycled rows never keep a previous badge.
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
				// Fallback for isFire values outside 1 to 4, including 0 and negatives.
				holder6.item6_frame.setVisibility(View.GONE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText(dataList.get(position)
						.getItemTitle());
			}

			// Each field goes through FileUtil.truncate with its own limit (capital 12, time 6,
			// comment and read counts 5) and the charset name GBK; an empty string skips the call
			// and clears the view.
			try {
				String zz = dataList.get(position).getCapital();
				if (zz.length() > 0)
					holder6.item6_zuozhe.setText(FileUtil.truncate(zz, 12,
							"GBK"));
				else
					holder6.item6_zuozhe.setText("");
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0)
					holder6.item6_reaptime.setText(FileUtil.truncate(time, 6,
							"GBK"));
				else
					holder6.item6_reaptime.setText("");
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0)
					holder6.item6_repnum.setText(FileUtil.truncate(reapnum,
							5, "GBK"));
				else
					holder6.item6_repnum.setText("");
				String readNum = dataList.get(position).getReadNum();
				if (readNum.length() > 0)
					holder6.item6_readnum.setText(FileUtil.truncate(readNum,
							5, "GBK"));
				else
					holder6.item6_readnum.setText("");
			} catch (UnsupportedEncodingException e) {
				// If the charset is rejected, the fields after the failing one keep whatever the
				// recycled view showed.
				e.printStackTrace();
			}

			// Checkbox handling is the same as in type 3.
			if (dataList.get(position).getHasGz() == 1)
				holder6.item6_checkbox.setChecked(true);
			else
				holder6.item6_checkbox.setChecked(false);
			holder6.item6_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			String path = "";

			// Type 6 loads the head image from headUrl rather than imageUrl, with parent_icon_head
			// as the fallback.
			String imgUrl = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(imgUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
							public void imageLoaded(Bitmap imageDrawable,
									String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView
										.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageDrawable != null
											&& imageViewByTag != null) {
										// The callback rounds the bitmap through
										// BaseUtils.toRoundBitmap, matching the immediate path
										// below.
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
				// An immediate result is rounded the same way, so both paths give the same look.
				if (icon != null) {
					holder6.item6_headimg.setImageBitmap(BaseUtils
							.toRoundBitmap(mContext, icon));
				} else {
					holder6.item6_headimg
							.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder6.item6_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		}
		// Type 7 repeats type 6's badges and text without the read count, and loads two images:
		// imgUrl into the left view and headUrl, rounded, into the head view.
		case TYPE_7: {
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

			try {
				String zz = dataList.get(position).getCapital();
				if (zz.length() > 0)
					holder7.item7_zuozhe.setText(FileUtil.truncate(zz, 12,
							"GBK"));
				else
					holder7.item7_zuozhe.setText("");
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0)
					holder7.item7_reaptime.setText(FileUtil.truncate(time, 6,
							"GBK"));
				else
					holder7.item7_reaptime.setText("");
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0)
					holder7.item7_repnum.setText(FileUtil.truncate(reapnum,
							5, "GBK"));
				else
					holder7.item7_repnum.setText("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (dataList.get(position).getHasGz() == 1)
				holder7.item7_checkbox.setChecked(true);
			else
				holder7.item7_checkbox.setChecked(false);
			holder7.item7_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			String path = "";

			// Both views are tagged before either load starts, so each callback matches its own
			// view by URL.
			String imgUrl = dataList.get(position).getImageUrl();
			String headUrl = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(imgUrl);
			holder7.item7_headimg.setTag(headUrl);
			// The directory and both loads depend only on imgUrl being non-null; when it is null
			// both views get their placeholders.
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap l_icon = null;
				Bitmap h_icon = null;
				// The two requests are independent; one may return at once while the other arrives
				// through its callback.
				if(Globe.loadturnof)
					l_icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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

				if(Globe.loadturnof)
					h_icon = asy.loadDrawable(headUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				// The left image is drawn as returned, with bg_78 as its placeholder.
				if (l_icon != null) {
					holder7.item7_leftimg.setImageBitmap(l_icon);
				} else {
					holder7.item7_leftimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}
				// Only the head image is rounded.
				if (h_icon != null) {
					holder7.item7_headimg.setImageBitmap(BaseUtils
							.toRoundBitmap(mContext, h_icon));
				} else {
					holder7.item7_headimg
							.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				// Both placeholders are set together, so a recycled row shows neither of the
				// previous row's images.
				holder7.item7_leftimg
						.setImageResource(R.drawable.parent_custom_bg_78);
				holder7.item7_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		}
		// Type 8 is type 7 with the main image placed in the right view instead of the left.
		case TYPE_8: {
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
				String zz = dataList.get(position).getCapital();
				if (zz.length() > 0)
					holder8.item8_zuozhe.setText(FileUtil.truncate(zz, 12,
							"GBK"));
				else
					holder8.item8_zuozhe.setText("");
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0)
					holder8.item8_reaptime.setText(FileUtil.truncate(time, 6,
							"GBK"));
				else
					holder8.item8_reaptime.setText("");
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0)
					holder8.item8_repnum.setText(FileUtil.truncate(reapnum,
							5, "GBK"));
				else
					holder8.item8_repnum.setText("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			if (dataList.get(position).getHasGz() == 1)
				holder8.item8_checkbox.setChecked(true);
			else
				holder8.item8_checkbox.setChecked(false);
			holder8.item8_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			String headUrl = dataList.get(position).getHeadUrl();
			// Same two-tag setup as type 7, applied to the right and head views.
			holder8.item8_rightimg.setTag(imgUrl);
			holder8.item8_headimg.setTag(headUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap l_icon = null;
				Bitmap h_icon = null;
				if(Globe.loadturnof)
					l_icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if(Globe.loadturnof)
					h_icon = asy.loadDrawable(headUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if (l_icon != null) {
					holder8.item8_rightimg.setImageBitmap(l_icon);
				} else {
					holder8.item8_rightimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (h_icon != null) {
					holder8.item8_headimg.setImageBitmap(BaseUtils
							.toRoundBitmap(mContext, h_icon));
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
		}
		// Type 9 binds title and content, then three counts, plus the usual checkbox and a single
		// left image.
		case TYPE_9: {
			holder9.item9_title
					.setText(dataList.get(position).getItemTitle());
			holder9.item9_content.setText(dataList.get(position)
					.getItemContent());
			// Read, collect and zan counts go into the rsnum, peopnum and postnum views
			// respectively.
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum.setText(dataList.get(position)
					.getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());

			if (dataList.get(position).getHasGz() == 1)
				holder9.item9_checkbox.setChecked(true);
			else
				holder9.item9_checkbox.setChecked(false);
			holder9.item9_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imgUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if (icon != null) {
					holder9.item9_leftimg.setImageBitmap(icon);
				} else {
					holder9.item9_leftimg
							.setImageResource(R.drawable.parent_custom_bg_9);
				}
			} else {
				holder9.item9_leftimg
						.setImageResource(R.drawable.parent_custom_bg_9);
			}
			break;
		}
		// Type 10 has no checkbox; title, content and capital fill the text views.
		case TYPE_10: {
			holder10.item10_title.setText(dataList.get(position)
					.getItemTitle());
			holder10.item10_content.setText(dataList.get(position)
					.getItemContent());
			holder10.item10_zuozhe.setText(dataList.get(position)
					.getCapital());
			// The price view is filled from headUrl and the prices view from itemTime.
			holder10.item10_price
					.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices.setText(dataList.get(position)
					.getItemTime());

			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imgUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if (icon != null) {
					holder10.item10_leftimg.setImageBitmap(icon);
				} else {
					holder10.item10_leftimg
							.setImageResource(R.drawable.parent_custom_bg_10);
				}
			} else {
				holder10.item10_leftimg
						.setImageResource(R.drawable.parent_custom_bg_10);
			}
			break;
		}
		// Type 11 binds title, content, capital and one image with the bg_11 placeholder; it has
		// no checkbox, so the row click is its only action.
		case TYPE_11: {
			holder11.item11_title.setText(dataList.get(position)
					.getItemTitle());
			holder11.item11_content.setText(dataList.get(position)
					.getItemContent());
			holder11.item11_zuozhe.setText(dataList.get(position)
					.getCapital());

			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imgUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if (icon != null) {
					holder11.item11_img.setImageBitmap(icon);
				} else {
					holder11.item11_img
							.setImageResource(R.drawable.parent_custom_bg_11);
				}
			} else {
				holder11.item11_img
						.setImageResource(R.drawable.parent_custom_bg_11);
			}
			break;
		}
		// Type 12 follows type 5 with a separate title view and the same play button and checkbox
		// handling.
		case TYPE_12: {
			holder12.item12_title.setText(dataList.get(position)
					.getItemTitle());
			holder12.item12_content.setText(dataList.get(position)
					.getItemContent());
			// Visibility follows isVideo being 1, set in both branches.
			if (dataList.get(position).getIsVideo() == 1)
				holder12.item12_play.setVisibility(View.VISIBLE);
			else
				holder12.item12_play.setVisibility(View.GONE);
			if (dataList.get(position).getHasGz() == 1)
				holder12.item12_checkbox.setChecked(true);
			else
				holder12.item12_checkbox.setChecked(false);
			holder12.item12_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			holder12.item12_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList
							.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});

			String path = "";

			String imgUrl = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imgUrl);
			if (imgUrl != null) {
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					path = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					path = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File audioFileDir = new File(path);
				if (!audioFileDir.exists()) {
					audioFileDir.mkdirs();
				}
				Bitmap icon = null;
				if(Globe.loadturnof)
					icon = asy.loadDrawable(imgUrl, path,
						new AsyncImageLoader.ImageCallback() {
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
				if (icon != null) {
					holder12.item12_img.setImageBitmap(icon);
				} else {
					holder12.item12_img
							.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder12.item12_img
						.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		}
		// Type 13 binds only its title.
		case TYPE_13: {
			holder13.item13_title.setText(dataList.get(position)
					.getItemTitle());
			break;
		}
		}

		// A new listener is set on each bind so it captures the current position; when tapped it
		// reads the row found at that position at tap time.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The content type, not the item type, picks the target screen, so rows sharing a
				// layout can open different screens.
				int type = dataList.get(position).getContentType();

				// Content types 11, 21, 31, 32, 33, 43 and 53 each open their own screen with
				// extras A (itemParm) and T (itemTitle); 25, 35, 55, 95, 96 and 99 open
				// Parent_ArticleScreen with more extras; any other value ignores the tap.
				switch (type) {
				case 11:
					Intent instc11 = new Intent(mContext,
							Parent_MyAttentionScreen.class);
					instc11.putExtra("A", dataList.get(position)
							.getItemParm());
					instc11.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(instc11);
					break;
				case 21:
					Intent instc21 = new Intent(mContext,
							Parent_MyClassRoomScreen.class);
					instc21.putExtra("A", dataList.get(position)
							.getItemParm());
					instc21.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(instc21);
					break;
				// Article cases add ISSELECT from isCollect, SC from itemContent and SU from
				// shareUrl besides A.
				case 25:
					Intent instc25 = new Intent(mContext,
							Parent_ArticleScreen.class);
					instc25.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					instc25.putExtra("A", dataList.get(position)
							.getItemParm());
					// Type 25 uses a fixed title string and TP 0; type 55 differs only in its
					// fixed title.
					instc25.putExtra("T", "家长课堂");
					instc25.putExtra("TP", "0");
					instc25.putExtra("SC", dataList
							.get(position).getItemContent());
					instc25.putExtra("SU", dataList
							.get(position).getShareUrl());
					mContext.startActivity(instc25);
					break;
				case 31:
					Intent instc31 = new Intent(mContext,
							Parent_MyInvitationScreen.class);
					instc31.putExtra("A", dataList.get(position)
							.getItemParm());
					instc31.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(instc31);
					break;
				case 32:
					Intent instc32 = new Intent(mContext,
							Parent_MyPlateScreen.class);
					instc32.putExtra("A", dataList.get(position)
							.getItemParm());
					instc32.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(instc32);
					break;
				case 33:
					Intent instc33 = new Intent(mContext,
							Parent_MyPlateListScreen.class);
					instc33.putExtra("A", dataList.get(position)
							.getItemParm());
					instc33.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(instc33);
					break;
				// Same as type 25, but with TP 1 and a different fixed title.
				case 35:
					Intent instc35 = new Intent(mContext,
							Parent_ArticleScreen.class);
					instc35.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					instc35.putExtra("A", dataList.get(position)
							.getItemParm());
					instc35.putExtra("T", "论坛帖子");
					instc35.putExtra("TP", "1");
					instc35.putExtra("SC", dataList
							.get(position).getItemContent());
					instc35.putExtra("SU", dataList
							.get(position).getShareUrl());
					mContext.startActivity(instc35);
					break;
				case 43:
					Intent instc43 = new Intent(mContext,
							Parent_MyCircleListScreen.class);
					instc43.putExtra("A", dataList.get(position)
							.getItemParm());
					instc43.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(instc43);
					break;
				case 53:
					Intent instc53 = new Intent(mContext,
							Parent_MyAskScreen.class);
					instc53.putExtra("A", dataList.get(position)
							.getItemParm());
					instc53.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(instc53);
					break;
				case 55:
					Intent instc55 = new Intent(mContext,
							Parent_ArticleScreen.class);
					instc55.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					instc55.putExtra("A", dataList.get(position)
							.getItemParm());
					instc55.putExtra("T", "乐园内容");
					instc55.putExtra("TP", "0");
					instc55.putExtra("SC", dataList
							.get(position).getItemContent());
					instc55.putExtra("SU", dataList
							.get(position).getShareUrl());
					mContext.startActivity(instc55);
					break;
				// Type 99 takes T from getTitle, not getItemTitle, and sets TP to 2.
				case 99:
					Intent instc = new Intent(mContext,
							Parent_ArticleScreen.class);
					instc.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					instc.putExtra("A", dataList.get(position)
							.getItemParm());
					instc.putExtra("T", dataList.get(position)
							.getTitle());
					instc.putExtra("TP", "2");
					instc.putExtra("SC", dataList
							.get(position).getItemContent());
					instc.putExtra("SU", dataList
							.get(position).getShareUrl());
					mContext.startActivity(instc);
					break;
				case 95:
					Intent inst95 = new Intent(mContext,
							Parent_ArticleScreen.class);
					inst95.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					inst95.putExtra("A", dataList.get(position)
							.getItemParm());
					// Types 95 and 96 take T from string resources and share TP 2 with type 99.
					inst95.putExtra(
							"T",
							mContext.getResources().getString(
									R.string.lpdh));
					inst95.putExtra("TP", "2");
					inst95.putExtra("SC", dataList
							.get(position).getItemContent());
					inst95.putExtra("SU", dataList
							.get(position).getShareUrl());
					mContext.startActivity(inst95);
					break;
				case 96:
					Intent inst96 = new Intent(mContext,
							Parent_ArticleScreen.class);
					inst96.putExtra("ISSELECT", dataList
							.get(position).getIsCollect());
					inst96.putExtra("A", dataList.get(position)
							.getItemParm());
					inst96.putExtra(
							"T",
							mContext.getResources().getString(
									R.string.jfhd));
					inst96.putExtra("TP", "2");
					inst96.putExtra("SC", dataList
							.get(position).getItemContent());
					inst96.putExtra("SU", dataList
							.get(position).getShareUrl());
					mContext.startActivity(inst96);
					break;
				}
			}
		});

		// The returned view carries its holder in the tag for the next recycle of the same type.
		return convertView;
	}
	
	/**
	 * Handles a checkbox tap for the row at position; the work happens in the owning activity, and
	 * this adapter only packages the row.
	 */
	public void initSourse(int position){
		// Without network no state is stored and only message 5 is posted to the activity's
		// handler.
		if(NetUtil.isNetworkAvailable(mContext)){
			Parent_HomeVo insertVo = (Parent_HomeVo) getItem(position);
			// hasGz 1 sends itemParm with "0" and code 7; any other value sends "1" and code 6.
			if(insertVo.getHasGz() == 1){
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(insertVo);
				// The live list element and its position go into the shared Globe.attentionVo
				// slot, which AddAttention and DelAttention clear once they have moved the row.
				Globe.attentionVo = attentionVo;
				// The request direction follows the row's current hasGz value, read before the
				// AddAttention or DelAttention call that changes it.
				mActivity.initThread(insertVo.getItemParm(), "0", 7);
			}	
			else{
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(insertVo);
				Globe.attentionVo = attentionVo;
				// Same packaging as the branch above; only the string and code passed to
				// initThread differ.
				mActivity.initThread(insertVo.getItemParm(), "1", 6);
			}
		}else{
			// The handler belongs to the activity, so what message 5 shows is decided there.
			mActivity.mHandler.sendEmptyMessage(5);
		}
	}
	
	/**
	 * Marks the row with hasGz 1 and moves it into the group led by mAttentionVo. If that leading
	 * row is found, the item moves to just after it; otherwise the group is rebuilt at
	 * mAttentionIndex as leading row, item, then mDivisionVo.
	 */
	public void AddAttention(int position, Parent_HomeVo insertVo){
		// Mutates the passed object itself, which is also what gets reinserted.
		insertVo.setHasGz(1);
		int index = -1;
		// Linear search comparing each row's itemId with the leading row's; the first match wins
		// and is found before anything is removed.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
				index = i;
				break;
			}
		}
		// Removal shifts later rows up by one, so the index is adjusted: leader at 2 and item at 7
		// means remove 7, then 7 >= 2 gives 3, right after the leader. With item at 1 and leader
		// at 4, the leader moves to 3, and inserting at the unchanged 4 again lands right after
		// it.
		if(index > -1){
			dataList.remove(position);
			if(position >= index){
				index = index + 1;
			}
			insert(index, insertVo);
		}else{
			// dataList.remove does not notify; the insert calls that follow do, once each.
			dataList.remove(position);
			index = mAttentionIndex;
			// Same shift rule for the stored index: with mAttentionIndex 5 and the item at 2,
			// removal leaves index 4, giving leader at 4, item at 5 and mDivisionVo at 6.
			if(position < index){
				index = index - 1;
			}
			insert(index, mAttentionVo);
			insert(index+1, insertVo);
			insert(index+2, mDivisionVo);
		}
		// Clears the slot that initSourse filled.
		Globe.attentionVo = null;
	}
	
	/**
	 * Marks the row with hasGz 2, removes it, drops the group's leading row and the row after it
	 * once no members remain, and puts the row back just after the row whose itemId equals its
	 * itemFrom. If no such row exists, the row is not reinserted.
	 */
	public void DelAttention(int position, Parent_HomeVo insertVo){
		insertVo.setHasGz(2);
		// Removal comes first, so every later index refers to the shortened list.
		remove(position);
		// Only rows above the removed position are searched, so the leading row must come before
		// the item.
		for(int i=0;i<position;i++){
			if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
				// A type-0 row right after the leader means no members remain. Example: leader at
				// 3, item at 4, type-0 row at 5; after removing 4 the type-0 row sits at 4, so
				// remove(3) twice deletes the leader and then the type-0 row that slid into 3.
				if(dataList.get(i+1).getItemType() == 0){
					remove(i);
					remove(i);
				}
				break;
			}
		}
		// Searches the list after any group rows were dropped and inserts just below the first
		// matching source row.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId() == insertVo.getItemFrom()){
				insert(i+1, insertVo);
				break;
			}
		}
		// Clears the slot that initSourse filled, as AddAttention does.
		Globe.attentionVo = null;
	}

	/**
	 * Holders cache the child views of one layout type and live in the row's tag; each field
	 * matches a findViewById call in getView's creation branch.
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
		private CheckBox item3_checkbox;
		private TextView item3_title;
		private TextView item3_content;
		private ImageView item3_rightimg;
	}

	private class ViewHolder4 {
		private CheckBox item4_checkbox;
		private TextView item4_title;
		private TextView item4_content;
		private ImageView item4_leftimg;
	}

	private class ViewHolder5 {
		private CheckBox item5_checkbox;
		private TextView item5_content;
		private Button item5_play;
		private ImageView item5_img;
	}

	/**
	 * Largest holder; types 7 and 8 mirror it with one extra image view in place of the read
	 * count.
	 */
	private class ViewHolder6 {
		private CheckBox item6_checkbox;
		private TextView item6_content;
		private FrameLayout item6_frame;
		private ImageView item6_topimg;
		private ImageView item6_hotimg;
		private ImageView item6_rqimg;
		private ImageView item6_jhimg;
		private ImageView item6_headimg;
		private TextView item6_zuozhe;
		private TextView item6_reaptime;
		private TextView item6_repnum;
		private TextView item6_readnum;
	}

	private class ViewHolder7 {
		private CheckBox item7_checkbox;
		private TextView item7_content;
		private FrameLayout item7_frame;
		private ImageView item7_topimg;
		private ImageView item7_hotimg;
		private ImageView item7_rqimg;
		private ImageView item7_jhimg;
		private ImageView item7_headimg;
		private TextView item7_zuozhe;
		private TextView item7_reaptime;
		private TextView item7_repnum;
		private ImageView item7_leftimg;
	}

	private class ViewHolder8 {
		private CheckBox item8_checkbox;
		private TextView item8_content;
		private FrameLayout item8_frame;
		private ImageView item8_topimg;
		private ImageView item8_hotimg;
		private ImageView item8_rqimg;
		private ImageView item8_jhimg;
		private ImageView item8_headimg;
		private TextView item8_zuozhe;
		private TextView item8_reaptime;
		private TextView item8_repnum;
		private ImageView item8_rightimg;
	}

	private class ViewHolder9 {
		private CheckBox item9_checkbox;
		private TextView item9_content;
		private ImageView item9_leftimg;
		private TextView item9_title;
		private TextView item9_rsnum;
		private TextView item9_peopnum;
		private TextView item9_postnum;
	}

	/**
	 * Only holder whose text fields are filled from headUrl and itemTime as well as the usual
	 * title, content and capital.
	 */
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

	private class ViewHolder12 {
		private CheckBox item12_checkbox;
		private TextView item12_content;
		private ImageView item12_img;
		private TextView item12_title;
		private Button item12_play;
	}

	private class ViewHolder13 {
		private TextView item13_title;
	}
}
