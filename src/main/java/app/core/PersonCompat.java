/*
 * Holds a person's name, icon, uri, key, bot flag and importance flag, and converts them to and
 * from the framework android.app.Person. Builder is a plain field bag whose values the constructor
 * copies. Helper.fromPerson fills a Builder from a framework Person, turning its Icon into an
 * IconCompat. Helper.toPerson rebuilds a framework Person, converting the icon back.
 */
package app.core;

import android.app.Person;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

public final class PersonCompat {
    public CharSequence name;
    public IconCompat icon;
    public String uri, key;
    public boolean isBot, isImportant;

    public PersonCompat(Builder b) {
        name = b.name;
        icon = b.icon;
        uri = b.uri;
        key = b.key;
        isBot = b.isBot;
        isImportant = b.isImportant;
    }

    // Conversions between the framework Person and PersonCompat.
    public static final class Helper {

        public static PersonCompat fromPerson(Person person) {
            Builder builder = new Builder();
            builder.name = person.getName();
            Icon icon = person.getIcon();
            IconCompat iconCompat = null;
            
            // A Person without an icon leaves iconCompat null, and toPerson later passes that null
            // back as the icon.
            if (icon != null) {
                Icon actualIcon = person.getIcon();
                PorterDuff.Mode mode = IconCompat.k;
                // This getClass() call, like those on the Uri and its string below, throws
                // NullPointerException on null, so the conversion fails here instead of later.
                actualIcon.getClass();
                
                // The icon's type code picks the conversion. Type 2 builds through IconCompat.b.
                // Types 4 and 6 store the Uri's string form in an IconCompat of that same type.
                // Any other type keeps the framework Icon itself inside an IconCompat of type -1.
                int type = IconCompat.a.c(actualIcon);
                if (type == 2) {
                    iconCompat = IconCompat.b(null, IconCompat.a.b(actualIcon), IconCompat.a.a(actualIcon));
                } else if (type != 4) {
                    if (type != 6) {
                        iconCompat = new IconCompat(-1);
                        iconCompat.b_4 = actualIcon;
                    } else {
                        Uri uri = IconCompat.a.d(actualIcon);
                        uri.getClass();
                        String uriString = uri.toString();
                        uriString.getClass();
                        iconCompat = new IconCompat(6);
                        iconCompat.b_4 = uriString;
                    }
                } else {
                    Uri uri = IconCompat.a.d(actualIcon);
                    uri.getClass();
                    String uriString = uri.toString();
                    uriString.getClass();
                    iconCompat = new IconCompat(4);
                    iconCompat.b_4 = uriString;
                }
            }

            builder.icon = iconCompat;
            builder.uri = person.getUri();
            builder.key = person.getKey();
            builder.isBot = person.isBot();
            builder.isImportant = person.isImportant();
            return new PersonCompat(builder);
        }

        public static Person toPerson(PersonCompat person) {
            Person.Builder builder = new Person.Builder().setName(person.name);
            IconCompat iconCompat = person.icon;
            Icon frameworkIcon = null;
            
            // Only a present icon is converted; a null icon stays null.
            if (iconCompat != null) {
                frameworkIcon = IconCompat.a.f(iconCompat, null);
            }

            return builder.setIcon(frameworkIcon)
                    .setUri(person.uri)
                    .setKey(person.key)
                    .setBot(person.isBot)
                    .setImportant(person.isImportant)
                    .build();
        }
    }

    public static final class Builder {
        public CharSequence name;
        public IconCompat icon;
        public String uri, key;
        public boolean isBot, isImportant;
    }
}
