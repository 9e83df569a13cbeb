package com.minonix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import com.minonix.db.DatabaseManager;
import com.parse.ParseReset;
import com.zenmedex.R;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Runs the app under Robolectric and walks its screens the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/**
	 * Robolectric keeps statics across tests, so clearing these lets the next test's application
	 * start set up Parse and the DatabaseManager afresh.
	 */
	@After
	public void clearStatics() throws Exception {
		ParseReset.reset();
		Field instance = DatabaseManager.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/**
	 * Runs work posted to the main looper, such as fragment transactions, before a test reads the
	 * views.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The team grid on a page of the home screen. */
	static GridView grid(HomeActivity home, int page) {
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// Making the page current and idling lets the pager create its fragment, so getView below
		// is not null.
		pager.setCurrentItem(page);
		idle();
		Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
		return (GridView) fragment.getView().findViewById(R.id.gridViewTeams);
	}

	/** Taps a team on a page of the home screen and returns the intent that the tap starts. */
	static Intent tapTeam(int page, int position) {
		// Each call builds a new home screen.
		return tapTeam(Robolectric.buildActivity(HomeActivity.class).setup().get(), page, position);
	}

	static Intent tapTeam(HomeActivity home, int page, int position) {
		GridView grid = grid(home, page);
		// No item view is passed, so this works only while the click listener ignores its view
		// argument.
		grid.performItemClick(null, position, grid.getItemIdAtPosition(position));
		return shadowOf(home).getNextStartedActivity();
	}

	/** Opens My wear for a team, types a name and number and taps Next. */
	static Intent nextFromMyWear(int page, int position, String name, String number) {
		MyWearActivity myWear = Robolectric.buildActivity(MyWearActivity.class,
				tapTeam(page, position)).setup().get();
		myWear.txtName.setText(name);
		myWear.txtNumber.setText(number);
		myWear.mActionNext.performClick();
		return shadowOf(myWear).getNextStartedActivity();
	}
}
