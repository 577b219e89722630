package threading;

/** A holder of one of the app's shared executors (executor.CachedThreadExecutor). */
public interface ExecutorProvider {
}
