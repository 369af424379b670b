// Stand-in for Espresso's IdlingResource (androidx.test.espresso:espresso-idling-resource is not served):
// not the real library; the interface the app's main code implements so UI tests can wait until it is idle.
package androidx.test.espresso;

public interface IdlingResource {
    /** Name used to tell registered resources apart. */
    String getName();

    /** True when the resource has no work in progress. */
    boolean isIdleNow();

    /** The test framework's callback, told when the resource turns idle. */
    void registerIdleTransitionCallback(ResourceCallback callback);

    interface ResourceCallback {
        void onTransitionToIdle();
    }
}
