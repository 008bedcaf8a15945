/*
 * Sends an Item to a point and back: it travels there deselected, then on arrival snaps to its
 * starting position and is selected again.
 */
package com.me.canyoucarceles.actions;

public class MoveReturningItem extends MoveItemTo {
	
	float beginX, beginY;
	
	public MoveReturningItem(float x,float y){
		this(x,y,DURATION);
	}
	
	public MoveReturningItem(float x, float y, float duration) {
		super(x, y, true);
		setDuration(duration);
	}
	
	protected void begin(){
		super.begin();
		beginX = item_.getX();
		beginY = item_.getY();
		item_.deselectItem();
	}
	
	protected void end(){
		super.end();
		item_.setPosition(beginX, beginY);
		item_.selectItem();
		onArrival();
	}

}
