/*
 * Runs at process start. It sets up Parse with its local datastore, configures the Facebook
 * wrapper, copies the bundled SQLite database into the app's database directory when no readable
 * copy is there, and loads the custom typeface into a static field. The copy happens before any
 * activity or fragment can open the database through DatabaseManager.
 */
package com.minonix.app;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;

import com.minonix.helper.Dataholder;
import com.minonix.helper.SharedObjects;
import com.facebook.SessionDefaultAudience;
import com.parse.Parse;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class MinonixApplication extends Application {

	protected static final String PARSE_APP_ID = "YOUR_PARSE_APP_ID";
	protected static final String PARSE_CLIENT_KEY = "YOUR_PARSE_CLIENT_KEY";

	// fb
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String APP_NAMESPACE = "wearmyteam";

	// custom font
	public static Typeface CUSTOM_FONT;

	@Override
	public void onCreate() {
		super.onCreate();

		// The local datastore is enabled before initialize, which is the order the Parse SDK
		// requires.
		Parse.enableLocalDatastore(this);

		Parse.initialize(this, PARSE_APP_ID, PARSE_CLIENT_KEY);

		// init fb
		initFb();

		// copy db from raw resources to application->db folder
		try {
			// A database that opens read-only counts as present, so the copy runs only on first
			// launch or when the file is missing or unreadable.
			boolean dbExist = checkDataBaseExists();
			if (!dbExist) {

				// The copy lands where DataBaseHelper opens it: the app's database path.
				String myDbDir = getDatabasePath(Dataholder.DATABASE_NAME).getParent();
				new File(myDbDir).mkdir();

				// Both streams close whether the copy ends or fails; any exception is swallowed
				// and the app starts without the copied data.
				try (OutputStream dos = new FileOutputStream(
						getDatabasePath(Dataholder.DATABASE_NAME));

						InputStream dis = getResources().openRawResource(
								Dataholder.DB_RAW_RESOURCES_ID)) {

					byte[] buffer = new byte[1024];

					int length;

					// read returns -1 at the end of the stream, which ends the loop; a 3000-byte
					// resource is written in chunks of 1024, 1024 and 952 bytes.
					while ((length = dis.read(buffer)) > 0) {

						dos.write(buffer, 0, length);

					}

					dos.flush();
				}
			}
		} catch (Exception e) {

		}

		
		// assigning font to a variable
		CUSTOM_FONT = Typeface.createFromAsset(getAssets(),
	            "Adidas_font.otf");
		
		
	}

	/**
	 * Tries a read-only open of the database path. An SQLiteException, such as for a missing file,
	 * leaves checkDB null and the method returns false. A successful open is closed at once,
	 * because only whether the file exists matters.
	 */
	boolean checkDataBaseExists() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(getDatabasePath(
					Dataholder.DATABASE_NAME).getPath(), null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
		}

		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}

	private void initFb() {
		SharedObjects.context = this;

		Logger.DEBUG_WITH_STACKTRACE = true;

		// Set permissions
		Permission[] permissions = new Permission[] {
				Permission.PUBLIC_PROFILE, Permission.USER_GROUPS,
				Permission.USER_LIKES, Permission.USER_PHOTOS,
				Permission.USER_VIDEOS, Permission.USER_FRIENDS,
				Permission.USER_EVENTS, Permission.USER_VIDEOS,
				Permission.USER_RELATIONSHIPS, Permission.READ_STREAM,
				Permission.PUBLISH_ACTION, Permission.EMAIL };

		// Permissions are requested in steps rather than all at once, and posts default to a
		// friends-only audience.
		SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
				.setAppId(APP_ID)
				.setNamespace(APP_NAMESPACE)
				.setPermissions(permissions)
				.setDefaultAudience(SessionDefaultAudience.FRIENDS)
				.setAskForAllPermissionsAtOnce(false).build();

		// Set the configuration
		SimpleFacebook.setConfiguration(configuration);
	}
}
