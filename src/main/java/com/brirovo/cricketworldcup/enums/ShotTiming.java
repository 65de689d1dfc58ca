/*
 * Classifies how a shot was timed and converts each timing to a display string, the runs it
 * scores, and an integer code that differs per constant.
 */
package com.brirovo.cricketworldcup.enums;

public enum ShotTiming {

	SIX_TIMING,
	FOUR_TIMING,
	THREE_TIMING,
	TWO_TIMING,
	SINGLE_TIMING,
	EDGE_TIMING,
	MISS_TIMING,
	BOLD_TIMING,
	NULL_TIMING;

	@Override
	public String toString() {

		String str = "";

		switch (this) {
			case SIX_TIMING:
				str = "6";
				break;
			case FOUR_TIMING:
				str = "4";
				break;
			case THREE_TIMING:
				str = "3";
				break;
			case TWO_TIMING:
				str = "2";
				break;
			case SINGLE_TIMING:
				str = "1";
				break;
			case EDGE_TIMING:
				str = "Catch";
				break;
			case BOLD_TIMING:
				str = "Bold";
				break;
			// MISS_TIMING and NULL_TIMING both fall through to here and print "Miss".
			default:
				str = "Miss";
				break;
		}

		return str;
	}

	/**
	 * Only the five run timings score; EDGE_TIMING, MISS_TIMING, BOLD_TIMING and NULL_TIMING keep
	 * the initial 0.
	 */
	public int getScoredRun() {
		int score = 0;

		switch (this) {
			case SIX_TIMING:
				score = 6;
				break;
			case FOUR_TIMING:
				score = 4;
				break;
			case THREE_TIMING:
				score = 3;
				break;
			case TWO_TIMING:
				score = 2;
				break;
			case SINGLE_TIMING:
				score = 1;
				break;
		}

		return score;
	}
	
	/**
	 * Gives every constant its own value, e.g. BOLD_TIMING 8 and EDGE_TIMING 9, so timings that
	 * all score 0 in getScoredRun can still be told apart.
	 */
	public int getDifferableInt() {
		int score = 0;

		switch (this) {
			case SIX_TIMING:
				score = 6;
				break;
			case FOUR_TIMING:
				score = 4;
				break;
			case THREE_TIMING:
				score = 3;
				break;
			case TWO_TIMING:
				score = 2;
				break;
			case SINGLE_TIMING:
				score = 1;
				break;
			case BOLD_TIMING:
				score = 8;
				break;
			case EDGE_TIMING:
				score = 9;
				break;
			case MISS_TIMING:
				score = 0;
				break;
			case NULL_TIMING:
				score = 69;
				break;
		}

		return score;
	}
}
