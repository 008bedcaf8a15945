/*
 * Plays level 2 through taps on the shared Juego harness, starting each test at scnPrincipal and
 * moving between scenes with entrar and atras. The full run gathers the cloth and plug, wets the
 * cloth, powers the door lights, solves the frame and box for the key, and opens the dial drawer
 * for the hammer. The other tests check that the dial and the hammer react only to the right
 * sequence and state.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.me.canyoucarceles.Juego;
import com.me.canyoucarceles.actors.specialactors.ActionButton;

public class Level2Test extends Juego {

	@Before
	public void empezar() {
		empezarNivel(2);
		enEscena("scnPrincipal");
	}

	/** Toca una esquina del cuadro cuando ha acabado el balanceo anterior */
	private void esquina(float x, float y) {
		// Reads sec1 from the current scene through campo and taps only once it is false, so the
		// six frame taps never land during a swing.
		esperar("the frame still", () -> !(Boolean) campo(nivel().getActualScene(), "sec1"));
		tocar(x, y, 64f);
	}

	private void marcarDial(String secuencia) {
		// Each 'I' taps the left side of the dial at x 204 and any other letter the right side at
		// x 790; returning to scnCodigo lets callers inspect the drawer.
		entrar(713, 465, 120, "scnCodigo");
		tocar(432 + 181, 511 + 73);
		enEscena("scnCodigo_Codigo");
		for (char c : secuencia.toCharArray())
			tocar(c == 'I' ? 204 : 790, 391, 64f);
		atras("scnCodigo");
	}

	private boolean cajonAbierto() {
		return loQueHay(673, 534) instanceof ActionButton;
	}

	private void cogerMartillo() {
		marcarDial("IDID");
		tocar(573, 434, 200f);
		alInventario("itemMartillo");
		atras("scnPrincipal");
	}

	@Test
	public void seJuegaHastaElNivel3() {
		entrar(220, 567, 150, "scnTela");
		tocar(456, 432, 200f);
		alInventario("itemTela");
		atras("scnPrincipal");
		entrar(142, 374, 150, "scnEnchufe");
		tocar(500, 500);
		alInventario("itemEnchufe");
		atras("scnPrincipal");

		entrar(690, 584, 120, "scnRecipiente");
		usar("itemTela", 477, 528, 200);
		tocar(300, 300);
		alInventario("itemTelaMojada");
		atras("scnPrincipal");
		entrar(46, 573, 150, "scnVentana");
		usar("itemTelaMojada", 460, 393, 200);
		atras("scnPrincipal");

		entrar(374, 639, 150, "scnPuerta");
		usar("itemEnchufe", 405, 312, 200);
		esperar("the yellow light", () -> visibleEnSecuencia("regAmarillo"));
		esperar("the green light", () -> visibleEnSecuencia("regVerde"));
		atras("scnPrincipal");

		entrar(910, 597, 150, "scnCuadro");
		for (char c : "AVVAVA".toCharArray())
			esquina(c == 'A' ? 164 : 815, c == 'A' ? 228 : 606);
		entrar(565, 341, 1, "scnCodigoCaja_Cuadro");
		// The box code is entered as 4, 5 and 3 taps on three spots.
		tocar(330, 690, 4);
		tocar(470, 660, 5);
		tocar(700, 450, 3);
		esperar("the open box", () -> visibleEn("catchLlave"));
		tocar(900, 300);
		alInventario("itemLlave");
		atras("scnCuadro");
		atras("scnPrincipal");

		entrar(484, 481, 150, "scnPuertaLlave");
		usar("itemLlave", 456 + 20, 423, 200);
		atras("scnPrincipal");

		cogerMartillo();
		entrar(484, 481, 150, "scnPuertaLlave");
		// The hammer has to come after the key, since elMartilloNoHaceNadaConElCandadoPuesto shows
		// it has no effect with the padlock still on.
		usar("itemMartillo", 456 + 20, 423, 200);
		atras("scnPrincipal");
		tocar(457, 477, 200f);
		tocar(457, 477, 200f);
		esperarNivel(3);
		assertEquals(3, nivelGuardado());
	}

	@Test
	public void elDialSoloAbreElCajonConLaSecuenciaYSalirLoCierra() {
		// DIDI has the right letters in the wrong order; after IDID opens the drawer, leaving to
		// scnPrincipal and re-entering must close it again.
		marcarDial("DIDI");
		assertFalse(cajonAbierto());
		atras("scnPrincipal");
		marcarDial("IDID");
		assertTrue(cajonAbierto());
		atras("scnPrincipal");
		entrar(713, 465, 120, "scnCodigo");
		assertFalse(cajonAbierto());
	}

	@Test
	public void elMartilloNoHaceNadaConElCandadoPuesto() {
		cogerMartillo();
		entrar(484, 481, 150, "scnPuertaLlave");
		tocar(1165, 729.9f, 80f);
		tocar(476, 423, 200f);
		// The hammer must still be captured with an empty action list after the padlock tap, read
		// through enHilo.
		assertTrue(enHilo(() -> item("itemMartillo").isCaptured() && item("itemMartillo").getActions().size == 0));
	}
}
