/*
 * Checks that the application object is the Robolectric application and has version 1.0, then
 * checks CrashHandler. After init, a thrown exception is handed on to the default handler that was
 * set before init, and a crash log file with the message, the version and the cause's trace is
 * written under MagicLight on external storage. The test's own default handler is removed in
 * finally so that it does not leak into other tests.
 */
package com.WelteMex.LEDBLESuperBulb.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void appStartsAndAnUncaughtExceptionIsWrittenToACrashLog() throws Exception {
        App app = App.getInstance();
        assertSame(RuntimeEnvironment.getApplication(), app);
        assertEquals("1.0", app.versionName);

        Throwable[] handedOn = new Throwable[1];
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Set before init so that the crash handler has this handler to pass the exception on to;
        // the assert on handedOn depends on that order.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
        try {
            CrashHandler handler = CrashHandler.getInstance();
            handler.init(app);
            RuntimeException crash = new IllegalStateException("bulb link lost", new RuntimeException("cause"));
            handler.uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn[0]);
            File[] logs = new File(Environment.getExternalStorageDirectory(), "MagicLight").listFiles();
            assertEquals(1, logs.length);
            // The name is crash-, eight digits, an underscore, six digits, an underscore, three
            // digits, then .log.
            assertTrue(logs[0].getName().matches("crash-\\d{8}_\\d{6}_\\d{3}\\.log"));
            String log = new String(Files.readAllBytes(logs[0].toPath()));
            // The key is checked as it stands, EXEPTION, and the cause's line shows that the whole
            // chain is written, not only the top exception.
            assertTrue(log.contains("EXEPTION=bulb link lost"));
            assertTrue(log.contains("versionName=1.0"));
            assertTrue(log.contains("java.lang.RuntimeException: cause"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
