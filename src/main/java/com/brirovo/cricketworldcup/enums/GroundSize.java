/*
 * Names three boundary sizes for a ground; toString turns each into a label, such as MEDIUM to
 * "Standard Boundary".
 */
package com.brirovo.cricketworldcup.enums;

public enum GroundSize {
	SMALL,
	MEDIUM,
	LARGE;
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case SMALL:
				str = "Small Boundary";
				break;
			case MEDIUM:
				str = "Standard Boundary";
				break;
			case LARGE:
				str = "Large Boundary";
				break;
		}
		
		return str;
	}
}
