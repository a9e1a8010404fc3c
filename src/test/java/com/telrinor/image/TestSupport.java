package com.telrinor.image;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the stand-in server for a test and waits for work that crosses threads. */
public final class TestSupport {
    private TestSupport() {
    }

    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start();
        server.pointAppHere();
        return server;
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached in time");
    }
}
