package app.time;

import app.profile.ProfileInstallerImpl;

import platform.ApiLevel;

/**
 * 持有时钟单例引用以避免重复分配。<br>
 * Holds the clock singleton to avoid repeated allocation.
 */
public abstract class ClockHolder {

    public final static InstantSource CLOCK;

    static {
        // An unknown API level is treated like level 26 or higher.
        Integer sdkInt = ApiLevel.sdkInt;
        // Chosen once during class initialization and sdkInt is never read again; for example,
        // level 25 selects argument 15.
        CLOCK = sdkInt == null || sdkInt.intValue() >= 26 ? new ProfileInstallerImpl(14) : new ProfileInstallerImpl(15);
    }
}
