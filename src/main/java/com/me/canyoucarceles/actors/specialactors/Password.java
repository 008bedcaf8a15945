/*
 * Code lock made of Code labels, each cycling through its own characters when touched. Subclasses
 * add the codes in toCreatePassword; isPassword joins the current characters in the order they
 * were added. All codes share the one LabelStyle copy held here, so setColor recolours every code
 * at once.
 */
package com.me.canyoucarceles.actors.specialactors;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Clave de códigos: cada código muestra un carácter y al tocarlo pasa al siguiente.
 */
public abstract class Password extends Group {

	private Label.LabelStyle style;
	/**
	 * Font scale given to every Code.
	 */
	private float scale;
	private ArrayList<Code> codes;

	public Password(Label.LabelStyle style, float scale) {
		// Copia propia, así setColor solo cambia los códigos de esta clave
		this.style = new Label.LabelStyle(style);
		this.scale = scale;
		codes = new ArrayList<Code>();
		// Runs from the constructor after style, scale and codes exist, because the Code
		// constructor reads style and scale.
		toCreatePassword();
	}

	public abstract void toCreatePassword();

	public abstract void onChangeCode();

	public void addCodeToPass(Code code) {
		codes.add(code);
		addActor(code);
	}

	public boolean isPassword(String password) {
		String valor = "";
		for (Code code : codes)
			valor += code.getValue();
		return valor.equals(password);
	}

	@Override
	public void setColor(Color color) {
		style.fontColor = color;
	}

	/**
	 * Inner class, so it reads the style and scale of its enclosing Password.
	 */
	public class Code extends TextLabel {

		private String chars;
		private int index;

		public Code(float x, float y) {
			// By default a code cycles through the ten digits.
			this(x, y, "0123456789");
		}

		public Code(float x, float y, String chars) {
			// The first character is shown at start, matching index 0.
			super(chars.substring(0, 1), style, x, y, scale);
			this.chars = chars;
			addListener(new InputListener() {
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					increaseValue(1);
					// myChanges is empty here and runs before onChangeCode, so a subclass can
					// react to the new value first.
					myChanges();
					onChangeCode();
					return true;
				}
			});
		}

		public void increaseValue(int n) {
			// Wraps at the end: with "0123456789", index 9 plus 1 gives 10 % 10 = 0, showing "0"
			// again.
			index = (index + n) % chars.length();
			setText(chars.substring(index, index + 1));
		}

		public char getValue() {
			return chars.charAt(index);
		}

		public void myChanges() {

		}
	}

}
