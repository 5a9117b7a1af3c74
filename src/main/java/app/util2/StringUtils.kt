package app.util2

/** The string checks the sub-item calendar action calls are Android's TextUtils. */
typealias StringUtils = android.text.TextUtils
