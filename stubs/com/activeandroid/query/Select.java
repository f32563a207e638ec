/*
 * Stand-in for ActiveAndroid's Select, written for this project (the library is not served here):
 * new Select().from(Class).execute() reads every row of a Model's table.
 */
package com.activeandroid.query;

import com.activeandroid.Model;

import java.util.List;

public final class Select {

	public From from(Class<? extends Model> type) {
		return new From(type);
	}

	public static final class From {
		private final Class<? extends Model> type;

		From(Class<? extends Model> type) {
			this.type = type;
		}

		@SuppressWarnings("unchecked")
		public <T extends Model> List<T> execute() {
			// Sorted by Id here; ActiveAndroid leaves order unset.
			return (List<T>) Model.rows(type, null);
		}
	}
}
