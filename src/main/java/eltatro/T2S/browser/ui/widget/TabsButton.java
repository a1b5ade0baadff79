/*
 * Text view for the tabs button. It draws its text through a SpanStyle held on a reused
 * SpannableStringBuilder, over a tinted background inset by 12dp. When the context returns a
 * StyleSource from the custom system-service name, the span colour comes from its light palette
 * and a ColorThemeObserver keeps it current. Otherwise the span colour is the theme's
 * colorPrimary. Every setText passes through textBuilder, so the span stays over the new text.
 */
package eltatro.T2S.browser.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import eltatro.T2S.R;

import app.core.ArrayUtils;
import app.core.ColorPalette;
import app.core.LifecycleUtils;
import app.core.ResourceUtils;
import app.core.SpanStyle;
import app.core.StyleSource;
import app.core.TintHelper;

/**
 * 选项卡按钮
 */
public final class TabsButton extends AppCompatTextView {

	/**
	 * Filled style with a 2dp stroke, shared with ColorThemeObserver, which rewrites its colour.
	 */
	public final SpanStyle spanStyle;

	// 父类构造期间 setText 被调用时尚未初始化
	public final SpannableStringBuilder textBuilder =
			new SpannableStringBuilder();

	public TabsButton(Context context) {
		this(context, null);
	}

	public TabsButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The other two constructors chain here, with null attrs and a defStyleAttr of 0.
	 */
	public TabsButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		spanStyle = new SpanStyle();
		spanStyle.filled = true;
		spanStyle.strokeWidth = ArrayUtils.dpToPixels(context, 2);
		// Looks up a custom service name on the context. Any result that is not a StyleSource
		// falls back to colorPrimary.
		Object systemService = context.getSystemService("ELTATRO_THEME_ATTR");
		if (systemService instanceof StyleSource) {
			ColorPalette palette = ((StyleSource) systemService).getLightStyle();
			ColorThemeObserver themeObserver =
				new ColorThemeObserver(this, this, palette, this);
			// An attach-state listener only hears about later attach events, so a view that is
			// already attached gets the attach callback called directly here.
			if (isAttachedToWindow()) {
				themeObserver.onViewAttachedToWindow(this);
			}
			addOnAttachStateChangeListener(themeObserver);
		} else {
			int color = LifecycleUtils.resolveColor(context, R.attr.colorPrimary);
			spanStyle.color = color;
		}
		{
			// 添加背景
			textBuilder.setSpan(spanStyle, 0, 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			Drawable drawable = ResourceUtils.getDrawable(context, R.drawable.ic_tabs_bg_24dp);
			// The tab background is tinted with colorControlNormal, separately from the span
			// colour.
			int color = LifecycleUtils.resolveColor(context, R.attr.colorControlNormal);
			var tintHelper = TintHelper.instance;
			tintHelper.setTint(drawable, color);
			int dp12 = ArrayUtils.dpToPixels(context, 12);
			// Insets the tab background by 12dp on every side of the view.
			var insetDrawable = new InsetDrawable(
				drawable, dp12, dp12, dp12, dp12);
			setBackground(insetDrawable);
		}
	}

	@Override public void setText(CharSequence text, TextView.BufferType type) {
		// textBuilder is still null while the superclass constructor calls setText, so that early
		// text goes straight to the superclass.
		if (textBuilder == null) {
			super.setText(text, type);
			return;
		}
		// The builder is reused: the old text is cleared, the new text is appended inside the
		// span, and null leaves the builder empty.
		textBuilder.clear();
		if (text != null) textBuilder.append(text);
		super.setText(textBuilder, type);
	}
}
