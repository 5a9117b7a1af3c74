package app.util2

/**
 * Import strategy of a backup; its two instances are app.backup2.MergeStrategy (merge) and
 * app.backup2.ReplaceStrategy (replace).
 */
abstract class ListFactory
