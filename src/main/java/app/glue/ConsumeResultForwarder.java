/*
 * Passes each consume result and its token, together with the application given at construction,
 * to MagicCubeApplication.markUpgraded$lambda$0.
 */
package app.glue;

import com.raldazo.MagicCubeApplication;

public final class ConsumeResultForwarder implements s2.g_2 {
    public ConsumeResultForwarder(MagicCubeApplication app2) {
        this.application = app2;
    }

    public final void a(s2.e_2 result, String token) {
        MagicCubeApplication.markUpgraded$lambda$0(this.application, result, token);
    }

    public final MagicCubeApplication application;
}
