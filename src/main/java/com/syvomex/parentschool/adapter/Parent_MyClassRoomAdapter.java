/*
 * Feeds a ListView from a list of Parent_HomeVo rows drawn in fourteen layouts. Each row's
 * getItemType picks its layout and ViewHolder, and its getContentType picks the screen a tap
 * opens. getView inflates or recycles a row, sets its background from getItemBgType, then binds
 * text, flags and images. Images come from AsyncImageLoader and are matched back to their
 * ImageView through the URL stored as the view's tag. Ticking a row's checkbox goes through
 * initSourse, which records the row in Globe.attentionVo and asks the owning
 * Parent_MyClassRoomScreen to run a request. AddAttention and DelAttention move a row into or out
 * of a section headed by the row given to setAttention, and all of these methods read and change
 * the one dataList the adapter holds.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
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

public class Parent_MyClassRoomAdapter extends BaseAdapter{

	/**
	 * Fetched again from mContext at the start of every getView call rather than once in the
	 * constructor.
	 */
	private LayoutInflater mInflater;
	/**
	 * The list the rows are drawn from. It is the list object handed in, not a copy, so remove,
	 * insert, addNew and the follow methods change the caller's data as well, and refreshData
	 * swaps in a different list.
	 */
	private List<Parent_HomeVo> dataList;
	private Context mContext;
	/**
	 * The ListView this adapter feeds. Image callbacks search it with findViewWithTag to find
	 * whichever ImageView currently carries the loaded URL as its tag.
	 */
	private ListView mListView;
	/**
	 * External storage state, read once in the constructor. Every image branch uses it to choose
	 * between the external Icons folder and the app's data folder, so storage mounted or removed
	 * later is not seen by this adapter instance.
	 */
	private String sdState;
	/**
	 * A single loader shared by every row and every getView call.
	 */
	private AsyncImageLoader asy;
	
	/**
	 * Header row of the followed section. AddAttention and DelAttention find it in dataList by
	 * comparing getItemId, so both rely on setAttention having set it first.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * Row placed two positions below the header when AddAttention builds the followed section from
	 * nothing.
	 */
	Parent_HomeVo mDivisionVo;
	/**
	 * Position where AddAttention puts the header when dataList holds none. It stays 0 until
	 * setAttention is called.
	 */
	int mAttentionIndex = 0;
	
	/* View类型数量 */
	private final int VIEW_TYPE_COUNT = 14;
	/**
	 * Owning screen: initSourse calls its initThread and sends messages to its mHandler.
	 */
	Parent_MyClassRoomScreen mActivity;
		
    /* 根据返回类型判断实例化 那个 View */
    private final int TYPE_0 = 0;
    /**
     * Each TYPE_n is the getItemType value that selects layout parent_homepage_itemN and
     * ViewHolderN. The values must stay between 0 and VIEW_TYPE_COUNT minus one, because ListView
     * sorts recycled rows by type.
     */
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
	 * Keeps the four references as given, creates the image loader and samples the storage state
	 * once. A null dataList is allowed here, and getCount then reports zero rows.
	 */
	public Parent_MyClassRoomAdapter(Context mContext,List<Parent_HomeVo> dataList, ListView mListView, Parent_MyClassRoomScreen mActivity) {
		this.mContext = mContext;
		this.dataList = dataList;
		this.mListView = mListView;
		this.mActivity = mActivity;
		
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}

	/**
	 * 刷新主题内容
	 * @param dataList
	 */
    public void refreshData(ArrayList<Parent_HomeVo> dataList) {
    	// Replaces the list reference instead of copying items, so later changes the caller makes
    	// to the passed list show on the next redraw. notifyDataSetChanged makes the ListView
    	// rebind its visible rows.
    	this.dataList = dataList;
    	notifyDataSetChanged();
    }
    
    /**
     * 添加新数据
     * @param dataListb
     */
    public void addNew(ArrayList<Parent_HomeVo> dataListb){
    	// Appends in place after the last existing row, so a non-null list must already be set by
    	// the constructor or by refreshData.
    	this.dataList.addAll(dataListb);
        this.notifyDataSetChanged();
    }
    
    /**
	 * 重新加载用户关注
	 * @param index
	 * @param vo0
	 * @param vo1
	 */
	public void setAttention(int index, Parent_HomeVo vo0, Parent_HomeVo vo1){
		// Only stores the three inputs of the followed section. dataList is not touched and no
		// redraw happens; the values are used by the next AddAttention or DelAttention call.
		this.mAttentionIndex = index;
		this.mAttentionVo = vo0;
		this.mDivisionVo = vo1;
    }
    
	@Override
	public int getCount() {
		// A null list and an empty list both give 0, so the ListView draws no rows and never calls
		// getView.
		int count = 0;
		if(dataList != null && dataList.size() > 0){
			count =  dataList.size();
		}
		return count;
	}

	@Override
	public Object getItem(int arg0) {
		// There is no bounds check: a position outside 0 to size minus one makes List.get throw
		// IndexOutOfBoundsException. initSourse uses this method to fetch the tapped row.
		return dataList.get(arg0);
	}
	
	/** 删除 position 索引数据 */
	public void remove(int position) {
		// Every later row moves down one index, so a position captured earlier for those rows now
		// points at the next row. The notification makes the ListView rebind with fresh positions.
		dataList.remove(position);
		notifyDataSetChanged();
	}

	/** 在 position 索引添加数据 */
	public void insert(int position, Parent_HomeVo vo) {
		// The row at position and every row after it move up one index. A position equal to size
		// appends. Each call notifies, so several inserts in a row cause several redraws.
		dataList.add(position, vo);
		notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int arg0) {
		// Row ids are simply positions, so a row's id changes whenever rows above it are inserted
		// or removed.
		return arg0;
	}
	
	/* 根据数据源的position获得的应当加载的View的ViewType */
	@Override
	public int getItemViewType(int position) {
		// Starts from BaseAdapter's default type of 0, so a failed lookup still returns a valid
		// type. The result must lie between 0 and 13, because ListView uses it to pick a recycle
		// pool among the getViewTypeCount pools.
		int itemType = super.getItemViewType(position);
		try {
			itemType = dataList.get(position).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemType;
	}

	/** 所有的ViewType的数量 */
	@Override
	public int getViewTypeCount() {
		// Must be at least the largest item type plus one: types 0 to 13 give 14.
		return VIEW_TYPE_COUNT;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder that matches this row's type gets a value below. The other thirteen stay
		// null and are not used in this call.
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
        
		// Read from the row directly, not through getItemViewType. ListView hands back as
		// convertView only a view made for the same type, which is why the unchecked holder casts
		// in the recycle branch match.
		int curViewType = dataList.get(position).getItemType();
		mInflater = LayoutInflater.from(mContext);
		// A null convertView means no recycled row is available. The layout of this type is
		// inflated with attachToRoot false, each child is looked up once into a new holder, and
		// the holder is stored as the view's tag.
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
				holder2.item2_content = (TextView)convertView.findViewById(R.id.parent_homepage_item2_content);
				convertView.setTag(holder2);
				break;
			case TYPE_3:
				convertView = mInflater.inflate(R.layout.parent_homepage_item3, parent, false);
                holder3 = new ViewHolder3();
                holder3.item3_title = (TextView)convertView.findViewById(R.id.parent_homepage_item3_title);
                holder3.item3_content = (TextView)convertView.findViewById(R.id.parent_homepage_item3_content);
                holder3.item3_rightimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item3_rightimg);
                holder3.item3_checkbox = (CheckBox)convertView.findViewById(R.id.parent_homepage_item3_checkbox);
                convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(R.layout.parent_homepage_item4, parent, false);
                holder4 = new ViewHolder4();
                holder4.item4_title = (TextView)convertView.findViewById(R.id.parent_homepage_item4_title);
                holder4.item4_content = (TextView)convertView.findViewById(R.id.parent_homepage_item4_content);
                holder4.item4_leftimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item4_leftimg);
                holder4.item4_checkbox = (CheckBox)convertView.findViewById(R.id.parent_homepage_item4_checkbox);
                convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(R.layout.parent_homepage_item5, parent, false);
				holder5 = new ViewHolder5();
				holder5.item5_img = (ImageView)convertView.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content = (TextView)convertView.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play = (Button)convertView.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox = (CheckBox)convertView.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.parent_homepage_item6, parent, false);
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
                holder6.item6_readnum = (TextView) convertView.findViewById(R.id.parent_homepage_item6_readnum);
                holder6.item6_checkbox = (CheckBox)convertView.findViewById(R.id.parent_homepage_item6_checkbox);
                convertView.setTag(holder6);
				break;
			case TYPE_7:
				convertView = mInflater.inflate(R.layout.parent_homepage_item7, parent, false);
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
                holder7.item7_checkbox = (CheckBox)convertView.findViewById(R.id.parent_homepage_item7_checkbox);
                convertView.setTag(holder7);
				break;
			case TYPE_8:
				convertView = mInflater.inflate(R.layout.parent_homepage_item8, parent, false);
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
                holder8.item8_checkbox = (CheckBox)convertView.findViewById(R.id.parent_homepage_item8_checkbox);
                convertView.setTag(holder8);
				break;
			case TYPE_9:
				convertView = mInflater.inflate(R.layout.parent_homepage_item9, parent, false);
                holder9 = new ViewHolder9();
                holder9.item9_title = (TextView)convertView.findViewById(R.id.parent_homepage_item9_title);
                holder9.item9_content = (TextView)convertView.findViewById(R.id.parent_homepage_item9_content);
                holder9.item9_peopnum = (TextView)convertView.findViewById(R.id.parent_homepage_item9_peopnum);
                holder9.item9_leftimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item9_leftimg);
                holder9.item9_postnum = (TextView)convertView.findViewById(R.id.parent_homepage_item9_postnum);
                holder9.item9_rsnum = (TextView)convertView.findViewById(R.id.parent_homepage_item9_rsnum);
                convertView.setTag(holder9);
				break;
			case TYPE_10:
				convertView = mInflater.inflate(R.layout.parent_homepage_item10, parent, false);
                holder10 = new ViewHolder10();
                holder10.item10_leftimg = (ImageView)convertView.findViewById(R.id.parent_homepage_item10_leftimg);
                holder10.item10_title = (TextView)convertView.findViewById(R.id.parent_homepage_item10_title);
                holder10.item10_zuozhe = (TextView)convertView.findViewById(R.id.parent_homepage_item10_zuozhe);
                holder10.item10_content = (TextView)convertView.findViewById(R.id.parent_homepage_item10_content);
                holder10.item10_price = (TextView)convertView.findViewById(R.id.parent_homepage_item10_price);
                holder10.item10_prices = (TextView)convertView.findViewById(R.id.parent_homepage_item10_prices);
                convertView.setTag(holder10);
				break;
			case TYPE_11:
				convertView = mInflater.inflate(R.layout.parent_homepage_item11, parent, false);
                holder11 = new ViewHolder11();
                holder11.item11_img = (ImageView)convertView.findViewById(R.id.parent_homepage_item11_img);
                holder11.item11_title = (TextView)convertView.findViewById(R.id.parent_homepage_item11_title);
                holder11.item11_zuozhe = (TextView)convertView.findViewById(R.id.parent_homepage_item11_zuozhe);
                holder11.item11_content = (TextView)convertView.findViewById(R.id.parent_homepage_item11_content);
                convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(R.layout.parent_homepage_item12, parent, false);
				holder12 = new ViewHolder12();
				holder12.item12_img = (ImageView)convertView.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title = (TextView)convertView.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content = (TextView)convertView.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play = (Button)convertView.findViewById(R.id.parent_homepage_item12_play);
				holder12.item12_checkbox = (CheckBox)convertView.findViewById(R.id.parent_homepage_item12_checkbox);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(R.layout.parent_homepage_item13, parent, false);
			    holder13 = new ViewHolder13();
		        holder13.item13_title = (TextView)convertView.findViewById(R.id.parent_homepage_item13_title);
		        convertView.setTag(holder13);
		        break;
			default:
				break;
			}
		} else {
			// A recycled view already carries the holder set when it was inflated. Its children
			// still show the previous row's data until the binding switch below overwrites them.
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
            default:
            	break;
			}
		}
		/**
		 * 控制 Item 背景及布局填充
		 */
		if(dataList.get(position).getItemBgType() == 1){
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else if(dataList.get(position).getItemBgType() == 2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		// Binds the row's data into the holder of its type. Checkbox state, badge visibility and
		// images are set in both branches of each condition, so a recycled view does not keep them
		// from the row it showed before.
		switch(curViewType){
        case TYPE_0:
        	// Type 0 always uses the gray line, whatever getItemBgType holds.
        	convertView.setBackgroundResource(R.drawable.parent_grayline);
        	break;
        case TYPE_1:
        	// Same three-way choice as the default, using the short and long line drawables of
        	// type 1.
        	if(dataList.get(position).getItemBgType() == 1){
        		convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
        	}else if(dataList.get(position).getItemBgType() == 2){
        		convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
        	}else{
        		convertView.setBackgroundResource(R.drawable.parent_grayline);
        	}
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position).getItemContent());
			// Title color flag 1 selects the first of two fixed opaque ARGB colors. Any other
			// value selects the second.
			if(dataList.get(position).getItemTitleColor() == 1){
				holder1.item1_title.setTextColor(0xFF099CD6);
			}else{
				holder1.item1_title.setTextColor(0xFFFF537B);
			}
			break;
        case TYPE_2:
        	if(dataList.get(position).getItemBgType() == 1){
    			convertView.setBackgroundResource(R.drawable.parent_vt2_shortline);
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
            // getHasGz of 1 means followed; DelAttention sets 2, so any value other than 1 shows
            // the box unchecked.
            if(dataList.get(position).getHasGz() == 1){
				holder3.item3_checkbox.setChecked(true);
			}else{
				holder3.item3_checkbox.setChecked(false);
			}
            // A click listener rather than a checked-change listener, so the setChecked calls just
            // above never start initSourse during binding. The listener is replaced on every bind
            // and captures this call's position.
            holder3.item3_checkbox.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					initSourse(position);
				}
			});
			// The URL also becomes the ImageView's tag. If the row is recycled for another URL
			// before the load ends, findViewWithTag misses this view and the late bitmap is not
			// put into it.
			String item3imgUrl = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(item3imgUrl);
			// A null URL makes no load attempt and shows the placeholder.
			if(item3imgUrl == null){
	        	holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
			}else{
				String saveDir = null;
				// With external storage mounted, icons are cached under its root in
				// Globe.fileChildPath followed by Icons; otherwise the same subpath is used under
				// /data/data/ and the package name. Both paths end with a separator.
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				// mkdirs also creates missing parent folders. Its boolean result is not checked,
				// so a folder that cannot be made goes unreported here.
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image3 = null;
				// Globe.loadturnof switches all image loading on or off. When it is false, image3
				// stays null and the placeholder is shown.
				if(Globe.loadturnof){
					// The return value is used at once when it is non-null; a bitmap delivered
					// later arrives through this callback instead.
					image3 = asy.loadDrawable(item3imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 // Looks the view up by tag across the whole ListView rather than
							 // through holder3, since by the time the callback runs that holder
							 // may be bound to another row.
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
			    				}
							 }
						}
					});
				}
				// Until the callback runs, a null result leaves the placeholder in place.
				if(image3 != null){
					holder3.item3_rightimg.setImageBitmap(image3);
				}else{
	    			holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			}
            break;
        case TYPE_4:
        	holder4.item4_title.setText(dataList.get(position).getItemTitle());
            holder4.item4_content.setText(dataList.get(position).getItemContent());
            if(dataList.get(position).getHasGz() == 1){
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
			// Same tagging, caching and placeholder path as type 3, but into the left image.
			String item4imgUrl = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(item4imgUrl);
			if(item4imgUrl == null){
				holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image4 = null;
				if(Globe.loadturnof){
					image4 = asy.loadDrawable(item4imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
			    				}
							 }
						}
					});
				}
				if(image4 != null){
					holder4.item4_leftimg.setImageBitmap(image4);
				}else{
	    			holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			}
            break;
        case TYPE_5:
        	// Type 5 puts the row's title, not its content, into the content field.
        	holder5.item5_content.setText(dataList.get(position).getItemTitle());
        	// getIsVideo of 1 shows the play button. Any other value sets it to GONE, so it takes
        	// up no layout space.
        	if(dataList.get(position).getIsVideo() == 1){
        		holder5.item5_play.setVisibility(View.VISIBLE);
			}else{
				holder5.item5_play.setVisibility(View.GONE);
			}
        	if(dataList.get(position).getHasGz() == 1){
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
        	// Opens Parent_VideoPlayerScreen with the video URL under the VIDEOURL extra. The row
        	// is read from dataList by position when the button is clicked, so if rows have moved
        	// since binding, the row now at that index is used.
        	holder5.item5_play.setOnClickListener(new OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				Intent myintent = new Intent(mContext,Parent_VideoPlayerScreen.class);
    				myintent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
    				mContext.startActivity(myintent);
    			}
    		});
			// parent_custom_bg_5 serves as the image both when there is no URL and while the image
			// has not yet loaded.
			String item5imgUrl = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(item5imgUrl);
			if(item5imgUrl == null){
				holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image5 = null;
				if(Globe.loadturnof){
					image5 = asy.loadDrawable(item5imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
			    				}
							 }
						}
					});
				}
				if(image5 != null){
					holder5.item5_img.setImageBitmap(image5);
				}else{
	    			holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			}
            break;
        case TYPE_6:
        	// getIsFire values 1 to 4 show the badge frame with exactly one of the four badge
        	// images. Any other value hides the frame and all badges and shows the bare title.
        	if(dataList.get(position).getIsFire() == 1){
        		holder6.item6_frame.setVisibility(View.VISIBLE);
        		holder6.item6_topimg.setVisibility(View.VISIBLE);
        		holder6.item6_hotimg.setVisibility(View.GONE);
        		holder6.item6_rqimg.setVisibility(View.GONE);
        		holder6.item6_jhimg.setVisibility(View.GONE);
        		// Values 1 and 2 put five spaces before the title and values 3 and 4 put eight,
        		// indenting the title while a badge is visible.
        		holder6.item6_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 2){
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
        		holder6.item6_hotimg.setVisibility(View.VISIBLE);
        		holder6.item6_rqimg.setVisibility(View.GONE);
        		holder6.item6_jhimg.setVisibility(View.GONE);
        		holder6.item6_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 3){
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.GONE);
        		holder6.item6_hotimg.setVisibility(View.GONE);
        		holder6.item6_rqimg.setVisibility(View.VISIBLE);
        		holder6.item6_jhimg.setVisibility(View.GONE);
        		holder6.item6_content.setText("        "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 4){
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
        	// All four text fields share one try. If FileUtil.truncate throws
        	// UnsupportedEncodingException on one of them, the fields after it keep whatever the
        	// recycled view last showed.
        	try {
				String item6ZuoZhe = dataList.get(position).getCapital();
				// An empty string skips truncation and clears the field. The limits passed are 12
				// for the author, 6 for the time and 5 for each count, always with the GBK charset
				// name.
				if(item6ZuoZhe.length() > 0){
					holder6.item6_zuozhe.setText(FileUtil.truncate(item6ZuoZhe, 12 , "GBK")); 
				}else{
					holder6.item6_zuozhe.setText("");
				}
				String item6ReapTime = dataList.get(position).getItemTime();
				if(item6ReapTime.length() > 0){
					holder6.item6_reaptime.setText(FileUtil.truncate(item6ReapTime, 6 , "GBK")); 
				}else{
					holder6.item6_reaptime.setText("");
				}
				String item6RepNum = dataList.get(position).getCommentNum();
				if(item6RepNum.length() > 0){
					holder6.item6_repnum.setText(FileUtil.truncate(item6RepNum, 5 , "GBK")); 
				}else{
					holder6.item6_repnum.setText("");
				}
				String item6ReadNum = dataList.get(position).getReadNum();
				if(item6ReadNum.length() > 0){
					holder6.item6_readnum.setText(FileUtil.truncate(item6ReadNum, 5 , "GBK")); 
				}else{
					holder6.item6_readnum.setText("");
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
        	if(dataList.get(position).getHasGz() == 1){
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
			// Type 6 has one image, the head image from getHeadUrl, which falls back to
			// parent_icon_head.
			String item6imgUrl = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(item6imgUrl);
			if(item6imgUrl == null){
				holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image6 = null;
				if(Globe.loadturnof){
					image6 = asy.loadDrawable(item6imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		// Head bitmaps go through BaseUtils.toRoundBitmap both here
							 		// and on the immediate path below, so a bitmap gets the same
							 		// treatment whichever path delivers it.
							 		imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext,imageDrawable));
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_icon_head);
			    				}
							 }
						}
					});
				}
				if(image6 != null){
					holder6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext,image6));
				}else{
	    			holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			}
            break;
        case TYPE_7:
        	// Same badge and indent rules as type 6. Types 7 and 8 have no read count field.
        	if(dataList.get(position).getIsFire() == 1){
        		holder7.item7_frame.setVisibility(View.VISIBLE);
        		holder7.item7_topimg.setVisibility(View.VISIBLE);
        		holder7.item7_hotimg.setVisibility(View.GONE);
        		holder7.item7_rqimg.setVisibility(View.GONE);
        		holder7.item7_jhimg.setVisibility(View.GONE);
        		holder7.item7_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 2){
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
        		holder7.item7_hotimg.setVisibility(View.VISIBLE);
        		holder7.item7_rqimg.setVisibility(View.GONE);
        		holder7.item7_jhimg.setVisibility(View.GONE);
        		holder7.item7_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 3){
				holder7.item7_frame.setVisibility(View.VISIBLE);
				holder7.item7_topimg.setVisibility(View.GONE);
        		holder7.item7_hotimg.setVisibility(View.GONE);
        		holder7.item7_rqimg.setVisibility(View.VISIBLE);
        		holder7.item7_jhimg.setVisibility(View.GONE);
        		holder7.item7_content.setText("        "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 4){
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
				String item7ZuoZhe = dataList.get(position).getCapital();
				if(item7ZuoZhe.length() > 0){
					holder7.item7_zuozhe.setText(FileUtil.truncate(item7ZuoZhe, 12 , "GBK")); 
				}else{
					holder7.item7_zuozhe.setText("");
				}
				String item7ReapTime = dataList.get(position).getItemTime();
				if(item7ReapTime.length() > 0){
					holder7.item7_reaptime.setText(FileUtil.truncate(item7ReapTime, 6 , "GBK")); 
				}else{
					holder7.item7_reaptime.setText("");
				}
				String item7RepNum = dataList.get(position).getCommentNum();
				if(item7RepNum.length() > 0){
					holder7.item7_repnum.setText(FileUtil.truncate(item7RepNum, 5 , "GBK")); 
				}else{
					holder7.item7_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
        	if(dataList.get(position).getHasGz() == 1){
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
			// Two images per row, each tagged with its own URL, so the two callbacks resolve to
			// different views.
			String item7imgUrl = dataList.get(position).getImageUrl();
			String item7imgUrl0 = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(item7imgUrl);
			holder7.item7_headimg.setTag(item7imgUrl0);
			// Only the main image URL is checked. When it is null, both images get placeholders
			// and the head URL is not loaded, even if it is present.
			if(item7imgUrl == null){
	        	holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
	        	holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image7 = null;
				Bitmap image70 = null;
				if(Globe.loadturnof){
					image7 = asy.loadDrawable(item7imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
			    				}
							 }
						}
					});
					// Saves to the same folder as the main image, and its callback rounds the
					// bitmap as in type 6.
					image70 = asy.loadDrawable(item7imgUrl0, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext,imageDrawable));
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_icon_head);
			    				}
							 }
						}
					});
				}
				if(image7 != null){
					holder7.item7_leftimg.setImageBitmap(image7);
				}else{
	    			holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if(image70 != null){
				    holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext,image70));
				}else{
	    			holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			}
            break;
        case TYPE_8:
        	// Type 8 binds the same way as type 7, except that the main image sits on the right.
        	if(dataList.get(position).getIsFire() == 1){
        		holder8.item8_frame.setVisibility(View.VISIBLE);
        		holder8.item8_topimg.setVisibility(View.VISIBLE);
        		holder8.item8_hotimg.setVisibility(View.GONE);
        		holder8.item8_rqimg.setVisibility(View.GONE);
        		holder8.item8_jhimg.setVisibility(View.GONE);
        		holder8.item8_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 2){
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
        		holder8.item8_hotimg.setVisibility(View.VISIBLE);
        		holder8.item8_rqimg.setVisibility(View.GONE);
        		holder8.item8_jhimg.setVisibility(View.GONE);
        		holder8.item8_content.setText("     "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 3){
				holder8.item8_frame.setVisibility(View.VISIBLE);
				holder8.item8_topimg.setVisibility(View.GONE);
        		holder8.item8_hotimg.setVisibility(View.GONE);
        		holder8.item8_rqimg.setVisibility(View.VISIBLE);
        		holder8.item8_jhimg.setVisibility(View.GONE);
        		holder8.item8_content.setText("        "+dataList.get(position).getItemTitle());
			}else if(dataList.get(position).getIsFire() == 4){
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
				String item8ZuoZhe = dataList.get(position).getCapital();
				if(item8ZuoZhe.length() > 0){
					holder8.item8_zuozhe.setText(FileUtil.truncate(item8ZuoZhe, 12 , "GBK")); 
				}else{
					holder8.item8_zuozhe.setText("");
				}
				String item8ReapTime = dataList.get(position).getItemTime();
				if(item8ReapTime.length() > 0){
					holder8.item8_reaptime.setText(FileUtil.truncate(item8ReapTime, 6 , "GBK")); 
				}else{
					holder8.item8_reaptime.setText("");
				}
				String item8RepNum = dataList.get(position).getCommentNum();
				if(item8RepNum.length() > 0){
					holder8.item8_repnum.setText(FileUtil.truncate(item8RepNum, 5 , "GBK")); 
				}else{
					holder8.item8_repnum.setText("");
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
        	if(dataList.get(position).getHasGz() == 1){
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
			String item8imgUrl = dataList.get(position).getImageUrl();
			String item8imgUrl0 = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(item8imgUrl);
			holder8.item8_headimg.setTag(item8imgUrl0);
			// As in type 7, a null main URL skips loading of both images.
			if(item8imgUrl == null){
				holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image8 = null;
				Bitmap image80 = null;
				if(Globe.loadturnof){
					image8 = asy.loadDrawable(item8imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
			    				}
							 }
						}
					});
					image80 = asy.loadDrawable(item8imgUrl0, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext,imageDrawable));
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_icon_head);
			    				}
							 }
						}
					});
				}
				if(image8 != null){
					holder8.item8_rightimg.setImageBitmap(image8);
				}else{
	    			holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if(image80 != null){
				    holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext,image80));
				}else{
	    			holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			}
            break;
        case TYPE_9:
        	holder9.item9_title.setText(dataList.get(position).getItemTitle());
        	holder9.item9_content.setText(dataList.get(position).getItemContent());
        	// The counts come from getReadNum, getCollectNum and getZanNum into rsnum, peopnum and
        	// postnum, and are set without truncation.
        	holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
        	holder9.item9_peopnum.setText(dataList.get(position).getCollectNum());
        	holder9.item9_postnum.setText(dataList.get(position).getZanNum());
			String item9imgUrl = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(item9imgUrl);
			if(item9imgUrl == null){
				holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image9 = null;
				if(Globe.loadturnof){
					image9 = asy.loadDrawable(item9imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_9);
			    				}
							 }
						}
					});
				}
				if(image9 != null){
					holder9.item9_leftimg.setImageBitmap(image9);
				}else{
	    			holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
				}
			}
            break;
        case TYPE_10:
        	holder10.item10_title.setText(dataList.get(position).getItemTitle());
        	holder10.item10_content.setText(dataList.get(position).getItemContent());
        	// The author comes from getCapital, price from getHeadUrl and prices from getItemTime.
        	// Type 10 loads no head image.
        	holder10.item10_zuozhe.setText(dataList.get(position).getCapital());
        	holder10.item10_price.setText(dataList.get(position).getHeadUrl());
        	holder10.item10_prices.setText(dataList.get(position).getItemTime());
			String item10imgUrl = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(item10imgUrl);
			if(item10imgUrl == null){
				holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image10 = null;
				if(Globe.loadturnof){
					image10 = asy.loadDrawable(item10imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_10);
			    				}
							 }
						}
					});
				}
				if(image10 != null){
					holder10.item10_leftimg.setImageBitmap(image10);
				}else{
	    			holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
				}
			}
            break;
        case TYPE_11:
        	holder11.item11_title.setText(dataList.get(position).getItemTitle());
        	holder11.item11_content.setText(dataList.get(position).getItemContent());
        	// Type 11 has no checkbox, so its rows never reach initSourse.
        	holder11.item11_zuozhe.setText(dataList.get(position).getCapital());
			String item11imgUrl = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(item11imgUrl);
			if(item11imgUrl == null){
				holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image11 = null;
				if(Globe.loadturnof){
					image11 = asy.loadDrawable(item11imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_11);
			    				}
							 }
						}
					});
				}
				if(image11 != null){
					holder11.item11_img.setImageBitmap(image11);
				}else{
	    			holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
				}
			}
            break;
        case TYPE_12:
        	holder12.item12_title.setText(dataList.get(position).getItemTitle());
            holder12.item12_content.setText(dataList.get(position).getItemContent());
            // Type 12 binds like type 5, but shows both title and content and uses the same
            // parent_custom_bg_5 placeholder.
            if(dataList.get(position).getIsVideo() == 1){
            	holder12.item12_play.setVisibility(View.VISIBLE);
			}else{
				holder12.item12_play.setVisibility(View.GONE);
			}
        	if(dataList.get(position).getHasGz() == 1){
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
    				Intent myintent = new Intent(mContext,Parent_VideoPlayerScreen.class);
    				myintent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
    				mContext.startActivity(myintent);
    			}
    		});
			String item12imgUrl = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(item12imgUrl);
			if(item12imgUrl == null){
				holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
			}else{
				String saveDir = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					saveDir = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
				} else {
					saveDir = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file = new File(saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				Bitmap image12 = null;
				if(Globe.loadturnof){
					image12 = asy.loadDrawable(item12imgUrl, saveDir + "", new ImageCallback() {
						@Override
						public void imageLoaded(Bitmap imageDrawable, String imageUrl) {
							 ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
							 if (imageViewByTag != null) {
							 	if(imageDrawable != null && imageViewByTag != null){
							 		imageViewByTag.setImageBitmap(imageDrawable);
			    				}else{
			    					imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
			    				}
							 }
						}
					});
				}
				if(image12 != null){
					holder12.item12_img.setImageBitmap(image12);
				}else{
					holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			}
            break;
        case TYPE_13:
        	// Type 13 shows only a title; it has no images or listeners apart from the row tap.
        	holder13.item13_title.setText(dataList.get(position).getItemTitle());
			break;
        default:
        	break;
		}
		/**
		 * 点击事件
		 */
        // 分类Item
        convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole row's tap is routed on getContentType, read when the tap happens.
				// Codes not listed here do nothing, and the checkbox and play button have
				// listeners of their own.
				int tempTid = dataList.get(position).getContentType();
				switch (tempTid) {
				//默认跳转到个人关注界面
				case 11:
					// List-style targets receive the row's getItemParm as extra A and its title as
					// T.
					Intent myintent = new Intent(mContext, Parent_MyAttentionScreen.class);
	                myintent.putExtra("A", dataList.get(position).getItemParm());
	                myintent.putExtra("T", dataList.get(position).getItemTitle());
	                mContext.startActivity(myintent);
					break;
				//课堂，跳转文章
				case 25:
					// Article targets also get ISSELECT from getIsCollect, SC from the content and
					// SU from the share URL. TP is a string code that differs by case: 0 here and
					// for 55, 1 for 35, 2 for 95, 96 and 99.
					Intent myintent1 = new Intent(mContext, Parent_ArticleScreen.class);
	                myintent1.putExtra("ISSELECT", dataList.get(position).getIsCollect());
	                myintent1.putExtra("A", dataList.get(position).getItemParm());
	                // T is a fixed literal here, not the row's own title.
	                myintent1.putExtra("T", "家长课堂");
	                myintent1.putExtra("TP", "0");
	                myintent1.putExtra("SC", dataList.get(position).getItemContent());
	                myintent1.putExtra("SU", dataList.get(position).getShareUrl());   
	                mContext.startActivity(myintent1);
					break;
				//论坛，跳转文章
				case 35:
					Intent myintent21 = new Intent(mContext, Parent_ArticleScreen.class);
	                myintent21.putExtra("ISSELECT", dataList.get(position).getIsCollect());
	                myintent21.putExtra("A", dataList.get(position).getItemParm());
	                myintent21.putExtra("T", "论坛帖子");
	                myintent21.putExtra("TP", "1");
	                myintent21.putExtra("SC", dataList.get(position).getItemContent());
	                myintent21.putExtra("SU", dataList.get(position).getShareUrl());   
	                mContext.startActivity(myintent21);
					break;
				//论坛，跳转板块列表
				case 33:
					// Parent_MyPlateListScreen, Parent_MyPlateScreen, Parent_MyCircleListScreen
					// and Parent_MyCircleScreen all take just the A and T pair.
					Intent myintent2 = new Intent(mContext, Parent_MyPlateListScreen.class);
	                myintent2.putExtra("A", dataList.get(position).getItemParm());
	                myintent2.putExtra("T", dataList.get(position).getItemTitle());
	                mContext.startActivity(myintent2);
					break;
				//论坛，跳转板块
				case 32:
					Intent myintent3 = new Intent(mContext, Parent_MyPlateScreen.class);
					myintent3.putExtra("A", dataList.get(position).getItemParm());
	                myintent3.putExtra("T", dataList.get(position).getItemTitle());
	                mContext.startActivity(myintent3);
					break;
				//论坛，跳转圈子列表
				case 43:
					Intent myintent4 = new Intent(mContext, Parent_MyCircleListScreen.class);
					myintent4.putExtra("A", dataList.get(position).getItemParm());
	                myintent4.putExtra("T", dataList.get(position).getItemTitle());
	                mContext.startActivity(myintent4);
					break;
				//论坛，跳转圈子
				case 42:
					Intent myintent5 = new Intent(mContext, Parent_MyCircleScreen.class);
					myintent5.putExtra("A", dataList.get(position).getItemParm());
	                myintent5.putExtra("T", dataList.get(position).getItemTitle());
	                mContext.startActivity(myintent5);
					break;
				//乐园，跳转文章
				case 55:
					Intent myintent6 = new Intent(mContext, Parent_ArticleScreen.class);
	                myintent6.putExtra("ISSELECT", dataList.get(position).getIsCollect());
	                myintent6.putExtra("A", dataList.get(position).getItemParm());
	                myintent6.putExtra("T", "乐园内容");
	                myintent6.putExtra("TP", "0");
	                myintent6.putExtra("SC", dataList.get(position).getItemContent());
	                myintent6.putExtra("SU", dataList.get(position).getShareUrl());   
	                mContext.startActivity(myintent6);
					break;
				//乐园娱乐，跳转文章
				case 95:
					Intent myintent7 = new Intent(mContext, Parent_ArticleScreen.class);
	                myintent7.putExtra("ISSELECT", dataList.get(position).getIsCollect());
	                myintent7.putExtra("A", dataList.get(position).getItemParm());
	                // The title comes from a string resource, so it follows the device locale.
	                myintent7.putExtra("T", mContext.getResources().getString(R.string.lpdh));
	                myintent7.putExtra("TP", "2");
	                myintent7.putExtra("SC", dataList.get(position).getItemContent());
	                myintent7.putExtra("SU", dataList.get(position).getShareUrl());   
	                mContext.startActivity(myintent7);
					break;
				//乐园金粉活动，跳转文章
				case 96:
					Intent myintent8 = new Intent(mContext, Parent_ArticleScreen.class);
	                myintent8.putExtra("ISSELECT", dataList.get(position).getIsCollect());
	                myintent8.putExtra("A", dataList.get(position).getItemParm());
	                myintent8.putExtra("T", mContext.getResources().getString(R.string.jfhd));
	                myintent8.putExtra("TP", "2");
	                myintent8.putExtra("SC", dataList.get(position).getItemContent());
	                myintent8.putExtra("SU", dataList.get(position).getShareUrl());   
	                mContext.startActivity(myintent8);
					break;
				//乐园列表动态标题，跳转文章
				case 99:
					Intent myintent9 = new Intent(mContext, Parent_ArticleScreen.class);
	                myintent9.putExtra("ISSELECT", dataList.get(position).getIsCollect());
	                myintent9.putExtra("A", dataList.get(position).getItemParm());
	                // Uses getTitle, not getItemTitle, as the opened screen's title.
	                myintent9.putExtra("T", dataList.get(position).getTitle());
	                myintent9.putExtra("TP", "2");
	                myintent9.putExtra("SC", dataList.get(position).getItemContent());
	                myintent9.putExtra("SU", dataList.get(position).getShareUrl());   
	                mContext.startActivity(myintent9);
					break;
				//提问，跳转到我的提问列表
				case 53:
					// Parent_MyAskScreen and Parent_MyInvitationScreen get the same A and T pair
					// as the other list targets.
					Intent myintent10 = new Intent(mContext, Parent_MyAskScreen.class);
					myintent10.putExtra("A", dataList.get(position).getItemParm());
	                myintent10.putExtra("T", dataList.get(position).getItemTitle());
	                mContext.startActivity(myintent10);
					break;
				//活动，跳转到我的活动列表
				case 31:
					Intent myintent12 = new Intent(mContext, Parent_MyInvitationScreen.class);
					myintent12.putExtra("A", dataList.get(position).getItemParm());
	                myintent12.putExtra("T", dataList.get(position).getItemTitle());
	                mContext.startActivity(myintent12);
					break;	
				default:
					break;
				}
			}
		});
		// The returned view carries the holder tag, background and listeners set above. ListView
		// may pass it back later as convertView for another row of the same type.
		return convertView;
	}
	
	/**
	 * Holders cache the child views found once at inflation, so rebinding a recycled row skips
	 * findViewById. There is one class per layout, with fields named after that layout's ids.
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
        private TextView item5_content;
        private ImageView item5_img;
        private Button item5_play;
        private CheckBox item5_checkbox;
    }

    /**
     * Types 6, 7 and 8 share the badge frame, four badge images, head image and the author, time
     * and reply count fields. Only type 6 also has a read count.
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
		private TextView item12_title;
        private TextView item12_content;
        private ImageView item12_img;
        private Button item12_play;
        private CheckBox item12_checkbox;
	}
    
    private class ViewHolder13 {
		private TextView item13_title;
	}
    
    /* 关注 */
  	public void initSourse(int pos){
  		// Checks the network first. Without it, no request is made and no row or global state
  		// changes.
  		if(NetUtil.isNetworkAvailable(mContext)){
  			// Fetched by position when the click happens, so it is whichever row is then at that
  			// index.
  			Parent_HomeVo vo = (Parent_HomeVo)getItem(pos);
  			// A followed row (hasGz 1) sends its getItemParm with "0" and code 7, and any other
  			// row sends "1" and code 6. Both branches first store the row and its position in
  			// Globe.attentionVo.
  			if(vo.getHasGz() == 1){
			    Parent_AttentionVo attentionVo = new Parent_AttentionVo();
		    	attentionVo.setPos(pos);
		    	attentionVo.setHomeVo(vo);
		    	Globe.attentionVo = attentionVo;
			    this.mActivity.initThread(vo.getItemParm(), "0", 7);
		     }else{
		    	Parent_AttentionVo attentionVo = new Parent_AttentionVo();
		    	attentionVo.setPos(pos);
		    	attentionVo.setHomeVo(vo);
		    	Globe.attentionVo = attentionVo;
		        this.mActivity.initThread(vo.getItemParm(), "1", 6);
		     }
  		}else{
  			// The screen's handler receives empty message 5 instead of a request.
  			Handler mHandler = this.mActivity.mHandler;
  			mHandler.sendEmptyMessage(5);
  		}
  	}
  	
  	/**
     * 添加关注
     */
    public void AddAttention(int pos,Parent_HomeVo vo){
    	// Marks the row as followed, then searches the whole list for the header by item id.
    	vo.setHasGz(1);
    	int attentionFlag = -1;
    	for(int i = 0; i < dataList.size(); i++){
    		if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
    			attentionFlag = i;
    			break;
    		}
    	}
    	// Header present: the row is removed, then put back just under the header. Removing a row
    	// above the header moves the header up one, which the missing increment makes up for.
    	// Example: header at 4 and row at 9 puts the row at 5; header at 4 and row at 2 moves the
    	// header to 3 and puts the row at 4.
    	if(attentionFlag > -1){
    		// Removes straight from dataList, so no redraw happens until insert notifies.
    		dataList.remove(pos);
    		if(pos >= attentionFlag){
    			attentionFlag++;
    		}
			insert(attentionFlag,vo);
		}else{
			// No header yet: the header, the row and the divider row are placed in order from
			// mAttentionIndex, moved back one if the removed row lay above it. Example: index 3
			// and row at 7 give header 3, row 4, divider 5; row at 1 changes the index to 2,
			// giving header 2, row 3, divider 4.
			dataList.remove(pos);
			attentionFlag = mAttentionIndex;
			if(pos < attentionFlag){
    			attentionFlag--;
    		}
			insert(attentionFlag,mAttentionVo);
			insert(attentionFlag + 1,vo);
			insert(attentionFlag + 2,mDivisionVo);
		}
		// Clears the entry that initSourse stored in Globe.attentionVo.
		Globe.attentionVo = null;
    }
    
    /* 删除关注 */
    public void DelAttention(int pos,Parent_HomeVo vo){
    	// 2 marks the row unfollowed, and remove redraws at once.
    	vo.setHasGz(2);
    	remove(pos);
    	// Searches only the indices below pos for the header. If the row just under it has item
    	// type 0, the header and that row are both removed, because the second remove(i) hits the
    	// row that slid into i. Example: header 2, followed row 3, type-0 row 4; unfollowing 3
    	// leaves header 2 and the type-0 row at 3, and both go.
    	for(int i = 0; i < pos; i++){
    		if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
    			if(dataList.get(i + 1).getItemType() == 0){
    				remove(i);
					remove(i);
				}
				break;
    		}
    	}
    	// Puts the row back just after the row whose getItemId equals its getItemFrom. If no row
    	// matches, the row is not reinserted.
    	for(int i = 0; i < dataList.size(); i++){
    		if(dataList.get(i).getItemId() == vo.getItemFrom()){
    			insert(i + 1, vo);
    			break;
    		}
    	}
    	// Clears the entry initSourse stored, as AddAttention does.
    	Globe.attentionVo = null;
    }
    
}
