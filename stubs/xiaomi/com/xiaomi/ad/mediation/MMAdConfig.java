// Stand-in for the Xiaomi ad-mediation SDK's ad request settings; the stand-in reads none of them.
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageHeight, imageWidth, viewWidth, viewHeight;

    public void setInsertActivity(Activity activity) {
    }
}
