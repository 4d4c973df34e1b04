package com.syvomex.parentschool;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;

import com.syvomex.parentschool.db.RmsAdapter;
import com.syvomex.parentschool.server.StubServer;
import com.syvomex.parentschool.utils.Bimp;
import com.syvomex.parentschool.utils.Globe;

/**
 * Base of the job tests: a fresh backend stand-in on a free loopback port for each test, the app pointed at it,
 * and the app's static state as a fresh start leaves it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** The page addresses the app starts with, before LOADASSETS replaces them */
	private static final String[] PAGES = { Globe.SYTK, Globe.SQGD, Globe.JFSM, Globe.YJFK, Globe.GYXX, Globe.WDJF,
			Globe.JFSC };
	protected StubServer server;

	@Before
	public void startServer() {
		server = StubServer.start(0);
		Globe.MAIN_PATH = "http://127.0.0.1:" + server.port() + "/parentschool";
		freshStart();
		// the image cache goes to the emulated SD card, not to /data/data on this machine
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ReflectionHelpers.setStaticField(RmsAdapter.class, "_instance", null);
	}

	/** Globe's state as a new start of the app leaves it (the stored settings stay). */
	protected static void freshStart() {
		Globe.isLogin = false;
		Globe.isChildrenPage = false;
		Globe.isChange = false;
		Globe.isLast = false;
		Globe.isExit = false;
		Globe.isExits = false;
		Globe.isRegist = false;
		Globe.isClearCache = false;
		Globe.turnof = false;
		Globe.loadturnof = true;
		Globe.attentionVo = null;
		Bimp.drr.clear();
		Globe.SYTK = PAGES[0];
		Globe.SQGD = PAGES[1];
		Globe.JFSM = PAGES[2];
		Globe.YJFK = PAGES[3];
		Globe.GYXX = PAGES[4];
		Globe.WDJF = PAGES[5];
		Globe.JFSC = PAGES[6];
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected static SharedPreferences prefs() {
		return BaseApplication.getAppInstance().getSharedPreferences(Globe.APPDATA, 0);
	}

	/** Runs the main looper until the condition holds (requests run on worker threads), failing after 10 s. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("condition not reached in 10 s");
	}

	/** Waits until the activity starts another one, and returns that Intent. */
	protected static Intent waitForStarted(Activity activity) {
		final Intent[] found = new Intent[1];
		waitFor(() -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return found[0];
	}
}
