/*
 * Checks the home screen under Robolectric. Launching the package's launcher intent must build
 * HomeActivity, and by then the app's start must have left a database file, a font and a Facebook
 * configuration. Two tests open each pager page's team grid through AppTest's helpers and check
 * the extras that a tap sends to MyWearActivity. A third edits the database file, runs the
 * application's start again and checks that the edit survives.
 */
package com.minonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.adapter.MyPagerAdapter;
import com.minonix.app.MinonixApplication;
import com.minonix.db.DatabaseManager;
import com.minonix.helper.Dataholder;
import com.parse.ParseReset;
import com.sromku.simple.fb.SimpleFacebook;
import com.zenmedex.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends AppTest {

	@Test
	public void launcherShowsActionBarAndBothPages() {
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent is used, so the check proves that HomeActivity is the
		// entry point and not only that it can be built directly.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

		// Robolectric runs the application's onCreate before each test, so these three checks
		// cover what that start leaves behind.
		assertTrue(app.getDatabasePath(Dataholder.DATABASE_NAME).isFile());
		assertNotNull(MinonixApplication.CUSTOM_FONT);
		assertNotNull(SimpleFacebook.getConfiguration());
		// The title sits in the action bar's custom view, not in the activity layout, so it is
		// reached through getSupportActionBar.
		TextView title = (TextView) home.getSupportActionBar().getCustomView()
				.findViewById(R.id.txtActionTitle);
		assertEquals("CHOOSE YOUR TEAM", title.getText().toString());

		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		assertTrue(pager.getAdapter() instanceof MyPagerAdapter);
		assertEquals(2, pager.getAdapter().getCount());
		// The tab icons are the children of the indicator's first child, one per page in order:
		// page 0 is EPL and page 1 is the World Cup.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator)).getChildAt(0);
		assertEquals(R.drawable.logo_epl, iconOf(tabs.getChildAt(0)));
		assertEquals(R.drawable.logo_ec, iconOf(tabs.getChildAt(1)));
	}

	@Test
	public void eplPageListsTblEplAndTapOpensMyWear() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// grid switches the pager to the page and idles the looper, so the page's fragment has a
		// view before the grid is read.
		GridView grid = grid(home, 0);
		assertEquals(4, grid.getCount());
		// A null convertView makes the adapter build row 3 fresh, so the fourth team's data is
		// read without scrolling the grid.
		View item = grid.getAdapter().getView(3, null, grid);
		assertEquals("Manchester United",
				((TextView) item.findViewById(R.id.txtTeamName)).getText().toString());
		assertEquals(R.drawable.mun, iconOf(item.findViewById(R.id.imgTeam)));

		// The EPL table has no star column, so TEAM_WON stays 0.
		assertTeam(tapTeam(home, 0, 0), "ARS", "Arsenal", "Victoria Concordia Crescit", R.drawable.ars,
				R.drawable.jars, R.color.ars, 0);
	}

	@Test
	public void worldCupPageListsTblTeamAndTapOpensMyWear() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		GridView grid = grid(home, 1);
		assertEquals(4, grid.getCount());
		View item = grid.getAdapter().getView(3, null, grid);
		assertEquals("Netherlands",
				((TextView) item.findViewById(R.id.txtTeamName)).getText().toString());

		// Team codes are compared exactly as stored: uppercase on the EPL page, lowercase here.
		assertTeam(tapTeam(home, 1, 0), "bra", "Brazil", "Ordem e Progresso", R.drawable.bra,
				R.drawable.jbra, R.color.bra, 5);
	}

	@Test
	public void secondStartKeepsTheCopiedDatabase() {
		MinonixApplication app = (MinonixApplication) RuntimeEnvironment.getApplication();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				app.getDatabasePath(Dataholder.DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
		// The row goes straight into the database file, not through DatabaseManager. The grid
		// showed 4 teams, and the Netherlands (position 3) shows 0 stars in PreviewWearTest, so
		// this leaves 3.
		db.delete("tbl_team", "star = ?", new String[] { "0" });
		db.close();

		// This does the same cleanup as AppTest, so that a second onCreate inside one test can set
		// Parse up again.
		ParseReset.reset();
		app.onCreate();

		// If the second start replaced the file, the deleted row would come back and the count
		// would be 4, so 3 shows the edited file was kept.
		assertEquals(3, DatabaseManager.getInstance(app).fetchTeams().size());
	}

	private static int iconOf(View imageView) {
		// Robolectric's drawable shadow records the resource a drawable was built from, so icons
		// are compared by resource id, not by pixels.
		return shadowOf(((ImageView) imageView).getDrawable()).getCreatedFromResId();
	}

	private static void assertTeam(Intent intent, String code, String name, String slogan,
			int flagId, int jerseyId, int colorId, int won) {
		assertEquals(MyWearActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(code, intent.getStringExtra("TEAM_CODE"));
		assertEquals(name, intent.getStringExtra("TEAM_NAME"));
		assertEquals(slogan, intent.getStringExtra("TEAM_SLOGAN"));
		// With -1 as the default, a missing extra fails the check instead of passing as 0, which
		// matters for TEAM_WON, where 0 is a valid value.
		assertEquals(flagId, intent.getIntExtra("FLAG_ID", -1));
		assertEquals(jerseyId, intent.getIntExtra("JERSEY_ID", -1));
		assertEquals(colorId, intent.getIntExtra("TEAM_COLOR", -1));
		assertEquals(won, intent.getIntExtra("TEAM_WON", -1));
	}
}
