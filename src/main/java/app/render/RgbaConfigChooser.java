package app.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Chooses an RGB configuration with multisampling, halving the sample count
 * until a configuration is found.
 */
public final class RgbaConfigChooser
        implements GLSurfaceView.EGLConfigChooser {

    @Override
    public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        EGLConfig eglConfig = null;
        // Tries 8, 4, 2, then 1 samples and stops at the first match. It returns null if none
        // match.
        for (int depth = 8; (eglConfig == null) && (depth >= 1); depth /= 2) {
            int[] s =
                    {EGL10.EGL_LEVEL, 0,
                            EGL10.EGL_RENDERABLE_TYPE,
                            4, // OpenGL ES 2 bit
                            EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                            EGL10.EGL_RED_SIZE, 8,
                            EGL10.EGL_GREEN_SIZE, 8,
                            EGL10.EGL_BLUE_SIZE, 8,
                            EGL10.EGL_DEPTH_SIZE, 16,
                            EGL10.EGL_SAMPLE_BUFFERS, 1,
                            EGL10.EGL_SAMPLES, depth,
                            EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            egl.eglChooseConfig(display, s, configs, 1, numConfigs);
            // Only one config is requested, so this is EGL's first-ranked match.
            eglConfig = numConfigs[0] != 0 ? configs[0] : null;
        }
        return eglConfig;
    }

}
