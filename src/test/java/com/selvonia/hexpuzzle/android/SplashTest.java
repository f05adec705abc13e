/*
 * Tests RSplashActivity, the launcher screen. They cover the app class and its MultiDex setup, the
 * first-run agreement dialog with underlined links to both pages, and what accept and decline do
 * to the isFirst flag and the ad SDK. They also cover the delayed jump to GameActivity and the
 * screen size computed on resume. Timing checks rely on Robolectric's paused main looper, which
 * runs delayed work only when the test idles it by a given amount.
 */
package com.selvonia.hexpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private ActivityController<RSplashActivity> launch() {
        return Robolectric.buildActivity(RSplashActivity.class).setup();
    }

    private Dialog agreement() {
        // Fails unless the latest dialog is on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void launcherRunsMyAppThenShowsSplashFullScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        // The app must set up MultiDex at startup; only log output under that tag is checked.
        assertFalse(ShadowLog.getLogsForTag("MultiDex").isEmpty());
        // The launcher activity is taken from the manifest, so the test fails if the manifest
        // points at another activity.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selvonia.hexpuzzle.android");
        Activity splash = Robolectric.buildActivity(
                Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        assertTrue(splash instanceof RSplashActivity);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first child of the content frame must be a TextView showing the app name.
        assertEquals(splash.getString(R.string.app_name), ((TextView) content.getChildAt(0)).getText().toString());
        Screens.assertFullScreen(splash);
    }

    @Test
    public void firstLaunchShowsAgreementWithLinkedTitles() {
        RSplashActivity splash = launch().get();
        Dialog dialog = agreement();
        assertFalse(shadowOf(dialog).isCancelable());
        TextView message = dialog.findViewById(R.id.diy_dialog_msg);
        Spanned text = (Spanned) message.getText();
        assertEquals(splash.getString(R.string.xieyi_content), text.toString());
        for (String title : new String[]{"服务协议", "隐私政策"}) {
            // Both titles are 4 characters, so with the two brackets each link text spans 6
            // characters, and the underline must cover exactly those 6, starting at the opening
            // bracket.
            int start = text.toString().indexOf("《" + title + "》");
            UnderlineSpan[] underlines = text.getSpans(start, start + 6, UnderlineSpan.class);
            assertEquals(1, underlines.length);
            assertEquals(start, text.getSpanStart(underlines[0]));
            assertEquals(start + 6, text.getSpanEnd(underlines[0]));
            // The same bracketed range must carry one clickable link that opens WebActivity with
            // the bare title.
            Screens.tapLink(message, "《" + title + "》");
            Screens.assertStartedWebPage(splash, title);
        }
    }

    @Test
    public void declineFinishesWithoutSavingAndAsksAgainNextLaunch() {
        RSplashActivity splash = launch().get();
        Dialog dialog = agreement();
        dialog.findViewById(R.id.diy_dialog_cancle).performClick();
        // Idling 2 seconds lets any delayed work run, showing that decline schedules nothing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        assertFalse(dialog.isShowing());
        // isFirst stays unwritten, so the next launch shows a second dialog.
        assertFalse(Screens.prefs().contains("isFirst"));
        assertNull(shadowOf(splash).getNextStartedActivity());
        launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        agreement();
    }

    @Test
    public void acceptSavesInitsSdkAndJumpsAfter1500ms() {
        RSplashActivity splash = launch().get();
        Dialog dialog = agreement();
        dialog.findViewById(R.id.diy_dialog_ok).performClick();
        // Accept writes isFirst as false immediately, before the delay.
        assertFalse(Screens.prefs().getBoolean("isFirst", true));
        assertFalse(dialog.isShowing());
        // The stubbed SDK init reports success synchronously, so the splash's success log is
        // already there.
        assertTrue(ShadowLog.getLogsForTag("hel").stream().anyMatch(l -> l.msg.equals("mediation config init success")));
        // 1499 ms stops just short of the delay and nothing has started; one more millisecond
        // reaches 1500, GameActivity starts, and the splash finishes.
        ShadowLooper.idleMainLooper(1499, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(GameActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Later launches skip the dialog; one destroyed before the jump starts nothing.
        ActivityController<RSplashActivity> again = launch();
        // Still one dialog in all, because a launch with isFirst false skips it.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Destroying before the 1500 ms delay must cancel the pending jump; idling 2 seconds
        // proves nothing starts.
        again.pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")
    public void resumeScalesScreenTo720Wide() {
        launch();
        assertEquals(720, RSplashActivity.screenWitch);
        assertEquals(1560, RSplashActivity.screenHeight);
    }
}
