/*
 * Runs a block on the preferences, then marks the preferences it returns as committed.
 */
package preferences

public class PreferencesEditor(private val block: suspend (MutablePreferences) -> MutablePreferences) : suspend (MutablePreferences) -> MutablePreferences {

    override suspend fun invoke(preferences: MutablePreferences): MutablePreferences {
        return block(preferences).apply {
            committed.set(true)
        }
    }
}
