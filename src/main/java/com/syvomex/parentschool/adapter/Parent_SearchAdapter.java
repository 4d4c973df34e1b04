/*
 * Feeds a list of suggestion keywords to a list view, one text row per Parent_SearchVo in list
 * order; a null list shows as empty.
 */
package com.syvomex.parentschool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvomex.parentschool.R;
import com.syvomex.parentschool.bean.Parent_SearchVo;

import java.util.List;

/**
 * 搜索联想词列表：每行显示一个关键字，行的顺序与列表一致
 */
public class Parent_SearchAdapter extends BaseAdapter {
	private Context mContext;
	private List<Parent_SearchVo> dataList;

	public Parent_SearchAdapter(Context context, List<Parent_SearchVo> dataList) {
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
		// Rows are inflated once and then reused: the holder stored in the tag keeps the text
		// view, so later calls only reset its text.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.parent_search_item, parent, false);
			holder = new ViewHolder();
			holder.keyName = (TextView) convertView
					.findViewById(R.id.parent_search_item_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is always reset because a reused row still shows its previous keyword.
		holder.keyName.setText(dataList.get(position).getKeyName());
		return convertView;
	}

	private class ViewHolder {
		private TextView keyName;
	}
}
