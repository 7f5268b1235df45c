/*
 * Orders Scope objects by calling compareTo on their r fields. Every sortKey value, including the
 * 0 of the shared BY_SCOPE_ID instance, takes the same branch, and a non-Scope argument throws
 * ClassCastException.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
  public static final ScopeComparator BY_SCOPE_ID = new ScopeComparator(0);
  public final int sortKey;

  public ScopeComparator(int i) {
    this.sortKey = i;
  }

  @Override // java.util.Comparator
  public final int compare(Object obj, Object obj2) {
    switch (this.sortKey) {
      case 0:
      default:
        Scope scope = (Scope) obj;
        Scope scope2 = (Scope) obj2;
        return scope.r.compareTo(scope2.r);
      }
    }
}
