/*
 * Shows the about screen: two labels become tappable links that open WebActivity, and a third
 * shows the app's version name read from the package manager. Each link passes a title extra, and
 * WebActivity uses that title to choose which bundled page to load. onResume reapplies full-screen
 * mode each time the screen comes back to the foreground.
 */
package com.selvonia.hexpuzzle.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class AboutActivity extends Activity {
    private TextView about_fuwu, about_yinsi;

    private TextView tv_version;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        about_fuwu = findViewById(R.id.about_fuwu);
        about_yinsi = findViewById(R.id.about_yinsi);
        tv_version = findViewById(R.id.tv_version);
        // The span covers the whole label, so a tap anywhere on the text opens WebActivity. The
        // title extra must match the string WebActivity compares against exactly, or no page is
        // loaded.
        SpannableString spannable = new SpannableString("服务协议");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }
        };
        spannable.setSpan(clickableSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView ignores ClickableSpan taps; the transparent
        // highlight hides the pressed-link background.
        about_fuwu.setMovementMethod(LinkMovementMethod.getInstance());
        about_fuwu.setHighlightColor(Color.TRANSPARENT);
        about_fuwu.setText(spannable);
        SpannableString yinsiSpannable = new SpannableString("隐私政策");
        ClickableSpan yinsiClick = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AboutActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        };
        yinsiSpannable.setSpan(yinsiClick, 0, yinsiSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        about_yinsi.setMovementMethod(LinkMovementMethod.getInstance());
        about_yinsi.setHighlightColor(Color.TRANSPARENT);
        about_yinsi.setText(yinsiSpannable);

        tv_version.setText("版本：V " + getVersion());
    }

    //获取版本号
    public String getVersion() {
        // Reads versionName for this package with flags 0. Any exception, such as the package not
        // being found, is swallowed and falls through to the fallback label returned after the
        // try.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pk = pm.getPackageInfo(getPackageName(), 0);
            return pk.versionName;
        } catch (Exception e) {
        }

        return "未知";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from WebActivity, not only when the activity
        // is first created.
        Constants.setFullScreen(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
