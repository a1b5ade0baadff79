package app.core;

import android.net.Uri;

public final class UriResultCallback implements UrlSubmitListener {
    public final Object target;

    public UriResultCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onResult(Object result) {
        TypeSpeakFragment2 instanceLocal = (TypeSpeakFragment2) this.target;
        Uri uri = (Uri) result;
        int i = TypeSpeakFragment2.DEFAULT_FLAG;
        if (uri != null) {
            instanceLocal.getViewModel().onUriSelected(uri);
        }
    }
}
