/*
 * Static constants naming a bundled database resource, its on-device directory and two remote
 * table names.
 */
package com.minonix.helper;

import com.zenmedex.R;

public class Dataholder {
	public static final String DATABASE_NAME = "minonix_db";
	public static String PACKAGE_NAME = "com.zenmedex";
	public static int DB_RAW_RESOURCES_ID = R.raw.minonix_db;
	/**
	 * Computed once at class load, so later changes to PACKAGE_NAME don't alter it.
	 */
	public static String DB_PATH = "/data/data/" + PACKAGE_NAME + "/databases/";
	
	public static final String PARSE_TABLE_USER_DATA = "UserData";
	public static final String PARSE_TABLE_WEAR_DATA = "WearData";
}
