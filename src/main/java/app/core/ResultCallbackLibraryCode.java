// Library-only code moved out of ResultCallback: stays out of the build.
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
import executors.InlineExecutor;
import platform.PlatformCheck;
import tasks.PendingTask;
import tasks.TaskContinuation;
    @Override
    public final Object then(PendingTask task) {
        // A 402 result falls back to starting the work through the service connection.
        if (PlatformCheck.isModernPlatform() && ((Integer) task.getResult()).intValue() == 402) {
            return ServiceConnector.bindToService(this.context, (Intent) this.payload, this.flag)
                    .continueWith(new InlineExecutor(), new TaskResultMapper(0));
        }
        return task;
    }
*/
