package com.mt.pronto.worker

/**
 * Why an analysis finally failed; AIAnalysisWorker picks the user message from it.
 */
enum class FailureType {
    TIMEOUT,
    RATE_LIMITED,
    NETWORK,
    INVALID_REQUEST,
    INSUFFICIENT_BALANCE,
    AUTH_ERROR,
    EMPTY_RESPONSE,
    API_ERROR,
    UNKNOWN
}
