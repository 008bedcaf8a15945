/*
 * Makes an actor visible and fades it in to full alpha, with hooks at start and finish.
 */
package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class ShowIn extends AlphaAction {
	
	public ShowIn(float duration){
		super();
		setAlpha(1);
		setDuration(duration);
	}
	
	protected void begin(){
		// Set before super.begin reads the start alpha, so the fade begins at zero.
		actor.setColor(1, 1, 1, 0);
		super.begin();
		actor.setVisible(true);
		onStart();
	}
	
	protected void end(){
		onFinish();
	}
	
	public void onStart(){
		
	}
	
	public void onFinish(){
		
	}

}
