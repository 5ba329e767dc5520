package com.jalrera.greentech;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;
import androidx.work.impl.WorkManagerImpl;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Base of the tests that run the app against the backend stand-in, started in-process for each test. */
public abstract class ServerTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // WorkManager keeps one instance per process; each test's app gets its own, as a fresh install would.
        for (String field : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field instance = WorkManagerImpl.class.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // FileProvider keeps its roots per process too; each test's storage folder is new.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        server = BackendServer.start(0);
        System.setProperty("api.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("api.server");
        server.stop();
    }

    /** Stores a visit of the first employee on the server, dated by a millisecond stamp or dd/MM/yyyy. */
    protected void serverHasVisit(String reference, String date) {
        JsonObject visit = new JsonObject();
        visit.addProperty("Visit_UserID", TestSession.USER_ID);
        visit.addProperty("Visit_ReferenceNo", reference);
        visit.addProperty("Visit_Date", date);
        visit.addProperty("Visit_CustomerName", "Lakeview Apartments");
        visit.addProperty("Visit_ComplaintNo", "C-17");
        visit.addProperty("Visit_DistanceTravelled", "12.40");
        visit.addProperty("Visit_Status_ID", "39");
        visit.addProperty("Visit_ProblemStatus_ID", "42");
        visit.addProperty("Visit_PreviousLatitude", "12.9716");
        visit.addProperty("Visit_PreviousLongitude", "77.5946");
        visit.addProperty("Visit_PreviousLocation", "Office");
        visit.addProperty("Visit_Latitude", "13.0827");
        visit.addProperty("Visit_Longitude", "80.2707");
        visit.addProperty("Visit_Location", "Lakeview Road");
        visit.addProperty("Visit_Remarks", "Pump replaced");
        JsonArray list = new JsonArray();
        list.add(visit);
        JsonObject body = new JsonObject();
        body.add("VisitList", list);
        server.backend.addVisits(body);
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds (replies arrive on other threads). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Assert.fail("timed out");
    }
}
