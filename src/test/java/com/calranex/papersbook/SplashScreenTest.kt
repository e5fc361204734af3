/*
 * Tests SplashScreen's delayed hand-off on Robolectric's paused main looper. idleFor(3000 ms)
 * advances the looper's clock so the delayed task runs with no real wait. A first launch goes to
 * GestionPresentationActivity. When user_preferences marks is_first_launcher false, it goes to
 * MainActivity with the link's bookId. Destroying the screen early must start nothing.
 */
package com.calranex.papersbook

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @Test
    fun firstLaunchOpensOnboardingAfterThreeSeconds() {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        // Exactly 3000 ms: a task posted with a longer delay would still be pending, and next
        // would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(GestionPresentationActivity::class.java.name, next.component?.className)
    }

    @Test
    fun laterLaunchOpensMainWithTheLinkBookId() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("is_first_launcher", false).commit()
        // FirebaseDynamicLinks here treats the intent's data as the link, so the bookId query
        // value b42 is what MainActivity should receive.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://bookshare.example/share?bookId=b42"))
        val splash = Robolectric.buildActivity(SplashScreen::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertEquals("b42", next.getStringExtra("BOOK_ID"))
    }

    @Test
    fun leavingBeforeThreeSecondsOpensNothing() {
        val controller = Robolectric.buildActivity(SplashScreen::class.java).setup()
        // The screen is destroyed before the looper moves; the test expects the pending delayed
        // start to be dropped, so no intent is recorded.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }
}
