/*
 * Drives a stored tournament from the group standings' Continue to the next screen and checks
 * where the player ends up: the knockout bracket, or game over at the group stage or the
 * quarter-final. A ranking helper orders each pool in memory, and the bracket's texts must match
 * that order. Each test calls startGame and storeGroupStage before menuContinue, then taps screen
 * points to move between scenes.
 */
package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KnockoutTest extends TournamentTestBase {

	/** A pool's teams by points, then net run rate, then name. */
	private static List<String> ranked(FirstRoundGroup pool) {
		// The pool's list is copied, so sorting here leaves the order of pool.teamsInGroup as it
		// was.
		List<CricketTeam> teams = new ArrayList<CricketTeam>(pool.teamsInGroup);
		// Puts more points first, then the higher net run rate, then team name A to Z. Example:
		// two teams on 6 points with rates 0.5 and 1.2 sort as 1.2 first. Ties are broken on
		// teamName, but the list returned holds shortName.
		Collections.sort(teams, (l, r) -> l.achievedPoints != r.achievedPoints ? r.achievedPoints - l.achievedPoints
				: l.netRunRate != r.netRunRate ? Float.compare(r.netRunRate, l.netRunRate) : l.teamName.compareTo(r.teamName));
		List<String> names = new ArrayList<String>();
		for (CricketTeam team : teams) {
			names.add(team.shortName);
		}
		return names;
	}

	@Test
	public void topFourOfThePoolGoesOnToTheQuarterFinals() {
		startGame();
		storeGroupStage(1, true);
		menuContinue();
		assertEquals(SceneType.SCENE_GROUP_STANDING, scene().getSceneType());
		tapAndLoad(670, 442);
		assertEquals(SceneType.SCENE_KNOCKOUT, scene().getSceneType());
		// Left column quarter-finals 1 and 3, right column 2 and 4: first against fourth of the
		// other pool, second against third.
		List<String> a = ranked(FirstRoundGroup.poolA);
		List<String> b = ranked(FirstRoundGroup.poolB);
		assertEquals("AUS", a.get(0));
		// The whole text list must equal these eight names, so before any tap the screen shows no
		// text besides the bracket.
		assertEquals(Arrays.asList(a.get(0), b.get(3), a.get(1), b.get(2), b.get(0), a.get(3), a.get(2), b.get(1)), texts());

		tap(400, 450);
		List<String> preview = texts();
		assertTrue(preview.contains("Australia"));
		// Match 43 is the quarter-final whose preview names Australia, first in pool A.
		assertTrue(preview.contains(FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(43).team2Id].teamName));
		assertTrue(preview.contains("March 18, 2015"));
		tapAndLoad(560, 385);
		assertEquals(SceneType.SCENE_SQUAD, scene().getSceneType());
		// Leaving the knockouts unloads their art.
		assertNull(ResourceManager.getInstance().knockoutLayoutRegion);
	}

	@Test
	public void lastInThePoolEndsTheGameAtTheGroupStage() {
		startGame();
		storeGroupStage(0, false);
		menuContinue();
		assertEquals(SceneType.SCENE_GROUP_STANDING, scene().getSceneType());
		tapAndLoad(670, 442);
		assertEquals(SceneType.SCENE_GAME_OVER, scene().getSceneType());
		assertTrue(texts().contains("You finished in Group-Stage"));

		tapAndLoad(594, 425);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		// -1 means no selected team is stored, so the finished tournament is cleared.
		assertEquals(-1, DataManager.getInstance(activity).getSelectedTeamId());
	}

	@Test
	public void losingTheQuarterFinalEndsTheGameThere() {
		startGame();
		storeGroupStage(4, true);
		menuContinue();
		tapAndLoad(670, 442);
		playKnockoutMatch(false);
		// The semi-finals are the winners of quarter-finals 1 and 3, and of 2 and 4.
		List<String> semis = texts().subList(8, 12);
		// Quarter-finals have ids 43 to 46, so this order is the winners of 1 and 3, then of 2 and
		// 4.
		assertEquals(Arrays.asList(winner(43), winner(45), winner(44), winner(46)), semis);
		assertFalse(semis.contains("IND"));
		int flags = 0;
		for (IEntity child : children()) {
			flags += child instanceof Sprite && ((Sprite) child).getWidth() == 30 && ((Sprite) child).getHeight() == 20 ? 1 : 0;
		}
		// Eight quarter-finalists plus four semi-finalists: 8 + 4 = 12 flags of 30 by 20.
		assertEquals(12, flags);

		tapAndLoad(400, 450);
		assertEquals(SceneType.SCENE_GAME_OVER, scene().getSceneType());
		assertTrue(texts().contains("You finished in Quarter-final"));
	}
}
