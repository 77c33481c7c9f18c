/*
 * Manual checks of DBHelper against a user table. Each method opens its own helper, runs one
 * statement or query, and closes it. createTable must run first because it drops and recreates the
 * table, and insert must run before the select, update and delete methods for them to find a row.
 */
package com.telvetro.zhjxt.test;

import android.content.ContentValues;
import android.database.Cursor;
import android.test.AndroidTestCase;

import com.telvetro.zhjxt.db.DBHelper;

public class Test extends AndroidTestCase {
	public void createTable() throws Exception {

		DBHelper dbHelper = new DBHelper(getContext());
		dbHelper.open();
		String delsql = "drop table if exists user "; 
		dbHelper.execSQL(delsql);
		// id autoincrements, so the first insert after createTable gets id 1, the row that update,
		// delete and selectInfo target.
		String sql = "CREATE TABLE user (id integer primary key autoincrement, username text, password text)";
		dbHelper.execSQL(sql);
		dbHelper.close();
	}

	public void insert() throws Exception {

		DBHelper dbHelper = new DBHelper(getContext());
		dbHelper.open();
		ContentValues values = new ContentValues();
		values.put("username", "test");
		values.put("password", "123456");
		dbHelper.insert("user", values);
		dbHelper.close();
	}

	public void update() throws Exception {
		DBHelper dbHelper = new DBHelper(getContext());
		dbHelper.open();

		ContentValues initialValues = new ContentValues();
		initialValues.put("username", "changename");

		// The clause becomes id = '1'; SQLite converts the text '1' to the integer column's
		// affinity, so it matches row 1.
		dbHelper.update("user", initialValues, "id = '" + 1 + "'", null);
		dbHelper.close();
	}

	public void delete() throws Exception {

		DBHelper dbHelper = new DBHelper(getContext());
		dbHelper.open();
		String whereClause = "id = '" + 1 + "'";
		dbHelper.delete("user", whereClause, null);
		dbHelper.close();
	}

	public void addColumn() throws Exception {
		DBHelper dbHelper = new DBHelper(getContext());
		dbHelper.open();
		// SQLite rejects adding a column that already exists, so a second run without createTable
		// in between throws.
		String addColumnSql = "alter table user add company text";
		dbHelper.execSQL(addColumnSql);
		dbHelper.close();
	}

	public void selectList() throws Exception {
		DBHelper dbHelper = new DBHelper(getContext());
		dbHelper.open();
		Cursor mCursor = dbHelper.findList("user", new String[] { "id", "username", "password" }, "username = 'test'", null, null, null, "id desc");
		while(mCursor.moveToNext()) {
			// Fields are joined with no separator, so the inserted row prints as 1test123456.
			System.out.println(mCursor.getString(mCursor.getColumnIndexOrThrow("id"))
					+ mCursor.getString(mCursor.getColumnIndexOrThrow("username"))
					+ mCursor.getString(mCursor.getColumnIndexOrThrow("password")));

		}
		mCursor.close();
		dbHelper.close();
	}

	public void selectInfo() throws Exception {
		DBHelper dbHelper = new DBHelper(getContext());
		dbHelper.open();
		Cursor mCursor = dbHelper.findList("user", new String[] { "id", "username", "password" }, "id = '" + 1 + "'", null, null, null, "id desc");
		if (mCursor.getCount() > 0) {
			mCursor.moveToFirst();
			System.out.println(mCursor.getString(mCursor.getColumnIndexOrThrow("id"))
					+ mCursor.getString(mCursor.getColumnIndexOrThrow("username"))
					+ mCursor.getString(mCursor.getColumnIndexOrThrow("password")));
		}
		mCursor.close();
		dbHelper.close();
	}
}
