package app.core

import android.net.Uri
import android.os.Build
import android.widget.Toast
import eltatro.T2S.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A plain-text document. The text is kept in memory and, while an editor is attached,
 * read from that editor.
 */
class TextDocument(
  bytes: DocumentInfo,
  @JvmField var text: String,
  name: String?,
  error: FileAccessException?,
  resolver: DocumentResolver
) : LoaderBase(bytes, resolver), ParagraphSnapshot.Source {

  val sessionState = TrackSelection(this)

  // The attached editor, if any.
  var editListener: EditListener? = null

  // Set when the cached content must be updated from the text.
  var contentDirty = false

  // Set when the preview and length must be recomputed.
  var metaDirty = false

  val displayData = ObservableState<Resource<FileAccessException>>()

  /** A new text for the document read from its file, waiting to be confirmed by the user. */
  val textUpdateEvent = ObservableState<Resource<String>>()
  private val nameState = ObservableState<Resource<String>>()
  val bridge = FinishCallback(this)

  // A load error marks the document as linked.
  init {
    // The error is emitted before setLinked so it is held for any later observer.
    if (error != null) {
      displayData.value = ConsumableValue(error)
      setLinked(true)
    }
    if (name != null) nameState.value = ConsumableValue(name)
  }

  override val isLinked: Boolean
    get() = request.flags == 2L

  override fun startUriLoad(): Job? {
    // A destroyed document never starts a load; a missing URI also yields no job.
    if (isDestroyed) return null
    val uri: Uri = request.uri ?: return null
    return GlobalScope.launch(backgroundContext()) {
      writeToUri(uri)
    }
  }

  /**
   * Writes the text to the linked document; once written, if the text is still the same, the
   * document counts as unmodified. A failure is reported through errors.
   */
  private suspend fun writeToUri(uri: Uri) {
    val s = withContext(Dispatchers.Main) { displayText.toString() }
    val result = runCatching { resolver.writeText(uri, s) }
    withContext(Dispatchers.Main) {
      result.onSuccess {
        if (displayText.toString() == s) setLinked(false)
        notifyChanged()
      }.onFailure {
        errors.value = ConsumableValue(it)
      }
    }
  }

  override fun startLoadIfLinked(): Job? {
    return if (isLinked) startUriLoad() else null
  }

  fun setText(s: String) {
    // Edits after destruction are ignored so a closed document's state is left unchanged.
    if (isDestroyed) return
    text = s
    editListener?.onTextSet(s)
    request.activeTime = System.currentTimeMillis()
    val docLen = s.length
    // statusDirty is set only on a real length change, so equal-length edits do not mark status.
    if (request.length != docLen) {
      request.length = docLen
      statusDirty = true
    }
    super.setFlags(request.position
      .coerceIn(0, s.length))
    contentDirty = true
    metaDirty = true
    notifyChanged()
    setLinked(true)
  }

  val displayText: CharSequence
    get() = editListener?.getText() ?: text

  suspend fun readUri(): Result<String> {
    val uri = withContext(Dispatchers.Main.immediate) {
      // Main.immediate runs at once when already on the main thread; the URI is read there and
      // only the resolver call is moved to IO.
      request.uri
    } ?: return Result.failure(IllegalStateException())
    return withContext(Dispatchers.IO) {
      resolver.readText(uri)
    }
  }

  /**
   * Sets the link state of the document to linked (2) or not linked (1) and marks it dirty
   * when the state changes.
   */
  fun setLinked(linked: Boolean) {
    // Comparing with isLinked first skips markDirty when the state already matches.
    if (isLinked != linked) {
      val newLinkState = if (linked) 2L else 1L
      if (request.flags != newLinkState) {
        request.flags = newLinkState
        statusDirty = true
      }
      notifyPropertyChanged(7)
    }
  }

  override suspend fun getParagraphs(): ParagraphSnapshot {
    val text = displayText.toString()
    // Short texts are not split.
    val breaks = if (text.length <= MAX_SEG) emptyList() else {
      withContext(Dispatchers.Default) {
        splitText(text)
      }
    }
    return TextSnapshot(this, text, breaks)
  }

  /**
   * Finds break offsets for [text]: the first rule result within the size limit, else the
   * remaining candidate with segments longer than [MAX_SEG] split further.
   */
  private fun splitText(text: String): List<Int> {
    // Candidates that exceeded the size limit
    val failedFallback = ArrayList<List<Int>>()
    for (ruleIndex in TextSplitter.RULES.indices) {
      val rules = TextSplitter.RULES[ruleIndex]
      var result: List<Int>? = null
      for (splitter in rules) {
        val breaks = splitter.split(text)
        if (breaks != null) {
          // A splitter that returned breaks is reset before the next use; one that returned null
          // is not.
          splitter.reset()
          if (TextSplitter.isWithinLimit(text, breaks)) {
            result = breaks
            break
          } else {
            failedFallback.add(breaks)
          }
        }
      }
      // Merging needs at least two over-limit candidates; a single one is kept as it is for the
      // next rule group or the final pass.
      if (result == null && failedFallback.size > 1) {
        // Merge the candidates collected so far into one
        val selected = TextSplitter.splitRecursive(0, text.length, failedFallback, 0)
        if (TextSplitter.isWithinLimit(text, selected)) {
          result = selected
        } else {
          // An unmerged result replaces all earlier candidates, so later rule groups and the final
          // pass build on it alone.
          failedFallback.clear()
          failedFallback.add(selected)
        }
      }
      if (result != null) return result
    }
    // No rule met the size limit
    var breaks = failedFallback.lastOrNull()
    if (breaks == null) {
      breaks = ArrayList()
      TextSplitter.collectBreaks(text, 0, text.length, breaks)
    } else {
      // Capacity is doubled as a guess, because long segments add extra breaks between the
      // existing ones.
      val result = ArrayList<Int>(breaks.size * 2)
      var prev = 0
      for (b in breaks) {
        // Only gaps longer than MAX_SEG are split; for example, breaks at 4000 and 25000 split
        // only the 21000-char gap between them.
        if (b - prev > MAX_SEG) {
          TextSplitter.collectBreaks(text, prev, b, result)
        }
        result.add(b)
        prev = b
      }
      // The tail after the last break is checked too, since the loop only looks at gaps that end
      // at a break.
      if (text.length - prev > MAX_SEG) {
        TextSplitter.collectBreaks(text, prev, text.length, result)
      }
      breaks = result
    }
    return breaks
  }

  override val mimeType: String
    get() = "text/plain"

  override fun getSessionHandle(): TrackSelection {
    return sessionState
  }

  override fun onClose() {
    // The editor is detached before its text is copied, so displayText then reads the kept text.
    editListener?.let {
      editListener = null
      text = it.getText().toString()
      it.bindState(bridge)
      it.finishEditing()
    }
    super.onClose()
  }

  /**
   * Writes the pending cached content, preview and length to `document`.
   * Returns whether anything was pending.
   */
  override fun flushDirtyState(): Boolean {
    val content = contentDirty
    // changed is taken before the flags are cleared, so the caller learns whether anything was
    // pending.
    val changed = content || metaDirty || statusDirty
    val text: CharSequence?
    if (content) {
      val s = displayText.toString()
      text = s
      // keep the current text as the cached content
      request.apply {
        // The cache is updated under the file holder lock, matching openDocument's read of
        // contentReady and contentCache.
        synchronized(fileHolder) {
          contentCache = s
          contentReady = true
        }
      }
      request.activeTime = System.currentTimeMillis()
      contentDirty = false
    } else text = null
    if (this.metaDirty) {
      val source: CharSequence = text ?: displayText
      request.apply {
        profile = if (source.isNotBlank()) {
          val nl = CharSequenceSearch.indexOfMatch(source, 0, source.length, CharSequenceSearch.CharMatcher.LINE_BREAK)
          if (nl >= 0) {
            // The preview takes up to 60 chars starting at the first line break; for example, with
            // a break at 10 in a 200-char text it is chars 10 to 70 plus an ellipsis.
            val tail = minOf(nl + 60, source.length)
            val s = source.subSequence(nl, tail).toString()
            if (source.length > tail) "${s}…" else s
          } else ""
        } else ""
      }
      val newLen = source.length
      if (request.length != newLen) {
        request.length = newLen
        statusDirty = true
      }
      this.metaDirty = false
    }
    return changed
  }

  override fun notifyChanged(): Deferred<Unit>? {
    val async = super.notifyChanged()
    if (async != null) {
      scope.launch {
        val ex = runCatching { async.await() }.exceptionOrNull()
        // Only a wrapped IO failure from the backup shows the dialog; other errors are ignored
        // here.
        if (ex != null && ex is WrappedIoException) {
          Toast.makeText(resolver.application, R.string.file_text_backup_failed, Toast.LENGTH_LONG).show()
        }
      }
    }
    return async
  }

  override fun setFlags(flags: Int) {
    super.setFlags(flags)
  }

  /** Creates, opens, writes and saves text documents. */
  interface DocumentIo {
    suspend fun openDocument(bytes: DocumentInfo): TextDocument

    suspend fun createDocument(store: CacheStore, uri: Uri?, mode: String?): TextDocument

    suspend fun writeContent(store: CacheStore, bytes: DocumentInfo)

    suspend fun saveDocument(store: CacheStore, textDocument: TextDocument)
  }

  /** An editor attached to the document. */
  interface EditListener {

    fun onTextSet(text: String)

    fun finishEditing()

    fun bindState(callback: FinishCallback?)

    /** The editor's current text. */
    fun getText(): CharSequence

    fun interface Completion {

      fun run()
    }
  }

  class DocumentIoImpl(val resolver: DocumentResolver) : DocumentIo {

    override suspend fun createDocument(store: CacheStore, uri: Uri?, mode: String?): TextDocument {
      return withContext(Dispatchers.IO) {
        // The document is unlinked only when a URI is given without a mode; with no URI, or with a
        // mode, it starts linked.
        val isLinked = !(uri != null && mode == null)
        var title: String? = mode
        if (uri != null) {
          val name = resolver.readText(uri).getOrThrow()
          // An explicit mode takes priority over the display name as the title.
          title = title ?: name
        }
        val metadata = if (uri != null) resolver.queryMetadata(uri) else null
        val aux: String? = title?.let {
          if (it.isBlank()) {
            ""
          } else {
            val nl = CharSequenceSearch.indexOfMatch(it, 0, it.length, CharSequenceSearch.CharMatcher.LINE_BREAK)
            buildString {
              if (nl >= 0) {
                val tail = minOf(nl + 60, it.length)
                append(it, nl, tail)
                if (it.length > tail) append('…')
              }
            }
          }
        }
        val bytes = store.add(
          mimeType = "text/plain",
          uri = uri,
          content = title,
          name = metadata?.label,
          preview = aux,
          linkState = if (isLinked) {
            2L
          } else {
            1L
          }
        ).await()
        withContext(Dispatchers.Main) {
          TextDocument(
            bytes,
            title.orEmpty(),
            null,
            null,
            resolver
          )
        }
      }
    }

    override suspend fun writeContent(store: CacheStore, bytes: DocumentInfo) {
      // Only plain-text sessions are accepted; any other MIME type throws.
      if (bytes.type != "text/plain") throw IllegalArgumentException()
      store.save(bytes).await()
    }

    override suspend fun openDocument(bytes: DocumentInfo): TextDocument {
      return withContext(Dispatchers.IO) {
        val uri = bytes.uri
        // A link state of 0 means unset: a URI that is not a local copy starts unlinked (1),
        // anything else linked (2).
        if (bytes.flags == 0L) {
          bytes.flags = if (uri != null) 1L
          else 2L
        }
        // Cached content takes precedence over the content behind the URI.
        val cached = synchronized(bytes.fileHolder) {
          when {
            bytes.contentReady -> bytes.contentCache
            bytes.fileHolder.file.exists() -> {
              // Re-entering the same monitor is allowed, so this nested lock does not block.
              synchronized(bytes.fileHolder) {
                // the cache file is read, so its backup is dropped
                bytes.fileHolder.backup.delete()
                bytes.fileHolder.file.inputStream().bufferedReader().use {
                  it.readText()
                }
              }
            }
            else -> null
          }
        }
        val uriName = if (uri != null) resolver.readText(uri) else null
        // getOrThrow rethrows a failed read when no cached content exists, so opening fails
        // instead of showing an empty text.
        val content = cached ?: (uriName?.getOrThrow() ?: "")
        val uriLoad: FileAccessException? = if (cached != null && uriName != null) {
          when {
            // cached and uriName both being non-null implies a URI was present.
            uri == null -> {
              throw AssertionError()
            }
            uriName.isSuccess -> {
              // the linked file is empty: restore it from the cache
              if (uriName.getOrThrow().isEmpty() && !cached.isEmpty()) {
                try {
                  resolver.writeText(uri, cached)
                } catch (e: Exception) {
                  e.printStackTrace()
                }
              }
              null
            }
            else -> uriName.exceptionOrNull()?.let {
              if (it is FileAccessException) {
                it
              } else {
                null
              }
            }
          }
        } else {
          null
        }
        if (bytes.length != content.length) {
          bytes.length = content.length
          // The cursor is clamped to the new length so it never points past the end of the
          // content.
          bytes.position = bytes.position.coerceIn(0, content.length)
        }
        withContext(Dispatchers.Main) {
          TextDocument(bytes, content, null, uriLoad, resolver)
        }
      }
    }

    override suspend fun saveDocument(store: CacheStore, textDocument: TextDocument) {
      writeContent(store, textDocument.request)
    }
  }

  companion object {
    // Texts up to this length are not split into paragraphs.
    private const val MAX_SEG = 10000

    @JvmField
    val MAX_DOC_LENGTH = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      80_000
    } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      // smaller on Android 8.0
      50_000
    } else {
      80_000
    }
  }
}
