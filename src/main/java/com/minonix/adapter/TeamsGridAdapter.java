/*
 * Binds a list of Team objects to grid cells, showing each team's flag drawable and name;
 * EplFragment and WorldCupFragment both use it for their team grids.
 */
package com.minonix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minonix.helper.Team;
import com.zenmedex.R;

import java.util.List;

public class TeamsGridAdapter extends ArrayAdapter<Team> {

	private LayoutInflater mInflater;

	public TeamsGridAdapter(Context context, int resource, List<Team> objects) {
		super(context, resource, objects);

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A null convertView means there is no recycled cell, so one is inflated and its two child
		// views are cached in a ViewHolder on its tag; reused cells then skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.grid_item_team,
					parent, false);

			holder.imgTeam = (ImageView) convertView.findViewById(R.id.imgTeam);
			holder.txtTeamName = (TextView) convertView
					.findViewById(R.id.txtTeamName);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Team team = getItem(position);

		// Cells are reused, so both views are set on every call; otherwise a recycled cell would
		// keep the previous team's flag and name.
		holder.imgTeam.setImageResource(team.flagId);
		holder.txtTeamName.setText(team.name);

		return convertView;
	}

	class ViewHolder {
		ImageView imgTeam;
		TextView txtTeamName;
	}
}
