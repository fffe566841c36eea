/*
 * Opens the app's SQLite database under a fixed name and schema version and creates five tables,
 * each keyed by a text uniID primary key. An upgrade discards all stored data by dropping every
 * table and recreating it empty.
 */
package com.WelteMex.LEDBLESuperBulb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 * 
 */
public final class LedDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes the framework call onUpgrade on the next open, which wipes all
	 * stored rows.
	 */
	private static int version = 1;
	private static String databaseName = "LEDBLEDB";
	
	public LedDbHelper(Context context){
		super(context,databaseName,null,version);
	}
	
	/**
	 * Flags such as isExpanded and isEveryDay are INTEGER columns, matching BaseDao.readBoolean,
	 * where only 1 reads as true.
	 */
	private static void createTables(SQLiteDatabase db){
		//存放自定义模式信息
		db.execSQL("CREATE TABLE CustomMode" +
				"(uniID TEXT primary key,itemName TEXT,recDate INTEGER,speed INTEGER, runModeType INTEGER);");
		//存放自定义模式内部的颜色索引
		db.execSQL("CREATE TABLE ModeColorItem" +
				"(uniID TEXT primary key,colorInt INTEGER,masterUniID TEXT,itemNo INTEGER);");
		//存放分组信息
		db.execSQL("CREATE TABLE GroupInfo" +
				"(uniID TEXT primary key,deviceType INTEGER,groupName TEXT,imageName TEXT,isExpanded INTEGER);");
		//存放分组内的设备信息
		db.execSQL("CREATE TABLE GroupDevice" +
				"(uniID TEXT primary key,deviceType INTEGER,deviceName TEXT,groupUniID TEXT,ledVersionNum INTEGER);");
		//存放定时器信息
		db.execSQL("CREATE TABLE CDTimer" +
				"(uniID TEXT primary key,deviceUniID TEXT,hour INTEGER,minute INTEGER,year INTEGER,month INTEGER," +
				"day INTEGER,isTurnNo INTEGER,isEveryDay INTEGER);");
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		createTables(db);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//删除以前的表单
		db.execSQL("DROP TABLE IF EXISTS CustomMode");
		db.execSQL("DROP TABLE IF EXISTS ModeColorItem");
		db.execSQL("DROP TABLE IF EXISTS GroupInfo");
		db.execSQL("DROP TABLE IF EXISTS GroupDevice");
		// No foreign keys are declared, so the drop order does not matter.
		db.execSQL("DROP TABLE IF EXISTS CDTimer");
		//再次建表
		createTables(db);
	}

	
	
	
}
