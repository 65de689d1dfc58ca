package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.scenes.GameScene;
import com.brirovo.cricketworldcup.scenes.MainMenuScene;
import com.brirovo.cricketworldcup.scenes.ScoreCardScene;
import com.brirovo.cricketworldcup.utils.GameSettings;

import org.andengine.entity.scene.menu.MenuScene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest extends InningsBase {

	/**
	 * The balloon and the back key pause once the ball in play is done; Resume, Scorecard and Menu
	 * act; the full-scoreboard button opens the scorecard before the next ball.
	 */
	@Test
	public void balloonBackKeyAndScoreboardButtonActBeforeTheNextBall() {
		startInnings(5, GameSettings.JOYSTICK_NONE);
		introContinue();
		tap(30, 30); // balloon
		leave();
		assertTrue(waitMenu());
		assertEquals(1, tm().deliveredBall);
		pass(5);
		assertEquals(1, tm().deliveredBall);
		tap(400, 165); // Resume
		assertFalse(deepest() instanceof MenuScene);
		leave();
		assertEquals(2, tm().deliveredBall);

		back();
		assertTrue(waitMenu());
		tapAndLoad(400, 240); // Scorecard
		assertTrue(scene() instanceof ScoreCardScene);
		assertTrue(texts().contains("0.2"));
		scorecardContinue();
		assertTrue(scene() instanceof GameScene);
		leave();
		assertEquals(3, tm().deliveredBall);

		tap(720, 45); // Full Scoreboard
		waitMenu();
		assertTrue(scene() instanceof ScoreCardScene);
		assertTrue(texts().contains("0.3"));
		scorecardContinue();
		back();
		leave();
		assertTrue(waitMenu());
		tapAndLoad(400, 315); // Menu
		assertTrue(scene() instanceof MainMenuScene);
		assertTrue(DataManager.getInstance(activity).getIsMatchGoing());
	}
}
