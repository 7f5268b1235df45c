// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

/** One endpoint: reads the request, does the work on the store, answers. */
@FunctionalInterface
public interface Handler {
    Response handle(Request request) throws Exception;
}
