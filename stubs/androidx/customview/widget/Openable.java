// Stand-in for androidx.customview.widget.Openable (customview 1.1.0; only customview 1.0.0 is served here,
// while the served drawerlayout 1.1.1 implements this interface): not the real library; the interface alone.
package androidx.customview.widget;

public interface Openable {
    /** True when the view's panel is open. */
    boolean isOpen();

    void open();

    void close();
}
