/*
 * Draws the favorite toggle icon inside a composition. The favorite flag chooses both the vector,
 * filled or outlined, and the accessibility label, while a nullable color state sets the tint.
 * Each vector is built on first use and kept in FavoriteIcons, so later recompositions reuse it
 * instead of rebuilding paths. When the composer is skipping and the changed mask reports no
 * change, the whole body is skipped and the previous output is kept.
 */
package app.core

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import eltatro.T2S.R

private class FavoriteIconLambda(
    private val colorState: State<Color?>,
    private val favoriteState: State<Boolean>,
): (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Both states are read inside this body, so the skip branch is taken only when the
        // composer itself allows skipping.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            val icon = if (favoriteState.readBoolean) {
                // A cached filled vector is used as is; otherwise one is built on a 24 by 24
                // viewport, stored through also, and returned, so the next call finds it in the
                // cache.
                FavoriteIcons.filled ?: ImageVector.Builder(
                    name = "Filled.Favorite",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                ).apply {
                    addPath(
                        pathData = PathBuilder().apply {
                            // The outline starts at (12, 21.35) and the final lineTo returns to
                            // that point before close, giving one closed region filled black.
                            moveTo(12f, 21.35f)
                            lineToRelative(-1.45f, -1.32f)
                            curveTo(5.4f, 15.36f, 2f, 12.28f, 2f, 8.5f)
                            curveTo(2f, 5.42f, 4.42f, 3f, 7.5f, 3f)
                            curveToRelative(1.74f, 0f, 3.41f, 0.81f, 4.5f, 2.09f)
                            curveTo(13.09f, 3.81f, 14.76f, 3f, 16.5f, 3f)
                            curveTo(19.58f, 3f, 22f, 5.42f, 22f, 8.5f)
                            curveToRelative(0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
                            lineTo(12f, 21.35f)
                            close()
                        }.nodes,
                        fill = SolidColor(Color.Black),
                    )
                }.build().also { FavoriteIcons.filled = it }
            }
            else {
                // Same build-once pattern as the filled branch, cached separately in
                // FavoriteIcons.outlined so switching states never rebuilds either vector.
                FavoriteIcons.outlined ?: ImageVector.Builder(
                    name = "Filled.FavoriteBorder",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                ).apply {
                    addPath(
                        pathData = PathBuilder().apply {
                            moveTo(16.5f, 3f)
                            curveToRelative(-1.74f, 0f, -3.41f, 0.81f, -4.5f, 2.09f)
                            curveTo(10.91f, 3.81f, 9.24f, 3f, 7.5f, 3f)
                            curveTo(4.42f, 3f, 2f, 5.42f, 2f, 8.5f)
                            curveToRelative(0f, 3.78f, 3.4f, 6.86f, 8.55f, 11.54f)
                            lineTo(12f, 21.35f)
                            lineToRelative(1.45f, -1.32f)
                            curveTo(18.6f, 15.36f, 22f, 12.28f, 22f, 8.5f)
                            curveTo(22f, 5.42f, 19.58f, 3f, 16.5f, 3f)
                            close()
                            // A second subpath traces an inner contour running opposite to the
                            // outer one, so with the default nonzero fill rule only the band
                            // between the two contours is painted.
                            moveTo(12.1f, 18.55f)
                            lineToRelative(-0.1f, 0.1f)
                            lineToRelative(-0.1f, -0.1f)
                            curveTo(7.14f, 14.24f, 4f, 11.39f, 4f, 8.5f)
                            curveTo(4f, 6.5f, 5.5f, 5f, 7.5f, 5f)
                            curveToRelative(1.54f, 0f, 3.04f, 0.99f, 3.57f, 2.36f)
                            horizontalLineToRelative(1.87f)
                            curveTo(13.46f, 5.99f, 14.96f, 5f, 16.5f, 5f)
                            curveToRelative(2f, 0f, 3.5f, 1.5f, 3.5f, 3.5f)
                            curveToRelative(0f, 2.89f, -3.14f, 5.74f, -7.9f, 10.05f)
                            close()
                        }.nodes,
                        fill = SolidColor(Color.Black),
                    )
                }.build().also { FavoriteIcons.outlined = it }
            }
            // The label names the opposite of the current state: a favorite gets the remove text,
            // anything else the add text.
            val description = stringResource(
                id = if (favoriteState.readBoolean) {
                    R.string.tts_settings_favor_remove
                }
                else {
                    R.string.tts_settings_favor_add
                },
            )

            val color = colorState.value
            // The composition-local reads run only when color is null; wrapping the tint
            // expression in a replaceable group keeps the slot layout consistent whichever way the
            // elvis goes.
            composer.startReplaceableGroup(-1029067645)
            val tint = color ?: LocalContentColor.current.copy(
                alpha = LocalContentAlpha.current,
            )
            composer.endReplaceableGroup()
            Icon(
                imageVector = icon,
                contentDescription = description,
                modifier = Modifier,
                tint = tint,
                composer = composer,
                changed = 0,
                defaults = 0,
            )
        }
        else {
            composer.skipToGroupEnd()
        }
    }
}
