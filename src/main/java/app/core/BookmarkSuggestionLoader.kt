/*
 * Builds suggestion entries from the repository's favorites, with one fixed fallback entry when
 * they fail to load or there are none.
 */
package app.core

import android.net.Uri

class BookmarkSuggestionLoader(private val repository: PostRepository) : SuggestionSource {

    override suspend fun loadSuggestions(): List<TabInfo> {
        // getOrNull turns a failed load into null, which the check below treats like an empty
        // list.
        val result= repository.getFavorites().getOrNull()

        return if (result.isNullOrEmpty())
            buildList<TabInfo> {
                add(Suggestion(
                    "Wikipedia",
                    "https://www.wikipedia.org/",
                    "https://wikipedia.org/favicon.ico"
                ))
            }
        else
            result.map { post ->
                val title =
                    if (StringUtils.isBlank(post.title))
                        runCatching { Uri.parse(post.url).host }.getOrNull() ?: "?"
                    else
                        post.title
                Suggestion(title, post.url, post.iconUrl)
            }
    }


    class Suggestion(private val title: String,
                     private val url: String,
                     private val iconUrl: String): TabInfo {
        override fun getIconUrl(): String = iconUrl
        override fun getTitle(): String = title
        override fun getUrl(): String = url
    }

}
