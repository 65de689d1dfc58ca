/*
 * Names six pitch conditions and maps each through toString to a "-wicket" display label.
 */
package com.brirovo.cricketworldcup.enums;

public enum PitchType {
	
	SPINNING,
	SEEMING,
	FAST,
	FLAT,
	SLOW,
	DRY;
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case SPINNING:
				str = "Spinning-wicket";
				break;
			case SEEMING:
				str = "Seeming-wicket";
				break;
			// FAST displays as "Bouncy-wicket", so this label differs from the constant name.
			case FAST:
				str = "Bouncy-wicket";
				break;
			case FLAT:
				str = "Flat-wicket";
				break;
			case SLOW:
				str = "Slow-wicket";
				break;
			case DRY:
				str = "Dry-wicket";
				break;
		}
		
		return str;
	}
}
