/*
 * Runs tasks on a cached thread pool, which creates threads on demand and reuses idle ones, and
 * posts both success and error callbacks to the main looper so UI code can handle them directly.
 */
package com.telrinor.image.timetask;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务在线程池执行，结果回到主线程
 */
public class UseCaseThreadPoolScheduler implements UseCaseScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    @Override
    public <V extends UseCase.ResponseValue> void notifyResponse(V response, UseCase.UseCaseCallback<V> useCaseCallback) {
        // Posting means the callback runs later on the main thread, after the worker's call has
        // returned.
        handler.post(() -> useCaseCallback.onSuccess(response));
    }

    @Override
    public <V extends UseCase.ResponseValue> void onError(int errorCode, String errorMsg, UseCase.UseCaseCallback<V> useCaseCallback) {
        handler.post(() -> useCaseCallback.onError(errorCode, errorMsg));
    }
}
