/*
 * Delayed task whose kind picks its behavior: kind 0 disconnects the service client after
 * inactivity if it is still connected, and any other kind only logs a warning that tasks have been
 * queued for a long time.
 */
package app.task;

public final class IdleCheckTask extends DelayedTask {
    public final int kind;
    public final ServiceClient service;

    public IdleCheckTask(ServiceClient serviceClient, AppRuntime appRuntime, int i) {
        super(appRuntime);
        this.kind = i;
        this.service = serviceClient;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ServiceClient serviceClient = this.service;
                // Must run on the client's worker thread, and a client that is already
                // disconnected is left alone.
                serviceClient.checkOnWorkerThread();
                if (serviceClient.isConnected()) {
                    Logger logger = ((AppRuntime) serviceClient.runtime).logger;
                    AppRuntime.checkInitialized(logger);
                    logger.info.log("Inactivity, disconnecting from the service");
                    serviceClient.disconnect();
                }
                return;
            }
            default: {
                Logger logger = ((AppRuntime) this.service.runtime).logger;
                AppRuntime.checkInitialized(logger);
                logger.warning.log("Tasks have been queued for a long time");
                return;
            }
        }
    }
}
