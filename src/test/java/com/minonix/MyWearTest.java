/*
 * Checks MyWearActivity as it opens from a tap on Brazil on the World Cup page. The jersey must
 * show the team's image and colour, and text typed into the two fields must appear on it. Next
 * must refuse a blank field, and must pass the trimmed values together with every extra of the tap
 * to PreviewWearActivity. Back must finish the screen.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmedex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyWearTest extends AppTest {

	@Test
	public void typedNameAndNumberGoOnTheJerseyAndToThePreview() {
		Intent tap = tapTeam(1, 0);
		MyWearActivity myWear = Robolectric.buildActivity(MyWearActivity.class, tap).setup().get();
		assertEquals(R.drawable.jbra,
				shadowOf(myWear.imgJersey.getDrawable()).getCreatedFromResId());
		int teamColor = myWear.getResources().getColor(R.color.bra);
		assertEquals(teamColor, myWear.txtJerseyName.getCurrentTextColor());
		assertEquals(teamColor, myWear.txtJerseyNumber.getCurrentTextColor());

		// A name of spaces only counts as no name, so the check trims before it tests for
		// emptiness.
		myWear.txtName.setText("   ");
		myWear.mActionNext.performClick();
		assertEquals("No name added", ShadowToast.getTextOfLatestToast());

		myWear.txtName.setText(" Pele ");
		// The jersey keeps the raw text, spaces included; only the extras that Next sends are
		// trimmed, as the checks for "Pele" and "10" below show.
		assertEquals(" Pele ", myWear.txtJerseyName.getText().toString());
		myWear.mActionNext.performClick();
		assertEquals("No number added", ShadowToast.getTextOfLatestToast());

		myWear.txtNumber.setText("10 ");
		assertEquals("10 ", myWear.txtJerseyNumber.getText().toString());
		myWear.mActionNext.performClick();
		Intent next = shadowOf(myWear).getNextStartedActivity();
		assertEquals(PreviewWearActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("Pele", next.getStringExtra("JERSEY_NAME"));
		assertEquals("10", next.getStringExtra("JERSEY_NUMBER"));
		// Every extra from the home tap must reach the preview unchanged, and the key is used as
		// the failure message.
		for (String key : tap.getExtras().keySet()) {
			assertEquals(key, tap.getExtras().get(key), next.getExtras().get(key));
		}
	}

	@Test
	public void backClosesTheScreen() {
		MyWearActivity myWear = Robolectric.buildActivity(MyWearActivity.class, tapTeam(1, 0))
				.setup().get();
		myWear.mActionBack.performClick();
		assertTrue(myWear.isFinishing());
	}
}
