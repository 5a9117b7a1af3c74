package app.viewmodel

/**
 * The timeline screen's view model is the one MainActivity builds for it (factory index 2).
 */
typealias TimelineViewModel = app.backup.ConnectionViewModel
