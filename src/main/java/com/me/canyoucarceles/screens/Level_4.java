/*
 * Builds a point-and-click puzzle level of twelve scenes, entered at a main room that links out to
 * the others. createLevel resets the progress flags, creates the plug item, builds every scene,
 * wires the scene links and only then shows the main scene. The scenes share state through the
 * level's boolean fields, not through each other: one scene sets a flag and others read it when
 * they are next entered. Progress runs in a chain. Placing the plug sets enchufePuesto, which
 * reveals the colour buttons. The correct time code sets entrarCodigo, which opens the touch pad
 * that reveals the plug region. The door tap sequence sets salidaLista, which opens the exit.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.HideIn;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.CodeTouch;
import com.me.canyoucarceles.actors.specialactors.Password;
import com.me.canyoucarceles.actors.specialactors.RotatingButton;

/**
 * Level screen that supplies its own assets, item and scenes through the CreatingLevel callbacks.
 */
public class Level_4 extends ScreenLevel implements ScreenLevel.CreatingLevel
{

	/**
	 * These fields are assigned only in addScenes. The anonymous scenes read one another through
	 * these fields, not through captured values.
	 */
	private Scene scnBotellas,scnBotones,scnCajonEnchufe,scnCajonSeparaciones,scnCodigoNumeroEnchufe,scnCodigoTouch
	,scnEnchufe,scnPrincipal,scnPuerta,scnReloj,scnSilla,scnTouchEnchufe;
	
	/**
	 * The single inventory item of the level. The socket scene moves it out of the inventory, and
	 * the touch pad scene gives it the region to catch.
	 */
	private Item itemEnchufe;
	
	/**
	 * Progress flags shared by all scenes. Most are read only in onEnterScene, so a change shows
	 * up the next time a scene is entered, not at once.
	 */
	private boolean salidaLista,enchufePuesto,verRed,verGreen,verYellow,entrarCodigo;
	
	public Level_4(MyGame game)
	{
		super(game);
	}
	
	/**
	 * Each name later passed to getLvlTexture appears among these paths. The hora.fnt font is used
	 * by the time-code label.
	 */
	public void loadLevelResources()
	{
		loadAsset("gfx/levels/level4/scnBotellas.png", Texture.class);
		loadAsset("gfx/levels/level4/scnBotones.png", Texture.class);
		loadAsset("gfx/levels/level4/scnCajonEnchufe.png", Texture.class);
		loadAsset("gfx/levels/level4/scnCajonSeparaciones.png", Texture.class);
		loadAsset("gfx/levels/level4/scnCodigoEnchufe.png", Texture.class);
		loadAsset("gfx/levels/level4/scnCodigoTouch.png", Texture.class);
		loadAsset("gfx/levels/level4/scnEnchufe.png", Texture.class);
		loadAsset("gfx/levels/level4/scnPrincipal.png", Texture.class);
		loadAsset("gfx/levels/level4/scnPuerta.png", Texture.class);
		loadAsset("gfx/levels/level4/scnReloj.png", Texture.class);
		loadAsset("gfx/levels/level4/scnSilla.png", Texture.class);
		loadAsset("gfx/levels/level4/scnTouchEnchufe.png", Texture.class);
		
		loadAsset("gfx/levels/level4/regCajonSeparacionAbierto.png", Texture.class);
		loadAsset("gfx/levels/level4/regEnchufe.png", Texture.class);
		loadAsset("gfx/levels/level4/regEnchufePuestoPrincipal.png", Texture.class);
		loadAsset("gfx/levels/level4/regEnchufeVacio.png", Texture.class);
		loadAsset("gfx/levels/level4/regHorero.png", Texture.class);
		loadAsset("gfx/levels/level4/regMinutero.png", Texture.class);
		loadAsset("gfx/levels/level4/regSegundero.png", Texture.class);
		loadAsset("gfx/levels/level4/regAmarillo.png", Texture.class);
		loadAsset("gfx/levels/level4/regRojo.png", Texture.class);
		loadAsset("gfx/levels/level4/regVerde.png", Texture.class);
		loadAsset("gfx/levels/level4/regAmarilloPrincipal.png", Texture.class);
		loadAsset("gfx/levels/level4/regRojoPrincipal.png", Texture.class);
		loadAsset("gfx/levels/level4/regVerdePrincipal.png", Texture.class);
		loadAsset("gfx/levels/level4/regBtnAmarillo.png", Texture.class);
		loadAsset("gfx/levels/level4/regBtnRojo.png", Texture.class);
		loadAsset("gfx/levels/level4/regBtnVerde.png", Texture.class);
		loadAsset("gfx/levels/level4/regPuertaSalidaAbierta.png", Texture.class);
		loadAsset("gfx/levels/level4/regSillaAmarillo.png", Texture.class);
		loadAsset("gfx/levels/level4/regSillaRojo.png", Texture.class);
		loadAsset("gfx/levels/level4/regSillaVerde.png", Texture.class);
		loadAsset("gfx/levels/level4/regTouch.png", Texture.class);
		loadAsset("gfx/levels/level4/regEnchufePuesto.png", Texture.class);
		loadAsset("gfx/levels/level4/regBotonesListos.png", Texture.class);
		loadAsset("gfx/levels/level4/itemEnchufe.png", Texture.class);
		
		loadAsset("fnt/hora.fnt", BitmapFont.class);
	}
	
	@Override
	public void createLevel()
	{
		// Clearing every flag first means a second call to createLevel starts from the initial
		// puzzle state.
		salidaLista = false;
		enchufePuesto = false;
		verRed = false;
		verGreen = false;
		verYellow = false;
		entrarCodigo = false;
		
		// Items come first because scenes reference itemEnchufe, and links come last because they
		// need every scene field assigned.
		addItems();
		addScenes();
		linkScenes();
		
		setActualScene(scnPrincipal);
	}
	
	@Override
	public void addItems()
	{
		itemEnchufe = new Item(this, getLvlTexture("itemEnchufe.png"));
		addItem(itemEnchufe);
	}

	@Override
	public void addScenes()
	{
		scnBotellas = new Scene(this, getLvlTexture("scnBotellas.png"));
		
		// Shows the three colour buttons and their backdrop only after the plug has been placed in
		// the socket scene.
		scnBotones = new Scene(this, getLvlTexture("scnBotones.png"))
		{
			RegionActor regBotonesListos;
			CodeTouch code;
			CodeTouch.CodeButton cButon1,cButon2,cButon3;
			
			@Override
			public void onCreateScene()
			{
				regBotonesListos = new RegionActor(getLvlTexture("regBotonesListos.png"), 44, 227, 1052, 578,false);
				
				code = new CodeTouch()
				{
					@Override
					public void toCreatePassTouch()
					{
						cButon1 = new CodeTouch.CodeButton("A",getLvlTexture("regBtnAmarillo.png"),533,680)
						{
							@Override
							public void onPush()
							{
								// Each colour button sets its own flag and clears the other two,
								// so at most one colour shows in the main and chair scenes.
								verYellow = true;
								verGreen = false;
								verRed = false;
							}
						};
						
						cButon2 = new CodeTouch.CodeButton("B",getLvlTexture("regBtnRojo.png"),533,499)
						{
							@Override
							public void onPush()
							{
								verYellow = false;
								verGreen = false;
								verRed = true;
							}
						};
						
						cButon3 = new CodeTouch.CodeButton("C",getLvlTexture("regBtnVerde.png"),532,318)
						{
							@Override
							public void onPush()
							{
								verYellow = false;
								verGreen = true;
								verRed = false;
							}
						};
						
						addButtonToCodeTouch(cButon1);
						addButtonToCodeTouch(cButon2);
						addButtonToCodeTouch(cButon3);
					}
					
					// Left empty: in this scene only the onPush side effects matter, and the
					// touched sequence is never compared.
					@Override
					public void onNewTouch()
					{
						
					}
				};
				
				addActor(regBotonesListos);
				addActor(code);
			}
			
			@Override
			public void onEnterScene()
			{
				// Checked on entry only, so placing the plug takes effect the next time this scene
				// is opened.
				regBotonesListos.setVisible(enchufePuesto);
				code.setVisible(enchufePuesto);
			}
			
		};
	
		scnCajonEnchufe = new Scene(this, getLvlTexture("scnCajonEnchufe.png"))
		{
			AccessTo acsCodigoEnchufe,acsCodigoTouch;
			
			@Override
			public void linkToScenes()
			{
				// Both accesses share one spot and onEnterScene shows exactly one of them. The
				// spot leads to the time code until entrarCodigo is true, then to the touch pad.
				acsCodigoEnchufe = new AccessTo(scnCodigoNumeroEnchufe, 489, 548, 150,false);
				acsCodigoTouch = new AccessTo(scnCodigoTouch, 489, 548, 150,false);
				
				addActor(acsCodigoEnchufe);
				addActor(acsCodigoTouch);
			}
			
			@Override
			public void onEnterScene()
			{
				acsCodigoEnchufe.setVisible(!entrarCodigo);
				acsCodigoTouch.setVisible(entrarCodigo);
			}
		};
		
		scnCajonSeparaciones = new Scene(this, getLvlTexture("scnCajonSeparaciones.png"))
		{
			
			ActionButton btnAbrirCajon;
			RegionActor regCajonSeparacionAbierto;
			boolean abrir = false;
			
			@Override
			public void onCreateScene()
			{
				regCajonSeparacionAbierto = new RegionActor(getLvlTexture("regCajonSeparacionAbierto.png"), 43, 226, 1052, 579,false);
				btnAbrirCajon = new ActionButton(354, 276, 380, 480)
				{
					@Override
					public void onTouchDown()
					{
						// abrir records the drawer state because the fade actions give no state to
						// query. Each tap flips between fading the open drawer in and out over 0.3
						// s.
						if(abrir)
						{
							abrir = false;
							regCajonSeparacionAbierto.addAction(new HideIn(0.3f));
						}
						else
						{
							regCajonSeparacionAbierto.addAction(new ShowIn(0.3f));
							abrir = true;
						}
					}
				};
				addActor(regCajonSeparacionAbierto);
				addActor(btnAbrirCajon);
			}
			
			@Override
			public void onEnterScene()
			{
				// Every entry starts with the drawer closed, whatever it was when the player left.
				regCajonSeparacionAbierto.setVisible(false);
				abrir = false;
			}
		};
		
		scnCodigoNumeroEnchufe = new Scene(this, getLvlTexture("scnCodigoEnchufe.png"))
		{
			
			Password passEnchufe;
			Label.LabelStyle labelEnchufe;
			
			@Override
			public void onCreateScene()
			{
				// Green text in the hora.fnt font for the time-code characters.
				labelEnchufe = new Label.LabelStyle(getFont("hora.fnt"), Color.GREEN);
				passEnchufe = new Password(labelEnchufe,1.5f)
				{
					
					@Override
					public void toCreatePassword()
					{
						// Eight positions: six digit wheels and two fixed colon cells at 421 and
						// 688. The layout matches the compared string, which is two digits, a
						// colon, two digits, a colon and two digits.
						Code code1 = new Code(214, 471,"0123456789");
						Code code2 = new Code(314, 471,"0123456789");
						Code codeP1 = new Code(421, 482,":");
						Code code3 = new Code(481, 471,"0123456789");
						Code code4 = new Code(583, 471,"0123456789");
						Code codeP2 = new Code(688, 482,":");
						Code code5 = new Code(746, 471,"0123456789");
						Code code6 = new Code(836, 471,"0123456789");
						
						addCodeToPass(code1);
						addCodeToPass(code2);
						addCodeToPass(codeP1);
						addCodeToPass(code3);
						addCodeToPass(code4);
						addCodeToPass(codeP2);
						addCodeToPass(code5);
						addCodeToPass(code6);
					}
					
					@Override
					public void onChangeCode()
					{
						// Re-evaluated on every change, so turning a wheel away from 07:20:50
						// clears entrarCodigo again.
						if(isPassword("07:20:50"))
							entrarCodigo = true;
						else
							entrarCodigo = false;
					}
				};
				addActor(passEnchufe);
			}
		};
		
		scnCodigoTouch = new Scene(this, getLvlTexture("scnCodigoTouch.png"))
		{
			AccessTo acsTouchEnchufe;
			
			@Override
			public void linkToScenes()
			{
				// The only way into the touch pad scene, and reachable only through the drawer
				// access shown once entrarCodigo is true.
				acsTouchEnchufe = new AccessTo(scnTouchEnchufe, 471, 473, 150,false);
				
				addActor(acsTouchEnchufe);
			}
		};
		
		scnEnchufe = new Scene(this, getLvlTexture("scnEnchufe.png"))
		{
			RegionActor regEnchufePuesto;
			ActionButton btnPonerEnchufe;
			
			
			@Override
			public void onCreateScene()
			{
				regEnchufePuesto = new RegionActor(getLvlTexture("regEnchufePuesto.png"), 43, 224, 1052, 581,false);
				// The socket button at 445,417 with size 200 (the figure its constructor takes);
				// the plug item is sent to that same point.
				btnPonerEnchufe = new ActionButton(445, 417, 200)
				{
					@Override
					public void onTouchDown()
					{
						// Taps do nothing unless the plug is the selected item. Once the move
						// arrives, the socket image appears, the button is removed so it cannot
						// fire again, and enchufePuesto is set.
						if(itemEnchufe.isSelected())
						{
							itemEnchufe.addAction(new MoveItemFromInventory(445, 417)
							{
								@Override
								public void onArrival()
								{
									regEnchufePuesto.setVisible(true);
									btnPonerEnchufe.remove();
									enchufePuesto = true;
								}
							});
						}
					}
				};
				addActor(regEnchufePuesto);
				addActor(btnPonerEnchufe);
			}
			
		};
		
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.png"))
		{
			AccessTo acsBotellas,acsBotones,acsCajonEnchufe,acsCajonSeparaciones,acsEnchufe,acsPuerta,acsReloj,acsSilla;
			RegionActor regEnchufePuestoPrincipal,regPuertaSalidaAbierta,regAmarilloPrincipal,regRojoPrincipal,regVerdePrincipal;
			ActionButton btnExit;
			
			@Override
			public void onCreateScene()
			{
				//Puerta de salida abierta
				regPuertaSalidaAbierta = new RegionActor(getLvlTexture("regPuertaSalidaAbierta.png"), 403, 438,false);
				//Amarillo en ventanal
				regAmarilloPrincipal = new RegionActor(getLvlTexture("regAmarilloPrincipal.png"), 608, 346,false);
				//Rojo en ventanal
				regRojoPrincipal = new RegionActor(getLvlTexture("regRojoPrincipal.png"), 608, 346,false);
				//Verde en ventanal
				regVerdePrincipal = new RegionActor(getLvlTexture("regVerdePrincipal.png"), 608, 346,false);
				//Enchufe puesto
				regEnchufePuestoPrincipal = new RegionActor(getLvlTexture("regEnchufePuestoPrincipal.png"), 756, 423,false);
				//Boton de salida
				btnExit = new ActionButton(394, 433, 300,false)
				{
					@Override
					public void onTouchDown()
					{
						// Reachable only when salidaLista is true, because onEnterScene hides this
						// button otherwise.
						goToNextLevel();
					}
				};
				
				addActor(regAmarilloPrincipal);
				addActor(regRojoPrincipal);
				addActor(regVerdePrincipal);
				addActor(regEnchufePuestoPrincipal);
				addActor(regPuertaSalidaAbierta);
				addActor(btnExit);
			}
			
			@Override
			public void onEnterScene()
			{
				// Mirrors the colour flags set in the button scene, and the plug flag set in the
				// socket scene.
				regAmarilloPrincipal.setVisible(verYellow);
				regRojoPrincipal.setVisible(verRed);
				regVerdePrincipal.setVisible(verGreen);
				regEnchufePuestoPrincipal.setVisible(enchufePuesto);
				
				// Once the exit is ready, the door, drawer and chair accesses are hidden. The
				// open-door region and exit button are shown in their place.
				acsPuerta.setVisible(!salidaLista);
				acsCajonSeparaciones.setVisible(!salidaLista);
				acsSilla.setVisible(!salidaLista);
				
				regPuertaSalidaAbierta.setVisible(salidaLista);
				btnExit.setVisible(salidaLista);
			}
			
			@Override
			public void linkToScenes()
			{
				// Built here instead of onCreateScene because the targets are other scene fields,
				// which must already be assigned when linkScenes runs.
				acsBotellas = new AccessTo(scnBotellas, 939, 235, 150,false);
				acsBotones = new AccessTo(scnBotones, 765, 552, 120, false);
				acsCajonEnchufe = new AccessTo(scnCajonEnchufe, 184, 378, 150, false);
				acsCajonSeparaciones = new AccessTo(scnCajonSeparaciones, 339, 413, 150,false);
				acsEnchufe = new AccessTo(scnEnchufe, 765, 403, 120, false);
				acsPuerta = new AccessTo(scnPuerta, 493, 520, 150,false);
				acsReloj = new AccessTo(scnReloj, 475, 694, 150, false);
				acsSilla = new AccessTo(scnSilla, 640, 432, 120, false);
				
				addActor(acsBotellas);
				addActor(acsBotones);
				addActor(acsCajonEnchufe);
				addActor(acsCajonSeparaciones);
				addActor(acsEnchufe);
				addActor(acsPuerta);
				addActor(acsReloj);
				addActor(acsSilla);
			}
			
		};
		
		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.png"))
		{
			CodeTouch code;
			CodeTouch.CodeButton cButon1,cButon2,cButon3;
			
			@Override
			public void onCreateScene()
			{
				code = new CodeTouch()
				{
					@Override
					public void toCreatePassTouch()
					{
							// A uses the yellow texture, B red and C green. By x position, A is at
							// 261, C at 406 and B at 552, so the screen order is A, C, B, not the
							// letter order.
							cButon1 = new CodeTouch.CodeButton("A",getLvlTexture("regAmarillo.png"),261,368);
							
							cButon2 = new CodeTouch.CodeButton("B",getLvlTexture("regRojo.png"),552,368);
							
							cButon3 = new CodeTouch.CodeButton("C",getLvlTexture("regVerde.png"),406,368);
							
							addButtonToCodeTouch(cButon1);
							addButtonToCodeTouch(cButon2);
							addButtonToCodeTouch(cButon3);
					}
					
					@Override
					public void onNewTouch()
					{
						// Compared after every touch: eight A, six B and four C, 18 touches in
						// all. The flag follows the latest comparison, so it can be cleared again.
						if(isCodeTouch("AAAAAAAABBBBBBCCCC"))
							salidaLista = true;
						else
							salidaLista = false;
					}
				};
				addActor(code);
			}
			
			@Override
			public void onEnterScene()
			{
				// The touch sequence restarts on each entry, but salidaLista keeps its value until
				// the next touch is compared.
				code.reset();
			}
		};
		
		scnReloj = new Scene(this, getLvlTexture("scnReloj.png"))
		{
			RotatingButton rtbHorero,rtbMinutero,rtbSegundero;
			
			@Override
			public void onCreateScene()
			{
				// The radius is half the texture width minus an offset. For example, a width of
				// 300 gives 150 - 55 = 95 for the hour hand, while the other two hands subtract
				// 25.
				rtbHorero = new RotatingButton(getLvlTexture("regHorero.png"), 517, 480, 200);
				rtbHorero.setRadio(rtbHorero.getWidth()/2-55);
				rtbHorero.setAngle(30);
				rtbHorero.setResistance(30);
				rtbHorero.setDuration(0.2f);
				
				rtbMinutero = new RotatingButton(getLvlTexture("regMinutero.png"), 547, 480, 200);
				rtbMinutero.setRadio(rtbMinutero.getWidth()/2-25);
				rtbMinutero.setAngle(30);
				rtbMinutero.setResistance(30);
				rtbMinutero.setDuration(0.2f);
				
				// The second hand has more resistance (35) and a longer duration (0.4) than the
				// hour and minute hands.
				rtbSegundero = new RotatingButton(getLvlTexture("regSegundero.png"), 547, 480, 200);
				rtbSegundero.setRadio(rtbSegundero.getWidth()/2-25);
				rtbSegundero.setAngle(30);
				rtbSegundero.setResistance(35);
				rtbSegundero.setDuration(0.4f);
				
				addActor(rtbSegundero);
				addActor(rtbMinutero);
				addActor(rtbHorero);
			}
			
		};
		scnSilla = new Scene(this, getLvlTexture("scnSilla.png"))
		{
			RegionActor regSillaAmarillo,regSillaRojo,regSillaVerde;
			
			@Override
			public void onCreateScene()
			{
				regSillaAmarillo = new RegionActor(getLvlTexture("regSillaAmarillo.png"), 43, 226, 1052, 578,false);
				regSillaRojo = new RegionActor(getLvlTexture("regSillaRojo.png"), 43, 226, 1052, 578,false);
				regSillaVerde = new RegionActor(getLvlTexture("regSillaVerde.png"), 43, 226, 1052, 578,false);
				addActor(regSillaAmarillo);
				addActor(regSillaRojo);
				addActor(regSillaVerde);
			}
			
			@Override
			public void onEnterScene()
			{
				// The chair shows the same single colour chosen in the button scene, using the
				// same three flags as the main window.
				regSillaAmarillo.setVisible(verYellow);
				regSillaRojo.setVisible(verRed);
				regSillaVerde.setVisible(verGreen);
			}

		};
		
		scnTouchEnchufe = new Scene(this, getLvlTexture("scnTouchEnchufe.png"))
		{
			RegionActor regEnchufeVacio,regEnchufe;
			CodeTouch code;
			CodeTouch.CodeButton cButon1,cButon2,cButon3,cButon4;
			
			@Override
			public void onCreateScene()
			{
				regEnchufeVacio = new RegionActor(getLvlTexture("regEnchufeVacio.png"), 43, 226, 1052, 578,false);
				regEnchufe = new RegionActor(getLvlTexture("regEnchufe.png"), 407, 416,false);
				
				code = new CodeTouch()
				{
					@Override
					public void toCreatePassTouch()
					{
						cButon1 = new CodeTouch.CodeButton("L",getLvlTexture("regTouch.png"),371,522);
						
						cButon2 = new CodeTouch.CodeButton("U",getLvlTexture("regTouch.png"),579,522);
						
						cButon3 = new CodeTouch.CodeButton("I",getLvlTexture("regTouch.png"),371,313.5f);
						
						cButon4 = new CodeTouch.CodeButton("S",getLvlTexture("regTouch.png"),579,313.5f);
						
						addButtonToCodeTouch(cButon1);
						addButtonToCodeTouch(cButon2);
						addButtonToCodeTouch(cButon3);
						addButtonToCodeTouch(cButon4);
					}
					
					@Override
					public void onNewTouch()
					{
						if(isCodeTouch("LLLUUIIIIIS"))
						{
							regEnchufeVacio.addAction(new ShowIn(0.25f));
							regEnchufe.addAction(new ShowIn(0.25f));
							itemEnchufe.setRegionToCatch(regEnchufe);
						}
						else
						{
							regEnchufeVacio.setVisible(false);
							regEnchufe.setVisible(false);
						}
					}
				};
				addActor(code);
				addActor(regEnchufeVacio);
				addActor(regEnchufe);
			}
			
			@Override
			public void onEnterScene()
			{
				// Restarts the pad sequence on entry. Regions revealed earlier stay as they were
				// until the next touch is compared.
				code.reset();
			}
		};
		
		// Each of the twelve scenes is registered with the level here.
		addScene(scnBotellas);
		addScene(scnBotones);
		addScene(scnCajonEnchufe);
		addScene(scnCajonSeparaciones);
		addScene(scnCodigoNumeroEnchufe);
		addScene(scnCodigoTouch);
		addScene(scnEnchufe);
		addScene(scnPrincipal);
		addScene(scnPuerta);
		addScene(scnReloj);
		addScene(scnSilla);
		addScene(scnTouchEnchufe);
	}
	
	/**
	 * Only these three scenes override linkToScenes. It must run after addScenes: scnCajonEnchufe
	 * is built before scnCodigoNumeroEnchufe, so linking during construction would read that field
	 * while still null.
	 */
	public void linkScenes()//Hace los links con las otras escenas
	{
		scnPrincipal.linkToScenes();
		scnCajonEnchufe.linkToScenes();
		scnCodigoTouch.linkToScenes();
	}

}
