/*
 * Plays level 5 to the end of the game: switch the lamp on, set the paper panel, enter the number
 * panel pattern and key the exit code. It then checks that the main menu shows the congratulations
 * and that level 6 is saved. marcarSalida turns keys into keypad positions through TECLAS. The
 * other tests check that one extra key or a wrong paper button undoes the result.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.me.canyoucarceles.Juego;

public class Level5Test extends Juego {

	private static final String TECLAS = "123456789*0#";

	@Before
	public void empezar() {
		empezarNivel(5);
		enEscena("scnPrincipal");
	}

	private void marcarSalida(String teclas) {
		entrar(548, 461, 150, "scnCodigoSalida");
		for (char c : teclas.toCharArray()) {
			int i = TECLAS.indexOf(c);
			// Index i picks column i % 3 and row i / 3, so '*' at 9 is (450, 269) and '1' at 0 is
			// (450, 654).
			tocar(new float[] { 450, 572, 693 }[i % 3], new float[] { 654, 525, 396, 269 }[i / 3], 64f);
		}
		atras("scnPrincipal");
	}

	/** Los tres botones del papel, que empiezan vacíos, marcan 6, 7 y 5 */
	private void marcarPapel() {
		tocar(207, 451, 7);
		tocar(692, 451, 6);
	}

	private void entrarAlPapel() {
		entrar(739, 248, 150, "scnCodigoPapel");
		entrar(440, 358, 250, "scnCodOkPapel");
	}

	@Test
	public void seJuegaHastaLaFelicitacion() {
		entrar(388, 516, 150, "scnInterruptor");
		tocar(442, 446, 200f);
		tocar(1023, 205, 64f);
		enEscena("scnLampara");
		esperar("the lamp lit", () -> visibleEn("regLamparaEncendida"));
		tocar(19, 205, 64f);
		enEscena("scnInterruptor");
		atras("scnPrincipal");

		entrarAlPapel();
		marcarPapel();
		tocar(839, 405, 200f);
		esperar("the paper", () -> visibleEn("regPapel"));
		atras("scnCodigoPapel");
		atras("scnPrincipal");

		entrar(857, 585, 150, "scnCodigoNumero");
		for (char c : "UEELLLLLNNNTTTTTTSSSS".toCharArray()) {
			// U, N and T sit on row y 522 and E, L and S on y 371, in columns by index % 3, so 'E'
			// is (317, 371).
			int i = "UNTELS".indexOf(c);
			tocar(new float[] { 317, 489, 662 }[i % 3], i < 3 ? 522 : 371, 64f);
		}
		esperar("the number panel open", () -> visibleEn("regNumeroAbierto"));
		atras("scnPrincipal");

		marcarSalida("03#3246*8175");
		tocar(471, 461, 200f);
		esperar("the congratulations", () -> game.getScreen() instanceof ScreenMainMenu
				&& ((ScreenMainMenu) game.getScreen()).getCongrats().isVisible() && !((ScreenMainMenu) game.getScreen()).getMain().isVisible());
		assertFalse(enHilo(() -> ((Actor) campo(game.getScreen(), "fltLevelRejoining")).isVisible()));
		assertEquals(6, nivelGuardado());

		// Con el juego acabado, cada cambio de nivel sigue liberando el anterior
		empezarNivel(1);
		// Kept before empezarNivel(2) because nivel() then returns the new level; the old level's
		// manager must report no loaded assets.
		ScreenLevel primero = nivel();
		empezarNivel(2);
		assertEquals(0, (int) enHilo(() -> primero.getManager().getLoadedAssets()));
	}

	@Test
	public void unaTeclaDeMasCierraLaSalida() {
		// One key past the right code hides the exit, and keying the code again from scratch shows
		// it.
		marcarSalida("03#3246*81751");
		assertFalse(visible("btnExit"));
		marcarSalida("03#3246*8175");
		assertTrue(visible("btnExit"));
	}

	@Test
	public void unPanelDePapelIncorrectoEscondeElTick() {
		entrarAlPapel();
		marcarPapel();
		esperar("the tick", () -> visibleEn("regTouchOk"));
		assertTrue(visible("btnAbrirPapel"));
		// Tapping the middle button after the right setting hides both the tick and the open
		// button.
		tocar(450, 451);
		assertFalse(visible("regTouchOk"));
		assertFalse(visible("btnAbrirPapel"));
	}
}
