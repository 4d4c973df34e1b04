/*
 * Binds a list of Parent_HomeVo rows to fourteen row layouts, and handles the follow toggles and
 * navigation taps that those rows carry. getView picks a layout and a holder from each item's item
 * type and paints a background from its background type. It then fills in text, badges and
 * checkbox state, and starts image loads through one shared AsyncImageLoader. Each load callback
 * finds its target ImageView in mListView by the URL stored as that view's tag. A checkbox tap
 * goes to initSourse, which records the row in Globe.attentionVo and asks the owning
 * Parent_MyInvitationScreen to run a request; AddAttention and DelAttention move that row within
 * the list and clear Globe.attentionVo. Both move methods read mAttentionVo, so setAttention must
 * have run before either.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
 * The adapter keeps the list object it is given rather than a copy, so addNew, remove, insert and
 * the two attention moves all change that same list the caller holds, until refreshData swaps in
 * another one.
 */
public class Parent_MyInvitationAdapter extends BaseAdapter {

	/**
	 * Re-obtained from mContext at the start of every getView call, so it is always set before any
	 * inflation runs.
	 */
	private LayoutInflater mInflater;
	/**
	 * Used for inflation, resource and string lookups, the package name in the fallback icon path,
	 * and as the starting point of every Intent the rows launch.
	 */
	private Context mContext;
	/**
	 * Backing rows; every position argument in this class indexes straight into this list, so a
	 * position must be below its size at the moment of the call.
	 */
	private List<Parent_HomeVo> dataList;
	/**
	 * One loader shared by all rows. A non-null return from loadDrawable is treated as an image
	 * that is ready now; otherwise the row shows a placeholder until the loader's callback
	 * delivers.
	 */
	private AsyncImageLoader asy;
	/**
	 * Storage state read once in the constructor. Later mount or unmount events are not seen, so
	 * the icon directory chosen in getView stays on the same branch for the adapter's lifetime.
	 */
	private String sdState;
	/**
	 * The list that image callbacks search with findViewWithTag. It must be the ListView this
	 * adapter is attached to, or loaded images never reach their ImageView.
	 */
	private ListView mListView;
	
	// item types run from TYPE_0 to TYPE_13
	private final int VIEW_TYPE_COUNT=14;
	private final int TYPE_0 =0;
	private final int TYPE_1 =1;
	private final int TYPE_2 =2;
	private final int TYPE_3 =3;
	private final int TYPE_4 =4;
	private final int TYPE_5 =5;
	private final int TYPE_6 =6;
	private final int TYPE_7 =7;
	private final int TYPE_8 =8;
	private final int TYPE_9 =9;
	private final int TYPE_10 =10;
	private final int TYPE_11 =11;
	private final int TYPE_12 =12;
	private final int TYPE_13 =13;
	/**
	 * Receives follow and unfollow requests through initThread, and the no-network signal through
	 * its mHandler.
	 */
	Parent_MyInvitationScreen mActivity;
	
	/**
	 * The list passed here is stored by reference, and the storage state is sampled here once for
	 * the adapter's lifetime.
	 */
	public Parent_MyInvitationAdapter(Context context,
			List<Parent_HomeVo> dataList,ListView mListView,Parent_MyInvitationScreen activity) {
		this.mContext = context;
		this.dataList = dataList;
		this.mListView = mListView;
		this.mActivity = activity;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}

	/**
	 * Stores the index where a follow section should start, the header row and the division row.
	 * AddAttention inserts the header and division rows when the header is absent, and both move
	 * methods find the header by comparing item ids with mAttentionVo, so call this before either
	 * of them.
	 */
	public void setAttention(int mAttentionIndex,Parent_HomeVo mAttentionVo,Parent_HomeVo mDivisionVo){
		this.mAttentionIndex = mAttentionIndex;
		this.mAttentionVo = mAttentionVo;
		this.mDivisionVo = mDivisionVo;
	}
	
	/**
	 * Swaps in a new list object; later addNew, remove, insert and move calls mutate this new list
	 * and no longer touch the old one.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> data){
		dataList = data;
		notifyDataSetChanged();
	}
	
	/**
	 * Appends in place to the current list, which is also the caller's list; dataList must not be
	 * null here.
	 */
	public void addNew(ArrayList<Parent_HomeVo> data){
		dataList.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both report zero rows, so the ListView requests no views
		// at all.
		if (dataList != null && dataList.size() > 0) {
			return dataList.size();
		} else {
			return 0;
		}
	}

	/**
	 * There is no bounds check, so a position at or beyond the list size throws
	 * IndexOutOfBoundsException; initSourse reaches rows through this method.
	 */
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	
	/**
	 * Removes by index and redraws. Every later row shifts down by one, which is why DelAttention
	 * can call this twice at the same index to drop two neighbouring rows.
	 */
	public void remove(int index){
		dataList.remove(index);
		notifyDataSetChanged();
	}
	
	/**
	 * Inserts before the current occupant of index, so an index equal to the size appends. Each
	 * call redraws, so the move methods trigger one redraw per insert.
	 */
	public void insert(int index,Parent_HomeVo vo){
		dataList.add(index,vo);
		notifyDataSetChanged();
	}

	/**
	 * Ids are plain positions, so they change whenever rows are inserted or removed; hasStableIds
	 * keeps the BaseAdapter default of false.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
    public int getItemViewType(int position) {
        // BaseAdapter's default type 0 is the fallback when the lookup below throws, for example
        // on an out-of-range position.
        int type = super.getItemViewType(position);
        try{
        	// The item's own type selects the layout. It has to lie between 0 and 13, because
        	// getViewTypeCount reports 14 and ListView keys its recycled-view bins by type.
        	type=dataList.get(position).getItemType();
        }catch(Exception e){
        	e.printStackTrace();
        }
        return type;
    }
	
	@Override
    public int getViewTypeCount() {
        // Must exceed the largest item type the data can carry. ListView reads this when the
        // adapter is set, so changing it afterwards has no effect on an attached list.
        return VIEW_TYPE_COUNT;
    }

	/**
	 * Fills one row in four passes. It obtains or creates the holder for the row's type, applies a
	 * background, binds the content for that type, and finally attaches the row click handler.
	 * Only the holder matching curViewType is non-null, so each bind branch touches just its own
	 * holder.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// One holder variable per type; all of them except the one for curViewType stay null for
		// the rest of the call.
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
		// Read once per call and used for both the holder switch and the bind switch, so the two
		// switches always agree.
		int curViewType = dataList.get(position).getItemType();
		mInflater = LayoutInflater.from(mContext);
		// A fresh row inflates the layout for its type, looks up every child view once and stores
		// the holder as the view's tag. Inflating with the parent and attachToRoot false gives the
		// row the list's layout params without adding it to the list.
		if (convertView == null) {
			switch(curViewType){
				case TYPE_0:
					convertView = mInflater.inflate(R.layout.parent_homepage_item0, parent, false);
					holder0 = new ViewHolder0();
					holder0.item0_content = (TextView)convertView.findViewById(R.id.parent_homepage_item0_content);
					convertView.setTag(holder0);
					break;
				case TYPE_1:
					convertView = mInflater.inflate(R.layout.parent_homepage_item1, parent, false);
					holder1 = new ViewHolder1();
					holder1.item1_content = (TextView)convertView.findViewById(R.id.parent_homepage_item1_content);
					holder1.item1_title = (TextView)convertView.findViewById(R.id.parent_homepage_item1_title);
					convertView.setTag(holder1);
					break;
				case TYPE_2:
					convertView = mInflater.inflate(R.layout.parent_homepage_item2, parent, false);
					holder2 = new ViewHolder2();
					holder2.item2_title = (TextView)convertView.findViewById(R.id.parent_homepage_item2_title);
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
					holder6.item6_readnum = (TextView)convertView.findViewById(R.id.parent_homepage_item6_readnum);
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
			}
		} else {
			// ListView hands back only a view that was built for the same item type, so the tag
			// cast in each case matches the holder class stored at inflation.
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
		
		// Generic background by background type: values 1 and 2 pick two line drawables and any
		// other value picks the gray one. Types 1 and 2 replace this below with their own
		// variants, type 0 forces gray, and every other type keeps this choice.
		if(dataList.get(position).getItemBgType()==1){
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		}else
		if(dataList.get(position).getItemBgType()==2){
			convertView.setBackgroundResource(R.drawable.parent_longline);
		}else{
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}
		
		switch(curViewType){
			case TYPE_0:
				// Type 0 rows ignore the background type and always get the gray drawable,
				// whatever the generic step chose.
				convertView.setBackgroundResource(R.drawable.parent_grayline);
				break;
			case TYPE_1:
				// Type 1 uses its own pair of line drawables for background types 1 and 2,
				// overriding the generic choice made above.
				if(dataList.get(position).getItemBgType()==1){
					convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);
				}else if(dataList.get(position).getItemBgType()==2){
					convertView.setBackgroundResource(R.drawable.parent_vt1_longline);
				}else{
					convertView.setBackgroundResource(R.drawable.parent_grayline);
				}
				holder1.item1_title.setText(dataList.get(position).getItemTitle());
				holder1.item1_content.setText(dataList.get(position).getItemContent());
				// Title colour depends only on getItemTitleColor: value 1 picks the first literal
				// colour and any other value the second. It is set on every bind, so a recycled
				// row never keeps the previous row's colour.
				if(dataList.get(position).getItemTitleColor() == 1){
					holder1.item1_title.setTextColor(Color.parseColor("#099CD6"));
				}else{
					holder1.item1_title.setTextColor(Color.parseColor("#FF537B"));
				}
				break;
			case TYPE_2:
				// Type 2 has its own pair of line drawables for background types 1 and 2, and uses
				// gray otherwise.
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
				// The checkbox mirrors getHasGz: 1 means checked and any other value unchecked.
				// This runs before the listener is set, and because that listener is an
				// OnClickListener, the programmatic setChecked never reaches initSourse.
				if(dataList.get(position).getHasGz()==1){
					holder3.item3_checkbox.setChecked(true);
				}else{
					holder3.item3_checkbox.setChecked(false);
				}
				// A click listener rather than a checked-change listener, so only a user tap calls
				// initSourse. The box flips visually at once, while the item's hasGz changes only
				// when AddAttention or DelAttention runs.
				holder3.item3_checkbox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						initSourse(position);
					}
				});
				// The URL is set as the ImageView's tag before loading starts, so the callback
				// below can find this exact view. If the row is recycled for another item first,
				// the tag changes and the late bitmap finds no matching view.
				String imgUrl3 = dataList.get(position).getImageUrl();
				holder3.item3_rightimg.setTag(imgUrl3);
				if (imgUrl3 != null) {
					String fileDir = "";
					// Icons go under the external storage root when storage was mounted at
					// construction, and otherwise under /data/data/ plus the package name. Both
					// paths continue with Globe.fileChildPath and Icons. For example, with
					// fileChildPath P and storage mounted, the directory is the external root
					// followed by /P/Icons/, with a trailing separator.
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					// The directory is created on demand at each bind; mkdirs also creates any
					// missing parent directories.
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					// When Globe.loadturnof is false no load is started, d stays null and the
					// placeholder is shown, so image loading can be switched off for every row at
					// once.
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl3, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								// findViewWithTag compares tags with equals and returns the first
								// match. When several visible rows share one URL, only the first
								// one found receives the bitmap.
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										// A null bitmap passed to the callback falls back to the
										// same placeholder used on the immediate path.
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
									}
								}
							}
						});
					}
					// A non-null return is set at once. Otherwise the placeholder replaces any
					// image left over from the recycled row until the callback fires.
					if (d != null) {
						holder3.item3_rightimg.setImageBitmap(d);
					} else {
						holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
					}
				}else{
					// A null URL leaves the tag null and shows the placeholder without starting a
					// load.
					holder3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
				break;
			case TYPE_4:
				// Type 4 binds exactly as type 3 does, except that its image sits in
				// item4_leftimg.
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
				String imgUrl4 = dataList.get(position).getImageUrl();
				holder4.item4_leftimg.setTag(imgUrl4);
				if (imgUrl4 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl4, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_34);
									}
								}
							}
						});
					}
					if (d != null) {
						holder4.item4_leftimg.setImageBitmap(d);
					} else {
						holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
					}
				}else{
					holder4.item4_leftimg.setImageResource(R.drawable.parent_custom_bg_34);
				}
				break;
			case TYPE_5:
				// Type 5 puts the item title into its content view and has no separate title view.
				holder5.item5_content.setText(dataList.get(position).getItemTitle());
				// getIsVideo value 1 shows the play button; any other value hides it with GONE, so
				// it takes no space in the layout.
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
				// Opens Parent_VideoPlayerScreen with the item's video URL under the VIDEOURL
				// extra. The item is looked up again at tap time through the captured position, so
				// it reflects the list as it is then.
				holder5.item5_play.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent =  new Intent(mContext,Parent_VideoPlayerScreen.class);
						intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
						mContext.startActivity(intent);
					}
				});
				String imgUrl5 = dataList.get(position).getImageUrl();
				holder5.item5_img.setTag(imgUrl5);
				if (imgUrl5 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl5, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										// Types 5 and 12 both fall back to the parent_custom_bg_5
										// placeholder.
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
									}
								}
							}
						});
					}
					if (d != null) {
						holder5.item5_img.setImageBitmap(d);
					} else {
						holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
					}
				}else{
					holder5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
				break;
			case TYPE_6:
				// getIsFire shows at most one of four badge images inside item6_frame: 1 shows
				// topimg, 2 hotimg, 3 rqimg and 4 jhimg. Any other value hides the frame and every
				// badge. Each branch sets all five visibilities, so a recycled row never keeps
				// another row's badge.
				if(dataList.get(position).getIsFire() ==1){
					holder6.item6_frame.setVisibility(View.VISIBLE);
					holder6.item6_topimg.setVisibility(View.VISIBLE);
					holder6.item6_hotimg.setVisibility(View.GONE);
					holder6.item6_rqimg.setVisibility(View.GONE);
					holder6.item6_jhimg.setVisibility(View.GONE);
					// Values 1 and 2 prefix the title with five spaces and values 3 and 4 with
					// eight, so the text starts further right when a badge shows; with no badge
					// the title is set unpadded. For example, isFire 3 with title T yields eight
					// spaces followed by T.
					holder6.item6_content.setText(("     "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==2){
					holder6.item6_frame.setVisibility(View.VISIBLE);
					holder6.item6_topimg.setVisibility(View.GONE);
					holder6.item6_hotimg.setVisibility(View.VISIBLE);
					holder6.item6_rqimg.setVisibility(View.GONE);
					holder6.item6_jhimg.setVisibility(View.GONE);
					holder6.item6_content.setText(("     "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==3){
					holder6.item6_frame.setVisibility(View.VISIBLE);
					holder6.item6_topimg.setVisibility(View.GONE);
					holder6.item6_hotimg.setVisibility(View.GONE);
					holder6.item6_rqimg.setVisibility(View.VISIBLE);
					holder6.item6_jhimg.setVisibility(View.GONE);
					holder6.item6_content.setText(("        "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==4){
					holder6.item6_frame.setVisibility(View.VISIBLE);
					holder6.item6_topimg.setVisibility(View.GONE);
					holder6.item6_hotimg.setVisibility(View.GONE);
					holder6.item6_rqimg.setVisibility(View.GONE);
					holder6.item6_jhimg.setVisibility(View.VISIBLE);
					holder6.item6_content.setText(("        "+dataList.get(position).getItemTitle()));
				}else{
					holder6.item6_frame.setVisibility(View.GONE);
					holder6.item6_topimg.setVisibility(View.GONE);
					holder6.item6_hotimg.setVisibility(View.GONE);
					holder6.item6_rqimg.setVisibility(View.GONE);
					holder6.item6_jhimg.setVisibility(View.GONE);
					holder6.item6_content.setText(dataList.get(position).getItemTitle());
				}
				// Each footer field is set to FileUtil.truncate of the item's string, with the
				// charset name GBK and limits of 12, 6, 5 and 5, or cleared when the string is
				// empty. If truncate throws UnsupportedEncodingException, the fields that follow
				// in this block are skipped and keep the recycled row's text.
				try {
					String zuozhe = dataList.get(position).getCapital();
					if(zuozhe.length()>0){
						holder6.item6_zuozhe.setText(FileUtil.truncate(zuozhe,12,"GBK"));
					}else{
						holder6.item6_zuozhe.setText("");
					}
					String reaptime = dataList.get(position).getItemTime();
					if(reaptime.length()>0){
						holder6.item6_reaptime.setText(FileUtil.truncate(reaptime,6,"GBK"));
					}else{
						holder6.item6_reaptime.setText("");
					}
					String repnum = dataList.get(position).getCommentNum();
					if(repnum.length()>0){
						holder6.item6_repnum.setText(FileUtil.truncate(repnum,5,"GBK"));
					}else{
						holder6.item6_repnum.setText("");
					}
					String readnum = dataList.get(position).getReadNum();
					if(readnum.length()>0){
						holder6.item6_readnum.setText(FileUtil.truncate(readnum,5,"GBK"));
					}else{
						holder6.item6_readnum.setText("");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Same checkbox rule as the other follow rows: hasGz 1 checks the box and a tap
				// goes to initSourse.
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
				// Type 6 loads only a head image, from getHeadUrl. It is shown through
				// BaseUtils.toRoundBitmap on the immediate path and in the callback alike, and
				// falls back to parent_icon_head.
				String imgUrl6 = dataList.get(position).getHeadUrl();
				holder6.item6_headimg.setTag(imgUrl6);
				if (imgUrl6 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl6, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										// The callback applies the same rounding, so a head image
										// looks the same whether it arrived at once or later.
										imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageBitmap));
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_icon_head);
									}
								}
							}
						});
					}
					if (d != null) {
						holder6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, d));
					} else {
						holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
					}
				}else{
					holder6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
				}
				break;
			case TYPE_7:
				// Type 7 repeats type 6's badge visibility and title padding rules, using its own
				// holder.
				if(dataList.get(position).getIsFire() ==1){
					holder7.item7_frame.setVisibility(View.VISIBLE);
					holder7.item7_topimg.setVisibility(View.VISIBLE);
					holder7.item7_hotimg.setVisibility(View.GONE);
					holder7.item7_rqimg.setVisibility(View.GONE);
					holder7.item7_jhimg.setVisibility(View.GONE);
					holder7.item7_content.setText(("     "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==2){
					holder7.item7_frame.setVisibility(View.VISIBLE);
					holder7.item7_topimg.setVisibility(View.GONE);
					holder7.item7_hotimg.setVisibility(View.VISIBLE);
					holder7.item7_rqimg.setVisibility(View.GONE);
					holder7.item7_jhimg.setVisibility(View.GONE);
					holder7.item7_content.setText(("     "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==3){
					holder7.item7_frame.setVisibility(View.VISIBLE);
					holder7.item7_topimg.setVisibility(View.GONE);
					holder7.item7_hotimg.setVisibility(View.GONE);
					holder7.item7_rqimg.setVisibility(View.VISIBLE);
					holder7.item7_jhimg.setVisibility(View.GONE);
					holder7.item7_content.setText(("        "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==4){
					holder7.item7_frame.setVisibility(View.VISIBLE);
					holder7.item7_topimg.setVisibility(View.GONE);
					holder7.item7_hotimg.setVisibility(View.GONE);
					holder7.item7_rqimg.setVisibility(View.GONE);
					holder7.item7_jhimg.setVisibility(View.VISIBLE);
					holder7.item7_content.setText(("        "+dataList.get(position).getItemTitle()));
				}else{
					holder7.item7_frame.setVisibility(View.GONE);
					holder7.item7_topimg.setVisibility(View.GONE);
					holder7.item7_hotimg.setVisibility(View.GONE);
					holder7.item7_rqimg.setVisibility(View.GONE);
					holder7.item7_jhimg.setVisibility(View.GONE);
					holder7.item7_content.setText(dataList.get(position).getItemTitle());
				}
				// Type 7 truncates only author, time and comment count; its layout has no
				// read-count view.
				try {
					String zuozhe = dataList.get(position).getCapital();
					if(zuozhe.length()>0){
						holder7.item7_zuozhe.setText(FileUtil.truncate(zuozhe,12,"GBK"));
					}else{
						holder7.item7_zuozhe.setText("");
					}
					String reaptime = dataList.get(position).getItemTime();
					if(reaptime.length()>0){
						holder7.item7_reaptime.setText(FileUtil.truncate(reaptime,6,"GBK"));
					}else{
						holder7.item7_reaptime.setText("");
					}
					String repnum = dataList.get(position).getCommentNum();
					if(repnum.length()>0){
						holder7.item7_repnum.setText(FileUtil.truncate(repnum,5,"GBK"));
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
				holder7.item7_checkbox.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						initSourse(position);
					}
				});
				// Type 7 carries two images, the main one from getImageUrl and the head from
				// getHeadUrl. Each URL is tagged on its own ImageView, so each callback targets
				// its own view.
				String url0 = dataList.get(position).getImageUrl();
				String url7 = dataList.get(position).getHeadUrl();
				holder7.item7_leftimg.setTag(url0);
				holder7.item7_headimg.setTag(url7);
				// Both loads depend on the main URL alone. A row with a null main URL shows both
				// placeholders even when a head URL exists, while a non-null main URL sends the
				// head URL to the loader whatever its value.
				if (url0 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					Bitmap d0 = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(url0, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
									}
								}
							}
						});
						// Second load, for the rounded head image; it uses the same cache
						// directory as the main image.
						d0 = asy.loadDrawable(url7, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageBitmap));
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_icon_head);
									}
								}
							}
						});
					}
					if (d != null) {
						holder7.item7_leftimg.setImageBitmap(d);
					} else {
						// The main image falls back to parent_custom_bg_78 independently of the
						// head image, which falls back to parent_icon_head.
						holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
					}
					if (d0 != null) {
						holder7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, d0));
					} else {
						holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
					}
				}else{
					holder7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
					holder7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
				}
				break;
			case TYPE_8:
				// Type 8 mirrors type 7, with its main image on the right instead of the left and
				// the same two-image dependency on the main URL.
				if(dataList.get(position).getIsFire() ==1){
					holder8.item8_frame.setVisibility(View.VISIBLE);
					holder8.item8_topimg.setVisibility(View.VISIBLE);
					holder8.item8_hotimg.setVisibility(View.GONE);
					holder8.item8_rqimg.setVisibility(View.GONE);
					holder8.item8_jhimg.setVisibility(View.GONE);
					holder8.item8_content.setText(("     "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==2){
					holder8.item8_frame.setVisibility(View.VISIBLE);
					holder8.item8_topimg.setVisibility(View.GONE);
					holder8.item8_hotimg.setVisibility(View.VISIBLE);
					holder8.item8_rqimg.setVisibility(View.GONE);
					holder8.item8_jhimg.setVisibility(View.GONE);
					holder8.item8_content.setText(("     "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==3){
					holder8.item8_frame.setVisibility(View.VISIBLE);
					holder8.item8_topimg.setVisibility(View.GONE);
					holder8.item8_hotimg.setVisibility(View.GONE);
					holder8.item8_rqimg.setVisibility(View.VISIBLE);
					holder8.item8_jhimg.setVisibility(View.GONE);
					holder8.item8_content.setText(("        "+dataList.get(position).getItemTitle()));
				}else if(dataList.get(position).getIsFire() ==4){
					holder8.item8_frame.setVisibility(View.VISIBLE);
					holder8.item8_topimg.setVisibility(View.GONE);
					holder8.item8_hotimg.setVisibility(View.GONE);
					holder8.item8_rqimg.setVisibility(View.GONE);
					holder8.item8_jhimg.setVisibility(View.VISIBLE);
					holder8.item8_content.setText(("        "+dataList.get(position).getItemTitle()));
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
					if(zuozhe.length()>0){
						holder8.item8_zuozhe.setText(FileUtil.truncate(zuozhe,12,"GBK"));
					}else{
						holder8.item8_zuozhe.setText("");
					}
					String reaptime = dataList.get(position).getItemTime();
					if(reaptime.length()>0){
						holder8.item8_reaptime.setText(FileUtil.truncate(reaptime,6,"GBK"));
					}else{
						holder8.item8_reaptime.setText("");
					}
					String repnum = dataList.get(position).getCommentNum();
					if(repnum.length()>0){
						holder8.item8_repnum.setText(FileUtil.truncate(repnum,5,"GBK"));
					}else{
						holder8.item8_repnum.setText("");
					}
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The checkbox reflects hasGz and routes taps to initSourse, as for types 3 to 7.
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
				String url1 = dataList.get(position).getImageUrl();
				String url8 = dataList.get(position).getHeadUrl();
				holder8.item8_rightimg.setTag(url1);
				holder8.item8_headimg.setTag(url8);
				if (url1 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					Bitmap d0 = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(url1, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_78);
									}
								}
							}
						});
						d0 = asy.loadDrawable(url8, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(BaseUtils.toRoundBitmap(mContext, imageBitmap));
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_icon_head);
									}
								}
							}
						});
					}
					if (d != null) {
						holder8.item8_rightimg.setImageBitmap(d);
					} else {
						holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
					}
					if (d0 != null) {
						holder8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, d0));
					} else {
						holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
					}
				}else{
					holder8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
					holder8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
				}
				break;
			case TYPE_9:
				// Type 9 has no checkbox or badges. Its three counters come straight from the item
				// with no truncation: read count into rsnum, collect count into peopnum and
				// getZanNum into postnum.
				holder9.item9_title.setText(dataList.get(position).getItemTitle());
				holder9.item9_content.setText(dataList.get(position).getItemContent());
				holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
				holder9.item9_peopnum.setText(dataList.get(position).getCollectNum());
				holder9.item9_postnum.setText(dataList.get(position).getZanNum());
				String imgUrl0 = dataList.get(position).getImageUrl();
				holder9.item9_leftimg.setTag(imgUrl0);
				if (imgUrl0 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl0, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_9);
									}
								}
							}
						});
					}
					if (d != null) {
						holder9.item9_leftimg.setImageBitmap(d);
					} else {
						holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
					}
				}else{
					holder9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
				}
				break;
			case TYPE_10:
				// Type 10 fills its five text views directly from the item without truncation and
				// has no checkbox, badges or footer truncation.
				holder10.item10_title.setText(dataList.get(position).getItemTitle());
				holder10.item10_content.setText(dataList.get(position).getItemContent());
				holder10.item10_zuozhe.setText(dataList.get(position).getCapital());
				holder10.item10_price.setText(dataList.get(position).getHeadUrl());
				holder10.item10_prices.setText(dataList.get(position).getItemTime());
				String imgUrl1 = dataList.get(position).getImageUrl();
				holder10.item10_leftimg.setTag(imgUrl1);
				if (imgUrl1 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl1, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_10);
									}
								}
							}
						});
					}
					if (d != null) {
						holder10.item10_leftimg.setImageBitmap(d);
					} else {
						holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
					}
				}else{
					holder10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
				}
				break;
			case TYPE_11:
				// Type 11 binds title, content and capital text plus one image that falls back to
				// parent_custom_bg_11.
				holder11.item11_title.setText(dataList.get(position).getItemTitle());
				holder11.item11_content.setText(dataList.get(position).getItemContent());
				holder11.item11_zuozhe.setText(dataList.get(position).getCapital());
				String imgUrl2 = dataList.get(position).getImageUrl();
				holder11.item11_img.setTag(imgUrl2);
				if (imgUrl2 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl2, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_11);
									}
								}
							}
						});
					}
					if (d != null) {
						holder11.item11_img.setImageBitmap(d);
					} else {
						holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
					}
				}else{
					holder11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
				}
				break;
			case TYPE_12:
				// Type 12 follows type 5's video-button and checkbox handling, but has a separate
				// title view and shows the item content in its content view.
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
						Intent intent =  new Intent(mContext,Parent_VideoPlayerScreen.class);
						intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
						mContext.startActivity(intent);
					}
				});
				String imgUrl12 = dataList.get(position).getImageUrl();
				holder12.item12_img.setTag(imgUrl12);
				if (imgUrl12 != null) {
					String fileDir = "";
					if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
						fileDir = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath+ File.separator + "Icons"+ File.separator;
					} else {
						fileDir = "/data/data/" + mContext.getPackageName()+ File.separator+ Globe.fileChildPath+ File.separator+ "Icons"+ File.separator;
					}
					File file = new File(fileDir);
					if (!file.exists()) {
						file.mkdirs();
					}
					Bitmap d = null;
					if (Globe.loadturnof) {
						d = asy.loadDrawable(imgUrl12, fileDir,new AsyncImageLoader.ImageCallback() {
							@Override
							public void imageLoaded(Bitmap imageBitmap,String imageUrl) {
								ImageView imageViewByTag = (ImageView) mListView.findViewWithTag(imageUrl);
								if (imageViewByTag != null) {
									if (imageBitmap != null&& imageViewByTag != null) {
										imageViewByTag.setImageBitmap(imageBitmap);
									} else {
										imageViewByTag.setImageResource(R.drawable.parent_custom_bg_5);
									}
								}
							}
						});
					}
					if (d != null) {
						holder12.item12_img.setImageBitmap(d);
					} else {
						holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
					}
				}else{
					holder12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
				break;
			case TYPE_13:
				// Type 13 binds only a title and keeps the generic background picked from its
				// background type.
				holder13.item13_title.setText(dataList.get(position).getItemTitle());
				break;
		}
		// The row click handler is replaced at every bind, so its captured position matches the
		// row now shown. It dispatches on getContentType, not on the item type, and content types
		// not listed below do nothing.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every branch sends getItemParm under extra A. List-style screens also get the
				// item title as T, while article screens get ISSELECT from getIsCollect, a T
				// title, a TP value, the content as SC and the share URL as SU.
				int type = dataList.get(position).getContentType();
				switch(type){
				// Content types 32, 42, 53, 43, 11, 33 and 21 each open a different screen and
				// pass only the A and T extras.
				case 32:
					Intent intent = new Intent(mContext,Parent_MyPlateScreen.class);
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getItemTitle());
					mContext.startActivity(intent);
					break;
				case 42:
					intent = new Intent(mContext,Parent_MyCircleScreen.class);
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getItemTitle());
					mContext.startActivity(intent);
					break;
				// Content types 55, 35 and 25 open the article screen with a fixed literal title
				// for T and TP values of 0, 1 and 0 respectively.
				case 55:
					intent = new Intent(mContext,Parent_ArticleScreen.class);
					intent.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T","乐园内容");
					intent.putExtra("TP","0");
					intent.putExtra("SC",dataList.get(position).getItemContent());
					intent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent);
					break;
				case 35:
					intent = new Intent(mContext,Parent_ArticleScreen.class);
					intent.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T","论坛帖子");
					intent.putExtra("TP","1");
					intent.putExtra("SC",dataList.get(position).getItemContent());
					intent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent);
					break;
				case 53:
					intent = new Intent(mContext,Parent_MyAskScreen.class);
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getItemTitle());
					mContext.startActivity(intent);
					break;
				case 25:
					intent = new Intent(mContext,Parent_ArticleScreen.class);
					intent.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T","家长课堂");
					intent.putExtra("TP","0");
					intent.putExtra("SC",dataList.get(position).getItemContent());
					intent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent);
					break;
				// Content type 99 takes T from getTitle rather than getItemTitle and sends TP 2.
				case 99:
					intent = new Intent(mContext,Parent_ArticleScreen.class);
					intent.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getTitle());
					intent.putExtra("TP","2");
					intent.putExtra("SC",dataList.get(position).getItemContent());
					intent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent);
					break;
				case 43:
					intent = new Intent(mContext,Parent_MyCircleListScreen.class);
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getItemTitle());
					mContext.startActivity(intent);
					break;
				case 11:
					intent = new Intent(mContext,Parent_MyAttentionScreen.class);
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getItemTitle());
					mContext.startActivity(intent);
					break;
				case 33:
					intent = new Intent(mContext,Parent_MyPlateListScreen.class);
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getItemTitle());
					mContext.startActivity(intent);
					break;
				case 21:
					intent = new Intent(mContext,Parent_MyClassRoomScreen.class);
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",dataList.get(position).getItemTitle());
					mContext.startActivity(intent);
					break;
				// Content types 96 and 95 also send TP 2, and take their titles from the string
				// resources jfhd and lpdh.
				case 96:
					intent = new Intent(mContext,Parent_ArticleScreen.class);
					intent.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",mContext.getResources().getString(R.string.jfhd));
					intent.putExtra("TP","2");
					intent.putExtra("SC",dataList.get(position).getItemContent());
					intent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent);
					break;
				case 95:
					intent = new Intent(mContext,Parent_ArticleScreen.class);
					intent.putExtra("ISSELECT",dataList.get(position).getIsCollect());
					intent.putExtra("A",dataList.get(position).getItemParm());
					intent.putExtra("T",mContext.getResources().getString(R.string.lpdh));
					intent.putExtra("TP","2");
					intent.putExtra("SC",dataList.get(position).getItemContent());
					intent.putExtra("SU",dataList.get(position).getShareUrl());
					mContext.startActivity(intent);
					break;
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Each holder caches the child views found once at inflation, so rebinding a recycled row
	 * skips findViewById. Each holder matches one layout and is stored as that row's tag.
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
	 * Holds the badge frame with its four badge images plus the footer fields. Types 7 and 8 add a
	 * main image to this same set, and only type 6 has a read count.
	 */
	private class ViewHolder6 {
		private TextView item6_content;
		private TextView item6_zuozhe;
		private TextView item6_reaptime;
		private TextView item6_repnum;
		private TextView item6_readnum;
		private ImageView item6_headimg;
		private FrameLayout item6_frame;
		private ImageView item6_topimg;
		private ImageView item6_hotimg;
		private ImageView item6_rqimg;
		private ImageView item6_jhimg;
		private CheckBox item6_checkbox;
	}
	
	private class ViewHolder7 {
		private TextView item7_content;
		private TextView item7_zuozhe;
		private TextView item7_reaptime;
		private TextView item7_repnum;
		private ImageView item7_leftimg;
		private ImageView item7_headimg;
		private FrameLayout item7_frame;
		private ImageView item7_topimg;
		private ImageView item7_hotimg;
		private ImageView item7_rqimg;
		private ImageView item7_jhimg;
		private CheckBox item7_checkbox;
	}
	
	private class ViewHolder8 {
		private TextView item8_content;
		private FrameLayout item8_frame;
		private ImageView item8_topimg;
		private ImageView item8_hotimg;
		private ImageView item8_rqimg;
		private ImageView item8_jhimg;
		private TextView item8_zuozhe;
		private TextView item8_reaptime;
		private TextView item8_repnum;
		private ImageView item8_rightimg;
		private ImageView item8_headimg;
		private CheckBox item8_checkbox;
	}
	
	private class ViewHolder9 {
		private TextView item9_title;
		private TextView item9_content;
		private TextView item9_rsnum;
		private TextView item9_peopnum;
		private TextView item9_postnum;
		private ImageView item9_leftimg;
	}
	
	private class ViewHolder10 {
		private TextView item10_title;
		private TextView item10_content;
		private TextView item10_zuozhe;
		private TextView item10_price;
		private TextView item10_prices;
		private ImageView item10_leftimg;
	}
	
	private class ViewHolder11 {
		private TextView item11_title;
		private TextView item11_content;
		private TextView item11_zuozhe;
		private ImageView item11_img;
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

	/**
	 * Starts a follow or unfollow request for the row at position. Without a network it only sends
	 * empty message 5 to the activity's handler and changes nothing. Otherwise it wraps the
	 * position and item in a Parent_AttentionVo and stores it in Globe.attentionVo before calling
	 * initThread, so a second tap before the move methods run overwrites the stored entry.
	 */
	public void initSourse(int position){
		if(NetUtil.isNetworkAvailable(mContext)){	
			Parent_HomeVo insertVo = (Parent_HomeVo) getItem(position);
			// hasGz 1 means the item is currently followed, so the request carries 0 and code 7;
			// any other hasGz value sends 1 and code 6.
			if(insertVo.getHasGz()==1){
				//取消关注
				Parent_AttentionVo vo = new Parent_AttentionVo();
				vo.setPos(position);
				vo.setHomeVo(insertVo);
				Globe.attentionVo = vo;
				mActivity.initThread(insertVo.getItemParm(), "0", 7);
			}else{
				//关注
				Parent_AttentionVo vo = new Parent_AttentionVo();
				vo.setPos(position);
				vo.setHomeVo(insertVo);
				Globe.attentionVo = vo;
				mActivity.initThread(insertVo.getItemParm(), "1", 6);
			}
		}else{
			mActivity.mHandler.sendEmptyMessage(5);
		}
	}
	
	/**
	 * Index at which AddAttention rebuilds the section when the header row is absent; only
	 * setAttention changes it, and it starts at 0.
	 */
	int mAttentionIndex=0;
	/**
	 * Header row that both move methods find by item id; it must be non-null before either of them
	 * runs.
	 */
	Parent_HomeVo mAttentionVo;
	/**
	 * Row that AddAttention inserts after the moved item when it rebuilds the section.
	 */
	Parent_HomeVo mDivisionVo;
	
	/**
	 * Marks the item followed and moves it from pos to directly below the header row. If the
	 * header is found, the item is removed and reinserted right after it. If not, the header, item
	 * and division rows are inserted in that order starting at mAttentionIndex. The method ends by
	 * clearing Globe.attentionVo.
	 */
	public void AddAttention(int pos,Parent_HomeVo insertVo){
		insertVo.setHasGz(1);
		int mAddIndex = -1;
		// Finds the first row whose item id equals the header's; mAddIndex stays -1 when no row
		// matches.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
				mAddIndex=i;
				break;
			}
		}
		if(mAddIndex > -1){
			// Direct removal without a redraw; the insert that follows triggers it.
			dataList.remove(pos);
			// When the item sat above the header, its removal shifted the header up one, so
			// mAddIndex now names the slot just below it. Example: header at 5 and pos 2; after
			// removal the header is at 4, and inserting at 5 puts the item directly under it. When
			// pos is after the header, the header stays put and the item goes to mAddIndex plus 1.
			if(pos < mAddIndex){
				insert(mAddIndex,insertVo);
			}else{
				int intTemp = mAddIndex+1;
				insert(intTemp,insertVo);
			}
		}else{
			dataList.remove(pos);
			// The section is rebuilt at mAttentionIndex, moved up one slot when the removed row
			// lay before it. Example with mAttentionIndex 3 and pos 7: the header lands at 3, the
			// item at 4 and the division at 5. With pos 1, the three land at 2, 3 and 4.
			if(pos < mAttentionIndex){
				insert(mAttentionIndex-1,mAttentionVo);
				insert(mAttentionIndex,insertVo);
				insert(mAttentionIndex+1,mDivisionVo);
			}else{
				insert(mAttentionIndex,mAttentionVo);
				insert(mAttentionIndex+1,insertVo);
				insert(mAttentionIndex+2,mDivisionVo);
			}
		}
		Globe.attentionVo = null;
	}
	
	/**
	 * Marks the item unfollowed with hasGz 2 and removes it from pos. It drops the header pair
	 * when the next row has item type 0, then puts the item back after the row whose item id
	 * equals its getItemFrom. If no row matches, the item stays out of the list.
	 */
	public void DelAttention(int pos,Parent_HomeVo insertVo){
		insertVo.setHasGz(2);
		remove(pos);
		// Only rows above the removed position are searched for the header, and the loop stops at
		// the first id match whatever the next row holds.
		for(int i=0;i<pos;i++){
			if(dataList.get(i).getItemId() == mAttentionVo.getItemId()){
				// When the row right after the header has item type 0, both rows are removed. The
				// second remove(i) hits the row that the first removal shifted into index i.
				if(dataList.get(i+1).getItemType()==0){
					remove(i);
					remove(i);
					break;
				}
				break;
			}
		}
		// Searches the whole, already shortened list, so indices reflect the removals above.
		// Example: with the matching source row at index 4, the item is inserted at index 5.
		for(int i=0;i<dataList.size();i++){
			if(dataList.get(i).getItemId() == insertVo.getItemFrom()){
				insert(i+1,insertVo);
				break;
			}
		}
		// Clearing the shared entry marks the pending toggle as handled, just as AddAttention does
		// at its end.
		Globe.attentionVo = null;
	}

}
