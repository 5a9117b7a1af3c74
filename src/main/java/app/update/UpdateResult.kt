package app.update

/**
 * Result of [UpdateManager.checkForUpdate]: [UpdateAvailable], [DefaultInstance] (no newer
 * version) or [UpdateError].
 */
sealed class UpdateResult

class UpdateAvailable(val updateInfo: AppUpdateInfo) : UpdateResult()

class UpdateError(val message: String) : UpdateResult()

/**
 * No newer version: one shared instance, compared by identity. app/update/DefaultInstance.java
 * holds the same class in Java form, which javac cannot build as a subclass of a sealed type.
 */
object DefaultInstance : UpdateResult() {
    @JvmField
    val instance = this
}
