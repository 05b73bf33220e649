// Stand-in for androidx.work's SystemJobService.
package androidx.work.impl.background.systemjob;

import android.app.job.JobService;

public abstract class SystemJobService extends JobService {}
