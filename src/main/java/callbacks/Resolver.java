/*
 * Marker type over kotlin.Function; implementers add no required methods.
 */
package callbacks;

public interface Resolver extends kotlin.Function {
}
