/*
 * Drives the game under Robolectric from launch to the main menu and checks where each menu button
 * leads. One test checks that the splash gives way to the menu with squads, venues and matches
 * loaded. The others check that Play, Continue, Settings and the trophy button open the right
 * scene, depending on what DataManager holds before startGame. Static game state outlives a test,
 * so flags are reset before each one and the launch test clears loaded data first. images() maps
 * each sprite back to the asset it was packed from, so a test can check which pictures are shown.
 */
package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.AchievementManager;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.scenes.BaseScene;
import com.brirovo.cricketworldcup.scenes.OptionsScene;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;
import com.brirovo.cricketworldcup.utils.GameSettings;
import com.brirovo.cricketworldcup.utils.MatchVenue;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start from the splash and the main menu's buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest extends GameTestBase {

	/**
	 * Camera x and y of the menu's Play, Continue and Settings buttons and of the trophy button;
	 * TrophyCaseTest uses TROPHIES too.
	 */
	static final float[] PLAY = { 685, 207 }, CONTINUE = { 685, 284 }, SETTINGS = { 685, 360 }, TROPHIES = { 79, 240 };

	/**
	 * TrophyCaseTest imports this statically, so both classes reach the same stored data through
	 * the Robolectric application.
	 */
	static DataManager data() {
		return DataManager.getInstance(RuntimeEnvironment.getApplication());
	}

	/** Each test starts with settings opened from the menu, not from team selection. */
	@Before
	public void freshStart() {
		reset();
	}

	static void reset() {
		OptionsScene.isGameBeginning = false;
	}

	/** The asset file that each sprite in the entity's tree shows, read from the atlas its region lies in. */
	static List<String> images(IEntity entity) throws Exception {
		List<String> images = new ArrayList<String>();
		// The sprite's region and the atlas's list of sources are private engine fields, so they
		// are read by reflection.
		Field regionField = Sprite.class.getDeclaredField("mTextureRegion");
		Field sourcesField = BuildableTextureAtlas.class.getDeclaredField("mTextureAtlasSources");
		regionField.setAccessible(true);
		sourcesField.setAccessible(true);
		// Anything that is not a sprite adds no image of its own, but the loop below still walks
		// its children.
		ITextureRegion r = entity instanceof Sprite ? (ITextureRegion) regionField.get(entity) : null;
		if (r != null && r.getTexture() instanceof BuildableTextureAtlas) {
			for (Object s : (List<?>) sourcesField.get(r.getTexture())) {
				ITextureAtlasSource source = (ITextureAtlasSource) s;
				// A source matches when the region's top-left corner lies in its packed rectangle,
				// upper edges excluded. For example, a region at x 130 matches a source at x 128
				// with width 64, since 128 <= 130 < 192, but a region at x 192 does not.
				if (r.getTextureX() >= source.getTextureX() && r.getTextureX() < source.getTextureX() + source.getTextureWidth()
						&& r.getTextureY() >= source.getTextureY() && r.getTextureY() < source.getTextureY() + source.getTextureHeight()) {
					String name = source.toString();
					// Keeps what follows the last slash of the source's toString and drops its
					// final character.
					images.add(name.substring(name.lastIndexOf('/') + 1, name.length() - 1));
				}
			}
		}
		// Depth first, with an entity's own image before its children's, so the list follows the
		// tree's order.
		for (int i = 0; i < entity.getChildCount(); i++) {
			images.addAll(images(entity.getChildByIndex(i)));
		}
		return images;
	}

	@Test
	public void startShowsSplashThenMenuWithTournamentData() throws Exception {
		// nothing left from an earlier test of this class
		ResourceManager.getInstance().clickSound = null;
		// These loaded statics are cleared so that the checks below prove this launch filled them,
		// and not an earlier test in the same run.
		MatchVenue.matchVenues = null;
		FirstRoundGroup.scheduledMatches = null;
		// The null check covers a run in which no team array exists yet.
		for (int i = 0; FirstRoundGroup.cricketTeams != null && i < 14; i++) {
			FirstRoundGroup.cricketTeams[i].squad = null;
		}
		// The activity is built directly rather than through startGame, so the splash can be seen
		// before the menu replaces it.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		pass(2.5f);
		assertEquals(SceneType.SCENE_SPLASH, scene().getSceneType());
		pass(1);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		// The menu's buttons are looked for on its child scene, not on the menu scene itself.
		assertTrue(images(scene().getChildScene()).containsAll(Arrays.asList("play_menu.png", "continue_menu.png", "settings_menu.png")));
		assertNotNull(ResourceManager.getInstance().clickSound);
		for (CricketTeam team : FirstRoundGroup.cricketTeams) {
			assertEquals(team.teamName, 15, team.squad.size());
		}
		assertTrue(MatchVenue.matchVenues.size() >= 5);
		assertEquals(42, FirstRoundGroup.scheduledMatches.size());
	}

	@Test
	public void playWithoutSavedTeamOpensTeamSelection() {
		startGame();
		tapAndLoad(PLAY[0], PLAY[1]);
		assertEquals(SceneType.SCENE_TEAM_SELECT, scene().getSceneType());
	}

	@Test
	public void playWithSavedTeamAsksBeforeOverwriting() {
		// A saved team id is what makes Play ask before starting over.
		data().saveSelectedTeamId(3);
		data().saveNumberOfOvers(10);
		data().saveNumberOfTrophies("easy_5", 1);
		startGame();
		BaseScene menu = scene();
		tapAndLoad(PLAY[0], PLAY[1]);
		assertSame(menu, scene());
		assertTrue(texts().toString(), texts().get(0).startsWith("You have a saved mission."));
		// The dialog's left button dismisses it: the menu stays and its texts are gone.
		tapAndLoad(300, 320);
		assertSame(menu, scene());
		assertTrue(texts().isEmpty());
		tapAndLoad(PLAY[0], PLAY[1]);
		// The right button confirms, erasing the saved tournament and opening team selection.
		tapAndLoad(500, 320);
		assertEquals(SceneType.SCENE_TEAM_SELECT, scene().getSceneType());
		// the new tournament erases the saved one but keeps the settings and trophies
		assertEquals(-1, data().getSelectedTeamId());
		assertEquals(10, data().getNumberOfOvers());
		assertEquals(1, data().getNumberOfTrophies("easy_5"));
	}

	@Test
	public void continueWithoutSavedTeamStaysOnMenu() {
		startGame();
		BaseScene menu = scene();
		tapAndLoad(CONTINUE[0], CONTINUE[1]);
		assertSame(menu, scene());
		assertTrue(texts().isEmpty());
	}

	@Test
	public void settingsButtonOpensSettings() {
		startGame();
		tapAndLoad(SETTINGS[0], SETTINGS[1]);
		assertEquals(SceneType.SCENE_SETTINGS, scene().getSceneType());
	}

	@Test
	public void trophyButtonOpensTrophyCase() {
		startGame();
		tapAndLoad(TROPHIES[0], TROPHIES[1]);
		assertEquals(SceneType.SCENE_ACHIEVEMENT, scene().getSceneType());
	}

	@Test
	public void trophyCaseTipShowsTheFirstTimeOnly() throws Exception {
		startGame();
		assertTrue(images(scene()).contains("showcase_blinking_help.png"));
		tapAndLoad(SETTINGS[0], SETTINGS[1]);
		// This is the settings scene's Done button.
		tapAndLoad(635, 440);
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		assertFalse(images(scene()).contains("showcase_blinking_help.png"));
		startGame();
		assertFalse(images(scene()).contains("showcase_blinking_help.png"));
	}

	/** The tip flag is read once; loading and storing the settings (a new tournament) keeps a raised flag. */
	@Test
	public void tipFlagSurvivesSettingsRoundTrip() {
		data().setTrophyCaseTipShowable(true);
		GameSettings.loadSettings(RuntimeEnvironment.getApplication());
		GameSettings.storeSettings(RuntimeEnvironment.getApplication());
		assertTrue(data().getTrophyCaseTipShowable());
		// The getter clears the flag as it reads it, so a second read gives false.
		assertFalse(data().getTrophyCaseTipShowable());
		// Loading the trophy counts does not raise the flag again.
		AchievementManager.getInstance(RuntimeEnvironment.getApplication()).loadTrophyNumbers();
		assertFalse(data().getTrophyCaseTipShowable());
	}

	@Test
	public void backKeyQuits() {
		startGame();
		SecurityManager previous = System.getSecurityManager();
		// Every other permission is allowed, so only an exit is blocked.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// The exit is turned into an exception, so the test JVM keeps running and the
				// status is recorded in the message.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back();
			fail("the back key did not quit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// The earlier manager is put back even when the assertion fails.
			System.setSecurityManager(previous);
		}
	}
}
