// Stand-in for a member of Samsung's fork of the material TabLayout (sesl), which no registry serves.
// Plain TabLayout has no separate sub-tab look, so the switch changes nothing.
package com.google.android.material.tabs

fun TabLayout.seslSetSubTabStyle() {
}
