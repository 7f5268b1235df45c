/*
 * Three strictness levels: lenient, legacy strict and strict.
 */
package json;

public enum StrictnessMode {

    LENIENT,

    LEGACY_STRICT,

    STRICT,
}
