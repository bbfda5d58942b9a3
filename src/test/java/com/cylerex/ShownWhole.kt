package com.cylerex

import android.graphics.Rect
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue

/** Asserts that a laid-out text is shown, has a width and is not cut off by its window. */
fun assertShownWhole(view: TextView) {
    val seen = Rect()
    assertTrue("${view.text} shows", view.isShown && view.width > 0 && view.getGlobalVisibleRect(seen))
    assertEquals("${view.text} is not cut off", view.height, seen.height())
}
