// Stand-in for androidx.test:monitor (served by no registry here): only what Robolectric calls.
package androidx.test.runner.lifecycle;

public enum ApplicationStage { PRE_ON_CREATE, CREATED }
