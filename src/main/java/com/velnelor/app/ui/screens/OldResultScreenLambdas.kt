/*
 * Holds ready-made Compose content lambdas as properties of one object, so each is created once
 * when the object initializes and every read returns that same instance. The receiver type of each
 * lambda sets where it can go: LazyItemScope ones run as lazy-list items, RowScope ones lay out
 * inside a row slot, ColumnScope ones inside a column slot, and plain ones fill untyped slots such
 * as labels or icons. Only the button rows read LocalContentColor for their icon tint; every other
 * color is fixed here.
 */
package com.velnelor.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared, capture-free composable content used by the old result screen.
internal object OldResultScreenLambdas {

    /**
     * Runs as a lazy-list item that only calls OldResultHeader, so its layout comes entirely from
     * that function.
     */
    internal val headerItem: @Composable LazyItemScope.() -> Unit = {
        OldResultHeader()
    }

    /**
     * Lazy-list item that delegates wholly to LoadingSection.
     */
    internal val loadingItem: @Composable LazyItemScope.() -> Unit = {
        LoadingSection()
    }

    /**
     * Lazy-list item that delegates wholly to ResultNotFoundSection.
     */
    internal val notFoundItem: @Composable LazyItemScope.() -> Unit = {
        ResultNotFoundSection()
    }

    /**
     * Label text is a fixed English string, not a string resource, so it is not localized.
     */
    internal val selectDrawLabel: @Composable () -> Unit = {
        Text("Select Draw")
    }

    internal val selectResultDateLabel: @Composable () -> Unit = {
        Text("Select Result Date")
    }

    internal val chooseDatePlaceholder: @Composable () -> Unit = {
        Text("Choose a date")
    }

    /**
     * A null contentDescription makes accessibility services skip this icon, so nearby text must
     * name its meaning.
     */
    internal val drawIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.History,
            contentDescription = null,
            tint = Color(0xFF1565C0),
        )
    }

    internal val dateIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CalendarMonth,
            contentDescription = null,
            tint = Color(0xFF1565C0),
        )
    }

    /**
     * Same icon as the one above, but with a description, so a screen reader announces it even
     * without a visible label.
     */
    internal val openCalendarIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CalendarMonth,
            contentDescription = "Open calendar",
            tint = Color(0xFF1565C0),
        )
    }

    /**
     * The tint follows whatever content color the enclosing container provides, and the 7.dp start
     * padding keeps the label off the icon.
     */
    internal val retryButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            tint = LocalContentColor.current,
        )
        Text(text = "RETRY", modifier = Modifier.padding(start = 7.dp), fontWeight = FontWeight.Bold)
    }

    /**
     * Fills the available width and centres its children, adding 35.dp above and below, so the
     * block is 70.dp taller than its icon and two texts.
     */
    internal val notFoundContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 20.dp,
                    vertical = 35.dp,
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = Color(0xFF98A2B3),
            )
            Text(text = "RESULTS NOT FOUND", modifier = Modifier.padding(top = 12.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = Color(0xFF344054))
            // TextAlign.Center is needed because this sentence can wrap, and the column's centring
            // only positions the Text box, not the lines inside it.
            Text(
                text = "No lottery result was found for the selected date and draw.",
                modifier = Modifier.padding(top = 7.dp),
                fontSize = 13.sp,
                color = Color(0xFF667085),
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Uses a smaller 20.dp icon, a 6.dp gap and 12.sp text, unlike the RETRY row, which keeps the
     * default icon and text sizes.
     */
    internal val refreshButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = LocalContentColor.current,
        )
        Text(text = "REFRESH", modifier = Modifier.padding(start = 6.dp), fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    internal val liveDrawButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.LiveTv,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = LocalContentColor.current,
        )
        Text(text = "LIVE DRAW", modifier = Modifier.padding(start = 6.dp), fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The black tint is fixed, so this icon ignores the container's content color, unlike the
     * button rows above.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            modifier = Modifier.size(28.dp),
            tint = Color.Black,
        )
    }
}
