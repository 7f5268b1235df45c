/*
 * A Gson JsonParseException built from a message, a message with a cause, or a cause alone.
 */
package json;

public final class ParseFailure extends com.google.gson.JsonParseException {

    public ParseFailure(String string) {
        super(string);
    }

    public ParseFailure(String string, Throwable e) {
        super(string, e);
    }

    public ParseFailure(Throwable e) {
        super(e);
    }
}
