/*
 * Names three outfield speeds; toString returns a display label, so SLOW prints as "Slow outfield"
 * and FAST as "Fast Outfield".
 */
package com.brirovo.cricketworldcup.enums;

public enum OutfieldType {
	
	FAST,
	SLOW,
	STANDARD;
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case FAST:
				str = "Fast Outfield";
				break;
			case SLOW:
				str = "Slow outfield";
				break;
			case STANDARD:
				str = "Standard outfield";
				break;
		}
		
		return str;
	}
}
