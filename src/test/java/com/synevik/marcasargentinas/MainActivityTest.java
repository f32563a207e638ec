/*
 * Checks the first start: the database is seeded, a second getInitUser adds nothing, and the two
 * buttons start the levels and options screens. The totals are ten levels, 100 quizzes and 400
 * hints, that is ten quizzes per level and four hints per quiz on average.
 */
package com.synevik.marcasargentinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.activeandroid.query.Select;
import com.synevik.marcasargentinas.handler.InitHandler;
import com.synevik.marcasargentinas.model.Hint;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.Quiz;
import com.synevik.marcasargentinas.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startSeedsOnceAndButtonsOpenLevelsAndOptions() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		// The seeded player is read back as user row 1, which the other tests also load.
		assertNotNull(User.load(User.class, 1));
		assertEquals(10, Level.getAll().size());
		assertEquals(100, new Select().from(Quiz.class).execute().size());
		assertEquals(400, new Select().from(Hint.class).execute().size());

		// A later start finds user 1 and seeds nothing.
		new InitHandler(activity.getAssets()).getInitUser();
		assertEquals(10, Level.getAll().size());
		assertEquals(100, new Select().from(Quiz.class).execute().size());

		activity.findViewById(R.id.button_play).performClick();
		// Each getNextStartedActivity call removes the intent it returns, so the options check
		// below sees only its own intent.
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(LevelsActivity.class.getName(), play.getComponent().getClassName());

		activity.findViewById(R.id.button_options).performClick();
		Intent options = shadowOf(activity).getNextStartedActivity();
		assertEquals(OptionsActivity.class.getName(), options.getComponent().getClassName());
	}
}
