/*
 * Extends the libGDX AssetManager with helpers that queue textures and bitmap fonts with linear
 * filtering and fetch loaded assets by file name and type. Callers queue with the load methods,
 * let update() work through the queue, then read the results with the get methods.
 */
package com.me.canyoucarceles;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Manager extends AssetManager
{	
	public <T> void loadAsset(String fileName, Class<T> type)
	{
		// Takes everything from the first dot, so "bg.png" gives ".png"; a name with no dot makes
		// substring throw StringIndexOutOfBoundsException.
		String extension = fileName.substring(fileName.indexOf("."), fileName.length());
		if(type == Texture.class && extension.equals(".png"))
		{
			TextureParameter txtrParam = new TextureParameter();
			txtrParam.minFilter = Texture.TextureFilter.Linear;
			txtrParam.magFilter = Texture.TextureFilter.Linear;
			load(fileName, Texture.class, txtrParam);
		}
		else if(type == BitmapFont.class)
		{
			BitmapFontParameter bmfontParam = new BitmapFontParameter();
			bmfontParam.minFilter = Texture.TextureFilter.Linear;
			bmfontParam.maxFilter = Texture.TextureFilter.Linear;
			load(fileName, BitmapFont.class, bmfontParam);
		}
		else {
			// Any other type, or a texture that is not a PNG, falls back to the loader's default
			// parameters.
			load(fileName, type);
		}
	}
	
	public void loadTextureAsset(String fileName, TextureFilter filter)
	{
		TextureParameter txtrParam = new TextureParameter();
		txtrParam.minFilter = filter;
		txtrParam.magFilter = filter;
		load(fileName, Texture.class, txtrParam);
	}
	
	public void loadFontAsset(String fileName)
	{
		BitmapFontParameter bmfontParam = new BitmapFontParameter();
		bmfontParam.minFilter = Texture.TextureFilter.Linear;
		bmfontParam.maxFilter = Texture.TextureFilter.Linear;
		load(fileName, BitmapFont.class, bmfontParam);
	}
	
	public <T> T getAsset(String fileName, Class<T> type)
	{
		return get(fileName, type);
	}
	
	public BitmapFont getFontAsset(String name)
	{
		return getAsset(name, BitmapFont.class);
	}
	
	public Texture getTextureAsset(String name)
	{
		return getAsset(name, Texture.class);
	}
	

}
