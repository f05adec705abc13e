/*
 * Shows a bundled HTML page chosen by the "title" extra, which also becomes the header text. The
 * two recognized titles map to two asset files, and any other title leaves the WebView empty. The
 * back image simply finishes the activity.
 */
package com.selvonia.hexpuzzle.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

public class WebActivity extends Activity {
    private ImageView about_backImage;
    private TextView title;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        about_backImage = findViewById(R.id.about_backImage);
        title = findViewById(R.id.title);
        webview = findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        // Sets GBK as the encoding used for pages that declare no charset.
        webSettings.setDefaultTextEncodingName("gbk");
        String titlename = getIntent().getStringExtra("title");
        title.setText(titlename);
        // The title must match these literals exactly; the callers pass the same strings.
        if (titlename.equals("服务协议")) {
            webview.loadUrl("file:///android_asset/fuwu.html");
        } else if (titlename.equals("隐私政策")) {
            webview.loadUrl("file:///android_asset/yinsizc_liujiao.html");
        }
        about_backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.setFullScreen(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
