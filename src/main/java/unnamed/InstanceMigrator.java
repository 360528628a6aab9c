// Keeps a migrated push registration under its instance name.
package unnamed;

public final class InstanceMigrator {
    public final UnifiedPushMigration migration;
    public final ExtenderBuilder preferences;
    public final byte kind;

    public InstanceMigrator(UnifiedPushMigration migration, ExtenderBuilder preferences, byte kind) {
        this.migration = migration;
        this.preferences = preferences;
        this.kind = kind;
    }

    public void invoke(PushRegistration registration) {
        migration.registrations.put(registration.instance.instance, registration);
    }
}
