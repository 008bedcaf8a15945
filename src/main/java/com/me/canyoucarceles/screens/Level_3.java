/*
 * Builds a point-and-click room-escape level out of ten scenes, five inventory items and four
 * level-wide flags. loadLevelResources queues every texture, the item atlas and the font.
 * createLevel then turns atlas regions into items, builds each scene as an anonymous Scene
 * subclass, wires the hotspots of scnPrincipal and starts the player there. The puzzles chain
 * through shared state: the code 9386 in scnCodigo reveals itemLlave; the key opens scnVelador,
 * which yields itemMonedaAmarilla; a touch code in scnDecorado yields itemMonedaAzul;
 * itemMonedaMorada is caught in scnCama. The three coins in the right order reveal itemTarjeta,
 * and placing it makes the exit in scnPrincipal usable.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.MoveItemToInventory;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.CodeTouch;
import com.me.canyoucarceles.actors.specialactors.Password;

/**
 * Implements the ScreenLevel.CreatingLevel callbacks; each scene's own callbacks read and set this
 * level's fields, so the scenes communicate only through these items and flags.
 */
public class Level_3 extends ScreenLevel implements ScreenLevel.CreatingLevel {

	// Scenes
	private Scene scnCama, scnCodigo, scnCuadro, scnDecorado, scnLibros,
			scnMonedas, scnPrincipal, scnTarjeta, scnVelador, scnVentana;

	// Items
	private Item itemLlave;
	Item itemMonedaAmarilla, itemMonedaAzul, itemMonedaMorada,
			itemTarjeta;

	/**
	 * prenderBoton and colacarLlave are set together when itemLlave reaches scnVelador. esCorrecto
	 * is set by the scnDecorado touch code, and colocarTarjeta when itemTarjeta lands in
	 * scnTarjeta. They are read only in the onEnterScene of scnPrincipal and scnVelador, so a
	 * change shows the next time the player enters those scenes.
	 */
	private boolean prenderBoton, colacarLlave, esCorrecto, colocarTarjeta;

	@Override
	public void loadLevelResources() {
		// Every file name later passed to getLvlTexture is queued in this block; a texture
		// requested below but missing here would not be among the loaded assets.
		loadAsset("gfx/levels/level3/scnCama.png", Texture.class);
		loadAsset("gfx/levels/level3/scnCodigo.png", Texture.class);
		loadAsset("gfx/levels/level3/scnCuadro.png", Texture.class);
		loadAsset("gfx/levels/level3/scnDecorado.png", Texture.class);
		loadAsset("gfx/levels/level3/scnLibros.png", Texture.class);
		loadAsset("gfx/levels/level3/scnMonedas.png", Texture.class);
		loadAsset("gfx/levels/level3/scnPrincipal.png", Texture.class);
		loadAsset("gfx/levels/level3/scnTarjeta.png", Texture.class);
		loadAsset("gfx/levels/level3/scnVelador.png", Texture.class);
		loadAsset("gfx/levels/level3/scnVentana.png", Texture.class);
		
		loadAsset("gfx/levels/level3/regBoton.png", Texture.class);
		loadAsset("gfx/levels/level3/regCodigoAbierto.png", Texture.class);
		loadAsset("gfx/levels/level3/regDecorado_Principal.png", Texture.class);
		loadAsset("gfx/levels/level3/regDecoradoAbierto.png", Texture.class);
		loadAsset("gfx/levels/level3/regMonedaMorada_Principal.png", Texture.class);
		loadAsset("gfx/levels/level3/regMonedasAbiertas.png", Texture.class);
		loadAsset("gfx/levels/level3/regSalir.png", Texture.class);
		loadAsset("gfx/levels/level3/regTarjeta.png", Texture.class);
		loadAsset("gfx/levels/level3/regVelador_Principal.png", Texture.class);
		loadAsset("gfx/levels/level3/regVelador.png", Texture.class);
		loadAsset("gfx/levels/level3/regVeladorAbierto.png", Texture.class);
		
		loadAsset("gfx/levels/level3/catchLlave.png", Texture.class);
		loadAsset("gfx/levels/level3/catchMonedaAmarilla.png", Texture.class);
		loadAsset("gfx/levels/level3/catchMonedaAzul.png", Texture.class);
		loadAsset("gfx/levels/level3/catchMonedaMorada.png", Texture.class);
		loadAsset("gfx/levels/level3/catchTarjeta.png",
				Texture.class);

		// The atlas supplies the item regions that addItems looks up by name, and Letra.fnt is the
		// font the scnCodigo password labels draw with.
		loadAsset("gfx/levels/level3/items.atlas", TextureAtlas.class);
		loadAsset("fnt/Letra.fnt", BitmapFont.class);
	}

	@Override
	public void createLevel() {
		// Order matters: atlas regions must be registered before addItems calls getAtlasRegion,
		// and the items must exist before addScenes, whose scene callbacks reference them.
		addAtlasRegions(getAsset("gfx/levels/level3/items.atlas",
				TextureAtlas.class));
		addItems();
		addScenes();
		// Linking runs after addScenes because scnPrincipal is constructed before scnTarjeta,
		// scnVelador and scnVentana; AccessTo objects built at construction time would receive
		// null for those scenes.
		linkScenes();
		setActualScene(scnPrincipal);
		// Clearing the flags here makes every fresh creation of the level start with the velador
		// closed, the decorado shut and the exit hidden.
		prenderBoton =  colacarLlave = esCorrecto = colocarTarjeta = false;
	}

	@Override
	public void addItems() {
		itemLlave = new Item(this, getAtlasRegion("itemLlave"));
		itemMonedaAmarilla = new Item(this,
				getAtlasRegion("itemMonedaAmarilla"));
		itemMonedaAzul = new Item(this, getAtlasRegion("itemMonedaAzul"));
		itemMonedaMorada = new Item(this, getAtlasRegion("itemMonedaMorada"));
		itemTarjeta = new Item(this, getAtlasRegion("itemTarjeta"));
	
		addItem(itemLlave);
		addItem(itemMonedaAmarilla);
		addItem(itemMonedaAzul);
		addItem(itemMonedaMorada);
		addItem(itemTarjeta);
	}

	@Override
	public void addScenes() {

		scnCama = new Scene(this, getLvlTexture("scnCama.png")) {

			RegionActor catchMonedaMorada;

			@Override
			public void onCreateScene() {
			
				// The five-argument RegionActor form, like the others in this file, appears to
				// take x, y, width and height. scnPrincipal hides regMonedaMorada_Principal once
				// itemMonedaMorada reports isCaptured.
				catchMonedaMorada = new RegionActor(
						getLvlTexture("catchMonedaMorada.png"), 466, 430, 339,
						181);
				addActor(catchMonedaMorada);
				itemMonedaMorada.setRegionToCatch(catchMonedaMorada);
			}
		};

		scnCodigo = new Scene(this, getLvlTexture("scnCodigo.png")) {

			ActionButton btnLlave;
			RegionActor regCodigoAbierto, catchLlave;
			Password pass;

			@Override
			public void onCreateScene() {

				// Both overlays are created with false and appear only through the ShowIn action
				// once the password matches.
				regCodigoAbierto = new RegionActor(
						getLvlTexture("regCodigoAbierto.png"), 43, 224, 1053,
						579, false);
				catchLlave = new RegionActor(
						getLvlTexture("catchLlave.png"), 43, 224, 1053, 579, false);
				// After one pickup the button removes itself, so itemLlave cannot be taken a
				// second time.
				btnLlave = new ActionButton(524, 316, 340, 200, false) {
					public void onTouchDown() {
						itemLlave.moveToInventory();
						catchLlave.setVisible(false);
						btnLlave.remove();
					}
				};

				Label.LabelStyle styFuente = new Label.LabelStyle(
						getFont("Letra.fnt"), Color.BLACK);
				// Four code slots sit 400 px up, spaced about 205 px apart. onChangeCode runs
				// after each change and compares the whole entry with "9386". On a match itemLlave
				// is placed at 600,416, which lies inside btnLlave's area (x 524 to 864, y 316 to
				// 516), and the hidden button is enabled.
				pass = new Password(styFuente, 1) {

					@Override
					public void toCreatePassword() {
						Code code1 = new Password.Code(242, 400);
						Code code2 = new Password.Code(450, 400);
						Code code3 = new Password.Code(651, 400);
						Code code4 = new Password.Code(857, 400);

						addCodeToPass(code1);
						addCodeToPass(code2);
						addCodeToPass(code3);
						addCodeToPass(code4);
					}

					@Override
					public void onChangeCode() {
						if (isPassword("9386")) {
							regCodigoAbierto.addAction(new ShowIn(0.6f));
							catchLlave.addAction(new ShowIn(0.6f));
							itemLlave.setPosition(600, 416);
							btnLlave.setVisible(true);
						}
					}

				};
				// scene2d draws actors in the order they are added, so pass is added first and the
				// overlays and button that appear on success draw above it.
				addActor(pass);
				addActor(regCodigoAbierto);
				addActor(catchLlave);
				addActor(btnLlave);
			}
		};

		scnCuadro = new Scene(this, getLvlTexture("scnCuadro.png"));

		scnDecorado = new Scene(this, getLvlTexture("scnDecorado.png")) {

			RegionActor regDecoradoAbierto;
			RegionActor catchMonedaAzul;
			CodeTouch code;
			CodeTouch.CodeButton regBoton1, regBoton2, regBoton3;
			ActionButton btnMonedaAzul;

			@Override
			public void onCreateScene() {

				regDecoradoAbierto = new RegionActor(
					getLvlTexture("regDecoradoAbierto.png"), 43, 224, 1052, 581,
						false);
				catchMonedaAzul = new RegionActor(
					getLvlTexture("catchMonedaAzul.png"), 43, 224, 1052, 581,
						false);
				// The three CodeButtons are labelled "1" to "3" and sit 190 px apart on the same
				// row. onNewTouch checks after each touch for the ten-touch sequence "3212231313".
				code = new CodeTouch() {

					@Override
					public void toCreatePassTouch() {
						regBoton1 = new CodeButton("1", getLvlTexture("regBoton.png"),
								313, 434);
						regBoton2 = new CodeButton("2", getLvlTexture("regBoton.png"),
								503, 434);
						regBoton3 = new CodeButton("3", getLvlTexture("regBoton.png"),
								693, 434);
						addButtonToCodeTouch(regBoton1);
						addButtonToCodeTouch(regBoton2);
						addButtonToCodeTouch(regBoton3);
					}

					@Override
					public void onNewTouch() {
						if (isCodeTouch("3212231313")) {
							regDecoradoAbierto
									.addAction(new ShowIn(0.4f));
							catchMonedaAzul
									.addAction(new ShowIn(0.4f));
							itemMonedaAzul.setPosition(480, 275);
							// btnMonedaAzul is assigned after this anonymous class is built; the
							// reference is only used when a touch arrives, by which time
							// onCreateScene has finished.
							btnMonedaAzul.setVisible(true);
							// Lets scnPrincipal show regDecorado_Principal on the player's next
							// return there.
							esCorrecto = true;
						}
					}
				};

				btnMonedaAzul = new ActionButton(480, 275, 230, 150, false) {
					public void onTouchDown() {
						itemMonedaAzul.moveToInventory();
						catchMonedaAzul.remove();
						btnMonedaAzul.remove();
					}
				};

				addActor(code);
				addActor(regDecoradoAbierto);
				addActor(catchMonedaAzul);
				addActor(btnMonedaAzul);
			}

			@Override
			public void onEnterScene() {
				// Each visit clears any partly entered sequence, so the code has to be entered in
				// one visit.
				code.reset();
			}

		};

		scnLibros = new Scene(this, getLvlTexture("scnLibros.png"));

		scnMonedas = new Scene(this, getLvlTexture("scnMonedas.png")) {

			RegionActor regMonedasAbiertas, catchTarjeta;
			ActionButton btnPonerMonedas, btnTomarTarjeta;
			// Each coin appends a letter when it arrives: itemMonedaAzul "A", itemMonedaAmarilla
			// "B", itemMonedaMorada "C". verificar runs once all three flags are true. Only the
			// order blue, yellow, purple yields "ABC"; yellow, blue, purple gives "BAC" and sends
			// the coins back.
			boolean colocarMoneda1, colocarMoneda2, colocarMoneda3;

			String clave = "";
			
			@Override
			public void onCreateScene() {
				
				regMonedasAbiertas = new RegionActor(
						getLvlTexture("regMonedasAbiertas.png"), 43,
						224, false);

				catchTarjeta = new RegionActor(
						getLvlTexture("catchTarjeta.png"), 43, 224, false);
				
				// Every selected coin flies to 334,548, which is 100 px past the button's x and y,
				// so all three stack on one spot.
				btnPonerMonedas = new ActionButton(234.0f, 448.0f, 200.0f) { 
					
					public void onTouchDown() {
						if (itemMonedaAmarilla.isSelected()) {
							itemMonedaAmarilla
									.addAction(new MoveItemFromInventory(
											334.0f, 548.0f) {
										
										public void onArrival() {
											colocarMoneda1 = true;
												clave = clave  + "B";
												if (colocarMoneda1 && colocarMoneda2 && colocarMoneda3) {
													verificar();
												}
										}
									});
						}

						if(itemMonedaAzul.isSelected()){
							itemMonedaAzul
							.addAction(new MoveItemFromInventory(
									334.0f, 548.0f) {
								public void onArrival() {
									colocarMoneda2= true;
									clave = clave + "A";
									if (colocarMoneda1 && colocarMoneda2 && colocarMoneda3){
										verificar();
									}
								}
							});
						}
						
						if (itemMonedaMorada.isSelected()){
							itemMonedaMorada
							.addAction(new MoveItemFromInventory(
									334.0f, 548.0f) {
								public void onArrival() {
									colocarMoneda3= true;
									clave = clave + "C";
									if (colocarMoneda1 && colocarMoneda2 && colocarMoneda3) {
										verificar();
									}
								}
							});
						}
					}
				};
				
				// itemTarjeta is placed ahead of time 100 px past btnTomarTarjeta's x and y, so it
				// is already in position when catchTarjeta is revealed.
				itemTarjeta.setPosition(649, 394);
				
				btnTomarTarjeta = new ActionButton(
						549.0f, 294.0f, 200.0f, false) {
					public void onTouchDown() {
						itemTarjeta.moveToInventory();
						catchTarjeta.remove();
						btnTomarTarjeta.remove();
					}
				};
				
				addActor(btnPonerMonedas);
				addActor(regMonedasAbiertas);
				addActor(catchTarjeta);
				addActor(btnTomarTarjeta);
			}
			
			// A wrong order sends the three coins back to the inventory, one after another
			public void verificar(){
				// A failed order returns the coins to the inventory as a chain. Each later coin
				// starts only in the previous coin's onArrival, after it reads the first free slot
				// again, because the coin that just arrived has taken the slot computed before.
				if(clave.equals("ABC")){
					regMonedasAbiertas.setVisible(true);
					catchTarjeta.setVisible(true);
					btnTomarTarjeta.setVisible(true);
				} else {
					
					int index = getInventory().getFirstFreeIndex();
					// x is the same for every slot and is final so the nested onArrival callbacks
					// can capture it; only y depends on the slot index.
					final float x = getInventory().getPosX();
					float y = getInventory().getPosY(index);
					
					itemMonedaAmarilla.addAction(new MoveItemToInventory(x, y) {
						public void onArrival() {
							int index = getInventory().getFirstFreeIndex();
							float y = getInventory().getPosY(index);
							itemMonedaAzul.addAction(new MoveItemToInventory(x, y) {
								public void onArrival() {
									int index = getInventory().getFirstFreeIndex();
									float y = getInventory().getPosY(index);
									itemMonedaMorada.addAction(new MoveItemToInventory(x, y)); 
								}
							});
						}
					});
					// The key and flags are cleared at once, not after the coins land, so a fresh
					// attempt starts from an empty key.
					clave = "";
					colocarMoneda1 = colocarMoneda2 = colocarMoneda3 = false;
				}
			}
		};
		
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.png")) {
			AccessTo acsCama, acsCodigo, acsCuadro, acsDecorado, acsLibros,
					acsMoneda, acsTarjeta, acsVelador, acsVentana;
			RegionActor regDecorado_Principal, regVelador_Principal, regMonedaMorada_Principal, regSalir;
			ActionButton btnSalir;

			@Override
			public void linkToScenes() {
				// Nine hotspots, each with the same 150 size, lead from the main room to every
				// other scene except itself.
				acsCama = new AccessTo(scnCama, 257, 248 , 150);
				acsCodigo = new AccessTo(scnCodigo,  450, 302, 150);
				acsCuadro = new AccessTo(scnCuadro, 50, 622, 150);
				acsDecorado = new AccessTo(scnDecorado, 896, 627, 150);
				acsLibros = new AccessTo(scnLibros, 762, 368, 150);
				acsMoneda = new AccessTo(scnMonedas, 932, 334, 150);
				acsTarjeta = new AccessTo(scnTarjeta, 514, 476, 150);
				acsVelador = new AccessTo(scnVelador, 306, 454, 150);
				acsVentana = new AccessTo(scnVentana, 712, 542, 150);

				addActor(acsCama);
				addActor(acsCodigo);
				addActor(acsCuadro);
				addActor(acsDecorado);
				addActor(acsLibros);
				addActor(acsMoneda);
				addActor(acsTarjeta);
				addActor(acsVelador);
				addActor(acsVentana);
			}

			@Override
			public void onCreateScene() {
				regDecorado_Principal = new RegionActor(getLvlTexture("regDecorado_Principal.png"), 892, 640, false);
				regVelador_Principal = new RegionActor(getLvlTexture("regVelador_Principal.png"), 331, 434, false);
				regMonedaMorada_Principal = new RegionActor(getLvlTexture("regMonedaMorada_Principal.png"), 318, 295);
				regSalir = new RegionActor(getLvlTexture("regSalir.png"), 445, 406, 274, 267, false);
				// Exiting finishes the level through goToNextLevel; the button stays hidden until
				// onEnterScene sees colocarTarjeta.
				btnSalir = new ActionButton(489, 450, 200, false){
					public void onTouchDown() {
						goToNextLevel();
						
					}
				};
				
				addActor(regDecorado_Principal);
				addActor(regVelador_Principal);
				addActor(regMonedaMorada_Principal);
				addActor(regSalir);
				addActor(btnSalir);
			}
			
			// Visibility here is refreshed only on entry, from the level flags and the capture
			// state of itemMonedaMorada; once set visible or hidden, these actors are not reverted
			// by this method.
			public void onEnterScene(){
				if(colacarLlave){
					regVelador_Principal.setVisible(true);
				}
				if(esCorrecto){
					regDecorado_Principal.setVisible(true);
				}
				if(itemMonedaMorada.isCaptured()){
					regMonedaMorada_Principal.setVisible(false);
				}
				if(colocarTarjeta){
					acsTarjeta.setVisible(false);
					regSalir.setVisible(true);
					btnSalir.setVisible(true);
				}
			}
		};

		scnTarjeta = new Scene(this, getLvlTexture("scnTarjeta.png")){ 

			RegionActor regTarjeta;
			ActionButton btnTarjeta;
			
			@Override
			public void onCreateScene() {
				regTarjeta = new RegionActor(getLvlTexture("regTarjeta.png"), 43, 224, 1052, 581, false);
				// Touching the slot does nothing unless itemTarjeta is the selected inventory
				// item. On arrival the overlay fades in and colocarTarjeta opens the exit in
				// scnPrincipal; the button itself stays in place.
				btnTarjeta = new ActionButton(293, 424, 567, 200) {
					public void onTouchDown() {
						if(itemTarjeta.isSelected()){
							itemTarjeta.addAction(new MoveItemFromInventory(500,424){
								public void onArrival() {
									regTarjeta.addAction(new ShowIn(0.3f));
									colocarTarjeta = true;
								}
							});
						}
				}
				};
				addActor(regTarjeta);
				addActor(btnTarjeta);
			}
		};

		scnVelador = new Scene(this, getLvlTexture("scnVelador.png")) {

			RegionActor regVelador, regVeladorAbierto, catchMonedaAmarilla;

			ActionButton btnVelador,  btnVeladorAbrir, btnMoneda;
			// Set on leaving the scene once itemMonedaAmarilla is captured. It stops later
			// openings of the velador from showing the coin and its pickup button again.
			boolean ponerMoneda = false;

			@Override
			public void onCreateScene() {

				regVelador = new RegionActor(getLvlTexture("regVelador.png"),
						43, 224, 1053, 581, false);
				regVeladorAbierto = new RegionActor(getLvlTexture("regVeladorAbierto.png"), 43, 224, 1053, 582, false);
				catchMonedaAmarilla = new RegionActor(getLvlTexture("catchMonedaAmarilla.png"), 43, 224, 1053, 582, false);

				// The first step takes itemLlave to 258,562, 100 px past the button's x and y. On
				// arrival this button removes itself, the open button replaces it, and both flags
				// are raised.
				btnVelador = new ActionButton(158, 462,
						200) {
					public void onTouchDown() {
						if (itemLlave.isSelected()) {
							itemLlave
									.addAction(new MoveItemFromInventory(
											258, 562) {
										public void onArrival() {
											regVelador.addAction(new ShowIn(
													0.4f));
											btnVelador.remove();
											btnVeladorAbrir.setVisible(true);
											prenderBoton = colacarLlave = true;
										}
									});
						}
					}
				};

				// Opening hides this button, so the drawer can be opened once per visit;
				// onEnterScene makes it visible again while prenderBoton is true.
				btnVeladorAbrir = new ActionButton(158, 462,200, false) {
					
					public void onTouchDown() {
						regVeladorAbierto.addAction(new ShowIn(
								0.3f));
						btnVeladorAbrir.setVisible(false);
						if (ponerMoneda==false) {
							catchMonedaAmarilla.addAction(new ShowIn(0.3f));
							itemMonedaAmarilla.setPosition(605, 377);
							btnMoneda.setVisible(true);

						}
					}
				};

				// The pickup removes the coin overlay and the button itself, leaving
				// itemMonedaAmarilla in the inventory.
				btnMoneda = new ActionButton(505, 277, 196, 150,
						false) {
					public void onTouchDown() {
						itemMonedaAmarilla.moveToInventory();
						catchMonedaAmarilla.remove();
						btnMoneda.remove();
					}
				};

				addActor(regVelador);
				addActor(regVeladorAbierto);
				addActor(catchMonedaAmarilla);
				addActor(btnVelador);
				addActor(btnVeladorAbrir);
				addActor(btnMoneda);
			}

			// Each entry shows the velador closed again by hiding the open overlay and the coin
			// overlay, whatever state the last visit left them in.
			public void onEnterScene() {
				if (prenderBoton) {
					btnVeladorAbrir.setVisible(true);
				}
				catchMonedaAmarilla.setVisible(false);
				regVeladorAbierto.setVisible(false);
			}

			public void onExitScene() {
				if (itemMonedaAmarilla.isCaptured()) {
					ponerMoneda = true;
				}
			}
		};

		// scnCuadro, scnLibros and scnVentana are plain scenes with only a background and no
		// callbacks of their own.
		scnVentana = new Scene(this, getLvlTexture("scnVentana.png"));

		// All ten scenes are registered with the level here; they are reachable in play through
		// the AccessTo hotspots of scnPrincipal.
		addScene(scnCama);
		addScene(scnCodigo);
		addScene(scnCuadro);
		addScene(scnDecorado);
		addScene(scnLibros);
		addScene(scnMonedas);
		addScene(scnPrincipal);
		addScene(scnTarjeta);
		addScene(scnVelador);
		addScene(scnVentana);
	}

	
	/**
	 * Only scnPrincipal has outgoing links, so its linkToScenes is the one call that is needed.
	 */
	public void linkScenes() {
		scnPrincipal.linkToScenes();
	}

	public Level_3(MyGame game) {
		super(game);
	}	
}
