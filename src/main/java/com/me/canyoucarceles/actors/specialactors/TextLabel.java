/*
 * Label with the given font scale, sized to fit its text and placed at (x, y).
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Etiqueta en (x, y) con la escala de fuente indicada, del tamaño de su texto.
 */
public class TextLabel extends Label {

	public TextLabel(String text, Label.LabelStyle style, float x, float y, float scale) {
		super(text, style);
		setFontScale(scale);
		// pack comes after setFontScale so the size fits the scaled text.
		pack();
		setPosition(x, y);
	}

}
