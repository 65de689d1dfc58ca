/*
 * Holds the fourteen first-round teams in two pools of seven, and orders and draws each pool's
 * standings. initiatePools must run first: it fills the static team objects, the cricketTeams
 * array and both pools' lists, and zeroes every record. sortGroup reorders a pool's list in place,
 * and printGroupTable draws whatever list it is given onto an AndEngine scene, so the position
 * numbers follow the list order. getMatchById reads the shared scheduledMatches list, which stays
 * null until it is assigned.
 */
package com.brirovo.cricketworldcup.utils;

import com.brirovo.cricketworldcup.managers.ResourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.primitive.Line;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FirstRoundGroup {
	/**
	 * Indexed by teamId, so cricketTeams[7] is Pakistan; null until initiatePools runs.
	 */
	public static CricketTeam[] cricketTeams;
	public static final FirstRoundGroup poolA=new FirstRoundGroup();
	public static FirstRoundGroup poolB=new FirstRoundGroup();
	/**
	 * Match ids count from 1 against this list; see getMatchById.
	 */
	public static ArrayList<CricketMatch> scheduledMatches;
	/**
	 * Team objects are created once with the class and reused. initiatePools rewrites their fields
	 * instead of making new ones, so any other reference to a team sees the reset.
	 */
	static CricketTeam afg=new CricketTeam();
	static CricketTeam aus=new CricketTeam();
	static CricketTeam ban=new CricketTeam();
	static CricketTeam eng=new CricketTeam();
	static CricketTeam ind=new CricketTeam();
	static CricketTeam ire=new CricketTeam();
	static CricketTeam nz=new CricketTeam();
	static CricketTeam pak=new CricketTeam();
	static CricketTeam sa=new CricketTeam();
	static CricketTeam sco=new CricketTeam();
	static CricketTeam sl=new CricketTeam();
	static CricketTeam uae=new CricketTeam();
	static CricketTeam wi=new CricketTeam();
	static CricketTeam zim=new CricketTeam();
	
	/**
	 * Null for both pools until initiatePools assigns fresh lists; sortGroup reorders this list in
	 * place.
	 */
	public ArrayList<CricketTeam> teamsInGroup;
	public String groupName;
	
	public static void initiatePools()
	{
		poolA.teamsInGroup=new ArrayList<CricketTeam>();
		poolB.teamsInGroup=new ArrayList<CricketTeam>();
		// Each team's id equals its array slot, and the pool each team is added to below must
		// match the id cases in getPoolByTeamId.
		cricketTeams=new CricketTeam[14];
		afg.teamId=0;
		afg.teamName="Afghanistan";
		afg.shortName="AFG";
		cricketTeams[0]=afg;
		poolA.teamsInGroup.add(afg);
		aus.teamId=1;
		aus.teamName="Australia";
		aus.shortName="AUS";
		cricketTeams[1]=aus;
		poolA.teamsInGroup.add(aus);
		ban.teamId=2;
		ban.teamName="Bangladesh";
		ban.shortName="BAN";
		cricketTeams[2]=ban;
		poolA.teamsInGroup.add(ban);
		eng.teamId=3;
		eng.teamName="England";
		eng.shortName="ENG";
		cricketTeams[3]=eng;
		poolA.teamsInGroup.add(eng);
		ind.teamId=4;
		ind.teamName="India";
		ind.shortName="IND";
		cricketTeams[4]=ind;
		poolB.teamsInGroup.add(ind);
		ire.teamId=5;
		ire.teamName="Ireland";
		ire.shortName="IRE";
		cricketTeams[5]=ire;
		poolB.teamsInGroup.add(ire);
		nz.teamId=6;
		nz.teamName="New Zealand";
		nz.shortName="NZ";
		cricketTeams[6]=nz;
		poolA.teamsInGroup.add(nz);
		pak.teamId=7;
		pak.teamName="Pakistan";
		pak.shortName="PAK";
		cricketTeams[7]=pak;
		poolB.teamsInGroup.add(pak);
		sco.teamId=8;
		sco.teamName="Scotland";
		sco.shortName="SCO";
		cricketTeams[8]=sco;
		poolA.teamsInGroup.add(sco);
		sa.teamId=9;
		sa.teamName="South Africa";
		sa.shortName="SA";
		cricketTeams[9]=sa;
		poolB.teamsInGroup.add(sa);
		sl.teamId=10;
		sl.teamName="Sri Lanka";
		sl.shortName="SL";
		cricketTeams[10]=sl;
		poolA.teamsInGroup.add(sl);
		uae.teamId=11;
		uae.teamName="United Arab Emirates";
		uae.shortName="UAE";
		cricketTeams[11]=uae;
		poolB.teamsInGroup.add(uae);
		wi.teamId=12;
		wi.teamName="West Indies";
		wi.shortName="WI";
		cricketTeams[12]=wi;
		poolB.teamsInGroup.add(wi);
		zim.teamId=13;
		zim.teamName="Zimbabwe";
		zim.shortName="ZIM";
		cricketTeams[13]=zim;
		poolB.teamsInGroup.add(zim);
		
		// Zeroes every team's record; because the team objects are shared, running this again
		// resets a tournament already under way.
		for(CricketTeam tm:cricketTeams)
		{
			tm.gamesPlayed=0;
			tm.gamesLost=0;
			tm.gamesWon=0;
			tm.achievedPoints=0;
			tm.netRunRate=0;
		}
	}
	
	/**
	 * Ids 0, 1, 2, 3, 6, 8 and 10 map to pool A, the same seven teams added to it in
	 * initiatePools. Any other value, including an out-of-range id such as -1 or 20, falls to pool
	 * B.
	 */
	public static FirstRoundGroup getPoolByTeamId(int teamId)
	{
		switch (teamId) {
		case 0:case 1:case 2:case 3:case 6:case 8:case 10:
			return poolA;
			
		default:
			return poolB;
		}
	}
	
	public void printGroupTable(Scene scene,float start_x,float start_y,VertexBufferObjectManager pVbom,ArrayList<CricketTeam> teams)
	{
		// Nine horizontal rules, 20 pixels apart from start_y+32 to start_y+192, follow the same
		// 20-pixel pitch as the team rows drawn below.
		for(int i=0;i<9;i++)
		{
			Line line=new Line(start_x+12,start_y+32+i*20,460+start_x,start_y+32+i*20,pVbom);
			scene.attachChild(line);
		}
		// Headers and row values share this font and the 0.6 scale, so column x offsets here and
		// in the row loop must be changed together.
		Font font=ResourceManager.getInstance().octinSportsFont;
		Text positionText=new Text(7+start_x, 29+start_y, font, "POS", pVbom);
		Text teamText=new Text(43+start_x, 29+start_y, font, "TEAM", pVbom);
		Text playedText=new Text(138+start_x, 29+start_y, font, "PLAYED", pVbom);
		Text wonText=new Text(209+start_x, 29+start_y, font, "WON", pVbom);
		Text lostText=new Text(254+start_x, 29+start_y, font, "LOST", pVbom);
		Text tiedText=new Text(295+start_x, 29+start_y, font, "TIED", pVbom);
		Text nrrText=new Text(331+start_x, 29+start_y, font, "NET RR", pVbom);
		Text pointsText=new Text(393+start_x, 29+start_y, font, "POINTS", pVbom);
		positionText.setScale(0.6f);
		teamText.setScale(0.6f);
		playedText.setScale(0.6f);
		tiedText.setScale(0.6f);
		lostText.setScale(0.6f);
		wonText.setScale(0.6f);
		nrrText.setScale(0.6f);
		pointsText.setScale(0.6f);
		scene.attachChild(positionText);
		scene.attachChild(teamText);
		scene.attachChild(playedText);
		scene.attachChild(wonText);
		scene.attachChild(lostText);
		scene.attachChild(tiedText);
		scene.attachChild(nrrText);
		scene.attachChild(pointsText);
		
		// Row i sits 20*i pixels below the first and shows position i+1, so the list must already
		// be ordered, for example by sortGroup.
		for(int i=0;i<teams.size();i++)
		{
			CricketTeam team=teams.get(i);
			Text position=new Text(start_x+13, start_y+49+i*20, font, ""+(i+1), pVbom);
			Text shortName=new Text(start_x+66, start_y+49+i*20, font, team.shortName, pVbom);
			Sprite flag=new Sprite(start_x+53, start_y+57+i*20, 17, 10, team.flagTextureRegion, pVbom);
			Text gamesPlayed=new Text(start_x+164, start_y+49+i*20, font, String.format("%d",team.gamesPlayed), pVbom);
			Text gamesWon=new Text(start_x+223, start_y+49+i*20, font, String.format("%d",team.gamesWon), pVbom);
			Text gamesLost=new Text(start_x+272, start_y+49+i*20, font, String.format("%d",team.gamesLost), pVbom);
			// games neither won nor lost count as tied
			Text gamesTied=new Text(start_x+308, start_y+49+i*20, font, String.format("%d",team.gamesPlayed-team.gamesWon-team.gamesLost), pVbom);
			// Negative rates carry their own minus sign and others get a plus, so 0.5 renders as
			// +0.500000; %4f sets only a minimum width and keeps the default six decimals.
			Text nrr=new Text(start_x+321, start_y+49+i*20, font, (team.netRunRate<0?"":"+")+String.format("%4f", team.netRunRate), pVbom);
			Text achievedPoints=new Text(start_x+416, start_y+49+i*20, font, String.format("%d",team.achievedPoints), pVbom);
			position.setScale(0.6f);
			shortName.setScale(0.6f);
			gamesPlayed.setScale(0.6f);
			gamesWon.setScale(0.6f);
			gamesLost.setScale(0.6f);
			gamesTied.setScale(0.6f);
			nrr.setScale(0.6f);
			achievedPoints.setScale(0.6f);
			scene.attachChild(position);
			scene.attachChild(shortName);
			scene.attachChild(gamesPlayed);
			scene.attachChild(gamesWon);
			scene.attachChild(gamesLost);
			scene.attachChild(gamesTied);
			scene.attachChild(nrr);
			scene.attachChild(achievedPoints);
			scene.attachChild(flag);
		}
	}
	
	public void sortGroup()
	{
		// Orders by points descending, then net run rate descending, then team name ascending. Two
		// teams on 4 points with rates 0.5 and -0.2 put the 0.5 side first, and equal points and
		// rates fall back to alphabetical order.
		Collections.sort(teamsInGroup, new Comparator<CricketTeam>() {
			@Override
			public int compare(CricketTeam lhs, CricketTeam rhs) {
				if(lhs.achievedPoints>rhs.achievedPoints)
					return -1;
				else if(lhs.achievedPoints<rhs.achievedPoints)
					return 1;
				else
				{
					if(lhs.netRunRate>rhs.netRunRate)
						return -1;
					else if(lhs.netRunRate<rhs.netRunRate)
						return 1;
					else
						return lhs.teamName.compareTo(rhs.teamName);
				}
			}
		});
	}
	
	public static CricketMatch getMatchById(int matchId)
	{
		// Ids start at 1, so id 1 reads index 0; an id of 0 or one past the list size throws
		// IndexOutOfBoundsException.
		return scheduledMatches.get(matchId-1);
	}
}
