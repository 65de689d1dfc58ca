/*
 * Plain data holder for one player: identity, batting and bowling ratings, running batting figures
 * and dismissal details, bowling figures, and styles. It has no behaviour, so its state is kept up
 * to date by whatever code changes these public fields.
 */
package com.brirovo.cricketworldcup.utils;

import com.brirovo.cricketworldcup.enums.BattingStyle;
import com.brirovo.cricketworldcup.enums.BowlingArm;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.enums.OutType;

public class CricketPlayer {
    public int playerId;
	public String playerName;
	
	public int noOfFours;
	public int noOfSixes;
    public int battingPower;
    public int bowlingAccuracy;
	
	public int ballFaced;
	public int runScored;
	public boolean isOnStrike;
	public boolean isOnNonStrike;
	public boolean isOut;
	public OutType outType;
	public CricketPlayer hawlerBowler;

	public CricketTeam playerTeam;
	
	public int ballDelivered;
	public int runConceded;
	public int wicketHawled;
	public int maidenOvers;
	
	public BattingStyle battingStyle;
	public BowlingStyle bowlingStyle;
    public BowlingArm bowlingArm;
}
