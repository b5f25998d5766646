// Stand-in for androidx.test:monitor (served by no registry here): only what Robolectric calls.
package androidx.test.runner.intent;

import android.app.Instrumentation.ActivityResult;
import android.content.Intent;

public interface IntentStubber {
	ActivityResult getActivityResultForIntent(Intent intent);
}
