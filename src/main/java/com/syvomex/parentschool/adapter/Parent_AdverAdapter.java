/*
 * Feeds a ViewFlow banner with an effectively endless run of pages that cycle through a list of
 * Parent_HomeVo items. getCount reports Integer.MAX_VALUE and getView maps each position back onto
 * the list with position % mList.size(), so scrolling past the last item shows the first again.
 * Each page gets a cached or asynchronously loaded image, keyed by its URL as the ImageView tag so
 * the load callback can find the view later through mViewFlow, plus an optional title. Clicking a
 * page reads the item's content type and opens the matching screen with extras taken from that
 * item.
 */
package com.syvomex.parentschool.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.utils.AsyncImageLoader;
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
import com.syvomex.parentschool.widget.ViewFlow;

import java.io.File;
import java.util.List;

public class Parent_AdverAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Banner items; the adapter keeps this list reference, and every lookup wraps with position %
	 * mList.size().
	 */
	List<Parent_HomeVo> mList;
	private AsyncImageLoader asy;
	private String sdState;// 内外存用到
	/**
	 * Searched by tag in the image callback, so a late-arriving bitmap lands only on a page still
	 * showing that URL.
	 */
	private ViewFlow mViewFlow;

	/**
	 * The storage state is read once here, so the cache directory choice in getView does not
	 * follow later mount changes.
	 */
	public Parent_AdverAdapter(Context mContext, List<Parent_HomeVo> mList,
			ViewFlow mViewFlow) {
		this.mContext = mContext;
		this.mList = mList;
		this.mViewFlow = mViewFlow;
		inflater = LayoutInflater.from(mContext);
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();

	}

	@Override
	public int getCount() {
		// 这里返回Integer.MAX_VALUE，因为要实现滑到尾页，然后继续跳转第一页
		return Integer.MAX_VALUE;
	}

	/**
	 * Returns the raw position, not a Parent_HomeVo; callers must apply the same modulo to reach
	 * the data.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SdCardPath")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		// parent_adver_item是viewFlow里面填充的View布局，含一个ImageView和一个标题
		if (convertView == null) {
			listItemView = new ListItemView();
			// Inflated with a null parent, so the item layout's root layout parameters are not
			// applied from a parent.
			convertView = inflater.inflate(R.layout.parent_adver_item, null);
			listItemView.adverImageView = (ImageView) convertView
					.findViewById(R.id.parent_adver_img);
			listItemView.adverTitle = (TextView) convertView
					.findViewById(R.id.parent_adver_title);
			convertView.setTag(listItemView);
		} else
			listItemView = (ListItemView) convertView.getTag();
		// 要考虑到图片要循环，所以position % mList.size()
		if (mList.size() > 0) {
			// With 3 items, position 7 gives 7 % 3 = 1, so the page shows the second item.
			String imgurl = mList.get(position % mList.size()).getHeadImageUrl();
			if (imgurl != null) {
				// The tag must be the exact URL string, because the callback matches views with
				// findViewWithTag(imageUrl).
				listItemView.adverImageView.setTag(imgurl);

				String sdPath = "";
				// Cache path is <external storage>/<Globe.fileChildPath>/Icons/ when mounted,
				// otherwise /data/data/<package>/<Globe.fileChildPath>/Icons/.
				if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
					// sd卡打文件路径
					sdPath = Environment.getExternalStorageDirectory()
							.getPath()
							+ File.separator
							+ Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				} else {
					// 系统内存文件路径
					sdPath = "/data/data/" + mContext.getPackageName()
							+ File.separator + Globe.fileChildPath
							+ File.separator + "Icons" + File.separator;
				}

				// The directory is created before loading so the loader has a place for cached
				// files.
				File aa = new File(sdPath);
				if (!aa.exists()) {
					aa.mkdirs();
				}
				// A non-null but empty URL sets no image at all, leaving whatever the recycled
				// view last showed.
				if (imgurl.length() > 0) {
					Bitmap bitmap = null;
					// Loading runs only when Globe.loadturnof is true; otherwise bitmap stays null
					// and the placeholder is shown.
					if (Globe.loadturnof) {
						bitmap = asy.loadDrawable(imgurl, sdPath,
								new AsyncImageLoader.ImageCallback() {
									@Override
									public void imageLoaded(Bitmap imageDrawable,
											String imageUrl) {
										// Finding no view means the page was recycled for another
										// URL or left the ViewFlow, and the result is dropped.
										ImageView imageViewByTag = (ImageView) mViewFlow
												.findViewWithTag(imageUrl);
										if (imageViewByTag != null) {
											if (imageDrawable != null
													&& imageViewByTag != null) {
												imageViewByTag
														.setImageBitmap(imageDrawable);
											} else {
												imageViewByTag
														.setImageResource(R.drawable.parent_custom_bg_lunbo);
											}
										}

									}
								});

					}
					// A non-null return is shown at once; null shows the placeholder until the
					// callback, if it fires, replaces it.
					if (bitmap != null) {
						listItemView.adverImageView.setImageBitmap(bitmap);
					} else {
						listItemView.adverImageView
								.setImageResource(R.drawable.parent_custom_bg_lunbo);
					}
				}

			} else {
				listItemView.adverImageView
						.setImageResource(R.drawable.parent_custom_bg_lunbo);
			}
			// An empty title leaves the TextView text unchanged.
			if (!TextUtils.isEmpty(mList.get(position % mList.size())
					.getHeadTitleName())) {
				listItemView.adverTitle.setText(mList.get(
						position % mList.size()).getHeadTitleName());
			}

			// The listener captures the final position and reads the item's fields only when
			// clicked, using the same modulo mapping.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int type = mList.get(position % mList.size())
							.getContentType();
					String activity = mList.get(position % mList.size())
							.getHeadParam();
					int isCollect = mList.get(position % mList.size())
							.getHeadIsCollect();

					String title = mList.get(position % mList.size())
							.getItemTitle();
					String next_title = mList.get(position % mList.size())
							.getItemContent();
					String shareUrl = mList.get(position % mList.size())
							.getShareUrl();
					String titlename = mList.get(position % mList.size())
							.getItemTitle();
					// Without a head parameter the click does nothing, whatever the content type.
					if (!TextUtils.isEmpty(activity)) {
						// Each case starts a screen with "A" set to the head parameter; content
						// types with no case are ignored.
						switch (type) {
						// 家长课堂列表
						case 21:

							Intent intent21 = new Intent(mContext,
									Parent_MyClassRoomScreen.class);
							intent21.putExtra("A", activity);
							intent21.putExtra("T", title);
							mContext.startActivity(intent21);

							break;

						// 家长课堂
						case 25:
							// The Parent_ArticleScreen cases also pass "ISSELECT" from
							// getHeadIsCollect, "SC" from getItemContent, "SU" from the share URL,
							// a fixed "T" label and a "TP" string.
							Intent intent22 = new Intent(mContext,
									Parent_ArticleScreen.class);
							intent22.putExtra("ISSELECT", isCollect);
							intent22.putExtra("A", activity);
							intent22.putExtra("T", "家长课堂");
							intent22.putExtra("TP", "0");
							intent22.putExtra("SC", next_title);
							intent22.putExtra("SU", shareUrl);
							mContext.startActivity(intent22);
							break;
						// 论坛列表
						case 31:
							Intent intent31 = new Intent(mContext,
									Parent_MyInvitationScreen.class);
							intent31.putExtra("A", activity);
							intent31.putExtra("T", title);
							mContext.startActivity(intent31);
							break;
						// 论坛素块列表
						case 33:
							Intent intent32 = new Intent(mContext,
									Parent_MyPlateListScreen.class);
							intent32.putExtra("A", activity);
							intent32.putExtra("T", title);
							mContext.startActivity(intent32);
							break;
						// 论坛帖子
						case 32:
							Intent intent33 = new Intent(mContext,
									Parent_MyPlateScreen.class);
							intent33.putExtra("A", activity);
							intent33.putExtra("T", title);
							mContext.startActivity(intent33);
							break;
						// 论坛详情
						case 35:
							// Same Parent_ArticleScreen extras as type 25, but with "TP" set to
							// "1".
							Intent intent35 = new Intent(mContext,
									Parent_ArticleScreen.class);
							intent35.putExtra("ISSELECT", isCollect);
							intent35.putExtra("A", activity);
							intent35.putExtra("T", "论坛帖子");
							intent35.putExtra("TP", "1");
							intent35.putExtra("SC", next_title);
							intent35.putExtra("SU", shareUrl);
							mContext.startActivity(intent35);
							break;
						// 乐园列表
						case 43:
							Intent intent42 = new Intent(mContext,
									Parent_MyCircleListScreen.class);
							intent42.putExtra("A", activity);
							intent42.putExtra("T", title);
							mContext.startActivity(intent42);
							break;
						// 圈子列表
						case 42:
							Intent intent43 = new Intent(mContext,
									Parent_MyCircleScreen.class);
							intent43.putExtra("A", activity);
							intent43.putExtra("T", title);
							mContext.startActivity(intent43);
							break;
						// 圈子
						case 53:

							Intent intent53 = new Intent(mContext,
									Parent_MyAskScreen.class);
							intent53.putExtra("A", activity);
							intent53.putExtra("T", title);
							mContext.startActivity(intent53);

							break;
						// 乐园详情
						case 55:

							Intent intent55 = new Intent(mContext,
									Parent_ArticleScreen.class);
							intent55.putExtra("ISSELECT", isCollect);
							intent55.putExtra("A", activity);
							intent55.putExtra("T", "乐园内容");
							intent55.putExtra("TP", "0");
							intent55.putExtra("SC", next_title);
							intent55.putExtra("SU", shareUrl);
							mContext.startActivity(intent55);
							break;

						// 回归乐园
						case 99:

							// Types 99, 95 and 96 all pass "TP" as "2"; type 99 takes "T" from the
							// item title, the other two from string resources.
							Intent intent99 = new Intent(mContext,
									Parent_ArticleScreen.class);
							intent99.putExtra("ISSELECT", isCollect);
							intent99.putExtra("A", activity);
							intent99.putExtra("T", titlename);
							intent99.putExtra("TP", "2");
							intent99.putExtra("SC", next_title);
							intent99.putExtra("SU", shareUrl);
							mContext.startActivity(intent99);
							break;

						// 老盘点活
						case 95:

							Intent intent95 = new Intent(mContext,
									Parent_ArticleScreen.class);
							intent95.putExtra("ISSELECT", isCollect);
							intent95.putExtra("A", activity);
							intent95.putExtra("T", mContext.getResources()
									.getString(R.string.lpdh));
							intent95.putExtra("TP", "2");
							intent95.putExtra("SC", next_title);
							intent95.putExtra("SU", shareUrl);
							mContext.startActivity(intent95);
							break;
						// 家长幸福活动
						case 96:
							Intent intent96 = new Intent(mContext,
									Parent_ArticleScreen.class);
							intent96.putExtra("ISSELECT", isCollect);
							intent96.putExtra("A", activity);
							intent96.putExtra("T", mContext.getResources()
									.getString(R.string.jfhd));
							intent96.putExtra("TP", "2");
							intent96.putExtra("SC", next_title);
							intent96.putExtra("SU", shareUrl);
							mContext.startActivity(intent96);
							break;
						// 爱的关注
						case 11:
							// Goes to Parent_MyAttentionScreen with only "A" and "T", where "T" is
							// the item title.
							Intent intent11 = new Intent(mContext,
									Parent_MyAttentionScreen.class);
							intent11.putExtra("A", activity);
							intent11.putExtra("T", titlename);
							mContext.startActivity(intent11);
							break;
						}

					}
				}
			});

		}
		return convertView;
	}

	/**
	 * View holder stored in the page's tag so recycled pages skip findViewById.
	 */
	private class ListItemView {
		ImageView adverImageView;
		TextView adverTitle;
	}
}
