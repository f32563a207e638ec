/*
 * Maps one row of the Hint table through ActiveAndroid, linking a quiz, a hint type and whether
 * that hint was paid for; Quiz.hints() finds these rows through the Quiz column.
 */
package com.synevik.marcasargentinas.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Hint")
public class Hint extends Model {
	@Column(name = "Quiz")
	public Quiz quiz;
	@Column(name = "Type")
	public HintType type;
	/**
	 * A used hint was paid for once and shows again for free.
	 */
	@Column(name = "Used")
	public boolean used;

	/**
	 * ActiveAndroid needs a no-argument constructor to build rows read from the table.
	 */
	public Hint(){

	}

	/**
	 * A new hint starts unused, so the first time it is shown the user is charged.
	 */
	public Hint(Quiz quiz, HintType type){
		this.quiz = quiz;
		this.type = type;
		used = false;
	}

	public HintType getType() {
		return type;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
