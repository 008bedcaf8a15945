/*
 * Holds asset folder prefixes that callers join with a file name, as in Path.SOUNDS + name; sounds
 * and music share one folder.
 */
package com.me.canyoucarceles;

public class Path
{	
	public static final String BITMAPFONTS = "fnt/";
	public static final String STATIC = "static/";
	public static final String GFX_MAINMENU = "gfx/mainmenu/";
	public static final String GFX_LEVELS = "gfx/levels/";
	public static final String SOUNDS = "sfx/";
	public static final String MUSICS = "sfx/";
	public static final String GFX_LVL_1 = "gfx/levels/level1/";
	public static final String GFX_LVL_2 = "gfx/levels/level2/";
	public static final String GFX_LVL_3 = "gfx/levels/level3/";
	public static final String GFX_LVL_4 = "gfx/levels/level4/";
	public static final String GFX_LVL_5 = "gfx/levels/level5/";
	
	public static String getGfxLevelPath(int numLevel)
	{
		// For 3 this builds "gfx/levels/level3/", the same value as GFX_LVL_3.
		return "gfx/levels/level" + numLevel + "/";
	}

}
