/*
 * Moves a ball along a list of waypoints one frame at a time. executePath loads the path, start
 * point and speed, and each updateBallPosition call then steps the ball by a fixed offset until it
 * reaches the current waypoint, then takes the next one. Speed falls by each reached waypoint's
 * damping, and every step derives a draw scale and height from Y and Z. All state lives in one
 * shared instance, so a new executePath replaces any path still in flight.
 */
package com.brirovo.cricketworldcup.tools;

import com.brirovo.cricketworldcup.utils.BallPosition;

import java.util.ArrayList;

public class BallMovementTool {

	public static final float POPPING_CREASE = 440f;
	public static final float BOWLING_CREASE = 226f;
	private static final BallMovementTool INSTANCE = new BallMovementTool();
	public boolean isBallMoving = false;
	public float ballX;
	public float ballY;
	public float ballZ;
	public float ballScale;
	public float ballHeight;
	public float damping;
	public float ballSpeed;
	public ArrayList<BallPosition> ballPath;
	public float dx, dy, dz;
	private int currentIndex;
	private int stepsToChange;
	BallPosition position;

	public static BallMovementTool getInstance() {
		return INSTANCE;
	}

	public boolean updateBallPosition() {

		if (isBallMoving && ballPath != null) {
			if (stepsToChange <= 0) {
				if (currentIndex < ballPath.size()) {

					// The damping used here belongs to the previous waypoint and is zero on the
					// first segment, so a waypoint with damping 0.1 cuts speed 100 to 90 for the
					// next segment.
					ballSpeed -= ballSpeed * damping;

					// Snaps the ball onto the waypoint just reached so float rounding from the
					// steps doesn't build up; skipped on the first segment, where position may
					// still hold a waypoint from an earlier path.
					if (currentIndex > 0) {
						ballX = position.xPos;
						ballY = position.yPos;
						ballZ = position.zPos;
					}

					position = ballPath.get(currentIndex);
					currentIndex++;

					// Steps are the squared distance over the squared speed, truncated, and at least
					// one. For example, an offset of 300, 400, 0 at speed 100 gives 250000 / 10000 =
					// 25 steps.
					stepsToChange = Math.max(1, (int) (((position.xPos - ballX) * (position.xPos - ballX) + (position.yPos - ballY)
							* (position.yPos - ballY) + (position.zPos - ballZ) * (position.zPos - ballZ)) / (ballSpeed * ballSpeed)));
					dx = (position.xPos - ballX) / stepsToChange;
					dy = (position.yPos - ballY) / stepsToChange;
					dz = (position.zPos - ballZ) / stepsToChange;
					damping = position.damping;

				} else {
					stepsToChange = 0;
					isBallMoving = false;
					currentIndex = 0;
					damping = 0;
					return false;
				}

			}

			/*
			 * new Ball Position
			 */
			ballX += dx;
			ballY += dy;
			ballZ += dz;

			// Grows linearly with Y: 0.15 at Y 220 and 0.75 at the popping crease, Y 440.
			ballScale = (275 - (440 - ballY)) / 55f * 0.15f;

			if (ballY > BOWLING_CREASE) {
				ballHeight = (ballY - 170) * ballZ / 55;
			} else {
				ballHeight = ballZ;
			}

			stepsToChange--;

			return true;

		} else {

			return false;
		}
	}

	public void executePath(ArrayList<BallPosition> ballPath, float ballSpeed, BallPosition initPosition) {

		this.ballPath = ballPath;
		this.ballSpeed = ballSpeed;

		damping = 0;

		ballX = initPosition.xPos;
		ballY = initPosition.yPos;
		ballZ = initPosition.zPos;

		currentIndex = 0;
		stepsToChange = 0;
		isBallMoving = true;
	}

	public void setBallPath(ArrayList<BallPosition> ballPath) {
		this.ballPath = ballPath;
	}

	public void setBallSpeed(float ballSpeed) {
		this.ballSpeed = ballSpeed;
	}

	public BallPosition getCurrentBallPosition() {
		return new BallPosition(ballX, ballY, ballZ, 0);
	}

}
