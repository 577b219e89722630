package timing;

import app.debug.VodLogger;

import io.reactivex.functions.Consumer;

/**
 * Receives the one-shot tick that the feedback screen schedules five seconds after log capture
 * starts, and logs it.
 */
public final class TimerTickConsumer implements Consumer<Long> {
    @Override
    public void accept(Long tick) {
        VodLogger.debug("feedback timer tick " + tick);
    }
}
