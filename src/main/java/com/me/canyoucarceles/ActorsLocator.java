/*
 * Debugging aid for laying out the screen: locateActor picks the actor to move, and evaluarTeclado
 * must be fed key codes by whoever receives keyboard input. Each arrow key moves that actor by one
 * unit and logs its new position. draw prints the same position text near the top of the screen
 * while an actor is located.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Ayuda para maquetar: mueve con las flechas el actor localizado y muestra su posición.
 */
public class ActorsLocator extends Actor
{
	private Actor located;
	
	public void locateActor(Actor actor)
	{
		located = actor;
	}
	
	public void evaluarTeclado(int keyCode)
	{
		// With no located actor, keys are ignored and nothing is logged.
		if(located == null)
			return;
		
		switch (keyCode)
		{
			case Keys.LEFT:
				located.translate(-1, 0);
				break;
			case Keys.RIGHT:
				located.translate(1, 0);
				break;
			case Keys.UP:
				located.translate(0, 1);
				break;
			case Keys.DOWN:
				located.translate(0, -1);
				break;
			// Keys other than the arrows return here, so only a real move is logged.
			default:
				return;
		}
		Gdx.app.log("ActorsLocator", getPosicion());
	}
	
	private String getPosicion()
	{
		// Example: an actor at (240.0, 747.0) gives "240.0, 747.0", the text the arrow-key test
		// searches the log for.
		return located.getX() + ", " + located.getY();
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{
		if(located != null)
			Statics.FNT_CARGA.draw(batch, getPosicion(), 50, StageScreen.SCR_HEIGHT - 10);
	}

}
