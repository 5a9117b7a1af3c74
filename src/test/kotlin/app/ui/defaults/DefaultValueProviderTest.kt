package app.ui.defaults

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.highlight.Highlight
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultValueProviderTest {
    @Test
    fun theTimePickerCardGetsItsShapeAndHighlightAndUnknownIndicesFallBack() {
        // TimePickerContent asks for 12 (its card's shape) and 13 (its highlight).
        assertEquals(RoundedCornerShape(28.dp), DefaultValueProvider(12)())
        assertEquals(Highlight.Plain, DefaultValueProvider(13)())
        // Any index past 28, negatives included, is the library's default highlight.
        assertEquals(Highlight.Default, DefaultValueProvider(29)())
        assertEquals(Highlight.Default, DefaultValueProvider(-1)())
    }
}
