/*
 * Maps one row of the Logo table through ActiveAndroid; QuizActivity turns the image into a
 * drawable by name and compares guesses with the name, ignoring case and surrounding spaces.
 */
package com.synevik.marcasargentinas.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Logo")
public class Logo extends Model {
	/**
	 * The name of the logo's drawable.
	 */
	@Column(name = "Image")
	public String image;
	/**
	 * The brand as written, the answer to its quiz.
	 */
	@Column(name = "Name")
	public String name;

	/**
	 * ActiveAndroid needs a no-argument constructor to build rows read from the table.
	 */
	public Logo(){

	}

	public Logo(String image, String name){
		this.image = image;
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public String getName() {
		return name;
	}
}
