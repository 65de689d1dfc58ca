/*
 * Checks the trophy case scene and the counts that a won tournament stores for it. Counts are
 * stored under keys of difficulty and overs, such as "easy_5". Each trophy is shown as a full
 * image when its count is stored and as an "_empty" image otherwise. Static state is reset before
 * each test through StartAndMenuTest.
 */
package com.brirovo.cricketworldcup;

import static com.brirovo.cricketworldcup.StartAndMenuTest.data;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.AchievementManager;
import com.brirovo.cricketworldcup.utils.GameSettings;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The trophy case, and the trophy a won tournament stores for it. */
@RunWith(RobolectricTestRunner.class)
public class TrophyCaseTest extends GameTestBase {

	@Before
	public void freshStart() {
		// Clears the same static settings flag as StartAndMenuTest, so settings count as opened
		// from the menu.
		StartAndMenuTest.reset();
	}

	private void openTrophyCase() {
		startGame();
		tapAndLoad(StartAndMenuTest.TROPHIES[0], StartAndMenuTest.TROPHIES[1]);
		assertEquals(SceneType.SCENE_ACHIEVEMENT, scene().getSceneType());
	}

	/** The nine trophies, rows of 15, 10 and 5 overs, each easy, medium, hard. */
	private List<String> trophies() throws Exception {
		List<String> images = StartAndMenuTest.images(scene());
		// The case shows other pictures too; only file names like "trophy_10_medium.png" or
		// "trophy_15_easy_empty.png" are kept.
		images.removeIf(image -> !image.matches("trophy_\\d+_\\w+\\.png"));
		return images;
	}

	@Test
	public void storedTrophiesShowFullOthersEmpty() throws Exception {
		data().saveNumberOfTrophies("easy_5", 1);
		data().saveNumberOfTrophies("hard_15", 2);
		openTrophyCase();
		// The rows run 15, 10 and then 5 overs. Only hard_15 and easy_5 have counts, so only those
		// two images are full.
		assertEquals(Arrays.asList("trophy_15_easy_empty.png", "trophy_15_medium_empty.png", "trophy_15_hard.png",
				"trophy_10_easy_empty.png", "trophy_10_medium_empty.png", "trophy_10_hard_empty.png",
				"trophy_5_easy.png", "trophy_5_medium_empty.png", "trophy_5_hard_empty.png"), trophies());
		// The case's button that leads back to the menu.
		tapAndLoad(594, 456);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
	}

	@Test
	public void backKeyReturnsToMenu() {
		openTrophyCase();
		back();
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
	}

	/** A won tournament adds a trophy named from the settings (none for 2 overs) and raises the tip. */
	@Test
	public void wonTrophyIsNamedFromSettings() throws Exception {
		AchievementManager manager = AchievementManager.getInstance(RuntimeEnvironment.getApplication());
		GameSettings.overSetting = 2;
		GameSettings.difficulty = GameSettings.DIFFICULTY_HARD;
		manager.handleWonTrophy();
		// With 2 overs nothing is stored under "hard_2", so its count reads 0.
		assertEquals(0, data().getNumberOfTrophies("hard_2"));
		GameSettings.overSetting = 10;
		GameSettings.difficulty = GameSettings.DIFFICULTY_MEDIUM;
		manager.handleWonTrophy();
		// Each won tournament adds one, so two wins give a count of 2.
		manager.handleWonTrophy();
		assertEquals(2, data().getNumberOfTrophies("medium_10"));
		openTrophyCase();
		assertTrue(trophies().contains("trophy_10_medium.png"));
	}
}
