/*
 * Names the tables and columns that the queries in DatabaseManager use, and opens the database
 * file at schema version 1.
 */
package com.minonix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.minonix.helper.Dataholder;

/**
 * Opens the prebuilt minonix_db copied in by MinonixApplication; tables are not created here.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	// table name
	public static final String TBL_TEAM = "tbl_team";
	public static final String TBL_EPL_TEAM = "tbl_epl";

	// columns of tbl_team
	public static final String TEAM_NAME = "name";
	public static final String ID = "id";
	public static final String SLOGAN = "solagan";
	public static final String NICK_NAME = "nick_name";
	public static final String TEAM_CODE = "code";
	public static final String STAR = "star";

	public DataBaseHelper(Context context) {
		super(context, Dataholder.DATABASE_NAME, null, 1);
	}

	/**
	 * Empty because the tables come with the copied file; with version 1, a copied file whose
	 * stored version is still 0 passes through here and is stamped 1 unchanged.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
