package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.scenes.GroupStandingScene;
import com.brirovo.cricketworldcup.scenes.KnockoutScheduleScene;
import com.brirovo.cricketworldcup.scenes.ResultScene;
import com.brirovo.cricketworldcup.scenes.ScoreCardScene;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.GameSettings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The innings ends when the target is passed, the overs are used or ten wickets fall. The
 * opponent's random score is set once the match has started, so the outcome is known.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultTest extends InningsBase {

	private CricketTeam player, opponent;
	private int opponentPlayed, opponentPoints;
	private float opponentRate;

	private void start(int pOpponentRun) {
		startInnings(2, GameSettings.JOYSTICK_NONE);
		introContinue();
		tm().opponentRun = pOpponentRun;
		player = TournamentManager.playerTeam;
		opponent = TournamentManager.currentOpponent;
		opponentPlayed = opponent.gamesPlayed;
		opponentPoints = opponent.achievedPoints;
		opponentRate = opponent.netRunRate;
	}

	/** After a ball: Continue on the scorecard and on a new bowler's introduction. */
	private void next() {
		pass(2);
		if (scene() instanceof ScoreCardScene && !tm().isGameOver) {
			scorecardContinue();
		}
		if (texts().contains("Bowler, Batsman")) {
			introContinue();
		}
	}

	/** Continue on the final scorecard; the result shows. Returns its texts. */
	private List<String> result() {
		assertTrue(scene() instanceof ScoreCardScene);
		scorecardContinue();
		assertTrue(scene() instanceof ResultScene);
		List<String> shown = texts();
		assertTrue(shown.contains(player.teamName));
		assertTrue(shown.contains(opponent.teamName));
		assertTrue(shown.contains("sored: " + tm().opponentRun));
		return shown;
	}

	/** Reloads both teams from storage and checks played, points and net run rate. */
	private void assertStored(int pPoints, int pOpponentPoints, float pRate) {
		player.netRunRate = opponent.netRunRate = 99;
		DataManager.getInstance(activity).loadTeamState(player.teamId);
		DataManager.getInstance(activity).loadTeamState(opponent.teamId);
		assertEquals(1, player.gamesPlayed);
		assertEquals(pPoints, player.achievedPoints);
		assertEquals(pRate, player.netRunRate, 1e-4);
		assertEquals(opponentPlayed + 1, opponent.gamesPlayed);
		assertEquals(opponentPoints + pOpponentPoints, opponent.achievedPoints);
		assertEquals((opponentRate * opponentPlayed - pRate) / (opponentPlayed + 1), opponent.netRunRate, 1e-4);
		assertTrue(!DataManager.getInstance(activity).getIsMatchGoing());
	}

	@Test
	public void targetPassedWinsAndContinueOpensTheStandings() {
		start(0);
		ball(BowlingLine.STRAIGHT, BowlingLength.GOOD, BowlingStyle.MEDIUM, button(true));
		int runs = tm().scoredRun;
		assertTrue(runs > 0);
		pass(2);
		assertTrue(result().contains("Match Won!"));
		assertTrue(texts().contains(runs + "-0 (0.1)"));
		tapAndLoad(500, 415);
		assertTrue(scene() instanceof GroupStandingScene);
		assertTrue(texts().contains("vs " + opponent.shortName + " - Won"));
		assertStored(2, 0, 6f * runs);

		CricketMatch match = tm().currentMatch;
		match.runOfTeam1 = match.runOfTeam2 = -1;
		DataManager.getInstance(activity).loadTournamentMatch(match.matchId);
		boolean first = match.team1Id == player.teamId;
		assertEquals(runs, first ? match.runOfTeam1 : match.runOfTeam2);
		assertEquals(0, first ? match.runOfTeam2 : match.runOfTeam1);
	}

	@Test
	public void oversUsedWithScoresLevelIsATie() {
		start(0);
		for (int ball = 1; ball <= 12; ball++) {
			leave();
			next();
		}
		assertTrue(result().contains("Match Tied!"));
		assertTrue(texts().contains("0-0 (2.0)"));
		assertStored(1, 1, 0);
	}

	/** The required rate passes 100 before the last wicket, and the innings goes on. */
	@Test
	public void tenWicketsLoseAllOut() {
		start(60);
		for (int wicket = 1; wicket <= 10; wicket++) {
			ball(BowlingLine.LEG, BowlingLength.GOOD, BowlingStyle.MEDIUM, null);
			next();
		}
		assertTrue(result().contains("Match Lost!"));
		assertTrue(texts().contains("0-10 (1.4)"));
		assertStored(0, 2, -60f / 2);
	}

	/** The results of the six group matches open the standings; a quarter-final's, the knockouts. */
	@Test
	public void afterTheGroupMatchesTheResultOpensTheKnockouts() {
		startInnings(2, GameSettings.JOYSTICK_NONE);
		for (int match = 1; match <= 7; match++) {
			if (match > 1) {
				tap(match < 7 ? 670 : 400, match < 7 ? 440 : 450); // standings or knockouts Continue
				tapAndLoad(match < 7 ? 540 : 560, match < 7 ? 375 : 385); // preview Continue
				tapAndLoad(690, 440); // squad Continue
				scorecardContinue();
			}
			introContinue();
			tm().opponentRun = 0;
			ball(BowlingLine.STRAIGHT, BowlingLength.GOOD, BowlingStyle.MEDIUM, button(true));
			pass(2);
			scorecardContinue();
			assertTrue(texts().contains("Match Won!"));
			tapAndLoad(500, 415);
			assertEquals(match < 7 ? GroupStandingScene.class : KnockoutScheduleScene.class, scene().getClass());
			if (match == 6) {
				tapAndLoad(670, 440);
			}
		}
	}
}
