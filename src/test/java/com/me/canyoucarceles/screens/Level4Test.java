/*
 * Plays level 4 by taps. The clock code in the plug drawer unlocks the touch panel, whose
 * four-button pattern yields the plug. The plug powers the button panel, the clock hands are
 * turned by tap and drag, and the door buttons open the exit to level 5. Helpers read scene fields
 * through campo and hit-test through enHilo, so they only see the scene current at the call.
 */
package com.me.canyoucarceles.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.me.canyoucarceles.Juego;

public class Level4Test extends Juego {

	/**
	 * x of the six clock digits in order; marcarHora taps 10 units inside each.
	 */
	private static final float[] DIGITOS_X = { 214, 314, 481, 583, 746, 836 };

	@Before
	public void empezar() {
		empezarNivel(4);
		enEscena("scnPrincipal");
	}

	/** Marca en el reloj del cajón los toques indicados para cada dígito */
	private void marcarHora(int... toques) {
		entrar(489, 548, 150, "scnCodigoNumeroEnchufe");
		for (int i = 0; i < toques.length; i++)
			tocar(DIGITOS_X[i] + 10, 471 + 10, toques[i]);
		atras("scnCajonEnchufe");
	}

	private boolean llevaAlTouch() {
		// True when a hit test at (564, 623) returns the current scene's acsCodigoTouch actor.
		return enHilo(() -> nivel().hit(564, 623, true) == campo(nivel().getActualScene(), "acsCodigoTouch"));
	}

	private void pulsarPuerta(String botones) {
		for (char c : botones.toCharArray())
			tocar(c == 'A' ? 261 : c == 'B' ? 552 : 406, 368, 64f);
	}

	private boolean puertaAbierta() {
		return enHilo(() -> nivel().hit(544, 583, true) == campo(nivel().getActualScene(), "btnExit"));
	}

	private float giro(String aguja) {
		return ((Actor) campo(nivel().getActualScene(), aguja)).getRotation();
	}

	@Test
	public void seJuegaHastaElNivel5() {
		entrar(184, 378, 150, "scnCajonEnchufe");
		marcarHora(0, 7, 2, 0, 5, 0);
		entrar(489, 548, 150, "scnCodigoTouch");
		entrar(471, 473, 150, "scnTouchEnchufe");
		for (char c : "LLLUUIIIIIS".toCharArray())
			tocar(c == 'L' || c == 'I' ? 371 : 579, c == 'L' || c == 'U' ? 522 : 313.5f, 64f);
		esperar("the plug", () -> visibleEn("regEnchufe"));
		tocar(407, 416, 64f);
		alInventario("itemEnchufe");
		atras("scnCodigoTouch");
		atras("scnCajonEnchufe");
		atras("scnPrincipal");

		entrar(765, 552, 120, "scnBotones");
		assertFalse(visible("code"));
		atras("scnPrincipal");
		entrar(765, 403, 120, "scnEnchufe");
		usar("itemEnchufe", 445, 417, 200);
		atras("scnPrincipal");
		entrar(765, 552, 120, "scnBotones");
		tocar(533, 499, 64f);
		atras("scnPrincipal");
		assertTrue(visible("regRojoPrincipal"));

		// Cada aguja del reloj gira 30 grados en sentido horario por toque, y otra vez al arrastrar
		entrar(475, 694, 150, "scnReloj");
		tocar(690, 580);
		// Actor rotation grows counterclockwise, so one clockwise step reads -30; the 0.01
		// tolerance absorbs float error.
		esperar("the hour hand turned", () -> Math.abs(giro("rtbHorero") + 30) < 0.01f);
		enHilo(() -> {
			InputProcessor input = Gdx.input.getInputProcessor();
			// Raw input takes y mirrored against 854, so this presses where the tap above landed
			// and drags from 580 to 620 in tocar's coordinates before release.
			input.touchDown(690, 854 - 580, 0, Buttons.LEFT);
			input.touchDragged(690, 854 - 620, 0);
			input.touchUp(690, 854 - 620, 0, Buttons.LEFT);
			return null;
		});
		esperar("the hour hand turned twice more", () -> Math.abs(giro("rtbHorero") + 90) < 0.01f);
		// The drag must turn only the hour hand.
		assertEquals(0, enHilo(() -> giro("rtbMinutero")), 0);
		atras("scnPrincipal");

		entrar(493, 520, 150, "scnPuerta");
		pulsarPuerta("AAAAAAAABBBBBBCCCC");
		atras("scnPrincipal");
		tocar(394, 433, 300f);
		esperarNivel(5);
		assertEquals(5, nivelGuardado());
	}

	@Test
	public void laHoraCorrectaAbreElTouchYOtroDigitoLoCierra() {
		entrar(184, 378, 150, "scnCajonEnchufe");
		marcarHora(0, 7, 2, 0, 5, 1);
		assertFalse(llevaAlTouch());
		entrar(489, 548, 150, "scnCodigoNumeroEnchufe");
		tocar(836 + 10, 471 + 10, 9);
		tocar(746 + 10, 471 + 10, 1);
		atras("scnCajonEnchufe");
		assertFalse(llevaAlTouch());
		// 9 more taps on digit six and 1 on digit five gave 0 7 2 0 6 0. 9 more on digit five now
		// bring the counts to 15 and 10, which open the touch only if digits count modulo ten,
		// giving the 0 7 2 0 5 0 of the full run.
		marcarHora(0, 0, 0, 0, 9);
		assertTrue(llevaAlTouch());
	}

	@Test
	public void unToqueDeMasEnLaPuertaLaDejaCerradaHastaVolverAEntrar() {
		entrar(493, 520, 150, "scnPuerta");
		// Nineteen taps, one C too many, keep the exit closed. Re-entering restarts the count, so
		// exactly 8 A, 6 B and 4 C then open it.
		pulsarPuerta("AAAAAAAABBBBBBCCCCC");
		atras("scnPrincipal");
		assertFalse(puertaAbierta());
		entrar(493, 520, 150, "scnPuerta");
		pulsarPuerta("AAAAAAAABBBBBBCCCC");
		atras("scnPrincipal");
		assertTrue(puertaAbierta());
	}
}
