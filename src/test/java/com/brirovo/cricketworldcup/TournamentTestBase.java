package com.brirovo.cricketworldcup;

import static org.junit.Assert.assertEquals;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Plays a tournament as far as a test needs: taps through the way in (menu, team selection,
 * standings, preview, squad) at the buttons' camera coordinates, stores the group by the game's
 * own match code (the innings ball by ball through TournamentManager), and plays the knockouts
 * through the game's screens.
 */
public abstract class TournamentTestBase extends GameTestBase {

	protected TournamentManager tm;

	protected TournamentManager tm() {
		return TournamentManager.getInstance(activity);
	}

	/**
	 * Stores a tournament (in the started game) whose six group matches the player's team has all
	 * won or all lost, as team selection's Start mission and the innings would store it.
	 */
	protected void storeGroupStage(int teamId, boolean win) {
		tm = TournamentManager.getInstance(activity);
		tm.initiateNewTournament();
		tm.setPlayerTeamId(teamId);
		tm.loadSavedTournament();
		for (int i = 0; i < 6; i++) {
			tm.initiatePlayerMatch(tm.getPlayerNextMatch(), false);
			bat(win);
		}
	}

	/** Bats the running innings to its end: sixes win it, a wicket every ball loses it. */
	protected void bat(boolean win) {
		while (tm.isMatchRunning) {
			tm.initiateBowlDelivery();
			tm.handleBowlDelivery(win ? ShotTiming.SIX_TIMING : ShotTiming.BOLD_TIMING);
		}
	}

	/** The menu's Continue: the stored tournament is loaded and opened. */
	protected void menuContinue() {
		assertEquals(SceneType.SCENE_MENU, scene().getSceneType());
		tapAndLoad(685, 284);
	}

	/**
	 * From the knockouts: Continue, the match preview's Continue, squad selection's Continue,
	 * the innings, the scorecard's Continue and the result's Continue, back at the knockouts.
	 */
	protected void playKnockoutMatch(boolean win) {
		assertEquals(SceneType.SCENE_KNOCKOUT, scene().getSceneType());
		tap(400, 450);
		tapAndLoad(560, 385);
		assertEquals(SceneType.SCENE_SQUAD, scene().getSceneType());
		tapAndLoad(690, 442);
		assertEquals(SceneType.SCENE_SCORECARD, scene().getSceneType());
		bat(win);
		tapAndLoad(700, 442);
		assertEquals(SceneType.SCENE_RESULT, scene().getSceneType());
		tapAndLoad(500, 415);
		assertEquals(SceneType.SCENE_KNOCKOUT, scene().getSceneType());
	}

	protected static String winner(int matchId) {
		return FirstRoundGroup.getMatchById(matchId).getWinner().shortName;
	}

	protected List<IEntity> children() {
		List<IEntity> children = new ArrayList<IEntity>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			children.add(scene().getChildByIndex(i));
		}
		return children;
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
