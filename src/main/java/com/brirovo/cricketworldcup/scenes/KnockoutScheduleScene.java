/*
 * Builds the knockout bracket screen. On creation it adds the next round's matches to the shared
 * FirstRoundGroup schedule once and saves them through DataManager. It then draws the bracket from
 * matches 43 to 49 and adds a continue button. How far the bracket goes depends on
 * TournamentManager's playerPlayedMatch count: below 7 shows the quarter finals, 7 adds the semi
 * finals and 8 adds the final. createScene sets canAdvance, and the button's handler reads it to
 * open either a match preview dialog, whose only item leads to squad selection, or the game over
 * scene.
 */
package com.brirovo.cricketworldcup.scenes;

import android.util.Log;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.DataManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;
import com.brirovo.cricketworldcup.utils.MatchVenue;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class KnockoutScheduleScene extends BaseScene
{
	/**
	 * Set in createScene and read only by the continue button's touch handler. It is always true
	 * while playerPlayedMatch is below 7; otherwise it is true only if the player's team sits in a
	 * slot of the round just scheduled.
	 */
	boolean canAdvance;
	/**
	 * Kept as a field so showMatchPreviewDialog and disposeScene can detach it or remove its touch
	 * area.
	 */
	Sprite nextButton;
	

	@Override
	public void createScene()
	{
		TournamentManager tournamentManager = TournamentManager.getInstance(mActivity);
		Log.e("Knockout", "Player played: "+tournamentManager.playerPlayedMatch+", total scheduled: "+FirstRoundGroup.scheduledMatches.size());
		// Schedule generation has to run before createKnockoutSchedule, which reads matches by id
		// from 43 upward. Example: at playerPlayedMatch 7 this schedules semis 47 and 48, and the
		// player may continue only if their team id is one of those four slots.
		if(tournamentManager.playerPlayedMatch < MATCH_COUNT_UNTIL_SEMI)
		{
			// 46 is the schedule size once the four quarter finals (ids 43 to 46) are added to the
			// 42 earlier matches. The guard stops re-entering the scene from adding the round twice.
			if(FirstRoundGroup.scheduledMatches.size() < 46)
			{
				generateQuarterFinalSchedule();
			}
			canAdvance = true;
		}
		else if(tournamentManager.playerPlayedMatch == MATCH_COUNT_UNTIL_SEMI)
		{
			// 48 once semi-finals 47 and 48 exist.
			if(FirstRoundGroup.scheduledMatches.size() < 48)
			{
				generateSemiFinalSchedule();
			}
			canAdvance = hasQualifiedForSemifinal(tournamentManager.getPlayerTeamId());
		}
		else if(tournamentManager.playerPlayedMatch == MATCH_COUNT_UNTIL_FINAL)
		{
			// 49 once final 49 exists.
			if(FirstRoundGroup.scheduledMatches.size() < 49)
			{
				generateFinalSchedule();
			}
			canAdvance = hasQualifiedForFinal(tournamentManager.getPlayerTeamId());
		}
		else
		{
			// A count above 8 has no further round, so the button leads to the game over scene.
			canAdvance = false;
		}

		// The background goes in first so the bracket and button, attached later, draw on top of
		// it.
		createBackground();
		createKnockoutSchedule();
		createNavigation();
	}

	private void createBackground()
	{
		// Sky, gallery and field layers stack in attach order; the 0.3-alpha blur then dims them
		// all before the title and bracket frame are added.
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion, mVbom));
		attachChild(new Sprite(0, 65, 800, 120, mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480, mResourceManager.preGameFieldRegion, mVbom));
		
		Sprite blurSprite = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
		blurSprite.setAlpha(0.3f);
		attachChild(blurSprite);
		
		attachChild(new Sprite(37, 16, 728, 48, mResourceManager.knockoutTitleRegion, mVbom));
		attachChild(new Sprite(37, 80, 728, 366, mResourceManager.knockoutLayoutRegion, mVbom));
	}

	/**
	 * Places each team's flag and short name at fixed pixel slots over the bracket frame. The left
	 * column holds quarter finals 43 and 45 and the right column holds 44 and 46, with team1 above
	 * team2 in each pair. Semi-final and final slots are filled only once playerPlayedMatch
	 * reaches 7 and 8. Facing hand images mark the round still to be played.
	 */
	private void createKnockoutSchedule()
	{
		CricketTeam qf1Team1 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(43).team1Id];
		CricketTeam qf1Team2 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(43).team2Id];
		
		CricketTeam qf2Team1 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(44).team1Id];
		CricketTeam qf2Team2 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(44).team2Id];
		
		CricketTeam qf3Team1 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(45).team1Id];
		CricketTeam qf3Team2 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(45).team2Id];
		
		CricketTeam qf4Team1 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(46).team1Id];
		CricketTeam qf4Team2 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(46).team2Id];
		
		// Each name sits 35 pixels right of its flag and 3 pixels higher; a flag at (56,140) puts
		// its text at (91,137).
		Sprite sFlag = new Sprite(56, 140, 30, 20, qf1Team1.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(91, 137, mResourceManager.octinSportsFont, qf1Team1.shortName, mVbom));
		
		sFlag = new Sprite(56, 228, 30, 20, qf1Team2.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(91, 225, mResourceManager.octinSportsFont, qf1Team2.shortName, mVbom));
		
		sFlag = new Sprite(56, 325, 30, 20, qf3Team1.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(91, 322, mResourceManager.octinSportsFont, qf3Team1.shortName, mVbom));
		
		sFlag = new Sprite(56, 414, 30, 20, qf3Team2.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(91, 411, mResourceManager.octinSportsFont, qf3Team2.shortName, mVbom));
		
		// The right column mirrors the left at x 660, using the same four rows.
		sFlag = new Sprite(660, 140, 30, 20, qf2Team1.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(695, 137, mResourceManager.octinSportsFont, qf2Team1.shortName, mVbom));

		sFlag = new Sprite(660, 228, 30, 20, qf2Team2.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(695, 225, mResourceManager.octinSportsFont, qf2Team2.shortName, mVbom));

		sFlag = new Sprite(660, 325, 30, 20, qf4Team1.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(695, 322, mResourceManager.octinSportsFont, qf4Team1.shortName, mVbom));
		
		sFlag = new Sprite(660, 414, 30, 20, qf4Team2.flagTextureRegion, mVbom);
		attachChild(sFlag);
		attachChild(new Text(695, 411, mResourceManager.octinSportsFont, qf4Team2.shortName, mVbom));
		
		// From 7 matches played the semi-final teams exist, so they fill the inner slots at x 177
		// (match 47) and x 537 (match 48).
		if(TournamentManager.getInstance(mActivity).playerPlayedMatch >= MATCH_COUNT_UNTIL_SEMI)
		{
			CricketTeam sf1Team1 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(47).team1Id];
			CricketTeam sf1Team2 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(47).team2Id];
			
			CricketTeam sf2Team1 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(48).team1Id];
			CricketTeam sf2Team2 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(48).team2Id];
			
			sFlag = new Sprite(177, 184, 30, 20, sf1Team1.flagTextureRegion, mVbom);
			attachChild(sFlag);
			attachChild(new Text(212, 181, mResourceManager.octinSportsFont, sf1Team1.shortName, mVbom));
			
			sFlag = new Sprite(177, 370, 30, 20, sf1Team2.flagTextureRegion, mVbom);
			attachChild(sFlag);
			attachChild(new Text(212, 367, mResourceManager.octinSportsFont, sf1Team2.shortName, mVbom));

			sFlag = new Sprite(537, 184, 30, 20, sf2Team1.flagTextureRegion, mVbom);
			attachChild(sFlag);
			attachChild(new Text(572, 181, mResourceManager.octinSportsFont, sf2Team1.shortName, mVbom));
			
			sFlag = new Sprite(537, 370, 30, 20, sf2Team2.flagTextureRegion, mVbom);
			attachChild(sFlag);
			attachChild(new Text(572, 367, mResourceManager.octinSportsFont, sf2Team2.shortName, mVbom));
			
			// Semi-final hands appear only at exactly 7 matches, before the final has been
			// reached.
			if(TournamentManager.getInstance(mActivity).playerPlayedMatch < MATCH_COUNT_UNTIL_FINAL)
			{
				Sprite logo1 = new Sprite(294, 269, 48, 36, sf1Team1.handTextureRegion, mVbom);
				Sprite logo2 = new Sprite(328, 269, 48, 36, sf1Team2.handTextureRegion, mVbom);
				// A scale of -1 on x mirrors the second hand so the pair face each other; it is
				// attached first so the unmirrored hand draws over it.
				logo2.setScaleX(-1f);
				attachChild(logo2);
				attachChild(logo1);
				
				logo1 = new Sprite(426, 269, 48, 36, sf2Team1.handTextureRegion, mVbom);
				logo2 = new Sprite(460, 269, 48, 36, sf2Team2.handTextureRegion, mVbom);
				logo2.setScaleX(-1f);
				attachChild(logo2);
				attachChild(logo1);
			}
		}
		else
		{
			// Below 7 matches the quarter finals are the upcoming games, so each gets a facing
			// pair of hands between its two teams.
			Sprite logo1 = new Sprite(178, 176, 48, 36, qf1Team1.handTextureRegion, mVbom);
			Sprite logo2 = new Sprite(212, 176, 48, 36, qf1Team2.handTextureRegion, mVbom);
			logo2.setScaleX(-1f);
			attachChild(logo2);
			attachChild(logo1);
			
			logo1 = new Sprite(178, 358, 48, 36, qf3Team1.handTextureRegion, mVbom);
			logo2 = new Sprite(212, 358, 48, 36, qf3Team2.handTextureRegion, mVbom);
			logo2.setScaleX(-1f);
			attachChild(logo2);
			attachChild(logo1);
			
			logo1 = new Sprite(537, 176, 48, 36, qf2Team1.handTextureRegion, mVbom);
			logo2 = new Sprite(571, 176, 48, 36, qf2Team2.handTextureRegion, mVbom);
			logo2.setScaleX(-1f);
			attachChild(logo2);
			attachChild(logo1);
			
			logo1 = new Sprite(537, 358, 48, 36, qf4Team1.handTextureRegion, mVbom);
			logo2 = new Sprite(571, 358, 48, 36, qf4Team2.handTextureRegion, mVbom);
			logo2.setScaleX(-1f);
			attachChild(logo2);
			attachChild(logo1);
		}
		
		// At 8 or more matches the final's two teams fill the centre slots, and no hands are
		// drawn.
		if(TournamentManager.getInstance(mActivity).playerPlayedMatch >= MATCH_COUNT_UNTIL_FINAL)
		{
			CricketTeam f1Team1 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(49).team1Id];
			CricketTeam f1Team2 = FirstRoundGroup.cricketTeams[FirstRoundGroup.getMatchById(49).team2Id];
			
			sFlag = new Sprite(293, 278, 30, 20, f1Team1.flagTextureRegion, mVbom);
			attachChild(sFlag);
			attachChild(new Text(328, 275, mResourceManager.octinSportsFont, f1Team1.shortName, mVbom));
			
			sFlag = new Sprite(426, 278, 30, 20, f1Team2.flagTextureRegion, mVbom);
			attachChild(sFlag);
			attachChild(new Text(461, 275, mResourceManager.octinSportsFont, f1Team2.shortName, mVbom));
		}
	}

	/**
	 * The button is centred horizontally: x 300 plus width 200 ends at 500 on the 800-wide screen.
	 */
	private void createNavigation()
	{
		nextButton = new Sprite(300, 420, 200, 60, mResourceManager.continueButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Only the finger release acts; down and move events still return true, so they
				// are consumed and nothing happens.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					// A failed click sound is printed and ignored so the navigation below still
					// runs.
					try {
						mResourceManager.clickSound.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					TournamentManager tournamentManager = TournamentManager.getInstance(mActivity);
					if (canAdvance)
					{
						// Find the player's next match and opponent
						CricketMatch match = tournamentManager.getPlayerNextMatch();
						CricketTeam playerTeam = tournamentManager.getPlayerTeam();
						// The opponent is whichever side of the match does not hold the player's
						// team id.
						CricketTeam opponent = match.team1Id == playerTeam.teamId ? FirstRoundGroup.cricketTeams[match.team2Id] : FirstRoundGroup.cricketTeams[match.team1Id];

						// Show match preview dialog
						showMatchPreviewDialog(match, playerTeam, opponent);
					}
					else
					{
						// Show Game Over
						SceneManager.getInstance().loadGameOverScene(mEngine, KnockoutScheduleScene.this);
					}
				}
				return true;
			}
		};
		attachChild(nextButton);
		// Without registration onAreaTouched would never be called; disposeScene undoes it.
		registerTouchArea(nextButton);
	}

	/**
	 * True when tId holds either slot of semi final 47 or 48. Both matches must already be in the
	 * schedule, as createScene ensures.
	 */
	private boolean hasQualifiedForSemifinal(int tId)
	{
		return FirstRoundGroup.getMatchById(47).team1Id == tId
				|| FirstRoundGroup.getMatchById(47).team2Id == tId
				|| FirstRoundGroup.getMatchById(48).team1Id == tId
				|| FirstRoundGroup.getMatchById(48).team2Id == tId;
	}

	/**
	 * The same slot check, made against final 49.
	 */
	private boolean hasQualifiedForFinal(int tId)
	{
		return FirstRoundGroup.getMatchById(49).team1Id == tId
				|| FirstRoundGroup.getMatchById(49).team2Id == tId;
	}

	/**
	 * Generates match schedule for quarter final round
	 */
	private void generateQuarterFinalSchedule()
	{
		// Pairs pool list positions across the two pools: A0 v B3, B0 v A3, A1 v B2, A2 v B1. This
		// gives ids 43 to 46 in that order, which brings the schedule to the size 46 that
		// createScene checks.
		Log.d("Knockout", "Generating quarter final schedule");
		CricketMatch qf1 = new CricketMatch();
		qf1.matchId = 43;
		qf1.team1Id = FirstRoundGroup.poolA.teamsInGroup.get(0).teamId;
		qf1.team2Id = FirstRoundGroup.poolB.teamsInGroup.get(3).teamId;
		qf1.venueId = 7;
		qf1.day = 18;
		qf1.month = 3;
		FirstRoundGroup.scheduledMatches.add(qf1);

		CricketMatch qf2 = new CricketMatch();
		qf2.matchId = 44;
		// Unlike the other three, this match makes the pool B team team1 and the pool A team
		// team2, so the B team is drawn in the upper right slot.
		qf2.team2Id = FirstRoundGroup.poolA.teamsInGroup.get(3).teamId;
		qf2.team1Id = FirstRoundGroup.poolB.teamsInGroup.get(0).teamId;
		qf2.venueId = 5;
		qf2.day = 19;
		qf2.month = 3;
		FirstRoundGroup.scheduledMatches.add(qf2);

		CricketMatch qf3 = new CricketMatch();
		qf3.matchId = 45;
		qf3.team1Id = FirstRoundGroup.poolA.teamsInGroup.get(1).teamId;
		qf3.team2Id = FirstRoundGroup.poolB.teamsInGroup.get(2).teamId;
		qf3.venueId = 1;
		qf3.day = 20;
		qf3.month = 3;
		FirstRoundGroup.scheduledMatches.add(qf3);

		CricketMatch qf4 = new CricketMatch();
		qf4.matchId = 46;
		qf4.team1Id = FirstRoundGroup.poolA.teamsInGroup.get(2).teamId;
		qf4.team2Id = FirstRoundGroup.poolB.teamsInGroup.get(1).teamId;
		qf4.venueId = 9;
		qf4.day = 21;
		qf4.month = 3;
		FirstRoundGroup.scheduledMatches.add(qf4);
		
		// Each match is saved only after all four are in the in-memory schedule.
		DataManager dataManager = DataManager.getInstance(mActivity);
		dataManager.saveTournamentMatch(qf1, true);
		dataManager.saveTournamentMatch(qf2, true);
		dataManager.saveTournamentMatch(qf3, true);
		dataManager.saveTournamentMatch(qf4, true);

	}

	/**
	 * Generates match schedule for semi final round
	 */
	private void generateSemiFinalSchedule()
	{
		// Semi 47 takes the winners of 43 and 45 (left half of the bracket), and 48 takes the
		// winners of 44 and 46 (right half). The quarter finals must have winners by this point.
		Log.d("Knockout", "Generating semi final schedule");
		CricketMatch sf1 = new CricketMatch();
		sf1.matchId = 47;
		sf1.team1Id = FirstRoundGroup.getMatchById(43).getWinner().teamId;
		sf1.team2Id = FirstRoundGroup.getMatchById(45).getWinner().teamId;
		sf1.venueId = 8;
		sf1.day = 24;
		sf1.month = 3;
		FirstRoundGroup.scheduledMatches.add(sf1);

		CricketMatch sf2 = new CricketMatch();
		sf2.matchId = 48;
		sf2.team1Id = FirstRoundGroup.getMatchById(44).getWinner().teamId;
		sf2.team2Id = FirstRoundGroup.getMatchById(46).getWinner().teamId;
		sf2.venueId = 7;
		sf2.day = 26;
		sf2.month = 3;
		FirstRoundGroup.scheduledMatches.add(sf2);
		
		DataManager.getInstance(mActivity).saveTournamentMatch(sf1, true);
		DataManager.getInstance(mActivity).saveTournamentMatch(sf2, true);
	}

	/**
	 * Generates match schedule for final round.
	 */
	private void generateFinalSchedule()
	{
		// Final 49 pairs the winners of semis 47 and 48.
		Log.d("Knockout", "Generating final schedule");
		CricketMatch m = new CricketMatch();
		m.matchId = 49;
		m.team1Id = FirstRoundGroup.getMatchById(47).getWinner().teamId;
		m.team2Id = FirstRoundGroup.getMatchById(48).getWinner().teamId;
		m.venueId = 5;
		m.day = 29;
		m.month = 3;
		FirstRoundGroup.scheduledMatches.add(m);
		
		DataManager.getInstance(mActivity).saveTournamentMatch(m, true);
	}

	@Override
	public void onBackKeyPressed()
	{
		// The back key hands control to SceneManager, passing this scene.
		SceneManager.getInstance().loadBackMenuScene(mEngine, this);
	}

	@Override
	public void disposeScene()
	{
		// Clears the button's touch area and unloads the scene's resources before its own dispose.
		unregisterTouchArea(nextButton);
		mResourceManager.unloadKnockoutScheduleScene();
		super.dispose();
	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_KNOCKOUT;
	}
	
	/**
	 * Shows a MenuScene over the bracket with both flags and names, plus the venue, date and
	 * ground details of match m, and a single continue item. The scene's own continue button is
	 * detached, unregistered and disposed first, so it cannot be tapped again behind the dialog.
	 */
	private void showMatchPreviewDialog(CricketMatch m, CricketTeam yTeam, CricketTeam oTeam)
	{
		MenuScene dialogPane = new MenuScene(mCamera);

		Sprite blurSprite = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
		blurSprite.setAlpha(0.5f);
		dialogPane.attachChild(blurSprite);
		
		dialogPane.attachChild(new Sprite(50, 30, 700, 420, mResourceManager.dialogBackgroundRegion, mVbom));

		// Id 999 is the only item, so the click listener never checks which item was hit. The
		// decorator scales it to 1.1 while it is selected and 1 otherwise.
		IMenuItem action = new ScaleMenuItemDecorator(new SpriteMenuItem(999, 220, 50, mResourceManager.continueButtonRegion, mVbom), 1.1f, 1);
		dialogPane.addMenuItem(action);
		dialogPane.buildAnimations();
		// Turning the menu background off leaves the bracket visible through the half-transparent
		// blur.
		dialogPane.setBackgroundEnabled(false);

		// Set after buildAnimations, which lays out the menu items, so this fixed spot is the one
		// kept.
		action.setPosition(450, 360);
		
		dialogPane.attachChild(new Sprite(150, 110, 100, 60, yTeam.flagTextureRegion, mVbom));		
		dialogPane.attachChild(new Sprite(600, 110, 100, 60, oTeam.flagTextureRegion, mVbom));	
		dialogPane.attachChild(new Text(385, 125, mResourceManager.doubleStrokeFont, "vs", mVbom));
		dialogPane.attachChild(new Text(150, 180, mResourceManager.octinSportsFont, yTeam.teamName, mVbom));	
		Text oTeamText = new Text(0, 180, mResourceManager.octinSportsFont, oTeam.teamName, mVbom);
		// Right-aligns the opponent name to end at x 700; a 200-pixel name starts at 500.
		oTeamText.setX(700 - oTeamText.getWidth());
		dialogPane.attachChild(oTeamText);
		
		MatchVenue venue = m.getVenue();
		Text infoText = new Text(0, 250, mResourceManager.octinSportsFont, venue.name+", "+venue.location, mVbom);
		// Centres on x 400; a 300-pixel line starts at 250.
		infoText.setX(400 - infoText.getWidth()/2f);
		dialogPane.attachChild(infoText);
		
		// Month 2 reads February, and any other value prints March.
		String month = "March";
		if(m.month == 2)
		{
			month = "February";
		}
		infoText = new Text(0, 280, mResourceManager.octinSportsFont, month+" "+m.day+", 2015", mVbom);
		infoText.setX(400 - infoText.getWidth()/2f);
		dialogPane.attachChild(infoText);
		
		infoText = new Text(0, 305, mResourceManager.octinSportsFont, venue.pitchType+", "+ venue.outfieldType+", "+venue.groundSize, mVbom);
		// The centring below uses getWidth, the width before this scale.
		infoText.setScale(0.6f);
		infoText.setX(400 - infoText.getWidth()/2f);
		dialogPane.attachChild(infoText);
		
		detachChild(nextButton);
		unregisterTouchArea(nextButton);
		nextButton.dispose();
		
		dialogPane.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
			{
				SceneManager.getInstance().loadSquadSelectionScene(mEngine, KnockoutScheduleScene.this);
				return true;
			}
		});
		
		// The dialog is set as a child scene, so it shows over this scene while the bracket stays
		// drawn beneath it.
		setChildScene(dialogPane);
	}
	
	/**
	 * The playerPlayedMatch values that select the semi-final and final stages, both in
	 * createScene and in the bracket drawing.
	 */
	private static final int MATCH_COUNT_UNTIL_SEMI  = 7;
	private static final int MATCH_COUNT_UNTIL_FINAL = 8;
}
