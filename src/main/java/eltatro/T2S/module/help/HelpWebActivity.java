/*
 * Shows a help web page in a WebView and builds the page that replaces it when loading fails.
 * onCreate takes the title from the intent's TITLE extra, falling back to the help string, and
 * loads the intent's data URI. It also hands the progress bar, the WebView, itself and a shared
 * title holder to HelpWebViewClient. On an SSL or load error that client calls buildErrorHtml with
 * the current title and the failing URL. It then loads the returned markup into the same WebView.
 */
package eltatro.T2S.module.help;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.core.ActionClickListener;
import app.core.BaseActivity;
import app.core.ThemeManager;
import eltatro.T2S.R;
import java.util.Map;
import kotlin.jvm.internal.Ref;
import kotlinx.html.A;
import kotlinx.html.ApiKt;
import kotlinx.html.BODY;
import kotlinx.html.BUTTON;
import kotlinx.html.Gen_attributesKt;
import kotlinx.html.Gen_tag_groupsKt;
import kotlinx.html.H1;
import kotlinx.html.HEAD;
import kotlinx.html.HTML;
import kotlinx.html.META;
import kotlinx.html.P;
import kotlinx.html.TagConsumer;
import kotlinx.html.attributes.Attribute;
import kotlinx.html.stream.StreamKt;

public final class HelpWebActivity extends BaseActivity {

    public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(0, null, 31);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.screenConfig;
    }

    // Builds the offline error page with a button that reloads the failed url.
    public static final String buildErrorHtml(HelpWebActivity activity, String title, String url) {
        // createHTML(true, false) asks kotlinx.html for pretty-printed, non-XHTML output collected
        // into a String.
        TagConsumer consumer = StreamKt.createHTML(true, false);
        // The root tag starts with no attributes and no namespace, so the output opens with a bare
        // html element.
        HTML html = new HTML(ApiKt.getEmptyMap(), consumer, null);
        TagConsumer htmlConsumer = html.getConsumer();
        // Every tag below writes through the html tag's consumer, so it must be the same consumer that is
        // finished at the end.
        if (htmlConsumer != consumer) {
            throw new IllegalArgumentException("Wrong exception");
        }
        // Each tag follows start, body, then end in a finally block, so the tag is still closed when
        // its body fails, keeping the output nested.
        htmlConsumer.onTagStart(html);
        try {
            HEAD head = new HEAD(ApiKt.getEmptyMap(), html.getConsumer());
            head.getConsumer().onTagStart(head);
            try {
                // attributesMapOf drops pairs whose value is null, so this meta starts with no
                // attributes and gets its charset below.
                META charsetMeta = new META(
                        ApiKt.attributesMapOf("name", null, "content", null, "charset", null), head.getConsumer());
                charsetMeta.getConsumer().onTagStart(charsetMeta);
                try {
                    // The attribute is set after onTagStart but before any content or child tag,
                    // so it still lands on the opening tag. The style puts on the body and the
                    // paragraph below rely on the same ordering.
                    Gen_attributesKt.getAttributeStringString().set(charsetMeta, "charset", "utf-8");
                } finally {
                    charsetMeta.getConsumer().onTagEnd(charsetMeta);
                }
                META viewportMeta = new META(
                        ApiKt.attributesMapOf("name", null, "content", null, "charset", null), head.getConsumer());
                viewportMeta.getConsumer().onTagStart(viewportMeta);
                try {
                    Attribute<String> setter = Gen_attributesKt.getAttributeStringString();
                    setter.set(viewportMeta, "name", "viewport");
                    // The viewport meta takes effect because onCreate enables setUseWideViewPort,
                    // so the page fits the device width instead of a desktop-sized canvas.
                    setter.set(viewportMeta, "content", "initial-scale=1, minimum-scale=1, width=device-width");
                } finally {
                    viewportMeta.getConsumer().onTagEnd(viewportMeta);
                }
                // The page title is the same string the activity shows in its toolbar.
                Gen_tag_groupsKt.title(head, title);
            } finally {
                head.getConsumer().onTagEnd(head);
            }
            Map<String, String> emptyAttributes;
            // The same empty attribute map also serves the heading below.
            BODY bodyTag = new BODY(emptyAttributes = ApiKt.getEmptyMap(), html.getConsumer());
            bodyTag.getConsumer().onTagStart(bodyTag);
            try {
                bodyTag.getAttributes().put("style", "padding:8px;");
                H1 heading = new H1(emptyAttributes, bodyTag.getConsumer());
                heading.getConsumer().onTagStart(heading);
                try {
                    heading.text(activity.getString(R.string.load_failed));
                } finally {
                    heading.getConsumer().onTagEnd(heading);
                }
                P checkParagraph = new P(ApiKt.getEmptyMap(), bodyTag.getConsumer());
                checkParagraph.getConsumer().onTagStart(checkParagraph);
                try {
                    checkParagraph.text(activity.getString(R.string.check_connection_and_try_later));
                } finally {
                    checkParagraph.getConsumer().onTagEnd(checkParagraph);
                }
                P linkParagraph = new P(ApiKt.getEmptyMap(), bodyTag.getConsumer());
                linkParagraph.getConsumer().onTagStart(linkParagraph);
                try {
                    linkParagraph.getAttributes().put("style", "padding:8px 0px;");
                    // Only href survives the null-value filtering, so the refresh button is a
                    // plain link and needs no script to reach the failed page.
                    A link = new A(
                            ApiKt.attributesMapOf("href", url, "target", null, "class", null),
                            linkParagraph.getConsumer());
                    link.getConsumer().onTagStart(link);
                    try {
                        // Every attribute here is null, so the button gets no type, name or class,
                        // only the inline style set below.
                        BUTTON button = new BUTTON(ApiKt.attributesMapOf("formenctype", null,
                                "formmethod", null, "name", null, "type", null, "class", null), link.getConsumer());
                        button.getConsumer().onTagStart(button);
                        try {
                            button.getAttributes().put("style", "float:none; margin:0; padding:8px 16px;");
                            button.text(activity.getString(R.string.refresh));
                        } finally {
                            button.getConsumer().onTagEnd(button);
                        }
                    } finally {
                        link.getConsumer().onTagEnd(link);
                    }
                } finally {
                    linkParagraph.getConsumer().onTagEnd(linkParagraph);
                }
            } finally {
                bodyTag.getConsumer().onTagEnd(bodyTag);
            }
        } finally {
            html.getConsumer().onTagEnd(html);
        }
        // The cast relies on the consumer from createHTML producing a String.
        return (String) consumer.finalize();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.help_activity);
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new ActionClickListener(0, this));
        // The title is kept in a Ref so the activity and HelpWebViewClient read the same value.
        // The client reads it only when an error occurs.
        Ref.ObjectRef<String> title = new Ref.ObjectRef<>();
        // For example, with no TITLE extra the toolbar and any error page both show the help
        // string.
        if ((title.element = getIntent().getStringExtra("android.intent.extra.TITLE")) == null) {
            title.element = getString(R.string.help);
        }
        setTitle(title.element);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        final WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the help pages the WebView loads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // The client must be set before loadUrl so that the first page's start, finish and errors
        // already reach it.
        webView.setWebViewClient(new HelpWebViewClient(progressBar, webView, this, title));
        // The launching intent must carry a data URI; with none, getData() returns null and this
        // line throws.
        webView.loadUrl(getIntent().getData().toString());
    }
}
