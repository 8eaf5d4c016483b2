/*
 * Coordinates a one-way cancellation across threads, with all state guarded by the object's
 * monitor. cancel flips the flag once, then runs the listener and the linked CancellationSignal
 * outside the lock. setOnCancelListener blocks until an in-flight cancel has finished, so a
 * listener is never swapped mid-callback. A listener registered after cancellation is called
 * immediately.
 */
package os;

import android.os.CancellationSignal;

public final class CancellationController {
    public OnCancelListener onCancelListener;
    // Holds an android.os.CancellationSignal, cancelled together with this controller
    public Object cancellationSignal;
    /**
     * True only while cancel is running callbacks outside the lock.
     */
    public boolean cancelInProgress;
    public boolean canceled;

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * The caller must hold this object's monitor, as setOnCancelListener does. wait releases it so
     * cancel can clear the flag, and interrupts are swallowed and waiting resumes.
     */
    public final void waitForCancelFinished() {
        while (this.cancelInProgress) {
            try {
                wait();
            } catch (InterruptedException unused) {
            }
        }
    }

    public final boolean isCanceled() {
        boolean canceled;
        synchronized (this) {
            canceled = this.canceled;
        }
        return canceled;
    }

    public final void setOnCancelListener(OnCancelListener listener) {
        synchronized (this) {
            waitForCancelFinished();
            if (this.onCancelListener == listener) {
                return;
            }
            this.onCancelListener = listener;
            if (!this.canceled || listener == null) {
                return;
            }
        }
        // Already canceled: notify the new listener outside the lock
        listener.onCancel();
    }

    public final void cancel() {
        OnCancelListener listener;
        Object signal;
        synchronized (this) {
            // Only the first call acts; later calls return at once.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelInProgress = true;
            listener = this.onCancelListener;
            signal = this.cancellationSignal;
        }
        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                ((CancellationSignal) signal).cancel();
            }
        } finally {
            // Runs even if a callback throws, so waiters in waitForCancelFinished always wake.
            synchronized (this) {
                this.cancelInProgress = false;
                notifyAll();
            }
        }
    }
}
