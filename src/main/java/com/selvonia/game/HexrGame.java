/*
 * Starts the libGDX game by showing a MainGame screen as soon as it is created.
 */
package com.selvonia.game;

import com.badlogic.gdx.Game;

public class HexrGame extends Game {
    @Override
    public void create() {
        setScreen(new MainGame());
    }
}
