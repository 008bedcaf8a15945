/*
 * Builds the first escape-room level: it loads the level's textures and font, creates three
 * collectable items and eleven scenes, wires navigation between scenes, and starts in the main
 * room. Progress passes between scenes through the boolean flags and the door-press counter, which
 * touch callbacks in the puzzle scenes set and the main room reads in its enter hook. One chain
 * runs from the code panel (handle) to the drawer (batteries) to the machine. Another runs from
 * the filing-cabinet combination (plug) to the socket, which lets the lamp sequence start and,
 * with exactly five door presses, opens the exit. createLevel fixes the order: items, then scenes,
 * then links, then the starting scene and the state reset.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.PanelState;
import com.me.canyoucarceles.actors.specialactors.Password;
import com.me.canyoucarceles.actors.specialactors.PushButton;
import com.me.canyoucarceles.actors.specialactors.RegionState;
import com.me.canyoucarceles.actors.specialactors.Secuencias;

public class Level_1 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	// Variables
	private boolean puestaManija, abiertaClave, puestaPila, puestoEnchufe;
	/**
	 * Counts releases of the door push button. Leaving the door scene clears it, and the main room
	 * opens the exit only when it equals exactly 5, so six or more presses in one visit do not
	 * qualify.
	 */
	private int toquesPuerta;

	// Objetos
	private Item itemManija, itemPilas, itemEnchufe;

	// Escenas
	private Scene scnPrincipal;
	/**
	 * Scenes are kept as fields because the anonymous scene subclasses refer to each other, for
	 * example the main room's access points and the lamp and picture links. Those references are
	 * read in linkToScenes, after addScenes has assigned every field.
	 */
	private Scene scnCamilla;
	private Scene scnCajon;
	private Scene scnClave;
	private Scene scnLampara;
	private Scene scnCuadro;
	private Scene scnPuerta;
	private Scene scnMaquina;
	private Scene scnEnchufe;
	private Scene scnArchivadorInferior;
	private Scene scnArchivadorSuperior;

	public Level_1(MyGame game) {
		super(game);
	}

	@Override
	public void loadLevelResources() {
		// Each file name later passed to getLvlTexture matches one of the paths queued here under
		// gfx/levels/level1.
		loadAsset("gfx/levels/level1/scnArchivadorInferior.png", Texture.class);
		loadAsset("gfx/levels/level1/scnArchivadorSuperior.png", Texture.class);
		loadAsset("gfx/levels/level1/scnCajon.png", Texture.class);
		loadAsset("gfx/levels/level1/scnCamilla.png", Texture.class);
		loadAsset("gfx/levels/level1/scnClave.png", Texture.class);
		loadAsset("gfx/levels/level1/scnCuadro.png", Texture.class);
		loadAsset("gfx/levels/level1/scnEnchufe.png", Texture.class);
		loadAsset("gfx/levels/level1/scnLampara.png", Texture.class);
		loadAsset("gfx/levels/level1/scnMaquina.png", Texture.class);
		loadAsset("gfx/levels/level1/scnPrincipal.png", Texture.class);
		loadAsset("gfx/levels/level1/scnPuerta.png", Texture.class);

		loadAsset("gfx/levels/level1/regBtnBot.png", Texture.class);
		loadAsset("gfx/levels/level1/regBtnMid.png", Texture.class);
		loadAsset("gfx/levels/level1/regBtnTop.png", Texture.class);
		loadAsset("gfx/levels/level1/regClaveAbierta.png", Texture.class);
		loadAsset("gfx/levels/level1/regManijaPuesta.png", Texture.class);
		loadAsset("gfx/levels/level1/regCajaAbierta.png", Texture.class);
		loadAsset("gfx/levels/level1/regPilaPuesta.png", Texture.class);
		loadAsset("gfx/levels/level1/regArchivadorAbierto.png", Texture.class);
		loadAsset("gfx/levels/level1/regEnchufePuesto.png", Texture.class);
		loadAsset("gfx/levels/level1/regLamparaPrendida.png", Texture.class);
		loadAsset("gfx/levels/level1/regBotonPuerta.png", Texture.class);
		loadAsset("gfx/levels/level1/regPuertaAbierta.png", Texture.class);
		loadAsset("gfx/levels/level1/regCamillaPrendida_Principal.png", Texture.class);
		loadAsset("gfx/levels/level1/regManijaPuesta_Principal.png", Texture.class);
		loadAsset("gfx/levels/level1/regClaveAbierta_Principal.png", Texture.class);
		loadAsset("gfx/levels/level1/regEnchufePuesto_Principal.png", Texture.class);

		loadAsset("gfx/levels/level1/catchManija.png", Texture.class);
		loadAsset("gfx/levels/level1/catchPilas.png", Texture.class);
		loadAsset("gfx/levels/level1/catchEnchufe.png", Texture.class);

		loadAsset("gfx/levels/level1/itemEnchufe.png", Texture.class);
		loadAsset("gfx/levels/level1/itemManija.png", Texture.class);
		loadAsset("gfx/levels/level1/itemPilas.png", Texture.class);

		// The font is used only by the lower filing cabinet's password label, through
		// getFont("kaiti.fnt").
		loadAsset("fnt/kaiti.fnt", BitmapFont.class);
	}

	@Override
	public void createLevel() {
		addItems();
		addScenes();
		// Must follow addScenes: linkToScenes dereferences scene fields, and scnCuadro's back link
		// points at scnLampara, which is created after it.
		linkScenes();
		setActualScene(scnPrincipal);
		// The flags are cleared after the scenes are built, so the level starts with no handle
		// placed, the panel closed, no battery or plug placed and no door presses.
		puestaManija = false;
		abiertaClave = false;
		puestaPila = false;
		puestoEnchufe = false;
		toquesPuerta = 0;
	}

	@Override
	public void addItems() {
		// Items get only a texture here; each pick-up button sets the item's position just before
		// moveToInventory, and each placing button checks isSelected first.
		itemManija = new Item(this, getLvlTexture("itemManija.png"));
		itemPilas = new Item(this, getLvlTexture("itemPilas.png"));
		itemEnchufe = new Item(this, getLvlTexture("itemEnchufe.png"));
		addItem(itemManija);
		addItem(itemPilas);
		addItem(itemEnchufe);
	}

	@Override
	public void addScenes() {

		// Lower filing cabinet: a four-digit combination that, once matched, reveals a button to
		// open the cabinet and then a button to take the plug.
		scnArchivadorInferior = new Scene(this, getLvlTexture("scnArchivadorInferior.png")) {
			RegionActor regArchivadorAbierto, catchEnchufe;
			ActionButton btnAbrirArchivador, btnCogerEnchufe;
			Password password;
			Label.LabelStyle styKaiti_yellow;

			@Override
			public void onCreateScene() {
				styKaiti_yellow = new Label.LabelStyle(getFont("kaiti.fnt"), Color.YELLOW);
				// The codes are coupled. When the Password base invokes code1's myChanges it also
				// raises code3 by one, and code4's does the same to code2, so those digits cannot
				// be set independently.
				password = new Password(styKaiti_yellow, 1f) {
					Code code1, code2, code3, code4;

					@Override
					public void toCreatePassword() {
						// The first Code argument steps by 80 (454, 534, 614, 694) while the
						// second stays 473, laying the four digits out in a row.
						code1 = new Code(454, 473) {

							@Override
							public void myChanges() {
								code3.increaseValue(1);
							}

						};
						code2 = new Code(534, 473);
						code3 = new Code(614, 473);
						code4 = new Code(694, 473) {

							@Override
							public void myChanges() {
								code2.increaseValue(1);
							}

						};
						addCodeToPass(code1);
						addCodeToPass(code2);
						addCodeToPass(code3);
						addCodeToPass(code4);
					}

					@Override
					public void onChangeCode() {
						// When the digits read "1962" the label turns green and the open button
						// appears. There is no else branch, so moving off the combination
						// afterwards leaves the button shown.
						if (isPassword("1962")) {
							setColor(Color.GREEN);
							btnAbrirArchivador.setVisible(true);
						}
					}

				};
				addActor(password);
				// Both overlays cover the full scene rectangle (43.3, 224, 1053 by 581), start
				// with a false flag, and are shown later through setVisible(true).
				regArchivadorAbierto = new RegionActor(getLvlTexture("regArchivadorAbierto.png"), 43.3f, 224f, 1053f, 581f, false);
				catchEnchufe = new RegionActor(getLvlTexture("catchEnchufe.png"), 43.3f, 224f, 1053f, 581f, false);
				addActor(regArchivadorAbierto);
				addActor(catchEnchufe);

				// Starts hidden, and only the password callback shows it. Touching it hides
				// itself, shows the open cabinet and the plug, and enables the pick-up button.
				btnAbrirArchivador = new ActionButton(389f, 405f, 400f, 200f, false) {

					@Override
					public void onTouchDown() {
						btnAbrirArchivador.setVisible(false);
						regArchivadorAbierto.setVisible(true);
						catchEnchufe.setVisible(true);
						btnCogerEnchufe.setVisible(true);
					}

				};
				addActor(btnAbrirArchivador);
				btnCogerEnchufe = new ActionButton(592f, 336f, 200, false) {

					@Override
					public void onTouchDown() {
						btnCogerEnchufe.setVisible(false);
						catchEnchufe.setVisible(false);
						// The plug is placed at the button's spot first, so its move into the
						// inventory starts where the plug was drawn.
						itemEnchufe.setPosition(592f, 336f);
						itemEnchufe.moveToInventory();
					}

				};
				addActor(btnCogerEnchufe);
			}
		};

		// Upper filing cabinet and stretcher are plain backgrounds with no actors of their own,
		// reachable only from the main room.
		scnArchivadorSuperior = new Scene(this, getLvlTexture("scnArchivadorSuperior.png"));

		// Drawer: three buttons share the rectangle at (480, 453), and visibility chains them so
		// only one is shown at a time: place the handle, open the drawer, take the batteries.
		scnCajon = new Scene(this, getLvlTexture("scnCajon.png")) {
			RegionActor regCajaAbierta, regManijaPuesta, catchPilas;
			ActionButton btnPonerManija, btnAbrirCajon, btnCogerPilas;

			@Override
			public void onCreateScene() {
				regManijaPuesta = new RegionActor(getLvlTexture("regManijaPuesta.png"), 43.3f, 224f, 1053f, 581f, false);
				regCajaAbierta = new RegionActor(getLvlTexture("regCajaAbierta.png"), 43.3f, 224f, 1053f, 581f, false);
				catchPilas = new RegionActor(getLvlTexture("catchPilas.png"), 43.3f, 224f, 1053f, 581f, false);
				addActor(regManijaPuesta);
				addActor(regCajaAbierta);
				addActor(catchPilas);
				btnPonerManija = new ActionButton(480f, 453f, 200f) {

					@Override
					public void onTouchDown() {
						// Without the handle selected, touching does nothing. With it selected,
						// the handle animates from the inventory to (530, 503), and the flag is
						// set only in onArrival, so puestaManija records the finished move rather
						// than the tap.
						if (itemManija.isSelected()) {
							itemManija.addAction(new MoveItemFromInventory(530f, 503f) {

								@Override
								public void onArrival() {
									btnPonerManija.setVisible(false);
									regManijaPuesta.setVisible(true);
									btnAbrirCajon.setVisible(true);
									puestaManija = true;
								}
							});
						}
					}
				};
				// Hidden until the handle arrives; opening swaps in the open-drawer overlay and
				// the batteries to take.
				btnAbrirCajon = new ActionButton(480f, 453f, 200, false) {

					@Override
					public void onTouchDown() {
						btnAbrirCajon.setVisible(false);
						regCajaAbierta.setVisible(true);
						catchPilas.setVisible(true);
						btnCogerPilas.setVisible(true);
					}

				};
				btnCogerPilas = new ActionButton(480f, 453f, 200, false) {

					@Override
					public void onTouchDown() {
						btnCogerPilas.setVisible(false);
						catchPilas.setVisible(false);
						itemPilas.setPosition(480f, 453f);
						itemPilas.moveToInventory();
					}

				};
				addActor(btnPonerManija);
				addActor(btnAbrirCajon);
				addActor(btnCogerPilas);

			}

		};

		scnCamilla = new Scene(this, getLvlTexture("scnCamilla.png"));

		// Code panel: a three-frame template (top, middle and bottom textures) is copied into five
		// buttons, 132 apart at height 451, and the panel counts as correct when the states read
		// "12010".
		scnClave = new Scene(this, getLvlTexture("scnClave.png")) {
			RegionActor regClaveAbierta, catchManija;
			ActionButton btnCogerManija;
			PanelState panel;

			@Override
			public void onCreateScene() {

				panel = new PanelState() {

					@Override
					public void toCreateMolde() {
						RegionState molde = new RegionState(getLvlTexture("regBtnTop.png"), 200f, 200f);
						molde.addRegion(getLvlTexture("regBtnMid.png"));
						molde.addRegion(getLvlTexture("regBtnBot.png"));
						setMolde(molde);
						addState(317f, 451f, 0);
						addState(449f, 451f, 0);
						addState(581f, 451f, 0);
						addState(713f, 451f, 0);
						addState(845f, 451f, 0);
						setPassword("12010");
					}

					@Override
					public void onTouch() {
						// Checked on every touch. On success the panel hides itself, reveals the
						// open safe and the handle, and sets abiertaClave so the main room also
						// shows the safe open.
						if (isCorrecto()) {
							setVisible(false);
							regClaveAbierta.setVisible(true);
							catchManija.setVisible(true);
							btnCogerManija.setVisible(true);
							abiertaClave = true;
						}
					}
				};
				addActor(panel);
				catchManija = new RegionActor(getLvlTexture("catchManija.png"), 43.3f, 224f, 1053f, 581f, false);
				regClaveAbierta = new RegionActor(getLvlTexture("regClaveAbierta.png"), 43.3f, 224f, 1053f, 581f, false);
				addActor(regClaveAbierta);
				addActor(catchManija);
				btnCogerManija = new ActionButton(542f, 434f, 200, false) {

					@Override
					public void onTouchDown() {
						// Positioned at the button before moving to the inventory, like the other
						// pick-ups; the catch overlay and button then hide so the handle can be
						// taken only once.
						itemManija.setPosition(542f, 434f);
						itemManija.moveToInventory();
						catchManija.setVisible(false);
						btnCogerManija.setVisible(false);
					}

				};
				addActor(btnCogerManija);

			}
		};

		// Picture scene: its only behaviour is the back link to the lamp scene, set when
		// linkScenes runs.
		scnCuadro = new Scene(this, getLvlTexture("scnCuadro.png")) {

			@Override
			public void linkToScenes() {
				setBackScene(scnLampara);
			}

		};

		// Socket: works like the drawer's first step. A selected plug animates to (792, 484), and
		// on arrival puestoEnchufe is set, which both the lamp and the main room read.
		scnEnchufe = new Scene(this, getLvlTexture("scnEnchufe.png")) {
			RegionActor regEnchufePuesto;
			ActionButton btnPonerEnchufe;

			@Override
			public void onCreateScene() {
				regEnchufePuesto = new RegionActor(getLvlTexture("regEnchufePuesto.png"), 43.3f, 224f, 1053f, 581f, false);
				addActor(regEnchufePuesto);
				btnPonerEnchufe = new ActionButton(792f, 484f, 200) {

					@Override
					public void onTouchDown() {
						if (itemEnchufe.isSelected()) {
							itemEnchufe.addAction(new MoveItemFromInventory(792f, 484f) {

								@Override
								public void onArrival() {
									btnPonerEnchufe.setVisible(false);
									regEnchufePuesto.setVisible(true);
									puestoEnchufe = true;
								}
							});
						}
					}
				};
				addActor(btnPonerEnchufe);
			}
		};

		// Lamp: the sequence holds two full-scene frames, the plain lamp background and the lit
		// lamp, plus the pattern "011111". It is added at creation but started only from
		// onEnterScene.
		scnLampara = new Scene(this, getLvlTexture("scnLampara.png")) {
			Secuencias secuencia;

			@Override
			public void onCreateScene() {
				secuencia = new Secuencias(1f) {
					RegionActor temp1, temp2;

					@Override
					public void onCreate() {
						temp1 = new RegionActor(getLvlTexture("scnLampara.png"), 43.3f, 224f, 1053f, 581f);
						temp2 = new RegionActor(getLvlTexture("regLamparaPrendida.png"), 43.3f, 224f, 1053f, 581f);
						addTemporal(temp1);
						addTemporal(temp2);
						setPassword("011111");
					}
				};
				addActor(secuencia);
			}

			@Override
			public void onEnterScene() {
				// Runs on every entry once the plug is placed; before that, entering leaves the
				// sequence idle.
				if (puestoEnchufe)
					secuencia.start();
			}

			@Override
			public void linkToScenes() {
				// The lamp leads right to the picture and back to the main room; the picture leads
				// back here, forming a pair.
				setRigthScene(scnCuadro);
				setBackScene(scnPrincipal);
			}

		};

		// Machine: a selected battery pack animates to (544, 417), and on arrival the
		// inserted-battery overlay shows and puestaPila is set for the main room.
		scnMaquina = new Scene(this, getLvlTexture("scnMaquina.png")) {
			RegionActor regPilaPuesta;
			ActionButton btnPonerPila;

			@Override
			public void onCreateScene() {
				regPilaPuesta = new RegionActor(getLvlTexture("regPilaPuesta.png"), 42.3f, 224f, 1053f, 581f, false);
				addActor(regPilaPuesta);
				btnPonerPila = new ActionButton(544f, 417f, 200f) {

					@Override
					public void onTouchDown() {
						if (itemPilas.isSelected()) {
							itemPilas.addAction(new MoveItemFromInventory(544f, 417f) {

								@Override
								public void onArrival() {
									regPilaPuesta.setVisible(true);
									puestaPila = true;
								}
							});
						}
					}

				};
				addActor(btnPonerPila);

			}
		};

		// Main room: its access hotspots are built in linkToScenes rather than onCreateScene
		// because they need every other scene field already assigned.
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.png")) {
			ActionButton btnNextLevel;
			Scene.AccessTo acsCamilla, acsPuerta, acsCajon, acsArchivadorInferior, acsArchivadorSuperior, acsClave, acsEnchufe, acsCuadro, acsMaquina;
			RegionActor regCamillaPrendida_Principal, regManijaPuesta_Principal, regClaveAbierta_Principal, regEnchufePuesto_Principal,
					regPuertaAbierta;

			@Override
			public void linkToScenes() {
				acsArchivadorInferior = new Scene.AccessTo(scnArchivadorInferior, 536f, 224f, 150f, false);
				acsArchivadorSuperior = new Scene.AccessTo(scnArchivadorSuperior, 512f, 332f, 150f, false);
				acsCajon = new Scene.AccessTo(scnCajon, 77f, 392f, 150f, false);
				acsCamilla = new Scene.AccessTo(scnCamilla, 272f, 520f, 150f, false);
				acsClave = new Scene.AccessTo(scnClave, 700f, 500f, 150f, false);
				acsEnchufe = new Scene.AccessTo(scnEnchufe, 940f, 264f, 150f, false);
				acsCuadro = new Scene.AccessTo(scnCuadro, 902f, 569f, 150f, false);
				acsMaquina = new Scene.AccessTo(scnMaquina, 227f, 311f, 150f, false);
				acsPuerta = new Scene.AccessTo(scnPuerta, 530f, 520f, 150f, false);
				addActor(acsArchivadorInferior);
				addActor(acsArchivadorSuperior);
				addActor(acsCajon);
				addActor(acsCamilla);
				addActor(acsClave);
				addActor(acsCuadro);
				addActor(acsEnchufe);
				addActor(acsMaquina);
				addActor(acsPuerta);
				// The stretcher hotspot stays hidden until the lit-stretcher animation in
				// onEnterScene finishes.
				acsCamilla.setVisible(false);

			}

			@Override
			public void onCreateScene() {
				// Each overlay starts with a false flag and is revealed from the progress flags
				// each time the room is entered.
				regCamillaPrendida_Principal = new RegionActor(getLvlTexture("regCamillaPrendida_Principal.png"), 254f, 509.2f, 164f, 196f,
						false);
				addActor(regCamillaPrendida_Principal);
				regManijaPuesta_Principal = new RegionActor(getLvlTexture("regManijaPuesta_Principal.png"), 129f, 446.2f, 114f, 102f, false);
				addActor(regManijaPuesta_Principal);

				regClaveAbierta_Principal = new RegionActor(getLvlTexture("regClaveAbierta_Principal.png"), 747.5f, 570.5f, false);
				addActor(regClaveAbierta_Principal);
				regEnchufePuesto_Principal = new RegionActor(getLvlTexture("regEnchufePuesto_Principal.png"), 939f, 258f, false);
				addActor(regEnchufePuesto_Principal);
				regPuertaAbierta = new RegionActor(getLvlTexture("regPuertaAbierta.png"), 445f, 434.2f, 257f, 321f, false);
				addActor(regPuertaAbierta);
				// Hidden until the door condition in onEnterScene holds; touching it calls
				// goToNextLevel.
				btnNextLevel = new ActionButton(484f, 508f, 200, false) {

					@Override
					public void onTouchDown() {
						goToNextLevel();
					}

				};
				addActor(btnNextLevel);
			}

			@Override
			public void onEnterScene() {
				// The persistent flags are reapplied on every entry, so repeated setVisible(true)
				// calls only keep already shown overlays visible.
				if (puestaManija)
					regManijaPuesta_Principal.setVisible(true);
				if (abiertaClave)
					regClaveAbierta_Principal.setVisible(true);
				// The battery effect is one-shot: the lit stretcher fades in through ShowIn(1.5f),
				// its onFinish exposes the stretcher hotspot, and puestaPila is cleared so later
				// entries do not restart the animation.
				if (puestaPila) {
					regCamillaPrendida_Principal.addAction(new ShowIn(1.5f) {

						@Override
						public void onFinish() {
							acsCamilla.setVisible(true);
						}
					});
					puestaPila = false;
				}
				if (puestoEnchufe) {
					regEnchufePuesto_Principal.setVisible(true);
				}
				// Needs the counter at exactly 5 and the plug in place. The door hotspot is then
				// replaced by the open-door overlay and the next-level button.
				if (toquesPuerta == 5 && puestoEnchufe) {
					acsPuerta.setVisible(false);
					regPuertaAbierta.setVisible(true);
					btnNextLevel.setVisible(true);
				}
			}
		};

		// Door: each release of the push button adds one to toquesPuerta, and exiting the scene
		// clears it, so all five presses must happen in a single visit.
		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.png")) {
			PushButton pshBotonPuerta;

			@Override
			public void onCreateScene() {
				pshBotonPuerta = new PushButton(getLvlTexture("regBotonPuerta.png"), 397f, 301.1f, 380f, 378f) {

					@Override
					public void onRelease() {
						toquesPuerta++;
					}
				};
				addActor(pshBotonPuerta);
			}

			@Override
			public void onExitScene() {
				toquesPuerta = 0;
			}
		};

		// Registers every scene with the level; the starting scene is chosen separately by
		// setActualScene in createLevel.
		addScene(scnArchivadorInferior);
		addScene(scnArchivadorSuperior);
		addScene(scnCajon);
		addScene(scnCamilla);
		addScene(scnClave);
		addScene(scnCuadro);
		addScene(scnEnchufe);
		addScene(scnLampara);
		addScene(scnMaquina);
		addScene(scnPrincipal);
		addScene(scnPuerta);
	}

	@Override
	public void linkScenes() {
		// Only the three scenes whose linkToScenes is overridden here are linked: the main room
		// builds its hotspots, and the lamp and picture set their right and back links.
		scnPrincipal.linkToScenes();
		scnLampara.linkToScenes();
		scnCuadro.linkToScenes();
	}

}
