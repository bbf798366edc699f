/*
 * Job service for Firebase JobDispatcher that only logs on start; returning false from both
 * callbacks reports no work pending and asks for no reschedule.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobService extends JobService 
{
	   private static final String TAG = "MyJobService";

	    @Override
	    public boolean onStartJob(JobParameters jobParameters) 
	    {
	        Log.d(TAG, "Performing long running task in scheduled job");
	        return false;
	    }

	    @Override
	    public boolean onStopJob(JobParameters jobParameters) 
	    {
	        return false;
	    }
}
