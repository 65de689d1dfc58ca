/*
 * Keeps the over count, controller mode and difficulty in static fields. loadSettings fills them
 * from DataManager and loads the trophy numbers, and storeSettings writes the same three values
 * and the trophy numbers back.
 */
package com.brirovo.cricketworldcup.utils;

import android.content.Context;

import com.brirovo.cricketworldcup.managers.AchievementManager;
import com.brirovo.cricketworldcup.managers.DataManager;

public class GameSettings {
	/**
	 * Difficulty values double as indices into difficulties, so DIFFICULTY_HARD (2) shows as
	 * "Hard".
	 */
	public static final int DIFFICULTY_EASY=0;
	public static final int DIFFICULTY_MEDIUM=1;
	public static final int DIFFICULTY_HARD=2;
	public static int difficulty;
	/**
	 * Controller values index controllerType in the same order, so JOYSTICK_NONE (3) shows as
	 * "Buttons Controller".
	 */
	public static final int JOYSTICK_BOTH=0;
	public static final int JOYSTICK_RIGHT=1;
	public static final int JOYSTICK_LEFT=2;
	public static final int JOYSTICK_NONE=3;
	public static int overSetting;
	public static int controllerSetting;
	public static final String[] controllerType={"Both Hand Controller","Right Hand Controller",
												 "Left Hand Controller","Buttons Controller"};
	public static final String[] difficulties={"Easy","Medium","Hard"};
	
	public static void loadSettings(Context pContext)
	{
		overSetting=DataManager.getInstance(pContext).getNumberOfOvers();
		controllerSetting=DataManager.getInstance(pContext).getControllerSetting();
		difficulty=DataManager.getInstance(pContext).getDifficultyLevel();
		AchievementManager.getInstance(pContext).loadTrophyNumbers();
	}
	
	public static void storeSettings(Context pContext)
	{
		DataManager.getInstance(pContext).saveNumberOfOvers(overSetting);
		DataManager.getInstance(pContext).saveControllerSetting(controllerSetting);
		DataManager.getInstance(pContext).saveDifficultyLevel(difficulty);
		AchievementManager.getInstance(pContext).storeTrophyNumbers();
	}
}
