package com.me.canyoucarceles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Base screen. Each instance owns its own Manager, Skin and locator, and dispose releases all of
 * them together.
 */
public abstract class StageScreen extends Stage implements Screen
{	
	/**
	 * Virtual resolution used for every stage viewport, and by resize.
	 */
	public static float SCR_WIDTH = 1280;
	public static float SCR_HEIGHT = 854;
	
	private Manager manager;
	private Skin skin;
	protected MyGame game_; 
	private ActorsLocator locator;
	
	public StageScreen(MyGame game)
	{
		super(SCR_WIDTH, SCR_HEIGHT, false);
		game_ = game;
		manager = new Manager();
		skin = new Skin();
		locator = new ActorsLocator();
	}
	
	// Método para empezar a cargar recursos del stage
	public void startToLoadStage()
	{
		// The loader's constructor calls onStart, so loadResources queues into this manager before
		// the loader first renders.
		ScreenLoader scrLoader = new ScreenLoader(manager)
		{
			@Override
			public void onStart()
			{
				loadResources();
			}

			@Override
			public void onFinish()
			{
				onStartStage();
				// Added after onStartStage has created its actors, so the locator is drawn above
				// them.
				myStageScreen().addActor(locator);
				setScreen(myStageScreen());
				// Queued only after onStartStage, so onStartStage cannot use secondary assets.
				loadSecondaryResources();
				
				game_.mostrarAdmob();
			}
		};
		setScreen(scrLoader);
	}
	
	// Método para cargar recursos en la variable 'manager'
	// Uso: loadAsset('<ruta>/<nombre del recurso>.<extensión del archivo>', <tipo del recurso>)
	public <T> void loadAsset(String fileName, Class<T> type)
	{
		manager.loadAsset(fileName, type);
	}

	// Método para obtener recursos de la variable 'manager'
	// Uso: getAsset('<ruta>/<nombre del recurso>.<extensión del archivo>', <tipo del recurso>)
	public <T> T getAsset(String fileName, Class<T> type)
	{
		return manager.getAsset(fileName, type);
	}

	// Cargar un recurso de textura
	public void loadTextureAsset(String fileName)
	{
		loadTextureAsset(fileName, TextureFilter.Linear);
	}
	
	// Cargar un recurso de textura indicando el filtro que se aplicará
	public void loadTextureAsset(String fileName, TextureFilter filter)
	{	
		manager.loadTextureAsset(fileName, filter);
	}
	
	// Añadir al skin las regiones encontradas en un atlas
	public void addAtlasRegions(TextureAtlas atlas)
	{
		skin.addRegions(atlas);
	}
	
	// Obtener una region del skin
	public TextureRegion getAtlasRegion(String atlasName)
	{
		return skin.getRegion(atlasName);
	}
	
	// PRE: 	nameSound es la ruta del sonido, indicando el nombre y la extension del archivo. Ruta de sonidos en Path
	public void playSound(String nameSound)
	{	
		// The sound must already be loaded under Path.SOUNDS, e.g. "sfx/" + nameSound, or getAsset
		// throws.
		if(game_.isSoundOn())
			getAsset(Path.SOUNDS + nameSound, Sound.class).play();
	}
	
	// PRE: 	nameMusic es la ruta de la musica, indicando el nombre y la extension del archivo. Ruta de musica en Path
	// looping indica si se reestablece o no el audio cuando termine de sonar
	public void playMusic(String nameMusic)
	{
		playMusic(nameMusic, false);
	}
	
	public void playMusic(String nameMusic, boolean looping)
	{	
		// With sound off, the music is not started at all, and turning sound on later does not
		// start it.
		if(game_.isSoundOn())
		{	
			Music music = getAsset(Path.MUSICS + nameMusic, Music.class);
			music.setLooping(looping);
			music.play();
		}
	}
	
	public AssetManager getManager()
	{
		return manager;
	}
	
	protected void setScreen(Screen screen)
	{
		game_.setScreen(screen);
	}
	
	public Texture getTextureAsset(String name)
	{
		return manager.getTextureAsset(name);
	}
	
	public BitmapFont getFont(String name)
	{
		return manager.getFontAsset(Path.BITMAPFONTS + name);
	}
	
	public Music getMusic(String name)
	{
		return getAsset(Path.MUSICS + name, Music.class);
	}
	
	public Sound getSound(String name)
	{
		return getAsset(Path.SOUNDS + name, Sound.class);
	}

	private StageScreen myStageScreen()
	{
		return this;
	}
	
	public abstract void loadResources();
	
	public void loadSecondaryResources()
	{
		
	}
	
	public abstract void onStartStage();
	
	protected void locateActor(Actor actor)
	{
		locator.locateActor(actor);
	}
	
	@Override
	public boolean keyDown(int keyCode)
	{
		// The locator sees every key before the stage's own actors do.
		locator.evaluarTeclado(keyCode);
		
		return super.keyDown(keyCode);
	}
	
	@Override
	public void render(float delta)
	{
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}
	
	@Override
	public void resize(int width, int height)
	{
		setViewport(getWidth(), getHeight(), false);
	}
	
	@Override
	public void show()
	{
		resume();
	}
	
	@Override
	public void hide()
	{
		pause();
	}
	
	@Override
	public void pause()
	{
		Gdx.input.setInputProcessor(null);
	}
	
	@Override
	public void resume()
	{
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void dispose()
	{
		// Unloads every asset of this screen, including those its actors still draw, so call this
		// only after the screen is no longer shown.
		manager.dispose();
		skin.dispose();
		super.dispose();
	}

}
