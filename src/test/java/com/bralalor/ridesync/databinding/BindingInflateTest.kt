package com.bralalor.ridesync.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.bralalor.ridesync.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Inflates the app's layouts in an AppCompatActivity under the App and its theme (as on a screen: the team ride
 * panels observe their context as a LifecycleOwner), through the binding classes and by resource id.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    private val context = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val inflater = LayoutInflater.from(context)

    /** The *Binding classes of a package, from every class directory that holds it (main and test), once each. */
    private fun bindingClasses(pkg: String): List<Class<*>> =
        javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList()
            .map { File(it.toURI()) }.distinct() // under Robolectric a directory can come back more than once
            .flatMap { it.list()!!.toList() }
            .filter { it.endsWith("Binding.class") }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }

    /** inflate binds each view: a missing id throws NullPointerException, a view of another type ClassCastException. */
    @Test
    fun everyBindingInflatesItsLayoutAndFindsEveryView() {
        val bindings = bindingClasses("com.bralalor.ridesync.databinding") + bindingClasses("com.bralalor.motoplay.databinding")
        val failures = bindings.mapNotNull { cls ->
            runCatching {
                cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, FrameLayout(context), false)
            }.exceptionOrNull()?.let { "${cls.simpleName}: ${it.cause ?: it}" }
        }
        assertEquals("", failures.joinToString("\n"))
    }

    /** Also the layouts used only through R.layout: every view class a layout names exists and accepts it. */
    @Test
    fun everyLayoutOfTheAppInflates() {
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failures = names.mapNotNull { name ->
            runCatching { inflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(context), true) }
                .exceptionOrNull()?.let { "$name: $it" }
        }
        assertEquals("", failures.joinToString("\n"))
    }
}
