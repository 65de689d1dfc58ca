/*
 * Keeps win counts for nine trophies, one per difficulty (easy, medium, hard) and over count (5,
 * 10, 15), stores them through DataManager under keys such as "easy_5", and picks a filled or
 * empty image for each trophy. After a game, handleWonTrophy builds a key from GameSettings and
 * adds one to its stored count. loadTrophyNumbers and storeTrophyNumbers copy all counts and the
 * tip flag between preferences and the public fields. Each persistence method uses the context
 * last passed to getInstance, so getInstance(context) must run first.
 */
package com.brirovo.cricketworldcup.managers;

import android.content.Context;
import android.util.Log;

import com.brirovo.cricketworldcup.andengineextension.BitmapTextureAtlasTextureRegionFactoryExtension;
import com.brirovo.cricketworldcup.utils.GameSettings;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

/** 
 * Handles achievement history. It will read from stored data, display in trophy
 * case when triggered.  
 */
public class AchievementManager {
	/**
	 * Created eagerly when the class loads; getInstance returns this one object, so every caller
	 * shares the count and region fields.
	 */
	private static final AchievementManager INSTANCE = new AchievementManager();
	/**
	 * Replaced on every getInstance call and passed to DataManager.getInstance by each persistence
	 * method.
	 */
	private static Context mContext;
	
	/**
	 * Copy of the stored trophy case tip flag. Reading it clears the stored flag, and
	 * storeTrophyNumbers writes this value back.
	 */
	boolean isTrophyToHighlight;
	
	/**
	 * Mirrors of the stored counts. They change only when loadTrophyNumbers runs, not when
	 * handleWonTrophy adds a trophy.
	 */
	public int nTrophy_5_easy;
	public int nTrophy_10_easy;
	public int nTrophy_15_easy;
	
	public int nTrophy_5_medium;
	public int nTrophy_10_medium;
	public int nTrophy_15_medium;
	
	public int nTrophy_5_hard;
	public int nTrophy_10_hard;
	public int nTrophy_15_hard;
	
	/**
	 * Set by loadGraphicResourcesForTrophies and cleared by unloadGraphicsResourcesForTrophies;
	 * null before the first load.
	 */
	public ITextureRegion easy_5_region;
	public ITextureRegion easy_10_region;
	public ITextureRegion easy_15_region;
	
	public ITextureRegion medium_5_region;
	public ITextureRegion medium_10_region;
	public ITextureRegion medium_15_region;
	
	public ITextureRegion hard_5_region;
	public ITextureRegion hard_10_region;
	public ITextureRegion hard_15_region;
	
	/**
	 * When game ends calls this function to see if any trophy should be added
	 * to user achievement list. Also marks the trophy case tip as showable.
	 */
	public void handleWonTrophy() {
		DataManager datam = DataManager.getInstance(mContext);
		String wonTrophyNameIdentifier = getTrophyNameFromCurrentSettings();
		Log.d("Achievement", "Trophy name: " + wonTrophyNameIdentifier);
		if(wonTrophyNameIdentifier != null) {
			// For example, difficulty 2 with 10 overs gives "hard_10". Only keys ending in 5, 10
			// or 15 are read back by loadTrophyNumbers.
			datam.increaseNumberOfTrophies(wonTrophyNameIdentifier, 1);
		}
		
		// Runs even when no key was produced, as in a 2-over match, so the tip is marked after
		// every call.
		datam.setTrophyCaseTipShowable(true);
	}
	
	/**
	 * Each count defaults to 0 when it was never stored. The tip read has a side effect:
	 * DataManager returns the flag (true if never stored) and then saves false. A second call with
	 * no storeTrophyNumbers in between therefore sees false.
	 */
	public void loadTrophyNumbers() {
		DataManager datam = DataManager.getInstance(mContext);
		isTrophyToHighlight = datam.getTrophyCaseTipShowable();

		nTrophy_5_easy = datam.getNumberOfTrophies("easy_5"); 
		nTrophy_10_easy = datam.getNumberOfTrophies("easy_10"); 
		nTrophy_15_easy = datam.getNumberOfTrophies("easy_15"); 

		nTrophy_5_medium = datam.getNumberOfTrophies("medium_5"); 
		nTrophy_10_medium = datam.getNumberOfTrophies("medium_10"); 
		nTrophy_15_medium = datam.getNumberOfTrophies("medium_15"); 

		nTrophy_5_hard = datam.getNumberOfTrophies("hard_5"); 
		nTrophy_10_hard = datam.getNumberOfTrophies("hard_10"); 
		nTrophy_15_hard = datam.getNumberOfTrophies("hard_15"); 
	}
	
	/**
	 * Writes the fields back as they are, including isTrophyToHighlight, which restores the flag
	 * that the last load cleared. Calling this before any load stores zeros over existing counts.
	 */
	public void storeTrophyNumbers() {
		DataManager datam = DataManager.getInstance(mContext);
		datam.setTrophyCaseTipShowable(isTrophyToHighlight);

		datam.saveNumberOfTrophies("easy_5", nTrophy_5_easy); 
		datam.saveNumberOfTrophies("easy_10", nTrophy_10_easy); 
		datam.saveNumberOfTrophies("easy_15", nTrophy_15_easy);
		
		datam.saveNumberOfTrophies("medium_5", nTrophy_5_medium); 
		datam.saveNumberOfTrophies("medium_10", nTrophy_10_medium); 
		datam.saveNumberOfTrophies("medium_15", nTrophy_15_medium); 

		datam.saveNumberOfTrophies("hard_5", nTrophy_5_hard); 
		datam.saveNumberOfTrophies("hard_10", nTrophy_10_hard); 
		datam.saveNumberOfTrophies("hard_15", nTrophy_15_hard);
	}
	
	/*
	 * Function creates texture region for each of the trophies.
	 */
	public void loadGraphicResourcesForTrophies(BuildableBitmapTextureAtlas trophyTextureAtlas, final Context pContext) {
		// first load all the trophy number to see what to load and what not to load
		loadTrophyNumbers();
		
		// creates texture regions for trophies
		if(nTrophy_5_easy > 0)
			easy_5_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_5_easy.png");
		else
			easy_5_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_5_easy_empty.png");
		
		// Every trophy follows the same rule: a count above zero picks the filled image, and zero
		// or a negative count picks the "_empty" one.
		if(nTrophy_10_easy > 0)
			easy_10_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_10_easy.png");
		else
			easy_10_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_10_easy_empty.png");
		
		if(nTrophy_15_easy > 0)
			easy_15_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_15_easy.png");
		else
			easy_15_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_15_easy_empty.png");
		
		if(nTrophy_5_medium > 0)
			medium_5_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_5_medium.png");
		else
			medium_5_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_5_medium_empty.png");
		
		if(nTrophy_10_medium > 0) 
			medium_10_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_10_medium.png");
		else
			medium_10_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_10_medium_empty.png");
		
		if(nTrophy_15_medium > 0)
			medium_15_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_15_medium.png");
		else
			medium_15_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_15_medium_empty.png");
		
		if(nTrophy_5_hard > 0)
			hard_5_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_5_hard.png");
		else
			hard_5_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_5_hard_empty.png");

		if(nTrophy_10_hard > 0)
			hard_10_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_10_hard.png");
		else
			hard_10_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_10_hard_empty.png");
		
		if(nTrophy_15_hard > 0)
			hard_15_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_15_hard.png");
		else
			hard_15_region = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(trophyTextureAtlas, pContext, "trophy_15_hard_empty.png");
	}
	
	/**
	 * Only the field references are dropped; the texture atlas passed to the load method is not
	 * touched here.
	 */
	public void unloadGraphicsResourcesForTrophies() {
		easy_5_region = easy_10_region = easy_15_region = null;
		medium_5_region = medium_10_region = medium_15_region = null;
		hard_5_region = hard_10_region = hard_15_region = null;
	}
	
	/*
	 * This function returns trophy name index based on the current setting.
	 * If the match is 2 overs or less this function returns null.
	 */
	private String getTrophyNameFromCurrentSettings() {
		String difficultyString = "easy";
		
		// Any difficulty other than the medium and hard constants falls back to "easy".
		switch(GameSettings.difficulty) {
		case GameSettings.DIFFICULTY_MEDIUM:
			difficultyString = "medium";
			break;
		case GameSettings.DIFFICULTY_HARD:
			difficultyString = "hard";
			break;
		default:
			difficultyString = "easy";
		}
		
		// Matches of 2 overs or fewer give null, so no trophy is counted. For example, medium
		// difficulty with 5 overs yields "medium_5".
		String result = (GameSettings.overSetting > 2) ? 
				difficultyString + "_" + String.format("%d", GameSettings.overSetting) : null;
		
		return result;
	}
	
	/**
	 * Returns singleton instance of this class
	 * @param pContext The context to be used to create other classes
	 * @return AchievementManager	The manager that controls flow of achievement
	 */
	public static AchievementManager getInstance(final Context pContext) {
		// The context is stored before returning, so each call changes the context that later
		// calls from any caller will use.
		AchievementManager.mContext = pContext;
		return INSTANCE;
	}
	
}
