package com.me.canyoucarceles.screens;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.me.canyoucarceles.MyGame;
import com.me.canyoucarceles.Path;
import com.me.canyoucarceles.StageScreen;
import com.me.canyoucarceles.actions.MoveItemToInventory;
import com.me.canyoucarceles.actions.TransitionToActor;
import com.me.canyoucarceles.actors.Inventory;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.actors.specialactors.FloatingButton;

abstract public class ScreenLevel extends StageScreen{

    private Inventory inventory;

    private Scene actualScene_;
    private Group grpMarco;
    private FloatingButton fbtnLeftButton,fbtnRightButton,fbtnBackButton,fbtnOptionButton,fbtnHelpButton;
    
    // constantes que indican los numeros de niveles
    public static final int LEVEL1=1,LEVEL2=2,LEVEL3=3,LEVEL4=4,LEVEL5=5;
    
    //Nivel actual
    public static int numLevel;
    
    private boolean inTransitionScene;

    public ScreenLevel(MyGame game) {
        super(game);
        // Each new level registers itself as the game's playing level, so the most recently
        // constructed level replaces any earlier one.
        MyGame.playingLevel=this;
    }
    
    @Override
    public void loadResources(){
        // The shared frame and button atlases and the level-pass sound are queued here because
        // onStartStage and goToNextLevel read them without loading them.
        loadAsset("gfx/levels/frame2.atlas", TextureAtlas.class);
        loadAsset("gfx/levels/levelButtons2.atlas", TextureAtlas.class);
        loadAsset("sfx/levelpass.mp3", Sound.class);
        // Level-specific assets are queued after the shared ones.
        loadLevelResources();
    }
    
    public abstract void loadLevelResources();

    public void loadLevelSecondaryResources(){

    }


    @Override
    public void loadSecondaryResources() {
        loadLevelSecondaryResources();
    }
    @Override
    public void onStartStage() {        
        // Both atlases must be registered before the frame and buttons are built, because those
        // look up regions by name.
        addAtlasRegions(getAsset("gfx/levels/levelButtons2.atlas", TextureAtlas.class));        
        addAtlasRegions(getAsset("gfx/levels/frame2.atlas", TextureAtlas.class));
        
        // Frame and buttons go on the stage first; scenes added later in createLevel are sent to
        // the back, so the frame and buttons stay drawn over them.
        addLevelFrame();
        addControlButtons();
                
        // The inventory exists before createLevel runs, so level code can already place items in
        // it.
        addInventory();        
        createLevel();
        inTransitionScene=false;
    }
    
    private void addLevelFrame(){
        RegionActor ladoIzq = new RegionActor(getAtlasRegion("ladoIzq"), 2, 29, 36,858);
        RegionActor ladoDer = new RegionActor(getAtlasRegion("ladoDer"), 1101, 30);
        RegionActor ladoSup = new RegionActor(getAtlasRegion("ladoSup"), 32, 807); 
        RegionActor ladoInf = new RegionActor(getAtlasRegion("ladoInf"), 32, 32); 
        
        grpMarco = new Group();
        grpMarco.addActor(ladoDer);
        grpMarco.addActor(ladoIzq);
        grpMarco.addActor(ladoSup);
        grpMarco.addActor(ladoInf);
        addActor(grpMarco);
    }
    
    /**
     * Agrega el item Inventory que representa el inventario al escenario del nivel
     */    
    public void addInventory(){
        inventory = new Inventory(this);
        addActor(inventory);
    }
        
    /**
     * Agrega y configura los botones necesarios para controlar el nivel
     */
    private void addControlButtons(){  
    
        //Botones que controlan el cambio de escena
        fbtnLeftButton = new FloatingButton(getAtlasRegion("leftButton"),19,205){
            @Override
            public void onReleaseButton() {
                toLeftScene();
            }
        };
        
        fbtnRightButton = new FloatingButton(getAtlasRegion("rightButton"),1023,205){
            @Override
            public void onReleaseButton() {
                toRightScene();
            }
        };
        
        // The back button reuses the left button's region and position, so a scene with both a
        // left and a back neighbour shows two buttons at the same spot.
        fbtnBackButton = new FloatingButton(getAtlasRegion("leftButton"),19,205){
            @Override
            public void onReleaseButton() {
                toBackScene();
            }
        };
        
        fbtnOptionButton = new FloatingButton(getAtlasRegion("optionButton"),1023,731){
            @Override
            public void onReleaseButton() {
                game_.options();
            }
        };
        
        fbtnHelpButton = new FloatingButton(getAtlasRegion("helpButton"),930,731){
            @Override
            public void onReleaseButton() {
                game_.help();
            }
        };
        
        //Se agregan los botones necsarios a la pantalla
        addActor(fbtnLeftButton);
        addActor(fbtnRightButton);
        addActor(fbtnBackButton);    
        addActor(fbtnOptionButton);
        addActor(fbtnHelpButton);
    }
    
    abstract public void createLevel();

    /********************************************************************** 
     * ADMINISTRACION DE ESCENAS Y ROTACIONES
     **********************************************************************/
    
    /**
     * Agrega la escena scene al escenario y la oculta
     * @param scene Escena a agregar
     */
    public void addScene(Scene scene){
        addActor(scene);
        // Each scene starts hidden and behind everything else; only setActualScene makes one
        // visible.
        scene.setVisible(false);
        scene.toBack();
    }
    
    /**
     * Agrega el item Item al escenario y lo oculta
     * @param item Item a agregar
     */
    public void addItem(Item item){
        addActor(item);
        item.setVisible(false);
    }
    
    /**
     * Muestra la escena Scene enterScene como la actual, realiza una transicion por defecto
     * @param enterScene escena a establecer
     */
    public void setActualScene(final Scene enterScene){        

        //Si no se esta ejecutando una transicion entre escenas se llama a la nueva escena
        if(!inTransitionScene){     
            //Si es null es por que no hay escena actual
            if(actualScene_!=null){
                final Scene exitScene=actualScene_;

                // The exiting scene runs a 0.1-second transition to the entering scene; the flag
                // blocks further scene changes until onFinish clears it.
                exitScene.addAction(new TransitionToActor(0.1f,enterScene) {

                    @Override
                    public void onStart() {
                        inTransitionScene=true;
                        enterScene.onEnterScene();
                    }

                    @Override
                    public void onFinish() {
                        inTransitionScene=false;
                        exitScene.onExitScene();
                    }                    
                });
            }
            else{
                enterScene.setVisible(true);
            }            
            // The current scene changes right away, before the transition ends, so the buttons and
            // later navigation already refer to the entering scene.
            actualScene_=enterScene;
            updateChangeSceneButtons();
        }
        
    }
    
    /**
     * Actualiza la visibilidad de los botones que cambian de escena
     */
    private void updateChangeSceneButtons(){
        fbtnLeftButton.setVisible(actualScene_.getLeftScene()!=null);
        fbtnRightButton.setVisible(actualScene_.getRightScene()!=null);
        fbtnBackButton.setVisible(actualScene_.getBackScene()!=null);
    }

    /**
     * Cambia a la escena a la escena de la derecha de la actual.
     */
    public void toRightScene(){
        if(actualScene_.getRightScene()!=null)
            setActualScene(actualScene_.getRightScene());
    }

    /**
     * Cambia a la escena a la escena de la izquierda de la actual.
     */
    public void toLeftScene(){
        if(actualScene_.getLeftScene()!=null)
            setActualScene(actualScene_.getLeftScene());
    }
    
    /**
     * Cambia a la escena a la escena de atras de la actual.
     */
    public void toBackScene(){
        if(actualScene_.getBackScene()!=null)
            setActualScene(actualScene_.getBackScene());
    }

    /********************************************************************** 
     * ADMINISTRACION DEL INVENTARIO
     **********************************************************************/  
    
    /**
     * Devuelve una textura de nombre localName con el path del nivel actual si esta se encuentra en el AssetManager
     * @param localName Nombre de la textura a buscar
     * @return La textura si se encuentra en el AssetManager
     */
    public Texture getLvlTexture(String localName){
        // The path comes from the static level number, so it follows the last value stored in
        // numLevel.
        return getAsset(Path.getGfxLevelPath(numLevel)+localName, Texture.class);
    }
    
    /**
     * Devuelve el inventario del nivel
     * @return Inventario del nivel
     */
    public Inventory getInventory(){
        return inventory;
    }
    
    public Scene getActualScene(){
        return actualScene_;
    }
    
    /**
     * Agrega el item seleccionado en el inventario sise encuentra un espacio libre
     * @param item que se agrega al inventario
     * @returns true si pudo agregarlo false de lo contrario
     */
    public boolean moveItemToInventory(Item item){
        //si el inventario esta lleno no puede agregar mas ttiems
        if(inventory.isFull()){
            return false;
        }
        //si no mueve el item al primer espacio libre del inventario
        
        int numEspacio=inventory.getFirstFreeIndex();
        
        //Se agrega la accion que agrega el item al inventario
        item.addAction(new MoveItemToInventory(inventory.getPosX(), inventory.getPosY(numEspacio)));
        return true;
    }
    
    /**
     * Agrega el item en el primer espacio libre del inventario
     * @param item que se agrega al inventario
     */
    public void addItemToInventory(Item item){
        addItemToInventory(item, inventory.getFirstFreeIndex());
    }
    

    /**
     * Agrega el item en el espacio indicado del inventario
     * @param item que se agrega al inventario
     * @param numEspacio Slot en el cual se agrega el item
     */
    public void addItemToInventory(Item item,int numEspacio){
        inventory.addItem(item, numEspacio);
    }
    /** 
     * Quita el item actor del inventario y lo deselecciona si corresponde 
     * @param item Item a quitar del inventario
     */
    public void removeItemFromInventory(Item item)
    {
        // The item is deselected before it leaves the inventory, so no selection is left pointing
        // at an item the inventory no longer holds.
        inventory.deselectItem(item);
        inventory.removeItem(item);
    }
    
       
    /**
     * Agrega el item seleccionado a la lista de items seleccionados
     * @param item Item seleccionado
     */
    public void selectItem(Item item){
        inventory.selectItem(item);
    }
    
    /**
     * Quita el item seleccionado a la lista de items seleccionados
     * @param item Item a quitar
     */
    public void deselectItem(Item item){
        inventory.deselectItem(item);
    }
    
    /**
     * devuelve true si el inventario esta lleno
     * @return true si el inventario esta lleno false de lo contrario
     */
    boolean isInventoryFull()
    {
        return inventory.isFull();
    }
    
    /**
     * Agrega el item a su escena actual
     * @param item a agregar
     */
    public void addItemToActualScene(Item item){
        actualScene_.addActor(item);
    }
      
    public void goToNextLevel(){ 
        // The sound starts before the game switches levels.
        playSound("levelpass.mp3");
        game_.goToNextLevel();

    }
    
    public int getNumLevel(){
        return numLevel;
    }
    
    /**
     * Setup steps for a concrete level: add the scenes, then the items, then link the scenes to
     * one another.
     */
    public interface CreatingLevel{
        
        /**
         * Agrega todas las escenas con sus rotaciones correspondientes.
         */
        public void addScenes();
        
        /**
         * Agrega todos los items a las escenas con sus interacciones correspondientes.
         */
        public void addItems();
        
        /**
         * Enlaza las escenas entre si y con la escana principal.
         */
        public void linkScenes();
              
    }
    

}
