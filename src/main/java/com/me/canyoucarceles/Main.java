/*
 * Desktop entry point that opens a window the size of StageScreen's screen constants and runs
 * MyGame in it.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Arranque de escritorio
 */
public class Main
{
	public static void main(String[] args)
	{
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		// The int cast drops any fractional part of the float sizes.
		config.width = (int) StageScreen.SCR_WIDTH;
		config.height = (int) StageScreen.SCR_HEIGHT;
		new LwjglApplication(new MyGame(), config);
	}
}
