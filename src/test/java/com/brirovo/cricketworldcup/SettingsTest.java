/*
 * Opens the settings screen and taps its minus and plus buttons for overs, controller and
 * difficulty. Each step must change both the label shown and the value DataManager stores. Each
 * test starts from a reset store. A stored team id locks overs and difficulty and shows a warning
 * for a few seconds. An open disclaimer blocks the buttons beneath it. Done returns to whichever
 * screen opened the settings.
 */
package com.brirovo.cricketworldcup;

import static com.brirovo.cricketworldcup.StartAndMenuTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.scenes.OptionsScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings, opened from the menu or from team selection. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends GameTestBase {

	/**
	 * MINUS and PLUS are the x of the step buttons; OVERS, CONTROLLER and DIFFICULTY are the y of
	 * each row.
	 */
	static final float MINUS = 163, PLUS = 626, OVERS = 142, CONTROLLER = 248, DIFFICULTY = 354;
	static final String WARNING = "Cannot change, a tournament is saved.";

	@Before
	public void freshStart() {
		StartAndMenuTest.reset();
	}

	private void startSettings() {
		startGame();
		tapAndLoad(StartAndMenuTest.SETTINGS[0], StartAndMenuTest.SETTINGS[1]);
		assertEquals(SceneType.SCENE_SETTINGS, scene().getSceneType());
	}

	@Test
	public void oversStepBothWaysAndAreStored() {
		startSettings();
		assertTrue(texts().contains("5 Overs"));
		// Plus wraps from 15 back to 2. The first label reads "Overs" and later ones "overs", so
		// the two checks use different text.
		for (int overs : new int[] { 10, 15, 2, 5 }) {
			tap(PLUS, OVERS);
			assertTrue(texts().toString(), texts().contains(overs + " overs"));
			assertEquals(overs, data().getNumberOfOvers());
		}
		// Minus walks the same cycle backwards: 5, 2, 15, 10.
		for (int overs : new int[] { 2, 15, 10 }) {
			tap(MINUS, OVERS);
			assertTrue(texts().contains(overs + " overs"));
			assertEquals(overs, data().getNumberOfOvers());
		}
	}

	@Test
	public void controllerAndDifficultyStepAndAreStored() {
		startSettings();
		assertTrue(texts().containsAll(java.util.Arrays.asList("Buttons Controller", "Level: Easy")));
		tap(PLUS, CONTROLLER);
		assertTrue(texts().contains("Both Hand Controller"));
		// Both Hand is stored as 0. Two minus steps from it pass Buttons and wrap to Left Hand,
		// stored as 2.
		assertEquals(0, data().getControllerSetting());
		tap(MINUS, CONTROLLER);
		tap(MINUS, CONTROLLER);
		assertTrue(texts().contains("Left Hand Controller"));
		assertEquals(2, data().getControllerSetting());
		tap(PLUS, DIFFICULTY);
		assertTrue(texts().contains("Level: Medium"));
		assertEquals(1, data().getDifficultyLevel());
		tap(MINUS, DIFFICULTY);
		// From Medium (1), two minus steps pass Easy (0) and wrap to Hard (2).
		tap(MINUS, DIFFICULTY);
		assertTrue(texts().contains("Level: Hard"));
		assertEquals(2, data().getDifficultyLevel());
	}

	@Test
	public void savedTournamentLocksOversAndDifficultyWithWarning() {
		// A stored team id counts as a saved tournament.
		data().saveSelectedTeamId(4);
		startSettings();
		tap(PLUS, OVERS);
		assertTrue(texts().containsAll(java.util.Arrays.asList("5 Overs", WARNING)));
		tap(MINUS, DIFFICULTY);
		tap(PLUS, CONTROLLER);
		// Only the controller changes. Overs and difficulty keep 5 and Easy.
		assertTrue(texts().containsAll(java.util.Arrays.asList("Level: Easy", "Both Hand Controller", WARNING)));
		assertEquals(5, data().getNumberOfOvers());
		assertEquals(0, data().getDifficultyLevel());
		pass(3.5f);
		assertTrue(texts().contains(WARNING));
		// The warning is still shown at 3.5 seconds and gone by 4.1.
		pass(0.6f);
		assertFalse(texts().contains(WARNING));
	}

	@Test
	public void disclaimerOpensAndCloses() {
		startSettings();
		tap(165, 440);
		assertTrue(scene().hasChildScene());
		assertTrue(texts().stream().anyMatch(t -> t.contains("does not represent any")));
		tap(PLUS, OVERS);
		// With the disclaimer open, the plus tap on the overs row has no effect.
		assertEquals(5, data().getNumberOfOvers());
		tap(600, 400);
		assertFalse(scene().hasChildScene());
		assertFalse(texts().stream().anyMatch(t -> t.contains("does not represent any")));
		tap(PLUS, OVERS);
		assertEquals(10, data().getNumberOfOvers());
	}

	@Test
	public void doneReturnsToMenu() {
		startSettings();
		tapAndLoad(635, 440);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		// Leaving the settings unloads their art.
		assertNull(ResourceManager.getInstance().doneButtonRegion);
	}

	@Test
	public void doneFromTeamSelectionReturnsThere() {
		startGame();
		tapAndLoad(StartAndMenuTest.PLAY[0], StartAndMenuTest.PLAY[1]);
		// (680, 431) is the settings button on team selection.
		tapAndLoad(680, 431);
		assertEquals(SceneType.SCENE_SETTINGS, scene().getSceneType());
		tapAndLoad(635, 440);
		assertEquals(SceneType.SCENE_TEAM_SELECT, scene().getSceneType());
		assertFalse(OptionsScene.isGameBeginning);
	}
}
