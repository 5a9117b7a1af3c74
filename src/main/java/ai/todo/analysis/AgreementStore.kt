/*
 * Reads and writes user-agreement consent in a private preferences file named agreement_prefs.
 * Each read of agreementStatus builds a fresh snapshot from the stored keys. needsAgreement
 * compares that snapshot with a fixed version string. setAgreementVersion changes only the two
 * version keys, so is_agreed and agreed_at keep whatever was stored before.
 */
package ai.todo.analysis

import android.content.Context
import android.content.SharedPreferences

class AgreementStore(context: Context) {
    @JvmField val prefs: SharedPreferences

    init {
        prefs = context.getSharedPreferences("agreement_prefs", Context.MODE_PRIVATE)
    }

    /**
     * 获取协议状态
     */
    val agreementStatus: AgreementStatus
        get() {
            // Missing keys fall back to false, empty strings and 0, so a fresh install reports not
            // agreed.
            return AgreementStatus(
                isAgreed = prefs.getBoolean(KEY_IS_AGREED, false),
                agreedUserAgreementVersion = prefs.getString(KEY_USER_AGREEMENT_VERSION, "") ?: "",
                agreedPrivacyPolicyVersion = prefs.getString(KEY_PRIVACY_POLICY_VERSION, "") ?: "",
                agreedAt = prefs.getLong(KEY_AGREED_AT, 0L)
            )
        }

    /**
     * 检查是否需要重新同意协议
     */
    fun needsAgreement(): Boolean {
        val status = agreementStatus
        // One mismatch is enough: a stored flag of true with an older privacy version still
        // returns true.
        return !status.isAgreed || 
               status.agreedUserAgreementVersion != "2026-03-23" ||
               status.agreedPrivacyPolicyVersion != "2026-03-23"
    }

    /**
     * Writes the agreed version of both documents; "" revokes the consent, so needsAgreement()
     * asks again.
     */
    fun setAgreementVersion(version: String) {
        prefs.edit()
            .putString(KEY_USER_AGREEMENT_VERSION, version)
            .putString(KEY_PRIVACY_POLICY_VERSION, version)
            .apply()
    }

    companion object {
        private const val KEY_IS_AGREED = "is_agreed"
        private const val KEY_USER_AGREEMENT_VERSION = "user_agreement_version"
        private const val KEY_PRIVACY_POLICY_VERSION = "privacy_policy_version"
        private const val KEY_AGREED_AT = "agreed_at"
    }
}
