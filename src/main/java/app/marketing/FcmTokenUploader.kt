/*
 * Reads the task's string result and passes it to the repository's initMarketingCloud.
 */
package app.marketing

import com.google.android.gms.tasks.Task

class FcmTokenUploader(
    private val repository: AppController,
    private val task: Task<String>,
) {
    suspend fun upload() {
        val systemToken = task.result
        repository.initMarketingCloud(systemToken)
    }
}
