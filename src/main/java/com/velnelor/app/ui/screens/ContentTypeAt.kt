package com.velnelor.app.ui.screens

import com.velnelor.app.model.ResultModel

/**
 * Maps a list index to the content type produced by [contentType] for the item at that index.
 */
internal class ContentTypeAt(
    private val contentType: (ResultModel) -> Any?,
    private val resultsList: List<ResultModel>
) : (Int) -> Any? {
    /**
     * Reads the list given at construction; an out-of-range index throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(resultsList[index])
}
