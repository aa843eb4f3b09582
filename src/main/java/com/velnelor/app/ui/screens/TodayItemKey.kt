/*
 * Maps index i to key(items[i]); an out-of-range i throws from the lookup.
 */
package com.velnelor.app.ui.screens

import com.velnelor.app.model.ResultModel

internal class TodayItemKey(
    private val key: (ResultModel) -> Any,
    private val items: List<ResultModel>
) : (Int) -> Any {
    override fun invoke(i: Int): Any = key(items[i])
}
