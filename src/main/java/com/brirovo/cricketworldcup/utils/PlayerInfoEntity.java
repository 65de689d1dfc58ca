/*
 * Draws one player's card, with this sprite as the background and the name, batting and bowling
 * bars and optional bat and ball icons as separate sprites at fixed offsets from it. Those parts
 * are attached straight to the scene rather than to this sprite. attachChildrenSprites must
 * therefore be called once after construction, and the caller attaches the card itself. The
 * registerEntityModifier overloads give each part a matching offset modifier so that all parts
 * move together.
 */
package com.brirovo.cricketworldcup.utils;

import com.brirovo.cricketworldcup.managers.ResourceManager;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class PlayerInfoEntity extends Sprite {
	private static final float BALL_SIZE=12;
	private static final float BAT_SIZE=20;
	/**
	 * Offsets are measured from the card's position and are reused by the move overloads, so
	 * changing one shifts both the first placement and the animation.
	 */
	private static final float BAT_X=12,BAT_Y=6;
	private static final float BALL_X=10,BALL_Y=10;
	private static final float BAT_BACK_W=96,BAT_BACK_H=8,BAT_BACK_X=151,BAT_BACK_Y=6;
	/**
	 * The bowling bar sits 3 pixels below the batting bar: 6 + 8 + 3 = 17.
	 */
	private static final float BOWL_BACK_X=151,BOWL_BACK_Y=BAT_BACK_Y+BAT_BACK_H+3;
	private static final float NAME_Y=2,NAME_SCALE=0.5f;
	/**
	 * Starts at 36 and is adjusted in the constructor from the name's width; the adjusted value is
	 * the name's offset for horizontal moves.
	 */
	private float nameX=36;
	Text nameText;
	CricketPlayer player;
	Sprite batBackgroundSprite,bowlBackgroundSprite, bowlPowerSprite,batPowerSprite,batSprite, ballSprite;
	Scene mScene;
	
	/**
	 * Set only when the matching skill reaches 50; the icon sprites stay null otherwise, and every
	 * use of them checks these flags.
	 */
	boolean isBatsman=false,isBowler=false;
	
	public PlayerInfoEntity(CricketPlayer pPlayer, float pX, float pY, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager,Scene pScene) {
		super(pX, pY, pWidth, pHeight,ResourceManager.getInstance().playerBackgroundRegion, pVertexBufferObjectManager);
		player=pPlayer;
		mScene=pScene;
		ResourceManager rm=ResourceManager.getInstance();
		batBackgroundSprite=new Sprite(pX+BAT_BACK_X, pY+BAT_BACK_Y, BAT_BACK_W, BAT_BACK_H, rm.barBackgroundRegion, pVertexBufferObjectManager);
		bowlBackgroundSprite=new Sprite(pX+BOWL_BACK_X, pY+BOWL_BACK_Y, BAT_BACK_W, BAT_BACK_H, rm.barBackgroundRegion, pVertexBufferObjectManager);
		nameText=new Text(pX+nameX, pY+NAME_Y, rm.octinSportsFont,player.playerName,pVertexBufferObjectManager);
		// shift the name left to make up for the half-scale text
		float avgCharWidth=nameText.getWidth()*0.25f-4;
		// A name measuring 120 pixels gives 120*0.25-4 = 26, moving nameX from 36 to 10.
		nameX-=avgCharWidth;
		nameText.setPosition(pX+nameX, pY+NAME_Y);
		nameText.setScale(NAME_SCALE);
		nameText.setHorizontalAlign(HorizontalAlign.CENTER);
		// Bar lengths scale the 96-pixel track by the skill as a percentage: battingPower 75 gives
		// 96*75/100 = 72 pixels.
		float batWidth=BAT_BACK_W*player.battingPower/100;
		float bowlWidth=BAT_BACK_W*player.bowlingAccuracy/100;
		// Colour band by skill: below 50 is weak, below 80 is average and 80 or more is strong;
		// bowling uses the same cuts below.
		if(player.battingPower<50)
			batPowerSprite=new Sprite(pX+BAT_BACK_X, pY+BAT_BACK_Y, batWidth, BAT_BACK_H, rm.barWeakRegion, pVertexBufferObjectManager);
		else if(player.battingPower<80)
			batPowerSprite=new Sprite(pX+BAT_BACK_X, pY+BAT_BACK_Y, batWidth, BAT_BACK_H, rm.barAverageRegion, pVertexBufferObjectManager);
		else
			batPowerSprite=new Sprite(pX+BAT_BACK_X, pY+BAT_BACK_Y, batWidth, BAT_BACK_H, rm.barStrongRegion, pVertexBufferObjectManager);
		if(player.bowlingAccuracy<50)
			bowlPowerSprite=new Sprite(pX+BOWL_BACK_X, pY+BOWL_BACK_Y, bowlWidth, BAT_BACK_H, rm.barWeakRegion, pVertexBufferObjectManager);
		else if(player.bowlingAccuracy<80)
			bowlPowerSprite=new Sprite(pX+BOWL_BACK_X, pY+BOWL_BACK_Y, bowlWidth, BAT_BACK_H, rm.barAverageRegion, pVertexBufferObjectManager);
		else
			bowlPowerSprite=new Sprite(pX+BOWL_BACK_X, pY+BOWL_BACK_Y, bowlWidth, BAT_BACK_H, rm.barStrongRegion, pVertexBufferObjectManager);
		// Icons appear only for skills of 50 or more, the same cut as the weak band, so a weak bar
		// never gets an icon.
		if(player.battingPower>=50)
		{
			isBatsman=true;
			batSprite=new Sprite(pX+BAT_X,pY+BAT_Y,BAT_SIZE,BAT_SIZE,rm.batPowerRegion,pVertexBufferObjectManager);
		}
		if(player.bowlingAccuracy>=50)
		{
			isBowler=true;
			ballSprite=new Sprite(pX+BALL_X,pY+BALL_Y,BALL_SIZE,BALL_SIZE,rm.bowlPowerRegion,pVertexBufferObjectManager);
		}
	}
	
	public void attachChildrenSprites()
	{
		// Backgrounds go in before the filled bars so the bars draw over them, since the scene
		// draws children in attach order.
		mScene.attachChild(batBackgroundSprite);
		mScene.attachChild(bowlBackgroundSprite);
		mScene.attachChild(batPowerSprite);
		mScene.attachChild(bowlPowerSprite);
		mScene.attachChild(nameText);
		if(isBatsman)
			mScene.attachChild(batSprite);
		if(isBowler)
			mScene.attachChild(ballSprite);
	}
	
	/**
	 * The overload is chosen at compile time, so only an argument typed as MoveYModifier reaches
	 * it; a call through a general modifier type moves the background alone. Each part gets a new
	 * modifier of the same duration with its y offset added to both ends. For example, a move from
	 * 100 to 300 runs the bowling bar from 117 to 317.
	 */
	public void registerEntityModifier(MoveYModifier pEntityModifier)
	{
		super.registerEntityModifier(pEntityModifier);
		batBackgroundSprite.registerEntityModifier(new MoveYModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_BACK_Y, pEntityModifier.getToValue()+BAT_BACK_Y));
		bowlBackgroundSprite.registerEntityModifier(new MoveYModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BOWL_BACK_Y, pEntityModifier.getToValue()+BOWL_BACK_Y));
		batPowerSprite.registerEntityModifier(new MoveYModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_BACK_Y, pEntityModifier.getToValue()+BAT_BACK_Y));
		bowlPowerSprite.registerEntityModifier(new MoveYModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BOWL_BACK_Y, pEntityModifier.getToValue()+BOWL_BACK_Y));
		nameText.registerEntityModifier(new MoveYModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+NAME_Y, pEntityModifier.getToValue()+NAME_Y));
		if(isBatsman)
			batSprite.registerEntityModifier(new MoveYModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_Y, pEntityModifier.getToValue()+BAT_Y));
		if(isBowler)
			ballSprite.registerEntityModifier(new MoveYModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BALL_Y, pEntityModifier.getToValue()+BALL_Y));
	}
	
	/**
	 * Same scheme horizontally: the name uses the width-adjusted nameX, and both bars use 151, the
	 * value BAT_BACK_X and BOWL_BACK_X share.
	 */
	public void registerEntityModifier(MoveXModifier pEntityModifier)
	{
		super.registerEntityModifier(pEntityModifier);
		batBackgroundSprite.registerEntityModifier(new MoveXModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_BACK_X, pEntityModifier.getToValue()+BAT_BACK_X));
		bowlBackgroundSprite.registerEntityModifier(new MoveXModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_BACK_X, pEntityModifier.getToValue()+BAT_BACK_X));
		batPowerSprite.registerEntityModifier(new MoveXModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_BACK_X, pEntityModifier.getToValue()+BAT_BACK_X));
		bowlPowerSprite.registerEntityModifier(new MoveXModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_BACK_X, pEntityModifier.getToValue()+BAT_BACK_X));
		nameText.registerEntityModifier(new MoveXModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+nameX, pEntityModifier.getToValue()+nameX));
		if(isBatsman)
			batSprite.registerEntityModifier(new MoveXModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BAT_X, pEntityModifier.getToValue()+BAT_X));
		if(isBowler)
			ballSprite.registerEntityModifier(new MoveXModifier(pEntityModifier.getDuration(), pEntityModifier.getFromValue()+BALL_X, pEntityModifier.getToValue()+BALL_X));
	}
}
