// A conversation shortcut's parts, built into a long-lived platform ShortcutInfo.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;

import androidx.core.app.Person;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.graphics.drawable.IconCompat;

public final class ShortcutBuilder {
    public Context context;
    public String id;
    public CharSequence label;
    public IconCompat icon;
    public ChatPerson[] persons;
    public Intent[] intents;

    /**
     * Every field must be set first, since persons is read for its length and each entry is
     * converted.
     */
    public ShortcutInfo build() {
        // One androidx Person per ChatPerson, in the same order; an empty array gives a shortcut
        // with no persons.
        Person[] people = new Person[persons.length];
        for (int i = 0; i < persons.length; i++) {
            people[i] = persons[i].toPerson();
        }
        // Builds the compat shortcut marked long-lived, then converts it to the platform
        // ShortcutInfo that is returned.
        return new ShortcutInfoCompat.Builder(context, id).setShortLabel(label).setIcon(icon)
                .setPersons(people).setIntents(intents).setLongLived(true).build().toShortcutInfo();
    }
}
