/*
 * Splash screen that shows a consent dialog with tappable agreement and policy links on first
 * launch, and otherwise goes straight to SDK initialization. The first-launch flag lives in
 * SharedPreferences and is cleared only when the user presses OK. Cancel finishes without saving,
 * so the dialog reappears on the next launch. After initialization starts, a delayed Handler
 * message opens GameActivity and finishes this activity, and onDestroy drops that pending message.
 * onResume also computes a screen size scaled to a fixed 720-pixel width into public static
 * fields.
 */
package com.selvonia.hexpuzzle.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class RSplashActivity extends Activity {
    private boolean isFirst;
    /**
     * Logical screen size: the width is fixed at 720 and the height is scaled to keep the
     * display's aspect ratio; both are written in onResume.
     */
    public static int screenWitch,screenHeight;

    private static final long DELAY_TIME = 2000;
    private SharedPreferences sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constants.setFullScreen(this);
        setContentView(R.layout.splash);
        sp = getSharedPreferences("liujiaofangkuai", MODE_PRIVATE);
        // Defaults to true, so a fresh install or cleared app data shows the dialog.
        isFirst = sp.getBoolean("isFirst", true);
        if(isFirst){
            showDialog();
        }else{
            initVivoYM();
        }
    }


    /**
     * Any message triggers jump; its what value is ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            jump();
        }
    };

    private void jump(){
        Intent intent = new Intent(RSplashActivity.this, GameActivity.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so pressing back in GameActivity does not
        // return here.
        finish();
    }

    public void showDialog() {
        String s = getString(R.string.xieyi_content);
        SpannableString spannableString = new SpannableString(s);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        UnderlineSpan underlineSpan1 = new UnderlineSpan();
        // Each bracketed marker is six characters long, hence the +6 end offsets. For example, if
        // the agreement marker starts at index 12, its spans cover indices 12 through 17, with the
        // exclusive end at 18.
        int i1 = s.indexOf("《服务协议》");
        int i2 = s.indexOf("《隐私政策》");
        int i1z = i1+6;
        spannableString.setSpan(underlineSpan, i1, i1z, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RSplashActivity.this, WebActivity.class);
                intent.putExtra("title", "服务协议");
                startActivity(intent);
            }
        };
        // The underline and the ClickableSpan share the same range, so exactly the underlined text
        // is tappable.
        spannableString.setSpan(clickableSpan, i1, i1z, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int i2z = i2 + 6;
        spannableString.setSpan(underlineSpan1, i2, i2z, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpan1= new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RSplashActivity.this, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan1, i2, i2z, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        View view = LayoutInflater.from(RSplashActivity.this).inflate(R.layout.dialog_xieyi, null);
        Dialog dialogSystem = new Dialog(RSplashActivity.this, R.style.DiyDialog);
        dialogSystem.setContentView(view);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView diy_dialog_msg = view.findViewById(R.id.diy_dialog_msg);
        TextView diy_dialog_cancle = view.findViewById(R.id.diy_dialog_cancle);
        TextView diy_dialog_ok = view.findViewById(R.id.diy_dialog_ok);
        diy_dialog_msg.setText(spannableString);
        // LinkMovementMethod is required for ClickableSpan taps to register in the TextView.
        diy_dialog_msg.setMovementMethod(LinkMovementMethod.getInstance());
        diy_dialog_msg.setHighlightColor(Color.TRANSPARENT);

        diy_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSystem.dismiss();
                // Cancel finishes without writing isFirst, so the next launch shows the dialog
                // again.
                finish();
            }
        });
        diy_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply saves asynchronously. The flag is cleared before initialization starts, so
                // later launches skip the dialog.
                sp.edit().putBoolean("isFirst", false).apply();
                dialogSystem.dismiss();
                initVivoYM();
            }
        });
        dialogSystem.show();

    }

    public void initVivoYM(){

        // The initialization result is only logged; the jump to GameActivity is scheduled whether
        // it succeeds or fails.
        MiMoNewSdk.init(getApplicationContext(), "YOUR_MIMO_APP_ID", "Mediation Demo", new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Log.e("hel","mediation config init success");
                    }

                    @Override
                    public void onFailed(int errorCode) {
                        Log.e("hel","mediation config init failed");
                    }
                });
        // handleMessage calls jump 1500 ms after initialization is requested.
        handler.sendEmptyMessageDelayed(0, 1500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing pending messages stops jump from starting GameActivity after the splash is
        // destroyed, for example when the user leaves within the 1.5 s delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWitch=720;
        // Uses integer math with the multiply before the divide to keep precision. For example, a
        // 1080x1920 display gives 1920*720/1080 = 1280.
        screenHeight=(dm.heightPixels*screenWitch)/dm.widthPixels;
        Log.e("hel", "onResume: "+screenHeight+","+screenWitch );
    }


    @Override
    public void onPause() {
        super.onPause();
    }
}
