/*
 * Base for background tasks. run wraps the caller's callback in one that forwards each outcome
 * through the scheduler, then hands executeUseCase to the scheduler's execute. Subclasses report
 * results through getUseCaseCallback, so the result reaches the original callback on whatever
 * thread the scheduler posts to.
 */
package com.telrinor.image.timetask;

/**
 * 任务基类：executeUseCase 在调度器的线程上执行，结果经调度器回到回调
 */
public abstract class UseCase<Q extends UseCase.RequestValues, P extends UseCase.ResponseValue> {
    private UseCaseCallback<P> useCaseCallback;

    public UseCaseCallback<P> getUseCaseCallback() {
        return useCaseCallback;
    }

    /** 在 scheduler 上执行，成功与失败都经 scheduler 通知 callback */
    public void run(UseCaseScheduler scheduler, Q requestValues, UseCaseCallback<P> callback) {
        // The wrapper is stored before execute is called, so executeUseCase finds it set. A second
        // run on the same instance replaces it.
        useCaseCallback = new UseCaseCallback<P>() {
            @Override
            public void onSuccess(P response) {
                scheduler.notifyResponse(response, callback);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                scheduler.onError(errorCode, errorMsg, callback);
            }
        };
        scheduler.execute(() -> executeUseCase(requestValues));
    }

    protected abstract void executeUseCase(Q requestValues);

    public interface RequestValues {
    }

    public interface ResponseValue {
    }

    public interface UseCaseCallback<R> {
        void onSuccess(R response);

        void onError(int errorCode, String errorMsg);
    }
}
