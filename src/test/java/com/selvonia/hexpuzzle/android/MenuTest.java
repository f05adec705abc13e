/*
 * Robolectric tests of GameActivity, the menu that signs in through MiCommplatform when created.
 * When sign-in fails, the menu stays locked behind a retry dialog. When it succeeds, the buttons
 * start screens, store a sound setting, and end the process only on a confirmed exit code. The
 * stub's static loginCode and exitCode steer each case, and resetSignIn puts them back after every
 * test so one test's failure code cannot leak into the next.
 */
package com.selvonia.hexpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Process;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @After
    public void resetSignIn() {
        MiCommplatform.loginCode = 0;
        MiCommplatform.exitCode = 10001;
    }

    private ActivityController<GameActivity> menu() {
        // Setup runs create, start and resume, and the stub answers sign-in synchronously, so the
        // result is known when this returns.
        return Robolectric.buildActivity(GameActivity.class).setup();
    }

    private String startedClass(GameActivity menu) {
        // The next-started queue is popped, so two calls in a row report two different starts.
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signInUnlocksMenuFullScreen() {
        GameActivity menu = menu().get();
        // The tests match these literal toast strings, so changing a message in the menu breaks
        // them.
        assertEquals("小米登录成功", ShadowToast.getTextOfLatestToast());
        Screens.assertFullScreen(menu);
        menu.findViewById(R.id.btn_start).performClick();
        assertEquals(AndroidLauncher.class.getName(), startedClass(menu));
        // btn_abort opens AboutActivity.
        menu.findViewById(R.id.btn_abort).performClick();
        assertEquals(AboutActivity.class.getName(), startedClass(menu));
    }

    @Test
    public void failedSignInAsksAgainOkRetriesCancelCloses() {
        MiCommplatform.loginCode = 1;
        GameActivity menu = menu().get();
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // A failed sign-in toasts and shows a dialog that is not cancelable, so Back and outside
        // taps leave it up.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // OK dismisses this dialog and tries sign-in again; the code still fails, so a second
        // dialog appears, making two shown in all.
        dialog.findViewById(R.id.diy_dialog_ok).performClick();
        // Idling lets anything the click posted to the main thread run before the checks.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(2, ShadowDialog.getShownDialogs().size());

        MiCommplatform.loginCode = 0;
        // The second retry succeeds: the success toast shows and the menu stays open.
        ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("小米登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        MiCommplatform.loginCode = 1;
        GameActivity other = menu().get();
        // Cancel on a fresh locked menu finishes that activity and dismisses its dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.diy_dialog_cancle).performClick();
        assertTrue(other.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void lockedMenuOnlyAsksToSignIn() {
        MiCommplatform.loginCode = 1;
        GameActivity menu = menu().get();
        for (int id : new int[]{R.id.btn_start, R.id.btn_sound, R.id.btn_abort}) {
            // Clearing toasts first makes each button prove it raised the prompt itself.
            ShadowToast.reset();
            menu.findViewById(id).performClick();
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        }
        // Locked buttons neither start a screen nor write the sound key.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertFalse(Screens.prefs().contains("sound"));
    }

    @Test
    public void soundFlipsStoredValueAndResumeShowsIt() {
        ActivityController<GameActivity> controller = menu();
        Button sound = controller.get().findViewById(R.id.btn_sound);
        // With nothing stored, the button shows sound on.
        assertEquals("音效开", sound.getText().toString());
        sound.performClick();
        // Each tap flips the stored int between 1 and 0 and relabels the button; the -1 default
        // would reveal an unwritten key.
        assertEquals(0, Screens.prefs().getInt("sound", -1));
        assertEquals("音效关", sound.getText().toString());
        sound.performClick();
        assertEquals(1, Screens.prefs().getInt("sound", -1));
        assertEquals("音效开", sound.getText().toString());

        // Writing 0 behind the menu and then resuming shows that onResume rereads the store rather
        // than keeping its own copy.
        Screens.prefs().edit().putInt("sound", 0).commit();
        controller.pause().resume();
        assertEquals("音效关", sound.getText().toString());
    }

    @Test
    public void exitAndBackEndProcessOnlyWhenConfirmed() {
        GameActivity menu = menu().get();
        // Code 0 is not a confirmed exit, so neither the exit button nor Back kills the process or
        // finishes the menu.
        MiCommplatform.exitCode = 0;
        menu.findViewById(R.id.btn_exit).performClick();
        menu.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(menu.isFinishing());

        MiCommplatform.exitCode = 10001;
        menu.findViewById(R.id.btn_exit).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clearing the record proves that Back kills the process on its own, not just the earlier
        // button tap.
        ShadowProcess.clearKilledProcesses();
        menu.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
