/*
 * Runs the game: create() loads the shared loading graphics, opens the preferences and starts
 * loading the main menu, while goToLevel() replaces the running level. After building a new level
 * object, goToLevel() starts loading whatever the static playingLevel holds, not that object.
 * Ending a level goes through goToNextLevel(), which waits two seconds with input off, raises the
 * stored highest level and switches level on the next frame.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.me.canyoucarceles.screens.Level_1;
import com.me.canyoucarceles.screens.Level_2;
import com.me.canyoucarceles.screens.Level_3;
import com.me.canyoucarceles.screens.Level_4;
import com.me.canyoucarceles.screens.Level_5;
import com.me.canyoucarceles.screens.ScreenLevel;
import com.me.canyoucarceles.screens.ScreenMainMenu;

public class MyGame extends Game
{	
	private GamePreferences preferences;
	private ScreenMainMenu scrMainMenu;
	private boolean isPlayingLvl;
	private boolean soundOn;
	private boolean isGameCompleted;
	private Statics statics;
	private Level_1 level1;
	private Level_2 level2;
	private Level_3 level3;
	private Level_4 level4;
	private Level_5 level5;
	
	public static ScreenLevel playingLevel;
	
	@Override
	public void create()
	{	
		// Must run before any ScreenLoader is built, since its constructor draws with these
		// textures and this font.
		statics = new Statics();
		preferences = new GamePreferences("preferencias_canyouescape_carceles");
		soundOn = true;
		isPlayingLvl = false;
		isGameCompleted = false;
		scrMainMenu = new ScreenMainMenu(this);
		scrMainMenu.startToLoadStage();
	}
	
	public void playGame()
	{
		// Resumes at the stored highest unlocked level, which is 1 on a fresh install.
		goToLevel(getLevelMaxAllowed());
	}
	
	public void goToLevel(int level)
	{	
		// Liberar recursos del nivel actual
		// Si el juego ya se había completado, el nivel actual anterior es el nivel 5. Ya se había hecho dispose del nivel 5 anterior.
		if(playingLevel != null && !isGameCompleted)
			playingLevel.dispose();
		isGameCompleted = false;
		
		// Any value without a level, such as the number after the last one, shows the
		// congratulations sub-menu instead.
		switch (level)
		{
			case ScreenLevel.LEVEL1:
				level1 = new Level_1(this);
				break;
			case ScreenLevel.LEVEL2:
				level2 = new Level_2(this);
				break;
			case ScreenLevel.LEVEL3:
				level3 = new Level_3(this);
				break;
			case ScreenLevel.LEVEL4:
				level4 = new Level_4(this);
				break;
			case ScreenLevel.LEVEL5:
				level5 = new Level_5(this);
				break;
			default:
				scrMainMenu.setSubMenu(scrMainMenu.getCongrats(), 0.2f);
				scrMainMenu.hideReturningButton();
				setScreen(scrMainMenu);
				isPlayingLvl = false;
				// playingLevel was disposed above yet still points at that level, so this flag
				// keeps the next call from disposing it again.
				isGameCompleted = true;
				return;
		}
		
		ScreenLevel.numLevel = level;
		playingLevel.startToLoadStage();
		
		isPlayingLvl = true;
	}
	
	public void goToNextLevel()
	{ playingLevel.addAction(new MoveByAction()
	{
		@Override
		protected void begin()
		{
			super.begin();
			setDuration(2);
			// Input is off during the 2-second wait so nothing can be tapped while the level ends.
			Gdx.input.setInputProcessor(null);
		}
		
		@Override
		protected void end()
		{
			// Finishing level 3 gives 4; the stored maximum is only ever raised here, so replaying
			// an earlier level keeps later ones unlocked.
			final int nextLevel = playingLevel.getNumLevel() + 1;
			
			if(nextLevel > getLevelMaxAllowed())
				setLevelMaxAllowed(nextLevel);
			
			// The level changes after this frame, so the level running this action is not disposed
			// in the middle of its own render.
			Gdx.app.postRunnable(new Runnable()
			{
				@Override
				public void run()
				{
					goToLevel(nextLevel);
				}
			});
		}
	});}
	
	// Reiniciar juego, es decir, que empiece en el primer nivel
	public void reset()
	{
		// Only rewrites the stored maximum; the current screen is left as it is.
		preferences.setLevelMaxAllowed(ScreenLevel.LEVEL1);
	}
	
	public void moreGames()
	{
		
	}
	
	public MyGame yo()
	{
		return this;
	}
	
	public void rateus()
	{
		
	}
	
	public void shareus()
	{
		
	}
	
	public void help()
	{
		
	}
	
	public void restartLevel()
	{
		if(isPlayingLvl)
			goToLevel(playingLevel.getNumLevel());
	}
	
	public void options()
	{
		scrMainMenu.setSubMenu(scrMainMenu.getOptions(), 0);
		setScreen(scrMainMenu);
	}
	
	public void returnToCurrentLevel()
	{
		setScreen(playingLevel);
	}
	
	public boolean isPlayingLevel()
	{
		return isPlayingLvl;
	}
	
	public boolean isSoundOn()
	{
		return soundOn;
	}
	
	public int getLevelMaxAllowed()
	{
		return preferences.getLevelMaxAllowed();
	}
	
	public void setSound(boolean soundOn)
	{
		this.soundOn = soundOn;
	}
	
	public void setLevelMaxAllowed(int numLevel)
	{
		preferences.setLevelMaxAllowed(numLevel);
	}
	
	public void mostrarAdmob()
	{
		
	}
}
