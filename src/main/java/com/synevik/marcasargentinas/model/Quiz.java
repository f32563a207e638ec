/*
 * Maps one Quiz row: the logo to guess, its level and user, the points a win adds, whether it is
 * won, and three hint texts. Its hints live in their own table and are loaded by hints().
 * QuizActivity sets complete to true and saves the row on a right guess.
 */
package com.synevik.marcasargentinas.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

@Table(name = "Quiz")
public class Quiz extends Model {
	@Column(name = "User")
	public User user;
	@Column(name = "Logo")
	public Logo logo;
	/**
	 * Level.quizes() looks quizzes up by this column's name.
	 */
	@Column(name = "Level")
	public Level level;
	/**
	 * Added to both the user's points and the level's obtained count on a win; the grid tests show
	 * the stars shown follow this number.
	 */
	@Column(name = "WinPoints")
	public int win_points;
	@Column(name = "Complete")
	public boolean complete;
	/**
	 * These three texts are shown by the CLUE, UNORDERED and SOME hints; FULL shows the logo's
	 * name instead.
	 */
	@Column(name = "Clue")
	public String clue;
	@Column(name = "Unordered")
	public String unordered;
	@Column(name = "Some")
	public String some;

	/**
	 * Loads the Hint rows whose "Quiz" column points at this row.
	 */
	public List<Hint> hints(){
		// Queries the table on each call, so a changed Hint must be saved on its own before a
		// later call sees the change.
		return getMany(Hint.class, "Quiz");
	}

	/**
	 * ActiveAndroid needs a no-argument constructor to build rows read from the table.
	 */
	public Quiz(){

	}

	public Quiz(User user, Logo logo, Level level, int winPoints, String clue, String unordered, String some){
		this.user = user;
		this.logo = logo;
		this.level = level;
		this.win_points = winPoints;
		this.clue = clue;
		this.unordered = unordered;
		this.some = some;
		// A new quiz is not guessed yet.
		complete = false;
	}

	public Logo getLogo() {
		return logo;
	}

	public Level getLevel() {
		return level;
	}

	public int getWin_points() {
		return win_points;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public String getClue() {
		return clue;
	}

	public String getUnordered() {
		return unordered;
	}

	public String getSome() {
		return some;
	}
}
