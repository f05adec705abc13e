/*
 * A libGDX screen whose only per-frame work is to turn a pending Back from the launcher into one
 * app exit.
 */
package com.selvonia.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;

public class MainGame extends ScreenAdapter {
    /** Set once a Back is handled; AndroidLauncher.onResume sets it back to false. */
    public static boolean BackHasTouched;

    @Override
    public void render(float delta) {
        // BackHasTouched blocks a second exit call if another Back arrives before it is cleared;
        // isBack is consumed either way.
        if (Constant.isBack && !BackHasTouched) {
            Constant.isBack = false;
            BackHasTouched = true;
            // Leaves the game: AndroidLauncher finishes and the menu shows again.
            Gdx.app.exit();
        }
    }
}
