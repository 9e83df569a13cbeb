/*
 * Base activity for the app's screens. On create it fetches the shared DatabaseManager and
 * replaces the action bar with a custom view that holds a title, a back control and a next
 * control. Subclasses must call super.onCreate before they use mActionTitle, mActionNext or
 * mActionBack, because all three are null until then. Back finishes the activity; next gets no
 * handler here.
 */
package com.minonix;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.minonix.db.DatabaseManager;
import com.zenmedex.R;

public class ParentActivity extends SherlockFragmentActivity {

	public DatabaseManager dbManager;

	public View mActionNext, mActionBack;
	public TextView mActionTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dbManager = DatabaseManager.getInstance(this);

		initActionBar();
	}

	private void initActionBar() {
		View mView = getLayoutInflater().inflate(
				R.layout.parent_actionbar_layout, null);
		mActionTitle = (TextView) mView.findViewById(R.id.txtActionTitle);
		mActionBack = mView.findViewById(R.id.actionMenuBack);
		mActionNext = mView.findViewById(R.id.actionMenuNext);

		mActionBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The custom view replaces the title and home icon, which are switched off so they do not
		// show alongside it.
		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowCustomEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowHomeEnabled(false);
		ab.setCustomView(mView);
	}

}
