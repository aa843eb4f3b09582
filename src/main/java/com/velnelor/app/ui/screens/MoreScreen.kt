/*
 * Renders a scrolling "more" screen: a version header, a row of three quick actions, an app
 * information card, two groups of menu cards and a footer. getAppInfo reads the version and
 * install details once from the package manager, and the header, information card and footer all
 * show that one result. Taps on menu cards go through handleAction, which turns a MoreAction into
 * either the caller's notification callback or an external intent. The external intents are
 * started by openUrl, shareApp and sendEmail, and each of these catches any exception, so a failed
 * launch simply does nothing.
 */
package com.velnelor.app.ui.screens

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Android
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the whole screen as one lazy column. The only tap handed back to the caller is
 * notification history; every other action is launched from here through the context.
 */
@Composable
fun MoreScreen(
    onNotificationHistoryClick: () -> Unit
) {
    // The local context is used twice: as the key for the cached version lookup, and as the
    // launcher for every intent this screen starts.
    val context = LocalContext.current

    // Keyed on the context, so the package lookup and date formatting in getAppInfo run once per
    // context instead of on every recomposition. A new context yields a fresh AppInfo.
    val appInfo = remember(context) {
        getAppInfo(context)
    }

    val packageName = context.packageName

    // Keyed on the package name, which does not change for an installed app, so this list is in
    // effect built once. It holds only OpenUrl actions, each opening an external page.
    val primaryItems = remember(packageName) {
        listOf(
            MoreMenuItem(
                title = "Visit Website",
                subtitle = "Open our official website",
                icon = Icons.Filled.Language,
                iconColor = Color(0xFF3949AB),
                iconBackgroundColor = Color(0xFFE8EAF6),
                action = MoreAction.OpenUrl("https://luckydrawhub.example")
            ),

            MoreMenuItem(
                title = "YouTube Channel",
                subtitle = "Watch lottery live draws",
                icon = Icons.Filled.VideoLibrary,
                iconColor = Color(0xFFD50000),
                iconBackgroundColor = Color(0xFFFFEBEE),
                action = MoreAction.OpenUrl(
                    "https://www.youtube.com/@luckydrawhub"
                )
            ),

            MoreMenuItem(
                title = "Telegram Channel",
                subtitle = "Join for instant result updates",
                icon = Icons.Filled.Send,
                iconColor = Color(0xFF229ED9),
                iconBackgroundColor = Color(0xFFE1F5FE),
                action = MoreAction.OpenUrl(
                    "https://t.me/luckydrawhub"
                )
            ),

            MoreMenuItem(
                title = "WhatsApp Channel",
                subtitle = "Follow our WhatsApp channel",
                icon = Icons.Filled.Chat,
                iconColor = Color(0xFF1B9A59),
                iconBackgroundColor = Color(0xFFE8F5E9),
                action = MoreAction.OpenUrl(
                    "https://whatsapp.com/channel/EXAMPLE_CHANNEL_ID"
                )
            )
        )
    }

    // Remembered with no key, so it is built once while this composable stays in the composition.
    // It mixes the in-app Notifications action, which handleAction routes to the caller's
    // callback, with one SendEmail action and several OpenUrl actions.
    val secondaryItems = remember {
        listOf(
            MoreMenuItem(
                title = "Notification History",
                subtitle = "View all received notifications",
                icon = Icons.Filled.Notifications,
                iconColor = Color(0xFF1565C0),
                iconBackgroundColor = Color(0xFFE3F2FD),
                action = MoreAction.Notifications
            ),

            MoreMenuItem(
                title = "Contact Us",
                subtitle = "Send us an email",
                icon = Icons.Filled.Email,
                iconColor = Color(0xFF7B1FA2),
                iconBackgroundColor = Color(0xFFF3E5F5),
                action = MoreAction.SendEmail(
                    "support@luckydrawhub.example"
                )
            ),

            MoreMenuItem(
                title = "Privacy Policy",
                subtitle = "Read our privacy policy",
                icon = Icons.Filled.Policy,
                iconColor = Color(0xFF546E7A),
                iconBackgroundColor = Color(0xFFECEFF1),
                action = MoreAction.OpenUrl(
                    "https://luckydrawhub.example/privacy-policy.php"
                )
            ),

            MoreMenuItem(
                title = "Terms & Conditions",
                subtitle = "Read our terms and conditions",
                icon = Icons.Filled.Verified,
                iconColor = Color(0xFF6D4C41),
                iconBackgroundColor = Color(0xFFEFEBE9),
                action = MoreAction.OpenUrl(
                    "https://luckydrawhub.example/terms-and-conditions.php"
                )
            ),

            MoreMenuItem(
                title = "About App",
                subtitle = "Know more about this application",
                icon = Icons.Filled.Info,
                iconColor = Color(0xFF00695C),
                iconBackgroundColor = Color(0xFFE0F2F1),
                action = MoreAction.OpenUrl(
                    "https://luckydrawhub.example/about-us.php"
                )
            )
        )
    }

    // The full-screen surface gives a light backdrop that shows through the gaps between cards.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFFF4F7FC)
    ) {
        // Items appear top to bottom in the order they are added below, 11dp apart. The 30dp
        // bottom padding leaves more room after the footer than the 16dp above the header.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 14.dp,
                top = 16.dp,
                end = 14.dp,
                bottom = 30.dp
            ),
            verticalArrangement = Arrangement.spacedBy(11.dp)
        ) {

            // The header, information card and footer all read the same AppInfo, so they show one
            // consistent version even when getAppInfo fell back to its default values.
            item {
                PremiumAppHeader(
                    versionName = appInfo.versionName,
                    versionCode = appInfo.versionCode
                )
            }

            item {
                SectionTitle(title = "Quick Actions")
            }

            item {
                // Quick actions call the helpers directly rather than going through handleAction,
                // since they carry no MoreAction. The rate button builds its store address by
                // appending this app's package name to the details query, so it opens the listing
                // of whichever package it runs in.
                QuickActionsRow(
                    onShareClick = {
                        shareApp(context)
                    },

                    onRateClick = {
                        openUrl(
                            context = context,
                            url =
                                "https://play.google.com/store/apps/details?id=" +
                                        context.packageName
                        )
                    },

                    onUpdateClick = {
                        openUrl(
                            context = context,
                            url = "https://luckydrawhub.example"
                        )
                    }
                )
            }

            item {
                SectionTitle(title = "App Information")
            }

            item {
                AppInformationCard(
                    versionName = appInfo.versionName,
                    versionCode = appInfo.versionCode,
                    lastUpdated = appInfo.lastUpdated
                )
            }

            item {
                SectionTitle(title = "Connect With Us")
            }

            // Keys are the item titles. Lazy list keys must be unique across the whole column, so
            // both lists share one key space, and a second card with an existing title in either
            // list would make the column throw at runtime.
            items(
                items = primaryItems,
                key = { item -> item.title }
            ) { item ->
                MoreMenuCard(
                    item = item,
                    onClick = {
                        handleAction(
                            context = context,
                            action = item.action,
                            onNotificationHistoryClick =
                                onNotificationHistoryClick
                        )
                    }
                )
            }

            item {
                SectionTitle(title = "Support & Legal")
            }

            // Clicks follow the same path as the list above: each card forwards its action to
            // handleAction with the same callback. This makes Notification History the only item
            // that navigates inside the app.
            items(
                items = secondaryItems,
                key = { item -> item.title }
            ) { item ->
                MoreMenuCard(
                    item = item,
                    onClick = {
                        handleAction(
                            context = context,
                            action = item.action,
                            onNotificationHistoryClick =
                                onNotificationHistoryClick
                        )
                    }
                )
            }

            item {
                PremiumFooter(
                    versionName = appInfo.versionName
                )
            }
        }
    }
}

/**
 * Top banner showing the app name and the version. For example, versionName 2.3 and versionCode 23
 * read as "Version v2.3 • Build 23".
 */
@Composable
private fun PremiumAppHeader(
    versionName: String,
    versionCode: Long
) {
    // The card's container is transparent so that the gradient Box inside supplies the color. The
    // card still provides the 24dp rounded shape and the shadow.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.Transparent
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 7.dp
        )
    ) {
        // The gradient runs from a lighter to a darker blue across the width. Padding comes after
        // the background, so the gradient also fills the padded area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            Color(0xFF1976D2),
                            Color(0xFF0D47A1)
                        )
                    )
                )
                .padding(20.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // A 64dp circle of white at 18% opacity, so it tints the gradient behind it
                // instead of covering it.
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .background(
                            color = Color.White.copy(alpha = 0.18f),
                            shape = CircleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.Android,
                        contentDescription = "App",
                        modifier = Modifier.size(37.dp),
                        tint = Color(0xFFFFD54F)
                    )
                }

                // weight(1f) gives the text column all the width left after the 64dp icon circle.
                // The start padding separates the text from the circle.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 15.dp)
                ) {
                    Text(
                        text = "Lucky Draw Hub",
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text =
                            "Version v$versionName • Build $versionCode",
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color(0xFFFFD54F),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Surface(
                        modifier = Modifier.padding(top = 9.dp),
                        shape = RoundedCornerShape(50.dp),
                        color = Color.White.copy(alpha = 0.16f)
                    ) {}
                }
            }
        }
    }
}

/**
 * Heading placed between groups. Its 6dp top padding adds to the column's 11dp spacing, so
 * sections sit farther apart than cards within a section.
 */
@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(
            top = 6.dp,
            bottom = 1.dp
        ),
        color = Color(0xFF17233C),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Each of the three cards gets weight(1f), so after the two 10dp gaps each takes a third of what
 * is left. For example, a 296dp row gives each card 92dp.
 */
@Composable
private fun QuickActionsRow(
    onShareClick: () -> Unit,
    onRateClick: () -> Unit,
    onUpdateClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        QuickActionCard(
            modifier = Modifier.weight(1f),
            title = "Share",
            icon = Icons.Filled.Share,
            iconColor = Color(0xFFF57C00),
            backgroundColor = Color(0xFFFFF3E0),
            onClick = onShareClick
        )

        QuickActionCard(
            modifier = Modifier.weight(1f),
            title = "Rate",
            icon = Icons.Filled.Star,
            iconColor = Color(0xFFF9A825),
            backgroundColor = Color(0xFFFFFDE7),
            onClick = onRateClick
        )

        QuickActionCard(
            modifier = Modifier.weight(1f),
            title = "Update",
            icon = Icons.Filled.SystemUpdate,
            iconColor = Color(0xFF00897B),
            backgroundColor = Color(0xFFE0F2F1),
            onClick = onUpdateClick
        )
    }
}

/**
 * The modifier comes from the caller, which sets the width; the row passes a weight so all three
 * cards come out equally wide.
 */
@Composable
private fun QuickActionCard(
    modifier: Modifier,
    title: String,
    icon: ImageVector,
    iconColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit
) {
    // Passing onClick to the card makes the whole card the touch target. Elevation drops from 3dp
    // to 1dp while the card is pressed, as feedback.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(17.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 3.dp,
            pressedElevation = 1.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 15.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon tile is a 43dp rounded square in the light background color, with the icon
            // tinted in the darker matching color.
            Box(
                modifier = Modifier
                    .size(43.dp)
                    .background(
                        color = backgroundColor,
                        shape = RoundedCornerShape(13.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The icon's content description is the title, so the icon is announced the same
                // way as the label below it.
                Icon(
                    imageVector = icon,
                    contentDescription = title,
                    modifier = Modifier.size(23.dp),
                    tint = iconColor
                )
            }

            Text(
                text = title,
                modifier = Modifier.padding(top = 8.dp),
                color = Color(0xFF17233C),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Shows three label-and-value rows from AppInfo. lastUpdated arrives already formatted: either a
 * date string or the fallback text from getAppInfo.
 */
@Composable
private fun AppInformationCard(
    versionName: String,
    versionCode: Long,
    lastUpdated: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 3.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            // versionName gets a "v" prefix while the build number is shown as is, matching the
            // header's format.
            InfoRow(
                label = "Current Version",
                value = "v$versionName"
            )

            InfoRow(
                label = "Build Version",
                value = versionCode.toString()
            )

            InfoRow(
                label = "Last Updated",
                value = lastUpdated
            )
        }
    }
}

/**
 * Label and value split the row 42 to 58 by weight. On a 300dp row the label gets 126dp and the
 * value 174dp; a long value wraps inside its share instead of pushing the label aside.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String
) {
    // Top alignment keeps the label level with the first line when the value wraps onto more
    // lines.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 7.dp),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(0.42f),
            color = Color(0xFF667085),
            fontSize = 12.sp
        )

        // End alignment right-justifies the value, so values of different lengths line up at the
        // card's edge.
        Text(
            text = value,
            modifier = Modifier.weight(0.58f),
            color = Color(0xFF17233C),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Row card for any MoreMenuItem: a colored icon tile, the title over the subtitle, and a trailing
 * chevron. It only renders; what a tap means is left to the onClick it receives.
 */
@Composable
internal fun MoreMenuCard(
    item: MoreMenuItem,
    onClick: () -> Unit
) {
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(17.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 3.dp,
            pressedElevation = 1.dp
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 14.dp,
                    vertical = 13.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Tile and tint colors come from the item, so each menu entry keeps its own color
            // pair.
            Box(
                modifier = Modifier
                    .size(47.dp)
                    .background(
                        color = item.iconBackgroundColor,
                        shape = RoundedCornerShape(14.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = item.icon,
                    contentDescription = item.title,
                    modifier = Modifier.size(25.dp),
                    tint = item.iconColor
                )
            }

            // The column takes the width between the tile and the chevron, so long titles or
            // subtitles wrap there instead of pushing the chevron off the card.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 13.dp)
            ) {
                Text(
                    text = item.title,
                    color = Color(0xFF17233C),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )

                Text(
                    text = item.subtitle,
                    modifier = Modifier.padding(top = 3.dp),
                    color = Color(0xFF667085),
                    fontSize = 12.sp
                )
            }

            // A null content description marks the chevron as decorative, so accessibility
            // services skip it.
            Icon(
                imageVector = Icons.Filled.ChevronRight,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = Color(0xFF98A2B3)
            )
        }
    }
}

@Composable
private fun PremiumFooter(
    versionName: String
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 18.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses the same versionName as the header, so both ends of the screen agree.
            Text(
                text =
                    "Lucky Draw Hub • v$versionName",
                color = Color(0xFF17233C),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Text(
                text = "Powered by Northwind Labs",
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFF1565C0),
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )

            Text(
                text = "© 2026 Lucky Draw Hub",
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFF667085),
                fontSize = 11.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Maps a MoreAction to its effect. Notifications calls back into the caller, while ShareApp,
 * OpenUrl and SendEmail start external activities through the given context. Launch failures are
 * caught inside those helpers, so this function returns normally even when nothing opens.
 */
internal fun handleAction(
    context: Context,
    action: MoreAction,
    onNotificationHistoryClick: () -> Unit
) {
    // Notifications and ShareApp are matched by equality as single values. OpenUrl and SendEmail
    // are matched by type with is, which smart-casts action so that url and email can be read.
    when (action) {
        MoreAction.Notifications -> {
            onNotificationHistoryClick()
        }

        MoreAction.ShareApp -> {
            shareApp(context)
        }

        is MoreAction.OpenUrl -> {
            openUrl(
                context = context,
                url = action.url
            )
        }

        is MoreAction.SendEmail -> {
            sendEmail(
                context = context,
                email = action.email
            )
        }
    }
}

// Reads version and install details; falls back to placeholder values if the lookup fails.
internal fun getAppInfo(context: Context): AppInfo {
    // Any exception during the lookup, such as the package not being found, lands in the catch. It
    // produces the fallback AppInfo instead of reaching the screen.
    return try {
        // API 33 and later take flags as a PackageInfoFlags object, while older releases have only
        // the int overload. A flags value of 0 asks for no extra data, just the base fields read
        // below.
        val packageInfo: PackageInfo =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                )
            }

        // versionName can be null in PackageInfo. In that case 1.0 is used, the same value the
        // catch branch uses.
        val versionName =
            packageInfo.versionName ?: "1.0"

        // From API 28, longVersionCode holds the full version code as a long, including the major
        // part in its upper 32 bits. Before that, only the int versionCode exists, and it is
        // widened to a long here.
        val versionCode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                packageInfo.versionCode.toLong()
            }

        // The pattern gives a two-digit day, the month abbreviation in the device locale and a
        // four-digit year, so month names follow the user's language.
        val dateFormat =
            SimpleDateFormat(
                "dd MMM yyyy",
                Locale.getDefault()
            )

        // lastUpdateTime is in milliseconds since the epoch, which is what Date takes. It is
        // formatted in the device's default time zone.
        val lastUpdated =
            dateFormat.format(
                Date(packageInfo.lastUpdateTime)
            )

        AppInfo(
            versionName = versionName,
            versionCode = versionCode,
            lastUpdated = lastUpdated
        )

    } catch (error: Exception) {
        // These fallback values are what the header, information card and footer show whenever the
        // lookup throws.
        AppInfo(
            versionName = "1.0",
            versionCode = 1L,
            lastUpdated = "Not available"
        )
    }
}

/**
 * Opens the url with ACTION_VIEW, letting the system pick a browser or an app that handles the
 * link. The try covers both the parsing and the start, so if no activity can handle the intent,
 * the exception is caught and the tap does nothing.
 */
private fun openUrl(
    context: Context,
    url: String
) {
    try {
        val intent =
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )

        context.startActivity(intent)

    } catch (error: Exception) {
    }
}

/**
 * Sends a plain-text share with a subject line. The body is an invitation line, a blank line and
 * the website link.
 */
private fun shareApp(context: Context) {
    try {
        val shareIntent =
            Intent(Intent.ACTION_SEND).apply {

                type = "text/plain"

                putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Lucky Draw Hub"
                )

                putExtra(
                    Intent.EXTRA_TEXT,
                    "Download Lucky Draw Hub App" +
                            "\n\n" +
                            "https://luckydrawhub.example"
                )
            }

        // Wrapping the intent in createChooser shows the app picker on every share, even if the
        // user has a default for ACTION_SEND. If starting it throws, nothing is shown.
        context.startActivity(
            Intent.createChooser(
                shareIntent,
                "Share App"
            )
        )

    } catch (error: Exception) {
    }
}

/**
 * ACTION_SENDTO with a mailto URI is matched only by apps that handle the mailto scheme, so mail
 * apps receive it rather than every share target. The address is placed straight after "mailto:"
 * and the subject is prefilled.
 */
private fun sendEmail(
    context: Context,
    email: String
) {
    try {
        val emailIntent =
            Intent(
                Intent.ACTION_SENDTO,
                Uri.parse("mailto:$email")
            ).apply {

                putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Lucky Draw Hub App Support"
                )
            }

        // If no app handles mailto, starting the activity throws, the catch swallows it, and the
        // tap has no visible effect.
        context.startActivity(emailIntent)

    } catch (error: Exception) {
    }
}
