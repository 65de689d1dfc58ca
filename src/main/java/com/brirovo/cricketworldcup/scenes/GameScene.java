/*
 * Runs the batting screen of a cricket match. It builds a layered scene, plays each ball as a
 * chain of engine timer callbacks, turns stick or tap input into a leg-side or off-side shot, then
 * passes the ball's outcome to TournamentManager and redraws the score. Control goes createScene →
 * initiateDelivering → (bowler introduction dialog, pause menu, scorecard, or)
 * performDeliveryInitializer → deliverBowl → handlePostDeliveryScenario, which either loops back
 * to initiateDelivering or opens the scorecard. Input handlers and timer callbacks share
 * shotPlayed, shotTiming and the request flags. batScale mirrors the whole field for a left-handed
 * striker.
 */
package com.brirovo.cricketworldcup.scenes;

import android.util.Log;

import com.brirovo.cricketworldcup.enums.BattingStyle;
import com.brirovo.cricketworldcup.enums.BowlingArm;
import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.tools.BallMovementTool;
import com.brirovo.cricketworldcup.tools.BattingTool;
import com.brirovo.cricketworldcup.tools.BowlingTool;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.GameSettings;
import com.brirovo.cricketworldcup.utils.MatchVenue;

import org.andengine.engine.camera.hud.controls.AnalogOnScreenControl;
import org.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.HorizontalAlign;

/**
 * The same instance lives across every ball of the innings. mActivity, mEngine, mCamera,
 * mResourceManager and mVbom come from BaseScene. Every delayed callback first checks that
 * SceneManager still reports this scene type, so nothing is changed after the player has moved to
 * another scene.
 */
public class GameScene extends BaseScene {

	/**
	 * Created only for the JOYSTICK_BOTH, JOYSTICK_LEFT or JOYSTICK_RIGHT settings. Under other
	 * settings they stay null.
	 */
	AnalogOnScreenControl leftController,rightController;
	private Sprite shadowSprite;
	/**
	 * Created and registered as touch areas only when the controller setting is JOYSTICK_NONE.
	 */
	Sprite leftControlButton,rightControlButton;
	private Sprite fieldSprite;
	private Sprite balloonButtonSprite;
	private Sprite scoreboardButton;
	/**
	 * The ball is parked at (1000,1000), outside the 800x480 layout, between the end of one
	 * delivery and the next release.
	 */
	private AnimatedSprite ballSprite;
	private AnimatedSprite batterSprite;
	/**
	 * Several of these sprites are detached and replaced by new instances during play, such as
	 * after a shot, a wicket or a celebration. A reference kept elsewhere can therefore point at a
	 * sprite that is no longer attached.
	 */
	private Sprite bowlerStumpSprite,umpireStandingSprite;
	private AnimatedSprite bowlerBowlingSprite,umpireSignalingSprite;
	private AnimatedSprite offFielderSprite,legFielderSprite;
	private Sprite wicketSprite;
	
	//0 - background
	//1 - fielders
	//2 - umpire
	//3 - bowler
	//4 - batsman
	//5 - wickets
	//6 - score scene
	private final int LAYER_NUMBER=7;
	/**
	 * Each index is a child position of this scene. createScene attaches the seven entities before
	 * anything else, so getChildByIndex(n) returns layer n. Higher indexes draw over lower ones,
	 * which is why the wicket and the score bar appear above the batsman.
	 */
	private final int BACKGROUND_LAYER=0;
	private final int FIELDERS_LAYER=1;
	private final int UMPIRE_LAYER=2;
	private final int BOWLER_LAYER=3;
	private final int BATSMAN_LAYER=4;
	private final int WICKET_LAYER=5;
	private final int SCORE_LAYER=6;
	
	//Sprite positions and sizes
	private final float BOWLER_STUMP_X=420.5f;
	/**
	 * X positions are for a right-handed striker. getTranslatedXPosition mirrors each one by its
	 * width, so every width constant must match the width the sprite is created with.
	 */
	private final float BOWLER_STUMP_W=17;
	private final float BATSMAN_X=270;
	private final float BATSMAN_Y=170;
	private final float BATSMAN_W=256;
	private final float BATSMAN_H=256;
	private final float WICKET_X=354;
	private final float WICKET_Y=350;
	private final float WICKET_W=92;
	private final float WICKET_H=120;
	private final float UMPIRE_X=420;
	private final float UMPIRE_Y=178;
	private final float UMPIRE_W=16;
	private final float UMPIRE_H=34;
	private final float BOWLER_X=435;
	private final float BOWLER_Y=167;
	private final float BOWLER_W=25;
	private final float BOWLER_H=60;
	private final float LEG_FIELDER_W=40;
	private final float LEG_FIELDER_H=80;
	private final float OFF_FIELDER_W=40;
	private final float OFF_FIELDER_H=80;
	
	//Pause menu item ids
	private final int BACK_MENU=11;
	/**
	 * Compared in the pause menu's click switch. Any ID not handled explicitly, including
	 * RESUME_MENU, falls into the default resume branch.
	 */
	private final int RESUME_MENU=12;
	private final int SCORECARD_MENU=13;
	
	/**
	 * Singletons obtained with getInstance in createScene, after the sprites are built.
	 */
	public BallMovementTool ballMovementTool;
	public BowlingTool bowlingTool;
	int wait=40;
	/**
	 * Deepest scene in the child-scene chain. It starts as this scene, and each joystick created
	 * becomes the child of the previous one. The pause and introduction dialogs are set as
	 * children of this deepest scene and cleared from it, so the joysticks stay in place beneath
	 * them.
	 */
	Scene uppestSceneLayer;
	/**
	 * Outcome of the current ball. It is set to MISS_TIMING at the start of each delivery and
	 * replaced by the BattingTool result when a shot is played. It can become BOLD_TIMING after an
	 * unplayed ball, and is finally passed to handleBowlDelivery.
	 */
	ShotTiming shotTiming;
	
	/**
	 * 1 for a right-handed striker, -1 for a left-handed one. It serves as the horizontal scale
	 * that mirrors sprites, and as the switch in getTranslatedXPosition and in the control
	 * mapping. Its default of 0 counts as left-handed in getTranslatedXPosition, so setBatsmanType
	 * must run before any sprite is placed.
	 */
	float batScale;	
	private TimerHandler mTimerHandler;
	
	//Score Bar texts
	Text barScoreText,barOverText,barStrikerText,barBowlerText,barRunrateText,barRequiredRateText;
	
	//Score Board texts
	Text boardNameText,boardScoreText,boardStrikerScoreText,boardNonStrikerScoreText;
	
	/**
	 * Index in thisOver of the first ball whose marker has not yet been drawn. It keeps each
	 * ball's sprite from being attached more than once. It has no initializer, since createScene
	 * (run from BaseScene's constructor, before initializers) already advances it.
	 */
	int scoreUpdateIndex;
	
	/**
	 * True from the first shot input of a ball until the next ball starts with the batter reset.
	 * The shot methods ignore input while it is set, so a held joystick, whose listener keeps
	 * firing, produces only one shot per ball.
	 */
	boolean shotPlayed;
	/**
	 * isStumpBroken records that the broken-stump sprite is showing, so the next delivery swaps
	 * back to intact stumps. isBowlerLefty caches the bowling arm for the release x and for
	 * restoring the bowler after a celebration.
	 */
	boolean isStumpBroken,isBowlerLefty,isUmpireSignaling;
	/**
	 * The pause and scorecard requests come from the balloon, the scoreboard button and the back
	 * key. They are acted on only in initiateDelivering, at the start of the next ball, and never
	 * in the middle of a delivery. Taps are ignored while the introduction dialog is up.
	 */
	boolean isShowingBowlerIntroduction,hasPauseRequest,hasShowScoreRequest;
	
	//Score bar positions
	public static final float barTotalRunTextX=120;
	/**
	 * Anchor x for each score bar column. The left edge of the scaled text is placed near this x
	 * (see the quarter-width offset in createScoreBase).
	 */
	public static final float barTotalOverTextX=240;
	public static final float barFirstColumnTextX=65;
	public static final float barSecondColumnTextX=230;
	public static final float barThirdColumnTextX=435;
	//Score board positions
	public static final float electronicBoardOpponentTextX=627;
	/**
	 * Anchors for the texts on the small electronic board in the top-right corner.
	 */
	public static final float electronicBoardPlayerTextX=630;
	public static final float electronicBoardOpScoreTextX=634;
	
	/**
	 * Rest positions of the two fielders for a right-handed striker. Every use goes through
	 * getTranslatedXPosition, so they are mirrored for a left-hander.
	 */
	public static final float OFF_FIELDER_X=650,OFF_FIELDER_Y=170,LEG_FIELDER_X=150,LEG_FIELDER_Y=170;
	
	/**
	 * Builds the whole scene once and schedules the first ball. The order of calls matters:
	 * layers, then batScale, then the sprites that read it, then the tools, then the delivery.
	 */
	@Override
	public void createScene() {
		
		//Layers attached
		for(int i=0;i<LAYER_NUMBER;i++){
			this.attachChild(new Entity());
		}
		uppestSceneLayer=this;
		// Must come before the sprite builders, because their getTranslatedXPosition calls read
		// batScale.
		setBatsmanType();
		createBackground();
		createBaseGameScene();
		createScoreBase();
		
		ballMovementTool=BallMovementTool.getInstance();
		bowlingTool=BowlingTool.getInstance();
		// createBackground does not scale fieldSprite, so this call applies the striker's
		// mirroring to the field, the fielders and the other persistent sprites.
		updateFieldAccordingBatsmanHand();
		
		//Delivering is initiated
		hasPauseRequest=false;
		// When an introduction is due, initiateDelivering shows the dialog at once. Otherwise the
		// first ball waits one second. The timer removes itself and starts nothing if the scene
		// was left in that second.
		if(TournamentManager.getInstance(mActivity).isBowlerToBeIntroduced){
			initiateDelivering();
		}else{
			mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					if(SceneManager.getInstance().getCurrentSceneType()==getSceneType()){
						initiateDelivering();
					}
				}
			}));
		}
		mActivity.loadInterstitialAd();
	}
	
	/**
	 * Any batting style other than LEFT_HANDED, including a null style, gives 1.
	 */
	private void setBatsmanType(){
		if(TournamentManager.getInstance(mActivity).strikerBatsman.battingStyle==BattingStyle.LEFT_HANDED)
			batScale=-1;
		else
			batScale=1;
	}
	
	/**
	 * Runs before every ball, because the striker can change between balls. It moves each
	 * persistent sprite to its mirrored x and flips its facing. The leg fielder uses -batScale, so
	 * it faces the opposite way from the off fielder.
	 */
	private void updateFieldAccordingBatsmanHand(){
		setBatsmanType();
		fieldSprite.setScaleX(batScale);
		bowlerStumpSprite.setX(getTranslatedXPosition(BOWLER_STUMP_X,BOWLER_STUMP_W));
		batterSprite.setX(getTranslatedXPosition(BATSMAN_X,BATSMAN_W));
		wicketSprite.setX(getTranslatedXPosition(WICKET_X, WICKET_W));
		umpireStandingSprite.setX(getTranslatedXPosition(UMPIRE_X, UMPIRE_W));
		bowlerBowlingSprite.setX(getTranslatedXPosition(BOWLER_X, BOWLER_W));
		
		batterSprite.setScaleX(batScale);
		legFielderSprite.setScaleX(-batScale);
		legFielderSprite.setX(getTranslatedXPosition(LEG_FIELDER_X, LEG_FIELDER_W));
		offFielderSprite.setScaleX(batScale);
		offFielderSprite.setX(getTranslatedXPosition(OFF_FIELDER_X, OFF_FIELDER_W));
		
	}
	
	/**
	 * Sprites in the background layer draw in attachment order: sky, optional floodlights,
	 * gallery, field, sight screen, balloon and string. Each one covers those attached before it.
	 */
	private void createBackground(){
		//Field and General things
		fieldSprite = new Sprite(0, 0, 800,480, mResourceManager.gameBackgroundRegion,mVbom);
		getChildByIndex(BACKGROUND_LAYER).attachChild(new Sprite(0, 0, 800,120, mResourceManager.skyRegion,mVbom));
		
		// Day-night matches get two floodlight halves from one image. The right half's scaleX of
		// -1 mirrors it.
		if(TournamentManager.getInstance(mActivity).currentMatch.dayNight){
			Sprite fladLightLeft=new Sprite(0, 0, 400,250, mResourceManager.fladLightRegion,mVbom);
			Sprite fladLightRight=new Sprite(400, 0, 400,250, mResourceManager.fladLightRegion,mVbom);
			fladLightRight.setScaleX(-1);
			getChildByIndex(BACKGROUND_LAYER).attachChild(fladLightLeft);
			getChildByIndex(BACKGROUND_LAYER).attachChild(fladLightRight);
		}
		getChildByIndex(BACKGROUND_LAYER).attachChild(new Sprite(0, 60, 800,135, mResourceManager.galleryRegion,mVbom));
		getChildByIndex(BACKGROUND_LAYER).attachChild(fieldSprite);
		getChildByIndex(BACKGROUND_LAYER).attachChild(new Sprite(0, 128, 800,66, mResourceManager.sightScreenRegion,mVbom));
		
		//Balloon button
		balloonButtonSprite=new Sprite(10, 6, 40, 52, mResourceManager.balloonButtonRegion, mVbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					if(!isShowingBowlerIntroduction)
						hasPauseRequest=true;	
				}					
				return true;
			}
		};
		getChildByIndex(BACKGROUND_LAYER).attachChild(balloonButtonSprite);
		registerTouchArea(balloonButtonSprite);
		
		//Balloon string
		getChildByIndex(BACKGROUND_LAYER).attachChild(new Sprite(30,58,8,72, mResourceManager.balloonStringRegion,mVbom));
		
		//Score Base
		getChildByIndex(SCORE_LAYER).attachChild(new Sprite(32, 415,736,70, mResourceManager.scoreBaseRegion,mVbom));
		getChildByIndex(SCORE_LAYER).attachChild(new Sprite(600, 55,200,75, mResourceManager.electronicScoreboardRegion,mVbom));
		
		//Full scoreboard button
		scoreboardButton=new Sprite(655, 28,150,40, mResourceManager.fullScoreboardButtonRegion, mVbom){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					if(!isShowingBowlerIntroduction)
						hasShowScoreRequest=true;	
				}					
				return true;
			}
		};
		getChildByIndex(SCORE_LAYER).attachChild(scoreboardButton);
		registerTouchArea(scoreboardButton);
		
		// Attached straight to the scene rather than to a layer. Being added after the seven
		// layers, it draws above all of them.
		Text text=new Text(650, 40, mResourceManager.pixelFont, "Full Scoreboard", mVbom);
		text.setScale(0.6f);
		this.attachChild(text);
		
		//Bowler Stump
		bowlerStumpSprite = new Sprite(getTranslatedXPosition(BOWLER_STUMP_X,BOWLER_STUMP_W), 198, BOWLER_STUMP_W,22, mResourceManager.stumpRegion,mVbom);
		getChildByIndex(BOWLER_LAYER).attachChild(bowlerStumpSprite);
	}
	
	/**
	 * Creates the ball, shadow, batter, stumps, umpire, bowler and fielders, then the input
	 * controls chosen in GameSettings.
	 */
	private void createBaseGameScene(){
		
		//Ball and shadow
		ballSprite= new AnimatedSprite(0, 0,mResourceManager.ballRegion,mVbom);
		shadowSprite= new Sprite(0, 50,mResourceManager.shadowRegion,mVbom);
		
		batterSprite=new AnimatedSprite(getTranslatedXPosition(BATSMAN_X,BATSMAN_W), BATSMAN_Y, BATSMAN_W, BATSMAN_H, mResourceManager.batterRegion, mVbom);
		batterSprite.setScaleX(batScale);
		
		// The shadow sits in the bowler layer and the ball in the batsman layer, so the ball
		// always draws over its shadow.
		getChildByIndex(BOWLER_LAYER).attachChild(shadowSprite);
		getChildByIndex(BATSMAN_LAYER).attachChild(ballSprite);
		getChildByIndex(BATSMAN_LAYER).attachChild(batterSprite);
		// Loops at 200 ms per frame for the batter's stance, and at 400 ms per frame for the ball.
		batterSprite.animate(200);
		ballSprite.animate(400);
		
		//Wicket
		wicketSprite =new Sprite(getTranslatedXPosition(WICKET_X, WICKET_W), WICKET_Y, WICKET_W, WICKET_H, mResourceManager.stumpRegion,mVbom);
		getChildByIndex(WICKET_LAYER).attachChild(wicketSprite);
		
		//umpireSprite
		umpireStandingSprite =new Sprite(getTranslatedXPosition(UMPIRE_X, UMPIRE_W), UMPIRE_Y, UMPIRE_W, UMPIRE_H, mResourceManager.umpireStandingRegion,mVbom);
		getChildByIndex(UMPIRE_LAYER).attachChild(umpireStandingSprite);
		
		bowlerBowlingSprite = new AnimatedSprite(getTranslatedXPosition(BOWLER_X, BOWLER_W), BOWLER_Y, BOWLER_W, BOWLER_H, mResourceManager.bowlerBowlingRegion,mVbom);
		// A left-arm bowler is flipped horizontally. performDeliveryInitializer checks the arm
		// again before each ball.
		if(TournamentManager.getInstance(mActivity).currentBowler.bowlingArm==BowlingArm.LEFT_ARM){
			bowlerBowlingSprite.setScaleX(-1);
			isBowlerLefty=true;
		}else{
			isBowlerLefty=false;
		}
		
		getChildByIndex(BOWLER_LAYER).attachChild(bowlerBowlingSprite);
		
		legFielderSprite = new AnimatedSprite(getTranslatedXPosition(LEG_FIELDER_X,LEG_FIELDER_W), LEG_FIELDER_Y, LEG_FIELDER_W, LEG_FIELDER_H, mResourceManager.fielderDiving,mVbom);
		offFielderSprite = new AnimatedSprite(getTranslatedXPosition(OFF_FIELDER_X, OFF_FIELDER_W), OFF_FIELDER_Y, OFF_FIELDER_W, OFF_FIELDER_H, mResourceManager.fielderDiving,mVbom);
		
		getChildByIndex(FIELDERS_LAYER).attachChild(legFielderSprite);
		getChildByIndex(FIELDERS_LAYER).attachChild(offFielderSprite);		
		//Controls
		float left=50;
		float leftX=750-mResourceManager.controlBaseRegion.getWidth();
		float top=430-mResourceManager.controlBaseRegion.getHeight();
		
		// Maps stick direction to a shot by screen side. For a right-hander (batScale>0), pushing
		// left calls playLeftShot, which plays the leg shot; for a left-hander the mapping is
		// swapped. An x of exactly 0 does nothing, and y is ignored.
		AnalogOnScreenControl.IAnalogOnScreenControlListener controlListener=new AnalogOnScreenControl.IAnalogOnScreenControlListener() {
			@Override
			public void onControlChange(BaseOnScreenControl pBaseOnScreenControl,float pValueX, float pValueY) {
				
				if(pValueX<0){
					if(batScale>0)
						playLeftShot();
					else
						playRightShot();
				}else if(pValueX>0){
					if(batScale>0)
						playRightShot();
					else
						playLeftShot();
				}
			}
			
			@Override
			public void onControlClick(AnalogOnScreenControl pAnalogOnScreenControl) {
			}
		};
		
		GameSettings.loadSettings(mActivity);
		int ctrSetting=GameSettings.controllerSetting;
		// Both sticks, only the left, only the right, or the two tap buttons instead.
		if(ctrSetting==GameSettings.JOYSTICK_BOTH||ctrSetting==GameSettings.JOYSTICK_LEFT){
			// 0.1f is the control's interval, in seconds, between listener updates while it is
			// held.
			leftController=new AnalogOnScreenControl(left, top, mCamera, mResourceManager.controlBaseRegion, mResourceManager.controlKnobRegion, 0.1f, mVbom, controlListener);
			// The control becomes a child of the current deepest scene and then becomes the
			// deepest scene itself. With both sticks, the right control ends up as a child of the
			// left one.
			uppestSceneLayer.setChildScene(leftController);
			uppestSceneLayer=leftController;
		}

		if(ctrSetting==GameSettings.JOYSTICK_BOTH||ctrSetting==GameSettings.JOYSTICK_RIGHT){
			rightController=new AnalogOnScreenControl(leftX, top, mCamera, mResourceManager.controlBaseRegion, mResourceManager.controlKnobRegion, 0.1f, mVbom, controlListener);
			uppestSceneLayer.setChildScene(rightController);
			uppestSceneLayer=rightController;
		}
		
		// Tap buttons dim to 0.3 alpha when pressed and return to 0.7 on release. The shot fires
		// on release, using the same hand mapping as the stick.
		if(ctrSetting==GameSettings.JOYSTICK_NONE){
			leftControlButton=new Sprite(left, top, 186,186, mResourceManager.leftControlButton, mVbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						leftControlButton.setAlpha(0.3f);
						break;
					case TouchEvent.ACTION_UP:
						leftControlButton.setAlpha(0.7f);
						if(batScale>0)
							playLeftShot();
						else
							playRightShot();
						break;
					}							
					return true;
				}
			};
			
			rightControlButton=new Sprite(leftX, top, 186,186, mResourceManager.rightControlButton, mVbom){
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
					switch(pSceneTouchEvent.getAction()){
					case TouchEvent.ACTION_DOWN:
						rightControlButton.setAlpha(0.3f);
						break;
					case TouchEvent.ACTION_UP:
						rightControlButton.setAlpha(0.7f);
						if(batScale>0)
							playRightShot();
						else
							playLeftShot();
						break;
					}							
					return true;
				}
			};
			leftControlButton.setAlpha(0.7f);
			rightControlButton.setAlpha(0.7f);
			getChildByIndex(SCORE_LAYER).attachChild(leftControlButton);
			getChildByIndex(SCORE_LAYER).attachChild(rightControlButton);
			registerTouchArea(leftControlButton);
			registerTouchArea(rightControlButton);
		}
	}
	
	/**
	 * Creates the bottom score bar and the top-right board. The length argument given to each Text
	 * sets how many characters later setText calls can hold, so it is taken from a worst-case
	 * sample string.
	 */
	private void createScoreBase(){
		TournamentManager tm=TournamentManager.getInstance(mActivity);
		
		// Sized from "BAN 9999-10", which gives room for 11 characters.
		barScoreText=new Text(barTotalRunTextX, 436,mResourceManager.octinSportsFont, TournamentManager.playerTeam.shortName+" "+tm.scoredRun+"-"+tm.fallenWicket,("BAN 9999-10").length(), mVbom);
		barScoreText.setScale(0.9f);
		// Converts balls to overs notation. For example, 27 balls gives 27/6=4 and 27%6=3, shown
		// as "Overs: 4.3".
		barOverText=new Text(barTotalOverTextX, 436,mResourceManager.octinSportsFont,"Overs: "+ tm.deliveredBall/6+"."+ tm.deliveredBall%6,("Overs: 50.0").length(), mVbom);
		barOverText.setScale(0.7f);
		barStrikerText=new Text(barFirstColumnTextX, 456,mResourceManager.octinSportsFont,"On Strike: "+ tm.strikerBatsman.playerName,("On Strike: This is a very long string").length(), mVbom);
		barStrikerText.setScale(0.5f);
		
		String shortType;
		// Short code for the bowling style. Any style not listed, FAST included, shows F.
		switch(tm.currentBowler.bowlingStyle){
		case FAST_MEDIUM:shortType="FM";break;
		case MEDIUM:shortType="M";break;
		case OFF_SPIN:shortType="OS";break;
		case LEG_SPIN:shortType="LS";break;
		default:shortType="F";
		}		
		barBowlerText=new Text(barSecondColumnTextX, 456,mResourceManager.octinSportsFont,"Bowler: "+ tm.currentBowler.playerName+"("+shortType+")",("Bowler: This is a very long string").length(), mVbom);
		barBowlerText.setScale(0.5f);
		
		// Current run rate is runs*6/balls; for example, 150 runs in 120 balls gives 7.50. This is
		// float division, so 0 balls yields NaN or Infinity text rather than an exception.
		barRunrateText=new Text(barThirdColumnTextX, 436,mResourceManager.octinSportsFont,"Cur. RR: "+ String.format("%.02f", tm.scoredRun*6f/tm.deliveredBall),("Cur. RR: 99.99").length(), mVbom);
		barRunrateText.setScale(0.7f);		
		// Runs needed to pass the opponent, per remaining over. For example, opponent 250, scored
		// 200, 50 overs and 270 balls bowled gives 51*6/30 = 10.20.
		barRequiredRateText=new Text(barThirdColumnTextX, 456,mResourceManager.octinSportsFont,"Req. RR: "+ String.format("%.02f", (tm.opponentRun+1-tm.scoredRun)*6f/(tm.numberOfOvers*6-tm.deliveredBall)),("Req. RR: 9999.99").length(), mVbom);
		barRequiredRateText.setScale(0.7f);		

		// Scaling pivots on the text's centre. At scale 0.5 the visible left edge moves in by a
		// quarter of the unscaled width, so subtracting that quarter puts the edge on the anchor.
		// At other scales the alignment is approximate.
		barScoreText.setPosition(barTotalRunTextX-barScoreText.getWidth()*0.25f, 436);
		barOverText.setPosition(barTotalOverTextX-barOverText.getWidth()*0.25f, 436);
		barStrikerText.setPosition(barFirstColumnTextX-barStrikerText.getWidth()*0.25f, 456);
		barBowlerText.setPosition(barSecondColumnTextX-barBowlerText.getWidth()*0.25f, 456);
		barRunrateText.setPosition(barThirdColumnTextX-barRunrateText.getWidth()*0.25f, 436);
		barRequiredRateText.setPosition(barThirdColumnTextX-barRequiredRateText.getWidth()*0.25f, 456);

		getChildByIndex(SCORE_LAYER).attachChild(barScoreText);
		getChildByIndex(SCORE_LAYER).attachChild(barOverText);
		getChildByIndex(SCORE_LAYER).attachChild(barStrikerText);
		getChildByIndex(SCORE_LAYER).attachChild(barBowlerText);
		getChildByIndex(SCORE_LAYER).attachChild(barRunrateText);
		getChildByIndex(SCORE_LAYER).attachChild(barRequiredRateText);
		
		// The opponent's name and total are set only here. Later, updateScores repositions these
		// two texts but does not change their content.
		boardNameText=new Text(electronicBoardOpponentTextX, 64,mResourceManager.pixelFont, TournamentManager.currentOpponent.teamName, mVbom);
		boardNameText.setScale(0.8f);
		boardScoreText=new Text(electronicBoardPlayerTextX, 78,mResourceManager.pixelFont, tm.opponentRun+" ("+tm.numberOfOvers+".0 ov)",("999-10 (50.0)").length(), mVbom);
		boardScoreText.setScale(0.75f);
		boardStrikerScoreText=new Text(electronicBoardPlayerTextX, 95,mResourceManager.pixelFont, tm.strikerBatsman.playerName+": "+tm.strikerBatsman.runScored+"("+tm.strikerBatsman.ballFaced+") *",("This is a long name: 999(999)").length(), mVbom);
		boardStrikerScoreText.setScale(0.65f);
		boardNonStrikerScoreText=new Text(electronicBoardPlayerTextX, 112,mResourceManager.pixelFont, tm.nonStrikerBatsman.playerName+": "+tm.nonStrikerBatsman.runScored+"("+tm.nonStrikerBatsman.ballFaced+")",("This is a long name: 999(999)").length(), mVbom);
		boardNonStrikerScoreText.setScale(0.65f);
		
		boardNameText.setPosition(electronicBoardOpponentTextX-boardNameText.getWidth()*0.2f, 64);
		boardScoreText.setPosition(electronicBoardOpScoreTextX-boardScoreText.getWidth()*0.22f, 78);
		boardStrikerScoreText.setPosition(electronicBoardPlayerTextX-boardStrikerScoreText.getWidth()*0.25f, 95);
		boardNonStrikerScoreText.setPosition(electronicBoardPlayerTextX-boardNonStrikerScoreText.getWidth()*0.25f, 110);
		
		getChildByIndex(SCORE_LAYER).attachChild(boardNameText);
		getChildByIndex(SCORE_LAYER).attachChild(boardScoreText);
		getChildByIndex(SCORE_LAYER).attachChild(boardStrikerScoreText);
		getChildByIndex(SCORE_LAYER).attachChild(boardNonStrikerScoreText);
		
		// Refreshes the texts and draws the ball markers already recorded in thisOver.
		updateScores();
	}
	
	/**
	 * Start of every ball. It is reached from createScene, from the post-delivery timer, and from
	 * resuming the pause menu.
	 */
	private void initiateDelivering(){
		TournamentManager tm=TournamentManager.getInstance(mActivity);
		
		// Advances the match state first, so the striker, bowler and introduction flag read below
		// belong to the new ball.
		tm.initiateBowlDelivery();
		shotTiming=ShotTiming.MISS_TIMING;
		
		updateFieldAccordingBatsmanHand();
		
		// Swaps the broken-stump sprite from the previous ball back to intact stumps.
		if(isStumpBroken){
			isStumpBroken=false;
			getChildByIndex(WICKET_LAYER).detachChild(wicketSprite);
			wicketSprite =new Sprite(getTranslatedXPosition(WICKET_X, WICKET_W), WICKET_Y, WICKET_W, WICKET_H, mResourceManager.stumpRegion,mVbom);
			getChildByIndex(WICKET_LAYER).attachChild(wicketSprite);
		}
		
		//If bowler introduction due then do it
		if(tm.isBowlerToBeIntroduced){
			showBowlerIntroduction();
		}else if(hasPauseRequest&&!isShowingBowlerIntroduction){
			//If pause request is send
			showPauseMenu();	
		}else if(hasShowScoreRequest&&!isShowingBowlerIntroduction){
			//If score preview request is send
			SceneManager.getInstance().loadScoreCardScene(mEngine,GameScene.this, tm.currentMatch);
		}else{
			// After a shot, the batter sprite still holds the shot animation, so a fresh stance
			// sprite replaces it. Clearing shotPlayed here is what lets the new ball accept input.
			if(shotPlayed){
				getChildByIndex(BATSMAN_LAYER).detachChild(batterSprite);
				batterSprite=new AnimatedSprite(getTranslatedXPosition(BATSMAN_X,BATSMAN_W), BATSMAN_Y, BATSMAN_W, BATSMAN_H, mResourceManager.batterRegion,mVbom);
				batterSprite.setScaleX(batScale);
				batterSprite.animate(200);
				getChildByIndex(BATSMAN_LAYER).attachChild(batterSprite);
				shotPlayed=false;
			}
			performDeliveryInitializer();
		}
	}
	
	/**
	 * Plays the bowler's run-up, then releases the ball one second later. Each stage is a
	 * self-removing timer.
	 */
	private void performDeliveryInitializer(){
		// Over about one second the bowler grows from half to full size and slides from y 147 to
		// 167, so he appears to run in.
		bowlerBowlingSprite.registerEntityModifier(new ScaleModifier(0.9f,0.5f,1));
		bowlerBowlingSprite.registerEntityModifier(new MoveYModifier(1f, 147, 167));
		
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// The arm is re-read from the current bowler, since the bowler may have changed
				// since the last ball.
				if(TournamentManager.getInstance(mActivity).currentBowler.bowlingArm== BowlingArm.LEFT_ARM){
					bowlerBowlingSprite.setScaleX(-1);
					isBowlerLefty=true;
				}else{
					isBowlerLefty=false;
				}
				
				Log.i("Bowler lefty:", ":"+isBowlerLefty);
				
				// The bowling animation plays once, at 500 ms per frame.
				bowlerBowlingSprite.animate(500,false);
				ballSprite.setScale(0.1f);
				
				
				// Release x is 438 for a left-arm bowler and 428 otherwise, before mirroring. For
				// a left-handed striker it shifts a further 10 px: right for left-arm, left for
				// right-arm.
				ballSprite.setX(getTranslatedXPosition(isBowlerLefty?438:428, ballSprite.getWidth()));
				
				if(batScale<0){
					if(isBowlerLefty)ballSprite.setX(ballSprite.getX()+10);
					else ballSprite.setX(ballSprite.getX()-10);
				}
				
				
				
				// The tiny ball rises from y 190 to 166 over 0.9 s, as it leaves the hand.
				ballSprite.registerEntityModifier(new MoveYModifier(0.9f, 190, 166));
				// Flight starts one second later, and only if the game scene is still current.
				mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){
							deliverBowl();
						}
					}
				}));
			}
		}));
	}
	
	/**
	 * Moves the ball 20 times a second from BallMovementTool's state. ballX and ballY are the
	 * ground point, used directly for the shadow, and ballHeight lifts the ball above it. Both
	 * sprites share the tool's scale.
	 */
	private void deliverBowl(){
		mEngine.registerUpdateHandler(new TimerHandler(0.05f,true,new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if(ballMovementTool.updateBallPosition()){
					ballSprite.setScale(ballMovementTool.ballScale);
					shadowSprite.setScale(ballMovementTool.ballScale);
					shadowSprite.setPosition(getTranslatedXPosition(ballMovementTool.ballX, shadowSprite.getWidth()), ballMovementTool.ballY);
					ballSprite.setPosition(getTranslatedXPosition(ballMovementTool.ballX, ballSprite.getWidth()), ballMovementTool.ballY-ballMovementTool.ballHeight);
				}else{
					// When the tool reports the flight is over, the handler removes itself, parks
					// both sprites off-screen, and settles the ball.
					mEngine.unregisterUpdateHandler(pTimerHandler);
					ballSprite.setPosition(1000, 1000);
					shadowSprite.setPosition(1000, 1000);
					handlePostDeliveryScenario();
				}
			}
		}));
	}
	
	/**
	 * Settles a finished ball. The animation decides a possible bowled dismissal first. Scoring
	 * and the score display update immediately, and the next step waits 1.2 s, longer than the
	 * 1-second animation timers.
	 */
	private void handlePostDeliveryScenario(){
		showAfterShotAnimation();
		mEngine.registerUpdateHandler(new TimerHandler(1.2f, new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){
					TournamentManager tm=TournamentManager.getInstance(mActivity);
					// Opens the scorecard after the over ends, when the game is over, or on an
					// EDGE_TIMING or BOLD_TIMING ball. Otherwise it re-mirrors the field and
					// starts the next ball.
					if(tm.isOverCompleted||shotTiming==ShotTiming.EDGE_TIMING||shotTiming==ShotTiming.BOLD_TIMING||tm.isGameOver){
						Log.i("GameScene>Scorecard", "Timing: "+shotTiming);
						SceneManager.getInstance().loadScoreCardScene(mEngine,GameScene.this, tm.currentMatch);
					}else{
						updateFieldAccordingBatsmanHand();
						initiateDelivering();
					}
				}
			}
		}));			
		
		// Runs synchronously, before the timer fires, so isOverCompleted and isGameOver already
		// reflect this ball when the timer checks them.
		TournamentManager tm=TournamentManager.getInstance(mActivity);
		tm.handleBowlDelivery(shotTiming);
		updateScores();
	}
	
	/**
	 * Shows the bowler and batsman introduction as a MenuScene with no background, on top of the
	 * game. The batter is hidden until the player continues.
	 */
	private void showBowlerIntroduction(){
		final MenuScene bowlerDialogScene = new MenuScene(mCamera);
		
		getChildByIndex(BATSMAN_LAYER).detachChild(batterSprite);
		
		CricketPlayer bowler=TournamentManager.getInstance(mActivity).currentBowler;
		CricketPlayer batsman=TournamentManager.getInstance(mActivity).strikerBatsman;
		MatchVenue venue=TournamentManager.getInstance(mActivity).currentMatch.getVenue();
		
		final Sprite shadow=new Sprite(0, 0, 800,480,mResourceManager.blurBackgroundRegion,mVbom);
		shadow.setAlpha(0.95f);
		bowlerDialogScene.attachChild(shadow);
		
		// The only item, with ID 999. The click listener does not check the ID.
		final IMenuItem nxtItem = new SpriteMenuItem(999,200,50,mResourceManager.fancyContinueButtonRegion,mVbom);
		bowlerDialogScene.addMenuItem(nxtItem);
		bowlerDialogScene.buildAnimations();
		nxtItem.setPosition(400,390);
		
		bowlerDialogScene.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene,IMenuItem pMenuItem, float pMenuItemLocalX,float pMenuItemLocalY) {
				// On continue, it clears the flag so requests are accepted again, removes the
				// dialog, restores the batter, and goes straight to the run-up without checking
				// the pause or score requests.
				isShowingBowlerIntroduction=false;
				uppestSceneLayer.clearChildScene();
				bowlerDialogScene.dispose();
								
				getChildByIndex(BATSMAN_LAYER).detachChild(batterSprite);
				batterSprite=new AnimatedSprite(getTranslatedXPosition(BATSMAN_X,BATSMAN_W), BATSMAN_Y, BATSMAN_W, BATSMAN_H, mResourceManager.batterRegion,mVbom);
				batterSprite.setScaleX(batScale);
				batterSprite.animate(200);
				getChildByIndex(BATSMAN_LAYER).attachChild(batterSprite);
				
				try {
					mResourceManager.clickSound.play();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				performDeliveryInitializer();
				
				return true;
			}
		});
		
		bowlerDialogScene.attachChild(new Sprite(52, 38,584,102, mResourceManager.fancyIntroTitleRegion, mVbom));
		bowlerDialogScene.attachChild(new Sprite(52, 134,584,270, mResourceManager.darkDialogBackgroundRegion, mVbom));
		
		bowlerDialogScene.attachChild(new Sprite(68, 90,556,36, mResourceManager.strikerBackgroundRegion, mVbom));		
		bowlerDialogScene.attachChild(new Sprite(76, 188,556,108, mResourceManager.outBackgroundRegion, mVbom));		
		bowlerDialogScene.attachChild(new Sprite(76, 308,556,78, mResourceManager.stillToBatBackgroundRegion, mVbom));
		
		// Each name's x moves left by 7 px per character, or 2 px for the location. For example,
		// "Bowler, Batsman" has 15 characters, giving 102-105 = -3 before the 0.5 scale.
		Text venName=new Text(110-venue.name.length()*7, 37,mResourceManager.bigOctinSportsFont, venue.name,new TextOptions(HorizontalAlign.LEFT), mVbom);venName.setScale(0.5f);
		bowlerDialogScene.attachChild(venName);
		Text locate=new Text(102-venue.location.length()*2, 98,mResourceManager.octinSportsFont, venue.location,new TextOptions(HorizontalAlign.LEFT), mVbom);locate.setScale(0.7f);
		bowlerDialogScene.attachChild(locate);

		Text introTitle=new Text(102-("Bowler, Batsman").length()*7, 133,mResourceManager.bigOctinSportsFont, "Bowler, Batsman",new TextOptions(HorizontalAlign.LEFT), mVbom);introTitle.setScale(0.5f);
		bowlerDialogScene.attachChild(introTitle);
				
		Text bowlerName=new Text(102-bowler.playerName.length()*7, 180,mResourceManager.bigOctinSportsFont, bowler.playerName,new TextOptions(HorizontalAlign.LEFT), mVbom);bowlerName.setScale(0.5f);
		bowlerDialogScene.attachChild(bowlerName);
		
		// Shows the arm enum's text, then the style's text formatted for that arm, then "bowler"
		// on a second line.
		Text bowlerDetail=new Text(94, 224,mResourceManager.octinSportsFont, bowler.bowlingArm+" "+bowler.bowlingStyle.toString(bowler.bowlingArm)+"\nbowler",new TextOptions(HorizontalAlign.LEFT), mVbom);bowlerDetail.setScale(0.8f);
		bowlerDialogScene.attachChild(bowlerDetail);

		Text batterName=new Text(102-batsman.playerName.length()*7, 300,mResourceManager.bigOctinSportsFont, batsman.playerName,new TextOptions(HorizontalAlign.LEFT), mVbom);batterName.setScale(0.5f);
		bowlerDialogScene.attachChild(batterName);
		
		Text batterDetail=new Text(94, 344,mResourceManager.octinSportsFont, batsman.battingStyle+" batsman",new TextOptions(HorizontalAlign.LEFT), mVbom);batterDetail.setScale(0.8f);
		bowlerDialogScene.attachChild(batterDetail);		
	
		// Set before the dialog is shown. It blocks the balloon, the scoreboard button and the
		// back key from queueing requests.
		isShowingBowlerIntroduction=true;
				
		bowlerDialogScene.setBackgroundEnabled(false);
		uppestSceneLayer.setChildScene(bowlerDialogScene);		
	}
	/**
	 * Pauses between balls with three items over a half-transparent blur. Leaving the pause either
	 * resumes into initiateDelivering or hands the scene to SceneManager.
	 */
	private void showPauseMenu(){
		final MenuScene pauseMenu = new MenuScene(mCamera);
		
		Sprite blur=new Sprite(0, 0,800,480,mResourceManager.blurBackgroundRegion,mVbom);
		blur.setAlpha(0.5f);
		pauseMenu.attachChild(blur);
		
		final IMenuItem resumeMenuItem = new SpriteMenuItem(RESUME_MENU,300,75,mResourceManager.resumeMenuRegion,mVbom);
		final IMenuItem scorecardMenuItem = new SpriteMenuItem(SCORECARD_MENU,300,75,mResourceManager.scorecardMenuRegion,mVbom);
		final IMenuItem backMenuItem = new SpriteMenuItem(BACK_MENU,300,75,mResourceManager.backMenuRegion,mVbom);
	
		
		pauseMenu.addMenuItem(resumeMenuItem);
		pauseMenu.addMenuItem(scorecardMenuItem);
		pauseMenu.addMenuItem(backMenuItem);
		
		pauseMenu.buildAnimations();
		pauseMenu.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene,IMenuItem pMenuItem, float pMenuItemLocalX,float pMenuItemLocalY) {
				//Menu Scene
				switch (pMenuItem.getID()) {
					// Back and scorecard leave through SceneManager. The dialog is not cleared and
					// hasPauseRequest stays set.
					case BACK_MENU:
						SceneManager.getInstance().loadBackMenuScene(mEngine,GameScene.this);
						try {
							mResourceManager.clickSound.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
						
					case SCORECARD_MENU:
						SceneManager.getInstance().loadScoreCardScene(mEngine,GameScene.this, TournamentManager.getInstance(mActivity).currentMatch);
						try {
							mResourceManager.clickSound.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
						break;
					// Resume removes the dialog, clears the request, restores the 200 ms batter
					// frames, and calls initiateDelivering. If a score request is also pending,
					// that call opens the scorecard instead of bowling.
					default:
						uppestSceneLayer.clearChildScene();
						hasPauseRequest=false;
						pauseMenu.dispose();
						batterSprite.animate(200);
						try {
							mResourceManager.clickSound.play();
						} catch (Exception e) {
							e.printStackTrace();
						}
						initiateDelivering();
				}
				return true;
			}
		});
		// 200000 ms per frame holds the batter on one frame while paused.
		batterSprite.animate(200000);
		pauseMenu.setBackgroundEnabled(false);
		uppestSceneLayer.setChildScene(pauseMenu);		
	}
	
	/**
	 * Plays the leg-side shot; the shotPlayed guard allows one per ball. BattingTool.playLegShot
	 * decides the timing for the current striker and bowler. A SHORT length selects the aerial
	 * animation, any other length the ground one, played once at 50 ms per frame.
	 */
	private void playLeftShot(){
		TournamentManager tm=TournamentManager.getInstance(mActivity);
		if(!shotPlayed){
			shotPlayed=true;
			getChildByIndex(BATSMAN_LAYER).detachChild(batterSprite);
			shotTiming=BattingTool.getInstance().playLegShot(tm.strikerBatsman,tm.currentBowler);
			TiledTextureRegion shotRegion;
			if(bowlingTool.currentBowlingLength==BowlingLength.SHORT)
				shotRegion=mResourceManager.squarelegAirRegion;
			else
				shotRegion=mResourceManager.squarelegGroundRegion;
			
			getChildByIndex(BATSMAN_LAYER).detachChild(batterSprite);
			batterSprite=new AnimatedSprite(getTranslatedXPosition(BATSMAN_X,BATSMAN_W), BATSMAN_Y, BATSMAN_W, BATSMAN_H, shotRegion,mVbom);
			batterSprite.setScaleX(batScale);
			getChildByIndex(BATSMAN_LAYER).attachChild(batterSprite);
			batterSprite.animate(50,false);
			
			showShotImmediateAnimation(shotTiming);
		}
	}	
	/**
	 * Off-side counterpart of playLeftShot. It uses BattingTool.playOffShot and the gully
	 * animations, with the same one-shot guard and length rule.
	 */
	private void playRightShot(){
		TournamentManager tm=TournamentManager.getInstance(mActivity);
		if(!shotPlayed){
			shotPlayed=true;
			getChildByIndex(BATSMAN_LAYER).detachChild(batterSprite);
			shotTiming=BattingTool.getInstance().playOffShot(tm.strikerBatsman,tm.currentBowler);
			TiledTextureRegion shotRegion;
			if(bowlingTool.currentBowlingLength==BowlingLength.SHORT)
				shotRegion=mResourceManager.gullyAirRegion;
			else
				shotRegion=mResourceManager.gullyGroundRegion;
			
			getChildByIndex(BATSMAN_LAYER).detachChild(batterSprite);
			batterSprite=new AnimatedSprite(getTranslatedXPosition(BATSMAN_X,BATSMAN_W), BATSMAN_Y, BATSMAN_W, BATSMAN_H, shotRegion,mVbom);
			batterSprite.setScaleX(batScale);
			getChildByIndex(BATSMAN_LAYER).attachChild(batterSprite);
			batterSprite.animate(50,false);
			
			showShotImmediateAnimation(shotTiming);
			
		}
	}
	
	/**
	 * Like the balloon, this only queues a pause for the next ball and does not leave the scene
	 * directly.
	 */
	@Override
	public void onBackKeyPressed() {
		if(!isShowingBowlerIntroduction)
			hasPauseRequest=true;
	}
	
	/**
	 * The tap buttons are unregistered under the same static controllerSetting test used when they
	 * were created, since GameSettings.loadSettings filled it in createBaseGameScene.
	 */
	@Override
	public void disposeScene() {		
		
		//Un register touch areas
		unregisterTouchArea(balloonButtonSprite);
		unregisterTouchArea(scoreboardButton);
		// The tap buttons are only registered as touch areas with the buttons controller.
		if(GameSettings.controllerSetting==GameSettings.JOYSTICK_NONE){
			unregisterTouchArea(leftControlButton);
			unregisterTouchArea(rightControlButton);
		}
		
		mResourceManager.unloadGameScene();
		mEngine.unregisterUpdateHandler(mTimerHandler);
		super.dispose();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GAME;
	}
	
	/**
	 * Runs as soon as the shot is played, while the ball is still in flight. The bat sound plays
	 * for every timing except MISS_TIMING and BOLD_TIMING. The dive flags are read from
	 * BattingTool's static fields after the shot call.
	 */
	private void showShotImmediateAnimation(ShotTiming shotTiming){
		
		if(shotTiming!=ShotTiming.MISS_TIMING && shotTiming!=ShotTiming.BOLD_TIMING){
			try{
				mResourceManager.batSound.play();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		if(BattingTool.shouldLegFielderDive){
			legFielderSprite.animate(300, false);
			// A right-handed striker's leg fielder rotates to -90 and a left-hander's to 90. Over
			// 0.9 s it slides from its rest x toward x 110 (mirrored) and drops from y 170 to
			// 196.67. After one second a new sprite at rest replaces it, discarding the rotation.
			legFielderSprite.registerEntityModifier(new RotationModifier(0.9f, 0, batScale>0?-90:90));
			legFielderSprite.registerEntityModifier(new MoveXModifier(0.9f, getTranslatedXPosition(LEG_FIELDER_X,LEG_FIELDER_W), getTranslatedXPosition(110,LEG_FIELDER_W)));
			legFielderSprite.registerEntityModifier(new MoveYModifier(0.9f, LEG_FIELDER_Y, 196.66667f));
			mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){
						getChildByIndex(FIELDERS_LAYER).detachChild(legFielderSprite);
						legFielderSprite = new AnimatedSprite(getTranslatedXPosition(LEG_FIELDER_X,LEG_FIELDER_W), LEG_FIELDER_Y, LEG_FIELDER_W,LEG_FIELDER_H, mResourceManager.fielderDiving,mVbom);
						getChildByIndex(FIELDERS_LAYER).attachChild(legFielderSprite);	
					}
				}
			}));
		}
		
		if(BattingTool.shouldOffFielderDive){
			offFielderSprite.animate(300, false);
			// The off fielder rotates the opposite way from the leg fielder and slides toward x
			// 690, with the same drop and one-second reset.
			offFielderSprite.registerEntityModifier(new RotationModifier(0.9f, 0, batScale>0?90:-90));
			offFielderSprite.registerEntityModifier(new MoveXModifier(0.9f, getTranslatedXPosition(OFF_FIELDER_X,OFF_FIELDER_W), getTranslatedXPosition(690,OFF_FIELDER_W)));
			offFielderSprite.registerEntityModifier(new MoveYModifier(0.9f, OFF_FIELDER_Y, 196.66667f));
			mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){
						getChildByIndex(FIELDERS_LAYER).detachChild(offFielderSprite);
						offFielderSprite = new AnimatedSprite(getTranslatedXPosition(OFF_FIELDER_X,OFF_FIELDER_W), OFF_FIELDER_Y, OFF_FIELDER_W, OFF_FIELDER_H, mResourceManager.fielderDiving,mVbom);
						getChildByIndex(FIELDERS_LAYER).attachChild(offFielderSprite);	
					}
				}
			}));
		}
	}
	
	/**
	 * Shows the result of the ball. An unplayed ball becomes BOLD_TIMING when it is not SHORT and
	 * is on the line that hits the stumps. For example, an off-spinner's full STRAIGHT ball, or
	 * any other style's ball on the LEG line, is bowled; a SHORT ball never is.
	 */
	private void showAfterShotAnimation(){
		if(!shotPlayed){
			BowlingTool bt=BowlingTool.getInstance();
			if(bt.currentBowlingLength!=BowlingLength.SHORT){
				if(bt.currentBowlingStyle==BowlingStyle.OFF_SPIN){
					if(bt.currentBowlingLine==BowlingLine.STRAIGHT)
						shotTiming=ShotTiming.BOLD_TIMING;
				}else{
					if(bt.currentBowlingLine==BowlingLine.LEG)
						shotTiming=ShotTiming.BOLD_TIMING;
				}
			}
		}
		// The stumps are swapped for the broken image, and isStumpBroken asks the next delivery to
		// restore them.
		if(shotTiming==ShotTiming.BOLD_TIMING){
			getChildByIndex(WICKET_LAYER).detachChild(wicketSprite);
			wicketSprite =new Sprite(getTranslatedXPosition(WICKET_X, WICKET_W), WICKET_Y, WICKET_W,WICKET_H, mResourceManager.stumpBrokenRegion,mVbom);
			getChildByIndex(WICKET_LAYER).attachChild(wicketSprite);
			isStumpBroken=true;
			try {
				mResourceManager.boldSound.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		String valueText=shotTiming.toString();
		final Text scoreText=new Text(0, 0,mResourceManager.doubleStrokeFont, valueText, mVbom);		
		// The timing's text is centred on (400,158) and grows from 0.05 to 0.7 over one second.
		// The timer then removes and disposes it.
		scoreText.setPosition(400-scoreText.getWidth()/2,158-scoreText.getHeight()/2);
		scoreText.registerEntityModifier(new ScaleModifier(1f,0.05f,0.7f));
		getChildByIndex(BACKGROUND_LAYER).attachChild(scoreText);
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){
					getChildByIndex(BACKGROUND_LAYER).detachChild(scoreText);
					scoreText.dispose();
				}
			}
		}));
		
		boolean signalableScore=false;
		// Edge and bowled both count as out. The umpire signals out once, both fielders celebrate
		// for one second, and the bowler is swapped for a celebrating sprite.
		if(shotTiming==ShotTiming.EDGE_TIMING||shotTiming==ShotTiming.BOLD_TIMING){
			signalableScore=true;			
			try {
				mResourceManager.oohSound.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			umpireSignalingSprite=new AnimatedSprite(getTranslatedXPosition(UMPIRE_X, UMPIRE_W), UMPIRE_Y, UMPIRE_W, UMPIRE_H, mResourceManager.umpireSignalOut,mVbom);
			umpireSignalingSprite.animate(200, false);
			getChildByIndex(FIELDERS_LAYER).detachChild(legFielderSprite);
			getChildByIndex(FIELDERS_LAYER).detachChild(offFielderSprite);
			
			legFielderSprite = new AnimatedSprite(getTranslatedXPosition(LEG_FIELDER_X, LEG_FIELDER_W), LEG_FIELDER_Y, LEG_FIELDER_W, LEG_FIELDER_H, mResourceManager.celebrateJump,mVbom);
			offFielderSprite = new AnimatedSprite(getTranslatedXPosition(OFF_FIELDER_X, OFF_FIELDER_W), OFF_FIELDER_Y, OFF_FIELDER_W, OFF_FIELDER_H, mResourceManager.celebrateJump,mVbom);
			
			getChildByIndex(FIELDERS_LAYER).attachChild(legFielderSprite);
			getChildByIndex(FIELDERS_LAYER).attachChild(offFielderSprite);
			
			legFielderSprite.animate(200);
			offFielderSprite.animate(200);
			mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){
						getChildByIndex(FIELDERS_LAYER).detachChild(legFielderSprite);
						legFielderSprite = new AnimatedSprite(getTranslatedXPosition(LEG_FIELDER_X, LEG_FIELDER_W), LEG_FIELDER_Y, LEG_FIELDER_W, LEG_FIELDER_H, mResourceManager.fielderDiving,mVbom);
						getChildByIndex(FIELDERS_LAYER).attachChild(legFielderSprite);
						
						getChildByIndex(FIELDERS_LAYER).detachChild(offFielderSprite);
						offFielderSprite = new AnimatedSprite(getTranslatedXPosition(OFF_FIELDER_X, OFF_FIELDER_W), OFF_FIELDER_Y, OFF_FIELDER_W, OFF_FIELDER_H, mResourceManager.fielderDiving,mVbom);
						getChildByIndex(FIELDERS_LAYER).attachChild(offFielderSprite);
					}
				}
			}));
			
			getChildByIndex(BOWLER_LAYER).detachChild(bowlerBowlingSprite);
			
			// FAST bowlers jump and all other styles shake. It is placed at x 420.5 with width 25,
			// mirrored for the striker.
			final AnimatedSprite celebrateSprite=new AnimatedSprite(getTranslatedXPosition(420.5f, 25), 167, 25, 60, TournamentManager.getInstance(mActivity).currentBowler.bowlingStyle==BowlingStyle.FAST?mResourceManager.celebrateJump:mResourceManager.celebrateShake,mVbom);
			getChildByIndex(BOWLER_LAYER).attachChild(celebrateSprite);
			celebrateSprite.animate(200);
			
			mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){
						getChildByIndex(BOWLER_LAYER).detachChild(celebrateSprite);
						
						// A fresh bowler sprite replaces the celebration, flipped if
						// isBowlerLefty, at full scale for the next run-up.
						bowlerBowlingSprite=new AnimatedSprite(getTranslatedXPosition(BOWLER_X, BOWLER_W), BOWLER_Y, BOWLER_W, BOWLER_H, mResourceManager.bowlerBowlingRegion,mVbom);
						if(isBowlerLefty)
							bowlerBowlingSprite.setScaleX(-1);
						getChildByIndex(BOWLER_LAYER).attachChild(bowlerBowlingSprite);
					}					
				}
			}));
			
		}else if(shotTiming==ShotTiming.FOUR_TIMING){
			signalableScore=true;
			
			try {
				mResourceManager.cheerSound.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			umpireSignalingSprite=new AnimatedSprite(getTranslatedXPosition(UMPIRE_X, UMPIRE_W), UMPIRE_Y, UMPIRE_W, UMPIRE_H, mResourceManager.umpireSignalFour,mVbom);
			// The four signal loops. The out and six signals each play once.
			umpireSignalingSprite.animate(200, true);
			
		}else if(shotTiming==ShotTiming.SIX_TIMING){
			signalableScore=true;
			
			try {
				mResourceManager.cheerSound.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The six signal is drawn at y 165, 13 px above the standing umpire's 178.
			umpireSignalingSprite=new AnimatedSprite(getTranslatedXPosition(UMPIRE_X, UMPIRE_W), 165, UMPIRE_W, UMPIRE_H, mResourceManager.umpireSignalSix,mVbom);
			umpireSignalingSprite.animate(200, false);
		}
		
		// For any signalled result, the standing umpire is disposed and the signal shown. One
		// second later a new standing umpire replaces it.
		if(signalableScore){
			getChildByIndex(UMPIRE_LAYER).detachChild(umpireStandingSprite);
			umpireStandingSprite.dispose();
			getChildByIndex(UMPIRE_LAYER).attachChild(umpireSignalingSprite);
			mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {				
				@Override
				public void onTimePassed(TimerHandler pTimerHandler) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					if(SceneManager.getInstance().getCurrentSceneType() == getSceneType()){						
						getChildByIndex(UMPIRE_LAYER).detachChild(umpireSignalingSprite);
						umpireStandingSprite=new Sprite(getTranslatedXPosition(UMPIRE_X, UMPIRE_W), UMPIRE_Y, UMPIRE_W, UMPIRE_H, mResourceManager.umpireStandingRegion,mVbom);
						getChildByIndex(UMPIRE_LAYER).attachChild(umpireStandingSprite);
					}
				}
			}));
		}
	}
	
	
	/**
	 * Rewrites the bar and board texts, then re-anchors them, because their widths change with the
	 * content. After game over the required rate keeps its last value.
	 */
	private void updateScores(){
		TournamentManager tm=TournamentManager.getInstance(mActivity);
		barScoreText.setText(TournamentManager.playerTeam.shortName+" "+tm.scoredRun+"-"+tm.fallenWicket);
		barOverText.setText("Overs: "+ tm.deliveredBall/6+"."+ tm.deliveredBall%6);
		barStrikerText.setText("On Strike: "+ tm.strikerBatsman.playerName);
		String shortStyle="(F)";
		switch(tm.currentBowler.bowlingStyle){
		case FAST_MEDIUM:shortStyle="(FM)";break;
		case MEDIUM:shortStyle="(M)";break;
		case OFF_SPIN:shortStyle="(OS)";break;
		case LEG_SPIN:shortStyle="(LS)";break;
		default:shortStyle="(F)";
		}		
		barBowlerText.setText("Bowler: "+ tm.currentBowler.playerName+shortStyle);
		barRunrateText.setText("Cur. RR: "+ String.format("%.02f", tm.scoredRun*6f/tm.deliveredBall));		
		if(!tm.isGameOver)
			barRequiredRateText.setText("Req. RR: "+String.format("%.02f", (tm.opponentRun+1-tm.scoredRun)*6f/(tm.numberOfOvers*6-tm.deliveredBall)));
		
		boardStrikerScoreText.setText(tm.strikerBatsman.playerName+": "+tm.strikerBatsman.runScored+"("+tm.strikerBatsman.ballFaced+") *");
		boardNonStrikerScoreText.setText(tm.nonStrikerBatsman.playerName+": "+tm.nonStrikerBatsman.runScored+"("+tm.nonStrikerBatsman.ballFaced+")");
		
		barScoreText.setPosition(barTotalRunTextX-barScoreText.getWidth()*0.25f, 436);
		barOverText.setPosition(barTotalOverTextX-barOverText.getWidth()*0.25f, 436);
		barStrikerText.setPosition(barFirstColumnTextX-barStrikerText.getWidth()*0.25f, 456);
		barBowlerText.setPosition(barSecondColumnTextX-barBowlerText.getWidth()*0.25f, 456);
		barRunrateText.setPosition(barThirdColumnTextX-barRunrateText.getWidth()*0.25f, 436);
		barRequiredRateText.setPosition(barThirdColumnTextX-barRequiredRateText.getWidth()*0.25f, 456);
		
		boardNameText.setPosition(electronicBoardOpponentTextX-boardNameText.getWidth()*0.2f, 64);
		boardScoreText.setPosition(electronicBoardOpScoreTextX-boardScoreText.getWidth()*0.22f, 78);
		boardStrikerScoreText.setPosition(electronicBoardPlayerTextX-boardStrikerScoreText.getWidth()*0.25f, 95);
		boardNonStrikerScoreText.setPosition(electronicBoardPlayerTextX-boardNonStrikerScoreText.getWidth()*0.25f, 110);
		
		// Number of balls in the current over. A multiple of six, zero included, counts as a full
		// over of 6. For example, 8 balls gives 2 and 12 balls gives 6.
		int limit;
		if(tm.deliveredBall%6==0)
			limit=6;
		else
			limit=tm.deliveredBall%6;
		
		// Draws a marker only for balls not yet drawn, stopping at the first NULL_TIMING entry.
		for(int i=scoreUpdateIndex;i<limit;i++){
			ShotTiming timing=tm.thisOver[i];
			Log.e("This over", "i="+i+", run: "+timing.getDifferableInt());
			if(timing==ShotTiming.NULL_TIMING){
				break;
			}else{
				scoreUpdateIndex++;
				Sprite score;
				ITextureRegion tex;				
				switch(timing){
				case SIX_TIMING:tex=mResourceManager.runSixRegion;break;
				case FOUR_TIMING:tex=mResourceManager.runFourRegion;break;
				case THREE_TIMING:tex=mResourceManager.runThreeRegion;break;
				case TWO_TIMING:tex=mResourceManager.runTwoRegion;break;
				case SINGLE_TIMING:tex=mResourceManager.runOneRegion;break;
				case EDGE_TIMING:case BOLD_TIMING:tex=mResourceManager.wicketRegion;break;
				default:tex=mResourceManager.runZeroRegion;
				}
				// Markers are 32 px apart from x 564, so ball 0 sits at 564 and ball 5 at 724.
				score=new Sprite((i*32)+564, 444, 32, 32, tex, mVbom);
				getChildByIndex(SCORE_LAYER).attachChild(score);
			}
		}
	}
	
	/**
	 * Mirrors an x across the 800-wide layout for a left-handed striker, keeping the sprite's
	 * width inside. For example, the batter at 270 with width 256 becomes 800-526 = 274, and the
	 * wicket at 354 with width 92 stays at 354.
	 */
	private float getTranslatedXPosition(float x,float width){
		if(batScale>0)
			return x;
		else
			return 800-(x+width);
	}
}
