/*
 * Connects a Flutter engine and activity to the shared MobilePushManager for one AccountOwner.
 * Attaching to the engine registers a method channel for that owner, and attaching to an activity
 * subscribes this plugin to permission results. A pending request lives in static fields of
 * MobilePushManager as an owner and a MethodResult. Under the manager's lock, that request is
 * completed with the permission outcome when code 8143 arrives, or with false on cleanup. Every
 * detach path runs cleanup, so this owner's pending request is answered when the activity goes
 * away.
 */
package unnamed;

import java.util.HashSet;

public final class PushPlugin implements FlutterPlugin, ActivityAware, RequestPermissionsResultListener {
    public final AccountOwner key;
    public final PushListener pushListener;
    public final SharedPreferencesPlugin preferencesPlugin;
    public PermissionHolder activity;
    public MethodChannel pushChannel;

    public PushPlugin(AccountOwner key, PushListener pushListener, SharedPreferencesPlugin preferencesPlugin) {
        this.key = key;
        this.pushListener = pushListener;
        this.preferencesPlugin = preferencesPlugin;
    }

    // Detaches from the activity and completes a pending request of this owner with false.
    public final void cleanup() {
        PermissionHolder binding = this.activity;
        // Removing this plugin from the binding's listener set stops later permission results from
        // reaching it after detach.
        if (binding != null) {
            ((HashSet) ((ActivityBinding) binding).permissionResultListeners).remove(this);
        }

        this.activity = null;
        MobilePushManager manager = MobilePushManager.instance;
        AccountOwner owner = this.key;
        synchronized (manager) {
            // Only a request owned by this plugin's key is answered; another owner's pending
            // request stays untouched.
            if (MobilePushManager.pendingOwner == owner) {
                MethodResult result = MobilePushManager.pendingResult;
                if (result != null) {
                    result.success(false);
                }

                // Both fields are cleared together, so the manager keeps no request that has
                // already been completed.
                MobilePushManager.pendingResult = null;
                MobilePushManager.pendingOwner = null;
                return;
            }
        }
    }

    @Override
    public void onAttachedToActivity(PermissionHolder binding) {
        this.activity = binding;
        ((ActivityBinding) binding).addRequestPermissionsResultListener(this);
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        this.key.metadataSource = new MetadataSource(this, (byte)3);
        MethodChannel channel = new MethodChannel(binding.binaryMessenger, "com.hermesagent.hermes_android/mobile_push");
        MobilePushManager manager = MobilePushManager.instance;
        AccountOwner owner = this.key;
        synchronized (manager) {
            // The owner must still be attached (not detached); otherwise attaching fails with
            // IllegalStateException and no channel is stored.
            if (!owner.attached) {
                throw new IllegalStateException("Check failed.");
            }

            MobilePushManager.owners.put(owner, channel);
        }

        // The call handler is set only after the owner has been registered under the lock.
        channel.setMethodCallHandler(new PluginHandler(this, binding, (byte)6));
        this.pushChannel = channel;
    }

    @Override
    public void onDetachedFromActivity() {
        this.cleanup();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.cleanup();
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // The order is: unregister the owner, stop handling calls on the channel, drop the
        // channel, then answer any pending request through cleanup.
        MobilePushManager.instance.detachOwner(this.key);
        MethodChannel channel = this.pushChannel;
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }

        this.pushChannel = null;
        this.cleanup();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(PermissionHolder binding) {
        this.onAttachedToActivity(binding);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results of this plugin's own permission request are handled.
        if (requestCode != 8143) return false;

        PermissionHolder activityView = this.activity;
        // Without an activity, code 8143 still returns true, so the result counts as handled but
        // no pending request is completed.
        if (activityView != null) {
            PermissionResult permissionActivity = (PermissionResult) ((ActivityBinding) activityView).activity;
            MobilePushManager manager = MobilePushManager.instance;
            AccountOwner owner = this.key;
            synchronized (manager) {
                if (MobilePushManager.pendingOwner == owner) {
                    MethodResult result = MobilePushManager.pendingResult;
                    if (result != null) {
                        result.success(MobilePushManager.canPostNotifications(permissionActivity));
                    }

                    MobilePushManager.pendingResult = null;
                    MobilePushManager.pendingOwner = null;
                }
            }
        }

        return true;
    }
}
