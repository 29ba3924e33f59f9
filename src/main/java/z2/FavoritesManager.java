/*
 * Keeps favourites in a SQLite table that holds the title, the type name and the item as
 * Java-serialized bytes. open must run before contains or add, because both use the database that
 * open sets. contains matches on title and type only and ignores the item.
 */
package z2;

import android.content.*;
import android.database.DatabaseUtils;
import android.database.sqlite.*;
import java.io.*;
import p2.FavoriteType;

public class FavoritesManager extends SQLiteOpenHelper {

	private SQLiteDatabase database;

	public FavoritesManager(Context context) {
		super(context, "favorites.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, type TEXT, item BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		database = getWritableDatabase();
	}

	public boolean contains(String title, Serializable item, FavoriteType type) {
		return DatabaseUtils.queryNumEntries(database, "favorites", "title = ? AND type = ?", new String[]{title, type.name()}) > 0;
	}

	public void add(String title, Serializable item, FavoriteType type) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// writeObject needs the item and everything it references to be Serializable; for a
		// Product only its JSON text is written, because the parsed object is transient.
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(item);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("type", type.name());
		values.put("item", bytes.toByteArray());
		database.insert("favorites", null, values);
	}
}
