// Stand-in for the skeleton library (com.ethanhua.skeleton): not the real library; a placeholder
// screen that can be taken away again.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
