/*
 * Runs a block on a new mutable copy of the given preferences and returns that copy, so the block
 * never touches the input's map.
 */
package preferences

import java.util.Collections

public class PreferencesCopier(private val block: suspend (MutablePreferences) -> Unit) : suspend (MutablePreferences) -> MutablePreferences {

    override suspend fun invoke(preferences: MutablePreferences): MutablePreferences {
        val copy = Collections.unmodifiableMap(preferences.preferencesMap).toMutableMap()
        return MutablePreferences(copy, false).also { block(it) }
    }
}
