// Stand-in for Play services' Task: complete when handed out.
package com.google.android.gms.tasks;

public class Task<T> {
    private final T mResult;
    private final Exception mException;

    Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        // Calls listeners immediately on the calling thread; Play services dispatches them on the
        // main thread.
        if (mException == null) listener.onSuccess(mResult);
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (mException != null) listener.onFailure(mException);
        return this;
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        if (mException != null) return Tasks.forException(mException);
        try { return continuation.then(mResult); } catch (Exception e) { return Tasks.forException(e); }
    }
}
