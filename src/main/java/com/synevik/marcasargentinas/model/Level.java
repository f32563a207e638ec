/*
 * Maps a game level onto the ActiveAndroid Level table, storing a title, a needed threshold and
 * completed and obtained counters, and reaches its quizzes through their Level foreign key.
 */
package com.synevik.marcasargentinas.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "Level")
public class Level extends Model {
	@Column(name = "Title")
	public String title;
	@Column(name = "Needed")
	public int needed;
	@Column(name = "Completed")
	public int completed;
	@Column(name = "Obtained")
	public int obtained;
	
	/**
	 * Queries the Quiz table for rows whose Level column holds this level's id; nothing is cached,
	 * so each call reads the database.
	 */
	public List<Quiz> quizes(){
        return getMany(Quiz.class, "Level");
	}
	
	/**
	 * ActiveAndroid needs this no-argument constructor to build instances from loaded rows.
	 */
	public Level(){
		
	}

	public Level(String title, int needed){
		this.title = title;
		this.needed = needed;
		completed = 0;
		obtained = 0;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public int getNeeded() {
		return needed;
	}
	
	public void setNeeded(int needed) {
		this.needed = needed;
	}
	
	public static List<Level> getAll(){
		return new Select().from(Level.class).execute();
    }

	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
	}

	public int getObtained() {
		return obtained;
	}

	public void setObtained(int obtained) {
		this.obtained = obtained;
	}
}
