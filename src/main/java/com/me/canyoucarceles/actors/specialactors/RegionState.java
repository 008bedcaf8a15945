/*
 * Actor that shows one of a list of regions chosen by a state number. Copies made from a template
 * share the template's list.
 */
package com.me.canyoucarceles.actors.specialactors;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * Región con estados numerados; el estado 0 es la textura del constructor.
 */
public class RegionState extends RegionActor {

	private ArrayList<TextureRegion> regiones;
	private int state;

	public RegionState(Texture texture, float width, float height) {
		super(texture, 0, 0, width, height);
		regiones = new ArrayList<TextureRegion>();
		// region is the TextureRegion that the superclass built from the texture, so it becomes
		// state 0.
		regiones.add(region);
	}

	/**
	 * Copia del molde en (x, y) con sus mismos estados
	 */
	RegionState(RegionState molde, float x, float y) {
		super(x, y, molde.getWidth(), molde.getHeight());
		// The list is shared, not copied: a region added to the template later also appears in
		// every copy.
		regiones = molde.regiones;
	}

	public void addRegion(Texture texture) {
		regiones.add(new TextureRegion(texture));
	}

	/**
	 * Agrega un estado vacío que no dibuja nada
	 */
	public void addRegion() {
		regiones.add(null);
	}

	/**
	 * A state outside the list makes ArrayList.get throw; a null entry makes the actor draw
	 * nothing.
	 */
	public void setState(int state) {
		this.state = state;
		setRegion(regiones.get(state));
	}

	public int getState() {
		return state;
	}

	public void nextState() {
		// Wraps around: with three regions, state 2 goes to 0.
		setState((state + 1) % regiones.size());
	}

}
