package com.pelrivex.cardmemorygame;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves the prebuilt gamelevel.db from assets; onCreate and onUpgrade stay empty because no
 * schema is built here.
 */
public class LevelDatabaseHelper extends SQLiteOpenHelper {

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Do nothing
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Do nothing
	}

	private static String databaseName = "gamelevel.db"; // Game Levels Database
	SQLiteDatabase database;
	private final Context context;
	private String databasePath;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 */
	public LevelDatabaseHelper(Context c) {
		super(c, databaseName, null, 1);
		this.context = c;
		// The path has no trailing separator, so databasePath + databaseName names a file beside
		// the files folder rather than inside it.
		this.databasePath = this.context.getFilesDir().toString();
	}

	/**
	 * Checks if the database exists in working directory. 
	 */
	private boolean databaseExists() {
		boolean isDatabaseExist = false;
		SQLiteDatabase chkDB = null;

		try {
			// Opening the file is the existence test; a failure is read as a missing database.
			chkDB = SQLiteDatabase.openDatabase(databasePath + databaseName,
					null, SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			// Do nothing
		}

		// Checking if the sqlite database does not exist
		if (chkDB != null) {
			// Database exist, so close and mark the flag
			chkDB.close();
			isDatabaseExist = true;
		}
		return isDatabaseExist;
	}

	/*
	 * Copies the database
	 */
	private void copyDatabaseFromAssets() throws IOException {
		// open local database as the input stream
		InputStream inputDatabase = context.getAssets().open(databaseName);

		// open the output database file
		OutputStream outputDatabase = null;
		try {
			// The catch handles only SQLiteException, so an IOException from the stream goes to
			// the caller.
			outputDatabase = new FileOutputStream(databasePath + databaseName);
		} catch (SQLiteException e) {
			// Do nothing
			return;
		}

		// transfer bytes
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1024 byte chunks until read returns no more data.
		while ((length = inputDatabase.read(buffer)) > 0) {
			outputDatabase.write(buffer, 0, length);
		}

		// close the database streams
		outputDatabase.flush();
		outputDatabase.close();
		inputDatabase.close();
	}

	/**
	 * Function called by any activity class which wants to create its own
	 * database of sql helper class
	 */
	public void createDatabase() {
		boolean databaseExist = databaseExists();

		if (!databaseExist) {
			// Database does not exist, so create an empty database first
			this.getReadableDatabase();
			try {
				// This method will overwrite the empty database with that of our own
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// Error while copying database
				throw new Error("Error copying database");
			}
		}
	}

	/*
	 * opens database
	 */
	public void openDatabase() {
		if (database != null) {
			database.close();
		}
		database = SQLiteDatabase.openDatabase(databasePath + databaseName,
				null, SQLiteDatabase.OPEN_READWRITE);
	}

	/*
	 * closes database
	 */
	@Override
	public synchronized void close() {
		if (database != null) {
			database.close();
		}
		super.close();
	}

	/*
	 * get the world of the last unlocked level
	 */
	public int getLastUnlockedWorld(String LevelType) {
		// Every query opens a new connection into the shared database field, closing the one
		// held there before; this one closes its own again, as unlockNextLevel does.
		openDatabase();//first open database then execute query to fetch last unlocked level of a specific LevelType
		//Return last row of the selected rows
		Cursor cur = database
				.rawQuery(
						"select World from levelTB where Status='TRUE' AND LevelType=?", new String[] { LevelType });
		// The world of the last matching row is used, so it depends on the row order the query
		// returns. With no unlocked rows, getInt throws.
		cur.moveToLast();
		int world = cur.getInt(cur.getColumnIndex("World"));
		cur.close();
		closeDatabase();
		return world;
	}

	/*
	 * get levels that belong to a specific world 
	 */
	public Cursor getLevelsByWorld(int worldNo, String LevelType) {
		openDatabase();//first open database then execute query
		// worldNo is an int, so joining it into the SQL gives a plain number. LevelType is passed
		// as a bound argument.
		Cursor cur = database.rawQuery("select * from levelTB where World="
				+ worldNo+" AND LevelType=?", new String[] { LevelType });
		return cur;
	}

	/*
	 * close database
	 */
	public void closeDatabase() {
		database.close();//close database
	}

	/*
	 * unlock the level whose ID follows the given one
	 */
	public void unlockNextLevel(int levelId) {
		openDatabase();//first open database and add values and select row to be updated
		ContentValues contentValues = new ContentValues();
		contentValues.put("Status", "TRUE");
		// Unlocks the row whose ID is one higher than the given one, for example 12 unlocks ID 13.
		// The unlock order therefore follows ID order.
		database.update("levelTB", contentValues,
				"ID=" + (levelId + 1), null);
		closeDatabase();
	}

	/*
	 * Get levels by LevelNo (which is only a number like 1,2,3,4,..)
	 */
	public Cursor getLevelsByLevelNo(int levelNo, String LevelType) {
		openDatabase();//first open database add condition then execute query
		Cursor cur = database.rawQuery("select * from levelTB where LevelNo="
				+ levelNo+" AND LevelType=?", new String[] { LevelType });
		// Note: (LevelNo) =Number and (LevelType)String
		return cur;
	}

}
