/*
 * Main menu tests: each test starts from the main submenu and moves through the menu with touches
 * at fixed stage points. Submenus are checked by calling the menu's getter whose name is given and
 * waiting until that submenu is current, visible and not in transition. Saved progress is set
 * through guardarNivel before touches that depend on it.
 */
package com.me.canyoucarceles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.me.canyoucarceles.screens.Level_1;
import com.me.canyoucarceles.screens.Level_2;
import com.me.canyoucarceles.screens.ScreenLevel;
import com.me.canyoucarceles.screens.ScreenMainMenu;

public class MenuTest extends Juego {

	private ScreenMainMenu menu() {
		// The menu is read from MyGame's private field so the same instance is used that the game
		// shows.
		return (ScreenMainMenu) campo(game, "scrMainMenu");
	}

	/** Vuelve al submenú principal del menú */
	@Before
	public void alMenu() {
		// Tests can leave the game in a level or a submenu, so each one forces the main menu back
		// on the game thread.
		enHilo(() -> {
			game.setScreen(menu());
			menu().setSubMenu(menu().getMain());
			return null;
		});
		esperarMenu();
		esperarSubmenu("getMain");
	}

	private void esperarSubmenu(final String submenu) {
		esperar(submenu, () -> {
			// The getter is called by name through reflection, so the string must match a public
			// no-argument method of ScreenMainMenu.
			Actor actual = (Actor) ScreenMainMenu.class.getMethod(submenu).invoke(menu());
			return game.getScreen() == menu() && actual.isVisible() && !(Boolean) campo(menu(), "inTransitionSubMenu")
					&& campo(menu(), "currentSubMenu_") == actual;
		});
	}

	private Music musica() {
		return menu().getMusic("prisonsoundtrack.mp3");
	}

	@Test
	public void arrancaConLaCargaYLaMusicaEnBucle() {
		// The first screen the game set was the loader, captured by Juego before the menu
		// appeared.
		assertTrue(pantallaInicial instanceof ScreenLoader);
		assertTrue(enHilo(() -> musica().isPlaying() && musica().isLooping()));
	}

	@Test
	public void jugarAbreElNivelMasAltoTrasSuCarga() {
		guardarNivel(2);
		tocar(475, 167, 64f);
		// The loader must appear before the level does.
		esperar("the level loading screen", () -> game.getScreen() instanceof ScreenLoader);
		esperarNivel(2);
		assertTrue(nivel() instanceof Level_2);
	}

	@Test
	public void laSeleccionOfreceLosNivelesPorDebajoDelMasAlto() {
		guardarNivel(3);
		tocar(68, 167, 64f);
		esperarSubmenu("getSelectLvl");
		boolean[] visibles = enHilo(() -> {
			boolean[] v = new boolean[5];
			for (int i = 0; i < 5; i++)
				v[i] = ((Actor) campo(menu().getSelectLvl(), "btnLvl" + (i + 1))).isVisible();
			return v;
		});
		// With level 3 saved, only the buttons for levels 1 and 2 are visible and 3 to 5 stay
		// hidden.
		assertTrue(visibles[0] && visibles[1]);
		assertFalse(visibles[2] || visibles[3] || visibles[4]);
		// Returns to the main submenu and opens the selection again before picking level 1.
		tocar(1070, 180, 64f);
		esperarSubmenu("getMain");
		tocar(68, 167, 64f);
		esperarSubmenu("getSelectLvl");
		tocar(105, 600, 64f);
		esperarNivel(1);
		assertTrue(nivel() instanceof Level_1);
	}

	@Test
	public void opcionesEInfoDesdeElMenuYDesdeUnNivel() {
		tocar(98, 715, 64f);
		esperarSubmenu("getOptions");
		tocar(400, 648, 64f);
		esperarSubmenu("getMain");
		tocar(1009, 715, 64f);
		esperarSubmenu("getInfo");
		tocar(27, 180, 64f);
		esperarSubmenu("getMain");

		empezarNivel(1);
		tocar(77, 392, 150f);
		final ScreenLevel nivel = nivel();
		// The scene is remembered so the test can check that coming back from options resumes the
		// same level object in the same scene.
		final Actor escena = enHilo(() -> nivel.getActualScene());
		tocar(1023, 731, 64f);
		esperarSubmenu("getOptions");
		tocar(1173, 739, 64f);
		esperarNivel(1);
		assertSame(nivel, nivel());
		assertSame(escena, enHilo(() -> nivel().getActualScene()));

		tocar(1023, 731, 64f);
		esperarSubmenu("getOptions");
		tocar(400, 512, 64f);
		esperarNivel(1);
		// This other option leaves level 1 showing, but as a new ScreenLevel object.
		assertNotSame(nivel, nivel());

		tocar(1023, 731, 64f);
		esperarSubmenu("getOptions");
		tocar(400, 648, 64f);
		esperarSubmenu("getMain");
	}

	@Test
	public void elBotonDeSonidoParaYVuelveAPonerLaMusica() {
		// (240, 747) is the centre of the 64-unit square at (208, 715) that the test then touches,
		// so boton is the actor hit by those touches.
		final Actor boton = enHilo(() -> menu().hit(240, 747, true));
		TextureRegion antes = (TextureRegion) campo(boton, "region");
		tocar(208, 715, 64f);
		assertFalse(enHilo(() -> musica().isPlaying()));
		// The button changes its region to show the muted state and gets the same region object
		// back when the music is turned on again.
		assertNotSame(antes, campo(boton, "region"));
		tocar(208, 715, 64f);
		assertTrue(enHilo(() -> musica().isPlaying()));
		assertSame(antes, campo(boton, "region"));
	}

	@Test
	public void reiniciarDejaElProgresoEnElNivel1() throws Exception {
		guardarNivel(4);
		tocar(1119, 715, 64f);
		// Reads the preferences file written to disk, so the check covers saved progress, not just
		// the value in memory.
		File preferencias = new File(System.getProperty("user.home"), ".prefs/preferencias_canyouescape_carceles");
		String guardado = new String(Files.readAllBytes(preferencias.toPath()), "UTF-8");
		assertTrue(guardado, guardado.contains("<entry key=\"levelMaxAllowed\">1</entry>"));
	}

	@Test
	public void lasFlechasMuevenElActorLocalizadoYRegistranSuSitio() {
		final Actor actor = enHilo(() -> menu().hit(240, 747, true));
		float x = actor.getX(), y = actor.getY();
		// Gdx.app.log on the desktop backend prints to System.out, so the output is captured to
		// find the logged position.
		PrintStream salida = System.out;
		ByteArrayOutputStream registro = new ByteArrayOutputStream();
		System.setOut(new PrintStream(registro, true));
		try {
			enHilo(() -> {
				menu().locateActor(actor);
				Gdx.input.getInputProcessor().keyDown(Keys.RIGHT);
				Gdx.input.getInputProcessor().keyDown(Keys.RIGHT);
				Gdx.input.getInputProcessor().keyDown(Keys.DOWN);
				// The actor is released in the same task, so later key presses cannot move it.
				menu().locateActor(null);
				return null;
			});
		} finally {
			System.setOut(salida);
		}
		// Two RIGHT presses and one DOWN press give x + 2 and y - 1.
		assertEquals(x + 2, actor.getX(), 0);
		assertEquals(y - 1, actor.getY(), 0);
		assertTrue(registro.toString(), registro.toString().contains((x + 2) + ", " + (y - 1)));
		enHilo(() -> {
			// The original position is restored so the menu layout is unchanged for other tests.
			actor.setPosition(x, y);
			return null;
		});
	}
}
