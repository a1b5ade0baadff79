/*
 * Builds a Jetpack Compose text-to-speech settings screen that reads LiveData and flow state from
 * a TtsSettingsVM and passes each user choice back through its methods. Content shows either a
 * download progress bar or the full settings. renderSettings stacks an optional header, the
 * kept-voices menu, a banner, the engine picker, the voice section, the rate and pitch sliders and
 * two action rows. The three drop-down pickers share one pattern: a DropdownField records its
 * pixel size, a DropdownMenu takes that width, and a LaunchedEffect scrolls the menu when it
 * opens. Dialogs stay open while a view-model LiveData holds a value, and writing null closes
 * them. The class's one mutable property, favoritesExpanded, is shared by the header's list button
 * and the menu in renderVoiceGroup.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Slider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import eltatro.T2S.R
import eltatro.T2S.tts.settings.TtsSettingsVMImpl

/**
 * compact decides whether renderSettings draws the header row or only a spacer; onEngineTap is
 * called on every press on a slider, before the slider handles the drag.
 */
class TtsSettingsScreen(viewModel: TtsSettingsVMImpl, val compact: Boolean, val onEngineTap: () -> Unit) : ComposableContent4 {

    /**
     * The constructor takes the concrete TtsSettingsVMImpl, but every call in this class goes
     * through the TtsSettingsVM type stored here.
     */
    val viewModel: TtsSettingsVM = viewModel

    /** Whether the menu of kept voices is open (the header's list button or the action bar opens it). */
    val favoritesExpanded: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Recomposes whenever the download-progress state changes: a non-null value replaces the whole
     * settings list with the progress bar, and null brings the settings back.
     */
    @Composable
    override fun Content() {
        Column {
            val progress = viewModel.downloadProgressState().collectAsState().value
            if (progress != null) {
                ProgressContent(progress)
            } else {
                renderSettings()
            }
        }
    }

    /**
     * Draws one engine as a 48dp row of icon and label; it is used both inside the closed selector
     * field and for each menu entry, so a null item (no engine selected yet) shows only a
     * transparent icon and no text.
     */
    @Composable
    fun renderEngineItem(item: TtsSettingsVM.MediaSource?) {
       // A null item counts as recommended, so the row is not dimmed.
       val notRecommended = item?.isExperimental() ?: false
       Row(modifier = (if (notRecommended) Modifier.alpha(0.6f) else Modifier)
           .fillMaxWidth()
           .height(48.dp)
           .padding(start = 0.dp, end = 8.dp)) {
           // The icon is fetched in an effect rather than during composition, so the row first
           // paints the transparent placeholder and then the icon once item.icon() returns.
           val icon = remember { mutableStateOf<Drawable?>(null) }
           // Keyed on the item, so picking another engine reloads the icon; the same item across
           // recompositions does not.
           LaunchedEffect(item) {
               icon.value = item?.icon()
           }
           Image(
               painter = drawablePainter(icon.value),
               contentDescription = null,
               modifier = Modifier
                   .size(48.dp)
                   .padding(12.dp))
           if (item != null) {
               // An experimental engine gets a localized suffix in parentheses, e.g. label "Engine
               // A" becomes "Engine A (…)" with the not-recommended text inside.
               var title = item.label()
               if (notRecommended) {
                   title += " (${stringResource(R.string.tts_settings_engine_not_recommended)})"
               }
               Text(title,
                   modifier = Modifier.alignByBaseline().padding(start = 20.dp, end = 8.dp),
                   maxLines = 1,
                   style = MaterialTheme.typography.subtitle1)
           }
       }
    }

    /**
     * Draws one kept voice for the favorites menu: the engine icon, then the engine label above
     * the voice title, each half of the 48dp height; tapping runs onClick.
     */
    @Composable
    fun renderVoiceItem(engine: TtsSettingsVM.Title, onClick: () -> Unit) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .clickable(onClick = onClick)
            .padding(start = 4.dp, end = 16.dp)) {
            val icon = remember { mutableStateOf<Drawable?>(null) }
            // Keyed on the engine label, so the icon is loaded again only when the entry's engine
            // changes.
            LaunchedEffect(engine.engine().label()) {
                icon.value = engine.engine().icon()
            }
            Image(
                painter = drawablePainter(icon.value),
                contentDescription = null,
                modifier = Modifier.size(48.dp).padding(12.dp))
            Column(modifier = Modifier.padding(start = 20.dp)) {
                // The two equal weights split the row height, with the title anchored to the
                // bottom of the upper half and the subtitle to the top of the lower half so they
                // sit close to the middle line.
                Box(modifier = Modifier.weight(1f)) {
                    Text(engine.engine().label(),
                        modifier = Modifier.align(Alignment.BottomStart),
                        style = MaterialTheme.typography.subtitle2)
                }
                Box(modifier = Modifier.weight(1f)) {
                    Text(engine.title(),
                        modifier = Modifier.align(Alignment.TopStart),
                        style = MaterialTheme.typography.caption)
                }
            }
        }
    }

    /**
     * A 48dp header line, indented 20dp, that starts each section.
     */
    @Composable
    fun renderSectionTitle(title: String) {
        Box(modifier = Modifier.height(48.dp)) {
            Text(
                title,
                modifier = Modifier
                    .padding(start = 20.dp, end = 16.dp)
                    .align(Alignment.CenterStart),
                style = MaterialTheme.typography.subtitle1
            )
        }
    }

    /**
     * Draws a voice option with a title, subtitle and trailing status icon; the call sites pass
     * isNetworkRequired as checked and isNotInstalled as enable.
     */
    @Composable
    fun renderSwitchItem(title: String, subTitle: String, checked: Boolean, enable: Boolean) {
        val alpha = if (enable) 0.6f else 1.0f
        Row(modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .alpha(alpha)
            .padding(start = 20.dp)) {
            Column(modifier = Modifier.height(48.dp).weight(1f)) {
                Box(modifier = Modifier.weight(1f)) {
                    Text(title,
                        modifier = Modifier.align(Alignment.BottomStart),
                        style = MaterialTheme.typography.subtitle2)
                }
                Box(modifier = Modifier.weight(1f)) {
                    Text(subTitle,
                        modifier = Modifier.align(Alignment.TopStart),
                        style = MaterialTheme.typography.caption)
                }
            }
            // A network voice shows the wifi icon; otherwise a voice not installed shows the
            // download icon; otherwise nothing trails.
            if (checked) {
                // Padding 15dp instead of 12dp draws this icon slightly smaller inside the same
                // 48dp box.
                Icon(painterResource(R.drawable.ic_baseline_wifi_24), null, modifier = Modifier.size(48.dp).padding(15.dp))
            } else if (enable) {
                Icon(painterResource(R.drawable.ic_file_download_black_24dp), null, modifier = Modifier.size(48.dp).padding(12.dp))
            }
        }
    }

    /**
     * The engine picker: a filled field showing the current engine that opens a menu of every
     * engine the view model lists.
     */
    @Composable
    private fun renderEngineSelector() {
        val current by viewModel.selectedEngineItem().observeAsState()
        val engines = viewModel.engineList().observeAsState().value ?: emptyList()
        val expanded = remember { mutableStateOf(false) }

        Box(modifier = Modifier.fillMaxWidth()) {
            val fieldSize = remember { mutableStateOf(Size.Zero) }
            // Opening the menu asks the view model to refresh the engine list first, so the menu
            // recomposes with whatever engineList then holds.
            DropdownField(Modifier, filled = true, fieldSize = fieldSize, onClick = {
                viewModel.refreshEngines()
                expanded.value = true
            }) {
                renderEngineItem(current)
                val list = engines
                // With no engines the field still shows, but tapping it opens nothing, as no menu
                // is composed.
                if (list.isNotEmpty()) {
                    val scrollState = rememberScrollState()
                    val selectedIndex = list.indexOf(current)
                    // Runs again each time the menu opens or the selected index changes, so
                    // opening the menu scrolls toward the current engine.
                    LaunchedEffect(expanded.value, selectedIndex) {
                        if (expanded.value) scrollState.scrollTo(selectedIndex)
                    }
                    // The field size is kept in pixels; it is turned into dp here so the menu
                    // matches the field width.
                    val width = with(LocalDensity.current) { fieldSize.value.width.toDp() }
                    DropdownMenu(
                        expanded.value,
                        { expanded.value = false },
                        Modifier.width(width),
                        scrollState = scrollState
                    ) {
                        list.forEach { e ->
                            DropdownMenuItem(onClick = {
                                expanded.value = false
                                viewModel.selectEngine(e, false)
                            }) {
                                renderEngineItem(e)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Lists each engine-info group as a tappable row that asks the view model to open that group.
     */
    @Composable
    private fun renderVoiceList() {
        val groups = viewModel.engineInfoItemList().observeAsState().value ?: emptyList()
        groups.forEach { group ->
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(end = 16.dp)
                .clip(MaterialTheme.shapes.medium)
                .clickable { viewModel.openEngineInfo(group) }
                .padding(start = 20.dp)) {
                Text(group.getName(),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = MaterialTheme.typography.subtitle1)
            }
        }
    }

    /**
     * Draws the kept-voices menu, anchored at the top end of the screen; it is composed only when
     * there are kept voices and favoritesExpanded is true.
     */
    @Composable
    fun renderVoiceGroup() {
        val groups = viewModel.profileList().observeAsState().value ?: emptyList()
        if (groups.isNotEmpty()) {
            // The menu is composed only while expanded, and dismissing writes false back to the
            // screen's state, which the header list button sets to true.
            val expanded by favoritesExpanded
            if (expanded) {
                Box(modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(Alignment.TopEnd)) {
                    DropdownMenu(expanded,
                        onDismissRequest = { favoritesExpanded.value = false },
                        modifier = Modifier.defaultMinSize(minWidth = 230.dp)) {
                        groups.forEach { group ->
                            renderVoiceItem(group) {
                                favoritesExpanded.value = false
                                // The menu is closed before the kept voice is applied.
                                viewModel.applyProfile(group)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The last action row, with no subtitle, which asks the view model to open the settings.
     */
    @Composable
    fun renderMoreOptions() {
        val openSheet = {
            viewModel.openSettings()
        }
        SettingsButton(R.drawable.ic_more_horiz_black_24dp, R.string.tts_settings_more_options, null, openSheet)
    }

    /**
     * Shows a note while previewRequest holds a voice: the voice's title and subtitle joined by "
     * - " fill a localized install hint, e.g. title "English" and subtitle "US" give "English -
     * US".
     */
    @Composable
    fun renderRequiredVoiceDialog() {
        val voice = viewModel.previewRequest().observeAsState().value
        if (voice != null) {
            val language = "${voice.title()} - ${voice.subtitle()}"
            val hint = stringResource(R.string.tts_settings_required_voice_x_install, language)

            // The connection check runs on each recomposition while the dialog is shown, so the
            // message follows the network state at that moment.
            val manager = LocalContext.current.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val hasNetwork = isNetworkAvailable(manager)
            // Without internet, the connection-required message comes first, followed by a blank
            // line and then the install hint.
            val all = if (!hasNetwork) {
                stringResource(R.string.tts_settings_required_connection_download_voice_data) + "\n\n" + hint
            } else {
                hint
            }

            // Dismissing and pressing OK both write null, which removes the dialog at the next
            // recomposition.
            AlertDialog(onDismissRequest = { viewModel.previewRequest().value = null },
                confirmButton = {
                    TextButton(onClick = { viewModel.previewRequest().value = null }) {
                        Text(stringResource(android.R.string.ok))
                    }
                },
                title = { Text(stringResource(R.string.note)) },
                text = { Text(all) })
        }
    }

    /**
     * Lays out the settings column top to bottom; several sections appear only while their
     * view-model flag is true.
     */
    @Composable
    private fun renderSettings() {
        if (compact) {
            // In compact mode the header supplies the title and the star and list buttons, so the
            // kept-voices menu can only be opened from here.
            renderHeader()
        } else {
            Spacer(modifier = Modifier.height(8.dp))
        }

        renderVoiceGroup()

        // 通知开启
        val enable by viewModel.refreshState().collectAsState()
        // The banner shows only while refreshState is false; tapping it calls requestReset.
        if (!enable) {
            Row(modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .background(MaterialTheme.colors.primary.copy(alpha = 0.09f))
                .clickable {
                    viewModel.requestReset()
                }
                .padding(horizontal = 16.dp, vertical = 8.dp)) {
                Text(stringResource(R.string.settings_notification_enable_introduce),
                    modifier = Modifier.alignByBaseline(),
                    style = MaterialTheme.typography.subtitle1)
            }
        }

        // mergeDescendants groups the section title and its controls into one accessibility node.
        Column(modifier = Modifier
            .semantics(mergeDescendants = true) {}) {
            renderSectionTitle(stringResource(R.string.tts_settings_engine))
            Spacer(modifier = Modifier.height(8.dp))
            renderEngineSelector()
            renderChargeWarning()
        }
        Spacer(modifier = Modifier.height(8.dp))

        Column(modifier = Modifier
            .semantics(mergeDescendants = true) {}) {
            renderVoiceSection()
        }
        Spacer(modifier = Modifier.height(8.dp))

        // The rate slider appears only when checkedState is exactly true; null and false both hide
        // it.
        if (viewModel.checkedState().observeAsState().value == true) {
            Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                renderSectionTitle(stringResource(R.string.tts_settings_speech_rate))
                renderRateSlider()
            }
        }
        // The pitch slider likewise requires defaultState to be exactly true.
        if (viewModel.defaultState().observeAsState().value == true) {
            Column(modifier = Modifier.semantics(mergeDescendants = true) {}) {
                renderSectionTitle(stringResource(R.string.tts_settings_speech_pitch))
                renderPitchSlider()
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        renderTextProcess()
        renderMoreOptions()
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * A labelled slider bound two ways to a MutableLiveData: it shows the value and writes each
     * drag step back into it, and the view model supplies the label text.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun renderSlider(valueRange: ClosedFloatingPointRange<Float>, value: MutableLiveData<Float>, label: LiveData<String>, modifier: Modifier = Modifier) {
        // Before the LiveData has a value, the slider sits at the range start, e.g. 0.1 for rate
        // and pitch.
        val current = value.observeAsState().value ?: valueRange.start
        val text = label.observeAsState().value ?: ""
        Row(modifier = modifier) {
            Spacer(modifier = Modifier.width(8.dp))
            // The label grows to 1.2× while dragging and returns to 1.0× when the drag ends,
            // animated linearly over 200 ms.
            val scale = remember { mutableStateOf(1.0f) }
            val animatedScale by animateFloatAsState(scale.value, tween(durationMillis = 200, easing = LinearEasing))
            Text(text,
                modifier = Modifier
                    .width(48.dp)
                    .align(Alignment.CenterVertically)
                    .scale(animatedScale),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.body2)
            Slider(current,
                onValueChange = {
                    value.value = it
                    scale.value = 1.2f
                },
                modifier = Modifier
                    .padding(start = 10.dp, end = 6.dp)
                    .pointerInteropFilter { event ->
                        // 按下滑块时通知外部，事件继续交给滑块处理
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // The filter returns false, so it never consumes the event.
                            onEngineTap()
                        }
                        false
                    },
                valueRange = valueRange,
                onValueChangeFinished = { scale.value = 1.0f })
        }
    }

    /**
     * Speech rate ranges from 0.1 to 3.0.
     */
    @Composable
    private fun renderRateSlider() {
        val rateRange = 0.1f..3.0f
        renderSlider(rateRange, viewModel.speechRateValue(), viewModel.speechRateText(), Modifier)
    }

    /**
     * Pitch uses the same 0.1 to 3.0 range as the rate.
     */
    @Composable
    private fun renderPitchSlider() {
        val pitchRange = 0.1f..3.0f
        renderSlider(pitchRange, viewModel.pitchValue(), viewModel.pitchText(), Modifier)
    }

    /**
     * While engineUnavailableEvent holds an engine, shows a warning naming that engine; Continue
     * clears the event and selects the engine with true, and Cancel or dismissing only clears it.
     */
    @Composable
    private fun renderChargeWarning() {
        viewModel.engineUnavailableEvent().observeAsState().value?.let { selectedEngine ->
            AlertDialog(onDismissRequest = { viewModel.engineUnavailableEvent().value = null },
                confirmButton = {
                    TextButton(onClick = {
                        viewModel.engineUnavailableEvent().value = null
                        viewModel.selectEngine(selectedEngine, true)
                    }) { Text(stringResource(R.string.continue_)) }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.engineUnavailableEvent().value = null }) {
                        Text(stringResource(android.R.string.cancel))
                    }
                },
                title = { Text(stringResource(R.string.warning)) },
                text = { Text(stringResource(R.string.tts_settings_engine_third_party_charge_warning, selectedEngine.label())) })
        }
    }

    /**
     * An action row with a subtitle; a tap calls requestStop on the view model.
     */
    @Composable
    private fun renderTextProcess() {
        SettingsButton(R.drawable.ic_tts_text_process_24dp, R.string.tts_settings_text_process,
        R.string.tts_settings_text_process_sub_title,
        viewModel::requestStop)
    }

    /**
     * The compact title row: the title takes all the free width, then a star button and, if there
     * are kept voices, a list button.
     */
    @Composable
    private fun renderHeader() {
        Row(modifier = Modifier.fillMaxWidth()) {
            Box(modifier = Modifier
                .weight(1f, true)
                .height(56.dp)
                .padding(start = 16.dp)) {
                Text(stringResource(R.string.settings),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = MaterialTheme.typography.subtitle1.copy(fontSize = 18.sp))
            }

            // The star is tinted onSurface while favoriteState is true; otherwise the tint stays
            // null and falls back to the local content color.
            val engineStatus = viewModel.favoriteState().observeAsState().value == true
            val color = MaterialTheme.colors.onSurface
            val iconColor by produceState<Color?>(null, engineStatus, color) {
                value = if (engineStatus) color else null
            }
            IconButton(onClick = { viewModel.toggleFavorite() },
                modifier = Modifier.align(Alignment.CenterVertically)) {
                Icon(Icons.Default.Star, contentDescription = null, tint = iconColor ?: LocalContentColor.current)
            }
            // The list button appears only when profileList has entries, matching the condition
            // under which renderVoiceGroup composes its menu.
            if (!viewModel.profileList().observeAsState().value.isNullOrEmpty()) {
                IconButton(onClick = { favoritesExpanded.value = true },
                    modifier = Modifier.align(Alignment.CenterVertically)) {
                    Icon(Icons.Default.List, contentDescription = null)
                }
            }
        }
    }

    /**
     * The language picker of the voice section: shows the current engine-info entry and opens a
     * menu of engineInfoList; picking an entry calls selectLanguage.
     */
    @Composable
    fun renderEngineVoiceSelector(enable: Boolean) {
        val current by viewModel.selectedEngineInfo().observeAsState()
        val options = viewModel.engineInfoList().observeAsState().value ?: emptyList()
        val expanded = remember { mutableStateOf(false) }

        Box(modifier = Modifier.fillMaxWidth().wrapContentSize()) {
            val fieldSize = remember { mutableStateOf(Size.Zero) }
            // When enable is false the field is dimmed and does not react to taps.
            DropdownField(Modifier, enable, false, fieldSize, onClick = {
                viewModel.checkVoiceData()
                expanded.value = true
            }) {
                // Until a current language is known, the field is left empty.
                current?.let { Text(it.getName(), style = MaterialTheme.typography.subtitle1) }
            }
            val list = options
            // The menu is composed only if the picker is enabled and has options; otherwise only
            // the field is drawn.
            if (enable && list.isNotEmpty()) {
                val scrollState = rememberScrollState()
                val selectedIndex = list.indexOf(current)
                LaunchedEffect(expanded.value, selectedIndex) {
                    if (expanded.value) scrollState.scrollTo(selectedIndex)
                }
                val width = with(LocalDensity.current) { fieldSize.value.width.toDp() }
                DropdownMenu(
                    expanded.value,
                    { expanded.value = false },
                    Modifier.width(width),
                    scrollState = scrollState
                ) {
                    list.forEach { option ->
                        DropdownMenuItem(onClick = {
                            expanded.value = false
                            viewModel.selectLanguage(option)
                        }) {
                            Text(option.getName())
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the voice section inside a box indented 52dp: engineSupportState decides whether the
     * title and both pickers appear, and speakingState decides whether they are enabled and
     * whether the voice list is shown.
     */
    @Composable
    fun renderVoiceSection() {
        val voiceEnabled = viewModel.engineSupportState().observeAsState().value == true
        if (voiceEnabled) {
            renderSectionTitle(stringResource(R.string.tts_settings_voice))
        }
        Box(modifier = Modifier.padding(start = 52.dp)) {
            val initialized = viewModel.speakingState().observeAsState().value == true
            Column {
                if (voiceEnabled) {
                    Spacer(modifier = Modifier.height(8.dp))
                    renderEngineVoiceSelector(initialized)
                    Spacer(modifier = Modifier.height(8.dp))
                    renderVoiceOptions(initialized)
                    // The required-voice dialog is composed only while the pickers are shown, so a
                    // pending previewRequest waits until engineSupportState is true.
                    renderRequiredVoiceDialog()
                }
                if (initialized) {
                    Spacer(modifier = Modifier.height(8.dp))
                    renderVoiceList()
                }
            }
            // Until speakingState is true, a spinner and an initializing message are drawn
            // centered over the same box, on top of the disabled pickers.
            if (!initialized) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .align(Alignment.Center)) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(stringResource(R.string.tts_initializing), modifier = Modifier.align(Alignment.CenterHorizontally))
                }
            }
        }
    }

    /**
     * The voice picker: shows the current language option as a switch-style item and opens a menu
     * of languageList; picking an entry calls selectVoice.
     */
    @Composable
    fun renderVoiceOptions(enable: Boolean) {
        val current by viewModel.selectedLanguageOption().observeAsState()
        val options = viewModel.languageList().observeAsState().value ?: emptyList()
        val expanded = remember { mutableStateOf(false) }

        Box(modifier = Modifier.fillMaxWidth().wrapContentSize()) {
            val fieldSize = remember { mutableStateOf(Size.Zero) }
            DropdownField(Modifier, enable, false, fieldSize, onClick = {
                viewModel.checkVoiceData()
                expanded.value = true
            }) {
                // Field and menu entries use the same renderSwitchItem, so the current voice looks
                // the same as its entry in the list.
                current?.let { renderSwitchItem(it.title(), it.subtitle(), it.isNetworkRequired(), it.isNotInstalled()) }
            }
            val list = options
            if (enable && list.isNotEmpty()) {
                val scrollState = rememberScrollState()
                val selectedIndex = list.indexOf(current)
                LaunchedEffect(expanded.value, selectedIndex) {
                    if (expanded.value) scrollState.scrollTo(selectedIndex)
                }
                val width = with(LocalDensity.current) { fieldSize.value.width.toDp() }
                DropdownMenu(
                    expanded.value,
                    { expanded.value = false },
                    Modifier.width(width),
                    scrollState = scrollState
                ) {
                    list.forEach { p ->
                        DropdownMenuItem(onClick = {
                            expanded.value = false
                            viewModel.selectVoice(p)
                        }) {
                            renderSwitchItem(p.title(), p.subtitle(), p.isNetworkRequired(), p.isNotInstalled())
                        }
                    }
                }
            }
        }

        // Copied into a local val so the null check also lets the compiler treat it as non-null
        // for isNotInstalled().
        val voice = current
        // The download notice slides in under the picker when the current voice is not installed,
        // and out again after it is installed.
        AnimatedVisibility(visible = voice != null && voice.isNotInstalled()) {
            Text(stringResource(R.string.tts_settings_required_connection_download_voice_data),
                style = MaterialTheme.typography.caption)
        }
    }

}

/**
 * The progress of a voice download that is running: the settings wait until it ends.
 */
@Composable
private fun ProgressContent(progress: Float) {
    // Drawn in place of the whole settings list, from Content.
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.tts_settings_downloading_voice_data), style = MaterialTheme.typography.subtitle1)
        Spacer(Modifier.height(8.dp))
        // The determinate bar reads progress as a fraction, 0 empty and 1 full.
        LinearProgressIndicator(progress = progress, modifier = Modifier.fillMaxWidth())
    }
}

/**
 * A field that opens a drop-down list when tapped; it reports its size so the list can take its
 * width. A filled field has a tinted background.
 */
@Composable
private fun DropdownField(modifier: Modifier, enabled: Boolean = true, filled: Boolean = false, fieldSize: MutableState<Size>,
                          onClick: () -> Unit, content: @Composable () -> Unit) {
    // The field size is recorded on every layout, so the menu width follows the field.
    Box(modifier
        .fillMaxWidth()
        .onGloballyPositioned { fieldSize.value = it.size.toSize() }
        .clip(MaterialTheme.shapes.small)
        .then(if (filled) Modifier.background(MaterialTheme.colors.onSurface.copy(alpha = 0.06f)) else Modifier)
        .then(if (enabled) Modifier.clickable(onClick = onClick) else Modifier.alpha(0.6f))) {
        content()
    }
}

/**
 * A row with an icon, a title and, if given, a subtitle, that acts on a tap.
 */
@Composable
private fun SettingsButton(icon: Int, title: Int, subtitle: Int?, onClick: () -> Unit) {
    // The minimum height is 48dp, so a row with a subtitle can grow taller.
    Row(Modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 48.dp)
        .clickable(onClick = onClick)) {
        Icon(painterResource(icon), null, Modifier.size(48.dp).padding(12.dp).align(Alignment.CenterVertically))
        Column(Modifier.padding(start = 20.dp).align(Alignment.CenterVertically)) {
            Text(stringResource(title), style = MaterialTheme.typography.subtitle2)
            if (subtitle != null) {
                Text(stringResource(subtitle), style = MaterialTheme.typography.caption)
            }
        }
    }
}

/**
 * Paints an engine's icon; nothing (a transparent square) while there is none.
 */
@Composable
private fun drawablePainter(drawable: Drawable?): Painter = remember(drawable) {
    // remember(drawable) builds the painter once per drawable instance, so the bitmap is not
    // redrawn on each recomposition.
    if (drawable == null) {
        ColorPainter(Color.Transparent)
    } else {
        // Drawables with no intrinsic size report a non-positive value, so 48 px is used; e.g. a
        // plain color drawable becomes a 48×48 bitmap.
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 48
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 48
        BitmapPainter(drawable.toBitmap(width, height).asImageBitmap())
    }
}

/**
 * Whether the device has a connection to the internet now.
 */
private fun isNetworkAvailable(manager: ConnectivityManager): Boolean {
    // With no capabilities for the active network, the device is treated as offline.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // Only the internet capability is checked here.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
