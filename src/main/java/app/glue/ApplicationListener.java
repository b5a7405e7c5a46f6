package app.glue;

import com.raldazo.MagicCubeApplication;

public final class ApplicationListener implements g3.b_2 {
    /**
     * Receives the status and takes no action on it.
     */
    @Override
    public final void a(g3.a_2 status) {
        int i = MagicCubeApplication.DEFAULT_VALUE;
    }
}
