package com.me.canyoucarceles.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.me.canyoucarceles.Statics;
import com.me.canyoucarceles.screens.ScreenLevel;

import java.util.ArrayList;

/**
 * Five-slot column of items with a pulsing selection frame.
 */
public class Inventory extends Group {

	public static final float ITEM_WIDTH =  80;
	public static final float ITEM_HEIGHT = 80;
	public static final float MARG_X = 1165;
	public static final float MARG_Y = 729.9f;
	public static final float SEP_Y  = 130f;
	
	protected ScreenLevel level_;
	private ArrayList<Item> arrItems;
	private RegionActor itemSelector;
	private SequenceAction atenuacion;
	
	public Inventory(ScreenLevel level){
		
		level_ = level;
		
		// 1. Creamos un nuevo array de items
		arrItems = new ArrayList<Item>();
		// Slots are pre-filled with null so set(index) works on any of the five; null marks an
		// empty slot.
		for(int i = 0 ; i < 5 ; i++)
			arrItems.add(null);
		 
		// 2. Inicializamos el recuadro de selección
		itemSelector = new RegionActor(0, 0, ITEM_WIDTH+10, ITEM_HEIGHT+10);
		addActor(itemSelector);
		
		// 2.1 Crear una acción que realice todo el rato
		atenuacion = new SequenceAction(Actions.alpha(0.3f),Actions.alpha(1f,0.7f));
		// The last step fades back to 0.3 over 0.7s and restarts the sequence from end(), so the
		// pulse loops for as long as the frame has the action.
		atenuacion.addAction(new AlphaAction(){
			protected void begin(){
				super.begin();
				setDuration(0.7f);
				setAlpha(0.3f);
			}
			protected void end(){
				atenuacion.restart(); // Repetimos la acción
			}
		});
		itemSelector.addAction(atenuacion);
		
	}
	
	/**
	 * Obtenemos el primer índice del array de items que está libre
	 * @return Primer índice libre, -1 si el inventario está lleno
	 */
	public int getFirstFreeIndex(){
		for(int i = 0 ; i < 5 ; i++)
			if(arrItems.get(i) == null) return i;
		return -1;
	}
	
	/**
	 * Guarda un item en el primer índice libre del inventario
	 * @param item
	 */
	public void addItem(Item item){
		// Callers must check isFull() first; with an index of -1, set() throws
		// IndexOutOfBoundsException.
		addItem(item, getFirstFreeIndex());
	}
	
	/**
	 * Agregar un item en el inventario en el índice indicado.
	 * @param item
	 */
	public void addItem(Item item,int index){
		// Guardar la relación entre ambos objetos
		arrItems.set(index, item);
		// The slot index is kept on the item so removeItem and deselectItem can find it.
		item.setInventoryIndex(index);
		item.setCaptured(true);
	}
	
	public void removeItem(Item item){
		// The item must currently be stored; an index of -1 makes set() throw.
		arrItems.set(item.getInventoryIndex(), null);
		item.setInventoryIndex(-1);
		item.setCaptured(false);
	}
	
	/**
	 * Realizamos la selección de un objeto en el inventario
	 * @param item
	 */
	public void selectItem(Item item){
		
		// 1. Deseleccionar el resto de objetos de la escena
		for(int i = 0 ; i < 5 ; i++){
			Item itemI = arrItems.get(i);
			if(itemI != null) itemI.setSelected(false);
		}
		
		// 2. Colocar el selector delante del objeto elegido
		item.setSelected(true);
		itemSelector.setRegion(Statics.SELECTION);
		// The frame is 10 units larger than an item, so offsetting by 5 centers it: an item at
		// (1165, 729.9) puts the frame at (1160, 724.9).
		itemSelector.setPosition(item.getX()-5, item.getY()-5);
		// Restart so the pulse starts over on each new selection.
		atenuacion.restart();
		
	}
	
	public void deselectItem(Item item){
		int index = item.getInventoryIndex();
		Item itemd = arrItems.get(index);
		itemd.setSelected(false);
		// Ocultamos, sin reemplazar, el recuadro de selección
		itemSelector.setRegion();
	}
	
	/**
	 * Nos devuelve la posición en el eje x de todos los items del inventario
	 */
	public float getPosX(){
		return MARG_X;
	}
	
	/**
	 * Nos devuelve la posición en el eje y del objeto con el índice indicado
	 * @param index
	 */
	public float getPosY(int index){
		// Slots stack downward: index 0 sits at 729.9, index 4 at 729.9 - 4*130 = 209.9.
		return MARG_Y-index*SEP_Y;
	}
	
	public boolean isFull(){
		return getFirstFreeIndex() == -1;
	}

	/**
	 * Unlike addItem, this leaves the captured flag untouched.
	 */
	public void setItem(Item item, int index){
		item.setInventoryIndex(index);
		arrItems.set(index, item);
	}
	
}
