package com.minonix;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.minonix.adapter.MyPagerAdapter;
import com.viewpagerindicator.IconPageIndicator;
import com.zenmedex.R;

/**
 * Launcher screen: the EPL and World Cup team grids as two pages, with their icons as tabs.
 */
public class HomeActivity extends ParentActivity {

	/**
	 * The indicator reads its icons and tab count from the pager's adapter, so the adapter must be
	 * set before setViewPager.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		mActionTitle.setText("CHOOSE YOUR TEAM");

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

		IconPageIndicator indicator = (IconPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(pager);
	}
}
