package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;

/**
 * Plays a tournament as far as a test needs: the group by the game's own match code (the
 * innings ball by ball through TournamentManager), the knockouts through the game's screens.
 */
public abstract class TournamentTestBase extends GameTestBase {

	protected TournamentManager tm;

	/**
	 * Stores a tournament (in the started game) whose six group matches the player's team has all
	 * won or all lost, as team selection's Start mission and the innings would store it.
	 */
	protected void storeGroupStage(int teamId, boolean win) {
		tm = TournamentManager.getInstance(activity);
		tm.initiateNewTournament();
		tm.setPlayerTeamId(teamId);
		tm.loadSavedTournament();
		for (int i = 0; i < 6; i++) {
			tm.initiatePlayerMatch(tm.getPlayerNextMatch(), false);
			bat(win);
		}
	}

	/** Bats the running innings to its end: sixes win it, a wicket every ball loses it. */
	protected void bat(boolean win) {
		while (tm.isMatchRunning) {
			tm.initiateBowlDelivery();
			tm.handleBowlDelivery(win ? ShotTiming.SIX_TIMING : ShotTiming.BOLD_TIMING);
		}
	}

	/** The menu's Continue: the stored tournament is loaded and opened. */
	protected void menuContinue() {
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		tapAndLoad(685, 284);
	}

	/**
	 * From the knockouts: Continue, the match preview's Continue, squad selection's Continue,
	 * the innings, the scorecard's Continue and the result's Continue, back at the knockouts.
	 */
	protected void playKnockoutMatch(boolean win) {
		assertEquals(SceneType.SCENE_KNOCKOUT, scene().getSceneType());
		tap(400, 450);
		tapAndLoad(560, 385);
		assertEquals(SceneType.SCENE_SQUAD, scene().getSceneType());
		tapAndLoad(690, 442);
		assertEquals(SceneType.SCENE_SCORECARD, scene().getSceneType());
		bat(win);
		tapAndLoad(700, 442);
		assertEquals(SceneType.SCENE_RESULT, scene().getSceneType());
		tapAndLoad(500, 415);
		assertEquals(SceneType.SCENE_KNOCKOUT, scene().getSceneType());
	}

	protected static String winner(int matchId) {
		return FirstRoundGroup.getMatchById(matchId).getWinner().shortName;
	}

	protected List<IEntity> children() {
		List<IEntity> children = new ArrayList<IEntity>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			children.add(scene().getChildByIndex(i));
		}
		return children;
	}
}
