// Stand-in for androidx.test:monitor (served by no registry here): only what Robolectric calls.
package androidx.test.platform.app;

import android.app.Instrumentation;
import android.os.Bundle;

public final class InstrumentationRegistry {
	/**
	 * Keeps nothing; the library stores both for getInstrumentation.
	 */
	public static void registerInstance(Instrumentation instrumentation, Bundle arguments) {}
}
