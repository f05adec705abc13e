/*
 * Tests AboutActivity and WebActivity. The about screen shows the version and has two links, each
 * opening WebActivity with a title extra. WebActivity maps that title to a GBK page among the
 * assets, loads nothing for any other title, and closes from its back image.
 */
package com.selvonia.hexpuzzle.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.Charset;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private WebActivity page(String title) {
        // WebActivity chooses its page only from the "title" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", title);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void aboutShowsVersionAndOpensBothPages() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("版本：V 1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // tapLink fires the link over this text, and the started intent is then checked for the
        // matching title.
        Screens.tapLink(about.findViewById(R.id.about_fuwu), "服务协议");
        Screens.assertStartedWebPage(about, "服务协议");
        Screens.tapLink(about.findViewById(R.id.about_yinsi), "隐私政策");
        Screens.assertStartedWebPage(about, "隐私政策");
        Screens.assertFullScreen(about);
    }

    @Test
    public void eachTitleLoadsItsShippedGbkPage() throws Exception {
        String[][] pages = {{"服务协议", "fuwu.html"}, {"隐私政策", "yinsizc_liujiao.html"}};
        for (String[] titleAndPage : pages) {
            WebActivity web = page(titleAndPage[0]);
            assertEquals(titleAndPage[0], ((TextView) web.findViewById(R.id.title)).getText().toString());
            WebView view = web.findViewById(R.id.webview);
            // The pages are stored as GBK, so the WebView must decode them as gbk or the Chinese
            // text shows garbled.
            assertEquals("gbk", view.getSettings().getDefaultTextEncodingName());
            assertEquals("file:///android_asset/" + titleAndPage[1], shadowOf(view).getLastLoadedUrl());
            // Decoding the asset as GBK and finding the title inside checks both that each title
            // maps to the right file and that the file really is GBK.
            try (InputStream in = web.getAssets().open(titleAndPage[1])) {
                assertTrue(new String(in.readAllBytes(), Charset.forName("GBK")).contains(titleAndPage[0]));
            }
        }
    }

    @Test
    public void otherTitleLoadsNothingAndBackFinishes() {
        WebActivity web = page("关于");
        // A title with no page leaves the WebView with no loaded URL at all.
        assertNull(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        // The back image finishes the page instead of loading anything.
        web.findViewById(R.id.about_backImage).performClick();
        assertTrue(web.isFinishing());
    }
}
