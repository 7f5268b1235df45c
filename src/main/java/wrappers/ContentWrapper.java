/*
 * Final ContentBase subclass whose constructor only passes its source upward.
 */
package wrappers;

public final class ContentWrapper extends ContentBase {
    public ContentWrapper(ContentSource source) {
        super(source);
    }
}
