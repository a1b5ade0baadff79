package app.core;

import android.view.View;

import eltatro.T2S.typespeak.fullsize.TypeSpeakViewModelImpl;

public final class TypeSpeakClickListener implements View.OnClickListener {
    public final TypeSpeakViewModelImpl viewModel;

    public TypeSpeakClickListener(TypeSpeakViewModelImpl typeSpeakViewModelImpl) {
        this.viewModel = typeSpeakViewModelImpl;
    }

    @Override
    public final void onClick(View view) {
        TypeSpeakViewModelImpl typeSpeakViewModelImpl = this.viewModel;
        typeSpeakViewModelImpl.speakRequest.submit(String.valueOf(typeSpeakViewModelImpl.textInput.getText()));
    }
}
