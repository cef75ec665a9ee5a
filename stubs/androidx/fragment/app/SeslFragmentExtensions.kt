// Stand-in for a member of Samsung's fork of androidx.fragment (sesl), which no registry serves.
package androidx.fragment.app

/**
 * The fork lets a fragment opt in to the predictive back animation. Plain androidx.fragment has no
 * per-fragment switch (the activity's OnBackPressedDispatcher runs back as usual), so nothing is
 * changed here.
 */
fun Fragment.seslSetPredictiveBackEnabled(enabled: Boolean) {
}
