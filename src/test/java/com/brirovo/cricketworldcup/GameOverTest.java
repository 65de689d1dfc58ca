/*
 * Plays a stored tournament through the knockout rounds to the game-over scene and checks what a
 * champion gets: the stored trophy, the fireworks, the share flow and the reset that Continue
 * makes. A second test checks that a two-over champion gets neither a trophy nor a share. Each
 * test first stores its settings and a finished group stage through DataManager, then reaches the
 * knockouts with the base class's taps.
 */
package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.fbshare.FacebookShareActivity;
import com.brirovo.cricketworldcup.managers.AchievementManager;
import com.brirovo.cricketworldcup.managers.DataManager;

import java.util.Arrays;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest extends TournamentTestBase {

	@Test
	public void winningTheFinalMakesAChampionWithATrophyToShare() {
		startGame();
		DataManager dm = DataManager.getInstance(activity);
		// Ten overs at difficulty 1 give the trophy key "medium_10" checked below, and trophy
		// index 5 in the share.
		dm.saveNumberOfOvers(10);
		dm.saveDifficultyLevel(1);
		// A finished group stage is stored for team 4, whose country the share later reports as
		// India.
		storeGroupStage(4, true);
		menuContinue();
		// From the standings that Continue opens, this tap goes on to the knockouts.
		tapAndLoad(670, 442);
		// Quarter-final, semi-final and final, each won.
		for (int round = 0; round < 3; round++) {
			playKnockoutMatch(true);
		}
		// The bracket now shows the final between the semi-final winners, and the trophy is stored.
		assertEquals(Arrays.asList(winner(47), winner(48)), texts().subList(12, 14));
		// Texts 12 and 13 hold the two finalists, and the player's team has to be one of them.
		assertTrue(texts().subList(12, 14).contains("IND"));
		assertEquals(1, dm.getNumberOfTrophies("medium_10"));

		tapAndLoad(400, 450);
		assertEquals(SceneType.SCENE_GAME_OVER, scene().getSceneType());
		assertTrue(texts().contains("You are the Champion!"));
		// Two seconds in, exactly three particle systems must still hold live particles.
		pass(2);
		int fireworks = 0;
		for (IEntity child : children()) {
			if (child instanceof SpriteParticleSystem && ((SpriteParticleSystem) child).getParticleCount() > 0) {
				fireworks++;
			}
		}
		assertEquals(3, fireworks);
		// Past 2.5 s of age the yellow, red and purple sparks fade to white: their red stays full.
		pass(2);
		for (IEntity child : children()) {
			if (child instanceof SpriteParticleSystem) {
				for (int i = 0; i < child.getChildCount(); i++) {
					// The particle's red component is read by reflection, since the test has no
					// other way to see the colour.
					assertEquals(1f, (float) ReflectionHelpers.getField(child.getChildByIndex(i), "mRed"), 0f);
				}
			}
		}

		// Share: the share activity gets the trophy (10 overs, medium) and the country, and hands
		// a post to the share sheet.
		tap(216, 425);
		// The share tap starts the share activity with the trophy index and the country as extras.
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(FacebookShareActivity.class.getName(), share.getComponent().getClassName());
		// Index 5 traced through the share activity: (5 - 1) / 3 = 1 picks 10 overs, and (5 - 1) %
		// 3 = 1 picks the second difficulty, "Medium".
		assertEquals(5, share.getIntExtra("trophyIndex", 0));
		assertEquals("India", share.getStringExtra("country"));
		// create() runs onCreate, which starts the chooser and finishes the activity in the same
		// call.
		FacebookShareActivity sharer = Robolectric.buildActivity(FacebookShareActivity.class, share).create().get();
		Intent chooser = shadowOf(sharer).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the ACTION_SEND intent as its EXTRA_INTENT.
		Intent post = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", post.getType());
		assertEquals("India won the 10 overs Medium trophy!", post.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(sharer.isFinishing());

		// Continue: a new tournament, the trophy and settings kept, and the trophy-case tip again;
		// the game-over scene lets go of its buttons, the share button too.
		Scene gameOver = scene();
		tapAndLoad(594, 425);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		// An empty touch-area list on the old scene shows that it unregistered all its buttons.
		assertTrue(gameOver.getTouchAreas().isEmpty());
		// A selected team of -1 marks a new tournament with no team chosen yet.
		assertEquals(-1, dm.getSelectedTeamId());
		assertEquals(1, dm.getNumberOfTrophies("medium_10"));
		assertEquals(10, dm.getNumberOfOvers());
		boolean tip = false;
		for (IEntity child : children()) {
			// The tip is recognised only by its position, 36 by 144, among the menu's children.
			tip |= child.getX() == 36 && child.getY() == 144;
		}
		assertTrue(tip);

		// The trophy case shows that trophy full, the others empty.
		tapAndLoad(79, 240);
		assertEquals(SceneType.SCENE_ACHIEVEMENT, scene().getSceneType());
		AchievementManager am = AchievementManager.getInstance(activity);
		assertEquals(1, am.nTrophy_10_medium);
		// Only the trophy that was won is counted; the same overs at other levels and the same
		// level at other overs stay at 0.
		assertEquals(0, am.nTrophy_5_medium + am.nTrophy_15_medium + am.nTrophy_10_easy + am.nTrophy_10_hard);
	}

	@Test
	public void twoOverChampionGetsNoTrophyAndNoShare() {
		startGame();
		// Two overs at difficulty 0 give the key "easy_2", which must stay empty.
		DataManager.getInstance(activity).saveNumberOfOvers(2);
		DataManager.getInstance(activity).saveDifficultyLevel(0);
		storeGroupStage(10, true);
		menuContinue();
		tapAndLoad(670, 442);
		for (int round = 0; round < 3; round++) {
			playKnockoutMatch(true);
		}
		tapAndLoad(400, 450);
		assertTrue(texts().contains("You are the Champion!"));
		tap(216, 425);
		// No activity starts, so the share tap does nothing for this champion.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(0, DataManager.getInstance(activity).getNumberOfTrophies("easy_2"));
		// The counts are reloaded from storage so that they reflect what was stored after the
		// final.
		AchievementManager.getInstance(activity).loadTrophyNumbers();
		AchievementManager am = AchievementManager.getInstance(activity);
		assertEquals(0, am.nTrophy_5_easy + am.nTrophy_10_easy + am.nTrophy_15_easy);
	}
}
