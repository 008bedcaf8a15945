/*
 * Builds an escape-room level from eleven scenes: it loads the level's textures, creates each
 * scene as a Scene subclass with its own actors and callbacks, wires navigation between scenes,
 * and starts on scnPrincipal. Two flags carry puzzle state between scenes. prenderLampara is
 * flipped by the switch scene and read by the lamp scene on entry. salidaLista is written by the
 * exit keypad and read by the main scene on entry to reveal the exit. createLevel fixes the call
 * order: reset the flags, build every scene, then link them, because linking reads scene fields
 * that only exist once all scenes are built.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Texture;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.HideIn;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.CodeTouch;
import com.me.canyoucarceles.actors.specialactors.PanelState;
import com.me.canyoucarceles.actors.specialactors.RegionState;

public class Level_5 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	/**
	 * Assigned only in addScenes; scene callbacks refer to one another through these fields, so
	 * any use before addScenes has finished would see null.
	 */
	private Scene scnCodigoNumero, scnCodigoPapel, scnCodigoSalida, scnCodOkPapel, scnCuadro, scnInterruptor, scnLampara,
			scnLibros, scnPastillasMesa, scnPastillasVentana, scnPrincipal;
	/**
	 * Shared by several scene callbacks; createLevel resets both, so each build of the level
	 * starts with the lamp off and the exit hidden.
	 */
	private boolean prenderLampara, salidaLista;

	public Level_5(MyGame game) {
		super(game);
	}

	@Override
	public void loadLevelResources() {
		// Each file name loaded here is the same one later passed to getLvlTexture in addScenes,
		// so adding or renaming a texture needs both places changed.
		loadAsset("gfx/levels/level5/scnCodigoNumero.png", Texture.class);
		loadAsset("gfx/levels/level5/scnCodigoPapel.png", Texture.class);
		loadAsset("gfx/levels/level5/scnCodigoSalida.png", Texture.class);
		loadAsset("gfx/levels/level5/scnCodOkPapel.png", Texture.class);
		loadAsset("gfx/levels/level5/scnCuadro.png", Texture.class);
		loadAsset("gfx/levels/level5/scnInterruptor.png", Texture.class);
		loadAsset("gfx/levels/level5/scnLampara.png", Texture.class);
		loadAsset("gfx/levels/level5/scnLibros.png", Texture.class);
		loadAsset("gfx/levels/level5/scnPastillasMesa.png", Texture.class);
		loadAsset("gfx/levels/level5/scnPastillasVentana.png", Texture.class);
		loadAsset("gfx/levels/level5/scnPrincipal.png", Texture.class);
		loadAsset("gfx/levels/level5/regInterruptorEncendido.png", Texture.class);
		loadAsset("gfx/levels/level5/regLamparaEncendida.png", Texture.class);
		loadAsset("gfx/levels/level5/regNumeroAbierto.png", Texture.class);
		loadAsset("gfx/levels/level5/regPapel.png", Texture.class);
		loadAsset("gfx/levels/level5/regPuertaSalida.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouchNumero.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouchOk.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouchSalida.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouch2.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouch3.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouch4.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouch5.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouch6.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouch7.png", Texture.class);
		loadAsset("gfx/levels/level5/regTouch8.png", Texture.class);
	}

	@Override
	public void createLevel() {
		prenderLampara=false;
		salidaLista=false;
		addItems();
		addScenes();
		// Must follow addScenes: scnCodigoPapel links to scnCodOkPapel, which is assigned after
		// scnCodigoPapel, so linking during construction would pass a null target.
		linkScenes();
		setActualScene(scnPrincipal);
	}

	@Override
	public void addItems() {

	}

	@Override
	public void addScenes() {
		// Letter keypad; once the recorded touches match the expected sequence, the opened-number
		// overlay fades in over 0.5 seconds.
		scnCodigoNumero = new Scene(this, getLvlTexture("scnCodigoNumero.png")) {
			CodeTouch code;
			RegionActor regNumeroAbierto;
			CodeTouch.CodeButton cButon1,cButon2,cButon3,cButon4,cButon5,cButon6;

			@Override
			public void onCreateScene() {

				code = new CodeTouch() {

					@Override
					public void toCreatePassTouch() {
						regNumeroAbierto = new RegionActor(getLvlTexture("regNumeroAbierto.png"), 43F, 224F, 1052F, 581F, false);
						
						cButon1 = new CodeButton("U", getLvlTexture("regTouchNumero.png"), 317F, 522F);
						cButon2 = new CodeButton("N", getLvlTexture("regTouchNumero.png"), 489F, 522F);
						cButon3 = new CodeButton("T", getLvlTexture("regTouchNumero.png"), 662F, 522F);
						cButon4 = new CodeButton("E", getLvlTexture("regTouchNumero.png"), 317F, 371F);
						cButon5 = new CodeButton("L", getLvlTexture("regTouchNumero.png"), 489F, 371F);
						cButon6 = new CodeButton("S", getLvlTexture("regTouchNumero.png"), 662F, 371F);
						
						addButtonToCodeTouch(cButon1);
						addButtonToCodeTouch(cButon2);
						addButtonToCodeTouch(cButon3);
						addButtonToCodeTouch(cButon4);
						addButtonToCodeTouch(cButon5);
						addButtonToCodeTouch(cButon6);
					}

					@Override
					public void onNewTouch() {
						// Checked after every press, so the overlay appears on the touch that
						// completes the sequence.
						if (isCodeTouch("UEELLLLLNNNTTTTTTSSSS")) {
							regNumeroAbierto.addAction(new ShowIn(0.5F));
						}
					}
				};
				addActor(code);
				// Added after the CodeTouch is built, since regNumeroAbierto is only assigned
				// inside toCreatePassTouch.
				addActor(regNumeroAbierto);
			}

			@Override
			public void onEnterScene() {
				// Clears recorded touches on every visit, so a sequence must be entered within a
				// single stay in the scene.
				code.reset();
			}
		};
		scnCodigoPapel = new Scene(this, getLvlTexture("scnCodigoPapel.png")) {
			Scene.AccessTo acsCodOkPapel;
			@Override
			public void linkToScenes() {
				acsCodOkPapel=new AccessTo(scnCodOkPapel, 440F, 358F, 250F,false);
				addActor(acsCodOkPapel);
			}
		};
		// Twelve-key phone-style keypad (digits, star and hash) whose only effect is to set
		// salidaLista.
		scnCodigoSalida = new Scene(this, getLvlTexture("scnCodigoSalida.png")) {

			CodeTouch code;
			CodeTouch.CodeButton cButon1,cButon2,cButon3,cButon4,cButon5,cButon6,cButon7,cButon8,cButon9,cButon10,cButon11,cButon12;

			@Override
			public void onCreateScene() {
				code =  new CodeTouch() {
					
					@Override
					public void toCreatePassTouch() {
						cButon1=new CodeButton("1", getLvlTexture("regTouchSalida.png"), 450F, 654F);
						cButon2=new CodeButton("2", getLvlTexture("regTouchSalida.png"), 572F, 654F);
						cButon3=new CodeButton("3", getLvlTexture("regTouchSalida.png"), 693F, 654F);
						cButon4=new CodeButton("4", getLvlTexture("regTouchSalida.png"), 450F, 525F);
						cButon5=new CodeButton("5", getLvlTexture("regTouchSalida.png"), 572F, 525F);
						cButon6=new CodeButton("6", getLvlTexture("regTouchSalida.png"), 693F, 525F);
						cButon7=new CodeButton("7", getLvlTexture("regTouchSalida.png"), 450F, 396F);
						cButon8=new CodeButton("8", getLvlTexture("regTouchSalida.png"), 572F, 396F);
						cButon9=new CodeButton("9", getLvlTexture("regTouchSalida.png"), 693F, 396F);
						cButon10=new CodeButton("*", getLvlTexture("regTouchSalida.png"), 450F, 269F);
						cButon11=new CodeButton("0", getLvlTexture("regTouchSalida.png"), 572F, 269F);
						cButon12=new CodeButton("#", getLvlTexture("regTouchSalida.png"), 693F, 269F);
						
						addButtonToCodeTouch(cButon1);
						addButtonToCodeTouch(cButon2);
						addButtonToCodeTouch(cButon3);
						addButtonToCodeTouch(cButon4);
						addButtonToCodeTouch(cButon5);
						addButtonToCodeTouch(cButon6);
						addButtonToCodeTouch(cButon7);
						addButtonToCodeTouch(cButon8);
						addButtonToCodeTouch(cButon9);
						addButtonToCodeTouch(cButon10);
						addButtonToCodeTouch(cButon11);
						addButtonToCodeTouch(cButon12);
					}
					
					@Override
					public void onNewTouch() {
						// Reassigned on each touch rather than latched, so the flag reflects the
						// most recent check, not whether a match ever happened.
						salidaLista = isCodeTouch("03#3246*8175");
					}
				};
				addActor(code);
			}

			@Override
			public void onEnterScene() {
				// Clears the entered keys but not salidaLista, so an earlier result stands until
				// the next touch here.
				code.reset();
			}
		};
		// Three-symbol combination panel; a correct combination reveals an OK marker and a hidden
		// button that opens the paper overlay.
		scnCodOkPapel = new Scene(this, getLvlTexture("scnCodOkPapel.png")) {
			RegionActor regPapel, regTouchOk;
			ActionButton btnAbrirPapel;
			PanelState panel;

			@Override
			public void onCreateScene() {
				regPapel = new RegionActor(getLvlTexture("regPapel.png"), 43F, 224F, 1052F, 581F, false);
				regTouchOk = new RegionActor(getLvlTexture("regTouchOk.png"), 836F, 349F, false);
				btnAbrirPapel = new ActionButton(839F, 405F, 200F, false) {
					@Override
					public void onTouchDown() {
						// Hides the marker at once, then fades the paper overlay in over 0.3
						// seconds.
						regTouchOk.setVisible(false);
						regPapel.addAction(new ShowIn(0.3F));
					}
				};
				panel = new PanelState() {
					
					@Override
					public void toCreateMolde() {
						// Template shared by all three states: seven textures plus one addRegion
						// call with no texture, which addState then copies at three x positions on
						// the same row.
						RegionState temp = new RegionState(getLvlTexture("regTouch2.png"), 200F, 200F);
						temp.addRegion(getLvlTexture("regTouch3.png"));
						temp.addRegion(getLvlTexture("regTouch4.png"));
						temp.addRegion(getLvlTexture("regTouch5.png"));
						temp.addRegion(getLvlTexture("regTouch6.png"));
						temp.addRegion(getLvlTexture("regTouch7.png"));
						temp.addRegion(getLvlTexture("regTouch8.png"));
						temp.addRegion();
						setMolde(temp);
						addState(107F, 351F, 7);
						addState(350F, 351F, 7);
						addState(592F, 351F, 7);
						// Three characters for the three states added above.
						setPassword("675");
					}
					
					@Override
					public void onTouch() {
						// Run on every panel touch, so moving off the correct combination hides
						// the marker and button again.
						if (isCorrecto()){
							regTouchOk.addAction(new ShowIn(0.3F));
							btnAbrirPapel.setVisible(true);
						}else{
							regTouchOk.setVisible(false);
							btnAbrirPapel.setVisible(false);
						}
					}
				};
				addActor(panel);
				addActor(regPapel);
				addActor(regTouchOk);
				addActor(btnAbrirPapel);
			}
		};
		// Plain backgrounds with no actors or links, reachable only from the main scene's access
		// points.
		scnCuadro = new Scene(this, getLvlTexture("scnCuadro.png"));
		scnInterruptor = new Scene(this, getLvlTexture("scnInterruptor.png")) {
			ActionButton btnPrenderLampara;
			RegionActor regInterruptorEncendido;

			@Override
			public void onCreateScene() {
				regInterruptorEncendido = new RegionActor(getLvlTexture("regInterruptorEncendido.png"),
						43F, 224F, 1052F, 581F, false);
				// Toggles the flag and fades the lit-switch overlay in or out over 0.3 seconds;
				// the lamp scene reads the flag when entered.
				btnPrenderLampara = new ActionButton(442F, 446F, 200F) {
					@Override
					public void onTouchDown() {
						if (prenderLampara) {
							prenderLampara = false;
							regInterruptorEncendido.addAction(new HideIn(0.3F));
						} else {
							prenderLampara = true;
							regInterruptorEncendido.addAction(new ShowIn(0.3F));
						}
					}
				};
				addActor(regInterruptorEncendido);
				addActor(btnPrenderLampara);
			}

			@Override
			public void linkToScenes() {
				// Right edge leads to the lamp scene, whose left edge returns here.
				setRigthScene(scnLampara);
			}
		};
		scnLampara = new Scene(this, getLvlTexture("scnLampara.png")) {

			RegionActor regLamparaEncendida;

			@Override
			public void onCreateScene() {
				regLamparaEncendida = new RegionActor(getLvlTexture("regLamparaEncendida.png"),
						43F, 224F, 1052F, 581F, false);
				addActor(regLamparaEncendida);
			}

			@Override
			public void linkToScenes() {
				setLeftScene(scnInterruptor);
			}

			@Override
			public void onEnterScene() {
				// Shown or hidden at once from the flag on each entry, with no fade, so the lamp
				// always matches the switch's last state.
				regLamparaEncendida.setVisible(prenderLampara);
			}

		};
		scnLibros = new Scene(this, getLvlTexture("scnLibros.png"));
		scnPastillasMesa = new Scene(this, getLvlTexture("scnPastillasMesa.png"));
		scnPastillasVentana = new Scene(this, getLvlTexture("scnPastillasVentana.png"));
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.png")) {

			Scene.AccessTo acsCodigoNumero, acsCodigoPapel, acsCodigoSalida, acsCuadro, acsInterruptor, acsLibros,
					acsPastillasMesa, acsPastillasVentana;
			RegionActor regPuertaSalida;
			ActionButton btnExit;

			@Override
			public void onCreateScene() {
				regPuertaSalida = new RegionActor(getLvlTexture("regPuertaSalida.png"), 454F, 407F, false);
				// Created with the same trailing false as the other buttons here; onEnterScene
				// decides its visibility from salidaLista.
				btnExit = new ActionButton(471F, 461F, 200F, false) {
					@Override
					public void onTouchDown() {
						goToNextLevel();
					}
				};
				addActor(regPuertaSalida);
				addActor(btnExit);
			}

			@Override
			public void linkToScenes() {
				// Eight hotspots, each with a size of 150, each opening one scene.
				acsCodigoNumero = new Scene.AccessTo(scnCodigoNumero, 857F, 585F, 150F, false);
				acsCodigoPapel = new Scene.AccessTo(scnCodigoPapel, 739F, 248F, 150F, false);
				acsCodigoSalida = new Scene.AccessTo(scnCodigoSalida, 548F, 461F, 150F, false);
				acsCuadro = new Scene.AccessTo(scnCuadro, 705F, 607F, 150F, false);
				acsInterruptor = new Scene.AccessTo(scnInterruptor, 388F, 516F, 150F, false);
				acsLibros = new Scene.AccessTo(scnLibros, 72F, 564F, 150F, false);
				acsPastillasMesa = new Scene.AccessTo(scnPastillasMesa, 741F, 417F, 150F, false);
				acsPastillasVentana = new Scene.AccessTo(scnPastillasVentana, 231F, 467F, 150F, false);

				addActor(acsCodigoNumero);
				addActor(acsCodigoPapel);
				addActor(acsCodigoSalida);
				addActor(acsCuadro);
				addActor(acsInterruptor);
				addActor(acsLibros);
				addActor(acsPastillasMesa);
				addActor(acsPastillasVentana);
			}
			
			@Override
			public void onEnterScene() {
				// Once salidaLista is true, the door and exit button appear. The switch and
				// exit-keypad hotspots are hidden. acsCodigoSalida is the only way into
				// scnCodigoSalida in this level, so the flag can no longer change after that.
				regPuertaSalida.setVisible(salidaLista);
				btnExit.setVisible(salidaLista);
				acsInterruptor.setVisible(!salidaLista);
				acsCodigoSalida.setVisible(!salidaLista);
			}
		};
		// Every scene is registered, including the ones reached only through hotspots or edge
		// links.
		addScene(scnCodigoNumero);
		addScene(scnCodigoPapel);
		addScene(scnCodigoSalida);
		addScene(scnCodOkPapel);
		addScene(scnCuadro);
		addScene(scnInterruptor);
		addScene(scnLampara);
		addScene(scnLibros);
		addScene(scnPastillasMesa);
		addScene(scnPastillasVentana);
		addScene(scnPrincipal);
	}

	@Override
	public void linkScenes() {
		// Only these four scenes override linkToScenes in this level; the rest have no links of
		// their own.
		scnPrincipal.linkToScenes();
		scnCodigoPapel.linkToScenes();
		scnInterruptor.linkToScenes();
		scnLampara.linkToScenes();
	}

}
