/*
 * Decides where use cases run and how their success responses and error codes reach the callbacks.
 */
package com.telrinor.image.timetask;

/**
 * 任务调度器
 */
public interface UseCaseScheduler {

    void execute(Runnable runnable);
    <V extends UseCase.ResponseValue> void notifyResponse(final V response, final UseCase.UseCaseCallback<V> useCaseCallback);
    <V extends UseCase.ResponseValue> void onError(int errorCode, String errorMsg, final UseCase.UseCaseCallback<V> useCaseCallback);
}
