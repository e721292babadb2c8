package com.startapp.build;

import android.content.Context;

/**
 * Stand-in for an outside ad/monetisation SDK that no package registry serves. It only lets
 * MainActivity's call run: Init does nothing, shows no ads and contacts no server.
 */
public class Wallpaper {

    public static void Init(Context context) {
    }
}
