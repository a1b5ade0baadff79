/*
 * Collects locale details on top of a base collector: the current UTC offset in minutes, daylight
 * saving included, and a lowercase language-country tag. Each getter first calls an inherited
 * ensure method and then reads the field it returns.
 */
package app.core;

import android.accounts.AccountManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class DeviceInfoCollector extends BaseCollector
{
    public DeviceInfoCollector(CollectorConfig config)
    {
        super(config);
    }

    @Override
    public final boolean collectLocale()
    {
        Calendar calendar = Calendar.getInstance();

        // Zone and daylight offsets are added in milliseconds and then converted to whole minutes,
        // truncating. For example, UTC+5:30 with no daylight saving gives 19,800,000 ms, or 330
        // minutes.
        long timeZone = TimeUnit.MINUTES
                .convert(calendar.get(Calendar.ZONE_OFFSET)
                        + calendar.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);

        this.offsetMinutes = timeZone;

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();

        Locale english = Locale.ENGLISH;

        // Both parts are lowercased with English rules, so the device locale's own casing rules
        // cannot change the result.
        this.localeTag = StringUtils.join(language.toLowerCase(english), "-", locale.getCountry().toLowerCase(english));

        return false;
    }

    public Boolean cachedFlag;
    public long lastTimestamp;
    public AccountManager accountManager;
    public long offsetMinutes;
    public String localeTag;

    public final long getLastTimestamp()
    {
        ensureTimestamp();
        return lastTimestamp;
    }

    public final long getOffsetMinutes()
    {
        ensureCollected();
        return offsetMinutes;
    }

    public final String getLocaleTag()
    {
        ensureCollected();
        return localeTag;
    }
}
