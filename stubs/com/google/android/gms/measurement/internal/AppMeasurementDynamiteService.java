// Stand-in for a Firebase measurement internal that TaskRunnable kind 2 names; unused by the app.
package com.google.android.gms.measurement.internal;

import o4.w0;

public class AppMeasurementDynamiteService {
    public final Scion q = new Scion();

    public static final class Scion {
        /** Whether measurement is enabled; null when unknown. */
        public Boolean Q;
        private final Sender sender = new Sender();

        public Sender w() {
            return sender;
        }
    }

    public static final class Sender {
        /** Tells the callback whether measurement is enabled. */
        public void w(w0 callback, boolean enabled) {
            callback.a(enabled);
        }
    }
}
