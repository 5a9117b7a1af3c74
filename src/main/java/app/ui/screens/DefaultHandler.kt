package app.ui.screens

import app.backup.TransferViewModel

/**
 * Click handlers of the device migration screen on its view model, told apart by kind: 4 cancels
 * the running device search (the 取消 button beside 正在搜索设备).
 */
class DefaultHandler(private val actions: TransferViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> actions.stopServerOrClient()
        }
    }
}
