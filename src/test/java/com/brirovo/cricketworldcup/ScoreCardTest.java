package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;

import com.brirovo.cricketworldcup.enums.OutType;
import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.CricketPlayer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scorecard of South Africa's first match, against the United Arab Emirates. */
@RunWith(RobolectricTestRunner.class)
public class ScoreCardTest extends TournamentTestBase {

	private static final List<String> BATTING_HEAD = Arrays.asList("NAME", "RUNS", "BALLS", "S.R.", "6's", "4's");

	private TournamentManager openScoreCard() {
		startGame();
		toStandings(false, 3);
		toSquad();
		toScoreCard();
		return TournamentManager.getInstance(activity);
	}

	@Test
	public void scoreCardBeforeTheFirstBall() {
		TournamentManager tm = openScoreCard();
		String run = "" + tm.opponentRun;
		assertEquals(Arrays.asList("TOTAL", "WICKET", "OVERS", "0", "0", "0.0", "UAE", run + " (5.0 ov)", "TARGET",
				"" + (tm.opponentRun + 1)), texts().subList(0, 10));
		assertEquals(BATTING_HEAD, texts().subList(10, 16));
		// the openers on strike with their figures, the other nine still to bat
		assertEquals(Arrays.asList("G. Quill", "0", "0", "0.00", "0", "0", "A. Garvey", "0", "0", "0.00", "0", "0",
				"A. Lorne", "M. Ashby", "P. Bexley", "T. Farrow", "J. Dalton", "P. Wren", "E. Selby", "S. Farrow",
				"N. Farrow"), texts().subList(16, 37));
		assertEquals(37, texts().size());

		// no one has bowled yet: the bowling card holds its headings only
		tap(450, 69);
		assertEquals(Arrays.asList("NAME", "OVERS", "MAIDEN", "RUN.", "WICKET", "ECON."), texts().subList(10, 16));
		assertEquals(16, texts().size());
		tap(175, 69);
		assertEquals(BATTING_HEAD, texts().subList(10, 16));

		back();
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		// Continue brings the match back at its scorecard, and its Continue opens the innings
		tapAndLoad(685, 284);
		assertEquals(SceneType.SCENE_SCORECARD, scene().getSceneType());
		assertEquals(run + " (5.0 ov)", texts().get(7));
		tapAndLoad(700, 440);
		pass(1);
		assertEquals(SceneType.SCENE_GAME, scene().getSceneType());
	}

	@Test
	public void cardsAfterTheInnings() {
		TournamentManager tm = openScoreCard();
		// as the innings leaves it: the bowler has bowled 8 balls for 10 runs and bowled the opener
		CricketPlayer bowler = tm.currentBowler;
		bowler.ballDelivered = 8;
		bowler.runConceded = 10;
		bowler.wicketHawled = 1;
		CricketPlayer opener = TournamentManager.playerTeam.squad.get(0);
		opener.isOnStrike = false;
		opener.isOut = true;
		opener.outType = OutType.BOLD;
		opener.hawlerBowler = bowler;
		opener.runScored = 7;
		opener.ballFaced = 4;
		opener.noOfFours = 1;
		TournamentManager.playerTeam.squad.get(2).isOnStrike = true;
		tm.isGameOver = true;

		tap(450, 69);
		assertEquals(Arrays.asList(bowler.playerName, "1.2", "0", "10", "1", "7.50"), texts().subList(16, 22));
		assertEquals(22, texts().size());
		tap(175, 69);
		assertEquals(Arrays.asList("G. Quill", "b " + bowler.playerName, "7", "4", "175.00", "0", "1"),
				texts().subList(16, 23));
		assertEquals(Arrays.asList("A. Garvey", "0", "0", "0.00", "0", "0", "A. Lorne", "0", "0", "0.00", "0", "0",
				"M. Ashby"), texts().subList(23, 36));

		// the innings is over: Continue opens the result
		tapAndLoad(700, 440);
		assertEquals(SceneType.SCENE_RESULT, scene().getSceneType());
	}
}
