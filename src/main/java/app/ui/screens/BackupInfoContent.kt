package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mt.pronto.data.backup.BackupData
import com.mt.pronto.data.backup.BackupManifest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun BackupInfoContent(
    manifest: BackupManifest?,
    data: BackupData
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        if (manifest != null) {
            infoRow("设备名称", manifest.deviceName)
            // exportTime is read as epoch milliseconds and formatted to minute precision in the
            // default locale, so seconds are dropped.
            val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(Date(manifest.exportTime))
            infoRow("导出时间", dateStr)
        }
        infoRow("记忆数量", "${data.todos.size}")
        infoRow("分组数量", "${data.groups.size}")
    }
}

// Each row is the import selection page's InfoRow.
@Composable
private fun infoRow(label: String, value: String) = InfoRow(label, value)
