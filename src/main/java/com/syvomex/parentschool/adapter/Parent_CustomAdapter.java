/*
 * Feeds a ListView with rows built from a list of Parent_HomeVo beans, and picks one of fourteen
 * row layouts for each bean from its item type. getItemViewType and getViewTypeCount tell the
 * ListView how to sort rows for recycling. getView either inflates a layout and caches its child
 * views in a per-type holder stored as the view's tag, or takes a recycled view of the same type
 * and reads that holder back. The bean's fields are then copied into the holder's views, and
 * images are requested from an AsyncImageLoader while the target image view is tagged with its
 * URL. A click listener is attached that opens a screen chosen by the bean's content type;
 * refreshData swaps the list and addNew appends to it, both followed by notifyDataSetChanged so
 * the ListView rebinds.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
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
 * The list in dataList belongs to the caller: the constructor and refreshData keep the reference
 * they are given, and addNew appends to that same object. The ListView passed in is used only to
 * find image views by their URL tag when an asynchronous image arrives, so it should be the list
 * this adapter is set on.
 */
public class Parent_CustomAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Reassigned from mContext at the start of every getView call rather than once in the
	 * constructor; only the inflate branch uses it.
	 */
	private LayoutInflater mInflater;

	private List<Parent_HomeVo> dataList;

	// item types run from TYPE_0 to TYPE_13
	private final int VIEW_TYPE_COUNT = 14;

	/**
	 * Each constant is compared with Parent_HomeVo.getItemType() in the three switches of getView.
	 * The values must stay between 0 and VIEW_TYPE_COUNT - 1, because the ListView uses the view
	 * type as an index into its recycle bins.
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
	 * One loader serves every row. Each image request in getView passes it the URL, the Icons
	 * directory path and a callback for images that are not returned at once.
	 */
	private AsyncImageLoader asy;
	/**
	 * Read once in the constructor. Each image bind compares it with MEDIA_MOUNTED to pick the
	 * external or the /data/data directory, so storage mounted or removed later does not change
	 * the choice for this adapter instance.
	 */
	private String sdState;
	/**
	 * Searched with findViewWithTag inside the image callbacks, which run after getView has
	 * returned and no longer have the holder at hand.
	 */
	private ListView mListView;

	/**
	 * No copy of dataList is made and no views are built here; inflating starts with the first
	 * getView call the ListView makes.
	 */
	public Parent_CustomAdapter(Context context, List<Parent_HomeVo> dataList,
			ListView listview) {
		mContext = context;
		this.dataList = dataList;
		this.mListView = listview;

		this.asy = new AsyncImageLoader();
		sdState = android.os.Environment.getExternalStorageState();
	}

	/**
	 * Replaces the list reference outright, so later changes the caller makes to the passed list
	 * also show up here after the next notifyDataSetChanged. A null list is accepted by getCount,
	 * which then reports zero rows.
	 */
	public void refreshData(ArrayList<Parent_HomeVo> list) {
		dataList = list;
		notifyDataSetChanged();
	}

	/**
	 * Appends in place onto the list the adapter currently holds, which is the caller's own object
	 * from the constructor or refreshData, and then asks the ListView to redraw. Beans are not
	 * filtered, so appending the same beans twice gives duplicate rows.
	 */
	public void addNew(ArrayList<Parent_HomeVo> list) {
		dataList.addAll(list);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give zero rows, and then the ListView calls neither
		// getView nor getItemViewType. A list of 3 beans gives 3.
		if (dataList != null && dataList.size() > 0) {

			return dataList.size();

		}
		return 0;
	}

	@Override
	public Object getItem(int position) {

		// Returns the position itself as a boxed Integer rather than the bean, so code that reads
		// the clicked item through the AdapterView gets an index and must look the bean up in the
		// list.
		return position;
	}

	@Override
	public long getItemId(int position) {

		// Ids equal positions, so a row's id changes whenever beans before it are added or removed
		// by refreshData.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// BaseAdapter's default type is 0. That value is kept when reading the bean throws, for
		// example for a position past the end of a list that has shrunk, so this method itself
		// never throws.
		int viewType = super.getItemViewType(position);
		try {
			// The bean's own item type is returned as it is. The ListView requires it to lie
			// between 0 and getViewTypeCount() - 1, which is 13 here.
			viewType = dataList.get(position).getItemType();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return viewType;
	}

	@Override
	public int getViewTypeCount() {

		// Fourteen matches TYPE_0 through TYPE_13. Adding a row type means raising this count,
		// adding a holder class and adding a case to each of the three switches in getView.
		return VIEW_TYPE_COUNT;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only the holder whose number equals curViewType is assigned below; the other thirteen
		// stay null for this call, and the binding switch only touches the matching one.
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

		// The type is read from the bean again rather than through getItemViewType, so this read
		// does not have that method's exception fallback.
		int curViewType = dataList.get(position).getItemType();

		// LayoutInflater.from is called on every bind, and the result is kept in the field.
		mInflater = LayoutInflater.from(mContext);

		// A null convertView means the ListView has nothing of this type to recycle. The layout is
		// then inflated with attachToRoot false, because the ListView adds the row itself, and its
		// child views are looked up once and kept in a new holder.
		if (convertView == null) {
			switch (curViewType) {
			case TYPE_0:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item0, parent, false);

				holder0 = new ViewHolder0();
				holder0.item0_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item0_content);
				// The tag links the holder to this view for later reuse; the else branch below
				// depends on it being the holder class of the same type.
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
						R.layout.parent_homepage_citem3, parent, false);

				holder3 = new ViewHolder3();
				holder3.item3_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item3_title);
				holder3.item3_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item3_content);
				holder3.item3_rightimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item3_rightimg);
				convertView.setTag(holder3);
				break;
			case TYPE_4:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_citem4, parent, false);

				holder4 = new ViewHolder4();
				holder4.item4_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item4_title);
				holder4.item4_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item4_content);
				holder4.item4_leftimg = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item4_leftimg);
				convertView.setTag(holder4);
				break;

			case TYPE_5:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_citem5, parent, false);

				holder5 = new ViewHolder5();
				holder5.item5_img = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item5_img);
				holder5.item5_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item5_content);
				holder5.item5_play = (Button) convertView
						.findViewById(R.id.parent_homepage_item5_play);
				convertView.setTag(holder5);
				break;
			case TYPE_6:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_citem6, parent, false);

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
				convertView.setTag(holder6);

				break;
			case TYPE_7:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_citem7, parent, false);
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
				convertView.setTag(holder7);
				break;
			case TYPE_8:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_citem8, parent, false);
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
				convertView.setTag(holder8);
				break;
			case TYPE_9:
				convertView = mInflater.inflate(
						R.layout.parent_homepage_item9, parent, false);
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
						R.layout.parent_homepage_citem12, parent, false);
				holder12 = new ViewHolder12();
				holder12.item12_img = (ImageView) convertView
						.findViewById(R.id.parent_homepage_item12_img);
				holder12.item12_title = (TextView) convertView
						.findViewById(R.id.parent_homepage_item12_title);
				holder12.item12_content = (TextView) convertView
						.findViewById(R.id.parent_homepage_item12_content);
				holder12.item12_play = (Button) convertView
						.findViewById(R.id.parent_homepage_item12_play);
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
			// A non-null convertView comes from the ListView's bin for this position's view type,
			// because getItemViewType reports the same value this switch uses. That is why its tag
			// can be cast straight to the matching holder class.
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

		// A first background is chosen from the bean's background type: 1, 2 or any other value.
		// The switch below overrides it for types 0, 1 and 2, and it stands for types 3 to 13. For
		// example, a type-2 bean with background type 2 first gets parent_longline here and ends
		// with parent_vt2_longline.
		if (dataList.get(position).getItemBgType() == 1) {
			convertView.setBackgroundResource(R.drawable.parent_shortline);
		} else if (dataList.get(position).getItemBgType() == 2) {
			convertView.setBackgroundResource(R.drawable.parent_longline);
		} else {
			convertView.setBackgroundResource(R.drawable.parent_grayline);
		}

		switch (curViewType) {
		case TYPE_0:
			// Type 0 always ends on the gray line background, whatever its background type.
			convertView.setBackgroundResource(R.drawable.parent_grayline);
			break;
		case TYPE_1:

			// Type 1 uses its own short and long line drawables for background types 1 and 2, and
			// the gray line for every other value.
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
			holder1.item1_content
					.setText(dataList.get(position).getItemContent());
			// Title color 1 selects the first of two fixed opaque ARGB colors, and every other
			// value, including 0, selects the second. The color is set on every bind, so a
			// recycled row never keeps the previous bean's color.
			if (dataList.get(position).getItemTitleColor() == 1) {
				holder1.item1_title.setTextColor(0xFF099CD6);
			} else {
				holder1.item1_title.setTextColor(0xFFFF537B);
			}

			break;
		case TYPE_2:
			// Type 2 follows the same background rule as type 1 with its own vt2 drawables, then
			// shows the title and the content.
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
			holder3.item3_content
					.setText(dataList.get(position).getItemContent());

			// The URL is stored as the image view's tag before any loading starts. The callback
			// finds its target with mListView.findViewWithTag(url), so if this row is recycled for
			// another bean before the image arrives, the tag no longer matches and the late image
			// does not land in the wrong row.
			String imgUrlItem3 = dataList.get(position).getImageUrl();
			holder3.item3_rightimg.setTag(imgUrlItem3);

			if (imgUrlItem3 != null) {
				String imgPathB = null;
				// Builds the cache directory. When storage was mounted at construction, it is the
				// external storage root, a separator, Globe.fileChildPath, a separator, Icons and
				// a final separator; otherwise it is /data/data/ plus the package name followed by
				// the same segments.
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPathB = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator
							+ "Icons" + File.separator;

				} else {
					imgPathB = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				// The directory, with any missing parents, is created on demand on each bind that
				// has a URL. The boolean result of mkdirs is not checked.
				File fileP = new File(imgPathB);
				if (!fileP.exists()) {
					fileP.mkdirs();
				}
				Bitmap cachedImageB = null;

				// When Globe.loadturnof is false, no request is made, cachedImageB stays null and
				// the placeholder is shown.
				if (Globe.loadturnof) {
					// loadDrawable may hand back a bitmap at once, which is shown below. Otherwise
					// the result comes through the callback together with the requested URL, and
					// that URL is used as the lookup tag.
					cachedImageB = asy.loadDrawable(imgUrlItem3, imgPathB,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTagB = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTagB != null) {

										// A null bitmap from the loader is replaced by the same
										// placeholder drawable the row shows while it waits.
										if (imageDrawable == null
												|| imageViewByTagB == null) {
											imageViewByTagB
													.setImageResource(R.drawable.parent_custom_bg_34);
										} else {
											imageViewByTagB
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});
				}

				// The immediate result decides what is shown now. If it is null, the placeholder
				// covers any bitmap left in the recycled view until a callback, if one runs,
				// replaces it.
				if (cachedImageB != null) {
					holder3.item3_rightimg.setImageBitmap(cachedImageB);
				} else {

					holder3.item3_rightimg
							.setImageResource(R.drawable.parent_custom_bg_34);
				}

			} else {

				// A null URL gets the placeholder directly, with no directory or loader work.
				holder3.item3_rightimg
						.setImageResource(R.drawable.parent_custom_bg_34);
			}

			break;
		case TYPE_4:
			holder4.item4_title.setText(dataList.get(position).getItemTitle());
			holder4.item4_content
					.setText(dataList.get(position).getItemContent());

			// Same load sequence as type 3, applied to the left image view with the same
			// placeholder and failure image.
			String imgUrlItem4 = dataList.get(position).getImageUrl();
			holder4.item4_leftimg.setTag(imgUrlItem4);

			if (imgUrlItem4 != null) {
				String imgPathC = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPathC = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator
							+ "Icons" + File.separator;

				} else {
					imgPathC = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File fileP = new File(imgPathC);
				if (!fileP.exists()) {
					fileP.mkdirs();
				}
				Bitmap cachedImageC = null;

				if (Globe.loadturnof) {
					cachedImageC = asy.loadDrawable(imgUrlItem4, imgPathC,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTagC = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTagC != null) {

										if (imageDrawable == null
												|| imageViewByTagC == null) {
											imageViewByTagC
													.setImageResource(R.drawable.parent_custom_bg_34);
										} else {
											imageViewByTagC
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});
				}

				if (cachedImageC != null) {
					holder4.item4_leftimg.setImageBitmap(cachedImageC);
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
			// This row shows the bean's item title in item5_content; the bean's item content is
			// not shown in this row.
			holder5.item5_content.setText(dataList.get(position).getItemTitle());


			// Only isVideo == 1 shows the play button. Any other value hides it with GONE, so it
			// takes no layout space.
			if (dataList.get(position).getIsVideo() == 1) {
				holder5.item5_play.setVisibility(View.VISIBLE);

			} else {

				holder5.item5_play.setVisibility(View.GONE);
			}

			// The listener is attached whether or not the button is visible, and it replaces the
			// one from the row's previous bean. It captures position, so the video URL is read
			// from dataList at click time, not at bind time, and the player screen receives it
			// under the VIDEOURL key.
			holder5.item5_play.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intentsc = new Intent(mContext,
							Parent_VideoPlayerScreen.class);
					intentsc.putExtra("VIDEOURL", dataList.get(position)
							.getVideoUrl());
					mContext.startActivity(intentsc);
				}
			});

			// Image loading follows the type 3 sequence, with parent_custom_bg_5 as both the
			// placeholder and the failure image.
			String imgUrl = dataList.get(position).getImageUrl();
			holder5.item5_img.setTag(imgUrl);

			if (imgUrl != null) {
				String imgPath = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;

				} else {
					imgPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File fileP = new File(imgPath);
				if (!fileP.exists()) {
					fileP.mkdirs();
				}
				Bitmap cachedImage = null;

				if (Globe.loadturnof) {
					cachedImage = asy.loadDrawable(imgUrl, imgPath,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {

										if (imageDrawable == null
												|| imageViewByTag == null) {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_5);
										} else {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});
				}

				if (cachedImage != null) {
					holder5.item5_img.setImageBitmap(cachedImage);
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
			// isFire picks which single badge shows: 1 shows item6_topimg, 2 item6_hotimg, 3
			// item6_rqimg and 4 item6_jhimg, each with item6_frame visible. Any other value hides
			// the frame and all four badges. Every visibility is set in each branch, so a recycled
			// row keeps no badge from its previous bean.
			if (dataList.get(position).getIsFire() == 1) {
				holder6.item6_frame.setVisibility(View.VISIBLE);
				holder6.item6_topimg.setVisibility(View.VISIBLE);
				holder6.item6_hotimg.setVisibility(View.GONE);
				holder6.item6_rqimg.setVisibility(View.GONE);
				holder6.item6_jhimg.setVisibility(View.GONE);
				// The title gets five leading spaces for isFire 1 and 2, eight for 3 and 4, and
				// none otherwise. For example, isFire 3 with title T sets the text to eight spaces
				// followed by T.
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
			// Each of the four texts is passed to FileUtil.truncate with the limit shown and the
			// charset name GBK, and an empty value clears the view. The getters must return
			// non-null strings, because length() is called directly and only
			// UnsupportedEncodingException is caught. If truncate throws, the fields after the
			// failing one keep whatever the recycled row last showed.
			try {
				String xm = dataList.get(position).getCapital();

				if (xm.length() > 0) {
					holder6.item6_zuozhe.setText(FileUtil.truncate(xm, 12,
							"GBK"));

				} else {

					holder6.item6_zuozhe.setText("");

				}
				String tiem = dataList.get(position).getItemTime();

				if (tiem.length() > 0) {

					holder6.item6_reaptime.setText(FileUtil.truncate(tiem, 6,
							"GBK"));
				} else {

					holder6.item6_reaptime.setText("");
				}

				String cp = dataList.get(position).getCommentNum();

				if (cp.length() > 0) {

					holder6.item6_repnum
							.setText(FileUtil.truncate(cp, 5, "GBK"));
				} else {

					holder6.item6_repnum.setText("");
				}
				String rp = dataList.get(position).getReadNum();

				if (rp.length() > 0) {
					holder6.item6_readnum.setText(FileUtil.truncate(rp, 5,
							"GBK"));
				} else {
					holder6.item6_readnum.setText("");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// The author head image uses the same tag and directory scheme as the other images.
			// Both the immediate bitmap and the late one pass through BaseUtils.toRoundBitmap with
			// mContext before display, and parent_icon_head is both the placeholder and the
			// failure image.
			String headurl = dataList.get(position).getHeadUrl();
			holder6.item6_headimg.setTag(headurl);

			if (headurl != null) {
				String imgPath_head = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath_head = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator
							+ "Icons" + File.separator;

				} else {
					imgPath_head = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File fileP = new File(imgPath_head);
				if (!fileP.exists()) {
					fileP.mkdirs();
				}
				Bitmap cachedImage_head = null;

				if (Globe.loadturnof) {
					cachedImage_head = asy.loadDrawable(headurl, imgPath_head,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag_head = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag_head != null) {

										if (imageDrawable == null
												|| imageViewByTag_head == null) {
											imageViewByTag_head
													.setImageResource(R.drawable.parent_icon_head);
										} else {
											imageViewByTag_head
													.setImageBitmap(BaseUtils
															.toRoundBitmap(
																	mContext,
																	imageDrawable));
										}
									}
								}
							});
				}

				if (cachedImage_head != null) {
					holder6.item6_headimg.setImageBitmap(BaseUtils
							.toRoundBitmap(mContext, cachedImage_head));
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

			// Same badge, visibility and title-padding rules as type 6, applied to the type 7
			// holder.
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
			// Same truncation and empty-value rules as type 6 for the author, time and comment
			// count; this layout has no read count.
			try {
				String xm = dataList.get(position).getCapital();

				if (xm.length() > 0) {
					holder7.item7_zuozhe.setText(FileUtil.truncate(xm, 12,
							"GBK"));

				} else {

					holder7.item7_zuozhe.setText("");

				}
				String tiem = dataList.get(position).getItemTime();

				if (tiem.length() > 0) {

					holder7.item7_reaptime.setText(FileUtil.truncate(tiem, 6,
							"GBK"));
				} else {

					holder7.item7_reaptime.setText("");
				}

				String cp = dataList.get(position).getCommentNum();

				if (cp.length() > 0) {

					holder7.item7_repnum
							.setText(FileUtil.truncate(cp, 5, "GBK"));
				} else {

					holder7.item7_repnum.setText("");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Both URLs are tagged before loading so that each callback can find its own view. The
			// head image is requested only inside the branch where the main image URL is non-null;
			// when imgurl is null, both views get their placeholders and the head URL is not
			// loaded.
			String imgurl = dataList.get(position).getImageUrl();
			String headurl_ = dataList.get(position).getHeadUrl();
			holder7.item7_leftimg.setTag(imgurl);
			holder7.item7_headimg.setTag(headurl_);

			if (imgurl != null) {
				String imgPath_ = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath_ = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;

				} else {
					imgPath_ = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File fileP = new File(imgPath_);
				if (!fileP.exists()) {
					fileP.mkdirs();
				}
				Bitmap cachedImage_ = null;
				Bitmap cachedImage_head_ = null;
				// The two requests share one directory and do not depend on each other, so either
				// one can return at once while the other arrives later through its callback.
				if (Globe.loadturnof) {
					cachedImage_ = asy.loadDrawable(imgurl, imgPath_,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {

										if (imageDrawable == null
												|| imageViewByTag == null) {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_78);
										} else {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});

					// The head result is rounded with BaseUtils.toRoundBitmap both here in the
					// callback and below when it comes back at once.
					cachedImage_head_ = asy.loadDrawable(headurl_, imgPath_,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag_head_ = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag_head_ != null) {

										if (imageDrawable == null
												|| imageViewByTag_head_ == null) {
											imageViewByTag_head_
													.setImageResource(R.drawable.parent_icon_head);
										} else {
											imageViewByTag_head_
													.setImageBitmap(BaseUtils
															.toRoundBitmap(
																	mContext,
																	imageDrawable));
										}
									}
								}
							});
				}

				// The main image and the head image each fall back to their own placeholder on
				// their own, so one can show a real image while the other still shows its default.
				if (cachedImage_ != null) {
					holder7.item7_leftimg.setImageBitmap(cachedImage_);
				} else {

					holder7.item7_leftimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}

				if (cachedImage_head_ != null) {
					holder7.item7_headimg.setImageBitmap(BaseUtils
							.toRoundBitmap(mContext, cachedImage_head_));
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
			// Type 8 repeats type 7 step by step, except that the main image goes into the
			// right-hand view item8_rightimg.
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
				String xm = dataList.get(position).getCapital();

				if (xm.length() > 0) {
					holder8.item8_zuozhe.setText(FileUtil.truncate(xm, 12,
							"GBK"));

				} else {

					holder8.item8_zuozhe.setText("");

				}
				String tiem = dataList.get(position).getItemTime();

				if (tiem.length() > 0) {

					holder8.item8_reaptime.setText(FileUtil.truncate(tiem, 6,
							"GBK"));
				} else {

					holder8.item8_reaptime.setText("");
				}

				String cp = dataList.get(position).getCommentNum();

				if (cp.length() > 0) {

					holder8.item8_repnum
							.setText(FileUtil.truncate(cp, 5, "GBK"));
				} else {

					holder8.item8_repnum.setText("");
				}

			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// As in type 7, the head image is loaded only when the main image URL is non-null.
			String imgUrl_ = dataList.get(position).getImageUrl();
			String headImgUrl_ = dataList.get(position).getHeadUrl();
			holder8.item8_rightimg.setTag(imgUrl_);
			holder8.item8_headimg.setTag(headImgUrl_);

			if (imgUrl_ != null) {
				String imgPath_ = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath_ = android.os.Environment.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;

				} else {
					imgPath_ = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File fileP = new File(imgPath_);
				if (!fileP.exists()) {
					fileP.mkdirs();
				}
				Bitmap cachedImage_ = null;
				Bitmap cachedImage_head_ = null;
				if (Globe.loadturnof) {
					cachedImage_ = asy.loadDrawable(imgUrl_, imgPath_,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag != null) {

										if (imageDrawable == null
												|| imageViewByTag == null) {
											imageViewByTag
													.setImageResource(R.drawable.parent_custom_bg_78);
										} else {
											imageViewByTag
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});

					cachedImage_head_ = asy.loadDrawable(headImgUrl_, imgPath_,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag_head_ = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag_head_ != null) {

										if (imageDrawable == null
												|| imageViewByTag_head_ == null) {
											imageViewByTag_head_
													.setImageResource(R.drawable.parent_icon_head);
										} else {
											imageViewByTag_head_
													.setImageBitmap(BaseUtils
															.toRoundBitmap(
																	mContext,
																	imageDrawable));
										}
									}
								}
							});
				}

				if (cachedImage_ != null) {
					holder8.item8_rightimg.setImageBitmap(cachedImage_);
				} else {

					holder8.item8_rightimg
							.setImageResource(R.drawable.parent_custom_bg_78);
				}

				if (cachedImage_head_ != null) {
					holder8.item8_headimg.setImageBitmap(BaseUtils
							.toRoundBitmap(mContext, cachedImage_head_));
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
			holder9.item9_title.setText(dataList.get(position).getItemTitle());
			holder9.item9_content
					.setText(dataList.get(position).getItemContent());

			// The counts map as follows: getReadNum into item9_rsnum, getCollectNum into
			// item9_peopnum and getZanNum into item9_postnum. They are set without truncation or
			// empty checks, unlike the counts in types 6 to 8.
			holder9.item9_rsnum.setText(dataList.get(position).getReadNum());
			holder9.item9_peopnum
					.setText(dataList.get(position).getCollectNum());
			holder9.item9_postnum.setText(dataList.get(position).getZanNum());

			// Image loading follows the type 3 sequence, with parent_custom_bg_9 as both the
			// placeholder and the failure image.
			String imgUrl_9 = dataList.get(position).getImageUrl();
			holder9.item9_leftimg.setTag(imgUrl_9);

			if (imgUrl_9 != null) {
				String imgPath9 = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath9 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator
							+ "Icons" + File.separator;

				} else {
					imgPath9 = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file9 = new File(imgPath9);
				if (!file9.exists()) {
					file9.mkdirs();
				}
				Bitmap cachedImage_9 = null;

				if (Globe.loadturnof) {
					cachedImage_9 = asy.loadDrawable(imgUrl_9, imgPath9,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag9 = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag9 != null) {

										if (imageDrawable == null
												|| imageViewByTag9 == null) {
											imageViewByTag9
													.setImageResource(R.drawable.parent_custom_bg_9);
										} else {
											imageViewByTag9
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});
				}

				if (cachedImage_9 != null) {
					holder9.item9_leftimg.setImageBitmap(cachedImage_9);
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
			holder10.item10_title
					.setText(dataList.get(position).getItemTitle());
			holder10.item10_content.setText(dataList.get(position)
					.getItemContent());
			// The texts map as follows: getCapital into item10_zuozhe, getHeadUrl into
			// item10_price and getItemTime into item10_prices. For this row type, the bean's head
			// URL field is therefore shown as text, not loaded as an image.
			holder10.item10_zuozhe
					.setText(dataList.get(position).getCapital());
			holder10.item10_price.setText(dataList.get(position).getHeadUrl());
			holder10.item10_prices
					.setText(dataList.get(position).getItemTime());

			// Image loading follows the type 3 sequence, with parent_custom_bg_10 as both the
			// placeholder and the failure image.
			String imgUrl_10 = dataList.get(position).getImageUrl();
			holder10.item10_leftimg.setTag(imgUrl_10);

			if (imgUrl_10 != null) {
				String imgPath10 = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath10 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator
							+ "Icons" + File.separator;

				} else {
					imgPath10 = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file10 = new File(imgPath10);
				if (!file10.exists()) {
					file10.mkdirs();
				}
				Bitmap cachedImage_10 = null;

				if (Globe.loadturnof) {
					cachedImage_10 = asy.loadDrawable(imgUrl_10, imgPath10,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag10 = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag10 != null) {

										if (imageDrawable == null
												|| imageViewByTag10 == null) {
											imageViewByTag10
													.setImageResource(R.drawable.parent_custom_bg_10);
										} else {
											imageViewByTag10
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});
				}

				if (cachedImage_10 != null) {
					holder10.item10_leftimg.setImageBitmap(cachedImage_10);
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
			holder11.item11_title
					.setText(dataList.get(position).getItemTitle());
			holder11.item11_content.setText(dataList.get(position)
					.getItemContent());
			// The author text is shown as it is, with none of the truncation used by types 6 to 8.
			holder11.item11_zuozhe
					.setText(dataList.get(position).getCapital());

			// Image loading follows the type 3 sequence, with parent_custom_bg_11 as both the
			// placeholder and the failure image.
			String imgUrl_11 = dataList.get(position).getImageUrl();
			holder11.item11_img.setTag(imgUrl_11);

			if (imgUrl_11 != null) {
				String imgPath11 = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath11 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator
							+ "Icons" + File.separator;

				} else {
					imgPath11 = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file11 = new File(imgPath11);
				if (!file11.exists()) {
					file11.mkdirs();
				}
				Bitmap cachedImage_11 = null;

				if (Globe.loadturnof) {
					cachedImage_11 = asy.loadDrawable(imgUrl_11, imgPath11,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag11 = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag11 != null) {

										if (imageDrawable == null
												|| imageViewByTag11 == null) {
											imageViewByTag11
													.setImageResource(R.drawable.parent_custom_bg_11);
										} else {
											imageViewByTag11
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});
				}

				if (cachedImage_11 != null) {
					holder11.item11_img.setImageBitmap(cachedImage_11);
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
			holder12.item12_title
					.setText(dataList.get(position).getItemTitle());
			holder12.item12_content.setText(dataList.get(position)
					.getItemContent());

			// Same play-button rule as type 5, but this row shows both the title and the content.
			if (dataList.get(position).getIsVideo() == 1) {
				holder12.item12_play.setVisibility(View.VISIBLE);

			} else {

				holder12.item12_play.setVisibility(View.GONE);
			}

			// As with type 5, the listener reads the video URL at click time through the captured
			// position.
			holder12.item12_play.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intentsc = new Intent(mContext,
							Parent_VideoPlayerScreen.class);
					intentsc.putExtra("VIDEOURL", dataList.get(position)
							.getVideoUrl());
					mContext.startActivity(intentsc);
				}
			});

			// Uses parent_custom_bg_5, the same placeholder and failure image as type 5.
			String imgUrl_12 = dataList.get(position).getImageUrl();
			holder12.item12_img.setTag(imgUrl_12);

			if (imgUrl_12 != null) {
				String imgPath12 = null;
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {

					imgPath12 = android.os.Environment
							.getExternalStorageDirectory().getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator
							+ "Icons" + File.separator;

				} else {
					imgPath12 = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}
				File file12 = new File(imgPath12);
				if (!file12.exists()) {
					file12.mkdirs();
				}
				Bitmap cachedImage_12 = null;

				if (Globe.loadturnof) {
					cachedImage_12 = asy.loadDrawable(imgUrl_12, imgPath12,
							new ImageCallback() {
								@Override
								public void imageLoaded(Bitmap imageDrawable,
										String imageUrl) {
									ImageView imageViewByTag12 = (ImageView) mListView
											.findViewWithTag(imageUrl);
									if (imageViewByTag12 != null) {

										if (imageDrawable == null
												|| imageViewByTag12 == null) {
											imageViewByTag12
													.setImageResource(R.drawable.parent_custom_bg_5);
										} else {
											imageViewByTag12
													.setImageBitmap(imageDrawable);
										}
									}
								}
							});
				}

				if (cachedImage_12 != null) {
					holder12.item12_img.setImageBitmap(cachedImage_12);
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
			// Only the title is bound; this row type has no image and no counts.
			holder13.item13_title
					.setText(dataList.get(position).getItemTitle());
			break;
		}

		// A new listener is set on the whole row on every bind, so a recycled view always acts for
		// the bean now at this position. The content type is read at click time and picks the
		// target screen, and every handled case passes getItemParm under A and a title under T.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int thissContentType = dataList.get(position).getContentType();
				switch (thissContentType) {

				// Cases 11, 53, 42, 33, 32 and 43 open their screens with only A and T, where T is
				// the bean's item title.
				case 11:// 我的关注页面
					Intent intentsb = new Intent(mContext,
							Parent_MyAttentionScreen.class);
					intentsb.putExtra("A", dataList.get(position).getItemParm());
					intentsb.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intentsb);
					break;
				case 53:// 问答页面
					Intent intentsn = new Intent(mContext,
							Parent_MyAskScreen.class);
					intentsn.putExtra("A", dataList.get(position).getItemParm());
					intentsn.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intentsn);
					break;
				case 42:// 我的圈子页点击事件
					Intent intentse1 = new Intent(mContext,
							Parent_MyCircleScreen.class);
					intentse1.putExtra("A", dataList.get(position).getItemParm());
					intentse1.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intentse1);
					break;
				case 33://板块详情
					Intent intentsd3 = new Intent(mContext,
							Parent_MyPlateListScreen.class);
					intentsd3.putExtra("A", dataList.get(position)
							.getItemParm());
					intentsd3.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intentsd3);
					break;
				case 32://点击板块事件
					Intent intentsd2 = new Intent(mContext,
							Parent_MyPlateScreen.class);
					intentsd2.putExtra("A", dataList.get(position)
							.getItemParm());
					intentsd2.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intentsd2);
					break;
				case 43:// 进入圈子论坛列表的点击事件
					Intent intentsd4 = new Intent(mContext, Parent_MyCircleListScreen.class);
					intentsd4.putExtra("A", dataList.get(position).getItemParm());
					intentsd4.putExtra("T", dataList.get(position).getItemTitle());
					mContext.startActivity(intentsd4);
					break;
				// The article screen cases, 25, 95, 96, 99, 55 and 35, each also send ISSELECT
				// from getIsCollect, a TP code, SC from the item content and SU from the share
				// URL. TP is 0 for 25 and 55, 1 for 35, and 2 for 95, 96 and 99.
				case 25:// 家长课堂点击事件
					Intent intentsn4 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intentsn4.putExtra("ISSELECT",
							dataList.get(position).getIsCollect());
					intentsn4.putExtra("A", dataList.get(position)
							.getItemParm());
					intentsn4.putExtra("T", "家长课堂");
					intentsn4.putExtra("TP", "0");
					intentsn4.putExtra("SC", dataList.get(position)
							.getItemContent());
					intentsn4.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intentsn4);
					break;
				// Here T comes from the string resource lpdh rather than from the bean.
				case 95:
					Intent intentsl14 = new Intent(mContext,
							Parent_ArticleScreen.class);

					intentsl14.putExtra("ISSELECT",
							dataList.get(position).getIsCollect());
					intentsl14.putExtra("A", dataList.get(position)
							.getItemParm());
					intentsl14.putExtra("T",
							mContext.getResources().getString(R.string.lpdh));
					intentsl14.putExtra("TP", "2");
					intentsl14.putExtra("SC", dataList.get(position)
							.getItemContent());
					intentsl14.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intentsl14);
					break;
				case 96://积分活动点击事件
					Intent intentsl24 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intentsl24.putExtra("ISSELECT",
							dataList.get(position).getIsCollect());
					intentsl24.putExtra("A", dataList.get(position)
							.getItemParm());
					// Here T comes from the string resource jfhd rather than from the bean.
					intentsl24.putExtra("T",
							mContext.getResources().getString(R.string.jfhd));
					intentsl24.putExtra("TP", "2");
					intentsl24.putExtra("SC", dataList.get(position)
							.getItemContent());
					intentsl24.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intentsl24);
					break;
				// Unlike the other cases, T here comes from getTitle(), not getItemTitle().
				case 99:
					Intent intentsl99 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intentsl99.putExtra("ISSELECT",
							dataList.get(position).getIsCollect());
					intentsl99.putExtra("A", dataList.get(position)
							.getItemParm());
					intentsl99.putExtra("T", dataList.get(position)
							.getTitle());
					intentsl99.putExtra("TP", "2");
					intentsl99.putExtra("SC", dataList.get(position)
							.getItemContent());
					intentsl99.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intentsl99);
					break;
				case 55://乐园内容点击事件
					Intent intentsl4 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intentsl4.putExtra("ISSELECT",
							dataList.get(position).getIsCollect());
					intentsl4.putExtra("A", dataList.get(position)
							.getItemParm());
					intentsl4.putExtra("T", "乐园内容");
					intentsl4.putExtra("TP", "0");
					intentsl4.putExtra("SC", dataList.get(position)
							.getItemContent());
					intentsl4.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intentsl4);
					break;
				case 35://论坛详情点击事件
					Intent intentsl3 = new Intent(mContext,
							Parent_ArticleScreen.class);
					intentsl3.putExtra("ISSELECT",
							dataList.get(position).getIsCollect());
					intentsl3.putExtra("A", dataList.get(position)
							.getItemParm());
					intentsl3.putExtra("T", "论坛帖子");
					intentsl3.putExtra("TP", "1");
					intentsl3.putExtra("SC", dataList.get(position)
							.getItemContent());
					intentsl3.putExtra("SU", dataList.get(position)
							.getShareUrl());
					mContext.startActivity(intentsl3);
					break;
				// The classroom and invitation screens get only A and T, like the first group of
				// cases above.
				case 21: //我的教室
					Intent intent3 = new Intent(mContext,
							Parent_MyClassRoomScreen.class);
					intent3.putExtra("A", dataList.get(position).getItemParm());
					intent3.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent3);
					break;
				case 31: //我的邀约
					Intent intent = new Intent(mContext,
							Parent_MyInvitationScreen.class);
					intent.putExtra("A", dataList.get(position).getItemParm());
					intent.putExtra("T", dataList.get(position)
							.getItemTitle());
					mContext.startActivity(intent);
					break;
				// An unhandled content type leaves the click without effect.
				default:
					break;

				}
			}
		});

		// The same view is returned whether it was freshly inflated or recycled, now carrying the
		// holder tag, the background and the click listener set above.
		return convertView;
	}

	/**
	 * Each holder caches findViewById results for one layout, so a recycled row is rebound without
	 * searching its view tree again. A holder is created only in the inflate branch of getView and
	 * is read back from the view's tag after that.
	 */
	private class ViewHolder0 {
		private TextView item0_content;

	}

	/**
	 * Holds the title and content views of the type 1 layout; the title's color is reset on every
	 * bind.
	 */
	private class ViewHolder1 {
		private TextView item1_title;
		private TextView item1_content;

	}

	private class ViewHolder2 {
		private TextView item2_title;
		private TextView item2_content;

	}

	/**
	 * Holds the type 3 views; item3_rightimg is the one tagged with the image URL.
	 */
	private class ViewHolder3 {
		private ImageView item3_rightimg;
		private TextView item3_title;
		private TextView item3_content;

	}

	private class ViewHolder4 {
		private TextView item4_title;
		private TextView item4_content;
		private ImageView item4_leftimg;
	}

	/**
	 * item5_play is shown or hidden by isVideo, and its listener opens the video player.
	 */
	private class ViewHolder5 {
		private TextView item5_content;
		private ImageView item5_img;
		private Button item5_play;
	}

	/**
	 * item6_frame is shown or hidden together with the four badge images according to isFire.
	 * item6_headimg shows the rounded author image, and the four text views get truncated author,
	 * time, comment and read values.
	 */
	private class ViewHolder6 {
		private ImageView item6_topimg;
		private ImageView item6_hotimg;
		private ImageView item6_rqimg;
		private ImageView item6_jhimg;
		private ImageView item6_headimg;
		private TextView item6_zuozhe;
		private TextView item6_reaptime;
		private TextView item6_repnum;
		private TextView item6_readnum;
		private TextView item6_content;
		private FrameLayout item6_frame;

	}

	/**
	 * Same shape as the type 6 holder plus a left-hand main image and without the read count view.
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

	}

	/**
	 * Same shape as the type 7 holder, with the main image on the right instead of the left.
	 */
	private class ViewHolder8 {
		private ImageView item8_rightimg;
		private ImageView item8_topimg;
		private ImageView item8_hotimg;
		private ImageView item8_rqimg;
		private ImageView item8_jhimg;
		private ImageView item8_headimg;
		private TextView item8_zuozhe;
		private TextView item8_reaptime;
		private TextView item8_repnum;
		private TextView item8_content;
		private FrameLayout item8_frame;
	}

	/**
	 * The three count views are filled from read, collect and zan numbers in the order given in
	 * getView.
	 */
	private class ViewHolder9 {
		private ImageView item9_leftimg;
		private TextView item9_title;
		private TextView item9_content;
		private TextView item9_peopnum;
		private TextView item9_postnum;
		private TextView item9_rsnum;

	}

	/**
	 * item10_price and item10_prices show the bean's head URL and item time fields as text.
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

	/**
	 * Same play-button rules as the type 5 holder, plus a title view.
	 */
	private class ViewHolder12 {
		private ImageView item12_img;
		private TextView item12_title;
		private TextView item12_content;
		private Button item12_play;
	}

	/**
	 * Holds the only view bound for type 13, the title.
	 */
	private class ViewHolder13 {
		private TextView item13_title;

	}

}
