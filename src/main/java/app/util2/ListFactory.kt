package app.util2

/**
 * Import strategy of a backup; its two instances are app.backup2.ResultSerializer (merge) and
 * app.backup2.ProgressSerializer (replace).
 */
abstract class ListFactory
