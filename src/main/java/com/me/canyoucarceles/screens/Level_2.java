/*
 * Builds a point-and-click puzzle level. It queues the level's textures and item atlas, creates
 * five inventory items and twelve scenes, wires access points between the scenes, and starts the
 * player in scnPrincipal. Each scene is an anonymous Scene subclass whose callbacks build
 * overlays, buttons and code inputs. Scenes pass progress to each other through boolean fields of
 * the level: solving a puzzle in one scene sets a flag that another scene's onEnterScene reads to
 * reveal overlays, items or exits. Every scene field must be assigned before linkScenes runs,
 * because the access points built there target other scene fields.
 */
package com.me.canyoucarceles.screens;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.actions.ShowIn;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.ActionButton;
import com.me.canyoucarceles.actors.specialactors.CodeTouch;
import com.me.canyoucarceles.actors.specialactors.PanelState;
import com.me.canyoucarceles.actors.specialactors.RegionState;
import com.me.canyoucarceles.actors.specialactors.Secuencias;

/**
 * Keeps one field per scene and item so the anonymous scene classes can reach each other's
 * objects; the boolean flags below are the only progress state shared between scenes.
 */
public class Level_2 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    private Scene scnCamaCodigo;
    private Scene scnCodigo;
    private Scene scnCodigo_Codigo;
    private Scene scnCuadro;
    private Scene scnEnchufe;
    private Scene scnPrincipal;
    private Scene scnTela;
    private Scene scnRecipiente;
    private Scene scnVentana;
    private Scene scnPuerta;
    private Scene scnPuertaLlave;
    private Scene scnCodigoCaja_Cuadro;
    private Item itemEnchufe;
    private Item itemTela;
    private Item itemTelaMojada;
    private Item itemMartillo;
    private Item itemLlave;
    /**
     * True only while the latest input in scnCodigo_Codigo matched its code; scnCodigo reads it on
     * entry to reveal the open drawer and hammer, and clears it on exit or once the hammer is
     * taken.
     */
    private boolean esCorrecto;
    /**
     * Set once the picture code in scnCuadro is solved and never cleared; it shows the box access
     * point in scnCuadro and the moved-picture overlay in scnPrincipal.
     */
    private boolean entrarScena;
    /**
     * Set when the plug finishes moving into the socket in scnPuerta; scnPrincipal then shows the
     * cable, and scnPuerta restarts its light sequence on every entry.
     */
    private boolean ponerCable;
    /**
     * Set when the key reaches the door in scnPuertaLlave; scnPrincipal then shows the door
     * without its padlock.
     */
    private boolean removerCandado;
    /**
     * Set when the hammer reaches the door; scnPrincipal then shows the broken door, reveals the
     * open button and drops its access to scnPuertaLlave.
     */
    private boolean romperPuerta;
    /**
     * Set once the door has been opened in scnPrincipal, so the exit button reappears on later
     * visits.
     */
    private boolean salirNivel;

    public Level_2(MyGame game) {
        super(game);

    }

    @Override
    public void loadLevelResources() {
        // Every name later passed to getLvlTexture matches a file queued here, so a new texture
        // needs an entry both here and at its use.
        loadAsset("gfx/levels/level2/scnCamaCodigo.png", Texture.class);
        loadAsset("gfx/levels/level2/scnCodigo.png", Texture.class);
        loadAsset("gfx/levels/level2/scnCodigo_Codigo.png", Texture.class);
        loadAsset("gfx/levels/level2/scnCodigoCaja_Cuadro.png", Texture.class);
        loadAsset("gfx/levels/level2/scnCuadro.png", Texture.class);
        loadAsset("gfx/levels/level2/scnEnchufe.png", Texture.class);
        loadAsset("gfx/levels/level2/scnPrincipal.png", Texture.class);
        loadAsset("gfx/levels/level2/scnPuerta.png", Texture.class);
        loadAsset("gfx/levels/level2/scnPuertaLlave.png", Texture.class);
        loadAsset("gfx/levels/level2/scnRecipiente.png", Texture.class);
        loadAsset("gfx/levels/level2/scnTela.png", Texture.class);
        loadAsset("gfx/levels/level2/scnVentana.png", Texture.class);

        loadAsset("gfx/levels/level2/catchEnchufe.png", Texture.class);
        loadAsset("gfx/levels/level2/catchTela.png", Texture.class);
        loadAsset("gfx/levels/level2/catchMartillo.png", Texture.class);
        loadAsset("gfx/levels/level2/catchLlave.png", Texture.class);

        loadAsset("gfx/levels/level2/regEnchufePuesto.png", Texture.class);
        loadAsset("gfx/levels/level2/regRecipienteTela.png", Texture.class);
        loadAsset("gfx/levels/level2/regVentana.png", Texture.class);
        loadAsset("gfx/levels/level2/regAmarillo.png", Texture.class);
        loadAsset("gfx/levels/level2/regVerde.png", Texture.class);
        loadAsset("gfx/levels/level2/regDerecha.png", Texture.class);
        loadAsset("gfx/levels/level2/regIzquierda.png", Texture.class);
        loadAsset("gfx/levels/level2/regCambio.png", Texture.class);
        loadAsset("gfx/levels/level2/regCajonAbierto.png", Texture.class);
        loadAsset("gfx/levels/level2/regCuadro.png", Texture.class);
        loadAsset("gfx/levels/level2/regCuadroAbierto.png", Texture.class);
        loadAsset("gfx/levels/level2/regTouch1.png", Texture.class);
        loadAsset("gfx/levels/level2/regTouch2.png", Texture.class);
        loadAsset("gfx/levels/level2/regTouch3.png", Texture.class);
        loadAsset("gfx/levels/level2/regTouch4.png", Texture.class);
        loadAsset("gfx/levels/level2/regTouch5.png", Texture.class);
        loadAsset("gfx/levels/level2/regTouch6.png", Texture.class);
        loadAsset("gfx/levels/level2/regCajaAbierta.png", Texture.class);
        loadAsset("gfx/levels/level2/regTela_Principal.png", Texture.class);
        loadAsset("gfx/levels/level2/regEnchufe_Principal.png", Texture.class);
        loadAsset("gfx/levels/level2/regCable_Principal.png", Texture.class);
        loadAsset("gfx/levels/level2/regPuertaRota.png", Texture.class);
        loadAsset("gfx/levels/level2/regPuertasinLlave.png", Texture.class);
        loadAsset("gfx/levels/level2/regCuadro_Principal.png", Texture.class);
        loadAsset("gfx/levels/level2/regPuertasinLlave_Principal.png", Texture.class);
        loadAsset("gfx/levels/level2/regPuertaRota_Principal.png", Texture.class);
        loadAsset("gfx/levels/level2/regExit.png", Texture.class);

        // Holds the five item images that addItems looks up by region name.
        loadAsset("gfx/levels/level2/items.atlas", TextureAtlas.class);

    }

    @Override
    public void createLevel() {
        // Must run before addItems, because getAtlasRegion looks regions up among the ones
        // registered here.
        addAtlasRegions(getAsset("gfx/levels/level2/items.atlas", TextureAtlas.class));

        // Items are built before the scenes because the scene callbacks call setRegionToCatch,
        // setPosition and other methods on these item fields.
        addItems();

        // addScenes assigns every scene field first. Only then can linkScenes build access points:
        // scnCodigo's access targets scnCodigo_Codigo, a field assigned after scnCodigo itself is
        // created.
        addScenes();
        linkScenes();
        setActualScene(scnPrincipal);

        // All progress flags start false, so the level begins with no puzzle solved.
        esCorrecto = false;
        entrarScena = false;
        ponerCable = false;
        removerCandado = false;
        romperPuerta = false;
        salirNivel = false;
    }

    @Override
    public void addItems() {

        // Each string must equal a region name inside items.atlas.
        itemEnchufe = new Item(this, getAtlasRegion("itemEnchufe"));
        itemTela = new Item(this, getAtlasRegion("itemTela"));
        itemTelaMojada = new Item(this, getAtlasRegion("itemTelaMojada"));
        itemMartillo = new Item(this, getAtlasRegion("itemMartillo"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        addItem(itemEnchufe);
        addItem(itemTela);
        addItem(itemTelaMojada);
        addItem(itemMartillo);
        addItem(itemLlave);
    }

    @Override
    public void addScenes() {

        scnCamaCodigo = new Scene(this, getLvlTexture("scnCamaCodigo.png"));
        // Unlike most scenes, this one builds its actors in linkToScenes rather than
        // onCreateScene, so they exist only after linkScenes has run; onEnterScene and onExitScene
        // depend on that.
        scnCodigo = new Scene(this, getLvlTexture("scnCodigo.png")) {

            AccessTo acsCodigo_Codigo;
            RegionActor regCajonAbierto;
            RegionActor catchMartillo;
            ActionButton btnMartillo;

            @Override
            public void linkToScenes() {
                // Opens the code close-up from the rectangle at (432, 511), sized 362 by 147.
                acsCodigo_Codigo = new AccessTo(scnCodigo_Codigo, 432, 511, 362, 147);
                regCajonAbierto = new RegionActor(getLvlTexture("regCajonAbierto.png"), 43, 224, 1053, 581, false);
                catchMartillo = new RegionActor(getLvlTexture("catchMartillo.png"), 43, 224, 1053, 581, false);
                // Built with false and shown only by onEnterScene while the drawer is open, so the
                // hammer can be taken only right after the code is solved.
                btnMartillo = new ActionButton(573, 434, 200, false) {

                    @Override
                    public void onTouchDown() {

                        // Removing the catch region and the button itself makes taking the hammer
                        // a one-time action. Clearing esCorrecto keeps the drawer closed on later
                        // entries.
                        catchMartillo.remove();
                        // Places the hammer at the button's own coordinates (573, 434) before
                        // handing it to the inventory.
                        itemMartillo.setPosition(573, 434);

                        itemMartillo.moveToInventory();
                        esCorrecto = false;
                        btnMartillo.remove();

                    }
                };

                addActor(acsCodigo_Codigo);
                addActor(regCajonAbierto);
                addActor(catchMartillo);
                addActor(btnMartillo);

            }

            @Override
            public void onEnterScene() {
                // Reveals the drawer only when the code was just solved; otherwise everything
                // stays hidden from the last onExitScene.
                if (esCorrecto) {
                    regCajonAbierto.setVisible(true);
                    catchMartillo.setVisible(true);
                    btnMartillo.setVisible(true);
                }
            }

            @Override
            public void onExitScene() {
                // Runs on every exit and clears esCorrecto. The usual path is: leave here (flag
                // cleared), solve the code in scnCodigo_Codigo (flag set), come back (drawer
                // shown). Leaving again closes it.
                regCajonAbierto.setVisible(false);
                catchMartillo.setVisible(false);
                esCorrecto = false;
                btnMartillo.setVisible(false);
            }
        };

        scnCodigo_Codigo = new Scene(this, getLvlTexture("scnCodigo_Codigo.png")) {
            CodeTouch code1;
            CodeTouch.CodeButton regDerecha;
            CodeTouch.CodeButton regIzquierda;
            RegionActor regCambio;

            @Override
            public void onCreateScene() {

                // regCambio is the actor turned by both code buttons, so its angle shows the net
                // of all pushes.
                regCambio = new RegionActor(getLvlTexture("regCambio.png"), 455, 344);
                code1 = new CodeTouch() {

                    @Override
                    public void toCreatePassTouch() {
                        // super.onPush records the button's letter "D" in the code input, and the
                        // added action then turns regCambio 45 degrees over 0.2 s. Duration and
                        // amount are set in begin(), which runs on the action's first act, after
                        // super.begin. A new action per push lets quick pushes stack.
                        regDerecha = new CodeButton("D", getLvlTexture("regDerecha.png"), 790, 391) {

                            @Override
                            public void onPush() {
                                super.onPush();
                                regCambio.addAction(new RotateByAction() {

                                    @Override
                                    public void begin() {
                                        super.begin();
                                        setDuration(0.2f);
                                        setAmount(45f);
                                    }
                                });
                            }
                        };
                        // Mirror of the "D" button: it records "I" and turns regCambio by -45
                        // degrees.
                        regIzquierda = new CodeButton("I", getLvlTexture("regIzquierda.png"), 204, 391) {

                            @Override
                            public void onPush() {
                                super.onPush();
                                regCambio.addAction(new RotateByAction() {

                                    @Override
                                    public void begin() {
                                        super.begin();
                                        setDuration(0.2f);
                                        setAmount(-45f);
                                    }
                                });
                            }
                        };
                        addButtonToCodeTouch(regDerecha);
                        addButtonToCodeTouch(regIzquierda);
                    }

                    @Override
                    public void onNewTouch() {
                        // Reassigned on every touch, so the flag reflects only the latest check.
                        // Example: I, D, I, D turns regCambio -45, +45, -45, +45, ending at 0, and
                        // the last touch makes isCodeTouch("IDID") decide the value.
                        esCorrecto = isCodeTouch("IDID");
                    }
                };
                addActor(code1);
                addActor(regCambio);

            }

            @Override
            public void onEnterScene() {
                // Each visit starts with an empty input and the dial back at 0 degrees.
                code1.reset();
                regCambio.setRotation(0);
            }
        };

        // Box puzzle opened from scnCuadro; solving its three-position panel reveals the key.
        scnCodigoCaja_Cuadro = new Scene(this, getLvlTexture("scnCodigoCaja_Cuadro.png")) {
            PanelState panel;
            RegionActor regCajaAbierta;
            RegionActor catchLlave;

            @Override
            public void onCreateScene() {

                // Both overlays cover the full scene area and are created with false; onTouch
                // fades them in once the panel is correct.
                regCajaAbierta = new RegionActor(getLvlTexture("regCajaAbierta.png"), 43, 224, 1053, 581, false);
                catchLlave = new RegionActor(getLvlTexture("catchLlave.png"), 43, 224, 1053, 581, false);

                panel = new PanelState() {

                    @Override
                    public void toCreateMolde() {
                        // The template state shows regTouch1 first and then regTouch2 through
                        // regTouch6 in the order added; setMolde hands it to the panel for the
                        // states added below.
                        RegionState temp = new RegionState(getLvlTexture("regTouch1.png"), 200, 200);
                        temp.addRegion(getLvlTexture("regTouch2.png"));
                        temp.addRegion(getLvlTexture("regTouch3.png"));
                        temp.addRegion(getLvlTexture("regTouch4.png"));
                        temp.addRegion(getLvlTexture("regTouch5.png"));
                        temp.addRegion(getLvlTexture("regTouch6.png"));
                        setMolde(temp);
                        // Three states are placed from left to right with the same third argument,
                        // 3. setPassword gives the string that isCorrecto compares against.
                        addState(294, 520, 3);
                        addState(429, 478, 3);
                        addState(565, 433, 3);
                        setPassword("120");
                    }

                    @Override
                    public void onTouch() {
                        // Runs after each panel touch. On a match it fades in the open box and the
                        // key over 0.5 s and moves itemLlave onto them at (530, 366).
                        if (isCorrecto()) {
                            regCajaAbierta.addAction(new ShowIn(.5f));
                            catchLlave.addAction(new ShowIn(.5f));
                            itemLlave.setPosition(530, 366);
                        }
                    }
                };
                addActor(panel);
                addActor(regCajaAbierta);
                addActor(catchLlave);

                // Binds the key item to catchLlave, which stays hidden until the box opens.
                itemLlave.setRegionToCatch(catchLlave);
            }
        };

        // Picture puzzle: pushing two hidden corner buttons in the right order wiggles the picture
        // and opens access to scnCodigoCaja_Cuadro.
        scnCuadro = new Scene(this, getLvlTexture("scnCuadro.png")) {
            CodeTouch code;
            CodeTouch.CodeButton regEsquinaAmarillo;
            CodeTouch.CodeButton regEsquinaVerde;
            RegionActor regCuadroAbierto;
            RegionActor regCuadro;
            SequenceAction secuencia1;
            SequenceAction secuencia2;
            AccessTo acsCodigoCaja_Cuadro;
            // True while a wiggle runs. Both buttons ignore pushes until the final step of the
            // running sequence clears it in end().
            boolean sec1 = false;

            @Override
            public void linkToScenes() {

                // Built in linkToScenes because it targets scnCodigoCaja_Cuadro; onEnterScene and
                // onNewTouch toggle its visibility.
                acsCodigoCaja_Cuadro = new AccessTo(scnCodigoCaja_Cuadro, 430, 266, 270, 150);

                addActor(acsCodigoCaja_Cuadro);
            }

            @Override
            public void onCreateScene() {

                regCuadro = new RegionActor(getLvlTexture("regCuadro.png"), 227, 278);
                regCuadroAbierto = new RegionActor(getLvlTexture("regCuadroAbierto.png"), 43, 224, 1053, 581, false);

                // Turns +5 degrees and then back -5 degrees, 0.2 s each, so the picture returns to
                // rest after 0.4 s.
                secuencia1 = new SequenceAction();
                secuencia1.addAction(Actions.rotateBy(5, .2f));
                secuencia1.addAction(new RotateByAction() {

                    @Override
                    public void begin() {
                        super.begin();
                        setDuration(.2f);
                        setAmount(-5);
                    }

                    @Override
                    public void end() {
                        sec1 = false;
                    }
                });

                // Mirror of secuencia1: -5 degrees and then +5 degrees, again netting zero.
                secuencia2 = new SequenceAction();
                secuencia2.addAction(Actions.rotateBy(-5, .2f));
                secuencia2.addAction(new RotateByAction() {

                    @Override
                    public void begin() {
                        super.begin();
                        setDuration(.2f);
                        setAmount(5);
                    }

                    @Override
                    public void end() {
                        sec1 = false;
                    }
                });

                code = new CodeTouch() {

                    @Override
                    public void toCreatePassTouch() {
                        regEsquinaVerde = new CodeButton("V", getLvlTexture("regVerde.png"), 815, 606) {

                            @Override
                            public void onPush() {
                                // The guard also wraps super.onPush, so a push made during a
                                // wiggle is not recorded in the code input at all.
                                if (!sec1) {
                                    super.onPush();
                                    // restart rewinds the reused SequenceAction. A finished
                                    // sequence added again without it would complete at once
                                    // without running its steps, end() would never clear sec1, and
                                    // both buttons would stay locked.
                                    secuencia1.restart();
                                    regCuadro.addAction(secuencia1);
                                    sec1 = true;
                                }
                            }
                        };
                        // Alpha 0 makes the button an invisible hit area over the picture corner
                        // at (815, 606).
                        regEsquinaVerde.setColor(1, 1, 1, 0);
                        // Also uses the regVerde texture as its shape and is made transparent too,
                        // at the opposite corner (164, 228).
                        regEsquinaAmarillo = new CodeButton("A", getLvlTexture("regVerde.png"), 164, 228) {

                            @Override
                            public void onPush() {
                                if (!sec1) {
                                    super.onPush();
                                    secuencia2.restart();
                                    regCuadro.addAction(secuencia2);
                                    sec1 = true;
                                }
                            }
                        };
                        regEsquinaAmarillo.setColor(1, 1, 1, 0);
                        addButtonToCodeTouch(regEsquinaVerde);
                        addButtonToCodeTouch(regEsquinaAmarillo);
                    }

                    @Override
                    public void onNewTouch() {
                        // Six recorded pushes must spell A, V, V, A, V, A. A match shows the
                        // opened picture and latches entrarScena to true.
                        if (isCodeTouch("AVVAVA")) {
                            regCuadroAbierto.setVisible(true);
                            entrarScena = true;
                            acsCodigoCaja_Cuadro.setVisible(entrarScena);
                        }
                    }
                };

                addActor(regCuadro);
                addActor(code);
                addActor(regCuadroAbierto);

            }

            @Override
            public void onEnterScene() {
                // Syncs the access point with the flag on every entry and clears any partial input
                // from an earlier visit.
                acsCodigoCaja_Cuadro.setVisible(entrarScena);
                code.reset();
            }
        };

        // The plug's catch region is created visible, and the plug item is bound to it.
        scnEnchufe = new Scene(this, getLvlTexture("scnEnchufe.png")) {
            RegionActor catchEnchufe;

            @Override
            public void onCreateScene() {
                catchEnchufe = new RegionActor(getLvlTexture("catchEnchufe.png"), 43, 224, 1053, 581);
                addActor(catchEnchufe);
                itemEnchufe.setRegionToCatch(catchEnchufe);
            }
        };

        // Hub scene: holds nine access points to the other scenes and shows the level's progress
        // as overlays read from the flags.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.png")) {
            AccessTo acsCodigo;
            AccessTo acsCuadro;
            AccessTo acsCamaCodigo;
            AccessTo acsPuerta;
            AccessTo acsEnchufe;
            AccessTo acsRecipiente;
            AccessTo acsTela;
            AccessTo acsVentana;
            AccessTo acsPuertaLlave;
            ActionButton btnAbrirPuerta;
            ActionButton btnExit;
            RegionActor regCuadro_Principal;
            RegionActor regPuertasinLlave_Principal;
            RegionActor regPuertaRota_Principal;
            RegionActor regCable_Principal;
            RegionActor regEnchufe_Princpal;
            RegionActor regTela_Principal;
            RegionActor regExit;

            @Override
            public void linkToScenes() {
                // Each access point takes its target scene, an x and y, and one size value.
                acsCamaCodigo = new AccessTo(scnCamaCodigo, 822, 322, 150);
                acsCodigo = new AccessTo(scnCodigo, 713, 465, 120);
                acsCuadro = new AccessTo(scnCuadro, 910, 597, 150);
                acsEnchufe = new AccessTo(scnEnchufe, 142, 374, 150);
                acsPuerta = new AccessTo(scnPuerta, 374, 639, 150);
                acsPuertaLlave = new AccessTo(scnPuertaLlave, 484, 481, 150);
                acsRecipiente = new AccessTo(scnRecipiente, 690, 584, 120);
                acsTela = new AccessTo(scnTela, 220, 567, 150);
                acsVentana = new AccessTo(scnVentana, 46, 573, 150);

                addActor(acsCamaCodigo);
                addActor(acsCodigo);
                addActor(acsCuadro);
                addActor(acsEnchufe);
                addActor(acsPuerta);
                addActor(acsPuertaLlave);
                addActor(acsRecipiente);
                addActor(acsTela);
                addActor(acsVentana);

            }

            @Override
            public void onCreateScene() {
                regTela_Principal = new RegionActor(getLvlTexture("regTela_Principal.png"), 269, 500);
                regEnchufe_Princpal = new RegionActor(getLvlTexture("regEnchufe_Principal.png"), 141, 432);
                // The cable, picture and door overlays and the exit view are created with false;
                // onEnterScene or the door button reveals them as flags become true.
                regCable_Principal = new RegionActor(getLvlTexture("regCable_Principal.png"), 393, 638, false);
                regCuadro_Principal = new RegionActor(getLvlTexture("regCuadro_Principal.png"), 885, 571, false);
                regPuertasinLlave_Principal = new RegionActor(getLvlTexture("regPuertasinLlave_Principal.png"), 442, 418, 227, 384, false);
                regPuertaRota_Principal = new RegionActor(getLvlTexture("regPuertaRota_Principal.png"), 443, 418, 227, 384, false);
                regExit = new RegionActor(getLvlTexture("regExit.png"), 415, 398, 290, 398, false);

                // btnAbrirPuerta and btnExit share the spot (457, 477, 200). The first tap shows
                // the exit view, removes this button and shows btnExit, so the next tap at the
                // same place leaves the level; salirNivel keeps btnExit available on later visits.
                btnAbrirPuerta = new ActionButton(457, 477, 200, false) {

                    @Override
                    public void onTouchDown() {
                        regExit.setVisible(true);
                        btnAbrirPuerta.remove();
                        btnExit.setVisible(true);
                        salirNivel = true;
                    }
                };

                btnExit = new ActionButton(457, 477, 200, false) {

                    @Override
                    public void onTouchDown() {

                        // The only path out of the level.
                        goToNextLevel();

                    }
                };

                addActor(regEnchufe_Princpal);
                addActor(regTela_Principal);
                addActor(regCuadro_Principal);
                addActor(regPuertasinLlave_Principal);
                addActor(regPuertaRota_Principal);
                addActor(regCable_Principal);
                addActor(regExit);
                addActor(btnAbrirPuerta);
                addActor(btnExit);

            }

            @Override
            public void onEnterScene() {
                // Only ever turns overlays on, so each solved step stays visible, and the checks
                // do not depend on each other's order.
                if (itemTela.isCaptured()) {
                    regTela_Principal.setVisible(false);
                }
                if (itemEnchufe.isCaptured()) {
                    regEnchufe_Princpal.setVisible(false);
                }
                if (ponerCable) {
                    regCable_Principal.setVisible(true);
                }
                if (entrarScena) {
                    regCuadro_Principal.setVisible(true);
                }
                if (removerCandado) {
                    regPuertasinLlave_Principal.setVisible(true);
                }
                if (romperPuerta) {
                    regPuertaRota_Principal.setVisible(true);
                    btnAbrirPuerta.setVisible(true);
                    // Once the door is broken, the close-up door scene can no longer be entered
                    // from here.
                    acsPuertaLlave.remove();
                }
                if (salirNivel) {
                    btnExit.setVisible(true);
                }
            }
        };

        // Door panel scene: placing the plug starts a light sequence.
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.png")) {
            RegionActor regEnchufePuesto;
            ActionButton btnEnchufe;
            Secuencias secuencia;

            @Override
            public void onCreateScene() {
                regEnchufePuesto = new RegionActor(getLvlTexture("regEnchufePuesto.png"), 43, 224, 1053, 581, false);

                // Two temporal actors stacked at (480, 598), with password "011010" given to
                // Secuencias; start() runs the sequence.
                secuencia = new Secuencias(1) {
                    RegionActor regAmarillo;
                    RegionActor regVerde;

                    @Override
                    public void onCreate() {
                        regAmarillo = new RegionActor(getLvlTexture("regAmarillo.png"), 480, 598);
                        regVerde = new RegionActor(getLvlTexture("regVerde.png"), 480, 598);

                        addTemporal(regAmarillo);
                        addTemporal(regVerde);
                        setPassword("011010");

                    }
                };

                // Reacts only when the plug is the selected item; its target (505, 412) is the
                // button origin (405, 312) plus 100 on each axis.
                btnEnchufe = new ActionButton(405, 312, 200) {

                    @Override
                    public void onTouchDown() {
                        if (itemEnchufe.isSelected()) {
                            itemEnchufe.addAction(new MoveItemFromInventory(505, 412) {

                                @Override
                                public void onArrival() {
                                    // All effects wait for the plug's arrival, so ponerCable stays
                                    // false while the move is still running.
                                    regEnchufePuesto.setVisible(true);
                                    secuencia.start();
                                    ponerCable = true;
                                }
                            });
                        }
                    }
                };
                addActor(regEnchufePuesto);
                addActor(secuencia);
                addActor(btnEnchufe);

            }

            @Override
            public void onEnterScene() {
                // Restarts the lights on every entry after the plug is in place; otherwise start()
                // would run only once, from onArrival.
                if (ponerCable) {
                    secuencia.start();
                }
            }
        };

        // Door lock scene: the key removes the padlock, then the hammer breaks the door.
        scnPuertaLlave = new Scene(this, getLvlTexture("scnPuertaLlave.png")) {
            RegionActor regPuertasinLlave;
            RegionActor regPuertaRota;
            ActionButton btnLlavePuerta;

            @Override
            public void onCreateScene() {

                regPuertaRota = new RegionActor(getLvlTexture("regPuertaRota.png"), 43, 224, 1053, 581, false);
                regPuertasinLlave = new RegionActor(getLvlTexture("regPuertasinLlave.png"), 43, 224, 1052, 581, false);

                // Both the key and the hammer are sent to (556, 423) when used on this area.
                btnLlavePuerta = new ActionButton(456, 423, 240, 200) {

                    @Override
                    public void onTouchDown() {

                        // On the key's arrival the padlock-free overlay is shown and
                        // removerCandado is set for scnPrincipal.
                        if (itemLlave.isSelected()) {
                            itemLlave.addAction(new MoveItemFromInventory(556, 423) {

                                                        @Override
                                                        public void onArrival() {
                                                            regPuertasinLlave.setVisible(true);
                                                            removerCandado = true;
                                                        }
                                                    });
                        }

                        // the hammer only works once the padlock is gone
                        if (itemMartillo.isSelected() && regPuertasinLlave.isVisible()) {
                            // On the hammer's arrival the broken door is shown and romperPuerta is
                            // set, which scnPrincipal reads on its next entry.
                            itemMartillo.addAction(new MoveItemFromInventory(556, 423) {

                                                        @Override
                                                        public void onArrival() {
                                                            regPuertaRota.setVisible(true);
                                                            romperPuerta = true;
                                                        }
                                                    });
                        }
                    }
                };

                addActor(regPuertasinLlave);
                addActor(regPuertaRota);
                addActor(btnLlavePuerta);

            }
        };

        // Container scene: the dry cloth is dipped here, and the wet cloth is then picked up from
        // it.
        scnRecipiente = new Scene(this, getLvlTexture("scnRecipiente.png")) {
            RegionActor regRecipienteTela;
            ActionButton btnRecipiente;

            @Override
            public void onCreateScene() {

                regRecipienteTela = new RegionActor(getLvlTexture("regRecipienteTela.png"), 43, 224, 1053, 581, false);

                btnRecipiente = new ActionButton(477, 528, 200) {

                    @Override
                    public void onTouchDown() {

                        if (itemTela.isSelected()) {
                            // The target (577, 628) is the button origin (477, 528) plus 100 on
                            // each axis.
                            itemTela.addAction(new MoveItemFromInventory(577, 628) {

                                @Override
                                public void onArrival() {
                                    regRecipienteTela.setVisible(true);
                                }
                            });
                            // The button is removed at touch time, before the move ends, so a
                            // second tap cannot send the cloth again. The wet cloth is placed at
                            // the same point the dry one moves to.
                            btnRecipiente.remove();
                            itemTelaMojada.setPosition(577, 628);
                        }
                    }
                };

                addActor(regRecipienteTela);
                addActor(btnRecipiente);

                // The wet cloth is bound to regRecipienteTela, which becomes visible only when the
                // dry cloth arrives, so it can be caught only after the dip.
                itemTelaMojada.setRegionToCatch(regRecipienteTela);
            }
        };
        // Pick-up scene for the dry cloth; the pick-up can happen only once.
        scnTela = new Scene(this, getLvlTexture("scnTela.png")) {
            RegionActor catchTela;
            ActionButton btnTela;

            @Override
            public void onCreateScene() {

                catchTela = new RegionActor(getLvlTexture("catchTela.png"), 43, 224, 1053, 581);

                btnTela = new ActionButton(456, 432, 200) {

                    @Override
                    public void onTouchDown() {
                        // Places the cloth at (556, 532), the button origin (456, 432) plus 100 on
                        // each axis, before handing it to the inventory. Hiding the catch region
                        // and removing the button then stops a second pick-up.
                        itemTela.setPosition(556, 532);
                        itemTela.moveToInventory();
                        catchTela.setVisible(false);
                        btnTela.remove();
                    }
                };

                addActor(catchTela);
                addActor(btnTela);

            }
        };
        // Window scene: using the wet cloth here fades in regVentana over 2 seconds; no flag is
        // set, and no other scene reads this result.
        scnVentana = new Scene(this, getLvlTexture("scnVentana.png")) {
            RegionActor regVentana;
            ActionButton btnVentana;

            @Override
            public void onCreateScene() {

                regVentana = new RegionActor(getLvlTexture("regVentana.png"), 43, 224, 1053, 581, false);
                btnVentana = new ActionButton(460, 393, 200) {

                    @Override
                    public void onTouchDown() {
                        if (itemTelaMojada.isSelected()) {
                            itemTelaMojada.addAction(new MoveItemFromInventory(560, 493) {

                                @Override
                                public void onArrival() {
                                    regVentana.addAction(new ShowIn(2));
                                }
                            });

                        }
                    }
                };

                addActor(regVentana);
                addActor(btnVentana);

            }
        };

        // Registers all twelve scenes with the level; each had to be constructed above before it
        // could be added.
        addScene(scnCamaCodigo);
        addScene(scnCodigo);
        addScene(scnCodigo_Codigo);
        addScene(scnCodigoCaja_Cuadro);
        addScene(scnCuadro);
        addScene(scnEnchufe);
        addScene(scnPrincipal);
        addScene(scnPuerta);
        addScene(scnPuertaLlave);
        addScene(scnRecipiente);
        addScene(scnTela);
        addScene(scnVentana);

    }

    @Override
    public void linkScenes() {

        // These three scenes override linkToScenes to build their access points. The calls come
        // after addScenes so every target scene field is already assigned.
        scnPrincipal.linkToScenes();
        scnCodigo.linkToScenes();
        scnCuadro.linkToScenes();
    }
}
