/*
 * Static helper that adds a Person to a Notification.Builder; this overload and the Person type
 * exist from API level 28.
 */
package app.core;

import android.app.Notification;
import android.app.Person;

public final class NotificationPersonHelper {
    public static void addPerson(Notification.Builder builder, Person person) {
        builder.addPerson(person);
    }
}
