// Stand-in for Firebase JobDispatcher's JobParameters: the job that the dispatcher hands a JobService.
package com.firebase.jobdispatcher;

/**
 * This stub is empty; the real interface declares getTag and more.
 */
public interface JobParameters {
}
