/*
 * Holds the drawable IDs of the three user-guide page images.
 */
package com.syvomex.parentschool.utils;

import com.syvomex.parentschool.R;

public class GameConst {
	/** 用户指导页的图片 */
	public static final int[] userLead_img = { R.drawable.parent_lead_page1,
			R.drawable.parent_lead_page2, R.drawable.parent_lead_page3 };
}
