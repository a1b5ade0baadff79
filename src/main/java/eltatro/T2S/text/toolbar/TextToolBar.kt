/*
 * Builds the text screen's toolbar and options menu and keeps them in step with the activity's
 * text model. setupToolbar sets the title from the model's file name, refreshes it through a
 * ModelBinder listener and wires the navigation icon to the drawer. onCreateOptionsMenu inflates
 * the menus and binds the close, line-number and save items to change bits 17 and 8.
 * onOptionsItemSelected sends item ids to the file model.
 */
package eltatro.T2S.text.toolbar

import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import eltatro.T2S.X2S.R
import eltatro.T2S.text.TextActivity
import eltatro.T2S.ui.com.navigation.DrawerLayoutCompanionFragment

import common.FileChooser
import common.FlagBinder
import common.ModelBinder
import common.ObservableModel
import common.Settings
import common.TextFileModel
import common.TextModel
import common.ToolbarCompanion

class TextToolBar : ToolbarCompanion() {
	
	/**
	 * NONE skips synchronization, so this is resolved on the first read without locking, and the
	 * !! throws if no TextFileModel companion is found.
	 */
	private val fileModel by lazy(LazyThreadSafetyMode.NONE) { getCompanion(TextFileModel::class.java)!! }

	override fun setupToolbar(toolbar: Toolbar) {
		
		val model = (activity as TextActivity).textModel!! as ObservableModel
		// The title drops only the last extension: "a.b.txt" gives "a.b", a name without a dot
		// stays whole, and a null or empty name gives an empty title.
		val textModel = model as TextModel
		
		// time to set the title...
		activity!!.title = if (textModel.fileName.isNullOrEmpty()) "" else textModel.fileName!!.substringBeforeLast(".")
		
		ModelBinder.bind(model, toolbar, object : ObservableModel.Listener() {
			override fun onChanged(source: ObservableModel, bits: Int) {
				// only this change bit refreshes the title
				if (bits == 6) {
					val text = model as TextModel
					activity!!.title = if (text.fileName.isNullOrEmpty()) "" else text.fileName!!.substringBeforeLast(".")
				}
			}
		})
		
		toolbar.setNavigationIcon(R.drawable.ic_menu_black_24dp)
		toolbar.setNavigationOnClickListener(object : View.OnClickListener {
			override fun onClick(v: View) {
				// The ?. call makes the click do nothing when no drawer companion is found.
				getCompanion(DrawerLayoutCompanionFragment::class.java)?.openDrawer()
			}
		})
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		
		super.onCreateOptionsMenu(menu, inflater)
		
		// The new submenu is filled before the lock check, so a locked model still offers it.
		inflater.inflate(R.menu.menu_activity_text_new1, (menu.findItem(R.id.menu_new)).subMenu)
		
		val textModel = (activity as TextActivity).textModel!!
		
		// Returning here leaves out every item of the main menu, including the line-number item
		// set up below.
		if (textModel.isLocked) return
		
		inflater.inflate(R.menu.menu_activity_text, menu)

		val observable = textModel as ObservableModel
		val view = view!!
		val model = observable as TextModel
		
		// bit 17 drives the file dependent items, bit 8 the modified state
		val flags = FlagBinder(0)
		flags.onFlag(17) {
			menu.findItem(R.id.menu_close)
				.isVisible = model.file != null
			
			menu.findItem(R.id.menu_show_line_numbers)
				.isVisible = model.file != null
		}
		flags.onFlag(8) {
			menu.findItem(R.id.menu_save)
				.isEnabled = model.isModified
		}
		
		// The listener repeats the updates above, but uses the bits carried by each change.
		ModelBinder.bind(observable, view, object : ObservableModel.Listener() {
			override fun onChanged(source: ObservableModel, bits: Int) {
				val changed = observable as TextModel
				val changedFlags = FlagBinder(bits)
				changedFlags.onFlag(17) {
					menu.findItem(R.id.menu_close)
						.isVisible = changed.file != null
					
					menu.findItem(R.id.menu_show_line_numbers)
						.isVisible = changed.file != null
				}
				changedFlags.onFlag(8) {
					menu.findItem(R.id.menu_save)
						.isEnabled = changed.isModified
				}
			}
		})
		
		val on = Settings.instance.showLineNumbers
		val item = menu.findItem(R.id.menu_show_line_numbers)
		item.isChecked = on
		item.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
			override fun onMenuItemClick(item: MenuItem): Boolean {
				// Toggles the check mark and stores it in the shared settings; returning true
				// consumes the click, so onOptionsItemSelected does not see it.
				item.isChecked = !item.isChecked
				val checked = item.isChecked
				Settings.instance.showLineNumbers = checked
				return true
			}
		})
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// create entry of the "new" submenu
			2131296285 -> {
				fileModel.create();
				return true
			}
			R.id.menu_open  -> {
				fileModel.open();
				return true
			}
			// This empty branch ends the when, so control reaches the fileModel.close call below.
			R.id.menu_close -> { }
			R.id.menu_save  -> {
				val model = (activity as TextActivity).textModel!!
				if (model.file != null) {
					fileModel.save();
					return true
				}
			}
			R.id.menu_recent_files -> {
				FileChooser().show(activity)
				return true }
			else -> return false
		}
		// close, and save without a file
		fileModel.close();
		return true
	}
}
