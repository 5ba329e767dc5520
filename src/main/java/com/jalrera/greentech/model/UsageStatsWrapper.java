/*
 * Pairs an UsageStats record with an app icon and name in an immutable holder, and orders holders
 * by last use, most recent first. Entries with null stats sort after those that have them.
 */
package com.jalrera.greentech.model;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public final class UsageStatsWrapper implements Comparable<UsageStatsWrapper> {
    private final UsageStats usageStats;
    private final Drawable appIcon;
    private final String appName;


    public UsageStatsWrapper(UsageStats usageStats, Drawable appIcon, String appName) {
        this.usageStats = usageStats;
        this.appIcon = appIcon;
        this.appName = appName;
    }

    /**
     * The NewApi lint check is suppressed, so callers must only use this on platform levels that
     * provide UsageStats.
     */
    @Override
    @SuppressLint("NewApi")
    public final int compareTo(@NonNull UsageStatsWrapper other) {
        // The null checks come first: null stats sort after non-null ones, and two null entries
        // compare equal, which keeps getLastTimeUsed from being called on null.
        if (usageStats == null && other.getUsageStats() != null) {
            return 1;
        } else if (other.getUsageStats() == null && usageStats != null) {
            return -1;
        } else if (other.getUsageStats() == null && usageStats == null) {
            return 0;
        }

        long first = other.getUsageStats().getLastTimeUsed();
        long second = usageStats.getLastTimeUsed();

        // Compares other against this in reverse. If this was last used at 200 and other at 100,
        // then first is 100 and second is 200, giving -1, so this sorts ahead of the older one.
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }


    public final Drawable getAppIcon() {
        return appIcon;
    }


    public final String getAppName() {
        return appName;
    }


    public final UsageStats getUsageStats() {
        return usageStats;
    }
}
