// Stand-in for the GPU (a device, not rebuilt here): a Robolectric shadow of libGDX's
// AndroidGraphics that passes the GL check and, as a GL thread would, reports the surface and draws
// frames on a thread of its own while the activity lives. Every GL call goes to a GL that draws
// nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.res.Resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
    @RealObject
    private AndroidGraphics graphics;
    private Thread glThread;

    @Implementation
    protected boolean checkGL20() {
        // The real AndroidGraphics asks EGL whether OpenGL ES 2.0 is available; this shadow always
        // answers yes.
        return true;
    }

    @Implementation
    public void onResumeGLSurfaceView() {
        // The real class resumes its GLSurfaceView here; this shadow starts its own drawing thread
        // once, and repeat calls do nothing.
        if (glThread != null) return;
        Object gl = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{GL10.class, GL20.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                });
        Activity activity = (Activity) graphics.getView().getContext();
        glThread = new Thread(() -> {
            Gdx.gl = Gdx.gl20 = (GL20) gl;
            boolean surface = false;
            while (!activity.isDestroyed()) {
                if (surface) {
                    graphics.onDrawFrame((GL10) gl);
                } else if (surface = graphics.getView().isAttachedToWindow()) {
                    graphics.onSurfaceChanged((GL10) gl, Resources.getSystem().getDisplayMetrics().widthPixels,
                            Resources.getSystem().getDisplayMetrics().heightPixels);
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "GLThread stand-in");
        glThread.setDaemon(true);
        glThread.start();
    }
}
