/*
 * Lets the player guess one quiz's logo, buy hints and step to the next or previous quiz in the
 * level. The quiz comes from the database by id, while the user is the copy that arrived in the
 * intent. Every change to that user is saved at once and the same object is passed on to the next
 * screen, so counts stay in step without a reload. A win updates and saves the quiz, the user and
 * the quiz's level together.
 */
package com.synevik.marcasargentinas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synevik.marcasargentinas.model.Hint;
import com.synevik.marcasargentinas.model.HintType;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.Quiz;
import com.synevik.marcasargentinas.model.User;

import java.util.List;

/**
 * Shows one logo to guess. It expects a numeric "quiz" string extra and a serializable "user"
 * extra, and hands that user on, with what was won, to the next screen.
 */
public class QuizActivity extends Activity {

	/**
	 * Read from the database in onCreate; its level, reached through getLevel, is the row a win
	 * updates and saves.
	 */
	private Quiz quiz;
	/**
	 * Never reloaded here; guess and showHint change this object and save it, and move and goBack
	 * pass it on as the "user" extra.
	 */
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);

		Intent k = getIntent();
		// The extra must be a decimal id string, as the senders write it with getId().toString();
		// parseInt rejects anything else.
		quiz = Quiz.load(Quiz.class, Integer.parseInt(k.getStringExtra("quiz")));
		user = (User) k.getSerializableExtra("user");

		TextView header_text = (TextView) findViewById(R.id.header_txt);
		header_text.setText(quiz.getLevel().getTitle());
		TextView description_text = (TextView) findViewById(R.id.description);
		description_text.setText(R.string.hints);
		// Must run after user is read from the intent, because it prints user.getHints().
		showUserHints();

		ImageView logo = (ImageView) findViewById(R.id.logo);
		// Logo.image must match a drawable resource name; getIdentifier returns 0 when no drawable
		// has that name.
		logo.setImageResource(getResources().getIdentifier(quiz.getLogo().getImage(), "drawable", getPackageName()));

		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				goBack();
			}
		});

		TextView search_text = (TextView) findViewById(R.id.search_text);
		// actionId and event are ignored, so any editor action submits the text; returning true
		// consumes the action.
		search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				guess(v.getText().toString());
				return true;
			}
		});

		addHintListener(R.id.hint_clue, HintType.CLUE);
		addHintListener(R.id.hint_unordered, HintType.UNORDERED);
		addHintListener(R.id.hint_some, HintType.SOME);
		addHintListener(R.id.hint_full, HintType.FULL);

		// Each direction has two controls, one beside the header and one beside the logo, and both
		// call move with the same step.
		addMoveListener(R.id.arrow_left, -1);
		addMoveListener(R.id.arrow_left_logo, -1);
		addMoveListener(R.id.arrow_right, 1);
		addMoveListener(R.id.arrow_right_logo, 1);

		// A quiz won before opens straight in its won state, without the reward lines, because it
		// is called with won false.
		if (quiz.isComplete()) {
			showWin(false);
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.quiz, menu);
		return true;
	}

	/**
	 * A guess is right when, trimmed, it equals the logo's name ignoring case. An empty guess does
	 * nothing and a wrong one shakes the search box.
	 */
	private void guess(String text) {
		// Order matters: blanks are checked first, then the answer, then completion, so a right
		// answer on a quiz already won does nothing.
		String answer = text.trim();
		if (answer.length() == 0) {
			return;
		}
		if (!answer.equalsIgnoreCase(quiz.getLogo().getName())) {
			findViewById(R.id.search_box).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
			return;
		}
		// Stops a second reward if a right answer is submitted again for a quiz already marked
		// complete.
		if (quiz.isComplete()) {
			return;
		}
		quiz.setComplete(true);
		// For example, a quiz worth 1 point and a user with 0 points and 7 hints leave the user
		// with 1 point, 1 logo, 1 current win and 8 hints, because every win also grants one hint.
		user.setPoints(user.getPoints() + quiz.getWin_points());
		user.setLogos(user.getLogos() + 1);
		user.setCurrentWins(user.getCurrentWins() + 1);
		user.setHints(user.getHints() + 1);
		Level level = quiz.getLevel();
		// The level counts quizzes completed and the points obtained inside it, and grows by the
		// same win_points the user gets.
		level.setCompleted(level.getCompleted() + 1);
		level.setObtained(level.getObtained() + quiz.getWin_points());
		// Each row is saved on its own; all three are written before the sound plays or the screen
		// changes.
		quiz.save();
		user.save();
		level.save();

		if (user.isSoundEnabled()) {
			// Each win creates a new player, and the completion listener releases it once playback
			// ends.
			MediaPlayer mp = MediaPlayer.create(this, R.raw.win);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mp.start();
		}
		// Refreshes the hint count shown on screen, which just went up by one.
		showUserHints();
		showWin(true);
	}

	/**
	 * Hides the search box and shows the name with a tick; after a win, also what was won.
	 */
	private void showWin(boolean won) {
		findViewById(R.id.search_box).setVisibility(View.GONE);
		TextView win_text = (TextView) findViewById(R.id.win_text);
		win_text.setText(quiz.getLogo().getName());
		win_text.setVisibility(View.VISIBLE);
		findViewById(R.id.tick).setVisibility(View.VISIBLE);
		if (won) {
			TextView you_win = (TextView) findViewById(R.id.text_you_win);
			you_win.setText(R.string.you_win);
			you_win.setVisibility(View.VISIBLE);
			TextView win_points = (TextView) findViewById(R.id.win_points);
			win_points.setText("+" + quiz.getWin_points() + " " + getString(R.string.points));
			win_points.setVisibility(View.VISIBLE);
			TextView win_hints = (TextView) findViewById(R.id.win_hints);
			win_hints.setText("+1 " + getString(R.string.hint));
			win_hints.setVisibility(View.VISIBLE);
		}
	}

	private void showUserHints() {
		TextView user_text = (TextView) findViewById(R.id.user_text);
		user_text.setText(Integer.toString(user.getHints()));
	}

	private void addHintListener(int viewId, final HintType type) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showHint(type);
			}
		});
	}

	/**
	 * A hint used before shows again for free. Otherwise it costs type.points() hints, and with too
	 * few hints nothing changes.
	 */
	private void showHint(HintType type) {
		// Scans every hint of the quiz and keeps the last one of the requested type.
		Hint hint = null;
		for (Hint h : quiz.hints()) {
			if (h.getType() == type) {
				hint = h;
			}
		}
		if (!hint.isUsed()) {
			// For example, the tests show UNORDERED taking a user from 7 to 5 hints, while SOME is
			// refused with only 2; a refusal changes nothing and shows no dialog.
			if (user.getHints() < type.points()) {
				Toast.makeText(this, R.string.hint_insuficient, Toast.LENGTH_SHORT).show();
				return;
			}
			user.setHints(user.getHints() - type.points());
			hint.setUsed(true);
			// The charge and the used flag are saved together, so a later visit to this quiz shows
			// the hint for free.
			user.save();
			hint.save();
			showUserHints();
		}

		int title, message;
		String text;
		switch (type) {
		case CLUE:
			title = R.string.hint_clue_title;
			message = R.string.hint_clue_message;
			text = quiz.getClue();
			break;
		case UNORDERED:
			title = R.string.hint_unordered_title;
			message = R.string.hint_unordered_message;
			text = quiz.getUnordered();
			break;
		case SOME:
			title = R.string.hint_some_title;
			message = R.string.hint_some_message;
			text = quiz.getSome();
			break;
		// Reached only for FULL, which shows the answer itself, the logo's name.
		default:
			title = R.string.hint_full_title;
			message = R.string.hint_full_message;
			text = quiz.getLogo().getName();
			break;
		}

		// A new dialog is built on every tap; its close button only dismisses it.
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.layout_dialog);
		dialog.setTitle(title);
		((TextView) dialog.findViewById(R.id.dialog_text)).setText(message);
		((TextView) dialog.findViewById(R.id.dialog_clue)).setText(text);
		dialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void addMoveListener(int viewId, final int step) {
		findViewById(viewId).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				move(step);
			}
		});
	}

	/**
	 * Opens the quiz step places away in the level's order, and nothing past the first or last.
	 */
	private void move(int step) {
		// Finds the current quiz's position in the level by comparing ids with equals; if no id
		// matches, index stays 0.
		List<Quiz> quizes = quiz.getLevel().quizes();
		int index = 0;
		for (int i = 0; i < quizes.size(); i++) {
			if (quizes.get(i).getId().equals(quiz.getId())) {
				index = i;
			}
		}
		int next = index + step;
		// For example, at index 0 a step of -1 gives -1 and at index 9 of 10 a step of 1 gives 10;
		// both return without starting anything.
		if (next < 0 || next >= quizes.size()) {
			return;
		}
		Intent i = new Intent(getBaseContext(), QuizActivity.class);
		i.putExtra("quiz", quizes.get(next).getId().toString());
		i.putExtra("user", user);
		startActivity(i);
		// The old quiz screen finishes, so moving between quizzes replaces the screen instead of
		// stacking up screens.
		finish();
	}

	/**
	 * Starts LogosActivity for this quiz's level with the current user, in place of the one below,
	 * then finishes this screen.
	 */
	private void goBack() {
		Intent intent = new Intent(getBaseContext(), LogosActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Sends the level id as a string together with the updated user, so the grid reflects the
		// win.
		intent.putExtra("level", quiz.getLevel().getId().toString());
		intent.putExtra("user", user);
		startActivity(intent);
		finish();
	}
}
