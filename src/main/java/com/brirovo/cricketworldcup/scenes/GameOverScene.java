/*
 * Shows the end-of-tournament screen, choosing at creation between two layouts: a champion layout
 * with fireworks and an optional share button, or a loser layout that names the stage reached. The
 * choice reads TournamentManager's champion check and the player's games played. getTrophyIndex
 * reads the GameSettings over count and difficulty to decide whether sharing is offered. Every
 * button acts only on touch release and resets the tournament through TournamentManager before
 * leaving. The isChamp flag is set only when the share button is built, and it tells disposeScene
 * whether there is a second touch area to unregister.
 */
package com.brirovo.cricketworldcup.scenes;

import android.content.Intent;
import android.opengl.GLES20;
import android.os.Bundle;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.fbshare.FacebookShareActivity;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.GameSettings;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class GameOverScene extends BaseScene {
	Sprite continueSprite;
	Sprite fbShareSprite;
	// No initializer: createScene runs from BaseScene's constructor, before initializers would.
	boolean isChamp;
	
	@Override
	public void createScene() {
		createBackground();
		if (TournamentManager.isPlayerChampion()) {
			createChampionGameOver();
		} else {
			// Games played marks the stage reached: below 7 is the group stage, 7 the
			// quarter-final, 8 the semi-final and anything higher the final. For example, 8 games
			// gives "You finished in Semi-final".
			int progress = TournamentManager.playerTeam.gamesPlayed;
			if (progress < 7) {
				createLoserGameOver("Group-Stage");
			} else {
				if (progress == 7) {
					createLoserGameOver("Quarter-final");
				} else if (progress == 8) {
					createLoserGameOver("Semi-final");
				} else {
					createLoserGameOver("Final");
				}
			}
		}
	}

	private void createBackground() {
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion, mVbom));
		attachChild(new Sprite(0, 60, 800, 120, mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480, mResourceManager.preGameFieldRegion, mVbom));
		Sprite blurSprite = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
		blurSprite.setAlpha(0.4f);
		attachChild(blurSprite);
	}
	
	private void createChampionGameOver() {
		
		continueSprite = new Sprite(464, 400, 260, 50, mResourceManager.fancyContinueButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// The tournament is reset before the menu scene is requested. The click plays
					// after that, and a failure to play it is only printed.
					TournamentManager.getInstance(mActivity).initiateNewTournament();
					SceneManager.getInstance().loadBackMenuScene(mEngine, GameOverScene.this);
					
					try {
						mResourceManager.clickSound.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} 
				return true;
			}
		};

		// A negative index means the over setting earns no trophy, so no share button is built and
		// isChamp stays false.
		final int index = getTrophyIndex();
		if (index >= 0) {
			isChamp = true;
			fbShareSprite = new Sprite(76, 400, 280, 50, mResourceManager.facebookShareButtonRegion, mVbom) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// Sharing also resets the tournament, but unlike continue it does not
						// switch scenes; it only opens the share activity.
						TournamentManager.getInstance(mActivity).initiateNewTournament();			
						
						try {
							mResourceManager.clickSound.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
						try {
							// FLAG_ACTIVITY_NEW_TASK is set on the intent that starts the share
							// screen. A failure is printed and the touch is still consumed.
							Intent intent = new Intent(mActivity, FacebookShareActivity.class);
							
							// The share screen receives the trophy slot number and the player's
							// team name as extras.
							Bundle b = new Bundle();
							b.putInt("trophyIndex", index);
							b.putString("country", TournamentManager.getInstance(mActivity).playerTeam.teamName);
							
							intent.putExtras(b);
							
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mActivity.startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					return true;
				}
			};
			attachChild(fbShareSprite);
			registerTouchArea(fbShareSprite);
		}
		
		
		attachChild(continueSprite);
		
		attachChild(new Sprite(50, 40, 700, 370, mResourceManager.darkDialogBackgroundRegion, mVbom));
		
		attachChild(new Sprite(80, 64, 216, 22, mResourceManager.gameOverTitleRegion, mVbom));
		
		attachChild(new Sprite(342, 116, 374, 264, mResourceManager.gameOverCoachRegion, mVbom));
		
		String result = "You are the Champion!";
		// The x position moves left by 3.5 pixels per character: the 21-character message starts
		// at 76 - 73.5 = 2.5, and the half scale is applied after that.
		Text congr = new Text(76-result.length()*3.5f, 108, mResourceManager.bigOctinSportsFont, 
				result, mVbom);
		congr.setScale(0.5f);
		attachChild(congr);
		
		registerTouchArea(continueSprite);
		
		createYellowFireWork();
		createRedFireWork();
		createPurpleFireWork();
	}
	
	private void createLoserGameOver(String progress) {
		
		continueSprite = new Sprite(464, 400, 260, 50, mResourceManager.fancyContinueButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					TournamentManager.getInstance(mActivity).initiateNewTournament();
					SceneManager.getInstance().loadBackMenuScene(mEngine, GameOverScene.this);
					
					try {
						mResourceManager.clickSound.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				} 
				return true;
			}
		};
		
		attachChild(continueSprite);
		
		attachChild(new Sprite(50, 40, 700, 370, mResourceManager.darkDialogBackgroundRegion, mVbom));
		
		attachChild(new Sprite(80, 64, 216, 22, mResourceManager.gameOverTitleRegion, mVbom));
		
		attachChild(new Sprite(348, 200, 372, 180, mResourceManager.gameOverCoachRegion, mVbom));
		
		String result = "You finished in "+progress;
		// The same rule uses 3 pixels per character from 70: "You finished in Semi-final" has 26
		// characters, which gives x = 70 - 78 = -8.
		Text congr = new Text(70-result.length()*3, 108, mResourceManager.bigOctinSportsFont, 
				result, mVbom);
		congr.setScale(0.5f);
		attachChild(congr);

		registerTouchArea(continueSprite);
		
	}

	/**
	 * The device back key is ignored here, so only the continue or share buttons leave this
	 * screen.
	 */
	@Override
	public void onBackKeyPressed() {
		
	}

	@Override
	public void disposeScene() {
		unregisterTouchArea(continueSprite);
		
		// fbShareSprite exists only when isChamp was set, so the guard avoids unregistering a
		// sprite that was never created.
		if (isChamp) {
			unregisterTouchArea(fbShareSprite);
		}
		
		
		ResourceManager.getInstance().unloadGameOverScene();
		
		super.dispose();
	}

	@Override
	public SceneType getSceneType() {
		
		return SceneType.SCENE_GAME_OVER;
	}
	
	
    
    /**
     * All three firework systems use this setup and the same emitter point, and they differ only
     * in start colour and colour fade. Each emits 8 to 10 particles per second, with at most 200
     * alive at once.
     */
    private void createYellowFireWork() {
    	SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				new PointParticleEmitter(364, 318), 8, 10, 200, 
				mResourceManager.gameOverFireWorksRegion, mVbom);
		
		// Additive blending (source alpha, one) makes overlapping particles brighten instead of
		// hiding each other.
		particleSystem.addParticleInitializer(
				new BlendFunctionParticleInitializer<Sprite>(
						GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		// Particles drift left at 35 to 45 px/s with a vertical spread of -25 to 25 px/s, and keep
		// accelerating left at 8 px/s².
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,-45, -25,25));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-8, 0));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 1.0f, 0.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		// Particles grow from half size to double size over the first 5 seconds.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, .5f, 2));
		// Between 2.5 and 5.5 s the blue channel rises from 0 to 1 while red and green stay at 1,
		// so yellow fades to white.
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1.0f, 1.0f, 1f, 1f, 0, 1));
		// Alpha reaches 0 at 6.5 s, the same time the expire initializer removes the particle, so
		// no particle disappears while still visible.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		attachChild(particleSystem);
    }
    
    private void createPurpleFireWork() {
    	SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				new PointParticleEmitter(364, 318), 8, 10, 200, 
				mResourceManager.gameOverFireWorksRegion, mVbom);
		
		particleSystem.addParticleInitializer(
				new BlendFunctionParticleInitializer<Sprite>(
						GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,-45, -25,25));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-8, 0));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 1.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, .5f, 2));
		// Green rises from 0 to 1 between 2.5 and 5.5 s while red and blue stay at 1, turning
		// purple to white.
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1.0f, 1.0f, 0f, 1f, 1f, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		attachChild(particleSystem);
    }
    
    private void createRedFireWork() {
    	SpriteParticleSystem particleSystem = new SpriteParticleSystem(
				new PointParticleEmitter(364, 318), 8, 10, 200, 
				mResourceManager.gameOverFireWorksRegion, mVbom);
		
		particleSystem.addParticleInitializer(
				new BlendFunctionParticleInitializer<Sprite>(
						GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-35,-45, -25,25));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-8, 0));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));
		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(6.5f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, .5f, 2));
		// Green and blue both rise from 0 to 1 over the same window, so red fades to white.
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(2.5f, 5.5f, 1.0f, 1.0f, 0f, 1f, 0, 1));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(2.5f, 6.5f, 1.0f, 0.0f));
		
		attachChild(particleSystem);
    }
    
  
    /**
     * Maps difficulty and over count to a trophy slot from 1 to 9. The row comes from the overs: 5
     * gives 1-3, 10 gives 4-6, and any other value of at least 5 gives 7-9. Within a row the order
     * is easy, then medium or any other difficulty, then hard. For example, hard with 10 overs
     * returns 6. Fewer than 5 overs returns -1, and the starting value of 5 is always replaced.
     */
    private int getTrophyIndex() {
    	int res = 5;
    	if (GameSettings.overSetting < 5) {
    		res = -1;
    	} else {
    		switch (GameSettings.difficulty) {
    			case GameSettings.DIFFICULTY_EASY:{
    				res = GameSettings.overSetting == 5 ? 1 : GameSettings.overSetting == 10 ? 4 : 7;
    				break;
    			}
    			case GameSettings.DIFFICULTY_HARD:{
    				res = GameSettings.overSetting == 5 ? 3 : GameSettings.overSetting == 10 ? 6 : 9;
    				break;
    			}
    			default:{
    				res = GameSettings.overSetting == 5 ? 2 : GameSettings.overSetting == 10 ? 5 : 8;
    				break;
    			}
    		}
    	}
    	return res;
    }
    
}
