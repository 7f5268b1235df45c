/*
 * Holds a ClientHandle and a LoaderRowBinding task together in two final fields, set once at
 * construction.
 */
package request;

import app.session.LoaderRowBinding;
import core.ClientHandle;

public final class ClientTaskPair {
    public final ClientHandle client;
    public final LoaderRowBinding task;

    public ClientTaskPair(ClientHandle client, LoaderRowBinding task) {
        this.client = client;
        this.task = task;
    }
}
