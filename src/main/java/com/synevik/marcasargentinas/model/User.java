/*
 * Holds one player's persisted progress and preferences as an ActiveAndroid row in the User table,
 * with public column fields mirrored by plain getters and setters. Field initializers give a new
 * player zero points, logos and current wins, seven hints, and sound and vibration on. Values
 * reach the database only when the inherited save() is called.
 */
package com.synevik.marcasargentinas.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "User")
public class User extends Model implements Serializable {
	/**
	 * A fixed version id keeps Java serialization of User stable across rebuilds.
	 */
	private static final long serialVersionUID = 1L;
	@Column(name = "Points")
	public int points = 0;
	@Column(name = "Logos")
	public int logos = 0;
	@Column(name = "CurrentWins")
	public int currentWins = 0;
	@Column(name = "Hints")
	public int hints = 7;
	@Column(name = "SoundEnabled")
	public boolean soundEnabled = true;
	@Column(name = "VibrateEnabled")
	public boolean vibrateEnabled = true;
	
	public int getPoints() {
		return points;
	}
	
	public void setPoints(int points) {
		this.points = points;
	}
	
	public int getHints() {
		return hints;
	}
	
	public void setHints(int hints) {
		this.hints = hints;
	}

	public int getLogos() {
		return logos;
	}

	public void setLogos(int logos) {
		this.logos = logos;
	}

	public int getCurrentWins() {
		return currentWins;
	}

	public void setCurrentWins(int currentWins) {
		this.currentWins = currentWins;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setSoundEnabled(boolean sound) {
		this.soundEnabled = sound;
	}

	public boolean isVibrateEnabled() {
		return vibrateEnabled;
	}

	public void setVibrateEnabled(boolean vibrate) {
		this.vibrateEnabled = vibrate;
	}
}
