/*
 * Shows the post-match result screen: backdrop sprites on the scene itself, then a MenuScene
 * overlay holding a dimmed layer, dialog panels, a continue button and text built from
 * TournamentManager's match state (runs, wickets, balls, opponent). The outcome line comes from
 * comparing the two run totals. The continue button's handler picks the next scene from the number
 * of matches played. Disposal unloads this scene's resources before the base scene is disposed.
 */
package com.brirovo.cricketworldcup.scenes;

import com.brirovo.cricketworldcup.enums.SceneType;
import com.brirovo.cricketworldcup.managers.ResourceManager;
import com.brirovo.cricketworldcup.managers.SceneManager;
import com.brirovo.cricketworldcup.managers.TournamentManager;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class ResultScene extends BaseScene {
    @Override
    public void createScene() {
        createBackground();
        showResult();
    }

    private void createBackground() {
        // Children are drawn in attach order, so each later sprite is painted over the earlier
        // ones.
        attachChild(new Sprite(0, 0, 800, 128, mResourceManager.skyRegion, mVbom));
        attachChild(new Sprite(0, 60, 800, 120, mResourceManager.preGameGalleryRegion, mVbom));
        attachChild(new Sprite(0, 0, 800, 480, mResourceManager.preGameFieldRegion, mVbom));
    }

    private void showResult() {
        final MenuScene subscene = new MenuScene(mCamera);
        final TournamentManager tm = TournamentManager.getInstance(mActivity);

        Sprite shadow = new Sprite(0, 0, 800, 480, mResourceManager.blurBackgroundRegion, mVbom);
        // The shadow sits at 40% opacity so the backdrop stays faintly visible behind the dialog.
        shadow.setAlpha(.4f);
        subscene.attachChild(shadow);

        final IMenuItem nxtItem = new SpriteMenuItem(999, 200, 50, mResourceManager.fancyContinueButtonRegion, mVbom);
        subscene.addMenuItem(nxtItem);
        subscene.buildAnimations();
        // The position is set after buildAnimations, which lays out the menu items, so that layout
        // does not replace this fixed placement.
        nxtItem.setPosition(400, 390);

        subscene.setOnMenuItemClickListener(new MenuScene.IOnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
                try {
                    // A failure in the click sound is only logged, so navigation below still runs.
                    mResourceManager.clickSound.play();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Up to and including the sixth played match the flow goes to the group standings;
                // from the seventh on it goes to the knockout schedule.
                if (tm.playerPlayedMatch <= 6) {
                    SceneManager.getInstance().loadGroupStandingScene(mEngine, ResultScene.this);
                } else {
                    SceneManager.getInstance().loadKnockoutScheduleScene(mEngine, ResultScene.this);
                }
                return true;
            }
        });
        subscene.attachChild(new Sprite(52, 38, 584, 102, mResourceManager.fancyIntroTitleRegion, mVbom));
        subscene.attachChild(new Sprite(52, 134, 584, 270, mResourceManager.darkDialogBackgroundRegion, mVbom));
        subscene.attachChild(new Sprite(68, 90, 556, 36, mResourceManager.strikerBackgroundRegion, mVbom));
        subscene.attachChild(new Sprite(76, 188, 556, 108, mResourceManager.outBackgroundRegion, mVbom));
        subscene.attachChild(new Sprite(76, 308, 556, 78, mResourceManager.stillToBatBackgroundRegion, mVbom));

        String result;
        // The player wins only with strictly more runs than the opponent; equal totals fall
        // through to a tie.
        if (tm.opponentRun < tm.scoredRun) {
            result = "Match Won!";
        } else if (tm.opponentRun > tm.scoredRun) {
            result = "Match Lost!";
        } else {
            result = "Match Tied!";
        }

        // The x offset shrinks by 7 per character, e.g. "Match Won!" has 10 characters and starts
        // at 102 - 70 = 32.
        Text resText = new Text(102 - (result.length() * 7), 37, mResourceManager.bigOctinSportsFont, result, new TextOptions(HorizontalAlign.LEFT), mVbom);
        resText.setScale(.5f);
        subscene.attachChild(resText);

        String vsString = "vs. " + TournamentManager.currentOpponent.teamName;
        Text oppName = new Text(102 - vsString.length() * 2, 98, mResourceManager.octinSportsFont, vsString, new TextOptions(HorizontalAlign.LEFT), mVbom);
        oppName.setScale(.7f);
        subscene.attachChild(oppName);

        String teamName = "Scores";
        Text titText = new Text(102 - teamName.length() * 7, 133, mResourceManager.bigOctinSportsFont, teamName, new TextOptions(HorizontalAlign.LEFT), mVbom);
        titText.setScale(.5f);
        subscene.attachChild(titText);

        teamName = TournamentManager.playerTeam.teamName;
        Text ht = new Text(102 - teamName.length() * 7, 180, mResourceManager.bigOctinSportsFont, teamName, new TextOptions(HorizontalAlign.LEFT), mVbom);
        ht.setScale(.5f);
        subscene.attachChild(ht);

        // Balls are shown as overs and balls, e.g. 45 delivered balls give "7.3".
        String content = String.format("%d-%d (%d.%d)", tm.scoredRun, tm.fallenWicket, tm.deliveredBall / 6, tm.deliveredBall % 6);
        ht = new Text(94, 224, mResourceManager.octinSportsFont, content, new TextOptions(HorizontalAlign.LEFT), mVbom);
        ht.setScale(.8f);
        subscene.attachChild(ht);

        teamName = TournamentManager.currentOpponent.teamName;
        Text hb = new Text(102 - teamName.length() * 7, 300, mResourceManager.bigOctinSportsFont, teamName, new TextOptions(HorizontalAlign.LEFT), mVbom);
        hb.setScale(.5f);
        subscene.attachChild(hb);

        // Only the opponent's run total is shown; no wickets or overs are displayed for that side.
        content = "sored: " + tm.opponentRun;
        hb = new Text(94, 344, mResourceManager.octinSportsFont, content, new TextOptions(HorizontalAlign.LEFT), mVbom);
        hb.setScale(.8f);
        subscene.attachChild(hb);

        // With the menu background off, the result scene's own sprites show through behind the
        // overlay.
        subscene.setBackgroundEnabled(false);
        setChildScene(subscene);
    }

    /**
     * The back key is ignored, so the continue button is the only way to leave this screen.
     */
    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public void disposeScene() {
        // Resources are unloaded before the scene's own dispose runs.
        ResourceManager.getInstance().unloadResultScene();
        super.dispose();
    }

    @Override
    public SceneType getSceneType() {
        return SceneType.SCENE_RESULT;
    }
}
