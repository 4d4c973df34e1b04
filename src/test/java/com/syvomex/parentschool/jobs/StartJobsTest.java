/*
 * Walks the app's first and second launch. The first welcome screen starts the guide with gallry
 * 1, finishes itself and stores a device id. The button on the guide's last page opens home and
 * stores LEAD 1. A later welcome screen goes straight home and keeps the same device id.
 */
package com.syvomex.parentschool.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.widget.Gallery;

import com.syvomex.parentschool.AppTest;
import com.syvomex.parentschool.R;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.view.Parent_HomeScreen;
import com.syvomex.parentschool.view.Parent_LeadScreen;
import com.syvomex.parentschool.view.Parent_WelcomeScreen;

/** The app's start. */
public class StartJobsTest extends AppTest {

	@Test
	public void firstRunShowsTheGuideWhoseLastPageEntersHomeAndLaterRunsOpenHome() {
		Parent_WelcomeScreen welcome = Robolectric.buildActivity(Parent_WelcomeScreen.class).setup().get();
		Intent lead = shadowOf(welcome).getNextStartedActivity();
		assertEquals(Parent_LeadScreen.class.getName(), lead.getComponent().getClassName());
		assertEquals(1, lead.getIntExtra("gallry", 0));
		assertTrue(welcome.isFinishing());
		String device = prefs().getString(Globe.DEVICEID, "");
		// A device id is generated on first launch.
		assertFalse(device.isEmpty());

		Parent_LeadScreen guide = Robolectric.buildActivity(Parent_LeadScreen.class, lead).setup().get();
		Gallery gallery = (Gallery) guide.findViewById(R.id.parent_lead_gallery);
		// The last page's view is built from the gallery adapter directly, and its button is the
		// one that enters home.
		int last = gallery.getAdapter().getCount() - 1;
		gallery.getAdapter().getView(last, null, gallery).findViewById(R.id.parent_lead_button).performClick();
		assertEquals(Parent_HomeScreen.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		// LEAD 1 marks the guide as seen, so the next welcome skips it.
		assertEquals(1, prefs().getInt(Globe.LEAD, 0));

		Parent_WelcomeScreen again = Robolectric.buildActivity(Parent_WelcomeScreen.class).setup().get();
		assertEquals(Parent_HomeScreen.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		// The second launch reuses the stored device id rather than making a new one.
		assertEquals(device, prefs().getString(Globe.DEVICEID, ""));
	}
}
