package app.ui.shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/*
 * Rounded rectangles with one corner radius, under the names the screens use (the Kyant Shapes
 * library is not served, so the smooth-corner forms are Compose's rounded corner shape too, as
 * CapsuleShape is).
 */
fun RoundedShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

fun CornerShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

fun SmoothCornerShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

fun RoundedRectShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

fun SmoothRoundedShape(radius: Dp): RoundedCornerShape = RoundedCornerShape(radius)

/** One segment of the segmented control: a capsule, as CapsuleShape. */
fun SegmentShape(): RoundedCornerShape = RoundedCornerShape(percent = 50)
