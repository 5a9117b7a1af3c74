/*
 * Checks a user who agreed to the current user agreement but to an older privacy policy. That user
 * must agree again and is shown only the updated policy in the dialog. After ticking the box and
 * confirming, the user no longer needs to agree.
 */
package app.ui

import android.content.Context
import app.ui.screens.ScreenDriver
import com.mt.pronto.ProntoApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AgreementDialogTest {

    @Test
    fun acceptingAnUpdatedPrivacyPolicyEndsTheNeedToAgree() {
        val app = RuntimeEnvironment.getApplication() as ProntoApp
        // Agreed before, but to an older privacy policy: only that section is shown.
        app.getSharedPreferences("agreement_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_agreed", true)
            .putString("user_agreement_version", "2026-03-23")
            .putString("privacy_policy_version", "2025-01-01")
            .commit()
        val store = app.settingsStore
        assertTrue(store.needsAgreement())
        var agreed = false
        // Of the four callbacks only the first is observed, through agreed.
        ScreenDriver { agreementDialog(store, { agreed = true }, {}, {}, {}) }.use { screen ->
            screen.await("以下协议已更新，请重新阅读并同意：隐私政策（已更新）")
            // The box must be ticked before 同意 is clicked.
            screen.click("我已阅读并同意")
            screen.click("同意")
            assertTrue(agreed)
        }
        // needsAgreement is false once the dialog has recorded acceptance.
        assertFalse(store.needsAgreement())
    }
}
