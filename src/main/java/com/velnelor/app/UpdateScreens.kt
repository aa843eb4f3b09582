/*
 * Two full-screen update views built only from their arguments. VersionCheckingScreen is a
 * centered spinner with a status line. ForceUpdateScreen shows the server's update text, with
 * actions that the caller handles. Neither view keeps state or calls the server; the caller
 * decides which one shows and what the clicks do.
 */
package com.velnelor.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velnelor.app.model.AppVersionResponse

/**
 * Shown while the app version is being checked.
 */
@Composable
fun VersionCheckingScreen() {
    // Fills the screen and centers on both axes, so the spinner and its text sit in the middle
    // whatever the screen size.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = Color(0xFF1565C0))
        Spacer(Modifier.height(16.dp))
        Text("Checking for updates...", color = Color(0xFF344054))
    }
}

/**
 * The later button is offered only when the update is not forced and the server allows it.
 */
@Composable
fun ForceUpdateScreen(
    versionInfo: AppVersionResponse,
    isForceUpdate: Boolean,
    onUpdateClick: () -> Unit,
    onSkipClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No content description: the icon is decorative, and screen readers go straight on to the
        // title below it.
        Icon(
            imageVector = Icons.Default.SystemUpdate,
            contentDescription = null,
            modifier = Modifier.size(64.dp),
            tint = Color(0xFF1565C0)
        )
        // Title and message come straight from the server's response, so their wording and length
        // are set there; both are centered to suit text that wraps onto several lines.
        Text(
            text = versionInfo.updateTitle,
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = versionInfo.updateMessage,
            modifier = Modifier.padding(top = 8.dp),
            color = Color(0xFF667085),
            textAlign = TextAlign.Center
        )
        Text(
            text = "Latest version: ${versionInfo.latestVersionName}",
            modifier = Modifier.padding(top = 8.dp),
            fontWeight = FontWeight.SemiBold
        )
        // The update action is always offered; this screen opens no store and starts no download
        // itself, it only calls onUpdateClick.
        Button(
            onClick = onUpdateClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
        ) {
            Text("UPDATE NOW")
        }
        // Both parts must hold: with isForceUpdate true, or with allowLater false, only UPDATE NOW
        // is shown and this screen offers no skip action.
        if (!isForceUpdate && versionInfo.allowLater) {
            OutlinedButton(
                onClick = onSkipClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text("LATER")
            }
        }
    }
}
