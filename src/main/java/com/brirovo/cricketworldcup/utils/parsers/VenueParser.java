/*
 * Builds the static MatchVenue.matchVenues list from a venue XML asset read with an XmlPullParser.
 * Each closing field tag stores the most recent text, converting numeric codes to the PitchType,
 * OutfieldType and GroundSize enums. Each closing venue tag copies all of those locals into a new
 * MatchVenue appended to the list. Venues are added in file order, and venueId comes from the file
 * rather than from the venue's position in the list.
 */
package com.brirovo.cricketworldcup.utils.parsers;

import android.content.Context;

import com.brirovo.cricketworldcup.enums.GroundSize;
import com.brirovo.cricketworldcup.enums.OutfieldType;
import com.brirovo.cricketworldcup.enums.PitchType;
import com.brirovo.cricketworldcup.utils.MatchVenue;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class VenueParser {
	
	public static void parseVenues(Context pContext) {
		parseVenues(pContext, "venues.xml");
	}

	public static void parseVenues(Context pContext, String pFileName) {

		try (InputStream is = pContext.getAssets().open(pFileName)) {

			XmlPullParserFactory pFactory = XmlPullParserFactory.newInstance();
			XmlPullParser pParser = pFactory.newPullParser();
			pParser.setInput(is, null);

			int eventType = pParser.getEventType();

			String text = null;
			MatchVenue matchVenue = null;

			int venueId = 0;
			String venueName = null, venueLocation = null;
			PitchType pitchType = null;
			GroundSize groundSize = null;
			OutfieldType outfieldType = null;
			
			// A new list replaces any earlier one, so each call starts empty. If parsing fails,
			// the list keeps the venues added before the failure.
			MatchVenue.matchVenues = new ArrayList<MatchVenue>();
			
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagName = pParser.getName();
				switch (eventType) {

				case XmlPullParser.START_TAG:
					break;

				case XmlPullParser.TEXT:
					text = pParser.getText();
					break;
				
				case XmlPullParser.END_TAG:

					if (tagName.equals("venue_id")) {
						
						// text holds the last text event seen, which for a leaf tag like this is
						// its content.
						venueId = Integer.parseInt(text);

					} else if (tagName.equals("name")) {
						
						venueName = text;

					} else if (tagName.equals("location")) {
						
						venueLocation = text;

					} else if (tagName.equals("outfield")) {
						
						// 1 gives slow, 3 gives fast, and any other number, such as 2, gives
						// standard.
						int outfieldTypeTemp = Integer.parseInt(text);
						
						if (outfieldTypeTemp == 1)
							outfieldType = OutfieldType.SLOW;
						else if (outfieldTypeTemp == 3)
							outfieldType = OutfieldType.FAST;
						else
							outfieldType = OutfieldType.STANDARD;

					} else if (tagName.equals("pitchtype")) {
						
						int pitchTypeTemp = Integer.parseInt(text);
						// 1 gives spinning, 2 seeming, 3 fast, 4 flat and 12 slow. Every other
						// value, such as 5, falls through to dry.
						if (pitchTypeTemp == 1)
							pitchType = PitchType.SPINNING;
						else if (pitchTypeTemp == 2)
							pitchType = PitchType.SEEMING;
						else if (pitchTypeTemp == 3)
							pitchType = PitchType.FAST;
						else if (pitchTypeTemp == 4)
							pitchType = PitchType.FLAT;
						else if (pitchTypeTemp == 12)
							pitchType = PitchType.SLOW;
						else
							pitchType = PitchType.DRY;

					} else if (tagName.equals("groundsize")) {
						
						int groundSizeTemp = Integer.parseInt(text);
						// 1 gives large, 2 gives medium, and any other number gives small.
						if (groundSizeTemp == 1)
							groundSize = GroundSize.LARGE;
						else if (groundSizeTemp == 2)
							groundSize = GroundSize.MEDIUM;
						else
							groundSize = GroundSize.SMALL;

					} else if (tagName.equals("venue")) {
						
						// Locals carry over between venues, so a tag left out of one venue reuses
						// the previous venue's value, or null or 0 for the first venue.
						matchVenue = new MatchVenue();

						matchVenue.venueId = venueId;
						
						matchVenue.name = venueName;
						matchVenue.location = venueLocation;
						
						matchVenue.groundSize = groundSize;
						matchVenue.outfieldType = outfieldType;
						matchVenue.pitchType = pitchType;
						
						MatchVenue.matchVenues.add(matchVenue);
					}

					break;

				}

				eventType = pParser.next();
			}

			return;
		} catch (Exception e) {
			// Exceptions such as a missing asset or a non-numeric code are printed and swallowed,
			// so callers get no signal that parsing stopped.
			e.printStackTrace();
		}

	}

}
