package app.adapter;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks the field's text as it would read after the insert against the pattern.
 */
public final class DecimalInputFilter implements InputFilter {
  public final Pattern pattern;

  public DecimalInputFilter() {
    Pattern compiled = Pattern.compile("[0-9]{0," + 3 + "}+((\\.[0-9]{0," + 1 + "})?)||(\\.)?");
    Intrinsics.checkNotNullExpressionValue(compiled, "compile(...)");
    this.pattern = compiled;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(dest, "dest");
    String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
        + dest.subSequence(dend, dest.length());
    Matcher matcher = pattern.matcher(result);
    Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
    // If the resulting text fails the pattern, the insert is rejected; otherwise the input
    // is accepted unchanged.
    return !matcher.matches() ? "" : source;
  }
}
