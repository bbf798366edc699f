// Stand-in for Firebase JobDispatcher's JobService: Google Play services' scheduler, which runs jobs on a device, is not here.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    public abstract boolean onStartJob(JobParameters job);
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
