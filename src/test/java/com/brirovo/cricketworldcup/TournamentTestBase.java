package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.DataManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Taps through the way into a tournament (menu, team selection, standings, preview, squad) at the
 * buttons' camera coordinates.
 */
public abstract class TournamentTestBase extends GameTestBase {

	/**
	 * DataManager keeps the first test's preferences in a static; each test starts with fresh ones.
	 * The game parses its data in an AsyncTask: run it in place, so that the data is there once the
	 * menu shows, however slow the machine.
	 */
	@Before
	public void freshPreferences() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Field field = DataManager.class.getDeclaredField("sharedPreferences");
		field.setAccessible(true);
		field.set(null, null);
	}

	protected void toTeamSelection() {
		tapAndLoad(685, 207);
		assertEquals(SceneType.SCENE_TEAM_SELECT, scene().getSceneType());
	}

	/** Taps row i of pool A (or B) on team selection. */
	protected void tapTeamRow(boolean poolA, int row) {
		tap(poolA ? 150 : 420, 145 + 47 * row);
	}

	/** From the menu: picks the team of the row and starts the mission. */
	protected void toStandings(boolean poolA, int row) {
		toTeamSelection();
		tapTeamRow(poolA, row);
		tapAndLoad(520, 340);
		assertEquals(SceneType.SCENE_GROUP_STANDING, scene().getSceneType());
	}

	/** From the standings: Continue, then Continue on the match preview. */
	protected void toSquad() {
		tap(670, 440);
		tapAndLoad(540, 375);
		assertEquals(SceneType.SCENE_SQUAD, scene().getSceneType());
	}

	/** Continue on squad selection. */
	protected void toScoreCard() {
		tapAndLoad(690, 440);
		assertEquals(SceneType.SCENE_SCORECARD, scene().getSceneType());
	}

	/** The sprites on screen (scene and child scenes) that show the region. */
	protected List<Sprite> sprites(ITextureRegion region) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (Scene scene = scene(); scene != null; scene = scene.getChildScene()) {
			collect(scene, region, found);
		}
		return found;
	}

	private static void collect(IEntity entity, ITextureRegion region, List<Sprite> found) {
		if (entity instanceof Sprite && regionOf((Sprite) entity) == region) {
			found.add((Sprite) entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), region, found);
		}
	}

	private static Object regionOf(Sprite sprite) {
		try {
			Field field = Sprite.class.getDeclaredField("mTextureRegion");
			field.setAccessible(true);
			return field.get(sprite);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The first text on screen that reads s. */
	protected Text text(String s) {
		for (Scene scene = scene(); scene != null; scene = scene.getChildScene()) {
			Text found = find(scene, s);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static Text find(IEntity entity, String s) {
		if (entity instanceof Text && ((Text) entity).getText().toString().equals(s)) {
			return (Text) entity;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			Text found = find(entity.getChildByIndex(i), s);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
