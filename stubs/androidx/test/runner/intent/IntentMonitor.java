// Stand-in for androidx.test:monitor (served by no registry here): only what Robolectric calls.
package androidx.test.runner.intent;

/**
 * Declares no methods; the library's has intent-callback methods.
 */
public interface IntentMonitor {}
