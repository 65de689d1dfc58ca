package com.brirovo.cricketworldcup.enums;

public enum SceneType {

	/** SPLASH */
	SCENE_SPLASH (0),

	/** MENU */
	SCENE_MENU (1),

	/** LOADING */
	SCENE_LOADING (2),

	/** TEAM SELECT */
	SCENE_TEAM_SELECT (3),

	/** GROUP STANDING */
	SCENE_GROUP_STANDING (4),

	/** SQUAD */
	SCENE_SQUAD (5),

	/** GAME PREVIEW */
	SCENE_GAME_PREVIEW (6),

	/** BOWLER */
	SCENE_BOWLER (7),

	/** GAME */
	SCENE_GAME (8),

	/** SCORECARD */
	SCENE_SCORECARD (9),

	/** RESULT */
	SCENE_RESULT (10),

	/** KNOCKOUT */
	SCENE_KNOCKOUT (11),

	/** CHAMPION */
	SCENE_CHAMPION (12),

	/** GAME-OVER */
	SCENE_GAME_OVER (13),

	/** SETTINGS */
	SCENE_SETTINGS (14),

	/** ACHIEVEMENT */
	SCENE_ACHIEVEMENT (15);

	/**
	 * Fixed id per scene, currently equal to its ordinal; keep ids unique when adding or
	 * reordering scenes.
	 */
	int value;

	private SceneType(int val) {
		value = val;
	}

	public int getValue() {
		return value;
	}
}
