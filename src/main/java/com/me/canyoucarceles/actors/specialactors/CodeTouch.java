/*
 * Keypad whose CodeButtons append their value to one shared string in the order they are pressed.
 * Subclasses build the buttons in toCreatePassTouch and check the string with isCodeTouch from
 * onNewTouch; reset clears it.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * Teclado de botones con valor: guarda los valores pulsados desde el último reset.
 */
public abstract class CodeTouch extends Group {

	private String pulsados;

	public CodeTouch() {
		// Set before toCreatePassTouch so that a button pressed at any time has a string to append
		// to.
		pulsados = "";
		toCreatePassTouch();
	}

	/**
	 * Runs from the constructor, before the subclass's own field initializers have run.
	 */
	public abstract void toCreatePassTouch();

	public abstract void onNewTouch();

	public void addButtonToCodeTouch(CodeButton button) {
		addActor(button);
	}

	public boolean isCodeTouch(String code) {
		// The whole sequence must match: with values "1" and "7", presses 1, 7 give "17", and any
		// later press spoils the match until reset.
		return pulsados.equals(code);
	}

	public void reset() {
		pulsados = "";
	}

	/**
	 * Inner class, so each button writes to the pulsados of the keypad that created it.
	 */
	public class CodeButton extends RegionActor {

		private String value;

		public CodeButton(String value, Texture texture, float x, float y) {
			super(texture, x, y);
			this.value = value;
			addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					onPush();
					return true;
				}
			});
		}

		public void onPush() {
			pulsados += value;
			// Called after the value is appended, so the new press already counts when isCodeTouch
			// is checked here.
			onNewTouch();
		}
	}

}
