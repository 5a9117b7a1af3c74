/*
 * Holds one snapshot of stored consent: the flag, both document versions and the time.
 */
package ai.todo.analysis

data class AgreementStatus(
    val isAgreed: Boolean,
    val agreedUserAgreementVersion: String,
    val agreedPrivacyPolicyVersion: String,
    val agreedAt: Long
)
