package app.ui2

import android.content.Intent
import com.mt.pronto.ImagePreviewActivity
import com.mt.pronto.TodoDetailActivity

// kind 0 opens the image preview; any other kind opens the related todo.
class OpenImagePreviewLambda(
    private val activity: TodoDetailActivity,
    private val host: TodoDetailActivity,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(key: String) {
        val unit = key as String
        when (kind) {
            0 -> {
                val intent =
                    Intent(
                        activity,
                        ImagePreviewActivity::class.java,
                    )
                intent.putExtra("image_path", unit)
                host.startActivity(intent)
            }
            else -> {
                val intent =
                    Intent(
                        activity,
                        TodoDetailActivity::class.java,
                    )
                intent.putExtra("todo_id", unit)
                host.startActivity(intent)
            }
        }
        return Unit
    }
}
