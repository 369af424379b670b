// Stand-in for the AndroidX data binding mapper that the build tools generate: not the real
// library; it knows the app's one data binding layout (view_item_main_bottom_bar) and builds its
// binding from the layout's views.
package androidx.databinding;

import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bralalor.ridesync.R;
import com.bralalor.ridesync.databinding.ViewItemMainBottomBarBinding;

class DataBinderMapperImpl {
    private DataBinderMapperImpl() {
    }

    static ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.view_item_main_bottom_bar) {
            return new ViewItemMainBottomBarBindingImpl(bindingComponent, view);
        }
        return null;
    }

    static final class ViewItemMainBottomBarBindingImpl extends ViewItemMainBottomBarBinding {
        ViewItemMainBottomBarBindingImpl(Object bindingComponent, View root) {
            super(bindingComponent, root, 0,
                    (LottieAnimationView) root.findViewById(R.id.lottie),
                    (TextView) root.findViewById(R.id.titleV));
        }
    }
}
