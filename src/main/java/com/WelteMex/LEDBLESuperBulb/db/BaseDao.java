/*
 * Abstract base for data access objects on the app's SQLite database. Subclasses supply the table
 * name, key column, key extraction and column mapping, and the final methods use them to save or
 * delete rows. Each public write gets a writable database from the helper, does its work and
 * closes it; saveAll shares one connection across the whole list. The static readers pull typed
 * values from the current Cursor row by column name.
 */
package com.WelteMex.LEDBLESuperBulb.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;

public abstract class BaseDao {

	protected LedDbHelper helper;
	
	public BaseDao(Context context){
		this.helper= new LedDbHelper(context);
	}

	protected abstract String getTableName();
	
	protected abstract String getKey(Object model);
	protected abstract String keyColumn();

	protected abstract ContentValues toContentValues(Object model);

	/***
	 * 插入或更新方法
	 * 
	 * @param model
	 * @param db
	 */
	private void upsert(Object model, SQLiteDatabase db) {
		
		String key = getKey(model);
		
		Cursor cur = db.rawQuery(
				"SELECT COUNT(*) FROM " + getTableName() + " WHERE " + keyColumn() + "=?",
				new String[] { String.valueOf(key) });
		cur.moveToFirst();
		boolean modelExists = (cur.getInt(0) > 0);
		cur.close();
		if (modelExists) {
			// 最后一个参数，是 where 查询的字段的具体值
			ContentValues cv = toContentValues(model);
			db.update(getTableName(), cv, keyColumn() + "=?", new String[] { key });
		} else {
			ContentValues cv = toContentValues(model);
			// On insert the key column is set from getKey, so later upserts and deleteById find
			// the row by that key whatever toContentValues returns.
			cv.put(keyColumn(), key);
			db.insert(getTableName(), null, cv);
		}

	}
	
	public final void save(Object model) { // public final 表示该方法不被重写
		SQLiteDatabase db = helper.getWritableDatabase();
		upsert(model, db);
		db.close();
	}

	public final void deleteById(String uniID) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(getTableName(), keyColumn() + "=?", new String[] { uniID });
		db.close();
	}
	
	public final void deleteWhere(String whereColumn, String whereValue) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete(getTableName(), whereColumn + "=?",new String[]{whereValue});
		db.close();
	}

	/**
	 * Opens one writable connection for all models and upserts them in list order; an empty list
	 * just opens and closes the database.
	 */
	public final void saveAll(ArrayList modelList) {
		SQLiteDatabase db = helper.getWritableDatabase(); // 打开数据库
		for (Object model : modelList) {
			upsert(model, db);
		}
		db.close();
	}


	public static String readString(String columnName, Cursor cur) {
		return cur.getString(cur.getColumnIndex(columnName));
	}
	
	public static int readInt(String columnName, Cursor cur) {
		return cur.getInt(cur.getColumnIndex(columnName));
	}
	
	/**
	 * Only a stored 1 counts as true; 0 or any other integer gives false.
	 */
	public static boolean readBoolean(String columnName, Cursor cur) {
		int value = cur.getInt(cur.getColumnIndex(columnName));
		return (value == 1) ? true : false;
	}
	
	/**
	 * The column holds milliseconds since the epoch, as Date.getTime produces.
	 */
	public static Date readDate(String columnName, Cursor cur) {
		long milliseconds = cur.getLong(cur.getColumnIndex(columnName));
		return new Date(milliseconds);
	}
	
	
	
	
}
