package com.lib.jiabao.util.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import java.util.ArrayDeque

/**
 * Navigation host of the business screens: like the library's NavHostFragment, but a new screen is
 * added over the current one, which is only hidden (so going back shows it again through
 * onHiddenChanged instead of building its view anew).
 */
class NavHostFragment : androidx.navigation.fragment.NavHostFragment() {

    /**
     * Uses this host's child manager and container id, so every screen lives inside the host.
     */
    override fun createFragmentNavigator(): Navigator<out FragmentNavigator.Destination> =
        HideShowNavigator(requireContext(), childFragmentManager, id)

    companion object {
        fun findNavController(fragment: Fragment): NavController =
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
    }

    /** Hides the current screen and adds the next; popping the back stack entry shows it again. */
    @Navigator.Name("fragment")
    class HideShowNavigator(
        private val context: Context,
        private val manager: FragmentManager,
        private val containerId: Int
    ) : FragmentNavigator(context, manager, containerId) {

        @Suppress("UNCHECKED_CAST")
        private val backStack: ArrayDeque<Int>
            get() = FragmentNavigator::class.java.getDeclaredField("mBackStack")
                .apply { isAccessible = true }.get(this) as ArrayDeque<Int>

        override fun navigate(
            destination: FragmentNavigator.Destination, args: Bundle?, navOptions: NavOptions?,
            navigatorExtras: Navigator.Extras?
        ): NavDestination? {
            // A commit after the state is saved would throw, so the navigation is dropped and null
            // returned.
            if (manager.isStateSaved) return null
            // A name starting with '.' is relative to the app package: ".ui.Home" becomes package
            // + ".ui.Home".
            val className = destination.className.let { if (it[0] == '.') context.packageName + it else it }
            val frag = manager.fragmentFactory.instantiate(context.classLoader, className)
            frag.arguments = args
            val ft = manager.beginTransaction()
            // The current screen is only hidden, so its view and state survive under the new one.
            manager.primaryNavigationFragment?.let { ft.hide(it) }
            ft.add(containerId, frag)
            ft.setPrimaryNavigationFragment(frag)
            val stack = backStack
            // Same back stack names as the library's navigator, so its popBackStack undoes this.
            if (stack.isNotEmpty()) ft.addToBackStack("${stack.size + 1}-${destination.id}")
            // Lets the manager handle the hide and the add as one step.
            ft.setReorderingAllowed(true)
            ft.commit()
            // Pushed after the name is built: with 2 entries the next is named "3-<id>". The first
            // screen gets no back stack entry, so it is the root.
            stack.add(destination.id)
            return destination
        }
    }
}
