/*
 * Asks EGL for an OpenGL ES 2 configuration with 8-bit red, green and blue and a 16-bit depth
 * buffer, first with 8 samples per pixel. When the request fails, it retries with half as many
 * samples.
 */
package app.render;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an RGB configuration with multisampling, halving the sample count
 * until a configuration is found.
 */
public final class MultisampleConfigChooser
        implements GLSurfaceView.EGLConfigChooser {

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig eglConfig = null;
        // Tries 8, 4, 2 and then 1 samples. After 1 the count becomes 0 and the loop ends,
        // returning null if no configuration matched.
        for (int samples = 8; (eglConfig == null) && (samples >= 1); samples /= 2) {
            int[] attributes =
                    {EGL10.EGL_LEVEL, 0,
                            EGL10.EGL_RENDERABLE_TYPE,
                            EGL14.EGL_OPENGL_ES2_BIT,
                            EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                            EGL10.EGL_RED_SIZE, 8,
                            EGL10.EGL_GREEN_SIZE, 8,
                            EGL10.EGL_BLUE_SIZE, 8,
                            EGL10.EGL_DEPTH_SIZE, 16,
                            EGL10.EGL_SAMPLE_BUFFERS, 1,
                            EGL10.EGL_SAMPLES, samples,
                            EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(display, attributes, configs, 1, numConfigs);
            // At most one configuration is requested, so a count of zero means none matched and
            // the loop goes on.
            eglConfig = numConfigs[0] != 0 ? configs[0] : null;
        }
        return eglConfig;
    }

}
