/*
 * Points the app at a local HTTP backend started by BackendStandIn, writing its port into
 * C.domainName before MainActivity is built. It then checks what the app sends on start and when
 * feedback and sessions are sent. The first test waits for device registration and the new-version
 * label, then sends one feedback and one session and compares the fields the backend stored with
 * the local ids. The second stops the backend before the app starts and checks that nothing is
 * marked registered or sent. freshInstall resets the install state and turns the intro off before
 * each test.
 */
package com.peldavia.dbdesigner.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peldavia.dbdesigner.C;
import com.peldavia.dbdesigner.FreshInstall;
import com.peldavia.dbdesigner.R;
import com.peldavia.dbdesigner.SettingsWrap;
import com.peldavia.dbdesigner.activities.MainActivity;
import com.peldavia.dbdesigner.enums.SessionType;
import com.peldavia.dbdesigner.helpers.FeedbackH;
import com.peldavia.dbdesigner.helpers.SessionH;
import com.peldavia.dbdesigner.utils.SharedSettings;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start and its requests against the backend stand-in, through the app's own Volley queue.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendRequestsTest {

    @Before
    public void freshInstall() {
        FreshInstall.reset();
        SettingsWrap.setNeedShowIntro(false);
    }

    @Test
    public void startRegistersAndShowsTheNewVersionThenFeedbackAndSessionsGetMarkedSent() throws Exception {
        // 9.1 is the version the new-version label is expected to show below.
        BackendStandIn backend = BackendStandIn.start(0, "9.1", null);
        try {
            // Set before the activity is built, because starting it sends the registration and
            // version requests.
            C.domainName = "http://localhost:" + backend.port();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView newVersion = main.findViewById(R.id.tvNewVersion);
            // Waits for both replies to be handled: the device is registered and the label is
            // visible.
            await(() -> SharedSettings.get().isDeviceRegistered() && newVersion.getVisibility() == View.VISIBLE);
            String dId = SharedSettings.get().getDeviceId();
            // The device id the backend received equals the one kept in SharedSettings.
            assertEquals(backend.stored("deviceRegister").get(0).get("dId"), dId);
            assertTrue(newVersion.getText().toString().contains("9.1"));

            String feedbackId = FeedbackH.Companion.addFeedback("Ann", "ann@example.com", "More colours");
            new SendFeedbacksRequest(FeedbackH.Companion.get().getAllNotSent()).request();
            String sessionId = SessionH.startSession(SessionType.DESIGNER_FRAGMENT);
            new SendSessionsRequest(SessionH.get().getAllNotSent()).request();
            await(() -> FeedbackH.Companion.get().getAllNotSent().isEmpty() && SessionH.get().getAllNotSent().isEmpty());
            // The stored ids are lower-cased before they are compared with the local id strings.
            assertEquals(feedbackId, backend.stored("addFeedback").get(0).get("i").toString().toLowerCase());
            assertEquals(dId, backend.stored("addFeedback").get(0).get("dId"));
            assertEquals(sessionId, backend.stored("sendSessions").get(0).get("i").toString().toLowerCase());
        } finally {
            // The backend is stopped even when an assertion throws.
            backend.stop();
        }
    }

    @Test
    public void withTheStandInDownNothingCrashesAndTheUnsentStayUnsent() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0, "9.1", null);
        // Stopped before use, so requests to its port get no reply.
        backend.stop();
        C.domainName = "http://localhost:" + backend.port();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FeedbackH.Companion.addFeedback("Ann", "ann@example.com", "More colours");
        new SendFeedbacksRequest(FeedbackH.Companion.get().getAllNotSent()).request();
        // Runs the looper for a fixed second. Here success means nothing changes, so there is no
        // condition to wait for.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(SharedSettings.get().isDeviceRegistered());
        assertEquals(View.GONE, main.findViewById(R.id.tvNewVersion).getVisibility());
        assertEquals(1, FeedbackH.Companion.get().getAllNotSent().size());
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
