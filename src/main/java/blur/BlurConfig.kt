package blur

/**
 * The blur a SESL dialog or button asks for: each callback sets one option on the platform's blur
 * info builder (android.view.SemBlurInfo.Builder, reached by reflection) before it is built.
 */
class BlurConfig(val callbacks: List<(Any) -> Unit>)
