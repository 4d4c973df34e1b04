/*
 * Backs a ListView of Parent_HomeVo rows with fourteen layouts. Each row's layout comes from the
 * item's getItemType value, and recycled views are reused through per-layout holder objects kept
 * in the view tag. getView binds text, backgrounds, badges, follow checkboxes and images, loading
 * pictures through AsyncImageLoader into a folder under external storage or the app's data
 * directory. A row tap opens a screen picked by getContentType, and a checkbox tap goes to
 * initSourse, which hands a follow or unfollow request to the owning Parent_MyCircleListScreen.
 * AddAttention and DelAttention move an item into or out of the followed group, whose header,
 * divider and position come from setAttention.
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
 * dataList is shared by getView, the click listeners and the follow helpers. Listeners read it by
 * position at tap time, so a listener acts on whatever item holds that position when the user
 * taps, not on the item that was bound.
 */
public class Parent_MyCircleListAdapter extends BaseAdapter {

	/**
	 * Fetched again from mContext on every getView call rather than once in the constructor, and
	 * used only inside getView.
	 */
	private LayoutInflater mInflater;

	// ListView Item的View Type种类数目，即Item的布局文件的种类数目（TYPE_0 到 TYPE_13）
	private final int VIEW_TYPE_COUNT = 14;
	// 在getItemViewType(int position)方法中，根据参数position确定当前Item的View
	// Type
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
	 * Held by reference, not copied: the constructor and refreshData store the caller's list.
	 * addNew, remove, insert, AddAttention and DelAttention all change that same list object.
	 */
	private List<Parent_HomeVo> dataList;

	/**
	 * Searched with findViewWithTag in every image callback to find the ImageView that still
	 * carries a given URL, because a recycled row may show another item by the time a download
	 * finishes.
	 */
	private ListView mListView;
	/**
	 * A single loader instance shared by every row and every image in this adapter.
	 */
	private AsyncImageLoader asy;
	/**
	 * Read once in the constructor. Every image folder chosen in getView uses this snapshot, so a
	 * storage change after construction does not switch the folder.
	 */
	private String sdState;

	private Context mContext;// 父级上下文
	/**
	 * Receives follow requests through initThread and the offline notice through its mHandler,
	 * both from initSourse.
	 */
	Parent_MyCircleListScreen mActivity;

	/**
	 * Header item of the followed group. AddAttention finds the group by matching its getItemId,
	 * and DelAttention uses the same match to find a group that has just become empty.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * Divider item that AddAttention inserts after the first followed item when it has to create
	 * the group from nothing.
	 */
	Parent_HomeVo mDivisionVo;
	/**
	 * Position where AddAttention builds the group when no header is found in the list. It stays 0
	 * until setAttention supplies a value.
	 */
	int mAttentionIndex = 0;

	/**
	 * Stores the context, list, ListView and activity by reference and takes the storage snapshot.
	 * No row is built until the ListView asks for one.
	 */
	public Parent_MyCircleListAdapter(Context context,
			List<Parent_HomeVo> list, ListView listView,
			Parent_MyCircleListScreen activity) {
		mContext = context;
		dataList = list;
		mListView = listView;
		mActivity = activity;
		// The loader is created here once and kept for the adapter's lifetime, so all rows go
		// through the same instance.
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}

	/**
	 * Swaps in a new list object and redraws. Later addNew calls append to this list, not to the
	 * one passed to the constructor.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> homevolist) {
		dataList = homevolist;
		notifyDataSetChanged();
	}

	/**
	 * Appends in place to the current list and redraws. The current list must be non-null, since
	 * addAll is called on it directly.
	 */
	public void addNew(ArrayList<Parent_HomeVo> homevolist) {
		dataList.addAll(homevolist);
		notifyDataSetChanged();
	}

	/**
	 * Only stores the three values. It must run before AddAttention or DelAttention, because both
	 * call mAttentionVo.getItemId().
	 */
	public void setAttention(int attentionIndex, Parent_HomeVo attentionVo, Parent_HomeVo divisionVo) {
		mAttentionIndex = attentionIndex;
		mAttentionVo = attentionVo;
		mDivisionVo = divisionVo;
	}

	/**
	 * Returns 0 for both a null and an empty list, so the adapter can be attached before any data
	 * arrives.
	 */
	@Override
	public int getCount() {
		if (dataList != null && dataList.size() > 0) {
			return dataList.size();
		} else {
			return 0;
		}
	}

	/**
	 * No bounds check here: an out-of-range position throws from List.get, and initSourse relies
	 * on this to fetch the tapped item.
	 */
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * Redraws after each call, so the two removals in DelAttention each trigger a separate
	 * refresh.
	 */
	public void remove(int position) {
		dataList.remove(position);
		notifyDataSetChanged();
	}

	/**
	 * The index follows List.add rules: 0 to size inclusive, where size appends at the end. Each
	 * call redraws the list.
	 */
	public void insert(int position, Parent_HomeVo object) {
		dataList.add(position, object);
		notifyDataSetChanged();
	}

	/**
	 * The position doubles as the id, so an item's id changes when rows before it are removed or
	 * inserted.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// BaseAdapter's default of 0 is kept if reading the item throws, for example when the
		// position is past the end. Any value returned must be below getViewTypeCount, since the
		// ListView keeps its recycled views by type.
		int result = super.getItemViewType(position);
		try {
			result = dataList.get(position).getItemType();
		} catch (Exception e) {
			// The error is only printed, and the fallback result is returned.
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		// Must stay greater than the largest getItemType value. With 14, types 0 to 13 are valid.
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Works in passes: it inflates or reuses the holder for the row's type, sets a background,
	 * binds fields for that type, and finally replaces the row click listener. The ListView hands
	 * back only a convertView that was created for the same view type, so the tag cast in the
	 * reuse branch matches curViewType. Most binding steps set a field in both branches of their
	 * condition, because a recycled row keeps whatever text, visibility, check state or image the
	 * previous item left there.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Only the holder that matches curViewType is filled in; the others stay null for this
		// call.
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

		// Read directly rather than through getItemViewType, so an out-of-range position throws
		// here instead of falling back to 0.
		int curViewType = dataList.get(position).getItemType();
		mInflater = LayoutInflater.from(mContext);

		// For a new row, the layout for this type is inflated with attachToRoot false, because the
		// ListView adds the view itself. The child views are then cached in a holder stored as the
		// tag, so findViewById runs only at inflation.
		if (convertView == null) {
			switch (curViewType) {
			case TYPE_0:
				convertView = mInflater.inflate(R.layout.parent_homepage_item0,
						parent, false);
				holder0 = new ViewHolder0();
				holder0.item0_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item0_content);
				convertView.setTag(holder0);
				break;
			// Types 1 and 2 both cache a title and a content view. Their binding differs only in
			// background drawables and in the title color rule that type 1 applies.
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.parent_homepage_item1,
						parent, false);
				holder1 = new ViewHolder1();
				holder1.item1_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item1_content);
				holder1.item1_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item1_title);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = mInflater.inflate(R.layout.parent_homepage_item2,
						parent, false);
				holder2 = new ViewHolder2();
				holder2.item2_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item2_title);
				holder2.item2_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item2_content);
				convertView.setTag(holder2);
				break;
			case TYPE_3://带图片、关注和内容
				convertView = mInflater.inflate(R.layout.parent_homepage_item3,
						parent, false);
				holder3 = new ViewHolder3();

				holder3.item3_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item3_rightimg);
				// The follow checkbox's state and click listener are set during binding, not here,
				// because a reused row needs them for its new item.
				holder3.item3_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item3_checkbox);
				convertView.setTag(holder3);
				break;
			case TYPE_4://带图片、关注和内容
				convertView = mInflater.inflate(R.layout.parent_homepage_item4,
						parent, false);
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
			case TYPE_5://带图片、内容和播放按钮
				convertView = mInflater.inflate(R.layout.parent_homepage_item5,
						parent, false);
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
			// Type 6 caches a badge frame with four badge images, a head image, author, time,
			// reply count, read count and a follow checkbox. Types 7 and 8 repeat this shape with
			// a left or right picture added and no read count.
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.parent_homepage_item6,
						parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item7,
						parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item8,
						parent, false);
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
			// Type 9 caches a title, content, three counters and a left picture, but no checkbox,
			// so its rows cannot send follow requests.
			case TYPE_9:
				convertView = mInflater.inflate(R.layout.parent_homepage_item9,
						parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item11,
						parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item12,
						parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item13,
						parent, false);
				holder13 = new ViewHolder13();
				holder13.item13_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item13_title);
				convertView.setTag(holder13);
				break;
			default:
				break;
			}
		} else {
			// For a reused row, the tag already holds the holder built when this view was first
			// inflated for the same type.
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
			default:
				break;
			}
		}

		// Sets the default background from getItemBgType: 1 gives parent_shortline, 2 gives
		// parent_longline, and any other value gives the gray line. The switch below overrides
		// this for types 0, 1 and 2.
		if (dataList.get(position).getItemBgType() == 1) {
			convertView
					.setBackgroundResource(R.drawable.parent_shortline);
		} else if (dataList.get(position).getItemBgType() == 2) {
			convertView.setBackgroundResource(R.drawable.parent_longline);
		} else {
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}

		switch (curViewType) {
		case TYPE_0:
			// Type 0 rows always get the gray background, whatever getItemBgType says. Their
			// cached content view is not given text in this method.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:
			// Types 1 and 2 pick their own short and long line drawables from getItemBgType, with
			// the same gray fallback for other values.
			if (dataList.get(position).getItemBgType() == 1) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt1_shortline);
			} else if (dataList.get(position).getItemBgType() == 2) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt1_longline);
			} else {
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}

			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position)
					.getItemContent());
			// A getItemTitleColor of 1 selects the first fixed ARGB color, and any other value
			// selects the second.
			if (dataList.get(position).getItemTitleColor() == 1) {
				holder1.item1_title.setTextColor(0xff099cd6);
			} else {
				holder1.item1_title.setTextColor(0xffff537b);
			}

			break;
		case TYPE_2:
			if (dataList.get(position).getItemBgType() == 1) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt2_shortline);
			} else if (dataList.get(position).getItemBgType() == 2) {
				convertView
						.setBackgroundResource(R.drawable.parent_vt2_longline);
			} else {
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}

			holder2.item2_title.setText(dataList.get(position).getItemTitle());
			holder2.item2_content.setText(dataList.get(position)
					.getItemContent());
			break;
		case TYPE_3:
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position)
					.getItemContent());
			// The check state mirrors getHasGz, where only 1 counts as followed. DelAttention sets
			// 2, which also shows as unchecked.
			if (dataList.get(position).getHasGz() == 1) {
				holder3.item3_checkbox.setChecked(true);
			} else {
				holder3.item3_checkbox.setChecked(false);
			}
			// A click listener is used rather than a check-change listener, so the setChecked
			// calls made while binding never send a follow request. It is replaced on every bind
			// so that it carries the current position.
			holder3.item3_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});

			// The URL is set as the view's tag before loading, even when it is null. A callback
			// still pending for a previous item's URL then no longer finds this recycled view
			// through findViewWithTag.
			String imgUrl = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(imgUrl);
			if (imgUrl != null) {
				String myJpgPath;
				// The cache folder sits under external storage when sdState was MEDIA_MOUNTED, and
				// under /data/data plus the package name otherwise. Both paths end in
				// Globe.fileChildPath and an Icons folder, followed by a separator.
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				// mkdirs also creates any missing parent folders, so the whole path exists before
				// the loader is given it.
				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				// When Globe.loadturnof is false, no loading starts and bit0 stays null, so the
				// row shows the placeholder drawable.
				if (Globe.loadturnof) {
					// loadDrawable returns a bitmap at once or returns null. In the null case the
					// callback later sets the image on whichever view in mListView still carries
					// imageUrl as its tag. If the callback receives a null bitmap, it sets the
					// placeholder instead.
					bit0 = asy.loadDrawable(imgUrl, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

				// A bitmap returned at once is shown directly. Otherwise the placeholder stays
				// until the callback replaces it.
				if (bit0 != null) {
					holder3.item3_rightimg.setImageBitmap(bit0);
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
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position)
					.getItemContent());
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

			// Follows the same tag, folder, load and placeholder flow as type 3, but targets the
			// left picture view.
			String imgUrl2 = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imgUrl2);
			if (imgUrl2 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl2, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

				if (bit0 != null) {
					holder4.item4_leftimg.setImageBitmap(bit0);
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
			// This text view is filled from getItemTitle, not from getItemContent.
			holder5.item5_content.setText(dataList.get(position).getItemTitle());

			// The play button is shown only when getIsVideo is 1. Otherwise it is GONE, so it
			// takes no space in the layout.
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

			// Opens Parent_VideoPlayerScreen with getVideoUrl under the extra key VIDEOURL. The
			// URL is read from the list at tap time, for the item now at this position.
			holder5.item5_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList.get(position)
							.getVideoUrl());
					mContext.startActivity(intent);
				}
			});

			// Uses the same loading flow as type 3, with parent_custom_bg_5 as the placeholder for
			// both the missing-URL and the not-yet-loaded cases.
			String imgUrl3 = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imgUrl3);
			if (imgUrl3 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl3, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

				if (bit0 != null) {
					holder5.item5_img.setImageBitmap(bit0);
				} else {
					holder5.item5_img
							.setImageResource(R.drawable.parent_custom_bg_5);
				}

			} else {
				holder5.item5_img
						.setImageResource(R.drawable.parent_custom_bg_5);
			}

			break;
		case TYPE_6://标签 1为置顶 2为热  3为人气  4为精华
			// For values 1 to 4, the frame and exactly one badge image are visible. Any other
			// value hides the frame and all four badges. The title gets five leading spaces for 1
			// and 2, eight for 3 and 4, and none otherwise.
			if (dataList.get(position).getIsFire() == 1) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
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
				holder6.item6_frame.setVisibility(View.GONE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText(dataList.get(position)
						.getItemTitle());
			}

			// getCapital, getItemTime, getCommentNum and getReadNum each go through
			// FileUtil.truncate with charset GBK and limits of 12, 6, 5 and 5. An empty string
			// clears the field. These getters must return non-null values, since length() is
			// called on each.
			try {
				String zuozhe = dataList.get(position).getCapital();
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

			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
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

			// The head picture uses getHeadUrl. A bitmap returned at once and one delivered by the
			// callback are both passed through BaseUtils.toRoundBitmap, and the fallback is
			// parent_icon_head.
			String imgUrl4 = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(imgUrl4);
			if (imgUrl4 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl4, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											// The bitmap is rounded inside the callback as well,
											// so a head picture that arrives late looks the same
											// as one returned at once.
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

				if (bit0 != null) {
					Bitmap rimap = BaseUtils.toRoundBitmap(mContext, bit0);
					holder6.item6_headimg.setImageBitmap(rimap);
				} else {
					holder6.item6_headimg
							.setImageResource(R.drawable.parent_icon_head);
				}

			} else {
				holder6.item6_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}

			break;
		case TYPE_7://标签 1为置顶 2为热  3为人气  4为精华
			// Uses the same badge and title-spacing rules as type 6. Type 7 then fills the author,
			// time and reply count but has no read count.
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

			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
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

			// Both tags are set first. Loading for both the left and the head picture runs only
			// when the left picture URL is non-null, so a row without getImageUrl shows both
			// placeholders even if getHeadUrl has a value.
			String imgUrl6 = dataList.get(position).getImageUrl();
			String imgUrl7 = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(imgUrl6);
			holder7.item7_headimg.setTag(imgUrl7);
			if (imgUrl6 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				Bitmap bit1 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl6, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

					// The head picture goes into the same Icons folder as the left picture, and
					// its callback rounds the bitmap before setting it.
					bit1 = asy.loadDrawable(imgUrl7, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

				if (bit0 != null) {
					holder7.item7_leftimg.setImageBitmap(bit0);
				} else {
					holder7.item7_leftimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}

				// A head bitmap returned at once is rounded with BaseUtils.toRoundBitmap before
				// display, just as in type 6.
				if (bit1 != null) {
					Bitmap rimap = BaseUtils.toRoundBitmap(mContext, bit1);
					holder7.item7_headimg.setImageBitmap(rimap);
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
		case TYPE_8://标签 1为置顶 2为热  3为人气  4为精华
			// Mirrors type 7 in every binding step, with the picture shown on the right instead of
			// the left.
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

			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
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
			String imgUrl9 = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(imgUrl8);
			holder8.item8_headimg.setTag(imgUrl9);
			// As in type 7, the head picture loads only when the main picture URL is present.
			// Otherwise both views get their placeholders.
			if (imgUrl8 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				Bitmap bit1 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl8, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

					bit1 = asy.loadDrawable(imgUrl9, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

				if (bit0 != null) {
					holder8.item8_rightimg.setImageBitmap(bit0);
				} else {
					holder8.item8_rightimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}

				if (bit1 != null) {
					Bitmap rimap = BaseUtils.toRoundBitmap(mContext, bit1);
					holder8.item8_headimg.setImageBitmap(rimap);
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
			// Values are set as given, without truncation: rsnum shows getReadNum, peopnum shows
			// getCollectNum, and postnum shows getZanNum.
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content
					.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum.setText(dataList.get(position)
					.getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());

			String imgUrl10 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imgUrl10);
			// Single-picture flow with parent_custom_bg_9 as the placeholder.
			if (imgUrl10 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl10, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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
				if (bit0 != null) {
					holder9.item9_leftimg.setImageBitmap(bit0);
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
			// item10_price is filled from getHeadUrl and item10_prices from getItemTime, both as
			// raw strings. The author from getCapital is also not truncated.
			holder10.item10_title.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position)
					.getItemContent());
			holder10.item10_zuozhe
					.setText(dataList.get(position).getCapital());
			holder10.item10_price.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices
					.setText(dataList.get(position).getItemTime());

			String imgUrl11 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imgUrl11);
			// Single-picture flow with parent_custom_bg_10 as the placeholder.
			if (imgUrl11 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl11, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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
				if (bit0 != null) {
					holder10.item10_leftimg.setImageBitmap(bit0);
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
			// Title, content and the author from getCapital are set without the truncation that
			// types 6 to 8 apply.
			holder11.item11_title
					.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position)
					.getItemContent());
			holder11.item11_zuozhe
					.setText(dataList.get(position).getCapital());

			String imgUrl12 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imgUrl12);
			// Single-picture flow with parent_custom_bg_11 as the placeholder.
			if (imgUrl12 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl12, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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
				if (bit0 != null) {
					holder11.item11_img.setImageBitmap(bit0);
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
			// Handles play and follow the same way as type 5. Here, though, title and content go
			// to separate text views.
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
					intent.putExtra("VIDEOURL", dataList.get(position)
							.getVideoUrl());
					mContext.startActivity(intent);
				}
			});

			String imgUrl13 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imgUrl13);
			// Uses the same placeholder as type 5, parent_custom_bg_5.
			if (imgUrl13 != null) {
				String myJpgPath;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					myJpgPath = Environment.getExternalStorageDirectory()
							.getPath() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					myJpgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;// sd不存在则保存到应用目录
				}

				File slfile = new File(myJpgPath);
				if (!slfile.exists()) {
					slfile.mkdirs();
				}

				Bitmap bit0 = null;
				if (Globe.loadturnof) {
					bit0 = asy.loadDrawable(imgUrl13, myJpgPath,
							new AsyncImageLoader.ImageCallback() {
								@Override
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

				if (bit0 != null) {
					holder12.item12_img.setImageBitmap(bit0);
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
			// Type 13 binds only a title. Taps on these rows are handled solely by the row click
			// listener.
			holder13.item13_title
					.setText(dataList.get(position).getItemTitle());
			break;
		default:
			break;
		}

		// Replaced on every bind, so a recycled row opens the item now at this position. The item
		// is read again from the list when the tap happens.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dispatches on getContentType. Values 11, 21, 31, 32, 33 and 42 open their
				// screens with A from getItemParm and T from getItemTitle. Value 53 passes only A.
				// Values 25, 35, 55, 95, 96 and 99 all open Parent_ArticleScreen with ISSELECT, A,
				// T, TP, SC and SU. Any other value leaves the tap with no effect.
				int type = dataList.get(position).getContentType();
				switch (type) {
				case 11:
					Intent intent1 = new Intent(mContext,
							Parent_MyAttentionScreen.class);
					intent1.putExtra("A", dataList.get(position).getItemParm());
					intent1.putExtra("T",
							dataList.get(position).getItemTitle());
					mContext.startActivity(intent1);
					break;
				case 21:
					Intent intent2 = new Intent(mContext,
							Parent_MyClassRoomScreen.class);
					intent2.putExtra("A", dataList.get(position).getItemParm());
					intent2.putExtra("T",
							dataList.get(position).getItemTitle());
					mContext.startActivity(intent2);
					break;
				case 25:
					// TP is "0" here and for 55, "1" for 35, and "2" for 95, 96 and 99. SC carries
					// getItemContent and SU carries getShareUrl in each of these article cases.
					Intent intent3 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent3.putExtra("ISSELECT", dataList.get(position).getIsCollect());//是否收藏
					intent3.putExtra("A", dataList.get(position).getItemParm());
					intent3.putExtra("T", "家长课堂");
					intent3.putExtra("TP", "0");
					intent3.putExtra("SC", dataList.get(position).getItemContent());
					intent3.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent3);
					break;
				case 31:
					Intent intent4 = new Intent(mContext,
							Parent_MyInvitationScreen.class);
					intent4.putExtra("A", dataList.get(position).getItemParm());
					intent4.putExtra("T",
							dataList.get(position).getItemTitle());
					mContext.startActivity(intent4);
					break;
				case 32:
					Intent intent5 = new Intent(mContext,
							Parent_MyPlateScreen.class);
					intent5.putExtra("A", dataList.get(position).getItemParm());
					intent5.putExtra("T",
							dataList.get(position).getItemTitle());
					mContext.startActivity(intent5);
					break;
				case 33:
					Intent intent6 = new Intent(mContext,
							Parent_MyPlateListScreen.class);
					intent6.putExtra("A", dataList.get(position).getItemParm());
					intent6.putExtra("T",
							dataList.get(position).getItemTitle());
					mContext.startActivity(intent6);
					break;
				case 35:
					Intent intent7 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent7.putExtra("ISSELECT", dataList.get(position).getIsCollect());//是否收藏
					intent7.putExtra("A", dataList.get(position).getItemParm());
					intent7.putExtra("T", "论坛帖子");
					intent7.putExtra("TP", "1");
					intent7.putExtra("SC", dataList.get(position).getItemContent());
					intent7.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent7);
					break;
				case 42:
					Intent intent11 = new Intent(mContext,
							Parent_MyCircleScreen.class);
					intent11.putExtra("A", dataList.get(position).getItemParm());
					intent11.putExtra("T",
							dataList.get(position).getItemTitle());
					mContext.startActivity(intent11);
					break;
				case 53:
					// Only the A extra is sent, unlike the other screen cases, which also pass a
					// title under T.
					Intent intent12 = new Intent(mContext,
							Parent_MyAskScreen.class);
					intent12.putExtra("A", dataList.get(position).getItemParm());
					mContext.startActivity(intent12);
					break;
				case 55:
					Intent intent8 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent8.putExtra("ISSELECT", dataList.get(position).getIsCollect());//是否收藏
					intent8.putExtra("A", dataList.get(position).getItemParm());
					intent8.putExtra("T", "乐园内容");
					intent8.putExtra("TP", "0");
					intent8.putExtra("SC", dataList.get(position).getItemContent());
					intent8.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent8);
					break;
				case 95:
					Intent intent9 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent9.putExtra("ISSELECT", dataList.get(position).getIsCollect());//是否收藏
					intent9.putExtra("A", dataList.get(position).getItemParm());
					// For 95 and 96, the title comes from string resources rather than from the
					// item or a fixed literal.
					intent9.putExtra("T", mContext.getResources().getString(R.string.lpdh));
					intent9.putExtra("TP", "2");
					intent9.putExtra("SC", dataList.get(position).getItemContent());
					intent9.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent9);
					break;
				case 96:
					Intent intent10 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent10.putExtra("ISSELECT", dataList.get(position).getIsCollect());//是否收藏
					intent10.putExtra("A", dataList.get(position).getItemParm());
					intent10.putExtra("T", mContext.getResources().getString(R.string.jfhd));
					intent10.putExtra("TP", "2");
					intent10.putExtra("SC", dataList.get(position).getItemContent());
					intent10.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent10);
					break;
				case 99:
					Intent intent13 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intent13.putExtra("ISSELECT", dataList.get(position).getIsCollect());//是否收藏
					intent13.putExtra("A", dataList.get(position).getItemParm());
					// Case 99 takes its title from getTitle rather than getItemTitle.
					intent13.putExtra("T", dataList.get(position).getTitle());
					intent13.putExtra("TP", "2");
					intent13.putExtra("SC", dataList.get(position).getItemContent());
					intent13.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent13);
					break;
				default:
					break;
				}

			}
		});

		return convertView;
	}

	/**
	 * 功能：根据当前状态添加或取消关注
	 */
	public void initSourse(int i) {
		// Checks the network first. When offline, it sends message 5 to the activity's mHandler
		// and sends no request. When online, it records the position and item in
		// Globe.attentionVo, then calls the activity's initThread with getItemParm: "0" and 7 when
		// getHasGz is 1, and "1" and 6 otherwise. The list itself is not changed here.
		if (NetUtil.isNetworkAvailable(mContext)) {
			// Fetched through getItem at the position captured when the row was bound, so the
			// request concerns the item at that position now.
			Parent_HomeVo vo = (Parent_HomeVo) getItem(i);
			if (vo.getHasGz() == 1) {
				Parent_AttentionVo attentionvo = new Parent_AttentionVo();
				attentionvo.setPos(i);
				attentionvo.setHomeVo(vo);
				Globe.attentionVo = attentionvo;
				mActivity.initThread(vo.getItemParm(), "0", 7);
			} else {
				Parent_AttentionVo attentionvo = new Parent_AttentionVo();
				attentionvo.setPos(i);
				attentionvo.setHomeVo(vo);
				Globe.attentionVo = attentionvo;
				mActivity.initThread(vo.getItemParm(), "1", 6);
			}
		} else {
			mActivity.mHandler.sendEmptyMessage(5);
		}
	}

	/**
	 * 功能：添加关注
	 */
	public void AddAttention(int i, Parent_HomeVo vo) {
		// Marks the item as followed, then moves it from position i into the followed group. The
		// header is found by comparing each item's getItemId with that of mAttentionVo.
		vo.setHasGz(1);
		int index = -1;
		for (int j = 0; j < dataList.size(); j++) {
			if (dataList.get(j).getItemId() == mAttentionVo.getItemId()) {
				index = j;
				break;
			}
		}
		// When the header is present, removing i first shifts the header down by one if i lies
		// before it. For example, with the header at 5 and i = 2, the header ends at 4, so
		// inserting at 5 lands just after it. With i = 8, the header stays at 5 and the item goes
		// to 6.
		if (index > -1) {
			// dataList.remove is called directly, so only the insert that follows redraws the
			// list.
			dataList.remove(i);
			if (i >= index) {
				insert(index + 1, vo);
			} else {
				insert(index, vo);
			}
		} else {
			// When there is no header, the group is built at mAttentionIndex as header, item,
			// divider. For example, with mAttentionIndex 3 and i = 1, removal shifts the old row 3
			// to index 2, so the three go to 2, 3 and 4, ahead of that row. With i = 5, nothing
			// before index 3 moved, so they go to 3, 4 and 5.
			dataList.remove(i);
			if (i < mAttentionIndex) {
				insert(mAttentionIndex - 1, mAttentionVo);
				insert(mAttentionIndex, vo);
				insert(mAttentionIndex + 1, mDivisionVo);
			} else {
				insert(mAttentionIndex, mAttentionVo);
				insert(mAttentionIndex + 1, vo);
				insert(mAttentionIndex + 2, mDivisionVo);
			}
		}
		// Cleared once the move is done. initSourse sets it again for the next request.
		Globe.attentionVo = null;
	}

	/**
	 * 功能：取消关注
	 */
	public void DelAttention(int i, Parent_HomeVo vo) {
		// Sets getHasGz to 2, which the checkbox binding shows as unchecked. The method then
		// removes the row, collapses the followed group if it became empty, and puts the item back
		// after its source.
		vo.setHasGz(2);
		remove(i);
		for (int j = 0; j < i; j++) {//先看是否是已有的关注
			if (dataList.get(j).getItemId() == mAttentionVo.getItemId()) {
				if (dataList.get(j + 1).getItemType() == 0) {//关注分组已空，删除其标题和分隔项
					// After a removal at j, the next row slides into j, so removing j twice drops
					// the header and the type 0 row that followed it. Only the row right after the
					// header is checked.
					remove(j);
					remove(j);
				}
				break;
			}
		}
		for (int j = 0; j < dataList.size(); j++) {//然后找到原所属项，在其后插入取消关注vo
			if (dataList.get(j).getItemId() == vo.getItemFrom()) {
				// The item is inserted right after the first item whose getItemId equals
				// vo.getItemFrom(). If no item matches, the unfollowed item is not put back into
				// the list.
				insert(j + 1, vo);
				break;
			}
		}
		// Reset to null here, as in AddAttention, once the list has been rearranged.
		Globe.attentionVo = null;
	}

	/**
	 * Each holder caches one layout's child views, so findViewById runs only when a row is
	 * inflated. The class number matches the view type it serves.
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
	 * Shares its shape with the type 7 and type 8 holders, plus a read count field that only type
	 * 6 binds.
	 */
	private class ViewHolder6 {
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
		private CheckBox item6_checkbox;
	}

	private class ViewHolder7 {
		private ImageView item7_leftimg;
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
		private CheckBox item7_checkbox;
	}

	private class ViewHolder8 {
		private ImageView item8_rightimg;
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

	private class ViewHolder12 {
		private ImageView item12_img;
		private TextView item12_title;
		private TextView item12_content;
		private Button item12_play;
		private CheckBox item12_checkbox;
	}

	private class ViewHolder13 {
		private TextView item13_title;
	}
}
