/*
 * Numeric view types for LogbookAdapter's kind-0 rows: 1 for a country row and 2 for the trailing
 * loader row.
 */
package app.adapter;

public enum RowType {
  LOGBOOK_COUNTRY(1),
  LOADER(2);

  private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
  private final int type;

  RowType(int type) {
    this.type = type;
  }

  public static kotlin.enums.EnumEntries getEntries() {
    return $ENTRIES;
  }

  public final int getType() {
    return this.type;
  }
}
