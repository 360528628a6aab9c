/*
 * Removes itself from the application's activity-lifecycle callbacks once its host activity is
 * destroyed. Destruction arrives either as the lifecycle onDestroy, which forwards the host
 * itself, or as the Application reporting any activity's destruction. In that second case only the
 * host, compared by identity, triggers unregistering. Every other activity callback only
 * null-checks its arguments, and the other lifecycle methods are empty.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleUnregisterObserver implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /**
     * The activity whose destruction ends the registration; it is passed as an Activity to
     * onActivityDestroyed.
     */
    public final PermissionResult host;

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    public LifecycleUnregisterObserver(PermissionResult activityLauncher) {
        this.host = activityLauncher;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Reuses the activity path with the host itself, so the identity check below always passes
        // here.
        onActivityDestroyed(this.host);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        activity.getClass();
        Object obj = this.host;
        // Uses reference equality, so another activity's destruction leaves the registration in
        // place.
        if (obj == activity) {
            Context applicationContext = activity.getApplicationContext();
            if (applicationContext != null) {
                Context applicationContext2 = activity.getApplicationContext();
                // Throws if the context is null, and the cast throws a ClassCastException if it is
                // not an Application.
                applicationContext2.getClass();
                ((Application) applicationContext2).unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Both arguments must be non-null; nothing is written to the Bundle.
        activity.getClass();
        outState.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        activity.getClass();
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        activity.getClass();
    }
}
