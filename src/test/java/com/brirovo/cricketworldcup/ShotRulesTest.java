package com.brirovo.cricketworldcup;

import static com.brirovo.cricketworldcup.enums.BowlingLength.FULL;
import static com.brirovo.cricketworldcup.enums.BowlingLength.GOOD;
import static com.brirovo.cricketworldcup.enums.BowlingLength.SHORT;
import static com.brirovo.cricketworldcup.enums.BowlingLine.LEG;
import static com.brirovo.cricketworldcup.enums.BowlingLine.OFF;
import static com.brirovo.cricketworldcup.enums.BowlingLine.STRAIGHT;
import static com.brirovo.cricketworldcup.enums.BowlingStyle.MEDIUM;
import static com.brirovo.cricketworldcup.enums.BowlingStyle.OFF_SPIN;
import static com.brirovo.cricketworldcup.enums.ShotTiming.BOLD_TIMING;
import static com.brirovo.cricketworldcup.enums.ShotTiming.EDGE_TIMING;
import static com.brirovo.cricketworldcup.enums.ShotTiming.FOUR_TIMING;
import static com.brirovo.cricketworldcup.enums.ShotTiming.MISS_TIMING;
import static com.brirovo.cricketworldcup.enums.ShotTiming.SINGLE_TIMING;
import static com.brirovo.cricketworldcup.enums.ShotTiming.SIX_TIMING;
import static com.brirovo.cricketworldcup.enums.ShotTiming.THREE_TIMING;
import static com.brirovo.cricketworldcup.enums.ShotTiming.TWO_TIMING;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brirovo.cricketworldcup.enums.BowlingLength;
import com.brirovo.cricketworldcup.enums.BowlingLine;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.tools.BallMovementTool;
import com.brirovo.cricketworldcup.tools.BattingTool;
import com.brirovo.cricketworldcup.tools.BowlingTool;
import com.brirovo.cricketworldcup.utils.CricketPlayer;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** The rules under the innings: a shot's outcome, and the path of a delivery. */
public class ShotRulesTest {

	private final CricketPlayer batsman = new CricketPlayer(), bowler = new CricketPlayer();

	/** Plays a shot with the ball the given share (0-100) of the way between the creases. */
	private ShotTiming shot(boolean pLeg, BowlingLine pLine, BowlingLength pLength, BowlingStyle pStyle, float pShare) {
		BowlingTool.getInstance().currentBowlingLine = pLine;
		BowlingTool.getInstance().currentBowlingLength = pLength;
		BowlingTool.getInstance().currentBowlingStyle = pStyle;
		BallMovementTool.getInstance().ballY = 226 + 2.14f * pShare;
		return pLeg ? BattingTool.getInstance().playLegShot(batsman, bowler) : BattingTool.getInstance().playOffShot(batsman, bowler);
	}

	/**
	 * Power 60 pulls an early shot 3 towards 63, accuracy 50 then takes 2 off past 37; a late
	 * shot loses 3 down to 63 and gains 2. The line decides which shot reaches the ball, and a
	 * miss on the stumps is bowled.
	 */
	@Test
	public void timingAndLineDecideTheShot() {
		batsman.battingPower = 60;
		bowler.bowlingAccuracy = 50;
		float[] shares = { 10, 33, 38, 44, 49, 55, 62, 65, 70, 77, 81, 87, 95 };
		ShotTiming[] expected = { BOLD_TIMING, EDGE_TIMING, SINGLE_TIMING, TWO_TIMING, THREE_TIMING, FOUR_TIMING,
				SIX_TIMING, SIX_TIMING, FOUR_TIMING, THREE_TIMING, TWO_TIMING, SINGLE_TIMING, BOLD_TIMING };
		ShotTiming[] played = new ShotTiming[shares.length];
		for (int i = 0; i < shares.length; i++) {
			played[i] = shot(true, LEG, GOOD, MEDIUM, shares[i]);
		}
		assertArrayEquals(expected, played);

		assertEquals(SIX_TIMING, shot(false, OFF, GOOD, MEDIUM, 65));
		assertEquals(SIX_TIMING, shot(false, STRAIGHT, SHORT, MEDIUM, 65));
		assertEquals(MISS_TIMING, shot(true, OFF, GOOD, MEDIUM, 65));
		assertEquals(BOLD_TIMING, shot(false, LEG, GOOD, MEDIUM, 65));
		assertEquals(MISS_TIMING, shot(false, LEG, SHORT, MEDIUM, 65));
		assertEquals(MISS_TIMING, shot(true, LEG, SHORT, MEDIUM, 10));
		assertEquals(MISS_TIMING, shot(true, LEG, GOOD, OFF_SPIN, 10));
		assertEquals(BOLD_TIMING, shot(true, STRAIGHT, FULL, OFF_SPIN, 10));
		assertEquals(MISS_TIMING, shot(true, STRAIGHT, FULL, MEDIUM, 10));

		// A ground shot past midwicket or cover sends that fielder diving.
		assertEquals(FOUR_TIMING, shot(true, STRAIGHT, GOOD, MEDIUM, 55));
		assertTrue(BattingTool.shouldLegFielderDive && !BattingTool.shouldOffFielderDive);
		assertEquals(FOUR_TIMING, shot(false, STRAIGHT, GOOD, MEDIUM, 55));
		assertTrue(BattingTool.shouldOffFielderDive && !BattingTool.shouldLegFielderDive);
	}

	/** A shot's ball stays on the field up to its path's last point, however short the last leg. */
	@Test
	public void shotsRunToTheEndOfTheirPath() {
		BallMovementTool ball = BallMovementTool.getInstance();
		assertEquals(FOUR_TIMING, shot(false, OFF, GOOD, MEDIUM, 55));
		while (ball.updateBallPosition()) {
			assertTrue(Float.isFinite(ball.ballX) && Float.isFinite(ball.ballY) && Float.isFinite(ball.ballHeight));
		}
		assertEquals(800, ball.ballX, 0.5f);
		assertEquals(480, ball.ballY, 0.5f);
	}

	/**
	 * Every delivery runs from the hand (y 226) through its bounce to the popping crease (y 440)
	 * on its line; a ball left alone is bowled (GameScene's rule) exactly when it ends on the
	 * stumps (x 400) and is not short.
	 */
	@Test
	public void deliveriesEndOnTheirLineAndLeftAloneOnTheStumpsAreBowled() {
		BowlingTool bowling = BowlingTool.getInstance();
		BallMovementTool ball = BallMovementTool.getInstance();
		for (BowlingStyle style : BowlingStyle.values()) {
			Set<String> seen = new HashSet<String>();
			for (int i = 0; i < 1000 && seen.size() < 9; i++) {
				bowling.generateNewRandomDelivery(style, 70);
				BowlingLine line = bowling.currentBowlingLine;
				BowlingLength length = bowling.currentBowlingLength;
				seen.add(line + " " + length);
				float lastY = 226;
				boolean bounced = false;
				while (ball.updateBallPosition()) {
					assertTrue(Float.isFinite(ball.ballX) && ball.ballY >= lastY);
					lastY = ball.ballY;
					bounced |= Math.abs(ball.ballZ) < 0.5f && Math.abs(ball.ballY - bowling.dropY) < 0.5f;
				}
				assertTrue(bounced);
				assertEquals(440, ball.ballY, 0.5f);
				assertEquals(bowling.reachX, ball.ballX, 0.5f);
				boolean bowled = length != SHORT && (style == OFF_SPIN ? line == STRAIGHT : line == LEG);
				assertEquals(style + " " + line + " " + length, bowled, length != SHORT && Math.abs(ball.ballX - 400) < 0.5f);
			}
			assertEquals(9, seen.size());
		}
	}
}
