/*
 * Saves and loads GroupInfo rows in the GroupInfo table, keyed by uniID, with BaseDao using the
 * overrides below for its generic work. listAll reads every row into a new GroupInfo, closing the
 * cursor and database before it returns.
 */
package com.WelteMex.LEDBLESuperBulb.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.WelteMex.LEDBLESuperBulb.db.BaseDao;

import java.util.ArrayList;

public final class GroupInfoDao extends BaseDao {

    public GroupInfoDao(Context context) {
        super(context);
    }

    @Override
    protected final String getTableName() {
        return "GroupInfo";
    }

    @Override
    protected final ContentValues toContentValues(Object obj) {
        GroupInfo groupEntry = (GroupInfo) obj;

        ContentValues contentValues = new ContentValues();

        contentValues.put("uniID", groupEntry.uniId);
        contentValues.put("groupName", groupEntry.groupName);
        contentValues.put("imageName", groupEntry.imageName);
        contentValues.put("deviceType", groupEntry.deviceType);
        // expanded is stored under the column isExpanded, the same name readBoolean reads in
        // listAll; visible and the device list are not written.
        contentValues.put("isExpanded", groupEntry.expanded);

        return contentValues;
    }

    @Override
    protected final String keyColumn() {
        return "uniID";
    }

    @Override
    protected final String getKey(Object obj) {
        return ((GroupInfo) obj).uniId;
    }

    public final ArrayList listAll() {
        ArrayList infoEntries = new ArrayList();
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        // No WHERE and no ORDER BY: every group is returned in SQLite's order, and an empty table
        // gives an empty list.
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM GroupInfo ", null);
        while (cursor.moveToNext()) {
            // The constructor's defaults remain for what the table does not hold, so every loaded
            // group is visible and has an empty device list.
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.uniId = readString("uniID", cursor);
            groupInfo.groupName = readString("groupName", cursor);
            groupInfo.imageName = readString("imageName", cursor);
            groupInfo.deviceType = readInt("deviceType", cursor);
            groupInfo.expanded = readBoolean("isExpanded", cursor);
            infoEntries.add(groupInfo);
        }
        cursor.close();
        readableDatabase.close();
        return infoEntries;
    }
}
