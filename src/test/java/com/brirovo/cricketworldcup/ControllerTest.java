package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.scenes.GameScene;
import com.brirovo.cricketworldcup.scenes.MainMenuScene;
import com.brirovo.cricketworldcup.scenes.ScoreCardScene;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest extends InningsBase {

	/**
	 * Both sticks, the right one, the left one, then the buttons: a shot is played where a control
	 * shows, and nowhere else. Between settings the match is left through the menu and continued.
	 */
	@Test
	public void eachControllerSettingShowsItsControlsAndPlaysShots() {
		startInnings(15, 0);
		introContinue();
		boolean[][] shown = { { true, true }, { false, true }, { true, false }, { true, true } };
		for (int setting = 0; setting < 4; setting++) {
			if (setting > 0) {
				// The back key pauses before the next ball, unless the over ends first.
				back();
				waitMenu();
				if (scene() instanceof GameScene) {
					tapAndLoad(400, 315); // Menu
				} else {
					back();
				}
				assertTrue(scene() instanceof MainMenuScene);
				DataManager.getInstance(activity).saveControllerSetting(setting);
				tapAndLoad(560, 287); // Continue
				scorecardContinue();
			}
			int sticks = 0;
			for (Scene s = scene(); s != null; s = s.getChildScene()) {
				sticks += s instanceof AnalogOnScreenControl ? 1 : 0;
			}
			assertEquals(setting == 3 ? 0 : setting == 0 ? 2 : 1, sticks);
			for (int side = 0; side < 2; side++) {
				if (texts().contains("Bowler, Batsman")) {
					introContinue();
				}
				int runs = tm().scoredRun;
				boolean left = side == 0;
				ball(BowlingLine.STRAIGHT, BowlingLength.GOOD, BowlingStyle.MEDIUM, setting == 3 ? button(left) : stick(left, left));
				assertEquals("setting " + setting + " side " + side, shown[setting][side], tm().scoredRun > runs);
				pass(2);
				if (scene() instanceof ScoreCardScene && side == 0) {
					scorecardContinue();
				}
			}
		}
	}
}
