// Stand-in for Firebase Analytics; nothing is sent: logged events are kept in memory.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private final Context context;
    private final List<Bundle> events = new ArrayList<>();

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    /** Logs an ad-revenue event with its params. */
    public void a(Bundle params) {
        events.add(params);
    }

    /** Test hook: the params of each event logged, oldest first. */
    public List<Bundle> getLoggedEvents() {
        return events;
    }
}
