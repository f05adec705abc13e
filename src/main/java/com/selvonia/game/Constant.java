/*
 * Holds the static Back flag shared by the Android launcher and the game screen.
 */
package com.selvonia.game;

public class Constant {
    /** Raised by AndroidLauncher.onBackPressed, lowered by MainGame once it handles the Back. */
    public static boolean isBack;
}
