/*
 * Binds a list of Parent_HomeVo rows to a ListView, choosing one of fourteen row layouts from each
 * row's item type and reusing recycled rows through per-layout holder objects stored as view tags.
 * Row images are requested from AsyncImageLoader with a local cache directory, and each ImageView
 * is tagged with its URL so that the load callback can find, through the ListView, the view still
 * showing that URL. Tapping a row opens a screen chosen by the row's content type. Tapping a row's
 * check box passes a follow or unfollow request to the owning fragment and records the pending row
 * in Globe.attentionVo. AddAttention and DelAttention then move the row around the attention row
 * and division row that setAttention stored.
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
import com.syvomex.parentschool.fragment.Parent_ClassRoomFragment;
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
 * The adapter keeps the caller's list by reference and edits it in place, so positions handed to
 * getView, initSourse, AddAttention and DelAttention always index the list as it is at the moment
 * of the call.
 */
public class Parent_ClassRoomAdapter extends BaseAdapter {
	/**
	 * Used to inflate layouts, build and start intents, read string resources and build the
	 * non-external cache path from the package name.
	 */
	private Context mContext;
	/**
	 * Backing rows for every method. The constructor stores the caller's list itself, and
	 * refreshData swaps in another list. addNew, remove, insert, AddAttention and DelAttention
	 * then change that list directly, so the caller sees the same changes.
	 */
	private List<Parent_HomeVo> dataList;
	
	private LayoutInflater mInflater;

	/**
	 * Used only inside image callbacks, to find the ImageView whose tag equals the loaded URL
	 * among the rows the ListView currently holds.
	 */
	private ListView mListView;
	/**
	 * One loader shared by every row and every image slot, so each request in getView goes through
	 * the same instance.
	 */
	private AsyncImageLoader asy;
	/**
	 * Read once in the constructor. getView compares it with MEDIA_MOUNTED to pick the cache
	 * directory, so a later change in storage state is not seen by this adapter.
	 */
	private String sdState;
	/**
	 * Set only through setAttention. AddAttention and DelAttention find the attention row by
	 * comparing item ids with mAttentionVo, and AddAttention inserts both objects, so setAttention
	 * must run before either of them.
	 */
	Parent_HomeVo mAttentionVo,mDivisionVo;
	private final int VIEW_TYPE_COUNT = 13;
	/**
	 * The TYPE_ values are compared with Parent_HomeVo.getItemType in getView. Each value selects
	 * one layout and one ViewHolder class, so a row type and its holder must keep matching
	 * numbers.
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
	 * Receives follow and unfollow requests through initThread, and receives message 5 on its
	 * mHandler when no network is available.
	 */
	Parent_ClassRoomFragment mFragment;
	/**
	 * Index where AddAttention places the attention row, the item and the division row when the
	 * attention row is not found in the list. It stays 0 until setAttention is called.
	 */
	int mAttentionIndex=0;

	
	/**
	 * Only stores references and creates one image loader. It does not read or copy the list, so a
	 * null list is accepted here and getCount reports 0 for it.
	 */
	public Parent_ClassRoomAdapter(Context context,List<Parent_HomeVo> list,ListView listView,Parent_ClassRoomFragment fragment){
		this.mContext = context;
		this.dataList = list;
		this.mListView = listView;
		this.mFragment = fragment;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}
	
	/**
	 * Replaces the list reference rather than copying it, then tells the ListView to query the
	 * count and views again. Later edits made through this adapter land in refreshList itself.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> refreshList){
		this.dataList = refreshList;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends to the current backing list, so it needs a non-null list from the constructor or
	 * refreshData. New rows follow the existing ones, and a single notify redraws them.
	 */
	public void addNew(ArrayList<Parent_HomeVo> addList){
		this.dataList.addAll(addList);
		this.notifyDataSetChanged();
	}
	/**
	 * Only stores the values and triggers no redraw. They take effect in the next AddAttention or
	 * DelAttention call.
	 */
	public void setAttention(int pos,Parent_HomeVo attentionVo,Parent_HomeVo divisionVo ){
		mAttentionIndex = pos;
		mAttentionVo = attentionVo;
		mDivisionVo = divisionVo;
	}
	/**
	 * A null or empty list gives 0, so the ListView shows no rows instead of asking getView for
	 * positions that do not exist.
	 */
	@Override
	public int getCount() {
		if(dataList != null && dataList.size()>0){
			return dataList.size();
		}
		return 0;
	}

	/**
	 * No bounds check is made, so the position must lie between 0 and getCount() - 1. initSourse
	 * casts the result back to Parent_HomeVo.
	 */
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	/**
	 * Later rows shift down by one index before the redraw. DelAttention relies on this shift when
	 * it calls remove(i) twice in a row to drop two neighbouring rows.
	 */
	public void remove(int index){
		dataList.remove(index);
		this.notifyDataSetChanged();
	}
	/**
	 * An index equal to the list size appends the row. Rows at the index and after it shift up by
	 * one, and each call redraws the list on its own.
	 */
	public void insert(int index,Parent_HomeVo vo){
		dataList.add(index, vo);
		this.notifyDataSetChanged();
	}

	/**
	 * The id is just the position, so it changes whenever rows are inserted or removed. It is not
	 * the Parent_HomeVo item id that AddAttention and DelAttention compare.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Returns the row's own item type. If reading it throws, for example on a bad position, the
	 * stack trace is printed and BaseAdapter's default of 0 is returned. The value must be below
	 * getViewTypeCount, or ListView cannot assign a recycle pool to it.
	 */
	@Override
	public int getItemViewType(int position) {
		int type = super.getItemViewType(position);
		try {
			type = dataList.get(position).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}
	/**
	 * ListView reads this count when the adapter is attached and sizes its recycle pools from it,
	 * so a new row type above TYPE_13 needs this value raised as well.
	 */
	@Override
	public int getViewTypeCount() {
		// item types run from TYPE_0 to TYPE_13
		return TYPE_13 + 1;
	}
	/**
	 * Builds or reuses the row view for the item's type, sets the divider background, fills the
	 * type's fields and images, and finally attaches a row click listener. Because ListView reuses
	 * views, every branch sets each visibility, text, check state and image it controls, so
	 * nothing from a previous row shows through.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder matching curViewType is assigned below. The other holders stay null and
		// are never touched in the binding switch.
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
		// The type is read directly from the row rather than through getItemViewType, so the
		// fallback to 0 there does not apply here. A type outside 0 to 13 matches no case in the
		// switches below.
		int curViewType = dataList.get(position).getItemType();
		// The inflater is fetched from the context on every call and kept in the field, though
		// only this method uses it.
		mInflater = LayoutInflater.from(mContext);
		// When no recycled view is given, the layout is inflated against the parent with
		// attachToRoot false, so the parent's layout params apply while the ListView adds the view
		// itself. The looked-up children are then cached in a new holder stored as the view's tag.
		if(convertView == null){
			switch(curViewType){
			case TYPE_0:
				convertView = mInflater.inflate(R.layout.parent_homepage_item0,parent,false);
				holder0 = new ViewHolder0();
				holder0.item0_content = (TextView)convertView.findViewById(R.id.parent_homepage_item0_content);
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.parent_homepage_item1,parent,false);
				holder1 = new ViewHolder1();
				holder1.item1_content = (TextView)convertView.findViewById(R.id.parent_homepage_item1_content);
				holder1.item1_title = (TextView)convertView.findViewById(R.id.parent_homepage_item1_title);
				convertView.setTag(holder1);
				break;
			case TYPE_2:
				convertView = mInflater.inflate(R.layout.parent_homepage_item2,parent,false);
				holder2 = new ViewHolder2();
				holder2.item2_title = (TextView)convertView.findViewById(R.id.parent_homepage_item2_title);
				holder2.item2_content = (TextView)convertView.findViewById(R.id.parent_homepage_item2_content);
				convertView.setTag(holder2);
				break;
			case TYPE_3:
				convertView = mInflater.inflate(R.layout.parent_homepage_item3,parent,false);
				holder3 = new ViewHolder3();
				holder3.item3_title = (TextView)convertView.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content = (TextView)convertView.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item3_rightimg);
				holder3.item3_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item3_checkbox);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(R.layout.parent_homepage_item4,parent,false);
				holder4 = new ViewHolder4();
				holder4.item4_title = (TextView)convertView.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content = (TextView)convertView.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item4_leftimg);
				holder4.item4_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item4_checkbox);
				convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(R.layout.parent_homepage_item5,parent,false);
				holder5 = new ViewHolder5();
				holder5.item5_img = (ImageView)convertView.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content = (TextView)convertView.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play = (Button)convertView.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.parent_homepage_item6,parent,false);
				holder6 = new ViewHolder6();
				holder6.item6_content = (TextView)convertView.findViewById(R.id.parent_homepage_item6_content);
				holder6.item6_frame = (FrameLayout)convertView.findViewById(R.id.parent_homepage_item6_frame);
				holder6.item6_topimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item6_topimg);
				holder6.item6_hotimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item6_hotimg);
				holder6.item6_rqimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item6_rqimg);
				holder6.item6_jhimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item6_jhimg);
				holder6.item6_headimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item6_headimg);
				holder6.item6_zuozhe = (TextView)convertView.findViewById(R.id.parent_homepage_item6_zuozhe);
				holder6.item6_reaptime = (TextView)convertView.findViewById(R.id.parent_homepage_item6_reaptime);
				holder6.item6_repnum = (TextView)convertView.findViewById(R.id.parent_homepage_item6_repnum);
				holder6.item6_readnum = (TextView)convertView.findViewById(R.id.parent_homepage_item6_readnum);
				holder6.item6_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item6_checkbox);
				convertView.setTag(holder6);
				break;
			case TYPE_7:
				convertView = mInflater.inflate(R.layout.parent_homepage_item7,parent,false);
				holder7 = new ViewHolder7();
				holder7.item7_leftimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item7_leftimg);
				holder7.item7_content = (TextView)convertView.findViewById(R.id.parent_homepage_item7_content);
				holder7.item7_frame = (FrameLayout)convertView.findViewById(R.id.parent_homepage_item7_frame);
				holder7.item7_topimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item7_topimg);
				holder7.item7_hotimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item7_hotimg);
				holder7.item7_rqimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item7_rqimg);
				holder7.item7_jhimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item7_jhimg);
				holder7.item7_headimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item7_headimg);
				holder7.item7_zuozhe = (TextView)convertView.findViewById(R.id.parent_homepage_item7_zuozhe);
				holder7.item7_reaptime = (TextView)convertView.findViewById(R.id.parent_homepage_item7_reaptime);
				holder7.item7_repnum = (TextView)convertView.findViewById(R.id.parent_homepage_item7_repnum);
				holder7.item7_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item7_checkbox);
				convertView.setTag(holder7);
				break;
			case TYPE_8:
				convertView = mInflater.inflate(R.layout.parent_homepage_item8,parent,false);
				holder8 = new ViewHolder8();
				holder8.item8_rightimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item8_rightimg);
				holder8.item8_content = (TextView)convertView.findViewById(R.id.parent_homepage_item8_content);
				holder8.item8_frame = (FrameLayout)convertView.findViewById(R.id.parent_homepage_item8_frame);
				holder8.item8_topimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item8_topimg);
				holder8.item8_hotimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item8_hotimg);
				holder8.item8_rqimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item8_rqimg);
				holder8.item8_jhimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item8_jhimg);
				holder8.item8_headimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item8_headimg);
				holder8.item8_zuozhe = (TextView)convertView.findViewById(R.id.parent_homepage_item8_zuozhe);
				holder8.item8_reaptime = (TextView)convertView.findViewById(R.id.parent_homepage_item8_reaptime);
				holder8.item8_repnum = (TextView)convertView.findViewById(R.id.parent_homepage_item8_repnum);
				holder8.item8_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item8_checkbox);
				convertView.setTag(holder8);
				break;
			case TYPE_9:
				convertView = mInflater.inflate(R.layout.parent_homepage_item9,parent,false);
				holder9 = new ViewHolder9();
				holder9.item9_title = (TextView)convertView.findViewById(R.id.parent_homepage_item9_title);
				holder9.item9_content= (TextView)convertView.findViewById(R.id.parent_homepage_item9_content);
				holder9.item9_peopnum = (TextView)convertView.findViewById(R.id.parent_homepage_item9_peopnum);
				holder9.item9_leftimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item9_leftimg);
				holder9.item9_postnum = (TextView)convertView.findViewById(R.id.parent_homepage_item9_postnum);
				holder9.item9_rsnum = (TextView)convertView.findViewById(R.id.parent_homepage_item9_rsnum);
				convertView.setTag(holder9);
				break;
			case TYPE_10:
				convertView = mInflater.inflate(R.layout.parent_homepage_item10,parent,false);
				holder10 = new ViewHolder10();
				holder10.item10_leftimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item10_leftimg);
				holder10.item10_title= (TextView)convertView.findViewById(R.id.parent_homepage_item10_title);
				holder10.item10_zuozhe= (TextView)convertView.findViewById(R.id.parent_homepage_item10_zuozhe);
				holder10.item10_content = (TextView)convertView.findViewById(R.id.parent_homepage_item10_content);
				holder10.item10_price = (TextView)convertView.findViewById(R.id.parent_homepage_item10_price);
				holder10.item10_prices = (TextView)convertView.findViewById(R.id.parent_homepage_item10_prices);
				convertView.setTag(holder10);
				break;
			case TYPE_11:
				convertView = mInflater.inflate(R.layout.parent_homepage_item11,parent,false);
				holder11 = new ViewHolder11();
				holder11.item11_img = (ImageView)convertView.findViewById(R.id.parent_homepage_item11_img);
				holder11.item11_title= (TextView)convertView.findViewById(R.id.parent_homepage_item11_title);
				holder11.item11_zuozhe= (TextView)convertView.findViewById(R.id.parent_homepage_item11_zuozhe);
				holder11.item11_content= (TextView)convertView.findViewById(R.id.parent_homepage_item11_content);
				convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(R.layout.parent_homepage_item12,parent,false);
				holder12 = new ViewHolder12();
				holder12.item12_img = (ImageView)convertView.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title= (TextView)convertView.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content= (TextView)convertView.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play = (Button)convertView.findViewById(R.id.parent_homepage_item12_play);
				holder12.item12_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item12_checkbox);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(R.layout.parent_homepage_item13,parent,false);
				holder13 = new ViewHolder13();
				holder13.item13_title= (TextView)convertView.findViewById(R.id.parent_homepage_item13_title);
				convertView.setTag(holder13);
				break;
			}
		}else{
			// A recycled view always comes from the recycle pool for the same view type, so its
			// tag holds the holder class that this case casts to.
			switch(curViewType){
			case TYPE_0:
				holder0 = (ViewHolder0)convertView.getTag();
				break;
			case TYPE_1:
				holder1 = (ViewHolder1)convertView.getTag();
				break;
			case TYPE_2:
				holder2 = (ViewHolder2)convertView.getTag();
				break;
			case TYPE_3:
				holder3 = (ViewHolder3)convertView.getTag();
				break;
			case TYPE_4:
				holder4 = (ViewHolder4)convertView.getTag();
				break;
			case TYPE_5:
				holder5 = (ViewHolder5)convertView.getTag();
				break;
			case TYPE_6:
				holder6 = (ViewHolder6)convertView.getTag();
				break;
			case TYPE_7:
				holder7 = (ViewHolder7)convertView.getTag();
				break;
			case TYPE_8:
				holder8 = (ViewHolder8)convertView.getTag();
				break;
			case TYPE_9:
				holder9 = (ViewHolder9)convertView.getTag();
				break;
			case TYPE_10:
				holder10 = (ViewHolder10)convertView.getTag();
				break;
			case TYPE_11:
				holder11 = (ViewHolder11)convertView.getTag();
				break;
			case TYPE_12:
				holder12 = (ViewHolder12)convertView.getTag();
				break;
			case TYPE_13:
				holder13 = (ViewHolder13)convertView.getTag();
				break;
			}
		}
		//隐藏或者显示分割线
		if(dataList.get(position).getItemBgType()== 1){
			// The default divider background depends on getItemBgType: 1 gives the short line, 2
			// gives the long line, and any other value gives the gray line. Types 0, 1 and 2
			// replace it in the switch below.
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else if(dataList.get(position).getItemBgType()== 2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		// Binds the data for each type. The fields and images set here must cover everything that
		// a previous row of the same type may have changed.
		switch(curViewType){
		case TYPE_0:
			// Type 0 ignores getItemBgType and always takes the gray line background.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:
			// Type 1 uses its own short and long line drawables with the same 1, 2 or other rule
			// as the default.
			if(dataList.get(position).getItemBgType()== 1){
				convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
			}else if(dataList.get(position).getItemBgType()== 2){
				convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position).getItemContent());
			// A title colour value of 1 gives the first fixed colour, and any other value gives
			// the second. Both cases are set so that a recycled row never keeps its old colour.
			if(dataList.get(position).getItemTitleColor()==1){
				holder1.item1_title.setTextColor(0xFF099CD6);
			}else{
				holder1.item1_title.setTextColor(0xFFFF537B);
			}
			break;
		case TYPE_2:
			if(dataList.get(position).getItemBgType()== 1){
				convertView.setBackgroundResource(R.drawable.parent_vt2_shortline);
			}else if(dataList.get(position).getItemBgType()== 2){
				convertView.setBackgroundResource(R.drawable.parent_vt2_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder2.item2_title.setText(dataList.get(position).getItemTitle());
			holder2.item2_content.setText(dataList.get(position).getItemContent());
			break;
		// Type 3 shows the title and content, a check box for the follow state and one image on
		// the right.
		case TYPE_3:
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position).getItemContent());
			// getHasGz of 1 shows the box checked and any other value unchecked. A click toggles
			// the box on its own, but the next bind sets it again from getHasGz.
			if(dataList.get(position).getHasGz()==1){
				holder3.item3_checkbox.setChecked(true);
			}else{
				holder3.item3_checkbox.setChecked(false);
			}
			// A new listener is set on each bind so that it holds this row's final position rather
			// than the position the recycled view showed before. The click only starts the request
			// in initSourse.
			holder3.item3_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// The tag is set before any load, and is set even when the URL is null, so a recycled
			// view loses its old URL tag. A late callback for the old URL then no longer finds
			// this view.
			String imgurl3 = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag( imgurl3);
			// A null URL skips the directory work and the loader and shows the placeholder
			// straight away.
			if (imgurl3 != null) {
				String mSaveMessagePath1 = "";
				// The cache directory is <external storage root>/<Globe.fileChildPath>/Icons/ when
				// storage was mounted at construction. Otherwise it is /data/data/<package
				// name>/<Globe.fileChildPath>/Icons/, and the path always ends with a separator.
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				// mkdirs also creates missing parent directories. Its return value is ignored, so
				// a failed create is not reported at this point.
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				// When Globe.loadturnof is false no load is attempted and the placeholder is
				// shown.
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					// loadDrawable either returns a bitmap right away, which is used below, or
					// gives one later through the callback together with the URL it was asked for.
					mbitmap1 = asy.loadDrawable(
							imgurl3,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							// The callback looks the view up by URL instead of holding the holder.
							// If the row has scrolled off or been rebound to another URL, nothing
							// is found and the result is dropped. If several visible views carry
							// the same URL, findViewWithTag returns only the first match.
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								// A callback without a bitmap falls back to the same placeholder
								// that this slot uses on the synchronous path.
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_34);
								}
							}
						}
					});
					// A bitmap that is available right away is shown at once. A null result shows
					// the placeholder until the callback replaces it.
					if (mbitmap1 != null) {
						holder3.item3_rightimg
								.setImageBitmap(mbitmap1);
					} else {
						holder3.item3_rightimg
								.setImageResource(R.drawable.parent_custom_bg_34);
					}
				} else {
					holder3.item3_rightimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder3.item3_rightimg
						.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		// Type 4 binds the same way as type 3, with the image shown in the left image view.
		case TYPE_4:	
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position).getItemContent());
			if(dataList.get(position).getHasGz()==1){
				holder4.item4_checkbox.setChecked(true);
			}else{
				holder4.item4_checkbox.setChecked(false);
			}
			holder4.item4_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);	
				}
			});
			String imgurl4 = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag( imgurl4);
			if (imgurl4 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl4,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_34);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder4.item4_leftimg
								.setImageBitmap(mbitmap1);
					} else {
						holder4.item4_leftimg
								.setImageResource(R.drawable.parent_custom_bg_34);
					}
				} else {
					holder4.item4_leftimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
			} else {
				holder4.item4_leftimg
						.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		// Type 5 puts the item title, not the item content, into its only text view.
		case TYPE_5:
			holder5.item5_content.setText(dataList.get(position).getItemTitle());
			// The play button is visible only when getIsVideo is 1. Otherwise it is GONE, so it
			// takes no space in the row.
			if(dataList.get(position).getIsVideo()==1){
				holder5.item5_play.setVisibility(View.VISIBLE);
			}else{
				holder5.item5_play.setVisibility(View.GONE);
			}
			if(dataList.get(position).getHasGz()==1){
				holder5.item5_checkbox.setChecked(true);
			}else{
				holder5.item5_checkbox.setChecked(false);
			}
			holder5.item5_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);	
				}
			});
			// The video URL is read from the list when the button is clicked, not when the row is
			// bound, so it comes from whatever row sits at this position at click time.
			holder5.item5_play.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			String imgurl5 = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag( imgurl5);
			if (imgurl5 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl5,
							mSaveMessagePath1, new ImageCallback() {
	
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {
	
							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									// Type 5 uses its own placeholder, parent_custom_bg_5. Type 12
									// uses the same one.
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_5);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder5.item5_img
								.setImageBitmap(mbitmap1);
					} else {
						holder5.item5_img
								.setImageResource(R.drawable.parent_custom_bg_5);
					}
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
			// getIsFire picks at most one badge inside the frame: 1 shows the top badge, 2 the hot
			// badge, 3 the rq badge and 4 the jh badge. Each branch hides the other three, so a
			// recycled row shows only one badge.
			if (dataList.get(position).getIsFire() == 1) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg
						.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				// With a badge shown, the title is prefixed with spaces: five for values 1 and 2,
				// and eight for values 3 and 4.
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
				// Any other getIsFire value hides the frame and every badge, and shows the title
				// with no prefix.
				holder6.item6_frame.setVisibility(View.GONE);
				holder6.item6_topimg.setVisibility(View.GONE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText(dataList.get(position)
						.getItemTitle());
			}
			// Author, time, comment count and read count are each shortened by FileUtil.truncate
			// with limits 12, 6, 5 and 5 and the charset name GBK. If that call throws
			// UnsupportedEncodingException, the fields not yet set keep the text of the recycled
			// row.
			try {
				String zuozhe = dataList.get(position).getCapital();
				// An empty value sets empty text instead of skipping the view, so a recycled row's
				// old author is cleared.
				if (zuozhe.length() > 0) {
					zuozhe = FileUtil.truncate(zuozhe, 12, "GBK");
					holder6.item6_zuozhe.setText(zuozhe);
				} else {
					holder6.item6_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0) {
					time = FileUtil.truncate(time, 6, "GBK");
					holder6.item6_reaptime.setText(time);
				} else {
					holder6.item6_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0) {
					reapnum = FileUtil.truncate(reapnum, 5, "GBK");
					holder6.item6_repnum.setText(reapnum);
				} else {
					holder6.item6_repnum.setText("");
				}
				String readNum = dataList.get(position).getReadNum();
				if (readNum.length() > 0) {
					readNum = FileUtil.truncate(readNum, 5, "GBK");
					holder6.item6_readnum.setText(readNum);
				} else {
					holder6.item6_readnum.setText("");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Same follow-state rule as type 3: a value of 1 checks the box and any other value
			// unchecks it.
			if(dataList.get(position).getHasGz()==1){
				holder6.item6_checkbox.setChecked(true);
			}else{
				holder6.item6_checkbox.setChecked(false);
			}
			holder6.item6_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);	
				}
			});
			// Type 6 loads only the head image, from getHeadUrl. Both the synchronous and the
			// callback paths pass the bitmap through BaseUtils.toRoundBitmap, and parent_icon_head
			// is the placeholder.
			String imgurl6 = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag( imgurl6);
			if (imgurl6 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl6,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
								} else {
									mImageView
											.setImageResource(R.drawable.parent_icon_head);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder6.item6_headimg
								.setImageBitmap(BaseUtils
										.toRoundBitmap(mContext,
												mbitmap1));
					} else {
						holder6.item6_headimg
								.setImageResource(R.drawable.parent_icon_head);
					}
				} else {
					holder6.item6_headimg
							.setImageResource(R.drawable.parent_icon_head);
				}
			} else {
				holder6.item6_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		// Type 7 follows the same badge, indent and field rules as type 6, but has no read count
		// and adds a left image next to the head image.
		case TYPE_7:
			if (dataList.get(position).getIsFire() == 1) {
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.VISIBLE);
				holder7.item7_hotimg
						.setVisibility(View.GONE);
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
					zuozhe = FileUtil.truncate(zuozhe, 12, "GBK");
					holder7.item7_zuozhe.setText(zuozhe);
				} else {
					holder7.item7_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0) {
					time = FileUtil.truncate(time, 6, "GBK");
					holder7.item7_reaptime.setText(time);
				} else {
					holder7.item7_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0) {
					reapnum = FileUtil.truncate(reapnum, 5, "GBK");
					holder7.item7_repnum.setText(reapnum);
				} else {
					holder7.item7_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if(dataList.get(position).getHasGz()==1){
				holder7.item7_checkbox.setChecked(true);
			}else{
				holder7.item7_checkbox.setChecked(false);
			}
			holder7.item7_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Two URLs are loaded per row, and each image view is tagged with its own URL so that
			// each callback finds its own slot.
			String imgurl7 = dataList.get(position).getImageUrl();
			String imgurl7head = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag( imgurl7);
			holder7.item7_headimg.setTag( imgurl7head);
			// Only the main image URL is checked for null. The head image is loaded only inside
			// this branch, and when the main URL is null both slots get their placeholders.
			if (imgurl7 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl7,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_78);
								}
							}
						}
					});
					// The head image shares the cache directory and the loader with the main
					// image. Its callback rounds the bitmap, and parent_icon_head is its
					// placeholder.
					Bitmap mbitmap11 = asy.loadDrawable(
							imgurl7head,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(BaseUtils
													.toRoundBitmap(mContext,
															imageDrawable));
								} else {
									mImageView
											.setImageResource(R.drawable.parent_icon_head);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder7.item7_leftimg
								.setImageBitmap(mbitmap1);
					} else {
						holder7.item7_leftimg
								.setImageResource(R.drawable.parent_custom_bg_78);
					}
					// A head bitmap that is available right away is rounded before display, the
					// same as in the callback.
					if (mbitmap11 != null) {
						holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, mbitmap11));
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
			} else {
				holder7.item7_leftimg
						.setImageResource(R.drawable.parent_custom_bg_78);
				holder7.item7_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		// Type 8 repeats type 7, with the main image in the right image view.
		case TYPE_8:
			if (dataList.get(position).getIsFire() == 1) {
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.VISIBLE);
				holder8.item8_hotimg
						.setVisibility(View.GONE);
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
					zuozhe = FileUtil.truncate(zuozhe, 12, "GBK");
					holder8.item8_zuozhe.setText(zuozhe);
				} else {
					holder8.item8_zuozhe.setText("");
				}
				String time = dataList.get(position).getItemTime();
				if (time.length() > 0) {
					time = FileUtil.truncate(time, 6, "GBK");
					holder8.item8_reaptime.setText(time);
				} else {
					holder8.item8_reaptime.setText("");
				}
				String reapnum = dataList.get(position).getCommentNum();
				if (reapnum.length() > 0) {
					reapnum = FileUtil.truncate(reapnum, 5, "GBK");
					holder8.item8_repnum.setText(reapnum);
				} else {
					holder8.item8_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if(dataList.get(position).getHasGz()==1){
				holder8.item8_checkbox.setChecked(true);
			}else{
				holder8.item8_checkbox.setChecked(false);
			}
			holder8.item8_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);	
				}
			});
			
			String imgurl8 = dataList.get(position).getImageUrl();
			String imgurl8head = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag( imgurl8);
			holder8.item8_headimg.setTag( imgurl8head);
			if (imgurl8 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl8,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_78);
								}
							}
						}
					});
					Bitmap mbitmap11 = asy.loadDrawable(
							imgurl8head,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(BaseUtils
													.toRoundBitmap(mContext,
															imageDrawable));
								} else {
									mImageView
											.setImageResource(R.drawable.parent_icon_head);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder8.item8_rightimg
								.setImageBitmap(mbitmap1);
					} else {
						holder8.item8_rightimg
								.setImageResource(R.drawable.parent_custom_bg_78);
					}
					if (mbitmap11 != null) {
						holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, mbitmap11));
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
			} else {
				holder8.item8_rightimg
						.setImageResource(R.drawable.parent_custom_bg_78);
				holder8.item8_headimg
						.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		// Type 9 has no check box or play button. Its counters are mapped as read count to rsnum,
		// collect count to peopnum and zan count to postnum, and are set without any trimming.
		case TYPE_9:
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum.setText(dataList.get(position).getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());
			
			// Single image with the same tag, directory and load rules as type 3, using the
			// parent_custom_bg_9 placeholder.
			String imgurl9 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag( imgurl9);
			if (imgurl9 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl9,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_9);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder9.item9_leftimg
								.setImageBitmap(mbitmap1);
					} else {
						holder9.item9_leftimg
								.setImageResource(R.drawable.parent_custom_bg_9);
					}
				} else {
					holder9.item9_leftimg
							.setImageResource(R.drawable.parent_custom_bg_9);
				}
			} else {
				holder9.item9_leftimg
						.setImageResource(R.drawable.parent_custom_bg_9);
			}
			break;
		// Type 10 fills its two price views from getHeadUrl and getItemTime. The author comes from
		// getCapital with no trimming.
		case TYPE_10:
			holder10.item10_title.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position).getItemContent());
			holder10.item10_zuozhe.setText(dataList.get(position).getCapital());
			holder10.item10_price.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices.setText(dataList.get(position).getItemTime());
			
			// The left image loads with the parent_custom_bg_10 placeholder, following the same
			// null URL and loadturnof rules as the other types.
			String imgurl10 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag( imgurl10);
			if (imgurl10 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl10, 
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_10);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder10.item10_leftimg
								.setImageBitmap(mbitmap1);
					} else {
						holder10.item10_leftimg
								.setImageResource(R.drawable.parent_custom_bg_10);
					}
				} else {
					holder10.item10_leftimg
							.setImageResource(R.drawable.parent_custom_bg_10);
				}
			} else {
				holder10.item10_leftimg
						.setImageResource(R.drawable.parent_custom_bg_10);
			}
			break;
		// Type 11 shows title, content and untrimmed author, plus one image with the
		// parent_custom_bg_11 placeholder.
		case TYPE_11:	
			holder11.item11_title.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position).getItemContent());
			holder11.item11_zuozhe.setText(dataList.get(position).getCapital());
			String imgurl11 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag( imgurl11);
			if (imgurl11 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl11,
							mSaveMessagePath1, new ImageCallback() {

						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {

							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_11);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder11.item11_img
								.setImageBitmap(mbitmap1);
					} else {
						holder11.item11_img
								.setImageResource(R.drawable.parent_custom_bg_11);
					}
				} else {
					holder11.item11_img
							.setImageResource(R.drawable.parent_custom_bg_11);
				}
			} else {
				holder11.item11_img
						.setImageResource(R.drawable.parent_custom_bg_11);
			}
			break;
		// Type 12 combines type 5's video button and follow check box with separate title and
		// content views.
		case TYPE_12:
			holder12.item12_title.setText(dataList.get(position).getItemTitle());
			holder12.item12_content.setText(dataList.get(position).getItemContent());
			if(dataList.get(position).getIsVideo()==1){
				holder12.item12_play.setVisibility(View.VISIBLE);
			}else{
				holder12.item12_play.setVisibility(View.GONE);
			}
			if(dataList.get(position).getHasGz()==1){
				holder12.item12_checkbox.setChecked(true);
			}else{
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
					Intent intent = new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			String imgurl12 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag( imgurl12);
			if (imgurl12 != null) {
				String mSaveMessagePath1 = "";
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					mSaveMessagePath1 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mSaveMessagePath1 = "/data/data/"
							+ mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File mpath1 = new File(mSaveMessagePath1);
				if (!mpath1.exists()) {
					mpath1.mkdirs();
				}
				if (Globe.loadturnof) {
					Bitmap mbitmap1 = null;
					mbitmap1 = asy.loadDrawable(
							imgurl12,
							mSaveMessagePath1, new ImageCallback() {
	
						@Override
						public void imageLoaded(Bitmap imageDrawable,
								String imageUrl) {
							ImageView mImageView = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (mImageView == null) {
	
							} else {
								if (imageDrawable != null
										&& mImageView != null) {
									mImageView
											.setImageBitmap(imageDrawable);
								} else {
									mImageView
											.setImageResource(R.drawable.parent_custom_bg_5);
								}
							}
						}
					});
					if (mbitmap1 != null) {
						holder12.item12_img
								.setImageBitmap(mbitmap1);
					} else {
						holder12.item12_img
								.setImageResource(R.drawable.parent_custom_bg_5);
					}
				} else {
					holder12.item12_img
							.setImageResource(R.drawable.parent_custom_bg_5);
				}
			} else {
				holder12.item12_img
						.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		
		// Type 13 sets only its title and takes the default divider background chosen above.
		case TYPE_13:
			String txt = dataList.get(position).getItemTitle();
			holder13.item13_title.setText(txt);
			
			break;
		
		}
		// A row click listener is set on every bind for every type, so it holds the current
		// position. The row is read again from the list when the click happens.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The content type picks the target screen, and unmatched values do nothing. Every
				// target receives the row's item parameter under A. The list screens receive the
				// item title under T, and the article screen also gets ISSELECT, TP, SC and SU.
				int contentType = dataList.get(position).getContentType();
				switch(contentType){
				// 53, 31, 21, 11, 32, 33, 42 and 43 each open a different screen with only A and
				// T.
				case 53:
					Intent intent1 = new Intent(mContext,Parent_MyAskScreen.class);
					intent1.putExtra("A", dataList.get(position).getItemParm());
					intent1.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent1);
					break;
				case 31:
					Intent intent31 = new Intent(mContext,Parent_MyInvitationScreen.class);
					intent31.putExtra("A", dataList.get(position).getItemParm());
					intent31.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent31);
					break;
				case 21:
					Intent intent3 = new Intent(mContext,Parent_MyClassRoomScreen.class);
					intent3.putExtra("A", dataList.get(position).getItemParm());
					intent3.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent3);
					break;
				case 11:
					Intent intent2 = new Intent(mContext,Parent_MyAttentionScreen.class);
					intent2.putExtra("A", dataList.get(position).getItemParm());
					intent2.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent2);
					break;
				case 32:
					Intent intent4 = new Intent(mContext,Parent_MyPlateScreen.class);
					intent4.putExtra("A", dataList.get(position).getItemParm());
					intent4.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent4);
					break;
				case 33:
					Intent intent5 = new Intent(mContext,Parent_MyPlateListScreen.class);
					intent5.putExtra("A", dataList.get(position).getItemParm());
					intent5.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent5);
					break;
				case 42:
					Intent intent6 = new Intent(mContext,Parent_MyCircleScreen.class);
					intent6.putExtra("A", dataList.get(position).getItemParm());
					intent6.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent6);
					break;
				case 43:
					Intent intent7 = new Intent(mContext,Parent_MyCircleListScreen.class);
					intent7.putExtra("A", dataList.get(position).getItemParm());
					intent7.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent7);
					break;
				// Article rows pass the collect flag as ISSELECT, the content as SC and the share
				// URL as SU. Here T is a fixed literal and TP is "1".
				case 35://论坛帖子详情
					Intent intent111 = new Intent(mContext,Parent_ArticleScreen.class);
					intent111.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent111.putExtra("A", dataList.get(position).getItemParm());
					intent111.putExtra("T", "论坛帖子");
					intent111.putExtra("TP", "1");
					intent111.putExtra("SC", dataList.get(position).getItemContent());
					intent111.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent111);
					break;
				// 95 and 96 take T from string resources rather than from the row, and both send
				// TP "2".
				case 95:
					Intent intent222 = new Intent(mContext,Parent_ArticleScreen.class);
					intent222.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent222.putExtra("A", dataList.get(position).getItemParm());
					intent222.putExtra("T", mContext.getResources().getString(R.string.lpdh));
					intent222.putExtra("TP", "2");
					intent222.putExtra("SC", dataList.get(position).getItemContent());
					intent222.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent222);
					break;
				case 96:
					Intent intent1111 = new Intent(mContext,Parent_ArticleScreen.class);
					intent1111.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent1111.putExtra("A", dataList.get(position).getItemParm());
					intent1111.putExtra("T", mContext.getResources().getString(R.string.jfhd));
					intent1111.putExtra("TP", "2");
					intent1111.putExtra("SC", dataList.get(position).getItemContent());
					intent1111.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent1111);
					break;
				// 99 takes T from getTitle rather than getItemTitle and also sends TP "2".
				case 99:
					Intent intent11 = new Intent(mContext,Parent_ArticleScreen.class);
					intent11.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent11.putExtra("A", dataList.get(position).getItemParm());
					intent11.putExtra("T", dataList.get(position).getTitle());
					intent11.putExtra("TP", "2");
					intent11.putExtra("SC", dataList.get(position).getItemContent());
					intent11.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent11);
					break;
				// 55 and 25 send TP "0", each with its own fixed literal title.
				case 55:
					Intent intent112 = new Intent(mContext,Parent_ArticleScreen.class);
					intent112.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent112.putExtra("A", dataList.get(position).getItemParm());
					intent112.putExtra("T", "乐园内容");
					intent112.putExtra("TP", "0");
					intent112.putExtra("SC", dataList.get(position).getItemContent());
					intent112.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent112);
					break;
				case 25:
					Intent intent12 = new Intent(mContext,Parent_ArticleScreen.class);
					intent12.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent12.putExtra("A", dataList.get(position).getItemParm());
					intent12.putExtra("T", "家长课堂");
					intent12.putExtra("TP", "0");
					intent12.putExtra("SC", dataList.get(position).getItemContent());
					intent12.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent12);
					break;
				}
			}
		});
		return convertView;
	}
	
	//用户添加或者取消关注时的操作
	public void initSourse(int position){
		// initSourse handles a follow check box click. Without a network connection it sends
		// message 5 to the fragment's handler and records nothing. Otherwise it records the row
		// and its position in Globe.attentionVo and calls initThread with the item parameter: "0"
		// and 7 when getHasGz is 1, or "1" and 6 for any other value. Neither the list nor
		// getHasGz changes here.
		if (NetUtil.isNetworkAvailable(mContext)) {
			// The row is read by position at click time, so the same position must still point at
			// this row when AddAttention or DelAttention later runs.
			Parent_HomeVo vo = (Parent_HomeVo)getItem(position);
			if(vo.getHasGz()==1){
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(vo);
				// Globe.attentionVo is a single shared slot. A second click before the first
				// request is handled overwrites it, and AddAttention and DelAttention reset it to
				// null.
				Globe.attentionVo = attentionVo;
				mFragment.initThread(vo.getItemParm(),"0",7);
			}else{
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(vo);
				Globe.attentionVo = attentionVo;
				mFragment.initThread(vo.getItemParm(),"1",6);
			}
		}else{
			mFragment.mHandler.sendEmptyMessage(5);
		}
	}
	/**
	 * AddAttention marks the row followed and moves it to just after the attention row. If the
	 * attention row is missing, it inserts the attention row, the item and the division row
	 * together. position must be the row's current index, and setAttention must have been called
	 * first.
	 */
	public void AddAttention(int position,Parent_HomeVo vo ){
		vo.setHasGz(1);
		int index = -1;
		// The attention row is found before the removal, so its index refers to the list as it was
		// before the item leaves it.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId()==mAttentionVo.getItemId()){
				index = i;
				break;
			}
		}
		if(index>-1){
			// Example: attention row at 2 and item at 5. Removing 5 leaves the attention row at 2,
			// and index becomes 3. With the item at 1 and the attention row at 4, the removal
			// moves the attention row to 3, and index stays 4. Either way the item ends up
			// directly after the attention row.
			dataList.remove(position);
			if(position>=index){
				index++;
			}
			insert(index, vo);
		}else{
			dataList.remove(position);
			// The same shift applies to mAttentionIndex. Example: with mAttentionIndex 3 and the
			// item at 1, index becomes 2, and the attention row, item and division row land at 2,
			// 3 and 4.
			if(position<mAttentionIndex){
				index = mAttentionIndex-1;
			}else{
				index = mAttentionIndex;
			}
			// Each insert calls notifyDataSetChanged on its own, so this branch redraws three
			// times. The removal above does not redraw at all.
			insert(index, mAttentionVo);
			insert(index+1, vo);
			insert(index+2, mDivisionVo);
		}
		// Clears the pending follow record that initSourse set.
		Globe.attentionVo = null;
	}
	/**
	 * DelAttention marks the row unfollowed (getHasGz 2) and removes it. If no followed item
	 * remains after the attention row, it also drops the attention row and the row after it. It
	 * then reinserts the item after the row whose id equals the item's getItemFrom.
	 */
	public void DelAttention(int position,Parent_HomeVo vo ){
		vo.setHasGz(2);
		remove(position);
		// Only rows before the removed position are searched, since the item was shown below the
		// attention row.
		for(int i=0;i<position;i++){
			if(dataList.get(i).getItemId()==mAttentionVo.getItemId()){
				// When the row right after the attention row is type 0, remove(i) runs twice: the
				// first call shifts that row up into i, so the second call drops it. Example:
				// attention row at 2, item at 3 removed, and the type 0 row now at 3. The result
				// is remove(2) and remove(2).
				if(dataList.get(i+1).getItemType()==0){
					remove(i);
					remove(i);
				}
				// The search stops at the first attention row found, whether or not anything was
				// removed.
				break;
			}
		}
		// The item goes directly after the row whose item id matches its getItemFrom value. If no
		// row matches, the item is not added back to the list.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId()==vo.getItemFrom()){
				insert(i+1, vo);
				break;
			}
		}
		// Clears the pending unfollow record that initSourse set.
		Globe.attentionVo = null;
	}
	
	
	
	/**
	 * Each holder caches the child views that getView looks up once per inflated layout, and is
	 * stored as that view's tag. A field needs both its findViewById line in the new-view switch
	 * and its use in the binding switch.
	 */
	private class ViewHolder0{
		private TextView item0_content;
	}
	private class ViewHolder1{
		private TextView item1_title;
		private TextView item1_content;
	}
	private class ViewHolder2{
		private TextView item2_title;
		private TextView item2_content;
	}
	/**
	 * Type 3 holder: right image, text views and follow check box. The check box gets a fresh
	 * click listener on every bind.
	 */
	private class ViewHolder3{
		private ImageView item3_rightimg;
		private TextView item3_title;
		private TextView item3_content;
		private CheckBox item3_checkbox;
	}
	private class ViewHolder4{
		private ImageView item4_leftimg;
		private TextView item4_title;
		private TextView item4_content;
		private CheckBox item4_checkbox;
	}
	private class ViewHolder5{
		private ImageView item5_img;
		private TextView item5_content;
		private CheckBox item5_checkbox;
		private Button item5_play;
	}
	/**
	 * Holder for type 6: the frame holds the four badge images, of which at most one is visible.
	 * The head image shows a rounded avatar.
	 */
	private class ViewHolder6{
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
	 * Holder for type 7: same as type 6 without a read count, plus a left image loaded alongside
	 * the head image.
	 */
	private class ViewHolder7{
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
	 * Holder for type 8: mirrors type 7 with the main image on the right.
	 */
	private class ViewHolder8{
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
	 * Holder for type 9: three counter text views filled from the read, collect and zan counts.
	 */
	private class ViewHolder9{
		private TextView item9_title;
		private TextView item9_content;
		private TextView item9_peopnum;
		private ImageView item9_leftimg;
		private TextView item9_postnum;
		private TextView item9_rsnum;
	}
	/**
	 * Holder for type 10: its two price views are filled from getHeadUrl and getItemTime.
	 */
	private class ViewHolder10{
		private ImageView item10_leftimg;
		private TextView item10_title;
		private TextView item10_zuozhe;
		private TextView item10_content;
		private TextView item10_price;
		private TextView item10_prices;
	}
	private class ViewHolder11{
		private TextView item11_title;
		private TextView item11_zuozhe;
		private TextView item11_content;
		private ImageView item11_img;
	}
	/**
	 * Holder for type 12: the play button is shown only for video rows and opens the video player
	 * with the row's URL.
	 */
	private class ViewHolder12{
		private TextView item12_title;
		private TextView item12_content;
		private ImageView item12_img;
		private CheckBox item12_checkbox;
		private Button item12_play;
	}
	/**
	 * Holder for type 13: only a title view.
	 */
	private class ViewHolder13{
		private TextView item13_title;
	}
}
