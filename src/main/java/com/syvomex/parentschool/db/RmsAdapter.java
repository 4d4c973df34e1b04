/*
 * Stores values as text or blobs in one SQLite table, keyed by a text column. It is reached
 * through a single lazily created instance. Each put overload first updates every row whose key
 * matches and inserts only when no row changed, which keeps one row per key. Each getter queries
 * by key and reads the first row. It returns a fallback (null, 0 or a caller default) when no row
 * matches or when any exception occurs, which is logged. The db and cursor fields are shared by
 * all methods and are reassigned on each call.
 */
package com.syvomex.parentschool.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syvomex.parentschool.BaseApplication;
import com.syvomex.parentschool.utils.Globe;
import com.syvomex.parentschool.utils.LogUtil;

public class RmsAdapter {

	public static final String FIELD_id = "_id";
	public static final String FIELD_TEXT = "key";
	public static final String FIELD_TEXT2 = "data";
	private static final String TABLE_NAME = "user_table";
	private static final String DATABASE_NAME = Globe.RMS_NAME;
	private static final int DATABASE_VERSION = 1;
	/**
	 * The schema does not make key unique. One row per key holds only because every put goes
	 * through update-then-insert.
	 */
	private static final String DATABASE_CREATE = "create table user_table (_id integer primary key autoincrement, key text not null, data text not null);";

	private Context mContext;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase db;
	private Cursor cursor;
	private static RmsAdapter _instance = null;

	private class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			// Raising DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on the next open.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade drops the whole table and recreates it, so every stored key and value is
			// lost.
			String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
			db.execSQL(sql);
			onCreate(db);
		}
	}

	/**
	 * Default Singleton getter
	 */
	public synchronized static RmsAdapter get() {
		// Being synchronized stops two threads from each building an instance. The application
		// context avoids holding any shorter-lived context.
		if (_instance == null) {
			_instance = new RmsAdapter(BaseApplication.getAppInstance()
					.getApplicationContext());
		}

		return _instance;
	}

	/** Construct: Private **/
	private RmsAdapter(Context context) {
		this.mContext = context;
		mDbHelper = new DatabaseHelper(mContext);
	}

	/** Put Terminal **/
	public void put(String key, byte[] obj) {
		db = mDbHelper.getWritableDatabase();
		int row = 0;
		ContentValues cv = new ContentValues();
		String strWhere = FIELD_TEXT + " = ?";
		String sk[] = new String[1];
		sk[0] = key;
		cv.put(FIELD_TEXT, key);
		cv.put(FIELD_TEXT2, obj);
		// update returns the number of rows changed. A result of 0 means the key was absent, so
		// the row is inserted. The int, long and String overloads below follow the same steps.
		row = db.update(TABLE_NAME, cv, strWhere, sk);
		if (row == 0) {
			db.insert(TABLE_NAME, null, cv);
		}

	}

	/** Put Terminal **/
	public void put(String key, int obj) {
		db = mDbHelper.getWritableDatabase();
		int row = 0;
		ContentValues cv = new ContentValues();
		String strWhere = FIELD_TEXT + " = ?";
		String sk[] = new String[1];
		sk[0] = key;
		cv.put(FIELD_TEXT, key);
		cv.put(FIELD_TEXT2, obj);
		row = db.update(TABLE_NAME, cv, strWhere, sk);
		if (row == 0) {
			db.insert(TABLE_NAME, null, cv);
		}

	}

	/** Put Terminal **/
	public void put(String key, long obj) {
		db = mDbHelper.getWritableDatabase();
		int row = 0;
		ContentValues cv = new ContentValues();
		String strWhere = FIELD_TEXT + " = ?";
		String sk[] = new String[1];
		sk[0] = key;
		cv.put(FIELD_TEXT, key);
		cv.put(FIELD_TEXT2, obj);
		row = db.update(TABLE_NAME, cv, strWhere, sk);
		if (row == 0) {
			db.insert(TABLE_NAME, null, cv);
		}

	}

	/** Put Terminal **/
	public void put(String key, String obj) {
		db = mDbHelper.getWritableDatabase();
		int row = 0;
		ContentValues cv = new ContentValues();
		String strWhere = FIELD_TEXT + " = ?";
		String sk[] = new String[1];
		sk[0] = key;
		cv.put(FIELD_TEXT, key);
		cv.put(FIELD_TEXT2, obj);
		row = db.update(TABLE_NAME, cv, strWhere, sk);
		if (row == 0) {
			db.insert(TABLE_NAME, null, cv);
		}

	}

	/** Put Terminal **/
	public void put(String key, String[] obj) {
		db = mDbHelper.getWritableDatabase();
		int row = 0;
		ContentValues cv = new ContentValues();
		StringBuffer sb = new StringBuffer();
		// Each element is followed by "|", except the last, which is followed by "$". For example,
		// {"a","b"} becomes "a|b$" and an empty array becomes "". Separators inside elements are
		// not escaped.
		for (int i = 0; i < obj.length; i++) {
			sb.append(obj[i]);
			if (i == obj.length - 1) {
				sb.append("$");
			} else {
				sb.append("|");
			}
		}
		String str = sb.toString();
		String strWhere = FIELD_TEXT + " = ?";
		String sk[] = new String[1];
		sk[0] = key;
		cv.put(FIELD_TEXT, key);
		cv.put(FIELD_TEXT2, str);
		row = db.update(TABLE_NAME, cv, strWhere, sk);
		if (row == 0) {
			db.insert(TABLE_NAME, null, cv);
		}

	}

	/** Put Terminal **/
	public void put(String key, boolean[] obj) {
		db = mDbHelper.getWritableDatabase();
		int row = 0;
		ContentValues cv = new ContentValues();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < obj.length; i++) {
			// Booleans are written as "true" or "false" with the same separators. For example,
			// {true,false} becomes "true|false$".
			sb.append(obj[i]);
			if (i == obj.length - 1) {
				sb.append("$");
			} else {
				sb.append("|");
			}
		}
		String str = sb.toString();
		String strWhere = FIELD_TEXT + " = ?";
		String sk[] = new String[1];
		sk[0] = key;
		cv.put(FIELD_TEXT, key);
		cv.put(FIELD_TEXT2, str);
		row = db.update(TABLE_NAME, cv, strWhere, sk);
		if (row == 0) {
			db.insert(TABLE_NAME, null, cv);
		}

	}

	/** Get Terminal **/
	public String getString(String key) {
		String str = null;
		try {
			db = mDbHelper.getReadableDatabase();
			cursor = db.query(TABLE_NAME, new String[] { FIELD_id, FIELD_TEXT,
					FIELD_TEXT2 }, FIELD_TEXT + "=?", new String[] { key }, null, null,
					null);
			// Column indexes are looked up by name, so the value read does not depend on the order
			// of the selected columns.
			int keyColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT);
			int valueColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT2);
			// When the cursor is empty, moveToFirst has no row to move to and the count check
			// skips the read, leaving str as null.
			cursor.moveToFirst();
			int count = cursor.getCount();
			if (count != 0) {
				cursor.getInt(0);
				cursor.getString(keyColumn);
				str = cursor.getString(valueColumn);
			}
		} catch (Exception ex) {
			LogUtil.Log_I(ex.toString());
		} finally {
			// The cursor is closed and the shared field cleared, so a later close() does not touch
			// a cursor that is already closed.
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return str;
	}

	/** Get Terminal **/
	public int getInt(String key) {
		// A missing key and a stored 0 both return 0. The two-argument overload lets the caller
		// choose a different fallback.
		int i = 0;
		try {
			db = mDbHelper.getReadableDatabase();
			cursor = db.query(TABLE_NAME, new String[] { FIELD_id, FIELD_TEXT,
					FIELD_TEXT2 }, FIELD_TEXT + "=?", new String[] { key }, null, null,
					null);
			int keyColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT);
			int valueColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT2);
			cursor.moveToFirst();
			int count = cursor.getCount();
			if (count != 0) {
				cursor.getInt(0);
				cursor.getString(keyColumn);
				i = cursor.getInt(valueColumn);
			}
		} catch (Exception ex) {
			LogUtil.Log_I(ex.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return i;
	}

	/** Get Terminal **/
	public int getInt(String key, int defaultVal) {
		// Because i starts as defaultVal before the try, the default is returned both for a
		// missing key and after an exception.
		int i = defaultVal;
		try {
			db = mDbHelper.getReadableDatabase();
			cursor = db.query(TABLE_NAME, new String[] { FIELD_id, FIELD_TEXT,
					FIELD_TEXT2 }, FIELD_TEXT + "=?", new String[] { key }, null, null,
					null);
			int keyColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT);
			int valueColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT2);
			cursor.moveToFirst();
			int count = cursor.getCount();
			if (count != 0) {
				cursor.getInt(0);
				cursor.getString(keyColumn);
				i = cursor.getInt(valueColumn);
			} else {
				i = defaultVal;
			}
		} catch (Exception ex) {
			LogUtil.Log_I(ex.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return i;
	}

	/** Get Terminal **/
	public long getLong(String key) {
		// As with getInt, a missing key and a stored 0 both return 0.
		long i = 0;
		try {
			db = mDbHelper.getReadableDatabase();
			cursor = db.query(TABLE_NAME, new String[] { FIELD_id, FIELD_TEXT,
					FIELD_TEXT2 }, FIELD_TEXT + "=?", new String[] { key }, null, null,
					null);
			int keyColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT);
			int valueColumn = cursor.getColumnIndex(RmsAdapter.FIELD_TEXT2);
			cursor.moveToFirst();
			int count = cursor.getCount();
			if (count != 0) {
				cursor.getInt(0);
				cursor.getString(keyColumn);
				i = cursor.getLong(valueColumn);
			}
		} catch (Exception ex) {
			LogUtil.Log_I(ex.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
		return i;
	}

	/**
	 * Closing only affects the currently held handle. Each put and get fetches the database from
	 * the helper again, and the helper reopens it if it is closed.
	 */
	public void close() {
		if (db != null)
			db.close();
		if (cursor != null) {
			cursor.deactivate();
			cursor.close();
		}
	}

	/**
	 * Return the Writable Database
	 */
	public SQLiteDatabase getWritableDatabase() {
		// The helper returns the same database the adapter uses, so closing it here also closes
		// the adapter's handle until the next call.
		return mDbHelper.getWritableDatabase();
	}

	/**
	 * Return the Readable Database
	 */
	public SQLiteDatabase getReadableDatabase() {
		return mDbHelper.getReadableDatabase();
	}
}
