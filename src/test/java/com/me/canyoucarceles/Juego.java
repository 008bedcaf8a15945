/*
 * Test base that starts the game the way Main does and drives it from the test thread. Every read
 * or change of game state goes through enHilo, which runs a task on the game thread and waits for
 * its result. esperar polls conditions on that thread, and tocar feeds touches to the current
 * input processor. The helpers above it locate screens, scenes and items through reflection on
 * fields named by string, and all waits give up after 20 seconds.
 */
package com.me.canyoucarceles;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.BeforeClass;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.me.canyoucarceles.actors.Item;
import com.me.canyoucarceles.actors.Scene;
import com.me.canyoucarceles.screens.ScreenLevel;

/**
 * Arranca el juego una vez por JVM, como lo arranca Main, y lo maneja con toques en coordenadas
 * del stage a través del input processor de la pantalla.
 */
public abstract class Juego {

	/**
	 * Static, so the game started for the first test class is reused by later classes in the same
	 * JVM.
	 */
	protected static MyGame game;
	protected static Screen pantallaInicial;

	@BeforeClass
	public static void arrancar() throws Exception {
		String arch = System.getProperty("os.arch");
		boolean x86 = arch.matches("x86|i386|i686|amd64|x86_64");
		if (!x86)
			System.err.println("Tests skipped: libGDX 0.9.9 and its LWJGL ship desktop natives for x86 only, this processor is " + arch);
		// Without x86 natives the game cannot start, so the tests are skipped rather than failed.
		Assume.assumeTrue("libGDX 0.9.9 ships desktop natives for x86 only, this processor is " + arch, x86);
		// Starting a second LwjglApplication is not needed once one is running.
		if (game != null)
			return;
		Main.main(new String[0]);
		long fin = System.currentTimeMillis() + 20000;
		// The application and its first screen are created on the game's own thread, so both are
		// polled until they appear.
		while (((LwjglApplication) Gdx.app).getApplicationListener() == null || pantallaInicial == null) {
			game = (MyGame) ((LwjglApplication) Gdx.app).getApplicationListener();
			pantallaInicial = game.getScreen();
			if (System.currentTimeMillis() > fin)
				fail("the game did not start");
			Thread.sleep(5);
		}
		// Tests may only begin once the main menu accepts touches.
		esperarMenu();
	}

	/** Ejecuta la tarea en el hilo del juego, entre dos fotogramas */
	@SuppressWarnings("unchecked")
	protected static <T> T enHilo(final Callable<T> tarea) {
		// Slot 0 holds the task's result and slot 1 anything it threw.
		final Object[] resultado = new Object[2];
		final CountDownLatch hecho = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				try {
					resultado[0] = tarea.call();
				} catch (Throwable t) {
					resultado[1] = t;
				}
				hecho.countDown();
			}
		});
		try {
			assertTrue("the game stopped answering", hecho.await(20, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// An exception from the task is rethrown on the test thread, so it fails the test instead
		// of being lost on the game thread.
		if (resultado[1] != null)
			throw new AssertionError(resultado[1]);
		return (T) resultado[0];
	}

	protected static void esperar(String que, Callable<Boolean> condicion) {
		long fin = System.currentTimeMillis() + 20000;
		// The condition runs on the game thread each round, so it sees a consistent frame.
		while (!enHilo(condicion)) {
			if (System.currentTimeMillis() > fin)
				fail("waited in vain for: " + que);
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected static void tocar(final float x, final float y) {
		enHilo(new Callable<Void>() {
			public Void call() {
				// Stage coordinates are converted to screen pixels because the input processor
				// expects raw screen input, where y grows downwards.
				Vector2 punto = ((Stage) game.getScreen()).stageToScreenCoordinates(new Vector2(x, y));
				InputProcessor input = Gdx.input.getInputProcessor();
				// Press and release are sent in the same task with pointer 0, so nothing happens
				// between them.
				input.touchDown((int) punto.x, (int) punto.y, 0, Buttons.LEFT);
				input.touchUp((int) punto.x, (int) punto.y, 0, Buttons.LEFT);
				return null;
			}
		});
	}

	/** Toca el centro del cuadrado de lado size en (x, y) */
	protected static void tocar(float x, float y, float size) {
		tocar(x + size / 2, y + size / 2);
	}

	/**
	 * An int third argument picks this overload and a float picks the centred one: tocar(x, y, 1)
	 * touches (x, y) once, while tocar(x, y, 200f) touches (x + 100, y + 100).
	 */
	protected static void tocar(float x, float y, int veces) {
		for (int i = 0; i < veces; i++)
			tocar(x, y);
	}

	protected static Object campo(Object objeto, String nombre) {
		for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
			try {
				// The first class in the hierarchy that declares the name wins, so a subclass
				// field hides one of the same name in a superclass.
				Field f = c.getDeclaredField(nombre);
				f.setAccessible(true);
				return f.get(objeto);
			} catch (NoSuchFieldException e) {
				// sigue en la superclase
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + nombre + " in " + objeto.getClass());
	}

	protected static ScreenLevel nivel() {
		return MyGame.playingLevel;
	}

	protected static Item item(final String nombre) {
		// Items are looked up as fields of the current level by name.
		return (Item) campo(nivel(), nombre);
	}

	protected static void esperarMenu() {
		esperar("main menu", new Callable<Boolean>() {
			public Boolean call() {
				// Also waits until the menu screen is the input processor and no submenu
				// transition is running, so a touch right after this reaches the menu.
				return game.getScreen() instanceof com.me.canyoucarceles.screens.ScreenMainMenu
						&& Gdx.input.getInputProcessor() == game.getScreen() && !(Boolean) campo(game.getScreen(), "inTransitionSubMenu");
			}
		});
	}

	/** Espera a que el nivel esté en pantalla y recibiendo toques */
	protected static void esperarNivel(final int numero) {
		esperar("level " + numero, new Callable<Boolean>() {
			public Boolean call() {
				// getActualScene must be set too, because scene lookups in tests start from it.
				return game.getScreen() == nivel() && nivel().getNumLevel() == numero && Gdx.input.getInputProcessor() == nivel()
						&& nivel().getActualScene() != null;
			}
		});
	}

	/** Empieza el nivel como un jugador que ha llegado hasta él */
	protected static void empezarNivel(final int numero) {
		// Saving the level first makes it count as reached before goToLevel is called.
		guardarNivel(numero);
		enHilo(new Callable<Void>() {
			public Void call() {
				game.goToLevel(numero);
				return null;
			}
		});
		esperarNivel(numero);
	}

	/** Espera a que la escena del campo indicado sea la actual y la transición haya acabado */
	protected static void enEscena(final String escena) {
		esperar(escena, new Callable<Boolean>() {
			public Boolean call() {
				int visibles = 0;
				// Exactly one visible Scene is required, so a transition that still shows two
				// scenes keeps the wait going.
				for (Actor actor : nivel().getActors())
					if (actor instanceof Scene && actor.isVisible())
						visibles++;
				return visibles == 1 && nivel().getActualScene() == campo(nivel(), escena) && nivel().getActualScene().isVisible();
			}
		});
	}

	protected static void entrar(float x, float y, float size, String escena) {
		tocar(x, y, size);
		enEscena(escena);
	}

	protected static void atras(String escena) {
		// Touches the square of side 64 at (19, 205), then waits for the given scene.
		tocar(19, 205, 64f);
		enEscena(escena);
	}

	/** Espera a que el item deje de moverse */
	protected static void quieto(final String nombre) {
		esperar(nombre + " still", new Callable<Boolean>() {
			public Boolean call() {
				// Both the item's own transition flag and its pending actions must be finished,
				// since either can still move it.
				return !item(nombre).isInTransition() && item(nombre).getActions().size == 0;
			}
		});
	}

	protected static void alInventario(String nombre) {
		// Capture alone is not enough: the item may still be flying to its slot, so quieto waits
		// for it to stop.
		esperar(nombre + " in the inventory", capturado(nombre));
		quieto(nombre);
	}

	protected static Callable<Boolean> capturado(final String nombre) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return item(nombre).isCaptured();
			}
		};
	}

	/** Selecciona el item tocando su ranura del inventario y lo usa en el botón indicado */
	protected static void usar(String nombre, float x, float y, float size) {
		int ranura = enHilo(new Callable<Integer>() {
			public Integer call() {
				return item(nombre).getInventoryIndex();
			}
		});
		// Slots are 80-unit squares stacked downwards in steps of 130 from y 729.9. Example: slot
		// 0 is touched at (1205, 769.9) and slot 2 at (1205, 509.9).
		tocar(1165, 729.9f - ranura * 130, 80f);
		tocar(x, y, size);
		esperar(nombre + " used", new Callable<Boolean>() {
			public Boolean call() {
				// Used means the item has left the inventory and finished its animation.
				return !item(nombre).isCaptured() && !item(nombre).isInTransition();
			}
		});
	}

	protected static void guardarNivel(final int nivel) {
		enHilo(() -> {
			game.setLevelMaxAllowed(nivel);
			return null;
		});
	}

	protected static int nivelGuardado() {
		return enHilo(new Callable<Integer>() {
			public Integer call() {
				return game.getLevelMaxAllowed();
			}
		});
	}

	protected static Actor loQueHay(final float x, final float y) {
		return enHilo(new Callable<Actor>() {
			public Actor call() {
				// With touchable set to true, hit returns the topmost touchable actor at that
				// stage point, or null.
				return nivel().hit(x, y, true);
			}
		});
	}

	/** Visibilidad de un actor de la escena actual, leída en el hilo del juego */
	protected static boolean visible(final String actor) {
		return enHilo(() -> visibleEn(actor));
	}

	/** Lo mismo, para llamarlo ya dentro del hilo del juego */
	protected static boolean visibleEn(String actor) {
		return ((Actor) campo(nivel().getActualScene(), actor)).isVisible();
	}

	/** Lo mismo, para una región de la secuencia de la escena */
	protected static boolean visibleEnSecuencia(String actor) {
		// Looks up the actor inside the scene's field named secuencia.
		return ((Actor) campo(campo(nivel().getActualScene(), "secuencia"), actor)).isVisible();
	}
}
