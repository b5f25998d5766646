// Stand-in for androidx.test:monitor (served by no registry here): only what Robolectric calls.
package androidx.test.runner.intent;

/** No stubber is ever loaded: every started intent goes to Robolectric as it is. */
public final class IntentStubberRegistry {
	public static boolean isLoaded() {
		return false;
	}

	public static IntentStubber getInstance() {
		return null;
	}
}
