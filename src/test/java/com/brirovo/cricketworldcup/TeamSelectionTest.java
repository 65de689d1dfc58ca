package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Team selection. */
@RunWith(RobolectricTestRunner.class)
public class TeamSelectionTest extends TournamentTestBase {

	@Test
	public void picksATeamAndStartsTheMission() {
		startGame();
		toTeamSelection();
		// the settings button opens the settings, whose Done comes back here
		tap(680, 431);
		pass(1);
		assertEquals(SceneType.SCENE_SETTINGS, scene().getSceneType());
		tapAndLoad(635, 440);
		assertEquals(SceneType.SCENE_TEAM_SELECT, scene().getSceneType());
		back();
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		toTeamSelection();

		// both pools, row by row: ratings (mean of batting and bowling) and short names
		assertEquals(Arrays.asList("60", "86", "AFG", "IND", "89", "57", "AUS", "IRE", "65", "81", "BAN", "PAK",
				"79", "89", "ENG", "SA", "85", "43", "NZ", "UAE", "51", "74", "SCO", "WI", "80", "56", "SL", "ZIM"), texts());
		for (CricketTeam team : FirstRoundGroup.cricketTeams) {
			assertEquals(team.shortName, 1, sprites(team.flagTextureRegion).size());
		}

		// Australia (batting 90, bowling 88): name, and two strong bars of (rating - 40) * 3 px
		tapTeamRow(true, 1);
		assertTrue(texts().contains("Australia"));
		ResourceManager rm = ResourceManager.getInstance();
		assertEquals(2, sprites(rm.barStrongRegion).size());
		assertEquals(150, sprites(rm.barStrongRegion).get(0).getWidth(), 0.01);
		assertEquals(144, sprites(rm.barStrongRegion).get(1).getWidth(), 0.01);
		back();
		assertEquals(SceneType.SCENE_TEAM_SELECT, scene().getSceneType());

		// Cancel closes the dialog and the rows answer again
		tap(280, 340);
		assertFalse(texts().contains("Australia"));
		tapTeamRow(false, 3);
		assertTrue(texts().contains("South Africa"));

		// Start mission stores the team and opens the standings
		tapAndLoad(520, 340);
		assertEquals(SceneType.SCENE_GROUP_STANDING, scene().getSceneType());
		assertEquals(9, DataManager.getInstance(activity).getSelectedTeamId());
	}
}
