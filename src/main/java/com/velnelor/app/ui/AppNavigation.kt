/*
 * Hosts the app's Compose navigation: a Scaffold whose bottom bar switches between top-level tabs,
 * and a NavHost that maps string routes to screens, starting at home. A pending notification
 * request is read from NotificationNavigationStore. It is handled once the first back stack entry
 * exists and cleared after it navigates. Both that request and taps in the notification list go
 * through navigateFromNotificationData, which turns free text into one route. The navController
 * back stack is the state all routes share, and the bottom bar reads it to decide whether it is
 * shown and which item is selected.
 */
package com.velnelor.app.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.velnelor.app.NotificationNavigationStore
import com.velnelor.app.network.RetrofitClient
import com.velnelor.app.notification.NotificationItem
import com.velnelor.app.ui.components.AppBottomNavigation
import com.velnelor.app.ui.screens.HomeScreen
import com.velnelor.app.ui.screens.MoreScreen
import com.velnelor.app.ui.screens.NotificationScreen
import com.velnelor.app.ui.screens.OldResultScreen
import kotlinx.coroutines.flow.first

@Composable
fun AppNavigation() {
    val navController = rememberNavController()
    val pendingNotification = NotificationNavigationStore.request

    // The effect is keyed on requestId, so it restarts only when a request with a different id is
    // present; a null request gives a null key and the block does nothing.
    LaunchedEffect(pendingNotification?.requestId) {
        pendingNotification?.let { request ->
            // NavHost sets the graph while the Scaffold lays out, which can come after this
            // effect starts; navigating before the first back stack entry exists throws.
            navController.currentBackStackEntryFlow.first()
            navigateFromNotificationData(
                navController = navController,
                type = request.type,
                draw = request.draw,
                route = request.route,
                resultId = request.resultId
            )
            // The request is cleared only after navigating, so the store keeps it until it has
            // been acted on.
            NotificationNavigationStore.clearRequest()
        }
    }

    // The back stack is observed as state so the bottom bar follows every navigation; before the
    // graph is set the entry is null, currentRoute is empty and the bottom bar stays hidden.
    val currentBackStack = navController.currentBackStackEntryAsState()
    // hierarchy walks this destination and its parent graphs, so a tab route on any ancestor also
    // counts as a top-level tab.
    val currentDestination = currentBackStack.value?.destination
    val currentRoute = currentDestination?.route.orEmpty()

    // The bottom bar is only shown on the top-level tabs
    val showBottomNavigation = currentDestination?.hierarchy?.any { destination ->
        destination.route == "home" ||
            destination.route == "today" ||
            destination.route == "live" ||
            destination.route == "old_results" ||
            destination.route == "more"
    } == true

    Scaffold(
        bottomBar = {
            if (showBottomNavigation) {
                AppBottomNavigation(
                    selectedRoute = currentRoute,
                    onItemClick = { item ->
                        if (item.route == "home") {
                            // popBackStack returns false when no home entry is on the stack; home
                            // is then navigated to fresh, clearing down to the start destination
                            // without saving state, so Home drops the other tabs' history instead
                            // of keeping it.
                            val popped = navController.popBackStack("home", false)
                            if (!popped) {
                                navController.navigate("home") {
                                    popUpTo(navController.graph.findStartDestination().id) {
                                        inclusive = false
                                    }
                                    launchSingleTop = true
                                }
                            }
                        } else {
                            // Leaving a tab saves the stack above the start destination, and
                            // returning to it restores that stack; launchSingleTop stops a second
                            // copy when the tab is already on top.
                            navController.navigate(item.route) {
                                popUpTo(navController.graph.findStartDestination().id) {
                                    saveState = true
                                }
                                launchSingleTop = true
                                restoreState = true
                            }
                        }
                    }
                )
            }
        }
    ) { innerPadding ->
        NavHost(
            navController = navController,
            startDestination = "home",
            modifier = Modifier.padding(innerPadding)
        ) {
            composable("home") {
                // Titles are matched exactly, and any other title is combined with its subtitle
                // into a category route.
                HomeScreen(
                    onCategoryClick = { title, subtitle ->
                        when (title) {
                            "OLD RESULTS" -> navController.navigate("old_results") { launchSingleTop = true }
                            "TODAY RESULT" -> navController.navigate("today") { launchSingleTop = true }
                            "LIVE DRAW" -> navController.navigate("live") { launchSingleTop = true }
                            "NOTIFICATIONS" -> navController.navigate("notifications") { launchSingleTop = true }
                            else -> navController.navigate(AppRoutes.categoryRoute(title, subtitle))
                        }
                    }
                )
            }

            composable("notifications") {
                // Taps in the list use the same text matching as pending requests, but with an
                // empty route.
                NotificationScreen(
                    onBack = { navController.popBackStack() },
                    onNotificationClick = { notification ->
                        navigateFromNotificationItem(
                            navController = navController,
                            notification = notification
                        )
                    }
                )
            }

            composable("today") { todayRoute(it) }

            composable("live") { liveDrawRoute(it) }

            composable("old_results") {
                OldResultScreen(
                    apiService = RetrofitClient.apiService,
                    onLiveClick = { navController.navigate("live") { launchSingleTop = true } }
                )
            }

            composable("more") {
                MoreScreen(
                    onNotificationHistoryClick = {
                        navController.navigate("notifications") { launchSingleTop = true }
                    }
                )
            }

            // Both path segments are declared as strings and read from the back stack entry.
            composable(
                route = "category/{title}/{subtitle}",
                arguments = listOf(
                    navArgument("title") { type = NavType.StringType },
                    navArgument("subtitle") { type = NavType.StringType }
                )
            ) { backStackEntry ->
                // The screen shows the results of the draw that the title or subtitle names.
                categoryScreenRoute(backStackEntry)
            }
        }
    }
}

private fun navigateFromNotificationItem(
    navController: NavHostController,
    notification: NotificationItem
) {
    // The empty route means no route check below can match, so only type, draw and resultId choose
    // the destination.
    navigateFromNotificationData(
        navController = navController,
        type = notification.type,
        draw = notification.draw,
        route = "",
        resultId = notification.resultId
    )
}

// Picks a destination from the notification's route, type and draw text
private fun navigateFromNotificationData(
    navController: NavHostController,
    type: String,
    draw: String,
    route: String,
    resultId: String
) {
    // Type and draw are upper-cased and route is lower-cased after trimming, so the literals below
    // match regardless of case or surrounding spaces; for example, type " Live Draw " becomes
    // "LIVE DRAW" and leads to live.
    val typeText = type.trim().uppercase()
    val drawText = draw.trim().uppercase()
    val routeText = route.trim().lowercase()

    // Branches are tried in order and the first match wins: draw "KERALA LIVE" goes to live, not
    // to the Kerala category, and a route of "notifications" beats any type or draw text.
    when {
        routeText == "notifications" -> {
            navController.navigate("notifications") { launchSingleTop = true }
        }

        routeText == "live" || typeText.contains("LIVE") || drawText.contains("LIVE") -> {
            navController.navigate("live") { launchSingleTop = true }
        }

        routeText == "old_results" -> {
            navController.navigate("old_results") { launchSingleTop = true }
        }

        drawText.contains("KERALA") || typeText.contains("KERALA") -> {
            navController.navigate(AppRoutes.categoryRoute("KERALA RESULT", "Kerala Lottery Result")) {
                launchSingleTop = true
            }
        }

        drawText.contains("BUMPER") || typeText.contains("BUMPER") -> {
            navController.navigate(AppRoutes.categoryRoute("BUMPER RESULT", "Bumper Lottery Result")) {
                launchSingleTop = true
            }
        }

        // Spaced forms match anywhere in the text, but unspaced forms match only the whole value:
        // draw "1PM" matches, while draw "DEAR 1PM" does not.
        drawText.contains("1 PM") || drawText == "1PM" || typeText.contains("1 PM") || typeText == "1PM" -> {
            navController.navigate(AppRoutes.categoryRoute("1 PM RESULT", "Dear Morning Lottery Result")) {
                launchSingleTop = true
            }
        }

        drawText.contains("6 PM") || drawText == "6PM" || typeText.contains("6 PM") || typeText == "6PM" -> {
            navController.navigate(AppRoutes.categoryRoute("6 PM RESULT", "Dear Day Lottery Result")) {
                launchSingleTop = true
            }
        }

        drawText.contains("8 PM") || drawText == "8PM" || typeText.contains("8 PM") || typeText == "8PM" -> {
            navController.navigate(AppRoutes.categoryRoute("8 PM RESULT", "Dear Evening Lottery Result")) {
                launchSingleTop = true
            }
        }

        // This branch is reached only when nothing more specific matched, and a non-blank resultId
        // alone is enough to select it.
        routeText == "today" || typeText.contains("RESULT") || resultId.isNotBlank() -> {
            navController.navigate("today") { launchSingleTop = true }
        }

        else -> {
            // Any other notification, including one whose fields are all blank, also ends on the
            // today tab.
            navController.navigate("today") { launchSingleTop = true }
        }
    }
}
