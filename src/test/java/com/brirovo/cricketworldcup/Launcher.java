package com.brirovo.cricketworldcup;

import com.brirovo.cricketworldcup.managers.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches GameActivity, lets four seconds of game time pass and prints what the
 * screen holds. Run with -Dtest=Launcher; the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher extends GameTestBase {

	@Test
	public void start() {
		startGame();
		System.out.println("Scene: " + SceneManager.getInstance().getCurrentSceneType());
		for (String text : texts()) {
			System.out.println("Text: " + text.replace('\n', ' '));
		}
	}
}
