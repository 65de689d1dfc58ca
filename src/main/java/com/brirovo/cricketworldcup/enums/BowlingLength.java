/*
 * Names three bowling lengths and maps each through toString to a capitalised label, for example
 * GOOD to "Good".
 */
package com.brirovo.cricketworldcup.enums;

public enum BowlingLength {
	
	SHORT,
	GOOD,
	FULL;
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case SHORT:
				str = "Short";
				break;
			case GOOD:
				str = "Good";
				break;
			case FULL:
				str = "Full";
				break;
		}
		
		return str;
	}
}
