/*
 * Shows a mixed list of Parent_HomeVo rows in a ListView. Each item's getItemType picks one of
 * fourteen row layouts, and a recycled row is reused through the per-layout holder stored in its
 * view tag. getView fills the holder from the item, picks a background drawable, and starts image
 * loads whose callbacks find their ImageView again by searching the list for a view tagged with
 * the image URL. It also attaches a row click handler that opens a screen chosen by
 * getContentType. Checkbox clicks go through initSourse, which parks the item and its position in
 * Globe.attentionVo and asks the owning fragment to run a request; AddAttention and DelAttention
 * then move the item within dataList relative to the header row given to setAttention.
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
import com.syvomex.parentschool.fragment.Parent_ForumFragment;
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
 * Every list edit here goes through dataList and is followed by notifyDataSetChanged, except the
 * direct removes inside AddAttention, which are followed by insert calls that notify.
 */
public class Parent_ForumAdapter extends BaseAdapter {
	/**
	 * The constructor and refreshData store the given list itself, so addNew, remove, insert,
	 * AddAttention and DelAttention change the caller's list as well. getCount treats null as
	 * empty, but every other method assumes it is non-null.
	 */
	private List<Parent_HomeVo> dataList;
	/**
	 * Assigned again from mContext at the start of every getView call rather than once in the
	 * constructor.
	 */
	private LayoutInflater mInflater;
	/**
	 * Used to inflate rows, start activities, build the internal cache path from the package name,
	 * check the network and make round head images.
	 */
	private Context mContext;  
	/**
	 * Searched by findViewWithTag in every image callback. A recycled row retags its ImageView
	 * with the new URL, so a late callback for a URL no longer on screen finds no view and draws
	 * nothing. If two visible rows share a URL, only the first view found gets the bitmap.
	 */
	private ListView mListView;
	/**
	 * Receives initThread requests from initSourse, and its mHandler gets message 5 when there is
	 * no network.
	 */
	Parent_ForumFragment mFragment;
	/**
	 * One loader shared by all rows. getView treats a non-null return from loadDrawable as an
	 * image it can show at once, and a null return as "shown later by the callback", placing a
	 * placeholder meanwhile.
	 */
	private AsyncImageLoader asy;
	/**
	 * Read once in the constructor, so a storage change after that is not seen. Each image block
	 * compares it with MEDIA_MOUNTED to choose the external or the internal Icons cache folder.
	 */
	private String sdState;
	
    // view types 0..13
    private final int VIEW_TYPE_COUNT = 14;
    /**
     * Each TYPE_n is the getItemType value that selects layout parent_homepage_item n and
     * ViewHolder n. Values must stay within 0..13, because ListView sizes its pool of recycled
     * views from getViewTypeCount, which returns 14.
     */
    private final int TYPE_0 = 0;//头
    private final int TYPE_1 = 1;//常规
    private final int TYPE_2 = 2;//专栏
    private final int TYPE_3 = 3;//标签，加小图
    private final int TYPE_4 = 4;//列表标签
    private final int TYPE_5 = 5;//视频
    
    private final int TYPE_6 = 6;
    private final int TYPE_7 = 7;//加小图,文在小图右侧
    private final int TYPE_8 = 8;//加小图，图在文字右侧，水平
    
    private final int TYPE_9 = 9;//加小图
    private final int TYPE_10 = 10;//加小图
    private final int TYPE_11 = 11;//加大图
    private final int TYPE_12 = 12;//加大视频,大图
    private final int TYPE_13 = 13; //尾部
    
    /**
     * Position where AddAttention inserts the header, the item and the divider when no row with
     * the header's item id is in the list yet. It is 0 until setAttention runs.
     */
    int mAttentionIndex=0;

    /**
     * Header row whose getItemId marks where the followed items start. AddAttention and
     * DelAttention read it, so setAttention must be called before either runs.
     */
    Parent_HomeVo mAttentionVo;
    /**
     * Row that AddAttention inserts right after the first followed item when it creates the header
     * group.
     */
    Parent_HomeVo mDivisionVo;
    
    /**
     * Keeps references to the caller's list, ListView and fragment. The ListView must be the one
     * this adapter is set on, or the image callbacks cannot find their views.
     */
    public Parent_ForumAdapter(Context c,List<Parent_HomeVo> p, ListView l,Parent_ForumFragment f){
    	mContext = c;  
    	dataList=p;
        mListView=l;
        mFragment=f;
    	asy=new AsyncImageLoader();
    	// Storage state is sampled here only; later image blocks reuse this value.
    	sdState = Environment.getExternalStorageState();
    }
    
    /**
     * Swaps in a new list reference and redraws. Later edits go to newlist, and the old list is no
     * longer touched.
     */
    public void refreshData(ArrayList<Parent_HomeVo> newlist){
    	dataList=newlist;
    	this.notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which therefore must not be null; rows keep their positions and
     * the new items follow the last one.
     */
    public void addNew(ArrayList<Parent_HomeVo> newlist){
    	dataList.addAll(newlist);
    	this.notifyDataSetChanged();
    }
    
    /**
     * Stores the header position, the header row and the divider row for AddAttention and
     * DelAttention. Nothing is inserted here, and the list is not redrawn.
     */
    public void setAttention(int index,Parent_HomeVo vo,Parent_HomeVo divisionVo){
    	mAttentionIndex=index;
    	mAttentionVo=vo;
    	mDivisionVo=divisionVo;
    }
    
	@Override
	public int getCount() {
		int nums=0;
		if(dataList!=null&&dataList.size()>0){
			nums=dataList.size();
		}
		return nums;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	/**
	 * Every row after index moves up one position, so positions captured earlier by click
	 * listeners stay valid only because notifyDataSetChanged makes the ListView rebind the rows.
	 */
	public void remove(int index){
		dataList.remove(index);
		this.notifyDataSetChanged();
	}
	
	/**
	 * pos may equal the list size to append. Rows from pos onward move down one place.
	 */
	public void insert(int pos,Parent_HomeVo vo){
		dataList.add(pos, vo);
		this.notifyDataSetChanged();
	}
	
	@Override
	public long getItemId(int position) {
    	return position;
	}

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        try{
        	viewType = dataList.get(position).getItemType();
        }catch(Exception e){
        	e.printStackTrace();
        }
    	return viewType;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }
    
    @SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder0 holder0=null;
		ViewHolder1 holder1=null;
		ViewHolder2 holder2=null;
		ViewHolder3 holder3=null;
		ViewHolder4 holder4=null;
		ViewHolder5 holder5=null;
		ViewHolder6 holder6=null;
		ViewHolder7 holder7=null;
		ViewHolder8 holder8=null;
		ViewHolder9 holder9=null;
		ViewHolder10 holder10=null;
		ViewHolder11 holder11=null;
		ViewHolder12 holder12=null;
		ViewHolder13 holder13=null;
		
		// Same value that getItemViewType returns. This guarantees that a convertView handed back
		// by the ListView was built for this type, so the getTag casts below match.
		int type = dataList.get(position).getItemType();
		mInflater = LayoutInflater.from(mContext);
		// A new row is inflated and its children are looked up once; the holder is stored as the
		// view tag so later binds skip findViewById.
		if (convertView == null) {
			switch(type){
			case TYPE_0:
				// Passing parent with false gives the row the parent's layout params without
				// attaching it. The ListView adds it itself.
				convertView = mInflater.inflate(R.layout.parent_homepage_item0, parent, false);
				holder0 = new ViewHolder0();
				holder0.item0_content=(TextView) convertView.findViewById(R.id.parent_homepage_item0_content);
				convertView.setTag(holder0);
				break;
			case TYPE_1:
				convertView = mInflater.inflate(R.layout.parent_homepage_item1, parent, false);
				holder1 = new ViewHolder1();
				holder1.item1_content=(TextView) convertView.findViewById(R.id.parent_homepage_item1_content);
				holder1.item1_title=(TextView) convertView.findViewById(R.id.parent_homepage_item1_title);
				convertView.setTag(holder1);	
				break;
			case TYPE_2:
				convertView = mInflater.inflate(R.layout.parent_homepage_item2, parent, false);
				holder2 = new ViewHolder2();
				holder2.item2_title=(TextView) convertView.findViewById(R.id.parent_homepage_item2_title);
				holder2.item2_content=(TextView) convertView.findViewById(R.id.parent_homepage_item2_content);
				convertView.setTag(holder2);
				break;
			case TYPE_3:
				convertView = mInflater.inflate(R.layout.parent_homepage_item3, parent, false);
				holder3 = new ViewHolder3();
				holder3.item3_title=(TextView) convertView.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content=(TextView) convertView.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item3_rightimg);
				holder3.item3_checkbox=(CheckBox) convertView.findViewById(R.id.parent_homepage_item3_checkbox);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(R.layout.parent_homepage_item4, parent, false);
				holder4 = new ViewHolder4();
				holder4.item4_title=(TextView) convertView.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content=(TextView) convertView.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item4_leftimg);
				holder4.item4_checkbox=(CheckBox) convertView.findViewById(R.id.parent_homepage_item4_checkbox);
				convertView.setTag(holder4);
				break;
			case TYPE_5:
				convertView = mInflater.inflate(R.layout.parent_homepage_item5, parent, false);
				holder5 = new ViewHolder5();
				holder5.item5_img=(ImageView) convertView.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content=(TextView) convertView.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play=(Button) convertView.findViewById(R.id.parent_homepage_item5_play);
				holder5.item5_checkbox=(CheckBox) convertView.findViewById(R.id.parent_homepage_item5_checkbox);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(R.layout.parent_homepage_item6, parent, false);
				holder6 = new ViewHolder6();
				holder6.item6_content=(TextView) convertView.findViewById(R.id.parent_homepage_item6_content);
				holder6.item6_frame=(FrameLayout) convertView.findViewById(R.id.parent_homepage_item6_frame);
				holder6.item6_topimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item6_topimg);
				holder6.item6_hotimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item6_hotimg);
				holder6.item6_rqimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item6_rqimg);
				holder6.item6_jhimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item6_jhimg);
				holder6.item6_headimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item6_headimg);
				holder6.item6_zuozhe=(TextView) convertView.findViewById(R.id.parent_homepage_item6_zuozhe);
				holder6.item6_reaptime=(TextView) convertView.findViewById(R.id.parent_homepage_item6_reaptime);
				holder6.item6_repnum=(TextView) convertView.findViewById(R.id.parent_homepage_item6_repnum);
				holder6.item6_readnum=(TextView) convertView.findViewById(R.id.parent_homepage_item6_readnum);
				holder6.item6_checkbox=(CheckBox) convertView.findViewById(R.id.parent_homepage_item6_checkbox);
				convertView.setTag(holder6);
				break;
			case TYPE_7:
				convertView = mInflater.inflate(R.layout.parent_homepage_item7, parent, false);
				holder7 = new ViewHolder7();
				holder7.item7_leftimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item7_leftimg);
				holder7.item7_content=(TextView) convertView.findViewById(R.id.parent_homepage_item7_content);
				holder7.item7_frame=(FrameLayout) convertView.findViewById(R.id.parent_homepage_item7_frame);
				holder7.item7_topimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item7_topimg);
				holder7.item7_hotimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item7_hotimg);
				holder7.item7_rqimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item7_rqimg);
				holder7.item7_jhimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item7_jhimg);
				holder7.item7_headimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item7_headimg);
				holder7.item7_zuozhe=(TextView) convertView.findViewById(R.id.parent_homepage_item7_zuozhe);
				holder7.item7_reaptime=(TextView) convertView.findViewById(R.id.parent_homepage_item7_reaptime);
				holder7.item7_repnum=(TextView) convertView.findViewById(R.id.parent_homepage_item7_repnum);
				holder7.item7_checkbox=(CheckBox) convertView.findViewById(R.id.parent_homepage_item7_checkbox);
				convertView.setTag(holder7);	
				break;
			case TYPE_8:
				convertView = mInflater.inflate(R.layout.parent_homepage_item8, parent, false);
				holder8 = new ViewHolder8();
				holder8.item8_rightimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item8_rightimg);
				holder8.item8_content=(TextView) convertView.findViewById(R.id.parent_homepage_item8_content);
				holder8.item8_frame=(FrameLayout) convertView.findViewById(R.id.parent_homepage_item8_frame);
				holder8.item8_topimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item8_topimg);
				holder8.item8_hotimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item8_hotimg);
				holder8.item8_rqimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item8_rqimg);
				holder8.item8_jhimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item8_jhimg);
				holder8.item8_headimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item8_headimg);
				holder8.item8_zuozhe=(TextView) convertView.findViewById(R.id.parent_homepage_item8_zuozhe);
				holder8.item8_reaptime=(TextView) convertView.findViewById(R.id.parent_homepage_item8_reaptime);
				holder8.item8_repnum=(TextView) convertView.findViewById(R.id.parent_homepage_item8_repnum);
				holder8.item8_checkbox=(CheckBox) convertView.findViewById(R.id.parent_homepage_item8_checkbox);
				convertView.setTag(holder8);
				break;
			case TYPE_9:
				convertView = mInflater.inflate(R.layout.parent_homepage_item9, parent, false);
				holder9 = new ViewHolder9();
				holder9.item9_title=(TextView) convertView.findViewById(R.id.parent_homepage_item9_title);
				holder9.item9_content=(TextView) convertView.findViewById(R.id.parent_homepage_item9_content);
				holder9.item9_peopnum=(TextView) convertView.findViewById(R.id.parent_homepage_item9_peopnum);
				holder9.item9_leftimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item9_leftimg);
				holder9.item9_postnum=(TextView) convertView.findViewById(R.id.parent_homepage_item9_postnum);
				holder9.item9_rsnum=(TextView) convertView.findViewById(R.id.parent_homepage_item9_rsnum);
				convertView.setTag(holder9);
				break;
			case TYPE_10:
				convertView = mInflater.inflate(R.layout.parent_homepage_item10, parent, false);
				holder10 = new ViewHolder10();
				holder10.item10_leftimg=(ImageView) convertView.findViewById(R.id.parent_homepage_item10_leftimg);
				holder10.item10_title=(TextView) convertView.findViewById(R.id.parent_homepage_item10_title);
				holder10.item10_zuozhe=(TextView) convertView.findViewById(R.id.parent_homepage_item10_zuozhe);
				holder10.item10_content=(TextView) convertView.findViewById(R.id.parent_homepage_item10_content);
				holder10.item10_price=(TextView) convertView.findViewById(R.id.parent_homepage_item10_price);
				holder10.item10_prices=(TextView) convertView.findViewById(R.id.parent_homepage_item10_prices);
				convertView.setTag(holder10);
				break;
			case TYPE_11:
				convertView = mInflater.inflate(R.layout.parent_homepage_item11, parent, false);
				holder11 = new ViewHolder11();
				holder11.item11_img=(ImageView) convertView.findViewById(R.id.parent_homepage_item11_img);
				holder11.item11_title=(TextView) convertView.findViewById(R.id.parent_homepage_item11_title);
				holder11.item11_zuozhe=(TextView) convertView.findViewById(R.id.parent_homepage_item11_zuozhe);
				holder11.item11_content=(TextView) convertView.findViewById(R.id.parent_homepage_item11_content);
				convertView.setTag(holder11);
				break;
			case TYPE_12:
				convertView = mInflater.inflate(R.layout.parent_homepage_item12, parent, false);
				holder12 = new ViewHolder12();
				holder12.item12_img=(ImageView) convertView.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title=(TextView) convertView.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content=(TextView) convertView.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play=(Button) convertView.findViewById(R.id.parent_homepage_item12_play);
				holder12.item12_checkbox=(CheckBox) convertView.findViewById(R.id.parent_homepage_item12_checkbox);
				convertView.setTag(holder12);
				break;
			case TYPE_13:
				convertView = mInflater.inflate(R.layout.parent_homepage_item13, parent, false);
				holder13 = new ViewHolder13();
				holder13.item13_title=(TextView) convertView.findViewById(R.id.parent_homepage_item13_title);
				convertView.setTag(holder13);
				break;
			}
		} else {
			// Recycled row: only the holder is fetched. Every field is rebound below, because the
			// view still shows the previous item's text, images and checkbox state.
			switch (type) {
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
		// Default background from getItemBgType: 1 gives parent_shortline, 2 gives
		// parent_longline, anything else gives parent_grayline. The type switch below may replace
		// it.
		if(dataList.get(position).getItemBgType()==1){
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else if(dataList.get(position).getItemBgType()==2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		
		// Binds item data into the holder for this type. Every visual property is set on every
		// path, so stale state from a recycled row is overwritten.
		switch (type) {
		case TYPE_0:
			// Type 0 always uses the gray background whatever getItemBgType says. Its content
			// TextView is looked up at inflate time but never written here.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:
			// Type 1 swaps in its own line drawables. For example, getItemBgType 2 gives
			// parent_vt1_longline, and 0 falls back to gray.
			if(dataList.get(position).getItemBgType()==1){
				convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
			}else if(dataList.get(position).getItemBgType()==2){
				convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
			}else{
				convertView.setBackgroundResource(R.drawable.parent_grayline);
			}
			holder1.item1_title.setText(dataList.get(position).getItemTitle());
			holder1.item1_content.setText(dataList.get(position).getItemContent());
			// Title color is 0xFF099CD6 when getItemTitleColor is 1 and 0xFFFF537B for any other
			// value, both fully opaque ARGB.
			if(dataList.get(position).getItemTitleColor()==1){
				holder1.item1_title.setTextColor(0xFF099CD6);
			}else{
				holder1.item1_title.setTextColor(0xFFFF537B);
			}
			break;
		case TYPE_2:
			// Same three-way background choice as type 1, using the vt2 drawables.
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
		case TYPE_3://item3
			holder3.item3_title.setText(dataList.get(position).getItemTitle());
			holder3.item3_content.setText(dataList.get(position).getItemContent());
			// The checkbox is set from getHasGz on every bind: 1 means checked and any other value
			// unchecked. A recycled checkbox would otherwise keep the previous item's state.
			if(dataList.get(position).getHasGz()==1){
				holder3.item3_checkbox.setChecked(true);
			}else{
				holder3.item3_checkbox.setChecked(false);
			}
			// The listener is replaced on every bind and captures this bind's position. The
			// CheckBox toggles itself before onClick runs, but initSourse decides from getHasGz,
			// not from the checkbox state.
			holder3.item3_checkbox.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {  
	            	 initSourse(position);
	             }  
	        });
			//图片
			String imageUrl=dataList.get(position).getImageUrl();
			// The tag is set before loading so the callback can find this ImageView by URL. It is
			// set even when the URL is null, which clears a recycled view's old tag.
			holder3.item3_rightimg.setTag(imageUrl);
			if(imageUrl!=null){
				String fileUrl;
				// The cache folder is <external storage>/<Globe.fileChildPath>/Icons/ when storage
				// was mounted at construction, otherwise
				// /data/data/<package>/<Globe.fileChildPath>/Icons/, always ending in a separator.
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				// The folder is created on demand during each bind that has an image URL. The
				// result of mkdirs is not checked.
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				// When Globe.loadturnof is false no load starts, bitmap stays null and the
				// placeholder parent_custom_bg_34 is shown.
				if(Globe.loadturnof){
					// Passes the image URL, the cache folder and a callback. A non-null return is
					// drawn immediately below; otherwise the callback draws the image when it
					// arrives.
					bitmap=asy.loadDrawable(imageUrl,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 // Looks the view up by URL rather than using holder3, so the image is
			        		 // not drawn into a row that has since been recycled for another URL.
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		// A callback that delivers no bitmap leaves the same
					            		// placeholder that the immediate path uses.
					            		imgView.setImageResource(R.drawable.parent_custom_bg_34);
					            	}
					         }
			        	}
			        });
				}
				// An immediate bitmap is shown at once; a null one shows the placeholder until the
				// callback replaces it.
				if(bitmap !=null){
					holder3.item3_rightimg.setImageBitmap(bitmap);
				}else{
					holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			}else{
				holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		case TYPE_4://item4
			// Type 4 repeats the type 3 binding, with the image on the left view and the same
			// parent_custom_bg_34 placeholder.
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content.setText(dataList.get(position).getItemContent());
			if(dataList.get(position).getHasGz()==1){
				holder4.item4_checkbox.setChecked(true);
			}else{
				holder4.item4_checkbox.setChecked(false);
			}
			holder4.item4_checkbox.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {  
	            	 initSourse(position);
	             }  
	        });
			//图片
			String imageUrl1=dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imageUrl1);
			if(imageUrl1!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl1,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_custom_bg_34);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder4.item4_leftimg.setImageBitmap(bitmap);
				}else{
					holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
			}else{
				holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
			}
			break;
		case TYPE_5://item5
			// The single text view of type 5 shows the item's title, not its content.
			holder5.item5_content.setText(dataList.get(position).getItemTitle());
			
			// The play button is visible only when getIsVideo is 1; GONE for any other value also
			// removes it from layout.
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
	             public void onClick(View v) {  
	            	 initSourse(position);
	             }  
	        });
			// The video URL is read from dataList at click time and passed as the VIDEOURL extra
			// to Parent_VideoPlayerScreen.
			holder5.item5_play.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {  
					Intent intent=new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
	             }  
	        });
			//图片
			String imageUrl5=dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imageUrl5);
			if(imageUrl5!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl5,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		// Video rows use parent_custom_bg_5 as the placeholder
					            		// both here and in the immediate path below.
					            		imgView.setImageResource(R.drawable.parent_custom_bg_5);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder5.item5_img.setImageBitmap(bitmap);
				}else{
					holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			}else{
				holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_6://item6
			// getIsFire 1 to 4 shows the badge frame and exactly one of the top, hot, rq and jh
			// images, in that order. Any other value hides the frame and all four. The title gets
			// five leading spaces for 1 and 2, eight for 3 and 4, and none otherwise.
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
			
			// The four texts are cut by FileUtil.truncate under the GBK charset name, with limits
			// 12, 6, 5 and 5. Empty strings are set explicitly to clear recycled text. Only
			// UnsupportedEncodingException is caught, so these getters must not return null.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length()>0){
					holder6.item6_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder6.item6_zuozhe.setText("");
				}
				
				String reaptime = dataList.get(position).getItemTime();
				if(reaptime.length()>0){
					holder6.item6_reaptime.setText(FileUtil.truncate(reaptime, 6, "GBK"));
				}else{
					holder6.item6_reaptime.setText("");
				}
				
				String repnum = dataList.get(position).getCommentNum();
				if(repnum.length()>0){
					holder6.item6_repnum.setText(FileUtil.truncate(repnum, 5, "GBK"));
				}else{
					holder6.item6_repnum.setText("");
				}
				
				String readnum = dataList.get(position).getReadNum();
				if(readnum.length()>0){
					holder6.item6_readnum.setText(FileUtil.truncate(readnum, 5, "GBK"));
				}else{
					holder6.item6_readnum.setText("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// Same checkbox rule as type 3: getHasGz 1 means checked.
			if(dataList.get(position).getHasGz()==1){
				holder6.item6_checkbox.setChecked(true);
			}else{
				holder6.item6_checkbox.setChecked(false);
			}
			holder6.item6_checkbox.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {  
	            	 initSourse(position);
	             }  
	        });
			//头像
			String imageUrl6=dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(imageUrl6);
			if(imageUrl6!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl6,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_icon_head);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bitmap));
				}else{
					holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			}else{
				holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_7://item7
			// Same getIsFire badge and padding rules as type 6.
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
			
			// Same truncation as type 6 without the read count: limits 12, 6 and 5.
			try {
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length()>0){
					holder7.item7_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder7.item7_zuozhe.setText("");
				}
				
				String reaptime = dataList.get(position).getItemTime();
				if(reaptime.length()>0){
					holder7.item7_reaptime.setText(FileUtil.truncate(reaptime, 6, "GBK"));
				}else{
					holder7.item7_reaptime.setText("");
				}
				
				String repnum = dataList.get(position).getCommentNum();
				if(repnum.length()>0){
					holder7.item7_repnum.setText(FileUtil.truncate(repnum, 5, "GBK"));
				}else{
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
			holder7.item7_checkbox.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {  
	            	 initSourse(position);
	             }  
	        });
			//图片和头像
			String imageUrl7=dataList.get(position).getImageUrl();
			String headUrl7=dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(imageUrl7);
			holder7.item7_headimg.setTag(headUrl7);
			if(imageUrl7!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				// Both images share the same Icons cache folder.
				Bitmap headbitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl7,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_custom_bg_78);
					            	}
					         }
			        	}
			        });
					// The head image takes the same round path as type 6 and falls back to
					// parent_icon_head.
					headbitmap=asy.loadDrawable(headUrl7,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_icon_head);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder7.item7_leftimg.setImageBitmap(bitmap);
				}else{
					holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if(headbitmap !=null){
					holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, headbitmap));
				}else{
					holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			}else{
				holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_8://item8
			// Type 8 repeats type 7's badge, text, checkbox and two-image logic, with the picture
			// on the right. Loading again depends only on the picture URL being non-null.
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
			// Limits 12, 6 and 5, as in type 7.
			try{
				String zuozhe = dataList.get(position).getCapital();
				if(zuozhe.length()>0){
					holder8.item8_zuozhe.setText(FileUtil.truncate(zuozhe, 12, "GBK"));
				}else{
					holder8.item8_zuozhe.setText("");
				}
				String reaptime = dataList.get(position).getItemTime();
				if(reaptime.length()>0){
					holder8.item8_reaptime.setText(FileUtil.truncate(reaptime, 6, "GBK"));
				}else{
					holder8.item8_reaptime.setText("");
				}
				String repnum = dataList.get(position).getCommentNum();
				if(repnum.length()>0){
					holder8.item8_repnum.setText(FileUtil.truncate(repnum, 5, "GBK"));
				}else{
					holder8.item8_repnum.setText("");
				}
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
			
			if(dataList.get(position).getHasGz()==1){
				holder8.item8_checkbox.setChecked(true);
			}else{
				holder8.item8_checkbox.setChecked(false);
			}
			holder8.item8_checkbox.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {  
	            	 initSourse(position);
	             }  
	        });
			//图片和头像
			String rightimageUrl8=dataList.get(position).getImageUrl();
			String leftimageUrl8=dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(rightimageUrl8);
			holder8.item8_headimg.setTag(leftimageUrl8);
			if(rightimageUrl8!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap rightbitmap = null;
				Bitmap leftbitmap = null;
				if(Globe.loadturnof){
					// The picture falls back to parent_custom_bg_78, like type 7's picture.
					rightbitmap=asy.loadDrawable(rightimageUrl8,fileUrl, new ImageCallback(){
						@Override
						public void imageLoaded(Bitmap imageDrawable, String url) {
							ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
				            if (imgView != null)  {
				            	if(imageDrawable!=null&&imgView!=null){
				            		imgView.setImageBitmap(imageDrawable);
				            	}else{
				            		imgView.setImageResource(R.drawable.parent_custom_bg_78);
				            	}
				            }
						}
					});
					 // The head image is rounded and falls back to parent_icon_head.
					 leftbitmap=asy.loadDrawable(leftimageUrl8,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageDrawable));
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_icon_head);
					            	}
					         }
			        	}
			        });
				}
				
				if(rightbitmap!=null){
					holder8.item8_rightimg.setImageBitmap(rightbitmap);
				}else{
					holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				}
				if(leftbitmap !=null){
					holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, leftbitmap));
				}else{
					holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
				}
			}else{
				holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
				holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
			}
			break;
		case TYPE_9://item9
			// The three counts come from getReadNum into rsnum, getCollectNum into peopnum and
			// getZanNum into postnum, all set without truncation.
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content.setText(dataList.get(position).getItemContent());
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum.setText(dataList.get(position).getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());
			
			//图标
			String imageUrl9=dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imageUrl9);
			if(imageUrl9!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl9,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_custom_bg_9);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder9.item9_leftimg.setImageBitmap(bitmap);
				}else{
					holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
				}
			}else{
				holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
			}
			break;
		case TYPE_10://item10
			// Text fields are set directly: getCapital feeds zuozhe, getHeadUrl feeds price and
			// getItemTime feeds prices.
			holder10.item10_title.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position).getItemContent());
			holder10.item10_zuozhe.setText(dataList.get(position).getCapital());
			holder10.item10_price.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices.setText(dataList.get(position).getItemTime());
			//图标
			String imageUrl10=dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imageUrl10);
			if(imageUrl10!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl10,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_custom_bg_10);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder10.item10_leftimg.setImageBitmap(bitmap);
				}else{
					holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
				}
			}else{
				holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
			}
			break;
		case TYPE_11://item11
			// Title, content and getCapital text are set, plus one image with placeholder
			// parent_custom_bg_11.
			holder11.item11_title.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position).getItemContent());
			holder11.item11_zuozhe.setText(dataList.get(position).getCapital());
			//图标
			String imageUrl11=dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imageUrl11);
			if(imageUrl11!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl11,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_custom_bg_11);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder11.item11_img.setImageBitmap(bitmap);
				}else{
					holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
				}
			}else{
				holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
			}
			break;
		case TYPE_12://item12
			// Type 12 combines type 5's play button and checkbox handling with a separate title
			// and content. The image placeholder is parent_custom_bg_5.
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
	             public void onClick(View v) {  
	            	 initSourse(position);
	             }  
	        });
			holder12.item12_play.setOnClickListener(new View.OnClickListener() {
	             public void onClick(View v) {  
					Intent intent=new Intent(mContext,Parent_VideoPlayerScreen.class);
					intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
					mContext.startActivity(intent);
	             }  
	        });
			//图标
			String imageUrl12=dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imageUrl12);
			if(imageUrl12!=null){
				String fileUrl;
				if(sdState.equals(android.os.Environment.MEDIA_MOUNTED)){
					fileUrl = Environment.getExternalStorageDirectory().getPath()+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}else{
					fileUrl="/data/data/"+mContext.getPackageName()
							+File.separator+Globe.fileChildPath+File.separator+"Icons"+File.separator;
				}
				File file = new File(fileUrl);
				if(!file.exists()){
					file.mkdirs();
		        }
				Bitmap bitmap = null;
				if(Globe.loadturnof){
					bitmap=asy.loadDrawable(imageUrl12,fileUrl, new ImageCallback(){
			        	@Override
					        public void imageLoaded(Bitmap imageDrawable, String url) {
			        		 ImageView imgView = (ImageView)mListView.findViewWithTag(url);  
					         if (imgView != null)  {
					            	if(imageDrawable!=null&&imgView!=null){
					            		imgView.setImageBitmap(imageDrawable);
					            	}else{
					            		imgView.setImageResource(R.drawable.parent_custom_bg_5);
					            	}
					         }
			        	}
			        });
				}
				if(bitmap !=null){
					holder12.item12_img.setImageBitmap(bitmap);
				}else{
					holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
			}else{
				holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
			}
			break;
		case TYPE_13:
			// Type 13 binds only its title.
			holder13.item13_title.setText(dataList.get(position).getItemTitle());
			break;
		}
		
		// Replaced on every bind. The content type and extras are read from dataList at click
		// time, and a getContentType value not listed below makes the click do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {  
                int type =dataList.get(position).getContentType();
            	switch(type){
            	// Most targets get extra A from getItemParm and extra T from getItemTitle.
            	case 11:
        			Intent intent11=new Intent(mContext,Parent_MyAttentionScreen.class);
        			intent11.putExtra("A",dataList.get(position).getItemParm());
        			intent11.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent11);
        			break;
            	case 21:
        			Intent intent21=new Intent(mContext,Parent_MyClassRoomScreen.class);
        			intent21.putExtra("A",dataList.get(position).getItemParm());
        			intent21.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent21);
        			break;
            	// Article targets (25, 35, 55, 95, 96, 99) all open Parent_ArticleScreen with
            	// extras ISSELECT, A, T, TP, SC and SU. They differ only in T and TP: TP is "0"
            	// for 25 and 55, "1" for 35 and "2" for the rest.
            	case 25:
        			Intent intent25=new Intent(mContext,Parent_ArticleScreen.class);
        			intent25.putExtra("ISSELECT",dataList.get(position).getIsCollect());
        			intent25.putExtra("A",dataList.get(position).getItemParm());
        			// 25 uses a fixed title string instead of the item's title.
        			intent25.putExtra("T", "家长课堂");
        			intent25.putExtra("TP", "0");
        			intent25.putExtra("SC", dataList.get(position).getItemContent());
        			intent25.putExtra("SU", dataList.get(position).getShareUrl());
        			mContext.startActivity(intent25);
        			break;
            	case 31:
        			Intent intent31=new Intent(mContext,Parent_MyInvitationScreen.class);
        			intent31.putExtra("A",dataList.get(position).getItemParm());
        			intent31.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent31);
        			break;
            	case 32:
        			Intent intent32=new Intent(mContext,Parent_MyPlateScreen.class);
        			intent32.putExtra("A",dataList.get(position).getItemParm());
        			intent32.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent32);
        			break;
            	case 33:
        			Intent intent33=new Intent(mContext,Parent_MyPlateListScreen.class);
        			intent33.putExtra("A",dataList.get(position).getItemParm());
        			intent33.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent33);
        			break;
            	case 35:
        			Intent intent35=new Intent(mContext,Parent_ArticleScreen.class);
        			intent35.putExtra("ISSELECT",dataList.get(position).getIsCollect());
        			intent35.putExtra("A",dataList.get(position).getItemParm());
        			// 35 is the only article target that sends TP "1".
        			intent35.putExtra("T", "论坛帖子");
        			intent35.putExtra("TP", "1");
        			intent35.putExtra("SC", dataList.get(position).getItemContent());
        			intent35.putExtra("SU", dataList.get(position).getShareUrl());
        			mContext.startActivity(intent35);
        			break;
            	case 42:
        			Intent intent42=new Intent(mContext,Parent_MyCircleScreen.class);
        			intent42.putExtra("A",dataList.get(position).getItemParm());
        			intent42.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent42);
        			break;
            	case 43:
        			Intent intent43=new Intent(mContext,Parent_MyCircleListScreen.class);
        			intent43.putExtra("A",dataList.get(position).getItemParm());
        			intent43.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent43);
        			break;
            	case 53:
        			Intent intent53=new Intent(mContext,Parent_MyAskScreen.class);
        			intent53.putExtra("A",dataList.get(position).getItemParm());
        			intent53.putExtra("T", dataList.get(position).getItemTitle());
        			mContext.startActivity(intent53);
        			break;
            	case 55:
        			Intent intent55=new Intent(mContext,Parent_ArticleScreen.class);
        			intent55.putExtra("ISSELECT",dataList.get(position).getIsCollect());
        			intent55.putExtra("A",dataList.get(position).getItemParm());
        			intent55.putExtra("T", "乐园内容");
        			intent55.putExtra("TP", "0");
        			intent55.putExtra("SC", dataList.get(position).getItemContent());
        			intent55.putExtra("SU", dataList.get(position).getShareUrl());
        			mContext.startActivity(intent55);
        			break;
            	case 95:
        			Intent intent95=new Intent(mContext,Parent_ArticleScreen.class);
        			intent95.putExtra("ISSELECT",dataList.get(position).getIsCollect());
        			intent95.putExtra("A",dataList.get(position).getItemParm());
        			// 95 and 96 read T from string resources rather than from the item.
        			intent95.putExtra("T", mContext.getResources().getString(R.string.lpdh));
        			intent95.putExtra("TP", "2");
        			intent95.putExtra("SC", dataList.get(position).getItemContent());
        			intent95.putExtra("SU", dataList.get(position).getShareUrl());
        			mContext.startActivity(intent95);
        			break;
            	case 96:
        			Intent intent96=new Intent(mContext,Parent_ArticleScreen.class);
        			intent96.putExtra("ISSELECT",dataList.get(position).getIsCollect());
        			intent96.putExtra("A",dataList.get(position).getItemParm());
        			intent96.putExtra("T", mContext.getResources().getString(R.string.jfhd));
        			intent96.putExtra("TP", "2");
        			intent96.putExtra("SC", dataList.get(position).getItemContent());
        			intent96.putExtra("SU", dataList.get(position).getShareUrl());
        			mContext.startActivity(intent96);
        			break;
            	case 99:
        			Intent intent99=new Intent(mContext,Parent_ArticleScreen.class);
        			intent99.putExtra("ISSELECT",dataList.get(position).getIsCollect());
        			intent99.putExtra("A",dataList.get(position).getItemParm());
        			// 99 uses getTitle, not getItemTitle as the other targets do.
        			intent99.putExtra("T", dataList.get(position).getTitle());
        			intent99.putExtra("TP", "2");
        			intent99.putExtra("SC", dataList.get(position).getItemContent());
        			intent99.putExtra("SU", dataList.get(position).getShareUrl());
        			mContext.startActivity(intent99);
        			break;
            	}
            	
            }  
        }); 
		
		return convertView;
	}
	
	/**
	 * Handles a checkbox click for position. With network, it records the position and item in
	 * Globe.attentionVo and asks the fragment to run initThread. When getHasGz is 1 the arguments
	 * are (getItemParm, "0", 7), otherwise (getItemParm, "1", 6). Without network it only sends
	 * message 5 and changes no state. The list itself is edited later by AddAttention or
	 * DelAttention.
	 */
	public void initSourse(int position){
		if(NetUtil.isNetworkAvailable(mContext)){
			// getItem throws for an out-of-range position, so the list must not have shrunk since
			// the row was bound.
			Parent_HomeVo insertVo=(Parent_HomeVo) getItem(position);
			if(insertVo.getHasGz()==1){
				//取消关注
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(insertVo);
				Globe.attentionVo=attentionVo;
				mFragment.initThread(insertVo.getItemParm(), "0", 7);
			}else{
				//添加关注
				Parent_AttentionVo attentionVo = new Parent_AttentionVo();
				attentionVo.setPos(position);
				attentionVo.setHomeVo(insertVo);
				Globe.attentionVo=attentionVo;
				mFragment.initThread(insertVo.getItemParm(), "1", 6);
			}
			
		}else{
			mFragment.mHandler.sendEmptyMessage(5);
		}
	}
	
	/**
	 * Moves the item at position to just after the header row. Example with the header at index 1
	 * and the item at 4: after the item is removed, 4 >= 1 gives index 2, so it lands at 2,
	 * directly below the header. If the item was above the header (position 0), removal shifts the
	 * header to 0, and inserting at the unchanged index 1 again places it right below.
	 */
	public void AddAttention(int position,Parent_HomeVo insertVo){
		// Marked as followed before reinsertion, so the rebind shows its checkbox checked.
		insertVo.setHasGz(1);
		int index=-1;
		// Finds the first row whose getItemId equals the header's, stopping at the first match.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId()==mAttentionVo.getItemId()){
				index=i;
				break;
			}
		}
		if(index>-1){//已经关注过当前方向
			// Removed directly, without notifying; the insert calls that follow trigger the
			// redraw.
			dataList.remove(position);
			if(position>=index){
				index=index+1;
			}
			insert(index,insertVo);
		}else{//需要添加关注方向
			dataList.remove(position);
			index=mAttentionIndex;
			if(position<index){
				index=index-1;
			}
			insert(index,mAttentionVo);
			insert(index+1,insertVo);
			insert(index+2,mDivisionVo);
		}
		// Clears the record that initSourse set for this request.
		Globe.attentionVo=null;
	}
	
	/**
	 * Removes the followed item, drops the header group if nothing is left under it, then puts the
	 * item back after the row it came from. The caller must pass the item's current position.
	 */
	public void DelAttention(int position,Parent_HomeVo insertVo){
		// Any value other than 1 makes the checkbox bind unchecked; 2 is what is stored here.
		insertVo.setHasGz(2);
		remove(position);
		//判断是否还有关注帖子
		for(int i=0;i<position;i++){
			if(dataList.get(i).getItemId()==mAttentionVo.getItemId()){
				if(dataList.get(i+1).getItemType()==0){//当前没有关注
					remove(i);
					remove(i);
				}
				break;
			}
		}
		// Reinserts the item after the first row whose getItemId equals its getItemFrom. For
		// example, if that row is now at 5 the item goes to 6. If no row matches, the item stays
		// out of the list.
		for(int j=0;j<dataList.size();j++){
			if(dataList.get(j).getItemId()==insertVo.getItemFrom()){
				insert(j+1,insertVo);
				break;
			}
		}
		Globe.attentionVo=null;
	}
	
	
	
	/**
	 * Holder for type 0. Its content view is found at inflate time, but getView leaves the text as
	 * the layout defines it.
	 */
	private class ViewHolder0 {
		
		private TextView item0_content;
	}
	/**
	 * Holder for type 1: title and content views, the title's color switched per item.
	 */
	private class ViewHolder1 {
		
		private TextView item1_title;
		private TextView item1_content;
	}
	/**
	 * Holder for type 2: title and content views.
	 */
	private class ViewHolder2 {
		
		private TextView item2_title;
		private TextView item2_content;
	}

	/**
	 * Holder for type 3: checkbox, texts and the right-side image, whose tag holds the current
	 * image URL.
	 */
	private class ViewHolder3 {
		private CheckBox item3_checkbox;
		private TextView item3_title;
		private TextView item3_content;
		private ImageView item3_rightimg;
	}
	
	/**
	 * Holder for type 4, matching type 3 with the image on the left.
	 */
	private class ViewHolder4 {
		private CheckBox item4_checkbox;
		private TextView item4_title;
		private TextView item4_content;
		private ImageView item4_leftimg;
	}
	
	/**
	 * Holder for type 5: checkbox, image, title text and a play button shown only for video items.
	 */
	private class ViewHolder5 {
		private CheckBox item5_checkbox;
		private ImageView item5_img;
		private TextView item5_content;
		private Button item5_play;
	}
	
	/**
	 * Holder for type 6. The frame and four badge images are toggled by getIsFire, and the head
	 * image is tagged with the head URL.
	 */
	private class ViewHolder6 {
		private TextView  item6_content;
		private FrameLayout item6_frame;
		private ImageView item6_topimg;
		private ImageView item6_hotimg;
		private ImageView item6_rqimg;
		private ImageView item6_jhimg;
		private ImageView item6_headimg;
		private TextView  item6_zuozhe;
		private TextView  item6_reaptime;
		private TextView  item6_repnum;
		private TextView  item6_readnum;
		private CheckBox item6_checkbox;
	}
	
	/**
	 * Holder for type 7: as type 6 without the read count, plus a left picture tagged with its own
	 * URL.
	 */
	private class ViewHolder7 {
		private ImageView item7_leftimg;
		private TextView  item7_content;
		private FrameLayout item7_frame;
		private ImageView item7_topimg;
		private ImageView item7_hotimg;
		private ImageView item7_rqimg;
		private ImageView item7_jhimg;
		private ImageView item7_headimg;
		private TextView  item7_zuozhe;
		private TextView  item7_reaptime;
		private TextView  item7_repnum;
		private CheckBox item7_checkbox;
	}
	
	/**
	 * Holder for type 8: as type 7, with the picture on the right.
	 */
	private class ViewHolder8 {
		private ImageView item8_rightimg;
		private TextView  item8_content;
		private FrameLayout item8_frame;
		private ImageView item8_topimg;
		private ImageView item8_hotimg;
		private ImageView item8_rqimg;
		private ImageView item8_jhimg;
		private ImageView item8_headimg;
		private TextView  item8_zuozhe;
		private TextView  item8_reaptime;
		private TextView  item8_repnum;
		private CheckBox item8_checkbox;
	}
	
	/**
	 * Holder for type 9: title, content, three count texts and an icon.
	 */
	private class ViewHolder9 {
		private TextView item9_title;
		private TextView  item9_content;
		private TextView  item9_peopnum;
		private TextView  item9_postnum;
		private TextView  item9_rsnum;
		private ImageView item9_leftimg;
	}
	
	/**
	 * Holder for type 10: icon, title, content and three further texts filled from getCapital,
	 * getHeadUrl and getItemTime.
	 */
	private class ViewHolder10 {
		private ImageView item10_leftimg;
		private TextView  item10_title;
		private TextView  item10_content;
		private TextView  item10_zuozhe;
		private TextView  item10_price;
		private TextView  item10_prices;
	}
	
	/**
	 * Holder for type 11: one image with title, content and zuozhe texts.
	 */
	private class ViewHolder11 {
		private TextView item11_title;
		private TextView  item11_content;
		private TextView  item11_zuozhe;
		private ImageView item11_img;
	}
	
	/**
	 * Holder for type 12: image, texts, checkbox and a play button shown only for video items.
	 */
	private class ViewHolder12 {
		private TextView item12_title;
		private TextView  item12_content;
		private CheckBox item12_checkbox;
		private Button item12_play;
		private ImageView item12_img;
	}
	
	/**
	 * Holder for type 13: a single title view.
	 */
	private class ViewHolder13 {
		private TextView item13_title;
	}
	
}
