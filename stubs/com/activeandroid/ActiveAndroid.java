/*
 * Stand-in for ActiveAndroid's entry point, written for this project (the library is not served
 * here): opens the app's SQLite database, in which Model makes its tables when first used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

	private static SQLiteDatabase database;
	static final Set<String> TABLES = new HashSet<String>();

	private ActiveAndroid() { }

	/** Opens the database, closing one that an earlier start left open. */
	public static synchronized void initialize(Context context) {
		// Reopens on a second call, where ActiveAndroid ignores calls while already initialized.
		if (database != null) {
			database.close();
		}
		database = context.openOrCreateDatabase("Application.db", Context.MODE_PRIVATE, null);
		TABLES.clear();
	}

	static SQLiteDatabase getDatabase() {
		return database;
	}
}
