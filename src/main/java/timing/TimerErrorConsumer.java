package timing;

import app.debug.VodLogger;

import io.reactivex.functions.Consumer;

/** Logs a failed feedback timer instead of letting RxJava treat the error as unhandled. */
public final class TimerErrorConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        VodLogger.errorWithCause("feedback timer failed: ", throwable);
    }
}
