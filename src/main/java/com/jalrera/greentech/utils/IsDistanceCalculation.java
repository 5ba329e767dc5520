package com.jalrera.greentech.utils;

import com.jalrera.greentech.model.VisitsModel;

/**
 * Result of GetDistanceFromGoogleApi for one visit.
 */
public interface IsDistanceCalculation {
    void distanceCalculationSuccess(String km, VisitsModel visitsModel);

    void distanceCalculationFailed(String message);
}
