/*
 * Mutable point holding X, Y and Z plus a damping value. BowlingTool uses it for path points and
 * the starting position.
 */
package com.brirovo.cricketworldcup.utils;

public class BallPosition {
	public float xPos;
	public float yPos;
	public float zPos;
	public float damping;

	public BallPosition() {
		this(0, 0, 0, 0);
	}
	
	public BallPosition(final float pXPos, final float pYPos, final float pZPos, final float pDamping) {
		xPos = pXPos;
		yPos = pYPos;
		zPos = pZPos;
		damping = pDamping;
	}
}
