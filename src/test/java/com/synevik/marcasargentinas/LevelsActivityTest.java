/*
 * Checks the levels list after MainActivity has seeded the database. Ten rows show and only the
 * first is open. A locked row shakes, plays one sound and vibrates but starts nothing, while the
 * first row opens its logo grid with the level id and a user.
 */
package com.synevik.marcasargentinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {

	@Test
	public void lockedLevelShakesAndOpenLevelShowsItsLogos() {
		// Starting the launcher seeds the rows that the list reads.
		Robolectric.setupActivity(MainActivity.class);
		final List<DataSource> played = new ArrayList<DataSource>();
		// Robolectric's MediaPlayer needs info for each data source before create can succeed;
		// this provider supplies it and records each source, so plays can be counted.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
			played.add(dataSource);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		LevelsActivity activity = Robolectric.setupActivity(LevelsActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.list);
		// Lays out the rows so their child views can be read.
		shadowOf(list).populateItems();

		assertEquals(10, list.getChildCount());
		assertEquals("Nivel 1", text(list, 0, R.id.level_title));
		// The locked label reads 0 for an open level and 1 for a locked one.
		assertEquals("0", text(list, 0, R.id.level_locked));
		assertEquals("1", text(list, 1, R.id.level_locked));
		assertEquals("Adiviná 4 logos para desbloquear", text(list, 1, R.id.level_description));

		// A locked row shakes, plays twich and vibrates, and opens nothing.
		shadowOf(list).performItemClick(1);
		assertNotNull(list.getChildAt(1).getAnimation());
		assertEquals(1, played.size());
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
		assertNull(shadowOf(activity).getNextStartedActivity());

		shadowOf(list).performItemClick(0);
		Intent logos = shadowOf(activity).getNextStartedActivity();
		assertEquals(LogosActivity.class.getName(), logos.getComponent().getClassName());
		assertEquals("1", logos.getStringExtra("level"));
		assertNotNull(logos.getSerializableExtra("user"));
	}

	/**
	 * Reads the text of one view inside the list row at the given position.
	 */
	static String text(ListView list, int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}
}
