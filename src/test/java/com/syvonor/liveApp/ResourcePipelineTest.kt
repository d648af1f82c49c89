/*
 * Inflates an app layout under the app theme and checks that the generated R ids, the packaged
 * layout and the theme's colorPrimary attribute all agree, so a broken resource build fails here
 * first.
 */
package com.syvonor.liveApp

import android.app.Application
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The resource pipeline: aapt's resources.ap_ and generated R, read under the app's theme. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    @Test
    fun inflatesAppLayoutThroughGeneratedRUnderAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.splash_activity, null)
        assertNotNull(root.findViewById(R.id.iv_splash_debug))
        // public.xml keeps the id that the committed R$id table gives
        assertEquals(2131297267, R.id.iv_splash_debug)
        val value = TypedValue()
        // Passing true resolves references, so value.data holds the final color int; it must equal
        // the colorPrimary color resource read directly from the context.
        context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true)
        assertEquals(context.getColor(R.color.colorPrimary), value.data)
    }
}
