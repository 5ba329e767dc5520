/*
 * Tests getDistance of GetDistanceFromGoogleApi against the fake server from ServerTest, using a
 * listener that stores a success's km in result[0] and a failure's message in result[1]. Each
 * visit keeps the same last point. A readable current point must yield 290.17 km and drop the
 * "Offline- " prefix from the remarks. "NA" coordinates must fail and leave the remarks unchanged.
 * Each test waits until either slot is filled.
 */
package com.jalrera.greentech;

import static org.junit.Assert.assertEquals;

import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.utils.GetDistanceFromGoogleApi;
import com.jalrera.greentech.utils.IsDistanceCalculation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetDistanceTest extends ServerTest {
    /**
     * Both slots start null, so a filled slot shows which callback ran.
     */
    private final String[] result = new String[2];

    private final IsDistanceCalculation listener = new IsDistanceCalculation() {
        @Override
        public void distanceCalculationSuccess(String km, VisitsModel visitsModel) {
            result[0] = km;
        }

        @Override
        public void distanceCalculationFailed(String message) {
            result[1] = message;
        }
    };

    private VisitsModel visit(String lat, String lng) {
        VisitsModel visit = new VisitsModel();
        visit.setLstLatitude("12.9716");
        visit.setLstLongitude("77.5946");
        visit.setCurLatitude(lat);
        visit.setCurLongitude(lng);
        visit.setRemarks("Offline- checked the pump");
        return visit;
    }

    @Test
    public void roadDistanceReplacesTheOfflineMark() {
        VisitsModel visit = visit("13.0827", "80.2707");
        new GetDistanceFromGoogleApi(RuntimeEnvironment.getApplication()).getDistance(visit, listener);
        // Waits until either callback has filled its slot.
        await(() -> result[0] != null || result[1] != null);
        assertEquals("290.17", result[0]);
        assertEquals("290.17", visit.getKm());
        assertEquals("checked the pump", visit.getRemarks());
    }

    @Test
    public void unreadablePointFailsAndKeepsTheMark() {
        VisitsModel visit = visit("NA", "NA");
        new GetDistanceFromGoogleApi(RuntimeEnvironment.getApplication()).getDistance(visit, listener);
        await(() -> result[0] != null || result[1] != null);
        assertEquals(null, result[0]);
        assertEquals("Offline- checked the pump", visit.getRemarks());
    }
}
