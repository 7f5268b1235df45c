package app.navigation;

import F1.o_2;

import x6.a_2;

public enum UserPostType {
  USER,
  POST;

  /**
   * Built once from values(), so getEntries always returns the same instance.
   */
  private static final a_2 $ENTRIES = o_2.d(values());

  public static a_2 getEntries() {
    return $ENTRIES;
  }
}
