// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

/** A set of endpoints of one area; register them on the server (server.post(...), server.get(...)). */
public interface EndpointGroup {
    void register(StandInServer server);
}
