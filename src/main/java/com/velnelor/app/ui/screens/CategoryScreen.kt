/*
 * Picks an API type by a case-insensitive keyword search of the title, then the subtitle, and
 * shows ResultListScreen headed by the title. When neither text names a known draw, it passes
 * null.
 */
package com.velnelor.app.ui.screens

import androidx.compose.runtime.Composable

@Composable
fun CategoryScreen(
title: String,
subtitle: String
) {

// The title is checked first, then the subtitle; no match means no API type.
val apiType =
    when {

        // Time keywords are checked before Kerala and Bumper, so a title "Kerala 6 PM" yields "6
        // PM", not "KERALA".
        title.contains("1 PM", true) ->
            "1 PM"

        title.contains("6 PM", true) ->
            "6 PM"

        title.contains("8 PM", true) ->
            "8 PM"

        title.contains("Kerala", true) ->
            "KERALA"

        title.contains("Bumper", true) ->
            "BUMPER"

        subtitle.contains("1 PM", true) ->
            "1 PM"

        subtitle.contains("6 PM", true) ->
            "6 PM"

        subtitle.contains("8 PM", true) ->
            "8 PM"

        subtitle.contains("Kerala", true) ->
            "KERALA"

        subtitle.contains("Bumper", true) ->
            "BUMPER"

        else ->
            null
    }

ResultListScreen(
    heading = title,
    apiType = apiType
)

}
