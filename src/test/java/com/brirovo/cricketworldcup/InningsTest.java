package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.scenes.GameScene;
import com.brirovo.cricketworldcup.scenes.ScoreCardScene;
import com.brirovo.cricketworldcup.utils.GameSettings;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InningsTest extends InningsBase {

	/** The introduction names venue, bowler and batsman; a stick held as the ball comes scores. */
	@Test
	public void introductionThenAShotOnTheStickScores() {
		startInnings(5, GameSettings.JOYSTICK_BOTH);
		String striker = tm().strikerBatsman.playerName;
		List<String> intro = texts();
		assertTrue(intro + " " + scene(), intro.contains(tm().currentMatch.getVenue().name));
		assertTrue(intro.contains(tm().currentBowler.playerName));
		assertTrue(intro.contains(striker));

		introContinue();
		assertFalse(texts().contains("Bowler, Batsman"));
		int markers = scene().getChildByIndex(6).getChildCount();
		ball(BowlingLine.STRAIGHT, BowlingLength.GOOD, BowlingStyle.MEDIUM, stick(true, true));
		int runs = tm().scoredRun;
		assertTrue(runs > 0);
		List<String> shown = texts();
		assertTrue(shown.toString(), shown.contains(String.valueOf(runs)));
		assertTrue(shown.contains(TournamentManager.playerTeam.shortName + " " + runs + "-0"));
		assertTrue(shown.contains("Overs: 0.1"));
		// the board marks the batsman on strike with a star
		boolean onStrike = tm().strikerBatsman.playerName.equals(striker);
		assertTrue(shown.contains(striker + ": " + runs + "(1)" + (onStrike ? " *" : "")));
		assertEquals(markers + 1, scene().getChildByIndex(6).getChildCount());
	}

	/**
	 * A short ball left alone passes; one on the stumps bowls the striker, the next batsman comes
	 * in and the scorecard opens; its Continue brings the next ball, and the over's end a new
	 * bowler's introduction.
	 */
	@Test
	public void ballsLeftAloneWicketAndOverOpenTheScorecard() {
		startInnings(5, GameSettings.JOYSTICK_NONE);
		String bowler = tm().currentBowler.playerName;
		String next = TournamentManager.playerTeam.squad.get(2).playerName;
		introContinue();
		leave();
		assertTrue(texts().contains("Miss"));
		assertTrue(texts().contains("Overs: 0.1"));
		pass(1.5f);
		assertTrue(scene() instanceof GameScene);

		ball(BowlingLine.LEG, BowlingLength.GOOD, BowlingStyle.MEDIUM, null);
		List<String> shown = texts();
		assertTrue(shown.contains("Bold"));
		assertTrue(shown.contains(TournamentManager.playerTeam.shortName + " 0-1"));
		assertTrue(shown.contains("On Strike: " + next));
		assertTrue(scene().getChildByIndex(2).getChildByIndex(0) instanceof AnimatedSprite); // umpire: out
		pass(2);
		assertTrue(scene() instanceof ScoreCardScene);
		assertTrue(texts().contains("b " + bowler));

		scorecardContinue();
		for (int ball = 3; ball <= 6; ball++) {
			assertTrue(scene() instanceof GameScene);
			leave();
			assertEquals(ball, tm().deliveredBall);
			// One marker a ball, the wicket's included, on the scene opened after the wicket.
			ResourceManager rm = ResourceManager.getInstance();
			assertEquals(ball, sprites(rm.runZeroRegion).size() + sprites(rm.wicketRegion).size());
			pass(2);
		}
		assertTrue(scene() instanceof ScoreCardScene);
		scorecardContinue();
		assertTrue(texts().contains("Bowler, Batsman"));
		assertNotEquals(bowler, tm().currentBowler.playerName);
		assertTrue(texts().contains(tm().currentBowler.playerName));
		introContinue();
		leave();
		assertEquals(7, tm().deliveredBall);
	}
}
