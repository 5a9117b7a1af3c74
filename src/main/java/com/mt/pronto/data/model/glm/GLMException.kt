/*
 * Defines a sealed set of GLM failure kinds, so a `when` over GLMException can cover every
 * subclass without an else branch.
 */
package com.mt.pronto.data.model.glm

/**
 * Custom exceptions for GLM API errors
 */
sealed class GLMException(message: String) : Exception(message) {
    /**
     * Only ApiError carries a code string alongside the message.
     */
    class ApiError(val code: String, message: String) : GLMException(message)
    class NetworkError(message: String) : GLMException(message)
    class Timeout(message: String) : GLMException(message)
    class InvalidRequest(message: String) : GLMException(message)
    class RateLimitExceeded(message: String) : GLMException(message)
}
