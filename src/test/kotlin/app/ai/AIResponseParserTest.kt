/*
 * Checks that AIResponseParser.parse reads the object out of a fenced reply with leading prose and
 * an unknown key, and that it fails on a reply with no JSON object. Also checks how summarize
 * ranks a list of extracted items into one content group.
 */
package app.ai

import com.mt.pronto.data.repository.ai.ExtractedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AIResponseParserTest {
    @Test
    fun parsesTheObjectInsideAFencedReplyAndIgnoresUnknownKeys() {
        val reply = "好的：\n```json\n{\"title\":\"取快递\",\"category\":\"DELIVERY\",\"displayContent\":\"顺丰 4821\"," +
            "\"extra\":1,\"items\":[{\"type\":\"VOUCHER\",\"category\":\"快递\",\"voucherCode\":\"4821\",\"tags\":[\"g1\"]," +
            "\"displayFields\":[{\"label\":\"取件码\",\"value\":\"4821\"}]}]}\n```"
        val result = AIResponseParser.parse(reply)
        assertEquals("取快递", result.title)
        assertEquals("DELIVERY", result.category)
        assertEquals("4821", result.items.single().voucherCode)
        assertEquals(listOf("g1"), result.items.single().tags)
        assertEquals("取件码", result.items.single().displayFields.single().label)
    }

    @Test
    fun replyWithoutJsonObjectFails() {
        assertThrows(IllegalArgumentException::class.java) { AIResponseParser.parse("抱歉，我无法处理") }
    }

    @Test
    fun summarizeRanksDataOverScheduleOverNoteAndFallsBackToCategory() {
        val note = ExtractedItem(type = "NOTE")
        val todo = ExtractedItem(type = "SILENT_TODO")
        // The parcel item has an empty type, so its category decides its rank, and it lifts the
        // whole list to DATA above SILENT_TODO and NOTE.
        val parcel = ExtractedItem(type = "", category = "快递")
        assertEquals("DATA", AIResponseParser.summarize(listOf(note, todo, parcel)))
        assertEquals("SCHEDULE", AIResponseParser.summarize(listOf(note, todo)))
        // With no type set at all, the category alone gives SCHEDULE.
        assertEquals("SCHEDULE", AIResponseParser.summarize(listOf(ExtractedItem(category = "日程"))))
        assertEquals("NOTE", AIResponseParser.summarize(listOf(note)))
        // An empty list gives NOTE, the lowest rank.
        assertEquals("NOTE", AIResponseParser.summarize(emptyList()))
    }
}
