/*
 * Lists dismissal kinds and gives each a numeric code through toInt and a short scorecard
 * abbreviation through toString.
 */
package com.brirovo.cricketworldcup.enums;

public enum OutType {
	
	BOLD,
	LBW,
	CATCH,
	RUN,
	STAMPING,
	HIT,
	CAUGHT_BEHIND,
	CAUGHT_AND_BOWLED;
	
	/**
	 * Codes run from 1 to 7; CAUGHT_BEHIND returns 3 like CATCH, so the code alone cannot tell the
	 * two apart.
	 */
	public int toInt(){
		
		int out = 0;
		
		switch (this) {
			case BOLD:
				out = 1;
				break;
			case LBW:
				out = 2;
				break;
			case CATCH:
				out = 3;
				break;
			case RUN:
				out = 4;
				break;
			case STAMPING:
				out = 5;
				break;
			case HIT:
				out = 6;
				break;
			case CAUGHT_AND_BOWLED:
				out = 7;
				break;
			case CAUGHT_BEHIND:
				out = 3;
				break;
		}
		
		return out;
	}
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case BOLD:
				str = "b";
				break;
			case LBW:
				str = "lbw";
				break;
			case CATCH:
				str = "c";
				break;
			case RUN:
				str = "rw";
				break;
			case STAMPING:
				str = "st";
				break;
			case HIT:
				str = "hw";
				break;
			// CAUGHT_BEHIND prints "c", the same as CATCH.
			case CAUGHT_BEHIND:
				str = "c";
				break;
			case CAUGHT_AND_BOWLED:
				str = "c&b";
				break;
		}
		
		return str;
	}
}
