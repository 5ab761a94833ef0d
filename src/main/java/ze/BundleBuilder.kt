package ze

import android.os.Bundle
import androidx.core.os.bundleOf

/** Builds the arguments of a hotel destination from a map of argument names to values. */
class BundleBuilder(private val values: Map<String, Any?>) {
    fun build(): Bundle = bundleOf(*values.toList().toTypedArray())
}
