package preferences

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Runs the function against a fresh copy of the input, so the caller's preferences are not changed
 * by it.
 */
class CopyPreferences(private val function: suspend (MutablePreferences) -> MutablePreferences) {
    suspend operator fun invoke(input: MutablePreferences): MutablePreferences {
        // The function works on a copy; the copy is returned, not the function's result.
        val copyPreferences = MutablePreferences(
            input.a()
                .toMutableMap(), false
        )
        // Its return value is ignored.
        function(copyPreferences)
        return copyPreferences
    }
}
