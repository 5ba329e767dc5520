package com.jalrera.greentech.utils;

import android.location.Location;

/**
 * Whether a new fix should replace the last saved one.
 */
public class CheckLocationAccuricy {
    private static final long TWO_MINUTES = 2 * 60 * 1000;

    /**
     * True when there is no last fix, or the new one is much newer, or not older and at least as accurate,
     * or not older, not much less accurate and from the same provider.
     */
    public static boolean isBetterLocation(Location candidate, Location last) {
        if (last == null) {
            return true;
        }
        long timeDelta = candidate.getTime() - last.getTime();
        if (timeDelta > TWO_MINUTES) {
            return true;
        }
        if (timeDelta < -TWO_MINUTES) {
            return false;
        }
        int accuracyDelta = (int) (candidate.getAccuracy() - last.getAccuracy());
        boolean newer = timeDelta > 0;
        if (accuracyDelta < 0 || (newer && accuracyDelta == 0)) {
            return true;
        }
        boolean sameProvider = candidate.getProvider() == null ? last.getProvider() == null
                : candidate.getProvider().equals(last.getProvider());
        return newer && accuracyDelta <= 200 && sameProvider;
    }
}
