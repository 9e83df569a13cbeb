package com.minonix.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.minonix.fragments.EplFragment;
import com.minonix.fragments.WorldCupFragment;
import com.viewpagerindicator.IconPagerAdapter;
import com.zenmedex.R;

/**
 * Two tabs; getCount follows mHomeTabs.length, so getItem and mIconTabs must keep the same number
 * of entries.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter implements
		IconPagerAdapter {
	private static final String[] mHomeTabs = new String[] { "World Cup", "EPL" };
	private static final int[] mIconTabs = new int[] { R.drawable.logo_epl, R.drawable.logo_ec};
	private Fragment currentFragment;

	FragmentManager fm;

	public MyPagerAdapter(FragmentManager fm) {
		super(fm);
		this.fm = fm;
	}

	@Override
	public Fragment getItem(int index) {
		// Reset so any index other than 0 or 1 returns null rather than the previous fragment.
		currentFragment = null;
		switch (index) {
		
		case 0:
			currentFragment = new EplFragment();
			break;

		case 1:
			currentFragment = new WorldCupFragment();
			break;

		}
		
		return currentFragment;
	}

	@Override
	public int getCount() {
		// get item count - equal to number of tabs
		return mHomeTabs.length;
	}

	@Override
	public int getIconResId(int index) {
		// No bounds check; index must be below mIconTabs.length (2).
		return mIconTabs[index];
	}


}
