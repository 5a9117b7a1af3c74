/*
 * Declares an empty final class; all its behaviour is inherited from AnalyzeContentLambda.
 */
package app.backup2;

public final class BackupScheduler extends AnalyzeContentLambda {
}
