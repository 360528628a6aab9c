package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final ContentResolver resolver;
    public final SettingsHolder holder;
    public final Uri uri;

    public SettingsObserver(SettingsHolder settingsHolder, Handler handler, ContentResolver contentResolver, Uri uri) {
        // When the handler is non-null, onChange callbacks run on its thread.
        super(handler);
        this.holder = settingsHolder;
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean z) {
        // Every change, whatever the selfChange flag says, reloads the setting from the holder's
        // resolver, key and scope and pushes the new value into the holder.
        this.holder.update(SettingsLoader.load(this.holder.resolver, this.holder.key, this.holder.scope));
    }
}
