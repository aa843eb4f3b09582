/*
 * Keeps two pieces of composable UI as fixed values, so each call site gets the same lambda
 * instance instead of writing the content inline.
 */
package com.velnelor.app.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable lambdas used by the result card (PDF button content and close icon).
internal object ResultCardLambdas {
    /**
     * The RowScope receiver means this must be passed as Row-based content, such as a Button's
     * content slot. The icon, a 6 dp gap and the label are laid out left to right.
     */
    internal val pdfButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Download, contentDescription = "Open PDF")
        Spacer(Modifier.width(6.dp))
        Text("PDF")
    }

    /**
     * The tint is fixed to black rather than taken from the surrounding content color.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.Black)
    }
}
