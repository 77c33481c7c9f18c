/*
 * Wraps one SQLite file at version 1. open() fetches the writable database into a field that every
 * other method uses, so it must run first. onCreate and onUpgrade do nothing, so tables exist only
 * once a caller creates them through execSQL.
 */
package com.telvetro.zhjxt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库。表由调用者用 execSQL 建立。
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "zhjxt.db";
	private static final int DB_VERSION = 1;
	/**
	 * Null until open(), so execSQL, insert, update, delete and findList throw
	 * NullPointerException before that.
	 */
	private SQLiteDatabase db;

	public DBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	public void execSQL(String sql) {
		db.execSQL(sql);
	}

	public long insert(String table, ContentValues values) {
		// Returns the new row id, or -1 when SQLite rejects the row.
		return db.insert(table, null, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db.update(table, values, whereClause, whereArgs);
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		return db.delete(table, whereClause, whereArgs);
	}

	public Cursor findList(String table, String[] columns, String selection, String[] selectionArgs,
			String groupBy, String having, String orderBy) {
		// The caller owns the returned Cursor and must close it.
		return db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
}
