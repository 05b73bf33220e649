/*
 * Reports a finished job to SystemJobService.jobFinished with its parameters unchanged.
 */
package androidx.tracing;

import android.app.job.JobParameters;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    /**
     * A true wantsReschedule asks the job scheduler to run this job again.
     */
    public static void m(SystemJobService systemJobService, JobParameters jobParameters, boolean wantsReschedule) {
        systemJobService.jobFinished(jobParameters, wantsReschedule);
    }
}
