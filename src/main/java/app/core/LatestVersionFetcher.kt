/*
 * Fetches the latest version string from a fixed URL, with 12000 and 6000 as its connect and read
 * timeouts.
 */
package app.core

import java.net.URL

class LatestVersionFetcher {
  private val versionUrl = URL("https://updates.example/latest_version")
  suspend fun fetchLatestVersion(): Result<String> = HttpFetcher.fetch<String>(versionUrl, connectTimeout = 12000, readTimeout = 6000)
}
