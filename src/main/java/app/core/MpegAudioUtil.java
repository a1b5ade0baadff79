package app.core;

import android.view.View;

import eltatro.T2S.R;

public class MpegAudioUtil implements ViewCallback, MapFactory {
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Each inner array is a flat run of triples: an RGB colour as an int, a primary overlay style,
     * and an accent overlay style. The RGB value matches the hex in the style names, for example
     * 2359296 = 0x240000 for _240000. The triple stride of 3 must be kept whenever entries are
     * added.
     */
    public static final int[][] colorPalette = {
            new int[]{
                    0, R.style.CustomTheme_Overlay_Primary_000000, R.style.CustomTheme_Overlay_Accent_000000,
                    2359296, R.style.CustomTheme_Overlay_Primary_240000, R.style.CustomTheme_Overlay_Accent_240000,
                    4718592, R.style.CustomTheme_Overlay_Primary_480000, R.style.CustomTheme_Overlay_Accent_480000,
                    4734783, R.style.CustomTheme_Overlay_Primary_483F3F, R.style.CustomTheme_Overlay_Accent_483F3F,
                    7143424, R.style.CustomTheme_Overlay_Primary_6D0000, R.style.CustomTheme_Overlay_Accent_6D0000,
                    7151360, R.style.CustomTheme_Overlay_Primary_6D1F00, R.style.CustomTheme_Overlay_Accent_6D1F00,
                    7159615, R.style.CustomTheme_Overlay_Primary_6D3F3F, R.style.CustomTheme_Overlay_Accent_6D3F3F,
                    9502720, R.style.CustomTheme_Overlay_Primary_910000, R.style.CustomTheme_Overlay_Accent_910000,
                    9510656, R.style.CustomTheme_Overlay_Primary_911F00, R.style.CustomTheme_Overlay_Accent_911F00,
                    9510719, R.style.CustomTheme_Overlay_Primary_911F3F, R.style.CustomTheme_Overlay_Accent_911F3F,
                    9518911, R.style.CustomTheme_Overlay_Primary_913F3F, R.style.CustomTheme_Overlay_Accent_913F3F,
                    9535359, R.style.CustomTheme_Overlay_Primary_917F7F, R.style.CustomTheme_Overlay_Accent_917F7F,
                    11927552, R.style.CustomTheme_Overlay_Primary_B60000, R.style.CustomTheme_Overlay_Accent_B60000,
                    11927615, R.style.CustomTheme_Overlay_Primary_B6003F, R.style.CustomTheme_Overlay_Accent_B6003F,
                    11935488, R.style.CustomTheme_Overlay_Primary_B61F00, R.style.CustomTheme_Overlay_Accent_B61F00,
                    11935551, R.style.CustomTheme_Overlay_Primary_B61F3F, R.style.CustomTheme_Overlay_Accent_B61F3F,
                    11943680, R.style.CustomTheme_Overlay_Primary_B63F00, R.style.CustomTheme_Overlay_Accent_B63F00,
                    11943743, R.style.CustomTheme_Overlay_Primary_B63F3F, R.style.CustomTheme_Overlay_Accent_B63F3F,
                    11951935, R.style.CustomTheme_Overlay_Primary_B65F3F, R.style.CustomTheme_Overlay_Accent_B65F3F,
                    11951999, R.style.CustomTheme_Overlay_Primary_B65F7F, R.style.CustomTheme_Overlay_Accent_B65F7F,
                    11960191, R.style.CustomTheme_Overlay_Primary_B67F7F, R.style.CustomTheme_Overlay_Accent_B67F7F,
                    14286848, R.style.CustomTheme_Overlay_Primary_DA0000, R.style.CustomTheme_Overlay_Accent_DA0000,
                    14286911, R.style.CustomTheme_Overlay_Primary_DA003F, R.style.CustomTheme_Overlay_Accent_DA003F,
                    14294784, R.style.CustomTheme_Overlay_Primary_DA1F00, R.style.CustomTheme_Overlay_Accent_DA1F00,
                    14294847, R.style.CustomTheme_Overlay_Primary_DA1F3F, R.style.CustomTheme_Overlay_Accent_DA1F3F,
                    14302976, R.style.CustomTheme_Overlay_Primary_DA3F00, R.style.CustomTheme_Overlay_Accent_DA3F00,
                    14303039, R.style.CustomTheme_Overlay_Primary_DA3F3F, R.style.CustomTheme_Overlay_Accent_DA3F3F,
                    14311231, R.style.CustomTheme_Overlay_Primary_DA5F3F, R.style.CustomTheme_Overlay_Accent_DA5F3F,
                    14311295, R.style.CustomTheme_Overlay_Primary_DA5F7F, R.style.CustomTheme_Overlay_Accent_DA5F7F,
                    14319487, R.style.CustomTheme_Overlay_Primary_DA7F7F, R.style.CustomTheme_Overlay_Accent_DA7F7F,
                    14327679, R.style.CustomTheme_Overlay_Primary_DA9F7F, R.style.CustomTheme_Overlay_Accent_DA9F7F,
                    14335935, R.style.CustomTheme_Overlay_Primary_DABFBF, R.style.CustomTheme_Overlay_Accent_DABFBF,
                    16711680, R.style.CustomTheme_Overlay_Primary_FF0000, R.style.CustomTheme_Overlay_Accent_FF0000,
                    16711743, R.style.CustomTheme_Overlay_Primary_FF003F, R.style.CustomTheme_Overlay_Accent_FF003F,
                    16719616, R.style.CustomTheme_Overlay_Primary_FF1F00, R.style.CustomTheme_Overlay_Accent_FF1F00,
                    16719679, R.style.CustomTheme_Overlay_Primary_FF1F3F, R.style.CustomTheme_Overlay_Accent_FF1F3F,
                    16727808, R.style.CustomTheme_Overlay_Primary_FF3F00, R.style.CustomTheme_Overlay_Accent_FF3F00,
                    16727871, R.style.CustomTheme_Overlay_Primary_FF3F3F, R.style.CustomTheme_Overlay_Accent_FF3F3F,
                    16727935, R.style.CustomTheme_Overlay_Primary_FF3F7F, R.style.CustomTheme_Overlay_Accent_FF3F7F,
                    16736000, R.style.CustomTheme_Overlay_Primary_FF5F00, R.style.CustomTheme_Overlay_Accent_FF5F00,
                    16736063, R.style.CustomTheme_Overlay_Primary_FF5F3F, R.style.CustomTheme_Overlay_Accent_FF5F3F,
                    16736127, R.style.CustomTheme_Overlay_Primary_FF5F7F, R.style.CustomTheme_Overlay_Accent_FF5F7F,
                    16744255, R.style.CustomTheme_Overlay_Primary_FF7F3F, R.style.CustomTheme_Overlay_Accent_FF7F3F,
                    16744319, R.style.CustomTheme_Overlay_Primary_FF7F7F, R.style.CustomTheme_Overlay_Accent_FF7F7F,
                    16752511, R.style.CustomTheme_Overlay_Primary_FF9F7F, R.style.CustomTheme_Overlay_Accent_FF9F7F,
                    16752575, R.style.CustomTheme_Overlay_Primary_FF9FBF, R.style.CustomTheme_Overlay_Accent_FF9FBF,
                    16760767, R.style.CustomTheme_Overlay_Primary_FFBFBF, R.style.CustomTheme_Overlay_Accent_FFBFBF,
                    16777215, R.style.CustomTheme_Overlay_Primary_FFFFFF, R.style.CustomTheme_Overlay_Accent_FFFFFF
            },
            new int[]{
                    2367232, R.style.CustomTheme_Overlay_Primary_241F00, R.style.CustomTheme_Overlay_Accent_241F00,
                    4726528, R.style.CustomTheme_Overlay_Primary_481F00, R.style.CustomTheme_Overlay_Accent_481F00,
                    4734720, R.style.CustomTheme_Overlay_Primary_483F00, R.style.CustomTheme_Overlay_Accent_483F00,
                    7159552, R.style.CustomTheme_Overlay_Primary_6D3F00, R.style.CustomTheme_Overlay_Accent_6D3F00,
                    7167744, R.style.CustomTheme_Overlay_Primary_6D5F00, R.style.CustomTheme_Overlay_Accent_6D5F00,
                    7167807, R.style.CustomTheme_Overlay_Primary_6D5F3F, R.style.CustomTheme_Overlay_Accent_6D5F3F,
                    9518848, R.style.CustomTheme_Overlay_Primary_913F00, R.style.CustomTheme_Overlay_Accent_913F00,
                    9527040, R.style.CustomTheme_Overlay_Primary_915F00, R.style.CustomTheme_Overlay_Accent_915F00,
                    9527103, R.style.CustomTheme_Overlay_Primary_915F3F, R.style.CustomTheme_Overlay_Accent_915F3F,
                    9535232, R.style.CustomTheme_Overlay_Primary_917F00, R.style.CustomTheme_Overlay_Accent_917F00,
                    9535295, R.style.CustomTheme_Overlay_Primary_917F3F, R.style.CustomTheme_Overlay_Accent_917F3F,
                    9543424, R.style.CustomTheme_Overlay_Primary_919F00, R.style.CustomTheme_Overlay_Accent_919F00,
                    11951872, R.style.CustomTheme_Overlay_Primary_B65F00, R.style.CustomTheme_Overlay_Accent_B65F00,
                    11960064, R.style.CustomTheme_Overlay_Primary_B67F00, R.style.CustomTheme_Overlay_Accent_B67F00,
                    11960127, R.style.CustomTheme_Overlay_Primary_B67F3F, R.style.CustomTheme_Overlay_Accent_B67F3F,
                    11968256, R.style.CustomTheme_Overlay_Primary_B69F00, R.style.CustomTheme_Overlay_Accent_B69F00,
                    11968319, R.style.CustomTheme_Overlay_Primary_B69F3F, R.style.CustomTheme_Overlay_Accent_B69F3F,
                    11968383, R.style.CustomTheme_Overlay_Primary_B69F7F, R.style.CustomTheme_Overlay_Accent_B69F7F,
                    11976448, R.style.CustomTheme_Overlay_Primary_B6BF00, R.style.CustomTheme_Overlay_Accent_B6BF00,
                    11976511, R.style.CustomTheme_Overlay_Primary_B6BF3F, R.style.CustomTheme_Overlay_Accent_B6BF3F,
                    14311168, R.style.CustomTheme_Overlay_Primary_DA5F00, R.style.CustomTheme_Overlay_Accent_DA5F00,
                    14319360, R.style.CustomTheme_Overlay_Primary_DA7F00, R.style.CustomTheme_Overlay_Accent_DA7F00,
                    14319423, R.style.CustomTheme_Overlay_Primary_DA7F3F, R.style.CustomTheme_Overlay_Accent_DA7F3F,
                    14327552, R.style.CustomTheme_Overlay_Primary_DA9F00, R.style.CustomTheme_Overlay_Accent_DA9F00,
                    14327615, R.style.CustomTheme_Overlay_Primary_DA9F3F, R.style.CustomTheme_Overlay_Accent_DA9F3F,
                    14335744, R.style.CustomTheme_Overlay_Primary_DABF00, R.style.CustomTheme_Overlay_Accent_DABF00,
                    14335807, R.style.CustomTheme_Overlay_Primary_DABF3F, R.style.CustomTheme_Overlay_Accent_DABF3F,
                    14335871, R.style.CustomTheme_Overlay_Primary_DABF7F, R.style.CustomTheme_Overlay_Accent_DABF7F,
                    14343936, R.style.CustomTheme_Overlay_Primary_DADF00, R.style.CustomTheme_Overlay_Accent_DADF00,
                    14343999, R.style.CustomTheme_Overlay_Primary_DADF3F, R.style.CustomTheme_Overlay_Accent_DADF3F,
                    14344063, R.style.CustomTheme_Overlay_Primary_DADF7F, R.style.CustomTheme_Overlay_Accent_DADF7F,
                    16744192, R.style.CustomTheme_Overlay_Primary_FF7F00, R.style.CustomTheme_Overlay_Accent_FF7F00,
                    16752384, R.style.CustomTheme_Overlay_Primary_FF9F00, R.style.CustomTheme_Overlay_Accent_FF9F00,
                    16752447, R.style.CustomTheme_Overlay_Primary_FF9F3F, R.style.CustomTheme_Overlay_Accent_FF9F3F,
                    16760576, R.style.CustomTheme_Overlay_Primary_FFBF00, R.style.CustomTheme_Overlay_Accent_FFBF00,
                    16760639, R.style.CustomTheme_Overlay_Primary_FFBF3F, R.style.CustomTheme_Overlay_Accent_FFBF3F,
                    16760703, R.style.CustomTheme_Overlay_Primary_FFBF7F, R.style.CustomTheme_Overlay_Accent_FFBF7F,
                    16768768, R.style.CustomTheme_Overlay_Primary_FFDF00, R.style.CustomTheme_Overlay_Accent_FFDF00,
                    16768831, R.style.CustomTheme_Overlay_Primary_FFDF3F, R.style.CustomTheme_Overlay_Accent_FFDF3F,
                    16768895, R.style.CustomTheme_Overlay_Primary_FFDF7F, R.style.CustomTheme_Overlay_Accent_FFDF7F,
                    16768959, R.style.CustomTheme_Overlay_Primary_FFDFBF, R.style.CustomTheme_Overlay_Accent_FFDFBF,
                    16776960, R.style.CustomTheme_Overlay_Primary_FFFF00, R.style.CustomTheme_Overlay_Accent_FFFF00,
                    16777023, R.style.CustomTheme_Overlay_Primary_FFFF3F, R.style.CustomTheme_Overlay_Accent_FFFF3F,
                    16777087, R.style.CustomTheme_Overlay_Primary_FFFF7F, R.style.CustomTheme_Overlay_Accent_FFFF7F,
                    16777151, R.style.CustomTheme_Overlay_Primary_FFFFBF, R.style.CustomTheme_Overlay_Accent_FFFFBF
            },
            new int[]{
                    2375424, R.style.CustomTheme_Overlay_Primary_243F00, R.style.CustomTheme_Overlay_Accent_243F00,
                    2383616, R.style.CustomTheme_Overlay_Primary_245F00, R.style.CustomTheme_Overlay_Accent_245F00,
                    2391808, R.style.CustomTheme_Overlay_Primary_247F00, R.style.CustomTheme_Overlay_Accent_247F00,
                    2400000, R.style.CustomTheme_Overlay_Primary_249F00, R.style.CustomTheme_Overlay_Accent_249F00,
                    2408192, R.style.CustomTheme_Overlay_Primary_24BF00, R.style.CustomTheme_Overlay_Accent_24BF00,
                    2416384, R.style.CustomTheme_Overlay_Primary_24DF00, R.style.CustomTheme_Overlay_Accent_24DF00,
                    2424576, R.style.CustomTheme_Overlay_Primary_24FF00, R.style.CustomTheme_Overlay_Accent_24FF00,
                    4742912, R.style.CustomTheme_Overlay_Primary_485F00, R.style.CustomTheme_Overlay_Accent_485F00,
                    4742975, R.style.CustomTheme_Overlay_Primary_485F3F, R.style.CustomTheme_Overlay_Accent_485F3F,
                    4751104, R.style.CustomTheme_Overlay_Primary_487F00, R.style.CustomTheme_Overlay_Accent_487F00,
                    4751167, R.style.CustomTheme_Overlay_Primary_487F3F, R.style.CustomTheme_Overlay_Accent_487F3F,
                    4759296, R.style.CustomTheme_Overlay_Primary_489F00, R.style.CustomTheme_Overlay_Accent_489F00,
                    4767488, R.style.CustomTheme_Overlay_Primary_48BF00, R.style.CustomTheme_Overlay_Accent_48BF00,
                    4775680, R.style.CustomTheme_Overlay_Primary_48DF00, R.style.CustomTheme_Overlay_Accent_48DF00,
                    4783872, R.style.CustomTheme_Overlay_Primary_48FF00, R.style.CustomTheme_Overlay_Accent_48FF00,
                    7175936, R.style.CustomTheme_Overlay_Primary_6D7F00, R.style.CustomTheme_Overlay_Accent_6D7F00,
                    7175999, R.style.CustomTheme_Overlay_Primary_6D7F3F, R.style.CustomTheme_Overlay_Accent_6D7F3F,
                    7184128, R.style.CustomTheme_Overlay_Primary_6D9F00, R.style.CustomTheme_Overlay_Accent_6D9F00,
                    7184191, R.style.CustomTheme_Overlay_Primary_6D9F3F, R.style.CustomTheme_Overlay_Accent_6D9F3F,
                    7192320, R.style.CustomTheme_Overlay_Primary_6DBF00, R.style.CustomTheme_Overlay_Accent_6DBF00,
                    7192383, R.style.CustomTheme_Overlay_Primary_6DBF3F, R.style.CustomTheme_Overlay_Accent_6DBF3F,
                    7200512, R.style.CustomTheme_Overlay_Primary_6DDF00, R.style.CustomTheme_Overlay_Accent_6DDF00,
                    7200575, R.style.CustomTheme_Overlay_Primary_6DDF3F, R.style.CustomTheme_Overlay_Accent_6DDF3F,
                    7208704, R.style.CustomTheme_Overlay_Primary_6DFF00, R.style.CustomTheme_Overlay_Accent_6DFF00,
                    7208767, R.style.CustomTheme_Overlay_Primary_6DFF3F, R.style.CustomTheme_Overlay_Accent_6DFF3F,
                    9543487, R.style.CustomTheme_Overlay_Primary_919F3F, R.style.CustomTheme_Overlay_Accent_919F3F,
                    9543551, R.style.CustomTheme_Overlay_Primary_919F7F, R.style.CustomTheme_Overlay_Accent_919F7F,
                    9551616, R.style.CustomTheme_Overlay_Primary_91BF00, R.style.CustomTheme_Overlay_Accent_91BF00,
                    9551679, R.style.CustomTheme_Overlay_Primary_91BF3F, R.style.CustomTheme_Overlay_Accent_91BF3F,
                    9551743, R.style.CustomTheme_Overlay_Primary_91BF7F, R.style.CustomTheme_Overlay_Accent_91BF7F,
                    9559808, R.style.CustomTheme_Overlay_Primary_91DF00, R.style.CustomTheme_Overlay_Accent_91DF00,
                    9559871, R.style.CustomTheme_Overlay_Primary_91DF3F, R.style.CustomTheme_Overlay_Accent_91DF3F,
                    9559935, R.style.CustomTheme_Overlay_Primary_91DF7F, R.style.CustomTheme_Overlay_Accent_91DF7F,
                    9568000, R.style.CustomTheme_Overlay_Primary_91FF00, R.style.CustomTheme_Overlay_Accent_91FF00,
                    9568063, R.style.CustomTheme_Overlay_Primary_91FF3F, R.style.CustomTheme_Overlay_Accent_91FF3F,
                    9568127, R.style.CustomTheme_Overlay_Primary_91FF7F, R.style.CustomTheme_Overlay_Accent_91FF7F,
                    11976575, R.style.CustomTheme_Overlay_Primary_B6BF7F, R.style.CustomTheme_Overlay_Accent_B6BF7F,
                    11984640, R.style.CustomTheme_Overlay_Primary_B6DF00, R.style.CustomTheme_Overlay_Accent_B6DF00,
                    11984703, R.style.CustomTheme_Overlay_Primary_B6DF3F, R.style.CustomTheme_Overlay_Accent_B6DF3F,
                    11984767, R.style.CustomTheme_Overlay_Primary_B6DF7F, R.style.CustomTheme_Overlay_Accent_B6DF7F,
                    11992832, R.style.CustomTheme_Overlay_Primary_B6FF00, R.style.CustomTheme_Overlay_Accent_B6FF00,
                    11992895, R.style.CustomTheme_Overlay_Primary_B6FF3F, R.style.CustomTheme_Overlay_Accent_B6FF3F,
                    11992959, R.style.CustomTheme_Overlay_Primary_B6FF7F, R.style.CustomTheme_Overlay_Accent_B6FF7F,
                    14344127, R.style.CustomTheme_Overlay_Primary_DADFBF, R.style.CustomTheme_Overlay_Accent_DADFBF,
                    14352128, R.style.CustomTheme_Overlay_Primary_DAFF00, R.style.CustomTheme_Overlay_Accent_DAFF00,
                    14352191, R.style.CustomTheme_Overlay_Primary_DAFF3F, R.style.CustomTheme_Overlay_Accent_DAFF3F,
                    14352255, R.style.CustomTheme_Overlay_Primary_DAFF7F, R.style.CustomTheme_Overlay_Accent_DAFF7F,
                    14352319, R.style.CustomTheme_Overlay_Primary_DAFFBF, R.style.CustomTheme_Overlay_Accent_DAFFBF
            },
            new int[]{
                    7936, R.style.CustomTheme_Overlay_Primary_001F00, R.style.CustomTheme_Overlay_Accent_001F00,
                    16128, R.style.CustomTheme_Overlay_Primary_003F00, R.style.CustomTheme_Overlay_Accent_003F00,
                    24320, R.style.CustomTheme_Overlay_Primary_005F00, R.style.CustomTheme_Overlay_Accent_005F00,
                    32512, R.style.CustomTheme_Overlay_Primary_007F00, R.style.CustomTheme_Overlay_Accent_007F00,
                    32575, R.style.CustomTheme_Overlay_Primary_007F3F, R.style.CustomTheme_Overlay_Accent_007F3F,
                    40704, R.style.CustomTheme_Overlay_Primary_009F00, R.style.CustomTheme_Overlay_Accent_009F00,
                    40767, R.style.CustomTheme_Overlay_Primary_009F3F, R.style.CustomTheme_Overlay_Accent_009F3F,
                    48896, R.style.CustomTheme_Overlay_Primary_00BF00, R.style.CustomTheme_Overlay_Accent_00BF00,
                    48959, R.style.CustomTheme_Overlay_Primary_00BF3F, R.style.CustomTheme_Overlay_Accent_00BF3F,
                    57088, R.style.CustomTheme_Overlay_Primary_00DF00, R.style.CustomTheme_Overlay_Accent_00DF00,
                    57151, R.style.CustomTheme_Overlay_Primary_00DF3F, R.style.CustomTheme_Overlay_Accent_00DF3F,
                    57215, R.style.CustomTheme_Overlay_Primary_00DF7F, R.style.CustomTheme_Overlay_Accent_00DF7F,
                    65280, R.style.CustomTheme_Overlay_Primary_00FF00, R.style.CustomTheme_Overlay_Accent_00FF00,
                    65343, R.style.CustomTheme_Overlay_Primary_00FF3F, R.style.CustomTheme_Overlay_Accent_00FF3F,
                    65407, R.style.CustomTheme_Overlay_Primary_00FF7F, R.style.CustomTheme_Overlay_Accent_00FF7F,
                    2383679, R.style.CustomTheme_Overlay_Primary_245F3F, R.style.CustomTheme_Overlay_Accent_245F3F,
                    2391871, R.style.CustomTheme_Overlay_Primary_247F3F, R.style.CustomTheme_Overlay_Accent_247F3F,
                    2400063, R.style.CustomTheme_Overlay_Primary_249F3F, R.style.CustomTheme_Overlay_Accent_249F3F,
                    2408255, R.style.CustomTheme_Overlay_Primary_24BF3F, R.style.CustomTheme_Overlay_Accent_24BF3F,
                    2408319, R.style.CustomTheme_Overlay_Primary_24BF7F, R.style.CustomTheme_Overlay_Accent_24BF7F,
                    2416447, R.style.CustomTheme_Overlay_Primary_24DF3F, R.style.CustomTheme_Overlay_Accent_24DF3F,
                    2416511, R.style.CustomTheme_Overlay_Primary_24DF7F, R.style.CustomTheme_Overlay_Accent_24DF7F,
                    2424639, R.style.CustomTheme_Overlay_Primary_24FF3F, R.style.CustomTheme_Overlay_Accent_24FF3F,
                    2424703, R.style.CustomTheme_Overlay_Primary_24FF7F, R.style.CustomTheme_Overlay_Accent_24FF7F,
                    4759359, R.style.CustomTheme_Overlay_Primary_489F3F, R.style.CustomTheme_Overlay_Accent_489F3F,
                    4767551, R.style.CustomTheme_Overlay_Primary_48BF3F, R.style.CustomTheme_Overlay_Accent_48BF3F,
                    4767615, R.style.CustomTheme_Overlay_Primary_48BF7F, R.style.CustomTheme_Overlay_Accent_48BF7F,
                    4775743, R.style.CustomTheme_Overlay_Primary_48DF3F, R.style.CustomTheme_Overlay_Accent_48DF3F,
                    4775807, R.style.CustomTheme_Overlay_Primary_48DF7F, R.style.CustomTheme_Overlay_Accent_48DF7F,
                    4783935, R.style.CustomTheme_Overlay_Primary_48FF3F, R.style.CustomTheme_Overlay_Accent_48FF3F,
                    4783999, R.style.CustomTheme_Overlay_Primary_48FF7F, R.style.CustomTheme_Overlay_Accent_48FF7F,
                    7184255, R.style.CustomTheme_Overlay_Primary_6D9F7F, R.style.CustomTheme_Overlay_Accent_6D9F7F,
                    7192447, R.style.CustomTheme_Overlay_Primary_6DBF7F, R.style.CustomTheme_Overlay_Accent_6DBF7F,
                    7200639, R.style.CustomTheme_Overlay_Primary_6DDF7F, R.style.CustomTheme_Overlay_Accent_6DDF7F,
                    7208831, R.style.CustomTheme_Overlay_Primary_6DFF7F, R.style.CustomTheme_Overlay_Accent_6DFF7F,
                    7208895, R.style.CustomTheme_Overlay_Primary_6DFFBF, R.style.CustomTheme_Overlay_Accent_6DFFBF,
                    9559999, R.style.CustomTheme_Overlay_Primary_91DFBF, R.style.CustomTheme_Overlay_Accent_91DFBF,
                    9568191, R.style.CustomTheme_Overlay_Primary_91FFBF, R.style.CustomTheme_Overlay_Accent_91FFBF,
                    11984831, R.style.CustomTheme_Overlay_Primary_B6DFBF, R.style.CustomTheme_Overlay_Accent_B6DFBF,
                    11993023, R.style.CustomTheme_Overlay_Primary_B6FFBF, R.style.CustomTheme_Overlay_Accent_B6FFBF
            },
            new int[]{
                    16191, R.style.CustomTheme_Overlay_Primary_003F3F, R.style.CustomTheme_Overlay_Accent_003F3F,
                    24383, R.style.CustomTheme_Overlay_Primary_005F3F, R.style.CustomTheme_Overlay_Accent_005F3F,
                    24447, R.style.CustomTheme_Overlay_Primary_005F7F, R.style.CustomTheme_Overlay_Accent_005F7F,
                    32639, R.style.CustomTheme_Overlay_Primary_007F7F, R.style.CustomTheme_Overlay_Accent_007F7F,
                    32703, R.style.CustomTheme_Overlay_Primary_007FBF, R.style.CustomTheme_Overlay_Accent_007FBF,
                    40831, R.style.CustomTheme_Overlay_Primary_009F7F, R.style.CustomTheme_Overlay_Accent_009F7F,
                    40895, R.style.CustomTheme_Overlay_Primary_009FBF, R.style.CustomTheme_Overlay_Accent_009FBF,
                    49023, R.style.CustomTheme_Overlay_Primary_00BF7F, R.style.CustomTheme_Overlay_Accent_00BF7F,
                    49087, R.style.CustomTheme_Overlay_Primary_00BFBF, R.style.CustomTheme_Overlay_Accent_00BFBF,
                    49151, R.style.CustomTheme_Overlay_Primary_00BFFF, R.style.CustomTheme_Overlay_Accent_00BFFF,
                    57279, R.style.CustomTheme_Overlay_Primary_00DFBF, R.style.CustomTheme_Overlay_Accent_00DFBF,
                    57343, R.style.CustomTheme_Overlay_Primary_00DFFF, R.style.CustomTheme_Overlay_Accent_00DFFF,
                    65471, R.style.CustomTheme_Overlay_Primary_00FFBF, R.style.CustomTheme_Overlay_Accent_00FFBF,
                    65535, R.style.CustomTheme_Overlay_Primary_00FFFF, R.style.CustomTheme_Overlay_Accent_00FFFF,
                    2375487, R.style.CustomTheme_Overlay_Primary_243F3F, R.style.CustomTheme_Overlay_Accent_243F3F,
                    2383743, R.style.CustomTheme_Overlay_Primary_245F7F, R.style.CustomTheme_Overlay_Accent_245F7F,
                    2391935, R.style.CustomTheme_Overlay_Primary_247F7F, R.style.CustomTheme_Overlay_Accent_247F7F,
                    2400127, R.style.CustomTheme_Overlay_Primary_249F7F, R.style.CustomTheme_Overlay_Accent_249F7F,
                    2400191, R.style.CustomTheme_Overlay_Primary_249FBF, R.style.CustomTheme_Overlay_Accent_249FBF,
                    2408383, R.style.CustomTheme_Overlay_Primary_24BFBF, R.style.CustomTheme_Overlay_Accent_24BFBF,
                    2408447, R.style.CustomTheme_Overlay_Primary_24BFFF, R.style.CustomTheme_Overlay_Accent_24BFFF,
                    2416575, R.style.CustomTheme_Overlay_Primary_24DFBF, R.style.CustomTheme_Overlay_Accent_24DFBF,
                    2416639, R.style.CustomTheme_Overlay_Primary_24DFFF, R.style.CustomTheme_Overlay_Accent_24DFFF,
                    2424767, R.style.CustomTheme_Overlay_Primary_24FFBF, R.style.CustomTheme_Overlay_Accent_24FFBF,
                    2424831, R.style.CustomTheme_Overlay_Primary_24FFFF, R.style.CustomTheme_Overlay_Accent_24FFFF,
                    4751231, R.style.CustomTheme_Overlay_Primary_487F7F, R.style.CustomTheme_Overlay_Accent_487F7F,
                    4759423, R.style.CustomTheme_Overlay_Primary_489F7F, R.style.CustomTheme_Overlay_Accent_489F7F,
                    4759487, R.style.CustomTheme_Overlay_Primary_489FBF, R.style.CustomTheme_Overlay_Accent_489FBF,
                    4767679, R.style.CustomTheme_Overlay_Primary_48BFBF, R.style.CustomTheme_Overlay_Accent_48BFBF,
                    4767743, R.style.CustomTheme_Overlay_Primary_48BFFF, R.style.CustomTheme_Overlay_Accent_48BFFF,
                    4775871, R.style.CustomTheme_Overlay_Primary_48DFBF, R.style.CustomTheme_Overlay_Accent_48DFBF,
                    4775935, R.style.CustomTheme_Overlay_Primary_48DFFF, R.style.CustomTheme_Overlay_Accent_48DFFF,
                    4784063, R.style.CustomTheme_Overlay_Primary_48FFBF, R.style.CustomTheme_Overlay_Accent_48FFBF,
                    4784127, R.style.CustomTheme_Overlay_Primary_48FFFF, R.style.CustomTheme_Overlay_Accent_48FFFF,
                    7176063, R.style.CustomTheme_Overlay_Primary_6D7F7F, R.style.CustomTheme_Overlay_Accent_6D7F7F,
                    7192511, R.style.CustomTheme_Overlay_Primary_6DBFBF, R.style.CustomTheme_Overlay_Accent_6DBFBF,
                    7200703, R.style.CustomTheme_Overlay_Primary_6DDFBF, R.style.CustomTheme_Overlay_Accent_6DDFBF,
                    7200767, R.style.CustomTheme_Overlay_Primary_6DDFFF, R.style.CustomTheme_Overlay_Accent_6DDFFF,
                    7208959, R.style.CustomTheme_Overlay_Primary_6DFFFF, R.style.CustomTheme_Overlay_Accent_6DFFFF,
                    9551807, R.style.CustomTheme_Overlay_Primary_91BFBF, R.style.CustomTheme_Overlay_Accent_91BFBF,
                    9560063, R.style.CustomTheme_Overlay_Primary_91DFFF, R.style.CustomTheme_Overlay_Accent_91DFFF,
                    9568255, R.style.CustomTheme_Overlay_Primary_91FFFF, R.style.CustomTheme_Overlay_Accent_91FFFF,
                    11976639, R.style.CustomTheme_Overlay_Primary_B6BFBF, R.style.CustomTheme_Overlay_Accent_B6BFBF,
                    11993087, R.style.CustomTheme_Overlay_Primary_B6FFFF, R.style.CustomTheme_Overlay_Accent_B6FFFF,
                    14352383, R.style.CustomTheme_Overlay_Primary_DAFFFF, R.style.CustomTheme_Overlay_Accent_DAFFFF
            },
            new int[]{
                    63, R.style.CustomTheme_Overlay_Primary_00003F, R.style.CustomTheme_Overlay_Accent_00003F,
                    127, R.style.CustomTheme_Overlay_Primary_00007F, R.style.CustomTheme_Overlay_Accent_00007F,
                    191, R.style.CustomTheme_Overlay_Primary_0000BF, R.style.CustomTheme_Overlay_Accent_0000BF,
                    255, R.style.CustomTheme_Overlay_Primary_0000FF, R.style.CustomTheme_Overlay_Accent_0000FF,
                    7999, R.style.CustomTheme_Overlay_Primary_001F3F, R.style.CustomTheme_Overlay_Accent_001F3F,
                    8063, R.style.CustomTheme_Overlay_Primary_001F7F, R.style.CustomTheme_Overlay_Accent_001F7F,
                    8127, R.style.CustomTheme_Overlay_Primary_001FBF, R.style.CustomTheme_Overlay_Accent_001FBF,
                    8191, R.style.CustomTheme_Overlay_Primary_001FFF, R.style.CustomTheme_Overlay_Accent_001FFF,
                    16255, R.style.CustomTheme_Overlay_Primary_003F7F, R.style.CustomTheme_Overlay_Accent_003F7F,
                    16319, R.style.CustomTheme_Overlay_Primary_003FBF, R.style.CustomTheme_Overlay_Accent_003FBF,
                    16383, R.style.CustomTheme_Overlay_Primary_003FFF, R.style.CustomTheme_Overlay_Accent_003FFF,
                    24511, R.style.CustomTheme_Overlay_Primary_005FBF, R.style.CustomTheme_Overlay_Accent_005FBF,
                    24575, R.style.CustomTheme_Overlay_Primary_005FFF, R.style.CustomTheme_Overlay_Accent_005FFF,
                    32767, R.style.CustomTheme_Overlay_Primary_007FFF, R.style.CustomTheme_Overlay_Accent_007FFF,
                    40959, R.style.CustomTheme_Overlay_Primary_009FFF, R.style.CustomTheme_Overlay_Accent_009FFF,
                    2367359, R.style.CustomTheme_Overlay_Primary_241F7F, R.style.CustomTheme_Overlay_Accent_241F7F,
                    2367423, R.style.CustomTheme_Overlay_Primary_241FBF, R.style.CustomTheme_Overlay_Accent_241FBF,
                    2367487, R.style.CustomTheme_Overlay_Primary_241FFF, R.style.CustomTheme_Overlay_Accent_241FFF,
                    2375551, R.style.CustomTheme_Overlay_Primary_243F7F, R.style.CustomTheme_Overlay_Accent_243F7F,
                    2375615, R.style.CustomTheme_Overlay_Primary_243FBF, R.style.CustomTheme_Overlay_Accent_243FBF,
                    2375679, R.style.CustomTheme_Overlay_Primary_243FFF, R.style.CustomTheme_Overlay_Accent_243FFF,
                    2383807, R.style.CustomTheme_Overlay_Primary_245FBF, R.style.CustomTheme_Overlay_Accent_245FBF,
                    2383871, R.style.CustomTheme_Overlay_Primary_245FFF, R.style.CustomTheme_Overlay_Accent_245FFF,
                    2391999, R.style.CustomTheme_Overlay_Primary_247FBF, R.style.CustomTheme_Overlay_Accent_247FBF,
                    2392063, R.style.CustomTheme_Overlay_Primary_247FFF, R.style.CustomTheme_Overlay_Accent_247FFF,
                    2400255, R.style.CustomTheme_Overlay_Primary_249FFF, R.style.CustomTheme_Overlay_Accent_249FFF,
                    4734911, R.style.CustomTheme_Overlay_Primary_483FBF, R.style.CustomTheme_Overlay_Accent_483FBF,
                    4734975, R.style.CustomTheme_Overlay_Primary_483FFF, R.style.CustomTheme_Overlay_Accent_483FFF,
                    4743039, R.style.CustomTheme_Overlay_Primary_485F7F, R.style.CustomTheme_Overlay_Accent_485F7F,
                    4743103, R.style.CustomTheme_Overlay_Primary_485FBF, R.style.CustomTheme_Overlay_Accent_485FBF,
                    4743167, R.style.CustomTheme_Overlay_Primary_485FFF, R.style.CustomTheme_Overlay_Accent_485FFF,
                    4751295, R.style.CustomTheme_Overlay_Primary_487FBF, R.style.CustomTheme_Overlay_Accent_487FBF,
                    4751359, R.style.CustomTheme_Overlay_Primary_487FFF, R.style.CustomTheme_Overlay_Accent_487FFF,
                    4759551, R.style.CustomTheme_Overlay_Primary_489FFF, R.style.CustomTheme_Overlay_Accent_489FFF,
                    7167999, R.style.CustomTheme_Overlay_Primary_6D5FFF, R.style.CustomTheme_Overlay_Accent_6D5FFF,
                    7176127, R.style.CustomTheme_Overlay_Primary_6D7FBF, R.style.CustomTheme_Overlay_Accent_6D7FBF,
                    7176191, R.style.CustomTheme_Overlay_Primary_6D7FFF, R.style.CustomTheme_Overlay_Accent_6D7FFF,
                    7184319, R.style.CustomTheme_Overlay_Primary_6D9FBF, R.style.CustomTheme_Overlay_Accent_6D9FBF,
                    7184383, R.style.CustomTheme_Overlay_Primary_6D9FFF, R.style.CustomTheme_Overlay_Accent_6D9FFF,
                    7192575, R.style.CustomTheme_Overlay_Primary_6DBFFF, R.style.CustomTheme_Overlay_Accent_6DBFFF,
                    9543615, R.style.CustomTheme_Overlay_Primary_919FBF, R.style.CustomTheme_Overlay_Accent_919FBF,
                    9543679, R.style.CustomTheme_Overlay_Primary_919FFF, R.style.CustomTheme_Overlay_Accent_919FFF,
                    9551871, R.style.CustomTheme_Overlay_Primary_91BFFF, R.style.CustomTheme_Overlay_Accent_91BFFF,
                    11976703, R.style.CustomTheme_Overlay_Primary_B6BFFF, R.style.CustomTheme_Overlay_Accent_B6BFFF,
                    11984895, R.style.CustomTheme_Overlay_Primary_B6DFFF, R.style.CustomTheme_Overlay_Accent_B6DFFF,
                    14344191, R.style.CustomTheme_Overlay_Primary_DADFFF, R.style.CustomTheme_Overlay_Accent_DADFFF
            },
            new int[]{
                    2359359, R.style.CustomTheme_Overlay_Primary_24003F, R.style.CustomTheme_Overlay_Accent_24003F,
                    2359423, R.style.CustomTheme_Overlay_Primary_24007F, R.style.CustomTheme_Overlay_Accent_24007F,
                    2359487, R.style.CustomTheme_Overlay_Primary_2400BF, R.style.CustomTheme_Overlay_Accent_2400BF,
                    2359551, R.style.CustomTheme_Overlay_Primary_2400FF, R.style.CustomTheme_Overlay_Accent_2400FF,
                    2367295, R.style.CustomTheme_Overlay_Primary_241F3F, R.style.CustomTheme_Overlay_Accent_241F3F,
                    4718719, R.style.CustomTheme_Overlay_Primary_48007F, R.style.CustomTheme_Overlay_Accent_48007F,
                    4718783, R.style.CustomTheme_Overlay_Primary_4800BF, R.style.CustomTheme_Overlay_Accent_4800BF,
                    4718847, R.style.CustomTheme_Overlay_Primary_4800FF, R.style.CustomTheme_Overlay_Accent_4800FF,
                    4726655, R.style.CustomTheme_Overlay_Primary_481F7F, R.style.CustomTheme_Overlay_Accent_481F7F,
                    4726719, R.style.CustomTheme_Overlay_Primary_481FBF, R.style.CustomTheme_Overlay_Accent_481FBF,
                    4726783, R.style.CustomTheme_Overlay_Primary_481FFF, R.style.CustomTheme_Overlay_Accent_481FFF,
                    4734847, R.style.CustomTheme_Overlay_Primary_483F7F, R.style.CustomTheme_Overlay_Accent_483F7F,
                    7143551, R.style.CustomTheme_Overlay_Primary_6D007F, R.style.CustomTheme_Overlay_Accent_6D007F,
                    7143615, R.style.CustomTheme_Overlay_Primary_6D00BF, R.style.CustomTheme_Overlay_Accent_6D00BF,
                    7143679, R.style.CustomTheme_Overlay_Primary_6D00FF, R.style.CustomTheme_Overlay_Accent_6D00FF,
                    7151487, R.style.CustomTheme_Overlay_Primary_6D1F7F, R.style.CustomTheme_Overlay_Accent_6D1F7F,
                    7151551, R.style.CustomTheme_Overlay_Primary_6D1FBF, R.style.CustomTheme_Overlay_Accent_6D1FBF,
                    7151615, R.style.CustomTheme_Overlay_Primary_6D1FFF, R.style.CustomTheme_Overlay_Accent_6D1FFF,
                    7159679, R.style.CustomTheme_Overlay_Primary_6D3F7F, R.style.CustomTheme_Overlay_Accent_6D3F7F,
                    7159743, R.style.CustomTheme_Overlay_Primary_6D3FBF, R.style.CustomTheme_Overlay_Accent_6D3FBF,
                    7159807, R.style.CustomTheme_Overlay_Primary_6D3FFF, R.style.CustomTheme_Overlay_Accent_6D3FFF,
                    7167871, R.style.CustomTheme_Overlay_Primary_6D5F7F, R.style.CustomTheme_Overlay_Accent_6D5F7F,
                    7167935, R.style.CustomTheme_Overlay_Primary_6D5FBF, R.style.CustomTheme_Overlay_Accent_6D5FBF,
                    9502911, R.style.CustomTheme_Overlay_Primary_9100BF, R.style.CustomTheme_Overlay_Accent_9100BF,
                    9502975, R.style.CustomTheme_Overlay_Primary_9100FF, R.style.CustomTheme_Overlay_Accent_9100FF,
                    9510847, R.style.CustomTheme_Overlay_Primary_911FBF, R.style.CustomTheme_Overlay_Accent_911FBF,
                    9510911, R.style.CustomTheme_Overlay_Primary_911FFF, R.style.CustomTheme_Overlay_Accent_911FFF,
                    9519039, R.style.CustomTheme_Overlay_Primary_913FBF, R.style.CustomTheme_Overlay_Accent_913FBF,
                    9519103, R.style.CustomTheme_Overlay_Primary_913FFF, R.style.CustomTheme_Overlay_Accent_913FFF,
                    9527231, R.style.CustomTheme_Overlay_Primary_915FBF, R.style.CustomTheme_Overlay_Accent_915FBF,
                    9527295, R.style.CustomTheme_Overlay_Primary_915FFF, R.style.CustomTheme_Overlay_Accent_915FFF,
                    9535423, R.style.CustomTheme_Overlay_Primary_917FBF, R.style.CustomTheme_Overlay_Accent_917FBF,
                    9535487, R.style.CustomTheme_Overlay_Primary_917FFF, R.style.CustomTheme_Overlay_Accent_917FFF,
                    11927807, R.style.CustomTheme_Overlay_Primary_B600FF, R.style.CustomTheme_Overlay_Accent_B600FF,
                    11935743, R.style.CustomTheme_Overlay_Primary_B61FFF, R.style.CustomTheme_Overlay_Accent_B61FFF,
                    11943935, R.style.CustomTheme_Overlay_Primary_B63FFF, R.style.CustomTheme_Overlay_Accent_B63FFF,
                    11952127, R.style.CustomTheme_Overlay_Primary_B65FFF, R.style.CustomTheme_Overlay_Accent_B65FFF,
                    11960255, R.style.CustomTheme_Overlay_Primary_B67FBF, R.style.CustomTheme_Overlay_Accent_B67FBF,
                    11960319, R.style.CustomTheme_Overlay_Primary_B67FFF, R.style.CustomTheme_Overlay_Accent_B67FFF,
                    11968447, R.style.CustomTheme_Overlay_Primary_B69FBF, R.style.CustomTheme_Overlay_Accent_B69FBF,
                    11968511, R.style.CustomTheme_Overlay_Primary_B69FFF, R.style.CustomTheme_Overlay_Accent_B69FFF,
                    14287103, R.style.CustomTheme_Overlay_Primary_DA00FF, R.style.CustomTheme_Overlay_Accent_DA00FF,
                    14295039, R.style.CustomTheme_Overlay_Primary_DA1FFF, R.style.CustomTheme_Overlay_Accent_DA1FFF,
                    14303231, R.style.CustomTheme_Overlay_Primary_DA3FFF, R.style.CustomTheme_Overlay_Accent_DA3FFF,
                    14311423, R.style.CustomTheme_Overlay_Primary_DA5FFF, R.style.CustomTheme_Overlay_Accent_DA5FFF,
                    14319615, R.style.CustomTheme_Overlay_Primary_DA7FFF, R.style.CustomTheme_Overlay_Accent_DA7FFF,
                    14327807, R.style.CustomTheme_Overlay_Primary_DA9FFF, R.style.CustomTheme_Overlay_Accent_DA9FFF,
                    14335999, R.style.CustomTheme_Overlay_Primary_DABFFF, R.style.CustomTheme_Overlay_Accent_DABFFF
            },
            new int[]{
                    4718655, R.style.CustomTheme_Overlay_Primary_48003F, R.style.CustomTheme_Overlay_Accent_48003F,
                    4726591, R.style.CustomTheme_Overlay_Primary_481F3F, R.style.CustomTheme_Overlay_Accent_481F3F,
                    7143487, R.style.CustomTheme_Overlay_Primary_6D003F, R.style.CustomTheme_Overlay_Accent_6D003F,
                    7151423, R.style.CustomTheme_Overlay_Primary_6D1F3F, R.style.CustomTheme_Overlay_Accent_6D1F3F,
                    9502783, R.style.CustomTheme_Overlay_Primary_91003F, R.style.CustomTheme_Overlay_Accent_91003F,
                    9502847, R.style.CustomTheme_Overlay_Primary_91007F, R.style.CustomTheme_Overlay_Accent_91007F,
                    9510783, R.style.CustomTheme_Overlay_Primary_911F7F, R.style.CustomTheme_Overlay_Accent_911F7F,
                    9518975, R.style.CustomTheme_Overlay_Primary_913F7F, R.style.CustomTheme_Overlay_Accent_913F7F,
                    9527167, R.style.CustomTheme_Overlay_Primary_915F7F, R.style.CustomTheme_Overlay_Accent_915F7F,
                    11927679, R.style.CustomTheme_Overlay_Primary_B6007F, R.style.CustomTheme_Overlay_Accent_B6007F,
                    11927743, R.style.CustomTheme_Overlay_Primary_B600BF, R.style.CustomTheme_Overlay_Accent_B600BF,
                    11935615, R.style.CustomTheme_Overlay_Primary_B61F7F, R.style.CustomTheme_Overlay_Accent_B61F7F,
                    11935679, R.style.CustomTheme_Overlay_Primary_B61FBF, R.style.CustomTheme_Overlay_Accent_B61FBF,
                    11943807, R.style.CustomTheme_Overlay_Primary_B63F7F, R.style.CustomTheme_Overlay_Accent_B63F7F,
                    11943871, R.style.CustomTheme_Overlay_Primary_B63FBF, R.style.CustomTheme_Overlay_Accent_B63FBF,
                    11952063, R.style.CustomTheme_Overlay_Primary_B65FBF, R.style.CustomTheme_Overlay_Accent_B65FBF,
                    14286975, R.style.CustomTheme_Overlay_Primary_DA007F, R.style.CustomTheme_Overlay_Accent_DA007F,
                    14287039, R.style.CustomTheme_Overlay_Primary_DA00BF, R.style.CustomTheme_Overlay_Accent_DA00BF,
                    14294911, R.style.CustomTheme_Overlay_Primary_DA1F7F, R.style.CustomTheme_Overlay_Accent_DA1F7F,
                    14294975, R.style.CustomTheme_Overlay_Primary_DA1FBF, R.style.CustomTheme_Overlay_Accent_DA1FBF,
                    14303103, R.style.CustomTheme_Overlay_Primary_DA3F7F, R.style.CustomTheme_Overlay_Accent_DA3F7F,
                    14303167, R.style.CustomTheme_Overlay_Primary_DA3FBF, R.style.CustomTheme_Overlay_Accent_DA3FBF,
                    14311359, R.style.CustomTheme_Overlay_Primary_DA5FBF, R.style.CustomTheme_Overlay_Accent_DA5FBF,
                    14319551, R.style.CustomTheme_Overlay_Primary_DA7FBF, R.style.CustomTheme_Overlay_Accent_DA7FBF,
                    14327743, R.style.CustomTheme_Overlay_Primary_DA9FBF, R.style.CustomTheme_Overlay_Accent_DA9FBF,
                    16711807, R.style.CustomTheme_Overlay_Primary_FF007F, R.style.CustomTheme_Overlay_Accent_FF007F,
                    16711871, R.style.CustomTheme_Overlay_Primary_FF00BF, R.style.CustomTheme_Overlay_Accent_FF00BF,
                    16711935, R.style.CustomTheme_Overlay_Primary_FF00FF, R.style.CustomTheme_Overlay_Accent_FF00FF,
                    16719743, R.style.CustomTheme_Overlay_Primary_FF1F7F, R.style.CustomTheme_Overlay_Accent_FF1F7F,
                    16719807, R.style.CustomTheme_Overlay_Primary_FF1FBF, R.style.CustomTheme_Overlay_Accent_FF1FBF,
                    16719871, R.style.CustomTheme_Overlay_Primary_FF1FFF, R.style.CustomTheme_Overlay_Accent_FF1FFF,
                    16727999, R.style.CustomTheme_Overlay_Primary_FF3FBF, R.style.CustomTheme_Overlay_Accent_FF3FBF,
                    16728063, R.style.CustomTheme_Overlay_Primary_FF3FFF, R.style.CustomTheme_Overlay_Accent_FF3FFF,
                    16736191, R.style.CustomTheme_Overlay_Primary_FF5FBF, R.style.CustomTheme_Overlay_Accent_FF5FBF,
                    16736255, R.style.CustomTheme_Overlay_Primary_FF5FFF, R.style.CustomTheme_Overlay_Accent_FF5FFF,
                    16744383, R.style.CustomTheme_Overlay_Primary_FF7FBF, R.style.CustomTheme_Overlay_Accent_FF7FBF,
                    16744447, R.style.CustomTheme_Overlay_Primary_FF7FFF, R.style.CustomTheme_Overlay_Accent_FF7FFF,
                    16752639, R.style.CustomTheme_Overlay_Primary_FF9FFF, R.style.CustomTheme_Overlay_Accent_FF9FFF,
                    16760831, R.style.CustomTheme_Overlay_Primary_FFBFFF, R.style.CustomTheme_Overlay_Accent_FFBFFF,
                    16769023, R.style.CustomTheme_Overlay_Primary_FFDFFF, R.style.CustomTheme_Overlay_Accent_FFDFFF
            }
    };
    /**
     * The array index equals the radius number in the style name, so index n selects
     * CornerRadius_n for n in 0..24.
     */
    public static final int[] cornerRadiusStyles = {
            R.style.CustomTheme_Overlay_CornerRadius_0,  // 0
            R.style.CustomTheme_Overlay_CornerRadius_1,  // 1
            R.style.CustomTheme_Overlay_CornerRadius_2,  // 2
            R.style.CustomTheme_Overlay_CornerRadius_3,  // 3
            R.style.CustomTheme_Overlay_CornerRadius_4,  // 4
            R.style.CustomTheme_Overlay_CornerRadius_5,  // 5
            R.style.CustomTheme_Overlay_CornerRadius_6,  // 6
            R.style.CustomTheme_Overlay_CornerRadius_7,  // 7
            R.style.CustomTheme_Overlay_CornerRadius_8,  // 8
            R.style.CustomTheme_Overlay_CornerRadius_9,  // 9
            R.style.CustomTheme_Overlay_CornerRadius_10, // 10
            R.style.CustomTheme_Overlay_CornerRadius_11, // 11
            R.style.CustomTheme_Overlay_CornerRadius_12, // 12
            R.style.CustomTheme_Overlay_CornerRadius_13, // 13
            R.style.CustomTheme_Overlay_CornerRadius_14, // 14
            R.style.CustomTheme_Overlay_CornerRadius_15, // 15
            R.style.CustomTheme_Overlay_CornerRadius_16, // 16
            R.style.CustomTheme_Overlay_CornerRadius_17, // 17
            R.style.CustomTheme_Overlay_CornerRadius_18, // 18
            R.style.CustomTheme_Overlay_CornerRadius_19, // 19
            R.style.CustomTheme_Overlay_CornerRadius_20, // 20
            R.style.CustomTheme_Overlay_CornerRadius_21, // 21
            R.style.CustomTheme_Overlay_CornerRadius_22, // 22
            R.style.CustomTheme_Overlay_CornerRadius_23, // 23
            R.style.CustomTheme_Overlay_CornerRadius_24  // 24
    };

    /**
     * The order of this attribute array matters. Values read through it are fetched by position,
     * so inserting or reordering an entry shifts every later index.
     */
    public static final int[] recyclerViewAttrs = {
            android.R.attr.orientation,
            android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability,
            eltatro.T2S.R.attr.fastScrollEnabled,
            eltatro.T2S.R.attr.fastScrollHorizontalThumbDrawable,
            eltatro.T2S.R.attr.fastScrollHorizontalTrackDrawable,
            eltatro.T2S.R.attr.fastScrollVerticalThumbDrawable,
            eltatro.T2S.R.attr.fastScrollVerticalTrackDrawable,
            eltatro.T2S.R.attr.layoutManager,
            eltatro.T2S.R.attr.reverseLayout,
            eltatro.T2S.R.attr.spanCount,
            eltatro.T2S.R.attr.stackFromEnd
    };
    public static final String[] mpegMimeTypes = { "audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg" };
    /**
     * The order is indexed by the header's 2-bit sample-rate field, so index 3 has no entry. The
     * values are MPEG-1 rates, which getFrameLength divides for the other versions.
     */
    public static final int[] sampleRates = {44100, 48000, 32000};
    /**
     * Each bitrate table has 14 entries, covering header indices 1..14 in order and read as
     * table[index - 1]. Entries must not be inserted or reordered.
     */
    public static final int[] mpeg1Layer1Bitrates = {
            32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000,
            320000, 352000, 384000, 416000, 448000
    };
    public static final int[] mpeg2Layer1Bitrates = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000,
            160000, 176000, 192000, 224000, 256000
    };
    public static final int[] mpeg1Layer2Bitrates = {
            32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000,
            192000, 224000, 256000, 320000, 384000
    };
    public static final int[] mpeg1Layer3Bitrates = {
            32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
            160000, 192000, 224000, 256000, 320000
    };
    /**
     * This table is shared by MPEG-2 and MPEG-2.5 for Layers II and III.
     */
    public static final int[] mpeg2LowBitrates = {
            8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000,
            112000, 128000, 144000, 160000
    };
    public static boolean initialized;
    public static final MpegAudioUtil firstInstance = new MpegAudioUtil();
    public static final MpegAudioUtil secondInstance = new MpegAudioUtil();
    public static VectorIcon cachedIcon;
    public static VectorIcon cachedArrowBack;

    public static final GroupSpec defaultGroup = new GroupSpec(3);

    /**
     * This accepts 0..size-1, so it suits element access. An empty collection (size 0) rejects
     * every index.
     */
    public static final void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * This accepts 0..size inclusive, which allows an insertion point just past the last element.
     */
    public static final void checkPosition(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /**
     * The bounds are checked before the order, so an out-of-range pair reports
     * IndexOutOfBoundsException even if fromIndex > toIndex. An empty range (fromIndex == toIndex)
     * passes.
     */
    public static final void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            StringBuilder sb = new StringBuilder();
            sb.append("fromIndex: ");
            sb.append(fromIndex);
            sb.append(", toIndex: ");
            sb.append(toIndex);
            sb.append(", size: ");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * The job is launched in the scope tied to the owner's lifecycle, so its lifetime follows that
     * lifecycle and not the caller's.
     */
    public static final void launchInScope(TaskScope scope, LifecycleHost lifecycleOwner, ResultCollector collector) {
        LifecycleScopes.scopeOf(lifecycleOwner.getLifecycle()).launch(new SuspendUntilJob(scope, collector, null));
    }

    /**
     * The icon is built once and then served from cachedArrowBack. The path coordinates are in a
     * 24-unit viewport and trace an arrow pointing left.
     */
    public static final VectorIcon arrowBackIcon() {
        VectorIcon cached = cachedArrowBack;
        if (cached != null) {
            return cached;
        } else {
            VectorIcon.Builder builder = new VectorIcon.Builder("Filled.ArrowBack");
            int tintColor = VectorDefaults.DEFAULT_TINT;
            Object fillBrush = new SolidBrush(Colors.BLACK);
            PathDataBuilder node = new PathDataBuilder();
            node.moveTo(20.0F, 11.0F);
            node.horizontalLineTo(7.83F);
            node.lineToRelative(5.59F, -5.59F);
            node.lineTo(12.0F, 4.0F);
            node.lineToRelative(-8.0F, 8.0F);
            node.lineToRelative(8.0F, 8.0F);
            node.lineToRelative(1.41F, -1.41F);
            node.lineTo(7.83F, 13.0F);
            node.horizontalLineTo(20.0F);
            node.verticalLineToRelative(-2.0F);
            node.close();

            // addPath is static; it is reached through a typed null reference
            VectorIcon.Builder builder2 = (VectorIcon.Builder) null;
            builder2.addPath(builder, node.nodes, (SolidBrush) fillBrush);
            cached = builder.build();
            cachedArrowBack = cached;
            return cached;
        }
    }

    /**
     * Only ordinals 0, 1 and 2 map to a strategy. Any other value reaches the default branch and
     * throws.
     */
    public static final LazyValue createStrategy(final Initializer producer) {
        int i = LazyMode.ordinal(3);
        LazyValue strategy;
        switch (i) {
            case 0:
                strategy = new SynchronizedLazyValue<>(producer);
                break;
            case 1:
                strategy = new SafePublicationLazyValue<>(producer);
                break;
            case 2:
                strategy = new UnsafeLazyValue<>(producer);
                break;
            default:
                throw new NoMatchingBranchException();
        }
        return strategy;
    }

    /**
     * The extra constructor arguments are fixed here, so every caller gets the same bounds
     * behaviour. Only the source and layout size vary.
     */
    public static UiModifier applyBounds(UiModifier modifier, BoundsSource source, long layoutSize) {
        BoundsElement calculator = new BoundsElement(source, true, false, 8, layoutSize);
        return Modifiers.chain(modifier, calculator);
    }

    /**
     * Each dimension shrinks by overflow but is clamped at zero. For example, a 100x10 space with
     * overflow 15 gives 85x0 rather than a negative height.
     */
    public static final long deflateSize(float overflow, long space) {
        float w = Math.max(0.0f, PackedSize.width(space) - overflow);
        float h = Math.max(0.0f, PackedSize.height(space) - overflow);
        return Sizes.of(w, h);
    }

    // Frame length in bytes for an MPEG audio frame header, or -1 if the header is invalid.
    public static int getFrameLength(int header) {
        // The mask is 0xFFE00000, the top 11 bits. All of them must be set for the word to hold an
        // MPEG audio frame sync, so any other value is rejected before a field is read.
        int mask = -2097152;
        if ((header & mask) != mask) {
            return -1;
        } else {
            // This is the 2-bit version field in bits 19–20. The value 3 means MPEG-1, 2 means
            // MPEG-2 and 0 means MPEG-2.5. The value 1 is reserved and is rejected.
            int version = header >>> 19 & 3;
            if (version == 1) {
                return -1;
            } else {
                // This is the 2-bit layer field in bits 17–18, where the codes run backwards: 3 is
                // Layer I, 2 is Layer II and 1 is Layer III. The value 0 is reserved.
                int layer = header >>> 17 & 3;
                if (layer == 0) {
                    return -1;
                } else {
                    // Index 0 ("free format") and index 15 are both rejected. This means every
                    // table lookup below can safely use bitrateIndex - 1, which lies in 0..13 and
                    // matches the 14-entry tables.
                    int bitrateIndex = header >>> 12 & 15;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        // Index 3 is reserved. Indices 0..2 pick from sampleRates, which holds the
                        // MPEG-1 rates.
                        int sampleRateIndex = header >>> 10 & 3;
                        if (sampleRateIndex == 3) {
                            return -1;
                        } else {
                            int sampleRate = sampleRates[sampleRateIndex];
                            // MPEG-2 halves the MPEG-1 rate and MPEG-2.5 quarters it. For example,
                            // index 0 gives 44100, 22050 or 11025 Hz.
                            if (version == 2) {
                                sampleRate /= 2;
                            } else if (version == 0) {
                                sampleRate /= 4;
                            }

                            int paddingBit = header >>> 9 & 1;
                            if (layer == 3) {
                                int bitrate = version == 3 ? mpeg1Layer1Bitrates[bitrateIndex - 1] : mpeg2Layer1Bitrates[bitrateIndex - 1];
                                return (12 * bitrate / sampleRate + paddingBit) * 4;
                            } else {
                                // For MPEG-1, Layer II and Layer III have separate tables. For
                                // MPEG-2 and MPEG-2.5, both layers share mpeg2LowBitrates.
                                int bitrate = version == 3 ? layer == 2 ? mpeg1Layer2Bitrates[bitrateIndex - 1] : mpeg1Layer3Bitrates[bitrateIndex - 1] : mpeg2LowBitrates[bitrateIndex - 1];
                                return version == 3 ? FrameMath.computeFrameSize(bitrate, 144, sampleRate, paddingBit) : FrameMath.computeFrameSize(layer == 1 ? 72 : 144, bitrate, sampleRate, paddingBit);
                            }
                        }
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    // Number of samples in an MPEG audio frame, or -1 if the header is invalid.
    public static int getSamplesPerFrame(int header) {
        // This is the same sync mask as in getFrameLength (0xFFE00000). A header that is rejected
        // there is also rejected here.
        int mask = -2097152;
        if ((header & mask) != mask) {
            return -1;
        } else {
            int version = header >>> 19 & 3;
            if (version == 1) {
                return -1;
            } else {
                int layer = header >>> 17 & 3;
                if (layer == 0) {
                    return -1;
                } else {
                    int bitrateIndex = header >>> 12 & 15;
                    if (bitrateIndex != 0 && bitrateIndex != 15) {
                        int sampleRateIndex = header >>> 10 & 3;
                        // Layer I (code 3) has 384 samples per frame and Layer II (code 2) has
                        // 1152. Layer III (code 1) has 1152 for MPEG-1 but 576 for MPEG-2 and
                        // MPEG-2.5.
                        return sampleRateIndex == 3 ? -1 : (layer == 1 ? version == 3 ? 1152 : 576 : layer == 2 ? 1152 : 384);
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public void onDispose() {

    }

    @Override
    public Object getConfigValue() {
        ColorKey key = ColorConstants.DEFAULT_KEY;
        return ProcessorHolder.instance.getProcessor().value();
    }
}
