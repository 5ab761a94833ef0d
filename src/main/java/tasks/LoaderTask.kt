package tasks

import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import app.startup.StartupInitializer
import java.util.concurrent.ThreadPoolExecutor

/**
 * The background step of StartupInitializer.load (kind 4): finds the device's emoji font through
 * the default font-request config and loads its metadata on the given executor, handing the
 * result or the failure to the callback. The executor is shut down once the callback has it.
 */
class LoaderTask(
    private val loader: StartupInitializer,
    private val callback: EmojiCompat.MetadataRepoLoaderCallback,
    private val executor: ThreadPoolExecutor,
    private val kind: Int,
) : Runnable {

    override fun run() {
        try {
            val config = DefaultEmojiCompatConfig.create(loader.context!!)
                ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
            config.setLoadingExecutor(executor)
            // The config keeps its loader to itself; EmojiCompat.init is the library's one reader.
            val field = EmojiCompat.Config::class.java.getDeclaredField("mMetadataLoader")
            field.isAccessible = true
            (field.get(config) as EmojiCompat.MetadataRepoLoader).load(object : EmojiCompat.MetadataRepoLoaderCallback() {
                override fun onLoaded(metadataRepo: MetadataRepo) {
                    try {
                        callback.onLoaded(metadataRepo)
                    } finally {
                        executor.shutdown()
                    }
                }

                override fun onFailed(throwable: Throwable?) {
                    try {
                        callback.onFailed(throwable)
                    } finally {
                        executor.shutdown()
                    }
                }
            })
        } catch (error: Throwable) {
            callback.onFailed(error)
            executor.shutdown()
        }
    }
}
