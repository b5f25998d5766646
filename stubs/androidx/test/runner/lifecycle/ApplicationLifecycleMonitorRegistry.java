// Stand-in for androidx.test:monitor (served by no registry here): only what Robolectric calls.
package androidx.test.runner.lifecycle;

public final class ApplicationLifecycleMonitorRegistry {
	/**
	 * Keeps nothing; the library's getInstance returns it afterwards.
	 */
	public static void registerInstance(ApplicationLifecycleMonitor monitor) {}
}
