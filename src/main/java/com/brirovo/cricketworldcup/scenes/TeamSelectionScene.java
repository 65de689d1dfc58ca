package com.brirovo.cricketworldcup.scenes;

import android.opengl.GLES20;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.ArrayList;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.list.SmartList;

/**
 * Shows both first-round pools side by side. Tapping a team opens a confirmation dialog;
 * confirming sets the player's team and moves on to the group standings.
 */
public class TeamSelectionScene extends BaseScene {
	
	// -------------------------------------------------------
	// Variables
	// -------------------------------------------------------
	
	// scene
	Sprite backgroundSprite;
	Sprite settingSprite;
	MenuScene dialogScene;
	
	// flags
	boolean onBackDisabled = false;
	
	// -------------------------------------------------------
	// CONSTANTS
	// -------------------------------------------------------
	final int BUTTON_START_MISSION = 0;
	final int BUTTON_CANCEL = 1;
	
	// vertical placements and gaps
	private final int mTeamRowStartHeight = 120;
	private final int mTeamStarStartHeight = 131;
	private final int mTeamFlagStartHeight = 122;
	private final int mTeamTextStartHeight = 132;
	private final int mTeamRowDifference = 47;
	
	// temporary variables
	ArrayList<ITouchArea> touchAreas;
	float offset;
	
	@Override
	public void createScene() {
		
		TournamentManager tm = TournamentManager.getInstance(mActivity);
		
		// creates a new tournament
		tm.initiateNewTournament();
		
		// attaches each background game elements
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion, mVbom));
		attachChild(new Sprite(0, 65, 800, 120, mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480, mResourceManager.preGameFieldRegion, mVbom));
		
		// scene set up
		attachChild(new Sprite(25, 15, 750, 75, mResourceManager.teamSelectBannerRegion, mVbom));
		attachChild(new Sprite(30, 80, 250, 45, mResourceManager.teamSelectPoolARegion, mVbom));
		attachChild(new Sprite(300, 80, 250, 45, mResourceManager.teamSelectPoolBRegion, mVbom));
		attachChild(new Sprite(580, 80, 220, 400, mResourceManager.teamSelectCoachRegion, mVbom));

		// adds the setting sprite
		settingSprite = new Sprite(580, 406, 200, 50, mResourceManager.settingsButtonRegion, mVbom){
			@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					// Runs on ACTION_UP only. The flag is set before the settings scene loads.
					if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
						OptionsScene.isGameBeginning = true;
						SceneManager.getInstance().loadSettingsScene(mEngine, TeamSelectionScene.this);
					}
                    return true;
            }
		};
		attachChild(settingSprite);
		registerTouchArea(settingSprite);
		// Holds only the 14 team row sprites. The settings sprite is not in this list, so it stays
		// touchable while the dialog is open.
		touchAreas = new ArrayList<ITouchArea>();
		
		// adds the team banners to select
		for(int i=0; i<7; i++)
		{
			// retrieves the team of interest
			final CricketTeam aTeam = FirstRoundGroup.poolA.teamsInGroup.get(i);
			final CricketTeam bTeam = FirstRoundGroup.poolB.teamsInGroup.get(i);
					
			// creates a sprite for each row
			final Sprite aSprite = new Sprite(30, mTeamRowStartHeight + i*mTeamRowDifference, 250, 50, aTeam.backgroundTextureRegion, mVbom){
				@Override
	            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
							showTeamSelectDialog(aTeam.teamId);
	                    return true;
	            }
			};
			final Sprite bSprite = new Sprite(300, mTeamRowStartHeight + i*mTeamRowDifference, 250, 50, bTeam.backgroundTextureRegion, mVbom){
				@Override
	            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
		        			try{
								mResourceManager.clickSound.play();
							}catch (Exception e) {
								e.printStackTrace();
							}
							showTeamSelectDialog(bTeam.teamId);
						}
	                    return true;
	            }
			};
			attachChild(aSprite);
			attachChild(bSprite);
			touchAreas.add(aSprite);
			touchAreas.add(bSprite);
						
			// adds star to represent the strength of a team
			attachChild(new Sprite(180, mTeamStarStartHeight + i*mTeamRowDifference, 32, 32, mResourceManager.starRegion, mVbom));
			attachChild(new Sprite(450, mTeamStarStartHeight + i*mTeamRowDifference, 32, 32, mResourceManager.starRegion, mVbom));
						
			// adds the flags of the countries
			attachChild(new Sprite(50, mTeamFlagStartHeight + i*mTeamRowDifference + 10, 50, 30, aTeam.flagTextureRegion, mVbom));
			attachChild(new Sprite(320, mTeamFlagStartHeight + i*mTeamRowDifference + 10, 50, 30, bTeam.flagTextureRegion, mVbom));
			
			// adds the team ratings
			Text aTeamText = new Text(220, mTeamTextStartHeight + i*mTeamRowDifference - 12, mResourceManager.bigOctinSportsFont, ""+(aTeam.teamBattingRating+aTeam.teamBowlingRating)/2, mVbom);
			aTeamText.setScale(0.5f);
			// Scaling by 0.5 about the centre moves the visible left edge right by a quarter of
			// the width. Subtracting width*0.25 - 8 pins that edge at 228 for any width. A width
			// of 40 gives offset 2 and x 218.
			offset = (aTeamText.getWidth()*0.25f) - 8;
			aTeamText.setPosition(220-offset, mTeamTextStartHeight + i*mTeamRowDifference - 12);
			Text bTeamText = new Text(490, mTeamTextStartHeight + i*mTeamRowDifference - 12, mResourceManager.bigOctinSportsFont, ""+(bTeam.teamBattingRating+bTeam.teamBowlingRating)/2, mVbom);
			bTeamText.setScale(0.5f);
			offset = (bTeamText.getWidth()*0.25f) - 8;
			bTeamText.setPosition(490-offset, mTeamTextStartHeight + i*mTeamRowDifference - 12);
			attachChild(aTeamText);
			attachChild(bTeamText);
			
			// adds the country team names
			Text aTeamText1 = new Text(120, mTeamTextStartHeight + i*mTeamRowDifference - 12, mResourceManager.bigOctinSportsFont, aTeam.shortName, mVbom);
			aTeamText1.setScale(0.5f);
			// Same correction with no extra shift, so the visible name starts at 120, or at 390
			// for pool B.
			offset = aTeamText1.getWidth()*0.25f;
			aTeamText1.setPosition(120-offset, mTeamTextStartHeight + i*mTeamRowDifference - 12);
			attachChild(aTeamText1);
			// This starting x is replaced by the setPosition call below.
			Text bTeamText1 = new Text(390-bTeam.shortName.length()*7, mTeamTextStartHeight + i*mTeamRowDifference - 12, mResourceManager.bigOctinSportsFont, bTeam.shortName, mVbom);
			bTeamText1.setScale(0.5f);
			offset = bTeamText1.getWidth()*0.25f;
			bTeamText1.setPosition(390-offset, mTeamTextStartHeight + i*mTeamRowDifference - 12);
			attachChild(bTeamText1);
						
			// registers the sprites and finishes this row
			registerTouchArea(aSprite);
			registerTouchArea(bSprite);
		}
	}
	
	// displays the information about the team and asks for confirmation
	private void showTeamSelectDialog(final int teamId)
	{
		// prepares the scene
		dialogScene = new MenuScene(mCamera);

		// add the background
		final Sprite backgroundSprite = new Sprite(150, 100, 500, 280, mResourceManager.dialogBackgroundRegion, mVbom);
		dialogScene.attachChild(backgroundSprite);
		
		// adds the menu items
		final IMenuItem startMissionMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(BUTTON_START_MISSION, 200, 60, mResourceManager.teamSelectStartMissionRegion, mVbom), 1.1f, 1);
		final IMenuItem cancelMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(BUTTON_CANCEL, 200, 60, mResourceManager.cancelButtonRegion, mVbom), 1.1f, 1);

		dialogScene.addMenuItem(startMissionMenuItem);
		dialogScene.addMenuItem(cancelMenuItem);

		// buildAnimations lays out the menu items, so their explicit positions must be set after
		// it.
		dialogScene.buildAnimations();

		// sets the background
		dialogScene.setBackgroundEnabled(false);

		// sets the positions of the menu items
		startMissionMenuItem.setPosition(420, 310);
		cancelMenuItem.setPosition(180, 310);
		
		// identifies the team clicked
		final CricketTeam team = FirstRoundGroup.cricketTeams[teamId];
		
		// adds the team name
		final Text title = new Text(0, 110, mResourceManager.bigOctinSportsFont, team.teamName, mVbom);
		title.setScale(0.6f);
		// Centres the title on the 800-pixel width. Scaling about the centre keeps it centred.
		title.setX(400 - title.getWidth()/2);
		dialogScene.attachChild(title);
		
		// add the flag sprite
		dialogScene.attachChild(new Sprite(180, 190, 150, 90, team.flagTextureRegion, mVbom));
		
		// add the power region
		dialogScene.attachChild(new Sprite(350, 180, 32, 32, mResourceManager.batPowerRegion, mVbom));
		dialogScene.attachChild(new Sprite(350, 250, 32, 32, mResourceManager.bowlPowerRegion, mVbom));
		
		// updates the power progress bars
		dialogScene.attachChild(new Sprite(420, 182, 180, 24, mResourceManager.barBackgroundRegion, mVbom));
		dialogScene.attachChild(new Sprite(420, 266, 180, 24, mResourceManager.barBackgroundRegion, mVbom));
		
		// length of the bar
		float batLen = (team.teamBattingRating - 40)*180f/60;
		float bowlLen = (team.teamBowlingRating - 40)*180f/60;
		
		// bat bar
		if(team.teamBattingRating<65){
			dialogScene.attachChild(new Sprite(420, 182, batLen, 24, mResourceManager.barWeakRegion, mVbom));
		}else{
			if(team.teamBattingRating<80){
				dialogScene.attachChild(new Sprite(420, 182, batLen, 24, mResourceManager.barAverageRegion, mVbom));
			}else{
				dialogScene.attachChild(new Sprite(420, 182, batLen, 24, mResourceManager.barStrongRegion, mVbom));
			}
		}
		
		// bowl bar
		if(team.teamBowlingRating<65){
			dialogScene.attachChild(new Sprite(420, 266, bowlLen, 24, mResourceManager.barWeakRegion, mVbom));
		}else{
			if(team.teamBowlingRating<80){
				dialogScene.attachChild(new Sprite(420, 266, bowlLen, 24, mResourceManager.barAverageRegion, mVbom));
			}else{
				dialogScene.attachChild(new Sprite(420, 266, bowlLen, 24, mResourceManager.barStrongRegion, mVbom));
			}
		}

		// register listener for the activities to take place after clicked
		dialogScene.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
				boolean returnVal = false;
				
    			try{
					mResourceManager.clickSound.play();
				}catch (Exception e) {
					e.printStackTrace();
				}
				switch(pMenuItem.getID()) {
					case BUTTON_START_MISSION:
						
						// sets the corresponding team of user
						TournamentManager tournamentManager = TournamentManager.getInstance(mActivity); 
						// The team id is set before the tournament is loaded.
						tournamentManager.setPlayerTeamId(team.teamId);
						
						// loads the saved tournament
						tournamentManager.loadSavedTournament();
						
						// moves to the next part of the tournament
						SceneManager.getInstance().loadGroupStandingScene(mEngine, TeamSelectionScene.this);

						returnVal = true;
					break;
					
					case BUTTON_CANCEL:
						// The dialog is removed and disposed before the rows become touchable
						// again. A new MenuScene is built on every tap.
						clearChildScene();
						dialogScene.dispose();
						
						// enables the background
						enableBackground();
						returnVal = true;
					break;
				}
				return returnVal;
			}

		});

		// disables the back button
		disableBackground();

		// set the scene and render it
		setChildScene(dialogScene);
	}
	
	// clears the background
	private void disableBackground()
	{
		// sets the back button disabled
		onBackDisabled = true;
		
		// remove the previous background
		setBackgroundEnabled(false);
		
		// adds the blur background region
		backgroundSprite = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
		// Standard alpha blending at 0.7, so the scene shows dimmed beneath the dialog.
		backgroundSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		backgroundSprite.setAlpha(0.7f);
		attachChild(backgroundSprite);
		
		// disable the other ui items
		ITouchArea area;
		// Rows under the dialog stop reacting. enableBackground registers the same list again.
		for(int i=0; i<touchAreas.size(); i++)
		{
			area = touchAreas.get(i);
			unregisterTouchArea(area);
		}
	}
	
	// enables the background
	private void enableBackground()
	{
		// sets the back button enabled
		onBackDisabled = false;
		
		// remove the previous background
		detachChild(backgroundSprite);
		// Disposes the overlay created by disableBackground. The two calls must alternate, since
		// each disable replaces the field with a new sprite.
		backgroundSprite.dispose();
		setBackgroundEnabled(true);
		
		// enable the other ui items
		ITouchArea area;
		for(int i=0; i<touchAreas.size(); i++)
		{
			area = touchAreas.get(i);
			registerTouchArea(area);
		}
	}

	@Override
	public void onBackKeyPressed() {
		// The back key does nothing while the dialog is open.
		if(!onBackDisabled)
			SceneManager.getInstance().loadBackMenuScene(mEngine, this);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_TEAM_SELECT;
	}

	@Override
	public void disposeScene() {
		
		unregisterTouchArea(settingSprite);
		// This local shadows the touchAreas field and is the scene's live list of registered
		// areas.
		SmartList<ITouchArea> touchAreas = this.getTouchAreas();
		// iterates backwards since unregistering removes from this list
		for(int i=touchAreas.size()-1; i>=0; i--)
		{
			ITouchArea area = touchAreas.get(i);
			unregisterTouchArea(area);
		}
		mResourceManager.unloadTeamSelectScene();
		super.dispose();
	}
}
