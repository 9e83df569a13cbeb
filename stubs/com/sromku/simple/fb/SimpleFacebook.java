// Stand-in for the SimpleFacebook library: one local account signs in, its profile is read and
// published photos are kept in memory; nothing reaches Facebook.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;

import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;

public class SimpleFacebook {

	private static SimpleFacebookConfiguration configuration;
	private static SimpleFacebook instance;

	/** The account that signs in; a test may replace it. */
	public Profile account = new Profile("100001", "First", "Last", "first.last@example.com",
			"male", new Profile.AgeRange(18, 20));
	/** Every photo published, in order. */
	public final List<Photo> published = new ArrayList<Photo>();
	public int logins;
	private boolean loggedIn;

	/** A new configuration starts a new session. */
	public static void setConfiguration(SimpleFacebookConfiguration simpleFacebookConfiguration) {
		configuration = simpleFacebookConfiguration;
		instance = null;
	}

	public static SimpleFacebookConfiguration getConfiguration() {
		return configuration;
	}

	public static SimpleFacebook getInstance(Activity activity) {
		if (instance == null) {
			instance = new SimpleFacebook();
		}
		return instance;
	}

	public static SimpleFacebook getInstance() {
		return instance;
	}

	public void login(OnLoginListener onLoginListener) {
		logins++;
		loggedIn = true;
		onLoginListener.onLogin();
	}

	public boolean isLogin() {
		return loggedIn;
	}

	public void logout(OnLogoutListener onLogoutListener) {
		loggedIn = false;
		onLogoutListener.onLogout();
	}

	/** Login happens in place here, so no result comes back through an activity. */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Returns the fixed account at once and ignores the properties, whereas the library fetches
	 * the profile from Facebook.
	 */
	public void getProfile(Profile.Properties properties, OnProfileListener onProfileListener) {
		onProfileListener.onComplete(account);
	}

	/** Publishing needs a signed-in account; without one it fails. */
	public void publish(Photo photo, boolean showDialog, OnPublishListener onPublishListener) {
		if (!loggedIn) {
			onPublishListener.onFail("Not logged in");
			return;
		}
		onPublishListener.onThinking();
		published.add(photo);
		onPublishListener.onComplete(account.getId() + "_" + published.size());
	}
}
