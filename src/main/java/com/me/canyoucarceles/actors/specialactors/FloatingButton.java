/*
 * Button that scales up from its centre while held. A libGDX ClickListener drives it: touchDown
 * starts a scale to scale, touchUp scales back to 1, and clicked fires the subclass's
 * onReleaseButton. Each new scale action replaces the previous one, so press and release never
 * fight.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * Botón que crece desde su centro mientras está pulsado y llama a onReleaseButton al soltarse
 * sobre él.
 */
public abstract class FloatingButton extends RegionActor {

	/**
	 * Target scale while pressed and length of each scale animation in seconds.
	 */
	private float scale, duration;
	private Action escalado;

	public FloatingButton(TextureRegion region, float x, float y) {
		super(region, x, y);
		// Origin at the centre, so scaling grows the button evenly on all sides.
		setOrigin(getWidth() / 2, getHeight() / 2);
		// Defaults of 10% growth over 0.1 s; setParams changes them for later presses.
		setParams(1.1f, 0.1f);
		addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				escalar(scale);
				// Calling super keeps ClickListener's pressed state, which it needs to decide
				// later whether clicked fires.
				return super.touchDown(event, x, y, pointer, button);
			}

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Scales back to 1 on every release, whether or not the release was over the
				// button.
				escalar(1);
				super.touchUp(event, x, y, pointer, button);
			}

			public void clicked(InputEvent event, float x, float y) {
				onReleaseButton();
			}
		});
	}

	private void escalar(float escala) {
		// Solo se sustituye la acción de escalado; las demás acciones del botón siguen
		removeAction(escalado);
		escalado = Actions.scaleTo(escala, escala, duration);
		addAction(escalado);
	}

	public void setParams(float scale, float duration) {
		this.scale = scale;
		this.duration = duration;
	}

	public abstract void onReleaseButton();

}
