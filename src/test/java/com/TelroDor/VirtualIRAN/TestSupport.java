package com.TelroDor.VirtualIRAN;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.TelroDor.VirtualIRAN.room.RoomDb;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/**
 * Shared by the Robolectric tests: the API stand-in (one per sandbox, started before the app's
 * AfraBase reads its address), waiting for the app's background calls, and resetting the app's
 * process-wide state between tests.
 */
public final class TestSupport {
    private static ApiServer server;

    private TestSupport() {
    }

    /**
     * Starts the API stand-in (with the billing store) on 127.0.0.1 once and points the app's and
     * the SDK's address settings at it.
     */
    public static ApiServer server() {
        if (server == null) {
            try {
                server = ApiServer.start(0);
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("virtualiran.api", server.baseUrl());
            System.setProperty("jhub.store", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Drops what one test leaves in the process: the database, the event bus, the image loader,
     * and ButterKnife's click guard, which a test that ends right after a click leaves shut.
     */
    public static void reset() {
        RoomDb.DestroyInstance();
        App.downloads.clear();
        App.IsInBox = false;
        ImageLoader.getInstance().destroy();
        try {
            Field field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
