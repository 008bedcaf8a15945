/*
 * Level 1 tests that play through the scenes with touches at fixed stage points. Helper methods
 * group the steps used more than once, each starting from the main scene and ending inside the
 * scene it opens. An int third argument to tocar is a repeat count; a float is the side of a
 * square whose centre is touched.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.me.canyoucarceles.Juego;
import com.me.canyoucarceles.actors.specialactors.ActionButton;

public class Level1Test extends Juego {

	@Before
	public void empezar() {
		empezarNivel(1);
		// The level must show its main scene before the first touch.
		enEscena("scnPrincipal");
	}

	private void abrirClave() {
		entrar(700, 500, 150, "scnClave");
		// Points of the key scene, touched 1, 2 and 1 times.
		tocar(317 + 50, 451 + 100, 1);
		tocar(449 + 50, 451 + 100, 2);
		tocar(713 + 50, 451 + 100, 1);
	}

	private void abrirArchivador() {
		// Four points of the lower filing cabinet scene, touched 1, 7, 5 and 2 times.
		entrar(536, 224, 150, "scnArchivadorInferior");
		tocar(454 + 15, 473 + 15, 1);
		tocar(534 + 15, 473 + 15, 7);
		tocar(614 + 15, 473 + 15, 5);
		tocar(694 + 15, 473 + 15, 2);
	}

	private void pulsarPuerta(int veces) {
		entrar(530, 520, 150, "scnPuerta");
		// All touches fall in a single visit to the door scene.
		tocar(397 + 190, 301 + 189, veces);
	}

	@Test
	public void seJuegaHastaElNivel2() {
		abrirClave();
		tocar(542, 434, 200f);
		alInventario("itemManija");
		atras("scnPrincipal");

		entrar(77, 392, 150, "scnCajon");
		usar("itemManija", 480, 453, 200);
		// Two more touches on the same square after using the handle, before the batteries are
		// taken.
		tocar(480, 453, 200f);
		tocar(480, 453, 200f);
		alInventario("itemPilas");
		atras("scnPrincipal");

		entrar(227, 311, 150, "scnMaquina");
		usar("itemPilas", 544, 417, 200);
		atras("scnPrincipal");

		ponerEnchufe();

		// La pista: con el enchufe puesto la lámpara se enciende al entrar
		entrar(902, 569, 150, "scnCuadro");
		atras("scnLampara");
		esperar("the lamp lit", () -> visibleEnSecuencia("temp2"));
		atras("scnPrincipal");

		pulsarPuerta(5);
		atras("scnPrincipal");
		tocar(484, 508, 200f);
		esperarNivel(2);
		// Reaching level 2 also saves it as the highest level reached.
		assertEquals(2, nivelGuardado());
	}

	@Test
	public void laPuertaSoloSeAbreConCincoToquesEnUnaVisita() {
		// Sin enchufe la puerta no se abre
		pulsarPuerta(5);
		atras("scnPrincipal");
		// Checks the point (584, 608) in the main scene: while it holds no ActionButton, the door
		// has not opened.
		assertFalse(loQueHay(584, 608) instanceof ActionButton);
		// Con el enchufe: cuatro y uno en otra visita no abren, seis tampoco
		ponerEnchufe();
		pulsarPuerta(4);
		atras("scnPrincipal");
		pulsarPuerta(1);
		atras("scnPrincipal");
		assertFalse(loQueHay(584, 608) instanceof ActionButton);
		pulsarPuerta(6);
		atras("scnPrincipal");
		assertFalse(loQueHay(584, 608) instanceof ActionButton);
		pulsarPuerta(5);
		atras("scnPrincipal");
		assertTrue(loQueHay(584, 608) instanceof ActionButton);
	}

	private void ponerEnchufe() {
		abrirArchivador();
		// A plain touch at one point, between opening the cabinet and picking up the plug.
		tocar(589, 505);
		tocar(592, 336, 200f);
		alInventario("itemEnchufe");
		atras("scnPrincipal");
		entrar(940, 264, 150, "scnEnchufe");
		// The plug is used on the socket scene, and every helper then returns to the main scene.
		usar("itemEnchufe", 792, 484, 200);
		atras("scnPrincipal");
	}
}
