package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.zenmedex.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** Runs against the Parse Server that server/run starts. */
public class ShareTest extends AppTest {

	@Test
	public void shareSavesTheUserPublishesThePhotoAndSavesTheWear() throws Exception {
		// Page 0, position 0 is Arsenal, the name later expected in userTeamName.
		PreviewWearActivity preview = PreviewWearTest.preview(0, 0, "Henry", "14");
		SimpleFacebook facebook = SimpleFacebook.getInstance();
		// A time-based id keeps this run's UserData apart, so find cannot match a row left by an
		// earlier run.
		String userId = "fb" + System.nanoTime();
		// The account is replaced after the preview is built; getInstance returns the same
		// instance the preview holds, so the share reads this profile.
		facebook.account = new Profile(userId, "First", "Last", "first@example.com", "male",
				new Profile.AgeRange(18, 20));

		preview.findViewById(R.id.btnShare).performClick();
		// Share opens a dialog, and the dialog's own btnShare confirms with the typed caption.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.textFieldView)).setText("My wear");
		dialog.findViewById(R.id.btnShare).performClick();
		waitUntil(() -> !facebook.published.isEmpty());

		assertEquals(1, facebook.published.size());
		Photo photo = facebook.published.get(0);
		assertEquals("My wear", photo.name);
		View wear = preview.findViewById(R.id.mywear);
		// The published image has the size of the wear view, so it is a capture of that view.
		assertEquals(wear.getWidth(), photo.image.getWidth());
		assertEquals(wear.getHeight(), photo.image.getHeight());
		assertEquals("Hurrey !!! Successfully posted Photo on Facebook",
				ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());

		JSONObject user = find("UserData", new JSONObject().put("userId", userId));
		assertEquals("First Last", user.getString("userName"));
		assertEquals("first@example.com", user.getString("userEmail"));
		assertEquals("male", user.getString("gender"));
		// AgeRange(18, 20) is stored as min, hyphen, max: "18-20".
		assertEquals("18-20", user.getString("ageRange"));
		// WearData refers to UserData by pointer, so the query matches the JSON pointer form that
		// Parse REST uses, with the user's objectId.
		JSONObject pointer = new JSONObject().put("__type", "Pointer")
				.put("className", "UserData").put("objectId", user.getString("objectId"));
		JSONObject wearData = find("WearData", new JSONObject().put("userData", pointer));
		assertEquals("Henry", wearData.getString("wearName"));
		assertEquals("14", wearData.getString("wearNumber"));
		assertEquals("Arsenal", wearData.getString("userTeamName"));
	}

	@Test
	public void signedInUserSkipsLoginAndLeavingLogsOut() throws Exception {
		ActivityController<PreviewWearActivity> controller = Robolectric.buildActivity(
				PreviewWearActivity.class, nextFromMyWear(1, 0, "Pele", "10")).setup();
		SimpleFacebook facebook = SimpleFacebook.getInstance();
		// Logging in here makes logins 1, and the check that it is still 1 after the share proves
		// that the share skipped its own login.
		facebook.login(new OnLoginListener() {
			public void onLogin() {
			}

			public void onFail(String reason) {
			}

			public void onException(Throwable throwable) {
			}

			public void onThinking() {
			}

			public void onNotAcceptingPermissions(Permission.Type type) {
			}
		});

		controller.get().findViewById(R.id.btnShare).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
		waitUntil(() -> !facebook.published.isEmpty());
		assertEquals(1, facebook.logins);

		// destroy runs the activity's onDestroy, which must log the account out.
		controller.destroy();
		assertFalse(facebook.isLogin());
	}

	@Test
	public void publishAfterLeavingThePreviewToastsTheError() throws Exception {
		ActivityController<PreviewWearActivity> controller = Robolectric.buildActivity(
				PreviewWearActivity.class, nextFromMyWear(1, 3, "Robben", "11")).setup();
		controller.get().findViewById(R.id.btnShare).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnShare).performClick();
		// Leaving logs out while the profile is still being saved, so the publish fails.
		controller.destroy();

		// Any toast ends the wait, since the failure only arrives later through a callback.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Error in Uplaoding Photo to Facebook", ShadowToast.getTextOfLatestToast());
		assertTrue(SimpleFacebook.getInstance().published.isEmpty());
	}

	/** Runs the main looper, where Parse calls back, until done or 30 s have passed. */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// The loop stops on the condition or after 30 s without failing itself; the assertions
		// that follow report a timeout.
		for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean()
				&& System.currentTimeMillis() < end;) {
			idle();
			Thread.sleep(50);
		}
	}

	/** The first object of a class on the server that matches, read over REST. */
	private static JSONObject find(String className, JSONObject where) throws Exception {
		URL url = new URL("http://localhost:1337/parse/classes/" + className + "?where="
				+ URLEncoder.encode(where.toString(), "UTF-8"));
		// The saves reach the server asynchronously, so the query repeats every 200 ms. After 30 s
		// it takes the first result anyway, which throws a JSONException if there are still no
		// results.
		for (long end = System.currentTimeMillis() + 30000;; Thread.sleep(200)) {
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Parse Server rejects REST requests without the application id, so these must match
			// the ids the server was started with.
			connection.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APP_ID");
			connection.setRequestProperty("X-Parse-Client-Key", "YOUR_PARSE_CLIENT_KEY");
			try (InputStream in = connection.getInputStream()) {
				// The "\A" delimiter makes Scanner return the whole response body as one token.
				JSONArray results = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A")
						.next()).getJSONArray("results");
				if (results.length() > 0 || System.currentTimeMillis() > end) {
					return results.getJSONObject(0);
				}
			}
			// Idling between polls lets pending Parse callbacks on the main looper run, and these
			// may start further saves.
			idle();
		}
	}
}
