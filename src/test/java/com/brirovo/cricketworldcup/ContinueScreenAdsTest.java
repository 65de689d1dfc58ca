package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.scenes.GameScene;
import com.brirovo.cricketworldcup.scenes.GroupStandingScene;
import com.brirovo.cricketworldcup.scenes.KnockoutScheduleScene;
import com.brirovo.cricketworldcup.scenes.MainMenuScene;
import com.brirovo.cricketworldcup.scenes.ScoreCardScene;
import com.brirovo.cricketworldcup.scenes.SquadSelectionScene;
import com.brirovo.cricketworldcup.scenes.TeamSelectionScene;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;
import com.brirovo.cricketworldcup.utils.parsers.SquadParser;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Continuing a saved match or tournament from the menu, the medium art on a larger display, and the
 * interstitial that the innings requests and the scorecard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinueScreenAdsTest extends TournamentTestBase {

	/** Menu Play, the first team, Start mission, standings and preview Continue, squad Continue. */
	private void playToScoreCard() {
		toStandings(true, 0);
		toSquad();
		toScoreCard();
	}

	/** Lets the innings run, leaving every ball alone, until the given number of balls is bowled. */
	private void playUntilBall(int balls) {
		for (int i = 0; i < 200 && tm().deliveredBall < balls; i++) {
			pass(0.5f);
			if (scene() instanceof ScoreCardScene) {
				tapAndLoad(700, 442);
			} else if (texts().contains("Bowler, Batsman")) {
				tap(500, 415);
			}
		}
	}

	/** The match as the scorecard tells it: totals, each batsman and each bowler. */
	private static String matchState(TournamentManager tm) {
		StringBuilder s = new StringBuilder(tm.scoredRun + "-" + tm.fallenWicket + " in " + tm.deliveredBall
				+ " to beat " + tm.opponentRun + ", bowler " + tm.currentBowler.playerName + ", over");
		for (int i = 0; i < tm.deliveredBall % 6; i++) {
			s.append(' ').append(tm.thisOver[i]);
		}
		for (CricketPlayer p : TournamentManager.playerTeam.squad) {
			s.append('\n').append(p.playerName).append(p.isOnStrike ? " *" : "").append(p.isOnNonStrike ? " +" : "")
					.append(p.isOut ? " " + p.outType + " " + p.hawlerBowler.playerName : "").append(' ')
					.append(p.runScored).append('(').append(p.ballFaced).append(')');
		}
		for (CricketPlayer p : TournamentManager.currentOpponent.squad) {
			s.append('\n').append(p.playerName).append(' ').append(p.ballDelivered).append('-').append(p.maidenOvers)
					.append('-').append(p.runConceded).append('-').append(p.wicketHawled);
		}
		return s.toString();
	}

	@Test
	public void continueRestoresTheMatchLeftMidInnings() {
		startGame();
		playToScoreCard();
		tapAndLoad(700, 442);
		playUntilBall(8);
		String left = matchState(tm());
		String bowler = tm().currentBowler.playerName;
		int runs = tm().scoredRun;

		// The app is closed and opened again.
		controller.pause().stop().destroy();
		startGame();
		tapAndLoad(685, 284);
		assertTrue(scene() instanceof ScoreCardScene);
		assertEquals(left, matchState(tm()));
		assertTrue(texts().containsAll(Arrays.asList("1.2", runs + "", (tm().opponentRun + 1) + "")));

		tapAndLoad(700, 442);
		assertTrue(scene() instanceof GameScene);
		assertTrue(texts().contains("Overs: 1.2") && texts().toString().contains("Bowler: " + bowler + "("));
		playUntilBall(9);
		assertEquals(bowler, tm().currentBowler.playerName);
	}

	@Test
	public void continueOpensTheStandingsOrTheKnockoutsBetweenMatches() {
		startGame();
		toStandings(true, 0);
		back();
		assertTrue(scene() instanceof MainMenuScene);
		tapAndLoad(685, 284);
		assertTrue(scene() instanceof GroupStandingScene);

		// A quarter-final played after the six group matches: Continue goes on to the knockouts.
		back();
		storeGroupStage(TournamentManager.playerTeam.teamId, true);
		menuContinue();
		tapAndLoad(670, 442);
		playKnockoutMatch(true);
		back();
		menuContinue();
		assertTrue(scene() instanceof KnockoutScheduleScene);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp")
	public void aLargerDisplayLoadsTheMediumArtAndOpensTheScenes() {
		startGame();
		assertEquals(1280, activity.getResources().getDisplayMetrics().widthPixels);
		assertEquals("medium", ResourceManager.rootDir);
		assertEquals(1, ResourceManager.divider);
		// The medium sky is drawn full size: 800 pixels wide (the low one is half that).
		assertEquals(800, ResourceManager.getInstance().skyRegion.getWidth(), 0);
		assertTrue(scene() instanceof MainMenuScene);

		tapAndLoad(685, 207);
		assertTrue(scene() instanceof TeamSelectionScene);
		assertTrue(texts().containsAll(Arrays.asList("AFG", "ZIM")));
		tap(155, 145);
		tapAndLoad(520, 340);
		assertTrue(scene() instanceof GroupStandingScene);
		tap(670, 442);
		tapAndLoad(540, 375);
		assertTrue(scene() instanceof SquadSelectionScene);
		tapAndLoad(690, 442);
		assertTrue(scene() instanceof ScoreCardScene);
		assertTrue(texts().containsAll(Arrays.asList("TOTAL", "TARGET")));
		tapAndLoad(700, 442);
		assertTrue(scene() instanceof GameScene);
		assertTrue(texts().contains("Bowler, Batsman"));
	}

	@Test
	public void theInningsRequestsAnAdAndTheScoreCardShowsIt() {
		startGame();
		playToScoreCard();
		Object before = ReflectionHelpers.getStaticField(GameActivity.class, "interstitial");
		tapAndLoad(700, 442);
		InterstitialAd ad = ReflectionHelpers.getStaticField(GameActivity.class, "interstitial");
		assertNotSame(before, ad);
		assertTrue(ad.isLoaded());
		int shown = ShadowLog.getLogsForTag("Ads").size();

		// Bowler introduction Continue, then the full scoreboard before the next ball.
		tap(500, 415);
		tap(730, 48);
		pass(5);
		assertTrue(scene() instanceof ScoreCardScene);
		// About half of the scorecard's visits show the loaded ad: back to the menu and Continue
		// to the scorecard until one does.
		for (int i = 0; i < 40 && ShadowLog.getLogsForTag("Ads").size() == shown; i++) {
			back();
			tapAndLoad(685, 284);
			assertTrue(scene() instanceof ScoreCardScene);
		}
		assertEquals("Interstitial shown: ca-app-pub-0000000000000000/0000000000", ShadowLog.getLogsForTag("Ads").get(shown).msg);
		assertFalse(ad.isLoaded());
	}

	@Test
	public void anOverWithRunsFinishedAfterContinueIsNoMaiden() {
		startGame();
		tm = tm();
		tm.initiateNewTournament();
		tm.setPlayerTeamId(0);
		tm.loadSavedTournament();
		tm.initiatePlayerMatch(tm.getPlayerNextMatch(), false);
		tm.opponentRun = 200;
		for (ShotTiming timing : new ShotTiming[] { ShotTiming.FOUR_TIMING, ShotTiming.MISS_TIMING,
				ShotTiming.MISS_TIMING, ShotTiming.MISS_TIMING, ShotTiming.MISS_TIMING }) {
			tm.initiateBowlDelivery();
			tm.handleBowlDelivery(timing);
		}
		// The menu's Continue loads the match, then the over's last ball is a dot.
		tm.loadSavedTournament();
		tm.initiateBowlDelivery();
		tm.handleBowlDelivery(ShotTiming.MISS_TIMING);
		assertEquals(6, tm.currentBowler.ballDelivered);
		assertEquals(0, tm.currentBowler.maidenOvers);
	}

	@Test
	public void aSavedOverLoadsBackBallForBall() {
		Context context = RuntimeEnvironment.getApplication();
		FirstRoundGroup.initiatePools();
		SquadParser.parseSquads(context);
		TournamentManager tm = TournamentManager.getInstance(context);
		tm.setPlayerTeamId(0);
		tm.numberOfOvers = 5;
		CricketMatch match = new CricketMatch();
		match.team2Id = 1;
		tm.initiatePlayerMatch(match, false);
		tm.opponentRun = 200;
		// An over with a six, a bowled, a two, a catch and a three, each ball saved as it is played.
		for (ShotTiming timing : new ShotTiming[] { ShotTiming.SIX_TIMING, ShotTiming.BOLD_TIMING,
				ShotTiming.TWO_TIMING, ShotTiming.EDGE_TIMING, ShotTiming.THREE_TIMING }) {
			tm.initiateBowlDelivery();
			tm.handleBowlDelivery(timing);
		}
		String saved = matchState(tm);

		tm.initiatePlayerMatch(match, true);
		DataManager.getInstance(context).loadCurrentSavedMatch();
		tm.currentBowler = DataManager.getInstance(context).getCurrentBowler();
		assertEquals(saved, matchState(tm));
	}
}
