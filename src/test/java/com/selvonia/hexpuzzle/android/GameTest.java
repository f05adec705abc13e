/*
 * Robolectric tests that enter AndroidLauncher through the menu's start button, then check the
 * game screen, the Back path out of the game, the resume reset and the interstitial. Each test
 * wait for the shadowed GL thread to draw a first frame, so the libGDX listener is running before
 * anything is checked. endGame tears the launcher down and clears Constant.isBack, because that
 * static flag outlives the activity.
 */
package com.selvonia.hexpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.selvonia.game.Constant;
import com.selvonia.game.HexrGame;
import com.selvonia.game.MainGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Set by startGame; endGame dereferences it, so every test here must call startGame first.
     */
    private ActivityController<AndroidLauncher> controller;

    /** Start after sign-in, as the menu hands it on, until the first frame is drawn. */
    private AndroidLauncher startGame() throws InterruptedException {
        GameActivity menu = Robolectric.buildActivity(GameActivity.class).setup().get();
        menu.findViewById(R.id.btn_start).performClick();
        // Builds the launcher from the intent the menu actually started, not a bare one.
        controller = Robolectric.buildActivity(AndroidLauncher.class, shadowOf(menu).getNextStartedActivity()).setup();
        // The frame id rises above 0 only after the GL thread has drawn a frame.
        Screens.waitFor(() -> Gdx.graphics.getFrameId() > 0);
        return controller.get();
    }

    @After
    public void endGame() {
        // Destroy also ends the shadowed GL thread, whose loop runs only while the activity is not
        // destroyed.
        controller.pause().stop().destroy();
        // A Back left pending here would make MainGame exit during the next test in the same JVM.
        Constant.isBack = false;
    }

    @Test
    public void startRunsHexrGameAndRendersMainGame() throws InterruptedException {
        AndroidLauncher launcher = startGame();
        assertTrue(launcher.getApplicationListener() instanceof HexrGame);
        assertTrue(((Game) launcher.getApplicationListener()).getScreen() instanceof MainGame);
        // The launcher must publish itself in the static instance field.
        assertEquals(launcher, AndroidLauncher.instance);
    }

    @Test
    public void backLeavesGameOnceAndResumeResetsFlags() throws InterruptedException {
        AndroidLauncher launcher = startGame();
        launcher.onBackPressed();
        // MainGame handles the flag on the GL thread, and the resulting finish is posted to the
        // main looper, so the test waits instead of checking at once.
        Screens.waitFor(launcher::isFinishing);
        assertFalse(Constant.isBack);
        assertTrue(MainGame.BackHasTouched);

        // Zeroed first so the value after resume comes from onResume alone: 0 must become 1.
        AndroidLauncher.showad = 0;
        // Pause then resume drives onResume, which must clear BackHasTouched and restore full
        // screen.
        controller.pause().resume();
        assertEquals(1, AndroidLauncher.showad);
        assertFalse(MainGame.BackHasTouched);
        Screens.assertFullScreen(launcher);
    }

    @Test
    public void interstitialShowsAtOnceAndRestoresFullScreen() throws InterruptedException {
        AndroidLauncher launcher = startGame();
        // Clearing every UI flag means only the ad path can have set them again.
        launcher.getWindow().getDecorView().setSystemUiVisibility(0);
        // The ad SDK stubs load, show and close the ad before this call returns, so full screen
        // can be checked immediately.
        launcher.showChapingAD();
        Screens.assertFullScreen(launcher);
    }
}
