/*
 * Three getters only, so each implementation decides how the time, title and URL are held.
 */
package app.core;

import java.util.Date;

/**
 * A visited page as the history screen shows it.
 */
public interface Item {
    Date getTime();

    String getTitle();

    String getUrl();
}
