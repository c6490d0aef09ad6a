/*
 * Lists the generated binding sources in the main databinding directory, loads each class by name
 * and calls its static inflate with the inflater of a themed Robolectric activity. Every layout is
 * inflated once this way. Failures are collected instead of thrown, each cut down to its innermost
 * cause, so one run reports every broken layout together.
 */
package com.quameza.boosterpilot.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.Robolectric
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every binding class in the build inflates its layout: a missing or mistyped view breaks a screen. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity, as the screens inflate them: some views take their view models from it.
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        // The app theme is set before the inflater is taken, so theme attributes that the layouts
        // reference can resolve while inflating.
        context.setTheme(com.quameza.boosterpilot.R.style.Theme_BoosterPilot)
        val inflater = LayoutInflater.from(context)
        // Names come from source files relative to the working directory, so the test has to run
        // from the module root, or list() returns null and !! throws. For example, FooBinding.java
        // becomes FooBinding.
        val names = File("src/main/java/com/quameza/boosterpilot/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }
        // mapNotNull keeps only the names that failed. The cause chain is walked to its end
        // because reflection wraps the inflate error in InvocationTargetException, and the
        // innermost exception is the one that names the view.
        val failures = names.mapNotNull { name ->
            val cls = Class.forName("com.quameza.boosterpilot.databinding.$name")
            runCatching {
                // inflate(inflater, parent, attachToParent) is tried first, with false, so the new
                // FrameLayout only supplies layout params. Bindings for merge-rooted layouts have
                // only inflate(inflater, parent), which is the fallback.
                val binding = cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 3 }
                    ?.invoke(null, inflater, FrameLayout(context), false)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { "$name: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        // This is checked last so that an empty listing cannot pass with no failures.
        assertTrue(names.isNotEmpty())
    }
}
