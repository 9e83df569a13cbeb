/*
 * Follows the same flow as EplFragment, but reads tbl_team through fetchTeams. dbManager comes
 * from ParentFragment.onCreate, the grid is found in onCreateView, and onActivityCreated then
 * loads the teams and binds TeamsGridAdapter. A tap sends the chosen team's fields to
 * MyWearActivity as intent extras.
 */
package com.minonix.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.minonix.MyWearActivity;
import com.minonix.adapter.TeamsGridAdapter;
import com.minonix.helper.Team;
import com.zenmedex.R;

import java.util.ArrayList;

public class WorldCupFragment extends ParentFragment implements
		AdapterView.OnItemClickListener {

	private GridView mTeamsGridView;

	private ArrayList<Team> mTeamsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.choose_team_activity, container,
				false);
		initViews(view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The fetch runs on the calling thread, before the adapter receives the list.
		getTeams();

		loadTeamsList();
	}

	private void initViews(View view) {
		mTeamsGridView = (GridView) view.findViewById(R.id.gridViewTeams);
	}

	private void getTeams() {
		mTeamsList = dbManager.fetchTeams();
	}

	private void loadTeamsList() {
		// Layout id 0 goes unused, because the adapter's getView inflates grid_item_team itself.
		mTeamsGridView.setAdapter(new TeamsGridAdapter(getActivity(), 0,
				mTeamsList));
		mTeamsGridView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Team team = (Team) parent.getItemAtPosition(position);

		// The extra keys must match the ones the receiving activity reads. Here TEAM_WON carries
		// the star count read from tbl_team.
		Intent intent = new Intent(getActivity(), MyWearActivity.class);
		// bundling data
		intent.putExtra("TEAM_CODE", team.code);
		intent.putExtra("TEAM_NAME", team.name);
		intent.putExtra("TEAM_SLOGAN", team.slogan);
		intent.putExtra("FLAG_ID", team.flagId);
		intent.putExtra("JERSEY_ID", team.jerseyId);
		intent.putExtra("TEAM_COLOR", team.teamColor);
		intent.putExtra("TEAM_WON", team.star);
		// starting the activity
		startActivity(intent);
	}

}
