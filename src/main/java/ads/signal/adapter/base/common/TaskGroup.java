package ads.signal.adapter.base.common;

/**
 * Counts tasks in flight: each enter is matched by a leave, and the runnable given to whenDone runs
 * once the count is back to zero.
 */
public class TaskGroup {
    private int pending;
    private Runnable whenDone;

    public synchronized void enter() {
        pending++;
    }

    /**
     * The runnable is taken under the lock but run outside it, so it can call back into this group
     * without deadlock.
     */
    public void leave() {
        Runnable done = null;
        synchronized (this) {
            pending--;
            if (pending == 0 && whenDone != null) {
                done = whenDone;
                // Cleared so the runnable runs only once.
                whenDone = null;
            }
        }
        if (done != null) {
            done.run();
        }
    }

    /**
     * With nothing pending it runs at once on the caller's thread; a later call replaces a
     * runnable still waiting.
     */
    public void whenDone(Runnable runnable) {
        synchronized (this) {
            if (pending > 0) {
                whenDone = runnable;
                return;
            }
        }
        runnable.run();
    }
}
