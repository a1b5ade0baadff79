package eltatro.T2S.module.help;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import app.core.ActionClickListener;
import app.core.AnchorTag;
import app.core.AttributeEncoders;
import app.core.AttributeMaps;
import app.core.AttributeSetter;
import app.core.BaseActivity;
import app.core.BodyTag;
import app.core.ButtonTag;
import app.core.EmptyAttributeMap;
import app.core.HeadTag;
import app.core.HeadingTag;
import app.core.HtmlConsumer;
import app.core.HtmlStreams;
import app.core.HtmlTag;
import app.core.MetaTag;
import app.core.ParagraphTag;
import app.core.SharedHelpers;
import app.core.ThemeManager;
import app.core.ValueRef;
import eltatro.T2S.R;

public final class HelpWebActivity extends BaseActivity {

    public final ThemeManager.ThemeConfig screenConfig = new ThemeManager.ThemeConfig(0, null, 31);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return this.screenConfig;
    }

    // Builds the offline error page with a button that reloads the failed url.
    public static final String buildErrorHtml(HelpWebActivity activity, String title, String url) {
        // The consumer collects every tag event and its finish() result is returned as the page
        // text.
        HtmlConsumer consumer = HtmlStreams.createHtml();
        HtmlTag html = new HtmlTag(consumer);
        HtmlConsumer htmlConsumer = html.consumer;
        // Every tag below writes through html.consumer, so it must be the same consumer that is
        // finished at the end.
        if (htmlConsumer != consumer) {
            throw new IllegalArgumentException("Wrong exception");
        }
        // Each tag follows start, body, then end in a finally block, so a failure inside a tag is
        // reported through onTagError and the tag is still closed, keeping the output nested.
        htmlConsumer.onTagStart(html);
        try {
            HeadTag head = new HeadTag(html.consumer);
            head.consumer.onTagStart(head);
            try {
                MetaTag charsetMeta = new MetaTag(
                        AttributeMaps.attributesMapOf("name", null, "content", null, "charset", null), head.consumer);
                charsetMeta.consumer.onTagStart(charsetMeta);
                try {
                    AttributeEncoders.stringAttribute.set(charsetMeta, "charset", "utf-8");
                } catch (Throwable e) {
                    charsetMeta.consumer.onTagError(charsetMeta, e);
                } finally {
                    charsetMeta.consumer.onTagEnd(charsetMeta);
                }
                MetaTag viewportMeta = new MetaTag(
                        AttributeMaps.attributesMapOf("name", null, "content", null, "charset", null), head.consumer);
                viewportMeta.consumer.onTagStart(viewportMeta);
                try {
                    AttributeSetter setter = AttributeEncoders.stringAttribute;
                    setter.set(viewportMeta, "name", "viewport");
                    // The viewport meta fits the page to the device width at scale 1, matching the
                    // wide viewport set on the WebView.
                    setter.set(viewportMeta, "content", "initial-scale=1, minimum-scale=1, width=device-width");
                } catch (Throwable e) {
                    viewportMeta.consumer.onTagError(viewportMeta, e);
                } finally {
                    viewportMeta.consumer.onTagEnd(viewportMeta);
                }
                SharedHelpers.title(head, title);
            } catch (Throwable e) {
                head.consumer.onTagError(head, e);
            } finally {
                head.consumer.onTagEnd(head);
            }
            EmptyAttributeMap emptyAttributes;
            // The heading reuses the same empty attribute map that the body was built with.
            BodyTag bodyTag = new BodyTag(emptyAttributes = EmptyAttributeMap.INSTANCE, html.consumer);
            bodyTag.consumer.onTagStart(bodyTag);
            try {
                bodyTag.attributes.put("style", "padding:8px;");
                HeadingTag heading = new HeadingTag(emptyAttributes, bodyTag.consumer);
                heading.consumer.onTagStart(heading);
                try {
                    heading.text(activity.getString(R.string.load_failed));
                } catch (Throwable e) {
                    heading.consumer.onTagError(heading, e);
                } finally {
                    heading.consumer.onTagEnd(heading);
                }
                ParagraphTag checkParagraph = new ParagraphTag(EmptyAttributeMap.INSTANCE, bodyTag.consumer);
                checkParagraph.consumer.onTagStart(checkParagraph);
                try {
                    checkParagraph.text(activity.getString(R.string.check_connection_and_try_later));
                } catch (Throwable e) {
                    checkParagraph.consumer.onTagError(checkParagraph, e);
                } finally {
                    checkParagraph.consumer.onTagEnd(checkParagraph);
                }
                ParagraphTag linkParagraph = new ParagraphTag(EmptyAttributeMap.INSTANCE, bodyTag.consumer);
                linkParagraph.consumer.onTagStart(linkParagraph);
                try {
                    // Style is set right after the tag starts, before any child content is
                    // written.
                    linkParagraph.attributes.put("style", "padding:8px 0px;");
                    AnchorTag link = new AnchorTag(
                            AttributeMaps.attributesMapOf("href", url, "target", null, "class", null),
                            linkParagraph.consumer);
                    link.consumer.onTagStart(link);
                    try {
                        ButtonTag button = new ButtonTag(AttributeMaps.attributesMapOf("formenctype", null,
                                "formmethod", null, "name", null, "type", null, "class", null), link.consumer);
                        button.consumer.onTagStart(button);
                        try {
                            button.attributes.put("style", "float:none; margin:0; padding:8px 16px;");
                            button.text(activity.getString(R.string.refresh));
                        } catch (Throwable e) {
                            button.consumer.onTagError(button, e);
                        } finally {
                            button.consumer.onTagEnd(button);
                        }
                    } catch (Throwable e) {
                        link.consumer.onTagError(link, e);
                    } finally {
                        link.consumer.onTagEnd(link);
                    }
                } catch (Throwable e) {
                    linkParagraph.consumer.onTagError(linkParagraph, e);
                } finally {
                    linkParagraph.consumer.onTagEnd(linkParagraph);
                }
            } catch (Throwable e) {
                bodyTag.consumer.onTagError(bodyTag, e);
            } finally {
                bodyTag.consumer.onTagEnd(bodyTag);
            }
        } catch (Throwable e) {
            html.consumer.onTagError(html, e);
        } finally {
            html.consumer.onTagEnd(html);
        }
        // The cast relies on the consumer from createHtml producing a String.
        return (String) consumer.finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.help_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new ActionClickListener(0, this));
        ValueRef<String> title = new ValueRef<>();
        // The intent title wins, and the generic help string is used only when the extra is
        // absent.
        if ((title.value = getIntent().getStringExtra("android.intent.extra.TITLE")) == null) {
            title.value = getString(R.string.help);
        }
        setTitle(title.value);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        final WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        // The title is passed as a shared reference, so the client's error page shows the same
        // title as the toolbar.
        webView.setWebViewClient(new HelpWebViewClient(progressBar, webView, this, title));
        // The intent must carry a data uri, or this call fails on null.
        webView.loadUrl(getIntent().getData().toString());
    }
}
