/*
 * Main menu whose play, sound and about buttons stay locked behind an SDK login started from
 * onCreate. The login callback only posts message 1000 or 1001 to the activity's Handler. That
 * Handler either sets loginSuccess, or shows a non-cancelable retry dialog whose OK starts the
 * login again and whose cancel closes the activity. The sound setting is a 0/1 int stored under
 * "sound" in the same SharedPreferences file the splash screen uses, and it is reloaded into
 * soundon and the button label on each resume. The exit button and the back key both go through
 * the SDK exit prompt.
 */
package com.selvonia.hexpuzzle.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class GameActivity extends Activity {

    private Button btn_start, btn_sound, btn_abort, btn_exit;
    /**
     * Mirrors the stored "sound" value, with 1 meaning on and 0 off. It is loaded in onResume and
     * defaults to 1.
     */
    private int soundon;


    private SharedPreferences sp;
    /**
     * Set only when the Handler receives message 1000. While it is false, the exit button is the
     * only control that does anything beyond a toast.
     */
    private boolean loginSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        btn_start = findViewById(R.id.btn_start);
        btn_sound = findViewById(R.id.btn_sound);
        btn_abort = findViewById(R.id.btn_abort);
        btn_exit = findViewById(R.id.btn_exit);
        // Login is requested before sp is assigned; sp is read only in click handlers and
        // onResume, which run after onCreate returns.
        loginVivo();
        sp = getSharedPreferences("liujiaofangkuai", MODE_PRIVATE);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!loginSuccess){
                    Toast.makeText(GameActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent=new Intent(GameActivity.this,AndroidLauncher.class);
                    startActivity(intent);
                }
            }
        });

        btn_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!loginSuccess){
                    Toast.makeText(GameActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
                }else{
                    // Toggles between 0 and 1: for example 1 becomes 0 and the label switches to
                    // the sound-off text. Any value other than 0 becomes 0.
                    if (soundon == 0) {
                        soundon = 1;
                    } else {
                        soundon = 0;
                    }
                    // commit writes synchronously before the label changes, so the value is stored
                    // by the time onResume reads it again.
                    sp.edit().putInt("sound", soundon).commit();
                    if (soundon == 0) {
                        btn_sound.setText("音效关");
                    } else if (soundon == 1) {
                        btn_sound.setText("音效开");
                    }
                }

            }
        });

        btn_abort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!loginSuccess){
                    Toast.makeText(GameActivity.this,"请先登录",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent=new Intent(GameActivity.this,AboutActivity.class);
                    startActivity(intent);
                }

            }
        });

        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MiCommplatform.getInstance().miAppExit(GameActivity.this, new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        // 10001: the user confirmed exiting
                        if (code == 10001) {
                            Process.killProcess(Process.myPid());
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Shows the same exit prompt as the exit button. Because super.onBackPressed is not
        // called, back never finishes the activity directly.
        MiCommplatform.getInstance().miAppExit(GameActivity.this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    Process.killProcess(Process.myPid());
                }
            }
        });
    }

    /**
     * Created during activity construction, this Handler runs on the main thread, so login results
     * delivered on whatever thread the SDK uses are handled there. The login callback logs its
     * thread name for that reason.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // 1000 marks success: full-screen mode is reapplied, loginSuccess is set, and a
                // success toast is shown.
                case 1000:
                    Constants.setFullScreen(GameActivity.this);
                    loginSuccess=true;
                    Toast.makeText(GameActivity.this,"小米登录成功",Toast.LENGTH_SHORT).show();
                    break;
                // 1001 stands for every nonzero login code.
                case 1001:
                    vivoLoginFail();
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        Constants.setFullScreen(this);
        Log.e("hel", "onResume: ");
        // Defaults to 1 when nothing has been saved, so sound starts on.
        soundon = sp.getInt("sound", 1);
        if (soundon == 0) {
            btn_sound.setText("音效关");
        } else if (soundon == 1) {
            btn_sound.setText("音效开");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void loginVivo() {
        // onUserAgreed is called before miLogin on every attempt, including retries started from
        // the failure dialog.
        MiCommplatform.getInstance().onUserAgreed(this);
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                Log.e("hel", "finishLoginProcess: "+code+","+account+","+Thread.currentThread().getName());
                // 0 means login succeeded; any other code is treated as a failure
                if (code == 0) {
                    handler.sendEmptyMessage(1000);
                } else {
                    handler.sendEmptyMessage(1001);
                }
            }
        });
    }

    /**
     * Each failure builds a new dialog. Back and outside taps cannot dismiss it, so the user must
     * retry or leave.
     */
    public void vivoLoginFail(){
        Toast.makeText(GameActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
        View view = LayoutInflater.from(GameActivity.this).inflate(R.layout.dialog_common, null);
        Dialog dialogSystem = new Dialog(GameActivity.this, R.style.DiyDialog);
        dialogSystem.setContentView(view);
        dialogSystem.setCancelable(false);
        dialogSystem.setCanceledOnTouchOutside(false);
        TextView diy_dialog_msg = view.findViewById(R.id.diy_dialog_msg);
        TextView diy_dialog_cancle = view.findViewById(R.id.diy_dialog_cancle);
        TextView diy_dialog_ok = view.findViewById(R.id.diy_dialog_ok);

        diy_dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel finishes the whole menu activity, not just the dialog.
                finish();
                dialogSystem.dismiss();
            }
        });
        diy_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK restarts the login; another failure posts 1001 again and shows a new dialog.
                loginVivo();
                dialogSystem.dismiss();
            }
        });
        dialogSystem.show();
    }
}
