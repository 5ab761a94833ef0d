package emoji

import android.os.Process
import java.util.concurrent.ThreadFactory

/** Makes the background threads that load the emoji font: each one gets the given name. */
class NamedThreadFactory(private val name: String) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread({
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, name)
        return thread
    }
}
