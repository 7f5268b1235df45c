/*
 * Captures the device's UTC offset in minutes and a lowercase language-country tag once, at
 * initialization, and serves them through getters that first require initialization.
 */
package app.task;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import text.StringFormatter;

public final class ClockInfo extends RuntimeComponent {
    public long offsetMinutes;
    public String localeTag;

    public ClockInfo(AppRuntime appRuntime) {
        super(appRuntime);
    }

    @Override
    public final boolean onInitialize() {
        // Both values come from a single Calendar snapshot, so a later daylight-saving switch does
        // not change the stored offset. For example, 3,600,000 ms of zone offset plus 3,600,000 ms
        // of daylight offset gives 120 minutes.
        Calendar calendar = Calendar.getInstance();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // ZONE_OFFSET (15) plus DST_OFFSET (16), in milliseconds
        this.offsetMinutes = timeUnit.convert(calendar.get(15) + calendar.get(16), TimeUnit.MILLISECONDS);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        Locale locale2 = Locale.ENGLISH;
        // Lowercasing with Locale.ENGLISH keeps the tag independent of the default locale's case
        // rules.
        this.localeTag = StringFormatter.join(language.toLowerCase(locale2), "-", locale.getCountry().toLowerCase(locale2));
        return false;
    }

    public final long getOffsetMinutes() {
        checkInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }
}
