// Stand-in for the Xiaomi ad-mediation SDK's load error; the stand-in never fails a load.
package com.xiaomi.ad.mediation;

public class MMAdError {
}
