/*
 * Reads every image in the device's media store and groups them into albums by bucket, attaching a
 * thumbnail path to each. A single shared instance keeps the last grouped list, which is returned
 * again unless a refresh is asked for. init must be called before getImagesBucketList, since the
 * content resolver is only set there.
 */
package com.syvomex.parentschool.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.syvomex.parentschool.bean.Parent_ImageBucket;
import com.syvomex.parentschool.bean.Parent_ImageItem;

/**
 * 相册：按文件夹分组读取手机中的图片*
 */
public class AlbumHelper {
	private static AlbumHelper instance;

	private ContentResolver cr;
	private List<Parent_ImageBucket> bucketList;

	private AlbumHelper() {
	}

	public static synchronized AlbumHelper getHelper() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	/**
	 * Only the first context's resolver is kept; later calls with another context leave it
	 * unchanged.
	 */
	public void init(Context context) {
		if (cr == null) {
			cr = context.getContentResolver();
		}
	}

	/** 图片文件夹列表，refresh为false时使用上次的结果 */
	@SuppressWarnings("deprecation")
	public List<Parent_ImageBucket> getImagesBucketList(boolean refresh) {
		if (!refresh && bucketList != null) {
			return bucketList;
		}
		Map<String, String> thumbnails = getThumbnails();
		Map<String, Parent_ImageBucket> buckets = new LinkedHashMap<String, Parent_ImageBucket>();
		String[] columns = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Column indexes follow the order of the columns array: 0 ID, 1 path, 2 bucket ID,
				// 3 bucket name.
				String bucketId = cursor.getString(2);
				Parent_ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new Parent_ImageBucket();
					bucket.bucketName = cursor.getString(3);
					bucket.imageList = new ArrayList<Parent_ImageItem>();
					buckets.put(bucketId, bucket);
				}
				Parent_ImageItem item = new Parent_ImageItem();
				item.imageId = cursor.getString(0);
				item.imagePath = cursor.getString(1);
				// 没有缩略图时用原图
				item.thumbnailPath = thumbnails.get(item.imageId);
				if (item.thumbnailPath == null) {
					item.thumbnailPath = item.imagePath;
				}
				bucket.imageList.add(item);
				bucket.count++;
			}
			cursor.close();
		}
		bucketList = new ArrayList<Parent_ImageBucket>(buckets.values());
		return bucketList;
	}

	/** 图片ID对应的缩略图路径 */
	@SuppressWarnings("deprecation")
	private Map<String, String> getThumbnails() {
		Map<String, String> map = new HashMap<String, String>();
		String[] columns = { MediaStore.Images.Thumbnails.IMAGE_ID,
				MediaStore.Images.Thumbnails.DATA };
		Cursor cursor = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, columns,
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// If an image has several thumbnail rows, the last one read wins.
				map.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		return map;
	}
}
