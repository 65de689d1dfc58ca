package com.brirovo.cricketworldcup.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.brirovo.cricketworldcup.enums.OutType;
import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/** 
 * Saves and loads game data from shared preferences
 */
public class DataManager {
	
	/*
	 * Whenever dataManager needs to interect with any object it needs a valid 
	 * context as parameter to do that. 
	 */
	private static Context mContext;
	/**
	 * Eager singleton, but its preferences are only set by getInstance. Any method called before
	 * getInstance has run fails on the null sharedPreferences.
	 */
	private static final DataManager INSTANCE = new DataManager();
	private static SharedPreferences sharedPreferences;
	
	/**
	 * The constructor is public, yet every instance shares the same static context and
	 * preferences.
	 */
	public DataManager() {
	}
	
	/**
	 * Save one scene identifier to shared preferences
	 * @param sceneType The scene identifier which need to be saved
	 */
	public void saveCurrentScene(final SceneType sceneType) {
		// commit writes synchronously and returns only after the write is done.
		sharedPreferences.edit().putInt("scene_type", sceneType.getValue()).commit();
		Log.e("Scene Value", "Scene: " + sceneType.getValue());
	}
	
	/**
	 * Returns the scene identifier that was last stored 
	 * @return int scene identifier, stored scene identifeier
	 */
	public int getCurrentSceneValue() {
		// 1 is returned when no scene has been stored.
		return sharedPreferences.getInt("scene_type", 1);
	}
	
	/**
	 * Remove all the stored data 
	 */
	public void clearOldRecords() {
		// All data lives in the default preferences, so this also erases trophies, settings, the
		// squad orders and the trophy tip flag.
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * Returns user selected team id
	 * @return int selected team id
	 */
	public int getSelectedTeamId() {
		// -1 means no team has been chosen yet.
		int team_id = sharedPreferences.getInt("team_id", -1);
		return team_id;
	}
	
	/**
	 * Saves selected team id to shared preferences
	 * @param team_id The team id which is to be stored
	 */
	public void saveSelectedTeamId(final int team_id) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("team_id", team_id);
		editor.commit();
	}
	
	/**
	 * Load team won-loss match condition
	 * @param pTeamIndex An integer index of team to be loaded 
	 */
	public void loadTeamState(final int pTeamIndex) {
		// pTeamIndex indexes cricketTeams, while the key uses that team's teamId.
		CricketTeam cteam = FirstRoundGroup.cricketTeams[pTeamIndex];
		String key = "t_" + cteam.teamId;
		// The layout is played,won,lost,points,netRunRate, and a team never saved loads as all
		// zeros.
		String serial = sharedPreferences.getString(key, "0,0,0,0,0");
		
		String[] parts = serial.split(",");
		cteam.gamesPlayed = Integer.parseInt(parts[0]);
		cteam.gamesWon = Integer.parseInt(parts[1]);
		cteam.gamesLost = Integer.parseInt(parts[2]);
		cteam.achievedPoints = Integer.parseInt(parts[3]);
		cteam.netRunRate = Float.parseFloat(parts[4]);
	}
	
	/**
	 * Saves team won-loss match condition
	 * @param cTeam The CricketTeam instance to save data 
	 */
	public void saveTeamState(final CricketTeam cTeam) {
		// Stored e.g. under "t_3" as "2,1,1,2,-0.250000". %4f only sets a minimum width, so six
		// decimals are kept.
		String key = "t_" + cTeam.teamId;
		// fixed locale so the value splits on ',' and parses back with '.' as decimal point
		String serial = String.format(Locale.US, "%d,%d,%d,%d,%4f", 
				cTeam.gamesPlayed, cTeam.gamesWon, cTeam.gamesLost, cTeam.achievedPoints, cTeam.netRunRate);
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, serial);
		editor.commit();
	}
	
	/**
	 * Load tournament match details from database
	 * @param matchIndex The integer match index to be loaded 
	 */
	public void loadTournamentMatch(int matchIndex) {
		// load the fixtures of each match to the matchIndex match
		CricketMatch cmatch = FirstRoundGroup.getMatchById(matchIndex);
		// key is m_ followed by index
		String key = "m_" + matchIndex;
		
		// The layout is team1,team2,run1,run2,venue,day,month, as written by saveTournamentMatch.
		// A match never saved loads as zeros. matchId always comes from the index, not from the
		// stored text.
		String mstring = sharedPreferences.getString(key, "0,0,0,0,0,0,0");
		
		String[] parts = mstring.split(",");
		cmatch.matchId = matchIndex;
		cmatch.team1Id = Integer.parseInt(parts[0]);
		cmatch.team2Id = Integer.parseInt(parts[1]);
		
		cmatch.runOfTeam1 = Integer.parseInt(parts[2]);
		cmatch.runOfTeam2 = Integer.parseInt(parts[3]);
		
		cmatch.venueId = Integer.parseInt(parts[4]);
		cmatch.day = Integer.parseInt(parts[5]);
		cmatch.month = Integer.parseInt(parts[6]);
	}
	
	/**
	 * Saves tournament match details to database 
	 * @param cMatch The CricketMatch instance to save
	 * @param tournamentPlayed True to also increase the number of saved matches
	 */
	public void saveTournamentMatch(final CricketMatch cMatch, boolean tournamentPlayed) {
		String key = "m_" + cMatch.matchId;
		// The field order must stay in step with loadTournamentMatch, e.g. key "m_4" holding
		// "2,5,180,176,1,14,3".
		String mstring = new StringBuilder(String.valueOf(cMatch.team1Id)).append(",")
				.append(cMatch.team2Id).append(",").append(cMatch.runOfTeam1).append(",")
				.append(cMatch.runOfTeam2).append(",").append(cMatch.venueId).append(",").append(cMatch.day).
				append(",").append(cMatch.month).toString();
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, mstring);
		editor.commit();
		
		// Each call with true adds one, even when the same matchId was saved before.
		if(tournamentPlayed)
			increamentNumberOfMatchesSaved();
	}
	
	/**
	 * Load team squad from database
	 * @param teamId The integer team id to load 
	 */
	public void loadTeamSquad(final int teamId) {
		CricketTeam cteam = FirstRoundGroup.cricketTeams[teamId];
		String key = "s_" + teamId;
		// The empty default splits into one element, so a team with no saved squad keeps its
		// current order.
		String squadString = sharedPreferences.getString(key, "");
		String[] squadIds = squadString.split(",");
		// Reorders the squad in place. For each position, a later player whose id matches the
		// saved id is swapped into it. Ids that are not found leave that slot as it is, and saved
		// ids beyond the squad size are ignored.
		if(squadIds.length >= 11) {
			for(int i = 0; i < squadIds.length && i < cteam.squad.size(); i++) {
				CricketPlayer player = cteam.squad.get(i);
				int playerId = Integer.parseInt(squadIds[i]);
				if(playerId != player.playerId) {
					for(int j = i + 1;j < cteam.squad.size(); j++) {
						if(cteam.squad.get(j).playerId == playerId)
							Collections.swap(cteam.squad, i, j);
					}
				}
			}
		}
	}
	
	/**
	 * Saves team squad with squad sequence 
	 * @param cteam The CricketTeam instance to save 
	 */
	public void saveTeamSquad(final CricketTeam cteam) {
		String key = "s_" + cteam.teamId;
		// The squad must not be empty. The result is the player ids in squad order, e.g. "12,7,3".
		String serial = "" + cteam.squad.get(0).playerId;
		for(int i = 1;i < cteam.squad.size(); i++) {
			serial += "," + cteam.squad.get(i).playerId;
		}
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, serial);
		editor.commit();
	}
	
	/**
	 * Returns number of actual matches played so far
	 * @return int Number of actual matches played so far
	 */
	public int getNumberOfMatchesPlayed() {
		return sharedPreferences.getInt("total_matches", 0);
	}
	
	/**
	 * Saves number of matches played so far to database
	 * @param matches The new number of matches to be saved 
	 */
	public void saveNumberOfMatchedPlayed(int matches) {
		sharedPreferences.edit().putInt("total_matches", matches).commit();
	}
	
	/**
	 * Increment the number of matches played 
	 */
	public void increamentNumberOfMatchesPlayed() {
		saveNumberOfMatchedPlayed(getNumberOfMatchesPlayed() + 1);
	}
	
	/**
	 * Returns the number of matches saved in database 
	 * @return number of matches saved in database
	 */
	public int getNumberOfMatchesSaved() {
		return sharedPreferences.getInt("saved_matches", 0);
	}
	
	private void saveNumberOfMatchesSaved(int matches) {
		sharedPreferences.edit().putInt("saved_matches", matches).commit();
	}
	
	private void increamentNumberOfMatchesSaved() {
		saveNumberOfMatchesSaved(getNumberOfMatchesSaved() + 1);
	}
	
	/**
	 * Check that last local match is completed or user paused away in middle of the match. 
	 * @return existance or non-existance of last local match
	 */
	public boolean getIsMatchGoing() {
		return sharedPreferences.getBoolean("match_running", false);
	}
	
	/**
	 * Saves current local match running status
	 * @param iIsMatchGoing Whether the match is going 
	 */
	public void saveIsMatchGoing(boolean iIsMatchGoing) {
		sharedPreferences.edit().putBoolean("match_running", iIsMatchGoing).commit();
	}
	
	/**
	 * Returns the current player who is delivering ball in the match
	 * @return CricketPlayer The current delivering player
	 */
	public CricketPlayer getCurrentBowler() {
		// The default id is 0. Returns null when no player in the current opponent's squad has the
		// stored id.
		int bowlerId = sharedPreferences.getInt("current_bowler", 0);
		CricketPlayer currentBowler = null;
		
		TournamentManager tmanager = TournamentManager.getInstance(mContext);
		ArrayList<CricketPlayer> players = tmanager.currentOpponent.squad;
		for(int i = 0;i < players.size(); i++) {
			if(players.get(i).playerId == bowlerId) {
				currentBowler = players.get(i);
				break;
			}
		}
		
		return currentBowler;
	}
	
	/**
	 * Save current bowler to database
	 * @param cbowler CricketPlayer of the delivering player
	 */
	public void saveCurrentBowler(CricketPlayer cbowler) {
		sharedPreferences.edit().putInt("current_bowler", cbowler.playerId).commit();
	}
	
	/**
	 * Save current match details to database 
	 * @param currentMatch : CricketMatch of the match need to save
	 */
	@SuppressLint("NewApi")
	public void saveCurrentMatch(final CricketMatch currentMatch) {
		TournamentManager tmanager = TournamentManager.getInstance(mContext);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("opponent_run", tmanager.opponentRun);
		editor.putInt("fallen_wicket", tmanager.fallenWicket);
		editor.putInt("scored_run", tmanager.scoredRun);
		editor.putInt("delivered_ball", tmanager.deliveredBall);
		// The bowler is stored with the match, so that loading (which picks a bowler for ball 0)
		// does not overwrite it.
		editor.putInt("current_bowler", tmanager.currentBowler.playerId);
		
		// Exactly six entries of thisOver are stored. loadCurrentSavedMatch maps 1, 2, 3, 4, 6, 8
		// and 9 back to timings, and any other value to MISS_TIMING.
		String overString = String.format("%d,%d,%d,%d,%d,%d", 
				tmanager.thisOver[0].getDifferableInt(),
				tmanager.thisOver[1].getDifferableInt(),
				tmanager.thisOver[2].getDifferableInt(),
				tmanager.thisOver[3].getDifferableInt(),
				tmanager.thisOver[4].getDifferableInt(),
				tmanager.thisOver[5].getDifferableInt());
		editor.putString("this_over", overString);
		
		// for opponent box.
		ArrayList<String> opplist = new ArrayList<String>();
		ArrayList<CricketPlayer> opps = TournamentManager.currentOpponent.squad;
		for(int i = 0;i < opps.size(); i++) {
			CricketPlayer p = opps.get(i);
			// Each entry starts with the squad index. A string set keeps no order, so the index
			// tells the loader which player an entry belongs to. It also keeps identical stat
			// lines from merging into one set element.
			String d = String.format("%d,%d,%d,%d,%d", i, 
					p.ballDelivered, p.maidenOvers, p.runConceded, p.wicketHawled);
			opplist.add(d);
		}
		// putStringSet and getStringSet need API level 11, which the NewApi suppression on these
		// methods covers.
		Set<String> oset = new HashSet<String>(opplist);
		// put the data
		editor.putStringSet("opponent_state", oset);
		
		// for player's own team
		ArrayList<String> plist = new ArrayList<String>();
		ArrayList<CricketPlayer> ps = TournamentManager.playerTeam.squad;
		for(int i = 0;i < ps.size(); i++) {
			CricketPlayer p = ps.get(i);
			// The layout is index,out,strike,nonStrike,runs,balls,fours,sixes, e.g.
			// "0,0,1,0,34,28,3,1" for a striker at index 0 who is not out.
			String d = String.format("%d,%d,%d,%d,%d,%d,%d,%d", i, 
					(p.isOut ? 1 : 0), (p.isOnStrike ? 1 : 0), (p.isOnNonStrike ? 1 : 0),
					p.runScored, p.ballFaced, p.noOfFours, p.noOfSixes);
			if(p.isOut) {
				// For a player who is out, outType and hawlerBowler must be non-null here.
				d += (String.format(",%d,%d", p.outType.toInt(), p.hawlerBowler.playerId));
			}
			plist.add(d);
		}
		Set<String> oatset = new HashSet<String>(plist);
		// put the data
		editor.putStringSet("self_state", oatset);
		
		// All keys above are written in this single commit.
		editor.commit();
	}
	
	/**
	 * Loads current saved game from database when player pause the match middle way
	 */
	@SuppressLint("NewApi")
	public void loadCurrentSavedMatch() {
		TournamentManager tmanager = TournamentManager.getInstance(mContext);
		CricketMatch currentMatch = tmanager.currentMatch;
		
		tmanager.opponentRun = sharedPreferences.getInt("opponent_run", 0);
		tmanager.fallenWicket = sharedPreferences.getInt("fallen_wicket", 0);
		tmanager.scoredRun = sharedPreferences.getInt("scored_run", 0);
		tmanager.deliveredBall = sharedPreferences.getInt("delivered_ball", 0);
		
		// The default is six zeros, which all become MISS_TIMING.
		String thisOverState = sharedPreferences.getString("this_over", "0,0,0,0,0,0");
		String[] parts = thisOverState.split(",");
		for(int i = 0;i < 6; i++) {
			int value = Integer.parseInt(parts[i]);
			switch(value) {
			case 1:
				tmanager.thisOver[i] = ShotTiming.SINGLE_TIMING;
				break;
			case 2:
				tmanager.thisOver[i] = ShotTiming.TWO_TIMING;
				break;
			case 3:
				tmanager.thisOver[i] = ShotTiming.THREE_TIMING;
				break;
			case 4:
				tmanager.thisOver[i] = ShotTiming.FOUR_TIMING;
				break;
			case 6:
				tmanager.thisOver[i] = ShotTiming.SIX_TIMING;
				break;
			case 8:
				tmanager.thisOver[i] = ShotTiming.BOLD_TIMING;
				break;
			case 9:
				tmanager.thisOver[i] = ShotTiming.EDGE_TIMING;
				break;
			default:
				tmanager.thisOver[i] = ShotTiming.MISS_TIMING;
			}
		}
		
		// loads opponent players mesh.
		Set<String> osets = sharedPreferences.getStringSet("opponent_state", null);
		// Requires saveCurrentMatch to have run. With no stored set, getStringSet returns the null
		// default and this constructor throws.
		ArrayList<String> oplist = new ArrayList<String>(osets);
		ArrayList<CricketPlayer> opps = TournamentManager.currentOpponent.squad;
		
		// Set order is arbitrary, so the player is picked by the stored index, not by i.
		for(int i = 0;i < opps.size() && i < oplist.size(); i++) {
			String d = oplist.get(i);
			String[] pmesh = d.split(",");
			CricketPlayer p = opps.get(Integer.parseInt(pmesh[0]));
			p.ballDelivered = Integer.parseInt(pmesh[1]);
			p.maidenOvers = Integer.parseInt(pmesh[2]);
			p.runConceded = Integer.parseInt(pmesh[3]);
			p.wicketHawled = Integer.parseInt(pmesh[4]);
		}
		
		// loads self team's players mesh.
		Set<String> selfSets = sharedPreferences.getStringSet("self_state", null);
		ArrayList<String> splist = new ArrayList<String>(selfSets);
		ArrayList<CricketPlayer> ps = TournamentManager.playerTeam.squad;
		for(int i = 0;i < ps.size() && i < splist.size(); i++) {
			String dat = splist.get(i);
			String[] plist = dat.split(",");
			CricketPlayer p = ps.get(Integer.parseInt(plist[0]));
			p.isOut = (Integer.parseInt(plist[1]) == 1);
			p.isOnStrike = (Integer.parseInt(plist[2]) == 1);
			p.isOnNonStrike = (Integer.parseInt(plist[3]) == 1);
			p.runScored = Integer.parseInt(plist[4]);
			p.ballFaced = Integer.parseInt(plist[5]);
			p.noOfFours = Integer.parseInt(plist[6]);
			p.noOfSixes = Integer.parseInt(plist[7]);
			
			// Out details are only read for players who have neither strike flag set.
			if(p.isOnStrike) {
				tmanager.strikerBatsman = p;
			}
			else if(p.isOnNonStrike) {
				tmanager.nonStrikerBatsman = p;
			}
			else if(p.isOut) {
				// not on strike or non-strike
				p.outType = (Integer.parseInt(plist[8]) == 3 ? OutType.CATCH : OutType.BOLD);
				// 9th item is the id of the catch/hawl player.
				int oppId = Integer.parseInt(plist[9]);
				for(int j = 0;j < opps.size(); j++) {
					if(opps.get(j).playerId == oppId) {
						p.hawlerBowler = opps.get(j);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Saves number of overs need to be played per innings in a match
	 * @param pOvers The number of total overs need to played
	 */
	public void saveNumberOfOvers(int pOvers) {
		sharedPreferences.edit().putInt("overs", pOvers).commit();
	}
	
	/**
	 * Returns number of overs need to be played per innings in a match
	 * @return The number of total overs need to played
	 */
	public int getNumberOfOvers() {
		// The default is 5 overs. Controller and difficulty below default to 3 and 0.
		return sharedPreferences.getInt("overs", 5);
	}
	
	/**
	 * Saves the controller settings implemented in game
	 * @param controller Integer number of controller setting
	 */
	public void saveControllerSetting(int controller) {
		sharedPreferences.edit().putInt("controller", controller).commit();
	}
	
	/**
	 * Returns the controller settings implemented in game
	 * @return Integer number of controller setting
	 */
	public int getControllerSetting() {
		return sharedPreferences.getInt("controller", 3);
	}
	
	/**
	 * Saves the difficulty level chosen by user
	 * @param level The integer difficulty level
	 */
	public void saveDifficultyLevel(int level) {
		sharedPreferences.edit().putInt("difficulty", level).commit();
	}
	
	/**
	 * Returns the difficulty level chosen by user
	 * @return The integer difficulty level
	 */
	public int getDifficultyLevel() {
		return sharedPreferences.getInt("difficulty", 0);
	}
	
	/**
	 * Returns trophycase tip availability and resets it to false
	 * @return True if this going to show tip else false
	 */
	public boolean getTrophyCaseTipShowable() {
		// Reading consumes the flag. It returns true on the first read ever, then false until true
		// is stored again.
		boolean showable = sharedPreferences.getBoolean("trophy_case_tip", true);
		setTrophyCaseTipShowable(false);
		return showable;
	}
	
	/**
	 * Whether to show tip in trophycase from scene selection button from this session
	 * @param showable True if to show tip else false
	 */
	public void setTrophyCaseTipShowable(final boolean showable) {
		sharedPreferences.edit().putBoolean("trophy_case_tip", showable).commit();
	}
	
	/**
	 * Returns total number of trophies of particular type
	 * @param trophyName String name of trophy
	 * @return Integer total trophy
	 */
	public int getNumberOfTrophies(final String trophyName) {
		// Trophy names are used directly as preference keys, sharing one namespace with keys such
		// as "overs". Unknown names read as 0.
		return sharedPreferences.getInt(trophyName, 0);
	}
	
	/**
	 * Saves total number of trophies of particular type 
	 * @param trophyName String name of trophy
	 * @param totalTrophy Integer number of total trophies user achieved of this type 
	 */
	public void saveNumberOfTrophies(final String trophyName, final int totalTrophy) {
		sharedPreferences.edit().putInt(trophyName, totalTrophy).commit();
	}
	
	/**
	 * Increases number of trophies of particular type 
	 * @param trophyName String name of the trophy
	 * @param inc Integer number of total trophy need to add 
	 */
	public void increaseNumberOfTrophies(final String trophyName, final int inc) {
		saveNumberOfTrophies(trophyName, getNumberOfTrophies(trophyName) + inc);
	}
	
	/**
	 * Returns singleton instance of DataManager
	 * @param pContext The context need to be used to create objects 
	 * @return DataManager The singleton instance of the DataManager
	 */
	public static DataManager getInstance(final Context pContext) {
		// The context is replaced on every call, but the preferences are fetched only once, from
		// the first context passed in.
		DataManager.mContext = pContext;
		if(sharedPreferences == null) 
			sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
		return INSTANCE;
	}
	
}
