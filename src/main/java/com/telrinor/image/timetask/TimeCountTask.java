/*
 * Steps a position from a start time to an end time in fixed intervals, sleeping between steps,
 * and reports progress through the use case callback. RequestValues carries the range, the step
 * and whether every step is reported. ResponseValue carries the range, the current position and a
 * whole percentage. executeUseCase blocks whichever thread runs it for about the whole span, and
 * it finishes with one response at 100 percent.
 */
package com.telrinor.image.timetask;

import android.os.SystemClock;

public class TimeCountTask extends UseCase<TimeCountTask.RequestValues, TimeCountTask.ResponseValue> {


    /**
     * Percentage cap; isComplete compares against it exactly.
     */
    private static final int MAX_PERCENTAGE = 100;

    public static class ResponseValue implements UseCase.ResponseValue {

        private long start;

        private long end;

        private long now;

        private int percentage;

        public ResponseValue(long start,long end,long now,int percentage){
            this.start = start;
            this.end = end;
            this.now = now;
            this.percentage = percentage;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public int getPercentage() {
            return percentage;
        }

        /**
         * 是否完全时间结束
         */
        public boolean isComplete(){
            // Exact equality is enough because executeUseCase clamps every computed percentage to
            // 100.
            return percentage == MAX_PERCENTAGE;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        @Override
        public String toString() {
            return "{" +
                    "start=" + start +
                    ", end=" + end +
                    ", now=" + now +
                    ", percentage=" + percentage +
                    '}';
        }
    }


    public static class RequestValues implements UseCase.RequestValues {

        /**
         * 开始时间
         */
        private long start;

        /**
         * 结束时间
         */
        private long end;


        /**
         * 时间间隔
         */
        private long interval;


        /**
         * 是否需要更新进度
         */
        private boolean isUpdateProgress;


        public RequestValues(long start,long end,long interval,boolean isUpdateProgress){
            this.start = start;
            this.end = end;
            this.interval = interval;
            this.isUpdateProgress = isUpdateProgress;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public boolean isUpdateProgress() {
            return isUpdateProgress;
        }

        public void setUpdateProgress(boolean updateProgress) {
            isUpdateProgress = updateProgress;
        }

        @Override
        public String toString() {
            return "{" +
                    "start=" + start +
                    ", end=" + end +
                    ", interval=" + interval +
                    ", isUpdateProgress=" + isUpdateProgress +
                    '}';
        }
    }

    @Override
    protected void executeUseCase(TimeCountTask.RequestValues requestValues) {
        long start = requestValues.getStart();
        long end = requestValues.getEnd();
        // The sign of the given interval is ignored; direction comes from end minus start instead.
        long interval = Math.abs(requestValues.getInterval());

        // 总时长
        long counter = end - start ;
        long counterAbs = Math.abs(counter);
        // Equal start and end return at once with no callback, which also keeps the division below
        // from using zero.
        if(counterAbs == 0){
            return;
        }
        // 时间间隔的正负状态
        int motion;
        // motion lets the same loop count backwards when end is before start, e.g. from 1000 to 0
        // now steps down by the interval.
        if(counter < 0){
            motion = -1;
        }else{
            motion = 1;
        }

        long now = start;
        // 进度百分比
        int percentage = 0;
        // Worked example: start 0, end 1000, interval 100 reports 0, 10, ... 90 inside the loop
        // when progress updates are on, then one final 100 after the loop.
        while (percentage < MAX_PERCENTAGE){
            if(requestValues.isUpdateProgress()){
                TimeCountTask.ResponseValue responseValue = new TimeCountTask.ResponseValue(start,end,now,percentage);
                getUseCaseCallback().onSuccess(responseValue);
            }
            now = now + (motion * interval);
            // Distance travelled over the total span, truncated to an int; with a span of 250 and
            // interval 100 this gives 40, 80, then 120 capped to 100, so now ends at 300 and can
            // pass end.
            percentage = (int) (((Math.abs(now - start)) * 1D / counterAbs * 100));
            if(percentage > MAX_PERCENTAGE){
                percentage = MAX_PERCENTAGE;
            }
            // The step length doubles as the sleep in milliseconds, so each step takes real
            // elapsed time equal to the distance it moves.
            SystemClock.sleep(interval);
        }

        // The final response is sent even when progress updates are off, so the caller still
        // learns of completion.
        TimeCountTask.ResponseValue responseValue = new TimeCountTask.ResponseValue(start,end,now,percentage);
        getUseCaseCallback().onSuccess(responseValue);
    }


}
