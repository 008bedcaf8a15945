/*
 * Keeps the highest allowed level in a libGDX Preferences store, flushing on every write.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GamePreferences
{
	protected Preferences preferences_;
	
	public GamePreferences(String preferencesName)
	{
		preferences_ = Gdx.app.getPreferences(preferencesName);
	}
	
	public void setLevelMaxAllowed(int numLevel)
	{
		preferences_.putInteger("levelMaxAllowed", numLevel);
		preferences_.flush();
	}
	
	public int getLevelMaxAllowed()
	{
		// Returns 1 when the key has never been written.
		return preferences_.getInteger("levelMaxAllowed", 1);
	}

}
