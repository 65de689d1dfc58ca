/*
 * Turns a swing of the bat into a shot result and, for hits, a ball path. playOffShot and
 * playLegShot read the current delivery's line, length and style from the shared BowlingTool
 * instance, clear both dive flags and pick a region method. Each region method calls getTiming,
 * which maps the ball's live Y between the creases to a ShotTiming, and unless that is a miss it
 * hands a waypoint list, start point and speed to the shared BallMovementTool. Ground shots that
 * come out as an edge or a six are replayed as the matching air shot.
 */
package com.brirovo.cricketworldcup.tools;

import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.utils.BallPosition;
import com.brirovo.cricketworldcup.utils.CricketPlayer;

import java.util.ArrayList;

public class BattingTool {

	/**
	 * Set only by the midwicket (leg) and cover (off) shot methods and cleared at the start of
	 * every playOffShot and playLegShot call, so they describe the latest shot only.
	 */
	public static boolean shouldLegFielderDive = false;
	public static boolean shouldOffFielderDive = false;

	private static final BattingTool INSTANCE = new BattingTool();

	public static BattingTool getInstance() {
		return INSTANCE;
	}

	public ShotTiming playOffShot(CricketPlayer batsman, CricketPlayer bowler) {

		shouldLegFielderDive = false;
		shouldOffFielderDive = false;

		// Line and length are whatever the bowling singleton last stored, so they must already
		// describe the current delivery.
		BowlingLine current_line = BowlingTool.getInstance().currentBowlingLine;
		BowlingLength current_length = BowlingTool.getInstance().currentBowlingLength;

		if (current_line == BowlingLine.OFF) {
			if (current_length == BowlingLength.SHORT) {
				return playGullyAirShot(batsman, bowler);
			} else {
				return playGullyGroundShot(batsman, bowler);
			}
		} else if (current_line == BowlingLine.STRAIGHT) {
			if (current_length == BowlingLength.SHORT) {
				return playCoverAirShot(batsman, bowler);
			} else {
				return playCoverGroundShot(batsman, bowler);
			}
		} else {
			// A leg-line ball gets no off shot: short is a miss, any other length is bowled, and
			// neither getTiming nor a ball path is involved.
			if (current_length == BowlingLength.SHORT) {
				return ShotTiming.MISS_TIMING;
			} else {
				return ShotTiming.BOLD_TIMING;
			}
		}
	}

	public ShotTiming playLegShot(CricketPlayer batsman, CricketPlayer bowler) {

		shouldLegFielderDive = false;
		shouldOffFielderDive = false;

		BowlingLine current_line = BowlingTool.getInstance().currentBowlingLine;
		BowlingLength current_length = BowlingTool.getInstance().currentBowlingLength;
		BowlingStyle bowlingStyle = BowlingTool.getInstance().currentBowlingStyle;

		ShotTiming shotTiming = ShotTiming.MISS_TIMING;

		if (current_line == BowlingLine.LEG) {
			if (current_length == BowlingLength.SHORT) {
				shotTiming = playSquarelegAirShot(batsman, bowler);
			} else {
				shotTiming = playSquarelegGroundShot(batsman, bowler);
				// A missed ground shot becomes bowled depending on style: on the leg line any
				// style but off-spin bowls the batsman, on the straight line only off-spin does;
				// air-shot misses stay misses.
				if (shotTiming == ShotTiming.MISS_TIMING) {
					if (bowlingStyle != BowlingStyle.OFF_SPIN) {
						shotTiming = ShotTiming.BOLD_TIMING;
					}
				}
			}
		} else if (current_line == BowlingLine.STRAIGHT) {
			if (current_length == BowlingLength.SHORT) {
				shotTiming = playMidwicketAirShot(batsman, bowler);
			} else {
				shotTiming = playMidwicketGroundShot(batsman, bowler);

				if (shotTiming == ShotTiming.MISS_TIMING) {
					if (bowlingStyle == BowlingStyle.OFF_SPIN) {
						shotTiming = ShotTiming.BOLD_TIMING;
					}
				}
			}
		} else {
			shotTiming = ShotTiming.MISS_TIMING;
		}

		return shotTiming;
	}

	/**
	 * Rolls the ball from (400, 400) toward the leg boundary point (0, 166). Edge and six results
	 * go to the air version, which calls getTiming again on the unchanged ball Y and so gets the
	 * same timing.
	 */
	private ShotTiming playMidwicketGroundShot(CricketPlayer batsman, CricketPlayer bowler) {
		ShotTiming shotTiming = getTiming(batsman, bowler);

		if (shotTiming != ShotTiming.MISS_TIMING) {
			if (shotTiming == ShotTiming.EDGE_TIMING || shotTiming == ShotTiming.SIX_TIMING) {
				shotTiming = playMidwicketAirShot(batsman, bowler);
			} else {

				BallPosition initPosition;
				int shot_power;
				BallPosition ballPosition1;

				initPosition = new BallPosition(400, 400, 20, 0);
				shot_power = 100;
				ballPosition1 = new BallPosition(0, 166, 5, 0);

				// THREE stops three quarters of the way: X 400 - 400 * 3/4 = 100, Y 400 - 234 *
				// 3/4 = 224.5, at speed 90; TWO gives (133.3, 244) at 75, SINGLE (200, 283) at 50,
				// and FOUR keeps the full point at 100.
				if (shotTiming == ShotTiming.THREE_TIMING) { // boundary just
																// missed
					ballPosition1.xPos = initPosition.xPos - (initPosition.xPos - ballPosition1.xPos) * 3 / 4;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 3 / 4;
					shot_power = 90;
				} else if (shotTiming == ShotTiming.TWO_TIMING) { // 2 runs
					ballPosition1.xPos = initPosition.xPos - (initPosition.xPos - ballPosition1.xPos) * 2 / 3;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 2 / 3;
					shot_power = 75;
				} else if (shotTiming == ShotTiming.SINGLE_TIMING) { // 1 run
					ballPosition1.xPos = initPosition.xPos - (initPosition.xPos - ballPosition1.xPos) / 2;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) / 2;
					shot_power = 50;
				}

				ArrayList<BallPosition> path = new ArrayList<BallPosition>();
				path.add(ballPosition1);

				// shot_power becomes the movement speed; for a four the offset (-400, -234, -15)
				// squares to 214981, which over 100 squared gives 21 steps.
				BallMovementTool.getInstance().executePath(path, shot_power, initPosition);
				shouldLegFielderDive = true;
			}
		}
		return shotTiming;
	}

	/**
	 * Six and edge results fly through a raised midpoint before their end point; every other hit
	 * takes the same target as the ground shot and flags the leg fielder to dive.
	 */
	private ShotTiming playMidwicketAirShot(CricketPlayer batsman, CricketPlayer bowler) {

		ShotTiming shotTiming = getTiming(batsman, bowler);
		BallPosition initPosition;
		int shot_power = 100;
		ArrayList<BallPosition> path;

		if (shotTiming != ShotTiming.MISS_TIMING) {

			BallPosition ballPosition1; // midwicket or leg fielder

			initPosition = new BallPosition(400, 400, 20, 0);

			path = new ArrayList<BallPosition>();

			if (shotTiming == ShotTiming.SIX_TIMING) {
				ballPosition1 = new BallPosition(16, 138, 50, 0);
				// The midpoint (208, 269) lies halfway to the six point at height 80, and its
				// damping of 0.1 drops the speed from 100 to 90 for the last segment.
				BallPosition ballPosition2 = new BallPosition(initPosition.xPos
						- (initPosition.xPos - ballPosition1.xPos) / 2, initPosition.yPos
						- (initPosition.yPos - ballPosition1.yPos) / 2, 80, 0.1f);

				path.add(ballPosition2);
				path.add(ballPosition1);

			} else if (shotTiming == ShotTiming.EDGE_TIMING) {
				// An edge goes to (150, 200) through the midpoint (275, 300) at height 50, at
				// speed 60 instead of 100.
				ballPosition1 = new BallPosition(150, 200, 30, 0);
				BallPosition ballPosition2 = new BallPosition(initPosition.xPos
						- (initPosition.xPos - ballPosition1.xPos) / 2, initPosition.yPos
						- (initPosition.yPos - ballPosition1.yPos) / 2, 50, 0);

				path.add(ballPosition2);
				path.add(ballPosition1);

				shot_power = 60;

			} else {

				shouldLegFielderDive = true;
				ballPosition1 = new BallPosition(0, 166, 5, 0); // leg fielder

				if (shotTiming == ShotTiming.THREE_TIMING) { // boundary just
																// missed
					ballPosition1.xPos = initPosition.xPos - (initPosition.xPos - ballPosition1.xPos) * 3 / 4;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 3 / 4;
					shot_power = 90;
				} else if (shotTiming == ShotTiming.TWO_TIMING) { // 2 runs
					ballPosition1.xPos = initPosition.xPos - (initPosition.xPos - ballPosition1.xPos) * 2 / 3;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 2 / 3;
					shot_power = 75;
				} else if (shotTiming == ShotTiming.SINGLE_TIMING) { // 1 run
					ballPosition1.xPos = initPosition.xPos - (initPosition.xPos - ballPosition1.xPos) / 2;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) / 2;
					shot_power = 50;
				}

				path.add(ballPosition1);
			}

			BallMovementTool.getInstance().executePath(path, shot_power, initPosition);
		}
		return shotTiming;
	}

	/**
	 * Unlike the midwicket and cover ground shots, every non-miss timing here takes the same
	 * two-waypoint path at speed 100, with no shortening and no dive flag.
	 */
	private ShotTiming playSquarelegGroundShot(CricketPlayer batsman, CricketPlayer bowler) {

		ShotTiming shotTiming = getTiming(batsman, bowler);

		if (shotTiming != ShotTiming.MISS_TIMING) {

			if (shotTiming == ShotTiming.EDGE_TIMING || shotTiming == ShotTiming.SIX_TIMING) {
				shotTiming = playSquarelegAirShot(batsman, bowler);
			} else {

				int shot_power = 100;
				BallPosition initPosition = new BallPosition(360, 400, 20, 0);
				BallPosition ballPosition1 = new BallPosition(36, 440, 0, 0);
				BallPosition ballPosition2 = new BallPosition(0, 480, 0, 0);
				ArrayList<BallPosition> path = new ArrayList<BallPosition>();
				path.add(ballPosition1);
				path.add(ballPosition2);
				BallMovementTool.getInstance().executePath(path, shot_power, initPosition);
			}
		}
		return shotTiming;
	}

	/**
	 * A six uses the ground path's X and Y but climbs to heights 60 and 90; an edge goes to (150,
	 * 200) via (255, 300); other hits follow the ground path.
	 */
	private ShotTiming playSquarelegAirShot(CricketPlayer batsman, CricketPlayer bowler) {

		ShotTiming shotTiming = getTiming(batsman, bowler);
		BallPosition initPosition;
		int shot_power = 100;
		ArrayList<BallPosition> path;

		if (shotTiming != ShotTiming.MISS_TIMING) {

			initPosition = new BallPosition(360, 400, 20, 0);

			path = new ArrayList<BallPosition>();

			if (shotTiming == ShotTiming.SIX_TIMING) {
				BallPosition ballPosition1 = new BallPosition(36, 440, 60, 0);
				BallPosition ballPosition2 = new BallPosition(0, 480, 90, 0);

				path.add(ballPosition1);
				path.add(ballPosition2);

			} else if (shotTiming == ShotTiming.EDGE_TIMING) {
				BallPosition ballPosition1 = new BallPosition(150, 200, 30, 0);
				BallPosition ballPosition2 = new BallPosition(initPosition.xPos
						- (initPosition.xPos - ballPosition1.xPos) / 2, initPosition.yPos
						- (initPosition.yPos - ballPosition1.yPos) / 2, 50, 0);

				path.add(ballPosition2);
				path.add(ballPosition1);

				shot_power = 60;

			} else {
				BallPosition ballPosition1 = new BallPosition(36, 440, 0, 0);
				BallPosition ballPosition2 = new BallPosition(0, 480, 0, 0);

				path.add(ballPosition1);
				path.add(ballPosition2);
			}

			BallMovementTool.getInstance().executePath(path, shot_power, initPosition);
		}
		return shotTiming;
	}

	/**
	 * Mirrors the midwicket ground shot toward (768, 166), measuring X rightward from 400: three
	 * quarters gives X 676, two thirds 645.3, half 584, with the same Y values and speeds as
	 * midwicket; the off fielder dive flag is set for each such hit.
	 */
	private ShotTiming playCoverGroundShot(CricketPlayer batsman, CricketPlayer bowler) {
		ShotTiming shotTiming = getTiming(batsman, bowler);

		if (shotTiming != ShotTiming.MISS_TIMING) {
			if (shotTiming == ShotTiming.EDGE_TIMING || shotTiming == ShotTiming.SIX_TIMING) {
				shotTiming = playCoverAirShot(batsman, bowler);
			} else {

				shouldOffFielderDive = true;

				BallPosition initPosition;
				int shot_power;
				BallPosition ballPosition1;

				initPosition = new BallPosition(400, 400, 20, 0);
				shot_power = 100;
				ballPosition1 = new BallPosition(768, 166, 5, 0);

				if (shotTiming == ShotTiming.THREE_TIMING) { // boundary just
																// missed
					ballPosition1.xPos = initPosition.xPos + (ballPosition1.xPos - initPosition.xPos) * 3 / 4;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 3 / 4;
					shot_power = 90;
				} else if (shotTiming == ShotTiming.TWO_TIMING) { // 2 runs
					ballPosition1.xPos = initPosition.xPos + (ballPosition1.xPos - initPosition.xPos) * 2 / 3;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 2 / 3;
					shot_power = 75;
				} else if (shotTiming == ShotTiming.SINGLE_TIMING) { // 1 run
					ballPosition1.xPos = initPosition.xPos + (ballPosition1.xPos - initPosition.xPos) / 2;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) / 2;
					shot_power = 50;
				}

				ArrayList<BallPosition> path = new ArrayList<BallPosition>();
				path.add(ballPosition1);

				BallMovementTool.getInstance().executePath(path, shot_power, initPosition);
			}
		}

		return shotTiming;
	}

	private ShotTiming playCoverAirShot(CricketPlayer batsman, CricketPlayer bowler) {
		ShotTiming shotTiming = getTiming(batsman, bowler);
		BallPosition initPosition;
		int shot_power = 100;
		ArrayList<BallPosition> path;

		if (shotTiming != ShotTiming.MISS_TIMING) {

			BallPosition ballPosition1;

			initPosition = new BallPosition(400, 400, 20, 0);

			path = new ArrayList<BallPosition>();

			if (shotTiming == ShotTiming.SIX_TIMING) {
				ballPosition1 = new BallPosition(768, 138, 50, 0);
				// Halving up from the end point's Y still lands on (584, 269), the point halfway
				// between start and end.
				BallPosition ballPosition2 = new BallPosition(initPosition.xPos
						+ (ballPosition1.xPos - initPosition.xPos) / 2, ballPosition1.yPos
						+ (initPosition.yPos - ballPosition1.yPos) / 2, 80, 0.1f);

				path.add(ballPosition2);
				path.add(ballPosition1);

			} else if (shotTiming == ShotTiming.EDGE_TIMING) {
				// An edge goes to (650, 200) via the midpoint (525, 300) at height 50 and speed
				// 60.
				ballPosition1 = new BallPosition(650, 200, 30, 0);
				BallPosition ballPosition2 = new BallPosition(initPosition.xPos
						+ (ballPosition1.xPos - initPosition.xPos) / 2, initPosition.yPos
						- (initPosition.yPos - ballPosition1.yPos) / 2, 50, 0);

				path.add(ballPosition2);
				path.add(ballPosition1);

				shot_power = 60;

			} else {

				shouldOffFielderDive = true;
				ballPosition1 = new BallPosition(768, 166, 5, 0);

				if (shotTiming == ShotTiming.THREE_TIMING) { // boundary just
																// missed
					ballPosition1.xPos = initPosition.xPos + (ballPosition1.xPos - initPosition.xPos) * 3 / 4;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 3 / 4;
					shot_power = 90;
				} else if (shotTiming == ShotTiming.TWO_TIMING) { // 2 runs
					ballPosition1.xPos = initPosition.xPos + (ballPosition1.xPos - initPosition.xPos) * 2 / 3;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) * 2 / 3;
					shot_power = 75;
				} else if (shotTiming == ShotTiming.SINGLE_TIMING) { // 1 run
					ballPosition1.xPos = initPosition.xPos + (ballPosition1.xPos - initPosition.xPos) / 2;
					ballPosition1.yPos = initPosition.yPos - (initPosition.yPos - ballPosition1.yPos) / 2;
					shot_power = 50;
				}
				path.add(ballPosition1);
			}
			BallMovementTool.getInstance().executePath(path, shot_power, initPosition);
		}
		return shotTiming;
	}

	private ShotTiming playGullyGroundShot(CricketPlayer batsman, CricketPlayer bowler) {

		ShotTiming shotTiming = getTiming(batsman, bowler);

		if (shotTiming != ShotTiming.MISS_TIMING) {
			if (shotTiming == ShotTiming.EDGE_TIMING || shotTiming == ShotTiming.SIX_TIMING) {
				shotTiming = playGullyAirShot(batsman, bowler);
			} else {
				// Every hit that reaches here, whatever its run band, takes the same two-waypoint
				// path from (440, 400) at speed 100, with no dive flag.
				BallPosition initPosition = new BallPosition(440, 400, 20, 0);
				ArrayList<BallPosition> path = new ArrayList<BallPosition>();
				BallPosition ballPosition1 = new BallPosition(760, 440, 0, 0);
				BallPosition ballPosition2 = new BallPosition(800, 480, 0, 0);
				path.add(ballPosition1);
				path.add(ballPosition2);
				BallMovementTool.getInstance().executePath(path, 100f, initPosition);
			}
		}

		return shotTiming;
	}

	private ShotTiming playGullyAirShot(CricketPlayer batsman, CricketPlayer bowler) {

		ShotTiming shotTiming = getTiming(batsman, bowler);

		if (shotTiming != ShotTiming.MISS_TIMING) {
			BallPosition initPosition;
			int shot_power = 100;
			ArrayList<BallPosition> path;

			initPosition = new BallPosition(440, 400, 20, 0);

			path = new ArrayList<BallPosition>();

			// A six keeps the ground path's X and Y but climbs to heights 60 and 90; an edge goes
			// to (650, 200) via (545, 300) at speed 60.
			if (shotTiming == ShotTiming.SIX_TIMING) {
				BallPosition ballPosition1 = new BallPosition(760, 440, 60, 0);
				BallPosition ballPosition2 = new BallPosition(800, 480, 90, 0);

				path.add(ballPosition1);
				path.add(ballPosition2);

			} else if (shotTiming == ShotTiming.EDGE_TIMING) {
				BallPosition ballPosition1 = new BallPosition(650, 200, 30, 0);
				BallPosition ballPosition2 = new BallPosition(initPosition.xPos
						+ (ballPosition1.xPos - initPosition.xPos) / 2, initPosition.yPos
						- (initPosition.yPos - ballPosition1.yPos) / 2, 50, 0);

				path.add(ballPosition2);
				path.add(ballPosition1);

				shot_power = 60;

			} else {

				BallPosition ballPosition1 = new BallPosition(760, 440, 0, 0);
				BallPosition ballPosition2 = new BallPosition(800, 480, 0, 0);

				path.add(ballPosition1);
				path.add(ballPosition2);
			}
			BallMovementTool.getInstance().executePath(path, shot_power, initPosition);
		}

		return shotTiming;
	}

	/**
	 * Reads the ball's live Y from BallMovementTool, so the result depends on how far the delivery
	 * has travelled when the shot is played; batting power and bowling accuracy then nudge the
	 * percentage before fixed bands turn it into a timing.
	 */
	public ShotTiming getTiming(CricketPlayer batsman, CricketPlayer bowler) {
		// ball progress between the creases, as a percentage
		float ball_timing = (BallMovementTool.getInstance().ballY - BallMovementTool.BOWLING_CREASE)
				/ (BallMovementTool.POPPING_CREASE - BallMovementTool.BOWLING_CREASE) * 100f;

		if (ball_timing < 63) { // early shot: batting power pulls timing forward, capped at 63
			// For example, ball Y 333 gives 107 / 214 * 100 = 50; battingPower 40 adds 2, making
			// 52, and since that is above 37, bowlingAccuracy 50 takes 2 off, leaving 50, a THREE.
			ball_timing = ball_timing + (batsman.battingPower * 5) / 100f;

			if (ball_timing > 63) {
				ball_timing = 63;
			}

			// Below 37 accuracy has no effect on an early shot.
			if (ball_timing > 37) {
				ball_timing = ball_timing - (bowler.bowlingAccuracy * 4) / 100f;
			}
		} else { // late shot: batting power pulls timing back, floored at 63
			ball_timing = ball_timing - (batsman.battingPower * 5) / 100f;

			if (ball_timing < 63) {
				ball_timing = 63;
			}

			// Accuracy is always added here, moving a late shot further past 63 toward the weaker
			// bands.
			ball_timing = ball_timing + (bowler.bowlingAccuracy * 4) / 100f;
		}

		// Below 30 and from 90 up is a miss and 59 to 67 a six, with fours, threes, twos and
		// singles further out on each side; only the early side has an edge band, 30 to 38.
		if (ball_timing < 30) {
			return ShotTiming.MISS_TIMING;
		} else if (ball_timing < 38) {
			return ShotTiming.EDGE_TIMING;
		} else if (ball_timing < 42) {
			return ShotTiming.SINGLE_TIMING;
		} else if (ball_timing < 48) {
			return ShotTiming.TWO_TIMING;
		} else if (ball_timing < 52) {
			return ShotTiming.THREE_TIMING;
		} else if (ball_timing < 59) {
			return ShotTiming.FOUR_TIMING;
		} else if (ball_timing < 67) {
			return ShotTiming.SIX_TIMING;
		} else if (ball_timing < 75) {
			return ShotTiming.FOUR_TIMING;
		} else if (ball_timing < 78) {
			return ShotTiming.THREE_TIMING;
		} else if (ball_timing < 85) {
			return ShotTiming.TWO_TIMING;
		} else if (ball_timing < 90) {
			return ShotTiming.SINGLE_TIMING;
		} else {
			return ShotTiming.MISS_TIMING;
		}
	}
}
