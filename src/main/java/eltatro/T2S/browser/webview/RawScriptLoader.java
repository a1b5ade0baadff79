/*
 * Reads the browser raw resource as UTF-8 text and returns it as one string. BrowserView reads it
 * through rawScriptLazy and evaluates it in each page.
 */
package eltatro.T2S.browser.webview;

import java.io.InputStream;
import java.nio.charset.Charset;

import eltatro.T2S.R;

import l.AppContext;
import l.CharsetDefaults;
import l.LambdaBase;
import l.Producer;
import l.StreamText;

/**
 * 加载 raw 资源脚本的 lambda 实现
 * 通过单例实例使用
 */
public final class RawScriptLoader extends LambdaBase implements Producer<String> {
    // 单例实例
    public static final RawScriptLoader INSTANCE = new RawScriptLoader();

    public RawScriptLoader() {
        super(0);
    }

    @Override
    public String invoke() {
        // 获取资源输入流
        InputStream inputStream = AppContext.get().getResources().openRawResource(R.raw.browser);
        int bufferSize = StreamText.BUFFER_SIZE;
        int charsetMode = CharsetDefaults.MODE;

        // 以 UTF-8 编码读取资源内容
        return StreamText.readText(inputStream, Charset.forName("UTF-8"));
    }
}
