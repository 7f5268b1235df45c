/*
 * Turns the completion of a pending task into a telemetry message for the client entry stored
 * under key in the manager's clients map. onComplete combines the global RootConfig, the client's
 * per-connection TelemetryConfig (picked by findRetryConfig) and the task's outcome. It packs a
 * TelemetryRecord and the send limits into a TelemetryMessage and posts it to the manager's
 * handler as message 18. Nothing is sent when the manager is inactive, when a root config exists
 * but is disabled, when no entry or BaseClient exists for the key, or when the connected client's
 * config refuses this clientId.
 */
package request;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

import api.ApiClient;
import api.StatusException;
import common.ConnectionOutcome;
import service.connection.BaseClient;
import service.connection.ConfigProvider;
import service.connection.ConnectionInfo;
import service.connection.RootConfig;
import service.connection.TelemetryConfig;
import service.connection.TelemetryRecord;
import tasks.PendingTask;
import tasks.TaskCompleteListener;

public final class ResultDispatcher implements TaskCompleteListener {
    public final ApiManager manager;
    public final int clientId;
    public final AlertKinds key;
    /**
     * A positive value turns on the timing fields and is written as the record's request time;
     * zero or less records no times.
     */
    public final long timeoutMillis;
    /**
     * Subtracted from SystemClock.elapsedRealtime() when the task completes, so callers must take
     * it from that same clock.
     */
    public final long startElapsedMillis;

    public ResultDispatcher(ApiManager manager, int clientId, AlertKinds key, long timeoutMillis, long startElapsedMillis) {
        this.manager = manager;
        this.clientId = clientId;
        this.key = key;
        this.timeoutMillis = timeoutMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    @Override
    public final void onComplete(PendingTask task) {
        if (this.manager.isActive()) {
            RootConfig config = (RootConfig) ConfigProvider.getInstance().config;
            // A null root config does not block sending; the defaults set below are used instead.
            if (config == null || config.enabled) {
                ApiManager manager = this.manager;
                AlertKinds key = this.key;
                ClientEntry pending = (ClientEntry) manager.clients.get(key);

                if (pending != null) {
                    ApiClient rawClient = pending.client;
                    if (rawClient instanceof BaseClient) {
                        BaseClient client = (BaseClient) rawClient;
                        // Stays -1 unless timing is recorded, in which case it becomes the
                        // milliseconds elapsed since startElapsedMillis.
                        int dataSource = -1;

                        boolean includeRequestTimes = this.timeoutMillis > 0;
                        // Defaults used when there is no RootConfig: behavior 0, buffer time 100
                        // and at most 5000 messages.
                        int resolutionBehavior = 0;
                        int bufferTime = 100;
                        int maxMessages = 5000;
                        // 100 is the code kept for a canceled task; success and failure replace it
                        // below.
                        int resolutionStatusCode = 100;
                        int resolutionApiCode = 0;

                        int samplingRate = client.samplingRate;
                        if (config != null) {
                            includeRequestTimes &= config.timingEnabled;
                            maxMessages = config.maxMessages;
                            bufferTime = config.bufferTime;
                            resolutionBehavior = config.behavior;
                            // Only a client that has connection info and is not connecting
                            // consults its own config. That config's limit replaces bufferTime,
                            // and its timingEnabled replaces the root flag.
                            if (client.connectionInfo != null && !client.isConnecting()) {
                                TelemetryConfig retryConfig = findRetryConfig(pending, client, this.clientId);

                                // A refused clientId or an exhausted call count drops the
                                // telemetry entirely.
                                if (retryConfig == null) {
                                    return;
                                }

                                includeRequestTimes = retryConfig.timingEnabled && this.timeoutMillis > 0;
                                bufferTime = retryConfig.limit;
                            }
                        }

                        boolean succeeded = task.isSuccessful();
                        if (succeeded) {
                            resolutionStatusCode = 0; // SUCCESS
                        } else if (!task.canceled) {
                            Exception exception = task.getException();

                            if (exception instanceof StatusException) {
                                Status status = ((StatusException) exception).status;
                                resolutionStatusCode = status.q;
                                ConnectionOutcome connectionResult = status.t;
                                if (connectionResult != null) {
                                    resolutionApiCode = connectionResult.errorCode;
                                } else {
                                    resolutionApiCode = -1;
                                }
                            } else {
                                resolutionStatusCode = 101;
                                resolutionApiCode = -1;
                            }
                        } else {
                            // Canceled: status code stays 100
                            resolutionApiCode = -1;
                        }

                        long requestTimeMillis;
                        long responseTimeMillis;
                        // Example: a startElapsedMillis of 1000 and an elapsedRealtime of 1250
                        // give a dataSource of 250, with responseTimeMillis set to the current
                        // wall-clock time.
                        if (includeRequestTimes) {
                            requestTimeMillis = this.timeoutMillis;

                            responseTimeMillis = System.currentTimeMillis();
                            dataSource = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
                        } else {
                            // Without timing, both times are zero and dataSource stays -1.
                            requestTimeMillis = 0;
                            responseTimeMillis = 0;
                        }

                        int apiKey = this.clientId;
                        TelemetryRecord telemetryData = new TelemetryRecord(
                                apiKey,
                                resolutionStatusCode,
                                resolutionApiCode,
                                requestTimeMillis,
                                responseTimeMillis,
                                null,
                                null,
                                samplingRate,
                                dataSource
                        );

                        TelemetryMessage options = new TelemetryMessage(telemetryData, resolutionBehavior, maxMessages, bufferTime);
                        Handler handler = manager.handler;
                        // The Handler delivers message 18 on its own looper thread, so the record
                        // is handled there and not in this callback.
                        handler.sendMessage(handler.obtainMessage(18, options));
                    }
                }
            }
        }
    }

    /**
     * Returns the connection's TelemetryConfig only when it is enabled, admits apiKey and
     * entry.callCount is below its limit; otherwise returns null. A non-null allowedIds list takes
     * precedence, and blockedIds is then ignored. Example: allowedIds {3, 7} passes apiKey 7 and
     * returns null for 5; with no allow list, blockedIds {5} rejects 5.
     */
    public static TelemetryConfig findRetryConfig(ClientEntry entry, BaseClient client, int apiKey) {
        TelemetryConfig config = null;
        ConnectionInfo connectionInfo = client.connectionInfo;
        if (connectionInfo != null) {
            config = connectionInfo.telemetryConfig;
        }
        
        if (config != null && config.enabled) {
            int[] allowList = config.allowedIds;
            if (allowList != null) {
                // Reaching the end of the allow list without a match returns null, and an empty
                // allow list therefore admits no id.
                for (int i = 0; ; i++) {
                    if (i >= allowList.length) {
                        return null;
                    }
                    if (allowList[i] == apiKey) {
                        break;
                    }
                }

            } else {
                int[] denyList = config.blockedIds;
                if (denyList != null) {
                    for (int i = 0; ; i++) {
                        if (i >= denyList.length) {
                            break;
                        }
                        if (denyList[i] == apiKey) {
                            return null;
                        }
                    }
                }
            }

            // Example: with a limit of 10, a callCount of 9 returns the config and a callCount of
            // 10 returns null.
            if (entry.callCount < config.limit) {
                return config;
            }
        }
        return null;
    }
}
