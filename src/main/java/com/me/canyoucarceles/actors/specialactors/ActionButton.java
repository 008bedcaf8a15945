/*
 * Base for buttons whose action runs as soon as they are pressed. Subclasses supply onTouchDown,
 * and the listener is added in every constructor.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * Botón que llama a onTouchDown al pulsarse; sin región es una zona táctil que no se dibuja.
 */
public abstract class ActionButton extends RegionActor {

	public ActionButton(TextureRegion region, float x, float y) {
		super(region, x, y);
		addTouchListener();
	}

	/**
	 * A single size gives a square button.
	 */
	public ActionButton(float x, float y, float size) {
		this(x, y, size, size, true);
	}

	public ActionButton(float x, float y, float size, boolean visible) {
		this(x, y, size, size, visible);
	}

	public ActionButton(float x, float y, float width, float height) {
		this(x, y, width, height, true);
	}

	public ActionButton(float x, float y, float width, float height, boolean visible) {
		super(x, y, width, height);
		setVisible(visible);
		addTouchListener();
	}

	private void addTouchListener() {
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				onTouchDown();
				// Returning true claims the touch, so the stage sends the rest of that touch to
				// this listener.
				return true;
			}
		});
	}

	public abstract void onTouchDown();

}
