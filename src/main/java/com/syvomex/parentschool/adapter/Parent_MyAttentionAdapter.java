/*
 * Binds a mixed feed of Parent_HomeVo rows to a ListView, where each row's getItemType code (0 to
 * 13) selects one layout and one ViewHolder class. getView builds or reuses the holder for that
 * code and fills its text, badges and check state. It starts image loads keyed by URL, using a
 * view's tag to find it when a load finishes, and attaches a row click that opens a screen chosen
 * by the row's content type. A checkbox click goes through initSourse, which hands the request to
 * the owning Parent_MyAttentionScreen. That screen later calls AddAttention or DelAttention, which
 * move the row within the shared list using the header rows set by setAttention.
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

/**
 * A BaseAdapter over one shared list. Every mutator calls notifyDataSetChanged so the ListView
 * rebinds its visible rows from dataList afterwards.
 */
public class Parent_MyAttentionAdapter extends BaseAdapter {
	/**
	 * The live backing list. refreshData swaps the reference; addNew, remove, insert, AddAttention
	 * and DelAttention change it in place, so callers holding the same list see those edits.
	 */
	private List<Parent_HomeVo> dataList;
	private Context mContext;
	/**
	 * Searched with findViewWithTag when an image finishes loading, so a loaded bitmap reaches
	 * only a row view that still carries its URL as a tag.
	 */
	private ListView mListView;
	/**
	 * Captured once in the constructor; every image-cache path in getView is chosen from this
	 * value, so a later mount or unmount of storage is not picked up by this adapter.
	 */
	private String sdState;
	private LayoutInflater mInflater;
	private final int VIEW_TYPE_COUNT = 13;
	/**
	 * These codes must equal the values returned by Parent_HomeVo.getItemType, since getView
	 * switches on that value to pick the layout, the holder class and the binding steps.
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
	 * One loader shared by all rows; getView passes it the URL, a cache directory and a callback
	 * for each image it shows.
	 */
	private AsyncImageLoader asy;
	/**
	 * The header row that AddAttention searches for by item id and inserts when it is absent;
	 * DelAttention also searches for it by id.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * Inserted two places after the header when AddAttention has to rebuild the header group.
	 */
	Parent_HomeVo mDivisionVo;
	/**
	 * The list index at which AddAttention inserts the header group when no row with the header's
	 * item id is present.
	 */
	int mAttentionIndex = 0;
	/**
	 * Receives the requests built by initSourse, through initThread and its mHandler.
	 */
	Parent_MyAttentionScreen mActivity;
	/**
	 * The list is stored by reference, not copied. The storage state is read here once and reused
	 * for all later image loads.
	 */
	public Parent_MyAttentionAdapter(Context context,List<Parent_HomeVo> data, ListView listView,Parent_MyAttentionScreen activity) {
		mContext = context;
		dataList = data;
		mListView = listView;
		mActivity = activity;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}
	/**
	 * Replaces the backing list with the caller's list, again by reference, and redraws; later
	 * mutations by this adapter change that same object.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> list){
		dataList = list;
		this.notifyDataSetChanged();
	}
	/**
	 * Appends to the current list, which must be non-null and support addAll, then redraws.
	 */
	public void addNew(ArrayList<Parent_HomeVo> list){
		dataList.addAll(list);
		this.notifyDataSetChanged();
	}
	/**
	 * Must run before AddAttention or DelAttention, because both read mAttentionVo.getItemId() and
	 * would fail while it is still null; mAttentionIndex defaults to 0 until then.
	 */
	public void setAttention(int attentionIndex,Parent_HomeVo attentionVo,Parent_HomeVo divisionVo){
		mAttentionIndex = attentionIndex;
		mAttentionVo = attentionVo;
		mDivisionVo = divisionVo;
	}
	@Override
	public int getCount() {
		// A null list or an empty list both report 0 rows, so the ListView asks for no views in
		// either case.
		return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Throws for a position outside the list, as List.get does; initSourse relies on this to
		// fetch the tapped row.
		return dataList.get(position);
	}
	/**
	 * Removes and redraws at once. A caller that chains several removes or inserts gets one redraw
	 * per call.
	 */
	public void remove(int position){
		dataList.remove(position);
		this.notifyDataSetChanged();
	}
	/**
	 * Inserts at the given index, shifting later rows down by one, then redraws. Index must be
	 * between 0 and the current size.
	 */
	public void insert(int position,Parent_HomeVo vo){
		dataList.add(position,vo);
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever rows are inserted or removed
		// before that position.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts from BaseAdapter's default type, which is 0, so a failing lookup still yields a
		// valid type.
		int viewType = super.getItemViewType(position);
		try {
			// Any exception here, such as a position past the end, is printed and the default type
			// is kept.
			viewType = dataList.get(position).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewType;
	}

	/**
	 * ListView expects every value from getItemViewType to be below this count, and it keeps a
	 * separate recycled pool for each type; a row code of 14 or higher would break that rule.
	 */
	@Override
	public int getViewTypeCount() {
		// view types run from TYPE_0 to TYPE_13
		return TYPE_13 + 1;
	}

	/**
	 * Binds one row in three stages: get a holder (new or recycled), set the background, then fill
	 * the fields for the row's type code. A row click listener is attached at the end. Holders not
	 * used for the current type stay null, and only the matching case touches its own holder.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int curViewType = 0;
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
		// Read straight from the list rather than through getItemViewType, so a bad position
		// throws here instead of falling back to type 0.
		curViewType = dataList.get(position).getItemType();
		// Re-fetched on every call; the inflater is needed only when a new row view is built.
		mInflater = LayoutInflater.from(mContext);
		
		// A new view is inflated with the parent for layout params but not attached (false), and
		// its holder is stored as the view's tag for later reuse.
		if (convertView == null) {
			switch (curViewType) {
			case TYPE_0:
				// Type 0 stores a holder with its content view found, but the binding switch below
				// never sets text on it; only its background is set.
				convertView = mInflater.inflate(R.layout.parent_homepage_item0, parent, false);
				ViewHolder0 holder0 = new ViewHolder0();
				holder0.item0_content = (TextView) convertView.findViewById(R.id.parent_homepage_item0_content);
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.parent_homepage_item1, parent, false);
				holder1 = new ViewHolder1();
				holder1.item1_content = (TextView) convertView.findViewById(R.id.parent_homepage_item1_content);
				holder1.item1_title = (TextView) convertView.findViewById(R.id.parent_homepage_item1_title);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = mInflater.inflate(R.layout.parent_homepage_item2, parent, false);
				holder2 = new ViewHolder2();
				holder2.item2_title = (TextView) convertView.findViewById(R.id.parent_homepage_item2_title);
				holder2.item2_content = (TextView) convertView.findViewById(R.id.parent_homepage_item2_content);
				convertView.setTag(holder2);
				break;
			case TYPE_3:
				// Types 3 to 9 and 12 use layouts named with the titem prefix; the ids inside
				// follow the item prefix.
				convertView = mInflater.inflate(R.layout.parent_homepage_titem3, parent, false);
				holder3 = new ViewHolder3();
				holder3.item3_title = (TextView) convertView.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content = (TextView) convertView.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item3_rightimg);
				holder3.item3_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item3_checkbox);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(R.layout.parent_homepage_titem4, parent, false);
				holder4 = new ViewHolder4();
				holder4.item4_title = (TextView) convertView.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content = (TextView) convertView.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item4_leftimg);
				holder4.item4_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item4_checkbox);
				convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(R.layout.parent_homepage_titem5, parent, false);
				holder5 = new ViewHolder5();
				holder5.item5_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content = (TextView) convertView.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play = (Button) convertView.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.parent_homepage_titem6, parent, false);
				holder6 = new ViewHolder6();
				holder6.item6_content = (TextView) convertView.findViewById(R.id.parent_homepage_item6_content);
				// The frame holds the four badge images; the binding code shows the frame and at
				// most one badge, or hides them all.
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
				convertView = mInflater.inflate(R.layout.parent_homepage_titem7, parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_titem8, parent, false);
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
			case TYPE_9:
				convertView = mInflater.inflate(R.layout.parent_homepage_titem9, parent, false);
				holder9 = new ViewHolder9();
				holder9.item9_title = (TextView) convertView.findViewById(R.id.parent_homepage_item9_title);
				holder9.item9_content = (TextView) convertView.findViewById(R.id.parent_homepage_item9_content);
				holder9.item9_peopnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_peopnum);
				holder9.item9_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item9_leftimg);
				holder9.item9_postnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_postnum);
				holder9.item9_rsnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_rsnum);
				holder9.item9_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item9_checkbox);
				convertView.setTag(holder9);
				break;
			case TYPE_10:
				// Types 10, 11 and 13 have no checkbox, so rows of those types never reach
				// initSourse.
				convertView = mInflater.inflate(R.layout.parent_homepage_item10, parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item11, parent, false);
				holder11 = new ViewHolder11();
				holder11.item11_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item11_img);
				holder11.item11_title = (TextView) convertView.findViewById(R.id.parent_homepage_item11_title);
				holder11.item11_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item11_zuozhe);
				holder11.item11_content = (TextView) convertView.findViewById(R.id.parent_homepage_item11_content);
				convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(R.layout.parent_homepage_titem12, parent, false);
				holder12 = new ViewHolder12();
				holder12.item12_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title = (TextView) convertView.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content = (TextView) convertView.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play = (Button) convertView.findViewById(R.id.parent_homepage_item12_play);
				holder12.item12_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item12_checkbox);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(R.layout.parent_homepage_item13, parent, false);
				holder13 = new ViewHolder13();
				holder13.item13_title = (TextView) convertView.findViewById(R.id.parent_homepage_item13_title);
				convertView.setTag(holder13);
				break;
			}
		} else {
			// ListView passes back only a view from the pool of the same type as this position, so
			// the tag cast matches the holder class created for that type.
			switch (curViewType) {
			case TYPE_0:
				// Fetched only so type 0 has a case here; nothing reads this holder afterwards.
				ViewHolder0 holder0 = (ViewHolder0) convertView.getTag();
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
		
		
		// Generic background from getItemBgType: 1 and 2 pick the short and long line drawables,
		// any other value the gray line. Types 3 to 13 keep this choice.
		switch (dataList.get(position).getItemBgType()) {
		case 1:
			convertView.setBackgroundResource(R.drawable.parent_shortline);
			break;
		case 2:
			convertView.setBackgroundResource(R.drawable.parent_longline);
			break;
		default:
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		}
		
		// Fills the holder for the current type. Each case sets every field it owns, because a
		// recycled view may still show the last row's text, images and check state.
		switch (curViewType) {
		case TYPE_0:
			// Type 0 always uses the gray line, overriding whatever getItemBgType chose above.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:
			// Types 1 and 2 use their own variants of the short and long line drawables, with gray
			// for other values.
			switch (dataList.get(position).getItemBgType()) {
			case 1:
				convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
				break;
			case 2:
				convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
				break;
			default:
				convertView.setBackgroundResource(R.drawable.parent_grayline);
				break;
			}
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position).getItemContent());
			// Title color is chosen per row: value 1 gives the first color and any other value the
			// second, so recycled rows never keep a stale color.
			if (dataList.get(position).getItemTitleColor() == 1)
				holder1.item1_title.setTextColor(0xFF099CD6);
			else
				holder1.item1_title.setTextColor(0xFFFF537B);
			break;
		case TYPE_2:
			switch (dataList.get(position).getItemBgType()) {
			case 1:
				convertView.setBackgroundResource(R.drawable.parent_vt2_shortline);
				break;
			case 2:
				convertView.setBackgroundResource(R.drawable.parent_vt2_longline);
				break;
			default:
				convertView.setBackgroundResource(R.drawable.parent_grayline);
				break;
			}
			holder2.item2_title.setText(dataList.get(position).getItemTitle());
			holder2.item2_content.setText(dataList.get(position).getItemContent());
			break;
		case TYPE_3:
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position).getItemContent());
			// getHasGz 1 shows the box checked; every other value, including the 2 set by
			// DelAttention, shows it unchecked.
			if (dataList.get(position).getHasGz() == 1)
				holder3.item3_checkbox.setChecked(true);
			else
				holder3.item3_checkbox.setChecked(false);
			// setOnClickListener is used rather than a checked-change listener, so the setChecked
			// call above does not fire initSourse during binding. The final position is captured
			// for this bind and replaced on the next bind of this view.
			holder3.item3_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			// The image view's tag is set to the URL before loading, and set to null when there is
			// no URL, so a late callback for an older URL cannot find this recycled view.
			final String url0 = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(url0);
			// A null URL skips the loader and shows the type's placeholder drawable directly.
			if (url0 != null) {
				String localPath = null;
				// Mounted external storage gives a cache folder under its root. Otherwise the
				// folder is built under the app's own data directory from the package name, with
				// the same Globe.fileChildPath and Icons parts.
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath() + File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				// The cache folder is created on demand before the loader is given the path; a
				// failed mkdirs is not checked.
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				// With Globe.loadturnof false, no load starts and the placeholder below is shown.
				if(Globe.loadturnof){
					// A non-null return is drawn at once below. A null return leaves the
					// placeholder until the callback runs with the URL it loaded.
					imageUrl = asy.loadDrawable(url0,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
									// Looking the view up by URL tag, rather than keeping a
									// reference to this holder, means a row recycled for another
									// URL in the meantime is not found, and the result is dropped.
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										// A failed load, with a null bitmap, shows the same
										// placeholder used before loading.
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
				// Shows the bitmap the loader returned immediately, or the placeholder while
				// waiting or when loading is off.
				if (imageUrl != null) {
					holder3.item3_rightimg.setImageBitmap(imageUrl);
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
			// Type 4 repeats the type 3 steps with the image on the left view and the same
			// placeholder drawable.
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position)
					.getItemContent());
			if (dataList.get(position).getHasGz() == 1)
				holder4.item4_checkbox.setChecked(true);
			else
				holder4.item4_checkbox.setChecked(false);
			// Same captured-position click as type 3: the tap goes to initSourse for this row.
			holder4.item4_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			final String url1 = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(url1);
			if (url1 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath() + File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url1,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
				if (imageUrl != null) {
					holder4.item4_leftimg.setImageBitmap(imageUrl);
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
			// Type 5 puts the row's title, not its content, into the content view.
			holder5.item5_content
					.setText(dataList.get(position).getItemTitle());
			// The play button is visible only when getIsVideo is 1; every other value removes it
			// from the layout with GONE.
			if (dataList.get(position).getIsVideo() == 1) {
				holder5.item5_play.setVisibility(View.VISIBLE);
			} else {
				holder5.item5_play.setVisibility(View.GONE);
			}
			if (dataList.get(position).getHasGz() == 1)
				holder5.item5_checkbox.setChecked(true);
			else
				holder5.item5_checkbox.setChecked(false);
			holder5.item5_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			// The video URL is read from the list when the button is tapped, not at bind time, and
			// passed as the VIDEOURL extra.
			holder5.item5_play.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL",dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			// Type 5 and type 12 share the same placeholder drawable for their image.
			final String url2 = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(url2);
			if (url2 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath() + File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url2,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
				if (imageUrl != null) {
					holder5.item5_img.setImageBitmap(imageUrl);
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
			// getIsFire picks one badge: 1 top, 2 hot, 3 rq, 4 jh. The frame is shown and the
			// other three badges are hidden.
			if (dataList.get(position).getIsFire() == 1) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				// Codes 1 and 2 prefix the title with five spaces; codes 3 and 4 below use eight.
				String title = "     " + dataList.get(position).getItemTitle();
				holder6.item6_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 2) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.VISIBLE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				String title = "     " + dataList.get(position).getItemTitle();
				holder6.item6_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 3) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.VISIBLE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				String title = "        " + dataList.get(position).getItemTitle();
				holder6.item6_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 4) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.VISIBLE);
				String title = "        " + dataList.get(position).getItemTitle();
				holder6.item6_content.setText(title);
			} else {
				// Any other getIsFire value, 0 included, hides the frame and all four badges and
				// shows the title with no padding.
				holder6.item6_frame.setVisibility(View.GONE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText(dataList.get(position)
						.getItemTitle());
			}
			// Each text is passed to FileUtil.truncate with the GBK charset and limits of 12, 6, 5
			// and 5. Empty strings are cleared instead. If truncate throws
			// UnsupportedEncodingException, the fields after it in this block are not set and keep
			// the recycled row's text.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if (zuozhe.length() > 0) {
					holder6.item6_zuozhe.setText(FileUtil.truncate(zuozhe, 12,"GBK"));
				} else {
					holder6.item6_zuozhe.setText("");
				}
				String reaptime = dataList.get(position).getItemTime();
				if (reaptime.length() > 0) {
					holder6.item6_reaptime.setText(FileUtil.truncate(reaptime,6, "GBK"));
				} else {
					holder6.item6_reaptime.setText("");
				}
				String repnum = dataList.get(position).getCommentNum();
				if (repnum.length() > 0) {
					holder6.item6_repnum.setText(FileUtil.truncate(repnum, 5,"GBK"));
				} else {
					holder6.item6_repnum.setText("");
				}
				String readnum = dataList.get(position).getReadNum();
				if (readnum.length() > 0) {
					holder6.item6_readnum.setText(FileUtil.truncate(readnum, 5,"GBK"));
				} else {
					holder6.item6_readnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Check state and click handling follow the same rules as type 3.
			if (dataList.get(position).getHasGz() == 1)
				holder6.item6_checkbox.setChecked(true);
			else
				holder6.item6_checkbox.setChecked(false);
			holder6.item6_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			// Type 6 shows only a head image, taken from getHeadUrl, with the head icon as
			// placeholder.
			final String url3 = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(url3);
			if (url3 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath() + File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url3,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											// A loaded head bitmap is passed through
											// BaseUtils.toRoundBitmap in both the callback and the
											// immediate path below, so both give the same rounded
											// result.
											imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (imageUrl != null) {
					holder6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageUrl));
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
			// Type 7 uses the same badge and padding rules as type 6, but has no read-count field.
			if (dataList.get(position).getIsFire() == 1) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.VISIBLE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				String title = "     " + dataList.get(position).getItemTitle();
				holder7.item7_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 2) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.VISIBLE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				String title = "     " + dataList.get(position).getItemTitle();
				holder7.item7_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 3) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.VISIBLE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				String title = "        " + dataList.get(position).getItemTitle();
				holder7.item7_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 4) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.VISIBLE);
				String title = "        " + dataList.get(position).getItemTitle();
				holder7.item7_content.setText(title);
			} else {
				holder7.item7_frame.setVisibility(View.GONE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText(dataList.get(position)
						.getItemTitle());
			}
			// Same truncation rules as type 6 for author, time and comment count.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if (zuozhe.length() > 0) {
					holder7.item7_zuozhe
							.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				} else {
					holder7.item7_zuozhe.setText("");
				}
				String reaptime = dataList.get(position).getItemTime();
				if (reaptime.length() > 0) {
					holder7.item7_reaptime.setText(FileUtil.truncate(reaptime,
							6, "GBK"));
				} else {
					holder7.item7_reaptime.setText("");
				}
				String repnum = dataList.get(position).getCommentNum();
				if (repnum.length() > 0) {
					holder7.item7_repnum.setText(FileUtil.truncate(repnum, 5,
							"GBK"));
				} else {
					holder7.item7_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (dataList.get(position).getHasGz() == 1)
				holder7.item7_checkbox.setChecked(true);
			else
				holder7.item7_checkbox.setChecked(false);
			holder7.item7_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			// Both URLs are set as tags before loading, so each callback can find its own view by
			// its own URL.
			final String url4 = dataList.get(position).getImageUrl();
			final String url5 = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(url4);
			holder7.item7_headimg.setTag(url5);
			// The head image is loaded only inside this branch. When getImageUrl is null, both
			// views get placeholders, even if a head URL exists.
			if (url4 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath() + File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				Bitmap headUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url4,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
					// Both loads use the same cache folder, so the head bitmap and the main image
					// share one directory.
					headUrl = asy.loadDrawable(url5,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (imageUrl != null) {
					holder7.item7_leftimg.setImageBitmap(imageUrl);
				} else {
					holder7.item7_leftimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}
				// The rounding for an immediate head bitmap matches the callback path above.
				if (headUrl != null) {
					holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, headUrl));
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
			// Type 8 mirrors type 7 step for step, with the main image on the right view and the
			// same placeholders.
			if (dataList.get(position).getIsFire() == 1) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.VISIBLE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				String title = "     " + dataList.get(position).getItemTitle();
				holder8.item8_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 2) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.VISIBLE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				String title = "     " + dataList.get(position).getItemTitle();
				holder8.item8_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 3) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.VISIBLE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				String title = "        " + dataList.get(position).getItemTitle();
				holder8.item8_content.setText(title);
			} else if (dataList.get(position).getIsFire() == 4) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.VISIBLE);
				String title = "        " + dataList.get(position).getItemTitle();
				holder8.item8_content.setText(title);
			} else {
				holder8.item8_frame.setVisibility(View.GONE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText(dataList.get(position)
						.getItemTitle());
			}
			// Same truncation rules and exception behaviour as types 6 and 7.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if (zuozhe.length() > 0) {
					holder8.item8_zuozhe
							.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				} else {
					holder8.item8_zuozhe.setText("");
				}
				String reaptime = dataList.get(position).getItemTime();
				if (reaptime.length() > 0) {
					holder8.item8_reaptime.setText(FileUtil.truncate(reaptime,
							6, "GBK"));
				} else {
					holder8.item8_reaptime.setText("");
				}
				String repnum = dataList.get(position).getCommentNum();
				if (repnum.length() > 0) {
					holder8.item8_repnum.setText(FileUtil.truncate(repnum, 5,
							"GBK"));
				} else {
					holder8.item8_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (dataList.get(position).getHasGz() == 1)
				holder8.item8_checkbox.setChecked(true);
			else
				holder8.item8_checkbox.setChecked(false);
			holder8.item8_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			// As in type 7, the head image loads only when the main image URL is non-null.
			final String url6 = dataList.get(position).getImageUrl();
			final String url7 = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(url6);
			holder8.item8_headimg.setTag(url7);
			if (url6 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath() + File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				Bitmap headUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url6,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
					headUrl = asy.loadDrawable(url7,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
										} else {
											imageViewByTag
													.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (imageUrl != null) {
					holder8.item8_rightimg.setImageBitmap(imageUrl);
				} else {
					holder8.item8_rightimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (headUrl != null) {
					holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, headUrl));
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
			// Count texts are set without truncation: rsnum from getReadNum, peopnum from
			// getCollectNum, postnum from getZanNum.
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum.setText(dataList.get(position)
					.getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());
			// Check state and click handling follow the same rules as the other checkbox types.
			if (dataList.get(position).getHasGz() == 1)
				holder9.item9_checkbox.setChecked(true);
			else
				holder9.item9_checkbox.setChecked(false);
			holder9.item9_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			// Type 9 uses its own placeholder for the left image, both before loading and on
			// failure.
			final String url8 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(url8);
			if (url8 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath()+ File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url8,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
				if (imageUrl != null) {
					holder9.item9_leftimg.setImageBitmap(imageUrl);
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
			// Type 10 has no checkbox; its five texts are set directly from the row's fields.
			holder10.item10_title
					.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position)
					.getItemContent());
			holder10.item10_zuozhe
					.setText(dataList.get(position).getCapital());
			// The two price views are filled from getHeadUrl and getItemTime.
			holder10.item10_price
					.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices
					.setText(dataList.get(position).getItemTime());
			// The left image loads under the same tag, path and loadturnof rules as the other
			// types, with its own placeholder.
			final String url9 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(url9);
			if (url9 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url9,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
				if (imageUrl != null) {
					holder10.item10_leftimg.setImageBitmap(imageUrl);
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
			// Type 11 sets title, content and author with no truncation, and has no checkbox.
			holder11.item11_title
					.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position)
					.getItemContent());
			holder11.item11_zuozhe.setText(dataList.get(position).getCapital());
			// The image follows the shared load rules with the type 11 placeholder.
			final String url10 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(url10);
			if (url10 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath()+File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url10,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
				if (imageUrl != null) {
					holder11.item11_img.setImageBitmap(imageUrl);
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
			// Type 12 combines type 5's play button and checkbox with a separate title and content
			// text.
			holder12.item12_title
					.setText(dataList.get(position).getItemTitle());
			holder12.item12_content.setText(dataList.get(position)
					.getItemContent());
			if (dataList.get(position).getIsVideo() == 1) {
				holder12.item12_play.setVisibility(View.VISIBLE);
			} else {
				holder12.item12_play.setVisibility(View.GONE);
			}
			if (dataList.get(position).getHasGz() == 1)
				holder12.item12_checkbox.setChecked(true);
			else
				holder12.item12_checkbox.setChecked(false);
			holder12.item12_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					initSourse(position);
				}
			});
			// As in type 5, the video URL is read at tap time and passed as VIDEOURL.
			holder12.item12_play.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL",dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			// Placeholder and load rules are the same as type 5's image.
			final String url11 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(url11);
			if (url11 != null) {
				String localPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					// 获得SD路径
					String dir = Environment.getExternalStorageDirectory()
							.getPath()+File.separator;
					localPath = dir+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				} else {
					localPath = "/data/data/" + mContext.getPackageName()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File filePath = new File(localPath);
				if (!filePath.exists()) {
					filePath.mkdirs();
				}
				Bitmap imageUrl = null;
				if(Globe.loadturnof){
					imageUrl = asy.loadDrawable(url11,localPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,String imageUrl) {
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
				if (imageUrl != null) {
					holder12.item12_img.setImageBitmap(imageUrl);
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
			// Type 13 binds only its title.
			holder13.item13_title
					.setText(dataList.get(position).getItemTitle());
			break;
		}
		// Replaced on every bind, so a recycled view always opens the row now at this position.
		// The list is read at tap time.
		convertView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The target screen depends on getContentType, not on the view type. Codes not
				// listed here do nothing when the row is tapped.
				switch (dataList.get(position).getContentType()) {
				case 21:
					// Codes 21, 31, 32, 33, 42, 43 and 53 open their screen with A from
					// getItemParm and T from the row's title.
					Intent intent01 = new Intent(mContext,Parent_MyClassRoomScreen.class);
					intent01.putExtra("A", dataList.get(position).getItemParm());
					intent01.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent01);
					break;
				case 25:
					// Article screens receive ISSELECT, A, a fixed T title, a TP code, SC from the
					// row content and SU from the share URL. Codes 25 and 55 send TP 0, code 35
					// sends TP 1, and codes 95, 96 and 99 send TP 2.
					Intent intent02 = new Intent(mContext,Parent_ArticleScreen.class);
					intent02.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent02.putExtra("A", dataList.get(position).getItemParm());
					intent02.putExtra("T", "家长课堂");
					intent02.putExtra("TP","0");
					intent02.putExtra("SC",dataList.get(position).getItemContent());
					intent02.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent02);
					break;
				case 31:
					Intent intent04 = new Intent(mContext,Parent_MyInvitationScreen.class);
					intent04.putExtra("A", dataList.get(position).getItemParm());
					intent04.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent04);
					break;
				case 32:
					Intent intent05 = new Intent(mContext,Parent_MyPlateScreen.class);
					intent05.putExtra("A", dataList.get(position).getItemParm());
					intent05.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent05);
					break;
				case 33:
					Intent intent51 = new Intent(mContext,Parent_MyPlateListScreen.class);
					intent51.putExtra("A", dataList.get(position).getItemParm());
					intent51.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent51);
					break;
				case 35:
					// Same extras as code 25, but with the forum-post title and TP 1.
					Intent intent06 = new Intent(mContext,Parent_ArticleScreen.class);
					intent06.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent06.putExtra("A", dataList.get(position).getItemParm());
					intent06.putExtra("T", "论坛帖子");
					intent06.putExtra("TP","1");
					intent06.putExtra("SC",dataList.get(position).getItemContent());
					intent06.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent06);
					break;
				case 42:
					Intent intent61 = new Intent(mContext,Parent_MyCircleScreen.class);
					intent61.putExtra("A", dataList.get(position).getItemParm());
					intent61.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent61);
					break;
				case 43:
					Intent intent62 = new Intent(mContext,Parent_MyCircleListScreen.class);
					intent62.putExtra("A", dataList.get(position).getItemParm());
					intent62.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent62);
					break;
				case 53:
					Intent intent53 = new Intent(mContext,Parent_MyAskScreen.class);
					intent53.putExtra("A", dataList.get(position).getItemParm());
					intent53.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent53);
					break;
				case 55:
					// Same extras and TP 0 as code 25, with its own fixed title.
					Intent intent09 = new Intent(mContext,Parent_ArticleScreen.class);
					intent09.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent09.putExtra("A", dataList.get(position).getItemParm());
					intent09.putExtra("T", "乐园内容");
					intent09.putExtra("TP","0");
					intent09.putExtra("SC",dataList.get(position).getItemContent());
					intent09.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent09);
					break;
				case 95:
					// Codes 95 and 96 take T from string resources instead of a literal.
					Intent intent08 = new Intent(mContext,Parent_ArticleScreen.class);
					intent08.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent08.putExtra("A", dataList.get(position).getItemParm());
					intent08.putExtra("T", mContext.getResources().getString(R.string.lpdh));
					intent08.putExtra("TP","2");
					intent08.putExtra("SC",dataList.get(position).getItemContent());
					intent08.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent08);
					break;
				case 96:
					Intent intent07 = new Intent(mContext,Parent_ArticleScreen.class);
					intent07.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent07.putExtra("A", dataList.get(position).getItemParm());
					intent07.putExtra("T", mContext.getResources().getString(R.string.jfhd));
					intent07.putExtra("TP","2");
					intent07.putExtra("SC",dataList.get(position).getItemContent());
					intent07.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent07);
					break;
				case 99:
					// Code 99 uses getTitle for T, whereas the other codes use a fixed title or
					// getItemTitle.
					Intent intent10 = new Intent(mContext,Parent_ArticleScreen.class);
					intent10.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent10.putExtra("A", dataList.get(position).getItemParm());
					intent10.putExtra("T", dataList.get(position).getTitle());
					intent10.putExtra("TP","2");
					intent10.putExtra("SC",dataList.get(position).getItemContent());
					intent10.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent10);
					break;
				default:
					break;
				}
			}
		});
		// The same view is returned whether it was inflated or recycled, with its tag holder still
		// attached.
		return convertView;
	}
	/**
	 * Turns a checkbox tap into a request for the owning screen. It does not change the list or
	 * the row's state; that happens later in AddAttention or DelAttention.
	 */
	public void initSourse(int i) {
		// Only with a network connection is a request built; without one, only message 5 is sent.
		if (NetUtil.isNetworkAvailable(mContext)) {
			final int position = i;
			// Throws for a bad position before any global state is set.
			final Parent_HomeVo insertVo = (Parent_HomeVo) getItem(position);
			// the last argument is the message code the screen handles for the request
			if (insertVo.getHasGz() == 1) {
				// A row with getHasGz 1 sends "0" with code 7. The position and row are kept in
				// Globe.attentionVo until AddAttention or DelAttention clears it.
				Parent_AttentionVo vo = new Parent_AttentionVo();
				vo.setPos(position);
				vo.setHomeVo(insertVo);
				Globe.attentionVo = vo;
				mActivity.initThread(insertVo.getItemParm(), "0", 7);
			} else {
				// Any other getHasGz value sends "1" with code 6, storing the same
				// position-and-row record first.
				Parent_AttentionVo vo = new Parent_AttentionVo();
				vo.setPos(position);
				vo.setHomeVo(insertVo);
				Globe.attentionVo = vo;
				mActivity.initThread(insertVo.getItemParm(), "1", 6);
			}
		} else {
			// no network: message code 5 of the screen's handler
			mActivity.mHandler.sendEmptyMessage(5);
		}
	}
	/**
	 * Marks the row as 1 and moves it to just after the header row. If no header is present, it
	 * rebuilds the header group at mAttentionIndex. setAttention must have run, and position must
	 * be the row's current index.
	 */
	public void AddAttention(int position,Parent_HomeVo insertVo){
		insertVo.setHasGz(1);
		int targetPosition = -1;
		// Finds the header by item id; if ids repeat, the first match wins.
		for(int k = 0;k<dataList.size();k++){
			if(dataList.get(k).getItemId() == mAttentionVo.getItemId()){
				targetPosition = k;
				break;
			}
		}
		
		if(targetPosition>-1){
			// This raw remove does not redraw; the insert that follows does.
			dataList.remove(position);
			// Corrects for the shift caused by the removal. Example: header at 5, row at 8: remove
			// 8, insert at 6. Row at 2: the header drops to 4, and inserting at 5 still lands
			// right after it.
			int addtemp = position >= targetPosition ? 1 : 0;
			insert(targetPosition+addtemp,insertVo);
		}else{
			// No header in the list: the header, the row and the division row are inserted as
			// three consecutive rows.
			dataList.remove(position);
			int temp = mAttentionIndex;
			// If the removed row was above the stored index, the index moves up one. Example:
			// index 3, row at 7: inserts at 3, 4 and 5. Row at 1: inserts at 2, 3 and 4.
			int removetemp = position < temp ? 1 : 0;
			insert(temp-removetemp,mAttentionVo);
			insert(temp-removetemp+1,insertVo);
			insert(temp-removetemp+2,mDivisionVo);
		}
		// Clears the request record stored by initSourse.
		Globe.attentionVo = null;
	}
	/**
	 * Marks the row as 2 and removes it. It drops the header pair if a type 0 row now follows the
	 * header, then reinserts the row after the row whose item id equals its getItemFrom.
	 */
	public void DelAttention(int position,Parent_HomeVo insertVo){
		insertVo.setHasGz(2);
		remove(position);
		// Only rows above the removed position are searched for the header.
		targetR:for(int i = 0; i < position; i++){
			if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
				// A type 0 row directly after the header means no followed item remains under it.
				if(dataList.get(i+1).getItemType() == 0){
					// Removing index i twice takes the header and then the row that shifted into
					// its place. Each remove redraws.
					remove(i);
					remove(i);
				}
				break targetR;
			}
		}
		
		// The row is put back right after its source row. If no row has that id, the row stays
		// removed.
		targetI:for(int i = 0; i < dataList.size(); i++){
			if(dataList.get(i).getItemId() == insertVo.getItemFrom()){
				insert(i+1,insertVo);
				break targetI;
			}
		}
		// Clears the request record stored by initSourse.
		Globe.attentionVo = null;
	}
	/**
	 * Each holder caches the child views of one layout, found once when the view is inflated. The
	 * holder number equals the type code it serves.
	 */
	private class ViewHolder0 {
		private TextView item0_content;
	}
	private class ViewHolder1 {
		private TextView item1_title;
		private TextView item1_content;
	}
	private class ViewHolder2 {
		private TextView item2_title;
		private TextView item2_content;
	}
	/**
	 * Used by type 3; the image view's tag carries the current image URL.
	 */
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
	/**
	 * The play button is shown or removed per row by getIsVideo.
	 */
	private class ViewHolder5 {
		private ImageView item5_img;
		private TextView item5_content;
		private Button item5_play;
		private CheckBox item5_checkbox;
	}
	/**
	 * The frame and its four badge views follow getIsFire; zuozhe, reaptime, repnum and readnum
	 * get truncated texts.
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
	/**
	 * Same as the type 6 holder, with a left image and no read count.
	 */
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
	/**
	 * Same as the type 7 holder, with the main image on the right.
	 */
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
	/**
	 * Counts are shown as given, without truncation.
	 */
	private class ViewHolder9 {
		private TextView item9_title;
		private TextView item9_content;
		private TextView item9_peopnum;
		private TextView item9_postnum;
		private TextView item9_rsnum;
		private ImageView item9_leftimg;
		private CheckBox item9_checkbox;
	}
	/**
	 * No checkbox, so type 10 rows cannot start a request.
	 */
	private class ViewHolder10 {
		private ImageView item10_leftimg;
		private TextView item10_title;
		private TextView item10_zuozhe;
		private TextView item10_content;
		private TextView item10_price;
		private TextView item10_prices;
	}
	/**
	 * No checkbox; only the texts and the image are bound.
	 */
	private class ViewHolder11 {
		private ImageView item11_img;
		private TextView item11_title;
		private TextView item11_zuozhe;
		private TextView item11_content;
	}
	/**
	 * Combines a play button and a checkbox with separate title and content texts.
	 */
	private class ViewHolder12 {
		private ImageView item12_img;
		private TextView item12_title;
		private TextView item12_content;
		private Button item12_play;
		private CheckBox item12_checkbox;
	}
	/**
	 * Holds the single title view of type 13 rows.
	 */
	private class ViewHolder13 {
		private TextView item13_title;
	}
}
