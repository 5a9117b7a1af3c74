/*
 * Renders a small subset of Markdown as a Compose column, with one text element per input line.
 * Each line first gets a block type from its prefix: one of three heading levels, or a bullet. A
 * scanning loop then walks the line left to right, takes the nearest inline marker (bold, italic,
 * code or bracket link) and emits styled spans into an AnnotatedString. Plain runs between markers
 * go through extractLinks, so bare http(s) URLs also become tagged, underlined spans. Lines that
 * carry any LINK annotation are drawn with ClickableText and open the tagged URL on tap, and blank
 * lines become fixed spacers.
 */
package app.update

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts

/**
 * The whole string is re-parsed on every recomposition; only the per-line click handler is
 * remembered.
 */
@Composable
fun MarkdownText(markdown: String, modifier: Modifier = Modifier) {
    val uriHandler = LocalUriHandler.current
    // lines() splits on \n, \r\n or \r, so an empty markdown string still yields one empty line
    // and draws a single 4dp spacer.
    val lines = markdown.lines()

    Column(modifier = modifier) {
        // The index is used only for the look-ahead spacing check at the bottom of the loop.
        lines.forEachIndexed { index, line ->
            var processedLine = line
            var headingLevel = 0
            var isBullet = false

            // Only these exact prefixes, including the trailing space, set a block type, so
            // '#Title' or '-item' stays ordinary text. At most one branch applies, so a heading is
            // never also a bullet.
            when {
                line.startsWith("### ") -> { headingLevel = 3; processedLine = line.removePrefix("### ") }
                line.startsWith("## ") -> { headingLevel = 2; processedLine = line.removePrefix("## ") }
                line.startsWith("# ") -> { headingLevel = 1; processedLine = line.removePrefix("# ") }
                // The marker is swapped for a bullet glyph before inline parsing, so the asterisk
                // of a '* ' bullet is never read as the start of italics.
                line.startsWith("- ") || line.startsWith("* ") -> { isBullet = true; processedLine = "• " + line.drop(2) }
            }

            // Set whenever a LINK annotation is pushed below, and it decides between ClickableText
            // and plain Text.
            var hasLinks = false
            val annotated = buildAnnotatedString {
                // pos is the first character not yet emitted, and every branch either advances it
                // or breaks, so the scan always ends.
                var pos = 0
                val input = processedLine

                while (pos < input.length) {
                    // Each search starts at pos, and a missing marker becomes null so it drops out
                    // of the minimum.
                    val boldIdx = input.indexOf("**", pos).takeIf { it != -1 }
                    // When the first '*' opens a '**' pair it is not counted as italic, which
                    // leaves that position to the bold branch. Example: in 'a **b**', boldIdx is 2
                    // and the first '*' is also at 2, so italicIdx is null.
                    val italicIdx = input.indexOf("*", pos).takeIf { it != -1 && it != boldIdx }
                    val codeIdx = input.indexOf("`", pos).takeIf { it != -1 }
                    val linkIdx = input.indexOf("[", pos).takeIf { it != -1 }

                    // The earliest marker wins, and null means no marker is left in the rest of
                    // the line.
                    val minIdx = listOfNotNull(boldIdx, italicIdx, codeIdx, linkIdx).minOrNull()

                    if (minIdx == null) {
                        // No more markdown, append rest with links check
                        val rest = input.substring(pos)
                        // Bare URLs are looked for only in plain segments, so text inside bold,
                        // italic, code or bracket links is never auto-linked. Each URL is both the
                        // visible text and the annotation, and the text around it is copied
                        // through unchanged.
                        val linkMatches = extractLinks(rest)
                        if (linkMatches.isNotEmpty()) {
                            hasLinks = true
                            var linkPos = 0
                            for (link in linkMatches) {
                                if (link.second > linkPos) append(rest.substring(linkPos, link.second))
                                withStyle(SpanStyle(color = AppColors.blue, textDecoration = TextDecoration.Underline)) {
                                    pushStringAnnotation(tag = "LINK", annotation = link.first)
                                    append(link.first)
                                    pop()
                                }
                                // Each Triple's third value is the exclusive end of the URL, so
                                // copying resumes right after it.
                                linkPos = link.third
                            }
                            if (linkPos < rest.length) append(rest.substring(linkPos))
                        } else {
                            append(rest)
                        }
                        break
                    }

                    // Applies the same bare-URL handling to the plain text between pos and the
                    // chosen marker before that marker is handled.
                    if (minIdx > pos) {
                        val textBefore = input.substring(pos, minIdx)
                        val linkMatches = extractLinks(textBefore)
                        if (linkMatches.isNotEmpty()) {
                            hasLinks = true
                            var linkPos = 0
                            for (link in linkMatches) {
                                if (link.second > linkPos) append(textBefore.substring(linkPos, link.second))
                                withStyle(SpanStyle(color = AppColors.blue, textDecoration = TextDecoration.Underline)) {
                                    pushStringAnnotation(tag = "LINK", annotation = link.first)
                                    append(link.first)
                                    pop()
                                }
                                linkPos = link.third
                            }
                            if (linkPos < textBefore.length) append(textBefore.substring(linkPos))
                        } else {
                            append(textBefore)
                        }
                    }

                    when {
                        minIdx == linkIdx -> {
                            // [text](url)
                            val closeBracket = input.indexOf("]", linkIdx + 1).takeIf { it != -1 }
                            if (closeBracket != null && closeBracket + 1 < input.length && input[closeBracket + 1] == '(') {
                                val closeParen = input.indexOf(")", closeBracket + 2).takeIf { it != -1 }
                                if (closeParen != null) {
                                    val text = input.substring(linkIdx + 1, closeBracket)
                                    val url = input.substring(closeBracket + 2, closeParen)
                                    hasLinks = true
                                    withStyle(SpanStyle(color = AppColors.blue, textDecoration = TextDecoration.Underline)) {
                                        pushStringAnnotation(tag = "LINK", annotation = url)
                                        append(text)
                                        pop()
                                    }
                                    pos = closeParen + 1
                                } else {
                                    // For incomplete link syntax only the '[' is emitted and
                                    // scanning resumes after it, so markers inside the brackets
                                    // are still parsed.
                                    append(input[linkIdx])
                                    pos = linkIdx + 1
                                }
                            } else {
                                append(input[linkIdx])
                                pos = linkIdx + 1
                            }
                        }
                        minIdx == boldIdx -> {
                            // Without a closing '**' the two asterisks are printed literally.
                            // Example: '**v2** x' bolds 'v2', with end 4, and resumes at index 6.
                            val end = input.indexOf("**", boldIdx + 2)
                            if (end != -1) {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(input.substring(boldIdx + 2, end))
                                }
                                pos = end + 2
                            } else {
                                append("**")
                                pos = boldIdx + 2
                            }
                        }
                        minIdx == italicIdx -> {
                            val end = input.indexOf("*", italicIdx + 1)
                            // An italic span closes at the next '*', unless that '*' starts a
                            // '**'; in that case only the opening '*' is printed. Example: '*a* b'
                            // italicises 'a' and resumes at 3, while in '*a**b' the '*' at 2 is
                            // followed by '*', so the first '*' is printed as is.
                            if (end != -1 && input.getOrNull(end + 1) != '*') {
                                withStyle(SpanStyle(fontStyle = FontStyle.Italic)) {
                                    append(input.substring(italicIdx + 1, end))
                                }
                                pos = end + 1
                            } else {
                                append("*")
                                pos = italicIdx + 1
                            }
                        }
                        minIdx == codeIdx -> {
                            // Code runs to the next backtick and its contents are not parsed for
                            // other markers. An unmatched backtick is printed literally.
                            val end = input.indexOf("`", codeIdx + 1)
                            if (end != -1) {
                                withStyle(SpanStyle(color = AppColors.blue, fontFamily = FontFamily.Monospace)) {
                                    append(input.substring(codeIdx + 1, end))
                                }
                                pos = end + 1
                            } else {
                                append("`")
                                pos = codeIdx + 1
                            }
                        }
                        else -> {
                            append(input[pos])
                            pos = pos + 1
                        }
                    }
                }
            }

            // Headings shrink from 16sp bold at level 1 to 14sp semibold at level 3, and bullets
            // and body text share the same 13sp style.
            val style = when {
                headingLevel == 3 -> TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
                headingLevel == 2 -> TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = DefaultFonts.sansSerif
                )
                headingLevel == 1 -> TextStyle(
                    color = AppColors.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = DefaultFonts.sansSerif
                )
                isBullet -> TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = DefaultFonts.sansSerif,
                    lineHeight = 18.sp
                )
                // A whitespace-only line gets no text, only a 4dp spacer. Bullets are matched
                // first, so a line of just '- ' still renders a lone bullet.
                line.trim().isEmpty() -> null // blank line
                else -> TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = DefaultFonts.sansSerif,
                    lineHeight = 18.sp
                )
            }

            val lineModifier = if (isBullet) Modifier.padding(start = 8.dp) else Modifier

            if (style != null) {
                // The tap handler looks up the LINK annotation at the tapped offset and opens its
                // URL. Taps elsewhere do nothing, runCatching drops any exception from openUri,
                // and remember rebuilds the handler only when the line's text or the handler
                // changes.
                if (hasLinks) {
                    // Use ClickableText for link support
                    val onClick = remember<(Int) -> Unit>(annotated, uriHandler) {
                        { offset ->
                            annotated.getStringAnnotations(tag = "LINK", start = offset, end = offset).firstOrNull()?.let { annotation ->
                                runCatching { uriHandler.openUri(annotation.item) }
                            }
                        }
                    }
                    ClickableText(
                        text = annotated,
                        modifier = lineModifier,
                        style = style,
                        onClick = onClick
                    )
                } else {
                    Text(
                        text = annotated,
                        modifier = lineModifier,
                        style = style
                    )
                }
            } else {
                Spacer(modifier = Modifier.height(4.dp))
            }

            // Spacing adjustments
            if (headingLevel == 1) {
                // Level-one headings get an extra 4dp gap below them.
                Spacer(modifier = Modifier.height(4.dp))
            }
            // Adds 2dp between two consecutive non-empty lines. This uses isNotEmpty without
            // trimming, so here a line of spaces counts as non-empty.
            if (index < lines.size - 1 && lines[index + 1].isNotEmpty() && line.isNotEmpty()) {
                Spacer(modifier = Modifier.height(2.dp))
            }
        }
    }
}

fun extractLinks(text: String): ArrayList<Triple<String, Int, Int>> {
    val results = ArrayList<Triple<String, Int, Int>>()
    val regex = Regex("(https?://[^\\s]+)")
    regex.findAll(text).forEach { match ->
        results.add(Triple(match.value, match.range.first, match.range.last + 1))
    }
    return results
}
