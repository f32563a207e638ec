/*
 * Checks the options screen. Sound and vibration toggles are saved to user 1, and the locked-level
 * tap honours them. The like button opens a web page, and the rate button tries the market app
 * first, then the web store, and shows a toast when neither can be opened.
 */
package com.synevik.marcasargentinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.Button;
import android.widget.ListView;

import com.synevik.marcasargentinas.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

	@Test
	public void soundAndVibrationToggleAreSavedAndSilenceTheLevels() {
		// Seeds user 1, whose sound and vibration start enabled, so one click turns each of them
		// off.
		Robolectric.setupActivity(MainActivity.class);
		OptionsActivity activity = Robolectric.setupActivity(OptionsActivity.class);
		Button sound = (Button) activity.findViewById(R.id.button_sound);
		Button vibrate = (Button) activity.findViewById(R.id.button_vibrate);

		sound.performClick();
		vibrate.performClick();
		// Reloading user 1 proves the toggle was saved to the database and not only changed in
		// memory.
		assertFalse(User.load(User.class, 1).isSoundEnabled());
		assertFalse(User.load(User.class, 1).isVibrateEnabled());
		assertEquals(activity.getString(R.string.options_off), sound.getText().toString());

		// With both off, a locked level neither plays (no media source is registered, so
		// MediaPlayer.create would fail) nor vibrates.
		LevelsActivity levels = Robolectric.setupActivity(LevelsActivity.class);
		ListView list = (ListView) levels.findViewById(R.id.list);
		shadowOf(list).populateItems();
		shadowOf(list).performItemClick(1);
		Vibrator vibrator = (Vibrator) levels.getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(vibrator).isVibrating());

		// A second click on each turns it back on, so each button toggles rather than only
		// switching off.
		sound.performClick();
		vibrate.performClick();
		assertTrue(User.load(User.class, 1).isSoundEnabled());
		assertTrue(User.load(User.class, 1).isVibrateEnabled());
		assertEquals(activity.getString(R.string.options_on), vibrate.getText().toString());
	}

	@Test
	public void likeOpensThePageAndRateFallsBackFromMarketToWebToToast() {
		Robolectric.setupActivity(MainActivity.class);
		OptionsActivity activity = Robolectric.setupActivity(OptionsActivity.class);
		activity.findViewById(R.id.button_like).performClick();
		assertEquals(Uri.parse("https://www.facebook.com/example.page"), shadowOf(activity).getNextStartedActivity().getData());

		// With checkActivities on, starting an intent that no activity resolves fails, as on a
		// device with neither a store app nor a browser.
		shadowOf(activity.getApplication()).checkActivities(true);
		Button rate = (Button) activity.findViewById(R.id.button_rate);
		rate.performClick();
		// Neither rate intent resolves yet, so nothing starts and the toast is shown instead.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Could not open Android market, please install the market app.", ShadowToast.getTextOfLatestToast());

		String web = "https://play.google.com/store/apps/details?id=com.synevik.marcasargentinas";
		// Once only the web store address resolves, rate falls back to it.
		handle(activity, web);
		rate.performClick();
		assertEquals(Uri.parse(web), shadowOf(activity).getNextStartedActivity().getData());

		String market = "market://details?id=com.synevik.marcasargentinas";
		// With the market address also resolvable, it is chosen over the web store, which shows
		// the order it is tried in.
		handle(activity, market);
		rate.performClick();
		assertEquals(Uri.parse(market), shadowOf(activity).getNextStartedActivity().getData());
	}

	/**
	 * Registers an activity that answers ACTION_VIEW for exactly this URI, so under
	 * checkActivities an intent for it resolves.
	 */
	private static void handle(OptionsActivity activity, String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "store";
		info.activityInfo.name = "store.View";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
	}
}
