package app.ui.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape

/**
 * Capsule: a rectangle whose short sides are half circles (the Kyant Shapes library is not
 * served, so the capsule is a 50 % rounded corner shape).
 */
class CapsuleShape : Shape by RoundedCornerShape(percent = 50)
