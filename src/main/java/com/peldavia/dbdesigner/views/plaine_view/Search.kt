/*
 * Finds a case-insensitive literal string in table names, table description lines, column names
 * and column description lines of the database structure, and paints highlight rectangles over the
 * matches on the plane. setSearchText builds two views of the same matches: a flat ordered list
 * that prev/next navigation walks through, and a per-table tree of pixel offsets that the draw
 * methods read. Before drawing a table, the caller sets idCurTable and then calls
 * searchResultTable, which loads that table's tree into currentSearchResultTable. The draw methods
 * then paint the selected match with one paint and every other match with another. Navigation
 * shifts the plane so that the selected table's centre lines up with a given point.
 */
package com.peldavia.dbdesigner.views.plaine_view

import android.graphics.Canvas
import android.graphics.Paint
import com.peldavia.dbdesigner.P
import com.peldavia.dbdesigner.entities.Column
import com.peldavia.dbdesigner.entities.DBStructure
import com.peldavia.dbdesigner.entities.Note
import com.peldavia.dbdesigner.entities.Table
import java.util.regex.Pattern

class Search(
        var planeView: PlaneView,
        var isShowTableDesc: Boolean,
        var isShowColumnDesc: Boolean) {


    /**
     * Index into serchResults of the selected match. It is reset to 0 whenever results are rebuilt
     * or cleared, and it becomes -1 if searchGoToPrev runs on an empty list.
     */
    var curSelectSearchResult = 0
    /**
     * Every draw method checks this flag. offSearch clears it and wipes the results, while
     * onSearch only sets it again and rebuilds nothing.
     */
    var searchIsActive = true

    // искомая строка
    var currentSearchString: String = ""

    /**
     * Flat list in discovery order: for each table, its title matches, then its description
     * matches, then for each column its label matches followed by its description matches.
     * Navigation indices follow this order.
     */
    var serchResults: ArrayList<SearchResult> = ArrayList()
    /**
     * Keyed by table id. A table gets an entry only if at least one match was found in it.
     */
    var serchResultsTables: HashMap<Long, SearchResultTable> = HashMap()
    var serchResultsNotes: HashMap<Long, SearchResultNote> = HashMap()

    /**
     * Id of the table about to be drawn. Set it before calling searchResultTable and the draw
     * methods, so that the lookup and the current-match test refer to that table.
     */
    var idCurTable: Long = -1
    var currentSearchResultTable: SearchResultTable? = null

    /**
     * start and end are character indices from the matcher, with end exclusive. startX and endX
     * are pixel widths of the text before those indices, so they are offsets from the text's left
     * edge. startY and endY are filled only for table description matches, and column holds the
     * description line index.
     */
    class SearchMatch(var start: Int, var end: Int) {
        var startX: Float = 0.toFloat()
        var endX: Float = 0.toFloat()
        var startY: Float = 0.toFloat()
        var endY: Float = 0.toFloat()
        var column: Int = 0
    }

    fun onSearch() {
        searchIsActive = true
    }

    /**
     * Called by PlaneView after a size change; while the search is on, the plane is redrawn so the
     * highlights follow the new size.
     */
    fun notifyVisibleChanged(visible: Boolean) {
        // The redraw depends only on the flag passed in; searchIsActive is not consulted here.
        if (visible) planeView.invalidate()
    }

    fun offSearch() {
        // отключить поиск
        searchIsActive = false
        // Clearing the string means a later setSearchText with the same text counts as new and
        // rebuilds the results.
        currentSearchString = ""
        serchResults.clear()
        serchResultsTables.clear()
        serchResultsNotes.clear()
        curSelectSearchResult = 0
    }

    fun setSearchText(text: String) {
        if (text.isNotEmpty()) {
            // Repeating the previous text keeps the existing results and selection; only the
            // redraw at the end runs.
            if (currentSearchString != text) {
                serchResults.clear()
                serchResultsTables.clear()
                serchResultsNotes.clear()
                curSelectSearchResult = 0
                // Create a Pattern object
                val r = Pattern.compile(text, Pattern.CASE_INSENSITIVE or Pattern.LITERAL)
                for (table in DBStructure.get().tables) {
                    var m = r.matcher(table.name)
                    // Created lazily on the first match anywhere in this table, so tables without
                    // matches add nothing to serchResultsTables.
                    var tableR: SearchResultTable? = null

                    // find resumes after the previous match, so matches never overlap: searching
                    // "aa" in "aaa" yields only the match 0..2.
                    while (m.find()) {
                        if (tableR == null) {
                            tableR = SearchResultTable()
                        }
                        if (tableR.titlePosList == null) {
                            tableR.titlePosList = ArrayList()
                        }
                        val match = SearchMatch(m.start(), m.end())
                        // For the name "orders" with a match "der" at 2..5, startX is the width of
                        // "or" and endX the width of "order". Two pixels are then added to endX,
                        // for title highlights only.
                        match.startX = P.get().pTableTitle.measureText(table.name, 0, m.start())
                        match.endX = P.get().pTableTitle.measureText(table.name, 0, m.end())
                        match.endX += 2f
                        tableR.titlePosList!!.add(match)

                        serchResults.add(SearchResult(table, m.start()))
                    }

                    // The table description is searched only when descriptions are shown, because
                    // the stored coordinates come from the drawn description lines.
                    if (isShowTableDesc) {
                        if (table.description.isNotEmpty()) {
                            var col = 0
                            for (strDesc in table.descriptionColumns) {
                                m = r.matcher(strDesc)
                                while (m.find()) {
                                    if (tableR == null) {
                                        tableR = SearchResultTable()
                                    }
                                    if (tableR.descriptPosList == null) {
                                        tableR.descriptPosList = ArrayList()
                                    }
                                    val match = SearchMatch(m.start(), m.end())
                                    match.startX = P.get().pTableDescription.measureText(strDesc, 0, m.start())
                                    match.endX = P.get().pTableDescription.measureText(strDesc, 0, m.end())
                                    // The vertical bounds are the line's baseline position descY
                                    // plus the font ascent (negative, above the baseline) and the
                                    // font bottom. They reflect the layout at the time of the
                                    // search.
                                    match.startY = table.descY[col] + P.get().mTableDesc.ascent
                                    match.endY = table.descY[col] + P.get().mTableDesc.bottom
                                    match.column = col
                                    tableR.descriptPosList!!.add(match)

                                    serchResults.add(SearchResult(table, col, m.start()))
                                }
                                col++
                            }
                        }
                    }

                    // Column matches are stored under the column id, inside a nested entry that is
                    // created on first need.
                    for (column in table.columns) {
                        m = r.matcher(column.name)
                        while (m.find()) {
                            if (tableR == null) {
                                tableR = SearchResultTable()
                            }
                            if (tableR.columns == null) {
                                tableR.columns = HashMap()
                            }
                            if (tableR.columns?.get(column.id) == null) {
                                tableR.columns!![column.id] = SearchResultColumn()
                            }
                            if (tableR.columns!![column.id]?.labelPosList == null) {
                                tableR.columns!![column.id]?.labelPosList = ArrayList()
                            }
                            val match = SearchMatch(m.start(), m.end())
                            match.startX = P.get().pTableColumnLabel.measureText(column.name, 0, m.start())
                            match.endX = P.get().pTableColumnLabel.measureText(column.name, 0, m.end())
                            tableR.columns!![column.id]?.labelPosList!!.add(match)

                            serchResults.add(SearchResult(table, column, m.start()))
                        }
                        // Column description lines are searched only while they are shown, and
                        // drawColumnResults checks the same flag before painting them.
                        if (isShowColumnDesc) {
                            var col = 0
                            for (strDesc in column.descriptionLines) {
                                m = r.matcher(strDesc)
                                while (m.find()) {
                                    if (tableR == null) {
                                        tableR = SearchResultTable()
                                    }
                                    if (tableR.columns == null) {
                                        tableR.columns = HashMap()
                                    }
                                    if (tableR.columns?.get(column.id) == null) {
                                        tableR.columns!![column.id] = SearchResultColumn()
                                    }
                                    if (tableR.columns!![column.id]?.descriptPosList == null) {
                                        tableR.columns!![column.id]?.descriptPosList = ArrayList()
                                    }

                                    val match = SearchMatch(m.start(), m.end())
                                    match.column = col
                                    // Description text is measured with the column label paint,
                                    // and the draw code also takes its row height from the label
                                    // metrics.
                                    match.startX = P.get().pTableColumnLabel.measureText(strDesc, 0, m.start())
                                    match.endX = P.get().pTableColumnLabel.measureText(strDesc, 0, m.end())
                                    tableR.columns!![column.id]?.descriptPosList!!.add(match)

                                    serchResults.add(SearchResult(table, column, col, m.start()))
                                }
                                col++
                            }
                        }
                    }
                    if (tableR != null) {
                        serchResultsTables[table.id] = tableR
                    }
                }
            }
        } else {
            // очищаем поиск
            serchResults.clear()
            serchResultsTables.clear()
            serchResultsNotes.clear()
            curSelectSearchResult = 0
        }
        // The string is stored after the search, so the comparison above always sees the previous
        // text.
        currentSearchString = text
        planeView.invalidate()
    }

    fun searchGoToPrev(x: Float, y: Float) {
        if (curSelectSearchResult == 0) {
            // Wraps from the first result to the last. On an empty list this sets the index to -1,
            // and searchGoTo then does nothing.
            curSelectSearchResult = serchResults.size - 1
        } else {
            -- curSelectSearchResult
        }
        searchGoTo(x, y)
    }

    fun searchGoToNext(x: Float, y: Float) {
        // Wraps from the last result to the first. On an empty list with the index at -1 this test
        // holds, and the index goes back to 0.
        if (curSelectSearchResult == serchResults.size - 1) {
            curSelectSearchResult = 0
        } else {
            ++ curSelectSearchResult
        }
        searchGoTo(x, y)
    }

    fun getCurrentSearchResult(): SearchResult? {
        if (serchResults.size > 0) {
            return serchResults[curSelectSearchResult]
        }
        return null
    }

    private fun searchGoTo(x: Float, y: Float) {
        if (serchResults.size > 0 && curSelectSearchResult < serchResults.size) {
            val r = serchResults[curSelectSearchResult]
            if (r.table != null) {
                // shiftSum becomes the target point minus the table's centre. With x = 540,
                // table.x = 100 and width = 200, the shift is 540 - 100 - 100 = 340. The current
                // shifts are zeroed so that only shiftSum applies. Results without a table leave
                // the view unchanged.
                planeView.shiftSum.x = x - r.table!!.x - r.table!!.width / 2f
                planeView.shiftSum.y = y - r.table!!.y - r.table!!.height / 2f
                planeView.shiftCurrent.x = 0f
                planeView.shiftCurrent.y = 0f
                planeView.shiftCurrentZ.x = 0f
                planeView.shiftCurrentZ.y = 0f
                planeView.invalidate()
            }
        }
    }

    /**
     * One-based, for display such as "3 of 10". With no results the raw index is returned, which
     * is normally 0.
     */
    val searchResultCurrentPosition: Int
        get() = if (serchResults.size > 0) {
            curSelectSearchResult + 1
        } else {
            curSelectSearchResult
        }

    val searchResultCount: Int
        get() = serchResults.size

    fun searchResultTable() {
        // Yields null when the table had no matches or idCurTable matches no key, which turns off
        // all highlights for that table in the draw methods.
        currentSearchResultTable = serchResultsTables[idCurTable]
    }

    fun drawTableTitleResults(canvas: Canvas, curTableXF: Float, curTableYF: Float, tablePadding: Float) {
        // A highlight is current only when the selected result belongs to this table and starts at
        // this match. Results of other kinds keep titlePositions at -1, which no match start
        // equals.
        if (searchIsActive  &&  currentSearchResultTable?.titlePosList != null  &&  getCurrentSearchResult()?.table != null) {
            for (m in currentSearchResultTable!!.titlePosList!!) {
                val l = curTableXF  +  tablePadding  +  m.startX
                val r = curTableXF  +  tablePadding  +  m.endX
                // The rectangle runs from the table's top down past the title text height plus
                // padding above and below it.
                val b = 2f * tablePadding  +  curTableYF  +  P.get().pTableTitle.textSize
                var sPnt: Paint
                if (getCurrentSearchResult()!!.table!!.id == idCurTable) {
                    if (m.start == getCurrentSearchResult()!!.titlePositions) {
                        sPnt = P.get().pSearchCurrent
                    } else {
                        sPnt = P.get().pSearchResult
                    }
                } else {
                    sPnt = P.get().pSearchResult
                }
                canvas.drawRect(l, curTableYF, r, b, sPnt)
            }
        }
    }

    fun drawTableDescriptResults(canvas: Canvas, curTableXF: Float, curTableYF: Float, tablePadding: Float) {
        if (searchIsActive  &&  currentSearchResultTable?.descriptPosList != null  &&  getCurrentSearchResult()?.table != null) {
            for (d in currentSearchResultTable!!.descriptPosList!!) {
                val l = curTableXF  +  tablePadding  +  d.startX
                // startY and endY are already relative to the table's top, so only the table
                // origin is added here.
                val t = curTableYF  +  d.startY
                val r = curTableXF  +  tablePadding  +  d.endX
                val b = curTableYF  +  d.endY
                var sPnt: Paint
                if (getCurrentSearchResult()!!.table!!.id == idCurTable) {
                    // The line index and the start position must both match, because the same
                    // start can occur on several description lines.
                    if (d.column == getCurrentSearchResult()!!.descriptionColumn) {
                        if (d.start == getCurrentSearchResult()!!.descriptionPositions) {
                            sPnt = P.get().pSearchCurrent
                        } else {
                            sPnt = P.get().pSearchResult
                        }
                    } else {
                        sPnt = P.get().pSearchResult
                    }
                } else {
                    sPnt = P.get().pSearchResult
                }
                canvas.drawRect(l, t, r, b, sPnt)
            }
        }
    }

    fun drawColumnResults(canvas: Canvas, column: Column, startX: Float, startY: Float, tablePadding: Float) {

        if (searchIsActive  &&  currentSearchResultTable?.columns?.get(column.id) != null  &&  getCurrentSearchResult()?.table != null) {
            var sPnt: android.graphics.Paint
            if (currentSearchResultTable?.columns!![column.id]?.labelPosList != null) {
                for (l in currentSearchResultTable?.columns!![column.id]?.labelPosList!!) {
                    // In drawRect order, fl and fw are the left and right edges, and fr and fh are
                    // the top and bottom. The vertical bounds are measured from the label baseline
                    // using the font's top and bottom.
                    val fl = startX  +  column.xColLabel  -  column.xLabelLeft  +  tablePadding  +  l.startX
                    val fr = startY  +  column.y  +  column.yColumnLabel  +  P.get().mTableColumnLabel.top
                    val fw = startX  +  column.xColLabel  -  column.xLabelLeft  +  tablePadding  +  l.endX
                    val fh = startY  +  column.y  +  column.yColumnLabel  +  P.get().mTableColumnLabel.bottom
                    // Both the table and the column must match the selected result; otherwise an
                    // equal start position in another column would be treated as current.
                    if (getCurrentSearchResult()!!.table!!.id == idCurTable  &&  getCurrentSearchResult()!!.column?.id == column.id) {
                        if (l.start == getCurrentSearchResult()!!.columnLabelPosition) {
                            sPnt = P.get().pSearchCurrent
                        } else {
                            sPnt = P.get().pSearchResult
                        }
                    } else {
                        sPnt = P.get().pSearchResult
                    }
                    canvas.drawRect(fl, fr, fw, fh, sPnt)
                }
            }
            if (isShowColumnDesc) {
                if (currentSearchResultTable?.columns!![column.id]?.descriptPosList != null) {
                    for (d in currentSearchResultTable?.columns!![column.id]?.descriptPosList!!) {
                        val fl = startX  +  column.xColDescription  -  column.xDescriptionValueLeft  +  tablePadding  +  d.startX
                        val fr = startY  +  column.y  +  column.yColumnLabel  +  d.column * (-P.get().mTableColumnLabel.ascent  +  P.get().mTableColumnLabel.bottom)  +  P.get().mTableColumnLabel.ascent
                        val fw = startX  +  column.xColDescription  -  column.xDescriptionValueLeft  +  tablePadding  +  d.endX
                        val fh = startY  +  column.y  +  column.yColumnLabel  +  d.column * (-P.get().mTableColumnLabel.ascent  +  P.get().mTableColumnLabel.bottom)  +  P.get().mTableColumnLabel.bottom
                        if (getCurrentSearchResult()!!.table!!.id == idCurTable) {
                            // Both the line index and the column id must match, because line
                            // indices repeat across columns.
                            if (d.column == getCurrentSearchResult()!!.columnDescriptionColumn  &&  getCurrentSearchResult()!!.column?.id == column.id) {
                                if (d.start == getCurrentSearchResult()!!.columnDescriptionPositions) {
                                    sPnt = P.get().pSearchCurrent
                                } else {
                                    sPnt = P.get().pSearchResult
                                }
                            } else {
                                sPnt = P.get().pSearchResult
                            }
                        } else {
                            sPnt = P.get().pSearchResult
                        }
                        canvas.drawRect(fl, fr, fw, fh, sPnt)
                    }
                }
            }
        }
    }

    /**
     * Identifies one match for navigation. The constructor used fixes its kind, and the fields of
     * the other kinds keep -1 or null. The draw methods tell the selected match apart by comparing
     * these fields with each SearchMatch.
     */
    class SearchResult {
        var table: Table? = null
        var titlePositions = -1
        var descriptionColumn = -1
        var descriptionPositions = -1
        var column: Column? = null
        var columnLabelPosition = -1 // позиция в названии поля (начало выделения)
        var columnDescriptionColumn = -1 // номер строки описания
        var columnDescriptionPositions = -1 // позиция в строке описания (начало выделения)
        var note: Note? = null

        constructor(note: Note) {
            this.note = note
        }   // поиск среди notes

        /**
         * descColumn is the description line index, and descPos is the character index where the
         * match starts in that line.
         */
        constructor(table: Table, descColumn: Int, descPos: Int) {  // поиск среди описания таблицы
            this.table = table
            this.descriptionColumn = descColumn
            this.descriptionPositions = descPos
        }

        constructor(table: Table, column: Column, startPos: Int) { // поиск среди полей таблицы
            this.table = table
            this.column = column
            this.columnLabelPosition = startPos
        }

        /**
         * Match inside a column's description: the line index and the start position within that
         * line.
         */
        constructor(table: Table, column: Column, descColumn: Int, descPos: Int) {
            this.table = table
            this.column = column
            this.columnDescriptionColumn = descColumn
            this.columnDescriptionPositions = descPos
        }

        constructor(table: Table, startPos: Int) {
            this.table = table
            this.titlePositions = startPos
        }
    }


    /**
     * Each list or map stays null until a match of that kind is added, and the draw methods test
     * for null before iterating.
     */
    class SearchResultTable {
        var titlePosList: ArrayList<SearchMatch>? = null // позиции в тексте названия таблицы
        var descriptPosList: ArrayList<SearchMatch>? = null
        var columns: HashMap<Long, SearchResultColumn>? = null
    }

    /**
     * labelPosList holds matches in the column name and descriptPosList matches in its description
     * lines. Either one stays null until it receives a match.
     */
    class SearchResultColumn {
        var labelPosList: ArrayList<SearchMatch>? = null
        var descriptPosList: ArrayList<SearchMatch>? = null
    }

    class SearchResultNote {
        var titlePosList: ArrayList<SearchMatch>? = null
        var descriptPosList: ArrayList<SearchMatch>? = null
    }


}
