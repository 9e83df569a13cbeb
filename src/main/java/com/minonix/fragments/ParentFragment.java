/*
 * Gives each subclass the shared DatabaseManager in onCreate, so subclasses may use dbManager only
 * from onCreate onward.
 */
package com.minonix.fragments;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragment;
import com.minonix.db.DatabaseManager;

public class ParentFragment extends SherlockFragment {

	public DatabaseManager dbManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		dbManager = DatabaseManager.getInstance(getActivity());
	}
	
	
}
