/*
 * Rotates an actor to a given angle; the angle and duration are applied in begin, and end only
 * fires the onFinish hook.
 */
package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;

public class RotateIn extends RotateToAction {
	
	float angle,duration;
	
	public RotateIn(float angle,float duration){
		super();
		this.angle = angle;
		this.duration = duration;
	}
	
	protected void begin(){
		super.begin();
		setRotation(angle);
		setDuration(duration);
	}
	
	protected void end(){
		onFinish();
	}
	
	public void onFinish(){
		
	}

}
