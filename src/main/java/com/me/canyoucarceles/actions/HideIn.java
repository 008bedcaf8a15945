/*
 * Fades an actor to zero alpha over the given time, then hides it, with empty start and finish
 * hooks for subclasses.
 */
package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class HideIn extends AlphaAction {
	
	public HideIn(float duration) {
		super();
		setAlpha(0);
		setDuration(duration);
	}
	
	protected void begin(){
		super.begin();
		onStart();
	}
	
	protected void end(){
		actor.setVisible(false);
		onFinish();
	}
	
	public void onStart(){}
	public void onFinish(){}

}
