/*
 * Fetches a page source by URL through the view model. It emits the result to pageEvents on
 * success, or a LoadResult carrying the cause to loadFailures on error. In both cases it then
 * clears the loading flag.
 */
package app.core

import eltatro.T2S.file.module.LoadWebPageVM

class LoadWebPageJob(
  private val viewModel: LoadWebPageVM,
  private val url: String
) {
  suspend fun run() {
    when (val result = viewModel.pageSource.fetchByName(url)) {
      is DataSource.Result.Success -> {
        viewModel.pageEvents.emitWrapped<LoaderBase>(result.value)
      }
      is DataSource.Result.Error -> {
        viewModel.loadFailures.emitWrapped(LoadResult(0L, null, false, result.cause))
      }
    }

    viewModel.loading.value = false
  }
}
