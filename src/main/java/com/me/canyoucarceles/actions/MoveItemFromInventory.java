/*
 * Moves an Item out of the inventory: it is deselected as motion starts, removed from the
 * inventory on arrival, then onArrival fires.
 */
package com.me.canyoucarceles.actions;

public class MoveItemFromInventory extends MoveItemTo {
	
	public MoveItemFromInventory(float x,float y){
		this(x,y,false);
	}
	
	public MoveItemFromInventory(float x,float y,boolean willVisible){
		super(x,y,willVisible);
	}
	
	protected void begin(){
		super.begin();
		item_.deselectItem();
	}
	
	protected void end(){
		super.end();
		item_.removeFromInvetory();
		onArrival();
	}
	
}
