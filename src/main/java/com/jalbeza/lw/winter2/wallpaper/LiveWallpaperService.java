package com.jalbeza.lw.winter2.wallpaper;

import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

/**
 * The live wallpaper service the system starts; libGDX runs OpenGLWallpaper in it.
 */
public class LiveWallpaperService extends AndroidLiveWallpaperService {

    @Override
    public void onCreateApplication() {
        initialize(new OpenGLWallpaper());
    }
}
