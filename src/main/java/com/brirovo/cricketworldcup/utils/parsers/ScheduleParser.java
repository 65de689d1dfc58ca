/*
 * Reads a match schedule XML asset with an XmlPullParser and rebuilds
 * FirstRoundGroup.scheduledMatches from it, adding one CricketMatch per closing match element.
 * Each closing field tag copies the most recent text into a local variable. Each closing match tag
 * then copies all of those locals into a new match, so a match's field tags must close before its
 * match tag does.
 */
package com.brirovo.cricketworldcup.utils.parsers;

import android.content.Context;

import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ScheduleParser {
	
	/**
	 * Reads the default asset name schedule.xml.
	 */
	public static void parseSchedule(Context pContext) {
		parseSchedule(pContext, "schedule.xml");
	}

	public static void parseSchedule(Context pContext, String pFileName) {

		try (InputStream is = pContext.getAssets().open(pFileName)) {

			XmlPullParserFactory pFactory = XmlPullParserFactory.newInstance();
			XmlPullParser pParser = pFactory.newPullParser();
			pParser.setInput(is, null);

			int eventType = pParser.getEventType();
			String text = null;
			
			int matchId = 0, team1Id = 0, team2Id = 0, venueId = 0, day = 0, month = 0;
			boolean dayNight = true;

			   // The list is replaced before parsing, so any earlier schedule is discarded. If
			   // parsing fails partway, the list keeps only the matches added before the failure.
			   FirstRoundGroup.scheduledMatches = new ArrayList<CricketMatch>();

			  while (eventType != XmlPullParser.END_DOCUMENT) {
			  
			   String tagName = pParser.getName();
			   switch (eventType) {
			   
			  case XmlPullParser.TEXT:
			   text = pParser.getText();
			   break;
			   
			  case XmlPullParser.END_TAG:
			   
			   // Locals are not reset between matches, so a field missing from one match keeps the
			   // previous match's value. Team ids in the file are one-based and are stored
			   // zero-based: team_1_id 3 becomes 2. A dn value of 1 gives day-night, and any other
			   // number gives false.
			   if (tagName.equals("match_id"))
			    matchId = Integer.parseInt(text);
			   else if (tagName.equals("team_1_id"))
			    team1Id = Integer.parseInt(text) - 1;
			   else if (tagName.equals("team_2_id"))
				    team2Id = Integer.parseInt(text) - 1;
			   else if (tagName.equals("venue_id"))
				   venueId = Integer.parseInt(text);
			   else if (tagName.equals("dn"))
			    dayNight = (Integer.parseInt(text) == 1);
			   else if (tagName.equals("date"))
			   {
				   // The date is day then month, split on a slash: "14/2" gives day 14 and month
				   // 2, and any later part after a second slash is ignored.
				   String[] matchDate = text.split("/");
				   
				   day = Integer.parseInt(matchDate[0]);
				   month = Integer.parseInt(matchDate[1]);
			   }
			   else if (tagName.equals("match"))
			   {		
				   CricketMatch scheduledMatch = new CricketMatch();
				   
				   scheduledMatch.matchId = matchId;
				   
				   scheduledMatch.team1Id = team1Id;
				   scheduledMatch.team2Id = team2Id;
				   
				   scheduledMatch.venueId = venueId;
				   
				   scheduledMatch.day = day;
				   scheduledMatch.month = month;
				   
				   scheduledMatch.dayNight = dayNight;
				   
				   FirstRoundGroup.scheduledMatches.add(scheduledMatch);
			   }

			   break;

			   }

			   eventType = pParser.next();
			  }
			  
			  return ;
		} catch (Exception e) {
			// Any exception, such as a missing asset or a non-numeric value, is only printed, and
			// the method returns normally.
			e.printStackTrace();
		}
		  
	}

}
