package mylibsutil.myinterface;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the maker's utility library (mylibsutil): one background job of
 * UtilLib.doBackGround. onDoBackGround runs on its own thread, onCompleted then on the main
 * thread, unless the job was cancelled first.
 */
public class AsyncTaskLoader {
    private volatile boolean cancelled = false;

    public AsyncTaskLoader(final IDoBackGround job) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                job.onDoBackGround(cancelled);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) job.onCompleted();
                    }
                });
            }
        }).start();
    }

    public void cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
    }
}
