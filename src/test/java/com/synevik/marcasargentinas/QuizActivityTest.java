/*
 * Drives the quiz screen as LogosActivity would open it. The tests cover a right guess and what it
 * saves, empty and wrong guesses, hint charging, and the arrows stopping at the ends of the level.
 * The seeded user starts with 0 points and 7 hints, and the first quiz is worth 1 point.
 */
package com.synevik.marcasargentinas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.synevik.marcasargentinas.model.Hint;
import com.synevik.marcasargentinas.model.HintType;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.Quiz;
import com.synevik.marcasargentinas.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

	private final List<DataSource> played = new ArrayList<DataSource>();
	private List<Quiz> quizes;

	@Before
	public void seed() {
		// Seeds the database and registers media info, so the win sound can be created and each
		// play recorded.
		Robolectric.setupActivity(MainActivity.class);
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
			played.add(dataSource);
			return new ShadowMediaPlayer.MediaInfo(100, 0);
		});
		// The level's ten quizzes, in the order the arrows move through them.
		quizes = Level.load(Level.class, 1).quizes();
	}

	/** Opens a quiz as LogosActivity does: its id as a String and the user. */
	private QuizActivity open(Quiz quiz, User user) {
		Intent intent = new Intent().putExtra("quiz", quiz.getId().toString()).putExtra("user", user);
		return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
	}

	private static void guess(QuizActivity activity, String text) {
		TextView search = (TextView) activity.findViewById(R.id.search_text);
		search.setText(text);
		// The editor action fires the screen's listener, which submits the text whatever the
		// action id.
		search.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void rightGuessCompletesTheQuizAndSavesUserAndLevel() {
		QuizActivity activity = open(quizes.get(0), User.load(User.class, 1));
		assertEquals("Nivel 1", text(activity.getWindow().getDecorView(), R.id.header_txt));
		// Leading and trailing spaces and mixed case still match, since the guess is trimmed and
		// compared ignoring case.
		guess(activity, "  qUILMES ");

		assertTrue(Quiz.load(Quiz.class, quizes.get(0).getId()).isComplete());
		User user = User.load(User.class, 1);
		assertEquals(1, user.getPoints());
		assertEquals(1, user.getLogos());
		assertEquals(1, user.getCurrentWins());
		// 7 hints plus the one every win grants gives 8; points, logos and wins each go from 0 to
		// 1.
		assertEquals(8, user.getHints());
		Level level = Level.load(Level.class, 1);
		assertEquals(1, level.getCompleted());
		assertEquals(1, level.getObtained());
		assertEquals(1, played.size());
		assertEquals(View.GONE, activity.findViewById(R.id.search_box).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.text_you_win).getVisibility());
		assertEquals("Quilmes", text(activity.getWindow().getDecorView(), R.id.win_text));
		assertTrue(text(activity.getWindow().getDecorView(), R.id.win_points).startsWith("+1"));
		assertEquals("8", text(activity.getWindow().getDecorView(), R.id.user_text));

		// Back hands the user, with what was won, to the level's grid.
		activity.onBackPressed();
		Intent logos = shadowOf(activity).getNextStartedActivity();
		assertEquals(LogosActivity.class.getName(), logos.getComponent().getClassName());
		assertEquals("1", logos.getStringExtra("level"));
		// The user in the extra is the screen's own updated copy, so it already counts the new
		// logo.
		assertEquals(1, ((User) logos.getSerializableExtra("user")).getLogos());
		assertTrue(activity.isFinishing());

		// A complete quiz opens in its won state, with nothing more to win.
		QuizActivity again = open(quizes.get(0), user);
		assertEquals(View.GONE, again.findViewById(R.id.search_box).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.win_text).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.text_you_win).getVisibility());
	}

	@Test
	public void emptyAndWrongGuessesChangeNothing() {
		QuizActivity activity = open(quizes.get(0), User.load(User.class, 1));
		View box = activity.findViewById(R.id.search_box);
		// Blank input is dropped before any check, so the box does not shake.
		guess(activity, "   ");
		assertNull(box.getAnimation());
		// A wrong name shakes the box but saves nothing and plays no sound.
		guess(activity, "Arcor");
		assertNotNull(box.getAnimation());

		assertFalse(Quiz.load(Quiz.class, quizes.get(0).getId()).isComplete());
		assertEquals(0, User.load(User.class, 1).getPoints());
		assertEquals(0, Level.load(Level.class, 1).getCompleted());
		assertEquals(View.VISIBLE, box.getVisibility());
		assertTrue(played.isEmpty());
	}

	@Test
	public void hintIsChargedOnceAndShownAgainForFree() {
		QuizActivity activity = open(quizes.get(0), User.load(User.class, 1));
		activity.findViewById(R.id.hint_unordered).performClick();
		// UNORDERED costs 2 hints here, taking the user from 7 to 5.
		assertEquals(5, User.load(User.class, 1).getHints());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.hint_unordered_title), shadowOf(dialog).getTitle().toString());
		assertEquals(quizes.get(0).getUnordered(), text(dialog.getWindow().getDecorView(), R.id.dialog_clue));
		dialog.findViewById(R.id.close).performClick();
		assertFalse(dialog.isShowing());

		activity.findViewById(R.id.hint_unordered).performClick();
		// The second tap finds the hint already used, so it charges nothing but shows the dialog
		// again.
		assertEquals(5, User.load(User.class, 1).getHints());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		for (Hint hint : quizes.get(0).hints()) {
			// Only the UNORDERED hint is marked used; the others stay unpaid.
			assertEquals(hint.getType() == HintType.UNORDERED, hint.isUsed());
		}
	}

	@Test
	public void tooFewHintsShowsInsuficientAndChargesNothing() {
		User user = User.load(User.class, 1);
		// 2 hints is too few for SOME, so the tap must be refused.
		user.setHints(2);
		user.save();
		QuizActivity activity = open(quizes.get(0), user);
		activity.findViewById(R.id.hint_some).performClick();

		assertEquals(activity.getString(R.string.hint_insuficient), ShadowToast.getTextOfLatestToast());
		// A refusal returns before the dialog is built, so no dialog exists.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(2, User.load(User.class, 1).getHints());
		for (Hint hint : quizes.get(0).hints()) {
			assertFalse(hint.isUsed());
		}
	}

	@Test
	public void arrowsMoveWithinTheLevelAndStopAtTheEnds() {
		User user = User.load(User.class, 1);
		QuizActivity first = open(quizes.get(0), user);
		// At index 0 both left controls compute -1 and return, so nothing starts and the screen
		// stays open.
		first.findViewById(R.id.arrow_left).performClick();
		first.findViewById(R.id.arrow_left_logo).performClick();
		assertNull(shadowOf(first).getNextStartedActivity());
		assertFalse(first.isFinishing());
		first.findViewById(R.id.arrow_right).performClick();
		// A right step from the first quiz opens the second and finishes the current screen.
		assertEquals(quizes.get(1).getId().toString(), shadowOf(first).getNextStartedActivity().getStringExtra("quiz"));
		assertTrue(first.isFinishing());

		// The last of the ten quizzes, where a right step would go past the end.
		QuizActivity last = open(quizes.get(9), user);
		last.findViewById(R.id.arrow_right_logo).performClick();
		assertNull(shadowOf(last).getNextStartedActivity());
		last.findViewById(R.id.arrow_left_logo).performClick();
		Intent previous = shadowOf(last).getNextStartedActivity();
		// A left step from index 9 opens index 8 and passes the user along.
		assertEquals(quizes.get(8).getId().toString(), previous.getStringExtra("quiz"));
		assertNotNull(previous.getSerializableExtra("user"));
	}
}
