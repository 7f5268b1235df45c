/*
 * Declares a tagged logging contract with an enabled flag and methods for messages, events,
 * exceptions, warnings, values and objects.
 */
package app.logging;

import events.LogEvent;

public interface Logger {
  String getTag();

  boolean isEnabled();

  void logEvent(String message, LogEvent event);

  void logException(String message, Exception exception);

  void logInfo(String message);

  void logValue(String message, Integer value, Object extra);

  void logWarning(String message);

  void logWith(Object obj, String tag);
}
