// Injected into every page: T2S.getHtml() hands the page to JSBridge.receiveHTML, with each element
// that holds text marked by a data-t2s id; T2S.hastv(id, index, text, length) selects the text being
// spoken inside the element with that id; T2S.speakFromSelected() hands the selection's text, its
// element's id and its offset there to JSBridge.speak.
(function () {
  if (window.T2S) {
    return;
  }
  var nextId = 1;

  function mark(root) {
    var walker = document.createTreeWalker(root, NodeFilter.SHOW_TEXT, null, false);
    for (var node = walker.nextNode(); node; node = walker.nextNode()) {
      var element = node.parentNode;
      if (element && element.nodeType === 1 && !element.hasAttribute('data-t2s')) {
        element.setAttribute('data-t2s', String(nextId++));
      }
    }
  }

  window.T2S = {
    getHtml: function () {
      mark(document.body || document.documentElement);
      JSBridge.receiveHTML('<html>' + document.documentElement.innerHTML + '</html>');
    },
    speakFromSelected: function () {
      mark(document.body || document.documentElement);
      var selection = window.getSelection();
      var node = selection.anchorNode;
      var element = node && node.nodeType === 3 ? node.parentNode : node;
      var id = element && element.getAttribute ? element.getAttribute('data-t2s') : null;
      JSBridge.speak(selection.toString(), id || '', selection.anchorOffset);
    },
    hastv: function (id, index, text, length) {
      var element = document.querySelector('[data-t2s="' + id + '"]');
      if (!element) {
        JSBridge.onNodeMissMarch();
        return;
      }
      var range = document.createRange();
      range.selectNodeContents(element);
      var children = element.childNodes;
      for (var i = 0; i < children.length; i++) {
        var child = children[i];
        if (child.nodeType !== 3) {
          continue;
        }
        var start = child.nodeValue.indexOf(text);
        if (start >= 0 && start + length <= child.nodeValue.length) {
          range.setStart(child, start);
          range.setEnd(child, start + length);
          break;
        }
      }
      var selection = window.getSelection();
      selection.removeAllRanges();
      selection.addRange(range);
      element.scrollIntoView({block: 'center'});
    }
  };
})();
