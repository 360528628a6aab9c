// One system setting that SettingsObserver keeps current: where it is read and its last value.
package unnamed;

import android.content.ContentResolver;

public final class SettingsHolder {
    public final ContentResolver resolver;
    public final String key;
    public final String scope;
    public volatile Object value;

    public SettingsHolder(ContentResolver resolver, String key, String scope) {
        this.resolver = resolver;
        this.key = key;
        this.scope = scope;
        this.value = SettingsLoader.load(resolver, key, scope);
    }

    public void update(Object value) {
        this.value = value;
    }
}
