/*
 * Holds every texture region, font and sound the game's scenes draw or play, in one shared
 * instance reached through getInstance. Before any load, initiateResourceManager must supply the
 * engine, camera, activity and vertex buffer manager, and the static rootDir and divider must be
 * set: graphics paths are built from rootDir, and most atlases are sized 2048 or 1024 divided by
 * divider. Each public loadXScene calls private loaders that set an asset base path, create one to
 * three buildable atlases, add images to them, then pack each atlas with a Black Pawn builder and
 * load it. The matching unloadXScene unloads those atlases and sets the region fields to null.
 * Fields such as preGameFieldRegion, skyRegion and dialogBackgroundRegion are shared by many
 * scenes and point into whichever scene loaded last, so the old scene must be unloaded before the
 * next one is loaded.
 */
package com.brirovo.cricketworldcup.managers;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.brirovo.cricketworldcup.GameActivity;
import com.brirovo.cricketworldcup.andengineextension.BitmapTextureAtlasTextureRegionFactoryExtension;
import com.brirovo.cricketworldcup.utils.CricketTeam;
import com.brirovo.cricketworldcup.utils.FirstRoundGroup;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Scenes read the public region, font and sound fields directly. The private atlas fields are kept
 * so that the matching unload method can release exactly the atlases its loader created.
 */
public class ResourceManager {
	
	/**
	 * Created eagerly when the class initialises, and getInstance returns this object. Its core
	 * fields stay null until initiateResourceManager runs.
	 */
	private static final ResourceManager INSTANCE = new ResourceManager();
	
	// Fonts 
	public Font doubleStrokeFont ;
	/**
	 * These fonts stay null until loadMenuScene runs loadGameFonts. Each later menu load builds
	 * new Font objects and replaces these references.
	 */
	public Font octinSportsFont ;
	public Font bigOctinSportsFont ;
	public Font pixelFont;
	public Font arFont;
	
	// Text offset ratios.
	public static final float mLargeMediumTextOffsetRatio = 0.2f;
	/**
	 * No method of this class reads these constants. Their values rise from 0.2 through 0.22 to
	 * 0.25 as the named text size goes from large-medium to small.
	 */
	public static final float mMediumTextOffsetRatio = 0.22f;
	public static final float mSmallTextOffsetRatio = 0.25f; 
	
	// Core
	public Camera mCamera;
	/**
	 * Set only by initiateResourceManager. Every loader dereferences mActivity and the sound
	 * loaders also use mEngine, so calling a load method before that call throws a
	 * NullPointerException. mCamera and mVbom are not read by any method here.
	 */
	public Engine mEngine ;
	public GameActivity mActivity;
	public VertexBufferObjectManager mVbom;
	
	/**
	 * Prefix for every graphics base path; for example, the menu loaders use rootDir + "/menu/".
	 * Sounds and fonts come from fixed folders and ignore it. A null rootDir would make Java put
	 * the text "null" at the front of each path.
	 */
	public static String rootDir;
	/**
	 * Integer divisor for most atlas sizes. With divider 2, a 2048 atlas becomes 1024 by 1024 and
	 * a 1024 atlas becomes 512 by 512. A zero value throws ArithmeticException at the first load.
	 * The game-over atlas and the font textures use fixed sizes and ignore it.
	 */
	public static int divider;
	
	// Splash textures.
	private BuildableBitmapTextureAtlas splashTextureAtlas;
	/**
	 * preGameFieldRegion, preGameGalleryRegion and skyRegion are reassigned by many scene loaders
	 * to an image on that scene's own atlas. Each reference is usable only while the scene that
	 * last assigned it stays loaded.
	 */
	public ITextureRegion preGameFieldRegion;
	public ITextureRegion preGameGalleryRegion;
	public ITextureRegion skyRegion;
	/**
	 * Studio title and game name come from the splash atlas. The phoenix logo region comes from
	 * the same atlas and is the only one of the three that unloadSplashScene sets to null.
	 */
	public TextureRegion studioTitleRegion ;
	public TextureRegion phoenixLogoRegion ;
	public TextureRegion gameNameRegion;
	/**
	 * Holds the fire and loading images. unloadSplashScene does not unload this atlas, so
	 * fireRegion and cricketLogoRegion keep a loaded texture after the splash is gone.
	 */
	private BuildableBitmapTextureAtlas loadingTextureAtlas;
	public TextureRegion cricketLogoRegion;
	/**
	 * Only loadGameGraphics assigns this field, from field.png on the first game atlas, even
	 * though it sits with the splash fields.
	 */
	public ITextureRegion gameBackgroundRegion;
	public TextureRegion fireRegion;
	// Menu scene textures.
	private BuildableBitmapTextureAtlas menuBitmapTextureAtlas ;
	/**
	 * The two menu atlases share the menu images between them. loadMenuGraphics builds both before
	 * loading either one.
	 */
	private BuildableBitmapTextureAtlas menuBitmapTextureAtlas_2 ;
	
	public ITextureRegion menuCoachRegion;
	public ITextureRegion dreamingPlayerRegion;
	public ITextureRegion menuFlagsRegion;
	public ITextureRegion playMenuRegion;
	public ITextureRegion settingsMenuRegion;
	public ITextureRegion continueMenuRegion;
	/**
	 * Shared by many scenes. The menu loads it from blue_small_background.png; the other scenes
	 * that set it load blue_background.png into the same field.
	 */
	public ITextureRegion dialogBackgroundRegion;
	public ITextureRegion continueButtonRegion;
	public ITextureRegion starRegion;
	/**
	 * Assigned from blur.png by almost every scene loader, each time onto that scene's own atlas.
	 */
	public ITextureRegion blurBackgroundRegion;
	public ITextureRegion cancelButtonRegion;
	public ITextureRegion trophyCaseButtonRegion;
	public ITextureRegion trophyCaseHelpTextRegion;
	
	// Team selection texture
	private BuildableBitmapTextureAtlas teamSelectBitmapTextureAtlas ;
	/**
	 * The second team-selection atlas holds only the dialog and bar backgrounds. The team graphics
	 * go onto the first atlas.
	 */
	private BuildableBitmapTextureAtlas teamSelectBitmapTextureAtlas_2 ;
	public ITextureRegion teamSelectBannerRegion ;
	public ITextureRegion teamSelectPoolARegion ;
	public ITextureRegion teamSelectPoolBRegion;
	public ITextureRegion teamSelectStartMissionRegion;
	public ITextureRegion teamSelectTeamBackgroundARegion;
	public ITextureRegion teamSelectCoachRegion;
	/**
	 * The power labels and strength bars are also loaded by the squad selection scene into the
	 * same fields. Whichever scene loaded last owns them.
	 */
	public ITextureRegion batPowerRegion;
	public ITextureRegion bowlPowerRegion;
	public ITextureRegion barStrongRegion;
	public ITextureRegion barAverageRegion;
	public ITextureRegion barWeakRegion;
	public ITextureRegion barBackgroundRegion;
	public ITextureRegion settingsButtonRegion;
	
	// Group standing textures
	private BuildableBitmapTextureAtlas groupStandingBitmapTextureAtlas ;
	/**
	 * The group-standing images are spread across two atlases. The per-team graphics are placed
	 * only on the first one.
	 */
	private BuildableBitmapTextureAtlas groupStandingBitmapTextureAtlas_2 ;
	public ITextureRegion standingTitleRegion;
	public ITextureRegion poolATitleRegion;
	public ITextureRegion poolBTitleRegion;
	public ITextureRegion poolStandingBackgroundRegion;
	public ITextureRegion playerResultTitleRegion;
	public ITextureRegion playerResultBackgroundRegion;
	public ITextureRegion matchDueBackgroundRegion;
	public ITextureRegion matchWonBackgroundRegion;
	public ITextureRegion matchLostBackgroundRegion;
	public ITextureRegion matchTiedBackgroundRegion;
	
	// Knockout & Results Texture.
	private BuildableBitmapTextureAtlas knockoutBitmapAtlas ;
	private BuildableBitmapTextureAtlas knockoutBitmapAtlas_2 ;
	/**
	 * loadResultGraphics also reassigns this field. It therefore refers to whichever of the
	 * knockout or result scenes loaded last, and both of their unload methods unload it.
	 */
	private BuildableBitmapTextureAtlas knockoutBitmapAtlas_3 ;
	public ITextureRegion knockoutLayoutRegion;
	public ITextureRegion knockoutTitleRegion;
	
	// Squad Selection
	private BuildableBitmapTextureAtlas squadBitmapTextureAtlas ;
	private BuildableBitmapTextureAtlas squadBitmapTextureAtlas_2 ;
	/**
	 * Squad selection regions; those whose names start with squad, mainSquad, subSquad and player
	 * are used only by that scene's loader.
	 */
	public ITextureRegion squadCoachRegion;
	public ITextureRegion squadTitleRegion;
	public ITextureRegion mainSquadTitleRegion;
	public ITextureRegion subSquadTitleRegion;
	public ITextureRegion playerBackgroundRegion;
	
	// Score card Scene
	private BuildableBitmapTextureAtlas scoreCardBitmapTextureAtlas ;
	private BuildableBitmapTextureAtlas scoreCardBitmapTextureAtlas_2 ;
	public ITextureRegion scoreCardTitleRegion;
	public ITextureRegion battingTitleRegion;
	public ITextureRegion bowlingTitleRegion;
	public ITextureRegion matchSummaryTitleRegion;
	public ITextureRegion battingShadedRegion;
	public ITextureRegion bowlingShadedRegion;
	public ITextureRegion battingSummaryRegion;
	/**
	 * The score card loads this from striker_background.png, while the result and bowler
	 * introduction loaders load big_green_background.png into it. The out and still-to-bat fields
	 * below follow the same pattern with red and blue backgrounds.
	 */
	public ITextureRegion strikerBackgroundRegion;
	public ITextureRegion nonStrikerBackgroundRegion;
	public ITextureRegion outBackgroundRegion;
	public ITextureRegion stillToBatBackgroundRegion;
	
	// Game over scene graphics
	private BuildableBitmapTextureAtlas gameOverTextureAtlas ;
	private BuildableBitmapTextureAtlas gameOverTextureAtlas_2 ;
	/**
	 * Shared by loadBowlerIntroduction and loadResultGraphics. Whichever ran last owns the atlas
	 * that the next unloadBowlerIntroduction or unloadResultGraphics will unload.
	 */
	private BuildableBitmapTextureAtlas bowlerIntroductionTextureAtlas ;
	public ITextureRegion fancyIntroTitleRegion;
	/**
	 * Filled from four different images depending on the loader: result, game over champion, game
	 * over loss, or bowler introduction.
	 */
	public ITextureRegion darkDialogBackgroundRegion;
	public ITextureRegion fancyContinueButtonRegion;
	/**
	 * The game-over title and coach images depend on whether the player is champion when the scene
	 * loads. gameOverFireWorksRegion and facebookShareButtonRegion are assigned only on the
	 * champion path.
	 */
	public ITextureRegion gameOverTitleRegion;
	public ITextureRegion gameOverCoachRegion;
	public ITextureRegion gameOverFireWorksRegion;
	public ITextureRegion facebookShareButtonRegion;
	
	// Ingame region
	private BuildableBitmapTextureAtlas gameBitmapTextureAtlas ;
	private BuildableBitmapTextureAtlas gameBitmapTextureAtlas_2 ;
	/**
	 * In-game regions. Most come from the second game atlas; the sky, field, gallery, sight screen
	 * and menu buttons come from the first.
	 */
	public ITextureRegion sightScreenRegion;
	public ITextureRegion wicketRegion;
	public ITextureRegion stumpRegion;
	public ITextureRegion galleryRegion;
	public ITextureRegion runZeroRegion;
	public ITextureRegion runOneRegion;
	public ITextureRegion runTwoRegion;
	public ITextureRegion runThreeRegion;
	public ITextureRegion runFourRegion;
	public ITextureRegion runSixRegion;
	public ITextureRegion scoreBaseRegion;
	public ITextureRegion fullScoreboardButtonRegion;
	public ITextureRegion electronicScoreboardRegion;
	public ITextureRegion balloonStringRegion ;
	public ITextureRegion balloonButtonRegion;
	/**
	 * Two-frame tiled region: ball.png is cut into two columns and one row.
	 */
	public TiledTextureRegion ballRegion;
	public ITextureRegion controlKnobRegion;
	public ITextureRegion controlBaseRegion;
	public ITextureRegion stumpBrokenRegion;
	public ITextureRegion umpireStandingRegion;
	public ITextureRegion shadowRegion;
	public ITextureRegion backMenuRegion;
	public ITextureRegion resumeMenuRegion;
	public ITextureRegion scorecardMenuRegion;
	/**
	 * Assigned only when the current match is day/night. On day matches it keeps its earlier
	 * value, which is null after a previous unloadGameGraphics.
	 */
	public ITextureRegion fladLightRegion;
	public ITextureRegion leftControlButton;
	public ITextureRegion rightControlButton;
	
	// Batsmen Graphics
	private BuildableBitmapTextureAtlas batterBitmapTextureAtlas ;
	private BuildableBitmapTextureAtlas batterBitmapTextureAtlas_2 ;
	
	/**
	 * Animation strips for the player's team batsman. Their file names start with the lower-cased
	 * team short name, so each team needs its own set of images in the batsman folder.
	 */
	public TiledTextureRegion batterRegion;
	public TiledTextureRegion squarelegAirRegion;
	public TiledTextureRegion squarelegGroundRegion;
	public TiledTextureRegion gullyAirRegion;
	public TiledTextureRegion gullyGroundRegion;
	
	// Fielder Graphics.
	private BuildableBitmapTextureAtlas fielderBitmapTextureAtlas ;
	private BuildableBitmapTextureAtlas fielderBitmapTextureAtlas_2 ;
	
	/**
	 * Animation strips for the current opponent's fielders, also named from the team short name
	 * but taken from the fielders folder.
	 */
	public TiledTextureRegion bowlerBowlingRegion;
	public TiledTextureRegion fielderDiving;
	public TiledTextureRegion celebrateJump;
	public TiledTextureRegion celebrateShake;
	
	// Umpire Graphics
	private BuildableBitmapTextureAtlas umpireBitmapTextureAtlas ;
	private BuildableBitmapTextureAtlas umpireBitmapTextureAtlas_2 ;
	/**
	 * Umpire signal strips. They share one atlas with the standing umpire image, which is kept in
	 * umpireStandingRegion.
	 */
	public TiledTextureRegion umpireSignalSix;
	public TiledTextureRegion umpireSignalFour;
	public TiledTextureRegion umpireSignalOut;
	
	// Sounds.
	public Sound clickSound ;
	/**
	 * loadGameSounds loads the four game sounds and unloadGameSounds releases them. clickSound is
	 * loaded with the menu, and no method here releases it.
	 */
	public Sound batSound;
	public Sound boldSound ;
	public Sound cheerSound ;
	public Sound oohSound ;
	
	// Achievement Graphics
	private BuildableBitmapTextureAtlas achievementTextureAtlas;
	private BuildableBitmapTextureAtlas achievementTextureAtlas_2;
	/**
	 * Trophy case regions. Apart from the title, they sit on the second achievement atlas; the
	 * first atlas also receives the trophy graphics from AchievementManager.
	 */
	public ITextureRegion caseStageRegion;
	public ITextureRegion achievementBackRegion;
	public ITextureRegion trophyCaseTitleRegion;
	public ITextureRegion caseTopRegion;
	public ITextureRegion tagEasyRegion;
	public ITextureRegion tagMediumRegion;
	public ITextureRegion tagHardRegion;
	public ITextureRegion tagOver5Region;
	public ITextureRegion tagOver10Region;
	public ITextureRegion tagOver15Region;
	public ITextureRegion achievementMoreRegion;
	
	// Settings Graphics
	private BuildableBitmapTextureAtlas settingsTextureAtlas;
	private BuildableBitmapTextureAtlas settingsTextureAtlas_2;
	/**
	 * Settings screen buttons and title, spread across the two settings atlases.
	 */
	public ITextureRegion plusButtonRegion;
	public ITextureRegion minusButtonRegion;
	public ITextureRegion disclaimerButtonRegion;
	public ITextureRegion doneButtonRegion;
	public ITextureRegion settingsTitleRegion;
	
	/**
	 * *******************************************************
	 * Load & Unload Methods
	 * ********************************************************
	 */
	
	/**
	 * Loads splash scene resources into memory.
	 * 
	 */

	public void loadSplashScene() {
		// The base path is static state on the factory class and stays at whatever the last loader
		// set. For that reason every loader sets its own path before creating regions; here the
		// splash file names resolve under rootDir plus /splash/.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/splash/");
		
		// The splash atlas is 2048/divider square and the loading atlas is half that; for example,
		// divider 1 gives 2048 and 1024.
		splashTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		loadingTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 1024/divider, 1024/divider,
				TextureOptions.BILINEAR);

		// On a buildable atlas, createFromAsset only registers the image. The region gets its
		// place and texture coordinates when build packs the atlas below, so it cannot be drawn
		// before then.
		phoenixLogoRegion  = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(splashTextureAtlas, mActivity, "phoenix.png");
		studioTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(splashTextureAtlas, mActivity,
						"studio_title.png");
		gameNameRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(splashTextureAtlas, mActivity,
						"game_name.png");
		fireRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(loadingTextureAtlas, mActivity,
						"fire.png");
		cricketLogoRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(loadingTextureAtlas, mActivity, "loading.png");

		try {
			// The Black Pawn builder packs every registered image. Its arguments give no border
			// spacing, 1 pixel between images and no padding, so bilinear sampling at an image
			// edge does not blend in the neighbouring image. build must run before load so the
			// packed layout exists when the texture is uploaded.
			this.splashTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 0));
			this.splashTextureAtlas.load();

			this.loadingTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 0));
			this.loadingTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unloads splash scene resource from memory.
	 */

	public void unloadSplashScene() {
		// Only the splash atlas is released, and only phoenixLogoRegion is set to null. The
		// loading atlas stays loaded.
		this.splashTextureAtlas.unload();

		this.phoenixLogoRegion = null;
	}

	/**
	 * Load menu scene resources in memory.
	 */
	public void loadMenuScene() {
		// Runs the menu graphics, then the click sound, then all five fonts. A failed atlas build
		// or a missing sound file is only logged, so the fonts still load.
		loadMenuGraphics();
		loadMenuAudios();
		loadGameFonts();
	}

	/**
	 * Unloads menu scene resources from memory.
	 */
	public void unloadMenuScene() {
		// Releases only the menu atlases. The click sound and the fonts loaded by loadMenuScene
		// stay loaded.
		unloadMenuGraphics();
	}

	/**
	 * Load team selection scene resources in memory.
	 */

	public void loadTeamSelectScene() {
		// Like the other scene pairs below, this just forwards to its private loader. Because the
		// shared background fields are reassigned here and set to null by the previous scene's
		// unload, that unload must run first.
		loadTeamSelectGraphics();
	}

	/**
	 * Unloads team selection scene resources from memory.
	 */

	public void unloadTeamSelectScene() {
		unloadTeamSelectGraphics();
	}

	/**
	 * Load group standing scene resources in memory.
	 */
	public void loadGroupStandingScene() {
		loadGroupStandingGraphics();
	}

	/**
	 * Unloads group standing scene resources from memory.
	 */

	public void unloadGroupStandingScene() {
		unloadGroupStandingGraphics();
	}

	/**
	 * Load Knockout schedule scene resources in memory.
	 */
	public void loadKnockoutScheduleScene() {
		// The knockout scene and the result scene both write knockoutBitmapAtlas_3. Loading one
		// while the other is still loaded leaves the first one's atlas unreachable through this
		// class.
		loadKnockoutScheduleGraphics();
	}

	/**
	 * Unloads Knockout schedule scene resources from memory.
	 */

	public void unloadKnockoutScheduleScene() {
		unloadKnockoutScheduleGraphics();
	}

	/**
	 * Load Squad selection scene resources in memory.
	 */
	public void loadSquadSelectionScene() {
		// Unlike team selection, group standing and knockout, squad selection does not pass any
		// atlas to the cricket teams.
		loadSquadSelectionGraphics();

	}

	/**
	 * Unloads squad selection scene resources from memory.
	 */

	public void unloadSquadSelectionScene() {
		unloadSquadSelectionGraphics();
	}

	/**
	 * Load Score card scene resources in memory.
	 */

	public void loadScoreCardScene() {
		loadScoreCardSceneGraphics();
	}

	/**
	 * Un-load score card scene resources from memory.
	 */

	public void unloadScoreCardScene() {
		unloadScoreCardSceneGraphics();
	}

	/**
	 * Load result scene resources in memory.
	 */
	public void loadResultScene() {
		// The result scene takes over the atlas fields used by the knockout scene and the bowler
		// introduction. Unload it before loading either of those scenes.
		loadResultGraphics();
	}

	/**
	 * Un-load result scene resources from memory.
	 */

	public void unloadResultScene() {
		unloadResultGraphics();
	}

	/**
	 * Load game over scene resources in memory.
	 */
	public void loadGameOverScene() {
		// Which images load depends on TournamentManager.isPlayerChampion at the time of this
		// call. A change of champion status after loading does not change the images.
		loadGameOverSceneGraphics();
	}

	/**
	 * Un-Load game over scene resources from memory.
	 */

	public void unloadGameOverScene() {
		unloadGameOverSceneGraphics();
	}

	/**
	 * Load game scene resources in memory.
	 */
	public void loadGameScene() {
		// Reads tournament state: the current match's dayNight flag, the player's team and the
		// current opponent. These must be set before this call. Each sub-loader sets its own asset
		// base path, so they do not depend on each other's order for paths.
		loadGameGraphics();
		loadBatsman();
		loadFielders();
		loadUmpire();
		loadBowlerIntroduction();
		loadGameSounds();
	}

	/**
	 * Un-Load game scene resources from memory.
	 */

	public void unloadGameScene() {
		// Mirrors the load order. Only unloadGameSounds catches exceptions, so a null atlas field
		// in an earlier unloader, for example after a failed or skipped load, throws and stops the
		// steps after it.
		unloadGameGraphics();
		unloadBatsman();
		unloadFielders();
		unloadUmpire();
		unloadBowlerIntroduction();
		unloadGameSounds();
	}

	/**
	 * Load & unload game settings scene...
	 */

	public void loadSettingsScene() {
		// The settings scene reloads the field, gallery and sky backgrounds onto its own atlases,
		// replacing whatever the previous scene left in those fields.
		loadSettingsSceneGraphics();
	}

	public void unloadSettingsScene() {
		unloadSettingsSceneGraphics();
	}

	/**
	 * Load & unload achievement scene resources.
	 */
	public void loadAchievementScene() {
		// The achievement scene also loads the trophy graphics through AchievementManager, and its
		// unload releases them through the same manager.
		loadAchievementSceneGraphics();
	}

	public void unloadAchievementScene() {
		unloadAchievementSceneGraphics();
	}
	/**
	 * ******************************************************************
	 * Resource Loading and Unloading Methods
	 * ******************************************************************
	 */
	private void loadMenuGraphics() {
		// All menu images resolve under rootDir plus /menu/, the same folder most later scene
		// loaders use.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		// Both menu atlases are 2048/divider square. With divider 2, each holds at most 1024 by
		// 1024 pixels of packed images.
		menuBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		menuBitmapTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);

		// The split between the two atlases decides which build must fit which images. Moving a
		// file to the other atlas changes only the packing, not the field it fills.
		preGameFieldRegion  = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas, mActivity,
						"menu_field.png");
		preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas, mActivity, "gallery.png");
		skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas, mActivity, "sky.png");
		menuCoachRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas, mActivity,
						"menu_coach.png");
		dreamingPlayerRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"dreaming_player.png");
		menuFlagsRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas, mActivity,
						"flags.png");
		playMenuRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"play_menu.png");
		continueMenuRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"continue_menu.png");
		settingsMenuRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"settings_menu.png");
		dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"blue_small_background.png");
		continueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"continue_button.png");
		cancelButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"cancel.png");
		blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"blur.png");
		trophyCaseButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"trophy_case_button.png");
		trophyCaseHelpTextRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(menuBitmapTextureAtlas_2, mActivity,
						"showcase_blinking_help.png");

		// Both builds run before either load. If the second build throws, the first atlas is built
		// but never loaded, and neither texture is uploaded.
		try {
			this.menuBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.menuBitmapTextureAtlas_2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.menuBitmapTextureAtlas.load();
			this.menuBitmapTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unloads Main Menu graphic resources from memory.
	 */

	private void unloadMenuGraphics() {
		// Unloads both atlases and then sets the scene's region fields to null, so scenes that
		// read them later see null rather than a region of an unloaded texture.
		menuBitmapTextureAtlas.unload();
		menuBitmapTextureAtlas_2.unload();

		this.preGameFieldRegion = null;
		this.preGameGalleryRegion = null;
		this.skyRegion = null;
		this.playMenuRegion = null;
		this.settingsMenuRegion = null;
		this.continueMenuRegion = null;
		this.menuCoachRegion = null;
		this.dreamingPlayerRegion = null;
		this.menuFlagsRegion = null;
		this.dialogBackgroundRegion = null;
		this.continueButtonRegion  = null;
		this.blurBackgroundRegion = null;
		this.cancelButtonRegion = null;
	}

	/**
	 * Load menu audio resources.
	 */

	private void loadMenuAudios() {
		// Sound files come from the fixed mfx/ folder, not from under rootDir. SoundFactory's base
		// path is static as well, which is why loadGameSounds sets it again.
		SoundFactory.setAssetBasePath("mfx/");
		try {

			// On IOException the failure is only logged, and clickSound keeps its previous value,
			// which is null the first time.
			this.clickSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), mActivity, "click.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	/**
	 * Load team selection resources
	 */

	private void loadTeamSelectGraphics() {
		// Team selection images come from the same /menu/ folder as the main menu, so shared
		// images such as menu_field.png are read from the same files again.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		teamSelectBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		teamSelectBitmapTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);

		// The field, gallery and sky images are registered again on this scene's atlas and replace
		// the references the menu loader set. Those references are only valid once this atlas is
		// built and loaded.
		preGameFieldRegion  = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"menu_field.png");
		preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"gallery.png");
		skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"sky.png");
		teamSelectBannerRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"title.png");
		teamSelectCoachRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"coach_team_selection.png");
		
		teamSelectPoolARegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"pool_a.png");
		
		teamSelectPoolBRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"pool_b.png");
		teamSelectStartMissionRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"start_mission.png");
		cancelButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"cancel.png");
		// The dialog background and the bar background go on the second atlas; every other image
		// in this method goes on the first.
		dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas_2, mActivity,
						"blue_background.png");
		batPowerRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"bat_power.png");
		bowlPowerRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"bowl_power.png");
		barBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas_2, mActivity,
						"bar_background.png");
		barStrongRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"bar_strong.png");
		barAverageRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"bar_average.png");
		barWeakRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"bar_weak.png");
		starRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"star.png");
		blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"blur.png");
		settingsButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(teamSelectBitmapTextureAtlas, mActivity,
						"settings_button.png");

		// Each team in FirstRoundGroup.cricketTeams is handed the first atlas before it is built,
		// so anything a team places there is packed with the scene's images and must fit in the
		// same 2048/divider square. The two flags passed here are true and false.
		for (CricketTeam cricketTeam : FirstRoundGroup.cricketTeams) {
			cricketTeam.loadGraphicAssets(teamSelectBitmapTextureAtlas, mActivity, true, false);
		}
		
		// Build and load alternate per atlas. If the second build throws, the first atlas is
		// already loaded and stays loaded.
		try {
			this.teamSelectBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.teamSelectBitmapTextureAtlas.load();
			this.teamSelectBitmapTextureAtlas_2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.teamSelectBitmapTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unload all Graphic resources of team selection scene.
	 */

	private void unloadTeamSelectGraphics() {

		// Both atlases are unloaded before the fields are set to null and before each team
		// releases its own graphics.
		this.teamSelectBitmapTextureAtlas.unload();
		this.teamSelectBitmapTextureAtlas_2.unload();

		this.preGameFieldRegion = null;
		this.preGameGalleryRegion = null;
		this.skyRegion = null;
		this.teamSelectBannerRegion  = null;
		this.teamSelectCoachRegion = null;
		this.teamSelectPoolARegion  = null;
		this.teamSelectPoolBRegion = null;
		this.teamSelectStartMissionRegion = null;
		this.cancelButtonRegion = null;
		this.dialogBackgroundRegion = null;
		this.batPowerRegion = null;
		this.bowlPowerRegion = null;
		this.barBackgroundRegion = null;
		this.barStrongRegion = null;
		this.barAverageRegion = null;
		this.barWeakRegion = null;
		this.starRegion = null;
		
		// Lets every team release the graphics it registered during loadTeamSelectGraphics; the
		// same loop follows the group standing and knockout unloads.
		for (CricketTeam cricketTeam : FirstRoundGroup.cricketTeams) {
			cricketTeam.unloadGraphicAssets();
		}

	}

	/**
	 * Load all Graphic resources of group standing scene.
	 */
	private void loadGroupStandingGraphics() {
		// Group standing images resolve under rootDir plus /menu/.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		groupStandingBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		groupStandingBitmapTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);

		
		// Unlike most scenes, the gallery and sky go on the second atlas while the field goes on
		// the first, so the shared background is split across two textures.
		this.preGameFieldRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas, mActivity,
						"menu_field.png");
		this.preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity, 
						"gallery.png");
		this.skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"sky.png");
		this.standingTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas, mActivity,
						"standing_title.png");
		this.poolATitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"pool_a_title.png");
		this.poolBTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas, mActivity,
						"pool_b_title.png");
		this.poolStandingBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"pool_standing_background.png");
		this.dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas, mActivity,
						"blue_background.png");
		this.playerResultTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"player_result_title.png");
		this.playerResultBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"player_result_background.png");
		this.matchDueBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas, mActivity,
						"match_due_background.png");
		this.matchWonBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas, mActivity,
						"match_won_background.png");
		matchLostBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"match_lost_background.png");
		matchTiedBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas, mActivity,
						"match_tied_background.png");
		this.continueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"continue_button.png");
		this.blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(groupStandingBitmapTextureAtlas_2, mActivity,
						"blur.png");
		// Teams receive the first group-standing atlas with both flags false, and their graphics
		// are packed together with the standing images.
		for (CricketTeam cricketTeam : FirstRoundGroup.cricketTeams) {
			cricketTeam.loadGraphicAssets(groupStandingBitmapTextureAtlas, mActivity, false, false);
		}
		// Each atlas is built and then loaded before the next. A failure in the first build skips
		// the second atlas entirely.
		try {
			this.groupStandingBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.groupStandingBitmapTextureAtlas.load();
			this.groupStandingBitmapTextureAtlas_2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.groupStandingBitmapTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Un-load all graphic resources of group standing scene.
	 */

	private void unloadGroupStandingGraphics() {
		// Unloads both group standing atlases and then sets the shared and scene-only fields to
		// null.
		this.groupStandingBitmapTextureAtlas.unload();
		this.groupStandingBitmapTextureAtlas_2.unload();

		this.preGameFieldRegion = null;
		this.skyRegion = null;
		this.preGameGalleryRegion = null;
		this.standingTitleRegion = null;
		this.poolATitleRegion = null;
		this.poolBTitleRegion = null;
		this.poolStandingBackgroundRegion = null;
		this.playerResultBackgroundRegion = null;
		this.playerResultTitleRegion = null;
		this.matchDueBackgroundRegion = null;
		this.matchLostBackgroundRegion = null;
		this.dialogBackgroundRegion = null;
		this.matchTiedBackgroundRegion = null;
		this.matchWonBackgroundRegion = null;
		this.continueButtonRegion = null;
		for (CricketTeam cricketTeam : FirstRoundGroup.cricketTeams) {
			cricketTeam.unloadGraphicAssets();
		}
	}

	/**
	 * Load all graphic resources needed for knockout schedule.
	 */

	private void loadKnockoutScheduleGraphics() {
		// The knockout scene uses three atlases: backgrounds and buttons on the first, the layout
		// alone on the second, and the dialog background with the team graphics on the third.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		knockoutBitmapAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		knockoutBitmapAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		knockoutBitmapAtlas_3 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);

		preGameFieldRegion  = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas, mActivity,
						"menu_field.png");
		preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas, mActivity,
						"gallery.png");
		skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas, mActivity,
						"sky.png");
		continueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas, mActivity,
						"continue_button.png");
		// The dialog background shares the third atlas with the team graphics added further down,
		// so both must fit in one 2048/divider square.
		dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_3, mActivity,
						"blue_background.png");
		blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas, mActivity,
						"blur.png");
		knockoutTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas, mActivity,
						"knockout_title.png");
		// The knockout layout is the only image on the second atlas, so that one image can take up
		// the whole square.
		knockoutLayoutRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_2, mActivity,
						"knockout_layout.png");
		// Teams receive the third atlas, with the flags false and true.
		for (CricketTeam cricketTeam : FirstRoundGroup.cricketTeams) {
			cricketTeam.loadGraphicAssets(knockoutBitmapAtlas_3, mActivity, false, true);
		}
		// Built and loaded in order first, second, third. A build failure in an earlier atlas
		// leaves every later one unbuilt and unloaded.
		try {
			this.knockoutBitmapAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.knockoutBitmapAtlas.load();
			this.knockoutBitmapAtlas_2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.knockoutBitmapAtlas_2.load();
			
			this.knockoutBitmapAtlas_3
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 0));
			this.knockoutBitmapAtlas_3.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Un-load all resource of knockout schedule scene from memory
	 */

	private void unloadKnockoutScheduleGraphics() {
		// Unloads all three atlases as referenced now. If loadResultGraphics has run since,
		// knockoutBitmapAtlas_3 is the result scene's atlas.
		this.knockoutBitmapAtlas.unload();
		this.knockoutBitmapAtlas_2.unload();
		this.knockoutBitmapAtlas_3.unload();

		this.preGameFieldRegion = null;
		this.preGameGalleryRegion = null;
		this.skyRegion = null;
		this.continueButtonRegion = null;
		this.dialogBackgroundRegion = null;
		this.blurBackgroundRegion = null;
		this.knockoutTitleRegion = null;
		this.knockoutLayoutRegion = null;
		for (CricketTeam cricketTeam : FirstRoundGroup.cricketTeams) {
			cricketTeam.unloadGraphicAssets();
		}
	}

	/**
	 * Load squad selection graphic resources.
	 */

	private void loadSquadSelectionGraphics() {
		// Squad selection images resolve under rootDir plus /menu/ and are split between two
		// atlases.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		squadBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		squadBitmapTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);

		preGameFieldRegion  = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas, mActivity,
						"menu_field.png");
		preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas, mActivity,
						"gallery.png");
		skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"sky.png");
		squadTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"squad_title.png");
		mainSquadTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas, mActivity,
						"main_squad.png");
		subSquadTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas, mActivity,
						"sub_squad.png");
		playerBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"player_background.png");
		dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"blue_background.png");
		continueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas, mActivity,
						"continue_button.png");
		// The power labels and strength bars are loaded into the same fields the team selection
		// scene uses, so this scene's load replaces them.
		batPowerRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas, mActivity,
						"bat_power.png");
		bowlPowerRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"bowl_power.png");
		barBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"bar_background.png");
		barStrongRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"bar_strong.png");
		barAverageRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"bar_average.png");
		barWeakRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas_2, mActivity,
						"bar_weak.png");
		this.squadCoachRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(squadBitmapTextureAtlas, mActivity,
						"coach_squad_selection.png");

		// The first atlas is built and loaded before the second. A failed first build leaves both
		// unloaded.
		try {
			this.squadBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.squadBitmapTextureAtlas.load();
			this.squadBitmapTextureAtlas_2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.squadBitmapTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Un-load squad selection scene Graphic resources.
	 */

	private void unloadSquadSelectionGraphics() {
		// Unloads both squad atlases and sets every region this loader assigned to null.
		this.squadBitmapTextureAtlas.unload();
		this.squadBitmapTextureAtlas_2.unload();

		this.preGameFieldRegion = null;
		this.preGameGalleryRegion = null;
		this.skyRegion = null;
		this.squadCoachRegion = null;
		this.squadTitleRegion = null;
		this.mainSquadTitleRegion = null;
		this.subSquadTitleRegion = null;
		this.playerBackgroundRegion = null;
		this.dialogBackgroundRegion = null;
		this.continueButtonRegion = null;
		this.barAverageRegion = null;
		this.barBackgroundRegion = null;
		this.barWeakRegion = null;
		this.barStrongRegion = null;
		this.batPowerRegion  = null;
		this.bowlPowerRegion  = null;
	}

	/**
	 * Load all graphic resources of score card scene.
	 */

	private void loadScoreCardSceneGraphics() {
		// Score card images resolve under rootDir plus /menu/.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		scoreCardBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		scoreCardBitmapTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);

		preGameFieldRegion  = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas, mActivity,
						"menu_field.png");
		preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"gallery.png");
		skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"sky.png");
		scoreCardTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"scorecard_title.png");
		battingShadedRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"batting_shaded.png");
		bowlingShadedRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"bowling_shaded.png");
		battingTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"batting_title.png");
		bowlingTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"bowling_title.png");
		matchSummaryTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"match_summary_title.png");
		// The batting summary panel reuses blue_small_background.png, the same file the menu loads
		// into dialogBackgroundRegion.
		battingSummaryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas, mActivity,
						"blue_small_background.png");
		// These four backgrounds use the score card files. The result and bowler introduction
		// loaders put big coloured backgrounds into the same fields.
		strikerBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"striker_background.png");
		nonStrikerBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"non_striker_background.png");
		outBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"out_background.png");
		stillToBatBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas_2, mActivity,
						"still_to_bat_background.png");
		continueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas, mActivity,
						"continue_button.png");
		dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(scoreCardBitmapTextureAtlas, mActivity,
						"blue_background.png");

		// Built and loaded one atlas at a time. A failure stops the remaining steps and is only
		// printed.
		try {
			this.scoreCardBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.scoreCardBitmapTextureAtlas.load();
			this.scoreCardBitmapTextureAtlas_2
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.scoreCardBitmapTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Un-load all Graphic resources from score card scene.
	 */

	private void unloadScoreCardSceneGraphics() {
		// Unloads both score card atlases and sets all regions this loader assigned to null.
		this.scoreCardBitmapTextureAtlas.unload();
		this.scoreCardBitmapTextureAtlas_2.unload();

		this.preGameFieldRegion = null;
		this.preGameGalleryRegion = null;
		this.dialogBackgroundRegion = null;
		this.continueButtonRegion = null;
		this.skyRegion = null;
		this.scoreCardTitleRegion  = null;
		this.battingTitleRegion  = null;
		this.bowlingTitleRegion  = null;
		this.matchSummaryTitleRegion  = null;
		this.battingShadedRegion  = null;
		this.bowlingShadedRegion  = null;
		this.battingSummaryRegion = null;
		this.strikerBackgroundRegion = null;
		this.nonStrikerBackgroundRegion = null;
		this.outBackgroundRegion  = null;
		this.stillToBatBackgroundRegion = null;
	}

	/**
	 * Loads all the Graphic Resources of result scene.
	 */

	private void loadResultGraphics() {
		// The result scene reads its images from /menu/, including bowler_intro.png and the big
		// coloured backgrounds also used by the bowler introduction.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		// Replaces the atlas objects held by bowlerIntroductionTextureAtlas and
		// knockoutBitmapAtlas_3. Any atlas those fields held before is no longer reachable for
		// unloading through this class.
		bowlerIntroductionTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		knockoutBitmapAtlas_3 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		this.preGameFieldRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"menu_field.png");
		this.preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity, 
						"gallery.png");
		this.skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"sky.png");
		this.fancyIntroTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"bowler_intro.png");
		// The dark dialog, continue button and coloured backgrounds go on the knockout atlas
		// field, while the sky, field, gallery and title go on the bowler introduction atlas
		// field.
		this.darkDialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_3, mActivity,
						"game_end_background.png");
		this.fancyContinueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_3, mActivity,
						"game_continue.png");
		this.strikerBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_3, mActivity,
						"big_green_background.png");
		this.outBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_3, mActivity,
						"big_red_background.png");
		this.stillToBatBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_3, mActivity,
						"big_blue_background.png");
		this.blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(knockoutBitmapAtlas_3, mActivity,
						"blur.png");
		
		// The first atlas is built and loaded before the second. A failed first build leaves the
		// second unbuilt.
		try {
			this.bowlerIntroductionTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.bowlerIntroductionTextureAtlas.load();
			
			this.knockoutBitmapAtlas_3
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 0));
			this.knockoutBitmapAtlas_3.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Un-Load result scene resources from memory.
	 */

	private void unloadResultGraphics() {
		// Unloads whatever atlases the two fields hold at call time. If loadGameScene or
		// loadKnockoutScheduleScene has run after loadResultScene, their atlases are the ones
		// unloaded here.
		this.bowlerIntroductionTextureAtlas.unload();
		this.knockoutBitmapAtlas_3.unload();

		this.preGameFieldRegion = null;
		this.preGameGalleryRegion = null;
		this.skyRegion = null;
		this.fancyIntroTitleRegion = null;
		this.darkDialogBackgroundRegion = null;
		this.fancyContinueButtonRegion = null;
		this.strikerBackgroundRegion = null;
		this.outBackgroundRegion = null;
		this.blurBackgroundRegion = null;
		this.stillToBatBackgroundRegion = null;
	}

	/**
	 * Loads all graphic resources of game end scene.
	 */
	private void loadGameOverSceneGraphics() {
		// Game over images resolve under rootDir plus /menu/. This is the only loader here that
		// uses a single atlas for every image.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		// Fixed at 2048 by 2048 whatever divider is, so with divider 2 this atlas is four times
		// the area of the other scenes' atlases.
		gameOverTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048, 2048,
				TextureOptions.BILINEAR);

		preGameFieldRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(gameOverTextureAtlas, mActivity,
						"menu_field.png");
		preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(gameOverTextureAtlas, mActivity,
						"gallery.png");
		skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(gameOverTextureAtlas, mActivity,
						"sky.png");
		this.blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(gameOverTextureAtlas, mActivity,
						"blur.png");
		// The continue-style button uses game_over_mainmenu.png here, while the result and bowler
		// introduction scenes load game_continue.png into the same field.
		this.fancyContinueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(gameOverTextureAtlas, mActivity,
						"game_over_mainmenu.png");
		// The champion path loads five images, adding fireworks and a share button. The other path
		// loads only three, so both branches plus the five shared images must fit on the one
		// atlas.
		if (TournamentManager.isPlayerChampion()) {
			this.darkDialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"champion_background.png");
			this.gameOverTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"champion_title.png");
			this.gameOverCoachRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"coach_happy.png");
			this.gameOverFireWorksRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"particle_fire.png");
			this.facebookShareButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"share_facebook_button.png");
		} else {
			// Non-champion path. gameOverFireWorksRegion and facebookShareButtonRegion are not
			// assigned here and keep their earlier values.
			this.darkDialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"game_over_background.png");
			this.gameOverTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"game_over_title.png");
			this.gameOverCoachRegion = BitmapTextureAtlasTextureRegionFactoryExtension
					.createFromAsset(gameOverTextureAtlas, mActivity,
							"coach_sad.png");
		}

		// One build, then one load. A build failure is printed and the atlas is never loaded.
		try {
			this.gameOverTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.gameOverTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Un-load all graphic of game end scene.
	 */

	private void unloadGameOverSceneGraphics() {
		// Releases the single game-over atlas and sets the backgrounds, title, coach and button
		// fields to null.
		this.gameOverTextureAtlas.unload();

		this.preGameFieldRegion = null;
		this.preGameGalleryRegion  = null;
		this.skyRegion = null;
		this.blurBackgroundRegion = null;
		this.continueButtonRegion = null;
		this.darkDialogBackgroundRegion = null;
		this.fancyContinueButtonRegion  = null;
		this.gameOverTitleRegion = null;
		this.gameOverCoachRegion = null;
	}

	/**
	 * Load game resources into memory.
	 */

	private void loadGameGraphics() {
		// In-game images resolve under rootDir plus /game/, so field.png, gallery.png and sky.png
		// here are different files from the menu versions.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/game/");
		// Both game atlases are 2048/divider square. The first holds the scenery and menu buttons,
		// the second the ball, controls, scoreboards, run labels and stumps.
		gameBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		gameBitmapTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		// Day/night matches use a night sky and flood lights.
		if(TournamentManager.getInstance(mActivity).currentMatch.dayNight){
			// Reads currentMatch from the TournamentManager instance, so a current match must
			// exist before loadGameScene. The night sky and flood light both go on the first
			// atlas.
			this.skyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBitmapTextureAtlas, mActivity, "night_sky.png");
			this.fladLightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBitmapTextureAtlas, mActivity, "flad_light.png");	

		}else{
			// Day matches load only the plain sky, and fladLightRegion is left as it was.
			this.skyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBitmapTextureAtlas, mActivity, "sky.png");
		}
		
		// These calls go through AndEngine's own BitmapTextureAtlasTextureRegionFactory rather
		// than the extension used for the other images. Their file names resolve against that
		// factory's static base path, not the one set at the top of this method on the extension.
		this.gameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBitmapTextureAtlas, mActivity, "field.png");
		this.galleryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBitmapTextureAtlas, mActivity, "gallery.png");
		this.sightScreenRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameBitmapTextureAtlas, mActivity,"sight_screen.png");
		// Ball strip: two columns and one row give two frames. For example, a 64-pixel-wide image
		// gives 32-pixel frames.
		this.ballRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(gameBitmapTextureAtlas_2, mActivity,"ball.png",2,1);
		this.shadowRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "shadow.png");
		this.controlBaseRegion  = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity,"control_base.png");
		this.controlKnobRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity,"control_knob.png");
		this.balloonButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2,mActivity, "balloon_button.png");
		this.balloonStringRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2,mActivity, "balloon_string.png");
		this.electronicScoreboardRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity,"electronic_scoreboard.png");
		this.fullScoreboardButtonRegion  = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2,mActivity, "full_scoreboard_button.png");
		this.scoreBaseRegion  = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity,"score_base.png");
		
		// One fixed image per run outcome, loaded into separate fields: six, four, three, two, one
		// and zero. There is no field for five runs.
		this.runSixRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "run_six.png");
		this.runFourRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "run_four.png");
		this.runThreeRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "run_three.png");
		this.runTwoRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "run_two.png");
		this.runOneRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "run_one.png");
		this.runZeroRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "run_zero.png");
		
		this.wicketRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "wicket.png");
		this.stumpRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "stump.png");
		this.stumpBrokenRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "stump_broken.png");
		this.blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas, mActivity, "blur.png");
		this.dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "blue_background.png");
		this.continueButtonRegion  = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas, mActivity, "continue_button.png");
		backMenuRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas, mActivity, "back_menu.png");
		resumeMenuRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas, mActivity, "resume_menu.png");
		scorecardMenuRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "scorecard_menu.png");
		leftControlButton = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "left.png");
		rightControlButton = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(gameBitmapTextureAtlas_2, mActivity, "right.png");

		// The first game atlas is built and loaded before the second. A failure in the first build
		// leaves both unloaded.
		try {
			this.gameBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.gameBitmapTextureAtlas.load();
			
			this.gameBitmapTextureAtlas_2
				.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
				 		0, 1, 0));
			this.gameBitmapTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unload game resources from memory.
	 */
	
	private void unloadGameGraphics(){
		// Also sets umpireStandingRegion and fladLightRegion to null. The first is assigned by
		// loadUmpire, and the second exists only for day/night matches.
		this.gameBitmapTextureAtlas.unload();
		this.gameBitmapTextureAtlas_2.unload();
		
		this.gameBackgroundRegion = null;
		this.skyRegion = null;
		this.galleryRegion = null;
		this.sightScreenRegion = null;
		this.ballRegion = null;
		this.controlBaseRegion  = null;
		this.controlKnobRegion  = null;
		this.balloonButtonRegion  = null;
		this.balloonStringRegion = null;
		this.electronicScoreboardRegion  = null;
		this.fullScoreboardButtonRegion  = null;
		this.scoreBaseRegion  = null;
		this.runSixRegion  = null;
		this.runFourRegion  = null;
		this.runThreeRegion  = null;
		this.runTwoRegion  = null;
		this.runOneRegion  = null;
		this.runZeroRegion  = null;
		this.wicketRegion  = null;
		this.stumpRegion  = null;
		this.stumpBrokenRegion = null;
		this.umpireStandingRegion   = null;
		this.blurBackgroundRegion = null;
		this.dialogBackgroundRegion  = null;
		this.continueButtonRegion = null;
		this.backMenuRegion = null;
		this.resumeMenuRegion = null;
		this.scorecardMenuRegion = null;
		this.leftControlButton = null;
		this.rightControlButton = null;
		this.fladLightRegion = null;
	}

	/**************************************************************************************
	 * Game player resources.
	 * ************************************************************************************
	 */
	
	/**
	 * Load game scene batsman.
	 */
	
	@SuppressLint("DefaultLocale")
	private void loadBatsman(){
		// The returned instance is not used; the next line reads the static playerTeam field
		// directly.
		TournamentManager.getInstance(mActivity);
		// The file prefix is the player's team short name in lower case; for a short name ABC, the
		// first strip is abc_ideal.png. Lowercasing uses the device's default locale, which the
		// SuppressLint annotation silences the lint warning about.
		String teamNameID = TournamentManager.playerTeam.shortName.toLowerCase();
	
		// Batsman strips resolve under rootDir plus /game/batsman/.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/game/batsman/");
		// Two batsman atlases, each 2048/divider square. The idle and gully strips go on the first
		// and the square-leg strips on the second.
		batterBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		batterBitmapTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		// Each strip is split by column count into equal frames in one row: four for idle and the
		// air shots, three for the ground shots. A 1024-pixel-wide idle image gives 256-pixel
		// frames.
		this.batterRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(batterBitmapTextureAtlas, mActivity,teamNameID + "_ideal.png",4,1);
		this.squarelegGroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(batterBitmapTextureAtlas_2, mActivity,teamNameID + "_slgs.png",3,1);
		this.squarelegAirRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(batterBitmapTextureAtlas_2, mActivity,teamNameID + "_sluc.png",4,1);
		this.gullyGroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(batterBitmapTextureAtlas, mActivity,teamNameID + "_ggs.png",3,1);
		this.gullyAirRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(batterBitmapTextureAtlas, mActivity,teamNameID + "_guc.png",4,1);
		
		// The first atlas is built and loaded before the second. A failure in the first build
		// skips the second.
		try {
			this.batterBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.batterBitmapTextureAtlas.load();
			
			this.batterBitmapTextureAtlas_2
				.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
				 		0, 1, 0));
			this.batterBitmapTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Un-Load batsman resources in use.
	 */
	
	private void unloadBatsman(){
		// Unloads both batsman atlases and sets the five strips to null.
		this.batterBitmapTextureAtlas.unload();
		this.batterBitmapTextureAtlas_2.unload();
		
		this.batterRegion = null;
		this.squarelegAirRegion = null;
		this.squarelegGroundRegion = null;
		this.gullyAirRegion = null;
		this.gullyGroundRegion = null;
	}
	
	/**
	 * Load bowler introduction resources to memory.
	 */
	
	private void loadBowlerIntroduction(){
		// Switches the factory's base path back to /menu/ after the game-folder loaders, because
		// the bowler introduction images live with the menu images.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		// This writes the same field loadResultGraphics uses, replacing any atlas the result scene
		// left there.
		bowlerIntroductionTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		this.fancyIntroTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"bowler_intro.png");
		// The dark dialog uses bowler_intro_background.png here, where the result scene used
		// game_end_background.png for the same field.
		this.darkDialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"bowler_intro_background.png");
		this.fancyContinueButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"game_continue.png");
		this.strikerBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"big_green_background.png");
		this.outBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
					   	"big_red_background.png");
		this.stillToBatBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(bowlerIntroductionTextureAtlas, mActivity,
						"big_blue_background.png");
		// A single build and load. A build failure is printed and the intro images stay unusable.
		try {
			this.bowlerIntroductionTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.bowlerIntroductionTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Un-Load bowler introduction resources from memory.
	 */
	
	private void unloadBowlerIntroduction(){
		// Unloads the atlas currently held in bowlerIntroductionTextureAtlas and sets the six
		// intro regions to null.
		this.bowlerIntroductionTextureAtlas.unload();
		
		this.fancyIntroTitleRegion = null;
		this.darkDialogBackgroundRegion = null;
		this.fancyContinueButtonRegion = null;
		this.strikerBackgroundRegion = null;
		this.outBackgroundRegion = null;
		this.stillToBatBackgroundRegion = null;
	}
	
	/**
	 * Loads fielders of the current opponent.
	 */
	 
	@SuppressLint("DefaultLocale")
	private void loadFielders(){
		// Fielder strips resolve under rootDir plus /game/fielders/.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/game/fielders/");
        // Reads the static currentOpponent, which must be set before loadGameScene. The short name
        // is lower-cased the same way as the batsman prefix, so a short name ABC gives
        // abc_bowling.png.
        String teamNameID = TournamentManager.currentOpponent.shortName.toLowerCase();

		// A single 1024/divider atlas, half the side of most scene atlases. All four fielder
		// strips must fit on it.
		fielderBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 1024/divider, 1024/divider,
				TextureOptions.BILINEAR);
		
		// Frame counts per strip: bowling 3, diving 3, jump 2 and shake 2, each in a single row.
		this.bowlerBowlingRegion = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(fielderBitmapTextureAtlas, mActivity,teamNameID + "_bowling.png",3,1);
		this.fielderDiving = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(fielderBitmapTextureAtlas, mActivity,teamNameID + "_dive.png",3,1);
		this.celebrateJump = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(fielderBitmapTextureAtlas, mActivity,teamNameID + "_jump.png",2,1);
		this.celebrateShake = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(fielderBitmapTextureAtlas, mActivity,teamNameID + "_shake.png",2,1);
		
		// A single build and load. A failure is only printed.
		try {
			this.fielderBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.fielderBitmapTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Un-load fielders resources as needed.
	 */
	
	private void unloadFielders(){
		// Unloads the fielder atlas and sets the four opponent strips to null.
		this.fielderBitmapTextureAtlas.unload();
		this.bowlerBowlingRegion = null;
		this.fielderDiving = null;
		this.celebrateJump = null;
		this.celebrateShake = null;
	}
	
	/**
	 * Load umpire resources in memory.
	 */
	
	private void loadUmpire(){
		// Umpire images resolve under rootDir plus /game/umpire/. They are the same for every
		// team, so no team name is used.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/game/umpire/");
        
		// A 1024/divider atlas holds the standing image and three signal strips.
		umpireBitmapTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 1024/divider, 1024/divider,
				TextureOptions.BILINEAR);

		// The standing umpire is a single image. The six, four and out signals are tiled into 3, 4
		// and 3 frames in one row.
		this.umpireStandingRegion  = BitmapTextureAtlasTextureRegionFactoryExtension.createFromAsset(umpireBitmapTextureAtlas, mActivity, "umpire_standing.png");
		this.umpireSignalSix = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(umpireBitmapTextureAtlas,mActivity,"umpire_six.png",3,1);
		this.umpireSignalFour = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(umpireBitmapTextureAtlas,mActivity,"umpire_four.png",4,1);
		this.umpireSignalOut = BitmapTextureAtlasTextureRegionFactoryExtension.createTiledFromAsset(umpireBitmapTextureAtlas,mActivity,"umpire_out.png",3,1);

		// A single build and load. A failure is only printed.
		try {
			this.umpireBitmapTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.umpireBitmapTextureAtlas.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unloads the umpire atlas and sets the four umpire regions to null. umpireStandingRegion is
	 * also set to null by unloadGameGraphics, so doing it twice has no further effect.
	 */
	private void unloadUmpire(){
		this.umpireBitmapTextureAtlas.unload();
		this.umpireStandingRegion = null;
		this.umpireSignalSix = null;
		this.umpireSignalFour  = null;
		this.umpireSignalOut = null;
	}
	
	/**
	 * Load essential game scene audio.
	 */
	
	private void loadGameSounds(){
		// Sound files come from the fixed mfx/ folder. The base path is set again because
		// SoundFactory keeps one static path.
		SoundFactory.setAssetBasePath("mfx/");
		
		// Loaded in order bat, cheer, ooh, bold. An IOException on one skips the rest, which keep
		// their previous values, and the error is only logged.
		try {
			this.batSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), mActivity, "bat.ogg");
			this.cheerSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), mActivity, "cheer.ogg");
			this.oohSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), mActivity, "ooh.ogg");
			this.boldSound = SoundFactory.createSoundFromAsset(mEngine
					.getSoundManager(), mActivity, "bold.ogg");

		} catch (final IOException e) {
			Debug.e(e);
		}
	}
	
	/**
	 * Un-load game sounds.
	 */
	
	private void unloadGameSounds(){
		// Each sound is stopped, released, removed from the activity's sound manager, and its
		// field set to null, in that order. If one field is null, the NullPointerException jumps
		// to the catch and the sounds after it are not released.
		try {
		this.batSound.stop();
		this.batSound.release();
		mActivity.getSoundManager().remove(batSound);
		this.batSound = null;
		
		this.cheerSound .stop();
		this.cheerSound .release();
		mActivity.getSoundManager().remove(cheerSound);
		this.cheerSound  = null;
		
		this.oohSound.stop();
		this.oohSound.release();
		mActivity.getSoundManager().remove(oohSound);
		this.oohSound = null;
		
		this.boldSound.stop();
		this.boldSound.release();
		mActivity.getSoundManager().remove(boldSound);
		this.boldSound = null;
		}catch(final Exception ex){
			ex.printStackTrace();
		}
	}

	
	/**
	 * Loads settings scene Graphic resources.
	 */
	
	private void loadSettingsSceneGraphics(){
		// Settings images resolve under rootDir plus /menu/ and are split between two 2048/divider
		// atlases.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		
		settingsTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		settingsTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		this.preGameFieldRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas, mActivity,
						"menu_field.png");
		this.preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas_2, mActivity,
						"gallery.png");
		this.skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas_2, mActivity,
						"sky.png");
		// The plus, disclaimer and dialog images go on the first atlas with the field; minus,
		// done, title, blur, gallery and sky go on the second.
		this.plusButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas, mActivity,"plus.png");
		this.minusButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas_2, mActivity,"minus.png");
		this.disclaimerButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas, mActivity,"disclaimer_button.png");
		this.doneButtonRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas_2, mActivity,"done_button.png");
		this.settingsTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas_2, mActivity,"settings_title.png");
		this.dialogBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas, mActivity,"blue_background.png");
		this.blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(settingsTextureAtlas_2, mActivity,"blur.png");
		
		// The first atlas is built and loaded before the second. A failure stops the remaining
		// steps.
		try {
			this.settingsTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.settingsTextureAtlas.load();
			this.settingsTextureAtlas_2
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 0));
			this.settingsTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Un-load settings scene graphic resources.
	 */
	
	private void unloadSettingsSceneGraphics(){
		// Unloads both settings atlases and sets every region this loader assigned to null,
		// including the shared backgrounds.
		this.settingsTextureAtlas.unload();
		this.settingsTextureAtlas_2.unload();
		
		this.plusButtonRegion = null;
		this.minusButtonRegion = null;
		this.disclaimerButtonRegion = null;
		this.doneButtonRegion = null;
		this.settingsTitleRegion = null;
		this.preGameFieldRegion = null;
		this.preGameGalleryRegion = null;
		this.skyRegion = null;
		this.dialogBackgroundRegion = null;
		this.blurBackgroundRegion = null;
	}
	
	/**
	 * Loads Graphic resources needed for achievement scene.
	 */
	
	private void loadAchievementSceneGraphics(){
		// Starts under rootDir plus /menu/ for the shared backgrounds; the path changes partway
		// through this method.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/menu/");
		
		// Two achievement atlases. The first also receives the trophy graphics from
		// AchievementManager, so its free space must cover them.
		achievementTextureAtlas = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		achievementTextureAtlas_2 = new BuildableBitmapTextureAtlas(
				mActivity.getTextureManager(), 2048/divider, 2048/divider,
				TextureOptions.BILINEAR);
		
		this.preGameFieldRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas, mActivity,
						"menu_field.png");
		this.preGameGalleryRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"gallery.png");
		this.skyRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"sky.png");
		this.blurBackgroundRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas, mActivity,
						"blur.png");
		
		// From here on, file names resolve under rootDir plus /achievement/. The path is still set
		// to that folder when AchievementManager is called below.
		BitmapTextureAtlasTextureRegionFactoryExtension
		.setAssetBasePath(rootDir + "/achievement/");
		this.trophyCaseTitleRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas, mActivity,
						"trophy_case_title.png");
		this.caseStageRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"trophy_case_stage.png");
		this.caseTopRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"trophy_case_top.png");
		this.achievementBackRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"trophy_case_menu_button.png");
		this.achievementMoreRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"more_coming.png");
		this.tagEasyRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"tag_easy.png");
		this.tagMediumRegion =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"tag_medium.png");
		this.tagHardRegion = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"tag_hard.png");
		this.tagOver5Region = BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"over_5_tag.png");
		this.tagOver15Region =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"over_15_tag.png");
		this.tagOver10Region =  BitmapTextureAtlasTextureRegionFactoryExtension
				.createFromAsset(achievementTextureAtlas_2, mActivity,
						"over_10_tag.png");
		
		// Called after every region is registered but before build, so anything the manager places
		// on the first atlas is packed in the same build.
		AchievementManager.getInstance(mActivity).loadGraphicResourcesForTrophies(achievementTextureAtlas, mActivity);
		
		// The first atlas, holding the trophy graphics, is built and loaded first. A failure there
		// leaves the second atlas unbuilt.
		try {
			this.achievementTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 1, 0));
			this.achievementTextureAtlas.load();
			this.achievementTextureAtlas_2
			.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
					0, 1, 0));
			this.achievementTextureAtlas_2.load();
		} catch (TextureAtlasBuilderException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Un-Loads Achievement scene graphic resources.
	 */
	
	private void unloadAchievementSceneGraphics(){
		// Unloads both achievement atlases, sets the trophy case regions to null, then asks
		// AchievementManager to release the trophy graphics it loaded.
		this.achievementTextureAtlas.unload();
		this.achievementTextureAtlas_2.unload();
		
		this.achievementBackRegion  = null;
		this.achievementMoreRegion  = null;
		this.trophyCaseTitleRegion = null;
		this.caseStageRegion = null;
		this.caseTopRegion = null;
		this.tagEasyRegion = null;
		this.tagHardRegion  = null;
		this.tagMediumRegion = null;
		this.tagOver10Region  = null;
		this.blurBackgroundRegion = null;
		this.tagOver15Region = null;
		this.tagOver5Region = null;
		
		AchievementManager.getInstance(mActivity).unloadGraphicsResourcesForTrophies();
	}
	
	/**
	 * *********************************************************************************
	 * Fonts Load
	 * *********************************************************************************
	 */
	
	private void loadGameFonts(){
		// Font files come from the fixed font/ folder, not from under rootDir.
		FontFactory.setAssetBasePath("font/");

			// Font textures have fixed sizes, not divided by divider, and use premultiplied alpha.
			// Each call creates new textures and replaces the font fields.
			final ITexture  fontTexture = new BitmapTextureAtlas(mActivity.getTextureManager(),512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Size 50, antialiased, white fill with a 2-pixel black stroke. font.ttf is the only
			// font here whose stroke colour differs from its fill.
			doubleStrokeFont = FontFactory.createStrokeFromAsset(mActivity.getFontManager(),fontTexture,mActivity.getAssets(), "font.ttf",50, true, Color.WHITE, 2, Color.BLACK);
			doubleStrokeFont.load();

			final ITexture octinTexture = new BitmapTextureAtlas(mActivity.getTextureManager(),512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Size 24 with a 1-pixel white stroke over white fill. The trailing false turns off
			// stroke-only rendering, so glyphs are filled.
			octinSportsFont = FontFactory.createStrokeFromAsset(mActivity.getFontManager(),octinTexture,mActivity.getAssets(), "octin_sports_free.ttf",24, true, Color.WHITE,1,Color.WHITE,false);
			octinSportsFont.load();
			
			// The 48-size font gets a 1024 texture, twice the side of the others, to hold glyphs
			// that are twice as large.
			final ITexture octinBigTexture = new BitmapTextureAtlas(mActivity.getTextureManager(),1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bigOctinSportsFont = FontFactory.createStrokeFromAsset(mActivity.getFontManager(),octinBigTexture,mActivity.getAssets(), "octin_sports_free.ttf",48, true, Color.WHITE,2,Color.WHITE,false);
			bigOctinSportsFont.load();
			
			final ITexture  pixelTexture = new BitmapTextureAtlas(mActivity.getTextureManager(),512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Size 18, with yellow fill and a 1-pixel yellow stroke.
			pixelFont = FontFactory.createStrokeFromAsset(mActivity.getFontManager(),pixelTexture,mActivity.getAssets(), "pixel_font_free.ttf",18, true, Color.YELLOW,1,Color.YELLOW,false);
			pixelFont.load();
			
			final ITexture arTexture = new BitmapTextureAtlas(mActivity.getTextureManager(),512, 512,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// Size 26. Fill and stroke both use the same colour parsed from a hex string.
			arFont = FontFactory.createStrokeFromAsset(mActivity.getFontManager(),arTexture,mActivity.getAssets(), "ar_julian.ttf",26, true, Color.parseColor("#673a15"),1,Color.parseColor("#673a15"),false);
			arFont.load();
	}
	
	/**
	 * Stores the four references without checks. It must run before any load method, since every
	 * loader reads mActivity and the sound loaders read mEngine.
	 */
	public void initiateResourceManager(Engine pEngine, Camera pCamera, GameActivity pActivity, VertexBufferObjectManager pVbom){
		this.mEngine = pEngine;
		this.mCamera = pCamera;
		this.mActivity = pActivity;
		this.mVbom = pVbom;
	}
	
	/**
	 * Returns the single eagerly created instance. Its fields are only usable after
	 * initiateResourceManager has been called on it.
	 */
	public static ResourceManager getInstance(){
		return INSTANCE;
	}
}
