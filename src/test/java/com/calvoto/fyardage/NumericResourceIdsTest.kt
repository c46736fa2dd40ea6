/*
 * Uses reflection to check that every int field in ServerLibResources' nested classes is a
 * resource id. The id's resource type must equal the nested class name, and its entry name must
 * equal the field name. A second test runs EmailValidator on three screen variants: a malformed
 * address must produce a message and clear the shared valid flag, while a well-formed one returns
 * null.
 */
package com.calvoto.fyardage

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.signin.compose.EmailValidator
import com.valtatix.dorravel.serverlib.ServerLibResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The code names some resources by number; res/values/public.xml pins each to its value. */
@RunWith(RobolectricTestRunner::class)
class NumericResourceIdsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun eachNumberedIdIsTheResourceOfItsTypeAndName() {
        val types = ServerLibResources::class.java.declaredClasses
        // Exactly these five nested classes must exist, so adding another fails here until this
        // set is extended.
        assertEquals(setOf("color", "drawable", "mipmap", "string", "style"), types.map { it.simpleName }.toSet())
        for (type in types) {
            for (field in type.declaredFields) {
                val id = field.getInt(null)
                assertEquals(field.name, type.simpleName, context.resources.getResourceTypeName(id))
                // Field names cannot hold dots, so style fields write them as underscores. For
                // example, a field named Theme_App must name the entry Theme.App.
                val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
                assertEquals(name, context.resources.getResourceEntryName(id))
            }
        }
        assertNotNull(context.getDrawable(ServerLibResources.mipmap.ic_launcher))
        assertEquals(context.getString(R.string.app_name), context.getString(ServerLibResources.string.app_name))
    }

    @Test
    fun malformedEmailGetsAMessageOnEachScreen() {
        for (variant in 0..2) {
            // valid starts true, so the assertFalse below shows that the malformed address
            // switched it off.
            val valid = mutableStateOf(true)
            val validator = EmailValidator(Regex("[^@]+@[^@]+\\.[a-z]+"), context, valid, variant)
            assertFalse(validator("golfer@").isNullOrBlank())
            assertFalse(valid.value)
            assertNull(validator("golfer@example.com"))
        }
    }
}
