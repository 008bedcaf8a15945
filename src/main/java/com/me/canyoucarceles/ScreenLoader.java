/*
 * Shows a loading stage while an AssetManager works through its queue. The constructor builds a
 * background, a blinking label and a spinning bar, then calls onStart(), where a subclass queues
 * its assets. Each render() calls update() on the manager until it reports everything loaded, then
 * adds the fade-out.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.me.canyoucarceles.actions.HideIn;
import com.me.canyoucarceles.actors.RegionActor;
import com.me.canyoucarceles.actors.specialactors.TextLabel;

/**
 * Loading screen for loadingManager. Once every queued asset has loaded it fades out over 2
 * seconds, calls onFinish and disposes itself after that frame.
 */
public abstract class ScreenLoader extends Stage implements Screen
{
	private AssetManager loadingManager;
	private boolean isLoading, inClose;
	private float progress;
	Label.LabelStyle style;
	TextLabel txtLoading;
	RegionActor fondoCarga;
	RegionActor barra;
	BarraCarga carga;
	
	public ScreenLoader(AssetManager loadingManager)
	{	
		super(StageScreen.SCR_WIDTH, StageScreen.SCR_HEIGHT, false);
		
		this.loadingManager = loadingManager;
		isLoading = true;
		inClose = false;

		fondoCarga = new RegionActor(Statics.FONDO_CARGA, 0, 0, StageScreen.SCR_WIDTH, StageScreen.SCR_HEIGHT);
		addActor(fondoCarga);
		style = new Label.LabelStyle(Statics.FNT_CARGA, Color.RED);
		txtLoading = new TextLabel("Loading...", style, 830, 160, 0.5f);
		txtLoading.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(0.3f), Actions.fadeOut(0.3f))));
		addActor(txtLoading);
		agregarBarra(90);

		// Called last so the assets the subclass queues are in the manager before the first
		// render() calls update().
		onStart();
	}

	/**
	 * Adds one bar segment every 0.05 seconds, each 20 degrees further clockwise than the last
	 * (90, 70, 50 and on without end), because the MoveByAction moves by nothing and only serves
	 * as a timer whose end() adds the next segment.
	 */
	private void agregarBarra(final float angle)
	{
		BarraCarga barra = new BarraCarga(Statics.REG_ROJO, 30, angle);
		barra.addAction(new MoveByAction()
		{
			@Override
			protected void begin()
			{
				super.begin();
				setDuration(0.05f);
			}
			
			@Override
			protected void end()
			{
				agregarBarra(angle - 20);
			}
		});
		addActor(barra);
	}
	
	public class BarraCarga extends RegionActor {
		public BarraCarga(Texture texture, float radio, float rotation)
		{
			// Moving the origin radio units to the left makes each segment turn around a point 30
			// units away from it, so the segments trace a circle.
			super(texture, 900, 300, 30, 6);
			setOriginX(getOriginX() - radio);
			setRotation(rotation);
			addAction(Actions.rotateBy(-30, 0.7f));
			addAction(new HideIn(0.8f));
		}
		
		@Override
		public void draw(SpriteBatch batch, float parentAlpha)
		{
			Color color = getColor();
			// Multiplying by parentAlpha lets the stage's fade-out also fade the segments.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}
	
	abstract public void onStart();
	
	abstract public void onFinish();
	
	@Override
	public void render(float delta)
	{
		if (isLoading)
		{
			isLoading = loadingManager.update() ? false : true;
			progress = loadingManager.getProgress();
		}
		else if (!inClose)
		{
			// Set at once so the fade is added only one time while render() keeps running through
			// its 2 seconds.
			inClose = true;
			
			addAction(new AlphaAction()
			{
				@Override
				protected void begin()
				{
					super.begin();
					setDuration(2);
					setAlpha(0);
				}
				
				@Override
				protected void end()
				{
					// The stage is disposed after this frame, once its draw has run.
					Gdx.app.postRunnable(new Runnable()
					{
						@Override
						public void run()
						{
							dispose();
						}
					});
					// onFinish() runs in the same frame in which the fade ends, before the posted
					// dispose.
					onFinish();
				}
			});
		}

		// Dibuja todo
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		act();
		draw();
	}
	
	@Override
	public void resize(int width, int height)
	{
		// Reapplies the stage's own size instead of the window's, so the content stretches to fill
		// the window.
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

}
