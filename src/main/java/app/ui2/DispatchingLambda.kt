/*
 * Implements a one-argument callback that returns Unit: kind 0 treats the argument as an image
 * path and opens the image preview from the main activity, and kind 1 stamps a long state with the
 * current time.
 */
package app.ui2

import android.content.Intent
import androidx.compose.runtime.MutableLongState
import com.mt.pronto.ImagePreviewActivity
import com.mt.pronto.MainActivity

// Merged callback; the variant is selected by [kind].
class DispatchingLambda(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val it = arg as String
                val activity = target as MainActivity
                val intent = Intent(activity, ImagePreviewActivity::class.java)
                // The path travels under the "image_path" extra, the same key
                // OpenImagePreviewLambda uses for this activity.
                intent.putExtra("image_path", it)
                activity.startActivity(intent)
            }
            1 -> {
                arg as String
                (target as MutableLongState).longValue = System.currentTimeMillis()
            }
        }
        // Any kind other than 0 or 1 does nothing.
        return Unit
    }
}
