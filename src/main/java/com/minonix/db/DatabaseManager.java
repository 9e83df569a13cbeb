/*
 * Reads teams from the copied SQLite database into Team objects and resolves each team's flag,
 * jersey and colour resources by name from its team code. The constructor opens one writable
 * connection, and getInstance shares it with both team fragments. The two fetch methods differ
 * only in the table they read, the columns they read and how they normalise the code.
 */
package com.minonix.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.minonix.helper.Team;

import java.util.ArrayList;
import java.util.Locale;

public class DatabaseManager {

	private SQLiteDatabase db;
	private Context context;
	private static DatabaseManager INSTANCE;

	public DatabaseManager(Context context) {
		DataBaseHelper dbHelper = new DataBaseHelper(context);
		// Opens the database once; every query in this class runs on this connection.
		db = dbHelper.getWritableDatabase();
		this.context = context;
	}

	/**
	 * Lazily created singleton; it keeps the application context of the first caller for resource
	 * lookups, so no activity is held after it is destroyed.
	 */
	public static DatabaseManager getInstance(Context context) {
		if (INSTANCE == null) {
			INSTANCE = new DatabaseManager(context.getApplicationContext());
		}
		return INSTANCE;
	}

	public ArrayList<Team> fetchTeams() {

		String sqlQuery = "select * FROM " + DataBaseHelper.TBL_TEAM;

		Cursor cursor = db.rawQuery(sqlQuery, null);

		ArrayList<Team> teamList = new ArrayList<Team>();

		while (cursor.moveToNext()) {

			Team team = new Team();
			team.name = cursor.getString(cursor.getColumnIndex(DataBaseHelper.TEAM_NAME));
			team.slogan = cursor
					.getString(cursor.getColumnIndex(DataBaseHelper.SLOGAN));
			team.star = cursor.getInt(cursor.getColumnIndex(DataBaseHelper.STAR));
			
			team.code = cursor.getString(cursor
					.getColumnIndex(DataBaseHelper.TEAM_CODE));

			// Resource names come from the code as stored: a code of abc gives drawable abc,
			// drawable jabc and color abc; a name with no match yields 0.
			team.flagId = getTeamIdentifier(team.code, "drawable");

			team.jerseyId = getTeamIdentifier("j"+team.code, "drawable");

			team.teamColor = getTeamIdentifier(team.code, "color");

			teamList.add(team);

		}

		cursor.close();

		return teamList;
	}
	
	public ArrayList<Team> fetchEplTeams() {

		String sqlQuery = "select * FROM " + DataBaseHelper.TBL_EPL_TEAM;

		Cursor cursor = db.rawQuery(sqlQuery, null);

		ArrayList<Team> teamList = new ArrayList<Team>();

		while (cursor.moveToNext()) {

			Team team = new Team();
			team.name = cursor.getString(cursor
					.getColumnIndex(DataBaseHelper.TEAM_NAME));
			team.slogan = cursor.getString(cursor
					.getColumnIndex(DataBaseHelper.SLOGAN));
			team.nickname = cursor.getString(cursor
					.getColumnIndex(DataBaseHelper.NICK_NAME));
			team.code = cursor.getString(cursor
					.getColumnIndex(DataBaseHelper.TEAM_CODE));

			// Here the code is first trimmed and lowercased with Locale.US, so " ABC " resolves to
			// drawable abc, jabc and color abc. This method reads nickname but not star.
			team.flagId = getTeamIdentifier(team.code.trim().toLowerCase(Locale.US), "drawable");

			team.jerseyId = getTeamIdentifier("j"
					+ team.code.toLowerCase(Locale.US).trim(), "drawable");

			team.teamColor = getTeamIdentifier(team.code.toLowerCase(Locale.US).trim(), "color");

			teamList.add(team);

		}

		cursor.close();

		return teamList;
	}

	/**
	 * Looks up a resource id by trimmed name and type in this package. getIdentifier returns 0
	 * when nothing matches; any exception, such as from a null name, is printed and also yields 0.
	 */
	public int getTeamIdentifier(String name, String defType) {
		int id = 0;
		try {
			id = context.getResources().getIdentifier(name.trim(), defType,
					context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

}
