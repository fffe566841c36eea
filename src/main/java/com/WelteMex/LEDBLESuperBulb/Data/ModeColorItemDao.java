/*
 * Persists ModeColorItem rows in the ModeColorItem table, keyed by uniID and grouped by
 * masterUniID. BaseDao gets the table, key and column mapping from the overrides, while
 * deleteByMasterId and listByMasterId act on all rows that share one master id. Each method opens
 * its own database and closes it before returning.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.WelteMex.LEDBLESuperBulb.db.BaseDao;

import java.util.ArrayList;

public final class ModeColorItemDao extends BaseDao {

    public ModeColorItemDao(Context context) {
        super(context);
    }

    @Override
    protected final String getTableName() {
        return "ModeColorItem";
    }

    @Override
    protected final ContentValues toContentValues(Object obj) {
        ModeColorItem contentValues1 = (ModeColorItem) obj;

        ContentValues contentValues = new ContentValues();
        // Field and column names differ: color is stored as colorInt and itemNumber as itemNo, and
        // listByMasterId reads back the same names.
        contentValues.put("uniID", contentValues1.uniId);
        contentValues.put("masterUniID", contentValues1.masterUniId);
        contentValues.put("colorInt", contentValues1.color);
        contentValues.put("itemNo", contentValues1.itemNumber);

        return contentValues;
    }

    @Override
    protected final String keyColumn() {
        return "uniID";
    }

    public final void deleteByMasterId(String str) {
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        // Removes every item of one master in a single statement. Passing the id as a bind
        // argument keeps it out of the SQL text.
        writableDatabase.execSQL("DELETE FROM ModeColorItem WHERE masterUniID=?", new Object[]{String.valueOf(str)});
        writableDatabase.close();
    }

    @Override
    protected final String getKey(Object obj) {
        return ((ModeColorItem) obj).uniId;
    }

    public final ArrayList listByMasterId(String str) {
        ArrayList modeColorItems = new ArrayList();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // There is no ORDER BY, so items are not sorted by itemNo. An unknown master id gives an
        // empty list.
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM ModeColorItem WHERE masterUniID=?", new String[]{String.valueOf(str)});
        while (cursor.moveToNext()) {
            ModeColorItem modeColorItem = new ModeColorItem();
            modeColorItem.uniId = readString("uniID", cursor);
            modeColorItem.masterUniId = readString("masterUniID", cursor);
            modeColorItem.color = readInt("colorInt", cursor);
            modeColorItem.itemNumber = readInt("itemNo", cursor);
            modeColorItems.add(modeColorItem);
        }
        cursor.close();
        readableDatabase.close();
        return modeColorItems;
    }
}
