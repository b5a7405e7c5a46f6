/*
 * Runs one of four actions chosen by kind, which is fixed at construction, and casts target and
 * payload to whatever that action expects. Kind 0 shows payload as a long toast, with target as
 * the Context. Kind 1 reads state from payload and forwards its e() value. Kind 2 forwards payload
 * with a flag. Any other kind reaches the default branch, which passes a value read from payload
 * to a listener held by target.
 */
package app.render;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import j4.aw0;
import j4.mw0;

import o4.w0;

public final class TaskRunnable
implements java.lang.Runnable {
    public final int kind;
    public Object target;
    public Object payload;

    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Leaves target and payload null; kind 0 reads both, so they must be set before run().
     */
    public TaskRunnable() {
        this.kind = 0;
    }

    public TaskRunnable(mw0 payload, ViewGroup target) {
        this.kind = 1;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        int kind = this.kind;
        boolean displayId = false;
        switch (kind) {
            case 0: {
                Toast.makeText(((Context) this.target), ((String) this.payload), Toast.LENGTH_LONG).show();
                return;

            }
            case 1: {
                mw0 adTask = (mw0) this.payload;
                if (((ViewGroup) this.target) != null) {
                    // The flag is true exactly when target is non-null; target is not otherwise
                    // used in this case.
                    displayId = true;
                }
                aw0 adState = adTask.d;
                View view;
                // Only m is read under the lock; the later e() calls run without it.
                synchronized (adState) {
                    view = adState.m;
                }

                if (view != null) {
                    // An e() of 1 or 2 is forwarded as its string, and 6 sends "2" and then "1".
                    // Any other value, or a null view, sends nothing.
                    if ((adState.e() != 2) && (adState.e() != 1)) {
                        if (adState.e() != 6) {
                            return;
                        } else {
                            adTask.a.p(adTask.b.f, "2", displayId);
                            adTask.a.p(adTask.b.f, "1", displayId);
                        }
                    } else {
                        adTask.a.p(adTask.b.f, String.valueOf(adState.e()), displayId);
                    }
                }
                return;
            }
            // The flag is true only when Q is non-null and holds true, so a null Q gives false
            // instead of an unboxing exception.
            case 2: {
                ((AppMeasurementDynamiteService) this.target).q.w().w((w0) this.payload,
                        ((AppMeasurementDynamiteService) this.target).q.Q != null
                                && ((AppMeasurementDynamiteService) this.target).q.Q.booleanValue());
                return;
            }
            default: {
                // Hands the task's exception to the failure listener, if one is set.
                synchronized (((j6.e_2) this.target).b) {
                    j6.a_2 listener = ((j6.e_2) this.target).c;
                    if (listener != null) {
                        j6.l_2 task = (j6.l_2) this.payload;
                        Exception failure;
                        // The payload's e is read under its own a lock while the b lock of target
                        // is still held, and the listener also runs inside that outer lock.
                        synchronized (task.a) {
                            failure = task.e;
                        }
                        listener.b(failure);
                    }
                    return;
                }
            }
        }


    }
}
