package com.brirovo.cricketworldcup;

import android.view.MotionEvent;

import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.scenes.GameScene;
import com.brirovo.cricketworldcup.scenes.LoadingScene;
import com.brirovo.cricketworldcup.tools.BallMovementTool;
import com.brirovo.cricketworldcup.tools.BowlingTool;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;

/**
 * Plays the innings as a person would: from the menu to the first ball, Continue on the bowler
 * introduction, and shots on the controls while the ball comes. The line, length and style that
 * BowlingTool picked at random are set after the ball is bowled, since the shot and the
 * left-alone rule read them from there.
 */
public abstract class InningsBase extends TournamentTestBase {

	/** Stores overs and controller, then goes from the menu to the first ball's introduction. */
	protected void startInnings(int pOvers, int pController) {
		startGame();
		DataManager.getInstance(activity).saveNumberOfOvers(pOvers);
		DataManager.getInstance(activity).saveControllerSetting(pController);
		toStandings(true, 0);
		toSquad();
		toScoreCard();
		scorecardContinue();
	}

	protected void introContinue() {
		tap(500, 415);
	}

	protected void scorecardContinue() {
		tapAndLoad(700, 440);
		pass(0.5f);
	}

	/** The deepest child scene: a pause menu or an introduction when one shows. */
	protected Scene deepest() {
		Scene scene = scene();
		while (scene.getChildScene() != null) {
			scene = scene.getChildScene();
		}
		return scene;
	}

	/** Waits (at most 6 s) while the innings goes on: until a pause menu, an introduction or another scene shows. */
	protected boolean waitMenu() {
		for (int i = 0; i < 120 && (scene() instanceof GameScene && !(deepest() instanceof MenuScene) || scene() instanceof LoadingScene); i++) {
			pass(0.05f);
		}
		return deepest() instanceof MenuScene;
	}

	/**
	 * Lets the next ball come to the middle of the pitch, gives it the line, length and style,
	 * plays the shot (if any) and waits until the ball is counted.
	 */
	protected void ball(BowlingLine pLine, BowlingLength pLength, BowlingStyle pStyle, Runnable pShot) {
		int balls = tm().deliveredBall;
		BallMovementTool ball = BallMovementTool.getInstance();
		for (int i = 0; i < 300 && !(ball.isBallMoving && ball.ballY >= 320); i++) {
			pass(0.02f);
		}
		BowlingTool.getInstance().currentBowlingLine = pLine;
		BowlingTool.getInstance().currentBowlingLength = pLength;
		BowlingTool.getInstance().currentBowlingStyle = pStyle;
		if (pShot != null) {
			pShot.run();
		}
		for (int i = 0; i < 250 && tm().deliveredBall == balls; i++) {
			pass(0.02f);
		}
	}

	/** Lets the next ball alone; a short one passes. */
	protected void leave() {
		ball(BowlingLine.STRAIGHT, BowlingLength.SHORT, BowlingStyle.MEDIUM, null);
	}

	/** Centre x of the left or right control; both have their bottom edge at y=430. */
	protected float controlX(boolean pLeft) {
		float width = ResourceManager.getInstance().controlBaseRegion.getWidth();
		return pLeft ? 50 + width / 2 : 750 - width / 2;
	}

	protected float controlY() {
		return 430 - ResourceManager.getInstance().controlBaseRegion.getHeight() / 2;
	}

	/** Holds the stick of the given control pushed to the given side, then lets go. */
	protected Runnable stick(final boolean pLeftControl, final boolean pPushLeft) {
		return () -> {
			float x = controlX(pLeftControl), y = controlY(), to = pPushLeft ? x - 40 : x + 40;
			touch(MotionEvent.ACTION_DOWN, x, y);
			touch(MotionEvent.ACTION_MOVE, to, y);
			pass(0.2f);
			touch(MotionEvent.ACTION_UP, to, y);
		};
	}

	/** Taps the left or right button of the buttons controller. */
	protected Runnable button(final boolean pLeft) {
		return () -> tap(controlX(pLeft), controlY());
	}
}
