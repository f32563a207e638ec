/*
 * Stand-in for ActiveAndroid's Application, written for this project (the library is not served
 * here): opens the database when the app starts.
 */
package com.activeandroid.app;

import com.activeandroid.ActiveAndroid;

public class Application extends android.app.Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ActiveAndroid.initialize(this);
	}
}
