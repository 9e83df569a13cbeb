/*
 * Checks PreviewWearActivity as reached through the whole flow: a home tap, then My wear, then
 * Next. The tests cover what the preview shows, how many stars the team's won value lights, and
 * Save. Save must write JPEG files under DCIM/zenmedex on Robolectric's external storage and
 * announce the last one to the media scanner. When that folder cannot be made, Save must show a
 * toast instead.
 */
package com.minonix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmedex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.List;

public class PreviewWearTest extends AppTest {

	/**
	 * Each call builds a fresh HomeActivity and MyWearActivity, so page and position are
	 * home-screen coordinates: page 1, position 0 is Brazil.
	 */
	static PreviewWearActivity preview(int page, int position, String name, String number) {
		return Robolectric.buildActivity(PreviewWearActivity.class,
				nextFromMyWear(page, position, name, number)).setup().get();
	}

	@Test
	public void previewShowsTheWearWithOneStarPerTitle() {
		PreviewWearActivity brazil = preview(1, 0, "Pele", "10");
		assertEquals(R.drawable.jbra, drawableOf(brazil, R.id.imgJersery));
		assertEquals(R.drawable.bra, drawableOf(brazil, R.id.imgTeamFlag));
		TextView name = (TextView) brazil.findViewById(R.id.txtJerseryName);
		TextView number = (TextView) brazil.findViewById(R.id.txtJerseyNumber);
		assertEquals("Pele", name.getText().toString());
		assertEquals("10", number.getText().toString());
		int teamColor = brazil.getResources().getColor(R.color.bra);
		assertEquals(teamColor, name.getCurrentTextColor());
		assertEquals(teamColor, number.getCurrentTextColor());
		assertEquals("Ordem e Progresso", textOf(brazil, R.id.txtTeamSlogan));
		assertEquals("Brazil", textOf(brazil, R.id.txtTeamName));
		// Brazil sends TEAM_WON 5 (see HomeTest), so five children of the star row must be
		// visible; the Netherlands at position 3 has 0, so all stay hidden.
		assertEquals(5, starsShown(brazil));

		assertEquals(0, starsShown(preview(1, 3, "Robben", "11")));
	}

	@Test
	public void saveWritesJpegFilesAndTellsTheScanner() throws Exception {
		PreviewWearActivity preview = preview(1, 1, "Muller", "13");
		File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/zenmedex");

		preview.findViewById(R.id.btnSave).performClick();
		assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast());
		// The saves are over a second apart, and exactly two files must exist afterwards, so the
		// two saves must not end up under one name.
		Thread.sleep(1100);
		preview.findViewById(R.id.btnSave).performClick();

		File[] saved = folder.listFiles();
		assertEquals(2, saved.length);
		for (File file : saved) {
			byte[] start = new byte[3];
			try (FileInputStream in = new FileInputStream(file)) {
				in.read(start);
			}
			// FF D8 FF is the JPEG start-of-image marker followed by the first byte of the next
			// marker, so each file is checked as a JPEG whatever its name.
			assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8, (byte) 0xFF }, start);
		}
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent scan = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		// After sorting, the later name must be the one in the last scan broadcast, so file names
		// must sort in the order of saving.
		Arrays.sort(saved);
		assertEquals(Uri.fromFile(saved[1]), scan.getData());
	}

	@Test
	public void saveWithoutAFolderToastsUnable() throws Exception {
		PreviewWearActivity preview = preview(1, 2, "Xavi", "6");
		// A plain file named DCIM blocks the creation of DCIM/zenmedex beneath it, and Save must
		// then report the failure in a toast instead of throwing.
		new File(Environment.getExternalStorageDirectory(), "DCIM").createNewFile();

		preview.findViewById(R.id.btnSave).performClick();

		assertEquals("Unable to save image", ShadowToast.getTextOfLatestToast());
	}

	private static int drawableOf(PreviewWearActivity preview, int id) {
		return shadowOf(((ImageView) preview.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String textOf(PreviewWearActivity preview, int id) {
		return ((TextView) preview.findViewById(id)).getText().toString();
	}

	/**
	 * Stars the team has not won stay in the layout as hidden children, so only visible children
	 * are counted.
	 */
	private static int starsShown(PreviewWearActivity preview) {
		LinearLayout stars = (LinearLayout) preview.findViewById(R.id.layoutWinStar);
		int shown = 0;
		for (int i = 0; i < stars.getChildCount(); i++) {
			shown += stars.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}
}
