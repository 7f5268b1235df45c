/*
 * Applies a newly bound service binder to a ServiceClient. Under the holder's lock it clears the
 * connecting flag and, if the client is not yet connected, installs the binder, runs onConnected
 * and flushes pending work. Kind 0 does only that; any other kind logs at debug level and then,
 * when the retry flag is on, shuts down the client's retry scheduler.
 */
package app.task;

import java.util.concurrent.ExecutorService;

public final class ServiceConnectTask implements Runnable {
    public final int kind;
    public final ServiceBinder binder;
    public final ConnectionHolder connection;

    public ServiceConnectTask(ConnectionHolder connectionHolder, ServiceBinder serviceBinder, int i) {
        this.kind = i;
        this.binder = serviceBinder;
        this.connection = connectionHolder;
    }

    private void handleServiceConnected() {
        ConnectionHolder connectionHolder = this.connection;
        // A client that already counts as connected keeps its existing binder, and its pending
        // work is not flushed here.
        synchronized (connectionHolder) {
            connectionHolder.connecting = false;
            ServiceClient serviceClient = connectionHolder.client;
            if (!serviceClient.isConnected()) {
                Logger logger = ((AppRuntime) serviceClient.runtime).logger;
                AppRuntime.checkInitialized(logger);
                logger.info.log("Connected to service");
                ServiceBinder binder = this.binder;
                // The binder must be installed on the client's worker thread.
                serviceClient.checkOnWorkerThread();
                serviceClient.binder = binder;
                serviceClient.onConnected();
                serviceClient.flushPending();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                handleServiceConnected();
                return;
            default: {
                ConnectionHolder connectionHolder = this.connection;
                synchronized (connectionHolder) {
                    connectionHolder.connecting = false;
                    ServiceClient serviceClient = connectionHolder.client;
                    if (!serviceClient.isConnected()) {
                        Logger logger = ((AppRuntime) serviceClient.runtime).logger;
                        AppRuntime.checkInitialized(logger);
                        logger.debug.log("Connected to remote service");
                        ServiceBinder binder = this.binder;
                        serviceClient.checkOnWorkerThread();
                        serviceClient.binder = binder;
                        serviceClient.onConnected();
                        serviceClient.flushPending();
                    }
                }
                ServiceClient serviceClient2 = this.connection.client;
                // With retries enabled, shutdownNow drops a retry still scheduled from a failed
                // connection. The field is then cleared so a later failure creates a fresh
                // scheduler.
                if (((AppRuntime) serviceClient2.runtime).options.getFlag(null, ChatTags.retryServiceConnection)) {
                    ExecutorService executorService = serviceClient2.executor;
                    if (executorService != null) {
                        executorService.shutdownNow();
                        serviceClient2.executor = null;
                    }
                }
                return;
            }
        }
    }
}
