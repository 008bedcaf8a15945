/*
 * Moves an Item into the inventory, bringing it to front, showing it and registering it with the
 * inventory at start, before it arrives.
 */
package com.me.canyoucarceles.actions;

public class MoveItemToInventory extends MoveItemTo {

	
	public MoveItemToInventory(float x,float y){
		this(x,y,true);
	}
	
	public MoveItemToInventory(float x,float y,boolean willVisible){
		super(x,y,willVisible);
	}

	protected void begin(){
		super.begin();
		item_.toFront();
		item_.setVisible(true);
		item_.addToInventory();
	}
	
	protected void end(){
		super.end();
		onArrival();
	}
}
