// Stand-in for the Xiaomi game-center SDK's MiCommplatform (sign-in service, not rebuilt here):
// sign-in always succeeds and exit is always confirmed, unless a test sets another code.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();

    /** Code that miLogin answers: 0 is success. Only a test sets another. */
    public static int loginCode = 0;
    /** Code that miAppExit answers: 10001 is a confirmed exit. Only a test sets another. */
    public static int exitCode = 10001;

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo() : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }
}
