package app.core

import android.app.Application

/**
 * What the browser's view models are built with (the graph hands the same one to each): the
 * application.
 */
class ViewModelArgs(val application: Application)
