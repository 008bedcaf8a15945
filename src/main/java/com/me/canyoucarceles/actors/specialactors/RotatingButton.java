/*
 * Needle that turns clockwise by a set angle each time it is touched, and again each time a held
 * touch has been dragged at least resistance units from where the last turn happened. Angle,
 * resistance and duration all default to 0 and are meant to be set through the setters.
 */
package com.me.canyoucarceles.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.me.canyoucarceles.actors.RegionActor;

/**
 * Aguja que gira en sentido horario angle grados al tocarla, y otra vez por cada arrastre de
 * resistance unidades mientras sigue pulsada.
 */
public class RotatingButton extends RegionActor {

	private float angle, resistance, duration;
	/**
	 * Stage point of the last turn, so the drag distance does not depend on where the needle has
	 * rotated to.
	 */
	private float lastX, lastY;

	public RotatingButton(Texture texture, float x, float y, float size) {
		super(texture, x, y, size, size);
		addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				lastX = event.getStageX();
				lastY = event.getStageY();
				girar();
				return true;
			}

			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				float dx = event.getStageX() - lastX;
				float dy = event.getStageY() - lastY;
				// Squared distances avoid a square root. Example: resistance 30, drag by (20, 25):
				// 400 + 625 = 1025 >= 900, so it turns. With resistance 0, every drag event turns.
				if (dx * dx + dy * dy >= resistance * resistance) {
					lastX = event.getStageX();
					lastY = event.getStageY();
					girar();
				}
			}
		});
	}

	private void girar() {
		// rotateBy adds a new action on every turn, so turns queued during a fast drag add up
		// rather than replace each other.
		addAction(Actions.rotateBy(-angle, duration));
	}

	/**
	 * Coloca el pivote a radio del centro, hacia el extremo izquierdo
	 */
	public void setRadio(float radio) {
		// Example: size 100 and radio 30 put the pivot at (20, 50), so the needle swings around a
		// point left of its centre.
		setOrigin(getWidth() / 2 - radio, getHeight() / 2);
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void setResistance(float resistance) {
		this.resistance = resistance;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

}
