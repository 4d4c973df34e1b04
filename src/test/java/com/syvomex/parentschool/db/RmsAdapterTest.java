/*
 * Writes the mobile key twice through RmsAdapter.get(), checks that getString returns the second
 * value, then closes the adapter.
 */
package com.syvomex.parentschool.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.syvomex.parentschool.utils.Globe;

@RunWith(RobolectricTestRunner.class)
public class RmsAdapterTest {

	@Test
	public void keepsOneRowPerKeyAndReadsBackTheLastValue() {
		RmsAdapter rms = RmsAdapter.get();
		rms.put(Globe.KEY_MOBILE, "13800000000");
		rms.put(Globe.KEY_MOBILE, "13900000000");
		assertEquals("13900000000", rms.getString(Globe.KEY_MOBILE));
		rms.close();
	}
}
