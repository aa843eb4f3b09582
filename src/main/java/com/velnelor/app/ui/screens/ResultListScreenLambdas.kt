/*
 * Holds fixed Compose UI fragments as lambda values: a list header, a close icon and the contents
 * of two buttons. Each val is built once, when the object is first used, so a caller that passes
 * it as slot content hands over the same lambda instance on every recomposition.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object ResultListScreenLambdas {

    /**
     * The LazyItemScope receiver lets this be passed straight as the content of an item in a lazy
     * list. Its title colour is fixed, not taken from the theme.
     */
    internal val previousResultsHeader: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(4.dp))
        Text(
            text = "Previous Results",
            color = Color(0xFF102A56),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }

    /**
     * Unlike the other vals it has no receiver, which matches icon slots that take a plain
     * composable lambda.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.Black)
    }

    /**
     * The RowScope receiver lays the pieces out left to right in a Row-based slot, such as a
     * Material3 button's content. Both icons have a null description, so accessibility services
     * read only the label text.
     */
    internal val openPdfButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.PictureAsPdf, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text("OPEN RESULT PDF", fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(10.dp))
        Icon(Icons.Default.OpenInNew, contentDescription = null)
    }

    internal val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }
}
