/*
 * Supplies the LinkHandler that BrowserView creates lazily for focused-link lookups; each call
 * builds a new handler bound to the calling thread's looper.
 */
package eltatro.T2S.browser.webview;

import l.LambdaBase;
import l.Producer;

/**
 * 创建 LinkHandler 实例的工厂类
 * 通过单例实例使用
 */
public final class LinkHandlerFactory extends LambdaBase implements Producer<BrowserView.LinkHandler> {
    // 单例实例
    public static final LinkHandlerFactory INSTANCE = new LinkHandlerFactory();

    public LinkHandlerFactory() {
        super(0);
    }

    @Override
    public BrowserView.LinkHandler invoke() {
        // 创建并返回新的 LinkHandler 实例
        return new BrowserView.LinkHandler();
    }
}
