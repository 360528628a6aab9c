// A person in a conversation notification, turned into androidx Person when posted.
package unnamed;

import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

public final class ChatPerson {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean bot;
    public boolean important;

    public Person toPerson() {
        return new Person.Builder().setName(name).setIcon(icon).setUri(uri).setKey(key).setBot(bot).setImportant(important).build();
    }
}
