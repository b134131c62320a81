package com.albedor.common.views.navigation;

/**
 * The app's nav host. Hosting activities fetch it from the layout and set the graph themselves
 * (see ExcessiveActivity), so the graph's start destination can be chosen at run time.
 */
public class NavHostFragment extends androidx.navigation.fragment.NavHostFragment {
}
