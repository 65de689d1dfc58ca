/*
 * Builds the screen shown between first-round matches: layered background, both sorted pool
 * tables, the player's group fixtures with their results, and a continue button. createScene runs
 * the four builders in a fixed order, and attach order is draw order, so later sprites draw over
 * earlier ones. Pressing continue opens a preview dialog for the next fixture while fewer than six
 * matches are played. After that it routes to the knockout schedule or game over by final pool
 * rank. The dialog replaces the continue button, blocks the back key through backDisabled, and its
 * button leads to squad selection.
 */
package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;
import com.brirovo.cricketworldcup.utils.MatchVenue;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class GroupStandingScene extends BaseScene {
	private final static int BUTTON_CONTINUE = 0;
	Sprite nextButton;

	/**
	 * Set to true only when the preview dialog opens, and nothing in this class sets it back, so
	 * back stays ignored for the rest of this scene.
	 */
	boolean backDisabled = false;

	@Override
	public void createScene() {
		// Background goes first so the standings, schedule and button attached afterwards draw on
		// top of it.
		createBackground();
		createGroupStanding();
		createPlayerSchedule();
		createNavigation();
	}

	private void createBackground() {
		attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion,
				mVbom));
		attachChild(new Sprite(0, 65, 800, 120,
				mResourceManager.preGameGalleryRegion, mVbom));
		attachChild(new Sprite(0, 0, 800, 480,
				mResourceManager.preGameFieldRegion, mVbom));
	}

	private void createGroupStanding() {
		attachChild(new Sprite(16, 12, 472, 40,
				mResourceManager.standingTitleRegion, mVbom));
		attachChild(new Sprite(16, 58, 472, 208,
				mResourceManager.poolStandingBackgroundRegion, mVbom));
		attachChild(new Sprite(16, 266, 472, 208,
				mResourceManager.poolStandingBackgroundRegion, mVbom));
		attachChild(new Sprite(203, 61, 100, 25,
				mResourceManager.poolATitleRegion, mVbom));
		attachChild(new Sprite(203, 269, 100, 25,
				mResourceManager.poolBTitleRegion, mVbom));

		// Both pools are sorted before printing so the tables show ranking order;
		// isPlayerQualified later reads the same sorted lists by index.
		FirstRoundGroup.poolA.sortGroup();
		FirstRoundGroup.poolB.sortGroup();
		// The team list argument picks which pool's rows are printed, and the y offsets 56 and 266
		// place them in the upper and lower panels attached above.
		FirstRoundGroup.poolA.printGroupTable(this, 16, 56, mVbom,
				FirstRoundGroup.poolA.teamsInGroup);
		FirstRoundGroup.poolA.printGroupTable(this, 16, 266, mVbom,
				FirstRoundGroup.poolB.teamsInGroup);
	}

	private void createPlayerSchedule() {
		ArrayList<CricketMatch> matches = TournamentManager
				.getInstance(mActivity).getPlayerFirstRoundMatches();

		attachChild(new Sprite(496, 12, 296, 40,
				mResourceManager.playerResultTitleRegion, mVbom));
		attachChild(new Sprite(496, 58, 296, 278,
				mResourceManager.playerResultBackgroundRegion, mVbom));

		// Each fixture gets a 40-px row on a 44-px pitch starting at y=65, so the third match
		// (i=2) sits at y=153. A match counts as played purely by position: the first gamesPlayed
		// entries are treated as finished.
		for (int i = 0; i < matches.size(); i++) {
			CricketMatch match = matches.get(i);
			CricketTeam team = TournamentManager.getInstance(mActivity).getPlayerTeam();
			CricketTeam opponentTeam;
			boolean won = false;
			boolean lost = false;
			// Which run total belongs to the player depends on whether they are team1 or team2;
			// equal runs leave both flags false, which is later shown as a tie.
			if (match.team1Id == team.teamId) {
				opponentTeam = FirstRoundGroup.cricketTeams[match.team2Id];
				if (i < team.gamesPlayed) {
					if (match.runOfTeam1 > match.runOfTeam2) {
						won = true;
					} else if (match.runOfTeam1 < match.runOfTeam2) {
						lost = true;
					}
				}
			} else {
				opponentTeam = FirstRoundGroup.cricketTeams[match.team1Id];
				if (i < team.gamesPlayed) {
					if (match.runOfTeam1 > match.runOfTeam2) {
						lost = true;
					} else if (match.runOfTeam1 < match.runOfTeam2) {
						won = true;
					}
				}
			}
			// Unplayed fixtures keep the due background and an "A vs B" label; played ones switch
			// to a won, lost or tied background with a "vs B - result" label.
			ITextureRegion backgroundRegion = mResourceManager.matchDueBackgroundRegion;
			String opponent = team.shortName + " vs " + opponentTeam.shortName;
			if (i < team.gamesPlayed) {
				if (won) {
					backgroundRegion = mResourceManager.matchWonBackgroundRegion;
					opponent = "vs " + opponentTeam.shortName + " - Won";
				} else if (lost) {
					backgroundRegion = mResourceManager.matchLostBackgroundRegion;
					opponent = "vs " + opponentTeam.shortName + " - Lost";
				} else {
					backgroundRegion = mResourceManager.matchTiedBackgroundRegion;
					opponent = "vs " + opponentTeam.shortName + " - Tied";
				}
			}
			attachChild(new Sprite(509, 65 + i * 44, 270, 40,
					backgroundRegion, mVbom));
			Text opponentText = new Text(0, 0, mResourceManager.bigOctinSportsFont,
					opponent, mVbom);
			opponentText.setScale(0.5f);
			// Centres the label in its row: the row's horizontal centre is 509 + 135 = 644 and its
			// vertical centre is 85 + i*44, twenty pixels below the row top.
			opponentText.setPosition(509 + 270 / 2f - opponentText.getWidth()
					/ 2f, 85 + i * 44 - opponentText.getHeight() / 2f);
			attachChild(opponentText);
		}
	}

	private void createNavigation() {
		nextButton = new Sprite(530, 405, 280, 75,
				mResourceManager.continueButtonRegion, mVbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// Only a finger lift acts, but true is returned for every touch so each event on
				// the button is consumed.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					final TournamentManager tm = TournamentManager
							.getInstance(mActivity);
					// A failing click sound is caught and printed so navigation still happens.
					try {
						mResourceManager.clickSound.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (tm.playerPlayedMatch < 6) {
						CricketMatch match = tm.getPlayerNextMatch();
						CricketTeam team = tm.getPlayerTeam();
						// The opposition is whichever side of the next match is not the player's
						// team.
						CricketTeam opposition = match.team1Id == team.teamId ? FirstRoundGroup.cricketTeams[match.team2Id]
								: FirstRoundGroup.cricketTeams[match.team1Id];
						showMatchPreviewDialog(match, team, opposition);
					} else {
						// With all six group matches played, the final sorted pool position alone
						// decides between knockout and game over.
						if (isPlayerQualified(tm.getPlayerTeamId())) {
							// Player is Qualified. Move to Knockout Round
							SceneManager.getInstance().loadKnockoutScheduleScene(
									mEngine, GroupStandingScene.this);
						} else {
							SceneManager.getInstance().loadGameOverScene(mEngine,
									GroupStandingScene.this);
						}
					}
				}
				return true;
			};
		};
		attachChild(nextButton);
		registerTouchArea(nextButton);
	}

	private void showMatchPreviewDialog(CricketMatch match, CricketTeam team,
			CricketTeam opposition) {
		backDisabled = true;
		// The dialog is a MenuScene shown as a child scene over the standings, so its menu item
		// receives the touches while it is open.
		final MenuScene dialogScene = new MenuScene(mCamera);
		Sprite background = new Sprite(100, 60, 600, 360,
				mResourceManager.dialogBackgroundRegion, mVbom);
		dialogScene.attachChild(background);
		IMenuItem startItem = new ScaleMenuItemDecorator(new SpriteMenuItem(
				BUTTON_CONTINUE, 280, 70,
				mResourceManager.continueButtonRegion, mVbom), 1.1f, 1f);
		dialogScene.addMenuItem(startItem);
		dialogScene.buildAnimations();
		dialogScene.setBackgroundEnabled(false);
		startItem.setPosition(400, 340);

		dialogScene.attachChild(new Sprite(200, 110, 100, 60,
				team.flagTextureRegion, mVbom));
		dialogScene.attachChild(new Sprite(500, 110, 100, 60,
				opposition.flagTextureRegion, mVbom));
		dialogScene.attachChild(new Text(385, 125, mResourceManager.doubleStrokeFont, "vs",
				mVbom));
		// Name x is shifted left by 7 px per character, so a 10-character name starts at x=130;
		// the opposition name below mirrors this around x=600.
		Text teamNameText = new Text(200 - team.teamName.length() * 7, 180,
				mResourceManager.bigOctinSportsFont, team.teamName, mVbom);
		teamNameText.setScale(0.5f);
		dialogScene.attachChild(teamNameText);
		Text oppositionNameText = new Text(0, 180, mResourceManager.bigOctinSportsFont,
				opposition.teamName, mVbom);
		oppositionNameText.setScale(0.5f);
		oppositionNameText.setX(600 - oppositionNameText.getWidth()
				+ opposition.teamName.length() * 7);
		dialogScene.attachChild(oppositionNameText);

		MatchVenue venue = match.getVenue();
		Text venueText = new Text(0, 230, mResourceManager.bigOctinSportsFont,
				venue.name + ", " + venue.location, mVbom);
		venueText.setScale(0.5f);
		venueText.setX(400 - venueText.getWidth() * 0.5f);
		dialogScene.attachChild(venueText);

		// Month value 2 maps to February and any other value to March; the year is fixed text.
		String month = match.month == 2 ? "February" : "March";
		Text dateText = new Text(0, 280, mResourceManager.octinSportsFont, month + " "
				+ match.day + ", 2015", mVbom);

		dateText.setX(400 - dateText.getWidth() * 0.5f);
		dialogScene.attachChild(dateText);

		Text matchRuleText = new Text(0, 305, mResourceManager.octinSportsFont,
				venue.pitchType + ", " + venue.outfieldType + ", "
						+ venue.groundSize, mVbom);
		matchRuleText.setScale(0.6f);
		matchRuleText.setX(400 - matchRuleText.getWidth() * 0.5f);
		dialogScene.attachChild(matchRuleText);

		// The continue button is removed and disposed so it cannot be touched beneath the dialog.
		detachChild(nextButton);
		unregisterTouchArea(nextButton);
		nextButton.dispose();

		dialogScene
				.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {

					@Override
					public boolean onMenuItemClicked(MenuScene pMenuScene,
							IMenuItem pMenuItem, float pMenuItemLocalX,
							float pMenuItemLocalY) {
						SceneManager.getInstance().loadSquadSelectionScene(
								mEngine, GroupStandingScene.this);
						return true;
					}
				});

		// A 70%-alpha blurred sprite with standard alpha blending dims the standings behind the
		// dialog; disabling the scene background lets the layers show through.
		Sprite overlay = new Sprite(0f, 0f, 800, 480,
				mResourceManager.blurBackgroundRegion,
				mVbom);
		overlay.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		overlay.setAlpha(0.7f);
		attachChild(overlay);
		setBackgroundEnabled(false);
		setChildScene(dialogScene);
	}

	/**
	 * A team qualifies unless it sits at index 4, 5 or 6 of either sorted pool, so the top four of
	 * each pool go through; e.g. a team in fifth place (index 4) returns false. Each pool list
	 * must hold at least seven teams or get throws.
	 */
	private boolean isPlayerQualified(int tId) {
		for (int i = 4; i < 7; i++) {
			if (FirstRoundGroup.poolA.teamsInGroup.get(i).teamId == tId
					|| FirstRoundGroup.poolB.teamsInGroup.get(i).teamId == tId) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void onBackKeyPressed() {
		// Back opens the back menu only while the preview dialog has not been shown.
		if (!backDisabled) {
			SceneManager.getInstance().loadBackMenuScene(mEngine, this);
		}
		return;
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_GROUP_STANDING;
	}

	@Override
	public void disposeScene() {
		// Unregisters the button and unloads this scene's resources from the shared
		// ResourceManager before disposing the entity itself.
		unregisterTouchArea(nextButton);
		ResourceManager.getInstance().unloadGroupStandingScene();
		super.dispose();
	}
}
