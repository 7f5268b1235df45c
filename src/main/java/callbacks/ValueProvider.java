/*
 * Function type: getValue takes no arguments, returns an untyped value.
 */
package callbacks;

public interface ValueProvider extends kotlin.Function {
    Object getValue();
}
