/*
 * Adapts a per-model contentType function to an index-based one by reading items[i].
 */
package com.velnelor.app.ui.screens

import com.velnelor.app.model.ResultModel

internal class TodayItemContentType(
    private val contentType: (ResultModel) -> Any?,
    private val items: List<ResultModel>
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
