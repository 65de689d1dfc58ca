/*
 * Record of one fixture between two teams given by index, with the run totals used to pick a
 * winner and a venue resolved from MatchVenue.matchVenues.
 */
package com.brirovo.cricketworldcup.utils;

public class CricketMatch {
	public int matchId;
	public int day;
	public int month;
	public int team1Id;
	public int team2Id;
	public int venueId;
	public int runOfTeam1 = 0;
	public int runOfTeam2 = 0;
	public boolean dayNight = true;
	
	private MatchVenue venue = null;
	
	/**
	 * The first lookup caches the match whose venueId equals this one. A later change to venueId
	 * does not refresh the cache, and with no match the result is null.
	 */
	public MatchVenue getVenue() {
		if(venue == null) {
			for(int i = 0; i < MatchVenue.matchVenues.size(); i++) {
				MatchVenue lVenue = MatchVenue.matchVenues.get(i);
				if(lVenue.venueId == this.venueId) {
					venue = lVenue;
					break;
				}
			}
		}
		return venue;
	}
	
	/**
	 * This needs getVenue to find a venue, because its name field is read directly.
	 */
	public String getVenueName() {
		MatchVenue lMatchVenue = getVenue();
		return lMatchVenue.name;
	}
	
	public String getLocation() {
		MatchVenue lMatchVenue = getVenue();
		return lMatchVenue.location;
	}
	
	/**
	 * Team ids index FirstRoundGroup.cricketTeams. On equal runs, net run rate decides: for
	 * example, 250 to 250 with rates 0.5 and 0.8 gives team 2. If the rates are equal as well,
	 * team 1 wins.
	 */
	public CricketTeam getWinner() {
		CricketTeam lWinnerTeam;
		CricketTeam lOneTeam = FirstRoundGroup.cricketTeams[team1Id];
		CricketTeam lTwoTeam = FirstRoundGroup.cricketTeams[team2Id];
		
		if(runOfTeam1 > runOfTeam2) {
			lWinnerTeam = lOneTeam;
		} else if(runOfTeam1 < runOfTeam2) {
			lWinnerTeam = lTwoTeam;
		} else if(lTwoTeam.netRunRate > lOneTeam.netRunRate) {
			lWinnerTeam = lTwoTeam;
		} else {
			lWinnerTeam = lOneTeam;
		}
		
		return lWinnerTeam;
	}
}
