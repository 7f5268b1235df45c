package app.adapter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the field's current text against the pattern, not the text being inserted.
 */
public final class DecimalInputFilter implements InputFilter {
  public final Pattern pattern;

  public DecimalInputFilter() {
    Pattern compiled = Pattern.compile("[0-9]{0," + 3 + "}+((\\.[0-9]{0," + 0 + "})?)||(\\.)?");
    Intrinsics.checkNotNullExpressionValue(compiled, "compile(...)");
    this.pattern = compiled;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(dest, "dest");
    Matcher matcher = pattern.matcher(dest);
    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
    // If the current text already fails the pattern, every insert is rejected; otherwise the input
    // is accepted unchanged.
    return !matcher.matches() ? "" : source;
  }
}
