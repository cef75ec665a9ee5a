/*
 * Queries sqlite_master, SQLite's schema catalog. isCHNDatabase returns true only when exactly one
 * entry is named GameInfo.
 */
package com.samsung.android.game.common.database.dataapi;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import com.samsung.android.game.common.database.dataunit.BaseItem;

public class DbApiSchema extends DbApiCommon{

	public DbApiSchema(SQLiteOpenHelper sqlHelper, String dbName, Class<? extends BaseItem> itemClass) {
		super(sqlHelper, "sqlite_master", itemClass);
	}
	
	public boolean isCHNDatabase() {
		Cursor cursor = getQueryHelper().select("*").where("name = ?", "GameInfo").makeCursor();
		int size = 0;
		// An empty cursor fails moveToFirst, so size stays 0 and the result is false.
		if(cursor.moveToFirst()) {
			size = cursor.getCount();
		}
		cursor.close();
		
		boolean ret = size == 1 ? true : false;
		
		return ret;
	}

}
