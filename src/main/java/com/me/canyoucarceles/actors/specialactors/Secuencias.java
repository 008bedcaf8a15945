/*
 * Flashes its hidden regions in the order given by a digit string, each character being an index
 * into the list of regions. start builds a SequenceAction of show, wait, hide and pause steps and
 * runs it on the group.
 */
package com.me.canyoucarceles.actors.specialactors;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * Muestra sus regiones temporales, una tras otra, en el orden que indica la clave: cada carácter
 * es el índice de una temporal.
 */
public abstract class Secuencias extends Group {

	/**
	 * Seconds each region stays visible; the pause after it lasts half as long.
	 */
	private float duration;
	private ArrayList<RegionActor> temporales;
	private String password;

	public Secuencias(float duration) {
		this.duration = duration;
		temporales = new ArrayList<RegionActor>();
		onCreate();
	}

	public abstract void onCreate();

	public void addTemporal(RegionActor temporal) {
		// Regions start hidden and appear only during a sequence.
		temporal.setVisible(false);
		temporales.add(temporal);
		addActor(temporal);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void start() {
		// Cancels a sequence already running, and the loop below hides whatever it left showing,
		// so start can be called again at any time.
		clearActions();
		for (RegionActor temporal : temporales)
			temporal.setVisible(false);
		SequenceAction secuencia = new SequenceAction();
		for (int i = 0; i < password.length(); i++) {
			// A digit beyond the list makes get throw; only characters '0' to '9' map to indexes.
			final RegionActor temporal = temporales.get(password.charAt(i) - '0');
			secuencia.addAction(Actions.run(new Runnable() {
				public void run() {
					temporal.setVisible(true);
				}
			}));
			// Example: duration 1 and password "21" show region 2 for 1 s, pause 0.5 s, then show
			// region 1 for 1 s and pause 0.5 s, 3 s in total.
			secuencia.addAction(Actions.delay(duration));
			secuencia.addAction(Actions.run(new Runnable() {
				public void run() {
					temporal.setVisible(false);
				}
			}));
			// Pausa apagada, así una repetición se ve como otro destello
			secuencia.addAction(Actions.delay(duration / 2));
		}
		addAction(secuencia);
	}

}
