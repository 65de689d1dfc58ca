/*
 * Checks the tournament data loaded at start-up and the group standings scene built from stored
 * state. The first test walks every team, player and scheduled match in FirstRoundGroup. The
 * second test writes match results and table rows through DataManager, opens the standings with
 * the menu's Continue, and reads the screen's texts in order to check the sort, the team's results
 * and the preview of its next match.
 */
package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The group standings of a stored tournament, opened by Continue on the menu. */
@RunWith(RobolectricTestRunner.class)
public class GroupStandingTest extends TournamentTestBase {

	/**
	 * Sets the row on the shared team object in FirstRoundGroup.cricketTeams and then saves it, so
	 * the object in memory and the stored state agree before the scene opens.
	 */
	private void storeTeam(DataManager dm, int id, int played, int won, int lost, int points, float nrr) {
		CricketTeam team = FirstRoundGroup.cricketTeams[id];
		team.gamesPlayed = played;
		team.gamesWon = won;
		team.gamesLost = lost;
		team.achievedPoints = points;
		team.netRunRate = nrr;
		dm.saveTeamState(team);
	}

	@Test
	public void shippedSquadsVenuesAndSchedule() {
		startGame();
		// The list is in teamId order, so index 1 is Australia and index 4 is India.
		List<String> names = Arrays.asList("Afghanistan", "Australia", "Bangladesh", "England", "India", "Ireland",
				"New Zealand", "Pakistan", "Scotland", "South Africa", "Sri Lanka", "United Arab Emirates",
				"West Indies", "Zimbabwe");
		Set<Integer> playerIds = new HashSet<Integer>();
		for (CricketTeam team : FirstRoundGroup.cricketTeams) {
			assertEquals(names.get(team.teamId), team.teamName);
			assertEquals(team.teamName, 15, team.squad.size());
			assertTrue(team.teamName, team.teamBattingRating >= 40 && team.teamBattingRating <= 100);
			assertTrue(team.teamName, team.teamBowlingRating >= 40 && team.teamBowlingRating <= 100);
			int bowlers = 0;
			for (CricketPlayer player : team.squad) {
				// Set.add returns false on a repeat, so a player id used twice, even in two
				// different teams, fails with that player's name.
				assertTrue(player.playerName, playerIds.add(player.playerId));
				assertNotNull(player.bowlingStyle);
				// Only players with a bowlingAccuracy above 0 count as bowlers.
				bowlers += player.bowlingAccuracy > 0 ? 1 : 0;
			}
			// a bowler of accuracy 0 is never picked, and the first five overs need five bowlers
			assertTrue(team.teamName, bowlers >= 5);
		}
		// 42 matches, each pairing two teams of one pool once (21 pairs in each pool)
		assertEquals(42, FirstRoundGroup.scheduledMatches.size());
		Set<String> pairs = new HashSet<String>();
		for (int id = 1; id <= 42; id++) {
			CricketMatch match = FirstRoundGroup.getMatchById(id);
			assertEquals(id, match.matchId);
			assertSame(FirstRoundGroup.getPoolByTeamId(match.team1Id), FirstRoundGroup.getPoolByTeamId(match.team2Id));
			// The key puts the smaller id first, so 3 against 5 and 5 against 3 both give "3-5",
			// and a pair scheduled twice in either order fails.
			assertTrue(pairs.add(Math.min(match.team1Id, match.team2Id) + "-" + Math.max(match.team1Id, match.team2Id)));
			assertNotNull(match.getVenue());
			assertTrue(match.month == 2 || match.month == 3);
		}
		// the venues that the knockouts use
		for (int venueId : new int[] { 1, 5, 7, 8, 9 }) {
			// Knockout matches are not in the schedule, so a bare match is built for each venue id
			// to check that the venue resolves.
			CricketMatch knockout = new CricketMatch();
			knockout.venueId = venueId;
			assertNotNull(knockout.getVenue());
		}
	}

	@Test
	public void tablesResultsAndMatchPreview() {
		startGame();
		// Australia has played matches 1 (won against SL), 9 (lost to NZ) and 17 (tied with BAN)
		DataManager dm = DataManager.getInstance(activity);
		// Team 1, Australia, is the player's team.
		dm.saveSelectedTeamId(1);
		for (int id = 1; id <= 17; id++) {
			CricketMatch match = FirstRoundGroup.getMatchById(id);
			// Match 1 is 150 to 120 and match 9 is 150 to 140, both won by team 1. Every other
			// match up to 17 is 100 to 100, a tie.
			match.runOfTeam1 = id == 1 || id == 9 ? 150 : 100;
			match.runOfTeam2 = id == 1 ? 120 : id == 9 ? 140 : 100;
			dm.saveTournamentMatch(match, true);
		}
		dm.saveNumberOfMatchedPlayed(17);
		storeTeam(dm, 1, 3, 1, 1, 3, 0.5f);
		storeTeam(dm, 2, 3, 1, 1, 3, 1.25f);
		storeTeam(dm, 3, 2, 0, 2, 0, -1f);
		storeTeam(dm, 6, 3, 2, 0, 5, -0.2f);
		// AUS and SL are level on points and run rate, so the name puts AUS third and SL fourth.
		// Among the zero-point teams, ENG's -1.0 run rate puts it below AFG and SCO. In the
		// expected rows, TIED equals played minus won minus lost: NZ gives 3 - 2 - 0 = 1.
		storeTeam(dm, 10, 3, 1, 1, 3, 0.5f);

		// With a team selected and matches stored, the menu's Continue opens the standings.
		tapAndLoad(685, 284);
		assertEquals(SceneType.SCENE_GROUP_STANDING, scene().getSceneType());
		List<String> texts = texts();
		// pool A by points, then net run rate, then name; pool B all level, by name
		assertEquals(Arrays.asList("POS", "TEAM", "PLAYED", "WON", "LOST", "TIED", "NET RR", "POINTS",
				"1", "NZ", "3", "2", "0", "1", "-0.200000", "5",
				"2", "BAN", "3", "1", "1", "1", "+1.250000", "3",
				"3", "AUS", "3", "1", "1", "1", "+0.500000", "3",
				"4", "SL", "3", "1", "1", "1", "+0.500000", "3",
				"5", "AFG", "0", "0", "0", "0", "+0.000000", "0",
				"6", "SCO", "0", "0", "0", "0", "+0.000000", "0",
				"7", "ENG", "2", "0", "2", "0", "-1.000000", "0"), texts.subList(0, 64));
		// Each pool takes 8 header texts plus 8 texts for each of its 7 rows, 64 in all, so pool B
		// begins at text 64 and its first row's position and name are texts 72 and 73. Each later
		// row is 8 texts further on.
		assertEquals(Arrays.asList("1", "IND", "2", "IRE", "3", "PAK", "4", "SA", "5", "UAE", "6", "WI", "7", "ZIM"),
				Arrays.asList(texts.get(72), texts.get(73), texts.get(80), texts.get(81), texts.get(88), texts.get(89),
						texts.get(96), texts.get(97), texts.get(104), texts.get(105), texts.get(112), texts.get(113),
						texts.get(120), texts.get(121)));
		// Australia's six group matches
		assertEquals(Arrays.asList("vs SL - Won", "vs NZ - Lost", "vs BAN - Tied", "AUS vs SCO", "AUS vs ENG",
				"AUS vs AFG"), texts.subList(128, 134));
		// One won, one lost, one tied and three due backgrounds match Australia's six group
		// matches.
		ResourceManager rm = ResourceManager.getInstance();
		assertEquals(1, sprites(rm.matchWonBackgroundRegion).size());
		assertEquals(1, sprites(rm.matchLostBackgroundRegion).size());
		assertEquals(1, sprites(rm.matchTiedBackgroundRegion).size());
		assertEquals(3, sprites(rm.matchDueBackgroundRegion).size());

		// Continue plays the other matches up to Australia's next (29, Scotland) and previews it
		tap(670, 440);
		// Continue simulates every match before Australia's next one, match 29, so 28 count as
		// played.
		assertEquals(28, dm.getNumberOfMatchesPlayed());
		texts = texts();
		for (String s : new String[] { "vs", "Australia", "Scotland", "Harbour Oval, Eastport", "March 6, 2015",
				"Bouncy-wicket, Fast Outfield, Large Boundary" }) {
			assertTrue(s, texts.contains(s));
		}
		// Back leaves the preview and returns to the standings.
		back();
		assertEquals(SceneType.SCENE_GROUP_STANDING, scene().getSceneType());
		// From the standings, this tap opens squad selection.
		tapAndLoad(540, 375);
		assertEquals(SceneType.SCENE_SQUAD, scene().getSceneType());
	}
}
