/*
 * Button that stays invisible but still takes touches. Its texture shows only while it is held,
 * and onRelease runs when the touch ends.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * Botón que muestra su textura solo mientras está pulsado y llama a onRelease al soltarse.
 */
public abstract class PushButton extends RegionActor {

	public PushButton(Texture texture, float x, float y, float width, float height) {
		super(texture, x, y, width, height);
		// Transparente pero tocable
		setColor(1, 1, 1, 0);
		addListener(new InputListener() {
			// Alpha 1 while held.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				setColor(1, 1, 1, 1);
				return true;
			}

			// Because touchDown returned true, touchUp comes here even when the finger is released
			// outside the button, so onRelease runs then too.
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				setColor(1, 1, 1, 0);
				onRelease();
			}
		});
	}

	public abstract void onRelease();

}
