/*
 * Loads the textures and the font that loading screens need before any AssetManager exists, and
 * keeps them in static fields. Building another instance loads new copies and replaces the
 * references.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Statics
{	
	public static Texture FONDO_CARGA;
	public static Texture REG_VERDE;
	public static Texture REG_ROJO;
	public static Texture REG_NEGRO;
	public static Texture BARRA;
	public static Texture SELECTION;
	public static BitmapFont FNT_CARGA;

	public Statics()
	{
		// Paths are fixed internal files; a missing file makes the constructor throw.
		FONDO_CARGA = new Texture("static/fondo_carga.png");
		FONDO_CARGA.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		BARRA = new Texture("static/barra.png");
		BARRA.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		REG_NEGRO = new Texture("static/reg_negro.png");
		// REG_NEGRO and REG_VERDE keep the default filtering, unlike the other textures.
		REG_VERDE = new Texture("static/reg_verde.png");
		REG_ROJO = new Texture("static/reg_rojo.png");
		REG_ROJO.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		SELECTION = new Texture("static/seleccion.png");
		SELECTION.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		FNT_CARGA = new BitmapFont(Gdx.files.internal("fnt/stroke.fnt"), Gdx.files.internal("fnt/stroke.png"), false);
	}

}
