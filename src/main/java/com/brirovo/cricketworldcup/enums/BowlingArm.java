/*
 * Names a bowler's arm; toString gives labels like "Left-arm", and BowlingStyle.toString tests
 * this type to pick spin names.
 */
package com.brirovo.cricketworldcup.enums;

public enum BowlingArm {
	
	RIGHT_ARM,
	LEFT_ARM;
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case RIGHT_ARM:
				str = "Right-arm";
				break;
			case LEFT_ARM:
				str = "Left-arm";
				break;
		}
		
		return str;
	}
}
