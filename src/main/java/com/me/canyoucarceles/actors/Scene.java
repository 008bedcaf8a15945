package com.me.canyoucarceles.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.me.canyoucarceles.Statics;
import com.me.canyoucarceles.screens.ScreenLevel;

/**
 * Background plus links to back, left and right scenes, navigated through ScreenLevel.
 */
public class Scene extends Group {
	
	protected ScreenLevel level_;
	private Scene backScene_,rightScene_, leftScene_;
	private RegionActor actFondo;
	// Para determinar qué transición de ScreenLevel se ha de realizar en concreto
	private int indexTransition;
	
	public Scene(ScreenLevel level,Texture fondo){
		level_ = level;
		actFondo = new RegionActor(fondo, 43, 224, 1053, 581);
		addActor(actFondo);
		// Called from the constructor, so subclass field initializers have not run yet when
		// onCreateScene executes.
		onCreateScene();
	}
	
	public void onCreateScene(){
		
	}
	
	public void linkToScenes(){
		
	}
	
	/**
	 * Se llama al método cada vez que se visualiza la escena en su totalidad
	 */
	public void onEnterScene(){}
	/**
	 * Se llama al método cada vez que se abandona completamente todos sus datos
	 */
	public void onExitScene(){}
	
	/**
	 * Devuelve la escena derecha a esta
	 * @return
	 */
	public Scene getRightScene(){
		return rightScene_;
	}

	/**
	 * Devuelve la escena izquierda a esta
	 * @return
	 */
	public Scene getLeftScene(){
		return leftScene_;
	}
	 
	/**
	 * Devuelve la escena padre de esta
	 * @return
	 */
	public Scene getBackScene(){
		return backScene_;
	}
	
	public int getIndex(){
		return indexTransition;
	}
	
	/**
	 * Devuelve ella misma
	 */
	public Scene myScene(){
		return this;
	}
	
	/**
	 * Asigna la escena derecha a esta
	 * @param scene
	 */
	public void setRigthScene(Scene scene){
		rightScene_ = scene;
	}
	
	/**
	 * Asigna la escena izquierda a esta
	 * @param scene
	 */
	public void setLeftScene(Scene scene){
		leftScene_ = scene;
	}
	
	/**
	 * Asigna la escena padre a esta
	 * @param scene
	 */
	public void setBackScene(Scene scene){
		backScene_ = scene;
	}

	/**
	 * Asigna un índice a la escena para determinar de forma exclusuva el nombre de las imágenes transición
	 * @param index
	 */
	public void setIndex(int index){
		indexTransition = index;
	}

	
	// Clases internas
	
	/**
     * SUBCLASE INTERNA para acceder a las escenas hija de este objeto
     *
     */
    public class AccessTo extends RegionActor {
        
    	private Scene scnHija;
        
        public AccessTo(Scene escenaHija,float x,float y,float size){
           this(escenaHija,x,y,size,size,false);
        }
        
        public AccessTo(Scene escenaHija,float x,float y,float width,float height){
           this(escenaHija,x,y,width,height,false);
        }
        
        public AccessTo(Scene escenaHija,float x,float y,float size,boolean isShowed){
            this(escenaHija,x,y,size,size,isShowed);
        }

        public AccessTo(Scene escenaHija,float x,float y,float width,float height,boolean isShowed){
            super(Statics.REG_NEGRO,x,y,width,height);
            this.scnHija = escenaHija;
            // With alpha 0 the area is not seen but still receives touches; isShowed draws it half
            // transparent.
            setColor(1, 1, 1, isShowed ? 0.5f : 0f);
            // Determinar el evento
            addListener(new ClickListener(){
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level_.setActualScene(scnHija); // Llamamos para establecer la transición oportuna                  
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }
        
        @Override
        protected void setParent(Group parent) {
        	super.setParent(parent);
        	// Adding the area to a group makes that group the child's back scene, so the group
        	// must be a Scene or the cast fails; on removal the parent is null, which clears the
        	// back scene.
        	scnHija.setBackScene((Scene)parent);
        }
        
    }
	
	
}
