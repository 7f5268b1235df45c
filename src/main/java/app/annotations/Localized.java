/*
 * Runtime-retained annotation that carries one required string and optional alternate strings, so
 * reflection can read both.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Localized {
    String value();
    String[] alternate() default {};
}
