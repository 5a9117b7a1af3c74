package com.mt.pronto.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Defaults for id and the timestamps are evaluated per construction when no value is passed, so
 * each new item gets a fresh UUID and time; copy() keeps the existing ones.
 */
@Serializable
@Entity(tableName = "todos")
data class TodoItem(
    @PrimaryKey 
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val description: String? = null,
    val category: String = "NOTES",
    val imagePath: String? = null,
    val isCompleted: Boolean = false,
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis(),
    val completedAt: Long? = null,
    val notificationId: Int = 0,
    val showInWidget: Boolean = true,
    val isLiveUpdate: Boolean = false, // LiveUpdate Notification 예약 여부
    val reminderTime: Long? = null, // 다시 알림 시간 (epoch millis)
    val isImmediateLiveUpdate: Boolean = false, // 즉시 LiveUpdate Notification 여부
    // AI 분석 관련 필드
    val isAIGenerated: Boolean = false, // AI로 자동 생성된 할일 여부
    val aiAnalyzedAt: Long? = null, // AI 분석 시간 (epoch millis)
    val isAIAnalyzing: Boolean = false, // AI 분석 중 여부
    // AI 분석 실패 및 재시도 관련 필드
    val aiAnalysisFailed: Boolean = false, // AI 분석 실패 여부
    val aiAnalysisStartedAt: Long? = null, // AI 분석 시작 시간 (epoch millis)
    val aiRetryCount: Int = 0, // AI 분석 재시도 횟수
    val aiMaxRetries: Int = 10, // 최대 재시도 횟수
    val aiSourceText: String? = null, // AI 분석 전체 입력 텍스트
    // AI 분석 결과 관련 필드
    val aiAnalysisType: String? = null, // AI 분석 타입
    @Deprecated("Deprecated field")
    val aiAnalysisData: String? = null, // AI 분석 결과 raw 데이터
    @Deprecated("Deprecated field")
    val relatedTodoIds: String? = null, // 관련된 Todo ID들
    // 그룹 관련 필드
    val groupId: String? = null, // 그룹 ID (그룹화된 경우)
    // 폴더 관련 필드
    val folderId: String? = null, // 폴더 ID (폴더링된 경우)
    // 보관 관련 필드
    val isArchived: Boolean = false, // 보관 여부
    val archivedAt: Long? = null, // 보관된 시간 (epoch millis)
    // AI 처리 추적 토큰
    val processingToken: String? = null, // 현재 AI 처리 작업의 고유 식별 토큰
    // AI 분석 취소 관련 필드
    val aiCancelledAt: Long? = null, // AI 분석이 취소된 시간 (epoch millis)
    // 구조화 컨텐츠
    val displayContent: String? = null,  // 표시할 정리된 컨텐츠
    val contentGroup: String? = null,    // 1차 그룹 (ContentGroup 이름, 없으면 NOTE)
    val rawJson: String? = null,         // 전체 구조화 JSON
    val matchedGroupIds: String? = null, // 그룹 ID들 (콤마 구분)
    val notificationDismissedAt: Long? = null, // 알림이 dismiss된 시간 (epoch millis)
) {
    fun getCategoryEnum(): TodoCategory = TodoCategory.fromName(category)
    val categoryEnum: TodoCategory @JvmName("categoryEnum") get() = getCategoryEnum()
    
    // A blank path counts as no image, the same as null.
    fun hasImage(): Boolean = !imagePath.isNullOrBlank()
    
    fun isDescriptionJson(): Boolean {
        // A null description is never treated as JSON.
        val desc = description?.trim() ?: return false
        // Only the first and last characters are checked, so "{}" and "[x]" pass without being
        // parsed, while "{x" fails.
        return (desc.startsWith("{") && desc.endsWith("}")) ||
               (desc.startsWith("[") && desc.endsWith("]"))
    }

    // A null contentGroup falls back to NOTE.
    fun getContentGroupEnum(): ContentGroup =
        contentGroup?.let { ContentGroup.fromName(it) } ?: ContentGroup.NOTE

    // Splits on commas, trims each part and drops blanks, so " a, ,b " gives ["a", "b"]; null
    // gives an empty list.
    fun getMatchedGroupIdsList(): List<String> =
        matchedGroupIds?.split(",")?.map { it.trim() }?.filter { it.isNotBlank() } ?: emptyList()

    fun hasDisplayContent(): Boolean = !displayContent.isNullOrBlank()
}
