/*
 * Shows the finished jersey with the team flag, name, slogan and one star per win, and lets the
 * user save the picture to the gallery or share it on Facebook. Both buttons go through onClick,
 * which first renders the myWear layout into the bitmap field. Sharing runs as a chain of
 * callbacks: the dialog's share button logs in if needed, the Facebook profile is saved as a Parse
 * user record, the photo is published, and after a successful post a wear record linked to that
 * user record is saved. An interstitial ad is loaded on about one visit in three.
 */
package com.minonix;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.minonix.helper.Dataholder;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.SaveCallback;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.entities.Privacy;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.zenmedex.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class PreviewWearActivity extends ParentActivity implements
		View.OnClickListener {

	public static String TAG = "PostPhotoActivity";

	private int teamColor, jerseyId, flagId;
	private int teamWon;
	private String teamSlogan, teamName, jerseyName, jerseyNumber;

	ProgressDialog progressDialog;
	RelativeLayout myWear;
	Button btnYes, btnNo, btnSave, btnShare;
	ImageView imgJersey, imgTeamFlag;
	Bitmap bitmap;

	private TextView txtJerseyName, txtJerseyNumber;
	private TextView txtTeamSlogan, txtTeamName;
	private LinearLayout layoutWinStar;

	private AdView mAdView;
	private InterstitialAd interstitial;

	/**
	 * Kept as a field so the dialog's share listener can dismiss it. Each share click replaces it
	 * with a new dialog.
	 */
	Dialog customDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);

		myWear = (RelativeLayout) findViewById(R.id.mywear);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnSave.setOnClickListener(this);

		btnShare = (Button) findViewById(R.id.btnShare);
		btnShare.setOnClickListener(this);

		mSimpleFacebook = SimpleFacebook.getInstance(this);
		progressDialog = new ProgressDialog(this);

		// initViews must run first, because initData writes into the views that initViews looks
		// up.
		initViews();
		initData();
	}

	private void initViews() {
		imgJersey = (ImageView) findViewById(R.id.imgJersery);

		txtJerseyName = (TextView) findViewById(R.id.txtJerseryName);
		txtJerseyNumber = (TextView) findViewById(R.id.txtJerseyNumber);
		txtTeamSlogan = (TextView) findViewById(R.id.txtTeamSlogan);
		imgTeamFlag = (ImageView) findViewById(R.id.imgTeamFlag);
		txtTeamName = (TextView) findViewById(R.id.txtTeamName);
		layoutWinStar = (LinearLayout) findViewById(R.id.layoutWinStar);

		mActionTitle.setText("SHOW MY WEAR");

		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.banner_ad_unit_id));

		// nextInt(3) gives 0, 1 or 2 with equal chance, so the ad loads on roughly one visit in
		// three. When it does not load, onAdLoaded never fires and no interstitial appears.
		if (new Random().nextInt(3) == 2) {
			interstitial.loadAd(adRequest);
		}

		// Shows the ad as soon as it has loaded, over the preview, without any user action.
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				displayInterstitial();
			}
		});
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	@Override
	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	private void initData() {
		// Same keys and defaults as in MyWearActivity. The name and number arrive trimmed and
		// non-empty because of MyWearActivity's Next check.
		jerseyId = getIntent().getIntExtra("JERSEY_ID", 0);
		flagId = getIntent().getIntExtra("FLAG_ID", 0);
		teamColor = getIntent().getIntExtra("TEAM_COLOR", 0);
		teamSlogan = getIntent().getStringExtra("TEAM_SLOGAN");
		teamName = getIntent().getStringExtra("TEAM_NAME");
		teamWon = getIntent().getIntExtra("TEAM_WON", 0);
		jerseyName = getIntent().getStringExtra("JERSEY_NAME");
		jerseyNumber = getIntent().getStringExtra("JERSEY_NUMBER");

		imgJersey.setImageResource(jerseyId);
		imgTeamFlag.setImageResource(flagId);
		txtJerseyName.setText(jerseyName);
		txtJerseyNumber.setText(jerseyNumber);
		txtJerseyName.setTextColor(getResources().getColor(teamColor));
		txtJerseyNumber.setTextColor(getResources().getColor(teamColor));
		txtTeamSlogan.setText(teamSlogan);
		txtTeamName.setText(teamName);

		// One star per win: a teamWon of 3 makes children 0, 1 and 2 visible. layoutWinStar needs
		// at least teamWon children, because getChildAt returns null past the end.
		for (int i = 0; i < teamWon; i++) {
			layoutWinStar.getChildAt(i).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mSimpleFacebook = SimpleFacebook.getInstance(this);

		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs each time the activity is destroyed, including after the finish call that follows a
		// successful post.
		mSimpleFacebook.logout(onLogoutListener);

		if (mAdView != null) {
			mAdView.destroy();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Facebook login screen returns its result here, and SimpleFacebook needs it to finish
		// a login started by mSimpleFacebook.login.
		mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
	}

	private SimpleFacebook mSimpleFacebook;

	@Override
	public void onClick(View v) {
		// Disabling the drawing cache discards it, so createBitmap copies it first and the
		// snapshot outlives that step.
		myWear.setDrawingCacheEnabled(true);
		myWear.buildDrawingCache();
		Bitmap drawingCache = myWear.getDrawingCache(true);
		bitmap = Bitmap.createBitmap(drawingCache);
		myWear.setDrawingCacheEnabled(false);
		// Only btnSave and btnShare are registered with this listener, so any click other than
		// save opens the share dialog.
		if (v.getId() == R.id.btnSave) {
			if (storeImage(bitmap)) {
				Toast.makeText(PreviewWearActivity.this,
						"Image saved to gallery", Toast.LENGTH_SHORT).show();
			}
		} else {
			// Share dialog with a message field and the image preview
			showDialog();
		}

	}

	/**
	 * Returns null when the folder is missing and cannot be created; storeImage turns that into a
	 * toast.
	 */
	private File getOutputMediaFile() {
		File mediaStorageDir = new File(Environment
				.getExternalStorageDirectory(), "DCIM/zenmedex");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				return null;
			}
		}
		// The name holds the second, so saves a second or more apart never overwrite each other.
		String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.US)
				.format(new Date());
		String imageName = "fav_" + timeStamp + ".jpg";
		return new File(mediaStorageDir.getPath() + File.separator
				+ imageName);
	}

	private boolean storeImage(Bitmap imageData) {
		// A failure to open or write the file returns false without any toast, so the caller stays
		// silent.
		boolean isStore = false;
		File imageFile = getOutputMediaFile();
		if (imageFile == null) {
			Toast.makeText(PreviewWearActivity.this, "Unable to save image",
					Toast.LENGTH_SHORT).show();
		} else {
			// The streams close when the try ends, also when writing fails.
			try (FileOutputStream fileOutputStream = new FileOutputStream(
					imageFile);
					BufferedOutputStream bos = new BufferedOutputStream(
							fileOutputStream)) {
				// JPEG, as the .jpg name says, at full quality.
				imageData.compress(Bitmap.CompressFormat.JPEG, 100, bos);
				bos.flush();
			} catch (FileNotFoundException e) {
				return isStore;
			} catch (IOException e) {
				return isStore;
			}
			// The scan is aimed at the new file, so the gallery picks it up.
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.fromFile(imageFile)));
			// Set only after the write succeeded and the scan was requested.
			isStore = true;
		}
		return isStore;
	}

	public void showDialog() {

		customDialog = new Dialog(this);
		View contentView = getLayoutInflater().inflate(R.layout.custom_dilaog,
				null);

		// Must come before setContentView, because Android rejects window features that are
		// requested after content has been added.
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.setContentView(contentView);
		customDialog.show();

		// Applied after show, and it widens the dialog to the full screen width.
		WindowManager.LayoutParams lp = customDialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		customDialog.getWindow().setAttributes(lp);

		// Looked up in the dialog's own layout, so this is the dialog's button and not the
		// activity's btnShare, even though the id is the same.
		btnYes = (Button) contentView.findViewById(R.id.btnShare);

		// Stored in a field because startPhotoUpload later reads its text as the photo caption.
		textFieldView = (EditText) contentView.findViewById(R.id.textFieldView);

		ImageView imagePreview = (ImageView) contentView
				.findViewById(R.id.imgPreview);
		imagePreview.setImageBitmap(bitmap);

		btnYes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialog.dismiss();

				// Both branches end in collectUserData: directly when already logged in, or
				// through onLoginListener once login succeeds.
				if (mSimpleFacebook.isLogin()) {
					SimpleFacebook.getInstance().getProfile(properties,
							new OnProfileListener() {
								@Override
								public void onComplete(Profile response) {
									collectUserData(response);
								}
							});
				} else {
					mSimpleFacebook.login(onLoginListener);
				}
			}
		});

	}

	EditText textFieldView;

	/**
	 * The profile fields requested from Facebook; collectUserData reads the name, email, gender,
	 * age range and id from them.
	 */
	Profile.Properties properties = new Profile.Properties.Builder().add("id").add("first_name")
			.add("last_name").add("email").add("age_range").add("id")
			.add("gender").build();

	OnLoginListener onLoginListener = new OnLoginListener() {

		@Override
		public void onLogin() {
			SimpleFacebook.getInstance().getProfile(properties,
					new OnProfileListener() {
						@Override
						public void onComplete(Profile response) {
							collectUserData(response);
						}
					});
		}

		// On a failed or refused login the share simply stops, and the user is not told.
		@Override
		public void onFail(String reason) {

		}

		@Override
		public void onException(Throwable throwable) {

		}

		@Override
		public void onThinking() {

		}

		@Override
		public void onNotAcceptingPermissions(Permission.Type type) {

		}
	};

	private void collectUserData(final Profile userProfile) {
		final ParseObject userDataCollectionObj = new ParseObject(
				Dataholder.PARSE_TABLE_USER_DATA);
		userDataCollectionObj.put("userName",
				userProfile.getFirstName() + " " + userProfile.getLastName());
		userDataCollectionObj.put("userEmail", userProfile.getEmail());
		userDataCollectionObj.put("gender", userProfile.getGender());
		// Stored as minimum then maximum, e.g. a range from 18 to 20 becomes "18-20".
		userDataCollectionObj.put("ageRange", userProfile.getAgeRange()
				.getMin()
				+ "-" + userProfile.getAgeRange().getMax());
		userDataCollectionObj.put("userId", userProfile.getId());

		// done runs whether or not the save succeeded. If it failed, the object has no id yet, so
		// null is passed on: the photo is still posted, but no wear record is saved.
		userDataCollectionObj.saveInBackground(new SaveCallback() {
			@Override
			public void done(ParseException e) {
				startPhotoUpload(userDataCollectionObj.getObjectId());
			}
		});

	}

	/** Upload the generated photo */
	private void startPhotoUpload(final String objectId) {
		// Captures the layout again in the same way as onClick, with the same copy before the
		// cache is discarded.
		myWear.setDrawingCacheEnabled(true);
		myWear.buildDrawingCache();
		Bitmap drawingCache = myWear.getDrawingCache(true);
		bitmap = Bitmap.createBitmap(drawingCache);
		myWear.setDrawingCacheEnabled(false);

		// Only sets the text; the dialog appears when the publish reports onThinking.
		progressDialog.setMessage("Posting Photo on Facebook ...");

		Privacy privacy = new Privacy.Builder()
				.setPrivacySettings(Privacy.PrivacySettings.FRIENDS_OF_FRIENDS)
				.build();

		OnPublishListener onPublishListener = new OnPublishListener() {

			@Override
			public void onException(Throwable throwable) {
				progressDialog.dismiss();
				Toast.makeText(PreviewWearActivity.this,
						"Error in Uplaoding Photo to Facebook",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFail(String reason) {
				progressDialog.dismiss();
				Toast.makeText(PreviewWearActivity.this,
						"Error in Uplaoding Photo to Facebook",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onThinking() {
				progressDialog.show();
			}

			@Override
			public void onComplete(String response) {
				progressDialog.dismiss();
				Toast.makeText(PreviewWearActivity.this,
						"Hurrey !!! Successfully posted Photo on Facebook",
						Toast.LENGTH_SHORT).show();
				// finish does not stop this method, so the wear record is still saved, and
				// onDestroy then logs out of Facebook.
				finish();

				updateSharedWearData(objectId);
			}
		};

		// The caption is whatever the user typed in the dialog, and it may be empty.
		Photo photo = new Photo.Builder()
				.setImage(bitmap)
				.setName(textFieldView.getText().toString())
				.setPrivacy(privacy).build();

		SimpleFacebook.getInstance().publish(photo, false, onPublishListener);
	}

	private void updateSharedWearData(final String objectId) {
		// Null when the user record failed to save, and then no wear record is written.
		if (objectId != null) {
			final ParseObject wearDataCollectionObj = new ParseObject(
					Dataholder.PARSE_TABLE_WEAR_DATA);
			wearDataCollectionObj.put("wearName", jerseyName);
			wearDataCollectionObj.put("wearNumber", jerseyNumber);
			wearDataCollectionObj.put("userTeamName", teamName);
			// Links to the user record by its id alone, without fetching it.
			wearDataCollectionObj.put(
					"userData",
					ParseObject.createWithoutData(Dataholder.PARSE_TABLE_USER_DATA,
							objectId));
			// The save result is ignored, so a failed wear save goes unnoticed.
			wearDataCollectionObj.saveInBackground(new SaveCallback() {

				@Override
				public void done(ParseException e) {

				}
			});
		}
	}

	final OnLogoutListener onLogoutListener = new OnLogoutListener() {

		@Override
		public void onFail(String reason) {

		}

		@Override
		public void onException(Throwable throwable) {

		}

		@Override
		public void onThinking() {

		}

		@Override
		public void onLogout() {

		}
	};

}
