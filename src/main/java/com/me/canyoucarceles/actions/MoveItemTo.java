/*
 * Moves an Item to a point in DURATION seconds, marking it in transition so its touch handler
 * ignores taps, then sets its visibility on arrival.
 */
package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.me.canyoucarceles.actors.Item;

public class MoveItemTo extends MoveToAction {
	
	private boolean willVisible;
	protected Item item_;
	public static final float DURATION = 0.3f;
	
	public MoveItemTo(float x,float y,boolean willVisible){
    	setPosition(x, y);
    	setDuration(DURATION);
    	this.willVisible = willVisible;
	}
	
	protected void begin(){
		super.begin();
		// The cast fails unless the action is attached to an Item.
		item_ = (Item)actor;
		item_.setTransition(true);
	}
	
	protected void end(){
		item_.setTransition(false);
		item_.setVisible(willVisible);
	}
	
	public void onArrival(){
		
	}

}
