/*
 * Cross-fades from the attached actor to nextActor: nextActor is shown behind it while it fades
 * out, then it is hidden, its alpha restored and any z-order swap undone.
 */
package com.me.canyoucarceles.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class TransitionToActor extends AlphaAction {

	Actor nextActor;
	boolean isModifiedZ;
	
	public TransitionToActor(float duration,Actor nextActor){
		this.nextActor = nextActor;
		isModifiedZ = false;
		setAlpha(0);
		setDuration(duration);
	}
	
	protected void begin(){
		super.begin();
		toBackNextActor();
		nextActor.setVisible(true);
		onStart();
	}
	
	protected void end(){
		actor.setVisible(false);
		actor.setColor(1, 1, 1, 1);
		if(isModifiedZ) returnZChange();
		onFinish();
	}
	
	/**
	 * If the fading actor sits below nextActor, their z-indices are swapped so nextActor is
	 * behind, e.g. indices 2 and 5 become 5 and 2.
	 */
	private void toBackNextActor(){
		
		int indexAct = actor.getZIndex();
		int indexNxt = nextActor.getZIndex();
		
		if(indexAct < indexNxt){
			actor.setZIndex(indexNxt);
			nextActor.setZIndex(indexAct);
			isModifiedZ = true;
		}
		
	}
	
	private void returnZChange(){
		
		int indexAct = actor.getZIndex();
		int indexNxt = nextActor.getZIndex();
		
		nextActor.setZIndex(indexAct);
		actor.setZIndex(indexNxt);
		
	}	
	
	public void onStart(){}
	
	public void onFinish(){}
	
}
