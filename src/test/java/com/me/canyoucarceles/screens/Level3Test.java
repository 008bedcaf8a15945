/*
 * Plays level 3 by taps. cogerMonedas collects the purple, yellow and blue coins through the bed,
 * the four-digit code, the key on the bedside table and the ten-tap scenery puzzle, and
 * ponerMonedas inserts them at one slot. The full run ends with the card opening level 4. The
 * other tests check that a wrong coin order hands the coins back and that the scenery needs all
 * ten taps in one visit.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.me.canyoucarceles.Juego;
import com.me.canyoucarceles.actors.specialactors.ActionButton;

public class Level3Test extends Juego {

	@Before
	public void empezar() {
		empezarNivel(3);
		enEscena("scnPrincipal");
	}

	private void pulsarDecorado(String botones) {
		for (char c : botones.toCharArray())
			tocar(313 + (c - '1') * 190, 434, 64f);
	}

	private boolean decoradoAbierto() {
		return loQueHay(595, 350) instanceof ActionButton;
	}

	/** Coge las tres monedas: morada de la cama, amarilla del velador y azul del decorado */
	private void cogerMonedas() {
		entrar(257, 248, 150, "scnCama");
		tocar(635, 520);
		alInventario("itemMonedaMorada");
		atras("scnPrincipal");

		entrar(450, 302, 150, "scnCodigo");
		// Taps the four code digits 9, 3, 8 and 6 times, 15 units inside each digit.
		tocar(242 + 15, 400 + 15, 9);
		tocar(450 + 15, 400 + 15, 3);
		tocar(651 + 15, 400 + 15, 8);
		tocar(857 + 15, 400 + 15, 6);
		tocar(694, 416);
		alInventario("itemLlave");
		atras("scnPrincipal");

		entrar(306, 454, 150, "scnVelador");
		usar("itemLlave", 158, 462, 200);
		tocar(158, 462, 200f);
		tocar(603, 352);
		alInventario("itemMonedaAmarilla");
		atras("scnPrincipal");

		entrar(896, 627, 150, "scnDecorado");
		pulsarDecorado("3212231313");
		tocar(595, 350);
		alInventario("itemMonedaAzul");
		atras("scnPrincipal");
	}

	private void ponerMonedas(String... colores) {
		for (String color : colores)
			usar("itemMoneda" + color, 234, 448, 200);
	}

	@Test
	public void seJuegaHastaElNivel4() {
		cogerMonedas();
		entrar(932, 334, 150, "scnMonedas");
		ponerMonedas("Azul", "Amarilla", "Morada");
		tocar(549, 294, 200f);
		alInventario("itemTarjeta");
		atras("scnPrincipal");

		entrar(514, 476, 150, "scnTarjeta");
		usar("itemTarjeta", 293 + 183, 424, 200);
		atras("scnPrincipal");
		tocar(489, 450, 200f);
		esperarNivel(4);
		assertEquals(4, nivelGuardado());
	}

	@Test
	public void lasMonedasEnOtroOrdenVuelvenAlInventario() {
		cogerMonedas();
		entrar(932, 334, 150, "scnMonedas");
		ponerMonedas("Amarilla", "Azul", "Morada");
		alInventario("itemMonedaAmarilla");
		alInventario("itemMonedaAzul");
		alInventario("itemMonedaMorada");
		// A wrong order must not leave the slot active, yet a second try in the right order still
		// works.
		assertFalse(loQueHay(649, 394) instanceof ActionButton);
		ponerMonedas("Azul", "Amarilla", "Morada");
		assertTrue(loQueHay(649, 394) instanceof ActionButton);
	}

	@Test
	public void elDecoradoPideLosDiezToquesEnUnaVisita() {
		entrar(896, 627, 150, "scnDecorado");
		// The last tap here is wrong. Next, the right taps are split over two visits, nine and
		// then one, and the scenery stays closed.
		pulsarDecorado("3212231311");
		assertFalse(decoradoAbierto());
		volverAlDecorado();
		pulsarDecorado("321223131");
		volverAlDecorado();
		pulsarDecorado("3");
		assertFalse(decoradoAbierto());
		volverAlDecorado();
		pulsarDecorado("3212231313");
		assertTrue(decoradoAbierto());
	}

	private void volverAlDecorado() {
		atras("scnPrincipal");
		entrar(896, 627, 150, "scnDecorado");
	}
}
