/*
 * Team data holder: name, group-table figures, ratings and squad, together with the texture
 * regions for its flag, background and hand artwork. loadGraphicAssets must run on a team whose
 * shortName is set, because every asset file name is built from that name.
 */
package com.brirovo.cricketworldcup.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brirovo.cricketworldcup.andengineextension.BitmapTextureAtlasTextureRegionFactoryExtension;

import java.util.ArrayList;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;

public class CricketTeam {
    public int teamId;
	public String teamName;
	public String shortName;
	public ITextureRegion backgroundTextureRegion;
	public ITextureRegion flagTextureRegion;
    public ITextureRegion handTextureRegion;
	public int gamesPlayed;
	public int gamesWon;
	public int gamesLost;
	public int achievedPoints;
	public float netRunRate;

    public int teamBattingRating;
    public int teamBowlingRating;
	
	public ArrayList<CricketPlayer> squad;
	
	/**
	 * The file names are the lowercased shortName plus a suffix, so shortName "ABC" loads
	 * "abc_flag.png". The flag is always loaded, while the background and hand are loaded only
	 * when their flags are true. The lint suppression covers toLowerCase being called without an
	 * explicit Locale.
	 */
	@SuppressLint("DefaultLocale")
	public void loadGraphicAssets(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final boolean pAddBackground, final boolean pAddHand) {
		
        flagTextureRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(pBuildableBitmapTextureAtlas, pContext, this.shortName.toLowerCase() + "_flag.png");

        if(pAddBackground) {
            backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(pBuildableBitmapTextureAtlas, pContext, this.shortName.toLowerCase() + "_background.png");
        }

        if(pAddHand) {
            handTextureRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(pBuildableBitmapTextureAtlas, pContext, this.shortName.toLowerCase() + "_hand.png");
        }
	}

    /**
     * This only clears the flag and background references held here. handTextureRegion and the
     * atlas passed to loadGraphicAssets are left as they are.
     */
    public void unloadGraphicAssets() {
        this.flagTextureRegion = null;
        this.backgroundTextureRegion = null;
    }
}
