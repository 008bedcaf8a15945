package com.me.canyoucarceles.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.me.canyoucarceles.actions.MoveItemFromInventory;
import com.me.canyoucarceles.screens.ScreenLevel;

/**
 * Inventory item; presses are ignored while a move action runs, and only captured items toggle
 * selection.
 */
public class Item extends RegionActor {
	
	protected ScreenLevel level_;
	private boolean isCaptured,isSelected;
	private int inventoryIndex;
	private boolean inTransition;
	private Item otherItem_, resultItem_;
	
	/**
	 * Inicializa un objeto del inventario
	 */
	public Item(ScreenLevel level,Texture onInventory){
		this(level,new TextureRegion(onInventory));
	}
	
	public Item(ScreenLevel level,TextureRegion region){	
		super(region,0,0,Inventory.ITEM_WIDTH,Inventory.ITEM_HEIGHT);
		level_ = level;
		isCaptured = false;
		isSelected = false;
		inventoryIndex = -1;
		inTransition = false;
		addListener(new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Returning false leaves the press unhandled while a MoveItemTo is running.
				if(inTransition) return false;
				if(isCaptured){
					// Deseleccionar el item adquirido y seleccionar este
					if(!isSelected){
						// beforeSelection must run before this item is selected, while otherItem
						// may still be the selected one.
						beforeSelection();
						selectItem();
					}
					else if(isSelected() ){ // Palece siempre verdadero isSelected() ???
						deselectItem();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}
	
	/**
	 * Mueve el objeto ScreenLevel que lo ha capturado hacia el inventario
	 */
	public boolean moveToInventory(){
		// 1. Averiguar qué posición le corresponde al objeto
		return level_.moveItemToInventory(this);
	}
	
	/**
	 * Mueve el objeto al inventario cuando se encuentra en posición
	 */
	public void addToInventory(){
		level_.addItemToInventory(this);
	}
	
	/**
	 * Agregar al invetario en el índice exacto
	 * @param index
	 */
	public void addToInvetory(int index){
		level_.addItemToInventory(this, index);
	}
	
	/**
	 * Liberar al objeto del inventario
	 */
	public void removeFromInvetory(){
		level_.removeItemFromInventory(this);
	}
	
	/**
	 * Selecciona el objeto en el inventario
	 */
	public void selectItem(){
		level_.selectItem(this);
	}
	
	/**
	 * Deselecciona el objeto en el inventario
	 */
	public void deselectItem(){
		level_.deselectItem(this);
	}
	
	/**
	 * Añade un objeto al grupo de actores que se encuentra en la propia escena
	 */
	public void addToActualScene(){
		level_.getActualScene().addActor(this);
	}
	
	/**
	 * Coloca el item sobre regActor y lo captura al pulsar sobre esa región
	 * @param regActor
	 */
	public void setRegionToCatch(RegionActor regActor){
		setRegionToCatch(regActor, false);
	}
	
	/**
	 * Coloca el item sobre regActor y lo captura al pulsar sobre esa región;
	 * si es devolvible, el item seleccionado puede volver a ella
	 * @param regActor
	 * @param isReturnable
	 */
	public void setRegionToCatch(final RegionActor regActor,final boolean isReturnable){
		setPosition(regActor.getX(),regActor.getY());
		ClickListener lstnReturn = new ClickListener(){
			 public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
				if(isSelected()){
					// Realizar una acción que actualice la posición y genere un evento devolverlo
					addAction(new MoveItemFromInventory(regActor.getX(),regActor.getY()){
						public void onArrival(){
							// Generar un evento que determine la posición a la que ha retornado
							regActor.setColor(1, 1, 1, 1);
							regActor.setVisible(true);
							setRegionToCatch(regActor,isReturnable); // Hay que añadir de nuevo el parámetro isReturnable
						}
					});
					// Removed at once so the region returns the item only once; a fresh catcher is
					// added on arrival.
					regActor.removeListener(this);
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		};
		ClickListener lstnCatcher = new ClickListener(){
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				
				// The region stops catching only when the level accepts the item; otherwise it
				// stays armed for another press.
				if(moveToInventory()){
					regActor.removeListener(this);
					if(isReturnable){ // Generar evento para devolver el item de nuevo a su posicón
						// A returnable region becomes transparent but stays visible, so it still
						// receives the press that returns the item.
						regActor.setColor(1, 1, 1, 0);
						regActor.addListener(lstnReturn);
					}
					else regActor.setVisible(false); // El item ya no pue ser devuelto a su posición anterior
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		};
		regActor.addListener(lstnCatcher);
	}
	
	/**
	 * Configura un item con otro mediante un botón RegionActor intermedio para que se apliquen al seleccionarse
	 * @param otherItem
	 * @param resultItem
	 */
	public void setToFusion(Item otherItem, Item resultItem){
		otherItem_ = otherItem;
		resultItem_ = resultItem;
	}
	
	/**
	 * Antes de seleccionarse verifica otherItem y otorga resultItem a cambio si ambos están seleccionados
	 */
	public void beforeSelection(){
		// Comprobar que ambos objetos porporcionados están seleccionados
		if( otherItem_ != null && resultItem_ != null && otherItem_.isSelected()){
			// Desactivar el arrastre de los objetos adquiridos
			setTouchable(Touchable.disabled);
			otherItem_.toFront();
			
			// Inside this action getX() and getY() are the move target, i.e. this item's position
			// when the fusion started; resultItem is placed there and added at this item's slot
			// index.
			otherItem_.addAction(new MoveItemFromInventory(getX(),getY()){
				public void onArrival(){
					Item.this.remove();
					otherItem_.setCaptured(true);
					otherItem_.remove();
					resultItem_.setPosition(getX(),getY());
					resultItem_.setVisible(true);
					resultItem_.addToInvetory(getInventoryIndex());
				}
			});
		}
	}
	
	/**
	 * Muestra el item indicado en la escena del nivel y lo mueve a la ranura del inventario
	 * @param x
	 * @param y
	 */
	public void showAndMoveToInventoryFrom(float x, float y){
		// Position and visibility are set before the level is asked to move the item.
		setPosition(x,y);
		setVisible(true);
		moveToInventory();
	}
	

	// Getters y setters
	public void setCaptured(boolean isCaptured) 						{ this.isCaptured = isCaptured;  }
	public void setSelected(boolean isSelected) 						{ this.isSelected = isSelected;  }
	public void setInventoryIndex(int index)							{ this.inventoryIndex = index; }
	public void setTransition(boolean inTransition)						{ this.inTransition = inTransition; } 
	public boolean isSelected() 										{ return isSelected; }
	public boolean isCaptured() 										{ return isCaptured; }
	public int getInventoryIndex() 										{ return inventoryIndex; }
	public ScreenLevel getLevel() 										{ return level_; }
	public boolean isInTransition() 									{ return inTransition; }

	
}
