/*
 * Holds a LogbookPostViewHolder under the name manager, a client id and an ApiCallback in final
 * fields, storing each reference as passed.
 */
package request;

import api.ApiCallback;

public final class PendingRequest {
    public final LogbookPostViewHolder manager;
    public final int clientId;
    public final ApiCallback callback;

    public PendingRequest(LogbookPostViewHolder instance, int clientId, ApiCallback callback) {
        this.manager = instance;
        this.clientId = clientId;
        this.callback = callback;
    }
}
