/*
 * Click handler that sends the typed text from a type-and-speak view model to the app's main
 * activity as a plain-text share intent.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl;

public final class TypeSpeakClickListener implements View.OnClickListener {
    public final TypeSpeakViewModelImpl viewModel;

    public TypeSpeakClickListener(TypeSpeakViewModelImpl typeSpeakViewModelImpl) {
        this.viewModel = typeSpeakViewModelImpl;
    }

    @Override
    public final void onClick(View view) {
        // The input is read at click time, so the current text is sent; String.valueOf turns a
        // null value into the literal text null.
        TypeSpeakViewModelImpl typeSpeakViewModelImpl = this.viewModel;
        // The text goes to the main screen as shared text, which opens it in the file page.
        Intent request = new Intent(Intent.ACTION_SEND)
                .setClassName(view.getContext(), "eltatro.T2S.AppActivity")
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, String.valueOf(typeSpeakViewModelImpl.getTextInput().getValue()));
        // setClassName takes its package from the clicked view's context, so the target activity
        // must belong to that same package.
        view.getContext().startActivity(request);
    }
}
