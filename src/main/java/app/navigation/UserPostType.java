/*
 * Two-valued kind, USER or POST, whose entry list is built once from values() and handed out by
 * getEntries.
 */
package app.navigation;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum UserPostType {
  USER,
  POST;

  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries getEntries() {
    return $ENTRIES;
  }
}
