package com.peldavia.dbdesigner.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peldavia.dbdesigner.C;
import com.peldavia.dbdesigner.enums.SessionType;
import com.peldavia.dbdesigner.helpers.FeedbackH;
import com.peldavia.dbdesigner.helpers.SessionH;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's request classes against the backend stand-in, through the app's own Volley queue.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0, "9.1", null);
        C.domainName = "http://localhost:" + backend.port();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void registeredDeviceSendsFeedbackAndSessionsThatGetMarkedSent() throws Exception {
        new DeviceRegisterRequest().request();
        new GetAppLatestVersionRequest().request();
        await(() -> SharedSettings.get().isDeviceRegistered() && SharedSettings.get().getApplicationNewVersion().equals("9.1"));
        String dId = SharedSettings.get().getDeviceId();
        assertEquals(backend.stored("deviceRegister").get(0).get("dId"), dId);

        String feedbackId = FeedbackH.Companion.addFeedback("Ann", "ann@example.com", "More colours");
        new SendFeedbacksRequest(FeedbackH.Companion.get().getAllNotSent()).request();
        String sessionId = SessionH.startSession(SessionType.DESIGNER_FRAGMENT);
        new SendSessionsRequest(SessionH.get().getAllNotSent()).request();
        await(() -> FeedbackH.Companion.get().getAllNotSent().isEmpty() && SessionH.get().getAllNotSent().isEmpty());

        assertEquals(feedbackId, backend.stored("addFeedback").get(0).get("i").toString().toLowerCase());
        assertEquals(dId, backend.stored("addFeedback").get(0).get("dId"));
        assertEquals(sessionId, backend.stored("sendSessions").get(0).get("i").toString().toLowerCase());
    }

    /** Runs the main looper, where Volley hands back replies, until done holds or 10 s pass. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply from the backend stand-in in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
