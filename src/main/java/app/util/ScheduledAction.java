/*
 * Runs one delayed action chosen by kind. The only kind it handles clears a shared static flag in
 * ConnectionState.
 */
package app.util;

import app.session.ConnectionState;

/**
 * Delayed main-thread actions. Kind 5: five seconds after a lost connection was reported, a new
 * loss may be reported again.
 */
public final class ScheduledAction implements Runnable {
    public final int kind;

    public ScheduledAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5:
                ConnectionState.updateModalShown = false;
                return;
            default:
                // Any other kind fails loudly instead of being silently ignored.
                throw new IllegalArgumentException("ScheduledAction kind " + this.kind);
        }
    }
}
