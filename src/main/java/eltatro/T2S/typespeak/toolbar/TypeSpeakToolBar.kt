/*
 * Defines the type-speak tool bar fragment. In onCreate it sets up a ToolBarState presenter. Once
 * its view exists, it wires the drawer button and inflates the menu into the ActionMenuView. It
 * then gives each menu item its own listener. The listeners keep a reference to this fragment so
 * that, when clicked, they can reach its activity or its parent chain.
 */
package eltatro.T2S.typespeak.toolbar

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.LifecycleOwner
import common.BaseFragment
import common.InjectorComponent
import common.ToolBarState
import common.TypeSpeakIds

class TypeSpeakToolBar : BaseFragment() {

    lateinit var presenter:ToolBarState

    companion object {
        // The tool bar is hosted by a child fragment of the type-speak container fragment.
        @JvmStatic
        fun getContainerFragment(obj:TypeSpeakToolBar):InjectorComponent {
            // Goes up exactly two levels, so both parents must exist and the grandparent must
            // implement InjectorComponent.
            return obj.parentFragment!!.parentFragment as InjectorComponent
        }
    }

    override fun getLayoutId() = TypeSpeakIds.layout.type_speak_tool_bar


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = initPresenter(ToolBarState()) as ToolBarState
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val lifecycleOwner:LifecycleOwner = this.viewLifecycleOwner!!
        val openDrawer = view.findViewById<View>(TypeSpeakIds.id.open_drawer)!!
        openDrawer.setOnClickListener(OpenDrawerListener(lifecycleOwner,lifecycleOwner,openDrawer,this))
        val actionBar  = view.findViewById<ActionMenuView>(TypeSpeakIds.id.menu)
        val inflater = activity!!.menuInflater
        // The menu has to be inflated before the findItem calls below, or those items would not
        // exist yet.
        inflater.inflate(TypeSpeakIds.menu.talk_full_menu, actionBar.menu)
        actionBar.menu.findItem(TypeSpeakIds.id.action_text_style).setOnMenuItemClickListener(TextStyleMenuListener(lifecycleOwner,this))
        actionBar.menu.findItem(TypeSpeakIds.id.action_to_classic_mod).setOnMenuItemClickListener(ClassicModeMenuListener(lifecycleOwner,this))
    }

}
