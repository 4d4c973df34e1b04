/*
 * Binds a list of Parent_HomeVo items to rows showing a title, text and left-hand image in a
 * ListView. Images come through AsyncImageLoader with a local cache directory chosen once at
 * construction, and a late load is routed back to its row by searching mListView for the ImageView
 * whose tag is the image URL. A placeholder drawable covers any missing URL, disabled loading or
 * failed load.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.utils.AsyncImageLoader;
import com.syvomex.parentschool.utils.Globe;

import java.io.File;
import java.util.List;

public class Parent_MyFriendsAdapter extends BaseAdapter {
	private Context mContext;
	private List<Parent_HomeVo> dataList;
	/**
	 * Searched by tag in the load callback, so a result reaches a row only while it still shows
	 * that URL.
	 */
	private ListView mListView;
	private AsyncImageLoader asy;
	private String sdState;// 内外存用到

	public Parent_MyFriendsAdapter(Context context,
			List<Parent_HomeVo> dataList, ListView mListView) {
		this.mContext = context;
		this.dataList = dataList;
		this.mListView = mListView;
		asy = new AsyncImageLoader();
		sdState = Environment.getExternalStorageState();
	}

	@Override
	public int getCount() {
		// A null or empty list yields 0 rows, so getView is not called for it.
		return dataList != null && dataList.size() > 0 ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw position rather than the row's Parent_HomeVo.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.parent_friend_item, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.parent_friend_item_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.parent_friend_item_content);
			holder.leftimg = (ImageView) convertView
					.findViewById(R.id.parent_friend_item_leftimg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(dataList.get(position).getItemTitle());
		holder.content.setText(dataList.get(position).getItemContent());
		/* 设置图片 */
		String imgurl = dataList.get(position).getImageUrl();
		// The tag is set even when the URL is null, overwriting a recycled row's old URL so its
		// pending load cannot find it.
		holder.leftimg.setTag(imgurl);

		if (imgurl != null) {
			String sdPath = "";
			// Same cache path choice as the banner adapter: external storage when mounted,
			// otherwise the app's /data/data directory, each under Globe.fileChildPath/Icons/.
			if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
				// sd卡打文件路径
				sdPath = Environment.getExternalStorageDirectory().getPath()
						+ File.separator + Globe.fileChildPath + File.separator
						+ "Icons" + File.separator;
			} else {
				// 系统内存文件路径
				sdPath = "/data/data/" + mContext.getPackageName()
						+ File.separator + Globe.fileChildPath + File.separator
						+ "Icons" + File.separator;
			}

			File aa = new File(sdPath);
			if (!aa.exists()) {
				aa.mkdirs();
			}
			Bitmap bitmap = null;
			// Loading runs only when Globe.loadturnof is true; otherwise the row keeps the
			// placeholder.
			if (Globe.loadturnof) {
				bitmap = asy.loadDrawable(imgurl, sdPath, new AsyncImageLoader.ImageCallback() {

					@Override
					public void imageLoaded(Bitmap imageDrawable,
							String imageUrl) {

						ImageView imageViewByTag = (ImageView) mListView
								.findViewWithTag(imageUrl);
						if (imageViewByTag != null) {
							if (imageDrawable != null && imageViewByTag != null) {
								imageViewByTag.setImageBitmap(imageDrawable);
							} else {
								imageViewByTag
										.setImageResource(R.drawable.parent_custom_bg_78);
							}
						}
					}
				});
			}
			// A bitmap returned directly is shown now; null shows the placeholder until the
			// callback, if it fires, swaps in the loaded image.
			if (bitmap != null) {
				holder.leftimg.setImageBitmap(bitmap);
			} else {
				holder.leftimg.setImageResource(R.drawable.parent_custom_bg_78);
			}
		} else {
			holder.leftimg.setImageResource(R.drawable.parent_custom_bg_78);
		}
		/* 加载图片结束 */

		return convertView;
	}

	private class ViewHolder {
		private ImageView leftimg;
		private TextView title;
		private TextView content;
	}
}
