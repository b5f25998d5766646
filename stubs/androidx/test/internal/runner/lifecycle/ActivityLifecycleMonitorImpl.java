// Stand-in for androidx.test:monitor (served by no registry here): only what Robolectric calls.
package androidx.test.internal.runner.lifecycle;

import android.app.Activity;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.Stage;

public final class ActivityLifecycleMonitorImpl implements ActivityLifecycleMonitor {
	/**
	 * Records nothing; the library tracks stages and notifies callbacks.
	 */
	public void signalLifecycleChange(Stage stage, Activity activity) {}
}
