/*
 * Plain data for one ground; the static matchVenues list is the shared venue catalogue and is null
 * until assigned.
 */
package com.brirovo.cricketworldcup.utils;

import com.brirovo.cricketworldcup.enums.GroundSize;
import com.brirovo.cricketworldcup.enums.OutfieldType;
import com.brirovo.cricketworldcup.enums.PitchType;

import java.util.ArrayList;

public class MatchVenue {
	public int venueId;
	public GroundSize groundSize;
	public PitchType pitchType;
	public OutfieldType outfieldType;
	public static ArrayList<MatchVenue> matchVenues;
	public String name, location;
}
