/*
 * Builds StellaEventLogger on the main looper with a supplier for its connection and fixed values
 * for the other three suppliers. Every drain therefore runs only when the test idles the looper.
 * Agent stands in for the bound service and records each batch it receives. The tests cover a
 * plain flush, the rate gate's drop count, and a service swapped in the middle of a drain.
 */
package com.samsung.android.stella.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/** Events logged through StellaEventLogger reach the bound agent in batches; the rate gate drops a burst's excess. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StellaEventLoggerTest {

    /** A bound agent that speaks log API 1 and keeps what it is sent. */
    private static final class Agent extends IStellaService.Default {
        /**
         * Batches are kept in the order they arrive, so later checks can read event order across
         * batches.
         */
        final List<LogEventBatch> batches = new ArrayList<>();

        @Override
        public int getStellaApiVersion() {
            // Reports log API 1, which these tests rely on the logger accepting for batch
            // submission.
            return 1;
        }

        @Override
        public void submitLogEvents(LogEventBatch batch) {
            batches.add(batch);
        }
    }

    private static StellaEventLogger logger(Agent agent) {
        // One Connection is returned on every supplier call, so all drains reach the same agent.
        ServerLogConnection.Connection connection = new ServerLogConnection.Connection(agent);
        // The second supplier's 7 is what each event carries as its app version code.
        return new StellaEventLogger(new Handler(Looper.getMainLooper()), () -> connection, () -> 7L,
                () -> 0L, () -> 1000L);
    }

    @Test
    public void loggedEventsReachTheAgentAndTheFlushSucceeds() {
        Agent agent = new Agent();
        StellaEventLogger logger = logger(agent);
        List<String> flushed = new ArrayList<>();

        logger.log("app_open", 11L);
        logger.logFields("game_start", Collections.singletonMap("gameId", 42), 12L);
        // The callback is a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        logger.flush(result -> {
            flushed.add(String.valueOf(result));
            return Unit.INSTANCE;
        });
        // Nothing reaches the agent until the looper runs the work the logger posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, agent.batches.size());
        List<LogEvent> events = agent.batches.get(0).getEvents();
        assertEquals(2, events.size());
        assertEquals("app_open", events.get(0).getType());
        assertEquals(7L, events.get(1).getAppVersionCode());
        assertEquals("{\"gameId\":42}", events.get(1).getPayloadJson());
        // Kotlin's Result renders a successful Unit as this string, so exactly one successful
        // callback is expected.
        assertEquals(Collections.singletonList("Success(kotlin.Unit)"), flushed);
        // Zero buffered events after the flush shows the sent events left the buffer.
        assertEquals(0, logger.stats().getBufferedEvents());
    }

    @Test
    public void aBurstOverTheRateLimitIsDropped() {
        StellaEventLogger logger = logger(new Agent());

        // The token bucket holds 200 and the clock does not move, so the 201st event is refused.
        for (int i = 0; i < 201; i++) {
            logger.log("tap", i);
        }

        // Exactly one drop: 200 events pass the gate and the 201st is refused.
        assertEquals(Long.valueOf(1L), logger.stats().getDroppedByReason().get("rateLimited"));
        // Only an upper bound on the buffer is checked here.
        assertTrue(logger.stats().getBufferedEvents() <= 100);
    }

    @Test
    public void eventsPutBackOnARebindAreSentInTheirOrder() {
        Agent second = new Agent();
        ServerLogConnection.Connection rebound = new ServerLogConnection.Connection(second);
        // A one-element array lets the anonymous service change what the connection supplier
        // returns.
        ServerLogConnection.Connection[] current = new ServerLogConnection.Connection[1];
        List<LogEventBatch> sentBeforeRebind = new ArrayList<>();
        // The agent is rebound while the first drain submits its first batch.
        current[0] = new ServerLogConnection.Connection(new IStellaService.Default() {
            @Override
            public int getStellaApiVersion() {
                return 1;
            }

            @Override
            public void submitLogEvents(LogEventBatch batch) {
                sentBeforeRebind.add(batch);
                // The swap happens on the first submit, so every later batch should go to the
                // second agent.
                current[0] = rebound;
            }
        });
        // The supplier is read again on each use, so the swap takes effect partway through the
        // drain.
        StellaEventLogger logger = new StellaEventLogger(new Handler(Looper.getMainLooper()), () -> current[0],
                () -> 7L, () -> 0L, () -> 1000L);

        // Each event is large enough to go in a batch of its own.
        String text = String.join("", Collections.nCopies(5000, "x"));
        for (String type : new String[] {"first", "second", "third"}) {
            logger.logFields(type, Collections.singletonMap("text", text), 1L);
        }
        // Flushes without a callback; the results are read from the two agents.
        logger.flush();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one batch reached the first agent before the swap.
        assertEquals(1, sentBeforeRebind.size());
        List<String> types = new ArrayList<>();
        for (LogEventBatch batch : second.batches) {
            for (LogEvent event : batch.getEvents()) {
                types.add(event.getType());
            }
        }
        // Only second and third, in order: first went to the old agent and is not sent again.
        assertEquals(Arrays.asList("second", "third"), types);
    }
}
