/*
 * Extends a preferences plugin so that writes and lookups on two specific keys do extra work
 * first, each while a lease from MobilePushManager is held for the store and released in a finally
 * block. For the notification prefs key, runLocked also synchronizes on the manager and calls
 * AutoReplyNotifier.cancelByConnections. For the saved connections key, it calls
 * reconcileConnection with the incoming value. Any other key goes straight to the base call. Both
 * paths use the context set by onAttachedToEngine, which must run before either key is touched.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

public final class SharedPreferencesPlugin extends PreferencesPluginBase {

    public final AccountOwner store;

    public Context context;
    
    public SharedPreferencesPlugin(AccountOwner store) {
        this.store = store;
    }

    @Override
    public Boolean containsWithList(String key, List allowList) {
        key.getClass();
        // The locked path is taken when the key is a prefix of "flutter.saved_connections" and the
        // allow list is null or contains that name. The key "flutter." qualifies and "flutter.x"
        // does not, and runLocked then gets the full name, not the key.
        if (!"flutter.saved_connections".startsWith(key) || (allowList != null && !allowList.contains("flutter.saved_connections"))) {
            return super.containsWithList(key, allowList);
        }
        Object any;
        Object objRunLocked = 
            runLocked("flutter.saved_connections", null, () -> super.containsWithList(key, allowList));
        objRunLocked.getClass();
        any = (Boolean) objRunLocked;
        return (Boolean) any;
    }

    @Override
    public HashMap getAll(String key, List allowList) {
        key.getClass();
        AccountOwner holder = this.store;
        // getAll holds a lease for the whole read, whatever the key, and gives it back even if the
        // read throws.
        AccountHandle lease = MobilePushManager.instance.acquireOwner(holder, true);
        try {
            return super.getAll(key, allowList);
        } finally {
            lease.invoke(); 
        }
    }

    @Override
    public Boolean containsKey(String key) {
        key.getClass();
        Object objRunLocked = runLocked(key, null, () -> super.containsKey(key));
        objRunLocked.getClass();
        return  (Boolean) objRunLocked;
    }

    @Override
    public Boolean getBool(String key, Boolean defaultValue) {
        // Unboxing throws on a null default before any lookup, and runLocked still receives the
        // boxed default.
        boolean booleanValue = defaultValue;
        key.getClass();
        Object objRunLocked = runLocked(key, defaultValue, () -> super.getBool(key, booleanValue));
        objRunLocked.getClass();
        return (Boolean) objRunLocked;
    }

    @Override
    public Boolean setStringList(String key, List value) {
        key.getClass();
        value.getClass();
        Object objRunLocked = runLocked(key, value, () -> super.setStringList(key, value));
        objRunLocked.getClass();
        return (Boolean) objRunLocked;
    }

    @Override
    public Boolean setDouble(String key, Double value) {
        double doubleValue = value;
        key.getClass();
        Object objRunLocked = runLocked(key, value, () -> super.setDouble(key, doubleValue));
        objRunLocked.getClass();
        return (Boolean) objRunLocked;
    }

    @Override
    public Boolean setString(String key, String value) {
        key.getClass();
        value.getClass();
        Object objRunLocked = runLocked(key, value, () -> super.setString(key, value));
        objRunLocked.getClass();
        return (Boolean) objRunLocked;
    }

    @Override
    public Boolean setLong(String key, Long value) {
        long longValue = value;
        key.getClass();
        Object objRunLocked = runLocked(key, value, () -> super.setLong(key, longValue));
        objRunLocked.getClass();
        return (Boolean) objRunLocked;
    }

    @Override
    public Boolean setStringAlt(String key, String value) {
        key.getClass();
        value.getClass();
        Object objRunLocked = runLocked(key, value, () -> super.setStringAlt(key, value));
        objRunLocked.getClass();
        return (Boolean) objRunLocked;
    }

    public final Object runLocked(String key, Object value, final Invocable base) {
        MobilePushManager coord;
        if (StringUtils2.areEqual(key, "flutter.hermes_notification_prefs")) {
           // Only this key synchronizes on the manager's monitor. The saved-connections path takes
           // the lease without it.
           synchronized (coord = MobilePushManager.instance) {
                AccountOwner holder = this.store;
                AccountHandle lease2 = coord.acquireOwner(holder, true);
                try {
                    Context c = this.context;
                    if (c == null) {
                        StringUtils2.throwUninitialized("context");
                        throw null;
                    }
                    // Cancellation runs before the base operation, so it happens even when that
                    // operation then fails.
                    AutoReplyNotifier.cancelByConnections(c, null);
                    return base.invoke();
                } finally {
                    lease2.invoke();            
                }
            }
        }
        if (!StringUtils2.areEqual(key, "flutter.saved_connections")) {
            return base.invoke();
        }
        MobilePushManager coord2 = MobilePushManager.instance;
        AccountOwner holder2 = this.store;
        AccountHandle lease3 = coord2.acquireOwner(holder2, true);
        try {
            Context c2 = this.context;
            if (c2 == null) {
                StringUtils2.throwUninitialized("context");
                throw null;
            }
            // Reconciliation sees the incoming value before it is stored. Lookups pass null or
            // their default instead.
            coord2.reconcileConnection(c2, value);
            return base.invoke();
        } finally {
            lease3.invoke(); 
        }
    }

    @Override
    public void onAttachedToEngine(EngineBinding binding) {
        Context context = binding.applicationContext;
        context.getClass();
        this.context = context;
        super.onAttachedToEngine(binding);
    }

    @Override
    public void onDetachedFromEngine(EngineBinding binding) {
        // Gives up the store's ownership in the manager and binds null on the engine's messenger.
        MobilePushManager.instance.detachOwner(this.store);
        PreferencesPluginBase.bindMessenger(binding.binaryMessenger, null);
    }
}
