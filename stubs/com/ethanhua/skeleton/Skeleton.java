// Stand-in for the skeleton library (com.ethanhua.skeleton): not the real library; entry point
// that binds a placeholder layout to a view.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    private Skeleton() {
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
