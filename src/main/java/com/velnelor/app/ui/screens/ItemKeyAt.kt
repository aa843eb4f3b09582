package com.velnelor.app.ui.screens

import com.velnelor.app.model.ResultModel

/**
 * Maps a list index to the key produced by [keys] for the item at that index.
 */
internal class ItemKeyAt(
    private val keys: (ResultModel) -> Any,
    private val resultsList: List<ResultModel>
) : (Int) -> Any {
    /**
     * The index must lie within resultsList, or the lookup throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = keys(resultsList[index])
}
