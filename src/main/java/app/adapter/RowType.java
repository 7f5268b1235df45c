package app.adapter;

/**
 * The type values are the view-type ids LogbookAdapter uses, so they must stay distinct.
 */
public enum RowType {
  LOGBOOK_COUNTRY(1),
  LOADER(2);

  private static final x6.a_2 $ENTRIES = F1.o_2.d(values());
  private final int type;

  RowType(int type) {
    this.type = type;
  }

  public static x6.a_2 getEntries() {
    return $ENTRIES;
  }

  public final int getType() {
    return this.type;
  }
}
