/*
 * Lists image albums, each row showing the album's name, its image count and a small picture of
 * the album's first image. decodeThumbnail is shared with Parent_PhotoChildAdapter: it reads only
 * the file's size first and then picks a power-of-two sample so the decoded bitmap stays near the
 * requested edge length.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_ImageBucket;
import com.syvomex.parentschool.bean.Parent_ImageItem;
import com.syvomex.parentschool.view.Parent_PhotoListScreen;

import java.util.List;

/**
 * 相册列表：每格显示相册第一张图片的缩略图、相册名和图片数
 */
public class Parent_PhotoListAdapter extends BaseAdapter {
	/** 缩略图的边长（像素） */
	private static final int THUMB_SIZE = 160;
	private Context mContext;
	private List<Parent_ImageBucket> dataList;

	public Parent_PhotoListAdapter(Context context, List<Parent_ImageBucket> dataList) {
		this.mContext = context;
		this.dataList = dataList;
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.parent_photolist_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.parent_photolist_item_img);
			holder.name = (TextView) convertView
					.findViewById(R.id.parent_photolist_item_name);
			holder.count = (TextView) convertView
					.findViewById(R.id.parent_photolist_item_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Parent_ImageBucket bucket = dataList.get(position);
		holder.name.setText(bucket.bucketName);
		holder.count.setText(String.valueOf(bucket.count));
		// 取相册第一张图片，优先用系统缩略图，没有时解码原图
		Bitmap bitmap = null;
		// An album with no images, or whose first image cannot be decoded, falls through to
		// Parent_PhotoListScreen.bimap; if that is null too, the image view is cleared, which also
		// stops a recycled row from showing another album's picture.
		if (bucket.imageList != null && bucket.imageList.size() > 0) {
			Parent_ImageItem item = bucket.imageList.get(0);
			bitmap = decodeThumbnail(item.thumbnailPath, THUMB_SIZE);
			if (bitmap == null) {
				bitmap = decodeThumbnail(item.imagePath, THUMB_SIZE);
			}
		}
		if (bitmap == null) {
			bitmap = Parent_PhotoListScreen.bimap;
		}
		holder.image.setImageBitmap(bitmap);
		return convertView;
	}

	/**
	 * 按边长缩小采样解码图片文件，路径为空或解码失败时返回null
	 */
	public static Bitmap decodeThumbnail(String path, int size) {
		if (path == null || path.length() == 0) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// If the file cannot be read, outWidth and outHeight are -1, the loop does not run and the
		// second decode returns null.
		BitmapFactory.decodeFile(path, opts);
		int sample = 1;
		// Doubles the sample while both sides would stay at least size after another halving.
		// Example: 1000x800 with size 160 goes from 1 to 2 (500x400) to 4 (250x200) and stops,
		// since 1000/8 is 125.
		while (opts.outWidth / (sample * 2) >= size && opts.outHeight / (sample * 2) >= size) {
			sample *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, opts);
	}

	private class ViewHolder {
		private ImageView image;
		private TextView name;
		private TextView count;
	}
}
