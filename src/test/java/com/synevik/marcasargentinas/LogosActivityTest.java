/*
 * Checks the logo grid of level 1. The tests cover the ticks and stars drawn from each quiz's
 * completion and win points, a tap opening the matching quiz with the user, a reused cell clearing
 * state left by its previous quiz, and back and up both returning to the levels screen.
 */
package com.synevik.marcasargentinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.synevik.marcasargentinas.adapter.LogoGridViewAdapter;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.Quiz;
import com.synevik.marcasargentinas.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogosActivityTest {

	/**
	 * Builds the intent LevelsActivity sends: the level id as a string and user 1 as a
	 * serializable extra.
	 */
	private LogosActivity open() {
		Intent intent = new Intent().putExtra("level", "1").putExtra("user", User.load(User.class, 1));
		return Robolectric.buildActivity(LogosActivity.class, intent).setup().get();
	}

	@Test
	public void gridShowsTheLevelsLogosAndOpensTheTappedQuiz() {
		Robolectric.setupActivity(MainActivity.class);
		// The first quiz is marked complete and saved before the screen opens, because the grid
		// reads quiz state from the database.
		List<Quiz> quizes = Level.load(Level.class, 1).quizes();
		quizes.get(0).setComplete(true);
		quizes.get(0).save();

		LogosActivity activity = open();
		GridView grid = (GridView) activity.findViewById(R.id.grid_logos);
		shadowOf(grid).populateItems();

		assertEquals(10, grid.getChildCount());
		View first = grid.getChildAt(0);
		ImageView image = (ImageView) first.findViewById(R.id.grid_item_image);
		assertEquals(R.drawable.quilmes, shadowOf(image.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, first.findViewById(R.id.tick).getVisibility());
		// The first quiz is worth 1 point, as the quiz test's win shows, so only star 1 shows and
		// star 2 is gone.
		assertEquals(View.VISIBLE, first.findViewById(R.id.start_1).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.start_2).getVisibility());
		// An unguessed quiz's tick is INVISIBLE, not GONE, so it still takes up its space in the
		// cell.
		assertEquals(View.INVISIBLE, grid.getChildAt(1).findViewById(R.id.tick).getVisibility());

		shadowOf(grid).performItemClick(1);
		Intent quiz = shadowOf(activity).getNextStartedActivity();
		assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
		// The tapped position picks the quiz at the same index in the level's list.
		assertEquals(quizes.get(1).getId().toString(), quiz.getStringExtra("quiz"));
		assertNotNull(quiz.getSerializableExtra("user"));
	}

	@Test
	public void aReusedCellShowsOnlyItsOwnQuizsTickAndStars() {
		Robolectric.setupActivity(MainActivity.class);
		List<Quiz> quizes = Level.load(Level.class, 1).quizes();
		Quiz done = quizes.get(0);
		// Nothing here is saved; the adapter gets these in-memory quizzes directly, with point
		// values chosen so the two cells differ.
		done.win_points = 4;
		done.setComplete(true);
		Quiz open = quizes.get(1);
		open.win_points = 2;

		LogoGridViewAdapter adapter = new LogoGridViewAdapter(RuntimeEnvironment.getApplication(), new ArrayList<Quiz>(Arrays.asList(done, open)));
		// Passing cell 0's view as the convertView makes the adapter reuse it for position 1, so
		// any tick or star left over from the won 4-point quiz would still show.
		View cell = adapter.getView(1, adapter.getView(0, null, null), null);

		// For the 2-point open quiz the tick is hidden, star 2 shows, and stars 3 and 4 set by the
		// first quiz are gone again.
		assertEquals(View.INVISIBLE, cell.findViewById(R.id.tick).getVisibility());
		assertEquals(View.VISIBLE, cell.findViewById(R.id.start_2).getVisibility());
		assertEquals(View.GONE, cell.findViewById(R.id.start_3).getVisibility());
		assertEquals(View.GONE, cell.findViewById(R.id.start_4).getVisibility());
	}

	@Test
	public void backAndUpReturnToTheLevels() {
		Robolectric.setupActivity(MainActivity.class);
		LogosActivity activity = open();
		activity.onBackPressed();
		// getNextStartedActivity removes the recorded intent, so the second open below starts from
		// an empty record.
		assertEquals(LevelsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		activity = open();
		// The home item is the action bar's up button; it is handled, returns true and goes to the
		// same place as back.
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertEquals(LevelsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
