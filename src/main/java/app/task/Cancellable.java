package app.task;

/**
 * Something that can be cancelled; cancel reports its outcome as a boolean.
 */
public abstract interface Cancellable {
    public abstract boolean cancel();
}
