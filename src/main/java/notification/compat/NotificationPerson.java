package notification.compat;

import android.app.Person;

/**
 * Someone a notification is about, e.g. the sender of a message.
 */
public class NotificationPerson {
    public final CharSequence name;
    public final String uri;

    public NotificationPerson(CharSequence name, String uri) {
        this.name = name;
        this.uri = uri;
    }

    public Person toAndroidPerson() {
        return new Person.Builder().setName(name).setUri(uri).build();
    }
}
