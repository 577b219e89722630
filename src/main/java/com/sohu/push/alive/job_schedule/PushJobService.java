package com.sohu.push.alive.job_schedule;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sohu.push.utils.ApiLog;
import com.sohu.push.utils.PushUtils;

/**
 * Schedules and runs a persisted periodic job. scheduleJob and cancelJob both use the fixed job id
 * Integer.MAX_VALUE, so scheduling again replaces the earlier job and cancelling removes exactly
 * that one. When the job fires, onStartJob passes the application context to PushUtils with the
 * label "JobSchedule" and reports the work as already finished.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class PushJobService extends JobService{
    private static final String logTag = "PushJobService";


    public static void scheduleJob(Context context){
        JobInfo.Builder builder = new JobInfo.Builder(Integer.MAX_VALUE, new ComponentName(context,
                PushJobService.class));
        // 15 * 60 * 1000 = 900000 ms, which is fifteen minutes, the shortest period JobScheduler
        // accepts from API 24 on.
        builder.setPeriodic(15 * 60 * 1000);
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        // A persisted job requires the RECEIVE_BOOT_COMPLETED permission; without it, JobScheduler
        // rejects the job with IllegalArgumentException.
        builder.setPersisted(true);

        JobInfo info = builder.build();

        JobScheduler js = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // getSystemService may return null; in that case nothing is scheduled and nothing is
        // logged.
        if (js != null) {
            js.schedule(info);
            ApiLog.i(logTag+", schedule : "+ info+", time:"+System.currentTimeMillis());

        }


    }

    public static void cancelJob(Context context){
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if(jobScheduler != null){
            jobScheduler.cancel(Integer.MAX_VALUE);
            ApiLog.i(logTag+", cancel job : "+Integer.MAX_VALUE);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ApiLog.d(logTag+", onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ApiLog.d(logTag+", onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ApiLog.d(logTag+", onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters p) {
        ApiLog.d(logTag+", onStartJob, p="+p);
        PushUtils.aliveSohuPushService(getApplicationContext(),"JobSchedule");
        // Returning false marks the work as done when this method returns, so jobFinished is never
        // called and the next run waits for the next period.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters p) {
        ApiLog.d(logTag+", onStopJob, p="+p);
        // Returning false asks for no retry when the system stops the job early.
        return false;
    }
}
