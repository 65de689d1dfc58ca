/*
 * Generates one random delivery per call and hands its flight to BallMovementTool.
 * generateNewRandomDelivery draws a line and a length, then the private helpers combine them with
 * the bowling style to give a bounce point and a point at the popping crease. These points, the
 * release point and the chosen line and length names are stored in public fields. It then builds a
 * two-point path, bounce first and then the popping-crease point, and calls executePath with a
 * value that depends on style and accuracy. Callers share one instance through getInstance, so
 * these fields hold the latest delivery.
 */
package com.brirovo.cricketworldcup.tools;

import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.utils.BallPosition;

import java.util.ArrayList;
import java.util.Random;

public class BowlingTool {
	public int currentStep;
	public int stepCount;
	public String lineName;
	public String lengthName;
	public String styleName;
	public BowlingLine currentBowlingLine;
	public BowlingLength currentBowlingLength;
	public BowlingStyle currentBowlingStyle;

	/**
	 * These are bounds for Random.nextInt. A bound of 3 yields indexes 0 to 2, which match the
	 * three cases in getLineFromIndex and getLengthFromIndex.
	 */
	private final int STYLE_NUMBER = 4;
	private final int LINE_NUMBER = 3;
	private final int LENGTH_NUMBER = 3;

	/**
	 * The two creases are Y values 214 apart, and getDropXFromLine interpolates between them.
	 * PITCH_MID_LINE is the X base for every bounce point.
	 */
	private final float BOWLING_CREASE = 226;
	private final float POPPING_CREASE = 440;
	private final float PITCH_MID_LINE = 400;

	/**
	 * These are Z heights: one for the release point and one for each length at the popping
	 * crease.
	 */
	private final float HEIGHT_BOWLER = 50;
	private final float HEIGHT_SHORT_BALL = 50;
	private final float HEIGHT_GOOD_BALL = 30;
	private final float HEIGHT_FULL_BALL = 20;

	/**
	 * Bounce Y for each length. The fuller the length, the further the bounce lies from
	 * BOWLING_CREASE (226).
	 */
	private final float DROP_SHORT = 296;
	private final float DROP_GOOD = 340;
	private final float DROP_FULL = 360;

    /**
     * X at the popping crease for each line, used by pace and leg spin. Off spin uses
     * PITCH_MID_LINE and 350 instead.
     */
    private final float DIRECTION_STRAIGHT = 450;
    private final float DIRECTION_OFF = 500;
    private final float DIRECTION_LEG = 400;

    /**
     * Point the ball aims for at the popping crease, rewritten by every generateNewRandomDelivery
     * call.
     */
    public float reachX;
    public float reachY;
    public float reachZ;

    public float shadowX;
    public float shadowY;

    /**
     * Release point of the latest delivery, also passed to executePath as the starting
     * BallPosition.
     */
    public float ballX;
    public float ballY;
    public float ballZ;

    /**
     * Bounce point of the latest delivery. dropZ is 0, so it sits at ground level.
     */
    public float dropX;
    public float dropY;
    public float dropZ;

    public int stepToBounce;

	/**
	 * pBowlingAccuracy only changes the result for FAST and for styles that fall to the last
	 * branch. FAST_MEDIUM and MEDIUM use fixed values.
	 */
	public void generateNewRandomDelivery(final BowlingStyle pBowlingStyle, final int pBowlingAccuracy) {
		int lRandomLine;
		int lRandomLength;

		currentBowlingStyle = pBowlingStyle;

        // Line and length are drawn independently, so each of the nine combinations has equal
        // chance.
        Random lRandomNumber = new Random();
        lRandomLine = lRandomNumber.nextInt(LINE_NUMBER);

        currentBowlingLine = getLineFromIndex(lRandomLine);

        lRandomLength = lRandomNumber.nextInt(LENGTH_NUMBER);
        currentBowlingLength = getLengthFromIndex(lRandomLength);

        // dropY is computed before dropX because getDropXFromLine interpolates along it for styles
        // that are not spin.
        dropY = getDropYFromLength(currentBowlingLength);
        dropX = getDropXFromLine(currentBowlingLine, currentBowlingStyle, dropY);
        dropZ = 0;

        reachX = getReachXFromLine(currentBowlingLine, currentBowlingStyle);
        reachY = POPPING_CREASE;
        reachZ = getReachZFromLength(currentBowlingLength, currentBowlingStyle);

        ballX = POPPING_CREASE;
        ballY = BOWLING_CREASE;
        ballZ = HEIGHT_BOWLER;

        ArrayList<BallPosition> movementPath = new ArrayList<>();

        // The bounce point carries a damping of -0.1 for a short FAST ball, -0.2 for a short
        // FAST_MEDIUM ball and -0.3 otherwise.
        if(currentBowlingStyle == BowlingStyle.FAST && currentBowlingLength == BowlingLength.SHORT) {
            movementPath.add(new BallPosition(dropX, dropY, dropZ, -0.1f));
        } else if(currentBowlingStyle == BowlingStyle.FAST_MEDIUM && currentBowlingLength == BowlingLength.SHORT) {
            movementPath.add(new BallPosition(dropX, dropY, dropZ, -0.2f));
        } else {
            movementPath.add(new BallPosition(dropX, dropY, dropZ, -0.3f));
        }

        // The second point lies on the popping crease and has zero damping. It is added after the
        // bounce, so the path runs bounce, then crease.
        movementPath.add(new BallPosition(reachX, reachY, reachZ, 0));

        BallPosition ballPosition = new BallPosition(ballX, ballY, ballZ, 0);

        if(currentBowlingStyle == BowlingStyle.FAST) {
            // Example: accuracy 95 gives 45 - 0 = 45, and accuracy 50 gives 45 - 45 * 5 / 45 = 40.
            BallMovementTool.getInstance().executePath(movementPath, 45f - (95f - pBowlingAccuracy) * 5f / 45f, ballPosition);
        } else if(currentBowlingStyle == BowlingStyle.FAST_MEDIUM) {
            BallMovementTool.getInstance().executePath(movementPath, 40, ballPosition);
        } else if(currentBowlingStyle == BowlingStyle.MEDIUM) {
            BallMovementTool.getInstance().executePath(movementPath, 36, ballPosition);
        } else {
            // This branch covers any other style, such as LEG_SPIN or OFF_SPIN. Example: accuracy
            // 50 gives 30, and accuracy 95 gives 30 + 45 * 5 / 45 = 35.
            BallMovementTool.getInstance().executePath(movementPath, 30f + (pBowlingAccuracy - 50f) * 5f / 45f, ballPosition);
        }
	}

	/**
	 * Any length other than SHORT or FULL falls through to DROP_GOOD.
	 */
	private float getDropYFromLength(final BowlingLength pBowlingLength) {
		float lDropY;
		switch(pBowlingLength) {
			case SHORT:
				lDropY = DROP_SHORT;
				break;
            case FULL:
                lDropY = DROP_FULL;
                break;
			case GOOD:
			default:
				lDropY = DROP_GOOD;
				break;
		}
		return lDropY;
	}

	/**
	 * Spin styles use fixed offsets from the mid line. Every other style scales its target
	 * direction by how far dropY lies between the creases.
	 */
	private float getDropXFromLine(final BowlingLine pBowlingLine, final BowlingStyle pBowlingStyle, final float pDropY) {
        float lDropX = PITCH_MID_LINE;
		if(pBowlingStyle == BowlingStyle.LEG_SPIN) {
            if(pBowlingLine == BowlingLine.LEG) {
                lDropX = PITCH_MID_LINE - 10;
            } else if(pBowlingLine == BowlingLine.STRAIGHT) {
                lDropX = PITCH_MID_LINE;
            } else {
                lDropX = PITCH_MID_LINE + 50;
            }
        } else if(pBowlingStyle == BowlingStyle.OFF_SPIN) {
            if(pBowlingLine == BowlingLine.LEG) {
                lDropX = PITCH_MID_LINE;
            } else if(pBowlingLine == BowlingLine.STRAIGHT) {
                lDropX = PITCH_MID_LINE + 50;
            } else {
                lDropX = PITCH_MID_LINE + 75;
            }
        } else {
            float lStraightDirectionX = getDirectionFromLine(pBowlingLine, pBowlingStyle);
            // Example: a FAST ball on OFF with a GOOD length has direction 500 and dropY 340. That
            // gives 410 + 100 * 114 / 214 ≈ 463.3. On LEG the direction is 400, so the result is
            // exactly 410.
            lDropX = PITCH_MID_LINE + 10 + ((lStraightDirectionX - PITCH_MID_LINE) * (pDropY - BOWLING_CREASE)) / (POPPING_CREASE - BOWLING_CREASE);
        }

		return lDropX;
	}

	private float getReachXFromLine(final BowlingLine pBowlingLine, final BowlingStyle pBowlingStyle) {
		float lReachX = DIRECTION_STRAIGHT;
        switch(pBowlingStyle) {
            case FAST:
            case FAST_MEDIUM:
                if(pBowlingLine == BowlingLine.STRAIGHT) {
                    lReachX = DIRECTION_STRAIGHT;
                } else if(pBowlingLine == BowlingLine.OFF) {
                    lReachX = DIRECTION_OFF;
                } else {
                    lReachX = DIRECTION_LEG;
                }
                break;
            // Off spin shifts each line one step toward leg: STRAIGHT goes to 400, LEG to 350, and
            // OFF to 450.
            case OFF_SPIN:
                if(pBowlingLine == BowlingLine.STRAIGHT) {
                    lReachX = PITCH_MID_LINE;
                } else if(pBowlingLine == BowlingLine.LEG) {
                    lReachX = 350;
                } else {
                    lReachX = DIRECTION_STRAIGHT;
                }
                break;
            case LEG_SPIN:
                if(pBowlingLine == BowlingLine.STRAIGHT) {
                    lReachX = DIRECTION_STRAIGHT;
                } else if(pBowlingLine == BowlingLine.OFF) {
                    lReachX = DIRECTION_OFF;
                } else {
                    lReachX = DIRECTION_LEG;
                }
                break;
            default:
                if(pBowlingLine == BowlingLine.STRAIGHT) {
                    lReachX = DIRECTION_STRAIGHT;
                } else if(pBowlingLine == BowlingLine.OFF) {
                    lReachX = DIRECTION_OFF;
                } else {
                    lReachX = DIRECTION_LEG;
                }
                break;
        }
        return lReachX;
	}

	/**
	 * A short ball is highest for FAST (50), then FAST_MEDIUM (40), and 37.5 for every other
	 * style. GOOD gives 30 and FULL gives 20 whatever the style.
	 */
	private float getReachZFromLength(final BowlingLength pBowlingLength, final BowlingStyle pBowlingStyle) {
		float lReachZ;
		if(pBowlingLength == BowlingLength.SHORT) {
            if(pBowlingStyle == BowlingStyle.FAST) {
                lReachZ = HEIGHT_SHORT_BALL;
            } else if(pBowlingStyle == BowlingStyle.FAST_MEDIUM) {
                lReachZ = HEIGHT_SHORT_BALL - 10;
            } else {
                lReachZ = HEIGHT_SHORT_BALL - 12.5f;
            }
		} else if(pBowlingLength == BowlingLength.GOOD) {
	        lReachZ = HEIGHT_GOOD_BALL;
		} else {
            lReachZ = HEIGHT_FULL_BALL;
		}

		return lReachZ;
	}

	/**
	 * Only FAST and FAST_MEDIUM use the wide 500/400 directions. Other styles reaching here get
	 * the narrower 475/425.
	 */
	private float getDirectionFromLine(final BowlingLine pBowlingLine, final BowlingStyle pBowlingStyle) {
		float lDirectionX = 0;
		switch(pBowlingLine) {
            case STRAIGHT:
                lDirectionX = DIRECTION_STRAIGHT;
                break;
            case OFF:
                if(pBowlingStyle == BowlingStyle.FAST || pBowlingStyle == BowlingStyle.FAST_MEDIUM) {
                    lDirectionX = DIRECTION_OFF;
                } else {
                    lDirectionX = 475;
                }
                break;
            case LEG:
                if(pBowlingStyle == BowlingStyle.FAST || pBowlingStyle == BowlingStyle.FAST_MEDIUM) {
                    lDirectionX = DIRECTION_LEG;
                } else {
                    lDirectionX = 425;
                }
                break;
		}
		return lDirectionX;
	}

	/**
	 * As a side effect this sets lineName, so the name and the returned enum always describe the
	 * same line. Index 0 and any out-of-range value give STRAIGHT.
	 */
	private BowlingLine getLineFromIndex(final int pLineNumber) {
		BowlingLine lBowlingLine;
		switch(pLineNumber) {
			case 1:
				lineName = "Off";
				lBowlingLine = BowlingLine.OFF;
				break;
			case 2:
				lineName = "Leg";
				lBowlingLine = BowlingLine.LEG;
				break;
			case 0:
			default:
				lineName = "Straight";
				lBowlingLine = BowlingLine.STRAIGHT;
				break;
		}
		return lBowlingLine;
	}

	/**
	 * This also sets lengthName. Index 0 and any value other than 1 or 2 give GOOD.
	 */
	private BowlingLength getLengthFromIndex(final int pLengthNumber) {
		BowlingLength lBowlingLength;
		switch(pLengthNumber) {
			case 1:
				lengthName = "Short";
				lBowlingLength = BowlingLength.SHORT;
				break;
            case 2:
                lengthName = "Full";
                lBowlingLength = BowlingLength.FULL;
                break;
			case 0:
			default:
				lengthName = "Good";
				lBowlingLength = BowlingLength.GOOD;
				break;
		}
		return lBowlingLength;
	}

    /*
	Make it singleton class
	 */
	private static final BowlingTool INSTANCE = new BowlingTool();

	/**
	 * Returns the instance created when the class loads, whose public fields hold the latest
	 * delivery.
	 */
	public static BowlingTool getInstance() {
		return INSTANCE;
	}
}
