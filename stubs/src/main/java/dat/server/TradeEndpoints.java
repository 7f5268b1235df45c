// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

/** TODO(wave3): endpoints of this area. */
final class TradeEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();
    }
}
