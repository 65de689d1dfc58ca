/*
 * Fills the squads of the teams already held in FirstRoundGroup.cricketTeams from an XML asset
 * read with an XmlPullParser. A closing team_id tag selects a team and gives it a fresh empty
 * squad. Later team and player tags write into that team until the next team_id. Player fields
 * gather in locals, and a closing player tag turns them into a CricketPlayer added to the current
 * team's squad. The teams array must be filled before this is called, because each entry is read
 * here, not created.
 */
package com.brirovo.cricketworldcup.utils.parsers;

import android.content.Context;

import com.brirovo.cricketworldcup.enums.BattingStyle;
import com.brirovo.cricketworldcup.enums.BowlingArm;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SquadParser {
	
	public static void parseSquads(Context pContext) {
		parseSquads(pContext, "squads.xml");
	}

	public static void parseSquads(Context pContext, String pGroupFile) {

		try (InputStream is = pContext.getAssets().open(pGroupFile)) {

			XmlPullParserFactory pFactory = XmlPullParserFactory.newInstance();
			XmlPullParser pParser = pFactory.newPullParser();
			pParser.setInput(is, null);

			int eventType = pParser.getEventType();

			String text = null;
			// Stays null until the first team_id closes, so a team_name, rating or player tag that
			// comes before it throws a NullPointerException, which the catch below only prints.
			CricketTeam cricketTeam = null;

			CricketPlayer cricketPlayer;
			int playerId = 0, battingPower = 0, bowlingAccuracy = 0;
			String playerName = null;
			BattingStyle battingStyle = null;
			BowlingArm bowlingArm = null;
			BowlingStyle bowlingStyle = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = pParser.getName();
				switch (eventType) {

				case XmlPullParser.START_TAG:
					break;

				// Keeps the latest text node. getName gives null for text events, but tagName is
				// only compared for end tags.
				case XmlPullParser.TEXT:
					text = pParser.getText();
					break;
				
				case XmlPullParser.END_TAG:

					if (tagName.equals("team_id")) {
						
						// team_id is one-based, so 1 selects cricketTeams[0]. An id beyond the
						// array length throws and stops the parse.
						int teamId = Integer.parseInt(text) - 1;
						cricketTeam = FirstRoundGroup.cricketTeams[teamId];
						
						// Replacing the list drops any squad from an earlier run, so parsing the
						// file again does not duplicate players.
						cricketTeam.squad = new ArrayList<CricketPlayer>();

					} else if (tagName.equals("team_name")) {
						
						cricketTeam.teamName = text;

					} else if (tagName.equals("bat_rating")) {
						
						cricketTeam.teamBattingRating = Integer.parseInt(text);

					} else if (tagName.equals("bowl_rating")) {
						
						cricketTeam.teamBowlingRating = Integer.parseInt(text);

					} else if (tagName.equals("player_id")) {
						
						playerId = Integer.parseInt(text);
						
					} else if (tagName.equals("name")) {
						
						playerName = text;
						
					} else if (tagName.equals("bat_hand")) {
						
						// A value of 1 gives right-handed and any other number gives left-handed.
						// bowl_arm below follows the same rule for right and left arm.
						if (Integer.parseInt(text) == 1)
							battingStyle = BattingStyle.RIGHT_HANDED;
						else
							battingStyle = BattingStyle.LEFT_HANDED;

					} else if (tagName.equals("bowl_arm")) {
						
						if (Integer.parseInt(text) == 1)
							bowlingArm = BowlingArm.RIGHT_ARM;
						else
							bowlingArm = BowlingArm.LEFT_ARM;

					} else if (tagName.equals("bowl_type")) {
						
						// 23 maps to fast, 22 to fast-medium, 21 or 24 to medium, and 11 to off
						// spin. Anything else, such as 12, falls through to leg spin.
						if (Integer.parseInt(text) == 23)
							bowlingStyle = BowlingStyle.FAST;
						else if (Integer.parseInt(text) == 22)
							bowlingStyle = BowlingStyle.FAST_MEDIUM;
						else if (Integer.parseInt(text) == 21 || Integer.parseInt(text) == 24)
							bowlingStyle = BowlingStyle.MEDIUM;
						else if (Integer.parseInt(text) == 11)
							bowlingStyle = BowlingStyle.OFF_SPIN;
						else 
							bowlingStyle = BowlingStyle.LEG_SPIN;

					} else if (tagName.equals("bat_power")) {
						
						battingPower = Integer.parseInt(text);

					} else if (tagName.equals("bowl_accuracy")) {
						
						bowlingAccuracy = Integer.parseInt(text);

					} else if (tagName.equals("player")) {
						
						// Player locals are not reset, so a player missing a tag takes the
						// previous player's value for it. playerTeam links back to the team chosen
						// by the last team_id.
						cricketPlayer = new CricketPlayer();
						
						cricketPlayer.playerId = playerId;
						cricketPlayer.playerName = playerName;
						cricketPlayer.playerTeam = cricketTeam;
						cricketPlayer.battingStyle = battingStyle;
						cricketPlayer.bowlingArm = bowlingArm;
						cricketPlayer.bowlingStyle = bowlingStyle;
						cricketPlayer.battingPower = battingPower;
						cricketPlayer.bowlingAccuracy = bowlingAccuracy;
						
						cricketTeam.squad.add(cricketPlayer);
					}

					break;

				}

				eventType = pParser.next();
			}

			return;
		} catch (Exception e) {
			// Any failure is only printed. Squads of teams read so far stay filled, and the
			// remaining teams keep whatever they held before.
			e.printStackTrace();
		}

	}

}
