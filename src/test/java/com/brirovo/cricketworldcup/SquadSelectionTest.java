package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Squad selection; the order it stores survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class SquadSelectionTest extends TournamentTestBase {

	@Test
	public void swapsTwoPlayersAndKeepsTheOrder() {
		startGame();
		toStandings(false, 3);
		toSquad();
		assertEquals(Arrays.asList("Tap any two batsmen\nto swap position", "G. Quill", "A. Garvey", "A. Lorne",
				"M. Ashby", "P. Bexley", "T. Farrow", "J. Dalton", "P. Wren", "E. Selby", "S. Farrow", "N. Farrow",
				"B. Irving", "K. Irving", "A. Jasper", "H. Kenley"), texts());
		assertEquals(15, sprites(ResourceManager.getInstance().playerBackgroundRegion).size());
		assertEquals(30, sprites(ResourceManager.getInstance().barBackgroundRegion).size());

		// the first of the left column and the second of the right column change places
		tap(100, 97);
		pass(0.5f);
		tap(400, 129);
		pass(0.5f);
		assertEquals(84, text("K. Irving").getY(), 0.01);
		assertEquals(116, text("G. Quill").getY(), 0.01);
		assertEquals("K. Irving", TournamentManager.playerTeam.squad.get(0).playerName);
		assertEquals("G. Quill", TournamentManager.playerTeam.squad.get(12).playerName);

		toScoreCard();
		assertEquals("K. Irving", texts().get(16));

		// after a restart the squads are read afresh, and Continue brings back the stored order
		controller.pause().stop().destroy();
		startGame();
		assertEquals("G. Quill", FirstRoundGroup.cricketTeams[9].squad.get(0).playerName);
		tapAndLoad(685, 284);
		assertEquals(SceneType.SCENE_SCORECARD, scene().getSceneType());
		assertEquals("K. Irving", texts().get(16));
		assertEquals("G. Quill", FirstRoundGroup.cricketTeams[9].squad.get(12).playerName);
	}
}
