/*
 * Builds Typefaces with the platform Font and FontFamily builders, from parsed font resource
 * entries, from font files opened through a ContentResolver, or from a single resource font. The
 * list-based paths skip fonts that fail to load and return null when none load or on any other
 * exception. They set the typeface style to the family font nearest the requested style, as chosen
 * by pickBestFont. The stream-based and findBestFont entry points throw instead.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class FontFamilyTypefaceLoader extends TypefaceLoaderBase {

	@Override
	public final Typeface createFromFontInfo(
			Context context,
			FontResourceParser.FontFamilyResult familyResult,
			Resources resources,
			int style) {
		try {
			// The family builder is created from the first font that loads, and later fonts are
			// added to it, so null means nothing has loaded yet.
			FontFamily.Builder family = null;
			for (FontResourceParser.FontFileEntry entry : familyResult.fonts) {
				// An IOException only drops this entry, and the loop goes on to the next one.
				try {
					Font font =
							new Font.Builder(resources, entry.resourceId)
									.setWeight(entry.weight)
									.setSlant(entry.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
									.setTtcIndex(entry.ttcIndex)
									.setFontVariationSettings(entry.variationSettings)
									.build();
					if (family == null) {
						family = new FontFamily.Builder(font);
					} else {
						family.addFont(font);
					}
				} catch (IOException ignored) {
				}
			}
			// Reached when the list was empty or every entry failed to load.
			if (family == null) {
				return null;
			}
			FontFamily fontFamily = family.build();
			// The style is taken from the closest font, so the typeface reports the weight and
			// slant nearest the request.
			return new Typeface.CustomFallbackBuilder(fontFamily)
					.setStyle(
							pickBestFont(fontFamily, style).getStyle())
					.build();
		} catch (Exception ignored) {
			return null;
		}
	}


	@Override
	public final Typeface createFromFontInfo(Context context, FontFileInfo[] fonts, int style) {
		ContentResolver resolver = context.getContentResolver();
		try {
			FontFamily.Builder family = null;
			for (FontFileInfo info : fonts) {
				// The descriptor is opened read-only and closed by try-with-resources after the
				// Font is built. A null descriptor skips the entry.
				try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(info.uri, "r", null)) {
					if (pfd != null) {
						Font font =
								new Font.Builder(pfd)
										.setWeight(info.weight)
										.setSlant(info.italic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT)
										.setTtcIndex(info.ttcIndex)
										.build();
						if (family == null) {
							family = new FontFamily.Builder(font);
						} else {
							family.addFont(font);
						}
					}
				} catch (IOException ignored) {
				}
			}
			if (family == null) {
				return null;
			}
			FontFamily fontFamily = family.build();
			return new Typeface.CustomFallbackBuilder(fontFamily)
					.setStyle(
							pickBestFont(fontFamily, style).getStyle())
					.build();
		} catch (Exception ignored) {
			return null;
		}
	}

	@Override
	public final Typeface createFromInputStream(Context context, InputStream stream) {
		throw new RuntimeException("Do not use this function in API 29 or later.");
	}

	@Override
	public final Typeface createFromResourcesFontFile(
			Context context, Resources resources, int id, String path, int style) {
		try {
			// The style comes from the font itself.
			Font font = new Font.Builder(resources, id).build();
			FontFamily family = new FontFamily.Builder(font).build();
			return new Typeface.CustomFallbackBuilder(family)
					.setStyle(font.getStyle())
					.build();
		} catch (Exception ignored) {
			return null;
		}
	}

	@Override
	public final FontFileInfo findBestFont(int style, FontFileInfo[] fonts) {
		throw new RuntimeException("Do not use this function in API 29 or later.");
	}

	/**
	 * BOLD maps to a target weight of 700, otherwise 400, and ITALIC maps to italic slant. The
	 * first font with the smallest distance is kept, so ties go to the earlier index. Example:
	 * BOLD|ITALIC against 400 upright, 700 upright and 400 italic gives distances 5, 2 and 3, so
	 * 700 upright wins. The family must hold at least one font.
	 */
	public static Font pickBestFont(FontFamily family, int style) {
		boolean isItalic = (style & Typeface.ITALIC) != 0;
		int weight = ((style & Typeface.BOLD) != 0) ? 700 : 400;
		FontStyle bestMatch = new FontStyle(weight, isItalic ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
		Font bestFont = family.getFont(0);
		int minDistance = styleDistance(bestMatch, bestFont.getStyle());
		for (int i = 1; i < family.getSize(); i++) {
			Font currentFont = family.getFont(i);
			int currentDistance = styleDistance(bestMatch, currentFont.getStyle());
			if (currentDistance < minDistance) {
				minDistance = currentDistance;
				bestFont = currentFont;
			}
		}
		return bestFont;
	}

	/**
	 * Integer division counts whole hundreds of weight, so 400 against 450 gives 0. A slant
	 * mismatch adds 2, the same as a 200 weight difference.
	 */
	public static int styleDistance(FontStyle source, FontStyle current) {
		int weightDiff = Math.abs(source.getWeight() - current.getWeight()) / 100;
		int slantDiff = (source.getSlant() == current.getSlant()) ? 0 : 2;
		return weightDiff + slantDiff;
	}
}
