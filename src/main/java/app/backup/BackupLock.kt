package app.backup

/** One transfer at a time: while the shared transfer job runs, no other one may start. */
object BackupLock {
    @JvmStatic
    fun isOperationLocked(): Boolean = TransferViewModel.currentJob?.isActive == true
}
