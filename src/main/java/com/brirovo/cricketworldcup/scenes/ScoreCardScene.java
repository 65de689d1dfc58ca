/*
 * Builds the scorecard screen shown between spells of play. It shows the player's batting card or
 * the opponent's bowling card beside a summary panel of runs, wickets, overs, the opponent's score
 * and the target, all read from the shared TournamentManager state. The two cards are swapped by
 * tapping a shaded tab: each card's entities are collected in their own list, and the other card's
 * entities are detached and disposed. The tab that is showing is the only one registered for
 * touch. The continue button leads to the result scene when the game is over, and otherwise back
 * to the game scene.
 */
package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.enums.ShotTiming;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;
import com.brirovo.cricketworldcup.utils.CricketMatch;
import com.brirovo.cricketworldcup.utils.CricketPlayer;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

public class ScoreCardScene extends BaseScene {

	CricketMatch mMatch;
	// declare scoreboard component

	Sprite batShadedSprite, ballShadedSprite;
	/**
	 * Each list holds every entity of one card so a switch can detach and dispose that card as a
	 * group; after a switch only the showing card's list is non-empty.
	 */
	ArrayList<RectangularShape> battingCardShapes, bowlingCardShapes;
	/**
	 * Scratch value recomputed for each name text before it is positioned.
	 */
	float offset;
	/**
	 * Tells disposeScene which tab sprite still has a registered touch area: the batting card
	 * registers ballShadedSprite, the bowling card batShadedSprite.
	 */
	boolean isShowingBattingCard;
	Sprite nextButton;

	public ScoreCardScene(int matchId) {
		super();
		this.mMatch = FirstRoundGroup.getMatchById(matchId);
	}

	@Override
	public void createScene() {

		// Both lists must exist before showBattingCard runs, since it fills one and clears the
		// other.
		battingCardShapes = new ArrayList<RectangularShape>();
		bowlingCardShapes = new ArrayList<RectangularShape>();
		createBackground();
		createNavigation();
		createMatchSummary();
		// The batting card is the one shown first.
		showBattingCard();
		// Clear the current over display once an over is complete
		if (TournamentManager.getInstance(mActivity).deliveredBall % 6 == 0) {
			for (int i = 0; i < 6; i++)
				TournamentManager.getInstance(mActivity).thisOver[i] = ShotTiming.NULL_TIMING;
		}
		// nextBoolean makes the interstitial appear on about half of the visits.
		Random rand = new Random();
		if (rand.nextBoolean())
			mActivity.showInterstitialAd();		

	}

	private void createBackground() {

		// Positions assume an 800x480 layout, and children attached later are drawn over earlier
		// ones.
		Sprite skySprite = new Sprite(0, 0, 800, 128, mResourceManager.skyRegion,
				mVbom);
		Sprite galleryLandSprite = new Sprite(0, 60, 800, 120,
				mResourceManager.preGameGalleryRegion, mVbom);

		Sprite backGroundSprite = new Sprite(0, 0, 800, 480,
				mResourceManager.preGameFieldRegion, mVbom);
		Sprite scoreCardTitleSprite = new Sprite(18, 6, 584, 40,
				mResourceManager.scoreCardTitleRegion, mVbom);
		Sprite scoreCardBoardSprite = new Sprite(18, 48, 584, 426,
				mResourceManager.dialogBackgroundRegion, mVbom);
		Sprite summaryCardSprite = new Sprite(608, 48, 180, 220,
				mResourceManager.dialogBackgroundRegion, mVbom);
		Sprite battingTitleSprite = new Sprite(120, 58, 84, 16,
				mResourceManager.battingTitleRegion, mVbom);
		Sprite bowlingTitleSprite = new Sprite(416, 58, 88, 16,
				mResourceManager.bowlingTitleRegion, mVbom);
		Sprite matchSummaryTitleSprite = new Sprite(650, 56, 96, 32,
				mResourceManager.matchSummaryTitleRegion, mVbom);
		Sprite battingSummarySprite = new Sprite(618, 94, 156, 68,
				mResourceManager.battingSummaryRegion, mVbom);
		Sprite opponentSummarySprite = new Sprite(618, 165, 156, 52,
				mResourceManager.outBackgroundRegion, mVbom);
		Sprite targetSummarySprite = new Sprite(618, 222, 156, 30,
				mResourceManager.nonStrikerBackgroundRegion, mVbom);

		Text totalRunLabelText = new Text(624, 97, mResourceManager.octinSportsFont, "TOTAL", mVbom);
		// Labels are centred on fixed x values, so the strings line up in a column whatever their
		// length.
		placeText(totalRunLabelText, 0.6f, 652);
		
		Text totalWicketLabelText = new Text(624, 116, mResourceManager.octinSportsFont, "WICKET", mVbom);
		placeText(totalWicketLabelText, 0.6f, 657);
		
		Text totalOverLabelText = new Text(624, 135, mResourceManager.octinSportsFont, "OVERS", mVbom);
		placeText(totalOverLabelText, 0.6f, 652);

		TournamentManager tournamentManager = TournamentManager.getInstance(mActivity);
		
		Text totalRunText = new Text(730, 97, mResourceManager.octinSportsFont, tournamentManager.scoredRun + "", mVbom);
		placeText(totalRunText, 0.6f, 740);

		Text totalWicketText = new Text(730, 116, mResourceManager.octinSportsFont, tournamentManager.fallenWicket + "", mVbom);
		placeText(totalWicketText, 0.6f, 740);
		
		// Balls are shown as overs.balls, e.g. 27 deliveries gives 27 / 6 = 4 and 27 % 6 = 3,
		// which is "4.3".
		Text totalOverText = new Text(730, 135, mResourceManager.octinSportsFont, String.format("%d.%d", tournamentManager.deliveredBall / 6, tournamentManager.deliveredBall % 6), mVbom);
		placeText(totalOverText, 0.6f, 740);
		// This overrides the centring from placeText, so the overs value starts at x 730 instead
		// of being centred on 740.
		totalOverText.setX(730);


		Text opponentTeamNameText = new Text(624, 169, mResourceManager.octinSportsFont, TournamentManager.currentOpponent.shortName, mVbom);
		placeText(opponentTeamNameText, 0.6f, 640);
		
		// The ball part is fixed at 0, so an opponent total of 150 with numberOfOvers 20 reads
		// "150 (20.0 ov)".
		Text opponentTeamScoreCardText = new Text(624, 187, mResourceManager.octinSportsFont, String.format("%d (%d.%d ov)", tournamentManager.opponentRun, tournamentManager.numberOfOvers, 0), mVbom);
		placeText(opponentTeamScoreCardText, 0.6f, 700);
		
		Text targetLabelText = new Text(624, 225, mResourceManager.octinSportsFont, "TARGET", mVbom);
		placeText(targetLabelText, 0.6f, 658);
		
		// The target is one run more than the opponent's total, e.g. 150 becomes 151.
		Text targetText = new Text(730, 225, mResourceManager.octinSportsFont, (tournamentManager.opponentRun+1) + "", mVbom);
		placeText(targetText, 0.6f, 740);
		
		attachChild(skySprite);
		attachChild(galleryLandSprite);
		attachChild(backGroundSprite);
		attachChild(scoreCardTitleSprite);
		attachChild(scoreCardBoardSprite);
		attachChild(summaryCardSprite);
		attachChild(battingTitleSprite);
		attachChild(bowlingTitleSprite);
		attachChild(matchSummaryTitleSprite);
		attachChild(battingSummarySprite);
		attachChild(opponentSummarySprite);
		attachChild(targetSummarySprite);
		attachChild(totalRunLabelText);
		attachChild(totalWicketLabelText);
		attachChild(totalOverLabelText);
		attachChild(totalRunText);
		attachChild(totalWicketText);
		attachChild(totalOverText);
		attachChild(opponentTeamNameText);
		attachChild(opponentTeamScoreCardText);
		attachChild(targetLabelText);
		attachChild(targetText);
	}

	@Override
	public void onBackKeyPressed() {
		// The back key returns to the menu scene through the SceneManager, passing this scene
		// along.
		SceneManager.getInstance().loadBackMenuScene(mEngine, this);
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_SCORECARD;
	}

	// Scales the text and centres it horizontally on centerX
	private void placeText(Text text, float scale, float centerX){
		// getWidth is the unscaled width, so with width 100 and centerX 652 the text's x becomes
		// 602.
		text.setScale(scale);
		text.setHorizontalAlign(HorizontalAlign.CENTER);
		text.setX(centerX - text.getWidth() / 2);
	}

	@Override
	public void disposeScene() {
		// Each card switch unregisters the tapped tab, so only the tab of the showing card is
		// still registered here.
		unregisterTouchArea(nextButton);
		if (isShowingBattingCard)
			unregisterTouchArea(ballShadedSprite);
		else
			unregisterTouchArea(batShadedSprite);
		// Textures for this scene are released before the entity is disposed.
		ResourceManager.getInstance().unloadScoreCardScene();
		super.dispose();
	}

	private void createMatchSummary(){
				
	}


	private void createNavigation() {
		nextButton = new Sprite(590, 405, 220, 75, mResourceManager.continueButtonRegion, mVbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only the finger lift acts, so a press or drag does not trigger navigation;
				// returning true consumes every event on the button.
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){

					// A failure to play the click sound is printed and navigation still goes
					// ahead.
					try {
						mResourceManager.clickSound.play();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if(TournamentManager.getInstance(mActivity).isGameOver)
						SceneManager.getInstance().loadResultScene(mEngine, ScoreCardScene.this);
					else{
						// The flag is set before the game scene loads, so the game scene can see
						// it on entry.
						TournamentManager.getInstance(mActivity).isBowlerToBeIntroduced = true;
						SceneManager.getInstance().loadGameScene(mEngine, ScoreCardScene.this);
					}
				}
				return true;
			}
		};
		this.attachChild(nextButton);
		this.registerTouchArea(nextButton);

	}

	private void showBattingCard(){


		// The headers are created at (48, 90); placeText then replaces their x, and y 90 is the
		// header row.
		Text name = new Text(48, 90, mResourceManager.octinSportsFont, "NAME", mVbom);
		placeText(name, 0.5f, 69);

		Text run = new Text(48, 90, mResourceManager.octinSportsFont, "RUNS", mVbom);
		placeText(run, 0.5f, 368);
		
		Text ball = new Text(48, 90, mResourceManager.octinSportsFont, "BALLS", mVbom);
		placeText(ball, 0.5f, 428);

		Text strikeRate = new Text(48, 90, mResourceManager.octinSportsFont, "S.R.", mVbom);
		placeText(strikeRate, 0.5f, 492);

		Text six = new Text(48, 90, mResourceManager.octinSportsFont, "6's", mVbom);
		placeText(six, 0.5f, 542);

		Text four = new Text(48, 90, mResourceManager.octinSportsFont, "4's", mVbom);
		placeText(four, 0.5f, 574);

		// This tab opens the bowling card. It unregisters itself first, because showBowlingCard
		// registers batShadedSprite in its place.
		ballShadedSprite = new Sprite(294, 53, 305, 32, mResourceManager.bowlingShadedRegion, mVbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){

					unregisterTouchArea(ballShadedSprite);

					showBowlingCard();
				}
				return true;
			}
		};

		battingCardShapes.add(name);
		battingCardShapes.add(run);
		battingCardShapes.add(ball);
		battingCardShapes.add(strikeRate);
		battingCardShapes.add(six);
		battingCardShapes.add(four);
		battingCardShapes.add(ballShadedSprite);

		CricketTeam team = TournamentManager.getInstance(mActivity).getPlayerTeam();

		// Precondition: the squad has at least 11 players. Rows are 28 px apart from y 116, so i =
		// 10 lands at 396.
		for(int i = 0; i < 11; i ++){

			CricketPlayer batsman = team.squad.get(i);

			Sprite split;
			// The first state that matches picks the row background, in the order out, striker,
			// non-striker, then still to bat.
			if(batsman.isOut)
				split = new Sprite(36, 116 + i * 28, 552, 28, mResourceManager.outBackgroundRegion, mVbom);
			else if(batsman.isOnStrike)
				split = new Sprite(36, 116 + i * 28, 552, 28, mResourceManager.strikerBackgroundRegion, mVbom);
			else if(batsman.isOnNonStrike)
				split = new Sprite(36, 116 + i * 28, 552, 28, mResourceManager.nonStrikerBackgroundRegion, mVbom);
			else
				split = new Sprite(36, 116 + i * 28, 552, 28, mResourceManager.stillToBatBackgroundRegion, mVbom);

			battingCardShapes.add(split);

			Text batName = new Text(46, 118 + i * 28, mResourceManager.octinSportsFont, batsman.playerName, mVbom);
			batName.setScale(0.55f);

			batName.setHorizontalAlign(HorizontalAlign.LEFT);
			// Wider names are shifted further left; with a width of 200, offset is 200 * 0.25 - 10
			// = 40, so x becomes 6.
			offset = batName.getWidth() * 0.25f - 10;
			batName.setPosition(46 - offset, 118 + i * 28);
			battingCardShapes.add(batName);

			if(batsman.isOut){
				// Precondition: hawlerBowler is set for any batsman marked out.
				Text outDesc = new Text(0, 118 + i * 28, mResourceManager.octinSportsFont, batsman.outType + " " + batsman.hawlerBowler.playerName, mVbom);
				placeText(outDesc, 0.5f, 218);
				battingCardShapes.add(outDesc);
			}


			// Figures are shown only for players who have come in to bat; those still to bat show
			// only their name.
			if(batsman.isOnNonStrike || batsman.isOnStrike || batsman.isOut)
			{
				Text totalRun = new Text(0, 118 + i * 28, mResourceManager.octinSportsFont, batsman.runScored + "", mVbom);
				placeText(totalRun, 0.6f, 368);
				battingCardShapes.add(totalRun);

				Text totalBall = new Text(0, 118 + i * 28, mResourceManager.octinSportsFont, batsman.ballFaced + "", mVbom);
				placeText(totalBall, 0.55f, 428);
				battingCardShapes.add(totalBall);

				// Zero runs short-cuts to 0.00; otherwise 45 runs off 30 balls gives 45 * 100 / 30
				// = 150.00.
				Text strikeRateRun = new Text(0, 118 + i * 28, mResourceManager.octinSportsFont, String.format("%.02f",(batsman.runScored == 0 ? 0 : batsman.runScored * 100.0f / batsman.ballFaced)), mVbom);
				placeText(strikeRateRun, 0.5f, 492);
				battingCardShapes.add(strikeRateRun);

				Text sixCount = new Text(0, 118 + i * 28, mResourceManager.octinSportsFont, batsman.noOfSixes + "", mVbom);
				placeText(sixCount, 0.55f, 542);
				battingCardShapes.add(sixCount);

				Text fourCount = new Text(0, 118 + i * 28, mResourceManager.octinSportsFont, batsman.noOfFours + "", mVbom);
				placeText(fourCount, 0.5f, 574);
				battingCardShapes.add(fourCount);
			}

		}

		// The list is empty on the first call from createScene, so nothing is removed then.
		for(int i = 0; i < bowlingCardShapes.size(); i++){

			detachChild(bowlingCardShapes.get(i));
			bowlingCardShapes.get(i).dispose();
		}

		bowlingCardShapes.clear();

		// The new card is attached only after the old one is gone, so both are never shown at
		// once.
		for(int i = 0; i < battingCardShapes.size(); i++)
			attachChild(battingCardShapes.get(i));


		// Registration of the new tab happens last, after the previous tab unregistered itself in
		// its touch handler.
		registerTouchArea(ballShadedSprite);
		isShowingBattingCard = true;

	}

	private void showBowlingCard(){

		Text name = new Text(48, 90, mResourceManager.octinSportsFont, "NAME", mVbom);
		placeText(name, 0.5f, 69);
		Text over = new Text(48, 90, mResourceManager.octinSportsFont, "OVERS", mVbom);
		placeText(over, 0.5f, 318);
		Text maiden = new Text(48, 90, mResourceManager.octinSportsFont, "MAIDEN", mVbom);
		placeText(maiden, 0.5f, 388);
		Text run = new Text(48, 90, mResourceManager.octinSportsFont, "RUN.", mVbom);
		placeText(run, 0.5f, 462);
		Text wicket = new Text(48, 90, mResourceManager.octinSportsFont, "WICKET", mVbom);
		placeText(wicket, 0.5f, 522);
		Text econ = new Text(48, 90, mResourceManager.octinSportsFont, "ECON.", mVbom);
		placeText(econ, 0.5f, 570);

		// This tab returns to the batting card and unregisters itself before showBattingCard
		// registers ballShadedSprite.
		batShadedSprite = new Sprite(23, 53, 303, 32, mResourceManager.battingShadedRegion, mVbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){

					unregisterTouchArea(batShadedSprite);

					showBattingCard();
				}
				return true;
			}
		};

		bowlingCardShapes.add(name);
		bowlingCardShapes.add(over);
		bowlingCardShapes.add(maiden);
		bowlingCardShapes.add(run);
		bowlingCardShapes.add(wicket);
		bowlingCardShapes.add(econ);
		bowlingCardShapes.add(batShadedSprite);

		TournamentManager.getInstance(mActivity);
		// The opponent team is read from the static currentOpponent field.
		CricketTeam opponentTeam = TournamentManager.currentOpponent;
		// Counts the rows drawn so far, so the listed bowlers fill consecutive rows with no gaps
		// for players who did not bowl.
		int numOfBowlers = 0;
		for(int i = 0; i < opponentTeam.squad.size(); i++){

			CricketPlayer bowler = opponentTeam.squad.get(i);
			// Only players who have bowled are listed, which also keeps ballDelivered non-zero for
			// the economy division below.
			if(bowler.ballDelivered > 0){

				Sprite split;
				split = new Sprite(36, 116 + numOfBowlers * 28, 552, 28, mResourceManager.stillToBatBackgroundRegion, mVbom);

				bowlingCardShapes.add(split);

				Text bowlerName = new Text(46, 118 + numOfBowlers * 28, mResourceManager.octinSportsFont, bowler.playerName, mVbom);
				bowlerName.setScale(0.4f);

				bowlerName.setHorizontalAlign(HorizontalAlign.LEFT);
				// Same left shift as the batting names, computed at the smaller 0.4 scale.
				offset = bowlerName.getWidth() * 0.25f - 10;
				bowlerName.setPosition(46 - offset, 118 + numOfBowlers * 28);
				bowlingCardShapes.add(bowlerName);

				// 23 deliveries reads "3.5", i.e. three overs and five balls.
				Text over1 = new Text(0, 118 + numOfBowlers * 28, mResourceManager.octinSportsFont, String.format("%d.%d", bowler.ballDelivered / 6, bowler.ballDelivered % 6), mVbom);
				placeText(over1, 0.4f, 318);
				bowlingCardShapes.add(over1);

				Text maiden1 = new Text(0, 118 + numOfBowlers * 28, mResourceManager.octinSportsFont, bowler.maidenOvers+"", mVbom);
				placeText(maiden1, 0.4f, 388);
				bowlingCardShapes.add(maiden1);

				Text runs = new Text(0, 118 + numOfBowlers * 28, mResourceManager.octinSportsFont, bowler.runConceded+"", mVbom);
				placeText(runs, 0.4f, 462);
				bowlingCardShapes.add(runs);

				Text wickets = new Text(0, 118 + numOfBowlers * 28, mResourceManager.octinSportsFont, bowler.wicketHawled+"", mVbom);
				placeText(wickets, 0.4f, 522);
				bowlingCardShapes.add(wickets);

				// Economy is runs per six balls: 30 runs off 23 balls gives 30 * 6 / 23 ≈ 7.826,
				// shown as "7.83".
				Text economy = new Text(0, 118 + numOfBowlers * 28, mResourceManager.octinSportsFont, String.format("%.02f", bowler.runConceded * 6.0f / bowler.ballDelivered), mVbom);
				placeText(economy, 0.4f, 570);
				bowlingCardShapes.add(economy);

				numOfBowlers++;
			}


		}

		// The batting card's entities are detached and disposed before the bowling card is
		// attached.
		for(int i = 0; i < battingCardShapes.size(); i++){

			detachChild(battingCardShapes.get(i));
			battingCardShapes.get(i).dispose();
		}

		battingCardShapes.clear();

		for(int i = 0; i < bowlingCardShapes.size(); i++)
			attachChild(bowlingCardShapes.get(i));

		registerTouchArea(batShadedSprite);
		// Set so disposeScene unregisters batShadedSprite.
		isShowingBattingCard = false;

	}
}
