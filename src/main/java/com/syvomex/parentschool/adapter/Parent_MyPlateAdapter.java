/*
 * Backs a multi-layout ListView of Parent_HomeVo rows. Each row's itemType (0–13) picks one of
 * fourteen layouts; the child views are cached in a per-type holder kept as the row's tag, and the
 * bind step fills text, badges, follow checkboxes and images from AsyncImageLoader. A loaded image
 * reaches its row by tagging each ImageView with its URL and looking that tag up in the ListView
 * when the callback fires, so a picture lands only on a view still tagged with that URL. Follow
 * taps go through initSourse to the owning Parent_MyPlateScreen. AddAttention and DelAttention
 * then move the row into or out of a followed section marked by the rows given to setAttention.
 * The row list is shared, mutable state: refreshData replaces it, the other mutators edit it in
 * place, and each calls notifyDataSetChanged.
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
 * 我的板块相关详情列表adapter
 *
 */
public class Parent_MyPlateAdapter extends BaseAdapter {
	/**
	 * Reassigned from mContext on every getView call, so it carries nothing from one row to the
	 * next.
	 */
	private LayoutInflater mInflater;
	/**
	 * The same list object the caller passed in (or passed to refreshData) is edited in place by
	 * addNew, insert, remove, AddAttention and DelAttention, so the caller sees every one of those
	 * changes.
	 */
	private List<Parent_HomeVo> dataList;
	private Context mContext;
	/**
	 * Searched with findViewWithTag when an image arrives, to find the ImageView that still
	 * carries that image's URL as its tag.
	 */
	private ListView mListView;
	/**
	 * Receives follow and unfollow requests through initThread, and the no-network message through
	 * its mHandler.
	 */
	Parent_MyPlateScreen mActivity;
	// 异步图片下载器
	private AsyncImageLoader asy;
	// SD卡状态
	private String sdState;
	/**
	 * ListView keeps one recycle pool per view type, so every value getItemViewType returns has to
	 * be below this count; it must grow if a new itemType is added.
	 */
	private final int VIEW_TYPE_COUNT = 14;//布局类型数（TYPE_0 ~ TYPE_13）
	/**
	 * These values match Parent_HomeVo.getItemType; each one selects a layout and the ViewHolder
	 * class with the same number.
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
	 * Position where the marker, the item and the divider go the first time an item is followed;
	 * it defaults to 0 until setAttention runs and is read only by AddAttention.
	 */
	int mAttentionIndex = 0;
	/**
	 * Marker row at the head of the followed section. AddAttention and DelAttention find it by
	 * comparing itemId and dereference it directly, so setAttention must be called before either
	 * of them.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * Row that AddAttention inserts right after the first followed item, together with the marker.
	 */
	Parent_HomeVo mDivisionVo;

	/**
	 * Stores its collaborators and creates a single image loader that serves every row and type.
	 */
	public Parent_MyPlateAdapter(Context mContext, List<Parent_HomeVo> dataList,
			ListView listView,Parent_MyPlateScreen mActivity) {
		this.mContext = mContext;
		this.dataList = dataList;
		this.mListView = listView;
		this.mActivity=mActivity;
		asy = new AsyncImageLoader();
		// Snapshot taken once; every cache-path choice in getView uses this value, so a card
		// mounted or removed later does not change the directory.
		sdState = Environment.getExternalStorageState();
	}

	
	/**
	 * 刷新列表数据
	 * 
	 * @param list
	 */
	public void refreshData(ArrayList<Parent_HomeVo> list) {
		// Swaps the reference instead of copying. Later in-place edits from addNew or the
		// attention methods therefore change the list passed here. The values set by setAttention
		// are kept as they are.
		dataList = list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * 加载更多
	 * 
	 * @param list
	 */
	public void addNew(ArrayList<Parent_HomeVo> list) {
		// Appends in place, so dataList must be non-null here; getCount is the only member that
		// treats a null list as empty.
		dataList.addAll(list);
		this.notifyDataSetChanged();
	}
	
	/**
	 * 设置关注标记行的位置、关注标记行和分隔行
	 * @param index
	 * @param homeVo
	 * @param vo
	 */
	public void setAttention(int index, Parent_HomeVo homeVo, Parent_HomeVo vo) {
		// Only records the three values. No rows are added until AddAttention runs for the first
		// follow.
		mAttentionIndex = index;
		mAttentionVo = homeVo;
		mDivisionVo = vo;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows.
		return (dataList != null && dataList.size() > 0) ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// No bounds check: List.get throws IndexOutOfBoundsException for a position outside the
		// list.
		return dataList.get(position);
	}
	
	/**
	 * 删除
	 * @param index
	 */
	public void remove(int index) {
		// Later rows shift up one place, and each call redraws on its own, so DelAttention's
		// repeated calls trigger several notifyDataSetChanged passes.
		dataList.remove(index);
		this.notifyDataSetChanged();
	}
	
	/**
	 * 插入新的条目
	 * @param index
	 * @param vo
	 */
	public void insert(int index, Parent_HomeVo vo) {
		// index may equal the current size to append. Each call redraws, so the three inserts of a
		// first follow in AddAttention notify three times.
		dataList.add(index, vo);
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Returns the position itself, so a row's id changes whenever rows before it are inserted
		// or removed.
		return position;
	}

	/**
	 * 获取当前列表项的类型
	 */
	@Override
	public int getItemViewType(int position) {
		// Starts from BaseAdapter's default of 0 and keeps it if reading the item throws, for
		// example with a null list or an out-of-range position, so the exception is logged here
		// instead of escaping to the ListView.
		int type = super.getItemViewType(position);
		try {
			type = dataList.get(position).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * 当前列表数据支持的类型
	 */
	@Override
	public int getViewTypeCount() {
		// Fixed at fourteen whatever types the current list actually holds.
		return VIEW_TYPE_COUNT;
	}

	/**
	 * Binds one row in four passes: create or recover the holder for the row's type, pick the
	 * background, fill that type's views, then attach the whole-row click listener. The same item
	 * is re-read with dataList.get(position) throughout, so every pass sees the row's current
	 * bean.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder matching curViewType is assigned below. The others stay null and are not
		// read, because the recover switch and the bind switch both branch on the same
		// curViewType.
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
		// Read straight from the item rather than through getItemViewType. ListView only hands
		// back a convertView built for the same type, which keeps the getTag casts in the recover
		// switch matching the holder stored at inflate time.
		final int curViewType = dataList.get(position).getItemType();
		// LayoutInflater.from returns the inflater belonging to the context, so fetching it on
		// every call does not build a new one.
		mInflater = LayoutInflater.from(mContext);
		// A null convertView means no recycled row of this type is available. The layout is
		// inflated with attachToRoot false so the ListView adds it itself, and the child lookups
		// are cached once in a holder stored as the view's tag.
		if (convertView == null) {
			switch (curViewType) {
			case TYPE_0:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item0, parent, false);
				ViewHolder0 holder0=new ViewHolder0();
				holder0.item0_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item0_content);
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item1, parent, false);
				holder1 = new ViewHolder1();
				holder1.item1_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item1_content);
				holder1.item1_title=(TextView)convertView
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
				holder4.item4_title=(TextView)convertView
						.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item4_leftimg);
				holder4.item4_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item4_checkbox);
				convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item5, parent, false);
				holder5 = new ViewHolder5();
				holder5.item5_img=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play=(Button)convertView
						.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item6, parent, false);
				holder6 = new ViewHolder6();
				holder6.item6_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item6_content);
				holder6.item6_frame=(FrameLayout)convertView
						.findViewById(R.id.parent_homepage_item6_frame);
				holder6.item6_topimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item6_topimg);
				holder6.item6_hotimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item6_hotimg);
				holder6.item6_rqimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item6_rqimg);
				holder6.item6_jhimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item6_jhimg);
				holder6.item6_headimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item6_headimg);
				holder6.item6_zuozhe=(TextView)convertView
						.findViewById(R.id.parent_homepage_item6_zuozhe);
				holder6.item6_reaptime=(TextView)convertView
						.findViewById(R.id.parent_homepage_item6_reaptime);
				holder6.item6_repnum=(TextView)convertView
						.findViewById(R.id.parent_homepage_item6_repnum);
				holder6.item6_readnum=(TextView)convertView
						.findViewById(R.id.parent_homepage_item6_readnum);
				holder6.item6_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item6_checkbox);
				convertView.setTag(holder6);
				break;
			case TYPE_7:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item7, parent, false);
				holder7 = new ViewHolder7();
				holder7.item7_leftimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item7_leftimg);
				holder7.item7_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item7_content);
				holder7.item7_frame=(FrameLayout)convertView
						.findViewById(R.id.parent_homepage_item7_frame);
				holder7.item7_topimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item7_topimg);
				holder7.item7_hotimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item7_hotimg);
				holder7.item7_rqimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item7_rqimg);
				holder7.item7_jhimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item7_jhimg);
				holder7.item7_headimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item7_headimg);
				holder7.item7_zuozhe=(TextView)convertView
						.findViewById(R.id.parent_homepage_item7_zuozhe);
				holder7.item7_reaptime=(TextView)convertView
						.findViewById(R.id.parent_homepage_item7_reaptime);
				holder7.item7_repnum=(TextView)convertView
						.findViewById(R.id.parent_homepage_item7_repnum);
				holder7.item7_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item7_checkbox);
				convertView.setTag(holder7);
				break;
			case TYPE_8:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item8, parent, false);
				holder8 = new ViewHolder8();
				holder8.item8_rightimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item8_rightimg);
				holder8.item8_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item8_content);
				holder8.item8_frame=(FrameLayout)convertView
						.findViewById(R.id.parent_homepage_item8_frame);
				holder8.item8_topimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item8_topimg);
				holder8.item8_hotimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item8_hotimg);
				holder8.item8_rqimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item8_rqimg);
				holder8.item8_jhimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item8_jhimg);
				holder8.item8_headimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item8_headimg);
				holder8.item8_zuozhe=(TextView)convertView
						.findViewById(R.id.parent_homepage_item8_zuozhe);
				holder8.item8_reaptime=(TextView)convertView
						.findViewById(R.id.parent_homepage_item8_reaptime);
				holder8.item8_repnum=(TextView)convertView
						.findViewById(R.id.parent_homepage_item8_repnum);
				holder8.item8_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item8_checkbox);
				convertView.setTag(holder8);
				break;
			// This type's layout resource is named parent_homepage_titem9, unlike the itemN
			// pattern used for the other types.
			case TYPE_9:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_titem9, parent, false);
				holder9 = new ViewHolder9();
				holder9.item9_title=(TextView)convertView
						.findViewById(R.id.parent_homepage_item9_title);
				holder9.item9_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item9_content);
				holder9.item9_peopnum=(TextView)convertView
						.findViewById(R.id.parent_homepage_item9_peopnum);
				holder9.item9_leftimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item9_leftimg);
				holder9.item9_postnum=(TextView)convertView
						.findViewById(R.id.parent_homepage_item9_postnum);
				holder9.item9_rsnum=(TextView)convertView
						.findViewById(R.id.parent_homepage_item9_rsnum);
				holder9.item9_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item9_checkbox);
				convertView.setTag(holder9);
				break;
			case TYPE_10:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item10, parent, false);
				holder10 = new ViewHolder10();
				holder10.item10_leftimg=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item10_leftimg);
				holder10.item10_title=(TextView)convertView
						.findViewById(R.id.parent_homepage_item10_title);
				holder10.item10_zuozhe=(TextView)convertView
						.findViewById(R.id.parent_homepage_item10_zuozhe);
				holder10.item10_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item10_content);
				holder10.item10_price=(TextView)convertView
						.findViewById(R.id.parent_homepage_item10_price);
				holder10.item10_prices=(TextView)convertView
						.findViewById(R.id.parent_homepage_item10_prices);
				convertView.setTag(holder10);
				break;
			case TYPE_11:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item11, parent, false);
				holder11 = new ViewHolder11();
				holder11.item11_img=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item11_img);
				holder11.item11_title=(TextView)convertView
						.findViewById(R.id.parent_homepage_item11_title);
				holder11.item11_zuozhe=(TextView)convertView
						.findViewById(R.id.parent_homepage_item11_zuozhe);
				holder11.item11_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item11_content);
				convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item12, parent, false);
				holder12 = new ViewHolder12();
				holder12.item12_img=(ImageView)convertView
						.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title=(TextView)convertView
						.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content=(TextView)convertView
						.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play=(Button)convertView
						.findViewById(R.id.parent_homepage_item12_play);
				holder12.item12_checkbox = (CheckBox) convertView
						.findViewById(R.id.parent_homepage_item12_checkbox);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item13, parent, false);
				holder13 = new ViewHolder13();
				holder13.item13_title=(TextView)convertView
						.findViewById(R.id.parent_homepage_item13_title);
				convertView.setTag(holder13);
				break;
			default:
				break;
			}
		} else {
			// Recycled row: its tag already holds the holder built for this type when it was first
			// inflated, so no findViewById calls are repeated.
			switch (curViewType) {
			case TYPE_0:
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
			default:
				break;
			}
		}
		
		// Default background from itemBgType: 1 is the short line, 2 the long line, any other
		// value the gray line. It is set on every bind because a recycled view keeps the
		// background of the row it showed last.
		if(dataList.get(position).getItemBgType()==1){
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else if(dataList.get(position).getItemBgType()==2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		
		// Runs after the default background so TYPE_0, TYPE_1 and TYPE_2 can replace it. All other
		// types keep the drawable chosen above.
		switch (curViewType) {
		case TYPE_0:  //空白行
			// Blank rows always get the gray line, whatever itemBgType holds.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:  //标题和内容
			// Same 1 / 2 / other rule as the default, but using TYPE_1's own short and long
			// drawables.
			if(dataList.get(position).getItemBgType()==1){
				convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
			}else if(dataList.get(position).getItemBgType()==2){
				convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position).getItemContent());
			// Both branches set a color, because a recycled title would otherwise keep the
			// previous row's color. itemTitleColor 1 picks one opaque ARGB value and every other
			// value picks the second.
			if(dataList.get(position).getItemTitleColor()==1){
				holder1.item1_title.setTextColor(0xFF099CD6);
			}else{
				holder1.item1_title.setTextColor(0xFFFF537B);
			}
			break;
		case TYPE_2: //标题和内容Item2
			if(dataList.get(position).getItemBgType()==1){
				convertView.setBackgroundResource(R.drawable.parent_vt2_shortline);
			}else if(dataList.get(position).getItemBgType()==2){
				convertView.setBackgroundResource(R.drawable.parent_vt2_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder2.item2_title.setText(dataList.get(position).getItemTitle());
			holder2.item2_content.setText(dataList.get(position).getItemContent());
			break;
		// Title, content, follow checkbox and one picture on the right.
		case TYPE_3:
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position).getItemContent());
			// The box mirrors hasGz: 1 shows checked, and any other value shows unchecked.
			if(dataList.get(position).getHasGz()==1){
				holder3.item3_checkbox.setChecked(true);
			} else {
				holder3.item3_checkbox.setChecked(false);
			}
			// The listener is replaced on every bind, so its captured position is the row's latest
			// one. A tap hands off to initSourse, which chooses follow or unfollow from the bean's
			// hasGz, not from the box's new checked state.
			holder3.item3_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// The URL goes into the view's tag before any load starts, null included. A late
			// callback for the URL this view showed earlier then no longer matches it.
			String imgUrl = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(imgUrl);
			if (imgUrl != null) {
				// The cache directory is <external storage root>/<Globe.fileChildPath>/Icons/ when
				// storage was mounted at construction time, and otherwise the same subpath under
				// /data/data/<package name>/. It is rebuilt the same way for every image row.
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				// Created on demand so the loader has somewhere to store files. mkdirs also
				// creates missing parents, and its boolean result is not checked.
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				// When Globe.loadturnof is false nothing is requested and bitmap stays null, so
				// the placeholder below is shown.
				if (Globe.loadturnof) {
					// A non-null return is shown at once below. A null return leaves the
					// placeholder in place, and the callback fills the view if a bitmap arrives
					// later.
					bitmap = asy.loadDrawable(imgUrl, sdFile,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									// The view is looked up by URL when the result is delivered.
									// Null means no view in the list carries this URL any more
									// (scrolled off or rebound), and the bitmap is dropped.
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										} else {
											// A null bitmap in the callback falls back to the same
											// placeholder the synchronous path uses.
											imageViewByTag
											.setImageResource(R.drawable.parent_custom_bg_34);
										}
									}
								}
							});
				}
				// Something is always set, so a recycled view never keeps the previous row's
				// picture while a load is pending.
				if (bitmap != null) {
					holder3.item3_rightimg.setImageBitmap(bitmap);
				}else{
					holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		// Same flow as TYPE_3, with the picture on the left. Only the holder fields differ,
		// including the same placeholder drawable.
		case TYPE_4:
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position).getItemContent());
			if(dataList.get(position).getHasGz()==1){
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
			String imgUrl2 = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imgUrl2);
			if (imgUrl2 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl2, sdFile,
							new ImageCallback() {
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
				if (bitmap != null) {
					holder4.item4_leftimg.setImageBitmap(bitmap);
				}else{
					holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		case TYPE_5:
			// Takes itemTitle, not itemContent, for this layout's single text view.
			holder5.item5_content.setText(dataList.get(position).getItemTitle());
			// The play button is visible only when isVideo is 1. Otherwise it is GONE, so it takes
			// no space in the row.
			if(dataList.get(position).getIsVideo()==1){
				holder5.item5_play.setVisibility(View.VISIBLE);
			}else{
				holder5.item5_play.setVisibility(View.GONE);
			}
			if(dataList.get(position).getHasGz()==1){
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
			// VIDEOURL is read when the button is tapped, from the item at the position this row
			// was last bound to.
			holder5.item5_play.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(mContext,
							Parent_VideoPlayerScreen.class);
					mIntent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(mIntent);	
				}
			});
			String imgUrl3 = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imgUrl3);
			if (imgUrl3 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl3, sdFile,
							new ImageCallback() {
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
				if (bitmap != null) {
					holder5.item5_img.setImageBitmap(bitmap);
				}else{
					// TYPE_5 and TYPE_12 share this placeholder.
					holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_6: //帖子
			// isFire picks the badge. Values 1 to 4 show the frame with exactly one of the four
			// badge images, and any other value hides the frame and every badge. Each branch sets
			// all five visibilities because a recycled row keeps whatever the previous row left.
			if(dataList.get(position).getIsFire()==1){ //置顶
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				// The title gets five leading spaces for badges 1 and 2 and eight for badges 3 and
				// 4. The branch without a badge uses the bare title.
				holder6.item6_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==2){ //热门
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.VISIBLE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==3){
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.VISIBLE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("        "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==4){ //精华
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.VISIBLE);
				holder6.item6_content.setText("        "+dataList.get(position).getItemTitle());
			}else{
				holder6.item6_frame.setVisibility(View.GONE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText(dataList.get(position).getItemTitle());
			}
			// Author, time, reply count and read count go through FileUtil.truncate with limits
			// 12, 6, 5 and 5 and the GBK charset. An empty string skips the call and clears the
			// view. The catch exists because truncate declares UnsupportedEncodingException; if it
			// is thrown, the fields after the failing one keep their previous text.
			try {
				String zuozhe=dataList.get(position).getCapital();
				if(zuozhe.length()>0){
					holder6.item6_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder6.item6_zuozhe.setText("");
				}
				String time=dataList.get(position).getItemTime();
				if(time.length()>0){
					holder6.item6_reaptime.setText(FileUtil.truncate(time, 6, "GBK"));
				}else{
					holder6.item6_reaptime.setText("");
				}
				String reapnum=dataList.get(position).getCommentNum();
				if(reapnum.length()>0){
					holder6.item6_repnum.setText(FileUtil.truncate(reapnum, 5, "GBK"));
				}else{
					holder6.item6_repnum.setText("");
				}
				String readNum=dataList.get(position).getReadNum();
				if(readNum.length()>0){
					holder6.item6_readnum.setText(FileUtil.truncate(readNum, 5, "GBK"));
				}else{
					holder6.item6_readnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Same hasGz rule as the other checkbox rows: only 1 shows checked.
			if(dataList.get(position).getHasGz()==1){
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
			// The avatar comes from headUrl, not imageUrl. It is rounded with
			// BaseUtils.toRoundBitmap both when it is returned at once and when it arrives by
			// callback; the head placeholder drawable is set as is.
			String imgUrl6 = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(imgUrl6);
			if (imgUrl6 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl6, sdFile,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
										} else {
											imageViewByTag
											.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (bitmap != null) {
					holder6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bitmap));
				}else{
					holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		// Same badge, author, time and reply rules as TYPE_6, without the read count, plus a left
		// picture beside the avatar.
		case TYPE_7: //图片+文字+标记leftimg+帖子 
			if(dataList.get(position).getIsFire()==1){ //置顶
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.VISIBLE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==2){ //热门
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.VISIBLE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==3){
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.VISIBLE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("        "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==4){ //精华
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.VISIBLE);
				holder7.item7_content.setText("        "+dataList.get(position).getItemTitle());
			}else{
				holder7.item7_frame.setVisibility(View.GONE);
				holder7.item7_topimg.setVisibility(View.GONE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText(dataList.get(position).getItemTitle());
			}
			try {
				String zuozhe=dataList.get(position).getCapital();
				if(zuozhe.length()>0){
					holder7.item7_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder7.item7_zuozhe.setText("");
				}
				String time=dataList.get(position).getItemTime();
				if(time.length()>0){
					holder7.item7_reaptime.setText(FileUtil.truncate(time, 6, "GBK"));
				}else{
					holder7.item7_reaptime.setText("");
				}
				String reapnum=dataList.get(position).getCommentNum();
				if(reapnum.length()>0){
					holder7.item7_repnum.setText(FileUtil.truncate(reapnum, 5, "GBK"));
				}else{
					holder7.item7_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if(dataList.get(position).getHasGz()==1){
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
			// Two URLs are tagged on two views in the same row, so each callback resolves to its
			// own view.
			String imgUrl7 = dataList.get(position).getImageUrl();
			String headImgUrl = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(imgUrl7);
			holder7.item7_headimg.setTag(headImgUrl);
			// Both loads depend on imgUrl7. When it is null the avatar gets its placeholder as
			// well, even if headImgUrl is set.
			if (imgUrl7 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				Bitmap headBitmap = null;
				// Two independent requests into the same cache directory. Either may return at
				// once while the other arrives later through its callback.
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl7, sdFile,
							new ImageCallback() {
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
					headBitmap = asy.loadDrawable(headImgUrl, sdFile,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
										} else {
											imageViewByTag
											.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (bitmap != null) {
					holder7.item7_leftimg.setImageBitmap(bitmap);
				}else{
					holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (headBitmap != null) {
					holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, headBitmap));
				} else {
					holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		// Mirror of TYPE_7 with the picture on the right, including the rule that the avatar loads
		// only when imageUrl is non-null.
		case TYPE_8: //图片+文字+标记rightimg+帖子
			if(dataList.get(position).getIsFire()==1){ //置顶
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.VISIBLE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==2){ //热门
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.VISIBLE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==3){
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.VISIBLE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("        "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==4){ //精华
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.VISIBLE);
				holder8.item8_content.setText("        "+dataList.get(position).getItemTitle());
			}else{
				holder8.item8_frame.setVisibility(View.GONE);
				holder8.item8_topimg.setVisibility(View.GONE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText(dataList.get(position).getItemTitle());
			}
			try {
				String zuozhe=dataList.get(position).getCapital();
				if(zuozhe.length()>0){
					holder8.item8_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder8.item8_zuozhe.setText("");
				}
				String time=dataList.get(position).getItemTime();
				if(time.length()>0){
					holder8.item8_reaptime.setText(FileUtil.truncate(time, 6, "GBK"));
				}else{
					holder8.item8_reaptime.setText("");
				}
				String reapnum=dataList.get(position).getCommentNum();
				if(reapnum.length()>0){
					holder8.item8_repnum.setText(FileUtil.truncate(reapnum, 5, "GBK"));
				}else{
					holder8.item8_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if(dataList.get(position).getHasGz()==1){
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
			String headImgUrl8 = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(imgUrl8);
			holder8.item8_headimg.setTag(headImgUrl8);
			// When imgUrl8 is null, both the right picture and the avatar fall to their
			// placeholders without any request.
			if (imgUrl8 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				Bitmap headBitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl8, sdFile,
							new ImageCallback() {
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
					headBitmap = asy.loadDrawable(headImgUrl8, sdFile,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {
										if (imageDrawable != null
												&& imageViewByTag != null) {
											imageViewByTag
													.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
										} else {
											imageViewByTag
											.setImageResource(R.drawable.parent_icon_head);
										}
									}
								}
							});
				}
				if (bitmap != null) {
					holder8.item8_rightimg.setImageBitmap(bitmap);
				}else{
					holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (headBitmap != null) {
					holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, headBitmap));
				} else {
					holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_9:
			// The counts map readNum to rsnum, collectNum to peopnum and zanNum to postnum. Unlike
			// post rows, they are set without an empty check or truncation.
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum() );
			holder9.item9_peopnum.setText(dataList.get(position).getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());
			if(dataList.get(position).getHasGz()==1){
				holder9.item9_checkbox.setChecked(true);
			} else {
				holder9.item9_checkbox.setChecked(false);
			}
			holder9.item9_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Left picture with its own placeholder, parent_custom_bg_9, used for a null URL, a
			// null return and a null callback bitmap.
			String imgUrl9 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imgUrl9);
			if (imgUrl9 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl9, sdFile,
							new ImageCallback() {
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
				if (bitmap != null) {
					holder9.item9_leftimg.setImageBitmap(bitmap);
				}else{
					holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
				}
			} else {
				holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
			}
			break;
		case TYPE_10: //商品
			// This row has no follow checkbox. The author view takes capital, and the two price
			// views take the bean's headUrl and itemTime fields.
			holder10.item10_title.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position).getItemContent());
			holder10.item10_zuozhe.setText(dataList.get(position).getCapital());
			holder10.item10_price.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices.setText(dataList.get(position).getItemTime());
			String imgUrl10 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imgUrl10);
			if (imgUrl10 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl10, sdFile,
							new ImageCallback() {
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
				if (bitmap != null) {
					holder10.item10_leftimg.setImageBitmap(bitmap);
				}else{
					holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
				}
			} else {
				holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
			}
			break;
		case TYPE_11:
			// Title, content, author from capital and one picture. There is no checkbox, so only
			// the row listener reacts to taps.
			holder11.item11_title.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position).getItemContent());
			holder11.item11_zuozhe.setText(dataList.get(position).getCapital());
			String imgUrl11 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imgUrl11);
			if (imgUrl11 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl11, sdFile,
							new ImageCallback() {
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
				if (bitmap != null) {
					holder11.item11_img.setImageBitmap(bitmap);
				}else{
					holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
				}
			} else {
				holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
			}
			break;
		case TYPE_12: //视频
			// Same play-button and VIDEOURL rules as TYPE_5, but with separate title and content
			// views.
			holder12.item12_title.setText(dataList.get(position).getItemTitle());
			holder12.item12_content.setText(dataList.get(position).getItemContent());
			if(dataList.get(position).getIsVideo()==1){
				holder12.item12_play.setVisibility(View.VISIBLE);
			}else{
				holder12.item12_play.setVisibility(View.GONE);
			}
			if(dataList.get(position).getHasGz()==1){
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
			holder12.item12_play.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent mIntent = new Intent(mContext,
							Parent_VideoPlayerScreen.class);
					mIntent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(mIntent);					
				}
			});
			String imgUrl12 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imgUrl12);
			if (imgUrl12 != null) {
				String sdFile = "";
				// 如果SD卡存在
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					sdFile = Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					sdFile = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(sdFile);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bitmap = null;
				if (Globe.loadturnof) {
					bitmap = asy.loadDrawable(imgUrl12, sdFile,
							new ImageCallback() {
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
				if (bitmap != null) {
					holder12.item12_img.setImageBitmap(bitmap);
				}else{
					holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_13:
			// Title only. The background stays the default chosen from itemBgType.
			holder13.item13_title.setText(dataList.get(position).getItemTitle());
			break;
		default:
			break;
		}
		//****************Item行点击跳转****************//
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// contentType, not itemType, picks the destination, so layout and navigation vary
				// independently. A value with no case here makes the tap do nothing.
				final int type=dataList.get(position).getContentType();
				switch (type) {
				case 21://家长课堂
					// List-style screens receive only A (itemParm) and T (the row's itemTitle).
					Intent subClassRoomIntent=new Intent(mContext,
							Parent_MyClassRoomScreen.class);
					subClassRoomIntent.putExtra("A", dataList.get(position).getItemParm());
					subClassRoomIntent.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(subClassRoomIntent);
					break;
				case 11://关注校圈
					Intent subAttentionIntent=new Intent(mContext,Parent_MyAttentionScreen.class);
					subAttentionIntent.putExtra("A", dataList.get(position).getItemParm());
					subAttentionIntent.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(subAttentionIntent);
					break;
				case 31:
					Intent subInvitationIntent=new Intent(mContext,Parent_MyInvitationScreen.class);
					subInvitationIntent.putExtra("A", dataList.get(position).getItemParm());
					subInvitationIntent.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(subInvitationIntent);
					break;
				case 33:
					Intent subPlateListIntent=new Intent(mContext,Parent_MyPlateListScreen.class);
					subPlateListIntent.putExtra("A", dataList.get(position).getItemParm());
					subPlateListIntent.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(subPlateListIntent);
					break;
				case 43://校园圈子
					Intent subCircleListIntent=new Intent(mContext,Parent_MyCircleListScreen.class);
					subCircleListIntent.putExtra("A", dataList.get(position).getItemParm());
					subCircleListIntent.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(subCircleListIntent);
					break;
				case 42:
					Intent subMyCircleIntent=new Intent(mContext,Parent_MyCircleScreen.class);
					subMyCircleIntent.putExtra("A", dataList.get(position).getItemParm());
					subMyCircleIntent.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(subMyCircleIntent);
					break;
				case 95://兑换物品
					// Article-screen cases also send ISSELECT from isCollect, TP, SC (item
					// content) and SU (share URL). T comes from a string resource for 95 and 96,
					// from getTitle for 99, and from a fixed literal for 55, 25 and 35. TP is "2"
					// for 95, 96 and 99, "0" for 55 and 25, and "1" for 35.
					Intent subLPDHIntent=new Intent(mContext,Parent_ArticleScreen.class);
					subLPDHIntent.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					subLPDHIntent.putExtra("A", dataList.get(position).getItemParm());
					subLPDHIntent.putExtra("T", mContext.getResources().getString(R.string.lpdh));
					subLPDHIntent.putExtra("TP", "2");
					subLPDHIntent.putExtra("SC",dataList.get(position).getItemContent());
					subLPDHIntent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(subLPDHIntent);
					break;
				case 96://积分活动
					Intent subJFHDIntent=new Intent(mContext,Parent_ArticleScreen.class);
					subJFHDIntent.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					subJFHDIntent.putExtra("A", dataList.get(position).getItemParm());
					subJFHDIntent.putExtra("T", mContext.getResources().getString(R.string.jfhd));
					subJFHDIntent.putExtra("TP", "2");
					subJFHDIntent.putExtra("SC",dataList.get(position).getItemContent());
					subJFHDIntent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(subJFHDIntent);
					break;
				case 99:
					Intent subHDYGIntent=new Intent(mContext,Parent_ArticleScreen.class);
					subHDYGIntent.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					subHDYGIntent.putExtra("A", dataList.get(position).getItemParm());
					// Uses getTitle rather than getItemTitle, unlike every other case.
					subHDYGIntent.putExtra("T", dataList.get(position).getTitle());
					subHDYGIntent.putExtra("TP", "2");
					subHDYGIntent.putExtra("SC",dataList.get(position).getItemContent());
					subHDYGIntent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(subHDYGIntent);
					break;
				case 55://乐园内容
					Intent subContentIntent = new Intent(mContext,
							Parent_ArticleScreen.class);
					subContentIntent.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					subContentIntent.putExtra("A", dataList.get(position).getItemParm());
					subContentIntent.putExtra("T", "乐园内容");
					subContentIntent.putExtra("TP", "0");
					subContentIntent.putExtra("SC",dataList.get(position).getItemContent());
					subContentIntent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(subContentIntent);
					break;
				case 25://家长课堂内容
					Intent subClassContentIntent = new Intent(mContext,
							Parent_ArticleScreen.class);
					subClassContentIntent.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					subClassContentIntent.putExtra("A", dataList.get(position).getItemParm());
					subClassContentIntent.putExtra("T", "家长课堂");
					subClassContentIntent.putExtra("TP", "0");
					subClassContentIntent.putExtra("SC",dataList.get(position).getItemContent());
					subClassContentIntent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(subClassContentIntent);
					break;
				case 35://论坛帖子
					Intent subForumIntent = new Intent(mContext,
							Parent_ArticleScreen.class);
					subForumIntent.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					subForumIntent.putExtra("A", dataList.get(position).getItemParm());
					subForumIntent.putExtra("T", "论坛帖子");
					subForumIntent.putExtra("TP", "1");
					subForumIntent.putExtra("SC",dataList.get(position).getItemContent());  //内容
					subForumIntent.putExtra("SU",dataList.get(position).getShareUrl());  //分享地址
					mContext.startActivity(subForumIntent);
					break;
				case 53://学校提问
					Intent subAskIntent = new Intent(mContext,
							Parent_MyAskScreen.class);
					// Only the parameter is passed; this screen receives no title extra.
					subAskIntent.putExtra("A", dataList.get(position).getItemParm());
					mContext.startActivity(subAskIntent);
					break;
				}
			}
		});
		// Returned with a holder, a background, content and listeners all set for this position.
		return convertView;
	}
	/**
	 * **********************点击关注/取消关注触发的方法***********************
	 */
	public void initSourse(int position) {
		// Without a network nothing is sent, and message 5 goes to the activity's handler. With a
		// network, the bean and its position are wrapped in a Parent_AttentionVo and parked in
		// Globe.attentionVo, where they stay until AddAttention or DelAttention clears the slot.
		if (NetUtil.isNetworkAvailable(mContext)) {
			Parent_HomeVo vo=(Parent_HomeVo)getItem(position);
			// The direction comes from the bean. hasGz 1 sends flag "0" with code 7; any other
			// value sends flag "1" with code 6. Both requests are keyed by itemParm.
			if(vo.getHasGz()==1){ //取消关注
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(vo);
				// A single global slot: a second tap before AddAttention or DelAttention runs
				// replaces the first record.
				Globe.attentionVo=attentionVo;
				mActivity.initThread(vo.getItemParm(), "0", 7);
			}else{	//关注
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(vo);
				Globe.attentionVo=attentionVo;
				mActivity.initThread(vo.getItemParm(), "1", 6);
			}
		} else {
			mActivity.mHandler.sendEmptyMessage(5);	
		}
	}
	//****************添加关注****************//
	public void AddAttention(int pos,Parent_HomeVo myVo){
		// The item is marked followed before it moves, so its checkbox shows checked when the
		// inserts redraw the list.
		myVo.setHasGz(1);
		int index=-1;
		// Looks for the marker row by itemId. Finding it means the followed section already
		// exists.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId()==mAttentionVo.getItemId()){
				index=i;
				break;
			}
		}
		// The item goes directly after the marker. With marker M at 1 and pos 4, [A,M,X,Y,P] loses
		// P, pos>=1 raises index to 2, and the result is [A,M,P,X,Y]. With pos 0 and M at 2,
		// [P,A,M,X] loses P, so M slides to 1; index stays 2, giving [A,M,P,X].
		if(index>-1){ //存在已关注的
			dataList.remove(pos);
			if(pos>=index){
				index= index +1;
			}
			insert(index,myVo);
		}else{  //第一次添加关注
			// First follow: the remove here does not notify; the inserts do. mAttentionIndex drops
			// by one when the removed row sat above it. With mAttentionIndex 2 and pos 5,
			// [a,b,c,d,e,P] becomes [a,b,M,P,D,c,d,e].
			dataList.remove(pos);
			index=mAttentionIndex;
			if(pos<index){
				index= index -1;
			}
			insert(index, mAttentionVo);   //关注标记行
			insert(index+1, myVo);  //关注条目行
			insert(index+2, mDivisionVo); //分隔行
		}
		// Clears the record initSourse parked, ending the pending follow.
		Globe.attentionVo=null;
	}
	//****************取消关注****************//
	public void DelAttention(int pos,Parent_HomeVo myVo){
		// Writes 2, and every hasGz check in this adapter treats any value other than 1 as not
		// followed.
		myVo.setHasGz(2);
		int i=0;
		// remove notifies, so the list redraws here and again after each later remove or insert.
		remove(pos);
		// Scans only the rows above the removed position for the marker. The loop stops at the
		// marker whether or not it is removed.
		for(i=0;i<pos;i++){
			if(dataList.get(i).getItemId()==mAttentionVo.getItemId()){
				// A TYPE_0 row right after the marker means no followed items remain, so the
				// marker and that row go together; the second remove(i) hits the row that slid
				// into i. With [a,M,P,D,S,x] and pos 2, removing P leaves M followed by D, and
				// both are removed, leaving [a,S,x].
				if(dataList.get(i+1).getItemType()==TYPE_0){
					remove(i);
					remove(i);
				}
				break;
			}
		}
		// Returns the item to its home section, right after the row whose itemId equals the item's
		// itemFrom. Continuing the example, if S's itemId matches, [a,S,x] becomes [a,S,P,x]. If
		// no row matches, the item is not put back.
		for(i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId()==myVo.getItemFrom()){
				insert(i+1, myVo);
				break;
			}
		}
		// Clears the pending record, as AddAttention does.
		Globe.attentionVo=null;
	}
	/**
	 * Each holder class caches the child views of one layout type and is stored as that row's tag.
	 * This one backs the blank TYPE_0 row.
	 */
	private class ViewHolder0{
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
	 * Text, a right-hand picture and a follow checkbox. The picture's tag doubles as the key for
	 * async image delivery.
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
	
	private class ViewHolder5 {
		private ImageView item5_img;
		private TextView item5_content;
		private Button item5_play;
		private CheckBox item5_checkbox;
	}
	
	/**
	 * Post row: a badge frame with four badge images, an avatar, author, time, reply and read
	 * counts, and a follow checkbox. All badge visibilities are rewritten on every bind.
	 */
	private class ViewHolder6 {
		private TextView item6_content;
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
		private FrameLayout item6_frame;
	}
	
	/**
	 * Same as ViewHolder6 without the read-count view, plus a left picture. Both ImageViews get
	 * URL tags, so two loads can target one row.
	 */
	private class ViewHolder7 {
		private ImageView item7_leftimg;
		private TextView item7_content;
		private ImageView item7_topimg;
		private ImageView item7_hotimg;
		private ImageView item7_rqimg;
		private ImageView item7_jhimg;
		private ImageView item7_headimg;
		private TextView item7_zuozhe;
		private TextView item7_reaptime;
		private TextView item7_repnum;
		private CheckBox item7_checkbox;
		private FrameLayout item7_frame;
	}
	
	/**
	 * Same as ViewHolder7 with the picture on the right instead of the left.
	 */
	private class ViewHolder8 {
		private ImageView item8_rightimg;
		private TextView item8_content;
		private ImageView item8_topimg;
		private ImageView item8_hotimg;
		private ImageView item8_rqimg;
		private ImageView item8_jhimg;
		private ImageView item8_headimg;
		private TextView item8_zuozhe;
		private TextView item8_reaptime;
		private TextView item8_repnum;
		private CheckBox item8_checkbox;
		private FrameLayout item8_frame;
	}
	
	private class ViewHolder9 {
		private TextView item9_title;
		private TextView item9_content;
		private ImageView item9_leftimg;
		private TextView item9_peopnum;
		private TextView item9_rsnum;
		private TextView item9_postnum;
		private CheckBox item9_checkbox;
	}
	
	/**
	 * Product row: title, content, author and two price text views beside one picture, with no
	 * follow checkbox.
	 */
	private class ViewHolder10 {
		private TextView item10_title;
		private TextView item10_content;
		private ImageView item10_leftimg;
		private TextView item10_zuozhe;
		private TextView item10_price;
		private TextView item10_prices;
	}
	
	private class ViewHolder11 {
		private TextView item11_title;
		private TextView item11_content;
		private ImageView item11_img;
		private TextView item11_zuozhe;
	}
	
	/**
	 * Video row with a play button whose visibility follows isVideo, plus a follow checkbox.
	 */
	private class ViewHolder12 {
		private TextView item12_title;
		private TextView item12_content;
		private ImageView item12_img;
		private Button item12_play;
		private CheckBox item12_checkbox;
	}
	
	private class ViewHolder13 {
		private TextView item13_title;
	}
}
