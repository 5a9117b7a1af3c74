/*
 * Declares the service-facing contract: accessors for settings, cache and storage, a settable
 * click callback read back through getCallback, and an isReady readiness check.
 */
package app.api;

import cache.CacheAccess;
import common.ModelItemClick;
import storage.StorageAccess;

public interface AppServiceBridge {

    /**
     * 获取设置引用。
     */
    SettingsAccess getSettings();

    /**
     * 获取缓存引用。
     */
    CacheAccess getCache();

    /**
     * 获取存储引用。
     */
    StorageAccess getStorage();

    /**
     * 设置回调。
     */
    void setCallback(ModelItemClick callback);

    /**
     * 获取回调。
     */
    ModelItemClick getCallback();

    boolean isReady();
}
