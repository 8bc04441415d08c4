/*
 * Stand-in for a phone's GPU driver, for running the game on Robolectric. Robolectric's
 * ShadowGLES20 hands out shader and program ids, but libGDX asks for their status through the
 * IntBuffer overloads, which Robolectric leaves as no-ops: here every shader compiles and every
 * program links. Named in robolectric.properties.
 */
package device;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGpu extends ShadowGLES20 {

    /**
     * For any other pname, params is left as it was, in both overloads, whereas a driver writes
     * the queried value.
     */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        if (pname == GLES20.GL_COMPILE_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        if (pname == GLES20.GL_LINK_STATUS) params.put(params.position(), GLES20.GL_TRUE);
    }

    @Implementation
    protected static String glGetString(int name) {
        return "";
    }
}
