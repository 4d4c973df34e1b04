/*
 * Shows one album's images as a grid of tiles, each with a selected or unselected mark; tapping a
 * tile toggles it and records it in the public map from image ID (or path) to path. The number
 * that may be chosen is Globe.maxPhoto minus the paths already in Bimp.drr, and a tap past that
 * limit sends message 0 to the given handler instead. Each change reports the new count through
 * TextCallback.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_ImageItem;
import com.syvomex.parentschool.utils.Bimp;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_PhotoListScreen;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册内图片列表：点击一格选中或取消，选中的图片保存在map中（图片ID -> 图片路径）
 */
public class Parent_PhotoChildAdapter extends BaseAdapter {
	/** 缩略图的边长（像素） */
	private static final int THUMB_SIZE = 160;
	private Context mContext;
	private List<Parent_ImageItem> dataList;
	/** 选择超过上限时向它发送消息0 */
	private Handler mHandler;
	private TextCallback textcallback = null;
	private String cPage = "";
	/** 已选择的图片：图片ID -> 图片路径 */
	public Map<String, String> map = new HashMap<String, String>();

	/**
	 * 选中数变化时回调
	 */
	public interface TextCallback {
		void onListen(int count);
	}

	/**
	 * Every item's isSelected is cleared here, so a new adapter starts with nothing marked even if
	 * the same item objects were marked before; map also starts empty, which keeps the two in
	 * step.
	 */
	public Parent_PhotoChildAdapter(Context context, List<Parent_ImageItem> dataList, Handler mHandler) {
		this.mContext = context;
		this.dataList = dataList;
		this.mHandler = mHandler;
		// 每次进入都从未选择开始，已选的图片在Bimp.drr中
		if (dataList != null) {
			for (Parent_ImageItem item : dataList) {
				item.isSelected = false;
			}
		}
	}

	public void setCpage(String cPage) {
		this.cPage = cPage;
	}

	public void setTextCallback(TextCallback listener) {
		textcallback = listener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.parent_photochild_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.parent_photochild_item_img);
			holder.selected = (ImageView) convertView
					.findViewById(R.id.parent_photochild_item_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Parent_ImageItem item = dataList.get(position);
		// Falls back from the thumbnail path to the full image, then to
		// Parent_PhotoListScreen.bimap, then to the placeholder, so a recycled tile never keeps an
		// earlier image.
		Bitmap bitmap = Parent_PhotoListAdapter.decodeThumbnail(item.thumbnailPath, THUMB_SIZE);
		if (bitmap == null) {
			bitmap = Parent_PhotoListAdapter.decodeThumbnail(item.imagePath, THUMB_SIZE);
		}
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		} else if (Parent_PhotoListScreen.bimap != null) {
			holder.image.setImageBitmap(Parent_PhotoListScreen.bimap);
		} else {
			holder.image.setImageResource(R.drawable.parent_photo_placeholder);
		}
		showSelected(holder, item.isSelected);
		// The listener is set again on every call because the view may be recycled, and the
		// closure must hold this position's item and holder.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Images without an ID are keyed by path, so remove and put use the same key for
				// the same item.
				String key = item.imageId != null ? item.imageId : item.imagePath;
				if (item.isSelected) {
					item.isSelected = false;
					map.remove(key);
				} else if (map.size() < Globe.maxPhoto - Bimp.drr.size()) {
					item.isSelected = true;
					map.put(key, item.imagePath);
				} else {
					// 超过可选数量，由界面提示
					if (mHandler != null) {
						mHandler.sendEmptyMessage(0);
					}
					// Returning here leaves the mark and the callback untouched, since nothing
					// changed.
					return;
				}
				showSelected(holder, item.isSelected);
				if (textcallback != null) {
					textcallback.onListen(map.size());
				}
			}
		});
		return convertView;
	}

	private void showSelected(ViewHolder holder, boolean isSelected) {
		holder.selected.setImageResource(isSelected ? R.drawable.parent_photo_selected
				: R.drawable.parent_photo_unselected);
	}

	private class ViewHolder {
		private ImageView image;
		private ImageView selected;
	}
}
