/*
 * Stand-in for ActiveAndroid's Model, written for this project (the library is not served here):
 * a row of the table that @Table names, with an Id column and one column per @Column field
 * (int, boolean, String, enum by name, Model by its row id). It is Serializable with its id.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	public final Long getId() {
		return id;
	}

	/** Returns the row of that id, or null when there is none. */
	public static <T extends Model> T load(Class<T> type, long id) {
		List<T> found = rows(type, "Id = ?", Long.toString(id));
		return found.isEmpty() ? null : found.get(0);
	}

	/** Inserts a new row and keeps its id, or updates the row this object came from. */
	public final void save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				String name = field.getAnnotation(Column.class).name();
				Object value = field.get(this);
				if (value == null) {
					values.putNull(name);
				} else if (value instanceof Model) {
					values.put(name, ((Model) value).getId());
				} else if (value instanceof Boolean) {
					values.put(name, (Boolean) value ? 1 : 0);
				} else if (value instanceof Integer) {
					values.put(name, (Integer) value);
				} else {
					values.put(name, value instanceof Enum ? ((Enum<?>) value).name() : value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		String table = table(getClass());
		SQLiteDatabase db = ActiveAndroid.getDatabase();
		if (id == null) {
			// A failed insert throws here, while ActiveAndroid's save calls insert, which returns
			// -1 without throwing.
			id = db.insertOrThrow(table, null, values);
		} else {
			db.update(table, values, "Id = ?", new String[] { id.toString() });
		}
	}

	/** The rows of that class whose foreignKey column points at this row. */
	protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
		return rows(type, foreignKey + " = ?", String.valueOf(id));
	}

	/** Reads the rows of a Model's table that match where (all when null), in id order. */
	public static <T extends Model> List<T> rows(Class<T> type, String where, String... args) {
		List<T> result = new ArrayList<T>();
		Cursor cursor = ActiveAndroid.getDatabase().query(table(type), null, where, args, null, null, "Id");
		List<Field> fields = columns(type);
		try {
			while (cursor.moveToNext()) {
				// Always a fresh object; ActiveAndroid reuses a cached instance for an id it has
				// already loaded.
				T row = type.getDeclaredConstructor().newInstance();
				((Model) row).id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
				for (Field field : fields) {
					int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
					if (!cursor.isNull(index)) {
						field.set(row, read(field.getType(), cursor, index));
					}
				}
				result.add(row);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return result;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object read(Class<?> type, Cursor cursor, int index) {
		if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == boolean.class || type == Boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type.isEnum()) {
			return Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
		} else if (Model.class.isAssignableFrom(type)) {
			return load((Class<? extends Model>) type, cursor.getLong(index));
		}
		// Other field types come back as a String here, whereas ActiveAndroid also reads long,
		// double, float and other types.
		return cursor.getString(index);
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/** The table's name; the table is made on first use in this database. */
	private static String table(Class<? extends Model> type) {
		String name = type.getAnnotation(Table.class).name();
		synchronized (ActiveAndroid.TABLES) {
			// Tables are made on first use here; ActiveAndroid makes them all when it creates the
			// database.
			if (ActiveAndroid.TABLES.add(name)) {
				StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
						.append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
				for (Field field : columns(type)) {
					Class<?> c = field.getType();
					boolean text = c == String.class || c.isEnum();
					sql.append(", ").append(field.getAnnotation(Column.class).name()).append(text ? " TEXT" : " INTEGER");
				}
				ActiveAndroid.getDatabase().execSQL(sql.append(")").toString());
			}
		}
		return name;
	}
}
