// Stand-in for microsoft.aspnet.signalr.client.SignalRFuture (the old ASP.NET SignalR Java client,
// not served): the outcome of a start or an invoke, with the done, error and cancel callbacks the
// code chains on it. A callback added after the outcome runs at once.
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * In this stub the first of setResult, triggerError or cancel settles the future, and any later
 * call does nothing. Callbacks added before that are copied under the lock and then run outside
 * it, on the thread that settles the future. A callback added afterwards runs at once only if it
 * matches the outcome. An exception from a done action goes to the error callbacks. get waits for
 * the outcome, then returns the result or throws.
 */
public class SignalRFuture<V> implements Future<V> {
    private final List<Action<V>> doneActions = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private final List<Runnable> cancelledCallbacks = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private V result;
    private Throwable error;

    /** What runs with the result. */
    public interface Action<E> {
        void run(E obj) throws Exception;
    }

    /** What runs with the failure. */
    public interface ErrorCallback {
        void onError(Throwable error);
    }

    public void setResult(V value) {
        List<Action<V>> actions;
        synchronized (this) {
            if (done) return;
            result = value;
            done = true;
            actions = new ArrayList<>(doneActions);
            notifyAll();
        }
        for (Action<V> action : actions) runAction(action, value);
    }

    public void triggerError(Throwable throwable) {
        List<ErrorCallback> callbacks;
        synchronized (this) {
            if (done) return;
            error = throwable;
            done = true;
            callbacks = new ArrayList<>(errorCallbacks);
            notifyAll();
        }
        for (ErrorCallback callback : callbacks) callback.onError(throwable);
    }

    public SignalRFuture<V> done(Action<V> action) {
        boolean runNow;
        synchronized (this) {
            runNow = done && error == null && !cancelled;
            if (!done) doneActions.add(action);
        }
        if (runNow) runAction(action, result);
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback callback) {
        boolean runNow;
        synchronized (this) {
            runNow = done && error != null;
            if (!done) errorCallbacks.add(callback);
        }
        if (runNow) callback.onError(error);
        return this;
    }

    public SignalRFuture<V> onCancelled(Runnable callback) {
        boolean runNow;
        synchronized (this) {
            runNow = cancelled;
            if (!done) cancelledCallbacks.add(callback);
        }
        if (runNow) callback.run();
        return this;
    }

    /** An action that throws fails the future's error callbacks as the client did. */
    private void runAction(Action<V> action, V value) {
        try {
            action.run(value);
        } catch (Exception e) {
            List<ErrorCallback> callbacks;
            synchronized (this) {
                callbacks = new ArrayList<>(errorCallbacks);
            }
            for (ErrorCallback callback : callbacks) callback.onError(e);
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        List<Runnable> callbacks;
        synchronized (this) {
            if (done) return false;
            cancelled = true;
            done = true;
            callbacks = new ArrayList<>(cancelledCallbacks);
            notifyAll();
        }
        for (Runnable callback : callbacks) callback.run();
        return true;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        return outcome();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = deadline - System.nanoTime();
            if (left <= 0) throw new TimeoutException();
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    private V outcome() throws ExecutionException {
        if (cancelled) throw new CancellationException();
        if (error != null) throw new ExecutionException(error);
        return result;
    }
}
