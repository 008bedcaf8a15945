/*
 * Builds the game's main menu as five layered groups (main, options, info, level select,
 * congratulations), each with its own background and buttons, plus one shared "return to level"
 * button drawn above them all. Only one group is meant to be visible at a time: setSubMenu records
 * the current group and attaches a TransitionToActor action to the outgoing group, which calls the
 * incoming group's onEnter when it starts and the outgoing group's onExit when it ends. The
 * inTransitionSubMenu flag rejects switch requests while a transition runs. Each group's onEnter
 * decides whether the shared return button shows. Assets must be loaded by loadResources before
 * onStartStage builds the groups.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.StageScreen;
import com.me.canyoucarceles.actions.TransitionToActor;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.FloatingButton;
import com.me.canyoucarceles.actors.specialactors.TextLabel;

public class ScreenMainMenu extends StageScreen {

	/**
	 * Null until the first setSubMenu call; after that it points at the incoming group as soon as
	 * a switch is accepted, before its transition has played.
	 */
	protected SubMenu currentSubMenu_;
	private SubMenu subMain;
	private SubMenu subOptions;
	private SubMenu subInfo;
	private SubMenu subSelectLvl;
	private SubMenu subCongrats;
	private FloatingButton fltLevelRejoining;
	/**
	 * True from a transition's onStart until its onFinish; while true, setSubMenu does nothing.
	 */
	private boolean inTransitionSubMenu;

	/**
	 * Must be created before addSubMains, because the level-select group's onCreate builds its
	 * labels with it.
	 */
	private Label.LabelStyle styStroke_blanco;

	public ScreenMainMenu(MyGame game) {
		super(game);
	}

	@Override
	public void loadResources() {
		// Later code finds the font and music by file name alone ("stroke.fnt",
		// "prisonsoundtrack.mp3") and the textures by full path.
		loadAsset("gfx/mainmenu/mainElements2.atlas", TextureAtlas.class);
		loadAsset("fnt/stroke.fnt", BitmapFont.class);
		loadTextureAsset("gfx/mainmenu/bkgMain.png");
		loadTextureAsset("gfx/mainmenu/bkgSubMain.png");
		loadTextureAsset("gfx/mainmenu/congrats.png");
		loadAsset("sfx/prisonsoundtrack.mp3", Music.class);
		
	}

	@Override
	public void onStartStage() {
		// Regions are registered first because every SubMenu constructor calls onCreate, which
		// looks buttons up with getAtlasRegion.
		addAtlasRegions(getAsset("gfx/mainmenu/mainElements2.atlas",
				TextureAtlas.class));
		styStroke_blanco = new Label.LabelStyle(getFont("stroke.fnt"),
				Color.WHITE);

		// Submenus are added before the return button so it is drawn on top of them; the button
		// must also exist before any transition, because onEnter hooks call
		// fltLevelRejoining.setVisible.
		addSubMains();
		addReturningButton();

		// On this first call no group is current yet, so subMain is simply made visible and its
		// onEnter does not run.
		setSubMenu(subMain);
		playMusic("prisonsoundtrack.mp3",true);
	}

	private void addSubMains() {
		subMain = new SubMenu(getTextureAsset("gfx/mainmenu/bkgMain.png")) {

			// These fields are filled by onCreate, which runs inside the SubMenu constructor; Java
			// runs an anonymous class's field initializers after that constructor, so giving them
			// initializers would overwrite the values onCreate set.
			FloatingButton fbtLevelSelect, fbtPlay, fbtMoreGames, fbtInfo,
					fbtOption, fbtReset, fbtSound;

			@Override
			public void onCreate() {
				fbtLevelSelect = new FloatingButton(
						getAtlasRegion("lvlSelectButton"), 68, 167) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subSelectLvl);
					}
				};
				fbtLevelSelect.setParams(1.15f, 0.1f);
				fbtPlay = new FloatingButton(
						getAtlasRegion("playButton"), 475, 167) {

					@Override
					public void onReleaseButton() {
						game_.playGame();
					}
				};
				fbtPlay.setParams(1.15f, 0.1f);
				fbtMoreGames = new FloatingButton(
						getAtlasRegion("moregamesButton"), 883, 167) {

					@Override
					public void onReleaseButton() {
						game_.moreGames();	
					}
				};
				fbtMoreGames.setParams(1.15f, 0.1f);
				fbtSound = new FloatingButton(
						getAtlasRegion("btnSoundOn"), 208, 715) {

					@Override
					public void onReleaseButton() {
						// Flips the game's sound setting, then reads it back so the icon and music
						// follow the stored state: off stops the track, on restarts it looping.
						game_.setSound(!game_.isSoundOn());
						boolean soundOn = game_.isSoundOn();
						setRegion(soundOn?getAtlasRegion("btnSoundOn"):getAtlasRegion("btnSoundOff"));
						if(!soundOn){
							getMusic("prisonsoundtrack.mp3").stop();
						}
						else{
							playMusic("prisonsoundtrack.mp3", true);
						}
					}
				};
				fbtOption = new FloatingButton(
						getAtlasRegion("btnOptions"), 98, 715) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subOptions);
					}
				};
				fbtInfo = new FloatingButton(
						getAtlasRegion("btnInfo"), 1009, 715) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subInfo);
					}
				};
				fbtReset = new FloatingButton(
						getAtlasRegion("btnReset"), 1119, 715) {

					@Override
					public void onReleaseButton() {
						game_.reset();
					}
				};

				addActor(fbtLevelSelect);
				addActor(fbtPlay);
				addActor(fbtMoreGames);
				addActor(fbtSound);
				addActor(fbtOption);
				addActor(fbtInfo);
				addActor(fbtReset);
			}
			@Override
			public void onEnter() {
				// The main page always hides the return button, while the options, info and
				// level-select pages show it only while a level is in progress.
				fltLevelRejoining.setVisible(false);
			}

		};

		subOptions = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.png")) {

			FloatingButton fltRestart, fltMainmenu, fltRateus, fltShareus;

			@Override
			public void onCreate() {
				fltRestart = new FloatingButton(
						getAtlasRegion("restartButton"), 400, 512) {

					@Override
					public void onReleaseButton() {
						game_.restartLevel();
					}
				};
				fltRestart.setParams(1.15f, 0.1f);
				fltMainmenu = new FloatingButton(
						getAtlasRegion("mainmenuButton"), 400, 648) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				fltMainmenu.setParams(1.15f, 0.1f);
				fltRateus = new FloatingButton(
						getAtlasRegion("rateusButton"), 400, 376) {

					@Override
					public void onReleaseButton() {
						game_.rateus();
					}
				};
				fltRateus.setParams(1.15f, 0.1f);
				fltShareus = new FloatingButton(
						getAtlasRegion("shareusButton"), 400, 240) {

					@Override
					public void onReleaseButton() {
						game_.shareus();
					}
				};
				fltShareus.setParams(1.15f, 0.1f);
				addActor(fltMainmenu);
				addActor(fltRateus);
				addActor(fltShareus);
				addActor(fltRestart);
			}
			
			@Override
			public void onEnter() {
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
		};

		subInfo = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.png")) {

			RegionActor regInfo;
			FloatingButton flbBackMain;

			@Override
			public void onCreate() {
				// Placed at (155, 305) with an explicit size of 984 by 264.
				regInfo = new RegionActor(
						getAtlasRegion("regInfo"), 155, 305, 984, 264);
				addActor(regInfo);
				flbBackMain = new FloatingButton(
						getAtlasRegion("backButton"), 27, 180) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(flbBackMain);
			}

			@Override
			public void onEnter() {
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
		};

		subSelectLvl = new SubMenu(
				getTextureAsset("gfx/mainmenu/bkgSubMain.png")) {

			RegionActor blockLvl1, blockLvl2, blockLvl3, blockLvl4, blockLvl5;
			TextLabel txtStage1, txtStage2, txtStage3, txtStage4, txtStage5;
			LevelButton btnLvl1, btnLvl2, btnLvl3, btnLvl4, btnLvl5;
			FloatingButton ftbBackMain;

			@Override
			public void onCreate() {
				blockLvl1 = new RegionActor(
						getAtlasRegion("level1Off"), 105, 600);
				blockLvl2 = new RegionActor(
						getAtlasRegion("level2Off"), 480, 600);
				blockLvl3 = new RegionActor(
						getAtlasRegion("level3Off"), 855, 600);
				blockLvl4 = new RegionActor(
						getAtlasRegion("level4Off"), 105, 300);
				blockLvl5 = new RegionActor(
						getAtlasRegion("level5Off"), 480, 300);
				addActor(blockLvl1);
				addActor(blockLvl2);
				addActor(blockLvl3);
				addActor(blockLvl4);
				addActor(blockLvl5);

				// Each label sits 81 right of and 85 below its block's origin; block 1 at (105,
				// 600) puts "Stage 1" at (186, 515).
				txtStage1 = new TextLabel("Stage 1", styStroke_blanco,
						blockLvl1.getX() + 81, blockLvl1.getY() - 85, 0.6f);
				txtStage2 = new TextLabel("Stage 2", styStroke_blanco,
						blockLvl2.getX() + 81, blockLvl2.getY() - 85, 0.6f);
				txtStage3 = new TextLabel("Stage 3", styStroke_blanco,
						blockLvl3.getX() + 81, blockLvl3.getY() - 85, 0.6f);
				txtStage4 = new TextLabel("Stage 4", styStroke_blanco,
						blockLvl4.getX() + 81, blockLvl4.getY() - 85, 0.6f);
				txtStage5 = new TextLabel("Stage 5", styStroke_blanco,
						blockLvl5.getX() + 81, blockLvl5.getY() - 85, 0.6f);
				addActor(txtStage1);
				addActor(txtStage2);
				addActor(txtStage3);
				addActor(txtStage4);
				addActor(txtStage5);

				// Each unlocked button shares its locked block's position and is added after it,
				// so it covers the block; hiding the button reveals the locked image underneath.
				btnLvl1 = new LevelButton(getAtlasRegion("level1On"), 105, 600,ScreenLevel.LEVEL1);
				btnLvl2 = new LevelButton(getAtlasRegion("level2On"), 480, 600,ScreenLevel.LEVEL2);
				btnLvl3 = new LevelButton(getAtlasRegion("level3On"), 855, 600,ScreenLevel.LEVEL3);
				btnLvl4 = new LevelButton(getAtlasRegion("level4On"), 105, 300,ScreenLevel.LEVEL4);
				btnLvl5 = new LevelButton(getAtlasRegion("level5On"), 480, 300,ScreenLevel.LEVEL5);
				addActor(btnLvl1);
				addActor(btnLvl2);
				addActor(btnLvl3);
				addActor(btnLvl4);
				addActor(btnLvl5);
				
				ftbBackMain = new FloatingButton(
						getAtlasRegion("backButton"), 1070, 180) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(ftbBackMain);

				
			}

		

			@Override
			public void onEnter() {
				// A button shows only when the allowed maximum is strictly greater than its level
				// number; with maxLevel 3, buttons whose number is 0, 1 or 2 show and the rest
				// stay locked.
				int maxLevel = game_.getLevelMaxAllowed(); 
				btnLvl1.setVisible(maxLevel>btnLvl1.getNumLevel());
				btnLvl2.setVisible(maxLevel>btnLvl2.getNumLevel());
				btnLvl3.setVisible(maxLevel>btnLvl3.getNumLevel());
				btnLvl4.setVisible(maxLevel>btnLvl4.getNumLevel());
				btnLvl5.setVisible(maxLevel>btnLvl5.getNumLevel());
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}

			// Level-select button that remembers which level it opens and starts it on touch down
			// rather than on release.
			class LevelButton extends ActionButton {

				int numLevel;

				public LevelButton(TextureRegion region, float x, float y,int numLevel) {
					super(region, x, y);
					this.numLevel = numLevel;
				}

				@Override
				public void onTouchDown() {
					game_.goToLevel(numLevel);
				}

				public int getNumLevel() {
					return numLevel;
				}
			}
		};
		
		// This group overrides no onEnter, so entering it leaves the return button as the previous
		// page set it.
		subCongrats = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.png")) {

			RegionActor congrats;
			FloatingButton btnBackMain;
			FloatingButton fltRateUs;

			@Override
			public void onCreate() {
				// The congratulations image is placed at (0, 415).
				congrats = new RegionActor(getTextureAsset("gfx/mainmenu/congrats.png")
						,0,415);
				addActor(congrats);
				fltRateUs = new FloatingButton(getAtlasRegion("rateusButton"), 400, 258) {

					@Override
					public void onReleaseButton() {
						game_.rateus();						
					}
				};
				// Bobs forever: up 20 units over 0.5 s, then down 20 over 0.5 s, so each
				// one-second cycle ends where it began and the button never drifts.
				fltRateUs.addAction(Actions.forever(new SequenceAction(Actions.moveBy(0, 20,0.5f),Actions.moveBy(0, -20,0.5f))));
				addActor(fltRateUs);
				btnBackMain = new FloatingButton(
						getAtlasRegion("backButton"), 27, 180) {

					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(btnBackMain);
			}
		};

		
		// All five groups stay on the stage; each starts hidden from its constructor, and only
		// setSubMenu and the transitions change which one shows.
		addActor(subMain);
		addActor(subOptions);
		addActor(subInfo);
		addActor(subSelectLvl);
		addActor(subCongrats);
	}

	private void addReturningButton() {
		// Hidden until a submenu's onEnter shows it; tapping it returns the game to the level in
		// progress.
		fltLevelRejoining = new FloatingButton(getAtlasRegion("btnReturn"),
				1173, 739) {

			@Override
			public void onReleaseButton() {
				game_.returnToCurrentLevel();
			}
		};
		fltLevelRejoining.setVisible(false);
		addActor(fltLevelRejoining);
	}

	/**
	 * Lets other code hide the return button directly, without a submenu switch.
	 */
	public void hideReturningButton() {
		fltLevelRejoining.setVisible(false);
	}

	/**
	 * These getters let other code pass a specific group to setSubMenu, for example to open the
	 * congratulations page.
	 */
	public SubMenu getMain() {
		return subMain;
	}

	public SubMenu getOptions() {
		return subOptions;
	}

	public SubMenu getInfo() {
		return subInfo;
	}

	public SubMenu getSelectLvl() {
		return subSelectLvl;
	}
	public SubMenu getCongrats() {
		return subCongrats;
	}

	/**
	 * Switches with the default 0.1 s transition.
	 */
	public void setSubMenu(final SubMenu enterSubMenu) {
		setSubMenu(enterSubMenu, 0.1f);
	}

	public void setSubMenu(final SubMenu enterSubMenu, float duration) {
		// requests made while a transition is running are ignored
		if (!inTransitionSubMenu) {

			if (currentSubMenu_ != null) {
				// Asking for the group already current is a no-op, so its onEnter does not run
				// again.
				if (currentSubMenu_ == enterSubMenu) {
					return;
				}
				final SubMenu exitSubMenu = currentSubMenu_;
				// The transition is attached to the outgoing group; its onStart raises the flag
				// and prepares the incoming group through onEnter, and its onFinish lowers the
				// flag and calls the outgoing group's onExit.
				exitSubMenu.addAction(new TransitionToActor(duration,
						enterSubMenu) {

					@Override
					public void onStart() {
						inTransitionSubMenu = true;
						enterSubMenu.onEnter();
					}

					@Override
					public void onFinish() {
						inTransitionSubMenu = false;
						exitSubMenu.onExit();
					}
				});
			} else {
				// The very first group appears at once, with no transition and no onEnter call.
				enterSubMenu.setVisible(true);
			}
			
			currentSubMenu_ = enterSubMenu;
		}
	}

	/**
	 * Group whose background actor is added first, so it is drawn beneath every child onCreate
	 * adds. Each instance starts hidden and calls onCreate from its constructor, before any
	 * subclass field initializers run.
	 */
	public class SubMenu extends Group {

		RegionActor fondo;

		public SubMenu(Texture texture) {
			fondo = new RegionActor(texture);
			addActor(fondo);
			setVisible(false);
			onCreate();
		}

		public RegionActor getFondo() {
			return fondo;
		}

		/**
		 * Hook for adding the group's actors; called once from the constructor.
		 */
		public void onCreate() {

		}

		/**
		 * Hook called when a transition into this group starts.
		 */
		public void onEnter() {

		}

		/**
		 * Hook called when a transition out of this group finishes.
		 */
		public void onExit() {

		}
	}

}
