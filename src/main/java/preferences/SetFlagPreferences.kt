/*
 * Runs the wrapped transform directly on its input, then sets an AtomicBoolean reached through the
 * result to true and returns that result.
 */
package preferences

import androidx.datastore.preferences.core.MutablePreferences
import java.util.concurrent.atomic.AtomicBoolean

class SetFlagPreferences(private val function: suspend (MutablePreferences) -> MutablePreferences) {
    suspend operator fun invoke(input: MutablePreferences): MutablePreferences {
        val copy = function(input)

        (copy.b.q as AtomicBoolean).set(true)

        return copy
    }
}
