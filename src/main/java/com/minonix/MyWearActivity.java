/*
 * Lets the user type a name and number for a jersey, copying each edit onto text laid over the
 * jersey image. It then hands the team details it received, plus the trimmed name and number, to
 * PreviewWearActivity. onCreate relies on ParentActivity's action bar views, wires the two text
 * watchers and the Next control, and then calls initData to read the team extras and color the
 * overlay.
 */
package com.minonix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmedex.R;

public class MyWearActivity extends ParentActivity {

    FrameLayout myWear;
    EditText txtName, txtNumber;
    TextView txtJerseyName, txtJerseyNumber;
    ImageView imgJersey;

    Bitmap bitmap;
    private int teamColor, jerseyId, flagId;
    private String teamSlogan, teamName, teamCode;
    private int teamWon;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wear_activity);

        myWear = (FrameLayout) findViewById(R.id.mywear);

        // mActionTitle and mActionNext exist only after super.onCreate has built the custom action
        // bar, so these lines must come after that call.
        mActionTitle.setText("MY WEAR");
        mActionNext.setVisibility(View.VISIBLE);
        mActionNext.setOnClickListener(listener);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Generating Your Wear");

        txtName = (EditText) findViewById(R.id.txtName);
        txtNumber = (EditText) findViewById(R.id.txtNumber);

        txtJerseyName = (TextView) findViewById(R.id.txtJerseryName);
        txtJerseyNumber = (TextView) findViewById(R.id.txtJerseyNumber);
        imgJersey = (ImageView) findViewById(R.id.imgJersery);

        txtName.addTextChangedListener(onNameEditListener);
        txtNumber.addTextChangedListener(onNumberEditListener);

        // Runs after the views are found, because it writes into imgJersey and both overlay texts.
        initData();
    }

    private void initData() {
        // Missing int extras fall back to 0 and missing strings to null. JERSEY_ID and TEAM_COLOR
        // are resource ids, so the caller has to supply real ones: getColor throws
        // Resources.NotFoundException for an id that does not exist.
        jerseyId = getIntent().getIntExtra("JERSEY_ID", 0);
        flagId = getIntent().getIntExtra("FLAG_ID", 0);
        teamColor = getIntent().getIntExtra("TEAM_COLOR", 0);
        teamSlogan = getIntent().getStringExtra("TEAM_SLOGAN");
        teamName = getIntent().getStringExtra("TEAM_NAME");
        teamCode = getIntent().getStringExtra("TEAM_CODE");
        teamWon = getIntent().getIntExtra("TEAM_WON", 0);

        imgJersey.setImageResource(jerseyId);
        // teamColor is a color resource id and not an ARGB value, so it is resolved through
        // getResources before use.
        txtJerseyName.setTextColor(getResources().getColor(teamColor));
        txtJerseyNumber.setTextColor(getResources().getColor(teamColor));
    }

    private TextWatcher onNameEditListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Copies the whole field after every edit, so the overlay always matches the field,
            // spaces included. Trimming happens only when Next is pressed.
            txtJerseyName.setText(s.toString());

            if (s.toString().length() == 0) {
                txtJerseyName.setText("");
            }
        }
    };

    private TextWatcher onNumberEditListener = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Same mirroring as the name, and a cleared field shows an empty number.
            txtJerseyNumber.setText(s.toString());
        }
    };

    /**
     * Checks the name before the number, so if both are empty only "No name added" appears. Both
     * values are trimmed first: "  10 " is sent as "10", and a field holding only spaces counts as
     * empty.
     */
    View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String jerseyName, jerseyNumber;
            jerseyName = txtName.getText().toString().trim();
            jerseyNumber = txtNumber.getText().toString().trim();

            if (jerseyName.length() == 0) {
                Toast.makeText(MyWearActivity.this, "No name added", Toast.LENGTH_SHORT).show();
            } else if (jerseyNumber.length() == 0) {
                Toast.makeText(MyWearActivity.this, "No number added", Toast.LENGTH_SHORT).show();
            } else {
                // Forwards the team extras unchanged and adds the two typed values under
                // JERSEY_NUMBER and JERSEY_NAME, which the preview screen reads back.
                Intent intent = new Intent(MyWearActivity.this, PreviewWearActivity.class);
                intent.putExtra("TEAM_CODE", teamCode);
                intent.putExtra("TEAM_NAME", teamName);
                intent.putExtra("TEAM_SLOGAN", teamSlogan);
                intent.putExtra("FLAG_ID", flagId);
                intent.putExtra("JERSEY_ID", jerseyId);
                intent.putExtra("TEAM_COLOR", teamColor);
                intent.putExtra("JERSEY_NUMBER", jerseyNumber);
                intent.putExtra("JERSEY_NAME", jerseyName);
                intent.putExtra("TEAM_WON", teamWon);
                startActivity(intent);
            }
        }
    };

}
