/*
 * Turns server JSON into bean objects with Gson, then passes every row through fill so that null
 * text fields become empty strings. The public methods differ only in bean type and input form.
 * The JSONArray variants turn the org.json array back into text first, so every list goes through
 * the same parseList.
 */
package com.syvomex.parentschool.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.google.gson.Gson;
import com.syvomex.parentschool.bean.Parent_HomeVo;
import com.syvomex.parentschool.bean.Parent_SearchVo;
import com.syvomex.parentschool.bean.Parent_childVo;

/**
 * JSON解析：每行的键即bean的字段名*
 */
public class JsonUtil {

	private static final Gson gson = new Gson();

	/** 列表数据(ns) */
	public static List<Parent_HomeVo> parseHomeData(String json) {
		return parseList(json, Parent_HomeVo[].class);
	}

	/** 单条数据(wo中的to、so) */
	public static Parent_HomeVo parseSingleItem(String json) {
		Parent_HomeVo vo = gson.fromJson(json, Parent_HomeVo.class);
		// If Gson yields null, an empty bean is filled and returned instead, so this method never
		// returns null.
		return fill(vo != null ? vo : new Parent_HomeVo());
	}

	/** 首页轮播广告(cs) */
	public static List<Parent_HomeVo> parseHomeAdverData(String json) {
		return parseList(json, Parent_HomeVo[].class);
	}

	/** 搜索联想词(ks) */
	public static List<Parent_SearchVo> parseSearchData(String json) {
		return parseList(json, Parent_SearchVo[].class);
	}

	/** 好友列表 */
	public static List<Parent_HomeVo> parseFriendsData(JSONArray array) {
		// A null array becomes null text, which parseList turns into an empty list.
		return parseList(array == null ? null : array.toString(), Parent_HomeVo[].class);
	}

	/** 孩子列表 */
	public static List<Parent_childVo> parseChildrenData(JSONArray array) {
		return parseList(array == null ? null : array.toString(), Parent_childVo[].class);
	}

	/** 年龄段列表 */
	public static List<Parent_childVo> parseGradeData(JSONArray array) {
		return parseList(array == null ? null : array.toString(), Parent_childVo[].class);
	}

	/** 解析数组，空内容返回空列表 */
	private static <T> ArrayList<T> parseList(String json, Class<T[]> type) {
		ArrayList<T> list = new ArrayList<T>();
		// Null, empty or blank input gives an empty list without calling Gson; malformed JSON is
		// not caught here, so Gson's exception reaches the caller.
		if (json == null || json.trim().length() == 0) {
			return list;
		}
		T[] rows = gson.fromJson(json, type);
		if (rows != null) {
			for (T row : rows) {
				// Null elements, as in [null,{...}], are dropped, so the list can be shorter than
				// the array.
				if (row != null) {
					list.add(fill(row));
				}
			}
		}
		return list;
	}

	/**
	 * 为空的文字字段填""，列表控件直接取其长度；图片地址(…Url)保持null，列表据此显示默认图
	 */
	private static <T> T fill(T row) {
		// getFields covers public fields only, inherited ones included; for example, a row with a
		// null title and a null picUrl comes out with title "" and picUrl still null.
		for (Field f : row.getClass().getFields()) {
			if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())
					&& !f.getName().endsWith("Url")) {
				try {
					if (f.get(row) == null) {
						f.set(row, "");
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		}
		return row;
	}
}
