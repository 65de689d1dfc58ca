/*
 * Names three bowling lines; toString returns a capitalised label for each, so LEG prints as "Leg"
 * rather than its constant name.
 */
package com.brirovo.cricketworldcup.enums;

public enum BowlingLine {
	
	STRAIGHT,
	OFF,
	LEG;
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case STRAIGHT:
				str = "Straight";
				break;
			case OFF:
				str = "Off";
				break;
			case LEG:
				str = "Leg";
				break;
		}
		
		return str;
	}
}
