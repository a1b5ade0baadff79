/*
 * Prompt asking the user to install a text-to-speech engine. The engine name, package and optional
 * message come from intent extras, and the layout is bound through TtsEngineGetBinding. The
 * positive button only closes the prompt. The negative button, tinted with the theme's secondary
 * color, opens the package's store page and then closes.
 */
package eltatro.T2S.tts.getttsengine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import eltatro.T2S.R;

import app.core.BaseActivity;
import app.core.ThemeManager;
import app.core.TtsEngineGetBinding;

public final class GetTTSEngineActivity 
    extends BaseActivity
{
    public final ThemeManager.ThemeConfig retryPolicy = new ThemeManager.ThemeConfig(2, null, 30);

    @Override
    public final ThemeManager.ThemeConfig getThemeConfig() {
        return retryPolicy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View findViewById = findViewById(android.R.id.content);
        applyBackgroundColor(getBackgroundColor(), findViewById);
        Intent intent = getIntent();
        final String name = intent.getStringExtra("name");
        final String pkg = intent.getStringExtra("pkg");
        String msg = intent.getStringExtra("msg");
        setContentView(R.layout.tts_engine_get);
        TtsEngineGetBinding binding = TtsEngineGetBinding.bind(
                ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0));
        // The name is formatted into the tts_engine_install_x string.
        binding.messageView.setText(getString(R.string.tts_engine_install_x, name));
        // Without msg the title is hidden and takes no space.
        if (msg != null) {
            binding.titleView.setText(msg);
        } else {
            binding.titleView.setVisibility(View.GONE);
        }
        binding.positiveButton.setOnClickListener((view) -> {
            this.finish();
            return;
        });
        // The secondary color tints both the open-in-new icon and the button text so they match;
        // if the drawable cannot be loaded, the button gets no start icon.
        int color = ThemeManager.getInstance(this).secondaryColors.get();
        TextView negativeButton = binding.negativeButton;
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_open_in_new_black_24dp);
        if (drawable != null) {
            drawable.setTint(color);
        }
        negativeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        binding.negativeButton.setTextColor(color);
        binding.negativeButton.setOnClickListener((view) -> {
            // pkg is appended unencoded as the id parameter of the store page URL, and the prompt
            // finishes right after starting the viewer.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            this.finish();
            return;
        });
    }
}
