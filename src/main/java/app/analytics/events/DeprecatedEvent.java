/*
 * Plain holder pairing an event key with the parameter names marked deprecated for that event.
 */
package app.analytics.events;

import java.util.ArrayList;

public final class DeprecatedEvent {

    public String key;

    public ArrayList<String> deprecatedParams;
}
