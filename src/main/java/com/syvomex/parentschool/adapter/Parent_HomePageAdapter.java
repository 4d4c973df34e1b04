/*
 * Feeds a ListView with rows built from Parent_HomeVo items, where each item's item type picks one
 * of fourteen row layouts. getView inflates the layout for that type and caches its child views in
 * a matching ViewHolder, or reuses the holder already attached to a recycled row. It then sets a
 * background from the item's background type, binds texts, badges and images, and installs click
 * listeners that start other screens. Images are requested through AsyncImageLoader with a cache
 * folder. Each ImageView is tagged with its URL, so a late callback can find its row through the
 * shared ListView.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.fragment.Parent_HomePageFragment;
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
import com.syvomex.parentschool.view.Parent_MyRecommendScreen;
import com.syvomex.parentschool.view.Parent_VideoPlayerScreen;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every row is built and bound in getView. The list-changing methods below all end in
 * notifyDataSetChanged, so the ListView asks for fresh rows after each of them.
 */
public class Parent_HomePageAdapter extends BaseAdapter {

	/**
	 * Reassigned from mContext at the start of every getView call, before any inflation. A value
	 * set elsewhere is therefore never used.
	 */
	private LayoutInflater mInflater;
	/**
	 * Used to inflate rows, to build the fallback cache path from the package name, to round head
	 * images and to start every Intent from the click listeners.
	 */
	private Context mContext;
	/**
	 * Holds the caller's list by reference, not a copy. Items the caller adds to that same list
	 * appear once notifyDataSetChanged runs. A null or empty list gives zero rows.
	 */
	private List<Parent_HomeVo> dataList;
	/**
	 * One loader serves every row. Each image request in getView passes it a URL, a cache folder
	 * and a callback that may deliver the bitmap later.
	 */
	private AsyncImageLoader asy;
	/**
	 * Read once at construction. If storage is mounted or unmounted afterwards, rows still pick
	 * their cache folder from this saved state until a new adapter is made.
	 */
	private String sdState;
	/**
	 * Image callbacks search this ListView for the view whose tag equals the loaded URL. It must
	 * therefore be the list that shows this adapter, or late images land nowhere.
	 */
	private ListView mListView;
	/**
	 * Only stores references and creates the loader. Nothing is inflated until the ListView first
	 * asks for a view.
	 */
	public Parent_HomePageAdapter(Context context, List<Parent_HomeVo> dataList, ListView listView, Parent_HomePageFragment fragment){
		this.mContext = context;
		this.dataList = dataList;
		this.mListView = listView;
		this.mFragment=fragment;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}

	Parent_HomePageFragment mFragment;
	/**
	 * Swaps in a different list object rather than copying into the current one. Later addNew,
	 * remove and insert calls change this new list.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> dataList){
		this.dataList=dataList;
		notifyDataSetChanged();
	}

	/**
	 * Appends to whichever list is held now, which may be the caller's own list from the
	 * constructor or refreshData, so the caller sees the new items too. Example: 10 items plus 5
	 * new ones makes getCount return 15.
	 */
	public void addNew(ArrayList<Parent_HomeVo> dataList){
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	int mAttentionIndex=0;
	Parent_HomeVo mAttentionVo;
	Parent_HomeVo mDivisionVo;
	public void setAttention(int mAttentionIndex,Parent_HomeVo mAttentionVo,Parent_HomeVo mDivisionVo){
		this.mAttentionIndex=mAttentionIndex;
		this.mAttentionVo=mAttentionVo;
		this.mDivisionVo=mDivisionVo;
	}

	@Override
	public int getCount() {
		// Null and empty lists both report zero rows, so the ListView never calls getView or
		// getItem for them.
		return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Has no bounds check of its own; the ListView only asks for positions 0 to getCount()
		// minus one.
		return dataList.get(position);
	}


	/**
	 * index must lie in 0 to size minus one, or the List throws IndexOutOfBoundsException. Later
	 * rows shift up by one, and because getItemId returns the position, their ids change too.
	 */
	public void remove(int index){
		dataList.remove(index);
		notifyDataSetChanged();
	}


	/**
	 * index may range from 0 to size, and inserting at size appends. Example: inserting at 2 into
	 * five items moves the old item at 2 to position 3.
	 */
	public void insert(int index,Parent_HomeVo vo){
		dataList.add(index,vo);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they are not tied to an item and move on every insert or
		// remove.
		return position;
	}



	/**
	 * ListView requires each getItemViewType result to lie in 0 to VIEW_TYPE_COUNT minus one. Item
	 * types here run from 0 to 13, hence 14; adding a type means raising this count.
	 */
	private final int VIEW_TYPE_COUNT = 14;

	/** 文字 */
	private final int TYPE_0 = 0;
	/**
	 * Types 1 and 2 show a title and content, and type 3 adds a right-hand image, judging by the
	 * holders filled for them below.
	 */
	private final int TYPE_1 = 1;
	private final int TYPE_2 = 2;
	private final int TYPE_3 = 3;
	/** 标题 一大段文字 1小张图 */
	private final int TYPE_4 = 4;
	/** 标题 一张图 */
	private final int TYPE_5 = 5;
	/** 标题 作者 时间  回复 已读 一小张图*/
	private final int TYPE_6 = 6;
	/**
	 * Types 7 and 8 share type 6's badge frame, head image, author, time and reply fields. Type 7
	 * adds a left image and type 8 a right image, and neither has a read count.
	 */
	private final int TYPE_7 = 7;
	private final int TYPE_8 = 8;
	/** 标题 一大段文字 一张图*/
	private final int TYPE_9 = 9;
	/** 标题 内容 作者 原价 折扣  一小张图*/
	private final int TYPE_10 = 10;
	/** 标题 内容 一张图 作者*/
	private final int TYPE_11 = 11;
	/** 一张图 标题 一大段文字  播放按钮 */
	private final int TYPE_12 = 12;
	/**
	 * Type 13 binds only a title.
	 */
	private final int TYPE_13 = 13;


	@Override
	public int getItemViewType(int position) {
		// BaseAdapter's default of 0 is kept when the lookup throws, so such a row is treated as
		// type 0.
		int type = super.getItemViewType(position);
		try {
			// The item's own type is the view type. It must lie in 0 to 13 to match
			// getViewTypeCount and the cases in getView.
			type = dataList.get(position).getItemType();
		}catch (Exception e){
			e.printStackTrace();
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		// Only the holder matching curViewType gets filled; the others stay null and are never
		// read in this call.
		ViewHolder0 tag0=null;
		ViewHolder1 tag1=null;
		ViewHolder2 tag2=null;
		ViewHolder3 tag3=null;
		ViewHolder4 tag4=null;
		ViewHolder5 tag5=null;
		ViewHolder6 tag6=null;
		ViewHolder7 tag7=null;
		ViewHolder8 tag8=null;
		ViewHolder9 tag9=null;
		ViewHolder10 tag10=null;
		ViewHolder11 tag11=null;
		ViewHolder12 tag12=null;
		ViewHolder13 tag13=null;
		// Read from the item directly rather than through getItemViewType; the two agree whenever
		// the item lookup succeeds.
		int curViewType = dataList.get(position).getItemType();
		mInflater = LayoutInflater.from(mContext);
		// A null convertView means a fresh row: inflate the layout for this type and attach a new
		// holder as its tag. No case handles a type outside 0 to 13.
		if (convertView == null) {
			switch (curViewType) {
				case TYPE_0:
					// Passing parent with false applies the parent's layout params without
					// attaching the view; the ListView attaches the row itself.
					convertView = mInflater.inflate(R.layout.parent_homepage_item0, parent, false);//文字 描述
					tag0 = new ViewHolder0();
					tag0.item0_content = (TextView) convertView.findViewById(R.id.parent_homepage_item0_content);
					convertView.setTag(tag0);
					break;
				case TYPE_1:
					convertView = mInflater.inflate(R.layout.parent_homepage_item1, parent, false);
					tag1 = new ViewHolder1();
					tag1.item1_content = (TextView) convertView.findViewById(R.id.parent_homepage_item1_content);
					tag1.item1_title = (TextView) convertView.findViewById(R.id.parent_homepage_item1_title);
					convertView.setTag(tag1);
					break;
				case TYPE_2:
					convertView = mInflater.inflate(R.layout.parent_homepage_item2, parent, false);
					tag2 = new ViewHolder2();
					tag2.item2_title = (TextView) convertView.findViewById(R.id.parent_homepage_item2_title);
					tag2.item2_content = (TextView) convertView.findViewById(R.id.parent_homepage_item2_content);
					convertView.setTag(tag2);
					break;
				case TYPE_3:
					convertView = mInflater.inflate(R.layout.parent_homepage_citem3, parent, false);
					tag3 = new ViewHolder3();
					tag3.item3_title = (TextView) convertView.findViewById(R.id.parent_homepage_item3_title);
					tag3.item3_content = (TextView) convertView.findViewById(R.id.parent_homepage_item3_content);
					tag3.item3_rightimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item3_rightimg);
					convertView.setTag(tag3);
					break;
				case TYPE_4:
					convertView = mInflater.inflate(R.layout.parent_homepage_citem4, parent, false);//标题 一大段文字 1小张图
					tag4 = new ViewHolder4();
					tag4.item4_title = (TextView) convertView.findViewById(R.id.parent_homepage_item4_title);
					tag4.item4_content = (TextView) convertView.findViewById(R.id.parent_homepage_item4_content);
					tag4.item4_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item4_leftimg);
					convertView.setTag(tag4);
					break;
				case TYPE_5:
					// The type 5 layout holds an image, a title text and a play button whose
					// visibility is set per item.
					convertView = mInflater.inflate(R.layout.parent_homepage_citem5, parent, false);//标题 一张图
					tag5 = new ViewHolder5();
					tag5.item5_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item5_img);
					tag5.item5_content = (TextView) convertView.findViewById(R.id.parent_homepage_item5_content);
					tag5.item5_play = (Button) convertView.findViewById(R.id.parent_homepage_item5_play);
					convertView.setTag(tag5);
					break;
				case TYPE_6:
					convertView = mInflater.inflate(R.layout.parent_homepage_citem6, parent, false);//标题 作者 时间  回复 已读 一小张图
					tag6 = new ViewHolder6();
					tag6.item6_content = (TextView) convertView.findViewById(R.id.parent_homepage_item6_content);
					// The frame and its four badge images are shown or hidden per item in the
					// binding switch below.
					tag6.item6_frame = (FrameLayout) convertView.findViewById(R.id.parent_homepage_item6_frame);
					tag6.item6_topimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_topimg);
					tag6.item6_hotimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_hotimg);
					tag6.item6_rqimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_rqimg);
					tag6.item6_jhimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_jhimg);
					tag6.item6_headimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item6_headimg);
					tag6.item6_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item6_zuozhe);
					tag6.item6_reaptime = (TextView) convertView.findViewById(R.id.parent_homepage_item6_reaptime);
					tag6.item6_repnum = (TextView) convertView.findViewById(R.id.parent_homepage_item6_repnum);
					tag6.item6_readnum = (TextView) convertView.findViewById(R.id.parent_homepage_item6_readnum);
					convertView.setTag(tag6);
					break;
				case TYPE_7:
					convertView = mInflater.inflate(R.layout.parent_homepage_citem7, parent, false);
					tag7 = new ViewHolder7();
					tag7.item7_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_leftimg);
					tag7.item7_content = (TextView) convertView.findViewById(R.id.parent_homepage_item7_content);
					tag7.item7_frame = (FrameLayout) convertView.findViewById(R.id.parent_homepage_item7_frame);
					tag7.item7_topimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_topimg);
					tag7.item7_hotimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_hotimg);
					tag7.item7_rqimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_rqimg);
					tag7.item7_jhimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_jhimg);
					tag7.item7_headimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item7_headimg);
					tag7.item7_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item7_zuozhe);
					tag7.item7_reaptime = (TextView) convertView.findViewById(R.id.parent_homepage_item7_reaptime);
					tag7.item7_repnum = (TextView) convertView.findViewById(R.id.parent_homepage_item7_repnum);
					convertView.setTag(tag7);
					break;
				case TYPE_8:
					convertView = mInflater.inflate(R.layout.parent_homepage_citem8, parent, false);
					tag8 = new ViewHolder8();
					tag8.item8_rightimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_rightimg);
					tag8.item8_content = (TextView) convertView.findViewById(R.id.parent_homepage_item8_content);
					tag8.item8_frame = (FrameLayout) convertView.findViewById(R.id.parent_homepage_item8_frame);
					tag8.item8_topimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_topimg);
					tag8.item8_hotimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_hotimg);
					tag8.item8_rqimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_rqimg);
					tag8.item8_jhimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_jhimg);
					tag8.item8_headimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item8_headimg);
					tag8.item8_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item8_zuozhe);
					tag8.item8_reaptime = (TextView) convertView.findViewById(R.id.parent_homepage_item8_reaptime);
					tag8.item8_repnum = (TextView) convertView.findViewById(R.id.parent_homepage_item8_repnum);
					convertView.setTag(tag8);
					break;
				case TYPE_9:
					// Type 9 adds three count text views beside the title, content and left image.
					convertView = mInflater.inflate(R.layout.parent_homepage_item9, parent, false);//标题 一大段文字 一张图
					tag9 = new ViewHolder9();
					tag9.item9_title = (TextView) convertView.findViewById(R.id.parent_homepage_item9_title);
					tag9.item9_content = (TextView) convertView.findViewById(R.id.parent_homepage_item9_content);
					tag9.item9_peopnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_peopnum);
					tag9.item9_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item9_leftimg);
					tag9.item9_postnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_postnum);
					tag9.item9_rsnum = (TextView) convertView.findViewById(R.id.parent_homepage_item9_rsnum);

					convertView.setTag(tag9);
					break;
				case TYPE_10:
					// Type 10 has two price views; their text comes from bean fields set in the
					// binding switch below.
					convertView = mInflater.inflate(R.layout.parent_homepage_item10, parent, false);//标题 内容 作者 原价 折扣  一小张图
					tag10 = new ViewHolder10();
					tag10.item10_leftimg = (ImageView) convertView.findViewById(R.id.parent_homepage_item10_leftimg);
					tag10.item10_title = (TextView) convertView.findViewById(R.id.parent_homepage_item10_title);
					tag10.item10_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item10_zuozhe);
					tag10.item10_content = (TextView) convertView.findViewById(R.id.parent_homepage_item10_content);
					tag10.item10_price = (TextView) convertView.findViewById(R.id.parent_homepage_item10_price);
					tag10.item10_prices = (TextView) convertView.findViewById(R.id.parent_homepage_item10_prices);
					convertView.setTag(tag10);
					break;
				case TYPE_11:
					convertView = mInflater.inflate(R.layout.parent_homepage_item11, parent, false);//标题 内容 一张图 作者
					tag11 = new ViewHolder11();
					tag11.item11_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item11_img);
					tag11.item11_title = (TextView) convertView.findViewById(R.id.parent_homepage_item11_title);
					tag11.item11_zuozhe = (TextView) convertView.findViewById(R.id.parent_homepage_item11_zuozhe);
					tag11.item11_content = (TextView) convertView.findViewById(R.id.parent_homepage_item11_content);
					convertView.setTag(tag11);
					break;
				case TYPE_12:
					convertView = mInflater.inflate(R.layout.parent_homepage_citem12, parent, false);//一张图 标题 一大段文字  播放按钮
					tag12 = new ViewHolder12();
					tag12.item12_img = (ImageView) convertView.findViewById(R.id.parent_homepage_item12_img);
					tag12.item12_title = (TextView) convertView.findViewById(R.id.parent_homepage_item12_title);
					tag12.item12_content = (TextView) convertView.findViewById(R.id.parent_homepage_item12_content);
					tag12.item12_play = (Button) convertView.findViewById(R.id.parent_homepage_item12_play);

					convertView.setTag(tag12);
					break;
				case TYPE_13:
					convertView = mInflater.inflate(R.layout.parent_homepage_item13, parent, false);
					tag13 = new ViewHolder13();
					tag13.item13_title = (TextView) convertView.findViewById(R.id.parent_homepage_item13_title);

					convertView.setTag(tag13);
					break;
			}
		} else {
			// getViewTypeCount makes the ListView recycle rows only within the same type. The tag
			// on a recycled row is therefore the holder class for curViewType, and the cast holds.
			switch (curViewType) {
				case TYPE_0:
					tag0 = (ViewHolder0) convertView.getTag();
					break;
				case TYPE_1:
					tag1 = (ViewHolder1) convertView.getTag();
					break;
				case TYPE_2:
					tag2 = (ViewHolder2) convertView.getTag();
					break;
				case TYPE_3:
					tag3 = (ViewHolder3) convertView.getTag();
					break;
				case TYPE_4:
					tag4 = (ViewHolder4) convertView.getTag();
					break;
				case TYPE_5:
					tag5 = (ViewHolder5) convertView.getTag();
					break;

				case TYPE_6:
					tag6 = (ViewHolder6) convertView.getTag();
					break;
				case TYPE_7:
					tag7 = (ViewHolder7) convertView.getTag();
					break;
				case TYPE_8:
					tag8 = (ViewHolder8) convertView.getTag();
					break;
				case TYPE_9:
					tag9 = (ViewHolder9) convertView.getTag();
					break;
				case TYPE_10:
					tag10 = (ViewHolder10) convertView.getTag();
					break;
				case TYPE_11:
					tag11 = (ViewHolder11) convertView.getTag();
					break;
				case TYPE_12:
					tag12 = (ViewHolder12) convertView.getTag();
					break;
				case TYPE_13:
					tag13 = (ViewHolder13) convertView.getTag();
					break;
			}
		}

		// Default background by getItemBgType: 1 gives a short line, 2 a long line and any other
		// value gray. It is set on every call, so a recycled row drops its earlier background.
		if (dataList.get(position).getItemBgType() == 1) {
			convertView.setBackgroundResource(R.drawable.parent_shortline);//背景图片
		} else if (dataList.get(position).getItemBgType() == 2) {
			convertView.setBackgroundResource(R.drawable.parent_longline);//背景图片
		} else {
			convertView.setBackgroundResource(R.drawable.parent_grayline);//背景图片
		}

		// Per-type binding. Types 0, 1 and 2 overwrite the background just set. For example, item
		// type 1 with background type 2 first gets parent_longline, then parent_vt1_longline.
		switch (curViewType) {
			case TYPE_0:
				// Type 0 always ends gray, whatever its background type, and no text is bound for
				// it here.
				convertView.setBackgroundResource(R.drawable.parent_grayline);//背景图片
				break;
			case TYPE_1:
				if (dataList.get(position).getItemBgType() == 1) {
					convertView.setBackgroundResource(R.drawable.parent_vt1_shortline);//背景图片
				} else if (dataList.get(position).getItemBgType() == 2) {
					convertView.setBackgroundResource(R.drawable.parent_vt1_longline);//背景图片
				} else {
					convertView.setBackgroundResource(R.drawable.parent_grayline);//背景图片
				}

				tag1.item1_title.setText(dataList.get(position).getItemTitle());
				tag1.item1_content.setText(dataList.get(position).getItemContent());
				// Title color 1 gives the opaque ARGB value 0xFF099CD6; any other value gives
				// 0xFFFF537B. Both branches set a color, so a recycled row never keeps its earlier
				// one.
				if(dataList.get(position).getItemTitleColor()==1){
					tag1.item1_title.setTextColor(0xFF099CD6);
				}else{
					tag1.item1_title.setTextColor(0xFFFF537B);
				}
				break;
			case TYPE_2:
				if (dataList.get(position).getItemBgType() == 1) {
					convertView.setBackgroundResource(R.drawable.parent_vt2_shortline);//背景图片
				} else if (dataList.get(position).getItemBgType() == 2) {
					convertView.setBackgroundResource(R.drawable.parent_vt2_longline);//背景图片
				} else {
					convertView.setBackgroundResource(R.drawable.parent_grayline);//背景图片
				}
				// Type 2 differs from type 1 only in its background drawables and in leaving the
				// title color as the layout sets it.
				tag2.item2_title.setText(dataList.get(position).getItemTitle());
				tag2.item2_content.setText(dataList.get(position).getItemContent());
				break;
			case TYPE_3:
				tag3.item3_title.setText(dataList.get(position).getItemTitle());
				tag3.item3_content.setText(dataList.get(position).getItemContent());
				// The URL becomes the view's tag before loading starts. The callback then applies
				// its bitmap only to a view that still carries that URL, so a row reused for
				// another item does not receive the old image.
				String imgUrl = dataList.get(position).getImageUrl();
				tag3.item3_rightimg.setTag(imgUrl);
				// A null URL skips loading entirely and shows the placeholder parent_custom_bg_34.
				if (imgUrl != null) {
					String path;
					// "mounted" is the value of Environment.MEDIA_MOUNTED. The folder is then
					// external root, Globe.fileChildPath, "Icons", each joined by File.separator
					// with a trailing separator. Otherwise it is /data/data/ plus the package name
					// and the same tail.
					if (sdState.equals("mounted")) {
						path = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					// Created on first use; mkdirs also makes any missing parent folders. The same
					// folder is rebuilt on every bind.
					File dir = new File(path);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					// When Globe.loadturnof is false no request is made, bitmap stays null, and
					// the placeholder below is shown.
					if (Globe.loadturnof) {
						// A non-null return is drawn at once. A null return leaves the placeholder
						// in place until the callback, if it runs, supplies the image.
						bitmap = asy.loadDrawable(imgUrl, path,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
										// Looks the view up by the URL handed to the callback
										// rather than through the captured holder, because that
										// holder's view may now show a different item.
										ImageView imageViewByTag = (ImageView) mListView
												.findViewWithTag(imageUrl);
										if (imageViewByTag != null) {
											// A null bitmap from the loader resets the found view
											// to the placeholder instead of leaving it as it was.
											if (imageDrawable != null
													&& imageViewByTag != null) {
												imageViewByTag.setImageBitmap(imageDrawable);
											} else {
												imageViewByTag
														.setImageResource(R.drawable.parent_custom_bg_34);
											}
										}
									}
								});
					}
					// Always sets some image, so a recycled view never keeps the picture of its
					// previous item.
					if (bitmap != null) {
						tag3.item3_rightimg.setImageBitmap(bitmap);
					} else {
						tag3.item3_rightimg.setImageResource(R.drawable.parent_custom_bg_34);
					}
				} else {
					tag3.item3_rightimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
				break;
			case TYPE_4:
				// Type 4 follows type 3's flow, with a left image and the same placeholder.
				tag4.item4_title.setText(dataList.get(position).getItemTitle());
				tag4.item4_content.setText(dataList.get(position).getItemContent());

				String imgUrl4 = dataList.get(position).getImageUrl();

				tag4.item4_leftimg.setTag(imgUrl4);
				if (imgUrl4 != null) {

					String path4;
					if (sdState.equals("mounted")) {
						path4 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path4 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path4);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl4, path4,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						tag4.item4_leftimg.setImageBitmap(bitmap);
					} else {
						tag4.item4_leftimg
								.setImageResource(R.drawable.parent_custom_bg_34);
					}
				} else {
					tag4.item4_leftimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}
				break;
			case TYPE_5:
				// Type 5 puts the item title into its content view and has no separate title.
				tag5.item5_content.setText(dataList.get(position).getItemTitle());
				// The play button is visible only when isVideo is 1; any other value hides it with
				// GONE.
				if (dataList.get(position).getIsVideo() == 1) {
					tag5.item5_play.setVisibility(View.VISIBLE);
				} else {
					tag5.item5_play.setVisibility(View.GONE);
				}
				// The listener is set even when the button is hidden. It reads the video URL from
				// dataList at click time, so it uses whatever item sits at this position when
				// tapped.
				tag5.item5_play.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, Parent_VideoPlayerScreen.class);
						intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
						mContext.startActivity(intent);
					}
				});
				// Uses the parent_custom_bg_5 placeholder, which type 12 shares.
				String imgUrl5 = dataList.get(position).getImageUrl();
				tag5.item5_img.setTag(imgUrl5);

				if (imgUrl5 != null) {
					String path5;
					if (sdState.equals("mounted")) {
						path5 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path5 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path5);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl5, path5,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						tag5.item5_img.setImageBitmap(bitmap);
					} else {
						tag5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
					}
				} else {
					tag5.item5_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
				break;
			case TYPE_6:
				// isFire values 1 to 4 each show the frame with exactly one badge: top, hot, rq
				// and jh in that order. Any other value hides the frame and all badges.
				if (dataList.get(position).getIsFire() == 1) {
					tag6.item6_frame.setVisibility(View.VISIBLE);
					tag6.item6_topimg.setVisibility(View.VISIBLE);
					tag6.item6_hotimg.setVisibility(View.GONE);
					tag6.item6_rqimg.setVisibility(View.GONE);
					tag6.item6_jhimg.setVisibility(View.GONE);
					// Values 1 and 2 prefix the title with five spaces, values 3 and 4 with eight,
					// and other values add no prefix.
					tag6.item6_content.setText("     "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 2) {
					tag6.item6_frame.setVisibility(View.VISIBLE);
					tag6.item6_topimg.setVisibility(View.GONE);
					tag6.item6_hotimg.setVisibility(View.VISIBLE);
					tag6.item6_rqimg.setVisibility(View.GONE);
					tag6.item6_jhimg.setVisibility(View.GONE);
					tag6.item6_content.setText("     "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 3) {
					tag6.item6_frame.setVisibility(View.VISIBLE);
					tag6.item6_topimg.setVisibility(View.GONE);
					tag6.item6_hotimg.setVisibility(View.GONE);
					tag6.item6_rqimg.setVisibility(View.VISIBLE);
					tag6.item6_jhimg.setVisibility(View.GONE);
					tag6.item6_content.setText("        "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 4) {
					tag6.item6_frame.setVisibility(View.VISIBLE);
					tag6.item6_topimg.setVisibility(View.GONE);
					tag6.item6_hotimg.setVisibility(View.GONE);
					tag6.item6_rqimg.setVisibility(View.GONE);
					tag6.item6_jhimg.setVisibility(View.VISIBLE);
					tag6.item6_content.setText("        "
							+ dataList.get(position).getItemTitle());
				} else {
					// Every branch sets all five visibilities, so badges from a row's earlier item
					// never linger after recycling.
					tag6.item6_frame.setVisibility(View.GONE);
					tag6.item6_topimg.setVisibility(View.GONE);
					tag6.item6_hotimg.setVisibility(View.GONE);
					tag6.item6_rqimg.setVisibility(View.GONE);
					tag6.item6_jhimg.setVisibility(View.GONE);
					tag6.item6_content.setText(dataList.get(position).getItemTitle());
				}
				// Each text goes through FileUtil.truncate with a limit (12 for author, 6 for
				// time, 5 for counts) and the charset name GBK. An empty string skips the call and
				// clears the view. The catch compiles only because truncate declares
				// UnsupportedEncodingException.
				try {
					String zuozhe = dataList.get(position).getCapital();
					if(zuozhe.length()>0){
						tag6.item6_zuozhe.setText(FileUtil.truncate(zuozhe,12,"GBK"));
					}else{
						tag6.item6_zuozhe.setText("");
					}
					String time = dataList.get(position).getItemTime();
					if(time.length()>0){
						tag6.item6_reaptime.setText(FileUtil.truncate(time,6,"GBK"));
					}else{
						tag6.item6_reaptime.setText("");
					}
					String reapnum = dataList.get(position).getCommentNum();
					if(reapnum.length()>0){
						tag6.item6_repnum.setText(FileUtil.truncate(reapnum,5,"GBK"));
					}else{
						tag6.item6_repnum.setText("");
					}

					// Only type 6 shows the read count; types 7 and 8 stop at the reply count.
					String readNum = dataList.get(position).getReadNum();
					if(readNum.length()>0){
						tag6.item6_readnum.setText(FileUtil.truncate(readNum,5,"GBK"));
					}else{
						tag6.item6_readnum.setText("");
					}
				}catch (UnsupportedEncodingException e){
					e.printStackTrace();
				}

				// Type 6's only image is the author's head, taken from getHeadUrl and
				// round-cropped by BaseUtils.toRoundBitmap. It falls back to parent_icon_head.
				String imgUrl6 = dataList.get(position).getHeadUrl();
				tag6.item6_headimg.setTag(imgUrl6);

				if (imgUrl6 != null) {
					String path6;
					if (sdState.equals("mounted")) {
						path6 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path6 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path6);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl6, path6,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
					// An immediate bitmap is rounded just as in the callback, so the head looks
					// the same whichever path delivers it.
					if (bitmap != null) {
						tag6.item6_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bitmap));
					} else {
						tag6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
					}
				} else {
					tag6.item6_headimg.setImageResource(R.drawable.parent_icon_head);
				}
				break;
			case TYPE_7:
				// Same badge and prefix rules as type 6, applied to type 7's views.
				if (dataList.get(position).getIsFire() == 1) {
					tag7.item7_frame.setVisibility(View.VISIBLE);
					tag7.item7_topimg.setVisibility(View.VISIBLE);
					tag7.item7_hotimg.setVisibility(View.GONE);
					tag7.item7_rqimg.setVisibility(View.GONE);
					tag7.item7_jhimg.setVisibility(View.GONE);
					tag7.item7_content.setText("     "
							+ dataList.get(position).getItemTitle());

				} else if (dataList.get(position).getIsFire() == 2) {
					tag7.item7_frame.setVisibility(View.VISIBLE);
					tag7.item7_topimg.setVisibility(View.GONE);
					tag7.item7_hotimg.setVisibility(View.VISIBLE);
					tag7.item7_rqimg.setVisibility(View.GONE);
					tag7.item7_jhimg.setVisibility(View.GONE);
					tag7.item7_content.setText("     "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 3) {
					tag7.item7_frame.setVisibility(View.VISIBLE);
					tag7.item7_topimg.setVisibility(View.GONE);
					tag7.item7_hotimg.setVisibility(View.GONE);
					tag7.item7_rqimg.setVisibility(View.VISIBLE);
					tag7.item7_jhimg.setVisibility(View.GONE);
					tag7.item7_content.setText("        "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 4) {
					tag7.item7_frame.setVisibility(View.VISIBLE);
					tag7.item7_topimg.setVisibility(View.GONE);
					tag7.item7_hotimg.setVisibility(View.GONE);
					tag7.item7_rqimg.setVisibility(View.GONE);
					tag7.item7_jhimg.setVisibility(View.VISIBLE);
					tag7.item7_content.setText("        "
							+ dataList.get(position).getItemTitle());
				} else {
					tag7.item7_frame.setVisibility(View.GONE);
					tag7.item7_topimg.setVisibility(View.GONE);
					tag7.item7_hotimg.setVisibility(View.GONE);
					tag7.item7_rqimg.setVisibility(View.GONE);
					tag7.item7_jhimg.setVisibility(View.GONE);
					tag7.item7_content.setText(dataList.get(position).getItemTitle());
				}

				// Same truncation limits as type 6, without the read count.
				try {
					String zuozhe = dataList.get(position).getCapital();
					if(zuozhe.length()>0){
						tag7.item7_zuozhe.setText(FileUtil.truncate(zuozhe,12,"GBK"));
					}else{
						tag7.item7_zuozhe.setText("");
					}
					String time = dataList.get(position).getItemTime();
					if(time.length()>0){
						tag7.item7_reaptime.setText(FileUtil.truncate(time,6,"GBK"));
					}else{
						tag7.item7_reaptime.setText("");
					}
					String reapnum = dataList.get(position).getCommentNum();
					if(reapnum.length()>0){
						tag7.item7_repnum.setText(FileUtil.truncate(reapnum,5,"GBK"));
					}else{
						tag7.item7_repnum.setText("");
					}
				}catch (UnsupportedEncodingException e){
					e.printStackTrace();
				}

				// Two images per row, each tagged with its own URL, so each callback can find its
				// own view even though both share one ListView lookup.
				String imgUrl7 = dataList.get(position).getImageUrl();
				String headImgUrl7 = dataList.get(position).getHeadUrl();
				tag7.item7_leftimg.setTag(imgUrl7);
				tag7.item7_headimg.setTag(headImgUrl7);
				// Only the main image URL is checked. When it is null, both the main and head
				// images take placeholders and no request is made.
				if (imgUrl7 != null) {
					String path7;
					if (sdState.equals("mounted")) {
						path7 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path7 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path7);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					Bitmap bitmapHead = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl7, path7,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						// The head image is cached in the same Icons folder as the main image and
						// is round-cropped in its callback.
						bitmapHead = asy.loadDrawable(headImgUrl7, path7,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
					if (bitmap != null) {
						tag7.item7_leftimg.setImageBitmap(bitmap);
					} else {
						tag7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
					}
					// The head bitmap is rounded before display, matching the callback path.
					if(bitmapHead!=null){
						tag7.item7_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bitmapHead));
					}else{
						tag7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
					}
				} else {
					tag7.item7_leftimg.setImageResource(R.drawable.parent_custom_bg_78);
					tag7.item7_headimg.setImageResource(R.drawable.parent_icon_head);
				}
				break;
			case TYPE_8:
				// Type 8 repeats type 7's badge logic for its own holder.
				if (dataList.get(position).getIsFire() == 1) {
					tag8.item8_frame.setVisibility(View.VISIBLE);
					tag8.item8_topimg.setVisibility(View.VISIBLE);
					tag8.item8_hotimg.setVisibility(View.GONE);
					tag8.item8_rqimg.setVisibility(View.GONE);
					tag8.item8_jhimg.setVisibility(View.GONE);
					tag8.item8_content.setText("     "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 2) {
					tag8.item8_frame.setVisibility(View.VISIBLE);
					tag8.item8_topimg.setVisibility(View.GONE);
					tag8.item8_hotimg.setVisibility(View.VISIBLE);
					tag8.item8_rqimg.setVisibility(View.GONE);
					tag8.item8_jhimg.setVisibility(View.GONE);
					tag8.item8_content.setText("     "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 3) {
					tag8.item8_frame.setVisibility(View.VISIBLE);
					tag8.item8_topimg.setVisibility(View.GONE);
					tag8.item8_hotimg.setVisibility(View.GONE);
					tag8.item8_rqimg.setVisibility(View.VISIBLE);
					tag8.item8_jhimg.setVisibility(View.GONE);
					tag8.item8_content.setText("        "
							+ dataList.get(position).getItemTitle());
				} else if (dataList.get(position).getIsFire() == 4) {
					tag8.item8_frame.setVisibility(View.VISIBLE);
					tag8.item8_topimg.setVisibility(View.GONE);
					tag8.item8_hotimg.setVisibility(View.GONE);
					tag8.item8_rqimg.setVisibility(View.GONE);
					tag8.item8_jhimg.setVisibility(View.VISIBLE);
					tag8.item8_content.setText("        "
							+ dataList.get(position).getItemTitle());
				} else {
					tag8.item8_frame.setVisibility(View.GONE);
					tag8.item8_topimg.setVisibility(View.GONE);
					tag8.item8_hotimg.setVisibility(View.GONE);
					tag8.item8_rqimg.setVisibility(View.GONE);
					tag8.item8_jhimg.setVisibility(View.GONE);
					tag8.item8_content.setText(dataList.get(position).getItemTitle());
				}

				try {
					String zuozhe = dataList.get(position).getCapital();
					if(zuozhe.length()>0){
						tag8.item8_zuozhe.setText(FileUtil.truncate(zuozhe,12,"GBK"));
					}else{
						tag8.item8_zuozhe.setText("");
					}
					String time = dataList.get(position).getItemTime();
					if(time.length()>0){
						tag8.item8_reaptime.setText(FileUtil.truncate(time,6,"GBK"));
					}else{
						tag8.item8_reaptime.setText("");
					}
					String reapnum = dataList.get(position).getCommentNum();
					if(reapnum.length()>0){
						tag8.item8_repnum.setText(FileUtil.truncate(reapnum,5,"GBK"));
					}else{
						tag8.item8_repnum.setText("");
					}
				}catch (UnsupportedEncodingException e){
					e.printStackTrace();
				}

				// Right image and head image, with the same gating on the main URL and the same
				// placeholders as type 7.
				String imgUrl8 = dataList.get(position).getImageUrl();
				String headImgUrl8 = dataList.get(position).getHeadUrl();
				tag8.item8_rightimg.setTag(imgUrl8);
				tag8.item8_headimg.setTag(headImgUrl8);
				if (imgUrl8 != null) {
					String path8;
					if (sdState.equals("mounted")) {
						path8 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path8 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path8);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					Bitmap bitmapHead = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl8, path8,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						bitmapHead = asy.loadDrawable(headImgUrl8, path8,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
					if (bitmap != null) {
						tag8.item8_rightimg.setImageBitmap(bitmap);
					} else {
						tag8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
					}
					if(bitmapHead!=null){
						tag8.item8_headimg.setImageBitmap(BaseUtils.toRoundBitmap(mContext, bitmapHead));
					}else{
						tag8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
					}
				} else {
					tag8.item8_rightimg.setImageResource(R.drawable.parent_custom_bg_78);
					tag8.item8_headimg.setImageResource(R.drawable.parent_icon_head);
				}
				break;
			case TYPE_9:
				tag9.item9_title.setText(dataList.get(position).getItemTitle());
				tag9.item9_content.setText(dataList.get(position).getItemContent());

				// Type 9's count views read different bean fields: rsnum shows getReadNum, peopnum
				// getCollectNum and postnum getZanNum.
				tag9.item9_rsnum.setText(dataList.get(position).getReadNum());
				tag9.item9_peopnum.setText(dataList.get(position).getCollectNum());
				tag9.item9_postnum.setText(dataList.get(position).getZanNum());

				// Left image with placeholder parent_custom_bg_9, loaded through the shared flow.
				String imgUrl9 = dataList.get(position).getImageUrl();
				tag9.item9_leftimg.setTag(imgUrl9);
				if (imgUrl9 != null) {
					String path9;
					if (sdState.equals("mounted")) {
						path9 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path9 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path9);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl9, path9,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						tag9.item9_leftimg.setImageBitmap(bitmap);
					} else {
						tag9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
					}
				} else {
					tag9.item9_leftimg.setImageResource(R.drawable.parent_custom_bg_9);
				}
				break;
			case TYPE_10:
				tag10.item10_title.setText(dataList.get(position).getItemTitle());
				tag10.item10_content.setText(dataList.get(position).getItemContent());

				tag10.item10_zuozhe.setText(dataList.get(position).getCapital());
				// For type 10 rows, the price view shows getHeadUrl and the second price view
				// shows getItemTime. Those bean fields hold what these views display.
				tag10.item10_price.setText(dataList.get(position).getHeadUrl());
				tag10.item10_prices.setText(dataList.get(position).getItemTime());

				// Left image with placeholder parent_custom_bg_10.
				String imgUrl10 = dataList.get(position).getImageUrl();
				tag10.item10_leftimg.setTag(imgUrl10);
				if (imgUrl10 != null) {
					String path10;
					if (sdState.equals("mounted")) {
						path10 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path10 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path10);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl10, path10,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						tag10.item10_leftimg.setImageBitmap(bitmap);
					} else {
						tag10.item10_leftimg
								.setImageResource(R.drawable.parent_custom_bg_10);
					}
				} else {
					tag10.item10_leftimg.setImageResource(R.drawable.parent_custom_bg_10);
				}
				break;
			case TYPE_11:
				tag11.item11_title.setText(dataList.get(position).getItemTitle());
				tag11.item11_content.setText(dataList.get(position).getItemContent());

				// The type 11 author text comes from getCapital, as in types 6 to 8 and 10.
				tag11.item11_zuozhe.setText(dataList.get(position).getCapital());

				// Single image with placeholder parent_custom_bg_11.
				String imgUrl11 = dataList.get(position).getImageUrl();
				tag11.item11_img.setTag(imgUrl11);
				if (imgUrl11 != null) {
					String path11;
					if (sdState.equals("mounted")) {
						path11 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path11 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path11);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl11, path11,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						tag11.item11_img.setImageBitmap(bitmap);
					} else {
						tag11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
					}
				} else {
					tag11.item11_img.setImageResource(R.drawable.parent_custom_bg_11);
				}
				break;
			case TYPE_12:
				// Type 12 binds a separate title and content, unlike type 5, but shares its play
				// button rule and placeholder.
				tag12.item12_title.setText(dataList.get(position).getItemTitle());
				tag12.item12_content.setText(dataList.get(position).getItemContent());
				if (dataList.get(position).getIsVideo() == 1) {
					tag12.item12_play.setVisibility(View.VISIBLE);
				} else {
					tag12.item12_play.setVisibility(View.GONE);
				}

				// As with type 5, the video URL is read at click time from the item now at this
				// position.
				tag12.item12_play.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(mContext, Parent_VideoPlayerScreen.class);
						intent.putExtra("VIDEOURL", dataList.get(position).getVideoUrl());
						mContext.startActivity(intent);
					}
				});
				String imgUrl12 = dataList.get(position).getImageUrl();
				tag12.item12_img.setTag(imgUrl12);

				if (imgUrl12 != null) {
					String path12;
					if (sdState.equals("mounted")) {
						path12 = Environment.getExternalStorageDirectory()
								.getPath() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					} else {
						path12 = "/data/data/" + mContext.getPackageName() + File.separator + Globe.fileChildPath + File.separator + "Icons" + File.separator;
					}
					File dir = new File(path12);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					Bitmap bitmap = null;
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgUrl12, path12,
								new AsyncImageLoader.ImageCallback() {
									public void imageLoaded(
											Bitmap imageDrawable, String imageUrl) {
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
						tag12.item12_img.setImageBitmap(bitmap);
					} else {
						tag12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
					}
				} else {
					tag12.item12_img.setImageResource(R.drawable.parent_custom_bg_5);
				}
				break;
			case TYPE_13:
				// Type 13 sets only its title; the row click listener below still applies.
				tag13.item13_title.setText(dataList.get(position).getItemTitle());
				break;
		}
		// A new listener replaces the row's previous one on every bind. It reads getContentType at
		// click time and dispatches on it; values not listed do nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int type=dataList.get(position).getContentType();
				switch (type){
					// Non-article cases start their screen with extra A from getItemParm and T
					// from getItemTitle.
					case 11:
						Intent intent11=new Intent(mContext, Parent_MyAttentionScreen.class);
						intent11.putExtra("A", dataList.get(position).getItemParm());
						intent11.putExtra("T", dataList.get(position).getItemTitle());
						mContext.startActivity(intent11);
						break;
					case 21:
						Intent intent21=new Intent(mContext, Parent_MyClassRoomScreen.class);
						intent21.putExtra("A", dataList.get(position).getItemParm());
						intent21.putExtra("T", dataList.get(position).getItemTitle());
						mContext.startActivity(intent21);
						break;
					case 25:
						// Article cases 25, 35, 55, 95, 96 and 99 all start Parent_ArticleScreen
						// with ISSELECT, A, SC from the content and SU from the share URL. They
						// differ only in T and TP: TP is "0" for 25 and 55, "1" for 35, and "2"
						// for the rest.
						Intent intent25=new Intent(mContext,Parent_ArticleScreen.class);
						intent25.putExtra("ISSELECT",dataList.get(position).getIsCollect());
						intent25.putExtra("A",dataList.get(position).getItemParm());
						// Here T is a fixed literal, not the item's title; cases 35 and 55 do the
						// same with their own literals.
						intent25.putExtra("T","家长课堂");
						intent25.putExtra("TP","0");
						intent25.putExtra("SC",dataList.get(position).getItemContent());
						intent25.putExtra("SU",dataList.get(position).getShareUrl());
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
						intent35.putExtra("T","论坛帖子");
						intent35.putExtra("TP","1");
						intent35.putExtra("SC",dataList.get(position).getItemContent());
						intent35.putExtra("SU",dataList.get(position).getShareUrl());
						mContext.startActivity(intent35);
						break;
					case 42:
						Intent intent42=new Intent(mContext,Parent_MyCircleScreen.class);
						intent42.putExtra("A", dataList.get(position).getItemParm());
						intent42.putExtra("T", dataList.get(position).getItemTitle());
						mContext.startActivity(intent42);
						break;
					case 43:
						Intent intent43=new Intent(mContext,Parent_MyCircleListScreen.class);
						intent43.putExtra("A", dataList.get(position).getItemParm());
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
						intent55.putExtra("T","乐园内容");
						intent55.putExtra("TP","0");
						intent55.putExtra("SC",dataList.get(position).getItemContent());
						intent55.putExtra("SU",dataList.get(position).getShareUrl());
						mContext.startActivity(intent55);
						break;
					case 93:
						Intent intent93=new Intent(mContext, Parent_MyRecommendScreen.class);
						intent93.putExtra("A",dataList.get(position).getItemParm());
						intent93.putExtra("T", dataList.get(position).getItemTitle());
						mContext.startActivity(intent93);
						break;
					case 95:
						Intent intent95=new Intent(mContext,Parent_ArticleScreen.class);
						intent95.putExtra("ISSELECT",dataList.get(position).getIsCollect());
						intent95.putExtra("A",dataList.get(position).getItemParm());
						// For cases 95 and 96, T comes from a string resource rather than from the
						// item.
						intent95.putExtra("T",mContext.getResources().getString(R.string.lpdh));
						intent95.putExtra("TP","2");
						intent95.putExtra("SC",dataList.get(position).getItemContent());
						intent95.putExtra("SU",dataList.get(position).getShareUrl());
						mContext.startActivity(intent95);
						break;
					case 96:
						Intent intent96=new Intent(mContext,Parent_ArticleScreen.class);
						intent96.putExtra("ISSELECT",dataList.get(position).getIsCollect());
						intent96.putExtra("A",dataList.get(position).getItemParm());
						intent96.putExtra("T",mContext.getResources().getString(R.string.jfhd));
						intent96.putExtra("TP","2");
						intent96.putExtra("SC",dataList.get(position).getItemContent());
						intent96.putExtra("SU",dataList.get(position).getShareUrl());
						mContext.startActivity(intent96);
						break;
					case 99:
						Intent intent99=new Intent(mContext,Parent_ArticleScreen.class);
						intent99.putExtra("ISSELECT",dataList.get(position).getIsCollect());
						intent99.putExtra("A",dataList.get(position).getItemParm());
						// Case 99 takes T from getTitle, a different bean field from getItemTitle.
						intent99.putExtra("T",dataList.get(position).getTitle());
						intent99.putExtra("TP","2");
						intent99.putExtra("SC",dataList.get(position).getItemContent());
						intent99.putExtra("SU",dataList.get(position).getShareUrl());
						mContext.startActivity(intent99);
						break;
				}
			}
		});

		// Returns the same view that was inflated or recycled above, now fully bound.
		return convertView;
	}


	/**
	 * Holder for type 0, with its one text view.
	 */
	private class ViewHolder0 {
		private TextView item0_content;
	}

	/**
	 * Holder for type 1, with its title and content views.
	 */
	private class ViewHolder1 {
		private TextView item1_title;
		private TextView item1_content;
	}

	/**
	 * Holder for type 2, with the same two views as type 1.
	 */
	private class ViewHolder2 {
		private TextView item2_title;
		private TextView item2_content;
	}

	/**
	 * Holder for type 3, with title, content and right image.
	 */
	private class ViewHolder3 {
		private TextView item3_title;
		private TextView item3_content;
		private ImageView item3_rightimg;
	}

	/**
	 * Holder for type 4, with title, content and left image.
	 */
	private class ViewHolder4 {
		private TextView item4_title;
		private TextView item4_content;
		private ImageView item4_leftimg;
	}

	/**
	 * Holder for type 5, with image, title text and play button.
	 */
	private class ViewHolder5 {
		private ImageView item5_img;
		private TextView item5_content;
		private Button item5_play;

	}

	/**
	 * Holder for type 6: title text, badge frame with four badge images, round head image, author,
	 * time, reply and read counts.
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
	}

	/**
	 * Holder for type 7, like type 6's without a read count and with an added left image.
	 */
	private class ViewHolder7 {
		private TextView item7_content;
		private ImageView item7_leftimg;
		private FrameLayout item7_frame;
		private ImageView item7_topimg;
		private ImageView item7_hotimg;
		private ImageView item7_rqimg;
		private ImageView item7_jhimg;
		private ImageView item7_headimg;
		private TextView item7_zuozhe;
		private TextView item7_reaptime;
		private TextView item7_repnum;
	}

	/**
	 * Holder for type 8, like type 7's but with a right image.
	 */
	private class ViewHolder8 {
		private TextView item8_content;
		private ImageView item8_rightimg;
		private FrameLayout item8_frame;
		private ImageView item8_topimg;
		private ImageView item8_hotimg;
		private ImageView item8_rqimg;
		private ImageView item8_jhimg;
		private ImageView item8_headimg;
		private TextView item8_zuozhe;
		private TextView item8_reaptime;
		private TextView item8_repnum;
	}

	/**
	 * Holder for type 9, with title, content, three count views and left image.
	 */
	private class ViewHolder9 {
		private TextView item9_title;
		private TextView item9_content;
		private TextView item9_peopnum;
		private TextView item9_postnum;
		private TextView item9_rsnum;
		private ImageView item9_leftimg;
	}

	/**
	 * Holder for type 10, with title, content, author, two price views and left image.
	 */
	private class ViewHolder10 {
		private TextView item10_title;
		private TextView item10_content;
		private ImageView item10_leftimg;
		private TextView item10_zuozhe;
		private TextView item10_price;
		private TextView item10_prices;
	}

	/**
	 * Holder for type 11, with title, content, image and author.
	 */
	private class ViewHolder11 {
		private TextView item11_title;
		private TextView item11_content;
		private ImageView item11_img;
		private TextView item11_zuozhe;
	}

	/**
	 * Holder for type 12, with image, title, content and play button.
	 */
	private class ViewHolder12 {
		private ImageView item12_img;
		private TextView item12_title;
		private TextView item12_content;
		private Button item12_play;

	}

	/**
	 * Holder for type 13, with its one title view.
	 */
	private class ViewHolder13 {
		private TextView item13_title;
	}
}
