/*
 * Binds a list of Parent_HomeVo rows to a ListView, choosing one of fourteen row layouts from each
 * item's item type and filling it with text, badge icons, a follow check box, a play button or
 * images loaded through AsyncImageLoader. A tap on a row opens a screen chosen by the item's
 * content type, with the item's parameter and title passed as Intent extras. A tap on a check box
 * goes through initSourse, which stores the item and its position in Globe.attentionVo and asks
 * the owning Parent_AskFragment to start a request. AddAttention and DelAttention then move an
 * item into or out of the followed block that setAttention describes, so setAttention must supply
 * the header item before either is called.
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
import com.syvomex.parentschool.fragment.Parent_AskFragment;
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
 * Rows are recycled per view type. The ListView hands getView a convertView only from a row of the
 * same type, so the tag on a reused view is always the holder class that type inflated.
 */
public class Parent_AskAdapter extends BaseAdapter {  

	/**
	 * Used to inflate layouts, start every screen that a row or play button opens, read resources
	 * and check the network in initSourse.
	 */
	private Context mContext;
	/**
	 * Holds the list passed to the constructor or refreshData, not a copy of it. addNew, remove,
	 * insert and the attention moves therefore change the caller's list in place.
	 */
	private List<Parent_HomeVo> dataList;
	/**
	 * Image callbacks search this ListView for a view tagged with the finished URL. A row that was
	 * recycled for another URL in the meantime no longer matches and is left alone.
	 */
	private ListView mListView;	
	private AsyncImageLoader asy;
	private LayoutInflater mInflater;
	/**
	 * Read once in the constructor. A storage mount or unmount after the adapter is built does not
	 * change which cache directory the rows use.
	 */
	private String sdState;
	/**
	 * Header row of the followed block. AddAttention and DelAttention find it in dataList by
	 * comparing item ids. It stays null until setAttention runs, and both methods dereference it.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * Divider row that AddAttention inserts after a newly created followed block when no header is
	 * in the list yet.
	 */
	Parent_HomeVo mDivisionVo;
	/**
	 * Position where AddAttention rebuilds the header, item and divider when the header is absent.
	 * It starts at 0 until setAttention changes it.
	 */
	int mAttentionIndex=0;
	/**
	 * Receives initThread calls from check box taps, and its mHandler gets message 5 when no
	 * network is available.
	 */
	Parent_AskFragment mFragment;
	/**
	 * Must equal the number of distinct values getItemViewType can return. The switch cases cover
	 * TYPE_0 through TYPE_13, which is fourteen values, and ListView keeps one recycle pool per
	 * type.
	 */
	private final int VIEW_TYPE_COUNT=14;
	private final int TYPE_0=0;
	private final int TYPE_1=1;
	private final int TYPE_2=2;
	private final int TYPE_3=3;
	private final int TYPE_4=4;
	private final int TYPE_5=5;
	private final int TYPE_6=6;
	private final int TYPE_7=7;
	private final int TYPE_8=8;
	private final int TYPE_9=9;
	private final int TYPE_10=10;
	private final int TYPE_11=11;
	private final int TYPE_12=12;
	private final int TYPE_13=13;
	
	/**
	 * Keeps the caller's list by reference and creates one AsyncImageLoader that is shared by
	 * every row this adapter binds.
	 */
	public Parent_AskAdapter(Context c,List<Parent_HomeVo> dataList,ListView lv,Parent_AskFragment fragment){
		mContext=c;
		this.dataList=dataList;
		mListView=lv;
		mFragment=fragment;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();		
	}

	/**
	 * Swaps in a new list reference rather than copying it, then redraws. Later addNew calls
	 * append to this new list.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> list){
		dataList=list;
		this.notifyDataSetChanged();
	}
	
	/**
	 * Appends to the current list, which is the caller's own list object, and redraws once for the
	 * whole batch.
	 */
	public void addNew(ArrayList<Parent_HomeVo> list) {
		dataList.addAll(list);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Must be called before AddAttention or DelAttention. Both methods read mAttentionVo's item
	 * id, and AddAttention may insert attentionvo and divisionvo at positions counted from index.
	 */
	public void setAttention(int index,Parent_HomeVo attentionvo,Parent_HomeVo divisionvo) {
		mAttentionIndex=index;
		mAttentionVo=attentionvo;
		mDivisionVo=divisionvo;
	}
	/**
	 * A null list and an empty list both report zero rows, so the ListView never calls getView on
	 * a missing list.
	 */
	@Override
	public int getCount() {
		if(dataList!=null&&dataList.size()>0){
			return dataList.size();
		}else{
			return 0;
		}
	}
	
	/**
	 * Delegates to List.get, so an index outside 0 to size-1 throws IndexOutOfBoundsException.
	 */
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	
	/**
	 * Every structural change goes through notifyDataSetChanged right away. A sequence of inserts,
	 * as in AddAttention, therefore triggers one redraw per call.
	 */
	public void remove(int index){
		dataList.remove(index);
		this.notifyDataSetChanged();
	}
	public void insert(int index,Parent_HomeVo vo){
		dataList.add(index,vo);
		this.notifyDataSetChanged();
	}
	/**
	 * The id is the position itself, so ids shift whenever rows are inserted or removed above a
	 * row and are not stable across changes.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Takes the layout type from the item's own itemType. If reading it throws, the value from
	 * BaseAdapter is kept and the exception is only printed. The returned value must lie from 0 to
	 * 13 to fit the fourteen pools that getViewTypeCount declares.
	 */
	public int getItemViewType(int position) {
		int type=super.getItemViewType(position);
		try{
			type=dataList.get(position).getItemType();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}   
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}
	
	/**
	 * Binds one row in four steps. It inflates the view or reuses it, sets a background from the
	 * item's background type, fills the holder that matches the item type, and finally sets the
	 * row click listener. Only one of the fourteen holder locals is non-null for a given call, the
	 * one whose case matches curViewType.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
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
		// Read directly from the item rather than through getItemViewType, so this value and the
		// pool the ListView chose both come from getItemType.
		int curViewType = dataList.get(position).getItemType();
		// Rebuilt on every call from the same context. Only the TYPE cases below use it.
		mInflater=LayoutInflater.from(mContext);
		// A new view looks up all its child views once and stores them in a holder tag. Reused
		// views skip every findViewById call.
		if (convertView == null) {
			switch (curViewType) {
			case TYPE_0:
				convertView = mInflater.inflate(R.layout.parent_homepage_item0, parent, false);
				holder0 = new ViewHolder0();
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item3, parent, false);
				holder3 = new ViewHolder3();
				holder3.item3_title = (TextView) convertView.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content = (TextView) convertView.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item3_rightimg);
				holder3.item3_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item3_checkbox);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(R.layout.parent_homepage_item4, parent, false);
				holder4 = new ViewHolder4();
				holder4.item4_title = (TextView) convertView.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content = (TextView) convertView.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item4_leftimg);
				holder4.item4_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item4_checkbox);
				convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(R.layout.parent_homepage_item5, parent, false);
				holder5 = new ViewHolder5();
				holder5.item5_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content = (TextView) convertView.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play = (Button) convertView.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox = (CheckBox) convertView.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.parent_homepage_item6, parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item7, parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item8, parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item9, parent, false);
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
				convertView = mInflater.inflate(R.layout.parent_homepage_item12, parent, false);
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
			// Reuse is correct only because the ListView pools views by getItemViewType. The cast
			// in each case relies on the recycled view having been inflated for the same type.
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
		// Default divider background: 1 gives the short line, 2 the long line and any other value
		// the gray line. Types 0, 1 and 2 overwrite it below, and the other types keep it.
		if(dataList.get(position).getItemBgType()==1){
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else if(dataList.get(position).getItemBgType()==2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		// The bind switch must reset every field a recycled row may still show, such as text,
		// check state, visibility and image. A field left unset would keep the previous item's
		// value.
		switch (curViewType) {
		case TYPE_0:
			// Type 0 rows always use the gray line whatever their background type. DelAttention
			// treats a type 0 row after the header as the divider.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			
			break;
		case TYPE_1:
			// Type 1 uses its own short and long line drawables for background types 1 and 2, and
			// the gray line otherwise.
			if(dataList.get(position).getItemBgType()==1){
				convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
			}else if(dataList.get(position).getItemBgType()==2){
				convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position).getItemContent());
			// A title color of 1 selects one fixed opaque ARGB color, and any other value selects
			// the second one.
			if(dataList.get(position).getItemTitleColor()==1){
				holder1.item1_title.setTextColor(0xFF099CD6);
			}else{
				holder1.item1_title.setTextColor(0xFFFF537B);
			}
			
			break;
		case TYPE_2:
			// Same background rule as type 1, with the type 2 drawables.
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
		case TYPE_3:
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position).getItemContent());
			// The check box mirrors hasGz. A value of 1 means followed, and any other value,
			// including the 2 that DelAttention writes, shows it unchecked.
			if(dataList.get(position).getHasGz()==1){
				holder3.item3_checkbox.setChecked(true);
			}else{
				holder3.item3_checkbox.setChecked(false);
			}
			// A new listener is set on each bind so that it captures this call's position, and it
			// replaces the listener of a recycled view. Only clicks are handled, so the toggle the
			// platform performs is not read here. initSourse decides from the item's hasGz which
			// request to send.
			holder3.item3_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// Tagging the ImageView with its URL must happen before loading starts. The callback
			// finds the target view by this tag, so a recycled row's old download cannot land in
			// it.
			String  imgUrl0 = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(imgUrl0);
			if(imgUrl0 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				// Icon cache directory: on mounted external storage it is <storage
				// root>/<Globe.fileChildPath>/Icons/, otherwise /data/data/<package
				// name>/<Globe.fileChildPath>/Icons/.
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				// The directory is created on demand before loadDrawable receives the path. The
				// result of mkdirs is not checked.
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}				
				// When Globe.loadturnof is false no load is started, bg stays null, and the row
				// shows the placeholder drawable.
				if(Globe.loadturnof){
					// loadDrawable may return a bitmap at once, which is used below. When it
					// returns null, the callback later sets either the loaded bitmap or the
					// placeholder on whichever view still carries this URL as its tag.
					bg = asy.loadDrawable(imgUrl0,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
								}
							}
						}
					});	
				}					
				// Shows the bitmap returned immediately, or the placeholder until the callback
				// replaces it.
				if (bg != null) {
					holder3.item3_rightimg.setImageBitmap(bg);
				} else {
					holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
				
			}else{
				holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		// Binds like type 3, except that the image is the left image view. The follow check box,
		// cache path and placeholder work the same way.
		case TYPE_4:
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position).getItemContent());
			if(dataList.get(position).getHasGz()==1){
				holder4.item4_checkbox.setChecked(true);
			}else{
				holder4.item4_checkbox.setChecked(false);
			}
			holder4.item4_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			String  imgUrl = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imgUrl);
			if(imgUrl != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}				
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
								}
							}
						}
					});	
				}					
				if (bg != null) {
					holder4.item4_leftimg.setImageBitmap(bg);
				} else {
					holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
				
			}else{
				holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		// Type 5 shows the item's title in its content field. The play button is visible only when
		// isVideo is 1.
		case TYPE_5:
			holder5.item5_content.setText(dataList.get(position).getItemTitle());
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
			holder5.item5_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}

			});
			// Opens Parent_VideoPlayerScreen with the item's video URL under the key VIDEOURL. The
			// listener is set even when the button is hidden.
			holder5.item5_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContext, Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			String  imgUrl1 = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imgUrl1);
			if(imgUrl1 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}				
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl1,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									// Photo rows of types 5 and 12 use a different placeholder
									// from the text rows of types 3 and 4.
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
								}
							}
						}
					});	
				}					
				if (bg != null) {
					holder5.item5_img.setImageBitmap(bg);
				} else {
					holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
				
			}else{
				holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		// isFire values 1 to 4 each show the badge frame with exactly one of four badge images,
		// and any other value hides the frame and all four badges. Values 1 and 2 prefix five
		// spaces to the title, values 3 and 4 prefix eight, and the else branch adds none. For
		// example, isFire 3 with title "Hi" shows the third badge and the text "        Hi".
		case TYPE_6:
			// 显示标记图标时在标题前留出空位
			if(dataList.get(position).getIsFire()==1){
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				holder6.item6_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==2){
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
			}else if(dataList.get(position).getIsFire()==4){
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
			
			
			// Author, time, comment count and read count each go through FileUtil.truncate with
			// limits of 12, 6, 5 and 5 and the charset name "GBK". An empty string sets empty
			// text. If an UnsupportedEncodingException is thrown, the remaining fields in this
			// block are skipped and keep what the recycled row last showed.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length() > 0)
					holder6.item6_zuozhe.setText(FileUtil
							.truncate(zuozhe, 12,"GBK"));
				else
					holder6.item6_zuozhe.setText("");
				
				String time = dataList.get(position).getItemTime();
				if(time.length() > 0)
					holder6.item6_reaptime.setText(FileUtil.truncate(time, 6,"GBK"));
				else
					holder6.item6_reaptime.setText("");
				String reapnum = dataList.get(position).getCommentNum();
				if(reapnum.length() > 0)
					holder6.item6_repnum.setText(FileUtil.truncate(reapnum, 5,"GBK"));
				else
					holder6.item6_repnum.setText("");
				String readNum = dataList.get(position).getReadNum();
				if(readNum.length() > 0)
					holder6.item6_readnum.setText(FileUtil.truncate(readNum, 5,"GBK"));
				else
					holder6.item6_readnum.setText("");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			
			if(dataList.get(position).getHasGz()==1){
				holder6.item6_checkbox.setChecked(true);
			}else{
				holder6.item6_checkbox.setChecked(false);
			}
			holder6.item6_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// The avatar is cropped by BaseUtils.toRoundBitmap both when a bitmap comes back at
			// once and when the callback delivers one. The fallback is a head icon rather than a
			// placeholder background.
			String headImgUrl = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(headImgUrl);
			if(headImgUrl != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}				
				if(Globe.loadturnof){
					bg = asy.loadDrawable(headImgUrl,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_icon_head);
								}
							}
						}
					});	
				}					
				if (bg != null) {
					holder6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bg));
				} else {
					holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
				}
				
			}else{
				holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		// Type 7 repeats type 6's badge, title padding and check box logic, and adds a left image.
		// Unlike type 6 it shows no read count.
		case TYPE_7:
			// 显示标记图标时在标题前留出空位
			if(dataList.get(position).getIsFire()==1){
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.VISIBLE);
				holder7.item7_hotimg.setVisibility(View.GONE);
				holder7.item7_rqimg.setVisibility(View.GONE);
				holder7.item7_jhimg.setVisibility(View.GONE);
				holder7.item7_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==2){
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
			}else if(dataList.get(position).getIsFire()==4){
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
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length() > 0)
					holder7.item7_zuozhe.setText(FileUtil
						.truncate(zuozhe, 12,"GBK"));
				else
					holder7.item7_zuozhe.setText("");
				String time = dataList.get(position).getItemTime();
				if(time.length() > 0)
					holder7.item7_reaptime.setText(FileUtil.truncate(time, 6,"GBK"));
				else
					holder7.item7_reaptime.setText("");
				
				String reapnum = dataList.get(position).getCommentNum();
				if(reapnum.length() > 0)
					holder7.item7_repnum.setText(FileUtil.truncate(reapnum, 5,"GBK"));
				else
					holder7.item7_repnum.setText("");
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			}
			
			
			if(dataList.get(position).getHasGz()==1){
				holder7.item7_checkbox.setChecked(true);
			}else{
				holder7.item7_checkbox.setChecked(false);
			}
			holder7.item7_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			String imgUrl5 = dataList.get(position).getImageUrl();			
			String  headImgUrl1 = dataList.get(position).getHeadUrl();
			// Both image views are tagged before loading, so each callback can find its own view
			// by URL.
			holder7.item7_leftimg.setTag(imgUrl5);
			holder7.item7_headimg.setTag(headImgUrl1);
			// The avatar loads only inside this branch. When the main image URL is null, both the
			// left image and the avatar show their fallbacks even if a head URL exists.
			if(imgUrl5 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				// Both downloads share the same cache directory. The main image falls back to the
				// large placeholder and the avatar to the head icon.
				Bitmap bgHead = null;
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl5,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
								}
							}
						}
					});
					// The avatar load is started even when headImgUrl1 is null. Its result is used
					// only if it is non-null.
					bgHead = asy.loadDrawable(headImgUrl1,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_icon_head);
								}
							}
						}
					});	
				}
				if (bg != null) {
					holder7.item7_leftimg.setImageBitmap(bg);
				} else {
					holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (bgHead != null) {
					holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bgHead));
				} else {
					holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
				}				
			}else{
				holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
			
		// Type 8 matches type 7 with the image on the right. It uses the same badge padding, field
		// limits, shared cache directory and rule that the avatar loads only when the main image
		// URL is non-null.
		case TYPE_8:
			// 显示标记图标时在标题前留出空位
			if(dataList.get(position).getIsFire()==1){
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.VISIBLE);
				holder8.item8_hotimg.setVisibility(View.GONE);
				holder8.item8_rqimg.setVisibility(View.GONE);
				holder8.item8_jhimg.setVisibility(View.GONE);
				holder8.item8_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire()==2){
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
			}else if(dataList.get(position).getIsFire()==4){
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
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length() > 0)
					holder8.item8_zuozhe.setText(FileUtil
						.truncate(zuozhe, 12,"GBK"));
				else
					holder8.item8_zuozhe.setText("");
				String time = dataList.get(position).getItemTime();
				if(time.length() > 0)
					holder8.item8_reaptime.setText(FileUtil.truncate(time, 6,"GBK"));
				else
					holder8.item8_reaptime.setText("");
				
				String reapnum = dataList.get(position).getCommentNum();
				if(reapnum.length() > 0)
					holder8.item8_repnum.setText(FileUtil.truncate(reapnum, 5,"GBK"));
				else
					holder8.item8_repnum.setText("");
			} catch (UnsupportedEncodingException e3) {
				e3.printStackTrace();
			}
			
			
			if(dataList.get(position).getHasGz()==1){
				holder8.item8_checkbox.setChecked(true);
			}else{
				holder8.item8_checkbox.setChecked(false);
			}
			holder8.item8_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			String imgUrl6 = dataList.get(position).getImageUrl();			
			String  headImgUrl2 = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(imgUrl6);
			holder8.item8_headimg.setTag(headImgUrl2);
			if(imgUrl6 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap bgHead = null;
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl6,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
								}
							}
						}
					});
					bgHead = asy.loadDrawable(headImgUrl2,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_icon_head);
								}
							}
						}
					});	
				}
				if (bg != null) {
					holder8.item8_rightimg.setImageBitmap(bg);
				} else {
					holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if (bgHead != null) {
					holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bgHead));
				} else {
					holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
				}				
			}else{
				holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		// Type 9 fills three count fields directly with no truncation: read count, collect count
		// and like count, each shown in the matching text view named by the holder.
		case TYPE_9:
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());			
			holder9.item9_peopnum.setText(dataList.get(position).getCollectNum());			
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());	
			String  imgUrl31 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imgUrl31);
			if(imgUrl31 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl31,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
								}
							}
						}
					});	
				}					
				if (bg != null) {
					holder9.item9_leftimg.setImageBitmap(bg);
				} else {
					holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				}								
			}else{
				holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
			}
			break;
		// Type 10 sets five text fields from the item and then loads a left image with its own
		// placeholder. It has no follow check box.
		case TYPE_10:
			holder10.item10_title.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position).getItemContent());
			holder10.item10_zuozhe.setText(dataList.get(position).getCapital());
			holder10.item10_price.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices.setText(dataList.get(position).getItemTime());			
			String  imgUrl16 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imgUrl16);
			if(imgUrl16 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl16,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_9);
								}
							}
						}
					});	
				}					
				if (bg != null) {
					holder10.item10_leftimg.setImageBitmap(bg);
				} else {
					holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
				}								
			}else{
				holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
			}

			
			break;
		// Type 11 shows title, content and author, and an image with the type 11 placeholder.
		// There is no check box or click handler beyond the row click.
		case TYPE_11:
			holder11.item11_title.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position).getItemContent());
			holder11.item11_zuozhe.setText(dataList.get(position).getCapital());		
			String  imgUrl110 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imgUrl110);
			if(imgUrl110 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl110,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_11);
								}
							}
						}
					});	
				}					
				if (bg != null) {
					holder11.item11_img.setImageBitmap(bg);
				} else {
					holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
				}								
			}else{
				holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
			}
			
			break;
		// Type 12 combines type 5's play button and follow check box with a separate title and
		// content field. It shares type 5's placeholder.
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
			holder12.item12_checkbox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}

			});
			holder12.item12_play.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent(mContext, Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
				}
			});
			String  imgUrl21 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imgUrl21);
			if(imgUrl21 != null)
			{
				Bitmap bg = null;
				String mPath = null;
				if (sdState.equals(Environment.MEDIA_MOUNTED)) {
					mPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					mPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath+ File.separator+"Icons"
							+ File.separator;
				}
				File file = new File(mPath);
				if (!file.exists()) {
					file.mkdirs();
				}
				if(Globe.loadturnof){
					bg = asy.loadDrawable(imgUrl21,mPath, new AsyncImageLoader.ImageCallback() {
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							ImageView imageViewByTag = (ImageView) mListView
									.findViewWithTag(imageUrl);
							if (imageViewByTag != null) {
								if (imageDrawable != null
										&& imageViewByTag != null) {
									imageViewByTag.setImageBitmap(imageDrawable);
								} else {
									imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
								}
							}
						}
					});	
				}					
				if (bg != null) {
					holder12.item12_img.setImageBitmap(bg);
				} else {
					holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
				
			}else{
				holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		// Type 13 fills only its title.
		case TYPE_13:
			holder13.item13_title.setText(dataList.get(position).getItemTitle());
			break;
		}

		// 动态添加点击事件
		convertView.setOnClickListener(new View.OnClickListener() {
			// The row listener is replaced on each bind so that it reads the current position. It
			// looks up the item again at click time, so the item now at that position is used.
			@Override
			public void onClick(View v) {

				// Navigation depends on contentType, not on the layout type. Two rows with the
				// same layout can open different screens.
				int type = dataList.get(position).getContentType();

				// Article screens get ISSELECT (collect state), A (item parameter), T (title), TP
				// (a mode string "0", "1" or "2"), SC (content) and SU (share URL). List screens
				// get only A and T. Any content type with no case does nothing on tap.
				switch (type) {

				// Content types 25 and 55 both open the article screen with TP "0" and a fixed
				// title string, and 35 uses TP "1".
				case 25:
					Intent intent1=new Intent(mContext, Parent_ArticleScreen.class);
					intent1.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent1.putExtra("A", dataList.get(position).getItemParm());
					intent1.putExtra("T", "家长课堂");
					intent1.putExtra("TP", "0");
					intent1.putExtra("SC", dataList.get(position).getItemContent());
					intent1.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent1);
					break;	
				case 35:
					Intent intent2=new Intent(mContext, Parent_ArticleScreen.class);
					intent2.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent2.putExtra("A", dataList.get(position).getItemParm());
					intent2.putExtra("T", "论坛帖子");
					intent2.putExtra("TP", "1");
					intent2.putExtra("SC", dataList.get(position).getItemContent());
					intent2.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent2);
					break;		
				// The list screens for 21, 11, 53, 31, 32, 33, 42 and 43 each pass the row's own
				// title as T.
				case 21://我的课堂
					Intent intent4=new Intent(mContext, Parent_MyClassRoomScreen.class);
					intent4.putExtra("A", dataList.get(position).getItemParm());
					intent4.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent4);
					break;
				case 11://我的关注
					Intent intent5=new Intent(mContext, Parent_MyAttentionScreen.class);
					intent5.putExtra("A", dataList.get(position).getItemParm());
					intent5.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent5);
					break;
				case 53://我的问答
					Intent intent6=new Intent(mContext, Parent_MyAskScreen.class);
					intent6.putExtra("A", dataList.get(position).getItemParm());
					intent6.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent6);
					break;
				case 31://我的帖子
					Intent intent7=new Intent(mContext, Parent_MyInvitationScreen.class);
					intent7.putExtra("A", dataList.get(position).getItemParm());
					intent7.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent7);
					break;
				case 32://我的版块
					Intent intent8=new Intent(mContext, Parent_MyPlateScreen.class);
					intent8.putExtra("A", dataList.get(position).getItemParm());
					intent8.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent8);
					break;
				case 33: //版块列表
					Intent intent9=new Intent(mContext, Parent_MyPlateListScreen.class);
					intent9.putExtra("A", dataList.get(position).getItemParm());
					intent9.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent9);
					break;	
				case 42: // 我的社圈
					Intent intent10=new Intent(mContext, Parent_MyCircleScreen.class);
					intent10.putExtra("A", dataList.get(position).getItemParm());
					intent10.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent10);
					break;	
				case 43: // 社圈列表
					Intent intent11=new Intent(mContext, Parent_MyCircleListScreen.class);
					intent11.putExtra("A", dataList.get(position).getItemParm());
					intent11.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intent11);
					break;		
					
				case 55:
					Intent intent12=new Intent(mContext, Parent_ArticleScreen.class);
					intent12.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent12.putExtra("A", dataList.get(position).getItemParm());
					intent12.putExtra("T", "乐园内容");
					intent12.putExtra("TP", "0");
					intent12.putExtra("SC", dataList.get(position).getItemContent());
					intent12.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent12);
					break;
				// Types 95 and 96 take their title from string resources, while 99 takes it from
				// the item's getTitle rather than getItemTitle. All three use TP "2".
				case 95:
					Intent intent13=new Intent(mContext, Parent_ArticleScreen.class);
					intent13.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent13.putExtra("A", dataList.get(position).getItemParm());
					intent13.putExtra("T", mContext.getResources().getString(R.string.lpdh));
					intent13.putExtra("TP", "2");
					intent13.putExtra("SC", dataList.get(position).getItemContent());
					intent13.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent13);
					break;
				case 96:
					Intent intent14=new Intent(mContext, Parent_ArticleScreen.class);
					intent14.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent14.putExtra("A", dataList.get(position).getItemParm());
					intent14.putExtra("T", mContext.getResources().getString(R.string.jfhd));
					intent14.putExtra("TP", "2");
					intent14.putExtra("SC", dataList.get(position).getItemContent());
					intent14.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent14);
					break;
				case 99:
					Intent intent15=new Intent(mContext, Parent_ArticleScreen.class);
					intent15.putExtra("ISSELECT", dataList.get(position).getIsCollect());
					intent15.putExtra("A", dataList.get(position).getItemParm());
					intent15.putExtra("T", dataList.get(position).getTitle());
					intent15.putExtra("TP", "2");
					intent15.putExtra("SC", dataList.get(position).getItemContent());
					intent15.putExtra("SU", dataList.get(position).getShareUrl());
					mContext.startActivity(intent15);
					break;
				default:
					break;
				}
			}
		});

		
		// Returns the same convertView, whether it was reused or inflated here, now carrying fresh
		// background, content and listeners.
		return convertView;
	}

	/**
	 * Called by every follow check box with that row's position. Offline, it only posts message 5
	 * to the fragment's handler. Online, it records the item and its position in
	 * Globe.attentionVo, then starts one of two requests depending on whether the item is
	 * currently followed.
	 */
	public void initSourse(int position){
		if(NetUtil.isNetworkAvailable(mContext)){
			Parent_HomeVo insertVo=(Parent_HomeVo) getItem(position);
			// hasGz 1 means the item is already followed. This branch sends "0" with request code
			// 7 to the fragment. Any other value sends "1" with code 6.
			if(insertVo.getHasGz()==1){
				Parent_AttentionVo vo=new Parent_AttentionVo();
				vo.setPos(position);
				vo.setHomeVo(insertVo);
				// Globe.attentionVo carries the position and item while the request runs.
				// AddAttention and DelAttention set it back to null when they finish.
				Globe.attentionVo=vo;
				
				mFragment.initThread(insertVo.getItemParm(), "0", 7);
			}else{
				Parent_AttentionVo vo=new Parent_AttentionVo();
				vo.setPos(position);
				vo.setHomeVo(insertVo);
				Globe.attentionVo=vo;
				
				mFragment.initThread(insertVo.getItemParm(), "1", 6);
			}
		}else{
			mFragment.mHandler.sendEmptyMessage(5);
		}
	}
	
	/**
	 * Marks the item followed and moves it from position into the followed block. Each insert
	 * redraws the list. The item is removed at position with no check that it is insertVo, so
	 * position must still point at the item.
	 */
	public void AddAttention(int position,Parent_HomeVo insertVo){
		insertVo.setHasGz(1);
		// Finds the header row by item id. mPos stays -1 when the list holds no header yet.
		int mPos=-1;
		for (int i = 0; i < dataList.size(); i++) {
			if((dataList.get(i).getItemId()==mAttentionVo.getItemId())){
				mPos=i;
				break;
			}
		}
		// If the header is found, the item is removed first and placed directly after the header.
		// If the item sat above the header, removal shifts the header up one, so inserting at mPos
		// still lands right after it. For example, with the header at 3 and the item at 7, the
		// item goes to 4. With the item at 1, the header moves to 2 and the item goes to 3.
		if(mPos>-1){
			dataList.remove(position);
			if((position)>=mPos){
				insert(mPos+1, insertVo);
			}else{
				insert(mPos, insertVo);
			}
			
		}else{
			// With no header in the list, the header, item and divider are inserted as a block at
			// mAttentionIndex, shifted back one when the removed item sat above that index. For
			// example, with index 2 and the item at 5, the block fills 2, 3 and 4. With the item
			// at 0, it fills 1, 2 and 3.
			dataList.remove(position);
			if((position)>=mAttentionIndex){
				insert(mAttentionIndex, mAttentionVo);
				insert(mAttentionIndex+1, insertVo);
				insert(mAttentionIndex+2, mDivisionVo);
			}else{
				insert(mAttentionIndex-1, mAttentionVo);
				insert(mAttentionIndex, insertVo);
				insert(mAttentionIndex+1, mDivisionVo);
			}
		}
		Globe.attentionVo=null;
	}
	
	/**
	 * Marks the item unfollowed with hasGz 2, removes it, drops the header and divider if the
	 * block is now empty, then puts the item back after the row it came from. If no row has an
	 * item id equal to the item's itemFrom, the item stays out of the list.
	 */
	public void DelAttention(int position,Parent_HomeVo insertVo){
		insertVo.setHasGz(2);
		remove(position);
		//关注标题后紧跟分隔条时，标题与分隔条一并删除
		for (int i = 0; i < position; i++) {
			// Only rows above the removed position are scanned, since the header sits above its
			// followed items. After the removal, the row at i+1 is the first remaining followed
			// item or, if none is left, the type 0 divider.
			if((dataList.get(i).getItemId()==mAttentionVo.getItemId())){
				if(dataList.get(i+1).getItemType()==0){
					// The same index is removed twice because the first removal shifts the divider
					// into index i.
					remove(i);
					remove(i);
				}
				break;
			}
		}
		//放回来源条目之后
		for (int i = 0; i < dataList.size(); i++) {
			// Matches on the source row's item id and inserts directly after the first match. For
			// example, an item whose itemFrom equals the id of the row at 8 goes to 9.
			if((dataList.get(i).getItemId()==insertVo.getItemFrom())){
				insert(i+1, insertVo);
				break;
			}
		}
		Globe.attentionVo=null;
	}
	
	
	/**
	 * Holders cache the child views that findViewById found, and each one is stored as the row's
	 * tag. The fields of each holder correspond one-to-one to the views looked up for that type
	 * when it is inflated in getView.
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
	 * Types 6, 7 and 8 share the badge frame, the four badge images, the avatar, the author, time
	 * and comment fields and the follow check box. Only type 6 holds a read count, and only 7 and
	 * 8 hold a content image.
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
		private TextView item9_rsnum;
		private TextView item9_postnum;
		private TextView item9_peopnum;
		private ImageView item9_leftimg;		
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
		private TextView item11_content;
		private TextView item11_zuozhe;
	}
	/**
	 * Matches type 5's play button and check box, with a separate title field.
	 */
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
