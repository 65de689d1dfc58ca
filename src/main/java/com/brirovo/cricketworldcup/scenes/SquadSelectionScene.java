package com.brirovo.cricketworldcup.scenes;

import android.util.Log;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.PlayerInfoEntity;

import java.util.Collections;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

/**
 * Lets the user reorder the 15-player squad by tapping two players. Each swap is written back into
 * team.squad, and the order is saved on continue.
 */
public class SquadSelectionScene extends BaseScene {

	// ----------------------------------------------------
	// VARIABLES
	// ----------------------------------------------------
	
	// scene variables
	Sprite[] backgroundSprites;
	Sprite continueButton;
	PlayerInfoEntity[] playerInfoEntities;
	
	// data variables
	int[] map;
	/**
	 * Entity index of the first player tapped, the one shown faded.
	 */
	int swapIndex;
	/**
	 * isSwappableSelected turns true only once the 0.5 s timer after the first tap has run.
	 * onOperation is true while either timer is pending, and touches during that time are ignored.
	 */
	boolean isSwappableSelected = false;
	boolean onOperation = false;

	@Override
	public void createScene() {
		
		// first creates the background
		createBackground();
		
		// creates a skeleton of the scene
		createSquadSkeleton();
		
		// loads the player details
		showSquad(TournamentManager.getInstance(mActivity).getPlayerTeam());
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadBackMenuScene(mEngine, this);
	}
	
	// creates the background
	private void createBackground()
	{
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion, mVbom));
		attachChild(new Sprite(0, 60, 800, 120, mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480, mResourceManager.preGameFieldRegion, mVbom));
		attachChild(new Sprite(588, 86, 200, 350, mResourceManager.squadCoachRegion, mVbom));
	}
	
	// creates the skeleton of the squad
	private void createSquadSkeleton()
	{
		// adds the squad title banner
		attachChild(new Sprite(16, 8, 568, 40, mResourceManager.squadTitleRegion, mVbom));
		attachChild(new Sprite(16, 50, 560, 425, mResourceManager.dialogBackgroundRegion, mVbom));
		
		// adds the continue button
		continueButton = new Sprite(570, 405, 240, 75, mResourceManager.continueButtonRegion, mVbom) {
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
                	// saves the current order
                	TournamentManager tm = TournamentManager.getInstance(mActivity);
                	// Persists the reordered squad before the match is initiated and the scene
                	// changes.
                	tm.savePlayerSquad();
                	
        			// A failing click sound is only logged, so navigation still happens.
        			try{
						mResourceManager.clickSound.play();
					}catch (Exception e) {
						e.printStackTrace();
					}
                	
                	// moves to the match scorecard scene
                	tm.initiatePlayerMatch(tm.getPlayerNextMatch(), false);
                	SceneManager.getInstance().loadScoreCardScene(mEngine, SquadSelectionScene.this, TournamentManager.getInstance(mActivity).getPlayerNextMatch());
                }
                return true;
            }
		};
		attachChild(continueButton);
		
		// adds the squad type strings
		attachChild(new Sprite(103, 60, 122, 16, mResourceManager.mainSquadTitleRegion, mVbom));
		attachChild(new Sprite(378, 60, 116, 16, mResourceManager.subSquadTitleRegion, mVbom));
		
		// register the continue button
		registerTouchArea(continueButton);
		
		// adds the information message
		Text hintText = new Text(300, 408, mResourceManager.octinSportsFont, "Tap any two batsmen\nto swap position", new TextOptions(HorizontalAlign.LEFT), mVbom);
		hintText.setScale(0.7f);
		attachChild(hintText);
	}
	
	// shows the squad
	private void showSquad(final CricketTeam team)
	{
		// map[entity index] is the current slot of that entity, which is also its position in
		// team.squad. Entities never move within playerInfoEntities; only their slot changes. For
		// example, after swapping entities 2 and 12, map[2] is 12 and map[12] is 2.
		map = new int[15];
		
		// displays each player
		playerInfoEntities = new PlayerInfoEntity[15];
		for(int i=0; i<15; i++)
		{
			// each displayed slot initially maps to the same squad position
			map[i] = i;
			final int index = i;
			// Reads squad positions 0 to 14, so the squad must hold at least 15 players.
			CricketPlayer player = team.squad.get(i);
			float xPos = getXPositionFromIndex(i);
			float yPos = getYPositionFromIndex(i);
			
			// creates each player entity
			playerInfoEntities[i] = new PlayerInfoEntity(player, xPos, yPos, 260, 30, mVbom, this) {
				
				@Override
	            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Only ACTION_UP selects, so a held finger is not taken as the second pick.
					if(pSceneTouchEvent.getAction() != TouchEvent.ACTION_UP)
						return false;
					if(!isSwappableSelected || onOperation){
						// selects the first player unless an operation is running
						if(!onOperation)
						{
							onOperation = true;
							
							// sets the transparency of the first selection
							playerInfoEntities[index].setAlpha(0.3f);
							swapIndex = index;
							
							// waits briefly before accepting the second selection
							mEngine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                	mEngine.unregisterUpdateHandler(pTimerHandler);
                                	isSwappableSelected = true;
                                	onOperation = false;
                                }
							}));
						}
					}
					else{
						// enters this branch if any swappable selected
						if(!onOperation)
						{
							onOperation = true;
							Log.i("Swap", "Original: "+map[index] + "," + map[swapIndex] + ". Virtual: "+index+","+swapIndex);

							// clears the transparency first
							playerInfoEntities[swapIndex].setAlpha(1f);
							
							// computes each position
							float iix = getXPositionFromIndex(map[index]);
							float six = getXPositionFromIndex(map[swapIndex]);
							float iiy = getYPositionFromIndex(map[index]);
							float siy = getYPositionFromIndex(map[swapIndex]);
							
							// creates the modifiers
							MoveXModifier xModif1 = new MoveXModifier(0.3f, iix, six);
							MoveXModifier xModif2 = new MoveXModifier(0.3f, six, iix);
							MoveYModifier yModif1 = new MoveYModifier(0.3f, iiy, siy);
							MoveYModifier yModif2 = new MoveYModifier(0.3f, siy, iiy);
							
							// attaches the modifier
							playerInfoEntities[index].registerEntityModifier(xModif1);
							playerInfoEntities[index].registerEntityModifier(yModif1);
							playerInfoEntities[swapIndex].registerEntityModifier(xModif2);
							playerInfoEntities[swapIndex].registerEntityModifier(yModif2);
							
							// registers an animation and performs the swap after the animation ends
							mEngine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
								@Override
								public void onTimePassed(final TimerHandler pTimerHandler) {
									mEngine.unregisterUpdateHandler(pTimerHandler);
									isSwappableSelected = false;
									
									// swaps the squad positions
									Collections.swap(team.squad, map[index], map[swapIndex]);
									
									int temp = map[index];
									map[index] = map[swapIndex];
									map[swapIndex] = temp;
									onOperation = false;
								}
							}));
						}
					}
					return false;
				}
			};
			attachChild(playerInfoEntities[i]);
			
			// attaches the children sprites
			playerInfoEntities[i].attachChildrenSprites();
			registerTouchArea(playerInfoEntities[i]);
		}
	}
	
	/**
	 * Slots 0 to 10 form the left column under the main squad title, and slots 11 to 14 the right
	 * column.
	 */
	private float getXPositionFromIndex(int index)
	{
		return (index<11)?34:298;
	}
	
	private float getYPositionFromIndex(int index)
	{
		// Rows are 32 pixels apart from y=82 in each column. Slot 10 gives 402 and slot 12 gives
		// 114.
		return (index<11)?index*32+82:(index-11)*32+82;
	}

	@Override
	public void disposeScene() {
		unregisterTouchArea(continueButton);
		// Assumes showSquad has filled all 15 entries.
		for(int i=0; i<15; i++)
			unregisterTouchArea(playerInfoEntities[i]);
		
		ResourceManager.getInstance().unloadSquadSelectionScene();
		super.dispose();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SQUAD;
	}

}
