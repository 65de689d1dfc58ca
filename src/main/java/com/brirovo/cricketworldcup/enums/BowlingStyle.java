/*
 * Names bowling styles; their labels come from toString(BowlingArm) because the spin names depend
 * on the bowling arm.
 */
package com.brirovo.cricketworldcup.enums;

public enum BowlingStyle {
	
	FAST,
	FAST_MEDIUM,
	MEDIUM,
	OFF_SPIN,
	LEG_SPIN;
	
	/**
	 * Overloads rather than overrides toString, so the no-argument toString still yields the
	 * constant name; the pace styles ignore arm.
	 */
	public String toString(BowlingArm arm) {
		
		String str = "";
		
		switch (this) {
			case FAST:
				str = "Fast";
				break;
			case FAST_MEDIUM:
				str = "Fast-medium";
				break;
			case MEDIUM:
				str = "Medium";
				break;
			case OFF_SPIN:
				// Only LEFT_ARM changes the spin label, so RIGHT_ARM or a null arm keeps
				// "Off-spin".
				str = arm == BowlingArm.LEFT_ARM ? "Unorthodox-spin" : "Off-spin";
				break;
			case LEG_SPIN:
				str = arm == BowlingArm.LEFT_ARM ? "Orthodox-spin" : "Leg-spin";
				break;
		}
		
		return str;
	}
}
