/*
 * Drives the count with one self-rescheduling Runnable on the main Looper: start and resume post
 * it, pause and cancel remove it, and each run reads the clock, fires the due callbacks and posts
 * the next run. The running, paused and finished flags are read under the object's lock, but
 * onBeat runs the callbacks outside it. Time left is derived from stopTimeInFuture, so a late beat
 * shortens the next delay instead of stretching the count.
 */
package libs;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A count down, like android.os.CountDownTimer, that can also be paused and resumed and that has a
 * second, slower beat: onTick comes every countDownInterval (the first one at the start), and
 * onConditionMillis every conditionInterval, counted from the start (the first one at the start
 * too). Like CountDownTimer, no tick comes once less than one interval is left; onFinish follows
 * when the time is up. Callbacks run on the main thread.
 */
public abstract class CustomCountDownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final long conditionInterval;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so a single removeCallbacks(beat) drops every pending beat.
     */
    private final Runnable beat = this::onBeat;

    /** Clock time at which the count ends, while running. */
    private long stopTimeInFuture;
    /** Time left when paused. */
    private long millisLeftOnPause;
    /** Time left at which onConditionMillis is next due. */
    private long nextConditionMillis;
    private boolean running;
    private boolean paused;
    private boolean finished;

    /**
     * A count down whose slower beat comes every countDownInterval as well.
     */
    public CustomCountDownTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, countDownInterval);
    }

    public CustomCountDownTimer(long millisInFuture, long countDownInterval, long conditionInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.conditionInterval = conditionInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    /**
     * @param millisUntilFinished the time left at this beat: the full time, then one
     *                            conditionInterval less each time
     */
    public abstract void onConditionMillis(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Starts the count from the full time, also when it is running, paused or finished.
     */
    public synchronized final CustomCountDownTimer start() {
        handler.removeCallbacks(beat);
        paused = false;
        finished = false;
        // A zero or negative length finishes at once, inside start and on the caller's thread.
        if (millisInFuture <= 0) {
            running = false;
            finished = true;
            onFinish();
            return this;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        // Makes the first beat due for onConditionMillis, because its time left is already a
        // little below millisInFuture.
        nextConditionMillis = millisInFuture;
        handler.post(beat);
        return this;
    }

    /**
     * Stops the count; no callback comes after this until the next start.
     */
    public synchronized final void cancel() {
        handler.removeCallbacks(beat);
        running = false;
        paused = false;
    }

    /**
     * Holds the count where it is. Paused before it was started, it keeps the full time, so that
     * resume starts it.
     */
    public synchronized final void pause() {
        if (paused || finished) return;
        if (running) {
            handler.removeCallbacks(beat);
            // Clamped at 0, so a pause after the end time but before the final beat resumes
            // straight into onFinish.
            millisLeftOnPause = Math.max(stopTimeInFuture - SystemClock.elapsedRealtime(), 0);
            running = false;
        } else {
            // Never started or cancelled: the full time is kept and the slower beat is reset, so
            // resume acts like start.
            millisLeftOnPause = millisInFuture;
            nextConditionMillis = millisInFuture;
        }
        paused = true;
    }

    /**
     * Goes on from where pause held the count; nothing happens when it is not paused.
     */
    public synchronized final void resume() {
        if (!paused) return;
        paused = false;
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisLeftOnPause;
        handler.post(beat);
    }

    private void onBeat() {
        synchronized (this) {
            if (!running) return;
        }

        long beatStart = SystemClock.elapsedRealtime();
        long millisLeft = stopTimeInFuture - beatStart;

        if (millisLeft <= 0) {
            synchronized (this) {
                running = false;
                finished = true;
            }
            onFinish();
            return;
        }

        if (millisLeft >= countDownInterval) {
            onTick(millisLeft);
        }
        // The isRunning check skips the slower beat when onTick has just paused or cancelled the
        // count. Example: 10000 ms and conditionInterval 3000; a beat at 9998 left reports 10000
        // and moves the mark to 7000; if the first beat at or below 7000 comes at 3900, it reports
        // 7000 and moves to 1000, so the missed 4000 mark is never reported.
        if (millisLeft <= nextConditionMillis && isRunning()) {
            long condition = nextConditionMillis;
            while (nextConditionMillis >= millisLeft) {
                // A non-positive conditionInterval steps the mark to 0 at once, so
                // onConditionMillis then comes only at the start.
                nextConditionMillis -= conditionInterval > 0 ? conditionInterval : millisInFuture;
            }
            onConditionMillis(condition);
        }

        // A callback may have paused or cancelled the count, and posting now would restart it.
        if (!isRunning()) return;

        // The next beat is timed from this one's start, so slow callbacks do not make the count
        // drift; with less than an interval left, the next beat is the end.
        long beatDuration = SystemClock.elapsedRealtime() - beatStart;
        long delay;
        if (millisLeft < countDownInterval) {
            delay = Math.max(millisLeft - beatDuration, 0);
        } else {
            // Example: an interval of 1000 and callbacks that took 1300 ms give -300, raised to
            // 700, so the next beat stays on the 1000 ms grid.
            delay = countDownInterval - beatDuration;
            while (delay < 0) delay += countDownInterval;
        }
        handler.postDelayed(beat, delay);
    }

    private synchronized boolean isRunning() {
        return running;
    }
}
