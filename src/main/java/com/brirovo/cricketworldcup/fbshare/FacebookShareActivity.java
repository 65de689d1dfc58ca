package com.brirovo.cricketworldcup.fbshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brirovo.cricketworldcup.utils.GameSettings;

/**
 * Shares the trophy that the player's country has won. The game-over scene starts it with the
 * extras "trophyIndex" (1-9: 5, 10 and 15 overs, easy, medium and hard in each) and "country".
 */
public class FacebookShareActivity extends Activity {

	private static final int[] TROPHY_OVERS = { 5, 10, 15 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		int trophyIndex = extras.getInt("trophyIndex");
		String country = extras.getString("country");

		String post = country + " won the " + TROPHY_OVERS[(trophyIndex - 1) / 3] + " overs "
				+ GameSettings.difficulties[(trophyIndex - 1) % 3] + " trophy!";

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, post);
		startActivity(Intent.createChooser(share, "Share"));
		finish();
	}
}
