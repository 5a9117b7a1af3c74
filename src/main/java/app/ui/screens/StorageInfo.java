/*
 * Immutable value holding sizes and counts for APK files, cache, crash logs, unused images and
 * corrupted backups, plus a broken-image-reference count and a total. equals, hashCode and
 * toString each cover all eleven fields, so instances with identical numbers compare equal and
 * hash alike.
 */
package app.ui.screens;

import helpers.HashHelper;

public final class StorageInfo {
    public final long apkSize;
    public final int apkCount;
    public final long cacheSize;
    public final long crashLogsSize;
    public final int crashLogsCount;
    public final long unusedImagesSize;
    public final int unusedImagesCount;
    public final int brokenImageRefsCount;
    public final long corruptedBackupsSize;
    public final int corruptedBackupsCount;
    /**
     * Stored as given, not summed from the other sizes, so keeping it consistent is up to whoever
     * constructs the instance.
     */
    public final long totalSize;

    /**
     * Builds an instance with every size and count set to zero.
     */
    public StorageInfo() {
        this(0L, 0, 0, 0L, 0, 0L, 0L, 0, 0L, 0, 0L);
    }

    /**
     * The argument order differs from the field declaration order. The unused-image fields come
     * first and the APK fields fourth and fifth, so positional calls must follow this signature.
     */
    public StorageInfo(long unusedImagesSize, int unusedImagesCount, int brokenImageRefsCount, long apkSize, int apkCount, long cacheSize, long crashLogsSize, int crashLogsCount, long corruptedBackupsSize, int corruptedBackupsCount, long totalSize) {
        this.unusedImagesSize = unusedImagesSize;
        this.unusedImagesCount = unusedImagesCount;
        this.brokenImageRefsCount = brokenImageRefsCount;
        this.apkSize = apkSize;
        this.apkCount = apkCount;
        this.cacheSize = cacheSize;
        this.crashLogsSize = crashLogsSize;
        this.crashLogsCount = crashLogsCount;
        this.corruptedBackupsSize = corruptedBackupsSize;
        this.corruptedBackupsCount = corruptedBackupsCount;
        this.totalSize = totalSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof StorageInfo)) return false;
        StorageInfo other = (StorageInfo) obj;
        // Fields are compared in constructor order, and the first difference returns false.
        if (this.unusedImagesSize != other.unusedImagesSize) return false;
        if (this.unusedImagesCount != other.unusedImagesCount) return false;
        if (this.brokenImageRefsCount != other.brokenImageRefsCount) return false;
        if (this.apkSize != other.apkSize) return false;
        if (this.apkCount != other.apkCount) return false;
        if (this.cacheSize != other.cacheSize) return false;
        if (this.crashLogsSize != other.crashLogsSize) return false;
        if (this.crashLogsCount != other.crashLogsCount) return false;
        if (this.corruptedBackupsSize != other.corruptedBackupsSize) return false;
        if (this.corruptedBackupsCount != other.corruptedBackupsCount) return false;
        return this.totalSize == other.totalSize;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31, passing each field and the
        // running hash to HashHelper. For example, an unusedImagesSize of 5 starts the chain at 5
        // * 31 = 155.
        int result = Long.hashCode(this.unusedImagesSize) * 31;
        int h1 = HashHelper.hashCombine(this.unusedImagesCount, result, 31);
        int h2 = HashHelper.hashCombine(this.brokenImageRefsCount, h1, 31);
        int h3 = HashHelper.hashCombineLong(this.apkSize, h2, 31);
        int h4 = HashHelper.hashCombine(this.apkCount, h3, 31);
        int h5 = HashHelper.hashCombineLong(this.cacheSize, h4, 31);
        int h6 = HashHelper.hashCombineLong(this.crashLogsSize, h5, 31);
        int h7 = HashHelper.hashCombine(this.crashLogsCount, h6, 31);
        int h8 = HashHelper.hashCombineLong(this.corruptedBackupsSize, h7, 31);
        int h9 = HashHelper.hashCombine(this.corruptedBackupsCount, h8, 31);
        // The last field is added without a further multiplication, which ends the chain.
        return Long.hashCode(this.totalSize) + h9;
    }

    @Override
    public final String toString() {
        // Lists the fields in constructor order. For example, the no-argument instance prints zero
        // for all eleven fields.
        return "StorageInfo(unusedImagesSize=" + this.unusedImagesSize + ", unusedImagesCount=" + this.unusedImagesCount + ", brokenImageRefsCount=" + this.brokenImageRefsCount + ", apkSize=" + this.apkSize + ", apkCount=" + this.apkCount + ", cacheSize=" + this.cacheSize + ", crashLogsSize=" + this.crashLogsSize + ", crashLogsCount=" + this.crashLogsCount + ", corruptedBackupsSize=" + this.corruptedBackupsSize + ", corruptedBackupsCount=" + this.corruptedBackupsCount + ", totalSize=" + this.totalSize + ")";
    }
}
