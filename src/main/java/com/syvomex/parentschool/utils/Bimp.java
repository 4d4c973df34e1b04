/*
 * Holds the list of already chosen image paths, shared process-wide through a static field.
 */
package com.syvomex.parentschool.utils;

import java.util.ArrayList;
import java.util.List;

public class Bimp {
	/** 已选择的图片路径 */
	public static List<String> drr = new ArrayList<String>();
}
