/*
 * Names a batter's hand and overrides toString, so printing a constant yields a display label such
 * as "Right-handed".
 */
package com.brirovo.cricketworldcup.enums;

public enum BattingStyle {
	
	RIGHT_HANDED,
	LEFT_HANDED;
	
	@Override
	public String toString() {
		
		String str = "";
		
		switch (this) {
			case RIGHT_HANDED:
				str = "Right-handed";
				break;
			case LEFT_HANDED:
				str = "Left-handed";
				break;
		}
		
		return str;
	}
}
