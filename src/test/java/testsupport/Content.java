package testsupport;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.galletia.news.AppController;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Test side: the content stand-in for a screen test, and waiting for its answer on the screen. */
public final class Content {
    private Content() {
    }

    /** The Volley queue that MyApp creates at start, for this test's application; then StubNet.base(). */
    public static String base() throws IOException {
        new AppController(RuntimeEnvironment.getApplication()).onCreate();
        return StubNet.base();
    }

    /** A data file of the stand-in (stubs/data/HOST/PATH) as it serves it, e.g. for a cached copy. */
    public static String data(String hostAndPath) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/data", hostAndPath)), StandardCharsets.UTF_8)
                .replace("${base}", StubNet.base());
    }

    /** Runs the main looper until condition holds (the answer reaches the screen), at most ~30 s. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        throw new AssertionError("timed out waiting for the screen");
    }
}
