/*
 * Test helpers that read back what the app left behind (window flags, stored preferences, started
 * intents) and drive text links and the main looper the way a user and the system would. Several
 * screen test classes use them, so their checks stay identical across screens.
 */
package com.selvonia.hexpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** What the tests of several screens share. */
final class Screens {
    /**
     * The same three flags that Constants.setFullScreen sets.
     */
    static final int IMMERSIVE = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    static void assertFullScreen(Activity activity) {
        // Masking ignores unrelated flags: extra flags still pass, but any missing one fails; a
        // view reset to 0 gives 0 and fails.
        assertEquals(IMMERSIVE, activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE);
    }

    static SharedPreferences prefs() {
        // Tests read "sound" and "isFirst" here, so this must be the store the activities write.
        return RuntimeEnvironment.getApplication().getSharedPreferences("liujiaofangkuai", Context.MODE_PRIVATE);
    }

    /** Taps the link that covers the given text in the view, as a finger would. */
    static void tapLink(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        int start = spanned.toString().indexOf(text);
        // Exactly one ClickableSpan must overlap the text's range, so no link or two links there
        // both fail the test.
        ClickableSpan[] links = spanned.getSpans(start, start + text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Calls onClick directly instead of sending a touch, so no layout or movement method is
        // needed.
        links[0].onClick(view);
    }

    /** The screen that the activity asked for last, with the title it handed on. */
    static void assertStartedWebPage(Activity activity, String title) {
        // Popping the intent means each check needs a start of its own.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(title, next.getStringExtra("title"));
    }

    /** Runs the main looper until the condition holds, as frames from the GL thread arrive. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; each round idles the main looper so work
        // posted from the GL thread, such as a finish, can run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // If the condition still fails after the last round, the test fails here instead of
        // hanging.
        assertTrue(condition.getAsBoolean());
    }
}
