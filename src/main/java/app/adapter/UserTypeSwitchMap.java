/*
 * Maps each AnyUser.UserType ordinal to a switch case number, 1 for PARTICULAR and 2 for
 * PROFESSIONAL, leaving 0 for any other constant.
 */
package app.adapter;

import com.brivovik.dat.models.user.AnyUser;

/**
 * Ordinal lookup table used when switching on {@link AnyUser.UserType}.
 */
public abstract class UserTypeSwitchMap {
  public static final int[] $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType;

  static {
    int[] values = new int[AnyUser.UserType.values().length];
    // Each assignment is guarded on its own, so a constant missing at run time leaves its slot at
    // 0 instead of failing class initialization.
    try {
      values[AnyUser.UserType.PARTICULAR.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      values[AnyUser.UserType.PROFESSIONAL.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$w3is2$dat$models$user$AnyUser$UserType = values;
  }
}
