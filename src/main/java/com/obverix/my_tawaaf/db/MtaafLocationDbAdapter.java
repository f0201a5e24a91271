package com.obverix.my_tawaaf.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obverix.my_tawaaf.mtaaf_locations.MtaafLocation;

import java.util.ArrayList;

/**
 * The positions stored on the phone, one row each.
 */
public class MtaafLocationDbAdapter {

	private static final String DATABASE_NAME = "mtaaf_locations.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE = "locations";

	private static final String KEY_ID = "_id";
	private static final String KEY_IMEI = "imei";
	private static final String KEY_TIME = "time";
	private static final String KEY_LATITUDE = "latitude";
	private static final String KEY_LONGITUDE = "longitude";

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_ID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_IMEI + " INTEGER, "
					+ KEY_TIME + " TEXT, " + KEY_LATITUDE + " REAL, " + KEY_LONGITUDE
					+ " REAL)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Only the first version exists.
		}
	}

	private final Context context;
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase database;

	public MtaafLocationDbAdapter(Context context) {
		this.context = context;
	}

	public MtaafLocationDbAdapter open() {
		databaseHelper = new DatabaseHelper(context);
		database = databaseHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		databaseHelper.close();
	}

	/**
	 * Returns the new row's id, or -1 on failure.
	 */
	public long createRecord(long imei, String time, double latitude, double longitude) {
		ContentValues values = new ContentValues();
		values.put(KEY_IMEI, imei);
		values.put(KEY_TIME, time);
		values.put(KEY_LATITUDE, latitude);
		values.put(KEY_LONGITUDE, longitude);

		return database.insert(TABLE, null, values);
	}

	/**
	 * Every stored record, in the order stored.
	 */
	public ArrayList<MtaafLocation> fetchAllRecords() {
		ArrayList<MtaafLocation> records = new ArrayList<MtaafLocation>();
		Cursor cursor = database.query(TABLE, null, null, null, null, null, KEY_ID);
		while (cursor.moveToNext()) {
			MtaafLocation record = new MtaafLocation();
			record.setImei(cursor.getLong(cursor.getColumnIndexOrThrow(KEY_IMEI)));
			record.setTime(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TIME)));
			record.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(KEY_LATITUDE)));
			record.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(KEY_LONGITUDE)));
			records.add(record);
		}
		cursor.close();
		return records;
	}
}
