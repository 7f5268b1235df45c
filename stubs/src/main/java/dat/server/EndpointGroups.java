// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import java.util.Arrays;
import java.util.List;

/**
 * The one registration point of the server's endpoints: each area adds its EndpointGroup here
 * (one line), in its own class in this package.
 */
final class EndpointGroups {
    private EndpointGroups() {
    }

    static List<EndpointGroup> all() {
        return Arrays.asList(
                new OldWsEndpoints(),
                new SessionEndpoints(),
                new CoreEndpoints(),
                new MarketEndpoints(),
                new SocialEndpoints(),
                new PoiEndpoints(),
                new TradeEndpoints(),
                new WallEndpoints(),
                new ProfileEndpoints(),
                new LogbookEndpoints(),
                new ChatEndpoints(),
                new AccountEndpoints()
        );
    }
}
