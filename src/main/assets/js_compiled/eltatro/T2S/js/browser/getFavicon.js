// getFaviconUrl() gives the absolute url of the page's icon: the last <link rel="icon"> or the
// site's /favicon.ico.
function getFaviconUrl() {
  var links = document.querySelectorAll('link[rel~="icon"], link[rel="apple-touch-icon"]');
  if (links.length > 0) {
    return links[links.length - 1].href;
  }
  return location.origin + '/favicon.ico';
}
