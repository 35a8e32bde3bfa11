/*
 * Robolectric's xhdpi qualifier sets density 2. At that density, 10 dp must give exactly 20 px and
 * 1080 px exactly 540 dp, with a delta of 0.
 */
package com.github.lorsavan.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The conversions the ads size their slots with, at density 2. */
@Config(qualifiers = "xhdpi")
@RunWith(RobolectricTestRunner::class)
class AndroidUiUtilsTest {
    @Test
    fun floatConversionsAreExact() {
        assertEquals(20f, AndroidUiUtils.dpToPxFloat(10f), 0f)
        assertEquals(540f, AndroidUiUtils.pxToDpFloat(1080f), 0f)
    }
}
