package app.ui.shape

import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Capsule: a rectangle whose short sides are half circles (the Kyant Shapes library is not
 * served, so the capsule is a 50 % rounded corner shape, which the backdrop lens accepts).
 */
fun CapsuleShape(): RoundedCornerShape = RoundedCornerShape(percent = 50)
