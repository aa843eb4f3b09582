/*
 * Holds fixed Compose contents for buttons and a close icon as lambda values, each created once,
 * when the object is first used. Each button content follows one pattern: icon, then an 8.dp gap,
 * then a label. The RowScope receiver lays these out left to right in a Row-based slot, such as a
 * Material3 button.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object TodayScreenLambdas {

    internal val refreshResultsButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = "Refresh")
        Spacer(Modifier.width(8.dp))
        Text("Refresh Results")
    }

    /**
     * The 30.dp size overrides the icon's default size, and the black tint ignores the surrounding
     * content colour.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            contentDescription = "Close image",
            modifier = Modifier.size(30.dp),
            tint = Color.Black
        )
    }

    /**
     * This differs from pdfButtonContent only in its icon description and its label text.
     */
    internal val keralaPdfButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Description, contentDescription = "Open Kerala PDF")
        Spacer(Modifier.width(8.dp))
        Text("View / Download Kerala PDF")
    }

    internal val pdfButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Description, contentDescription = "Open PDF")
        Spacer(Modifier.width(8.dp))
        Text("View / Download PDF")
    }

    internal val refreshButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = "Refresh")
        Spacer(Modifier.width(8.dp))
        Text("Refresh")
    }

    /**
     * This uses the same Refresh icon as the two refresh contents above; only the description and
     * label differ.
     */
    internal val tryAgainButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Refresh, contentDescription = "Retry")
        Spacer(Modifier.width(8.dp))
        Text("Try Again")
    }
}
