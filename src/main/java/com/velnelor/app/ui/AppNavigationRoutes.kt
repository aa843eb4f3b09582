/*
 * Defines the composable destination bodies for the navigation graph, each rendering one screen
 * inside AnimatedContentScope.
 */
package com.velnelor.app.ui

import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.velnelor.app.ui.screens.CategoryScreen
import com.velnelor.app.ui.screens.LiveDrawScreen
import com.velnelor.app.ui.screens.TodayScreen

@Composable
fun AnimatedContentScope.todayRoute(backStackEntry: NavBackStackEntry) {
    TodayScreen()
}

@Composable
fun AnimatedContentScope.liveDrawRoute(backStackEntry: NavBackStackEntry) {
    LiveDrawScreen()
}

@Composable
fun AnimatedContentScope.categoryScreenRoute(backStackEntry: NavBackStackEntry) {
    // Reads the title and subtitle path arguments, turning a missing one into an empty string, and
    // decodes them to undo the Uri.encode applied by AppRoutes.categoryRoute.
    CategoryScreen(
        title = Uri.decode(backStackEntry.arguments?.getString("title").orEmpty()),
        subtitle = Uri.decode(backStackEntry.arguments?.getString("subtitle").orEmpty()),
    )
}
