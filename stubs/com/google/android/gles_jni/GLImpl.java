/*
 * Stand-in for Android's native OpenGL ES binding, for running the game on Robolectric.
 * EGL10's constants build EGLContextImpl, which builds a GLImpl; the real one loads a native
 * library that the JVM does not have. Nothing calls into it: libGDX draws through GLES20.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Only the GL marker interface is implemented here; the real class also implements the GL10 and
 * GL11 methods.
 */
public class GLImpl implements GL {
}
