/*
 * Panel of RegionState buttons built as copies of a template. Subclasses set the template in
 * toCreateMolde; addState places copies, and each touch advances that copy's state and calls
 * onTouch. isCorrecto joins the states in the order they were added and compares them with the
 * password.
 */
package com.me.canyoucarceles.actors.specialactors;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Panel de botones de estados: cada toque pasa un botón a su siguiente estado y el panel es
 * correcto cuando los estados, en orden, forman la clave.
 */
public abstract class PanelState extends Group {

	/**
	 * Template whose size and shared list of states every button copies; it must be set before
	 * addState.
	 */
	private RegionState molde;
	private ArrayList<RegionState> botones;
	private String password;

	public PanelState() {
		botones = new ArrayList<RegionState>();
		toCreateMolde();
	}

	public abstract void toCreateMolde();

	public abstract void onTouch();

	public void setMolde(RegionState molde) {
		this.molde = molde;
	}

	public void addState(float x, float y, int index) {
		final RegionState boton = new RegionState(molde, x, y);
		// The copy starts with no region, so setting its state here is what makes it draw.
		boton.setState(index);
		boton.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				boton.nextState();
				// onTouch runs after the state has changed, so isCorrecto already sees the new
				// state.
				onTouch();
				return true;
			}
		});
		botones.add(boton);
		addActor(boton);
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isCorrecto() {
		String estados = "";
		for (RegionState boton : botones)
			estados += boton.getState();
		// Example: three buttons in states 1, 0 and 2 give "102"; a null password never matches.
		return estados.equals(password);
	}

}
