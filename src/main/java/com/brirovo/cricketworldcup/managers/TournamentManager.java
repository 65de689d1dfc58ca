package com.brirovo.cricketworldcup.managers;

import android.content.Context;
import android.util.Log;

import com.brirovo.cricketworldcup.enums.BattingStyle;
import com.brirovo.cricketworldcup.enums.BowlingStyle;
import com.brirovo.cricketworldcup.enums.OutType;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.tools.BowlingTool;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;
import com.brirovo.cricketworldcup.utils.GameSettings;
import com.brirovo.cricketworldcup.utils.parsers.ScheduleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class TournamentManager {

	private static final TournamentManager INSTANCE = new TournamentManager();
	
	static Context mContext;
	
	private int playerTeamId;
	public static CricketTeam playerTeam;
	public static CricketTeam currentOpponent;
	public int playerPlayedMatch;
	
	private static final int POINT_FOR_WIN = 2;
	private static final int POINT_FOR_TIE = 1;
	private static final int BOWLER_TO_USE = 5;
	private static final float BASE_RUNRATE_HARD = 15.0f;
	private static final float BASE_RUNRATE_MEDIUM = 10.0f;
	private static final float BASE_RUNRATE_EASY = 5.0f;
	private static final float RUNRATE_RANDOMNESS = 4.0f;
	private static final float RUNRATE_UPSKEW = 9.0f;
	private static final float RUNRATE_DOWNSKEW = 4.0f;
	float baseRunRate;
	
	public int numberOfOvers;
	public int opponentRun;
	public int fallenWicket;
	public int scoredRun;
	public int deliveredBall;
	private int thisOverRun;
	public ShotTiming[] thisOver = new ShotTiming[6];
	public boolean isTournamentRunning;
	public boolean isMatchRunning;
	public boolean isBowlDelivered;
	public boolean isGameOver;
	public boolean isWicketFallen;
	public boolean isOverCompleted;
	public boolean isBowlerToBeIntroduced;
	public CricketMatch currentMatch;
	public CricketPlayer strikerBatsman;
	public CricketPlayer nonStrikerBatsman;
	public CricketPlayer currentBowler;
	
	/**
	 * Get the singleton instance
	 * @param pContext The context in which the singleton to be initialized
	 * @return The instance of TournamentManager 
	 */
	public static TournamentManager getInstance(Context pContext){
		// The most recently passed Context replaces any earlier one on every call.
		mContext = pContext;
		return INSTANCE;
	}
	
	/**
	 * To get The id of the team selected for player
	 * @return the id of the team selected for player
	 */
	public int getPlayerTeamId(){
		// This refreshes the cached id from storage as a side effect.
		return playerTeamId = DataManager.getInstance(mContext).getSelectedTeamId();
	}
	
	/**
	 * To set player selected team by the id
	 * @param pTeamId id of the team to be set
	 */
	public void setPlayerTeamId(int pTeamId) {
		this.playerTeamId = pTeamId;
		// Choosing a team restarts the player's match count.
		this.playerPlayedMatch = 0;
		playerTeam = FirstRoundGroup.cricketTeams[pTeamId];
		DataManager.getInstance(mContext).saveSelectedTeamId(pTeamId);
	}

	/**
	 * To get The {@link CricketTeam} object of player selected team
	 * @return the {@link CricketTeam} object of player selected team
	 */
	public CricketTeam getPlayerTeam() {
		return FirstRoundGroup.cricketTeams[playerTeamId];
	}
	
	/**
	 * Initiate new tournament when requested by user
	 * clear all the old records
	 */
	public void initiateNewTournament(){
		DataManager.getInstance(mContext);
		GameSettings.loadSettings(mContext);
		this.numberOfOvers = GameSettings.overSetting;
		DataManager.getInstance(mContext).clearOldRecords();
		GameSettings.storeSettings(mContext);
		isTournamentRunning = false;
		ScheduleParser.parseSchedule(mContext);
	}
	
	/**
	 * Get player's next Cricket match after simulating all earlier unplayed matches
	 * @return the next {@link CricketMatch} for player to play
	 */
	public CricketMatch getPlayerNextMatch(){
		// Requires playerPlayedMatch to be below the number of matches involving the player's
		// team.
		CricketMatch playerNextMatch = getPlayerFirstRoundMatches().get(playerPlayedMatch);
		int playedMatches = DataManager.getInstance(mContext).getNumberOfMatchesPlayed();
		// Match ids are 1-based and played in order. Every match between the last one played and
		// the player's next is simulated first.
		for(int i = playedMatches + 1; i < playerNextMatch.matchId; i++){
			CricketMatch match = FirstRoundGroup.getMatchById(i);
			playRandomMatch(match);
		}
		return playerNextMatch;
	}
	
	/**
	 * Get the {@link ArrayList} of {@link CricketMatch} for player to play in this tournament
	 * @return the {@link ArrayList} of {@link CricketMatch} for player
	 */
	public ArrayList<CricketMatch> getPlayerFirstRoundMatches(){
		ArrayList<CricketMatch> playerFirstRoundMatches = new ArrayList<CricketMatch>();
		ArrayList<CricketMatch> filteredMatches = FirstRoundGroup.scheduledMatches;
		for(int i = 0; i < filteredMatches.size(); i++){
			CricketMatch filteredMatch = filteredMatches.get(i);
			if(playerTeamId == filteredMatch.team1Id || playerTeamId == filteredMatch.team2Id){
				playerFirstRoundMatches.add(filteredMatch);
			}
		}
		return playerFirstRoundMatches;
	}
	
	/**
	 * To load all the previously saved tournament data
	 */
	public void loadSavedTournament(){
		isTournamentRunning = true;
		// The team id must be loaded first, because the squad load and getPlayerTeam depend on it.
		// Team states must be loaded before gamesPlayed is read.
		getPlayerTeamId();
		loadSavedTeamStates();
		loadSavedMatchRecords();
		loadSavedPlayerSquad();
		this.numberOfOvers = DataManager.getInstance(mContext).getNumberOfOvers();
		switch (DataManager.getInstance(mContext).getDifficultyLevel()) {
			case GameSettings.DIFFICULTY_EASY:
				baseRunRate = BASE_RUNRATE_EASY;
				break;
	
			case GameSettings.DIFFICULTY_MEDIUM:
				baseRunRate = BASE_RUNRATE_MEDIUM;
				break;
	
			case GameSettings.DIFFICULTY_HARD:
				baseRunRate = BASE_RUNRATE_HARD;
				break;
	
			// Unknown difficulty levels fall back to the easy rate.
			default:
				baseRunRate = BASE_RUNRATE_EASY;
				break;
		}
		Log.i("Manager", "Base run-rate: " + baseRunRate);
		playerPlayedMatch = getPlayerTeam().gamesPlayed;
		playerTeam = getPlayerTeam();
		FirstRoundGroup.poolA.sortGroup();
		FirstRoundGroup.poolB.sortGroup();
		isMatchRunning = DataManager.getInstance(mContext).getIsMatchGoing();
		if(isMatchRunning){
			currentMatch = getPlayerNextMatch();
			initiatePlayerMatch(currentMatch, true);
			loadSavedRunningMatch();
			// The bowler must be restored after initiatePlayerMatch, which picks a bowler of its
			// own for ball 0.
			currentBowler = DataManager.getInstance(mContext).getCurrentBowler();
			Log.i("Manager", "Current bowler: " + currentBowler.playerName);
		}
	}
	
	/**
	 * To save the player squad using {@link DataManager}
	 */
	public void savePlayerSquad(){
		DataManager.getInstance(mContext).saveTeamSquad(this.getPlayerTeam());
	}
	
	/**
	 * To load all the previously saved team state records using {@link DataManager}
	 */
	private void loadSavedTeamStates(){
		for(int t = 0; t < FirstRoundGroup.cricketTeams.length; t++){
			DataManager.getInstance(mContext).loadTeamState(FirstRoundGroup.cricketTeams[t].teamId);
		}
	}
	
	/**
	 * To load all the previously saved match records using {@link DataManager}
	 */
	private void loadSavedMatchRecords(){
		int totalMatches = DataManager.getInstance(mContext).getNumberOfMatchesSaved();
		Log.i("Manager", "Total matches: " + totalMatches);
		// Empty matches are added so that saved ids beyond the parsed schedule have a slot to load
		// into.
		if(FirstRoundGroup.scheduledMatches.size() < totalMatches){
			for(int i = FirstRoundGroup.scheduledMatches.size(); i < totalMatches; i++){
				FirstRoundGroup.scheduledMatches.add(new CricketMatch());
			}
		}
		for(int i = 0; i < totalMatches; i++){
			DataManager.getInstance(mContext).loadTournamentMatch(i + 1);
		}
	}
	
	/**
	 * To load any previously saved in-match data using {@link DataManager}
	 */
	private void loadSavedRunningMatch(){
		DataManager.getInstance(mContext).loadCurrentSavedMatch();
		// The runs of the over in progress are counted back from its stored balls, for the maiden.
		for(ShotTiming timing : thisOver) thisOverRun += timing.getScoredRun();
	}
	
	/**
	 * To load the previously saved player squad using {@link DataManager}
	 */
	private void loadSavedPlayerSquad(){
		DataManager.getInstance(mContext).loadTeamSquad(playerTeamId);
	}
	
	/**
	 * To check if user's team is Champion
	 * @return is user's team wins the championship
	 */
	public static boolean isPlayerChampion(){
		// The size check comes before getMatchById(49) is called.
		return (playerTeam.gamesPlayed == 9 && FirstRoundGroup.scheduledMatches.size() >= 49 && FirstRoundGroup.getMatchById(49).getWinner().teamId == playerTeam.teamId);
	}
	
	/**
	 * Initiate a player match using the {@link CricketMatch} object
	 * @param pMatch {@link CricketMatch} object of the match to initiate
	 * @param isDueLoading is this game is loading of a previously saved game
	 */
	public void initiatePlayerMatch(CricketMatch pMatch, boolean isDueLoading){
		
		currentMatch = pMatch;

		if(pMatch.team1Id == playerTeamId){
			currentOpponent = FirstRoundGroup.cricketTeams[pMatch.team2Id];
			playerTeam = FirstRoundGroup.cricketTeams[pMatch.team1Id];
		}else{
			currentOpponent = FirstRoundGroup.cricketTeams[pMatch.team1Id];
			playerTeam = FirstRoundGroup.cricketTeams[pMatch.team2Id];
		}
		// playerTeam must be assigned before this call, because the bowling power is read from its
		// squad.
		opponentRun = generateRandomScore(numberOfOvers, currentOpponent.teamBattingRating, getPlayerSquadBowlingPower());

		for(int i = 0; i < currentOpponent.squad.size(); i++){
			CricketPlayer pl = currentOpponent.squad.get(i);
			pl.ballDelivered = 0;
			pl.maidenOvers = 0;
			pl.runConceded = 0;
			pl.wicketHawled = 0;
		}
		for(int i = 0; i < playerTeam.squad.size(); i++){
			CricketPlayer pl = playerTeam.squad.get(i);
			pl.isOut = false;
			pl.isOnStrike = false;
			pl.isOnNonStrike = false;
			pl.runScored = 0;
			pl.ballFaced = 0;
			pl.noOfFours = 0;
			pl.noOfSixes = 0;
		}
		playerTeam.squad.get(0).isOnStrike = true;
		playerTeam.squad.get(1).isOnNonStrike = true;
		
		fallenWicket = 0;
		scoredRun = 0;
		deliveredBall = 0;
		isGameOver = false;
		isBowlDelivered = false;
		isWicketFallen = false;
		isOverCompleted = false;
		
		strikerBatsman = playerTeam.squad.get(0);
		nonStrikerBatsman = playerTeam.squad.get(1);
		
		// These values are overwritten with NULL_TIMING by initiateBowlDelivery, since
		// deliveredBall is 0 there.
		for(int i = 0; i < 6; i++){
			thisOver[i] = ShotTiming.MISS_TIMING;
		}
		
		// This must run after deliveredBall is reset to 0, so that a first bowler is chosen.
		initiateBowlDelivery();
		
		// When loading, nothing is saved here, because the saved in-match state is loaded straight
		// after.
		if(!isDueLoading){
			isMatchRunning = true;
			DataManager.getInstance(mContext).saveCurrentMatch(currentMatch);
			DataManager.getInstance(mContext).saveIsMatchGoing(true);
		}
	}
	
	/**
	 * To get the next opponent bowler based on the number of over player is facing
	 * @param pOverNo number of over already delivered
	 * @return next bowler from opponent team
	 */
	private CricketPlayer getNextOpponentBowler(int pOverNo){
		CricketPlayer nextBowler = null;
		// Each bowler may complete at most one more over per block of five overs. At over 7 the
		// quotient is 1, so bowlers with 0 or 1 completed overs are eligible.
		int quotient = pOverNo / BOWLER_TO_USE;
		int maxAccuracy = 0;
		for(int i = 0; i < currentOpponent.squad.size(); i++){
			CricketPlayer bowler = currentOpponent.squad.get(i);
			if ((bowler.ballDelivered / 6) <= quotient) {
				// Strictly greater, so on equal accuracy the earlier squad member wins. A bowler
				// with accuracy 0 is never picked, and null is returned if nobody qualifies.
				if(bowler.bowlingAccuracy > maxAccuracy){
					nextBowler = bowler;
					maxAccuracy = bowler.bowlingAccuracy;
				}
			}
		}
		return nextBowler;
	}
	
	/**
	 * To get next batsman from player's team
	 * @param lastSquadNo the squad index after which to search
	 * @return The next batsman to play the match
	 */
	private CricketPlayer getNextBatsman(int lastSquadNo){
		CricketPlayer nextBatsman = null;
		// The search is bounded to the first 11 squad members.
		for(int i = lastSquadNo + 1; i < 11; i++){
			CricketPlayer pl = playerTeam.squad.get(i);
			if(!pl.isOut && !pl.isOnStrike && !pl.isOnNonStrike){
				nextBatsman = pl;
				break;
			}
		}
		return nextBatsman;
	}
	
	/**
	 * To save the player completed match data in the {@link CricketMatch} object
	 * Also update the status of player's current {@link CricketTeam} and opponent's {@link CricketTeam}
	 */
	private void savePlayerCompletedMatch(){
		playerPlayedMatch++;
		playerTeam.gamesPlayed++;
		currentOpponent.gamesPlayed++;
		if(scoredRun > opponentRun){
			playerTeam.gamesWon++;
			currentOpponent.gamesLost++;
			playerTeam.achievedPoints += POINT_FOR_WIN;
		}else if(scoredRun < opponentRun){
			playerTeam.gamesLost++;
			currentOpponent.gamesWon++;
			currentOpponent.achievedPoints += POINT_FOR_WIN;
		}else{
			playerTeam.achievedPoints += POINT_FOR_TIE;
			currentOpponent.achievedPoints += POINT_FOR_TIE;
		}
		float nrr;
		if(fallenWicket == 10){
			// When the side is all out, the full quota of overs is charged, so both rates use
			// numberOfOvers.
			nrr = ((1.0f * (scoredRun - opponentRun)) / numberOfOvers); 
		}else{
			// Otherwise only the balls actually faced count. For example, 161 runs off 96 balls
			// against 160 in 20 overs gives 10.06 - 8.0 = 2.06.
			nrr = ((6.0f * scoredRun) / deliveredBall) - ((1.0f * opponentRun) / numberOfOvers);
		}
		// gamesPlayed was already incremented above, so this is a running mean over n games. The
		// opponent is credited with -nrr.
		playerTeam.netRunRate = (playerTeam.netRunRate * (playerTeam.gamesPlayed - 1) + nrr) / playerTeam.gamesPlayed;
		currentOpponent.netRunRate = (currentOpponent.netRunRate * (currentOpponent.gamesPlayed - 1) - nrr) / currentOpponent.gamesPlayed;
		if(currentMatch.team1Id == playerTeamId){
			currentMatch.runOfTeam1 = scoredRun;
			currentMatch.runOfTeam2 = opponentRun;
		}else{
			currentMatch.runOfTeam1 = opponentRun;
			currentMatch.runOfTeam2 = scoredRun;
		}
		DataManager dm = DataManager.getInstance(mContext);
		dm.saveTournamentMatch(currentMatch, currentMatch.matchId < 43);
		dm.saveTeamState(playerTeam);
		dm.saveTeamState(currentOpponent);
		dm.increamentNumberOfMatchesPlayed();
		isMatchRunning = false;
		dm.saveIsMatchGoing(false);
		// After the player's sixth match, every later scheduled match is simulated at once.
		if(playerPlayedMatch >= 6){
			for(int i = currentMatch.matchId + 1; i <= FirstRoundGroup.scheduledMatches.size(); i++){
				CricketMatch m = FirstRoundGroup.getMatchById(i);
				playRandomMatch(m);
			}
		}
		if(playerPlayedMatch >= 9 && FirstRoundGroup.getMatchById(49).getWinner().teamId == playerTeamId){
			AchievementManager.getInstance(mContext).handleWonTrophy();
		}
	}
	
	/**
	 * Simulate a match with random scores
	 * @param match The {@link CricketMatch} object of the match to be simulated
	 */
	private void playRandomMatch(CricketMatch match){
		CricketTeam team1 = FirstRoundGroup.cricketTeams[match.team1Id];
		CricketTeam team2 = FirstRoundGroup.cricketTeams[match.team2Id];
		match.runOfTeam1 = generateRandomScore(numberOfOvers, team1.teamBattingRating, team2.teamBowlingRating);
		match.runOfTeam2 = generateRandomScore(numberOfOvers, team2.teamBattingRating, team1.teamBowlingRating);
		
		if(match.runOfTeam1 > match.runOfTeam2){
			team1.achievedPoints += POINT_FOR_WIN;
			team1.gamesWon++;
			team2.gamesLost++;
		}else if(match.runOfTeam1 < match.runOfTeam2){
			team2.achievedPoints += POINT_FOR_WIN;
			team1.gamesLost++;
			team2.gamesWon++;
		}else{
			team1.achievedPoints += POINT_FOR_TIE;
			team2.achievedPoints += POINT_FOR_TIE;
		}
		// gamesPlayed is incremented only after both averages, so the old count weights the old
		// mean. A tie changes neither gamesWon nor gamesLost.
		team1.netRunRate = ((team1.netRunRate * team1.gamesPlayed) + ((match.runOfTeam1 - match.runOfTeam2) * 1f / numberOfOvers)) / (team1.gamesPlayed + 1);
		team2.netRunRate = ((team2.netRunRate * team2.gamesPlayed) + ((match.runOfTeam2 - match.runOfTeam1) * 1f / numberOfOvers)) / (team2.gamesPlayed + 1);
		team1.gamesPlayed++;
		team2.gamesPlayed++;
		DataManager dm = DataManager.getInstance(mContext);
		dm.saveTournamentMatch(match, match.matchId < 43);
		dm.saveTeamState(team1);
		dm.saveTeamState(team2);
		dm.increamentNumberOfMatchesPlayed();
	}
	
	/**
	 * Generate a random score for the team based on the batting and bowling ratings
	 * @param overs No of overs player is playing with
	 * @param battingPower The raw batting power of the team
	 * @param bowlingPower The raw bowling power of the opposing team
	 * @return The random score generated
	 */
	public int generateRandomScore(int overs, int battingPower, int bowlingPower){
		Random random = new Random();
		// Worked example: base 10, batting 80, bowling 50 gives 10 + 7.2 - 2.0 = 15.2 runs per
		// over before noise.
		float runRate = baseRunRate + (1f * battingPower * RUNRATE_UPSKEW / 100) - (1f * bowlingPower * RUNRATE_DOWNSKEW / 100);
		// The noise term lies in [-2, 2), so the rate can move by up to 2 runs per over either
		// way.
		runRate += ((float) (random.nextDouble() - 0.5f) * RUNRATE_RANDOMNESS);
		// The cast truncates toward zero. With 20 overs and a rate of 15.2 the score is 304.
		int score = (int)(overs * runRate);
		return score;
	}
	
	/**
	 * Get the best 5 bowler power of player's team
	 * @return the best 5 bowler power of player's team
	 */
	private int getPlayerSquadBowlingPower(){
		int totalBp = 0;
		int[] nBps = new int[11];
		for(int i = 0; i < 11; i++){
			nBps[i] = playerTeam.squad.get(i).bowlingAccuracy;
		}
		// After the ascending sort, indices 6 to 10 hold the five highest accuracies.
		Arrays.sort(nBps);
		for(int i = 6; i < 11; i++){
			totalBp += nBps[i];
		}
		// This rounds the average of the top five: a remainder of 3 or 4 rounds up. For example, a
		// total of 403 gives 80 with remainder 3, so 81.
		int bowlingPower = totalBp / 5;
		int dec = totalBp % 5;
		if(dec > 2){
			bowlingPower += 1;
		}
		return bowlingPower;
	}
	
	/**
	 * To initiate the bowl delivery using on-face {@link CricketPlayer} object var(s)
	 */
	public void initiateBowlDelivery(){
		// True at ball 0 and after every sixth ball. A new bowler is chosen and the over tracker
		// is cleared only at the start of an over.
		if (deliveredBall % 6 == 0) {
			isBowlerToBeIntroduced = true;
			currentBowler = getNextOpponentBowler(deliveredBall / 6);
			thisOverRun = 0;
			for (int i = 0; i < 6; i++) {
				thisOver[i] = ShotTiming.NULL_TIMING;
			}
		} else {
			isBowlerToBeIntroduced = false;
		}
		// For a left-handed striker, leg spin and off spin are swapped, because the turn relative
		// to the bat is mirrored.
		if ((strikerBatsman.battingStyle == BattingStyle.LEFT_HANDED)
				&& (currentBowler.bowlingStyle == BowlingStyle.LEG_SPIN)) {
			BowlingTool.getInstance().generateNewRandomDelivery(
					BowlingStyle.OFF_SPIN, currentBowler.bowlingAccuracy);
		} else if ((strikerBatsman.battingStyle == BattingStyle.LEFT_HANDED)
				&& (currentBowler.bowlingStyle == BowlingStyle.OFF_SPIN)) {
			BowlingTool.getInstance().generateNewRandomDelivery(
					BowlingStyle.LEG_SPIN, currentBowler.bowlingAccuracy);
		} else {
			BowlingTool.getInstance().generateNewRandomDelivery(
					currentBowler.bowlingStyle, currentBowler.bowlingAccuracy);
		}
	}
	
	/**
	 * To update the in-match status of player and opponent and fall any wicket if required according to the
	 * timing selected, also decide if the match is to go on depending on all conditions
	 * @param pShotTiming the shot timing player selected while playing this bowl 
	 */
	public void handleBowlDelivery(ShotTiming pShotTiming){

		deliveredBall++;
		currentBowler.ballDelivered++;
		strikerBatsman.ballFaced++;
		int run = pShotTiming.getScoredRun();
		scoredRun += run;
		strikerBatsman.runScored += run;
		currentBowler.runConceded += run;
		// Boundaries keep the strike. Only odd runs from running (1, 3, 5) swap ends.
		if(run == 4) strikerBatsman.noOfFours++;
		else if(run == 6) strikerBatsman.noOfSixes++;
		else if(run % 2 == 1) batsmenSwitchEnds();
		
		thisOverRun += run;
		// Ball n of the match fills slot (n - 1) % 6. The sixth ball of an over lands in slot 5.
		thisOver[(deliveredBall - 1) % 6] = pShotTiming;
		
		if(pShotTiming == ShotTiming.EDGE_TIMING || pShotTiming == ShotTiming.BOLD_TIMING){
			isWicketFallen = true;
			fallenWicket++;
			currentBowler.wicketHawled++;
			strikerBatsman.isOut = true;
			strikerBatsman.isOnStrike = false;
			strikerBatsman.hawlerBowler = currentBowler;
			strikerBatsman.outType = (pShotTiming == ShotTiming.EDGE_TIMING) ? OutType.CATCH : OutType.BOLD;
			if(fallenWicket == 10){
				isGameOver = true;
			}else{
				// The openers sit at squad indices 0 and 1, so the search starts after index
				// fallenWicket. The result is null once no unused batsman is left.
				strikerBatsman = getNextBatsman(fallenWicket);
				strikerBatsman.isOnStrike = true;
			}
		}else{
			isWicketFallen = false;
		}
		if(deliveredBall % 6 == 0){
			if(thisOverRun == 0){
				currentBowler.maidenOvers++;
			}
			isOverCompleted = true;
			if(deliveredBall == numberOfOvers * 6){
				isGameOver = true;
			}else{
				// The ends are swapped at the end of every over except the last, where the innings
				// is already over.
				batsmenSwitchEnds();
			}
		}else{
			isOverCompleted = false;
		}
		// The chase ends as soon as the target is passed, even mid-over.
		if(scoredRun > opponentRun){
			isGameOver = true;
		}
		if(isGameOver){
			savePlayerCompletedMatch();
		}else{
			DataManager.getInstance(mContext).saveCurrentMatch(currentMatch);
		}
	}
	
	/**
	 * Call this function to switch batsmen's ends, ex. striker to non-striker & vice-versa
	 */
	private void batsmenSwitchEnds(){
		CricketPlayer temp = strikerBatsman;
		strikerBatsman = nonStrikerBatsman;
		nonStrikerBatsman = temp;
		
		// The flags must stay in step with the references, because getNextBatsman skips players by
		// these flags.
		strikerBatsman.isOnStrike = true;
		strikerBatsman.isOnNonStrike = false;
		nonStrikerBatsman.isOnStrike = false;
		nonStrikerBatsman.isOnNonStrike = true;
	}
}
