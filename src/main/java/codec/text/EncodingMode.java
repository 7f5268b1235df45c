/*
 * Four selectable encoding modes, named as listed.
 */
package codec.text;

public enum EncodingMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
