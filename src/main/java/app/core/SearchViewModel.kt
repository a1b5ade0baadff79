/*
 * Holds a text search over a list of lines, with the query and the regex and match-case options
 * kept in saved state. It also holds an error message, a searching flag and the match results.
 * applySearchText builds a Pattern from the text and passes it to startSearch. It clears the
 * matches instead when the text is blank or will not compile. startSearch replaces any running
 * search, scans the lines on a background dispatcher, and then publishes the matches on the main
 * thread.
 */
package app.core

import androidx.lifecycle.viewModelScope
import eltatro.android.lifecycle.isNotStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class SearchViewModel(savedState: SavedState) : ViewModelBase() {
    /**
     * Backed by savedState under the search_text key, with an empty default.
     */
    val searchText: BaseValueHolder<CharSequence> =
        savedState.saveable<CharSequence>(KEY_SEARCH_TEXT, "")
    val searchError = MutableLiveValue<CharSequence?>()
    val regexEnabled = Checks.booleanState(savedState, KEY_REGEX_ENABLED, false)
    val matchCaseEnabled = Checks.booleanState(savedState, KEY_MATCH_CASE_ENABLED, false)
    val resetEvent: ObservableState<Unit?> = ObservableState()
    val searching: InitializedLiveValue<Boolean> = InitializedLiveValue(false)
    /**
     * Pairs the match list with a flag that is true when the scan stopped at the 1000-match limit.
     */
    val results: ObservableState<Resource<TwoValuePair<List<Match>, Boolean>>?> =
        ObservableState()
    private var state: SearchState? = null
    private var lines: List<String> = emptyList()
    private var searchJob: Job? = null
    private var pattern: Pattern? = null
    private var pendingResult: Any? = null

    init {
        onCreated()
    }

    /**
     * Publishes an empty, non-truncated result and cancels the running search. Setting pattern to
     * null lets the same query start a new search afterwards.
     */
    fun clearMatches() {
        pattern = null
        val emptyMatches = emptyList<Match>()
        val inactive = false
        results.emitWrapped(TwoValuePair(emptyMatches, inactive))
        searchJob?.cancel()
        searchJob = null
        searching.value = inactive
    }

    fun startSearch(pattern: Pattern) {
        // When the pattern text equals the current one, the existing search or result is kept and
        // nothing restarts.
        if (this.pattern != null && this.pattern?.pattern() == pattern.pattern()) {
            return
        }

        // The previous job is cancelled before the new one starts, so only the latest search
        // publishes results.
        searchJob?.cancel()
        searchJob = null
        this.pattern = pattern

        val lines = this.lines
        searching.value = true

        searchJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val list = mutableListOf<Match>()
                var truncated = false
                lines@ for ((lineIndex, line) in lines.withIndex()) {
                    val matcher = pattern.matcher(line)
                    while (matcher.find()) {
                        if (!FlowUtils.isActiveScope(this)) {
                            break@lines
                        }

                        // Zero-width matches are skipped, as when a* finds an empty match in
                        // "bcd"; find() still moves past them.
                        if (matcher.start() == matcher.end()) {
                            continue
                        }

                        // Stop at 1000 matches and mark the result as truncated
                        if (list.size >= 1000) {
                            truncated = true
                            break@lines
                        } else {
                            // Stores the line index plus start and end offsets within that line,
                            // with the end exclusive.
                            list.add(Match(lineIndex, matcher.start(), matcher.end()))
                        }
                    }
                }

                // Both searching and results are updated on the main thread in one step.
                withContext(Dispatchers.Main) {
                    searching.value = false
                    results.emitWrapped(TwoValuePair(list, truncated))
                }
            }
        }
    }

    companion object {
        private const val KEY_SEARCH_TEXT = "search_text"
        private const val KEY_REGEX_ENABLED = "regex"
        private const val KEY_MATCH_CASE_ENABLED = "match_case"

        fun applySearchText(viewModel: SearchViewModel, text: CharSequence?) {
            if (viewModel.lifecycle.isNotStarted) {
                return
            }

            // Cleared first, so an error from an earlier query does not remain after a new one.
            viewModel.searchError.value = null
            if (text == null || text.isBlank()) {
                viewModel.clearMatches()
                return
            }

            var query = text.toString()
            val regex = viewModel.regexEnabled.value
            val matchCase = viewModel.matchCaseEnabled.value

            if (!regex) {
                // In plain-text mode, quoting makes metacharacters literal, so "a.b" matches only
                // "a.b" and not "axb".
                query = Pattern.quote(query)
            }

            var patternText = query
            if (!matchCase) {
                // Case-insensitive unless match case is on. For example, "abc" with regex off
                // becomes "(?i)\Qabc\E".
                patternText = "(?i)$patternText"
            }

            try {
                viewModel.startSearch(Pattern.compile(patternText))
            } catch (e: PatternSyntaxException) {
                // An invalid regex, such as "(" with regex on, clears the old matches and shows
                // the exception message as the error.
                viewModel.clearMatches()
                viewModel.searchError.value = e.localizedMessage
            }
        }
    }
}
