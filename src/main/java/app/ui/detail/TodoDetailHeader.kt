package app.ui.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.DefaultFonts
import com.mt.pronto.data.model.TodoItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun TodoDetailHeaderSection(item: TodoItem, modifier: Modifier = Modifier) {
    // The two padding calls stack, giving 5 dp on each side and 24 dp above and below, with 12 dp
    // between the title and the row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp)
            .padding(top = 24.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val fontFamily = DefaultFonts.fontFamily
        BasicText(
            text = item.title,
            style = TextStyle(
                color = AppColors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily
            )
        )
        val categoryEnum = item.categoryEnum
        val parentCategory = categoryEnum.parentCategory
        // createdAt is taken as epoch milliseconds, and HH is the 24-hour clock, so a time of 2:05
        // pm shows as 14:05.
        val createdText = SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5 HH:mm", Locale.getDefault())
            .format(Date(item.createdAt))
        // A category with a parent shows as the parent name, a separator character, then its own
        // name, while a top-level category shows only its own name.
        val categoryText = if (parentCategory != null) {
            parentCategory.displayName + "\u00b7" + categoryEnum.displayName
        } else {
            categoryEnum.displayName
        }
        // spacedBy with Alignment.Start keeps the two labels 8 dp apart and packed toward the
        // start edge when they do not fill the width.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            BasicText(
                text = createdText,
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = fontFamily
                )
            )
            BasicText(
                text = categoryText,
                style = TextStyle(
                    color = AppColors.textSecondary,
                    fontSize = 13.sp,
                    fontFamily = fontFamily
                )
            )
        }
    }
}
